/*
 * Displays one person's profile fields and, when the viewer owns the profile, turns each row into
 * an editor whose changes go to a working copy. refreshView fills the labels from indexPerson
 * through a ProfileHintHelper and ends in showNickname, which for the owner calls setupOptions to
 * reveal the edit icons and attach one click listener per row. Those listeners open dialogs and
 * write back into profile and into the value TextViews they share with this class. profile is a
 * copy of userInfo made in onDataReady or when the fragment becomes visible; when it is hidden,
 * saveInfo submits profile if it differs from userInfo, and a ReloadCallback redraws afterwards.
 */
package com.torbevio.love.module.personhome;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import com.torbevio.love.R;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.InterestTagHelper;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.ProfileHintHelper;
import com.torbevio.love.common.util.StringUtil;
import com.torbevio.love.data.model.DictEntry;
import com.torbevio.love.data.model.LoadCallback;
import com.torbevio.love.data.model.ProfileOptions;
import com.torbevio.love.data.model.UserInfo;
import com.torbevio.love.data.model.UserProfile;

/**
 * Shows the profile fields of indexPerson. When the formatter reports the owner, each row becomes
 * editable: the listeners write into profile, and saveInfo submits it when the fragment is hidden.
 */
public class PersonInfoFragment extends BasePersonHomeFragment {

	/**
	 * Tag for the Logger calls in this class.
	 */
	static final String TAG = PersonInfoFragment.class.getSimpleName();

	/**
	 * Edit icons; setupOptions makes every one of them visible.
	 */
	private ImageView personalityModify;
	private ImageView nicknameModify;
	private ImageView cityModify;
	private ImageView jobModify;
	private ImageView bloodModify;
	private ImageView monthylIncomeModify;
	private ImageView birthdayModify;
	private ImageView educationModify;
	private ImageView interestModify;
	private ImageView premaritalSexModify;
	private ImageView measurementsModify;
	private ImageView firstKissAgeModify;
	private ImageView sensitivePartsModify;
	private ImageView heightModify;
	private ImageView weightModify;
	/**
	 * Tappable rows; setupOptions attaches a listener to each of them.
	 */
	private View cityBox;
	private View jobBox;
	private View bloodBox;
	private View monthlyIncomeBox;
	private View birthdayBox;
	private View educationBox;
	private View interestBox;
	private View premaritalSexBox;
	private View measurementsBox;
	private View firstKissAgeBox;
	private View sensitivePartsBox;
	private View heightBox;
	private View weightBox;

	/**
	 * Set in createView from getActivity(); the listeners use it as the context for their dialogs.
	 */
	Activity activity;
	
	/**
	 * Rebuilt by each refreshView; showNickname asks it whether the viewer owns the profile, so it
	 * is null until refreshView has run once.
	 */
	private ProfileHintHelper formatter;

	/**
	 * The container and parent that the personality tags are drawn into, both by refreshView and
	 * by PersonalityResultListener.
	 */
	LinearLayout layoutPersonality;
	RelativeLayout layoutPersonalityParent;
	/**
	 * The value labels are package-visible so the listeners can update them right after a choice,
	 * before anything is saved.
	 */
	TextView nicknameValue;
	private LinearLayout nicknameBox;
	TextView jobValue;
	TextView cityValue;
	TextView bloodValue;
	TextView monthlyIncomeValue;
	TextView birthdayValue;
	TextView educationValue;
	TextView interestValue;
	private TextView personalityValue;
	TextView heightValue;
	TextView weightValue;
	TextView premaritalSexValue;
	TextView firstKissAgeValue;
	TextView sensitivePartsValue;
	TextView measurementsValue;
	private TextView nicknameLine;
	private TextView measurementsKey;

	/**
	 * personalityDialog and sensitivePartsDialog are created on the first tap by their listeners
	 * and then reused.
	 */
	Dialog infoDialog;
	Dialog personalityDialog;
	Dialog sensitivePartsDialog;

