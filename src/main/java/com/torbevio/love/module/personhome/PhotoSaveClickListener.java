/*
 * Save handler that looks up the fragment for the current pager position and asks it to save its
 * photo, passing the activity's loaded flag. Nothing happens if the adapter holds no fragment at
 * that position.
 */
package com.torbevio.love.module.personhome;

import android.view.View;

import com.torbevio.love.common.util.Logger;

class PhotoSaveClickListener implements View.OnClickListener
{
  final ActivityMinePhoto owner;

  PhotoSaveClickListener(ActivityMinePhoto owner)
  {
    this.owner = owner;
  }

  public void onClick(View view)
  {
    Logger.d(ActivityMinePhoto.TAG, "mLayout_save_photo_position==" + this.owner.position);
    PhotoFragment fragment = this.owner.adapter.getFragmentAt(this.owner.position);
    if (fragment != null) {
      fragment.savePhoto(this.owner, this.owner.loaded);
    }
  }
}
