/*
 * Turns a flat grid position into a row and column and returns that person's headUrlM, which
 * bottomPager loads for row 0's small boxes; for example, position 2 reads row 0, column 2.
 */
package com.torbevio.love.module.match;

import com.torbevio.love.common.source.ValueSource;
import com.torbevio.love.data.model.GlamourPerson;

class ProfileSource implements ValueSource {
	final  GlamourGridAdapter owner;

	ProfileSource(GlamourGridAdapter owner) {
		 this.owner = owner;
	}
	@Override
	public Object getValue(int position) {
		int row = position / 3;
		int col = position % 3;
		GlamourPerson[] persons = (GlamourPerson[])owner.getItem(row);
		return persons[col].headUrlM;
	}
}
