/*
 * Caches one list row's child views and its missionId; TaskAdapter stores it as the row view's
 * tag, and RewardClaimer reads it back.
 */
package com.torbevio.love.module.task;

import android.widget.ImageView;
import android.widget.TextView;

class TaskViewHolder {
    final ActivityTask    task;
    public TextView       title;
    public TextView       detail;
    public TextView       reward;
    public TextView       status;
    public ImageView        icon;
    public int            itemId;
    
    TaskViewHolder(ActivityTask task) {
        this.task = task;
    }
}
