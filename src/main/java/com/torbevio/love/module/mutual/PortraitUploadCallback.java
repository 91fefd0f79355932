/*
 * Receives upload events from the portrait SelectPhotoPopup on the message page. Nothing happens
 * when an upload starts. When it finishes, the local file path and returned URL go to
 * AppHelper.updatePortrait along with a 160 by 160 image loader. page.currentUser must be set,
 * which on that page happens only in the type-6 setup.
 */
package com.torbevio.love.module.mutual;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.love.api.UploadCallback;

class PortraitUploadCallback implements UploadCallback {

    @Override
    public void onUploadStart() {
    }

    @Override
    public void onUploadDone(String filePath, String photoUrl, String photoId) {
        Logger.debug(ActivityMessageSystemPage.TAG, "showEditPortrait, photoUrl =  " + photoUrl);
        // Sets the pending portrait URLs, caches the file under all three and saves the user.
        AppHelper.updatePortrait(page.currentUser, new ImageLoaderHelper(page, 160, 160), filePath, photoUrl);
    }

    PortraitUploadCallback(ActivityMessageSystemPage activitymessagesystempage) {
        page = activitymessagesystempage;
    }

    final ActivityMessageSystemPage page;
}