	/**
	 * Raw lists of Integer ids filled by setupOptions and handed to the picker sections; the list
	 * objects are never replaced, only cleared and refilled.
	 */
	ArrayList personalityIds = new ArrayList();
	ArrayList interestIds = new ArrayList();
	ArrayList sensitivePartsIds = new ArrayList();
	/**
	 * Editable copy of userInfo; the listeners write here and saveInfo compares it with userInfo.
	 * It is null until onDataReady runs or setUserVisibleHint(true) finds the info loaded.
	 */
	protected UserProfile profile = null;
	/**
	 * Assigned only by newInstance.
	 */
	private PersonHomeFragment presenter;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Captured first so that the listeners created later by setupOptions have a context for
		// their dialogs.
		activity = getActivity();

		View view = inflater.inflate(R.layout.module_personhome_fragment_detail_info,      // 将xml文件转换为View对象
				container, false);

		layoutPersonality = (LinearLayout) view
				.findViewById(R.id.layout_personality);
		layoutPersonalityParent = (RelativeLayout) view
				.findViewById(R.id.layout_personality_parent);
		nicknameBox = (LinearLayout) view.findViewById(R.id.tv_nickname_box);
		jobValue = (TextView) view.findViewById(R.id.tv_job_value);
		cityValue = (TextView) view.findViewById(R.id.tv_city_value);
		bloodValue = (TextView) view.findViewById(R.id.tv_blood_value);
		monthlyIncomeValue = (TextView) view
				.findViewById(R.id.tv_monthly_income_value);
		birthdayValue = (TextView) view.findViewById(R.id.tv_birthday_value);
		educationValue = (TextView) view.findViewById(R.id.tv_education_value);
		interestValue = (TextView) view.findViewById(R.id.tv_interest_value);
		personalityValue = (TextView) view
				.findViewById(R.id.tv_personality_value);
		heightValue = (TextView) view.findViewById(R.id.tv_height_value);
		weightValue = (TextView) view.findViewById(R.id.tv_weight_value);
		nicknameValue = (TextView) view.findViewById(R.id.tv_nickname_value);
		nicknameLine = (TextView) view.findViewById(R.id.tv_nickname_line);
		premaritalSexValue = (TextView) view
				.findViewById(R.id.tv_premarital_sex_value);
		firstKissAgeValue = (TextView) view
				.findViewById(R.id.tv_first_kiss_age_value);
		sensitivePartsValue = (TextView) view
				.findViewById(R.id.tv_sensitive_parts_value);
		measurementsValue = (TextView) view
				.findViewById(R.id.tv_measurements_value);
		measurementsKey = (TextView) view.findViewById(R.id.tv_measurements_key);
		
		personalityModify = (ImageView) view.findViewById(R.id.tv_personality_modify); 
		nicknameModify = (ImageView) view.findViewById(R.id.tv_nickname_modify);  
		cityModify = (ImageView) view.findViewById(R.id.tv_city_modify);  
		jobModify = (ImageView) view.findViewById(R.id.tv_job_modify);  
		bloodModify = (ImageView) view.findViewById(R.id.tv_blood_modify);
		monthylIncomeModify = (ImageView) view.findViewById(R.id.tv_monthly_income_modify);
		birthdayModify = (ImageView) view.findViewById(R.id.tv_birthday_modify);
		educationModify = (ImageView) view.findViewById(R.id.tv_education_modify);
		interestModify = (ImageView) view.findViewById(R.id.tv_interest_modify);
		premaritalSexModify = (ImageView) view.findViewById(R.id.tv_premarital_sex_modify);
		measurementsModify = (ImageView) view.findViewById(R.id.tv_measurements_modify);
		firstKissAgeModify = (ImageView) view.findViewById(R.id.tv_first_kiss_age_modify);
		sensitivePartsModify = (ImageView) view.findViewById(R.id.tv_sensitive_parts_modify);
		heightModify = (ImageView) view.findViewById(R.id.tv_height_modify);
		weightModify = (ImageView) view.findViewById(R.id.tv_weight_modify);
		cityBox = view.findViewById(R.id.tv_city_box);
		jobBox = view.findViewById(R.id.tv_job_box);
		bloodBox = view.findViewById(R.id.tv_blood_box);
		monthlyIncomeBox = view.findViewById(R.id.tv_monthly_income_box);
		birthdayBox = view.findViewById(R.id.tv_birthday_box);
		educationBox = view.findViewById(R.id.tv_education_box);
		interestBox = view.findViewById(R.id.tv_interest_box);
		premaritalSexBox = view.findViewById(R.id.tv_premarital_sex_box);
		measurementsBox = view.findViewById(R.id.tv_measurements_box);
		firstKissAgeBox = view.findViewById(R.id.tv_first_kiss_age_box);
		sensitivePartsBox = view.findViewById(R.id.tv_sensitive_parts_box);
		heightBox = view.findViewById(R.id.tv_height_box);
		weightBox = view.findViewById(R.id.tv_weight_box);
		// Hidden here; refreshView shows it again and sets its key label by sex.
		measurementsBox.setVisibility(View.GONE);
		
