/*
 * Click handler for the popup's cancel button; it only closes the popup.
 */
package com.torbevio.love.module.personhome;

import android.view.View;

class CancelClickListener implements View.OnClickListener
{
  final PullBlackPopup popup;
  final TitleFragment owner;
  
  
  CancelClickListener(PullBlackPopup popup, TitleFragment owner)
  {
    this.popup = popup;
    this.owner = owner;
  }

  public void onClick(View view)
  {
    popup.dismiss();
  }
}
