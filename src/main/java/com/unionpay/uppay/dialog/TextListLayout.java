/*
 * Builds a titled block that lists up to five strings under the title. Two neighboring items share
 * a row when both fit in one column width; otherwise an item takes a row of its own. When there
 * are more than five items, an underlined, link-colored button goes under the list and gets an
 * ExpandClickListener built from this layout, the item container and the activity. Views find each
 * other through fixed ids so that RelativeLayout BELOW rules can refer to them: 10030 for the
 * title, 10031 for the list, and 10015 plus the item index for each label.
 */
package com.unionpay.uppay.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.unionpay.uppay.util.ColorUtil;
import com.unionpay.uppay.util.ScaleUtil;
import com.unionpay.uppay.util.ScreenUtil;
import com.unionpay.uppay.util.UiConstants;

public final class TextListLayout extends RelativeLayout {
    private String title;
    String[] items;
    ViewGroup itemListView;
    private int sidePadding = 0;
    private int itemWidth;
    private int moreButtonHeight = 0;
    
    public TextListLayout(Context context, String title, String[] items)
    {
        super(context);
        this.title = title;
        this.items = items;
        this.sidePadding = ScaleUtil.scaleWidth(30);
        moreButtonHeight = ScaleUtil.scaleWidth(50);
        // Column width is half of what is left after both side paddings, the gap between columns
        // (moreButtonHeight) and 20 more scaled units. With a scale of 1 on a 720 px screen this
        // gives (720 - 60 - 50 - 20) / 2 = 295. The context must be an Activity, or the cast
        // throws ClassCastException.
        itemWidth = (ScreenUtil.getScreenWidth((Activity)context) - sidePadding * 2 - moreButtonHeight - ScaleUtil.scaleWidth(20)) / 2;
        StyledTextView titleLabel = new StyledTextView(context, 18, Color.BLACK, title);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = ScaleUtil.scaleWidth(20);
        // The item container is placed BELOW this id.
        titleLabel.setId(10030);
        this.addView(titleLabel, params);
        if (items != null)
        {
            RelativeLayout itemContainer = new RelativeLayout(context);
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, 10030);
            params.topMargin = ScaleUtil.scaleHeight(10);
            this.addView(itemContainer, params);
            // Only the first five items are built here; for example, 8 items give shortItemNum 5,
            // and the extra button appears because 8 > 5.
            int shortItemNum = Math.min(items.length, 5);
            itemListView = buildItemList(shortItemNum, context);
            itemContainer.addView(itemListView);
            if (this.items.length > shortItemNum)
            {
                Button expandButton = new Button(context);
                expandButton.setText(UiConstants.moreText);
                expandButton.setTextSize(ScaleUtil.scaleTextSize(16));
                expandButton.setBackgroundColor(Color.TRANSPARENT);
                expandButton.setTextColor(ColorUtil.createColorStateList(new int[] {0xFF126BAA, Color.RED}));
                expandButton.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // 10031 is the id buildItemList gives the list, so the button sits directly under
                // the listed items.
                params.addRule(RelativeLayout.BELOW, 10031);
                // The negative margin pulls the button up a little, closer to the last row.
                params.topMargin = ScaleUtil.scaleHeight(-5);
                params.leftMargin = ScaleUtil.scaleWidth(20);
                expandButton.setLayoutParams(params);
                itemContainer.addView(expandButton);
                Activity activityContext = (Activity)this.getContext();
                expandButton.setOnClickListener(new ExpandClickListener(this, itemContainer, activityContext));
            }
        }
    }
    
    /**
     * Returns the width in pixels of the text's tight bounding box for the given paint; an empty
     * string gives 0.
     */
    private static int measureTextWidth(String text, TextPaint paint)
    {
        Rect r = new Rect();
        paint.getTextBounds(text, 0, text.length(), r);
        return r.width();
    }
    
    /**
     * Walks the items from the start. Each item that begins a row becomes a left label. The next
     * item joins that row as a right label only if both texts fit within itemWidth. Otherwise the
     * loop goes round again and that item becomes the left label of a new row. The loop ends once
     * shortItemNum labels exist.
     */
    private RelativeLayout buildItemList(int shortItemNum, Context context)
    {
        RelativeLayout itemListView = new RelativeLayout(context);
        itemListView.setId(10031);
        if (this.items != null)
        {
            int index = 0;
            while (true)
            {
                if (index >= shortItemNum)
                {
                    break;
                }
                StyledTextView leftLabel = new StyledTextView(this.getContext(), 16, 0xFF898788, 
                        this.items[index]);
                leftLabel.setSingleLine();
                // Ids follow item order, so a label can refer to the label just before it as its
                // own id minus 1.
                leftLabel.setId(10015 + index);
                TextPaint labelPaint = leftLabel.getPaint();
                int leftTextWidth = measureTextWidth(this.items[index], labelPaint);
                if (index > 0)
                {
                    LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    // A left label that is not the first goes below the previous item's label.
                    // That is the right label of the row above when that row was a pair, or else
                    // that row's only label.
                    params.addRule(RelativeLayout.BELOW, leftLabel.getId() - 1);
                    params.topMargin = ScaleUtil.scaleHeight(5);
                    params.bottomMargin = ScaleUtil.scaleHeight(5);
                    leftLabel.setLayoutParams(params);
                }
                itemListView.addView(leftLabel);
                
                index++;
                if (index >= shortItemNum)
                {
                    break;
                }
                String rightText = this.items[index];
                
                // Both texts are measured with the left label's paint; they share one text size,
                // so that paint fits both.
                if ((leftTextWidth <= this.itemWidth) && measureTextWidth(rightText, labelPaint) <= this.itemWidth)
                {
                    // If the texts of left label and right label can both be shown in one line.
                    leftLabel.setWidth(this.itemWidth);
                    StyledTextView rightLabel = new StyledTextView(this.getContext(), 16, 0xFF898788, rightText);
                    rightLabel.setId(10015 + index);
                    LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    if (index > 1)
                    {
                        // Id minus 2 is the same view the left label of this row was placed under,
                        // so both labels line up at the top. For example, with items 0–1 paired
                        // and items 2–3 paired, labels 2 and 3 both sit below id 10016. At index 1
                        // (the first row) there is no rule, so the label stays at the top.
                        params.addRule(RelativeLayout.BELOW, rightLabel.getId() - 2);
                        params.topMargin = ScaleUtil.scaleHeight(5);
                        params.bottomMargin = ScaleUtil.scaleHeight(5);
                    }
                    
                    // Starts the right column one column width plus the gap past the left edge.
                    params.leftMargin = itemWidth + moreButtonHeight;
                    rightLabel.setLayoutParams(params);
                    rightLabel.setWidth(this.itemWidth);
                    itemListView.addView(rightLabel);
                    
                    index++;
                }
            }
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The list is kept inside the same side padding that itemWidth was computed from.
            params.leftMargin = this.sidePadding;
            params.rightMargin = this.sidePadding;
            itemListView.setLayoutParams(params);
            return itemListView;
        }
        // With no items, an empty list is returned without layout params of its own.
        return itemListView;
    }
}
