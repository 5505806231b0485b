/*
 * Exercises the store screens, the store lists reached from items, review lists, routes, calls, QR
 * codes and store coupons under Robolectric against the configured server. open builds an intent
 * from name/value pairs and launches it. tap clicks a shown view, runs posted work and returns the
 * screen that was started. all and first find visible views by id across the view tree.
 * Server-side effects are checked by fetching wap pages with the user's token as a cookie, and the
 * QR dialog is checked by decoding its bitmap with ZXing. Row adapters are also bound directly on
 * one reused holder, to check that a row shows only its own item.
 */
package com.raltedex.o2o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raltedex.library.adapter.SDSimpleRecyclerAdapter;
import com.raltedex.library.adapter.viewholder.SDRecyclerViewHolder;
import com.raltedex.o2o.activity.AllCommentActivity;
import com.raltedex.o2o.activity.AllStoresActivity;
import com.raltedex.o2o.activity.AppWebViewActivity;
import com.raltedex.o2o.activity.CouponDetailsActivity;
import com.raltedex.o2o.activity.D2DServiceDetailActivity;
import com.raltedex.o2o.activity.DiscountActivity;
import com.raltedex.o2o.activity.EventDetailsActivity;
import com.raltedex.o2o.activity.GoodsDetailActivity;
import com.raltedex.o2o.activity.StoreDetailActivity;
import com.raltedex.o2o.activity.StoreDetailOldActivity;
import com.raltedex.o2o.activity.StoreGoodsListActivity;
import com.raltedex.o2o.activity.StoreServiceListActivity;
import com.raltedex.o2o.adapter.ServiceRecyclerAdapter;
import com.raltedex.o2o.adapter.StoreCouponAdapter;
import com.raltedex.o2o.adapter.StoreDetailGoodsAdapter;
import com.raltedex.o2o.adapter.StoreDetailTabAdapter;
import com.raltedex.o2o.adapter.StoreDetailTabGoodsAdapter;
import com.raltedex.o2o.adapter.StoreDetailTabGroupAdapter;
import com.raltedex.o2o.config.AppConfig;
import com.raltedex.o2o.dao.LocalUserModelDao;
import com.raltedex.o2o.dialog.ShowShareQrcodeDialog;
import com.raltedex.o2o.model.DealListModel;
import com.raltedex.o2o.model.StoreDetailActModel;
import com.raltedex.o2o.view.PullToRefreshObservableScrollView;
import com.raltedex.o2o.view.SDProgressPullToRefreshListView;
import com.raltedex.o2o.view.SDProgressPullToRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores (S1-S6), their reviews (O1), routes (O2), calls (O3), the share QR code (SH2) and the
 * store coupons (CP4).
 */
public class StoreTest extends AppTestCase {

    /**
     * Extras come in name/value pairs, all strings: open(X, "extra_data_id", "5001") puts one
     * extra, and an odd count fails on the missing value. Screens that read an int are launched
     * with intents built elsewhere.
     */
    private <T extends Activity> T open(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return launch(cls, intent);
    }

    /** Taps the view and answers the screen the app then started. */
    private Intent tap(View v) {
        // The view must be shown, since a hidden view could be clicked here but never by a user.
        // settle runs the posted click work, and null comes back when nothing was started.
        assertTrue(v.isShown());
        v.performClick();
        settle();
        return nextStartedActivity();
    }

    private static void assertScreen(Class<?> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    private static void assertDial(Intent intent) {
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        // Every phone icon checked here dials the same store number, the one the server holds.
        assertEquals("tel:0571-88000001", intent.getDataString());
    }

    private static String wap(String query) {
        return AppConfig.getServerUrl() + "/wap/index.php?" + query;
    }

    /** The visible views under root with the id, in layout order. */
    private static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree, so its children are skipped even
        // when they are visible themselves.
        if (root.getVisibility() != View.VISIBLE) {
            return out;
        }
        // The walk is pre-order, so a parent comes before its children and earlier children come
        // before later ones.
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    private static View first(Activity activity, int id) {
        // This fails with an index error when no visible view has the id.
        return all(activity.getWindow().getDecorView(), id).get(0);
    }

    /** The list of each tab of the store page, in tab order. */
    private static List<RecyclerView> tabLists(FragmentActivity activity) {
        List<RecyclerView> lists = new ArrayList<>();
        // The manager's fragments are taken as the tabs, in order, and each tab's view holds its
        // list under lv_content.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            lists.add(f.getView().findViewById(R.id.lv_content));
        }
        return lists;
    }

