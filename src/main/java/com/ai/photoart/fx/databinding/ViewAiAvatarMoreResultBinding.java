/*
 * Abstract data binding for the more-results avatar layout, with no views exposed; inflate and
 * bind both resolve to the generated implementation through the default binding component.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;

public abstract class ViewAiAvatarMoreResultBinding extends ViewDataBinding {
  protected ViewAiAvatarMoreResultBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewAiAvatarMoreResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates this layout and returns its binding, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ViewAiAvatarMoreResultBinding>inflateInternal(inflater, R.layout.view_ai_avatar_more_result, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static ViewAiAvatarMoreResultBinding bind(@NonNull View view) {
    // The cast holds only when view is the root of this layout.
    return (ViewAiAvatarMoreResultBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_ai_avatar_more_result);
  }
}