		return view;
	}

	public static PersonInfoFragment newInstance(PersonHomeFragment presenter,int index) {
		final PersonInfoFragment f = new PersonInfoFragment();
		
		// personIndex and presenter are assigned before loadPerson is called on the new instance.
		f.personIndex = index;
		f.presenter = presenter;
		f.loadPerson();
		return f;
	}

	/**
	 * Needs indexPerson and userInfo already set. The formatter is rebuilt on each refresh, and
	 * showNickname reads it, so it must stay the last step.
	 */
	@Override
	public void refreshView() {
		
		// Made visible here because createView hides it; the key reads "体型" for MALE and "三围"
		// otherwise.
		measurementsBox.setVisibility(View.VISIBLE);
		if(indexPerson.sex == ProfileOptions.MALE){
			measurementsKey.setText("体型");
		}else{
			measurementsKey.setText("三围");
		}
		formatter = new ProfileHintHelper(indexPerson, userInfo);

		// A height of 0 or below counts as unset and shows the fill hint with null; for example,
		// 172 is shown through getAppendedHint("172", "cm").
		if (indexPerson.height > 0) 
		{
			heightValue.setText(formatter.getAppendedHint(
					String.valueOf(indexPerson.height), "cm"));
		}
		else 
		{
			heightValue.setText(formatter.getFillHint(null));
		}
		// Weight follows the same rule, in 斤.
		if (indexPerson.weight > 0) {
			weightValue.setText(formatter.getAppendedHint(
					String.valueOf(indexPerson.weight), "斤"));
		} else {
			weightValue.setText(formatter.getFillHint(null));
		}
		// Ids are turned into names through DictEntry before the hint formatter sees them.
		jobValue.setText(formatter.getFillHint(DictEntry.jobName(indexPerson.jobId)));
		cityValue.setText(formatter.getFillHint(DictEntry.cityName(indexPerson.cityId)));
		bloodValue.setText(formatter.getFillHint(indexPerson.blood));
		//财富
		monthlyIncomeValue.setText(formatter.getFillHint(DictEntry.monthlyIncomeName(indexPerson.monthlyIncomeId)));
		birthdayValue.setText(formatter.getFillHint(indexPerson.birthday));
		educationValue.setText(formatter.getFillHint(DictEntry.educationName(indexPerson.educationId)));

		// These four rows go through bindField with the TextView itself, unlike the getFillHint
		// rows above.
		measurementsValue.setText(formatter.bindField(activity, measurementsValue,
				indexPerson.bodyShapeLabel()));
		firstKissAgeValue.setText(formatter.bindField(activity, firstKissAgeValue,
				indexPerson.firstKissLabel()));
		interestValue.setText(formatter.getFillHint(DictEntry
				.interestNames(indexPerson.interest)));
		premaritalSexValue.setText(formatter.bindField(activity, premaritalSexValue,
				DictEntry.premaritalSexName(indexPerson.premaritalSexId)));
		sensitivePartsValue.setText(formatter.bindField(activity, sensitivePartsValue,
				DictEntry.sensitivePartNames(indexPerson.sensitivePart)));
		
		Logger.d("mIndexPerson.personality", indexPerson.personality);
		// An empty personality shows the text hint; otherwise the text view is hidden and tags are
		// drawn from the stored string.
		if(StringUtil.isEmpty(indexPerson.personality)){
			personalityValue.setVisibility(View.VISIBLE);
			personalityValue.setText(formatter.getFillHint(indexPerson.personality));
		}else{
			personalityValue.setVisibility(View.GONE);
			InterestTagHelper.fillTags(layoutPersonalityParent, layoutPersonality, indexPerson.personality,
					LayoutInflater.from(activity), 2);
		}
		showNickname();
	}

	public void showNickname() {
		// Only the owner sees the nickname row and gets editable rows; for any other viewer this
		// method changes nothing.
		if(formatter.isOwner()){
			nicknameBox.setVisibility(View.VISIBLE);
			nicknameLine.setVisibility(View.VISIBLE);
			nicknameValue.setText(indexPerson.nickname);
			setupOptions();
		}
	}
	
	/**
	 * Dereferences profile, so profile must already be set, for example by onDataReady or setUserVisibleHint(true).
	 * Each field is a JSON array of integer ids, and those ids preselect the option dialogs.
	 */
	public void setupOptions() {
		// Refilled on every refresh, so the old ids go first.
		personalityIds.clear();
		interestIds.clear();
		sensitivePartsIds.clear();
		// For example, "[3,7]" gives personalityIds [3, 7], and an empty string leaves the list
		// empty. On a JSONException, the ids read before the bad element stay in the list and the
		// error is only logged.
		if (!StringUtil.isEmpty(profile.personality)) {
			try {
				JSONArray arr = new JSONArray(profile.personality);
				String name = " ";
				for (int i = 0; i < arr.length(); i++) {
					int ID = arr.getInt(i);
					name += DictEntry.interestName(ID)+",";
					personalityIds.add(ID);
				}
			} catch (JSONException e) {
				Logger.logException(e);
			}
		}
		// Parses interests the same way, into interestIds.
		if (!StringUtil.isEmpty(profile.interest)) {
			try {
				JSONArray arr = new JSONArray(profile.interest);
				String name = " ";
				for (int i = 0; i < arr.length(); i++) {
					int ID = arr.getInt(i);
					name += DictEntry.interestName(ID)+",";
					interestIds.add(ID);
				}
			} catch (JSONException e) {
				Logger.logException(e);
			}
		}
		// Parses sensitive parts the same way, into sensitivePartsIds.
		if (!StringUtil.isEmpty(profile.sensitivePart)) {
			try {
				JSONArray arr = new JSONArray(profile.sensitivePart);
				String name = " ";
				for (int i = 0; i < arr.length(); i++) {
					int ID = arr.getInt(i);
					name += DictEntry.interestName(ID)+",";
					sensitivePartsIds.add(ID);
				}
			} catch (JSONException e) {
				Logger.logException(e);
			}
		}
		
		// All edit icons are shown together, whatever each field's current value.
		personalityModify.setVisibility(View.VISIBLE);
		nicknameModify.setVisibility(View.VISIBLE);
		cityModify.setVisibility(View.VISIBLE);
		jobModify.setVisibility(View.VISIBLE);
		bloodModify.setVisibility(View.VISIBLE);
		monthylIncomeModify.setVisibility(View.VISIBLE);
		birthdayModify.setVisibility(View.VISIBLE);
		educationModify.setVisibility(View.VISIBLE);
		interestModify.setVisibility(View.VISIBLE);
		premaritalSexModify.setVisibility(View.VISIBLE);
		measurementsModify.setVisibility(View.VISIBLE);
		firstKissAgeModify.setVisibility(View.VISIBLE);
		sensitivePartsModify.setVisibility(View.VISIBLE);
		weightModify.setVisibility(View.VISIBLE);
		heightModify.setVisibility(View.VISIBLE);
		// New listener objects replace any set by an earlier refresh; each receives this fragment
		// and reaches profile, activity and the value labels through it.
		nicknameBox.setOnClickListener(new NicknameClickListener(this));
		layoutPersonality.setOnClickListener(new PersonalityClickListener(this));
		cityBox.setOnClickListener(new ProvinceClickListener(this));
		jobBox.setOnClickListener(new SalaryClickListener(this));
		bloodBox.setOnClickListener(new BloodTypeClickListener(this));
		monthlyIncomeBox.setOnClickListener(new ZodiacClickListener(this));
		birthdayBox.setOnClickListener(new BirthdayClickListener(this));
		educationBox.setOnClickListener(new MarriageClickListener(this));
		interestBox.setOnClickListener(new InterestClickListener(this));
		premaritalSexBox.setOnClickListener(new PremaritalSexClickListener(this));
		measurementsBox.setOnClickListener(new MeasurementsClickListener(this));
		firstKissAgeBox.setOnClickListener(new FirstKissAgeClickListener(this));
		sensitivePartsBox.setOnClickListener(new SensitivePartsClickListener(this));
		heightBox.setOnClickListener(new HeightClickListener(this));
		weightBox.setOnClickListener(new WeightClickListener(this));
	}

	/**
	 * Returns the placeholder "请选择" for empty values; used when labels are set from picker
	 * results.
	 */
	public static String textOrDefault(String value) {
		return StringUtil.isEmpty(value) ? "请选择" : value;
	}

	/**
	 * Runs the setUserVisibleHint(false) path, which calls saveInfo, before the superclass call.
	 */
	@Override
	public void onPause() {
		setUserVisibleHint(false);
		super.onPause();
	}

	/**
	 * Runs the setUserVisibleHint(true) path, which re-reads profile, before the superclass call.
	 */
	@Override
	public void onResume() {
		setUserVisibleHint(true);
		super.onResume();
	}

	@Override
	public void onDataReady() {
		// The copy is made before the superclass call, so any work started by that call finds
		// profile set.
		profile = (UserProfile) userInfo.copy();
		super.onDataReady();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		Logger.d(TAG, "setUserVisibleHint, isVisibleToUser = " + isVisibleToUser);
		super.setUserVisibleHint(isVisibleToUser);

		// Hiding submits pending edits; the ReloadCallback redraws this fragment once the update
		// reports that loading is done.
		if (isVisibleToUser == false) {
			Logger.d(TAG, "isVisibleToUser = " + isVisibleToUser);
			saveInfo(new ReloadCallback(this));
		} else if (userInfo.isInfoLoaded()) {
			// Becoming visible replaces profile with a fresh copy, so edits not yet submitted are
			// dropped; if userInfo is not loaded, profile is left as it is.
			profile = (UserProfile) userInfo.copy();
		}
	}
	/**
	 * 如果信息发生了改变，重新加载数据
	 */
	public boolean saveInfo(LoadCallback loadCallback) {
		// Becomes true only when updateData has been started.
		boolean saved = false;
		//防止从客人视角中发送
		if (indexPerson.userId == userInfo.userId) {
			// Runs only when indexPerson is the same user as userInfo; otherwise nothing is
			// submitted and false is returned.
			Logger.d(TAG, "saveInfo");
			if (profile != null) {
				// There are three outcomes: loaded and changed submits; changed but not loaded
				// shows a developer tip and submits nothing; unchanged does nothing. A null
				// profile skips all three.
				if (isDataLoaded() && userInfo.isChanged((UserInfo) profile)) {
					Logger.d(TAG, "saveInfo true");
					// With the ReloadCallback from setUserVisibleHint, refreshView runs when the
					// update reports that loading is done.
					profile.updateData(this, loadCallback);
					saved = true;
				} else if (!isDataLoaded() && userInfo.isChanged((UserInfo) profile)) {
					AppHelper.showDevTip("个人数据加载失败，禁用更新资料功能");
				}
			}
		}
		return saved;
	}
}