    /** What the server's page at the url shows the logged-in user. */
    private static String page(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // With no stored user, the page is asked for anonymously.
        if (LocalUserModelDao.queryModel() != null) {
            // The token goes as a cookie, so the url is used unchanged.
            c.setRequestProperty("Cookie", "token=" + LocalUserModelDao.queryModel().getToken());
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Reads back the text of the QR code the dialog shows (transparent pixels on white). */
    private static String qrText(ShowShareQrcodeDialog dialog) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) dialog.iv_qrcode.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            // Alpha is the top byte, and the unsigned shift keeps it in 0-255. A fully transparent
            // pixel such as 0x00000000 would read as black, so it becomes opaque white 0xffffffff.
            // An opaque 0xff000000 stays black and forms the code's dark modules.
            pixels[i] = pixels[i] >>> 24 == 0 ? 0xffffffff : pixels[i];
        }
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // HybridBinarizer turns the luminance into black and white before QRCodeReader decodes the
        // text.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void storePageShowsTheStoreItsCouponsAndATabForEachKind() {
        StoreDetailActivity store = open(StoreDetailActivity.class, "extra_data_id", "5001");
        String texts = texts(store);
        assertTrue(texts, texts.contains("悦品生活(人民路店)\n3\n4.0\n5个评价\n到店买单\n生活杂货与轻食，营业时间 10:00-22:00\n人民路1号\n0571-88000001\n免费WiFi\n可停车"));
        assertTrue(texts, texts.contains("领取优惠券\n10\n本店满100元使用\n有效期至2035-12-31\n20\n无金额限制"));
        assertTrue(texts, texts.contains("商品\n团购\n服务\n活动\n纯棉T恤"));
        assertScreen(DiscountActivity.class, tap(store.findViewById(R.id.dcb_buy_order)));
        Intent comments = tap(store.findViewById(R.id.tv_comment));
        assertScreen(AllCommentActivity.class, comments);
        // 3 is the enter type the review list is given for a store, as in the review cases further
        // down.
        assertEquals(3, comments.getIntExtra("extra_enter_type", 0));

        // A store without group buys or services has no tab for them.
        StoreDetailActivity fruit = open(StoreDetailActivity.class, "extra_data_id", "5003");
        // Two fragments, one for each tab shown.
        assertEquals(2, fruit.getSupportFragmentManager().getFragments().size());
        assertTrue(texts(fruit).contains("商品\n活动\n"));

        // Without a store id the page asks nothing: no name, no tabs.
        StoreDetailActivity none = open(StoreDetailActivity.class);
        assertFalse(texts(none).contains("悦品生活"));
        assertEquals(0, none.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void storeTabsLoadMoreAndOpenTheirItems() {
        StoreDetailActivity store = open(StoreDetailActivity.class, "extra_data_id", "5001");
        List<RecyclerView> lists = tabLists(store);
        // The four tabs are goods, group buys, services and events, each with its own list. The
        // goods' first page holds four rows.
        assertEquals(4, lists.size());
        RecyclerView goods = lists.get(0);
        assertEquals(4, goods.getAdapter().getItemCount());
        PullToRefreshObservableScrollView scroll = store.findViewById(R.id.ptr_scroll);
        List<View> tabs = all(store.findViewById(R.id.rv_store_tab), R.id.ll_item_tab);
        // A pull loads the next page of the tab chosen: the events have no second page, the goods have.
        tabs.get(3).performClick();
        // Tab 3 is the events tab, chosen before the pull so that the pull asks for that tab's
        // next page.
        scroll.setRefreshing(PullToRefreshBase.Mode.PULL_FROM_END);
        settle();
        // The pager still shows tab 3, so the pull did not switch tabs.
        assertEquals(3, ((ViewPager) store.findViewById(R.id.vpg_content)).getCurrentItem());
        assertEquals("没有更多数据了", latestToast());
        // A later layout of the tab strip keeps the tab chosen.
        store.findViewById(R.id.rv_store_tab).requestLayout();
        settle();
        assertEquals(3, ((ViewPager) store.findViewById(R.id.vpg_content)).getCurrentItem());
        // The goods list is left untouched by both the events pull and the relayout.
        assertEquals(4, goods.getAdapter().getItemCount());
        tabs.get(0).performClick();
        scroll.setRefreshing(PullToRefreshBase.Mode.PULL_FROM_END);
        settle();
        // Back on goods, the pull appends their second page: four rows plus one.
        assertEquals(5, goods.getAdapter().getItemCount());
        // The more menu's refresh loads the tabs again from their first page.
        store.findViewById(R.id.iv_more).performClick();
        settle();
        // The refresh entry is tapped by its text in the menu dialog.
        PaymentTest.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "刷新");
        settle();
        // The lists found after the refresh show goods back at their first page of four.
        lists = tabLists(store);
        assertEquals(4, lists.get(0).getAdapter().getItemCount());
        // The tabs bound again by the refresh stand once each among the tabs to select.
        RecyclerView strip = store.findViewById(R.id.rv_store_tab);
        // The count is four, one per tab, so binding again does not add any tab a second time.
        assertEquals(4, ((StoreDetailTabAdapter) strip.getAdapter()).getSelectViewTab().getItems().size());

        // Group buys open the goods detail screen too, with the group's own id.
        String[][] opens = {{GoodsDetailActivity.class.getName(), "1001"}, {GoodsDetailActivity.class.getName(), "1003"},
                {D2DServiceDetailActivity.class.getName(), "4001"}, {EventDetailsActivity.class.getName(), "3001"}};
        for (int i = 0; i < 4; i++) {
            RecyclerView list = lists.get(i);
            // These lists sit in pages never laid out, so each is measured and laid out by hand to
            // create its first row.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            // The first row of each tab must open the screen and id listed in opens.
            Intent intent = tap(list.getChildAt(0));
            assertEquals(opens[i][0], intent.getComponent().getClassName());
            assertEquals(opens[i][1], intent.getStringExtra("extra_data_id"));
        }
    }

