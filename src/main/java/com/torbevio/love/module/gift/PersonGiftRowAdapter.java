/*
 * Draws the gift wall, where each item is a row of three gifts. Each filled slot shows the gift
 * image, the sender's head image, the gift name and its glamour. Images are requested by a flat
 * index, row * 3 + slot, which the two ImageSource objects created here decode back into the row's
 * gift. The constructor creates both image loaders and stores them on ActivityPersonGiftList.
 */
package com.torbevio.love.module.gift;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbevio.love.R;
import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.love.common.callback.ImageSource;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.LoadMoreAdapter;
import com.torbevio.love.common.util.LoadMoreListener;
import com.torbevio.love.data.model.IndexPersonGift;
import com.torbevio.love.data.model.UserInfo;

/**
 * 礼物墙适配器，每行显示三个礼物及赠送者头像
 */
public class PersonGiftRowAdapter extends LoadMoreAdapter {

    final ActivityPersonGiftList activity;

    /**
     * Both sources decode the same flat index, so the gift image and the head image for a slot
     * come from the same gift.
     */
    private ImageSource senderIdSource = new PersonGiftSenderIdSource(this);
    private ImageSource giftImageSource = new PersonGiftImageSource(this);

    public PersonGiftRowAdapter(ActivityPersonGiftList giftList, Context context, LoadMoreListener loader) {

        super(context, loader);

        activity = giftList;

        int defaultHeader = AppHelper.getProfileValueOne();

        // Head images use the profile default as the cache placeholder; the gift image loader gets
        // no cache mode here.
        activity.senderLoader = new ImageLoaderHelper(context, senderIdSource, 3);
        activity.senderLoader.setCacheMode(defaultHeader, 1);

        activity.giftImageLoader = new ImageLoaderHelper(context, giftImageSource, 3);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        PersonGiftRowHolder holder;

        // Views are inflated and looked up once per new row, then kept on the holder through the
        // view's tag.
        if (view == null) {

            view = activity.activity.getLayoutInflater().inflate(R.layout.view_person_gift_list, null);

            holder = new PersonGiftRowHolder(activity);

            holder.leftBox = (RelativeLayout)view.findViewById(R.id.layout_gift_left);
            holder.centerBox = (RelativeLayout)view.findViewById(R.id.layout_gift_center);
            holder.rightBox = (RelativeLayout)view.findViewById(R.id.layout_gift_right);

            holder.leftImage = (ImageView)view.findViewById(R.id.gift_img_left);
            holder.centerImage = (ImageView)view.findViewById(R.id.gift_img_center);
            holder.rightImage = (ImageView)view.findViewById(R.id.gift_img_right);

            holder.leftHeader = (ImageView)view.findViewById(R.id.gift_user_header_left);
            holder.centerHeader = (ImageView)view.findViewById(R.id.gift_user_header_center);
            holder.rightHeader = (ImageView)view.findViewById(R.id.gift_user_header_right);

            holder.leftName = (TextView)view.findViewById(R.id.gift_name_left);
            holder.centerName = (TextView)view.findViewById(R.id.gift_name_center);
            holder.rightName = (TextView)view.findViewById(R.id.gift_name_right);

            holder.leftCount = (TextView)view.findViewById(R.id.gift_count_left);
            holder.centerCount = (TextView)view.findViewById(R.id.gift_count_center);
            holder.rightCount = (TextView)view.findViewById(R.id.gift_count_right);

            view.setTag(holder);
        } else {

            holder = (PersonGiftRowHolder)view.getTag();
        }

        final IndexPersonGift[] triplet = (IndexPersonGift[])getItem(position);

        // A null slot is hidden with INVISIBLE, so the other two keep their columns. Both branches
        // set visibility, because a recycled row may carry the other state.
        if (triplet[0] == null)
        {
            holder.leftBox.setVisibility(View.INVISIBLE);
        }
        else
        {
            holder.leftBox.setVisibility(View.VISIBLE);

            // Flat index for this slot: row 4's left gift is index 12, which the sources decode as
            // row 12/3 = 4, slot 12%3 = 0.
            activity.giftImageLoader.displayByResId(position * 3 + 0, holder.leftImage);
            // Also passes a default icon, chosen from the gift's sex field by
            // UserInfo.defaultIconForSex.
            activity.senderLoader.displayByResIdStub(position * 3 + 0, holder.leftHeader, UserInfo.defaultIconForSex(triplet[0].sex));
            holder.leftName.setText(triplet[0].name);
            holder.leftCount.setText("魅力值 +" + triplet[0].glamour);

            // The left slot opens the stored user's home page; the centre and right slots get
            // their own listener classes.
            holder.leftBox.setOnClickListener(new GiftLeftClickListener(this, triplet));
        }

        if (triplet[1] == null)
        {
            holder.centerBox.setVisibility(View.INVISIBLE);
        }
        else
        {
            holder.centerBox.setVisibility(View.VISIBLE);

            activity.giftImageLoader.displayByResId(position * 3 + 1, holder.centerImage);
            activity.senderLoader.displayByResIdStub(position * 3 + 1, holder.centerHeader, UserInfo.defaultIconForSex(triplet[1].sex));
            holder.centerName.setText(triplet[1].name);
            holder.centerCount.setText("魅力值 +" + triplet[1].glamour);

            holder.centerBox.setOnClickListener(new GiftSlotOneClickListener(this, triplet));
        }

        if (triplet[2] == null)
        {
            holder.rightBox.setVisibility(View.INVISIBLE);
        }
        else
        {
            holder.rightBox.setVisibility(View.VISIBLE);

            activity.giftImageLoader.displayByResId(position * 3 + 2, holder.rightImage);
            activity.senderLoader.displayByResIdStub(position * 3 + 2, holder.rightHeader, UserInfo.defaultIconForSex(triplet[2].sex));

            holder.rightName.setText(triplet[2].name);
            holder.rightCount.setText("魅力值 +" + triplet[2].glamour);

            holder.rightBox.setOnClickListener(new GiftSlotTwoClickListener(this, triplet));
        }

        // The bound row goes through LoadMoreAdapter.getView, whose result is what the list shows.
        return super.getView(position, view, viewGroup);
    }
}
