/*
 * Stacks a centered text label on top of a button of the same size so the pair acts as one
 * control. Enabling or disabling the layout passes the same state to every child, and a click
 * listener set on the layout is also set on the inner button. startCountdown disables the whole
 * group, then passes the label's current text and a final text to a CountdownTick, which runs on a
 * new CountdownThread. sendFinishMessage posts a message whose what is -1 to the handler it is
 * given.
 */
package com.unionpay.uppay.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.unionpay.uppay.util.UiConstants;

public final class CountdownButtonLayout extends RelativeLayout
{
    private Button button;
    StyledTextView textView;
    private int viewWidth = 0;
    private int viewHeight = 0;
    /**
     * Holds the thread started by the latest startCountdown call; each call replaces it with a new
     * one.
     */
    Thread countdownThread;
    
    public CountdownButtonLayout(Context context, String buttonText, Drawable buttonDrawable)
    {
        this(context, buttonText, buttonDrawable, 0, 0);
    }
    
    /**
     * A width or height of 0 selects WRAP_CONTENT for both the layout and the inner button, and
     * any other value is used as pixels; for example, width 200 and height 0 give a button 200
     * wide that wraps its height.
     */
    public CountdownButtonLayout(Context context, String buttonText, Drawable buttonDrawable, int width, int height)
    {
        super(context);
        this.viewWidth = width;
        this.viewHeight = height;
        LayoutParams params;
        // A size of 0 means wrap content.
        params = new LayoutParams(this.viewWidth == 0 ? LayoutParams.WRAP_CONTENT : this.viewWidth,
                this.viewHeight == 0 ? LayoutParams.WRAP_CONTENT : this.viewHeight);
        this.setLayoutParams(params);
        
        textView = new StyledTextView(context, UiConstants.buttonTextSize, Color.BLACK, buttonText);
        textView.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
                LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, so this turns the centering rule on.
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        textView.setLayoutParams(textParams);
        textView.setGravity(Gravity.CENTER);
        this.addView(textView);
        
        button = new Button(context);
        button.setBackgroundDrawable(buttonDrawable);
        params = new LayoutParams(this.viewWidth == 0 ? LayoutParams.WRAP_CONTENT : this.viewWidth,
                this.viewHeight == 0 ? LayoutParams.WRAP_CONTENT : this.viewHeight);
        
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        this.addView(button, params);
        // The button is added after the label, so it would draw over it; bringToFront moves the
        // label back on top so the text stays visible over the button background.
        textView.bringToFront();
    }
    
    /** Sends a message with what = -1 to the given handler. */
    static void sendFinishMessage(Handler handler)
    {
        Message message = new Message();
        message.what = -1;
        handler.sendMessage(message);
    }
    
    public final void setTextColor(int color)
    {
        textView.setTextColor(color);
    }
    
    public final void startCountdown(String finalText)
    {
        // The control is disabled before the countdown starts. The label's text is read
        // afterwards, so it is still the text shown before CountdownTick takes over.
        this.setEnabled(false);
        String timeText = String.valueOf(textView.getText());
        
        CountdownTick tick = new CountdownTick(this, timeText, finalText);
        countdownThread = new CountdownThread(this, tick);
        countdownThread.start();
    }
    
    /**
     * When disabling, the label turns gray (0xFF6A6A6A). Enabling leaves the label's color as it
     * is, so setTextColor is the way to change it back.
     */
    @Override
    public final void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        int childNum = this.getChildCount();
        for (int i = 0; i < childNum; i++)
        {
            View childView = this.getChildAt(i);
            childView.setEnabled(enabled);
            if (!enabled)
            {
                this.textView.setTextColor(0xFF6A6A6A);
            }
        }
    }
    
    @Override
    public final void setOnClickListener(View.OnClickListener listener)
    {
        super.setOnClickListener(listener);
        button.setOnClickListener(listener);
    }
}
