/*
 * Sends a greeting to the fragment's viewed user off the main thread through
 * IndexMineApi.sendGreeting and reports the outcome on completion. A null result is treated as a
 * network error, and any other value as success.
 */
package com.torbevio.love.module.personhome;

import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;

class GreetingSendTask extends ContainerAsyncTask {
    final GreetingFragment fragment;

    GreetingSendTask(GreetingFragment greetingFragment, Object obj) {
        super(obj);
        this.fragment = greetingFragment;
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        // Casts the argument array to Void[] to reach the typed doRequest; GreetingFragment starts
        // the task with new Void[0].
        return doRequest((Void[]) objArr);
    }

    @Override
    protected void onPostExecute(Object obj) {
        showResult((Integer) obj);
    }

    protected Integer doRequest(Void... voidArr) {
        return IndexMineApi.sendGreeting(this.fragment.indexPerson.userId);
    }

    protected void showResult(Integer num) {
        if (num == null) {
            AppHelper.showNetworkError();
            return;
        }
        AppHelper.showToast("您的招呼已发送");
        switch (num) {
            default:
                break;
        }
    }
}
