/*
 * Drives the user center through Robolectric, both as a guest and as a stored user, and checks the
 * text shown, the screen each tap starts, and the dialogs that open. openMain() builds
 * MainActivity and keeps its controller in main, which view(), tap() and backToMain() then use.
 * tap() asserts the view is visible, clicks it and settles, then returns the next started intent.
 * cell() finds a menu row by its label, and assertWeb() checks that an intent opens the server
 * page built by url(). Other screens are launched by hand from the recorded intents, because
 * Robolectric only records startActivity calls.
 */
package com.raltedex.o2o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raltedex.o2o.activity.AccountManageAcitivty;
import com.raltedex.o2o.activity.AppWebViewActivity;
import com.raltedex.o2o.activity.BindMobileActivity;
import com.raltedex.o2o.activity.ConsumeCouponActivity;
import com.raltedex.o2o.activity.LoginActivity;
import com.raltedex.o2o.activity.MainActivity;
import com.raltedex.o2o.activity.MessageCenterActivity;
import com.raltedex.o2o.activity.OrderListActivity;
import com.raltedex.o2o.activity.SettingActivity;
import com.raltedex.o2o.config.AppConfig;
import com.raltedex.o2o.dao.LocalUserModelDao;
import com.raltedex.o2o.dialog.CouponListDialog;
import com.raltedex.o2o.dialog.MoreTitleDialog;
import com.raltedex.o2o.dialog.ShowQrcodeDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The user center (U1-U7, CP5): MainActivity with its fragment, and the screens it opens.
 */
public class UserCenterTest extends AppTestCase {

    /**
     * Null until openMain(). JUnit makes a fresh instance for each test, so a test that never
     * opens the main screen, such as loginRefusesWrongPasswordAndEmptyFields, leaves it null and
     * teardown is skipped.
     */
    private ActivityController<MainActivity> main;

    @After
    public void closeMain() {
        if (main != null) {
            // setup() leaves the activity resumed, so teardown walks it back through pause and
            // stop before destroy.
            main.pause().stop().destroy();
        }
    }

