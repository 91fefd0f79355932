/*
 * Submit handler for feedback: it sends only when isFeedbackValid holds and more than 5000 ms have
 * passed since lastSubmitTime.
 */
package com.torbevio.love.common.view;

import android.view.View;

import com.torbevio.love.R;

/**
 * 提交反馈，两次提交至少间隔 5 秒
 */
class FeedbackSubmitClickListener implements View.OnClickListener {
    final ActivityFeedback activity;

    FeedbackSubmitClickListener(ActivityFeedback feedback) { activity = feedback; }

    @Override
    public void onClick(View v) {
        String content = activity.feedbackInput.getText().toString();

        if(activity.isFeedbackValid()&&
            System.currentTimeMillis() - activity.lastSubmitTime > 5000) {
            // The button stays grey and disabled until SubmitFeedbackTask restores it; a tap 3000
            // ms after the last send does nothing.
            v.setBackgroundResource(R.drawable.shape_b3b3b3);
            v.setPadding(10, 10, 10, 10);
            v.setEnabled(false);

            activity.lastSubmitTime = System.currentTimeMillis();
            activity.submitFeedback(content);
        }
    }
}
