/*
 * Payment callback for one gift send from ActivityPersonGift. A confirmed result shows two toasts
 * and calls recordGift. An unconfirmed result returns silently, and a cancelled payment shows a
 * toast.
 */
package com.torbevio.love.module.gift;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.data.model.IndexPersonGift;
import com.torbevio.love.pay.PayCallback;

class GiftSendCallback implements PayCallback
{
    final ActivityPersonGift activity;

    final IndexPersonGift giftItem;

    GiftSendCallback(ActivityPersonGift personGift, IndexPersonGift giftData)
    {
        activity = personGift;
        giftItem = giftData;
    }

    @Override
    public void onPayResult(boolean confirm)
    {
        if (!confirm)
        {
            return;
        }

        AppHelper.showToast(activity.personName + "已签收！");
        // Shows a tenth of the gift's glamour, which matches what recordGift adds to the sender;
        // for example, glamour 25 shows 2.
        AppHelper.showToast("自身魅力值增加" + (giftItem.glamour / 10) + "~~");

        activity.recordGift(giftItem);
    }

    @Override
    public void onCancel()
    {
        AppHelper.showToast("赠送礼物已取消！");
    }
}
