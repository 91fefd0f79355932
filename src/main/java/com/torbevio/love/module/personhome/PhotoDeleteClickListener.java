package com.torbevio.love.module.personhome;

import android.app.Dialog;
import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.data.model.AuditItem;

class PhotoDeleteClickListener implements View.OnClickListener
{
  final ActivityMinePhoto owner;

  PhotoDeleteClickListener(ActivityMinePhoto owner)
  {
    this.owner = owner;
  }

  public void onClick(View view)
  {
    Logger.d(ActivityMinePhoto.TAG, "mLayout_delete_photo==" + this.owner.position);
    Dialog dialog = AppHelper.showLoading(this.owner, "删除中", true);
    // The id is parsed from the title of the current photo in userInfo's photo list. A
    // non-numeric title throws NumberFormatException after the loading dialog is already showing.
    int photoId = Integer.parseInt(((AuditItem)this.owner.userInfo.photoList
      .get(this.owner.position)).title);

    new DeletePhotoTask(this, dialog, photoId, dialog).execute(new Void[0]);
  }
}
