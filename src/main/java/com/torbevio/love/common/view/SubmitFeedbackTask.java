/*
 * Sends feedback text in the background through IndexMineApi.submitFeedback and, on the UI thread,
 * re-enables the send button, closes the dialog and reports the outcome. On code 0 it clears the
 * input and reloads the feedback list.
 */
package com.torbevio.love.common.view;

import android.app.Dialog;

import com.torbevio.love.R;
import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;

/**
 * 后台提交反馈，成功后清空输入并刷新反馈列表
 */
class SubmitFeedbackTask extends ContainerAsyncTask {
    final ActivityFeedback activity;
    final String content;
    final Dialog dialog;
    SubmitFeedbackTask(ActivityFeedback f, Object container, String c, Dialog d) {
        super(container);
        activity = f;
        content = c;
        dialog = d;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return submitFeedback((Void[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        onSubmitResult((Integer) o);
    }

    protected Integer submitFeedback(Void... voids) {
        return IndexMineApi.submitFeedback(content);
    }

    protected void onSubmitResult(Integer result) {
        // The button is restored before the result is checked, undoing
        // FeedbackSubmitClickListener's grey, disabled state even after a network error.
        activity.sendButton.setBackgroundResource(R.drawable.shape_ef3080);
        activity.sendButton.setPadding(10, 10, 10, 10);
        activity.sendButton.setEnabled(true);
        dialog.dismiss();
        if (null == result) {
            AppHelper.showNetworkError();
            return;
        }

        // Any nonzero code counts as failure and keeps the typed text so the user can retry.
        switch (result) {
            case 0:
                AppHelper.showToast("反馈成功！");
                activity.feedbackInput.setText("");
                activity.loadFeedbackList();
                break;
            default:
                AppHelper.showToast("反馈失败，请重新尝试！");
                break;
        }
    }
}
