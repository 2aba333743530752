/*
 * Static helpers that animate a View and then make its final state real. Most use the legacy
 * Animation API, which moves only the drawing: fill-after holds the last frame, and each
 * onAnimationEnd clears the animation and applies the matching margin, translation or visibility
 * so layout and drawing agree. revealCircularWithDuration and playPulse use Animator instead.
 * Durations are 200 ms, except 300 ms for slideTranslationY and 800 ms for playPulse.
 */
package com.ai.photoart.fx.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.StringFogHelper;

public class ViewAnimations {

    /**
     * Draws the view moving down by height pixels over 200 ms, then subtracts height from
     * bottomMargin. params must be the view's own layout params object, because only that object
     * changes before requestLayout. Example: bottomMargin 40 with height 100 leaves -60.
     */
    public static void slideBottomMargin(final View view, final ViewGroup.MarginLayoutParams params, final int height) {
        Animation animation = new TranslateAnimation(0, 0, 0, height);
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing first drops the held fill-after offset; otherwise the drawn offset and
                // the new margin would both apply and the view would jump twice the distance.
                view.clearAnimation();
                params.bottomMargin -= height;
                view.requestLayout();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    /**
     * Same slide as slideBottomMargin, but the change is added to topMargin: topMargin 20 with
     * height 50 becomes 70.
     */
    public static void slideTopMargin(final View view, final ViewGroup.MarginLayoutParams params, final int height) {
        Animation animation = new TranslateAnimation(0, 0, 0, height);
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                params.topMargin += height;
                view.requestLayout();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    public static void fadeVisibility(final View view, final int visibility) {
        // VISIBLE fades from 0 to 1; any other value, such as GONE or INVISIBLE, fades from 1 to
        // 0.
        Animation animation = new AlphaAnimation(visibility == View.VISIBLE ? 0f : 1f, visibility == View.VISIBLE ? 1f : 0f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        // Made visible first so that a fade-out is actually drawn; the requested visibility is
        // applied only at the end.
        view.setVisibility(View.VISIBLE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // AlphaAnimation does not touch the alpha property, but it is forced to 1 here, so
                // a later show is opaque and any alpha set elsewhere is lost.
                view.setAlpha(1);
                view.clearAnimation();
                view.setVisibility(visibility);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    /**
     * The same reveal with the default 200 ms duration.
     */
    public static void revealCircular(final View view, int x, int y, boolean show) {
        revealCircularWithDuration(view, x, y, show, 200);
    }

    public static void revealCircularWithDuration(final View view, int x, int y, boolean show, int duration) {

        // The radius is the view's diagonal, which covers it from any centre inside it: 300 by 400
        // gives 500. An unmeasured view has zero size and so a zero radius.
        int r = (int) Math.hypot(view.getMeasuredWidth(), view.getMeasuredHeight());

        final Animator anim;
        // Showing grows from 0 to r and hiding shrinks from r to 0; x and y are in the view's own
        // coordinates.
        anim = ViewAnimationUtils.createCircularReveal(view, x, y, show ? 0 : r, show ? r : 0);
        anim.setDuration(duration);

        if (show) {
            // A shown view must be visible before the reveal starts, or nothing is drawn.
            view.setVisibility(View.VISIBLE);
        } else {
            // Hiding leaves the view INVISIBLE rather than GONE, so its space is kept; cancel does
            // the same so that a stopped hide does not stay half clipped.
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    view.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        anim.start();
    }

    /**
     * Animates two int properties, named by decoded strings, from their current values to 0
     * together over 800 ms, and clears any legacy animation at the end; exceptions while building
     * or starting are printed and swallowed.
     */
    public static void playPulse(View view, int x, int y, long duration) {
        try {
            ObjectAnimator objectAnimatorX = ObjectAnimator.ofInt(view, StringFogHelper.decode("", ""), new int[]{0});
            ObjectAnimator objectAnimatorY = ObjectAnimator.ofInt(view, StringFogHelper.decode("", ""), new int[]{0});
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(800);
            animatorSet.playTogether(objectAnimatorX, objectAnimatorY);
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    view.clearAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animatorSet.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void slideTranslationY(final View view, float height1, float height2) {
        // Offsets are absolute pixels: the view is drawn moving vertically from height1 to height2
        // over 300 ms.
        Animation animation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, height1, Animation.ABSOLUTE, height2);
        animation.setDuration(300);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                // After clearing, the real translationY is set to the final offset, so the view
                // stays where it was drawn and its touch area moves there too.
                view.setTranslationY(height2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // translationY is zeroed first because the animation's offsets are drawn on top of the
        // current translation; without this the view would start at its old offset plus height1.
        view.setTranslationY(0f);
        view.startAnimation(animation);
    }

    /**
     * Offsets are fractions of the view's own height: showing moves from -1, a full height above,
     * to 0, and hiding moves from 0 to -1.
     */
    public static void slideFromTop(final View view, final int visibility) {
        Animation animation;
        if (visibility == View.VISIBLE) {
            animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        } else {
            animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
        }
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Showing makes the view visible as the slide starts; hiding keeps it visible
                // until the end so the exit is drawn.
                if (visibility == View.VISIBLE) {
                    view.setVisibility(visibility);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                view.setVisibility(visibility);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    /**
     * Like slideFromTop but horizontal: showing enters from one full width to the right, and
     * hiding exits to it.
     */
    public static void slideFromRight(final View view, final int visibility) {
        Animation animation;
        if (visibility == View.VISIBLE) {
            animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        } else {
            animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        }
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (visibility == View.VISIBLE) {
                    view.setVisibility(visibility);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                view.setVisibility(visibility);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    /**
     * Like slideFromTop but from below: the offset is +1 of the view's height instead of -1.
     */
    public static void slideFromBottom(final View view, final int visibility) {
        Animation animation;
        if (visibility == View.VISIBLE) {
            animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        } else {
            animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        }
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (visibility == View.VISIBLE) {
                    view.setVisibility(visibility);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                view.setVisibility(visibility);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    /**
     * Same slide as slideFromBottom, with parentView, when not null, given the same visibility: at
     * the start when showing and at the end in either case, so the container shows before the
     * child slides in and hides only after it slides out. Only view is animated.
     */
    public static void slideFromBottomWithPair(@NonNull final View view, final int visibility, final View parentView) {
        Animation animation;
        if (visibility == View.VISIBLE) {
            animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        } else {
            animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
        }
        animation.setDuration(200);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (visibility == View.VISIBLE) {
                    view.setVisibility(visibility);
                    if (parentView != null) {
                        parentView.setVisibility(visibility);
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                view.setVisibility(visibility);
                if (parentView != null) {
                    parentView.setVisibility(visibility);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

}
