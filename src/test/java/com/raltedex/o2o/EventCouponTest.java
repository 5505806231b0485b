/*
 * Exercises the event and coupon detail pages, the sign-up form and its list adapter, the collect
 * menu and the rich-details page against the in-JVM server. It logs in only where a test needs a
 * user. Pages are opened by running the app's own static start from a throwaway activity and
 * launching the intent it recorded. Taps go through tap, which checks that the view is visible and
 * settles afterwards. Server state is reset before each test, so sign-up, claim and collect counts
 * start again from the server's data file every time.
 */
package com.raltedex.o2o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.raltedex.library.title.SDTitleSimple;

import com.raltedex.o2o.activity.CouponDetailsActivity;
import com.raltedex.o2o.activity.EventDetailsActivity;
import com.raltedex.o2o.activity.GraphicDetailsActivity;
import com.raltedex.o2o.activity.LoginActivity;
import com.raltedex.o2o.activity.ModifyEventRegistrationActivity;
import com.raltedex.o2o.adapter.StoreEventModifyAdapter;
import com.raltedex.o2o.dialog.CheckCollectDialog;
import com.raltedex.o2o.dialog.MoreTitleDialog;
import com.raltedex.o2o.model.StoreEventRegistrationModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Events and coupons (E1-E5, CP1-CP3): their detail pages started as the app starts them, sign-ups,
 * the registration form, claims, collections and the rich details.
 */
public class EventCouponTest extends AppTestCase {

    /** Runs the screen's static start from a plain screen and opens the screen it started. */
    private <T extends Activity> T start(Class<T> cls, Consumer<Activity> start) {
        // The static start needs an activity to start from, and a plain Activity serves. Its
        // recorded intent is what launch then runs.
        start.accept(Robolectric.buildActivity(Activity.class).setup().get());
        return launch(cls, nextStartedActivity());
    }

    private EventDetailsActivity event(String id) {
        return start(EventDetailsActivity.class, a -> EventDetailsActivity.start(a, id));
    }

    private CouponDetailsActivity coupon(String id) {
        return start(CouponDetailsActivity.class, a -> CouponDetailsActivity.start(a, id));
    }

    /** Taps the view and runs the main looper (ButterKnife takes taps again only after that). */
    private void tap(View view) {
        // A view that is not on screen can still be clicked in code, so visibility is checked to
        // keep each tap to what a user could reach.
        assertTrue(view.isShown());
        view.performClick();
        settle();
    }

