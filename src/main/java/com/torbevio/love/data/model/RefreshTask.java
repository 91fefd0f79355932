/*
 * Async task that runs owner.register() in doInBackground and reports to an optional TaskListener
 * through onStart, onProcessing and onResult. Unlike LoadTask, notifyResult first hands the result
 * to the superclass onPostExecute.
 */
package com.torbevio.love.data.model;

import com.torbevio.love.common.util.ContainerAsyncTask;

class RefreshTask extends ContainerAsyncTask {

    final UserProfile owner;
    final TaskListener listener;

    RefreshTask(UserProfile owner, Object container, TaskListener listener) {
        super(container);

        this.owner = owner;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return refreshData((Void[])params);
    }

    @Override
    protected void onPostExecute(Object obj) {
        notifyResult((Integer)obj);
    }

    @Override
    protected void onPreExecute() {
        if(this.listener != null) {
            this.listener.onStart();
        }
    }

    // 刷新用户资料
    protected Integer refreshData(Void... params) {
        // onProcessing is called from the background step, before register runs.
        if(this.listener != null) {
            this.listener.onProcessing();
        }
        return owner.register();
    }

    // 通知结果
    protected void notifyResult(Integer result) {
        super.onPostExecute(result);

        if(this.listener != null) {
            // A null background result is reported to the listener as status -1.
            int data = result != null ? result : -1;
            this.listener.onResult(data);
        }
    }
}
