/*
 * Orders tasks by ascending priority for the sorts in ActivityTask.showTasks.
 */
package com.torbevio.love.module.task;

import com.torbevio.love.data.model.IndexPersonTask;

import java.util.Comparator;

public class TaskComparator implements Comparator {
    
    final ActivityTask  task;
    
    public TaskComparator(ActivityTask task) {
        this.task = task;
    }

    @Override
    public int compare(Object o1, Object o2) {
        int result = 0;
        IndexPersonTask b1 = ((IndexPersonTask) o1);
        IndexPersonTask b2 = ((IndexPersonTask) o2);
        // Example: priorities 3 and 1 return 1, so the priority 1 task sorts first; equal
        // priorities return 0.
        if (b1.priority < b2.priority)
            result = -1;
        else if (b1.priority > b2.priority)
            result = 1;
        return result;
    }
}
