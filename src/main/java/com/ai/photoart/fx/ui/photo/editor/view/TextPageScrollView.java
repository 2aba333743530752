/*
 * Provides a text styling panel with three stacked lists for fonts, colors and background
 * swatches. Only the list chosen through currentTab and updateTabState is visible. The lists are
 * filled once, at construction, from FontManager and ColorItemHelper. A tap in a list notifies
 * TextEditDelegate and then highlights the item without scrolling. The public setters highlight
 * and scroll, so the host can show the style of the text being edited.
 */
package com.ai.photoart.fx.ui.photo.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ScrollPageViewTextBinding;
import com.ai.photoart.fx.ui.photo.editor.adapter.ColorAdapter;
import com.ai.photoart.fx.ui.photo.editor.adapter.FontAdapter;
import com.ai.photoart.fx.ui.photo.editor.adapter.PatternAdapter;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.ui.custom.text.helpr.FontManager;
import com.velritia.collage.ui.custom.text.helpr.TextFontInfo;
import com.velritia.collage.view.compose.color.ColorItem;
import palette.ColorItemHelper;
import listener.ActionListener;

import java.util.ArrayList;

public class TextPageScrollView extends LinearLayout {

    /**
     * Extends ActionListener so that a single delegate receives both the text-style events and the
     * generic button actions.
     */
    public interface TextEditDelegate extends ActionListener {

        void onFontSelected(TextFontInfo fontInfo);

        void onColorSelected(ColorItem colorItem);

        void onBgSelected(PatternInfo patternInfo);

        void onTextLayoutRequested();

    }


    private static final int TAB_FONT = 0;

    private static final int TAB_BG = 2;

    private static final int DEFAULT_TAB = TAB_FONT;

    /**
     * Tab values are 0 for fonts, 1 for colors and 2 for background, and the panel starts on
     * fonts.
     */
    private int currentTab = DEFAULT_TAB;

    private ScrollPageViewTextBinding binding;

    private ArrayList<TextFontInfo> fontList;

    private FontAdapter fontAdapter;

    private ArrayList<ColorItem> colorList;

    private ColorAdapter colorAdapter;

    private ArrayList<PatternInfo> bgList;

    private PatternAdapter bgAdapter;

    private TextEditDelegate delegate;

    private final String placeholder = StringFogHelper.decode("", "");

    public TextPageScrollView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public TextPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TextPageScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        binding = ScrollPageViewTextBinding.inflate(LayoutInflater.from(getContext()),
                this, true);

        binding.btnLibrary.setOnClickListener(this::onOkClick);
        binding.btnDone.setOnClickListener(this::onCancelClick);

        // Font
        fontList = new ArrayList<>();
        // If FontManager has no font list, the font list here stays empty.
        if (FontManager.getInstance().getFonts() != null) {
            fontList.addAll(FontManager.getInstance().getFonts());
        }
        fontAdapter = new FontAdapter();
        fontAdapter.setOnItemClickListener(this::onFontSelected);
        fontAdapter.setItems(fontList);
        fontAdapter.setSelectedItem(getDefaultFontItem());
        binding.fontRecyclerView.setAdapter(fontAdapter);

        // Color
        colorList = new ArrayList<>();
        if (ColorItemHelper.getInstance().colors != null) {
            colorList.addAll(ColorItemHelper.getInstance().colors);
        }
        colorAdapter = new ColorAdapter();
        colorAdapter.setOnItemClickListener(this::onColorSelected);
        colorAdapter.setItems(colorList);
        // The default color is the palette entry at adapter index 2, picked through
        // getDefaultColorItem.
        colorAdapter.setSelectedItem(getDefaultColorItem());
        binding.colorRecyclerView.setAdapter(colorAdapter);

        // Bg
        bgList = new ArrayList<>();

        // The first swatch uses the default color, and the palette copies follow it. Palette entry
        // i therefore sits at background index i + 1, and index 0 is the default background.
        PatternInfo bgItem = new PatternInfo();
        bgItem.bgColor = ColorItemHelper.getInstance().getDefaultColor().getColor();
        bgList.add(bgItem);

