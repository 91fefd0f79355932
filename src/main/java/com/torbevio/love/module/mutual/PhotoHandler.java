/*
 * Applies the result of a photo upload on the handler's thread. Message what 1 carries the
 * uploaded URL and its id in the data bundle, under the keys PhotoUploadCallback writes. Those
 * values become an AuditItem appended to the current user's photo list. The whole list is then
 * written to UserPrefs as JSON. Any other what value is ignored.
 */
package com.torbevio.love.module.mutual;

import android.os.Handler;
import android.os.Message;

import com.torbevio.love.cache.UserPrefs;
import com.torbevio.love.data.model.AuditItem;

import org.json.JSONArray;

class PhotoHandler extends Handler {

    final ActivityMessageSystemPage page;

    PhotoHandler(ActivityMessageSystemPage page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // an uploaded photo is added to the user's photo list and persisted
                String photoUrl = msg.getData().getString("photoUrl");
                // The photoUrl and id keys must match the ones the upload callback puts in the
                // bundle.
                String photo_id = msg.getData().getString("id");
                AuditItem photoInfo = new AuditItem();
                photoInfo.imageUrl = photoUrl;
                // Icon URLs are derived by replacing ".jpg", so "a.jpg" gives "a_icon1.jpg" and
                // "a_icon2.jpg". Every ".jpg" in the URL is replaced, and a URL without one is
                // kept as is.
                photoInfo.name = photoUrl.replace(".jpg", "_icon1.jpg");
                photoInfo.description = photoUrl.replace(".jpg", "_icon2.jpg");
                // Here id holds the owner's user id and title holds the photo id;
                // ViewCommentClickListener compares this id with the login user.
                photoInfo.id = page.currentUser.userId;
                photoInfo.title = photo_id;
                // New uploads start with auditState "0", which ViewCommentClickListener treats as
                // not yet approved for comments.
                photoInfo.auditState = "0";
                page.currentUser.photoList.add(photoInfo);
                // The full list is serialized again on each upload, so the stored copy always
                // matches the in-memory list after this call.
                UserPrefs.putString("user_photo_list",
                        new JSONArray(page.currentUser.photoList).toString());
                break;
            default:
        }
    }
}
