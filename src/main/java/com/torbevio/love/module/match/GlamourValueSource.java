/*
 * Turns a flat grid position into a row and column and returns that person's headUrl; for example,
 * position 7 reads row 2, column 1.
 */
package com.torbevio.love.module.match;

import com.torbevio.love.common.source.ValueSource;
import com.torbevio.love.data.model.GlamourPerson;

class GlamourValueSource implements ValueSource {
	final  GlamourGridAdapter owner;

	GlamourValueSource(GlamourGridAdapter owner) {
		 this.owner = owner;
	}
	@Override
	public Object getValue(int position) {
		int row = position / 3;
		int col = position % 3;
		GlamourPerson[] persons = (GlamourPerson[])owner.getItem(row);
		return persons[col].headUrl;
	}
}
