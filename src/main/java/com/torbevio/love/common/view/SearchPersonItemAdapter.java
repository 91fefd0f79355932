/*
 * Adapter that draws one row per person in the search results. getView inflates a row only when
 * none is recycled, and it caches the row's views in a SearchPersonViewHolder stored as the row's
 * tag. On every call it rebinds the avatar, VIP badge, nickname and its color, profile summary,
 * personality tags and attention button from the AttentionTarget at that position. The finished
 * row then passes through the base LoadMoreAdapter's getView.
 */
package com.torbevio.love.common.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbevio.love.LoveApplication;
import com.torbevio.love.R;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.InterestTagHelper;
import com.torbevio.love.common.util.LoadMoreAdapter;
import com.torbevio.love.common.util.LoadMoreListener;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.api.PersonCache;
import com.torbevio.love.data.model.AttentionTarget;
import com.torbevio.love.data.model.ProfileOptions;
import com.torbevio.love.data.model.UserInfo;

public class SearchPersonItemAdapter extends LoadMoreAdapter {

    protected LayoutInflater inflater;
    // 当前用户的资料
    protected UserInfo currentUser;

    /**
     * Loads avatars at 100 by 100.
     */
    private com.torbevio.love.api.ImageLoaderHelper imageLoader;
    private static final String TAG = SearchPersonItemAdapter.class.getSimpleName();

    public SearchPersonItemAdapter(Activity activity, LoadMoreListener listener) {
        super(activity, listener);
        inflater = LayoutInflater.from(activity);
        currentUser = LoveApplication.getInstance().getSession();
        // Uses the context field of the base class, which the super call above must already have
        // set.
        imageLoader = new com.torbevio.love.api.ImageLoaderHelper(context, 100, 100);
        imageLoader.setCacheMode(AppHelper.getProfileValueOne(), 3);
        // Runs the shared ImageLoaderHelper setup with this context each time an adapter is
        // created.
        com.torbevio.love.api.ImageLoaderHelper.initImageLoader(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Logger.info(TAG,"position="+position+",size="+getCount());
        // 绘制图片及文本内容
        SearchPersonViewHolder holder;
        // A null convertView means there is no row to recycle: a new row is inflated, and its
        // holder is stored as its tag. Recycled rows must carry a SearchPersonViewHolder tag,
        // which the else branch casts back.
        if (convertView == null) {
            LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.view_search_person, null);
            // 构造视图对象
            holder = new SearchPersonViewHolder();
            holder.icon = (ImageView) layout.findViewById(R.id.user_icon);
            holder.nickname = (TextView) layout.findViewById(R.id.nickname);
            holder.vipBadge = (ImageView) layout.findViewById(R.id.iv_isvip);
            holder.basicInfo = (TextView) layout.findViewById(R.id.basic_info);
            holder.middleLayout = (RelativeLayout) layout.findViewById(R.id.search_middle_layout);
            holder.interest = (LinearLayout) layout.findViewById(R.id.interest);
            holder.attentionButton = (TextView) layout.findViewById(R.id.add_attention);
            layout.setTag(holder);
            convertView = layout;
        } else {
            // 缓存
            holder = (SearchPersonViewHolder) convertView.getTag();
        }

        // 获取列表对象
        final AttentionTarget item = (AttentionTarget) getItem(position);
        PersonCache.getInstance().getIndexPerson(item.id);
    	Logger.info(TAG,"user_id="+item.id+",url="+item.headUrl);
        // 加载头像
        imageLoader.displayByUrl(item.headUrl, holder.icon);

        // 设置VIP标识
        if (UserInfo.isVip(item.vip)) {
            // Both branches set the visibility explicitly, so a recycled row never keeps the
            // previous person's badge.
            holder.vipBadge.setVisibility(View.VISIBLE);
        } else {
            holder.vipBadge.setVisibility(View.GONE);
        }

        // The nickname and its color are reset on every bind, and the color depends on the item's
        // vip value.
        holder.nickname.setText(item.nickname);
        // 显示昵称颜色
        holder.nickname.setTextColor(AppHelper.nicknameColor(context, item.vip));
        // 设置基本信息
        holder.basicInfo.setText(ProfileOptions.profileSummary(item.user));

        // Refills the tag area from this item's personality on every bind, so a recycled row shows
        // only the current person's tags.
        InterestTagHelper.fillTags(holder.middleLayout, holder.interest, item.personality, inflater, 2);
		 // A friendStatus of 0 shows the unattention text with the button selected; any other
		 // value shows attention, unselected.
		 if (item.friendStatus == 0) {
			 holder.attentionButton.setText(R.string.unattention);
			 holder.attentionButton.setSelected(true);
		 } else {
			 holder.attentionButton.setText(R.string.attention);
			 holder.attentionButton.setSelected(false);
		 }
		 // New listeners are made on each bind so a recycled row acts on the item now shown, not
		 // on the one it was first built for.
		 holder.attentionButton.setOnClickListener(new AttentionClickListener(this,item));
		 convertView.setOnClickListener(new ItemClickListener(this,item));
        
		// The holder-filled row is handed to the base LoadMoreAdapter, and its result is what the
		// list shows.
		return super.getView(position, convertView, parent);
	}

}
