/*
 * Click handler that closes the photo screen by finishing its activity.
 */
package com.torbevio.love.module.personhome;

import android.view.View;

class PhotoCloseClickListener implements View.OnClickListener
{
  final ActivityMinePhoto owner;

  PhotoCloseClickListener(ActivityMinePhoto owner)
  {
    this.owner = owner;
  }

  public void onClick(View view)
  {
    this.owner.finish();
  }
}
