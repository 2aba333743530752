/*
 * Manages a horizontal row of child views of which at most one is selected. A click on a child
 * selects it; the chosen child gets setSelected(true), the others false, and a listener hears the
 * new index. Children either come from XML and are wired in onFinishInflate, or are rebuilt by
 * setItems as equal-width text options. In both cases the first child is selected if nothing is
 * selected yet.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aging.ai.toonme.R;

/**
 * A row of options of which one is selected at a time; a click on an option selects it.
 */
public class SelectGroupView extends LinearLayout {

    /** Told when another option is selected. */
    public interface OnSelectChangeListener {
        void onSelectChanged(int index);
    }

    /**
     * -1 means nothing is selected; otherwise it is a valid child index.
     */
    private int selectedIndex = -1;
    @Nullable
    private OnSelectChangeListener listener;

    public SelectGroupView(@NonNull Context context) {
        this(context, null);
    }

    public SelectGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Wires the click handlers of children declared in XML and selects the first one, if any.
        bindChildren();
    }

    /** Shows one option per label, selects {@code selectedIndex} and then reports each new selection. */
    public void setItems(String[] labels, int selectedIndex, @Nullable OnSelectChangeListener listener) {
        removeAllViews();
        // 8 dp converted to pixels, e.g. 16 px at density 2.
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        for (String label : labels) {
            CustomTextView option = new CustomTextView(getContext());
            option.setText(label);
            option.setGravity(Gravity.CENTER);
            option.setPadding(padding, padding, padding, padding);
            option.setBackgroundResource(R.drawable.bg_pick_option);
            // A width of 0 with weight 1 gives every option an equal share of the row.
            addView(option, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // The listener is detached and the selection reset, so bindChildren selects child 0 and
        // setSelectedIndex then moves to the requested index without reporting either step. The
        // listener is attached only afterwards. If the requested index is 0 or out of range, child
        // 0 stays selected.
        this.listener = null;
        this.selectedIndex = -1;
        bindChildren();
        setSelectedIndex(selectedIndex);
        this.listener = listener;
    }

    private void bindChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(v -> setSelectedIndex(index));
        }
        if (getChildCount() > 0 && selectedIndex < 0) {
            setSelectedIndex(0);
        }
    }

    public void setOnSelectChangeListener(@Nullable OnSelectChangeListener listener) {
        this.listener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        // Repeated, negative or out-of-range indices are ignored, so clicking the already selected
        // option does not notify the listener.
        if (index == selectedIndex || index < 0 || index >= getChildCount()) {
            return;
        }
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == index);
        }
        if (listener != null) {
            listener.onSelectChanged(index);
        }
    }
}
