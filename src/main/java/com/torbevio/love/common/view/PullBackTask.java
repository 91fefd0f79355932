/*
 * Removes a user from the blacklist in the background through IndexMineApi.sendInteraction, called
 * with 1 and the row's userId, then handles the Integer result on the UI thread.
 */
package com.torbevio.love.common.view;

import android.app.Dialog;

import com.torbevio.love.R;
import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;

/**
 * 后台解除拉黑，成功后刷新黑名单列表
 */
class PullBackTask extends ContainerAsyncTask {
    final PullBackClickListener clickListener;
    final Dialog dialog;
    PullBackTask(PullBackClickListener listener, Object container, Dialog d) {
        super(container);
        clickListener = listener;
        dialog = d;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return pullBack((Void[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        onPullBackResult((Integer) o);
    }

    protected Integer pullBack(Void... params) {
        return IndexMineApi.sendInteraction(1, clickListener.item.userId);
    }

    protected void onPullBackResult(Integer result) {
        // Dismissed before any check, so the dialog closes for every outcome, including a null
        // network result.
        dialog.dismiss();
        if (null == result) {
            AppHelper.showNetworkError();
            return;
        }

        switch (result) {
            case 0:
                AppHelper.showToast("解除成功！");
                // On success the list is refreshed instead of resetting this row's button label.
                clickListener.adapter.activity.blackUserPageItem.refresh(true, true, null);
                return;
            default:
                // Any nonzero code restores the label PullBackClickListener changed.
                clickListener.holder.pullBackButton.setText(R.string.pullback);
                AppHelper.showToast("解除失败，请重新尝试！");
                return;
        }
    }
}
