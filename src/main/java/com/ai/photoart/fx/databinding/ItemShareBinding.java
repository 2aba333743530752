/*
 * Declares the icon view for the share item layout and static helpers to inflate
 * R.layout.item_share or wrap an existing view through the default binding component.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aging.ai.toonme.R;

public abstract class ItemShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  protected ItemShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
  }

  @NonNull
  public static ItemShareBinding inflateWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true the layout is added to root, so root must be non-null in that case.
    return ViewDataBinding.<ItemShareBinding>inflateInternal(inflater, R.layout.item_share, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  public static ItemShareBinding bind(@NonNull View view) {
    return (ItemShareBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_share);
  }
}
