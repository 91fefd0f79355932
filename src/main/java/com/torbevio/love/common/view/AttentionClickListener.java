/*
 * Click handler for the attention button of a search result row. It hands the clicked TextView and
 * that row's AttentionTarget to AppHelper.toggleAttention, using the adapter's context.
 */
package com.torbevio.love.common.view;

import android.view.View;
import android.widget.TextView;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.AttentionTarget;

	class AttentionClickListener implements View.OnClickListener {

		final SearchPersonItemAdapter owner ;
		final AttentionTarget item ;
		AttentionClickListener(SearchPersonItemAdapter owner, AttentionTarget item) {
			this.owner = owner;
			this.item = item;
		}
		@Override
		public void onClick(View view) {
			// The cast requires this listener to be attached only to a TextView, which is how
			// SearchPersonItemAdapter uses it.
			TextView tv = (TextView) view;
			AppHelper.toggleAttention(owner.context, tv, item);
		}
		
	};
