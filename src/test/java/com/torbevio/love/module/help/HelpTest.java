/*
 * Opens the about page and the payment help page from the help screen. It then clicks every link
 * in the payment help text and records which screen each one opens.
 */
package com.torbevio.love.module.help;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.torbevio.love.Backend;
import com.torbevio.love.R;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	@Test
	public void helpRowsOpenTheirPagesAndTheLinksTheirScreens() throws Exception {
		Backend.login("launch-help");
		ActivityHelp help = Robolectric.buildActivity(ActivityHelp.class).setup().get();
		help.findViewById(R.id.xunmi_about).performClick();
		assertEquals("ActivityAbout", Backend.nextScreen(help));
		help.findViewById(R.id.help_pay).performClick();
		Activity info = Backend.openNext(help);
		assertEquals(info.getString(R.string.help_pay), Backend.text(info, R.id.help_title));
		TextView body = (TextView) info.findViewById(R.id.help_info);
		Spanned text = (Spanned) body.getText();
		String opened = "";
		// Each click's screen is read before the next click, so every link's text is paired with
		// its own screen as text>Screen.
		for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
			link.onClick(body);
			opened += text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)) + ">" + Backend.nextScreen(info) + " ";
		}
		// Exactly two links, VIP service then beans, in the order getSpans returns them.
		assertEquals("VIP服务>ActivityMineVip 相思豆>ActivityBeans ", opened);
	}
}
