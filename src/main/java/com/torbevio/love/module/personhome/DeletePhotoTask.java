/*
 * Deletes a photo on the server off the UI thread, then updates the photo activity on success. On
 * success it changes the photo list, the count, the pager and the counter label in place. The
 * listener gives access to the owning activity, whose userInfo, pager, thumbUrls and position
 * fields are edited directly.
 */
package com.torbevio.love.module.personhome;

import android.app.Dialog;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.api.IndexMineApi;

class DeletePhotoTask extends ContainerAsyncTask
{
  final PhotoDeleteClickListener listener;
  final int photoIndex;
  final Dialog progressDialog;

  DeletePhotoTask(PhotoDeleteClickListener listener, Object container, int photoIndex, Dialog progressDialog)
  {
    super(container);
    this.listener = listener;
    this.photoIndex = photoIndex;
    this.progressDialog = progressDialog;
  }

  protected Object doInBackground(Object[] params)
  {
    // The cast holds because the task is started with execute(new Void[0]).
    return requestDelete((Void[])params);
  }

  protected void onPostExecute(Object result)
  {
    onDeleteResult((Integer)result);
  }

  protected Integer requestDelete(Void[] params)
  {
    // photoIndex carries the numeric id that the click listener parsed from the current photo's
    // title.
    return IndexMineApi.deleteUserPhotos(this.photoIndex);
  }

  protected void onDeleteResult(Integer result)
  {
    // The dialog is closed before any branch, so it also goes away on failure.
    this.progressDialog.dismiss();

    // A null result counts as a network error, and any nonzero code as a failed delete.
    if (result == null)
      AppHelper.showNetworkError();
    else if (result.intValue() != 0)
      AppHelper.showToast("删除图片失败，请重新尝试！");
    else {
      AppHelper.showToast("删除图片成功！");
      this.listener.owner.userInfo.photoList.remove(this.listener.owner.position);
      int pagerIndex = this.listener.owner.pager.getCurrentItem();
      this.listener.owner.userInfo.photoTotal = (this.listener.owner.userInfo.photoTotal - 1);
      // thumbUrls still has the old count here, so this catches deleting the last page. With 5
      // thumbs and page 4 showing, the pager moves to page 3. photoTotal drops from 5 to 4, so the
      // label reads 4/4.
      if (pagerIndex == this.listener.owner.thumbUrls.size() - 1) {
        this.listener.owner.pager.setCurrentItem(pagerIndex - 1);
        this.listener.owner.position = (pagerIndex - 1);
      }
      
      Logger.d("mIndexPerson.photo_num", this.listener.owner.userInfo.photoTotal + "");
      // Thumbnails are rebuilt after the count and position are settled; the label then shows
      // position+1 over photoTotal.
      this.listener.owner.reloadThumbs();
      this.listener.owner.imageNumView.setText(
    		  String.format("%d/%d", this.listener.owner.position + 1, 
      this.listener.owner.userInfo.photoTotal));
    }
  }
}
