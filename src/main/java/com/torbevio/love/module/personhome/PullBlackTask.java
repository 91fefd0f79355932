/*
 * Sends the block request for the viewed person off the UI thread. On a zero result it adds that
 * person to the local block list and finishes the activity.
 */
package com.torbevio.love.module.personhome;

import android.app.Dialog;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;
import com.torbevio.love.api.IndexMineApi;

class PullBlackTask extends ContainerAsyncTask
{
  final PullBlackClickListener listener;
  final Dialog progressDialog;
  
  PullBlackTask(PullBlackClickListener listener, Object container, Dialog progressDialog)
  {
    super(container);
    this.listener = listener;
    this.progressDialog = progressDialog;
  }
  
  protected Object doInBackground(Object[] params)
  {
    return requestBlock((Void[])params);
  }

  protected void onPostExecute(Object result)
  {
    onBlockResult((Integer)result);
  }

  protected Integer requestBlock(Void[] params)
  {
    return IndexMineApi.sendInteraction(0, listener.popup.owner.indexPerson.userId);
  }

  protected void onBlockResult(Integer result)
  {
    progressDialog.dismiss();

    // Null is reported as a network error, and any nonzero code as a failed block.
    if (result == null)
      AppHelper.showNetworkError();
    else
      switch (result)
      {
        case 0:
          AppHelper.showToast("拉黑成功！");
          // The contains check keeps the person from being added to the block list twice.
          if (!listener.popup.owner.userInfo.blackList.contains(listener.popup.owner.indexPerson))
              listener.popup.owner.userInfo.blackList.add(listener.popup.owner.indexPerson);
          listener.popup.owner.activity.finish();
          break;
        default:
          AppHelper.showToast("拉黑失败，请稍后再试 ！");
      }
  }
}
