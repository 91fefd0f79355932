/*
 * Runs when a photo upload on the message system page finishes. The local file is put into the
 * disk cache under the uploaded URL and its two icon URLs. The URL and id are then posted to the
 * page's handler as message what 1, under the bundle keys PhotoHandler reads. That handler adds
 * the photo to the user's list.
 */
package com.torbevio.love.module.mutual;

import android.os.Bundle;
import android.os.Message;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.love.api.UploadCallback;

class PhotoUploadCallback implements UploadCallback {

    final ActivityMessageSystemPage page;

    PhotoUploadCallback(ActivityMessageSystemPage page) {
        this.page = page;
    }

    @Override
    public void onUploadStart() {
        //do nothing
    }

    @Override
    public void onUploadDone(String local, String url, String id) {
        Logger.debug(ActivityMessageSystemPage.TAG, "addPhotos, photoUrl =  " + url);
        ImageLoaderHelper mLoader = new ImageLoaderHelper(page);
        // The first cache-mode argument comes from AppHelper.getProfileValueTwo and the second is
        // fixed at 2.
        mLoader.setCacheMode(AppHelper.getProfileValueTwo(), 2);
        // The same local file is cached under all three URLs, so later lookups of the full image
        // or either icon variant can find it without downloading.
        mLoader.addFileToDiskCache(url, local);
        mLoader.addFileToDiskCache(url.replace(".jpg", "_icon1.jpg"), local);
        mLoader.addFileToDiskCache(url.replace(".jpg", "_icon2.jpg"), local);
        Message msg = new Message();
        msg.what = 1;
        Bundle data = new Bundle();
        data.putString("photoUrl", url);
        data.putString("id", id);
        msg.setData(data);
        // Posting through the handler moves the list update onto the handler's thread instead of
        // the upload callback's thread.
        page.handler.sendMessage(msg);
    }
}
