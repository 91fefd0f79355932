package com.torbevio.love.common.util;

import com.torbevio.love.common.view.ActivityBase;

/**
 * Screens that own ContainerAsyncTasks: the tasks registered with the screen as container are
 * cancelled when it is destroyed.
 */
public class AsyncTaskComponent {
	public static String TAG = AsyncTaskComponent.class.getSimpleName();

	public static class AsyncTaskActivity extends ActivityBase {

		@Override
		protected void onDestroy() {
			AsyncTaskManager.getInstance().cancelTasks(this);
			releaseResources();
			super.onDestroy();
		}

		protected void releaseResources() {
		}
	}
}
