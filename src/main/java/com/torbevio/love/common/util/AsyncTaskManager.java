/*
 * Tracks running ContainerAsyncTask objects grouped by an owning container object, so all of an
 * owner's tasks can be cancelled together. Tasks add themselves when constructed and remove
 * themselves in onPostExecute, while fragments and progress dialogs call cancelTasks from their
 * teardown. All access goes through the lazily created shared instance. destroy discards that
 * instance, so the next getInstance starts with an empty map.
 */
package com.torbevio.love.common.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 任务管理器，提供向任务管理器中添加/删除任务，以及按容器取消任务
 */
public class AsyncTaskManager {

    private static AsyncTaskManager instance;
    /**
     * Maps each container to a raw Set of its tasks; a container's set is created on its first
     * addTask, and the set ignores a task added twice.
     */
    private Map containerTasks = new HashMap();

    public static AsyncTaskManager getInstance() {
        if (instance == null) {
            instance = new AsyncTaskManager();
        }
        return instance;
    }

    /**
     * Cancels every container's tasks, then drops the instance; a later getInstance builds a new,
     * empty manager.
     */
    public static void destroy() {
        Logger.d(AsyncTaskComponent.TAG, "destroy");
        // cancelContainerTasks only empties each set and never changes the map's keys, so this
        // keySet iteration is not disturbed.
        for (Object container : instance.containerTasks.keySet()) {
            instance.cancelContainerTasks(container);
        }
        instance.containerTasks.clear();
        instance.containerTasks = null;
        instance = null;
    }

    /**
     * 添加任务
     */
    public void addTask(Object container, ContainerAsyncTask task) {
        Logger.d(AsyncTaskComponent.TAG, "addAsyncTask, container=" + container + ", task=" + task);
        Set tasks = (Set) containerTasks.get(container);
        if (tasks == null) {
            tasks = new HashSet();
            containerTasks.put(container, tasks);
        }
        tasks.add(task);
    }

    /**
     * 删除任务
     */
    public void removeTask(Object container, ContainerAsyncTask task) {
        Logger.d(AsyncTaskComponent.TAG,
                "removeAsyncTask, container=" + container + ", task=" + task);
        Set tasks = (Set) containerTasks.get(container);
        // A container whose last task finished keeps its empty set until cancelTasks or destroy
        // removes it.
        if (tasks != null) {
            tasks.remove(task);
        }
    }

    /**
     * 取消容器对应的任务
     */
    public void cancelTasks(Object container) {
        cancelContainerTasks(container);
        containerTasks.remove(container);
    }

    private void cancelContainerTasks(Object container) {
        Logger.d(AsyncTaskComponent.TAG, "cancelAsyncTasks, container=" + container);
        Set tasks = (Set) containerTasks.get(container);
        if (tasks != null) {
            for (Object o : tasks) {
                ContainerAsyncTask task = (ContainerAsyncTask) o;
                // Passing true allows interrupting a running background thread. A cancelled
                // AsyncTask gets onCancelled instead of onPostExecute, so it never calls
                // removeTask, and its set is cleared here instead.
                task.cancel(true);
            }
            tasks.clear();
        }
    }
}
