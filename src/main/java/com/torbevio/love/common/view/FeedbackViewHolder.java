/*
 * Holds the question, answer and answer box views of one feedback row; they start null and
 * FeedbackAdapter.getView fills them.
 */
package com.torbevio.love.common.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 反馈列表条目的控件
 */
public class FeedbackViewHolder {
    public TextView questionText;
    public TextView answerText;
    public RelativeLayout answerBox;
    final ActivityFeedback activity;

    protected FeedbackViewHolder(ActivityFeedback feedback) {
        activity = feedback;

        questionText = null;
        answerText = null;
        answerBox = null;
    }
}
