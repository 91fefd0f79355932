/*
 * Static helpers used across the app for toasts, list and loading dialogs, page launches, follow
 * toggling, window sizing, nickname colours and once-per-day checks. A toast becomes a message to
 * ToastHandler, which reads the shared app and messageKey fields, so setApplication must run
 * before any toast is handled. Daily checks pair an isXxx query with a markXxx call that stores a
 * timestamp from DateUtil.nowWithMillis. A check counts as expired when no timestamp is stored or
 * the stored one falls on a different calendar day. Per-user checks live in UserPrefs and app-wide
 * ones in GlobalPrefs.
 */
package com.torbevio.love.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.torbevio.love.AppConfig;
import com.torbevio.love.R;
import com.torbevio.love.upgrade.DismissCallback;
import com.torbevio.love.common.view.ActivityPay;
import com.torbevio.love.container.main.ActivityMain;
import com.torbevio.love.api.ImageLoaderHelper;
import com.torbevio.love.api.IndexMineApi;
import com.torbevio.love.cache.GlobalPrefs;
import com.torbevio.love.cache.UserInfoTable;
import com.torbevio.love.cache.UserPrefs;
import com.torbevio.love.data.model.AttentionTarget;
import com.torbevio.love.data.model.ProfileOptions;
import com.torbevio.love.data.model.UserProfile;
import com.torbevio.love.module.gift.ActivityPersonGift;
import com.torbevio.love.module.personhome.ActivityPersonHome;

import java.util.Date;

/*消息提示、对话框及页面跳转等工具方法*/
public class AppHelper {
    private static final String TAG = AppHelper.class.getSimpleName();
    /**
     * Context that ToastHandler uses to build every toast, so it must be set through
     * setApplication before the first toast is handled.
     */
    static Application app = null;
    /**
     * Bundle key that showToast writes and ToastHandler reads, so both sides must use this same
     * field.
     */
    protected static String messageKey = "info";
    /**
     * A Handler built with no Looper argument binds to the thread that loads this class. Toasts
     * are therefore shown on that thread whatever thread calls showToast.
     */
    private static Handler messageHandler = new ToastHandler();

    public static void setApplication(Application mapp) {
        app = mapp;
    }

    /**
     * 在屏幕的底部显示，默认显示LENGTH_LONG（Toast中默认显示得并不长）
     */
    public static void showToast(String text) {
        Logger.d(TAG, "tips = " + text);
        // what = 2 selects the plain LENGTH_LONG branch in ToastHandler. Values 0 and 1 would add
        // extra wording around the text.
        Message msg = new Message();
        msg.what = 2;
        Bundle bundle = new Bundle();
        bundle.putString(messageKey, text);
        msg.setData(bundle);
        AppHelper.messageHandler.sendMessage(msg);
    }

    public static void showNetworkError() {
        AppHelper.showToast("网络不给力呀，请检查您的网络设置是否正确~");
    }

    public static void showDevTip(String text) {
        // Prefixed developer toasts appear only while AppConfig.pushEnabled is true. Otherwise the
        // call does nothing.
        if (AppConfig.pushEnabled) {
            AppHelper.showToast("[开发使用]" + text);
        }
    }

    /**
     * 创建一个List选项对话框
     */
    public static AlertDialog createListDialog(Activity act, String[] items, IntCallback listener) {
        // The dialog is returned unshown, so the caller must call show(). A tap passes the
        // zero-based index of the chosen item to listener.
        return new AlertDialog.Builder(act).setItems(items, new DialogClickListener(listener))
                .create();
    }

    public static int getProfileValueOne() {
        return IndexMineApi.getIndexMine().getOppositeDefaultIcon();
    }

    public static int getProfileValueTwo() {
        return IndexMineApi.getIndexMine().getDefaultIcon();
    }

    public static void gotoMain(Activity activity, boolean newuser, Dialog dialog) {
        // isFirstLoginToday is read before markLoginToday stores today's timestamp. Swapping the
        // two calls would always pass false for today_first_login.
        AppHelper.startActivityWithExtras(activity, ActivityMain.class, newuser,
                AppHelper.isFirstLoginToday());
        AppHelper.markLoginToday();
        if (dialog != null) {
            dialog.dismiss();
        }
        activity.finish();
    }

    private static void startActivityWithExtras(Activity activity, Class clazz, boolean newuser,
                                                boolean firstLoginToday) {
        Intent intent = new Intent(activity, clazz);
        // Carries the launching intent's "type" extra on to the next page, using -1 when the extra
        // is absent.
        intent.putExtra("type", activity.getIntent().getIntExtra("type", -1));
        intent.putExtra("newuser", newuser);
        intent.putExtra("today_first_login", firstLoginToday);
        activity.startActivity(intent);
    }

