/*
 * Handles a tap on a choice chip of a FillInInfoSection. A grid chip (remove false) is copied into
 * the chosen row, up to four. A chosen copy (remove true) is removed, and its original chip is
 * shown again. Choosing the fourth item submits the IDs at once.
 */
package com.torbevio.love.common.view;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.data.model.DictEntry;

import org.json.JSONArray;

/**
 * 选中/取消选中某个特征
 */
class ChoiceClickListener implements View.OnClickListener {

    final FillInInfoSection section;
    private boolean remove;
    private DictEntry Tag;

    public ChoiceClickListener(FillInInfoSection section, DictEntry Tag, boolean remove) {
        this.section = section;
        this.remove = false;
        this.Tag = Tag;
        this.remove = remove;
    }

    @Override
    public void onClick(View v) {
        Logger.info(FillInInfoSection.TAG, "name="+Tag.name+",obj="+v.toString());
        // 是否选中
        if (!remove) {
            // Caps the chosen row at four: with four already there, the tap only shows a toast and
            // changes nothing.
            if (section.choicedLayout.getChildCount() >= 4) {
                AppHelper.showToast("最多只可以选择4项哦！");
                Logger.d(FillInInfoSection.TAG, "mViewInfoChoiced.getChildCount() = " + section.choicedLayout.getChildCount());
                return;
            }

            section.selectedIds.add(Tag.id);
            section.addChoiceView(v, Tag);

            // Auto-submit: with three chosen, tapping a fourth adds it, the count becomes 4, and
            // the IDs go to the callback as a JSON array string without the end button being
            // pressed.
            if (section.choicedLayout.getChildCount() == 4) {
                JSONArray jsonArray = new JSONArray(section.selectedIds);
                section.callback.onSubmit(jsonArray.toString());
            }
        } else {
            // The Object cast forces ArrayList.remove(Object), so the ID is removed by value
            // rather than taken as a position.
            section.selectedIds.remove((Object) Tag.id);
            section.choicedLayout.removeView(v);

            // 去掉原来布局中填充上的透明文本框
            View original = (View) v.getTag();
            original.setVisibility(View.VISIBLE);
        }
    }
}
