/*
 * Writes the bitmap shown in a PhotoFragment into the media store off the UI thread, resolves the
 * saved file's path and reports the outcome with a toast. If either step fails, the task returns
 * null, which the result handler turns into the failure message.
 */
package com.torbevio.love.module.personhome;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;
import com.torbevio.love.common.util.StringUtil;

import java.io.File;

class SavePhotoTask extends ContainerAsyncTask
{
  final PhotoFragment owner;
  final Context context;
  final Dialog progressDialog;

  SavePhotoTask(PhotoFragment owner, Object container, Context context, Dialog progressDialog)
  {
    super(container);
    this.owner = owner;
    this.context = context;
    this.progressDialog = progressDialog;
  }

  protected Object doInBackground(Object[] params)
  {
    return insertToGallery((Void[])params);
  }

  protected void onPostExecute(Object result)
  {
    onSaveResult((String)result);
  }

  protected String insertToGallery(Void[] params)
  {
    // Expects the image view to hold a BitmapDrawable; the loaded check in savePhoto runs before
    // this task is started.
    Bitmap bitmap = ((BitmapDrawable)this.owner.photoView.getDrawable()).getBitmap();
    ContentResolver resolver = this.context.getContentResolver();
    // The title and description are empty. insertImage returns the new item's URI as a string, or
    // null when the insert fails.
    String url = MediaStore.Images.Media.insertImage(resolver, bitmap, "", "");

    if (url == null) {
      return null;
    }

    Uri uri = Uri.parse(url);
    // The content URI is resolved to a file path through the "_data" column.
    String path = this.owner.getRealPath(this.context, uri);
    if (path == null) {
      return null;
    }
    // Asks the media scanner to scan the saved file so the gallery shows it.
    this.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));

    return path;
  }

  protected void onSaveResult(String filePath)
  {
    if (!StringUtil.isEmpty(filePath))
      AppHelper.showToast("图片保存至" + filePath);
    else {
      AppHelper.showToast("保存图片失败，请稍后重试~~");
    }
    // The dialog is dismissed after the toast on both outcomes.
    this.progressDialog.dismiss();
  }
}