    /** The server's picture replaced the placeholder (faded in, or at once from Glide's cache). */
    private void assertPicture(Activity page) {
        ImageView icon = page.findViewById(R.id.iv_icon);
        // Glide loads off the xUtils pool, so settle does not wait for it. waitFor polls for up to
        // ten seconds until either drawable type has replaced the placeholder.
        waitFor(() -> icon.getDrawable() instanceof TransitionDrawable
                || icon.getDrawable() instanceof GlideDrawable);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eventDetailShowsTheEvent() {
        // No one is logged in, so the detail page is shown to a guest, whose button offers
        // sign-up.
        EventDetailsActivity page = event("3001");
        assertPicture(page);
        String texts = texts(page);
        assertTrue(texts, texts.contains("[悦品生活]亲子烘焙体验课\n已报名\n5人\n报名截止日期：2035-04-30 23:59\n"
                + "活动时间：2035-05-01 14:00至2035-05-01 17:00\n活动地点:人民路1号二楼"));
        // Two of the three reviews, newest first, and the way to all of them.
        assertTrue(texts, texts.contains("悦品生活(人民路店)\n486m\n人民路1号\n查看全部2家分店\n评价\n(3)\n4.0\n"
                + "zhangsan\n2025-04-03 19:00\n老师很耐心\nlisi\n2025-04-01 20:00\n孩子很喜欢\n查看全部评价"));
        Button button = page.findViewById(R.id.btn_sign_up);
        assertEquals("立即报名", button.getText().toString());
        assertTrue(button.isShown() && button.isEnabled());
    }

    @Test
    public void eventRulesLimitsAndRefusals() {
        login("lisi", "abc123");
        EventDetailsActivity page = event("3002");
        String texts = texts(page);
        // Without a sign-up deadline the event's end stands in; one store: no branches row; no reviews.
        assertTrue(texts, texts.contains("报名截止日期:2035-06-01 21:00"));
        assertTrue(texts, texts.contains("报名须知\n报名消耗50积分;报名需要100经验\n经验值100以上专享"));
        assertFalse(texts, texts.contains("查看全部"));
        assertTrue(texts, texts.contains("(0)\n暂无评价"));
        Button button = page.findViewById(R.id.btn_sign_up);
        // This user's experience is below the requirement, so the button states the reason and is
        // disabled.
        assertEquals("您的经验值不足", button.getText().toString());
        assertFalse(button.isEnabled());
    }

    @Test
    public void oneTapSignUpIsKeptAndFillsTheEvent() {
        login("zhangsan", "123456");
        EventDetailsActivity page = event("3002");
        // This event has no form fields, so the tap signs up at once and closes the page.
        tap(page.findViewById(R.id.btn_sign_up));
        assertEquals("报名成功", latestToast());
        assertTrue(page.isFinishing());
        page = event("3002");
        // Reopening reads the new count from the server, and the button now shows the sign-up as
        // done.
        assertTrue(texts(page).contains("已报名\n10人"));
        Button button = page.findViewById(R.id.btn_sign_up);
        assertEquals("已报名", button.getText().toString());
        assertFalse(button.isEnabled());
        // The last place is taken: the next user finds the event full.
        login("lisi", "abc123");
        // With the tenth place taken, another user's button reports the event as full.
        assertEquals("名额已满", text(event("3002"), R.id.btn_sign_up));
    }

    /** The form row of the field named name. */
    private static View row(Activity form, String name) {
        ArrayList<View> found = new ArrayList<>();
        // Finds the labels inside the form grid that contain the name, and takes the first one's
        // parent as the row. The name must be present, or get(0) throws.
        form.findViewById(R.id.grid_ll_info).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        return (View) found.get(0).getParent();
    }

    private static void type(Activity form, String name, String value) {
        ((EditText) row(form, name).findViewById(R.id.et_value)).setText(value);
    }

    @Test
    public void registrationFormIsKeptAndReloadsTheDetail() {
        login("zhangsan", "123456");
        EventDetailsActivity page = event("3001");
        tap(page.findViewById(R.id.btn_sign_up));
        Intent intent = nextStartedActivity();
        assertEquals(ModifyEventRegistrationActivity.class.getName(), intent.getComponent().getClassName());
        ModifyEventRegistrationActivity form = launch(ModifyEventRegistrationActivity.class, intent);
        assertTrue(texts(form), texts(form).contains("活动提交\n"));
        assertEquals("报名", text(form, R.id.btn_modify));
        type(form, "姓名", "张三");
        type(form, "手机号", "13800000001");
        tap(row(form, "人数"));
        // The picker row opens an alert list. Its second item is chosen, and the reopened form
        // later shows that choice as two people.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        tap(form.findViewById(R.id.btn_modify));
        assertEquals("报名成功", latestToast());
        assertTrue(form.isFinishing());
        // The detail page beneath heard the form's refresh.
        assertTrue(texts(page).contains("已报名\n6人"));
        assertEquals("修改报名", text(page, R.id.btn_sign_up));
        // Once the user has signed up, the button offers editing, and the reopened form is filled
        // from the stored answers.
        tap(page.findViewById(R.id.btn_sign_up));
        form = launch(ModifyEventRegistrationActivity.class, nextStartedActivity());
        assertEquals("修改报名", text(form, R.id.btn_modify));
        assertTrue(texts(form), texts(form).contains("姓名\n张三\n人数\n2人\n手机号\n13800000001"));
    }

    @Test
    public void registrationFormRefusesEmptyFields() {
        login("zhangsan", "123456");
        ModifyEventRegistrationActivity form = start(ModifyEventRegistrationActivity.class,
                a -> ModifyEventRegistrationActivity.start(a, "3001"));
        type(form, "姓名", "张三");
        // One of the event's fields is left empty, so the form refuses, stays open, and the event
        // stays unsigned.
        tap(form.findViewById(R.id.btn_modify));
        assertEquals("请输入信息!", latestToast());
        assertFalse(form.isFinishing());
        assertEquals("立即报名", text(event("3001"), R.id.btn_sign_up));
        // The form of an event without fields signs up as it is.
        tap(start(ModifyEventRegistrationActivity.class, a -> ModifyEventRegistrationActivity.start(a, "3002")).findViewById(R.id.btn_modify));
        assertEquals("报名成功", latestToast());
    }

    @Test
    public void aFormRowBoundAgainForAnotherFieldActsForThatFieldAlone() {
        // Three fields: a picker that already has a value, and two text fields.
        StoreEventModifyAdapter form = new StoreEventModifyAdapter(JSON.parseArray("[{id:'1',field_show_name:'人数',field_type:'1',value:'2人'},"
                + "{id:'2',field_show_name:'姓名',field_type:'0'},{id:'3',field_show_name:'手机号',field_type:'0'}]",
                StoreEventRegistrationModel.FieldModel.class), Robolectric.buildActivity(Activity.class).setup().get());
        // Binds one row for the picker, then rebinds the same view to each text field in turn, as
        // a list recycling a row would.
        View row = form.getView(0, null, null);
        form.getView(1, row, null);
        form.getView(2, row, null);
        ((EditText) row.findViewById(R.id.et_value)).setText("13800000001");
        // Typing after the rebinds reaches only the field bound last. The middle field keeps an
        // empty answer.
        assertEquals("", form.resultMap.get("2"));
        assertEquals("13800000001", form.resultMap.get("3"));
        // a text row is no picker
        assertFalse(row.performClick());
        // A text row hides the picker arrow.
        assertEquals(View.GONE, row.findViewById(R.id.iv_arrow).getVisibility());
    }

    /** Taps the title's more item and answers the menu it dropped down. */
    private MoreTitleDialog more(Activity page) {
        // The content view's first child holds the title bar as its own first child. The title
        // bar's first right-hand item is the more button.
        View root = ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        ((SDTitleSimple) ((ViewGroup) root).getChildAt(0)).getItemRight(0).performClick();
        settle();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof MoreTitleDialog && menu.isShowing());
        return (MoreTitleDialog) menu;
    }

