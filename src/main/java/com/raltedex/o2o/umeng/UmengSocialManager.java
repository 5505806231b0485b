package com.raltedex.o2o.umeng;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Sharing through Android's own share Intent (ACTION_SEND): the title as subject, the content and
 * the target url as text. The image url is not sent, and the listener of the share SDK is not
 * called, because the share sheet reports no result.
 */
public class UmengSocialManager {

    private static final String PACKAGE_WEIXIN = "com.tencent.mm";
    private static final String PACKAGE_SINA = "com.sina.weibo";
    private static final String PACKAGE_QQ = "com.tencent.mobileqq";
    private static final String PACKAGE_QZONE = "com.qzone";

    /**
     * Opens the chooser with every app that can share text.
     */
    public static void openShare(String title, String content, String imageUrl, String targetUrl, Activity activity, Object listener) {
        share(title, content, targetUrl, activity, null);
    }

    public static void shareWeixinCircle(String title, String content, String imageUrl, String targetUrl, Activity activity, Object listener) {
        share(title, content, targetUrl, activity, PACKAGE_WEIXIN);
    }

    public static void shareSina(String title, String content, String imageUrl, String targetUrl, Activity activity, Object listener) {
        share(title, content, targetUrl, activity, PACKAGE_SINA);
    }

    public static void shareQQ(String title, String content, String imageUrl, String targetUrl, Activity activity, Object listener) {
        share(title, content, targetUrl, activity, PACKAGE_QQ);
    }

    public static void shareQzone(String title, String content, String imageUrl, String targetUrl, Activity activity, Object listener) {
        share(title, content, targetUrl, activity, PACKAGE_QZONE);
    }

    /**
     * Goes straight to the platform's app when it is installed, else to the chooser.
     */
    private static void share(String title, String content, String targetUrl, Activity activity, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(targetUrl) ? content : content + " " + targetUrl);
        if (packageName != null && activity.getPackageManager().getLaunchIntentForPackage(packageName) != null) {
            intent.setPackage(packageName);
            activity.startActivity(intent);
        } else {
            activity.startActivity(Intent.createChooser(intent, title));
        }
    }
}
