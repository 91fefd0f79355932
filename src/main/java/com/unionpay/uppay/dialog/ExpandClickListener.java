/*
 * Shows the rest of a TextListLayout's items when its "more" view is tapped. The tapped view is
 * removed from its container. Every item from index 5 on becomes a single-line grey label added to
 * the layout's item list, each stacked under the one before.
 */
package com.unionpay.uppay.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.unionpay.uppay.util.ScaleUtil;

/**
 * The "more" button of TextListLayout: drops itself and lists the items after the first five,
 * one per row, under the last shown label.
 */
final class ExpandClickListener implements View.OnClickListener {
    final TextListLayout layout;
    final RelativeLayout itemContainer;
    final Activity activity;

    ExpandClickListener(TextListLayout layout, RelativeLayout itemContainer, Activity activity)
    {
        this.layout = layout;
        this.itemContainer = itemContainer;
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        itemContainer.removeView(v);
        for (int index = 5; index < layout.items.length; index++)
        {
            StyledTextView label = new StyledTextView(activity, 16, 0xFF898788, layout.items[index]);
            label.setSingleLine();
            // Ids follow the item index, so index 5 gets 10020 and index 6 gets 10021.
            label.setId(10015 + index);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Each label sits below the view whose id is one lower: 10021 goes under 10020.
            params.addRule(RelativeLayout.BELOW, label.getId() - 1);
            params.topMargin = ScaleUtil.scaleHeight(5);
            params.bottomMargin = ScaleUtil.scaleHeight(5);
            label.setLayoutParams(params);
            layout.itemListView.addView(label);
        }
    }
}
