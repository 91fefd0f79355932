/*
 * Sends taps on the back control to the activity's onBackPressed, behaving like the system back
 * key.
 */
package com.torbevio.love.module.task;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final ActivityTask  task;
    
    BackButtonListener(ActivityTask task) {
        this.task = task;
    }
    
    @Override
    public void onClick(View v) {
        task.onBackPressed();
    }
}