    private static boolean isFirstLoginToday() {
        // True when no login timestamp is stored for this user, or when the stored one is on a
        // different day from now.
        return isPeriodExpired("last_login_time");
    }

    private static void markLoginToday() {
        markPeriod("last_login_time");
    }

    public static boolean isFirstLaunch() {
        return isKeyUnset("first_launch_app");
    }

    public static void markFirstLaunch() {
        markKeyShown("first_launch_app");
    }

    /**
     * A key that was never written reads as false, so this returns true until markKeyShown stores
     * true for it. The value is app-wide because it lives in GlobalPrefs.
     */
    public static boolean isKeyUnset(String key) {
        boolean shown = GlobalPrefs.getBoolean(key, false);
        Logger.log(TAG, "key=" + key + ", shown=" + shown);
        return !shown;
    }

    public static void markKeyShown(String key) {
        Logger.log(TAG, "set key=" + key + ", shown=true");
        GlobalPrefs.putBoolean(key, true);
    }

    public static void openPersonHome(Context mactivity, int managerId) {
        Intent intent = new Intent(mactivity, ActivityPersonHome.class);
        intent.putExtra("person_id", managerId);
        mactivity.startActivity(intent);
    }

    public static void openPersonGift(Context mactivity, int id, String name) {
        Intent intent = new Intent(mactivity, ActivityPersonGift.class);
        intent.putExtra("person_id", id);
        intent.putExtra("person_name", name);
        mactivity.startActivity(intent);
    }

    public static void openPay(Context mactivity, int id, int pay_type, int price) {
        Intent intent = new Intent(mactivity, ActivityPay.class);
        intent.putExtra("pay_id", id);
        intent.putExtra("pay_type", pay_type);
        Logger.d("PAY_PRICE", price + "");
        intent.putExtra("pay_price", price);
        mactivity.startActivity(intent);
    }

    // 切换关注状态：如果先前已经关注，则取消关注
    public static void toggleAttention(Object tag, TextView tv, AttentionTarget target) {
        // The TextView's selected state stands for "already following". Unselected starts a follow
        // and selected starts an unfollow.
        if (!tv.isSelected()) {
            attend(tag, tv, target);
        } else {
            unattend(tag, tv, target);
        }
    }

    // 关注
    public static void attend(Object tag, TextView tv, AttentionTarget target) {
        tv.setText(R.string.doing_attention);
        // Disabling the view means it receives no further taps while the follow request is
        // pending.
        tv.setEnabled(false);
        new FollowTask(tag, target, tv).execute(new Void[0]);
    }

    // 取消关注
    public static void unattend(Object tag, TextView tv, AttentionTarget target) {
        tv.setText(R.string.doing_unattention);
        // Same pattern as attend: show progress text and block repeat taps before UnfollowTask
        // runs.
        tv.setEnabled(false);
        new UnfollowTask(tag, target, tv).execute(new Void[0]);
    }


    public static void runRequest(Activity activity, boolean is_new, DismissCallback callback) {
        new VersionCheckTask(activity, activity, is_new, callback).execute(new Void[0]);
    }

    public static ProgressDialog showProgress(Context context, String msg, boolean cancelable) {
        // show* variants display the dialog from the matching create* method and return it so the
        // caller can dismiss it later.
        ProgressDialog pd = createProgress(context, msg, cancelable);
        pd.show();
        return pd;
    }

    public static ProgressDialog createProgress(Context context, String msg, boolean cancelable) {
        ProgressDialog pd = new AsyncTaskProgressDialog(context);
        pd.setMessage(msg);
        pd.setCancelable(cancelable);
        return pd;
    }

    public static Dialog showLoading(Context context, String text, boolean cancelable) {
        Dialog dialog = createLoading(context, text, cancelable);
        dialog.show();
        return dialog;
    }

