/*
 * Ignores the position and returns headUrlH of the first person in row 0, the image topPager shows
 * in the big box.
 */
package com.torbevio.love.module.match;

import com.torbevio.love.common.source.ValueSource;
import com.torbevio.love.data.model.GlamourPerson;

class TopNameSource implements ValueSource {
	final  GlamourGridAdapter owner;
	
	TopNameSource(GlamourGridAdapter owner) {
		 this.owner = owner;
	}

	@Override
	public Object getValue(int position) {
		GlamourPerson[] topPersons = (GlamourPerson[]) owner.getItem(0);
		return topPersons[0].headUrlH;
	}
}
