/*
 * Refreshes the user's own info in the background, then updates the bean balance on ActivityBeans.
 * doInBackground calls IndexMineApi.refreshSelfInfo. onPostExecute passes the Integer result to
 * handleResult before the superclass runs its own step.
 */
package com.torbevio.love.module.wealth;

import android.app.Dialog;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;
import com.torbevio.love.api.IndexMineApi;

class LoadBeansTask extends ContainerAsyncTask {
    final ActivityBeans beansActivity;
    final Dialog dialog;
    LoadBeansTask(ActivityBeans activityBeans, Object obj, Dialog dialog) {
        super(obj);
        beansActivity = activityBeans;
        this.dialog = dialog;

    }

    @Override
    protected Object doInBackground(Object aobj[]) {
        return fetchBeanStatus((Void[] )aobj);
    }

    @Override
    protected void onPostExecute(Object obj) {
        handleResult((Integer)obj);
        super.onPostExecute(obj);
    }

    protected Integer fetchBeanStatus(Void avoid[]) {
        return IndexMineApi.refreshSelfInfo();
    }

    protected void handleResult(Integer integer) {
        // Dismissed first, so the loading dialog closes on success, failure and a null result
        // alike; a null result shows nothing else.
        dialog.dismiss();
        if(integer != null)
        {
            int i = integer.intValue();
            if(i == 0)
                beansActivity.showBeansInfo();
            else
                AppHelper.showToast("拉取相思豆结果信息失败，请重新尝试！");
        }
    }
}
