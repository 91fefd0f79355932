package com.torbevio.love.module.personhome;

import android.app.DatePickerDialog;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Opens a date picker set to the profile birthday, or to today when none can be read.
 */
class BirthdayClickListener implements View.OnClickListener {
	PersonInfoFragment fragment;

	BirthdayClickListener(PersonInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(fragment.profile.birthday));
		} catch (Exception e) {
			// An empty or unreadable birthday starts the picker at today.
		}
		new DatePickerDialog(fragment.activity, new BirthdayDateSetListener(this),
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH)).show();
	}
}
