/*
 * Shows the gift wall of the user whose id arrives as "user_id", with a back button and a shop
 * button. That user is looked up in PersonCache, and the single pager page is built by
 * PersonGiftListAdapter.
 */
package com.torbevio.love.module.gift;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.love.R;
import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.love.api.PersonCache;
import com.torbevio.love.common.view.ActivityPagerBase;
import com.torbevio.love.data.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户礼物墙
 */
public class ActivityPersonGiftList extends ActivityPagerBase {

    int personId;

    private View goBackView;

    private View shopView;

    UserInfo userInfo;

    /**
     * Created and assigned by PersonGiftRowAdapter's constructor, not by this activity.
     */
    ImageLoaderHelper senderLoader;

    ImageLoaderHelper giftImageLoader;

    /**
     * A plain Activity reference to this screen; GiftShopClickListener and PersonGiftRowAdapter
     * reach the activity through this field.
     */
    Activity activity;

    @Override
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);

        activity = this;

        goBackView = findViewById(R.id.go_back);
        shopView = findViewById(R.id.shop);

        MobclickAgent.onEvent(this, "ActivityPersonGiftList");

        Intent intent = getIntent();
        // Without the extra, the current value is used, which is 0 at this point.
        personId = intent.getIntExtra("user_id", personId);

        userInfo = PersonCache.getInstance().getIndexPerson(personId);

        goBackView.setOnClickListener(new GiftListBackListener(this));
        shopView.setOnClickListener(new GiftShopClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_gift_list;
    }

    @Override
    protected int[] getPageIds() {
        return new int[]{ R.id.tv_title };
    }

    @Override
    protected List createPages() {

        List result = new ArrayList();

        PersonGiftListAdapter pager = new PersonGiftListAdapter(this, this);

        result.add(pager);

        return result;
    }
}
