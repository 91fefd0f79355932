package com.torbevio.love;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;

/** The emoticons read DrawableRes by name and draw by number: R must give each name that number. */
public class DrawableResTest {
	@Test
	public void everyDrawableHasTheNumberThatDrawableResGivesIt() throws Exception {
		Field[] fixed = DrawableRes.class.getFields();
		for (Field f : fixed) {
			assertEquals(f.getName(), f.getInt(null), R.drawable.class.getField(f.getName()).getInt(null));
		}
		assertEquals(fixed.length, R.drawable.class.getFields().length);
	}
}
