/*
 * Base for home tabs that carries a tab category and a listener told of visibility and scroll
 * changes. create builds the concrete subclass named by the tab model and fills both fields.
 * Subclasses call dispatchScrollOffset as their content scrolls.
 */
package com.ai.photoart.fx.ui.home;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ai.photoart.fx.beans.HomeTabModel;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.StringFogHelper;

public class BaseHomeFragment extends BaseFragment {
    private String tabCategory;
    private HomeTabListener listener;

    /**
     * Instantiates the model's fragment class through its no-argument constructor. Any failure,
     * including a class that is not a BaseHomeFragment, is printed and null is returned.
     */
    public static BaseHomeFragment create(HomeTabModel tabModel, HomeTabListener listener) {
        try {
            BaseHomeFragment fragment = (BaseHomeFragment) tabModel.getFragmentClass().newInstance();
            fragment.tabCategory = tabModel.getTabCategory();
            fragment.listener = listener;
            return fragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getTabCategory() {
        return tabCategory;
    }

    public void dispatchScrollOffset(int offset) {
        // Offsets are forwarded only for one fixed tab category; tabs of any other category drop
        // them.
        if (listener != null && StringFogHelper.decode("", "").equals(tabCategory)) {
            listener.onScrollOffset(this, offset);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports the tab as shown when it is created, before any hidden change arrives.
        if (listener != null) {
            listener.onVisibilityChanged(this, false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (listener != null) {
            listener.onVisibilityChanged(this, hidden);
        }
    }

    public interface HomeTabListener {

        void onVisibilityChanged(BaseHomeFragment tabFragment, boolean hidden);

        void onScrollOffset(BaseHomeFragment tabFragment, int offset);
    }
}
