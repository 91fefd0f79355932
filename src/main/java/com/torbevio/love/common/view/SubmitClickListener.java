/*
 * End button handler of a FillInInfoSection. With nothing chosen, it shows a toast naming the
 * section's title and stops; otherwise it passes the chosen IDs to the section's callback as a
 * JSON array string.
 */
package com.torbevio.love.common.view;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.Logger;

import org.json.JSONArray;

/**
 * 提交表单
 */
class SubmitClickListener implements View.OnClickListener {

    final FillInInfoSection section;

    SubmitClickListener(final FillInInfoSection section) {
        this.section = section;
    }

    @Override
    public void onClick(View v) {
        if (section.selectedIds.isEmpty()) {
            AppHelper.showToast("请至少选择一项您的" + section.getTitle() + "哦！");
            return;
        }

        Logger.d(FillInInfoSection.TAG, section.selectedIds.toString());
        // Keeps the selection order: integer IDs chosen as 3 and then 7 give the text [3,7].
        JSONArray jsonArray = new JSONArray(section.selectedIds);
        section.callback.onSubmit(jsonArray.toString());
    }
}
