/*
 * Opens the comment page for the photo shown in ActivityMinePhoto, unless that photo belongs to
 * the login user and is still in audit state "0", in which case a toast is shown. The comment page
 * gets the photo position and owner id as extras.
 */
package com.torbevio.love.module.personhome;

import android.content.Intent;
import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.view.ActivityPhotoComment;
import com.torbevio.love.data.model.AuditItem;

class ViewCommentClickListener implements View.OnClickListener {

    final ActivityMinePhoto page;

    ViewCommentClickListener(ActivityMinePhoto page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // The owner check uses page.photoInfo, while the audit state comes from photoList at
        // page.position; a newly uploaded own photo with state "0" gets the toast.
        if (page.photoInfo.id == page.loginUser.userId
                && "0".equals(((AuditItem) page.userInfo.photoList.get(page.position)).auditState)) {
            // The toast says photos not yet reviewed cannot be commented on.
            AppHelper.showToast("图片未审核不能评论哦~~");
        } else {
            Intent intent = new Intent(page, ActivityPhotoComment.class);
            // The comment page gets the same "position" and "user_id" extra keys this activity
            // reads in its own onCreate.
            intent.putExtra("position", page.position);
            intent.putExtra("user_id", page.userId);
            page.startActivity(intent);
        }
    }
}
