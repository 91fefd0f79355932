/*
 * Holds one photo and the current session user for comment actions. Each method builds a new
 * request object that reads both values from this manager, runs it with execute, and casts the
 * returned object: to Integer for praise and comment, and to ArrayList for a page of comments.
 */
package com.torbevio.love.comment;

import com.torbevio.love.LoveApplication;
import com.torbevio.love.data.model.AuditItem;
import com.torbevio.love.data.model.UserProfile;

import java.util.ArrayList;

public class CommentManager {
	AuditItem photo;
	UserProfile user;
	static final String TAG = CommentManager.class.getSimpleName();

	public CommentManager(AuditItem photo) {
		this.photo = photo;
		// The session is read once here, so a later change of session is not seen by this manager.
		user = LoveApplication.getInstance().getSession();
	}

	public Integer submitPraise() {
		return (Integer) (new PraiseRequest(this).execute());
	}

	public Integer submitComment(String comment) {
		return (Integer) (new CommentRequest(this, comment).execute());
	}

	public ArrayList getPhotoCommentList(int page) {
		return (ArrayList) (new PhotoCommentListRequest(this, page).execute());
	}
}
