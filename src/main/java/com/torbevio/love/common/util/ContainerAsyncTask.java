/*
 * Base AsyncTask that registers itself with AsyncTaskManager under a container object when
 * constructed, so the container's teardown can cancel it, and unregisters once it completes
 * normally.
 */
package com.torbevio.love.common.util;

import android.os.AsyncTask;

public abstract class ContainerAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    private Object container;

    public ContainerAsyncTask(Object container) {
        AsyncTaskManager.getInstance().addTask(container, this);
        this.container = container;
    }

    @Override
    protected void onPostExecute(Result result) {
        // Subclasses that override onPostExecute must call this to leave the manager; nulling
        // container also drops the reference to the owner.
        AsyncTaskManager.getInstance().removeTask(container, this);
        this.container = null;
    }

}
