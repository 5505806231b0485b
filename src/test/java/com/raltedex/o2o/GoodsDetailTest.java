/*
 * Drives the goods detail screen and the screens it opens through Robolectric. Each test launches
 * an activity with an Intent carrying extra_data_id, taps views found by id or by shown text, then
 * checks texts, toasts, dialogs and the next started Intent. The private helpers chain together:
 * open builds the Intent for launch, find walks the view tree, tap climbs to a clickable ancestor
 * and settles, dialog returns the latest dialog's content, and started takes and checks the next
 * started Intent. Tests log in before opening a page whenever the page must show that user's
 * state.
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
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.raltedex.library.title.SDTitleSimple;
import com.raltedex.o2o.activity.AllStoresActivity;
import com.raltedex.o2o.activity.AppWebViewActivity;
import com.raltedex.o2o.activity.BestCombinationActivity;
import com.raltedex.o2o.activity.CouponDetailsActivity;
import com.raltedex.o2o.activity.D2DServiceDetailActivity;
import com.raltedex.o2o.activity.EventDetailsActivity;
import com.raltedex.o2o.activity.GoodsDetailActivity;
import com.raltedex.o2o.activity.LoginActivity;
import com.raltedex.o2o.activity.PhotoViewActivity;
import com.raltedex.o2o.activity.ShopCartActivity;
import com.raltedex.o2o.activity.StoreDetailActivity;
import com.raltedex.o2o.adapter.child_deal.DealSuggestAdapter;
import com.raltedex.o2o.adapter.child_deal.SpecDialogAdapter;
import com.raltedex.o2o.adapter.child_deal.SpecDialogDetailAdapter;
import com.raltedex.o2o.appview.DealCommentView;
import com.raltedex.o2o.config.AppConfig;
import com.raltedex.o2o.dialog.CheckCollectDialog;
import com.raltedex.o2o.dialog.MoreTitleDialog;
import com.raltedex.o2o.dialog.ShowSpecDialog;
import com.raltedex.o2o.model.child_deal.DealDetailActModel;
import com.raltedex.o2o.model.child_deal.DealSuggestModel;
import com.raltedex.o2o.view.O2oTabMenuView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * The goods detail page (G1-G10) and sharing (SH1), started as the list rows start them: an
 * Intent with the String extra_data_id.
 */
public class GoodsDetailTest extends AppTestCase {

    /**
     * The Intent is explicit and carries only the id, under the same key the tests later read back
     * from started Intents.
     */
    private <T extends Activity> T open(Class<T> cls, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra("extra_data_id", id);
        return launch(cls, intent);
    }

    /**
     * An empty or unknown id still launches the page; pageWithoutAGoodsItemCloses relies on that
     * to watch it finish.
     */
    private GoodsDetailActivity goods(String id) {
        return open(GoodsDetailActivity.class, id);
    }

