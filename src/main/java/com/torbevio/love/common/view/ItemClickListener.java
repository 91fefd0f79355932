/*
 * Row click handler for search results: it opens the home page of the row's person through
 * AppHelper.openPersonHome, using the adapter's context and the item's id.
 */
package com.torbevio.love.common.view;

import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.AttentionTarget;

 	class ItemClickListener implements View.OnClickListener {

 		final SearchPersonItemAdapter owner ;
 		final AttentionTarget item ;
 		ItemClickListener(SearchPersonItemAdapter owner, AttentionTarget item) {
			this.owner = owner;
			this.item = item;
		}
		@Override
		public void onClick(View view) {
			AppHelper.openPersonHome(owner.context, item.id);
		}
		
	};
