/*
 * Upload callback for a shown photo. When the upload finishes, it caches the local file under the
 * returned URL and its two icon variants, then adds an AuditItem for the photo to
 * userInfo.photoList. Unlike HeaderUploadCallback, it does not save the profile through
 * UserInfoTable.
 */
package com.torbevio.love.module.help;

import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.love.api.UploadCallback;
import com.torbevio.love.data.model.AuditItem;

class PhotoUploadCallback implements UploadCallback {
    final ActivityInfo activity;

    PhotoUploadCallback(ActivityInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadStart() {
    }

    @Override
    public void onUploadDone(String file, String result, String pick) {
        ImageLoaderHelper avatarLoader = new ImageLoaderHelper(activity,
                160, 160);
        avatarLoader.addFileToDiskCache(result, file);
        avatarLoader.addFileToDiskCache(result.replace(".jpg", "_icon1.jpg"), file);
        avatarLoader.addFileToDiskCache(result.replace(".jpg", "_icon2.jpg"), file);

        //增加一个photo
        AuditItem item = new AuditItem();
        item.imageUrl = result;
        // The icon URLs go in the name and description fields; for "p/a.jpg" these hold
        // "p/a_icon1.jpg" and "p/a_icon2.jpg".
        item.name = result.replace(".jpg", "_icon1.jpg");
        item.description = result.replace(".jpg", "_icon2.jpg");
        item.id = activity.userInfo.userId;
        item.title = pick;
        item.auditState = "0";
        // Inserting at index 0 puts the newest photo first in the list.
        activity.userInfo.photoList.add(0, item);
    }
}