    /** Binds the items in turn on one holder, as a list reusing its row does, and answers its view. */
    private static <T> View bindInTurn(SDSimpleRecyclerAdapter<T> adapter, String json, Class<T> cls) {
        List<T> items = JSON.parseArray(json, cls);
        adapter.setData(items);
        // A plain frame as parent and view type 0 make one row view, as a list would.
        SDRecyclerViewHolder holder = adapter.createViewHolder(new FrameLayout(adapter.getActivity()), 0);
        for (int i = 0; i < items.size(); i++) {
            // Each bind writes over the previous item's values on the same views, so the returned
            // view shows the last item. Anything the last item does not set is left over from the
            // one before.
            adapter.bindViewHolder(holder, i);
        }
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void storeRowsShowTheirOwnPricesCouponLimitAndPrefix() {
        // The store page without an id serves only as the adapters' activity.
        Activity a = open(StoreDetailActivity.class);
        // The second item has an empty origin price, so after both are bound the row must show no
        // origin price rather than the first item's 99.
        String prices = "[{name:'纯棉T恤',current_price:'59',origin_price:'99'},{name:'帆布袋',current_price:'29',origin_price:''}]";
        assertEquals("", text(bindInTurn(new StoreDetailTabGoodsAdapter(a), prices, DealListModel.class), R.id.tv_org_price));
        assertEquals("", text(bindInTurn(new StoreDetailTabGroupAdapter(a), prices, StoreDetailActModel.TuanListBean.class), R.id.tv_org_price));
        // This adapter is asked for row 1 alone, with a fresh view.
        View row = new StoreDetailGoodsAdapter(JSON.parseArray(prices, StoreDetailActModel.DealListBean.class), a).getView(1, null, null);
        assertEquals("", text(row, R.id.tv_ori_price));
        String coupon = "[{youhui_value:'10',start_use_price:'99.5'}]";
        // The limit keeps the decimal as sent: 99.5 gives 本店满99.5元使用.
        assertEquals("本店满99.5元使用", text(bindInTurn(new StoreCouponAdapter(a), coupon, StoreDetailActModel.YouhuiListBean.class), R.id.tv_coupon_limit));
        String services = "[{name:'上门家电清洗',name_prefix:{name:'新品',is_shadow:'1'}},{name:'深度保洁'}]";
        row = bindInTurn(new ServiceRecyclerAdapter("vertical", a), services, StoreDetailActModel.ServiceInfoBean.class);
        // The first service's prefix has a shadow and the second has no prefix, so the row bound
        // last must hide the shadow.
        assertEquals(View.GONE, row.findViewById(R.id.tv_shadow).getVisibility());
    }

    @Test
    public void oldStorePageShowsItsSectionsAndInfoAndOpensTheLists() {
        StoreDetailOldActivity store = open(StoreDetailOldActivity.class, "extra_data_id", "5001");
        String texts = texts(store);
        assertTrue(texts, texts.contains("悦品生活(人民路店)\n3\n4.0\n人均:¥60\n湖滨商圈\n店铺信息\n领取优惠券"));
        assertTrue(texts, texts.contains("到店买单\n满100减10\n活动\n亲子烘焙体验课\n团购\n双人下午茶套餐"));
        assertTrue(texts, texts.contains("查看全部5个商品\n服务\n上门家电清洗"));
        assertTrue(texts, texts.contains("评价\n(5)\n4.0\nlisi\n2025-03-20 13:00\n周末人多\nlisi\n2025-02-20 13:00\n店员热情\n查看全部评价"));
        assertScreen(DiscountActivity.class, tap(store.findViewById(R.id.rl_buy_order)));

        Intent goods = tap(store.findViewById(R.id.rl_goods_more));
        assertScreen(StoreGoodsListActivity.class, goods);
        // The goods list receives the store id as an int, while the comments screen below receives
        // it as a string.
        assertEquals(5001, goods.getIntExtra("extra_data_id", 0));
        StoreGoodsListActivity list = launch(StoreGoodsListActivity.class, goods);
        assertTrue(texts(list).contains("纯棉T恤"));
        Intent comments = tap(store.findViewById(R.id.rl_all_comments));
        assertScreen(AllCommentActivity.class, comments);
        assertEquals("5001", comments.getStringExtra("extra_data_id"));
        // The tap goes to the parent of the first event's text, the event cell itself.
        assertScreen(EventDetailsActivity.class, tap((View) all(store.findViewById(R.id.grid_ll_activity), R.id.tv_txt).get(0).getParent()));

        // The info button swaps the sections for the store's contact, branches and tags, and back.
        store.findViewById(R.id.dcb_info).performClick();
        texts = texts(store);
        assertTrue(texts, texts.contains("关闭\n人民路1号\n地铁1号线人民路站A口步行200米\n0571-88000001\n免费WiFi\n可停车\n商家介绍\n"
                + "生活杂货与轻食，营业时间 10:00-22:00\n其他门店\n悦品生活(文三路店)\n2.8km\n文三路100号"));
        // While the info is shown the main sections are hidden, and a second tap brings them back.
        assertFalse(store.findViewById(R.id.ll_main_container).isShown());
        store.findViewById(R.id.dcb_info).performClick();
        assertTrue(store.findViewById(R.id.ll_main_container).isShown());
        // A store without an average price shows none.
        assertFalse(texts(open(StoreDetailOldActivity.class, "extra_data_id", "5003")).contains("人均"));
    }

    @Test
    public void storeIconOpensTheStoresAlbum() throws Exception {
        StoreDetailActivity store = open(StoreDetailActivity.class, "extra_data_id", "5001");
        Intent intent = tap(store.findViewById(R.id.iv_icon));
        assertScreen(AppWebViewActivity.class, intent);
        assertEquals(wap("ctl=store&act=store_imgs&data_id=5001"), intent.getStringExtra("extra_url"));
        String album = page(intent.getStringExtra("extra_url"));
        // The album page is fetched to check that it names the store and holds one of its images.
        assertTrue(album, album.contains("悦品生活(人民路店)的相册") && album.contains("store_5001_3.png"));
    }

    @Test
    public void storeServicesSwitchColumnsPageAndOpen() {
        StoreDetailOldActivity store = open(StoreDetailOldActivity.class, "extra_data_id", "5002");
        // The link's label counts all six of the store's services.
        Intent intent = tap(store.findViewById(R.id.rl_service_more));
        assertEquals("查看全部6个服务", ((TextView) store.findViewById(R.id.tv_service_more)).getText().toString());
        assertEquals("5002", intent.getStringExtra("extra_data_id"));
        StoreServiceListActivity services = launch(StoreServiceListActivity.class, intent);
        assertTrue(texts(services), texts(services).contains("商家服务\n价格\n销量\n上门家电清洗\n¥120.00\n¥150.00\n已售35\n深度保洁"));
        SDProgressPullToRefreshRecyclerView list = services.findViewById(R.id.lv_content);
        RecyclerView rows = list.getRefreshableView();
        // Each tap on the switch flips the grid between one and two columns.
        services.findViewById(R.id.ll_show).performClick();
        settle();
        assertEquals(2, ((GridLayoutManager) rows.getLayoutManager()).getSpanCount());
        services.findViewById(R.id.ll_show).performClick();
        settle();
        assertEquals(1, ((GridLayoutManager) rows.getLayoutManager()).getSpanCount());
        // The store's six services come four a page.
        list.setRefreshing(PullToRefreshBase.Mode.PULL_FROM_END);
        settle();
        // At four a page, the pull adds the last two, and the next pull finds none.
        assertEquals(6, rows.getAdapter().getItemCount());
        list.setRefreshing(PullToRefreshBase.Mode.PULL_FROM_END);
        settle();
        assertEquals("没有更多数据了", latestToast());
        // The column switch loads the first page again.
        services.findViewById(R.id.ll_show).performClick();
        settle();
        // This third tap switches back to two columns and reloads from the first page, so four
        // rows remain.
        assertEquals(4, rows.getAdapter().getItemCount());
        // Row 1 is the second service, and its page also gets the store as its location.
        intent = tap(rows.getChildAt(1));
        assertScreen(D2DServiceDetailActivity.class, intent);
        assertEquals("4002", intent.getStringExtra("extra_data_id"));
        assertEquals("5002", intent.getStringExtra(D2DServiceDetailActivity.EXTRA_LOCATION_ID));
    }

    @Test
    public void branchesOfADealACouponAnEventAndAService() throws Exception {
        // Each case gives an item id, an optional value for the event extra and a store that the
        // list must name. There is one case each for a deal, a coupon, an event and a service.
        String[][] cases = {{"1001", null, "悦品生活(人民路店)"}, {"2003", null, "鲜果工坊(西溪店)"},
                {"3001", "event", "悦品生活(文三路店)"}, {"4002", null, "悦品生活(文三路店)"}};
        for (String[] c : cases) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllStoresActivity.class).putExtra("extra_data_id", c[0]);
            // Only the event case sets the extra; the others leave it unset.
            if (c[1] != null) {
                intent.putExtra("event", c[1]);
            }
            String texts = texts(launch(AllStoresActivity.class, intent));
            assertTrue(texts, texts.startsWith("返回\n门店列表\n") && texts.contains(c[2]));
        }
        AllStoresActivity stores = open(AllStoresActivity.class, "extra_data_id", "1001");
        // Each with its distance from the user's location.
        assertTrue(texts(stores).contains("悦品生活(人民路店)\n486m\n人民路1号\n悦品生活(文三路店)\n2.8km\n文三路100号"));
        Intent store = tap(first(stores, R.id.tv_shop_name));
        assertScreen(StoreDetailActivity.class, store);
        assertEquals("5001", store.getStringExtra("extra_data_id"));
        // The address opens the web screen at the location's page, and the server fills that page
        // with directions.
        Intent position = tap(first(stores, R.id.tv_position));
        assertEquals(wap("ctl=position&location_id=5001"), position.getStringExtra("extra_url"));
        assertTrue(page(position.getStringExtra("extra_url")).contains("地铁1号线人民路站A口步行200米"));
        assertDial(tap(first(stores, R.id.iv_tel)));

