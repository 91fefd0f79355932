package com.unionpay.uppay.dialog;

import android.os.Handler;
import android.os.Message;

/**
 * Updates the CountdownButtonLayout label on the UI thread: a positive what is the seconds left,
 * shown after the starting text; -1 ends the countdown with the final text and enables the
 * layout again.
 */
final class CountdownTick extends Handler {
    final CountdownButtonLayout layout;
    final String timeText;
    final String finalText;

    CountdownTick(CountdownButtonLayout layout, String timeText, String finalText)
    {
        this.layout = layout;
        this.timeText = timeText;
        this.finalText = finalText;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if (msg.what == -1)
        {
            layout.textView.setText(finalText);
            layout.setEnabled(true);
        }
        else
        {
            layout.textView.setText(timeText + "(" + msg.what + ")");
        }
    }
}
