/*
 * Fetches the feedback list off the UI thread through IndexMineApi.getFeedbackList and, back on
 * the UI thread, shows a network error on null or redraws the feedback adapter.
 */
package com.torbevio.love.common.view;

import java.util.ArrayList;

import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.ContainerAsyncTask;
import com.torbevio.love.common.util.Logger;

/**
 * 加载反馈问题列表
 */
class LoadCategoryTask extends ContainerAsyncTask {
    final ActivityFeedback activity;
    LoadCategoryTask(ActivityFeedback feedback, Object container) {
        super(container);
        activity = feedback;
    }


    @Override
    protected Object doInBackground(Object[] objects) {
        // The array is cast to Void[] and then ignored by loadCategories.
        return loadCategories((Void[])objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        // The background result is cast to ArrayList before the null check in onCategoriesLoaded.
        onCategoriesLoaded((ArrayList) o);
    }

    protected ArrayList loadCategories(Void... voids) {
        return IndexMineApi.getFeedbackList();
    }

    protected void onCategoriesLoaded(ArrayList result) {
        // The returned list is used only for this null check; the adapter reads
        // activity.userInfo.feedbackList.
        if (null == result) AppHelper.showNetworkError();
        else {
            Logger.d("MSG_CATEGORY_UPDATE", "true");
            // Redraws from userInfo.feedbackList.
            activity.feedbackAdapter.notifyDataSetChanged();
        }
    }
}
