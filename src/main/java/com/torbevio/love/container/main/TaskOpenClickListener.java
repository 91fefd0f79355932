/*
 * Opens the task screen with an explicit intent built from the message tab's activity at click
 * time and started through the fragment, which must be attached for the start to succeed.
 */
package com.torbevio.love.container.main;

import android.content.Intent;
import android.view.View;

import com.torbevio.love.module.task.ActivityTask;

class TaskOpenClickListener implements View.OnClickListener {
    final MessageTabFragment owner;

    TaskOpenClickListener(final MessageTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), ActivityTask.class);
        owner.startActivity(intent);
    }
}
