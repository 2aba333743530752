/*
 * Shows toasts through one static Toast that is created on the first call and reused afterwards;
 * every variant resolves or formats its text and ends in showToast. Because of the reuse, later
 * calls only replace the text, so the context and duration of the first successful call stay in
 * effect. The format variants use String.format, which throws on a bad format before showToast is
 * reached.
 */
package com.quametix.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ai.photoart.fx.StringFogHelper;

public class ToastUtils
{
    /**
     * Null until showToast first creates it.
     */
    static Toast toast;

    private ToastUtils()
    {
        throw new UnsupportedOperationException(StringFogHelper.decode("", ""));
    }

    public static void showShortToastRes(Context context, int resId)
    {
        ToastUtils.showToast(context, context.getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showToastRes(Context context, int resId, int duration)
    {
        ToastUtils.showToast(context, context.getResources().getText(resId), duration);
    }

    public static void showFormattedToastRes(Context context, int resId, int duration, Object... args)
    {
        ToastUtils.showToast(context, String.format(context.getResources().getString(resId), args), duration);
    }

    public static void showShortFormattedToastRes(Context context, int resId, Object... args)
    {
        ToastUtils.showToast(context, String.format(context.getResources().getString(resId), args), Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, CharSequence sequence)
    {
        ToastUtils.showToast(context, sequence, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, final CharSequence sequence, final int duration)
    {
        // If creating or showing throws, the fallback posts a separate toast to the main looper,
        // and that toast is not stored in the static field.
        try
        {
            if (toast != null)
            {
                // Reuse keeps the duration set when the toast was created, so a later LENGTH_LONG
                // request still shows with the first duration.
                toast.setText(sequence);
            }
            else
            {
                toast = Toast.makeText(context, sequence, duration);
            }
            toast.show();
        }
        catch (Exception e)
        {
            // a thread without a looper: the toast is shown from the main thread
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, sequence, duration).show());
        }

    }

    public static void showFormattedToast(Context context, String sequence, int duration, Object... args)
    {
        String msg = String.format(sequence, args);
        ToastUtils.showToast(context, msg, duration);
    }

    public static void showShortFormattedToast(Context context, String sequence, Object... args)
    {
        String msg = String.format(sequence, args);
        ToastUtils.showToast(context, msg, Toast.LENGTH_SHORT);
    }
}
