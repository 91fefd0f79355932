/*
 * Builds a search condition for the match search screen. On creation the activity reads the
 * session profile and pre-fills a SearchCondition and the value labels from the profile's mate
 * preferences. It then wires each value label to a click listener in this package. Each click
 * listener opens a list dialog, and its choice listener writes the picked code into the one shared
 * condition object and updates the matching label. The ok button hands that condition to the
 * search result screen, and the back button closes the screen.
 */
package com.torbevio.love.module.search;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.R;
import com.torbevio.love.common.view.ActivityBase;
import com.torbevio.love.data.model.DictEntry;
import com.torbevio.love.data.model.ProfileOptions;
import com.torbevio.love.data.model.SearchCondition;
import com.torbevio.love.data.model.UserProfile;

public class ActivitySearchField extends ActivityBase {

	private final static String TAG = ActivitySearchField.class
			.getSimpleName();
	private UserProfile profile;
	/**
	 * Package-private, so the listener classes in this package set the text of these labels
	 * directly.
	 */
	TextView sexText, ageText, areaText, heightText, salaryText, educationText,
			professionText, constellationText, bloodText, hasPhotoText;
	/**
	 * Shared search state: refreshValues seeds it, each choice listener overwrites one or two of
	 * its fields, and SearchClickListener sends it to the result screen.
	 */
	SearchCondition condition = new SearchCondition();
	private View goBackButton, okButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.module_search_activity_searchfield);
		MobclickAgent.onEvent(this, "ActivitySearchField");
		// The profile must be loaded before initViews, because refreshValues reads its fields; a
		// null session would throw a NullPointerException there.
		profile = LoveApplication.getInstance().getSession();
		initViews();
	}

	private void initViews() {
		this.goBackButton = findViewById(R.id.go_back);
		this.okButton = findViewById(R.id.ok);

		// Each listener keeps a reference to this activity and reaches condition and the labels
		// through it.
		this.goBackButton.setOnClickListener(new BackClickListener(this));
		this.okButton.setOnClickListener(new SearchClickListener(this));

		this.hasPhotoText = (TextView) this.findViewById(R.id.tv_hasphoto_value);
		this.sexText = (TextView) this.findViewById(R.id.tv_sex_value);
		this.ageText = (TextView) this.findViewById(R.id.tv_age_value);
		this.areaText = (TextView) this.findViewById(R.id.tv_area_value);
		this.heightText = (TextView) this.findViewById(R.id.tv_height_value);
		this.salaryText = (TextView) this.findViewById(R.id.tv_salary_value);
		this.educationText = (TextView) this
				.findViewById(R.id.tv_education_value);
		this.professionText = (TextView) this
				.findViewById(R.id.tv_profession_value);
		this.constellationText = (TextView) this
				.findViewById(R.id.tv_constellation_value);
		this.bloodText = (TextView) this.findViewById(R.id.tv_blood_value);

		// The condition is seeded before any listener is attached, so the first dialog a user
		// opens already sees the seeded values; for example, HeightClickListener picks its table
		// by the seeded sex.
		refreshValues();

		hasPhotoText.setOnClickListener(new HasPhotoClickListener(this));
		sexText.setOnClickListener(new SexClickListener(this));
		ageText.setOnClickListener(new AgeClickListener(this));
		areaText.setOnClickListener(new AreaClickListener(this));
		heightText.setOnClickListener(new HeightClickListener(this));

		salaryText.setOnClickListener(new SalaryClickListener(this));
		educationText.setOnClickListener(new EducationClickListener(this));
		professionText.setOnClickListener(new ProfessionClickListener(this));
		constellationText
				.setOnClickListener(new ConstellationClickListener(this));
		bloodText.setOnClickListener(new BloodClickListener(this));
	}

	/**
	 * Re-seeds condition from the profile. Each call discards whatever the dialogs had chosen for
	 * the fields it sets.
	 */
	public void refreshValues() {
		// 1.性别
		if (profile.mateSex != -1) {
			// A mateSex other than -1 serves both as the condition value and as a direct index
			// into SEX_LABELS, so it must fall within that array.
			condition.sex = profile.mateSex;
			sexText.setText(ProfileOptions.SEX_LABELS[profile.mateSex]);
		} else {
			// With no stored preference, the search uses the sex that oppositeSex derives from the
			// user's own sex.
			int sex = ProfileOptions.oppositeSex(profile.sex);
			condition.sex = sex;
			sexText.setText(ProfileOptions.SEX_LABELS[sex]);
		}
		// 2.年龄
		condition.ageLow = ProfileOptions.valueOrUnset(profile.mateAgeLow);
		condition.ageUp = ProfileOptions.valueOrUnset(profile.mateAgeUp);
		ageText.setText(ProfileOptions.ageRangeLabel(profile));
		// 3.身高
		condition.heightLow = ProfileOptions.valueOrUnset(profile.mateHeightLow);
		condition.heightUp = ProfileOptions.valueOrUnset(profile.mateHeightUp);
		heightText.setText(ProfileOptions.heightRangeLabel(profile));
		// 4.地区
		condition.provinceId = ProfileOptions.valueOrUnset(profile.mateProvinceId);
		condition.cityId = ProfileOptions.valueOrUnset(profile.mateCityId);
		areaText.setText(ProfileOptions.locationLabel(profile));
		// 收入
		condition.monthlyIncomeId = ProfileOptions.valueOrUnset(profile.mateMonthlyIncomeId);
		salaryText.setText(ProfileOptions.orUnlimited(DictEntry
				.monthlyIncomeName(profile.mateMonthlyIncomeId)));
		condition.educationId = ProfileOptions.valueOrUnset(profile.mateEducationId);
		educationText.setText(ProfileOptions.orUnlimited(DictEntry.educationName(profile.mateEducationId)));
		// Blood type always starts at the first entry of BLOOD_TYPE_VALUES, whatever the profile
		// holds.
		condition.bloodType = ProfileOptions.BLOOD_TYPE_VALUES[0];
	}
}
