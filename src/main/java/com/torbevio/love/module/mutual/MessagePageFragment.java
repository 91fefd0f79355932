package com.torbevio.love.module.mutual;

import android.app.Activity;
import android.os.Bundle;

import com.torbevio.common.PageFragment;
import com.torbevio.love.container.main.EditModeController;

/**
 * A page of the message tab: its list is refreshed whenever the page comes back, and in delete
 * mode a tapped row deletes its messages instead of opening them.
 */
public abstract class MessagePageFragment extends PageFragment {
    Activity activity;
    public boolean deleteMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    protected void onPageResumed() {
        refreshPage();
    }

    @Override
    protected void onPageSelected() {
        refreshPage();
    }

    public void toggleDeleteMode(EditModeController controller) {
        deleteMode = !deleteMode;
        if (deleteMode) {
            controller.showCancelLabel();
        } else {
            controller.showDeleteLabel();
        }
    }

    abstract void refreshPage();
}
