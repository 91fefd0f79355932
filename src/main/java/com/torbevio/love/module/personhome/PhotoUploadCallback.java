/*
 * Receives upload events from the add-photo popup and puts the new photo at the front of
 * userInfo's list. On completion it seeds the image cache for the full URL and two derived icon
 * URLs, so all three keys map to the local file. It then refreshes the view and moves the gallery
 * to item 0.
 */
package com.torbevio.love.module.personhome;

import com.torbevio.love.api.UploadCallback;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.data.model.AuditItem;

class PhotoUploadCallback implements UploadCallback {
    final PersonPhotoFragment owner;

    PhotoUploadCallback(PersonPhotoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onUploadStart() {
        // Once photoPopup is cleared here, onActivityResult stops forwarding results to the popup.
        owner.photoPopup = null;
    }

    @Override
    public void onUploadDone(String filePath, String photoUrl, String title) {
        Logger.d(PersonPhotoFragment.TAG, "addPhotos, photoUrl =  " + photoUrl);
        Logger.d(PersonPhotoFragment.TAG, "addPhotos, mIndexMine.user_photo_list.size() =  " + owner.userInfo.photoList.size());
        owner.photoPopup = null;
        owner.imageLoader.addFileToDiskCache(photoUrl, filePath);
        // Each key is derived by replacing ".jpg". For example, a/b.jpg gives a/b_icon1.jpg and
        // a/b_icon2.jpg. A URL without ".jpg" maps all three entries to the same key.
        owner.imageLoader.addFileToDiskCache(photoUrl.replace(".jpg", "_icon1.jpg"), filePath);
        owner.imageLoader.addFileToDiskCache(photoUrl.replace(".jpg", "_icon2.jpg"), filePath);

        AuditItem item = new AuditItem();
        item.imageUrl = photoUrl;
        // name holds the _icon1 URL, which getPhotoUrls and the gallery display. imageUrl keeps
        // the full URL.
        item.name = photoUrl.replace(".jpg", "_icon1.jpg");
        item.description = photoUrl.replace(".jpg", "_icon2.jpg");
        item.id = owner.userInfo.userId;
        item.title = title;
        // "0" is not "1", so getView shows audit status text for this new photo on one's own page.
        item.auditState = "0";
        owner.userInfo.photoList.add(0, item);
        // While further pages remain, the last loaded entry is dropped (the next page brings it
        // again) and the total grows by one. Otherwise the total follows the new size.
        if (!owner.userInfo.photoFinished){
            // Example: a list of 20 with more pages to load grows to 21 on insert, drops back to
            // 20 here, and the total goes from 35 to 36.
            owner.userInfo.photoList.remove(owner.userInfo.photoList.size() - 1);
            owner.userInfo.photoTotal++;
        } else {
            owner.userInfo.photoTotal = owner.userInfo.photoList.size();
        }
        owner.refreshView();
        // reloadAndScrollToEnd moves to the old count, so setCurrentItem(0) must come after it to
        // show the new first photo.
        owner.galleryAdapter.reloadAndScrollToEnd();
        owner.gallery.setCurrentItem(0);
    }

}
