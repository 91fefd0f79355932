package com.torbevio.love.common.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a pull-down header. Pulling the top of the list down past the threshold and
 * letting go calls the RefreshListener; the header stays until resetHeader.
 */
public class PullListView extends ListView {
	private RefreshListener refreshListener;
	private TextView headerText;
	private boolean pullEnabled = true;
	private boolean refreshing = false;
	private long lastUpdateTime = 0;
	private float startY = -1;
	private int pullDistance = 0;
	private final int threshold;

	public PullListView(Context context) {
		this(context, null);
	}

	public PullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		threshold = NetworkUtil.dipToPx(context, 60.0f);
		LinearLayout header = new LinearLayout(context);
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		headerText.setVisibility(View.GONE);
		header.addView(headerText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		addHeaderView(header, null, false);
	}

	public void setOnRefreshListener(RefreshListener listener) {
		refreshListener = listener;
	}

	public void setLastUpdateTime(long time) {
		lastUpdateTime = time;
	}

	public void disablePull() {
		pullEnabled = false;
		resetHeader();
	}

	/**
	 * Starts a refresh from code: the list goes to its top with the header showing, and the
	 * listener is called as if the user had pulled.
	 */
	public void refreshComplete() {
		setSelection(0);
		startRefresh();
	}

	public void resetHeader() {
		refreshing = false;
		startY = -1;
		pullDistance = 0;
		headerText.setPadding(0, 0, 0, 0);
		headerText.setVisibility(View.GONE);
	}

	private void startRefresh() {
		refreshing = true;
		headerText.setPadding(0, 0, 0, 0);
		showHeader("正在刷新...");
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	private void showHeader(String state) {
		String text = state;
		if (lastUpdateTime > 0) {
			text = state + "\n最后更新：" + DateUtil.formatDateMinute(lastUpdateTime);
		}
		headerText.setText(text);
		headerText.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (pullEnabled && !refreshing) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				if (startY < 0 && getFirstVisiblePosition() == 0) {
					startY = ev.getY();
				}
				if (startY >= 0) {
					// Half the finger travel, so the header follows more slowly than the finger.
					pullDistance = (int) ((ev.getY() - startY) / 2);
					if (pullDistance > 0) {
						headerText.setPadding(0, pullDistance, 0, 0);
						showHeader(pullDistance > threshold ? "松开刷新" : "下拉刷新");
					} else {
						headerText.setVisibility(View.GONE);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (startY >= 0 && pullDistance > threshold) {
					startRefresh();
				} else {
					resetHeader();
				}
				startY = -1;
				pullDistance = 0;
				break;
			}
		}
		return super.onTouchEvent(ev);
	}
}
