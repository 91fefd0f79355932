/*
 * Renders one row of the nearby-user list. getItem creates an empty SearchPersonViewHolder,
 * createView inflates the row layout and bindItem fills the holder's view references from that
 * layout. bindView then writes an AttentionTarget's data into those views, so it expects a holder
 * that getItem made and bindItem filled.
 */
package com.torbevio.love.module.match;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbevio.love.R;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.InterestTagHelper;
import com.torbevio.love.common.util.ItemRenderer;
import com.torbevio.love.common.view.SearchPersonViewHolder;
import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.love.data.model.AttentionTarget;
import com.torbevio.love.data.model.ProfileOptions;

public class NearestViewBinder implements ItemRenderer {
    final GpsTipsFragment owner;

    public NearestViewBinder(GpsTipsFragment owner, ImageLoaderHelper dataSource) {
        this.owner = owner;
    }

    public SearchPersonViewHolder createHolder() {
        return new SearchPersonViewHolder();
    }

    @Override
    public View createView() {
        return owner.getActivity().getLayoutInflater().inflate(R.layout.view_search_nearest, null);
    }

    public void bindViews(View view, SearchPersonViewHolder row) {
        row.icon = (ImageView) view.findViewById(R.id.user_icon);
        row.nickname = (TextView) view.findViewById(R.id.nickname);
        row.vipBadge = (ImageView) view.findViewById(R.id.iv_isvip);
        row.basicInfo = (TextView) view.findViewById(R.id.basic_info);
        row.middleLayout = (RelativeLayout) view.findViewById(R.id.search_middle_layout);
        row.interest = (LinearLayout) view.findViewById(R.id.interest);
        row.subtitle = (TextView) view.findViewById(R.id.distance);
        row.attentionButton = (TextView) view.findViewById(R.id.add_attention);
    }

    public void bindData(int position, View view, SearchPersonViewHolder row,
            AttentionTarget item) {
        // The portrait is shown by the owner's locationManager helper, keyed by headUrl.
        owner.locationManager.displayByUrl(item.headUrl, row.icon);

        // Badge visibility is set both ways on every bind, so a recycled row loses a previous
        // user's badge.
        if(ProfileOptions.isFemale(item.vip)) {
            row.vipBadge.setVisibility(View.VISIBLE);
        } else {
            row.vipBadge.setVisibility(View.GONE);
        }
        row.nickname.setText(item.nickname);
        // Name color depends on vip, via AppHelper.nicknameColor.
        row.nickname.setTextColor(AppHelper.nicknameColor(owner.activity, item.vip));
        row.basicInfo.setText(ProfileOptions.profileSummary(item.user));
        // Interest tags from the personality field are filled into row.interest inside
        // row.middleLayout.
        InterestTagHelper.fillTags(row.middleLayout, row.interest, item.personality, owner.activity.getLayoutInflater(),
                2);
        row.subtitle.setText(ProfileOptions.distanceLabel(item.distance));

        // 关注按钮的点击事件处理
        if(item.friendStatus == 0) {
            row.attentionButton.setText(R.string.unattention);
            row.attentionButton.setSelected(true);
        } else {
            row.attentionButton.setText(R.string.attention);
            row.attentionButton.setSelected(false);
        }
        // Listeners are recreated on each bind, so they capture the current item rather than the
        // one a recycled view showed before.
        row.attentionButton.setOnClickListener(new NearestAttentionClickListener(this, item));

        /* ----------搜索结果的点击事件处理------------- */
        view.setOnClickListener(new NearestItemClickListener(this, item));
    }

    @Override
    public void bindItem(View view, Object holder) {
        // holder must be the SearchPersonViewHolder that getItem made; any other type fails the
        // cast.
        bindViews(view, (SearchPersonViewHolder) holder);
    }

    @Override
    public Object getItem() {
        return createHolder();
    }

    @Override
    public void bindView(int position, View view, Object holder, Object item) {
        bindData(position, view, (SearchPersonViewHolder) holder, (AttentionTarget) item);
    }
}
