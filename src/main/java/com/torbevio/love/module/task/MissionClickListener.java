/*
 * Click handler for a claimable task row; it keeps the row's position from bind time and forwards
 * the tapped view and that position to TaskAdapter.claimReward.
 */
package com.torbevio.love.module.task;

import android.view.View;

import com.torbevio.love.common.util.Logger;

class MissionClickListener implements View.OnClickListener {
    
    final TaskAdapter adapter;
    final int         position;

    MissionClickListener(TaskAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Logger.d(ActivityTask.TAG, "setMissionEvent onClick");
        adapter.claimReward(v, position);
    }
}
