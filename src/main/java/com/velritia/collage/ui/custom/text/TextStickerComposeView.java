/*
 * Hosts text sticker views in a FrameLayout together with a single floating action overlay and an
 * external text input box. Single-finger events run through onTouchEvent into down, move and up
 * handlers. Down selects the first sticker containing the point, move either drags it or rotates
 * and scales it from the rotate handle, and up triggers the delete, copy or edit handle when the
 * finger never left its tap slop. Two-finger gestures go to the scale and rotate detectors. The
 * selected sticker is kept at index 0 of textViews, and the overlay's corners are re-synced after
 * every transform. setInputLayout and setTextInput must be called before the input box is used,
 * because the keyboard listener and buttons dereference it.
 */
package com.velritia.collage.ui.custom.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.ui.camera.DebouncedClickListener;
import com.almeros.android.multitouch.gesturedetectors.RotateGestureDetector;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.ui.custom.text.helpr.TextFontInfo;

import java.util.ArrayList;

public class TextStickerComposeView extends FrameLayout {

    String tag = "FontTextTouchView";

    /**
     * Down sets Single_Start; the first move only rebases the reference points and switches to
     * Single_Move; later moves transform the sticker; up returns to Single_default.
     */
    private enum TouchState {Single_default, Single_Start, Single_Move, Single_End}

    private TouchState pointerState = TouchState.Single_default;

    private ScaleGestureDetector scaleDetector;
    private RotateGestureDetector rotateDetector;

    /**
     * Edit_Rotate is chosen when the press lands on the rotate handle. Every other press starts as
     * Edit_Tap, which decays to Edit_Default once the finger moves 3 dp.
     */
    public enum EditMode {Edit_Default, Edit_Rotate, Edit_Tap}

    private EditMode editMode = EditMode.Edit_Default;

    private FrameLayout inputLayout;
    private ImageView cancelButton, completeButton;

    private TextStickerListener delegate;

    /**
     * Reference point for drag deltas; it advances as the sticker moves.
     */
    private PointF downPT = new PointF();

    /**
     * Set only on down and on the first move, so the rotate-handle math always measures angle and
     * scale from the gesture's starting point, not from the previous event.
     */
    private PointF lastPT = new PointF();

    private TextStickerView curTextView = null;

    /**
     * Ordered so the currently selected sticker sits at index 0, which makes hit testing prefer it
     * where stickers overlap.
     */
    private ArrayList<TextStickerView> textViews = new ArrayList<>();
    /**
     * Only ever increases, including across clearAll; it drives the cascading placement of new
     * stickers.
     */
    private int textLabelCount = 0;

    private EditText inputEditText;

    private TextStickerActionView editView = null;

    /**
     * Height difference measured while no keyboard is shown, such as a navigation bar. It is
     * subtracted from later keyboard readings.
     */
    private int keyboardHeight = 0; // 记录键盘基础高度
    private int bottomMarginOffset = 0; // 记录底部间距偏移
    private boolean softShow = false;   // 键盘是否显示


    public TextStickerComposeView(Context context) {
        super(context);
        initGestureDetectors();
    }

