/*
 * Drives the door-to-door service screens under Robolectric against the configured server and
 * checks what they show and where their taps lead. Screens are opened through the app's own entry
 * points, the detail page through its static start. Taps go to views found by id, by class or by
 * their text, and settle runs posted work before each check. Results are read from started
 * intents, toasts, the latest dialog, images' resource ids and the html given to web views. Pages
 * the app would open in its web screen are fetched from the server with the user's token, which
 * shows server-side effects such as a held time slot.
 */
package com.raltedex.o2o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raltedex.library.customview.SDSlidingPlayView;
import com.raltedex.o2o.activity.AppWebViewActivity;
import com.raltedex.o2o.activity.BindMobileActivity;
import com.raltedex.o2o.activity.D2DServiceActivity;
import com.raltedex.o2o.activity.D2DServiceDetailActivity;
import com.raltedex.o2o.activity.LoginActivity;
import com.raltedex.o2o.appview.CommonSlidingPlayView;
import com.raltedex.o2o.config.AppConfig;
import com.raltedex.o2o.dao.LocalUserModelDao;
import com.raltedex.o2o.dialog.ChooseD2DServiceDialog;
import com.raltedex.o2o.dialog.OrderServiceTimeDialog;
import com.raltedex.o2o.dialog.ServiceNoticeDialog;
import com.raltedex.o2o.fragment.DealCommentFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Door-to-door services (D1-D8, O4): the service home, a service's page with its time slots,
 * similar services, booking, collecting, notice and reviews.
 */
public class ServiceTest extends AppTestCase {

    /** Opens a service's page the way its callers do, through its static start. */
    private D2DServiceDetailActivity open(String id, String locationId) {
        // start only needs some activity to start from, so a bare one is built and set up. The
        // intent it starts is then taken from the recorded starts and launched, which is why the
        // launch must come after start.
        D2DServiceDetailActivity.start(id, locationId, Robolectric.buildActivity(Activity.class).setup().get());
        return launch(D2DServiceDetailActivity.class, nextStartedActivity());
    }

