/*
 * Shows the user's reward tasks in a list, using either session-cached data or a TaskLoader run on
 * resume. showTasks groups tasks by rewardStatus and orders them claimable, then unfinished, then
 * claimed, each group by priority. It then hands the merged list to a new TaskAdapter. taskList
 * and animatorView are package-visible because RewardClaimer and TaskAdapter's animation read or
 * change them.
 */
package com.torbevio.love.module.task;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.R;
import com.torbevio.love.common.util.AsyncTaskComponent;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.data.model.IndexPersonTask;
import com.torbevio.love.data.model.UserProfile;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 任务奖励
 */
public class ActivityTask extends AsyncTaskComponent.AsyncTaskActivity {

    static final String TAG = ActivityTask.class.getSimpleName();
    /**
     * Merged, sorted list given to the adapter; RewardClaimer marks entries claimed by position,
     * so its order must match the adapter's.
     */
    ArrayList<IndexPersonTask> taskList;
    private UserProfile dataStore;
    private ListView taskListView;
    private TaskAdapter adapter;
    /**
     * Floating label that TaskAdapter.animateMission moves and fades when a reward is claimed.
     */
    TextView animatorView;
    private View backButton;
    /**
     * Makes the intent's fetched flag apply only to the first resume.
     */
    private boolean firstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onEvent(this, "ActivityTask");
        setContentView(R.layout.module_fee_activity_task);
        taskListView = (ListView) findViewById(R.id.mission_task_list);
        animatorView = (TextView) findViewById(R.id.mission_animator);
        dataStore = LoveApplication.getInstance().getSession();
        Logger.d(TAG, "onCreate");
        backButton = findViewById(R.id.go_back);
        backButton.setOnClickListener(new BackButtonListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d(TAG, "onResume");
        // The cached list is tried only on the first resume, and only when the starter passed
        // fetched=true; every later resume, such as returning from another screen, reloads from
        // the server.
        final boolean isCacheData = firstResume ? getIntent().getBooleanExtra("fetched", false) : false;
        loadTasks(isCacheData);
        firstResume = false;
    }

    private void loadTasks(boolean isCacheData) {
        // Falls back to the network when the session has no mission list, even if fetched was set.
        if (isCacheData && dataStore.missionList != null) {
            showTasks(dataStore.missionList);
        } else {
            Dialog progressDialog = AppHelper.showLoading(this, "加载中", true);
            // The same dialog is passed as the loader's container, and TaskLoader dismisses it
            // when results arrive.
            TaskLoader taskLoader = new TaskLoader(this, progressDialog, progressDialog);
            taskLoader.execute();
        }
    }

    void showTasks(final ArrayList dataList) {
        if (dataList != null && dataList.size() > 0) {
            int datalistTotalSize = dataList.size();
            ArrayList<IndexPersonTask> todoTasks = new ArrayList<IndexPersonTask>();
            ArrayList<IndexPersonTask> exchangeTasks = new ArrayList<IndexPersonTask>();
            ArrayList<IndexPersonTask> doneTasks = new ArrayList<IndexPersonTask>();
            for (int i = 0; i < datalistTotalSize; i++) {
                IndexPersonTask task = (IndexPersonTask) dataList.get(i);
                // Tasks with any rewardStatus other than 0, 1 or 2 are left out of the list.
                switch (task.rewardStatus) {
                    case 0:
                        todoTasks.add(task);
                        break;
                    case 1:
                        exchangeTasks.add(task);
                        break;
                    case 2:
                        doneTasks.add(task);
                        break;
                }
            }
            taskList = new ArrayList<IndexPersonTask>();
            TaskComparator comparator = new TaskComparator(this);
            if (exchangeTasks != null && exchangeTasks.size() > 0) {
                Collections.sort(exchangeTasks, comparator);
                taskList.addAll(exchangeTasks);
            }
            if (todoTasks != null && todoTasks.size() > 0) {
                Collections.sort(todoTasks, comparator);
                taskList.addAll(todoTasks);
            }
            if (doneTasks != null && doneTasks.size() > 0) {
                Collections.sort(doneTasks, comparator);
                taskList.addAll(doneTasks);
            }
        }
        // For a null or empty dataList, taskList is not rebuilt, so the adapter gets the previous
        // list, or null on first load, which getCount treats as zero rows.
        adapter = new TaskAdapter(this, taskList);
        taskListView.setAdapter(adapter);
    }
}
