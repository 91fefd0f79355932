/*
 * Reports the viewed person off the UI thread. A zero result counts as block-and-report success:
 * the person is added to the local block list once and the activity finishes.
 */
package com.torbevio.love.module.personhome;

import android.app.Dialog;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;
import com.torbevio.love.api.IndexMineApi;

class ReportTask extends ContainerAsyncTask
{
  final ReportSubmitClickListener listener;
  final Dialog progressDialog;

  ReportTask(ReportSubmitClickListener listener, Object container, Dialog progressDialog)
  {
    super(container);
    this.listener = listener;
    this.progressDialog = progressDialog;
  }

  protected Object doInBackground(Object[] params)
  {
    return requestReport((Void[])params);
  }

  protected void onPostExecute(Object result)
  {
    onReportResult((Integer)result);
  }

  protected Integer requestReport(Void[] params)
  {
    return IndexMineApi.reportUser(listener.popup.owner.indexPerson.userId);
  }

  protected void onReportResult(Integer result)
  {
    progressDialog.dismiss();

    // The dialog is closed first. After that, null means a network error and any nonzero code
    // brings a failure toast.
    if (result == null)
      AppHelper.showNetworkError();
    else
      switch (result)
      {
        case 0:
          AppHelper.showToast("拉黑并举报成功！");
          // Duplicates are avoided by the contains check before the add.
          if (!listener.popup.owner.userInfo.blackList.contains(listener.popup.owner.indexPerson))
              listener.popup.owner.userInfo.blackList.add(listener.popup.owner.indexPerson);
          listener.popup.owner.activity.finish();
          
          break;
        default:
          AppHelper.showToast("拉黑并举报失败，请稍后再试 ！");
      }
  }
}
