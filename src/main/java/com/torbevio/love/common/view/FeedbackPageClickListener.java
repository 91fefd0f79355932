/*
 * Back button handler for the feedback page; it delegates to ActivityFeedback.handleBackPress.
 */
package com.torbevio.love.common.view;

import android.view.View;

/**
 * 反馈页面的返回按钮
 */
class FeedbackPageClickListener implements View.OnClickListener {
    final ActivityFeedback activity;

    FeedbackPageClickListener(ActivityFeedback feedback) { activity = feedback; }

    @Override
    public void onClick(View v) {
        activity.handleBackPress();
    }
}
