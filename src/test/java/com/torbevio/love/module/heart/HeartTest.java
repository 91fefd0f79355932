/*
 * Shakes a simulated accelerometer on the heart screen ten times. Each shake must end in the
 * found-match hint while the remaining tries count down from 10 to 0, after which the text turns
 * to the VIP prompt. The shadow sensor is added before the activity is built so the screen can
 * find it. Between rounds the reget button starts a new search.
 */
package com.torbevio.love.module.heart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.torbevio.love.Backend;
import com.torbevio.love.R;
import com.torbevio.love.data.model.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class HeartTest {

	/** Two accelerometer readings 110 ms apart, the second far off the first. */
	static void shake(SensorManager sensors, Sensor accelerometer) throws InterruptedException {
		for (float v : new float[] {0, 20}) {
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {v, v, v})
					.setTimestamp(System.nanoTime()).build());
			// The real sleep makes the nanoTime stamps of the two readings at least 110 ms apart.
			Thread.sleep(110);
		}
	}

	@Test
	public void eachShakeShowsAMatchUntilTheTriesAreUsedUp() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		Backend.login("launch-heart");
		int her = Backend.register("launch-heart-her").getInt("user_id");
		ActivityHeart heart = Robolectric.buildActivity(ActivityHeart.class).setup().get();
		Backend.waitFor(() -> "今天还有10次机会哦！".equals(heart.remainTimesText.getText().toString()));
		TextView hint = (TextView) heart.findViewById(R.id.remain_text);
		// left is the count shown after this shake: the first shake takes 10 to 9 and the tenth
		// takes 1 to 0, when the text switches to the VIP prompt.
		for (int left = 9; left >= 0; left--) {
			// From the second round on, the reget button clears the previous match before the next
			// shake.
			if (left < 9) {
				heart.findViewById(R.id.regetheartuser).performClick();
			}
			shake(sensors, accelerometer);
			String remain = left > 0 ? "今天还有" + left + "次机会哦！" : "升级为VIP会员获得更多心动次数！";
			Backend.waitFor(() -> {
				ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // the search shows for at least 3 s
				return "有缘人出现咯~~".equals(hint.getText().toString()) && remain.equals(heart.remainTimesText.getText().toString());
			});
		}
		// the match carries the VIP mark that the server holds
		assertEquals(Backend.user(her).getInt("vip"), ((UserInfo) heart.mineData.heartbeatList.get(0)).vip);
		// Tapping the shown match opens that person's home page.
		heart.findViewById(R.id.heartUser).performClick();
		assertEquals("ActivityPersonHome", Backend.nextScreen(heart));
		// With no tries left, the same reget button leads to ActivityMineVip instead of a new
		// search.
		heart.findViewById(R.id.regetheartuser).performClick();
		assertEquals("ActivityMineVip", Backend.nextScreen(heart));
	}
}
