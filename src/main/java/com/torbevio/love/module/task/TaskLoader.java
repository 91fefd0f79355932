/*
 * Fetches the full task list from PersonApi in the background. Back on the main thread, it
 * dismisses the loading dialog and either shows a failure toast for a null result or passes the
 * list to ActivityTask.showTasks.
 */
package com.torbevio.love.module.task;

import android.app.Dialog;

import com.torbevio.love.api.PersonApi;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;
import com.torbevio.love.common.util.Logger;

import java.util.ArrayList;

class TaskLoader extends ContainerAsyncTask<Void, Void, ArrayList> {
    final ActivityTask  task;
    final Dialog        dialog;
    
    TaskLoader(ActivityTask task, Object container, Dialog dialog) {
        super(container);
        
        this.task = task;
        this.dialog = dialog;
    }
    
    @Override
    protected ArrayList doInBackground(Void... params) {
        return fetchTasks();
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        onTasksLoaded(result);
    }
    
    protected ArrayList fetchTasks(Void... params) {
        return PersonApi.getInstance(task).getPersonTaskList();
    }
    
    protected void onTasksLoaded(ArrayList dataList) {
        // The dialog is dismissed before the result check, so it closes on failure as well.
        dialog.dismiss();
        if (dataList == null) {
            AppHelper.showToast("获取任务状况失败，请重新尝试！");
        } else {
            Logger.log(ActivityTask.TAG, "dataList.size()=" + dataList.size());
            task.showTasks(dataList);
        }
    }
}
