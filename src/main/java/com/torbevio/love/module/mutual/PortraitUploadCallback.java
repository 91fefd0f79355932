package com.torbevio.love.module.mutual;

import com.torbevio.love.common.util.Logger;
import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.love.api.UploadCallback;
import com.torbevio.love.cache.UserInfoTable;

/**
 * Applies a finished portrait upload to the current user and persists it.
 */
class PortraitUploadCallback implements UploadCallback {

    @Override
    public void onUploadStart() {
    }

    @Override
    public void onUploadDone(String filePath, String photoUrl, String photoId) {
        Logger.debug(ActivityMessageSystemPage.TAG11, "showEditPortrait, photoUrl =  " + photoUrl);
        page.currentUser.portraitUrl = photoUrl;
        // Every ".jpg" in the URL is replaced, e.g. ".../p.jpg" becomes ".../p_icon1.jpg".
        page.currentUser.portraitIcon1Url = photoUrl.replace(".jpg", "_icon1.jpg");
        page.currentUser.portraitIcon2Url = photoUrl.replace(".jpg", "_icon2.jpg");
        page.currentUser.portraitStatus = 0;
        ImageLoaderHelper loaderHelper = new ImageLoaderHelper(page, 160, 160);
        // The same local file is cached under all three URLs, so the icons display without
        // downloading.
        loaderHelper.addFileToDiskCache(page.currentUser.portraitUrl, filePath);
        loaderHelper.addFileToDiskCache(page.currentUser.portraitIcon1Url, filePath);
        loaderHelper.addFileToDiskCache(page.currentUser.portraitIcon2Url, filePath);
        UserInfoTable dao = new UserInfoTable();
        dao.saveUserInfo(page.currentUser);
    }

    PortraitUploadCallback(ActivityMessageSystemPage activitymessagesystempage) {
        page = activitymessagesystempage;
    }

    final ActivityMessageSystemPage page;
}