    public TextStickerComposeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetectors();
    }

    /**
     * Handle hit tests report false whenever the overlay is absent or hidden, so stale handle
     * positions cannot be triggered.
     */
    private boolean isOnDeleteHandle(MotionEvent event) {
        if (editView == null || editView.getVisibility() != VISIBLE) {
            return false;
        }
        return editView.isInDeleteArea((int) event.getX(), (int) event.getY());
    }

    private boolean isOnCopyHandle(MotionEvent event) {
        if (editView == null || editView.getVisibility() != VISIBLE) {
            return false;
        }
        return editView.isInCopyArea((int) event.getX(), (int) event.getY());
    }

    private boolean isOnEditHandle(MotionEvent event) {
        if (editView == null || editView.getVisibility() != VISIBLE) {
            return false;
        }
        return editView.isInEditArea((int) event.getX(), (int) event.getY());
    }

    private boolean isOnRotateHandle(MotionEvent event) {
        if (editView == null || editView.getVisibility() != VISIBLE) {
            return false;
        }
        return editView.isInRotateArea((int) event.getX(), (int) event.getY());
    }

    /**
     * Treats more than 100 px between screen height and the visible frame's bottom as a keyboard.
     * Example: screen 2400, visible bottom 1500, difference 900, so true.
     */
    private boolean isKeyboardVisible(View rootView) {
        Rect r = new Rect();
        //r will be populated with the coordinates of your view that area still visible.
        rootView.getWindowVisibleDisplayFrame(r);

        int screenHeight = DeviceUtils.getScreenHeight(getContext());

        int heightDiff = screenHeight - r.bottom;
        // if more than 100 pixels, its probably a keyboard...
        return heightDiff > 100;
    }

    /**
     * Style setters fall back to the sticker at index 0 when nothing is selected, so a style
     * change always lands on a sticker if one exists.
     */
    private void ensureSelection() {
        if (curTextView == null && textViews != null && !textViews.isEmpty()) {
            setTextViewSelect(textViews.get(0));
        }
    }

    private void applyBottomMargin() {
        // A zero offset leaves whatever bottom margin was applied earlier.
        if (bottomMarginOffset > 0) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)inputLayout.getLayoutParams();
            marginParams.bottomMargin = bottomMarginOffset;
            inputLayout.requestLayout();
        }
    }


    private void onActionDown(MotionEvent event) {
        boolean res = selectStickerAt(event);
        // A press on empty space deselects: it hides the overlay, tidies an empty selected
        // sticker, hides the keyboard and reports a null selection.
        if (!res) {
            if (editView != null)
                editView.setVisibility(INVISIBLE);
            removeEmptySelection();
            curTextView = null;
            hideInput();
            if (delegate != null) {
                delegate.onStickerSelectionChanged(null);
            }
            return;
        }
        if (curTextView != null) {
            // Snapshots the transform so later drag, rotate and scale steps are applied relative
            // to this state.
            curTextView.saveTransformState();
        }

        // A press on the delete handle and a press anywhere else on the sticker both become
        // Edit_Tap; which action runs is decided on release.
        if (isOnRotateHandle(event)) {
            editMode = EditMode.Edit_Rotate;
        } else if (isOnDeleteHandle(event)) {
            editMode = EditMode.Edit_Tap;
        } else {
            editMode = EditMode.Edit_Tap;
        }

        downPT.x = event.getX();
        downPT.y = event.getY();

        lastPT.x = downPT.x;
        lastPT.y = downPT.y;

        pointerState = TouchState.Single_Start;
    }


    private void onActionUp(MotionEvent event) {
        if (curTextView != null) {
            curTextView.saveTransformState();
        }
        // Releasing after a drag or on the delete handle skips the selection callback.
        final boolean tapToDelete = isOnDeleteHandle(event);

        if (pointerState != TouchState.Single_Move && !tapToDelete) {
            if (delegate != null) {
                delegate.onStickerSelectionChanged(curTextView);
            }
        }

        // Handle actions fire only if Edit_Tap survived, meaning the finger never moved 3 dp.
        // Delete wins over copy, and copy wins over edit.
        if (editMode == EditMode.Edit_Tap) {
            if (tapToDelete) {
                deleteSelected();
            } else if (isOnCopyHandle(event)) {
                copySelected();
            } else if (isOnEditHandle(event)){
                editSelected();
            }
        }
        editMode = EditMode.Edit_Default;
        pointerState = TouchState.Single_default;
    }

    private void onActionMove(MotionEvent event) {
        PointF p = new PointF(event.getX(), event.getY());

        // Moves shorter than 3 dp are ignored as jitter. The first longer move ends the tap and
        // reports onTextStickerTapped before dragging begins.
        if (editMode == EditMode.Edit_Tap) {
            double dis = Math.sqrt((p.x - downPT.x) * (p.x - downPT.x) + (p.y - downPT.y) * (p.y - downPT.y));
            if (dis < DeviceUtils.dpToPx(getContext(), 3.0F)) {
                return;
            }
            editMode = EditMode.Edit_Default;
            if (delegate != null) {
                delegate.onTextStickerTapped(curTextView);
            }
        }

        // The first real move only rebases downPT and lastPT, so the sticker does not jump by the
        // distance covered inside the tap slop.
        if (pointerState == TouchState.Single_default || pointerState == TouchState.Single_Start) {
            pointerState = TouchState.Single_Move;
            downPT.x = event.getX();
            downPT.y = event.getY();

            lastPT.x = downPT.x;
            lastPT.y = downPT.y;
        } else if (pointerState == TouchState.Single_Move) {
            // 移动
            if (curTextView == null) {
                return;
            }

            if (editMode != EditMode.Edit_Rotate) {
                // downPT advances only by the whole pixels moved, so dx and dy keep any leftover
                // fraction for the next event and are applied cumulatively by moveBy.
                float dx = p.x - downPT.x;
                float dy = p.y - downPT.y;
                if (curTextView != null) {
                    // 改变  图片中心点以及字的中心点
                    curTextView.moveBy((int) dx, (int) dy);
                    curTextView.applyTransform();
                    curTextView.updateCornerPoints();
                    updateActionView(curTextView);
                    downPT.offset((int) dx, (int) dy);
                    return;
                }

            } else {
                // Law of cosines on the triangle formed by the centre, the start point and the
                // current point gives the rotation angle, and the ratio of current to start
                // distance gives the scale.
                PointF editOrig = curTextView.getCenterPoint();
                double a1 = distance(lastPT.x, lastPT.y, editOrig.x, editOrig.y);
                double a2 = distance(p.x, p.y, editOrig.x, editOrig.y);
                double a3 = distance(p.x, p.y, lastPT.x, lastPT.y);

                // Zero distances are replaced by 1 so the cosine and scale divisions never divide
                // by zero.
                if (a1 == 0) {
                    a1 = 1;
                }

                if (a2 == 0) {
                    a2 = 1;
                }

                if (a3 == 0) {
                    a3 = 1;
                }

                double d = (a1 * a1 + a2 * a2 - a3 * a3) / (2 * a1 * a2);
                float scale = (float) (a2 / a1);
                // Rounding can push the cosine slightly outside [-1, 1], where Math.acos returns
                // NaN, so it is clamped.
                if (d > 1) {
                    d = 1;
                } else if (d < -1) {
                    d = -1;
                }

                double radian = Math.acos(d);
                // b and c define the line through the centre and the start point; the sign of b1
                // shows which side of that line the current point falls on. Example: centre (0,0),
                // start (100,0), current (0,100) gives d=0 (90°) and b1=100>0 with the start to
                // the right of the centre, so the angle becomes -90° and the scale is 1.
                float b = ((editOrig.y - lastPT.y) / (editOrig.x - lastPT.x));
                float c = lastPT.y - b * lastPT.x;
                float b1 = ((p.y - (b * p.x) - c));
                if ((b1 > 0 && (lastPT.x > editOrig.x)) || (b1 < 0 && (lastPT.x < editOrig.x))) {
                    radian = -radian;
                }

                float degree = (float) (radian / Math.PI * 180);

                if (null != curTextView) {
                    curTextView.setImageRotate(degree);
                    curTextView.setImageScale(scale);
                    curTextView.applyTransform();
                    curTextView.updateCornerPoints();
                    updateActionView(curTextView);
                }
            }
        }
        // Reached only on rotate and rebase moves; a drag returns earlier, having already advanced
        // downPT by whole pixels.
        downPT = new PointF(event.getX(), event.getY());
    }

    private void removeEmptySelection() {
        // A selected sticker whose text is null or empty stays in the list; it is only given its
        // empty-text appearance and redrawn.
        if (curTextView != null && (curTextView.getText() == null || curTextView.getText().isEmpty())) {
            curTextView.applyEmptyText();
            curTextView.refresh();
        }
    }

    private float distance(float x1, float y1, float x2, float y2) {
        float disX = x1 - x2;
        float disY = y1 - y2;
        return (float) Math.sqrt(disX * disX + disY * disY);
    }

    /**
     * Scans in list order, so the selected sticker at index 0 is tested first and wins overlaps.
     */
    private boolean selectStickerAt(MotionEvent ev) {
        for (int i = 0; i < textViews.size(); i++) {
            TextStickerView item = textViews.get(i);
            if (item.containsPoint((int) ev.getX(), (int) ev.getY())) {
                setTextViewSelect(item);
                return true;
            }
        }
        return false;
    }

    private void updateActionView(TextStickerView item) {
        if (item != null && editView != null) {
            editView.setCornerPoints(item.getLTpt(), item.getRTpt(), item.getRBpt(), item.getLBpt());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any single-pointer action other than down or move, including cancel, is handled as a
        // release.
        if (event.getPointerCount() == 1) {// 单点触屏
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    onActionDown(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    onActionMove(event);
                    break;
                case MotionEvent.ACTION_UP:
                    onActionUp(event);
                    break;
                default:
                    onActionUp(event);
                    break;
            }
        } else {// 多点触屏
            // A second finger cancels the single-finger state machine, so lifting back to one
            // finger cannot resume a half-finished tap or drag.
            editMode = EditMode.Edit_Default;
            pointerState = TouchState.Single_default;
            rotateDetector.onTouchEvent(event);
            scaleDetector.onTouchEvent(event);
        }
        // Returns true only while a sticker is selected. A down on empty space is therefore not
        // consumed, and the rest of that gesture is not delivered to this view.
        return curTextView != null;
    }

    private void setTextViewSelect(TextStickerView item) {

        // Switching to another sticker first gives the one being left its empty-text handling, if
        // it has no text.
        if (curTextView != item) {
            removeEmptySelection();
        }

        if (item == null) {
            if (editView != null)
                editView.setVisibility(INVISIBLE);
            return;
        }

        // Raises the sticker both in z-order and to index 0 of the list, keeping drawing order and
        // hit-test order consistent.
        item.bringToFront();//选择到界面最上层

        curTextView = item;
        textViews.remove(item);
        textViews.add(0, item);

        // The overlay is created on first selection and brought to front afterwards, so it stays
        // above every sticker.
        if (editView == null) {
            editView = new TextStickerActionView(getContext());
            addView(editView);
        }
        editView.setCornerPoints(item.getLTpt(), item.getRTpt(), item.getRBpt(), item.getLBpt());
        editView.setVisibility(VISIBLE);
        editView.bringToFront();
    }

    private void editSelected() {
        if (curTextView == null) {
            return;
        }


        curTextView.performEdit();
        curTextView.refresh();
    }


    private void deleteSelected() {
        if (curTextView != null) {
            textViews.remove(curTextView);
            removeView(curTextView);

            if (textViews.size() > 0) {
                // After a deletion, the last list element, the one selected least recently,
                // becomes the new selection.
                curTextView = textViews.get(textViews.size() - 1);
            } else {
                curTextView = null;
                hideInput();
            }

            setTextViewSelect(curTextView);
        }

        if (delegate != null) {
            // The delegate is told the new count even when nothing was selected to delete.
            delegate.onCountChanged(textViews != null ? textViews.size() : 0);
        }
    }


    public boolean isEmpty() {
        return textViews == null || textViews.size() == 0;
    }


    public boolean isEditingSticker() {
        return curTextView != null;
    }

    /**
     * Removes only the sticker views; the overlay view stays attached but hidden.
     */
    public void clearAll() {
        if (textViews != null) {
            for (int i = 0; i < textViews.size(); i++) {
                removeView(textViews.get(i));
            }
            textViews.clear();
        }
        curTextView = null;
        if (editView != null) {
            editView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Unlike a tap on empty space, this neither handles empty text nor notifies the delegate.
     */
    public void clearSelection() {
        curTextView = null;
        if (editView != null) {
            editView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Draws in reverse list order, index 0 last so it ends on top. Exceptions are logged and
     * drawing stops at the failing sticker.
     */
    public void drawOnCanvas(Canvas canvas, float scaleRatio, Paint stickerPaint) {
        try {
            if (textViews.size() > 0) {
                for (int i = textViews.size() - 1; i >= 0; i--) {
                    TextStickerView item = textViews.get(i);
                    item.drawOnCanvas(canvas, scaleRatio, stickerPaint);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectFirst() {
        if (textViews != null && textViews.size() > 0) {
            curTextView = textViews.get(0);
            setTextViewSelect(curTextView);
        }
    }


    public StickerLayoutInfo getTextInfo() {
        if (curTextView != null) {
            return curTextView.getStickerLayoutInfo();
        } else {
            return null;
        }
    }


    public void addTextSticker(final String text) {
        // New stickers cascade diagonally by 50 px each, wrapping to a left column once past half
        // the width minus 290. Example: width 1080 gives a limit of 250, so counts 0–5 use offsets
        // 0–250, count 6 wraps to -540+240+6·50 = 0, and count 8 goes to -300.
        int cellCol = (textLabelCount % 8);
        float offsetX = textLabelCount * 50;
        if (offsetX > ((getWidth() / 2f) - 240f - 50f)) {
            offsetX = (getWidth() / -2f) + 240f + cellCol * 50;
        }

        // The same offset is used for y, so each new sticker moves along the diagonal.
        float offsetY = offsetX;

        TextStickerView item = new TextStickerView(getContext());
        addView(item);
        item.setFontLabelSize(0);

        float cx = getWidth() / 2f + offsetX;
        float cy = getHeight() / 2f + offsetY;

        item.setCenter((int) cx, (int) cy);

        item.setNewScale(0.4f);

        item.setLabelTextStr(text);
        item.setListener(new TextStickerView.StickerListener() {
            @Override
            public void onStickerChanged(TextStickerView view) {

            }
        });
        item.refresh();

        textViews.add(item);

        textLabelCount++;

        // The new sticker is selected, the keyboard is opened, and its text is loaded into the
        // input box.
        setTextViewSelect(item);

        showTextInput();

        syncInputText();
    }

    public void showTextInput() {
        if (inputEditText == null || inputLayout == null) {
            return;
        }
        // softShow mirrors whether the keyboard is up, and an already-visible keyboard is left
        // alone.
        softShow = isKeyboardVisible(this);
        if (softShow) {
            return;
        }

        softShow = true;
        inputEditText.setFocusable(true);
        inputEditText.setFocusableInTouchMode(true);
        inputEditText.findFocus();

        if (inputEditText.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(inputEditText, InputMethodManager.SHOW_IMPLICIT);
        }

        // The input box is revealed here only if a keyboard offset was measured earlier; otherwise
        // the global layout listener in setTextInput reveals it once the keyboard appears.
        if (bottomMarginOffset > 0) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    inputLayout.setVisibility(VISIBLE);
                }
            }, 300);
        }
    }

    public void hideInput() {
        if (inputEditText == null || inputLayout == null) {
            return;
        }
        // Acts only when softShow says this view opened the input, so repeated calls are harmless.
        if (!softShow) {
            return;
        }

        softShow = false;
        inputEditText.clearFocus();
        inputLayout.setVisibility(INVISIBLE);
        InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
    }

    public void setInputLayout(FrameLayout inputLayout) {
        this.inputLayout = inputLayout;
        cancelButton = inputLayout.findViewById(R.id.btn_input_cancel);
        completeButton = inputLayout.findViewById(R.id.btn_input_complete);
        // Cancel keeps the sticker's existing text and only tidies an empty selection before
        // closing input.
        cancelButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                removeEmptySelection();
                hideInput();
            }
        });

        completeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Confirm writes the typed text into the selected sticker, or reports it to the
                // delegate when nothing is selected, as after prepareNewInput.
                if (curTextView != null) {
                    curTextView.setLabelTextStr(inputEditText.getText().toString());
                    curTextView.refresh();
                    updateActionView(curTextView);
                } else if (delegate != null) {
                    delegate.onTextChanged(inputEditText.getText().toString());
                }
                hideInput();
            }
        });
    }


    public void setTextBGColor(PatternInfo pi) {
        ensureSelection();
        if (curTextView != null) {
            curTextView.setBGTexture(pi);
            curTextView.refresh();
        }
    }

    public void setTextStickerColor(int color) {
        ensureSelection();
        if (curTextView != null) {
            curTextView.setTextColor(color);
            curTextView.refresh();
        }
    }

    public void setTextStickerShadowOffset(int val) {
        ensureSelection();
        if (curTextView != null) {
            curTextView.setShadowLabelVal(val);
            curTextView.refresh();
        }
    }

    public void setTextShadowColor(int color) {
        ensureSelection();
        if (curTextView != null) {
            curTextView.setShadowLabelColor(color);
            curTextView.refresh();
        }
    }

    public void setTextAlpha(int alpha) {
        ensureSelection();
        if (curTextView != null) {
            curTextView.setTextAlpha(alpha);
        }
    }

    public void setTextBgAlpha(int alpha) {
        ensureSelection();
        if (curTextView != null) {
            curTextView.setBgAlpha(alpha);
        }
    }

    public void setTextStickerStrokeColor(int color) {
        ensureSelection();
        if (curTextView != null) {
            curTextView.setLabelStrokeColor(color);
            curTextView.refresh();
        }
    }

    public void setTextStickerStrokeWidth(int val) {
        ensureSelection();
        if (curTextView != null) {
            curTextView.setLabelStrokeSize(val);
            curTextView.refresh();
        }
    }

    public void setTextFontInfo(TextFontInfo fontInfo) {
        if (fontInfo == null) {
            return;
        }

        ensureSelection();
        if (curTextView != null) {
            curTextView.setFontLabelFontInfo(fontInfo);
            curTextView.refresh();
            if (editView != null) {
                updateActionView(curTextView);
            }
        }
    }

    /**
     * Clears the selection and the input box, so the next text typed becomes a new sticker.
     */
    public void prepareNewInput() {
        clearSelection();
        syncInputText();
    }

    public void syncInputText() {
        if (curTextView != null && inputEditText != null) {
            inputEditText.setText(curTextView.getText());
            // The cursor moves to the end and then all text is selected, so the first keystroke
            // replaces the whole old text.
            inputEditText.setSelection(inputEditText.getText().length());
            inputEditText.selectAll();
        } else if (inputEditText != null) {
            inputEditText.setText("");
            inputEditText.setSelection(0);
            inputEditText.selectAll();
        }
    }

    public void copySelected() {
        if (curTextView == null) {
            return;
        }

        // The copy takes its colour, background, font size and font, flip, scale and rotation from
        // the source. It is placed 20 px down and right of the source centre and then selected.
        TextStickerView item = new TextStickerView(getContext());
        addView(item);
        StickerLayoutInfo layoutInfo = curTextView.getStickerLayoutInfo();
        item.setTextColor(layoutInfo.textColor);
        item.setBGTexture(layoutInfo.bgInfo);
        item.setFontLabelSize(layoutInfo.fontSize);
        item.setFontLabelFontInfo(curTextView.getFontInfo());
        item.setFlip(curTextView.isFlip());
        item.setImageScale(curTextView.imageScale);
        // The source's rotation is passed in negated.
        item.setImageRotate(-curTextView.imageRotation);
        PointF nextCenter = curTextView.getCenterPoint();
        item.setCenter((int) nextCenter.x + 20, (int) nextCenter.y + 20);

        item.setLabelTextStr(curTextView.getText());
        item.setListener(new TextStickerView.StickerListener() {
            @Override
            public void onStickerChanged(TextStickerView view) {

            }
        });
        item.refresh();

        textViews.add(item);

        textLabelCount++;

        setTextViewSelect(item);
    }



    public void setDelegate(TextStickerListener delegate) {
        this.delegate = delegate;
    }

    public void setTextInput(EditText textInput) {
        this.inputEditText = textInput;
        // On each layout pass, readings of 100 px or less are stored as the no-keyboard baseline
        // and hide the input box. Larger readings set bottomMarginOffset to the reading minus that
        // baseline. Example: baseline 80 and reading 980 give an offset of 900. A reading that
        // yields the current offset returns early, so the margin and delayed show are not
        // re-posted on every pass.
        textInput.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 获取键盘高度
                        Rect rect = new Rect();
                        getWindowVisibleDisplayFrame(rect);

                        int screenHeight = DeviceUtils.getScreenHeight(getContext());

                        int keyboardShowHeight = screenHeight - rect.bottom;

                        if (keyboardShowHeight > 100) {
                            if ((keyboardShowHeight - keyboardHeight) == bottomMarginOffset) {
                                return;
                            }
                            bottomMarginOffset = keyboardShowHeight - keyboardHeight;
                            applyBottomMargin();
                            // The 300 ms delay lets the keyboard animation settle before the input
                            // box appears above it.
                            postDelayed(() -> showInputLayout(), 300);
                        } else {
                            keyboardHeight = keyboardShowHeight;
                            inputLayout.setVisibility(INVISIBLE);
                        }
                    }

                    private void showInputLayout() {
                        inputLayout.setVisibility(VISIBLE);
                    }
                });
    }


    /**
     * Both detectors save the transform before each event and then apply that event's scale factor
     * or degree delta, so the small per-event steps compound into the full gesture.
     */
    private void initGestureDetectors() {
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float s = detector.getScaleFactor();
                float scale = s;
                if (curTextView != null) {
                    curTextView.saveTransformState();
                    curTextView.setImageScale(scale);
                    curTextView.applyTransform();
                    curTextView.updateCornerPoints();
                    updateActionView(curTextView);
                }
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (curTextView != null) {
                    curTextView.saveTransformState();
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (curTextView != null) {
                    curTextView.saveTransformState();
                }
            }
        });

        rotateDetector = new RotateGestureDetector(getContext(), new RotateGestureDetector.OnRotateGestureListener() {
            @Override
            public void onRotateEnd(RotateGestureDetector detector) {
                if (curTextView != null) {
                    curTextView.saveTransformState();
                }
            }

            @Override
            public boolean onRotate(RotateGestureDetector detector) {
                float s = detector.getRotationDegreesDelta();
                float scale = s;


                if (curTextView != null) {

                    curTextView.saveTransformState();
                    curTextView.setImageRotate(scale);
                    curTextView.applyTransform();
                    curTextView.updateCornerPoints();
                    updateActionView(curTextView);
                }
                return true;
            }

            @Override
            public boolean onRotateBegin(RotateGestureDetector detector) {

                if (curTextView != null) {
                    curTextView.saveTransformState();
                }
                return true;
            }
        });
    }


    /**
     * onCountChanged fires after deletions; onStickerSelectionChanged fires with null when a press
     * misses every sticker.
     */
    public interface TextStickerListener {
        void onCountChanged(int count);
        void onTextChanged(String text);
        void onTextStickerTapped(TextStickerView sticker);
        void onStickerSelectionChanged(TextStickerView sticker);
    }
}
