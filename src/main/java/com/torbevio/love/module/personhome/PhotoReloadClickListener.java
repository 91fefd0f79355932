/*
 * Click handler that shows the activity's picture-selection popup.
 */
package com.torbevio.love.module.personhome;

import android.view.View;

class PhotoReloadClickListener implements View.OnClickListener
{
  final ActivityMinePhoto owner;

  PhotoReloadClickListener(ActivityMinePhoto owner)
  {
    this.owner = owner;
  }

  public void onClick(View view)
  {
    this.owner.showSelectPicPopup();
  }
}
