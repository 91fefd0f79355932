/*
 * Click handler that opens the gift screen for the photo owner, using the activity's userId and
 * the nickname in its userInfo.
 */
package com.torbevio.love.module.personhome;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;

class PhotoGiftClickListener implements View.OnClickListener
{
  final ActivityMinePhoto owner;

  PhotoGiftClickListener(ActivityMinePhoto owner)
  {
    this.owner = owner;
  }

  public void onClick(View view)
  {
    AppHelper.openPersonGift(this.owner, this.owner.userId, 
      this.owner.userInfo.nickname);
  }
}
