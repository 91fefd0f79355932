/*
 * Renders the destiny grid. Each list item is a three-slot UserInfo array, drawn as a row of
 * square boxes each one-third of the screen wide. getView inflates views once per row and caches
 * them in a PlaceholderHolder, then fills each slot. A null slot hides its box. Otherwise the
 * portrait URL is fetched through DestinyItemSource using flat index position*3+slot and shown by
 * the owner's loadingView, together with age, city name, VIP badge and a click listener that opens
 * that user's profile.
 */
package com.torbevio.love.module.match;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbevio.love.R;
import com.torbevio.love.common.loader.ImageLoaderCallback;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.LoadMoreAdapter;
import com.torbevio.love.common.util.LoadMoreListener;
import com.torbevio.love.common.util.NetworkUtil;
import com.torbevio.love.data.model.DictEntry;
import com.torbevio.love.data.model.UserInfo;

public class DestinyAdapter extends LoadMoreAdapter {
    final MatchFragment owner;
    private ImageLoaderCallback imageLoaderCallback = new DestinyItemSource(this);
    /**
     * Reads the inherited context, which is already set because field initializers run after
     * super(...). Example: a 1080 px wide screen gives 360 px boxes.
     */
    private int itemWidth = NetworkUtil.getDisplayMetrics(context).widthPixels * 1
            / 3;

    public DestinyAdapter(MatchFragment owner, Context context, LoadMoreListener listener) {
        super(context, listener);
        this.owner = owner;
        AppHelper.getProfileValueOne();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlaceholderHolder holder = null;

        // A row is inflated only when no recycled view is offered; its holder rides on the view's
        // tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.view_destiny_item, null);
            holder = new PlaceholderHolder(owner);

            holder.leftBox = (RelativeLayout) convertView.findViewById(R.id.left_box);
            holder.middleBox = (RelativeLayout) convertView
                    .findViewById(R.id.middle_box);
            holder.rightBox = (RelativeLayout) convertView.findViewById(R.id.right_box);

            // The three boxes share child ids, so each lookup is scoped to its box instead of the
            // whole row.
            holder.leftPortrait = (ImageView) holder.leftBox.findViewById(R.id.portrait);
            holder.middlePortrait = (ImageView) holder.middleBox.findViewById(R.id.portrait);
            holder.rightPortrait = (ImageView) holder.rightBox.findViewById(R.id.portrait);

            holder.leftVip = (ImageView) holder.leftBox.findViewById(R.id.vip);
            holder.middleVip = (ImageView) holder.middleBox.findViewById(R.id.vip);
            holder.rightVip = (ImageView) holder.rightBox.findViewById(R.id.vip);

            holder.leftAge = (TextView) holder.leftBox.findViewById(R.id.age);
            holder.middleAge = (TextView) holder.middleBox.findViewById(R.id.age);
            holder.rightAge = (TextView) holder.rightBox.findViewById(R.id.age);

            holder.leftLocation = (TextView) holder.leftBox.findViewById(R.id.location);
            holder.middleLocation = (TextView) holder.middleBox
                    .findViewById(R.id.location);
            holder.rightLocation = (TextView) holder.rightBox.findViewById(R.id.location);

            // Sizes are fixed once at inflation, making each box an itemWidth square; recycled
            // rows keep them.
            holder.leftBox.getLayoutParams().width = itemWidth;
            holder.leftBox.getLayoutParams().height = itemWidth;
            holder.middleBox.getLayoutParams().width = itemWidth;
            holder.middleBox.getLayoutParams().height = itemWidth;
            holder.rightBox.getLayoutParams().width = itemWidth;
            holder.rightBox.getLayoutParams().height = itemWidth;

            convertView.setTag(holder);
        } else {
            holder = (PlaceholderHolder) convertView.getTag();
        }

        // Read as a three-slot array in which slots 0, 1 and 2 map to left, middle and right.
        UserInfo[] item = (UserInfo[]) getItem(position);
        if (item[0] == null) {
            holder.leftBox.setVisibility(View.GONE);
        } else {
            holder.leftBox.setVisibility(View.VISIBLE);
            // Example: row 4, slot 0 asks for index 12, which DestinyItemSource splits back into
            // row 4, offset 0.
            owner.loadingView.displayByUrl((String) imageLoaderCallback.getItemId(position * 3 + 0),
                    holder.leftPortrait);
            // Age is shown with a unit suffix appended, and DictEntry turns the city id into a
            // name.
            holder.leftAge.setText(item[0].age + "岁");
            holder.leftLocation.setText(DictEntry.cityName(item[0].cityId));
            // The badge is set both ways on every bind, so a recycled row loses a previous user's
            // badge.
            if (UserInfo.isVip(item[0].vip)) {
                holder.leftVip.setVisibility(View.VISIBLE);
            } else {
                holder.leftVip.setVisibility(View.GONE);
            }
            // A fresh listener per bind captures this row's array, so a recycled view opens the
            // user now shown.
            holder.leftPortrait.setOnClickListener(new DestinyLeftClickListener(this,
                            item));
        }

        if (item[1] == null) {
            holder.middleBox.setVisibility(View.GONE);
        } else {
            holder.middleBox.setVisibility(View.VISIBLE);
            owner.loadingView.displayByUrl((String) imageLoaderCallback.getItemId(position * 3 + 1),
                    holder.middlePortrait);
            holder.middleAge.setText(item[1].age + "岁");
            holder.middleLocation.setText(DictEntry.cityName(item[1].cityId));
            if (UserInfo.isVip(item[1].vip)) {
                holder.middleVip.setVisibility(View.VISIBLE);
            } else {
                holder.middleVip.setVisibility(View.GONE);
            }
            holder.middlePortrait.setOnClickListener(new DestinyMiddleClickListener(this, item));
        }

        if (item[2] == null) {
            holder.rightBox.setVisibility(View.GONE);
        } else {
            holder.rightBox.setVisibility(View.VISIBLE);
            owner.loadingView.displayByUrl((String) imageLoaderCallback.getItemId(position * 3 + 2),
                    holder.rightPortrait);
            holder.rightAge.setText(item[2].age + "岁");
            holder.rightLocation.setText(DictEntry.cityName(item[2].cityId));
            if (UserInfo.isVip(item[2].vip)) {
                holder.rightVip.setVisibility(View.VISIBLE);
            } else {
                holder.rightVip.setVisibility(View.GONE);
            }
            holder.rightPortrait.setOnClickListener(new DestinyRightClickListener(this,item));
        }

        // The filled row is passed to the base getView, and the view it returns is what the list
        // shows.
        return super.getView(position, convertView, parent);
    }
}
