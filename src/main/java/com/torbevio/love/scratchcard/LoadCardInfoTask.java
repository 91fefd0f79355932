/*
 * Loads the user's scratch card in the background with CardInfoRequest. Then, on the main thread,
 * it passes the result to ScratchCardHelper.showDialog. The info field carries the card between
 * the two steps and stays null when the request yields none, in which case showDialog calls the
 * callback instead of opening a dialog.
 */
package com.torbevio.love.scratchcard;

import android.app.Activity;

import com.torbevio.love.common.util.ContainerAsyncTask;
import com.torbevio.love.data.model.UserProfile;

final class LoadCardInfoTask extends ContainerAsyncTask<Void, Void, Void> {
    final UserProfile user;
    final Activity activity;
    final ScratchCardCallback callback;
    
    ScratchCardInfo info = null;
    
    LoadCardInfoTask(Object container, UserProfile user, Activity activity, ScratchCardCallback callback) {
        super(container);
        this.user = user;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        CardInfoRequest cardInfoRequest = new CardInfoRequest(user);
        info = (ScratchCardInfo) cardInfoRequest.execute();
        return null;
    }
    
    @Override
    protected void onPostExecute(Void result) {
        ScratchCardHelper.showDialog(activity, info, callback);
    }
}