        // An item with no store shows so.
        assertTrue(texts(open(AllStoresActivity.class, "extra_data_id", "1999")).contains("暂无商店"));
    }

    @Test
    public void reviewsOfAStoreACouponAndAnEventWithTheirScorePaged() {
        // Enter types 1, 2 and 3 go with a coupon, an event and a store id. Each list must show
        // the overall score followed by the expected review.
        String[][] cases = {{"2001", "1", "总体评价\n4.0\nzhangsan\n2025-01-05 11:00\n很划算"}, {"3001", "2", "总体评价\n4.0\nzhangsan\n2025-04-03 19:00\n老师很耐心"},
                {"5001", "3", "总体评价\n4.0\nlisi\n2025-03-20 13:00\n周末人多"}};
        AllCommentActivity comments = null;
        // comments ends up as the store's list, which the paging below uses.
        for (String[] c : cases) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllCommentActivity.class)
                    .putExtra("extra_data_id", c[0]).putExtra("extra_enter_type", Integer.parseInt(c[1]));
            comments = launch(AllCommentActivity.class, intent);
            assertTrue(texts(comments), texts(comments).contains(c[2]));
        }
        // The store's five reviews come four a page.
        SDProgressPullToRefreshListView list = comments.findViewById(R.id.plv_comment);
        // Four of the five reviews are on the first page and five after one pull; the next pull
        // finds none.
        assertEquals(4, list.getRefreshableView().getAdapter().getCount());
        list.setRefreshing(PullToRefreshBase.Mode.PULL_FROM_END);
        settle();
        assertEquals(5, list.getRefreshableView().getAdapter().getCount());
        list.setRefreshing(PullToRefreshBase.Mode.PULL_FROM_END);
        settle();
        assertEquals("没有更多数据了", latestToast());

        // Without an id: the empty view and no list.
        AllCommentActivity none = open(AllCommentActivity.class);
        assertTrue(none.findViewById(R.id.ll_no_content).isShown());
        assertTrue(none.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void theStoreAddressOffersTheInstalledMapAppsForTheRoute() {
        // Registering a package under a map app's name makes the route dialog find it installed,
        // and it is the only map app offered.
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        StoreDetailActivity store = open(StoreDetailActivity.class, "extra_data_id", "5001");
        first(store, R.id.tv_location).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("选择地图应用\n百度地图\n", texts(dialog.getWindow().getDecorView()));
        ListView maps = dialog.findViewById(R.id.lv_content);
        // Tapping its row starts ACTION_VIEW on that app's direction uri, which carries origin,
        // destination and a driving mode.
        maps.getAdapter().getView(0, null, maps).performClick();
        Intent route = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        assertEquals("baidumap://map/direction?region=0&origin=30.2747,120.163&destination=30.274,120.168&mode=driving", route.getDataString());
    }

    @Test
    public void phoneIconsDialTheStore() {
        // The phone icon on each screen dials the store; the service page also needs its location
        // extra.
        assertDial(tap(first(open(StoreDetailActivity.class, "extra_data_id", "5001"), R.id.tv_tel)));
        assertDial(tap(first(open(GoodsDetailActivity.class, "extra_data_id", "1001"), R.id.iv_tel)));
        assertDial(tap(first(open(EventDetailsActivity.class, "extra_data_id", "3001"), R.id.iv_tel)));
        assertDial(tap(first(open(CouponDetailsActivity.class, "extra_data_id", "2001"), R.id.iv_tel)));
        assertDial(tap(first(open(D2DServiceDetailActivity.class, "extra_data_id", "4001", "extra_location_id", "5001"), R.id.iv_tel)));
    }

    @Test
    public void qrIconsShowTheirPagesUrlAsAQrCode() throws Exception {
        // The store page, the old store page and a goods page each encode their own wap url: store
        // pages with ctl=store, goods with ctl=deal.
        first(open(StoreDetailActivity.class, "extra_data_id", "5001"), R.id.iv_qrcode).performClick();
        ShowShareQrcodeDialog dialog = (ShowShareQrcodeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(wap("ctl=store&data_id=5001"), qrText(dialog));
        first(open(StoreDetailOldActivity.class, "extra_data_id", "5003"), R.id.iv_qrcode).performClick();
        assertEquals(wap("ctl=store&data_id=5003"), qrText((ShowShareQrcodeDialog) ShadowDialog.getLatestDialog()));
        first(open(GoodsDetailActivity.class, "extra_data_id", "1001"), R.id.iv_qrcode).performClick();
        assertEquals(wap("ctl=deal&data_id=1001"), qrText((ShowShareQrcodeDialog) ShadowDialog.getLatestDialog()));
    }

    @Test
    public void aCouponCardOnTheStorePageGetsTheCoupon() throws Exception {
        // Getting a coupon needs a logged-in user.
        login("zhangsan", "123456");
        StoreDetailActivity store = open(StoreDetailActivity.class, "extra_data_id", "5001");
        List<View> cards = all(store.findViewById(R.id.coupon_rv), R.id.ll_item_coupon);
        // Card 1 is the store's second coupon, the 20 shown on the page.
        cards.get(1).performClick();
        settle();
        assertEquals("领取成功", latestToast());
        // The user's coupon page on the server then lists that coupon.
        assertTrue(page(wap("ctl=uc_youhui")).contains("20元代金券"));
        // The second of the day is refused by the server: nothing more is toasted.
        cards.get(1).performClick();
        settle();
        // The earlier success toast is still the latest, so the refused second get showed no toast
        // of its own.
        assertEquals("领取成功", latestToast());
    }
}
