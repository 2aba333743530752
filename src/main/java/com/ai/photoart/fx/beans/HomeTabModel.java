/*
 * Pairs a home page tab category string with the fragment class that renders it. Both fields can
 * be changed, and both stay null when the no-arg constructor is used.
 */
package com.ai.photoart.fx.beans;

import com.ai.photoart.fx.ui.home.BaseHomeFragment;

/**
 * A tab of the home page and the fragment that shows it.
 */
public class HomeTabModel {
    private String tabCategory;
    /**
     * The type bound allows only subclasses of BaseHomeFragment to be stored here.
     */
    private Class<? extends BaseHomeFragment> fragmentClass;

    public HomeTabModel() {
    }

    public HomeTabModel(String tabCategory, Class<? extends BaseHomeFragment> fragmentClass) {
        this.tabCategory = tabCategory;
        this.fragmentClass = fragmentClass;
    }

    public String getTabCategory() {
        return tabCategory;
    }

    public void setTabCategory(String tabCategory) {
        this.tabCategory = tabCategory;
    }

    public Class<? extends BaseHomeFragment> getFragmentClass() {
        return fragmentClass;
    }

    public void setFragmentClass(Class<? extends BaseHomeFragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }
}
