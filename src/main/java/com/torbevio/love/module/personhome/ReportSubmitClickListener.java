/*
 * Report-button handler that shows a loading dialog on the owning activity, starts ReportTask and
 * closes the popup right away. The task later dismisses the dialog.
 */
package com.torbevio.love.module.personhome;

import android.app.Dialog;
import android.view.View;

import com.torbevio.love.common.util.AppHelper;

class ReportSubmitClickListener implements View.OnClickListener
{
  final PullBlackPopup popup;
  final TitleFragment owner;

  ReportSubmitClickListener(PullBlackPopup popup, TitleFragment owner)
  {
    this.popup = popup;
    this.owner = owner;
  }

  public void onClick(View view)
  {
    Dialog progressDialog = AppHelper.showLoading(popup.owner.activity, "提交中", 
      true);

    new ReportTask(this, progressDialog, progressDialog).execute(new Void[0]);
    
    popup.dismiss();
  }
}
