package com.torbevio.love.module.task;

import static com.torbevio.love.module.wealth.WealthTest.gold;
import static com.torbevio.love.module.wealth.WealthTest.next;
import static com.torbevio.love.module.wealth.WealthTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.torbevio.love.Backend;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.R;
import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.data.model.UserProfile;
import com.torbevio.love.module.wealth.WealthTest;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {

	static View row(Activity tasks, int i) {
		final ListView list = (ListView) tasks.findViewById(R.id.mission_task_list);
		Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
		return list.getAdapter().getView(i, null, list);
	}

	@Test
	public void claimTheProfileRewardOnceFromTheBeansPage() throws Exception {
		UserProfile me = Backend.login("T");
		me.nickname = "Tina";
		assertEquals(Integer.valueOf(0), IndexMineApi.uploadIndexMine(me));
		View page = WealthTest.wealthPage();
		page.findViewById(R.id.layout_bean).performClick();
		Activity beans = next((Activity) page.getContext());
		beans.findViewById(R.id.beans_freeget).performClick();
		Intent intent = shadowOf(beans).getNextStartedActivity();
		Activity tasks = Robolectric.buildActivity(ActivityTask.class, intent).setup().get();
		Activity stale = Robolectric.buildActivity(ActivityTask.class, intent).setup().get();

		final View row = row(tasks, 0);
		assertEquals("完善资料", text(row, R.id.mission_item_title));
		assertEquals("[点击领取]", text(row, R.id.mission_item_status));
		assertTrue(row.isEnabled());
		assertEquals("[0/1]", text(row(tasks, 1), R.id.mission_item_status));
		row.performClick();
		Backend.waitFor(() -> "[已领取]".equals(text(row, R.id.mission_item_status)));
		assertFalse(row.isEnabled());
		assertEquals(140, LoveApplication.getInstance().getSession().gold);
		assertEquals(140, gold(me.userId));

		View again = row(stale, 0);
		again.performClick();
		Backend.waitFor(() -> "领取完善资料失败，请重新尝试！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(again.isEnabled());
		assertEquals(140, gold(me.userId));
	}
}
