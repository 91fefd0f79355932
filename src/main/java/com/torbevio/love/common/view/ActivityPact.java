/*
 * Shows the activity_pact layout, logs an "ActivityPact" analytics event on creation, and passes
 * back-view clicks to a PactClickListener.
 */
package com.torbevio.love.common.view;

import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.love.R;

public class ActivityPact extends ActivityBase {
	private View goBackView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.activity_pact);
		MobclickAgent.onEvent(this, "ActivityPact");
		goBackView = findViewById(R.id.go_back);
		goBackView.setOnClickListener(new PactClickListener(this));
	}

}
