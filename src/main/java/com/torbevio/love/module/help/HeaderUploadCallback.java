/*
 * Upload callback for a new profile header. When the upload finishes, it stores the returned URL
 * and two icon URLs derived from it in the activity's userInfo. It then fills the image disk cache
 * with the local file under all three URLs and saves the profile through UserInfoTable.
 */
package com.torbevio.love.module.help;

import com.torbevio.love.api.UploadCallback;
import com.torbevio.love.cache.UserInfoTable;
import com.torbevio.love.api.ImageLoaderHelper;

class HeaderUploadCallback implements UploadCallback {
    final ActivityInfo activity;

    HeaderUploadCallback(ActivityInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadStart() {
    }

    @Override
    public void onUploadDone(String file, String result, String pick) {
        activity.userInfo.preHeadUrlH = result;
        // A result "p/a.jpg" gives "p/a_icon1.jpg" and "p/a_icon2.jpg"; a result without ".jpg" is
        // reused unchanged for all three.
        activity.userInfo.preHeadUrlM = result.replace(".jpg", "_icon1.jpg");
        activity.userInfo.preHeadUrl = result.replace(".jpg", "_icon2.jpg");
        activity.userInfo.headStatus = 0;

        ImageLoaderHelper avatarLoader = new ImageLoaderHelper(activity,
                160, 160);
        avatarLoader.addFileToDiskCache(activity.userInfo.preHeadUrlH, file);
        avatarLoader.addFileToDiskCache(activity.userInfo.preHeadUrlM, file);
        avatarLoader.addFileToDiskCache(activity.userInfo.preHeadUrl, file);

        UserInfoTable infoTable = new UserInfoTable();
        infoTable.saveUserInfo(activity.userInfo);
    }
}
