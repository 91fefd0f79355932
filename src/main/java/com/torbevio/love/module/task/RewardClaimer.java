/*
 * Claims one task's reward off the main thread and updates the tapped row with the result. A null
 * result is a failure: a toast is shown and the row is re-enabled and re-selected so it can be
 * tapped again. Otherwise the value becomes the gold amount in IndexMineApi and the reward
 * animation plays. The row is then drawn as claimed, and the task is marked rewardStatus 2 so
 * later getView calls keep it claimed.
 */
package com.torbevio.love.module.task;

import android.content.res.Resources;
import android.view.View;

import com.torbevio.love.R;
import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.api.PersonApi;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;
import com.torbevio.love.data.model.IndexPersonTask;

class RewardClaimer extends ContainerAsyncTask<Void, Void, Integer> {
    
    final TaskAdapter   adapter;
    final TaskViewHolder holder;
    final int           position;
    final View          view;

    RewardClaimer(TaskAdapter adapter, Object container,
            TaskViewHolder holder, View view, int position) {
        super(container);
        
        this.adapter = adapter;
        this.holder = holder;
        this.view = view;
        this.position = position;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return requestReward();
    }

    @Override
    protected void onPostExecute(Integer result) {
        onRewardClaimed(result);
    }
    
    protected Integer requestReward(Void... params) {
        // holder.itemId was set from the task's missionId in TaskAdapter.getView.
        return PersonApi.getInstance(adapter.task).getTaskReward(holder.itemId);
    }
    
    protected void onRewardClaimed(Integer result) {
        CharSequence title = holder.title.getText();
        
        if (result == null) {
            AppHelper.showToast("领取" + title + "失败，请重新尝试！");
            view.setSelected(true);
            view.setEnabled(true);
        } else {
            // The returned value is assigned to gold as is, not added to it.
            IndexMineApi.getIndexMine().gold = result;
            
            adapter.animateMission(view);
            
            Resources resources = adapter.task.getBaseContext().getResources();
            // Views are updated in place instead of refreshing the adapter, matching getView's
            // status 2 styling.
            holder.status.setText("[已领取]");
            holder.status.setTextColor(resources
                    .getColorStateList(R.color.hui3));
            holder.icon.setImageResource(R.drawable.mission_point_gray);
            holder.reward.setTextColor(resources
                    .getColorStateList(R.color.hui3));
            
            //修改领取状态
            adapter.getTask(position).rewardStatus = 2;
            ((IndexPersonTask) adapter.task.taskList
                    .get(position)).rewardStatus = 2;
        }
    }
}