    /** Taps the clickable view around the text shown under root and settles. */
    private void tap(View root, String text) {
        // Labels usually have no listener of their own, so the loop climbs to the first ancestor
        // that has one. If no view matches, v is null and the test fails with an exception rather
        // than tapping nothing.
        View v = find(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        // settle runs after the click so the checks that follow see the click's effects, such as
        // toasts, dialogs and started activities.
        v.performClick();
        settle();
    }

    private void tap(Activity activity, int id) {
        View v = activity.findViewById(id);
        // performClick would fire even on a hidden or gone view, so the isShown check makes a
        // hidden button fail the test instead.
        assertTrue(v.isShown());
        v.performClick();
        settle();
    }

    private static View find(View root, String text) {
        // Depth-first, pre-order search where the first hit wins. A TextView matches only on exact
        // full text and only while shown, so "M" never matches "黑色 M" and hidden copies are
        // skipped. Leaves end the loop at once because the instanceof check fails.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Same walk but by type and with no shown check. The root itself can match, and null means
     * nothing of that class exists below root.
     */
    private static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The dialog shown last, which must be of the class. */
    private static View dialog(Class<? extends Dialog> cls) {
        // The assertion fails if a different dialog was shown later or this one was dismissed. The
        // decor view lets tap and findViewById search the dialog's content.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(cls.isInstance(dialog) && dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The Robolectric shadow reports the resource the drawable was created from, so callers
     * compare against R.drawable ids.
     */
    private static int icon(Activity activity, int tabId) {
        ImageView iv = ((O2oTabMenuView) activity.findViewById(tabId)).getIv_tab_image();
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    private Intent started(Class<? extends Activity> cls) {
        // Takes the next started Intent. When none is left it is null, and getComponent fails the
        // test.
        Intent intent = nextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String wap(String query) {
        // For example, "ctl=deal&data_id=1001" gives the server URL followed by
        // "/wap/index.php?ctl=deal&data_id=1001".
        return AppConfig.getServerUrl() + "/wap/index.php?" + query;
    }

    @Test
    public void goodsPageShowsTheDealAndSwitchesTabs() {
        GoodsDetailActivity activity = goods("1001");
        // Each expected string is a run of consecutive shown texts joined by newlines, so the
        // assertions also check their order on the page.
        String texts = texts(activity);
        // name with prefix, brief, prices, sold, shop, branches, specs, combination, promotions, tags, reviews, suggestions
        assertTrue(texts, texts.contains("【新品】纯棉T恤\n100%新疆棉，四季可穿\n59\n¥99\n已售120\n登录后确认是否享有会员优惠价"));
        assertTrue(texts, texts.contains("悦品生活\n486m\n人民路1号\n查看全部2家分店\n规格\n请选择 颜色 尺码\n最佳组合"));
        assertTrue(texts, texts.contains("满100减10\n包邮\n七天退换\n评价\n(3)\n4.0\nlisi\n2025-03-05 18:10\n发货慢了点\nzhangsan"));
        assertTrue(texts, texts.contains("推荐商品\n双人下午茶套餐"));
        ViewPager pager = activity.findViewById(R.id.vpg_content);
        tap(activity, R.id.tab_comment);
        assertEquals(1, pager.getCurrentItem());
        tap(activity, R.id.tab_detail);
        assertEquals(0, pager.getCurrentItem());
        // The reviews row switches the pager to page 1, as the reviews tab does.
        tap(activity, R.id.rl_comment);
        assertEquals(1, pager.getCurrentItem());
        // The branches row opens the store list for the same goods id.
        tap(activity, R.id.rl_branches);
        assertEquals("1001", started(AllStoresActivity.class).getStringExtra("extra_data_id"));
        // goods without a best combination show no row for it
        assertFalse(texts(goods("1002")).contains("最佳组合"));
    }

    @Test
    public void pageWithoutAGoodsItemCloses() {
        // An empty id closes the page with its own toast. The unknown id 999 closes it with the
        // message checked next, which must be the last toast shown.
        assertTrue(goods("").isFinishing());
        assertTrue(ShadowToast.showedToast("id为空"));
        assertTrue(goods("999").isFinishing());
        assertEquals("商品不存在或已删除", latestToast());
    }

    @Test
    public void specDialogFollowsEachChoiceAndStopsTheQuantityAtTheStock() {
        GoodsDetailActivity activity = goods("1001");
        // Before any choice the dialog shows the base price 59 and the total stock 23.
        tap(activity, R.id.rl_specs);
        View dialog = dialog(ShowSpecDialog.class);
        assertTrue(texts(dialog).startsWith("￥59\n库存: 23件\n每人最少购买1件，可分别购买，每人限购5件\n请选择 颜色 尺码"));
        // Picking a colour drops that group from the prompt, leaving only the size.
        tap(dialog, "黑色");
        assertTrue(texts(dialog).startsWith("￥59\n库存: 23件\n每人最少购买1件，可分别购买，每人限购5件\n请选择 尺码"));
        // Once every group is chosen, price and stock switch to that combination (65.0 and 8), and
        // the page's spec row mirrors the choice with a trailing space.
        tap(dialog, "M");
        assertTrue(texts(dialog).startsWith("￥65.0\n库存: 8件\n每人最少购买1件，可分别购买，每人限购5件\n已选择 黑色 M"));
        assertEquals("已选择 黑色 M ", text(activity, R.id.tv_spec));
        // a second tap on the chosen size takes it back
        tap(dialog, "M");
        assertTrue(texts(dialog), texts(dialog).contains("请选择 尺码"));
        tap(dialog, "白色");
        tap(dialog, "L");
        // White L has its own price and a stock of 5.
        assertTrue(texts(dialog).startsWith("￥59.0\n库存: 5件"));
        // Six taps from 1 would give 7. The field stays at 5, which here equals both the stock of
        // white L and the per-person limit.
        for (int i = 0; i < 6; i++) {
            dialog.findViewById(R.id.btn_add).performClick();
        }
        assertEquals("5", ((TextView) dialog.findViewById(R.id.edit_number)).getText().toString());
        // a field cleared while typing counts as one
        TextView number = dialog.findViewById(R.id.edit_number);
        // Focus makes the empty text behave like typing. The empty value is taken as 1, so one add
        // gives 2.
        number.requestFocus();
        number.setText("");
        dialog.findViewById(R.id.btn_add).performClick();
        assertEquals("2", number.getText().toString());
    }

    @Test
    public void specAndSuggestionRowsBoundAgainShowTheirOwnItem() {
        // The adapters are bound directly on a bare Activity, with no detail page around them.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        String colours = "[{id:'11',name:'黑色'},{id:'12',name:'白色'}]";
        SpecDialogAdapter specs = new SpecDialogAdapter(JSON.parseArray("[{name:'颜色',attr_list:" + colours + "}]",
                DealDetailActModel.DealAttrBean.class), a);
        // Binding the same row again, as list recycling does, must leave exactly one item
        // decoration, not one per bind.
        View row = specs.getView(0, null, null);
        specs.getView(0, row, null);
        assertEquals(1, ((RecyclerView) row.findViewById(R.id.grid_ll_spec_detail_list)).getItemDecorationCount());
        // the default spec is chosen also before anyone listens to the choices
        List<DealDetailActModel.DealAttrBean.AttrListBean> attrs = JSON.parseArray(colours, DealDetailActModel.DealAttrBean.AttrListBean.class);
        // The default id "12" is passed in, and binding position 1, the item with id 12, marks it
        // selected with no listener set.
        new SpecDialogDetailAdapter(attrs, a, new String[]{"12"}).getView(1, null, null);
        assertTrue(attrs.get(1).isToSelected());
        DealSuggestAdapter suggested = new DealSuggestAdapter(JSON.parseArray("[{name:'纯棉T恤',f_current_price:'59',name_prefix:{name:'新品',is_shadow:'1'}},"
                + "{name:'帆布袋',f_current_price:'29'}]", DealSuggestModel.RecommendDataBean.class), a);
        // The row is bound first to the item with a name_prefix and is_shadow '1', then reused for
        // the item without one; tv_shadow2 must be GONE after the rebind.
        row = suggested.getView(0, null, null);
        suggested.getView(1, row, null);
        assertEquals(View.GONE, row.findViewById(R.id.tv_shadow2).getVisibility());
    }

    @Test
    public void addToCartPutsTheChoiceInTheUsersCart() {
        login("zhangsan", "123456");
        GoodsDetailActivity activity = goods("1001");
        // This user's cart badge starts at 3.
        assertEquals("3", text(activity, R.id.tv_cart_num));
        tap(activity, R.id.btn_add_cart);
        View dialog = dialog(ShowSpecDialog.class);
        tap(dialog, "白色");
        tap(dialog, "L");
        // One add from the default 1 makes the quantity 2, so the badge becomes 3 + 2 = 5 and the
        // cart line shows x2.
        dialog.findViewById(R.id.btn_add).performClick();
        tap(dialog, "确定");
        assertEquals("加入购物车成功", latestToast());
        assertEquals("5", text(activity, R.id.tv_cart_num));
        String cart = texts(launch(ShopCartActivity.class));
        assertTrue(cart, cart.contains("纯棉T恤\n规格:白色L\n¥59.00\nx2"));
    }

    @Test
    public void aSpecWithoutStockLimitIsPutInTheCart() {
        login("wangwu", "123456");
        // Goods 1008 has unlimited stock and one spec group, so choosing a single colour completes
        // the choice.
        tap(goods("1008"), R.id.btn_add_cart);
        View dialog = dialog(ShowSpecDialog.class);
        assertTrue(texts(dialog), texts(dialog).contains("库存: 不限"));
        tap(dialog, "红色");
        tap(dialog, "确定");
        assertEquals("加入购物车成功", latestToast());
        String cart = texts(launch(ShopCartActivity.class));
        assertTrue(cart, cart.contains("棒球帽\n规格:红色"));
    }

    @Test
    public void aGoodsPageOpenedOverAnotherTakesItsTapsAlone() {
        login("lisi", "abc123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("extra_data_id", "1005");
        // The lower page is built without launch so the test keeps its controller and can pause
        // and resume it by hand.
        ActivityController<GoodsDetailActivity> below = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup();
        settle();
        // Tapping the suggestion 进口车厘子500g on page 1005 starts a new goods page for 1004.
        tap(below.get().getWindow().getDecorView(), "进口车厘子500g");
        intent = started(GoodsDetailActivity.class);
        assertEquals("1004", intent.getStringExtra("extra_data_id"));
        // The lower page is paused and stopped before the upper one launches, as when a new
        // activity covers it.
        below.pause().stop();
        GoodsDetailActivity above = launch(GoodsDetailActivity.class, intent);
        tap(above, R.id.btn_add_cart);
        tap(dialog(ShowSpecDialog.class), "确定");
        assertEquals("加入购物车成功", latestToast());
        tap(above, R.id.tab_shop);
        started(StoreDetailActivity.class);
        // Exactly one start is expected, so a tap also handled by the covered page would show up
        // here.
        assertNull(nextStartedActivity());
        String cart = texts(launch(ShopCartActivity.class));
        // Only the upper page's item may reach the cart, not the item of the page below.
        assertTrue(cart, cart.contains("进口车厘子500g") && !cart.contains("阳澄湖大闸蟹礼盒"));
        // Back on the page below, its taps act on its own item again.
        below.restart().start().resume();
        settle();
        // After resuming, the lower page's buy-now checkout URL carries its own id, 1005.
        tap(below.get(), R.id.btn_bug_now);
        assertEquals(wap("ctl=cart&act=check&id=1005"), started(AppWebViewActivity.class).getStringExtra("extra_url"));
        below.pause().stop().destroy();
    }

    @Test
    public void addToCartIsRefusedWithASpecMissingOrNobodyLoggedIn() {
        GoodsDetailActivity activity = goods("1002");
        tap(activity, R.id.btn_add_cart);
        // Confirming without a login opens the login screen.
        tap(dialog(ShowSpecDialog.class), "确定");
        started(LoginActivity.class);
        login("zhangsan", "123456");
        // Drops the next started Intent unchecked, so the later assertNull sees only starts made
        // by the page.
        nextStartedActivity();
        activity = goods("1001");
        tap(activity, R.id.btn_add_cart);
        View dialog = dialog(ShowSpecDialog.class);
        // Confirming with no spec, and then with only the colour, both give the same refusal
        // toast.
        tap(dialog, "确定");
        assertEquals("请选择商品规格", latestToast());
        tap(dialog, "白色");
        tap(dialog, "确定");
        assertEquals("请选择商品规格", latestToast());
        // the spec row's dialog names the groups still missing
        tap(activity, R.id.rl_specs);
        tap(dialog, "加入购物车");
        assertEquals("请选择 尺码 ", latestToast());
        assertNull(nextStartedActivity());
        // A freshly opened page still shows a badge of 3, so none of the refused taps reached the
        // cart.
        assertEquals("3", text(goods("1001"), R.id.tv_cart_num));
    }

    @Test
    public void buyNowOpensTheCartOrTheCheckoutPage() {
        login("zhangsan", "123456");
        // Drops the Intent left after logging in, so started sees the page's own start.
        nextStartedActivity();
        tap(goods("1002"), R.id.btn_bug_now);
        tap(dialog(ShowSpecDialog.class), "立即购买");
        // For 1002, buy now opens the cart, which is then launched with that same Intent and lists
        // 帆布袋 at x2.
        String cart = texts(launch(ShopCartActivity.class, started(ShopCartActivity.class)));
        assertTrue(cart, cart.contains("帆布袋\n¥29.00\nx2"));
        tap(goods("1003"), R.id.btn_bug_now);
        tap(dialog(ShowSpecDialog.class), "立即购买");
        // For 1003, buy now goes straight to the checkout web page for that id.
        assertEquals(wap("ctl=cart&act=check&id=1003"), started(AppWebViewActivity.class).getStringExtra("extra_url"));
    }

    @Test
    public void buyButtonWaitsForTheSaleTime() {
        // a flash sale before its start, a deal before its sale and one after it
        for (String[] deal : new String[][]{{"1009", "即将开始"}, {"1010", "未开始"}, {"1011", "已结束"}}) {
            GoodsDetailActivity activity = goods(deal[0]);
            assertEquals(deal[1], text(activity, R.id.btn_bug_now));
            assertFalse(activity.findViewById(R.id.btn_bug_now).isEnabled());
            assertFalse(activity.findViewById(R.id.btn_add_cart).isShown());
        }
    }

    @Test
    public void collectionIsKeptByTheServerAndUncollectingAsksFirst() throws Exception {
        login("zhangsan", "123456");
        // The more menu's collect, tapped while the page still waits for the server, collects nothing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("extra_data_id", "1001");
        ActivityController<GoodsDetailActivity> early;
        // Holding the monitor of the Db class blocks any code that synchronizes on it until this
        // block ends, so the collect is tapped while the page's load is still waiting.
        synchronized (Class.forName("com.raltedex.o2o.server.Db")) {
            early = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup();
            early.get().findViewById(R.id.iv_more).performClick();
            dialog(MoreTitleDialog.class).findViewById(R.id.ll_collect).performClick();
        }
        settle();
        early.pause().stop().destroy();
        GoodsDetailActivity activity = goods("1001");
        // After the lock is released and the early page destroyed, a fresh page still shows the
        // uncollected icon, so the early tap stored nothing.
        assertEquals(R.drawable.ic_un_collect, icon(activity, R.id.tab_collect));
        // Without the network the collect fails, and the next tap tries it again.
        GoodsDetailActivity page = activity;
        withoutServer(() -> {
            tap(page, R.id.tab_collect);
            assertEquals("收藏失败", latestToast());
        });
        tap(activity, R.id.tab_collect);
        // The tap right after the failure succeeds, so a failed collect leaves the tab free to try
        // again.
        assertEquals("收藏成功", latestToast());
        assertEquals(R.drawable.ic_collect, icon(activity, R.id.tab_collect));
        // A new page reads the collected state again, showing it was kept beyond the first page.
        activity = goods("1001");
        assertEquals(R.drawable.ic_collect, icon(activity, R.id.tab_collect));
        tap(activity, R.id.iv_more);
        assertTrue(texts(dialog(MoreTitleDialog.class)).contains("已收藏(1)"));
        tap(dialog(MoreTitleDialog.class), "已收藏(1)");
        // Uncollecting goes through a confirm dialog. Afterwards both the current page and a new
        // one show the uncollected icon.
        tap(dialog(CheckCollectDialog.class), "取消收藏");
        assertEquals(R.drawable.ic_un_collect, icon(activity, R.id.tab_collect));
        assertEquals(R.drawable.ic_un_collect, icon(goods("1001"), R.id.tab_collect));
    }

    @Test
    public void customerServiceChatOpensForGoodsWithAService() {
        tap(goods("1001"), R.id.tab_service);
        String html = started(AppWebViewActivity.class).getStringExtra("extra_html");
        // The chat HTML carries the service id and the goods name. Goods 1004 hides the service
        // tab.
        assertTrue(html, html.contains("kf_501_1") && html.contains("咨询商品：纯棉T恤"));
        assertFalse(goods("1004").findViewById(R.id.tab_service).isShown());
    }

    @Test
    public void reviewsPageShowsTheAverageScoreOrNone() {
        GoodsDetailActivity activity = goods("1001");
        tap(activity, R.id.tab_comment);
        // The review view is found by type because it sits inside the pager.
        String texts = texts(find(activity.getWindow().getDecorView(), DealCommentView.class));
        // The average comes first, then each review's author, time and text in list order. A
        // merchant reply follows its review.
        assertTrue(texts, texts.startsWith("总体评价\n4.0\nlisi\n2025-03-05 18:10\n发货慢了点\nzhangsan\n2025-03-02 09:30\n尺码偏大\nlisi"));
        assertTrue(texts, texts.contains("面料很舒服\n商家回复：感谢支持\n"));
        activity = goods("1002");
        // Goods without reviews show only the empty-state text.
        assertEquals("暂无评价", texts(find(activity.getWindow().getDecorView(), DealCommentView.class)).trim());
    }

    @Test
    public void bestCombinationPutsTheCheckedSetInTheCart() {
        login("zhangsan", "123456");
        tap(goods("1001"), R.id.rl_combination);
        BestCombinationActivity activity = launch(BestCombinationActivity.class, started(BestCombinationActivity.class));
        View root = activity.getWindow().getDecorView();
        // The total starts with just the main item, 59.0.
        assertEquals("¥59.0", text(activity, R.id.tv_total_price));
        tap(root, "选择商品属性");
        tap(dialog(ShowSpecDialog.class), "白色");
        tap(dialog(ShowSpecDialog.class), "M");
        tap(dialog(ShowSpecDialog.class), "确定");
        // Grid child 2 is the cap row, the item later listed in the cart as 棒球帽.
        View cap = ((ViewGroup) activity.findViewById(R.id.gv_items)).getChildAt(2).findViewById(R.id.cb_check);
        cap.performClick();
        // Checking the cap before its spec is chosen gives 59 + 45 = 104.
        assertEquals("¥104.0", text(activity, R.id.tv_total_price));
        tap(root, "选择商品属性");
        tap(dialog(ShowSpecDialog.class), "蓝色");
        tap(dialog(ShowSpecDialog.class), "确定");
        // Unchecking and checking again recomputes the total with the blue cap's price: 59 + 48 =
        // 107.
        cap.performClick();
        cap.performClick();
        assertEquals("¥107.0", text(activity, R.id.tv_total_price));
        tap(activity, R.id.btn_done);
        String cart = texts(launch(ShopCartActivity.class, started(ShopCartActivity.class)));
        assertTrue(cart, cart.contains("纯棉T恤\n规格:白色M\n¥59.00\nx1") && cart.contains("棒球帽\n规格:蓝色\n¥48.00\nx1"));
    }

    @Test
    public void checkedCombinationItemNeedsItsSpecs() {
        login("zhangsan", "123456");
        // Opening the page straight from an id, then tapping done with no spec chosen, gives a
        // toast and starts nothing.
        BestCombinationActivity activity = open(BestCombinationActivity.class, "1001");
        tap(activity, R.id.btn_done);
        assertEquals("选择商品属性", latestToast());
        assertNull(nextStartedActivity());
    }

    @Test
    public void bannerImageOpensThePhotoViewerOnIt() {
        GoodsDetailActivity activity = goods("1001");
        ViewGroup banner = find(activity.findViewById(R.id.spv_content), ViewPager.class);
        // Banner child 1 is the second image, which the viewer shows as "2/3": position 1 counted
        // from zero, shown as 2 of the 3 urls.
        banner.getChildAt(1).findViewById(R.id.iv_image).performClick();
        Intent intent = started(PhotoViewActivity.class);
        String img = AppConfig.getServerUrl() + "/img/1001";
        assertEquals(Arrays.asList(img + ".png", img + "_2.png", img + "_3.png"), intent.getStringArrayListExtra("extra_urls"));
        assertEquals("2/3", text(launch(PhotoViewActivity.class, intent), R.id.tv_index));
    }

    @Test
    public void distributionShowsTheCommissionAndOpensItsPage() {
        // Tapping join before logging in opens the login screen.
        tap(goods("1001"), R.id.tv_join_wb);
        started(LoginActivity.class);
        login("zhangsan", "123456");
        nextStartedActivity();
        GoodsDetailActivity activity = goods("1001");
        // Once logged in, the commission shows as ¥5.9.
        assertEquals("¥5.9", text(activity, R.id.tv_wb_price));
        tap(activity, R.id.tv_join_wb);
        assertEquals(wap("ctl=uc_fx&act=deal&id=1001"), started(AppWebViewActivity.class).getStringExtra("extra_url"));
        // Goods 1006 hides the distribution block.
        assertFalse(goods("1006").findViewById(R.id.fl_join_wb).isShown());
    }

    private void assertShared(String title, String page) {
        // The chooser wraps the send Intent in EXTRA_INTENT. Its text is the title, a fixed label
        // and the wap link, for example "纯棉T恤 - 本地生活 " followed by the link for
        // "ctl=deal&data_id=1001".
        Intent chooser = nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(title, send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(title + " - 本地生活 " + wap(page), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private void moreMenuShare(Activity activity) {
        // These pages' more button is the first right item of the title bar. It is found by type
        // and clicked directly, so settle must follow before the menu dialog can be read.
        find(activity.getWindow().getDecorView(), SDTitleSimple.class).getItemRight(0).performClick();
        settle();
        tap(dialog(MoreTitleDialog.class), "分享");
    }

    @Test
    public void shareButtonsOpenTheChooserWithTheItem() {
        GoodsDetailActivity goods = goods("1001");
        // The share icon and the more menu's share both build the same chooser.
        tap(goods, R.id.iv_share);
        assertShared("纯棉T恤", "ctl=deal&data_id=1001");
        tap(goods, R.id.iv_more);
        tap(dialog(MoreTitleDialog.class), "分享");
        assertShared("纯棉T恤", "ctl=deal&data_id=1001");
        Intent service = new Intent(RuntimeEnvironment.getApplication(), D2DServiceDetailActivity.class);
        // The service page is opened with a location extra as well as the id, and its share link
        // uses ctl=vs.
        tap(launch(D2DServiceDetailActivity.class, service.putExtra("extra_data_id", "4001").putExtra("extra_location_id", "5001")), R.id.iv_share);
        assertShared("上门家电清洗", "ctl=vs&data_id=4001");
        // the more menu of an event and of a coupon
        moreMenuShare(open(EventDetailsActivity.class, "3001"));
        assertShared("亲子烘焙体验课", "ctl=event&data_id=3001");
        // The coupon's share link uses ctl=youhui with the coupon id.
        moreMenuShare(open(CouponDetailsActivity.class, "2001"));
        assertShared("满100减10优惠券", "ctl=youhui&data_id=2001");
    }
}
