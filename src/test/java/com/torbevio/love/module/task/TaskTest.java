/*
 * Claims the complete-profile reward from the task list reached through the beans page, and checks
 * that it can be claimed only once. row waits for the four tasks, then inflates a fresh row view.
 * Two task screens are built from the same intent before any claim. The first claims, which adds
 * to the gold in the session and on the server; the second, still showing the old state, is
 * refused and leaves the gold unchanged.
 */
package com.torbevio.love.module.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.torbevio.love.Backend;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.R;
import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.data.model.UserProfile;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {

	static View row(Activity tasks, int i) {
		ListView list = (ListView) tasks.findViewById(R.id.mission_task_list);
		// The adapter is filled asynchronously, so the helper waits until it exists and lists
		// exactly four tasks.
		Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
		// Passing null as convertView makes the adapter build a new view each time, which the test
		// then clicks and inspects.
		return list.getAdapter().getView(i, null, list);
	}

	@Test
	public void claimTheProfileRewardOnceFromTheBeansPage() throws Exception {
		UserProfile me = Backend.login("T");
		me.nickname = "Tina";
		// Saving a nickname completes the profile on the server, and result 0 lets the first task
		// be claimed.
		assertEquals(Integer.valueOf(0), IndexMineApi.uploadIndexMine(me));
		View page = Backend.wealthPage();
		page.findViewById(R.id.layout_bean).performClick();
		Activity beans = Backend.openNext((Activity) page.getContext());
		beans.findViewById(R.id.beans_freeget).performClick();
		// The free-beans button starts the task screen; its intent is reused to build two screens.
		Intent intent = Backend.next(beans);
		Activity tasks = Robolectric.buildActivity(ActivityTask.class, intent).setup().get();
		// Built before any claim, this second screen still offers the reward, which lets the test
		// claim a second time.
		Activity stale = Robolectric.buildActivity(ActivityTask.class, intent).setup().get();

		View row = row(tasks, 0);
		assertEquals("完善资料", Backend.text(row, R.id.mission_item_title));
		assertEquals("[点击领取]", Backend.text(row, R.id.mission_item_status));
		// Positive widths show that both the status and reward labels were laid out and visible.
		assertTrue(Backend.width(row, R.id.mission_item_status) > 0 && Backend.width(row, R.id.mission_item_reward) > 0);
		assertTrue(row.isEnabled());
		// The second task shows progress 0 of 1.
		assertEquals("[0/1]", Backend.text(row(tasks, 1), R.id.mission_item_status));
		row.performClick();
		Backend.waitFor(() -> "[已领取]".equals(Backend.text(row, R.id.mission_item_status)));
		assertFalse(row.isEnabled());
		// Both the session and the server now hold 140 gold.
		assertEquals(140, LoveApplication.getInstance().getSession().gold);
		assertEquals(140, Backend.user(me.userId).getInt("gold"));

		View again = row(stale, 0);
		again.performClick();
		// The server refuses the repeated claim: the toast appears, the row stays enabled for
		// another try, and the gold stays at 140.
		Backend.toast("领取完善资料失败，请重新尝试！");
		assertTrue(again.isEnabled());
		assertEquals(140, Backend.user(me.userId).getInt("gold"));
	}
}
