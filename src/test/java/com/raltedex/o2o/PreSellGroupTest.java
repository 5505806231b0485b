/*
 * Drives the pre-sell and group-buy screens through Robolectric: home pages with banners and paged
 * grids, search, the goods detail and its spec dialog, the group page and a store's group list.
 * Orders end in a web page opened by the app. openedPage fetches that page from the test server
 * with the user's token and returns its HTML, so tests can check the cart line an order produced.
 * Dialogs are read through shownDialog, which settles first, and HTML blocks through a web view's
 * last loaded data. Two adapter tests build rows from JSON to check that reused row views are
 * reset for their new data.
 */
package com.raltedex.o2o;

import static com.raltedex.o2o.PaymentTest.clickText;
import static com.raltedex.o2o.PaymentTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raltedex.library.customview.SDSlidingPlayView;
import com.raltedex.library.title.SDTitleSimple;
import com.raltedex.o2o.activity.AllGroupPurchaseActivity;
import com.raltedex.o2o.activity.AppWebViewActivity;
import com.raltedex.o2o.activity.FightGroupActivity;
import com.raltedex.o2o.activity.GoodsDetailActivity;
import com.raltedex.o2o.activity.LoginActivity;
import com.raltedex.o2o.activity.MainActivity;
import com.raltedex.o2o.activity.PreSellActivity;
import com.raltedex.o2o.activity.SearchActivity;
import com.raltedex.o2o.activity.SpellGroupDetailActivity;
import com.raltedex.o2o.adapter.FightGroupItemAdapter;
import com.raltedex.o2o.adapter.OtherPtAdapter;
import com.raltedex.o2o.config.AppConfig;
import com.raltedex.o2o.dao.LocalUserModelDao;
import com.raltedex.o2o.model.FightGroupModel;
import com.raltedex.o2o.model.child_deal.DealDetailActModel;
import com.raltedex.o2o.view.SDProgressPullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Pre-sell and group buy: the pre-sell home and search, ordering a pre-sell item, the fight-group
 * home, starting, buying alone and joining a group, the group's page and a store's group buys.
 */
public class PreSellGroupTest extends AppTestCase {

