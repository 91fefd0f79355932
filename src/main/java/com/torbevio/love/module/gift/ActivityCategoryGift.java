/*
 * Shows the gifts of one category as a three-column grid, for sending to the person named in the
 * intent. onCreate reads the category id, person id and person name from the intent. It takes that
 * category's list from the session profile's categoryGifts and pads it to a multiple of three.
 * CategoryGiftAdapter and CategoryGiftImageSource then read the activity's gifts field by
 * position, and tapping a gift opens a gift dialog. The image loader built here is released in
 * onDestroy.
 */
package com.torbevio.love.module.gift;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.R;
import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.love.common.callback.ImageSource;
import com.torbevio.love.common.view.ActivityBase;
import com.torbevio.love.data.model.IndexPersonGift;
import com.torbevio.love.data.model.UserProfile;

import java.util.ArrayList;

/**
 * 某一分类下的礼物列表
 */
public class ActivityCategoryGift extends ActivityBase {

    final public int reservedA = 0;
    final public int reservedB = 0;

    private View goBackView;
    private GridView giftGrid;
    private CategoryGiftAdapter adapter;
    public int personId = 0;
    private Handler handler = new CategoryGiftHandler(this);

    private ImageSource imageSource = new CategoryGiftImageSource(this);

    private UserProfile userInfo;

    ImageLoaderHelper imageLoader;

    String personName;

    ArrayList gifts;

    @Override
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);

        setContentView(R.layout.activity_category_gift);

        MobclickAgent.onEvent(this, "ActivityCategoryGift");

        giftGrid = (GridView)findViewById(R.id.gift_list);
        goBackView = findViewById(R.id.go_back);

        Intent intent = getIntent();
        int giftCategoryId = intent.getIntExtra("category_id", 0);
        personId = intent.getIntExtra("person_id", 0);
        personName = intent.getStringExtra("person_name");

        // A missing or zero category id closes the screen before any list, adapter or loader is
        // set up.
        if (giftCategoryId == 0) {

            finish();
            return;
        }

        userInfo = LoveApplication.getInstance().getSession();
        gifts = (ArrayList)userInfo.categoryGifts.get(giftCategoryId);
        // 补齐为3的倍数，使宫格每行都满
        if ((gifts.size() % 3) != 0) {

            // The bound is re-read after each add, so padding stops once the size is a multiple of
            // three. Size 4 adds two (4%3=1, then 5%3=2, then 6%3=0), and size 5 adds one.
            for (int i = 0; i < (gifts.size() % 3); i++) {

                gifts.add(new IndexPersonGift());
            }
        }

        // Images are fetched through imageSource, which maps a grid position to the icon of the
        // gift at that position.
        imageLoader = new ImageLoaderHelper(this, imageSource, 3);
        imageLoader.setCacheMode(R.drawable.gift_default, 0);
        adapter = new CategoryGiftAdapter(this);
        giftGrid.setAdapter(adapter);
        goBackView.setOnClickListener(new CategoryBackListener(this));

    }

    @Override
    protected void onDestroy() {

        if (imageLoader != null) {

            imageLoader.release();
        }
        super.onDestroy();
    }
}
