/*
 * Shows a dialog that is not cancelable, where the user types a code and confirms it or cancels.
 * The keyboard opens shortly after the view is built, and the IME Done or Search action or an
 * Enter key press is routed through the OK button. A confirm with non-empty text goes to the
 * callback's validateCode: true closes the dialog, while false or empty input shakes the field and
 * leaves the dialog open. Cancel notifies the callback before dismissing, and a layout listener
 * adds bottom padding to the root as the visible window frame shrinks.
 */
package com.ai.photoart.fx.ui.dialog;

import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.databinding.DialogRedemptionCodeBinding;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;

public class RedemptionCodeDialogFragment extends BaseDialogFragment {

    private DialogRedemptionCodeBinding binding;

    @Nullable
    private RedemptionCodeCallback callback;

    /**
     * Returns true only for the handled actions, so the IME does not also apply its default
     * behaviour to them; the confirm logic itself stays in onConfirmClick.
     */
    private boolean handleEditorAction(TextView v, int actionId, @Nullable KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            binding.btnOk.callOnClick();
            return true;
        }
        return false;
    }

    private void onCancelClick(View v) {
        if (callback != null) {
            callback.onCancel();
        }
        dismissAllowingStateLoss();
    }

    private void onConfirmClick(View v) {
        Editable input = binding.etInput.getText();
        if (input == null || TextUtils.isEmpty(input.toString())) {
            // Animates a float property of the input through the values 0, 25, -25, 15, -15, 6,
            // -6, 0 over 500 ms, a shake that shrinks each swing and ends back at 0.
            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.etInput, StringFogHelper.decode("", ""), 0f, 25f, -25f, 15f, -15f, 6f, -6f, 0f);
            animator.setDuration(500L);
            animator.start();
        } else {
            if (callback != null) {
                boolean isOk = callback.validateCode(input.toString());
                if (isOk) {
                    dismissAllowingStateLoss();
                } else {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(binding.etInput, StringFogHelper.decode("", ""), 0f, 25f, -25f, 15f, -15f, 6f, -6f, 0f);
                    animator.setDuration(500L);
                    animator.start();
                }
            } else {
                // With no callback, any non-empty input closes the dialog without validation.
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * The callback is held only in a field, not in the fragment arguments, so an instance the
     * framework recreates has a null callback and confirm simply dismisses.
     */
    public static void showRedemptionDialog(FragmentManager fragmentManager, RedemptionCodeCallback cb) {
        RedemptionCodeDialogFragment dialog = new RedemptionCodeDialogFragment();
        try {
            dialog.callback = cb;
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.InputDialog);
            // An exception thrown while showing is printed and swallowed, so the caller gets no
            // dialog and no error.
            dialog.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogRedemptionCodeBinding.inflate(inflater, container, false);
        binding.etInput.setOnEditorActionListener((v, actionId, event) -> handleEditorAction(v, actionId, event));
        // The 150 ms delay lets the view attach to its window before focus is requested and the
        // keyboard is asked to show.
        binding.etInput.postDelayed(() -> focusInputAndShowKeyboard(), 150L);
        binding.btnCancel.setOnClickListener(v -> onCancelClick(v));
        binding.btnOk.setOnClickListener(v -> onConfirmClick(v));
        return binding.getRoot();
    }

    private void focusInputAndShowKeyboard() {
        binding.etInput.requestFocus();
        if (getContext() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(StringFogHelper.decode("", ""));
            inputMethodManager.showSoftInput(binding.etInput, 0);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With back press and outside touches ignored, the dialog closes only through the dismiss
        // calls in the cancel and confirm handlers.
        setCancelable(false);
        observeKeyboardPadding();
    }

    // Pads the root by the height the visible frame shrank, keeping the input above the keyboard
    private void observeKeyboardPadding() {
        View root = binding.getRoot();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // Baseline visible height, taken from the first layout pass and never updated after
            // that, so each offset is measured against the height the dialog had when it first
            // appeared.
            private int previousHeight = 0;

            private int keyboardOffset = 0;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);

                int currentHeight = rect.height();
                // The first pass only records the baseline. For example, with a baseline of 2000
                // px, a keyboard that shrinks the frame to 1200 px gives an 800 px bottom padding,
                // and closing it returns the offset, and so the padding, to 0.
                if (previousHeight == 0) {
                    previousHeight = currentHeight;
                    return;
                }

                int offset = previousHeight - currentHeight;
                // Skipping an unchanged offset avoids setting the padding again, which would
                // request another layout and call this listener once more.
                if (keyboardOffset == offset) {
                    return;
                }
                keyboardOffset = offset;

                binding.getRoot().setPadding(0, 0, 0, offset);
            }
        });
    }

    /**
     * The host supplies this interface: validateCode returns true to accept the code and close the
     * dialog, or false to shake the input and keep the dialog open.
     */
    public interface RedemptionCodeCallback {

        boolean validateCode(String code);

        void onCancel();

    }

}
