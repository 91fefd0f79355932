package com.torbevio.love;

import static org.robolectric.Shadows.shadowOf;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbevio.love.container.launch.ActivityLaunch;

/**
 * The start command (README): starts the stand-in server, runs the app from ActivityLaunch under Robolectric,
 * prints what the screen shows and saves target/start.png. Run with -Dtest=AppStart; the picture is drawn
 * with -Drobolectric.graphicsMode=NATIVE, which Robolectric offers on x86_64 Linux but not on Arm Linux.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
	@Test
	public void start() throws Exception {
		Backend.server();
		Activity launch = Robolectric.buildActivity(ActivityLaunch.class).setup().visible().get();
		Activity shown = launch;
		Intent next = shadowOf(launch).getNextStartedActivity();
		if (next != null) {
			System.out.println("ActivityLaunch opened " + next.getComponent().getClassName());
			shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
					.setup().visible().get();
		}
		shadowOf(Looper.getMainLooper()).idle();
		View root = shown.getWindow().getDecorView();
		System.out.println("Screen " + shown.getClass().getSimpleName() + " shows:");
		print(root);
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try (FileOutputStream o = new FileOutputStream("target/start.png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
	}

	private static void print(View v) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("  " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