    public static Dialog createLoading(Context context, String text, boolean cancelable) {
        // Inflated without a parent, so the wrap-content params are supplied explicitly in
        // setContentView below.
        View view = LayoutInflater.from(context).inflate(R.layout.loading, null);
        // With a null text the layout's own default loading text stays.
        if (text != null) {
            TextView tv = (TextView) view.findViewById(R.id.loading_text);
            tv.setText(text);
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Dialog dialog = new AsyncTaskDialog(context, R.style.dialog2);
        dialog.setContentView(view, params);
        dialog.setCancelable(cancelable);
        // Touches outside never close the dialog even when cancelable is true. Only the back key
        // can then cancel it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static void fitWindowHeight(Activity activity, WindowManager.LayoutParams lp) {
        DisplayMetrics displayMetrics = NetworkUtil.getDisplayMetrics(activity);
        Rect rect = new Rect();
        View view = activity.getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        // The visible frame's top edge is taken as the status bar height. For example, 1920 pixels
        // of screen height and a top of 72 give a window height of 1848.
        int statusBarHeight = rect.top;
        lp.height = displayMetrics.heightPixels - statusBarHeight;
        lp.width = displayMetrics.widthPixels;
    }

    public static void fitWindowWidth(Activity activity, WindowManager.LayoutParams lp) {
        DisplayMetrics displayMetrics = NetworkUtil.getDisplayMetrics(activity);
        Rect rect = new Rect();
        View view = activity.getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        // Only the width is changed here. The height in lp is left as the caller set it.
        lp.width = displayMetrics.widthPixels;
    }

    /**
     * 更新头像显示与头像对应的缓存
     */
    public static void updatePortrait(UserProfile indexMine, ImageLoaderHelper imageLoader, String url, String photo_url) {
        Logger.d(TAG, "showEditPortrait, photoUrl =  " + photo_url);
        // An empty photo_url changes nothing and writes no cache. Otherwise all three size
        // variants are derived and cached.
        if (!StringUtil.isEmpty(photo_url)) {
            indexMine.preHeadUrlH = photo_url;
            // String.replace swaps every ".jpg" occurrence. For example, "p/a.jpg" becomes
            // "p/a_icon1.jpg" here and "p/a_icon2.jpg" on the next line.
            indexMine.preHeadUrlM = photo_url.replace(".jpg", "_icon1.jpg");
            indexMine.preHeadUrl = photo_url.replace(".jpg", "_icon2.jpg");
            indexMine.headStatus = 0;
            Logger.d(TAG, "indexMine.preHeadUrlH==" + indexMine.preHeadUrlH + "..path==" + url + "....imageLoader==" + imageLoader);
            // All three derived URLs are mapped to the same local file, so each size shows the new
            // picture before any download.
            imageLoader.addFileToDiskCache(indexMine.preHeadUrlH, url);
            imageLoader.addFileToDiskCache(indexMine.preHeadUrlM, url);
            imageLoader.addFileToDiskCache(indexMine.preHeadUrl, url);
            // 更新个人缓存
            new UserInfoTable().saveUserInfo(indexMine);
        }
    }

    public static ColorStateList nicknameColor(Context context, int sex) {
        Resources resource = context.getResources();
        // Female profiles get the VIP nickname colour and others get list_big. plainNicknameColor
        // differs only in using white for the non-female case.
        ColorStateList colors = ProfileOptions.isFemale(sex) ? resource
                .getColorStateList(R.color.vip_nickname_color) : resource
                .getColorStateList(R.color.list_big);
        return colors;
    }

    public static ColorStateList plainNicknameColor(Context context, int sex) {
        Resources resource = context.getResources();
        ColorStateList colors = ProfileOptions.isFemale(sex) ? resource
                .getColorStateList(R.color.vip_nickname_color) : resource
                .getColorStateList(R.color.white);
        return colors;
    }

    //需要后台检查系统形象
    public static boolean needCheckIcon() {
        return isPeriodExpired("last_checkicon_time");
    }

    public static void markCheckIcon() {
        markPeriod("last_checkicon_time");
    }

    /**
     * The timestamp must be in the nowWithMillis pattern that markPeriod writes, because
     * parseDateTime reads only that pattern. This variant is per-user (UserPrefs).
     * isStoredPeriodExpired does the same against app-wide GlobalPrefs.
     */
    private static boolean isPeriodExpired(String key) {
        boolean expired = true;
        String dateTime = UserPrefs.getString(key, "");
        if (!StringUtil.isEmpty(dateTime)) {
            Date date = DateUtil.parseDateTime(dateTime);
            Date now = new Date();
            expired = !DateUtil.isSameDay(now, date);
        }
        return expired;
    }

    private static void markPeriod(String key) {
        String dateTime = DateUtil.nowWithMillis();
        UserPrefs.putString(key, dateTime);
    }

    //判断是否需要提交今天的启动数据
    public static boolean needStartLogSubmit() {

        // True at most until markStartLogSubmit runs on a given day. The stamp is app-wide, so it
        // is shared by all users on the device.
        return isStoredPeriodExpired("submit_startlog_time");
    }

    public static void markStartLogSubmit() {
        markStoredPeriod("submit_startlog_time");

    }

    private static boolean isStoredPeriodExpired(String key) {
        boolean expired = true;
        String dateTime = GlobalPrefs.getString(key, "");
        if (!StringUtil.isEmpty(dateTime)) {
            Date date = DateUtil.parseDateTime(dateTime);
            Date now = new Date();
            expired = !DateUtil.isSameDay(now, date);
        }
        return expired;
    }

    private static void markStoredPeriod(String key) {
        String dateTime = DateUtil.nowWithMillis();
        GlobalPrefs.putString(key, dateTime);
    }
}
