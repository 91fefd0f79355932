/*
 * Handles the "晒靓照" header button. Users with a photo get the photo popup, and users without one
 * get a dialog asking for a portrait first.
 */
package com.torbevio.love.module.mutual;

import android.view.View;

class PhotoPopupClickListener implements android.view.View.OnClickListener {

    @Override
    public void onClick(View view) {
        if (page.currentUser.hasPhoto())
            page.showPhotoPopup();
        else
            page.showNoPortraitDialog();
    }

    PhotoPopupClickListener(ActivityMessageSystemPage activitymessagesystempage) {
        page = activitymessagesystempage;
    }

    final ActivityMessageSystemPage page;
}
