/*
 * Base for library fragments: holds the selected material id, which stays -1 until setSelectedId,
 * plus an empty onBeforeLoad hook.
 */
package com.velritia.collage.ui.lib;

import com.ai.photoart.fx.ui.common.BaseFragment;

public class BaseLibFragment extends BaseFragment {

    /**
     * 当前选中的MaterialId
     */
    protected int selectedId = -1;

    /**
     * 设置当前数据的选中Id
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public void onBeforeLoad() {
    }
}
