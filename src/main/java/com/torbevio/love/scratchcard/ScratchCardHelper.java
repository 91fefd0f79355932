/*
 * Entry point of the scratch card flow. loadAndShow starts a LoadCardInfoTask, which later calls
 * showDialog with the loaded card. showDialog opens the dialog only for a non-null card and
 * otherwise ends the flow at once through the callback, so the caller hears back either way.
 */
package com.torbevio.love.scratchcard;

import android.app.Activity;
import android.content.Context;

import com.torbevio.love.R;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.data.model.UserProfile;

public class ScratchCardHelper {
	public static final String TAG = ScratchCardHelper.class.getSimpleName();

	public static void loadAndShow(Activity activity, UserProfile user,
			ScratchCardCallback callback) {
		new LoadCardInfoTask(activity, user, activity, callback).execute();
	}

	public static void showDialog(Context context,
			ScratchCardInfo scratchCardInfo, ScratchCardCallback callback) {
		Logger.d(TAG, "showDialog, scratchCardInfo = " + scratchCardInfo);
		if (scratchCardInfo == null) {
			callback.onDone();
			return;
		}
		ScratchCardDialog scratchCardDialog = new ScratchCardDialog(context,
				R.style.dialognotitlebackgroundtransparent, scratchCardInfo,
				callback);
		scratchCardDialog.show();
	}
}
