package com.ai.photoart.fx.common.utils;

import android.text.Html;
import android.widget.TextView;

/**
 * Shows a text that may hold simple HTML styling (bold, colour, ...) in a TextView.
 */
public class TextViewUtils {

    public static void setStyledText(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        textView.setText(text == null ? null : Html.fromHtml(text));
    }
}
