/*
 * Block-button handler that shows a loading dialog on the owning activity, starts PullBlackTask
 * and closes the popup at once.
 */
package com.torbevio.love.module.personhome;

import android.app.Dialog;
import android.view.View;

import com.torbevio.love.common.util.AppHelper;

class PullBlackClickListener implements View.OnClickListener
{
  final PullBlackPopup popup;
  final TitleFragment owner;

  PullBlackClickListener(PullBlackPopup popup, TitleFragment owner)
  {
    this.popup = popup;
    this.owner = owner;
  }

  public void onClick(View view)
  {
    Dialog progressDialog = AppHelper.showLoading(popup.owner.activity, "提交中", 
      true);
    
    // The dialog stays up until the task's result handler dismisses it.
    new PullBlackTask(this, progressDialog, progressDialog).execute(new Void[0]);

    
    popup.dismiss();
  }
}
