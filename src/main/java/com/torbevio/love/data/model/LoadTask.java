/*
 * Async task that runs owner.login() in doInBackground and reports to an optional TaskListener:
 * onStart in onPreExecute, onProcessing from the background step just before login runs, then
 * onResult with the login status.
 */
package com.torbevio.love.data.model;

import com.torbevio.love.common.util.ContainerAsyncTask;

class LoadTask extends ContainerAsyncTask {
    
    final UserProfile owner;
    final TaskListener listener;
    
    LoadTask(UserProfile owner, Object container, TaskListener listener) {
        super(container);
        
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadData((Void[])params);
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
    
    // 加载数据
    protected Integer loadData(Void... params) {
        if(this.listener != null) {
            this.listener.onProcessing();
        }
        // The returned Integer becomes the argument of onPostExecute.
        return owner.login();
    }
    
    // 通知回调
    protected void notifyResult(Integer result) {
        if(this.listener != null) {
            // A null result from the background step is reported as status -1.
            int data = result != null ? result : -1;
            this.listener.onResult(data);
        }
    }
}
