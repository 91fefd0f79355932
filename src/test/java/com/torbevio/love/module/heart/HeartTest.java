package com.torbevio.love.module.heart;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import android.widget.TextView;

import com.torbevio.love.Backend;
import com.torbevio.love.R;

@RunWith(RobolectricTestRunner.class)
public class HeartTest {

	@Test
	public void eachShakeShowsAMatchUntilTheTriesAreUsedUp() throws Exception {
		Backend.login("launch-heart");
		Backend.register("launch-heart-her");
		ActivityHeart heart = Robolectric.buildActivity(ActivityHeart.class).setup().get();
		Backend.waitFor(() -> "今天还有10次机会哦！".equals(heart.remainTimesText.getText().toString()));
		TextView hint = (TextView) heart.findViewById(R.id.remain_text);
		for (int left = 9; left >= 0; left--) {
			heart.onShake();
			String remain = left > 0 ? "今天还有" + left + "次机会哦！" : "升级为VIP会员获得更多心动次数！";
			Backend.waitFor(() -> {
				ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // the search shows for at least 3 s
				return "有缘人出现咯~~".equals(hint.getText().toString()) && remain.equals(heart.remainTimesText.getText().toString());
			});
		}
		heart.findViewById(R.id.heartUser).performClick();
		assertEquals("ActivityPersonHome", Backend.nextScreen(heart));
		heart.findViewById(R.id.regetheartuser).performClick();
		assertEquals("ActivityMineVip", Backend.nextScreen(heart));
	}
}
