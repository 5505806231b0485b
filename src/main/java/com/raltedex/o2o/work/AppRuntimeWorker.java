package com.raltedex.o2o.work;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.raltedex.library.common.SDActivityManager;
import com.raltedex.o2o.activity.AppWebViewActivity;
import com.raltedex.o2o.activity.CashierActivity;
import com.raltedex.o2o.activity.LoginActivity;
import com.raltedex.o2o.app.App;
import com.raltedex.o2o.config.AppConfig;
import com.raltedex.o2o.dao.LocalUserModelDao;
import com.raltedex.o2o.model.UcOrderWapViewItemActModel;
import com.raltedex.o2o.model.XiaoNengGoodsModel;
import com.raltedex.o2o.umeng.UmengSocialManager;

import java.util.Map;

/**
 * Runtime helpers: the login check, the jumps to web pages and the order buttons.
 */
public class AppRuntimeWorker {

    /**
     * True when a user is logged in; otherwise it opens the login page and returns false.
     */
    public static boolean isLogin(Activity activity) {
        if (LocalUserModelDao.queryModel() != null) {
            return true;
        }
        activity.startActivity(new Intent(activity, LoginActivity.class));
        return false;
    }

    /**
     * Opens the server's web page ctl/act with the params, each value url-encoded. act may be null
     * or empty, and params null.
     */
    public static void jump2Wap(Activity activity, String ctl, String act, Map<String, String> params) {
        StringBuilder url = new StringBuilder(AppConfig.getServerUrl()).append("/wap/index.php?ctl=").append(ctl);
        if (!TextUtils.isEmpty(act)) {
            url.append("&act=").append(act);
        }
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                url.append('&').append(param.getKey()).append('=').append(Uri.encode(param.getValue()));
            }
        }
        Intent intent = new Intent(activity, AppWebViewActivity.class);
        intent.putExtra(AppWebViewActivity.EXTRA_URL, url.toString());
        activity.startActivity(intent);
    }

    /**
     * The intent of a jump set up on the server. Type 0 is a web page and the other types come
     * with a web url built from them, so every type opens its url in the web view.
     */
    public static Intent createIntentByType(int type, String url, String title, int cateId) {
        Intent intent = new Intent(App.getApplication(), AppWebViewActivity.class);
        intent.putExtra(AppWebViewActivity.EXTRA_URL, url);
        intent.putExtra(AppWebViewActivity.EXTRA_TITLE, title);
        return intent;
    }

    /**
     * Stand-in for the XiaoNeng customer-service chat SDK, a chat service that is not rebuilt: it
     * opens a plain page that says so at its top and shows the goods the chat is about.
     */
    public static void startXnChat(XiaoNengGoodsModel model, Activity activity) {
        StringBuilder html = new StringBuilder("<h3>在线客服</h3><p>此页代替小能客服 SDK，不能在线聊天。</p>");
        html.append("<p>客服：").append(TextUtils.htmlEncode(String.valueOf(model.getSettingid()))).append("</p>");
        if (!TextUtils.isEmpty(model.getGoodsTitle())) {
            html.append("<p>咨询商品：").append(TextUtils.htmlEncode(model.getGoodsTitle())).append("</p>");
            html.append("<p>价格：").append(TextUtils.htmlEncode(String.valueOf(model.getGoodsPrice()))).append("</p>");
        }
        if (!TextUtils.isEmpty(model.getGoods_showURL())) {
            html.append("<p><img src=\"").append(TextUtils.htmlEncode(model.getGoods_showURL())).append("\" width=\"120\"/></p>");
        }
        if (!TextUtils.isEmpty(model.getGoods_URL())) {
            html.append("<p><a href=\"").append(TextUtils.htmlEncode(model.getGoods_URL())).append("\">查看商品</a></p>");
        }
        Intent intent = new Intent(activity, AppWebViewActivity.class);
        intent.putExtra(AppWebViewActivity.EXTRA_HTML, html.toString());
        intent.putExtra(AppWebViewActivity.EXTRA_TITLE, "在线客服");
        activity.startActivity(intent);
    }

    /**
     * An order button, run from the activity on top: "j-payment" pays order id at the cashier,
     * "j-coupon" opens the url of the order's coupons in the web view, "j-invite" shares the group
     * of the order (nothing without a share setting). Other types do nothing.
     */
    public static void clickOrderBtn(String type, String id, String url, int couponStatus, UcOrderWapViewItemActModel.ShareSettingBean shareSetting) {
        Activity activity = SDActivityManager.getInstance().getLastActivity();
        if ("j-payment".equals(type)) {
            CashierActivity.start(activity, id);
        } else if ("j-coupon".equals(type)) {
            Intent intent = new Intent(activity, AppWebViewActivity.class);
            intent.putExtra(AppWebViewActivity.EXTRA_URL, url);
            activity.startActivity(intent);
        } else if ("j-invite".equals(type) && shareSetting != null) {
            UmengSocialManager.openShare(shareSetting.getShare_title(), shareSetting.getShare_content(), shareSetting.getShare_img(),
                    shareSetting.getShare_url(), activity, null);
        }
    }
}
