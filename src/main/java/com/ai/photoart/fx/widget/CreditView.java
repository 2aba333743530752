/*
 * Shows a credit count and animates changes to it. updateCredit compares each new number with the
 * stored one: the first number appears at once, a rise widens the text container and counts the
 * digits up, and a fall runs two animators, with an overlay text carrying the old number away
 * while the main text brings the new number in. The container width is the widest digit width
 * times the digit count. animateCountUp cancels any count-down animators still running before it
 * starts.
 */
package com.ai.photoart.fx.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ViewCreditBinding;

public class CreditView extends FrameLayout {

    private final String tag = StringFogHelper.decode("","");

    private ViewCreditBinding binding;

    /**
     * -1 means no number has been shown yet, so updateCredit shows the next number without
     * animation.
     */
    private int creditValue = -1;
    /**
     * Width of the widest digit, cached by getMaxCharWidth; 0 means it has not been measured yet.
     */
    private float maxCharWidth = 0f;

    /**
     * Set by the count-down path for the overlay text, and set back to null when that animation
     * ends.
     */
    private ObjectAnimator countUpAnimator;

    private ObjectAnimator countDownAnimator;

    public CreditView(@NonNull Context context) {
        super(context);
        initBinding();
    }

    public CreditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    public CreditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    /**
     * If setCornerRadii follows the GradientDrawable layout of x/y pairs starting at the top-left
     * corner, the 12 dp values at indices 2 to 5 round only the top-right and bottom-right
     * corners.
     */
    private void applyGradientBackground() {
        int[] colors = new int[] {getResources().getColor(R.color.gradient_position0),
                getResources().getColor(R.color.gradient_position100)};

        RoundedGradientDrawable drawable = new RoundedGradientDrawable(DeviceUtils.dpToPx(getContext(), 1));
        drawable.setColors(colors);

        int dimensionDp = DeviceUtils.dpToPx(getContext(), 12);
        float[] radii = new float[8];
        radii[0] = 0;
        radii[1] = 0;
        radii[2] = dimensionDp;
        radii[3] = dimensionDp;
        radii[4] = dimensionDp;
        radii[5] = dimensionDp;
        radii[6] = 0;
        radii[7] = 0;

        drawable.setCornerRadii(radii);

        binding.lyCredit.setBackground(drawable);
    }

    /**
     * Inflates the layout into this view first, because applyGradientBackground needs
     * binding.lyCredit.
     */
    private void initBinding() {
        binding = ViewCreditBinding.inflate(LayoutInflater.from(getContext()), this, true);
        applyGradientBackground();
    }

    /**
     * Measures the digits 0 to 9 with the tvCredit paint and keeps the largest width. The result
     * is cached after the first call, so a later change to tvCredit's text size does not affect
     * it.
     */
    private float getMaxCharWidth() {
        if (maxCharWidth <= 0f) {
            Paint paint = binding.tvCredit.getPaint();
            float temp = 0f;
            for (int i = 0; i < 10; i++) {
                temp = Math.max(temp, paint.measureText(String.valueOf(i)));
            }
            maxCharWidth = temp;
        }
        return maxCharWidth;
    }

    /**
     * Clamps each frame's value into the range from minCredit to maxCredit, so an animation from 5
     * to 12 never shows a number outside 5..12.
     */
    private void updateAnimatedCredit(int minCredit, int maxCredit, ValueAnimator valueAnimator) {
        int value = ((Integer) valueAnimator.getAnimatedValue()).intValue();

        value = Math.min(Math.max(value, minCredit), maxCredit);
        binding.tvCredit.setText(String.valueOf(value));
    }

    /**
     * Listeners are removed before each cancel so that the end callbacks do not run. Those
     * callbacks would hide the overlay, resize the container and clear the fields. The caller has
     * already widened the container for the new number.
     */
    private void animateCountUp(int from, int to) {
        if (countUpAnimator != null) {
            countUpAnimator.removeAllListeners();
            countUpAnimator.cancel();
            countUpAnimator = null;
        }

        if (countDownAnimator != null) {
            countDownAnimator.removeAllListeners();
            countDownAnimator.cancel();
            countDownAnimator = null;
        }

        binding.tvCreditAnim.setVisibility(GONE);
        binding.tvCredit.setVisibility(VISIBLE);

        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(640L);
        // Over 640 ms a count from 5 to 12 shows each integer from 5 to 12 in turn.
        animator.addUpdateListener(animation -> updateAnimatedCredit(from, to, animation));
        animator.start();
    }

    /**
     * The overlay shows the old number and animates from 0 to -15 dp over 480 ms. When it ends it
     * hides itself and resizes the container. The new number starts after a 300 ms delay, so for
     * 100 to 99 the width stays at three digits until the old number has left.
     */
    private void animateCountDown(int from, int to) {
        int marginDp = DeviceUtils.dpToPx(getContext(), 15);

        binding.tvCreditAnim.setVisibility(VISIBLE);
        binding.tvCreditAnim.setText(String.valueOf(from));

        countUpAnimator = ObjectAnimator.ofFloat(binding.tvCreditAnim,
                StringFogHelper.decode("",""),
                0f, -marginDp);

        countUpAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.tvCreditAnim.setVisibility(GONE);

                setCreditWidth(String.valueOf(to));

                animation.removeAllListeners();
                countUpAnimator = null;
            }
        });
        countUpAnimator.setDuration(480L);
        countUpAnimator.start();

        binding.tvCredit.setText(String.valueOf(to));
        // INVISIBLE rather than GONE keeps the text's layout space while it waits for its delayed
        // animator.
        binding.tvCredit.setVisibility(INVISIBLE);

        // Runs from +15 dp to -10 px, not dp, with acceleration. The end listener then eases
        // translationY back to 0 over 200 ms.
        countDownAnimator = ObjectAnimator.ofFloat(binding.tvCredit,
                StringFogHelper.decode("",""),
                marginDp, -10f);
        countDownAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                binding.tvCredit.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ViewCompat.animate(binding.tvCredit).translationY(0)
                        .setDuration(200L)
                        .start();

                animation.removeAllListeners();
                countDownAnimator = null;
            }
        });
        countDownAnimator.setInterpolator(new AccelerateInterpolator());
        countDownAnimator.setDuration(300L);
        countDownAnimator.setStartDelay(300L);
        countDownAnimator.start();
    }

    /**
     * For example, a widest digit of 20.4 px and the text "123" give 61.2, which rounds up to 62
     * px.
     */
    private void setCreditWidth(String string) {
        ViewGroup.LayoutParams params = binding.creditContainer.getLayoutParams();
        float width = getMaxCharWidth() * string.length();
        params.width = (int) Math.ceil(width);
        binding.creditContainer.setLayoutParams(params);
    }

    /**
     * Returns the new number minus the old one, or 0 when the number is unchanged or this is the
     * first call. For example, going from 50 to 45 returns -5 and starts the count-down.
     */
    public int updateCredit(int num) {
        if (creditValue == num) return 0;
        if (creditValue == -1) {
            setCreditWidth(String.valueOf(num));

            creditValue = num;
            binding.tvCredit.setText(String.valueOf(creditValue));
            return 0;
        } else if (num > creditValue) {
            setCreditWidth(String.valueOf(num));

            animateCountUp(creditValue, num);
        } else {
            animateCountDown(creditValue, num);
        }
        // The difference is taken before creditValue is overwritten.
        int variable = num - creditValue;
        creditValue = num;
        return variable;
    }
}
