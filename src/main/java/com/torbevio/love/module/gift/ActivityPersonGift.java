/*
 * Lets the user pick a gift and pay to send it to another person. The screen has a single pager
 * page, LoadMessagesTask, whose PersonGiftLoader fills a grid of three-gift rows. Page 1 comes
 * from the session's gifts and later pages are fetched. Tapping a slot calls sendGift, which
 * starts a SendGiftPayHandler payment. On a confirmed payment GiftSendCallback calls recordGift,
 * which updates the cached recipient and the session profile in place.
 */
package com.torbevio.love.module.gift;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.R;
import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.love.api.PersonCache;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.common.util.RowBatcher;
import com.torbevio.love.common.view.ActivityPagerBase;
import com.torbevio.love.data.model.IndexPersonGift;
import com.torbevio.love.data.model.UserInfo;
import com.torbevio.love.data.model.UserProfile;
import com.torbevio.love.pay.SendGiftPayHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 向他人赠送礼物
 */
public class ActivityPersonGift extends ActivityPagerBase {

    private View goBackView;

    private View goToBeanView;

    String personName;

    private int personId = 0;

    UserProfile userInfo;

    private LoadMessagesTask pager;

    ImageLoaderHelper imageLoader;

    RowBatcher giftList;

    @Override
    protected void onCreate(Bundle bundle) {

        // These fields are assigned before super.onCreate, so anything the base class runs during
        // its own onCreate already finds the image loader, session profile and target person.
        imageLoader = new ImageLoaderHelper(this, null, 5);

        int defaultImage = AppHelper.getProfileValueOne();

        imageLoader.setCacheMode(defaultImage, 2);

        userInfo = LoveApplication.getInstance().getSession();

        Intent intent = getIntent();
        personId = intent.getIntExtra("person_id", 0);
        personName = intent.getStringExtra("person_name");
        super.onCreate(bundle);

        MobclickAgent.onEvent(this, "ActivityPersonGift");

        goBackView = findViewById(R.id.go_back);
        goToBeanView = findViewById(R.id.goto_bean);

        goBackView.setVisibility(View.VISIBLE);

        goBackView.setOnClickListener(new PersonGiftBackListener(this));

        goToBeanView.setOnClickListener(new GiftBeansClickListener(this));
    }

    /**
     * 发起礼物支付
     */
    public void sendGift(final IndexPersonGift giftData) {

        Logger.d("giftData.id", "" + giftData.giftId);
        // The callback keeps giftData, so the same gift can be recorded once payment is confirmed.
        SendGiftPayHandler handler = new SendGiftPayHandler(personId, new GiftSendCallback(this, giftData), giftData.giftId, giftData.name);

        handler.startPay(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_gift;
    }

    @Override
    protected int[] getPageIds() {
        return new int[]{ R.id.tv_title };
    }

    @Override
    protected List createPages() {

        // Builds one page only, matching the single title id returned by getPageIds.
        List result = new ArrayList();

        pager = new LoadMessagesTask(this, this);

        pager.setEmptyText("怎么会没有人关注呢，\n\n多上传几张漂亮的照片试试吧~~");

        result.add(pager);

        return result;
    }

    @Override
    public void handleBackPress() {

        finish();
    }

    @Override
    protected void releaseResources() {

        // The loader is released and the references are cleared here, so the grid's image loading
        // must not run after this point.
        imageLoader.release();
        imageLoader = null;
        goBackView = null;
        userInfo = null;
        pager = null;
        imageLoader = null;

        super.releaseResources();
    }

    /**
     * 赠送成功后更新本地的礼物记录、魅力值和相思豆
     */
    void recordGift(final IndexPersonGift giftData) {

        // Reads the session directly, so this does not depend on the userInfo field that
        // releaseResources clears.
        UserProfile userInfo = LoveApplication.getInstance().getSession();
        UserInfo indexPerson = PersonCache.getInstance().getIndexPerson(personId);

        // The new record describes this send: the recipient's id, the sender's own head image and
        // a count of one.
        IndexPersonGift giftRecord = new IndexPersonGift();

        giftRecord.name = giftData.name;
        giftRecord.gold = giftData.gold;
        giftRecord.glamour = giftData.glamour;
        giftRecord.photo = giftData.photo;
        giftRecord.icon = giftData.icon;
        giftRecord.giftId = giftData.giftId;
        giftRecord.userId = personId;
        giftRecord.headUrl = userInfo.headUrl;
        giftRecord.count = 1;

        // Inserted at index 0, so the newest gift comes first in the recipient's cached list.
        indexPerson.gifts.add(0, giftRecord);
        indexPerson.giftTotal++;
        indexPerson.glamour += giftData.glamour;

        // The recipient gains the gift's full glamour, while the sender pays the gold and gains a
        // tenth of the glamour by integer division. For example, glamour 25 gives the sender 2 and
        // glamour 9 gives 0.
        userInfo.gold -= giftData.gold;
        userInfo.glamour += (giftData.glamour / 10);
    }
}
