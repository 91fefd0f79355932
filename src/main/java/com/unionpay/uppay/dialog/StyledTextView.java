package com.unionpay.uppay.dialog;

import android.content.Context;
import android.widget.TextView;

/**
 * Label of the payment dialogs, made with its text size, colour and text.
 */
public class StyledTextView extends TextView {

    public StyledTextView(Context context, float textSize, int color, String text) {
        super(context);
        setTextSize(textSize);
        setTextColor(color);
        setText(text);
    }
}