    /** Collects the page's item from its more menu, then un-collects it after the confirmation. */
    private void collectAndUncollect(Activity page) {
        MoreTitleDialog menu = more(page);
        // The collect count starts at zero, because server state is reset before each test.
        assertEquals("收藏(0)", ((TextView) menu.findViewById(R.id.tv_collect)).getText().toString());
        tap(menu.findViewById(R.id.ll_collect));
        assertEquals("收藏成功", latestToast());
        menu = more(page);
        assertEquals("已收藏(1)", ((TextView) menu.findViewById(R.id.tv_collect)).getText().toString());
        // Tapping an item that is already collected asks for confirmation instead of un-collecting
        // it at once.
        tap(menu.findViewById(R.id.ll_collect));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof CheckCollectDialog && confirm.isShowing());
        tap(confirm.findViewById(R.id.tv_un_collect));
        assertEquals("取消收藏成功", latestToast());
        // The menu is opened once more to show the count back at zero.
        assertEquals("收藏(0)", ((TextView) more(page).findViewById(R.id.tv_collect)).getText().toString());
    }

    @Test
    public void eventCollectFlips() {
        login("zhangsan", "123456");
        collectAndUncollect(event("3001"));
    }

    @Test
    public void couponCollectFlips() {
        login("zhangsan", "123456");
        collectAndUncollect(coupon("2001"));
    }

    /** Taps the page's rich details row and answers the html its web view loaded, or null. */
    private String richDetails(Activity page) {
        tap(page.findViewById(R.id.rl_goods_detail));
        GraphicDetailsActivity details = launch(GraphicDetailsActivity.class, nextStartedActivity());
        ArrayList<View> views = new ArrayList<>();
        // The page shows a no-details label when there is nothing to render. The label must also
        // be visible, because it can sit in the layout while hidden.
        details.getWindow().getDecorView().findViewsWithText(views, "暂无详情", View.FIND_VIEWS_WITH_TEXT);
        if (!views.isEmpty() && views.get(0).isShown()) {
            return null;
        }
        WebView web = findWeb(details.findViewById(R.id.fl_content));
        // The html is read from the shadow's record of the last loadDataWithBaseURL call, not from
        // a rendered page.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private static WebView findWeb(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        // Searches depth first through the children and returns the first WebView found.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView web = findWeb(((ViewGroup) v).getChildAt(i));
            if (web != null) {
                return web;
            }
        }
        return null;
    }

    @Test
    public void richDetailsOfEventsAndCoupons() {
        assertTrue(richDetails(event("3001")).contains("<p>和孩子一起做蛋糕。</p>"));
        assertTrue(richDetails(coupon("2001")).contains("<p>全店通用。</p>"));
        // This coupon has no rich details, so the placeholder path returns null.
        assertEquals(null, richDetails(coupon("2003")));
    }

    @Test
    public void couponDetailShowsTheCouponAndSendsGuestsToLogin() {
        CouponDetailsActivity page = coupon("2001");
        assertPicture(page);
        String texts = texts(page);
        assertTrue(texts, texts.contains("优惠券详情\n"));
        assertTrue(texts, texts.contains("[悦品生活]满100减10优惠券\n已抢10%\n有效期至2035-12-31\n领取截止：2035-12-31\n使用须知\n图文详情"));
        assertTrue(texts, texts.contains("悦品生活(人民路店)\n486m\n人民路1号\n查看全部2家分店\n评价\n(1)\n4.0\nzhangsan\n2025-01-05 11:00\n很划算"));
        Button button = page.findViewById(R.id.btn_receive);
        // A guest gets a login prompt on the button, and tapping it starts LoginActivity.
        assertEquals("登录后领取", button.getText().toString());
        tap(button);
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void claimIsKeptAndFollowsTheDailyLimit() {
        login("zhangsan", "123456");
        CouponDetailsActivity page = coupon("2002");
        assertTrue(texts(page), texts(page).contains("已抢6%"));
        assertTrue(texts(page), texts(page).contains("使用须知\n优惠券领取需消耗100积分\n每个会员每日限领1张\n"));
        assertEquals("马上领取", text(page, R.id.btn_receive));
        // A claim moves the claimed share from 6% to 8%. With a limit of one claim a day, it also
        // disables the button.
        tap(page.findViewById(R.id.btn_receive));
        assertEquals("领取成功", latestToast());
        assertTrue(texts(page), texts(page).contains("已抢8%"));
        assertEquals("今日优惠券已领完", text(page, R.id.btn_receive));
        assertFalse(page.findViewById(R.id.btn_receive).isEnabled());
    }

    @Test
    public void couponsPastTheirLimitsShowTheirDisabledLabels() {
        login("zhangsan", "123456");
        CouponDetailsActivity soldOut = coupon("2003");
        assertTrue(texts(soldOut).contains("已抢100%"));
        // A fully claimed coupon disables the button under its own label.
        assertEquals("您来晚了，已抢光", text(soldOut, R.id.btn_receive));
        assertFalse(soldOut.findViewById(R.id.btn_receive).isEnabled());
        CouponDetailsActivity forMembers = coupon("2004");
        assertTrue(texts(forMembers).contains("经验值500以上专享"));
        assertEquals("您的经验值不足", text(forMembers, R.id.btn_receive));
        login("lisi", "abc123");
        // The same coupon that the first user could claim is refused to a user without enough
        // points.
        assertEquals("您的积分不足", text(coupon("2002"), R.id.btn_receive));
    }
}