    /** The first view of the class under root, depth first. */
    private static <T extends View> T first(View root, Class<T> cls) {
        // The search is pre-order: root itself counts first, then each child is searched fully,
        // left to right, before the next; null comes back when nothing matches.
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The clickable view around the text view showing text. */
    private static View clickable(View root, String text) {
        // The whole text must match exactly, so a label that merely contains text is passed over.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            // The text view may carry no listener of its own, so the search climbs to the nearest
            // ancestor that has one, the row or tab a user would actually hit.
            while (!v.hasOnClickListeners()) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = clickable(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps row i of a list the way a user does: the row's own click listener. */
    private static void tapRow(ListView list, int i) {
        // A null convert view makes the adapter build a fresh row, so the tap reaches only the
        // listeners the adapter set on that row, not the list's item listener.
        list.getAdapter().getView(i, null, list).performClick();
    }

    private static String wap(String query) {
        // The url is built on the configured server url, so expectations follow whichever server
        // the app is set to.
        return AppConfig.getServerUrl() + "/wap/index.php?" + query;
    }

    /** The web page as the server answers it to the logged-in user. */
    private static String page(String url) throws Exception {
        // The url must already carry a query, because the token is appended with &. A user must be
        // logged in, so that the stored model holds a token.
        try (InputStream in = new URL(url + "&token=" + LocalUserModelDao.queryModel().getToken()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The dialog just opened, once it is on the screen. */
    private Dialog shownDialog() {
        // A dialog may be shown from posted work, so pending work runs before the latest dialog is
        // read.
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    private static String html(WebView web) {
        // Only content passed through loadDataWithBaseURL is seen here, and only from the last
        // such call on that view.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private static int imageRes(ImageView view) {
        // Robolectric records the resource a drawable was created from, so icons can be compared
        // against drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Chooses tomorrow's first slot in the time dialog; answers the text the page then shows. */
    private String chooseTomorrowsFirstSlot(D2DServiceDetailActivity detail) {
        detail.findViewById(R.id.rl_select_service_time).performClick();
        Dialog dialog = shownDialog();
        assertTrue(dialog instanceof OrderServiceTimeDialog);
        // Row 1 of the left list picks the day the caller checks as tomorrow.
        tapRow((ListView) dialog.findViewById(R.id.left_list), 1);
        // Row 0 of the right list is that day's first slot, which the caller expects to be 09:00 -
        // 11:00; choosing it closes the dialog.
        tapRow((ListView) dialog.findViewById(R.id.right_list), 0);
        settle();
        assertFalse(dialog.isShowing());
        return ((TextView) detail.findViewById(R.id.tv_selected_time)).getText().toString();
    }

    @Test
    public void serviceHomeShowsTheServersPageAndLoadsMore() throws Exception {
        D2DServiceActivity home = launch(D2DServiceActivity.class);
        // shortcuts (one a category), then the first page of hot services, a block a category
        assertTrue(texts(home), texts(home).contains("上门服务\n家政\n维修\n美容\n宠物\n搬家\n热门服务\n上门家电清洗\n￥120起\n悦品生活(人民路店)\n"
                + "深度保洁\n￥200起\n悦品生活(文三路店)\n空调维修\n"));
        // The first page stops before this service; it arrives only with the next page, loaded
        // below.
        assertFalse(texts(home).contains("小型搬家"));
        // the html blocks the server has, and no room for those it has not
        assertTrue(home.findViewById(R.id.fl_special3).isShown() && home.findViewById(R.id.fl_special_xzt).isShown());
        assertFalse(home.findViewById(R.id.fl_special4).isShown());
        // The block's web view is found by class inside the block's frame.
        WebView block = first(home.findViewById(R.id.fl_special3), WebView.class);
        assertTrue(html(block).contains("春季家电清洗季"));

        PullToRefreshBase<?> list = home.findViewById(R.id.lv_content);
        // A pull from the end asks for the next page, which is appended under the first.
        list.setRefreshing(PullToRefreshBase.Mode.PULL_FROM_END);
        settle();
        assertTrue(texts(home).contains("宠物洗护\n￥50起\n悦品生活(文三路店)\n小型搬家\n￥300起\n"));
        // A second pull finds no further page, and the app reports this with a toast.
        list.setRefreshing(PullToRefreshBase.Mode.PULL_FROM_END);
        settle();
        assertEquals("没有更多数据了", latestToast());

        // The shortcut is reached through its label's clickable ancestor and opens the web screen
        // at the wap url checked below.
        clickable(home.getWindow().getDecorView(), "上门服务").performClick();
        Intent intent = nextStartedActivity();
        assertEquals(AppWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(wap("ctl=dcposition&act=index&is_vs=1"), intent.getStringExtra("extra_url"));
    }

    @Test
    public void bannersOpenTheirTargets() {
        D2DServiceActivity home = launch(D2DServiceActivity.class);
        // The header holds a CommonSlidingPlayView, and inside it the SDSlidingPlayView owns the
        // pager.
        SDSlidingPlayView banner = first(first(home.findViewById(R.id.shv_header), CommonSlidingPlayView.class), SDSlidingPlayView.class);
        PagerAdapter pages = banner.vpg_content.getAdapter();
        assertEquals(2, pages.getCount());
        // type 1: the url built from its ctl and id at the setting's server; type 0: its own url
        String[] targets = {wap("ctl=vs&data_id=4001"), wap("ctl=store&data_id=5002")};
        // instantiateItem builds each page view with its click listener, so every banner can be
        // tapped without layout or scrolling.
        for (int i = 0; i < targets.length; i++) {
            ((View) pages.instantiateItem(banner.vpg_content, i)).performClick();
            Intent intent = nextStartedActivity();
            assertEquals(AppWebViewActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(targets[i], intent.getStringExtra("extra_url"));
        }
    }

    @Test
    public void serviceDetailShowsTheService() {
        D2DServiceDetailActivity detail = open("4001", "5001");
        String texts = texts(detail);
        assertTrue(texts, texts.contains("上门家电清洗\n120.0\n¥150.0\n已售35\n服务时间\n服务项目\n2个同类项目\n服务需知\n查看\n"
                + "悦品生活(人民路店)\n人民路1号\n查看全部2家分店\n服务内容\n购买须知\n新客立减5元\n专业工具\n不满意重做\n"));
        // two of the five reviews with the score, and the way to all of them
        assertTrue(texts, texts.contains("评价\n(5)\n4.2\nlisi\n2025-03-12 10:00\n准时上门\nzhangsan\n2025-03-10 10:00\n师傅很专业\n查看全部评价\n为你推荐\n深度保洁\n"));
        assertTrue(texts, texts.endsWith("店铺\n客服\n收藏\n订金¥20\n"));
        // Nobody is logged in, so the collect tab shows the not-collected icon.
        assertEquals(R.drawable.ic_un_collect, imageRes(detail.findViewById(R.id.tab_collect).findViewById(R.id.iv_tab_image)));
    }

    @Test
    public void serviceDetailClosesWithoutAServiceOrForOneTheServerDoesNotHold() {
        // A null id closes the page with a toast about the empty id. An id the server lacks closes
        // it with the server's message.
        assertTrue(open(null, "5001").isFinishing());
        assertTrue(ShadowToast.showedToast("id为空"));
        D2DServiceDetailActivity gone = open("4999", "5001");
        assertTrue(gone.isFinishing());
        assertEquals("服务不存在或已删除", latestToast());
    }

    @Test
    public void chosenTimeSlotIsShownAndBooked() throws Exception {
        login("zhangsan", "123456");
        D2DServiceDetailActivity detail = open("4001", "5001");
        // Dates are formatted month-day, as the page shows them; for example, a run on 03-14
        // expects 03-15.
        String tomorrow = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("MM-dd"));
        String chosen = chooseTomorrowsFirstSlot(detail);
        assertTrue(chosen, chosen.startsWith(tomorrow + " ") && chosen.endsWith(" 09:00 - 11:00"));

        detail.findViewById(R.id.btn_bug_now).performClick();
        settle();
        Intent intent = nextStartedActivity();
        assertEquals(AppWebViewActivity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra("extra_url");
        assertTrue(url, url.startsWith(wap("ctl=vs_cart&")));
        // The year is taken from tomorrow as well, so a run on 12-31 expects the next year's 01-01
        // in the url.
        String year = String.valueOf(LocalDate.now().plusDays(1).getYear());
        // Each parameter is looked for with its leading &. So it must follow the query's first
        // parameter, and a longer name that ends the same way cannot match.
        for (String param : new String[]{"rs_date=" + year + "-" + tomorrow, "tid=41", "location_id=5001", "service_id=4001"}) {
            assertTrue(url, url.contains("&" + param));
        }
        // the server holds that slot for the user: the booking page shows it
        String cart = page(url);
        // The booking page writes the slot as 09:00-11:00, without the spaces the app shows.
        assertTrue(cart, cart.contains("上门家电清洗") && cart.contains("悦品生活(人民路店)") && cart.contains(year + "-" + tomorrow + " 09:00-11:00"));
    }

    @Test
    public void bookingNeedsATimeAUserAndAMobile() {
        D2DServiceDetailActivity detail = open("4001", "5001");
        View book = detail.findViewById(R.id.btn_bug_now);
        book.performClick();
        // With no user logged in, booking leads to the login screen first.
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        login("lisi", "abc123");
        book.performClick();
        // A user without a bound mobile is sent to bind one.
        assertEquals(BindMobileActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        login("zhangsan", "123456");
        book.performClick();
        settle();
        // A user with a mobile but no chosen time gets a toast, and no screen is started.
        assertEquals("请选择服务时间", latestToast());
        assertNull(nextStartedActivity());
    }

    @Test
    public void similarServiceOpensItsPage() {
        D2DServiceDetailActivity detail = open("4001", "5001");
        detail.findViewById(R.id.rl_select_other_service).performClick();
        Dialog dialog = shownDialog();
        assertTrue(dialog instanceof ChooseD2DServiceDialog);
        assertTrue(texts(dialog.getWindow().getDecorView()), texts(dialog.getWindow().getDecorView()).contains("选择服务项目\n上门家电清洗\n￥120\n深度保洁\n￥200\n"));
        ListView list = dialog.findViewById(R.id.lv_content);
        // the service shown only closes the list
        tapRow(list, 0);
        assertFalse(dialog.isShowing());
        assertNull(nextStartedActivity());
        // Another service opens its own page and keeps the location this page was opened with.
        tapRow(list, 1);
        D2DServiceDetailActivity other = launch(D2DServiceDetailActivity.class, nextStartedActivity());
        assertEquals("5001", other.getIntent().getStringExtra("extra_location_id"));
        assertTrue(texts(other).contains("深度保洁\n200.0\n"));
    }

    @Test
    public void collectIsKeptByTheServer() {
        login("zhangsan", "123456");
        D2DServiceDetailActivity detail = open("4001", "5001");
        View collect = detail.findViewById(R.id.tab_collect);
        ImageView icon = collect.findViewById(R.id.iv_tab_image);
        // Without the network the collect fails, and the next tap tries it again.
        View tab = collect;
        // The lambda can only capture an effectively final variable, and collect is reassigned
        // further down, so it uses tab.
        withoutServer(() -> {
            tab.performClick();
            settle();
            assertEquals("收藏失败", latestToast());
        });
        collect.performClick();
        settle();
        assertEquals("收藏成功", latestToast());
        assertEquals(R.drawable.ic_collect, imageRes(icon));

        // read back on the next visit, then taken back through the confirm dialog
        detail = open("4001", "5001");
        collect = detail.findViewById(R.id.tab_collect);
        icon = collect.findViewById(R.id.iv_tab_image);
        // A freshly opened page reads the collect state from the server, so the filled icon shows
        // the collect was stored there.
        assertEquals(R.drawable.ic_collect, imageRes(icon));
        collect.performClick();
        // the dialog is drawn before it is tapped: ButterKnife takes taps again only from a task
        // posted by the tapped view, which a view never shown keeps forever
        settle();
        shownDialog().findViewById(R.id.tv_un_collect).performClick();
        settle();
        assertEquals(R.drawable.ic_un_collect, imageRes(icon));
        // Yet another fresh page confirms that the uncollect reached the server too.
        assertEquals(R.drawable.ic_un_collect, imageRes(open("4001", "5001").findViewById(R.id.tab_collect).findViewById(R.id.iv_tab_image)));
    }

    @Test
    public void noticeRowOpensTheNotice() {
        D2DServiceDetailActivity detail = open("4001", "5001");
        detail.findViewById(R.id.view_pre_sell_notice).performClick();
        Dialog dialog = shownDialog();
        assertTrue(dialog instanceof ServiceNoticeDialog);
        assertEquals("服务需知", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        WebView web = dialog.findViewById(R.id.webView);
        assertTrue(html(web).contains("请提前一天预约。"));
        // a service without a notice or time slots has no such rows
        D2DServiceDetailActivity plain = open("4002", "5002");
        assertFalse(plain.findViewById(R.id.view_pre_sell_notice).isShown());
        assertFalse(plain.findViewById(R.id.rl_select_service_time).isShown());
    }

    /** Opens the page's review tab; answers its fragment. */
    private DealCommentFragment reviewTab(D2DServiceDetailActivity detail) {
        clickable(detail.getWindow().getDecorView(), "评价").performClick();
        settle();
        DealCommentFragment reviews = null;
        for (android.support.v4.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
            // The loop keeps the last review fragment the manager holds, and the result is null if
            // there is none.
            reviews = f instanceof DealCommentFragment ? (DealCommentFragment) f : reviews;
        }
        return reviews;
    }

    @Test
    public void reviewTabListsTheReviewsPaged() {
        DealCommentFragment reviews = reviewTab(open("4001", "5001"));
        ListView list = reviews.lv_content.getRefreshableView();
        // Four of the five reviews fit the first page. The pull adds the fifth, and the next pull
        // finds none and leaves the count unchanged.
        assertEquals(4, list.getAdapter().getCount());
        assertTrue(texts(reviews.getView()).startsWith("总体评价\n4.2\n(5)\nlisi\n2025-03-12 10:00\n准时上门\n"));
        reviews.lv_content.setRefreshing(PullToRefreshBase.Mode.PULL_FROM_END);
        settle();
        assertEquals(5, list.getAdapter().getCount());
        reviews.lv_content.setRefreshing(PullToRefreshBase.Mode.PULL_FROM_END);
        settle();
        assertEquals("没有更多数据了", latestToast());
        assertEquals(5, list.getAdapter().getCount());
        // A service without reviews shows the empty text on this tab.
        assertTrue(texts(reviewTab(open("4002", "5002")).getView()).contains("暂无评价"));
    }
}
