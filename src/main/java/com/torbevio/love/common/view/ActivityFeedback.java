/*
 * Feedback screen: it loads the existing feedback list into a FeedbackAdapter on creation and
 * gives the send button a listener built with this activity. isFeedbackValid checks the text box
 * for emptiness and minimum length. submitFeedback shows a loading dialog and runs a
 * SubmitFeedbackTask with the given text.
 */
package com.torbevio.love.common.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.R;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.AsyncTaskComponent;
import com.torbevio.love.common.util.StringUtil;
import com.torbevio.love.data.model.UserProfile;

public class ActivityFeedback extends AsyncTaskComponent.AsyncTaskActivity {

	private ListView feedbackList;
	EditText feedbackInput;
	FeedbackAdapter feedbackAdapter;
	UserProfile userInfo;
	long lastSubmitTime;
	private View goBackView;
	Button sendButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		MobclickAgent.onEvent(this, "ActivityFeedback");
		goBackView = findViewById(R.id.go_back);
		feedbackInput = (EditText) findViewById(R.id.feedback_info);
		sendButton = (Button) findViewById(R.id.feedback_send);
		feedbackList = (ListView) findViewById(R.id.feedback_list);
		// A divider height of 0 removes the separators between feedback rows.
		feedbackList.setDividerHeight(0);
		userInfo = LoveApplication.getInstance().getSession();
		feedbackAdapter = new FeedbackAdapter(this);
		feedbackList.setAdapter(feedbackAdapter);

		sendButton.setOnClickListener(new FeedbackSubmitClickListener(this));
		goBackView.setOnClickListener(new FeedbackPageClickListener(this));
		// Runs last so the adapter is already attached when the load task starts.
		loadFeedbackList();
	}

	final void submitFeedback(String content) {
		Dialog loadingDlg = AppHelper.showLoading(this, "反馈中", true);

		SubmitFeedbackTask task = new SubmitFeedbackTask(this, loadingDlg, content, loadingDlg);
		task.execute(new Void[] {});
	}

	final void loadFeedbackList() {
		new LoadCategoryTask(this, this).execute(new Void[] {});
	}

	/**
	 * Empty input fails first. Otherwise length counts UTF-16 chars: "ab" (2) shows the too-short
	 * toast, while "abc" or three Chinese characters (3) pass.
	 */
	public boolean isFeedbackValid() {
		String input = feedbackInput.getText().toString();
		if (StringUtil.isEmpty(input)) {
			AppHelper.showToast("反馈内容不能为空");
			return false;
		} else if (input.length() < 3) {
			AppHelper.showToast("反馈内容不能少于3个字");
			return false;
		}
		return true;
	}

}
