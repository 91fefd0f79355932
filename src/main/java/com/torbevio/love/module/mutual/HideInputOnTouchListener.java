/*
 * Whenever the watched view is touched, hides the emoji pager, its page indicator and the
 * pair-message view, and keeps the chat list stacked from the bottom.
 */
package com.torbevio.love.module.mutual;

import android.view.MotionEvent;
import android.view.View;

/**
 * 隐藏表情输入框触摸监听器的touch实现, 变成触摸的时候底下的布局要隐藏
 */
class HideInputOnTouchListener implements View.OnTouchListener {

    final ActivityChat activity;

    HideInputOnTouchListener(ActivityChat activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.facePager.setVisibility(View.GONE);
        activity.pageSelectView.setVisibility(View.GONE);
        activity.chatList.setStackFromBottom(true);
        activity.messagePairView.setVisibility(View.GONE);
        // Returning false leaves the touch unconsumed, so the view still handles it.
        return false;
    }
}
