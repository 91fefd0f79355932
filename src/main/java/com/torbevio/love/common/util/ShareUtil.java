/*
 * Lazily creates one ShareUtil per process. Its constructor registers a ShareListener on the Umeng
 * share service, so the listener is added once. share then sets the app's label as the share
 * content and opens the panel.
 */
package com.torbevio.love.common.util;

import android.app.Activity;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * Opens the Umeng share panel with the app's name; ShareListener then checks the share reward.
 */
public class ShareUtil {
    private static ShareUtil instance;

    private final UMSocialService controller = UMServiceFactory.getUMSocialService("com.umeng.share");

    /**
     * Synchronized so two threads cannot both create an instance and register the listener twice.
     */
    public static synchronized ShareUtil getInstance() {
        if (instance == null) {
            instance = new ShareUtil();
        }
        return instance;
    }

    private ShareUtil() {
        controller.registerListener(new ShareListener(this));
    }

    public void share(Activity activity) {
        // The content is the app's display label from the PackageManager, turned to text.
        controller.setShareContent(String.valueOf(
                activity.getApplicationInfo().loadLabel(activity.getPackageManager())));
        controller.openShare(activity, false);
    }
}
