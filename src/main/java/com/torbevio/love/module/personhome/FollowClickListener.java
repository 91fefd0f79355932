package com.torbevio.love.module.personhome;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;

/**
 * Toggles following the target user; the button stays disabled until the task ends.
 */
class FollowClickListener implements View.OnClickListener {

    final CenterShowFragment fragment;

    FollowClickListener(CenterShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        v.setEnabled(false);
        // status 1 means not followed yet, so a follow is sent; any other value sends an
        // unfollow.
        if (fragment.indexPerson.status == 1) {
            AppHelper.showToast("关注" + fragment.indexPerson.nickname + "中...");
            new FollowTask(this, this, v).execute(new Void[0]);
        } else {
            AppHelper.showToast("取消关注" + fragment.indexPerson.nickname + "中...");
            new CancelFollowTask(this, this, v).execute(new Void[0]);
        }
    }
}
