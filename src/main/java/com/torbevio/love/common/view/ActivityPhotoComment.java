/*
 * Screen for reading and posting comments on one photo of a cached user. onCreate finds the user
 * in PersonCache by the user_id extra and the photo by the position extra. It then wires the input
 * watcher, the close button and a comment list sorted newest first. Typing installs a new send
 * listener that calls submitComment, which shows a loading dialog and runs CommentPostTask in the
 * background. onResume refreshes the list each time the screen comes back.
 */
package com.torbevio.love.common.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.torbevio.love.LoveApplication;
import com.torbevio.love.R;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.love.api.PersonCache;
import com.torbevio.love.data.model.AuditItem;
import com.torbevio.love.data.model.UserProfile;

public class ActivityPhotoComment extends ActivityBase {
	static final String TAG = ActivityPhotoComment.class.getSimpleName();
	private int position;
	int userId;
	private RelativeLayout noDataTipsLayout;
	private RelativeLayout commentLayout;
	private com.torbevio.love.data.model.UserInfo user;

	UserProfile currentUser;
	AuditItem photo;

	EditText commentInput;
	Button sendButton;

	PhotoCommentListView commentList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_photo);

		Intent intent = getIntent();
		position = intent.getIntExtra("position", 0);
		userId = intent.getIntExtra("user_id", 0);
		// Missing extras default to 0, so a launch without them reads user 0 and the first photo
		// in that user's photoList.
		user = PersonCache.getInstance().getIndexPerson(userId);

		currentUser = LoveApplication.getInstance().getSession();
		// photoId holds the photo's title; CommentPostTask reads it only for its debug log.
		photoId = ((AuditItem) user.photoList.get(position)).title;
		photo = (AuditItem) user.photoList.get(position);

		initViews();

		// The image loader must exist before the list is displayed, because CommentListAdapter
		// loads avatars through it.
		imageLoader = new ImageLoaderHelper(this, null, 5);
		imageLoader.setCacheMode(AppHelper.getProfileValueTwo(), 2);

		commentInput.addTextChangedListener(new CommentInputWatcher(this));
		goBackView.setOnClickListener(new CommentCloseClickListener(this));

		commentList = new PhotoCommentListView(this, this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The list view fills the whole comment layout.
		commentLayout.addView(commentList.getView(), params);
		commentList.setEmptyText("这么给力的照片咋没人评论呢");

		// CommentTimeComparator orders comments by their timestamp string, newest first.
		commentList.setSortComparator(new CommentTimeComparator(this));

		commentList.onDisplay();
	}

	@Override
	protected void onResume() {
		Logger.debug(TAG, "onResume()");
		super.onResume();
		// Reloads the comments every time the screen returns to the foreground, including right
		// after onCreate.
		commentList.refresh(true, false, null);
	}

	/**
	 * submitComment creates this dialog, and CommentPostTask dismisses it when the post finishes.
	 */
	Dialog loadingDialog;

	private View goBackView;

	private void initViews() {
		goBackView = findViewById(R.id.go_back);
		commentInput = (EditText) findViewById(R.id.comment_input_log);
		sendButton = (Button) findViewById(R.id.comment_send);
		commentLayout = (RelativeLayout) findViewById(R.id.comment_layout);
		noDataTipsLayout = (RelativeLayout) findViewById(R.id.nodata_tips);
	}

	/**
	 * Called by CommentSubmitClickListener with non-empty text. The dialog is stored in
	 * loadingDialog so the task can dismiss it, and it is also passed as the task's container.
	 */
	final void submitComment(String str) {
		loadingDialog = AppHelper.showLoading(this, "加载中", true);
		new CommentPostTask(this, loadingDialog, str).execute(new Void[0]);
	}

	ImageLoaderHelper imageLoader;
	String photoId;
	private AsyncTask asyncTask = null;
}
