/*
 * Extends the Material TabLayout with two optional hooks. TabCallback hears about each tab added
 * and about the selection state of every tab after a selection. ScrollChangeListener receives the
 * layout's horizontal scroll changes. Both are plain fields set through setters, and no callback
 * fires while its field is null.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

public class CompactTabLayout extends TabLayout {

    public interface TabCallback {
        void onTabAdded(@NonNull TabLayout.Tab tab, int position, boolean setSelected);

        void onTabSelectionChanged(@Nullable TabLayout.Tab tab, boolean selected);
    }

    public interface ScrollChangeListener {
        void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }


    private TabCallback tabCallback;
    private ScrollChangeListener scrollChangeListener;

    public CompactTabLayout(@NonNull Context context) {
        super(context);
    }

    public CompactTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CompactTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        if (tabCallback != null) {
            tabCallback.onTabAdded(tab, position, setSelected);
        }
        super.addTab(tab, position, setSelected);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass handles the scroll first, then the same four values are passed on, with
        // this layout as the view.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChange(CompactTabLayout.this, l, t, oldl, oldt);
        }
    }

    @Override
    public void selectTab(@Nullable Tab tab, boolean updateIndicator) {
        // Selection is applied by super first. Then the callback gets one call per tab, with true
        // only for the tab identical to the selected one. A null tab yields false for every tab.
        super.selectTab(tab, updateIndicator);
        if (tabCallback != null) {
            for (int i = 0; i < getTabCount(); i++) {
                tabCallback.onTabSelectionChanged(getTabAt(i), tab == getTabAt(i));
            }
        }
    }

    public void setScrollChangeListener(ScrollChangeListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }

    public void setTabCallback(TabCallback tabCallback) {
        this.tabCallback = tabCallback;
    }
}
