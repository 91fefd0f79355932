/*
 * Praise handler that acts only when viewing another user's photos. If the current photo's visible
 * flag is set, it calls startLoadPhotos; otherwise it shows an already-liked toast.
 */
package com.torbevio.love.module.personhome;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.Logger;

class PhotoPraiseClickListener implements View.OnClickListener
{
  final ActivityMinePhoto owner;

  PhotoPraiseClickListener(ActivityMinePhoto owner)
  {
    this.owner = owner;
  }

  public void onClick(View view)
  {
    Logger.d(ActivityMinePhoto.TAG, "praise_en==" + this.owner.photoInfo.visible);

    if (this.owner.userId != this.owner.loginUser.userId)
      if (this.owner.photoInfo.visible)
        this.owner.startLoadPhotos();
      else
        AppHelper.showToast("已点过赞了哦~~");
  }
}
