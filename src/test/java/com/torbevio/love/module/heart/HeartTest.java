package com.torbevio.love.module.heart;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

import android.widget.TextView;

import com.torbevio.love.*;

@RunWith(RobolectricTestRunner.class)
public class HeartTest {

	@Test
	public void aShakeShowsAMatchAndUsesOneTry() throws Exception {
		Backend.login("launch-heart");
		Backend.server().call("register", "{\"nickname\":\"launch-heart-her\",\"sex\":1}");
		ActivityHeart heart = Robolectric.buildActivity(ActivityHeart.class).setup().get();
		Backend.waitFor(() -> "今天还有10次机会哦！".equals(heart.remainTimesText.getText().toString()));
		heart.onShake();
		TextView hint = (TextView) heart.findViewById(R.id.remain_text);
		Backend.waitFor(() -> {
			ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // the search shows for at least 3 s
			return "有缘人出现咯~~".equals(hint.getText().toString());
		});
		assertEquals("今天还有9次机会哦！", heart.remainTimesText.getText().toString());
		heart.findViewById(R.id.heartUser).performClick();
		assertEquals("ActivityPersonHome", Backend.nextScreen(heart));
	}
}