    /**
     * Reads the next started Intent and fails unless it targets cls.
     */
    private Intent next(Class<?> cls) {
        Intent intent = nextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Launches the screen with the app's own Intent, so the extras the app set reach it.
     */
    private <T extends Activity> T follow(Class<T> cls) {
        return launch(cls, next(cls));
    }

    /** The web page the app opened, as the web view gets it with the user's token. */
    private String openedPage() throws Exception {
        // The URL already has a query, so the token joins it with '&'. The page is read whole and
        // decoded as UTF-8. Every caller logs in first, so a stored user with a token is present.
        String url = next(AppWebViewActivity.class).getStringExtra("extra_url");
        try (InputStream in = new URL(url + "&token=" + LocalUserModelDao.queryModel().getToken()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Builds a full wap URL from the configured server. For example, wap("ctl=deal&data_id=1005")
     * ends in /wap/index.php?ctl=deal&data_id=1005.
     */
    private static String wap(String query) {
        return AppConfig.getServerUrl() + "/wap/index.php?" + query;
    }

    /**
     * Settles first so that a dialog opened by the last click is in place. Fails when there is no
     * dialog or the latest one is not showing.
     */
    private Dialog shownDialog() {
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    /**
     * Opens the goods detail for id from the main screen and returns the launched detail.
     */
    private GoodsDetailActivity goods(String id) {
        GoodsDetailActivity.start(id, launch(MainActivity.class));
        return follow(GoodsDetailActivity.class);
    }

    /**
     * Setting the refresh mode to pull from the end starts loading the next page, as a user's
     * pull-up would.
     */
    private static void pullUp(Activity activity, int id) {
        ((PullToRefreshBase<?>) activity.findViewById(id)).setRefreshing(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    /** The html that a web view of the page under root got last. */
    private static String html(View root) {
        // Reads the first web view under root. These blocks load their HTML with a base URL, so
        // the content sits in the shadow's last loaded data.
        return shadowOf(find(root, WebView.class)).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Finds the banner inside the slot and clicks the page its pager adapter builds at position 0,
     * the first banner.
     */
    private static void clickBanner(View slot, int id) {
        SDSlidingPlayView banner = find(slot.findViewById(id), SDSlidingPlayView.class);
        ((View) banner.vpg_content.getAdapter().instantiateItem(banner.vpg_content, 0)).performClick();
    }

    @Test
    public void preSellHomeShowsItsBlocksAndDealsPagesAndOpensThem() {
        // The home page shows the deal rows and the HTML blocks, and it hides the fourth block.
        // The first grid item opens goods 1005.
        PreSellActivity home = launch(PreSellActivity.class);
        assertTrue(texts(home).contains("预售商品\n【预售】阳澄湖大闸蟹礼盒\n￥ 298\n已售18"));
        assertTrue(html(home.findViewById(R.id.fl_pre_sell_special3)).contains("付定金50元抵80元"));
        assertTrue(html(home.findViewById(R.id.fl_pre_sell_special_xzt)).contains("付尾款后统一发货"));
        assertFalse(home.findViewById(R.id.fl_pre_sell_special4).isShown());
        GridView grid = home.findViewById(R.id.lv_pre_sell_goods);
        grid.getChildAt(0).findViewById(R.id.item_view0).performClick();
        assertEquals("1005", next(GoodsDetailActivity.class).getStringExtra("extra_data_id"));

        // a pull-up without the network loses no page: the next one asks for page 2 again,
        // which the server says is the last
        withoutServer(() -> {
            pullUp(home, R.id.frag_pre_sell_ptrsv_all);
            settle();
        });
        pullUp(home, R.id.frag_pre_sell_ptrsv_all);
        settle();
        // The retried page 2 brings the grid to five items, so the next pull-up only shows the
        // last-page toast.
        assertEquals(5, grid.getAdapter().getCount());
        pullUp(home, R.id.frag_pre_sell_ptrsv_all);
        assertEquals("没有更多数据了", latestToast());

        // The title's right item opens search.
        find(home.getWindow().getDecorView(), SDTitleSimple.class).getItemRight(0).performClick();
        next(SearchActivity.class);
    }

    @Test
    public void preSellBannersOpenTheirDealPages() {
        // Each of the two banner slots opens the wap deal page of its own deal.
        PreSellActivity home = launch(PreSellActivity.class);
        clickBanner(home.findViewById(R.id.mhv_pre_sell_header), R.id.ll_pre_sell_slide_play);
        assertEquals(wap("ctl=deal&data_id=1005"), next(AppWebViewActivity.class).getStringExtra("extra_url"));
        clickBanner(home.findViewById(R.id.mhv_pre_sell_header), R.id.ll_pre_sell_slide_play2);
        assertEquals(wap("ctl=deal&data_id=1006"), next(AppWebViewActivity.class).getStringExtra("extra_url"));
    }

    @Test
    public void searchFindsDealsByKeywordAndRefusesAnEmptyOne() {
        // An empty keyword is refused with a toast. A keyword lists only the matching deals.
        SearchActivity search = launch(SearchActivity.class);
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入关键字", latestToast());

        ((EditText) search.findViewById(R.id.et_keyword)).setText("草莓");
        search.findViewById(R.id.tv_search).performClick();
        settle();
        String shown = texts(search);
        assertTrue(shown, shown.contains("有机草莓2斤"));
        assertFalse(shown.contains("阳澄湖大闸蟹礼盒"));
    }

    @Test
    public void preSellItemShowsDepositAndRulesAndOrdersIntoTheCheckPage() throws Exception {
        // Pre-sell goods 1005 shows a deposit of 50 that counts as 80, and a countdown. The flow
        // and notice links each open a dialog with HTML.
        login("zhangsan", "123456");
        GoodsDetailActivity detail = goods("1005");
        String shown = texts(detail);
        assertTrue(shown, shown.contains("定金\n") && shown.contains("天\n"));
        assertTrue(shown, shown.contains("定金¥50.00\n抵扣¥80.00"));
        clickText(detail.getWindow().getDecorView(), "预售流程");
        assertTrue(html(shownDialog().getWindow().getDecorView()).contains("付定金 → 付尾款 → 发货"));
        clickText(detail.getWindow().getDecorView(), "预售须知");
        assertTrue(html(shownDialog().getWindow().getDecorView()).contains("定金不退"));

        // Ordering puts only the deposit in the cart: the item is listed at deposit 50 x1 with a
        // total of 50.
        Button order = detail.findViewById(R.id.btn_bug_now);
        assertEquals("立即下单", order.getText().toString());
        order.performClick();
        settle();
        String page = openedPage();
        assertTrue(page, page.contains("阳澄湖大闸蟹礼盒</td><td>定金￥50 x1") && page.contains("合计：￥50<"));
    }

    @Test
    public void guestsAreSentToLoginAndNothingIsOrdered() {
        // For a guest, both the pre-sell order and the join lead to login. After the login screen,
        // nothing further is started.
        goods("1005").findViewById(R.id.btn_bug_now).performClick();
        settle();
        next(LoginActivity.class);
        SpellGroupDetailActivity.start("1006", "601", launch(MainActivity.class));
        follow(SpellGroupDetailActivity.class).findViewById(R.id.btn_join).performClick();
        shownDialog().findViewById(R.id.btn_bug_now).performClick();
        settle();
        next(LoginActivity.class);
        assertNull(nextStartedActivity());
    }

    @Test
    public void fightGroupHomeShowsCategoriesAndGroupDealsAndOpensThem() {
        // Built through a controller so the test can pause and resume it later. settle lets the
        // first load finish.
        ActivityController<FightGroupActivity> controller = Robolectric.buildActivity(FightGroupActivity.class).setup();
        settle();
        FightGroupActivity home = controller.get();
        String shown = texts(home);
        assertTrue(shown, shown.startsWith("返回\n拼团\n水果\n"));
        assertTrue(shown, shown.contains("有机草莓2斤\n¥ 39\n已售88件"));
        assertTrue(shown, shown.contains("云南蓝莓\n¥ 35\n已售6件"));
        // Tapping an item opens its goods detail. One pull-up grows the grid from 4 to 5, and the
        // next one gets the last-page toast.
        GridView grid = home.findViewById(R.id.gv_fg_content);
        grid.getChildAt(0).performClick();
        assertEquals("1006", next(GoodsDetailActivity.class).getStringExtra("extra_data_id"));
        pullUp(home, R.id.ptr_fg);
        settle();
        assertEquals(5, grid.getAdapter().getCount());
        pullUp(home, R.id.ptr_fg);
        assertEquals("没有更多数据了", latestToast());
        // Back on the screen, the list is loaded again from its first page.
        controller.pause().resume();
        settle();
        // After resume the grid holds 4 again, the first page only. The controller is then taken
        // through pause, stop and destroy.
        assertEquals(4, grid.getAdapter().getCount());
        controller.pause().stop().destroy();
    }

    @Test
    public void startingAGroupPutsTheDealInTheCartAsANewGroup() throws Exception {
        login("zhangsan", "123456");
        // Goods 1006 shows the group price and group size on its start button. Starting a group
        // puts the deal in the cart as a new group at 39.
        Button start = goods("1006").findViewById(R.id.btn_pt_buy_now);
        assertEquals("¥39\n3人成团", start.getText().toString());
        start.performClick();
        settle();
        assertTrue(openedPage().contains("有机草莓2斤 开新团</td><td>￥39 x1"));

        // with no open group the page offers its own start, through the specs at the group price
        clickText(goods("1013").getWindow().getDecorView(), "我来开团");
        // The spec dialog shows the group price of 35 before any spec is picked. Both specs are
        // chosen, and the cart line names them in that order.
        View dialog = shownDialog().getWindow().getDecorView();
        assertEquals("￥35", ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
        clickText(dialog, "125g×4盒");
        clickText(dialog, "简装");
        settle();
        dialog.findViewById(R.id.btn_bug_now).performClick();
        settle();
        assertTrue(openedPage().contains("云南蓝莓（125g×4盒 简装） 开新团</td><td>￥35 x1"));
    }

    @Test
    public void buyingAloneTakesTheSinglePriceWithoutAGroup() throws Exception {
        login("zhangsan", "123456");
        // Buying alone uses the single price of 59, and the cart line has no group tag.
        Button alone = goods("1006").findViewById(R.id.btn_bug_now);
        assertEquals("¥59\n直接购买", alone.getText().toString());
        alone.performClick();
        settle();
        assertTrue(openedPage().contains("有机草莓2斤</td><td>￥59 x1"));
    }

    @Test
    public void groupPageShowsMembersPlacesLeftOtherGroupsAndRule() {
        // A guest sees group 601's members, two places left and the rule in an HTML dialog.
        // Another group's join link opens group 603.
        SpellGroupDetailActivity.start("1006", "601", launch(MainActivity.class));
        SpellGroupDetailActivity group = follow(SpellGroupDetailActivity.class);
        String shown = texts(group);
        assertTrue(shown, shown.contains("有机草莓2斤\n3人拼单\n已拼88件\n¥39\n拼单省20元\n团长\n仅剩2个名额，"));
        assertTrue(shown, shown.contains("一键参团"));
        assertTrue(shown, shown.contains("zhangsan\n还差2人,剩余"));
        assertTrue(shown, shown.contains("为你推荐\n"));
        group.findViewById(R.id.tv_note).performClick();
        assertTrue(html(shownDialog().getWindow().getDecorView()).contains("满3人成团"));

        clickText(group.findViewById(R.id.gll_other_list), "去参团");
        assertEquals("603", next(SpellGroupDetailActivity.class).getStringExtra(SpellGroupDetailActivity.EXTRA_DATA_PT_ID));
    }

    @Test
    public void reusedGroupRowsShowTheirOwnGroup() {
        Activity a = launch(MainActivity.class);
        // The first row, for group 601, goes gone, and waitFor waits for that. Reusing that row
        // for group 603 must make it visible again.
        OtherPtAdapter others = new OtherPtAdapter("1006", JSON.parseArray("[{id:'601',user_name:'zhangsan',less_user_number:'2',count_time:'1'},"
                + "{id:'603',user_name:'lisi',less_user_number:'1',count_time:'0'}]", DealDetailActModel.PtOtherGroupBean.class), a);
        View row = others.getView(0, null, null);
        waitFor(() -> row.getVisibility() == View.GONE);
        others.getView(1, row, null);
        assertEquals(View.VISIBLE, row.getVisibility());

        // The first item has a name prefix with a shadow flag and the second has none. Reusing the
        // first item's view for the second must hide tv_shadow.
        FightGroupItemAdapter items = new FightGroupItemAdapter(JSON.parseArray("[{name:'有机草莓2斤',name_prefix:{name:'新品',is_shadow:'1'}},"
                + "{name:'云南蓝莓'}]", FightGroupModel.ListBean.class), a);
        View item = items.getView(0, null, null);
        items.getView(1, item, null);
        assertEquals(View.GONE, item.findViewById(R.id.tv_shadow).getVisibility());
    }

    @Test
    public void joiningAGroupPutsTheDealInTheCartWithinIt() throws Exception {
        login("zhangsan", "123456");
        // Joining group 601 puts the deal in the cart tagged with that group at 39.
        SpellGroupDetailActivity.start("1006", "601", launch(MainActivity.class));
        follow(SpellGroupDetailActivity.class).findViewById(R.id.btn_join).performClick();
        shownDialog().findViewById(R.id.btn_bug_now).performClick();
        settle();
        assertTrue(openedPage().contains("有机草莓2斤 参团601</td><td>￥39 x1"));
    }

    @Test
    public void anEndedGroupIsOpenedAgainWithEverySpecChosen() throws Exception {
        login("zhangsan", "123456");
        // Group 602 of goods 1013 has ended, so its button opens a new group through the spec
        // dialog. With only the size chosen, buying names the missing package spec in a toast and
        // starts nothing. Choosing the package as well lets the order reach the cart.
        SpellGroupDetailActivity.start("1013", "602", launch(MainActivity.class));
        SpellGroupDetailActivity group = follow(SpellGroupDetailActivity.class);
        assertTrue(texts(group).contains("该团已结束\n再次开团"));
        group.findViewById(R.id.btn_join).performClick();
        View dialog = shownDialog().getWindow().getDecorView();
        clickText(dialog, "125g×8盒");
        settle();
        dialog.findViewById(R.id.btn_bug_now).performClick();
        assertEquals("请选择 包装 ", latestToast());
        assertNull(nextStartedActivity());

        clickText(dialog, "礼盒");
        settle();
        dialog.findViewById(R.id.btn_bug_now).performClick();
        settle();
        assertTrue(openedPage().contains("云南蓝莓（125g×8盒 礼盒） 开新团</td><td>￥35 x1"));
    }

    @Test
    public void storeGroupBuysListAndOpenOrSayNone() {
        // Store 5001 lists its group buy, and the first row past the header views opens goods
        // 1003. Store 5003 shows the empty text.
        AllGroupPurchaseActivity.start(launch(MainActivity.class), "5001");
        AllGroupPurchaseActivity list = follow(AllGroupPurchaseActivity.class);
        assertTrue(texts(list).contains("悦品生活(人民路店)的团购\n双人下午茶套餐\n¥88.00"));
        ListView rows = ((SDProgressPullToRefreshListView) list.findViewById(R.id.plv_group)).getRefreshableView();
        rows.getChildAt(rows.getHeaderViewsCount()).performClick();
        assertEquals("1003", next(GoodsDetailActivity.class).getStringExtra("extra_data_id"));

        AllGroupPurchaseActivity.start(launch(MainActivity.class), "5003");
        assertTrue(texts(follow(AllGroupPurchaseActivity.class)).contains("暂无团购"));
    }
}
