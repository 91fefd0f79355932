/*
 * Interest step of the fill-in form: it offers DictEntry.getInterests to both sexes, words the
 * question by sex, and shows 70 percent progress.
 */
package com.torbevio.love.common.view;

import android.app.Activity;

import com.torbevio.love.data.model.DictEntry;
import com.torbevio.love.data.model.ProfileOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写兴趣
 */
public class InterestSection extends FillInInfoSection {

    public InterestSection(Activity activity, SubmitCallback callback, int sex, ArrayList allSelectedIds) {
        super(activity, callback, sex, allSelectedIds);
    }

    @Override
    protected void showQuestion(int sex) {
        // Only ProfileOptions.FEMALE gets the female wording; every other sex value gets the male
        // one.
        if (sex == ProfileOptions.FEMALE) {
            questionView.setText("美女平时都喜欢做些什么有趣的事情呢？");
        } else {
            questionView.setText("帅哥平时都喜欢做些什么有趣的事情呢？");
        }
        // The progress bar and its label are set together so both show the same 70.
        progressBar.setProgress(70);
        progressText.setText("70%");
    }

    @Override
    protected List loadChoices(int sex) {
        return DictEntry.getInterests();
    }

    @Override
    protected String getTitle() {
        return "兴趣爱好";
    }

}
