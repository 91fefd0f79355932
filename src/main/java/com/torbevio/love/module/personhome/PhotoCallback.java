/*
 * Handles a finished photo upload by caching the local file under the full-image URL and both icon
 * URLs. It then prepends an unaudited item for the upload to the user's photo list and shows it as
 * the first pager page.
 */
package com.torbevio.love.module.personhome;

import com.torbevio.love.common.util.Logger;
import com.torbevio.love.api.UploadCallback;
import com.torbevio.love.data.model.AuditItem;

class PhotoCallback implements UploadCallback
{
  final ActivityMinePhoto owner;

  PhotoCallback(ActivityMinePhoto owner)
  {
    this.owner = owner;
  }

  @Override
  public void onUploadDone(String fileName, String photoUrl, String isPrivateVisible)
  {
    Logger.d(ActivityMinePhoto.TAG, "addPhotos, photoUrl =  " + photoUrl);
    owner.selectPicPopup = null;

    owner.thumbLoader.addFileToDiskCache(photoUrl, fileName);

    // String.replace changes every ".jpg", so "a.jpg" maps to "a_icon1.jpg"; the same local file
    // is stored under each key.
    owner.thumbLoader.addFileToDiskCache(photoUrl.replace(".jpg", "_icon1.jpg"), fileName);

    owner.thumbLoader.addFileToDiskCache(photoUrl.replace(".jpg", "_icon2.jpg"), fileName);

    AuditItem item = new AuditItem();
    item.imageUrl = photoUrl;
    item.name = photoUrl.replace(".jpg", "_icon1.jpg");
    item.description = photoUrl.replace(".jpg", "_icon2.jpg");
    item.id = owner.loginUser.userId;
    item.title = isPrivateVisible;
    // The new item goes to index 0 with auditState "0". The count is bumped before the thumbnails
    // are rebuilt and the pager is reset to that first page.
    item.auditState = "0";

    owner.userInfo.photoList.add(0, item);
    owner.userInfo.photoTotal += 1;
    owner.reloadThumbs();

    owner.adapter.resetToPosition(0);
  }

  @Override
  public void onUploadStart()
  {
  }
}
