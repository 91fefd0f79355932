/*
 * Click handler for a row's pull-back button: it shows the pending label, opens a cancellable
 * loading dialog and runs a PullBackTask for that row's user.
 */
package com.torbevio.love.common.view;

import android.app.Dialog;
import android.view.View;

import com.torbevio.love.R;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.UserInfo;

/**
 * 将用户移出黑名单
 */
class PullBackClickListener implements View.OnClickListener {

    final BlackUserAdapter adapter;
    final BlackUserViewHolder holder;
    final UserInfo item;

    PullBackClickListener(BlackUserAdapter adapter,
                          BlackUserViewHolder holder,
                          UserInfo item){
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        holder.pullBackButton.setText(R.string.doing_pullback);
        Dialog dialog = AppHelper.showLoading(adapter.activity, "解除中", true);
        // The dialog serves both as the task's container and as the dialog the task dismisses when
        // its result arrives.
        PullBackTask task = new PullBackTask(this, dialog, dialog);
        task.execute(new Void[] {});
    }
}
