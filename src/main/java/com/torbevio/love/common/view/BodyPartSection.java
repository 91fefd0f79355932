/*
 * Sensitive-part step of the fill-in form: it offers the entries from DictEntry.getSensitiveParts
 * to either sex, and its title appears in the empty-selection toast.
 */
package com.torbevio.love.common.view;

import android.app.Activity;

import com.torbevio.love.data.model.DictEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写性感部位
 *
 */
public class BodyPartSection extends FillInInfoSection {

	public BodyPartSection(Activity activity,SubmitCallback callback, int sex, ArrayList allSelectedIds) {
		super(activity, callback, sex, allSelectedIds);
	}

	/**
	 * Left empty, so the question text and progress widgets keep whatever the inflated layout
	 * gives them.
	 */
	@Override
	protected void showQuestion(int sex) {
	}

	@Override
	protected List loadChoices(int sex) {
		return DictEntry.getSensitiveParts();
	}

	@Override
	protected String getTitle() {
		return "性感部位";
	}

}
