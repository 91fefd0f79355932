package com.torbevio.love.common.util;

import android.os.AsyncTask;

public abstract class ContainerAsyncTask extends AsyncTask {
    private Object container;

    /**
     * Every task registers itself with the manager when it is constructed.
     */
    public ContainerAsyncTask(Object container) {
        AsyncTaskManager.getInstance().addTask(container, this);
        this.container = container;
    }

    @Override
    protected void onPostExecute(Object result) {
        AsyncTaskManager.getInstance().removeTask(container, this);
        this.container = null;
    }

}
