/*
 * Background fetch for MessagePoller. The count call runs off the main thread; then, on the main
 * thread, the poller's in-flight marker is cleared and handleData runs only for a result of 0.
 */
package com.torbevio.love.message;

import android.os.AsyncTask;

import com.torbevio.love.api.PersonApi;

class FetchTask extends AsyncTask<Void, Void, Integer> {
    final MessagePoller poller;

    FetchTask(MessagePoller poller) {
        this.poller = poller;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return loadPendingCount(params);
    }

    @Override
    protected void onPostExecute(Integer err) {
        onFetched(err);
    }

    protected Integer loadPendingCount(Void... params) {
        return PersonApi.getInstance(poller.owner.context).getInducedMessage();
    }

    protected void onFetched(Integer err){
        poller.fetchTask = null;
        if(err != null && err.intValue() == 0) {
            poller.handleData();
        }
    }
}