        if (ColorItemHelper.getInstance().colors != null) {
            for (ColorItem color : ColorItemHelper.getInstance().colors) {
                PatternInfo patternInfo = new PatternInfo();
                patternInfo.bgColor = color.getColor();
                bgList.add(patternInfo);
            }
        }

        bgAdapter = new PatternAdapter();
        bgAdapter.setOnItemClickListener(this::onBgSelected);
        bgAdapter.setItems(bgList);
        bgAdapter.setSelectedItem(getDefaultBgItem());
        binding.bgRecyclerView.setAdapter(bgAdapter);

        binding.btnTextKeyboard.setOnClickListener(this::onAdjustClick);
        binding.btnTextFont.setOnClickListener(this::onFontTabClick);
        binding.btnTextColor.setOnClickListener(this::onColorTabClick);
        binding.btnTextBg.setOnClickListener(this::onBgTabClick);

        // Applies the starting tab, so only the font list is visible.
        updateTabState();
    }

    private void onOkClick(View v) {
        if (null != delegate) {
            delegate.onLibraryOpen(StringFogHelper.decode("", ""));
        }
    }

    private void onCancelClick(View v) {
        if (null != delegate) {
            // The key sent to the delegate has the number 5 appended.
            delegate.onActionSelected(StringFogHelper.decode("", "") + 5);
        }
    }

    private void onFontTabClick(View v) {
        currentTab = TAB_FONT;
        updateTabState();
    }

    private void onColorTabClick(View v) {
        currentTab = 1;
        updateTabState();
    }

    private void onBgTabClick(View v) {
        currentTab = TAB_BG;
        updateTabState();
    }

    private void onAdjustClick(View v) {
        if (null != delegate) {
            delegate.onTextLayoutRequested();
        }
    }

    /**
     * The delegate is told first. The item is then highlighted without scrolling, because the user
     * tapped an item already on screen.
     */
    private void onFontSelected(TextFontInfo textFontInfo) {
        if (textFontInfo == null) {
            return;
        }
        if (null != delegate) {
            delegate.onFontSelected(textFontInfo);
        }

        selectFont(textFontInfo, false);
    }

    private void onColorSelected(ColorItem colorItem) {
        if (colorItem == null) {
            return;
        }
        if (null != delegate) {
            delegate.onColorSelected(colorItem);
        }

        selectColor(colorItem, false);
    }

    private void onBgSelected(PatternInfo bgInfo) {
        if (bgInfo == null) {
            return;
        }
        if (null != delegate) {
            delegate.onBgSelected(bgInfo);
        }

        selectBg(bgInfo, false);
    }

    /**
     * INVISIBLE keeps all three lists in the layout, so switching tabs does not resize the panel.
     */
    private void updateTabState() {
        binding.btnTextFont.setSelected(currentTab == TAB_FONT);
        binding.btnTextColor.setSelected(currentTab == 1);
        binding.btnTextBg.setSelected(currentTab == TAB_BG);

        binding.fontRecyclerView.setVisibility(currentTab == TAB_FONT ? VISIBLE : INVISIBLE);
        binding.colorRecyclerView.setVisibility(currentTab == 1 ? VISIBLE : INVISIBLE);
        binding.bgRecyclerView.setVisibility(currentTab == TAB_BG ? VISIBLE : INVISIBLE);
    }

    /**
     * Assumes items 50dp wide behind a 12dp start padding. As an example, take screen 1080px,
     * padding 36px, item 150px and position 10. itemStart is 1536, and centerStart is 1536 - 465 =
     * 1071. At a current offset of 500, offsetX is 571, which is less than one screen, so the list
     * smooth-scrolls by 571. In RTL the distance is mirrored against a content width computed from
     * fontList.size().
     */
    private void scrollToPosition(RecyclerView recyclerView, int position, boolean isSmoothScroll) {
        int screenWidth = DeviceUtils.getScreenWidth(getContext());
        int paddingStart = DeviceUtils.dpToPx(getContext(), 12.0F);
        int itemWidth = DeviceUtils.dpToPx(getContext(), 50.0F);

        if (isSmoothScroll) {
            // SmoothScroll by pixel
            int itemStart = paddingStart + itemWidth * position;
            int centerStart = itemStart - (screenWidth / 2 - itemWidth / 2);

            int translateWidth = recyclerView.computeHorizontalScrollOffset();
            int offsetX = centerStart - translateWidth;

            if (recyclerView.getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                int rvWidth = paddingStart * 2 + itemWidth * fontList.size();
                offsetX = rvWidth - screenWidth - centerStart - translateWidth;
            }

            if (Math.abs(offsetX) < screenWidth) {
                // Less than 1 page scroll only
                recyclerView.smoothScrollBy(offsetX, 0);
                return;
            }
        }

        // Scroll to position
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // For longer distances the list jumps instead, placing the item screenWidth/2 -
        // itemWidth/2 - paddingStart from the start edge. With the numbers above, that is 429px.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position,
                    screenWidth / 2 - itemWidth / 2 - paddingStart);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    /**
     * A null font is ignored. isScroll is true only through setFontSelectedItem. A font missing
     * from the adapter is still passed to setSelectedItem but causes no scroll.
     */
    private void selectFont(TextFontInfo selectedFont, boolean isScroll) {
        if (selectedFont == null) {
            return;
        }

        fontAdapter.setSelectedItem(selectedFont);

        if (isScroll) {
            int fontPos = fontAdapter.indexOf(selectedFont);
            if (fontPos != -1) {
                // Scroll to position
                scrollToPosition(binding.fontRecyclerView, fontPos, true);
            }
        }
    }

    /**
     * Same rules as selectFont, applied to the color list.
     */
    private void selectColor(ColorItem selectedColor, boolean isScroll) {
        if (selectedColor == null) {
            return;
        }

        colorAdapter.setSelectedItem(selectedColor);

        if (isScroll) {
            int colorPos = colorAdapter.indexOf(selectedColor);
            if (colorPos != -1) {
                // Scroll to position
                scrollToPosition(binding.colorRecyclerView, colorPos, true);
            }
        }
    }

    /**
     * Same rules as selectFont, applied to the background list.
     */
    private void selectBg(PatternInfo selectedBg, boolean isScroll) {
        if (selectedBg == null) {
            return;
        }

        bgAdapter.setSelectedItem(selectedBg);

        if (isScroll) {
            int bgPos = bgAdapter.indexOf(selectedBg);
            if (bgPos != -1) {
                // Scroll to position
                scrollToPosition(binding.bgRecyclerView, bgPos, true);
            }
        }
    }

    public void setDelegate(TextEditDelegate delegate) {
        this.delegate = delegate;
    }

    public void setFontSelectedItem(TextFontInfo item) {
        selectFont(item, true);
    }

    /**
     * Selects the first palette entry with the same int color and scrolls to it. If no entry
     * matches, nothing changes.
     */
    public void setColorSelectedItem(int color) {
        for (int i = 0; i < colorList.size(); i++) {
            ColorItem colorItem = colorList.get(i);
            if (colorItem.getColor() == color) {
                selectColor(colorItem, true);
                break;
            }
        }
    }

    public void setBgSelectedItem(PatternInfo patternInfo) {
        selectBg(patternInfo, true);
    }

    /**
     * Adapter index 2 of the color list. It returns null while the adapter is not yet created.
     */
    public ColorItem getDefaultColorItem() {
        return colorAdapter != null ? (ColorItem) colorAdapter.getItem(2) : null;
    }

    public TextFontInfo getDefaultFontItem() {
        return fontAdapter != null ? (TextFontInfo) fontAdapter.getItem(0) : null;
    }

    /**
     * Index 0 is the swatch built from the default color in initViews.
     */
    public PatternInfo getDefaultBgItem() {
        return bgAdapter != null ? (PatternInfo) bgAdapter.getItem(0) : null;
    }
}
