package com.torbevio.love;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.torbevio.love.container.launch.ActivityLaunch;
import com.torbevio.love.module.guide.ActivityDebut;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void firstLaunchShowsTheGuide() {
		Backend.server();
		ActivityLaunch launch = Robolectric.buildActivity(ActivityLaunch.class).setup().get();
		assertEquals(ActivityDebut.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
	}
}
