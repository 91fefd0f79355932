/*
 * Personality step of the fill-in form: its choices come from DictEntry.getPersonalitiesBySex, so
 * they differ by sex. It shows 85 percent progress and relabels the end button.
 */
package com.torbevio.love.common.view;

import android.app.Activity;

import com.torbevio.love.data.model.DictEntry;
import com.torbevio.love.data.model.ProfileOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写个性特征
 */
public class PersonalitySection extends FillInInfoSection {

    public PersonalitySection(Activity activity, SubmitCallback callback, int sex, ArrayList allSelectedIds) {
        super(activity, callback, sex, allSelectedIds);
    }

    @Override
    protected void showQuestion(int sex) {
        // Only ProfileOptions.FEMALE selects the female wording; every other value uses the male
        // one.
        if (sex == ProfileOptions.FEMALE) {
            questionView.setText("美女觉得自己是个什么样的人呢？");
        } else {
            questionView.setText("帅哥觉得自己是个什么样的人呢？");
        }
        progressBar.setProgress(85);
        progressText.setText("85%");
        // Replaces the end button's layout text with the finish label; the other sections shown
        // leave the button's text as the layout sets it.
        endButton.setText("完 成");
    }

    @Override
    protected List loadChoices(int sex) {
        return DictEntry.getPersonalitiesBySex(sex);
    }

    @Override
    protected String getTitle() {
        return "个性特征";
    }

}
