/*
 * Cancels every task registered under this fragment when it is destroyed, then calls the
 * onTaskCleanup hook before the framework teardown.
 */
package com.torbevio.love.common.util;

import android.support.v4.app.Fragment;

public class AsyncFragment extends Fragment {

    protected void onTaskCleanup() {

    }

    @Override
    public void onDestroy() {
        AsyncTaskManager.getInstance().cancelTasks(this);
        onTaskCleanup();
        super.onDestroy();
    }
}