    private MainActivity openMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return main.get();
    }

    /** The user comes back to the user center from a screen opened over it. */
    private void backToMain() {
        // Replays the lifecycle of an activity that was covered and then uncovered, so whatever
        // the activity refreshes on restart, start or resume runs before the next assertion.
        main.pause().stop().restart().start().resume();
        settle();
    }

    private View view(int id) {
        return main.get().findViewById(id);
    }

    /** Taps the view and answers the screen the app then started. */
    private Intent tap(View v) {
        // isShown() also needs every ancestor to be visible, so tapping a hidden row fails here
        // instead of clicking it silently.
        assertTrue(v.isShown());
        v.performClick();
        settle();
        return nextStartedActivity();
    }

    /** The clickable cell around the text shown under root. */
    private static View cell(View root, String text) {
        // Matches the whole label exactly. If the TextView has a click listener itself, it is
        // returned as is.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            // Climbs to the nearest ancestor with a click listener. If no ancestor has one, the
            // climb passes the top of the tree and throws rather than returning null.
            while (!v.hasOnClickListeners()) {
                v = (View) v.getParent();
            }
            return v;
        }
        // Depth-first search in child order, where the first match wins. A label that appears
        // twice, such as 团购券, resolves to its first occurrence in the tree.
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = cell(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String url(String query) {
        // For example, "ctl=uc_money" becomes the configured server URL followed by
        // "/wap/index.php?ctl=uc_money".
        return AppConfig.getServerUrl() + "/wap/index.php?" + query;
    }

    private static void assertWeb(String query, Intent intent) {
        assertEquals(AppWebViewActivity.class.getName(), intent.getComponent().getClassName());
        // This is an exact string comparison, so the query parameters must be given in the order
        // the app writes them, e.g. "ctl=uc_order&pay_status=1".
        assertEquals(url(query), intent.getStringExtra("extra_url"));
    }

    @Test
    public void guestLogsInAndSeesTheirUserCenter() {
        openMain();
        assertTrue(texts(main.get()).contains("点击登录或注册"));
        Intent intent = tap(view(R.id.ll_login));
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The login screen is launched from the recorded intent, because the tap only recorded it.
        LoginActivity login = launch(LoginActivity.class, intent);
        ((EditText) login.findViewById(R.id.et_user_name)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        settle();
        // A successful login finishes the login screen. backToMain() then shows the refreshed user
        // center.
        assertTrue(login.isFinishing());
        backToMain();
        String texts = texts(main.get());
        // name, group, balance, points, coupons (1 youhui + 2 red packets), group-buy coupons, menus with badges
        assertTrue(texts, texts.contains("zhangsan\n会员等级：\n黄金会员\n账户管理\n500\n余额\n1000\n积分\n3\n优惠券\n1\n团购券"));
        assertTrue(texts, texts.contains("我的订单\n3\n待付款\n1\n团购券\n全部订单\n1\n退款\n买单订单\n商品订单\n团购订单\n外卖订单\n预订订单\n退款/售后\n我的分销\n分销中心"));
        // This is the unread-messages dot. messagesAndAccount checks that it goes away after the
        // messages are shown.
        assertTrue(view(R.id.iv_point).isShown());
    }

    @Test
    public void loginRefusesWrongPasswordAndEmptyFields() {
        LoginActivity login = launch(LoginActivity.class);
        EditText name = login.findViewById(R.id.et_user_name);
        EditText password = login.findViewById(R.id.et_password);
        View button = login.findViewById(R.id.btn_login);
        // The two empty-field toasts are read without settle(), so these checks must toast
        // directly on the click. Only the filled-in attempt is settled before its toast is read.
        button.performClick();
        assertEquals("请输入用户名", latestToast());
        name.setText("zhangsan");
        button.performClick();
        assertEquals("请输入密码", latestToast());
        password.setText("654321");
        button.performClick();
        settle();
        assertEquals("用户名或密码错误", latestToast());
        // A refused login must store no user.
        assertNull(LocalUserModelDao.queryModel());
        assertFalse(login.isFinishing());
    }

    @Test
    public void guestTapsOpenLogin() {
        openMain();
        // Every one of these views needs a user, so for a guest each must lead to the login
        // screen.
        int[] ids = {R.id.iv_news, R.id.tv_account_manage, R.id.ll_circle_friend, R.id.ll_balance, R.id.ll_integral,
                R.id.crv_open_distribution, R.id.ll_coupon, R.id.ll_consume};
        for (int id : ids) {
            assertEquals(LoginActivity.class.getName(), tap(view(id)).getComponent().getClassName());
        }
        for (String menu : new String[]{"待付款", "我的收藏", "我的优惠券", "商品订单", "退款/售后"}) {
            assertEquals(LoginActivity.class.getName(), tap(cell(main.get().getWindow().getDecorView(), menu)).getComponent().getClassName());
        }
        // Settings open without a user, and offer no log out.
        SettingActivity setting = launch(SettingActivity.class, tap(view(R.id.iv_setting)));
        assertFalse(setting.findViewById(R.id.btn_logout).isShown());
    }

    @Test
    public void settingsLogOut() {
        // The user is stored before MainActivity is built, so the screen starts logged in, unlike
        // guestLogsInAndSeesTheirUserCenter, which logs in through the form.
        login("zhangsan", "123456");
        openMain();
        // The count after 我的收藏 appears only for a user. After logout, the assertion below expects
        // the menu without it.
        assertTrue(texts(main.get()).contains("我的收藏\n1\n"));
        SettingActivity setting = launch(SettingActivity.class, tap(view(R.id.iv_setting)));
        setting.findViewById(R.id.btn_logout).performClick();
        assertNull(LocalUserModelDao.queryModel());
        assertTrue(setting.isFinishing());
        backToMain();
        String texts = texts(main.get());
        assertTrue(texts, texts.contains("点击登录或注册") && texts.contains("我的收藏\n我的活动\n收货地址\n我的优惠券\n账户余额\n"));
        // This row must be hidden again for a guest.
        assertFalse(view(R.id.ll_group_friend).isShown());
    }

    @Test
    public void messagesAndAccount() {
        login("zhangsan", "123456");
        openMain();
        Intent intent = tap(view(R.id.iv_news));
        MessageCenterActivity messages = launch(MessageCenterActivity.class, intent);
        assertTrue(texts(messages).contains("订单发货通知\n2025-03-03 10:00:00\n您的订单已发货，请注意查收。\n欢迎加入"));
        // Shown messages are read: the red dot goes.
        backToMain();
        assertFalse(view(R.id.iv_point).isShown());

        AccountManageAcitivty account = launch(AccountManageAcitivty.class, tap(view(R.id.tv_account_manage)));
        assertTrue(texts(account).contains("用户名\nzhangsan\n手机号\n13800000001\n会员等级\n黄金会员\n余额\n500\n积分\n1000"));
        // The member-group row leads back to the account screen.
        assertEquals(AccountManageAcitivty.class.getName(), tap(view(R.id.ll_user_group)).getComponent().getClassName());

        // The title's more menu reaches the messages and home too.
        MoreTitleDialog more = new MoreTitleDialog(account);
        // The dialog is never shown, but clicking its views still runs their listeners, which
        // start screens from the account context.
        more.findViewById(R.id.tv_msg).performClick();
        assertEquals(MessageCenterActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        more.findViewById(R.id.tv_home).performClick();
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bindMobileHidesTheBar() {
        // tap() asserts that tv_bind_mobile is shown, so this user starts without a bound mobile.
        login("lisi", "abc123");
        openMain();
        BindMobileActivity bind = launch(BindMobileActivity.class, tap(view(R.id.tv_bind_mobile)));
        EditText mobile = bind.findViewById(R.id.et_mobile);
        View button = bind.findViewById(R.id.btn_bind);
        button.performClick();
        assertEquals("请输入手机号", latestToast());
        mobile.setText("13800000001");
        button.performClick();
        settle();
        // 13800000001 is the number the account screen lists for zhangsan, so binding it is
        // refused and the screen stays open.
        assertEquals("该手机号已被绑定", latestToast());
        assertFalse(bind.isFinishing());
        mobile.setText("13900000002");
        button.performClick();
        settle();
        assertTrue(bind.isFinishing());
        // A successful bind also updates the stored user.
        assertEquals("13900000002", LocalUserModelDao.queryModel().getUser_mobile());
        backToMain();
        assertFalse(view(R.id.ll_bind).isShown());
    }

    @Test
    public void walletPagesOpenAtTheServer() {
        login("lisi", "abc123");
        openMain();
        assertWeb("ctl=uc_home", tap(view(R.id.ll_circle_friend)));
        assertWeb("ctl=uc_money", tap(view(R.id.ll_balance)));
        assertWeb("ctl=uc_score", tap(view(R.id.ll_integral)));
        Intent intent = tap(view(R.id.crv_open_distribution));
        assertWeb("ctl=uc_fx&act=vip_buy", intent);
        // The default is true, so a missing extra fails as well, not only an explicit true.
        assertFalse(intent.getBooleanExtra("extra_is_show_title", true));
    }

    @Test
    public void couponsAndConsumeCoupons() {
        login("zhangsan", "123456");
        openMain();
        // For a guest these two rows opened the login screen instead.
        assertWeb("ctl=uc_youhui", tap(view(R.id.ll_coupon)));
        Intent intent = tap(view(R.id.ll_consume));
        assertEquals("团购券", intent.getCharSequenceExtra("extra_coupon_name").toString());
        ConsumeCouponActivity coupons = launch(ConsumeCouponActivity.class, intent);
        assertTrue(texts(coupons).contains("团购券\n双人下午茶套餐\n有效期：2035-12-31\n券码：\n810000000001(已使用)\n双人下午茶套餐"));
        // A used coupon opens nothing, a usable one its QR code.
        View used = cell(coupons.getWindow().getDecorView(), "810000000001(已使用)");
        // With this user, openMain() leaves the coupon list dialog as the latest one, so identity
        // with before means the used coupon opened no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        used.performClick();
        assertTrue(ShadowDialog.getLatestDialog() == before);
        // The usable coupon's label carries no "(已使用)" suffix.
        cell(coupons.getWindow().getDecorView(), "810000000002").performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr instanceof ShowQrcodeDialog && qr.isShowing());
        assertTrue(texts(qr.getWindow().getDecorView()).contains("810000000002"));
    }

    @Test
    public void serverMenusOpenTheirUrls() {
        login("zhangsan", "123456");
        openMain();
        View root = main.get().getWindow().getDecorView();
        assertWeb("ctl=uc_order&pay_status=1", tap(cell(root, "待付款")));
        assertWeb("ctl=uc_fx", tap(cell(root, "分销中心")));
        assertWeb("ctl=uc_collect", tap(cell(root, "我的收藏")));
        assertWeb("ctl=uc_money", tap(cell(root, "账户余额")));
        // the order row under the menus
        assertEquals(OrderListActivity.class.getName(), tap(cell(root, "团购订单")).getComponent().getClassName());
        assertWeb("ctl=dc_dcorder", tap(cell(root, "外卖订单")));
    }

    @Test
    public void newCouponsAreListedInADialog() {
        login("zhangsan", "123456");
        openMain();
        // No tap is needed here, since opening the user center as this user shows the new-coupon
        // dialog by itself.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CouponListDialog && dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("1张优惠券，请在【我的优惠】中查看\n¥10\n满100减10优惠券\n有效期至2035-12-31"));
        dialog.findViewById(R.id.tv_coupon).performClick();
        // The click both dismisses the dialog and opens the coupon page.
        assertFalse(dialog.isShowing());
        assertWeb("ctl=uc_youhui", nextStartedActivity());
    }
}
