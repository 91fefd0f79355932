/*
 * Clickable span that ActivityInfo.showHtmlInfo puts over each link in the help text, in place of
 * the URL span. Its url is the anchor's href token. onClick maps that token to an action: opening
 * the voice, VIP, beans or shop screen, opening the user's profile page, or showing one of
 * ActivityInfo's two upload popups.
 */
package com.torbevio.love.module.help;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torbevio.love.common.util.AppHelper;
import com.torbevio.love.module.lovevoice.ActivityLoveVoice;
import com.torbevio.love.module.shop.ActivityShop;
import com.torbevio.love.module.wealth.ActivityBeans;
import com.torbevio.love.module.wealth.ActivityMineVip;

class LinkClickSpan extends ClickableSpan {
    final ActivityInfo activity;
    private String url;

    LinkClickSpan(ActivityInfo activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        // Tokens must match the hrefs written in ActivityInfo.showHelpItem exactly; a token that
        // matches no branch makes the tap do nothing.
        if (url.equals("record"))
        {
            Intent startIntent = new Intent(activity, ActivityLoveVoice.class);
            activity.startActivity(startIntent);
        }
        else if (url.equals("uploadheader"))
        {
            activity.showUploadHeaderPopup();
        }
        else if (url.equals("uploadphoto"))
        {
            activity.showUploadPhotoPopup();
        }
        else if (url.equals("modify"))
        {
            //修改个人信息
            AppHelper.openPersonHome(activity, activity.userInfo.userId);
        }
        else if (url.equals("vip"))
        {
            Intent startIntent = new Intent(activity, ActivityMineVip.class);
            activity.startActivity(startIntent);
        }
        else if (url.equals("beans"))
        {
            Intent startIntent = new Intent(activity, ActivityBeans.class);
            activity.startActivity(startIntent);
        }
        else if (url.equals("shop"))
        {
            Intent startIntent = new Intent(activity, ActivityShop.class);
            activity.startActivity(startIntent);
        }
    }
}
