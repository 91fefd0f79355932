/*
 * Same flow as LoadBeansTask, but for ActivityMineVip: refreshSelfInfo runs in doInBackground, and
 * a result of 0 makes the activity redraw its VIP status line.
 */
package com.torbevio.love.module.wealth;

import android.app.Dialog;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;
import com.torbevio.love.api.IndexMineApi;

class LoadVipTask extends ContainerAsyncTask {
    final ActivityMineVip vipActivity;
    final Dialog dialog;
    LoadVipTask(ActivityMineVip activityMineVip, Object obj, Dialog dialog) {
        super(obj);
        vipActivity = activityMineVip;
        this.dialog = dialog;
    }

    /**
     * Empty override with no super call, so the superclass's onPreExecute does not run for this
     * task.
     */
    @Override
    protected void onPreExecute() {

    }

    @Override
    protected Object doInBackground(Object aobj[]) {
        return fetchVipStatus((Void[] )aobj);
    }

    @Override
    protected void onPostExecute(Object obj) {
        handleResult((Integer)obj);
        super.onPostExecute(obj);
    }

    protected Integer fetchVipStatus(Void avoid[]) {
        return IndexMineApi.refreshSelfInfo();
    }

    protected void handleResult(Integer integer) {
        // Closing the dialog first covers every outcome; null does nothing more, and any non-zero
        // code shows a toast.
        dialog.dismiss();
        if(integer != null)
        {
            int i = integer.intValue();
            if(i == 0)
                vipActivity.updateVipTime();
            else
                AppHelper.showToast("拉取VIP结果信息失败，请重新尝试！");
        }
    }
}
