/*
 * One-shot AsyncTask that sends a message request through PersonApi on a background thread, using
 * the application instance as its context. ClientManager.sendRequest passes its msgId, senderId,
 * page, count and version arguments in that order as token, type, page, pageSize and content. The
 * Integer reply reaches onResult on the main thread, where nothing is done with it.
 */
package com.torbevio.love.client;

import android.os.AsyncTask;

import com.torbevio.love.LoveApplication;
import com.torbevio.love.api.PersonApi;

final class RequestTask extends AsyncTask<Void, Void, Integer> {

    final String token;
    final int type;
    final int page;
    final int pageSize;
    final String content;

    @Override
    protected Integer doInBackground(Void... params) {
        return doRequest(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        onResult(result);
    }

    protected Integer doRequest(Void... params) {
        return PersonApi.getInstance(LoveApplication.getInstance()).sendMessageInfo(token, type, page, pageSize, content);
    }

    protected void onResult(Integer result) {
    }

    RequestTask(String token, int type, int page, int pageSize, String content) {
        super();
        this.token = token;
        this.type = type;
        this.page = page;
        this.pageSize = pageSize;
        this.content = content;
    }
}
