/*
 * Load callback that, once loading finishes, closes the progress dialog and then finishes the
 * person-home activity, dismissing the dialog before the activity goes away.
 */
package com.torbevio.love.module.personhome;

import android.app.Dialog;

import com.torbevio.love.data.model.LoadCallback;

class ExitCallback implements LoadCallback
{
  final ActivityPersonHome home;
  final Dialog progressDialog;

  ExitCallback(ActivityPersonHome home, Dialog progressDialog)
  {
    this.home = home;
    this.progressDialog = progressDialog;
  }

  @Override
  public void onLoaded()
  {
    this.progressDialog.dismiss();
    this.home.finish();
  }
}
