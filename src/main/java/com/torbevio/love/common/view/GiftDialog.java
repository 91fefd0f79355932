/*
 * Pop-up that shows one gift's name, price and glamour value and lets the user buy it for another
 * person. Callers pass the data through setGift before the dialog is shown, because onCreate reads
 * those fields. The send button starts payment through SendGiftClickListener. applyGift records
 * the gift in the cached recipient's data and raises the session user's glamour.
 */
package com.torbevio.love.common.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torbevio.love.LoveApplication;
import com.torbevio.love.R;
import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.common.util.Logger;
import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.love.api.PersonCache;
import com.torbevio.love.data.model.IndexPersonGift;
import com.torbevio.love.data.model.UserInfo;
import com.torbevio.love.data.model.UserProfile;

/**
 * 显示礼物的弹出框
 *
 */
public class GiftDialog extends AlertDialog {

    public GiftDialog(Activity context, int theme) {
        super(context, theme);
        activity = context;

        // Reports an openGift analytics event through MobclickAgent each time a dialog is
        // constructed, whether or not it is shown.
        MobclickAgent.onEvent(context, "openGift");

        // Gift images load at 220 by 220, with gift_default passed as the default image.
        imageLoader = new ImageLoaderHelper(context, 220, 220);
        imageLoader.setCacheMode(R.drawable.gift_default, 0);
    }

    /**
     * Stores gift data for onCreate and applyGift under other names: amount becomes glamour,
     * userId becomes giftId, type becomes giftType, headUrl is kept in message, and name in extra.
     */
    public void setGift(String title, int gold, int amount, String url, int type, int userId, String name, String headUrl) {
        giftName = title;
        this.gold = gold;
        glamour = amount;
        photoUrl = url;
        message = headUrl;
        giftType = type;
        giftId = userId;
        extra = name;
    }

    Activity activity;
    private int gold;
    String extra;
    int glamour;
    private String message;
    String giftName;
    private String photoUrl;
    private ImageLoaderHelper imageLoader;
    int giftType;
    int giftId;
    private View.OnClickListener buttonListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_gift_dialog);

        ImageView close = (ImageView) findViewById(R.id.dialog_close);
        TextView nameView = (TextView) findViewById(R.id.gift_name);
        TextView goldView = (TextView) findViewById(R.id.gift_gold);
        TextView glamourView = (TextView) findViewById(R.id.gift_glamour);
        ImageView iconView = (ImageView) findViewById(R.id.gift_photo);
        Button button = (Button) findViewById(R.id.dialog_button);
        button.setOnClickListener(buttonListener);

        nameView.setText(giftName);
        // Price text is the gold value followed by the unit, so a gold of 100 shows as 100
        // followed directly by that unit.
        goldView.setText(gold + "相思豆");
        glamourView.setText("魅力值：" + glamour);
        Logger.d("giftPhoto", photoUrl);
        imageLoader.displayByUrl(photoUrl, iconView);

        button.setOnClickListener(new SendGiftClickListener(this));
        close.setOnClickListener(new DialogCloseClickListener(this));
        AppHelper.fitWindowHeight(activity, this.getWindow().getAttributes());

        this.setCancelable(true);
    }

    /**
     * Dismisses the dialog; package-private so the click listeners in this package can call it.
     */
    final void close() {
        this.dismiss();
    }

    /**
     * 本地模拟赠送礼物给该用户
     */
    final void applyGift() {

        //更新赠送者的魅力值信息
        UserProfile session = LoveApplication.getInstance().getSession();

        //更新本地礼物记录信息
        UserInfo person = PersonCache.getInstance().getIndexPerson(giftId);
        // Builds a one-gift record from the setGift fields. giftId here is the recipient's user
        // ID, passed in as userId, and giftType is stored as the record's giftId. The recipient
        // must already be in PersonCache, because its entry is changed directly below.
        IndexPersonGift record = new IndexPersonGift();
        record.name = giftName;
        record.gold = gold;
        record.glamour = glamour;
        record.photo = photoUrl;
        record.icon = message;
        record.giftId = giftType;
        record.userId = giftId;

        // The record carries the sender's avatar URL, taken from the session.
        record.headUrl = session.headUrl;

        record.count = 1;

        // Inserted at index 0 so the newest gift comes first in the recipient's list.
        person.gifts.add(0, record);

        // The recipient's totals rise by one gift and by the gift's full glamour value.
        person.giftTotal++;
        person.glamour += glamour;

        //更新赠送者自己的魅力值记录
        session.glamour += glamour / 10;
    }
}
