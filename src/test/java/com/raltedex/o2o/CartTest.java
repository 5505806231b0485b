/*
 * Drives the shopping-cart screen as a logged-in user against the in-JVM shop server, and reads
 * the results from the texts shown, the bottom bar and the pages that checkout opens. Each test
 * logs in and opens ShopCartActivity, keeping it in the cart field. The helpers root, line, bar,
 * confirmLatest and checkOut all read that field, so openCart or an assignment to cart must run
 * before them. Checkout is checked on the server side by fetching the web order page with the
 * user's token. addToCart is shared with other test classes: it fills a cart through the app's own
 * request path.
 */
package com.raltedex.o2o;

import static com.raltedex.o2o.PaymentTest.clickText;
import static com.raltedex.o2o.PaymentTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.o2o.activity.AppWebViewActivity;
import com.raltedex.o2o.activity.BindMobileActivity;
import com.raltedex.o2o.activity.GoodsDetailActivity;
import com.raltedex.o2o.activity.MainActivity;
import com.raltedex.o2o.activity.ShopCartActivity;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dao.LocalUserModelDao;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.AddCartResultModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;

/**
 * The cart: its lines by store, selecting, counts and specs in edit mode, deleting, the store
 * coupons, and checking out to the web order page.
 */
public class CartTest extends AppTestCase {

    /**
     * The cart screen that the helpers act on. A test replaces it whenever it launches a fresh
     * cart to see what the server kept.
     */
    private ShopCartActivity cart;

    /**
     * Logs in first, because the cart loads the logged-in user's lines. Stores the launched screen
     * as well as returning it.
     */
    private ShopCartActivity openCart(String user, String password) {
        login(user, password);
        return cart = launch(ShopCartActivity.class);
    }

    private View root() {
        return cart.getWindow().getDecorView();
    }

    /** The goods row of the cart that shows this name. */
    private View line(String name) {
        // Walks up from the label to the enclosing row whose id is view_container, so that buttons
        // such as cb_goods, btn_sub or btn_delete are found within that line only. The name must
        // be shown inside a goods row.
        View view = find(root(), TextView.class, name);
        while (view.getId() != R.id.view_container) {
            view = (View) view.getParent();
        }
        return view;
    }

    private String bar() {
        // Sums up the bottom bar as its label, an optional " disabled" and the total. With the
        // lines at 29 and 65 both ticked this gives "结算(2) ¥94.0"; with none ticked it gives
        // "结算(0) disabled ¥0.0".
        TextView done = cart.findViewById(R.id.btn_done);
        return done.getText() + (done.isEnabled() ? "" : " disabled") + " " + ((TextView) cart.findViewById(R.id.tv_price)).getText();
    }

    private Dialog confirmLatest(String button) {
        // Taps the named button of the newest dialog and settles. The dialog is returned so that
        // the caller can still read the message it showed after it has been answered.
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickText(dialog.getWindow().getDecorView(), button);
        settle();
        return dialog;
    }

    /** Checks out and answers the web page the cart opened, as the logged-in user sees it. */
    private String checkOut() throws Exception {
        // The order page exists on the server only once checkout has sent the ticked lines, so the
        // tap and the settle come before reading the started intent.
        cart.findViewById(R.id.btn_done).performClick();
        settle();
        Intent web = nextStartedActivity();
        assertEquals(AppWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The page is fetched as the logged-in user by appending the stored token to the extra_url
        // that the cart passed on. The web view itself is never run.
        URL url = new URL(web.getStringExtra("extra_url") + "&token=" + LocalUserModelDao.queryModel().getToken());
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void addToCart(AppTestCase test, int dealId) {
        // Adds one unit of the deal with an empty choice map through the app's own request. The
        // callback fails the test with the server's info text when the answer is not ok.
        CommonInterface.requestAddSingleGoodsToCart(dealId, new HashMap<String, String>(), 1, null, new AppRequestCallback<AddCartResultModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                assertTrue(actModel.getInfo(), actModel.isOk());
            }
        });
        // The request runs on the xUtils pool, so settle waits until it has been answered before
        // the caller goes on.
        test.settle();
    }

    @Test
    public void cartShowsLinesByStoreTheInvalidApartAndTheCheckedTotal() {
        openCart("zhangsan", "123456");
        String shown = texts(cart);
        // On opening, only the 29 line is ticked, so the bar shows one line and ¥29.0. The other
        // line's stock remainder and the invalid group follow the store's lines.
        assertTrue(shown, shown.startsWith("返回\n购物车\n编辑全部\n全选\n结算(1)\n合计：\n¥29.0\n"));
        assertTrue(shown, shown.contains("悦品生活\n领券\n编辑\n帆布袋\n¥29.00\nx1\n纯棉T恤\n规格:黑色M\n¥65.00\nx1\n还剩8件\n"
                + "失效商品\n清空失效商品\n失效\n哎哟，商品已售罄\n限量马克杯"));

        // Outside edit mode, tapping a row opens the goods detail with that line's deal id.
        line("纯棉T恤").performClick();
        Intent detail = nextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("extra_data_id"));
    }

    @Test
    public void emptyCartRecommendsGoodsAndLeadsToTheMainScreen() {
        openCart("lisi", "abc123");
        String shown = texts(cart);
        assertTrue(shown, shown.startsWith("返回\n购物车\n购物车还是空的\n去逛逛\n为你推荐\n进口车厘子500g\n"));
        // An empty cart shows neither the checkout bar nor the edit-all action.
        assertFalse(shown, shown.contains("结算") || shown.contains("编辑全部"));
        cart.findViewById(R.id.tv_see_more).performClick();
        assertEquals(MainActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void selectingLinesStoresOrAllMovesTheTotalAndNoneDisablesCheckout() {
        openCart("zhangsan", "123456");
        // Ticking the 65 line adds it: 29 + 65 = 94 over two lines. With every valid line ticked,
        // the select-all box follows.
        line("纯棉T恤").findViewById(R.id.cb_goods).performClick();
        settle();
        assertEquals("结算(2) ¥94.0", bar());
        assertTrue(((CheckBox) cart.findViewById(R.id.cb_all_check)).isChecked());

        // Only one store is in the cart, so the first cb_store found is its box. Unticking it
        // clears both lines and disables checkout; ticking it again restores both.
        root().findViewById(R.id.cb_store).performClick();
        settle();
        assertEquals("结算(0) disabled ¥0.0", bar());
        root().findViewById(R.id.cb_store).performClick();
        settle();
        assertEquals("结算(2) ¥94.0", bar());

        // Select-all was on, so tapping it unticks everything. Ticking the 29 line alone then
        // gives ¥29.0.
        cart.findViewById(R.id.cb_all_check).performClick();
        settle();
        assertEquals("结算(0) disabled ¥0.0", bar());
        line("帆布袋").findViewById(R.id.cb_goods).performClick();
        settle();
        assertEquals("结算(1) ¥29.0", bar());
    }

    @Test
    public void countsStayWithinOneAndTheStockAndReachTheServerWithCheckout() throws Exception {
        openCart("zhangsan", "123456");
        line("纯棉T恤").findViewById(R.id.cb_goods).performClick();
        clickText(root(), "编辑全部");
        settle();
        View shirt = line("纯棉T恤");
        // The count already stands at one, so the minus button leaves it there.
        shirt.findViewById(R.id.btn_sub).performClick();
        assertEquals("x1", ((TextView) shirt.findViewById(R.id.tv_number)).getText().toString());
        // Eight taps from one would reach nine, but the stock of eight holds the count at x8,
        // which the edit field shows too.
        for (int i = 0; i < 8; i++) {
            shirt.findViewById(R.id.btn_add).performClick();
        }
        settle();
        assertEquals("x8", ((TextView) shirt.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("8", ((TextView) shirt.findViewById(R.id.edit_number)).getText().toString());
        clickText(root(), "完成");
        settle();
        // Leaving edit mode totals the two ticked lines: 8 × 65 + 29 = 549.
        assertEquals("结算(2) ¥549.0", bar());

        // The server holds each buyer to five shirts: its reason is shown and nothing opens.
        cart.findViewById(R.id.btn_done).performClick();
        settle();
        // No activity is started when the server refuses the checkout.
        assertNull(nextStartedActivity());
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("纯棉T恤：每人限购5件\n确定\n", texts(info.getWindow().getDecorView()));
        confirmLatest("确定");

        clickText(root(), "编辑全部");
        // Five taps down from eight leave three, which is within the server's limit. The order
        // page then shows 3 × 65 + 29 = 224.
        for (int i = 0; i < 5; i++) {
            shirt.findViewById(R.id.btn_sub).performClick();
        }
        clickText(root(), "完成");
        settle();
        String page = checkOut();
        assertTrue(page, page.contains("纯棉T恤（黑色 M）</td><td>￥65 x3</td>") && page.contains("合计：￥224"));
    }

    @Test
    public void aNewSpecSetsTextPriceAndStockAndReachesTheServerWithCheckout() throws Exception {
        openCart("zhangsan", "123456");
        line("纯棉T恤").findViewById(R.id.cb_goods).performClick();
        clickText(root(), "编辑全部");
        settle();
        // The spec dialog is opened from the line's attribute text, which is reached only in edit
        // mode.
        line("纯棉T恤").findViewById(R.id.tv_select_attr).performClick();
        settle();
        Dialog spec = ShadowDialog.getLatestDialog();
        String shown = texts(spec.getWindow().getDecorView());
        assertTrue(shown, shown.startsWith("￥65.0\n库存: 8件\n") && shown.contains("已选择 黑色 M\n") && shown.endsWith("取消\n确定\n"));
        // Picking another colour moves the dialog's price and stock to that spec's values before
        // anything is confirmed.
        clickText(spec.getWindow().getDecorView(), "白色");
        settle();
        assertTrue(texts(spec.getWindow().getDecorView()).startsWith("￥59.0\n库存: 10件\n"));
        clickText(spec.getWindow().getDecorView(), "确定");
        settle();
        assertFalse(spec.isShowing());
        shown = texts(line("纯棉T恤"));
        // The new spec has enough stock, so the remaining-stock hint disappears from the line.
        assertTrue(shown, shown.startsWith("纯棉T恤\n规格:白色M\n¥59.0\nx1\n-\n1\n+\n规格:白色M\n") && !shown.contains("还剩"));
        clickText(root(), "完成");
        settle();
        // The new spec's price of 59 makes the total 59 + 29 = 88.
        assertEquals("结算(2) ¥88.0", bar());

        String page = checkOut();
        assertTrue(page, page.contains("纯棉T恤（白色 M）</td><td>￥59 x1</td>") && page.contains("合计：￥88"));
    }

    @Test
    public void aSpecWithoutStockLimitIsChosenInTheCart() {
        login("wangwu", "123456");
        HashMap<String, String> blue = new HashMap<>();
        blue.put("13", "122");
        // The request is sent directly rather than through addToCart, because that helper always
        // sends an empty choice map.
        CommonInterface.requestAddSingleGoodsToCart(1008, blue, 1, null, new AppRequestCallback<AddCartResultModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                assertTrue(actModel.getInfo(), actModel.isOk());
            }
        });
        settle();
        cart = launch(ShopCartActivity.class);
        clickText(root(), "编辑全部");
        settle();
        line("棒球帽").findViewById(R.id.tv_select_attr).performClick();
        settle();
        Dialog spec = ShadowDialog.getLatestDialog();
        clickText(spec.getWindow().getDecorView(), "红色");
        settle();
        // This spec has no stock limit, so the dialog shows 不限 for stock and the line gets no
        // remaining-stock hint.
        assertTrue(texts(spec.getWindow().getDecorView()).startsWith("￥45.0\n库存: 不限\n"));
        clickText(spec.getWindow().getDecorView(), "确定");
        settle();
        String shown = texts(line("棒球帽"));
        assertTrue(shown, shown.contains("规格:红色") && !shown.contains("还剩"));
        clickText(root(), "完成");
        settle();
        // the spec goes to the server with the checkout
        cart.findViewById(R.id.btn_done).performClick();
        settle();
        // Relaunching reads the lines back from the server rather than from the screen's own
        // state.
        cart = launch(ShopCartActivity.class);
        shown = texts(line("棒球帽"));
        assertTrue(shown, shown.contains("规格:红色"));
    }

    @Test
    public void deletingAsksFirstThenTheServerForgetsTheLines() {
        openCart("zhangsan", "123456");
        clickText(root(), "清空失效商品");
        // Clearing the invalid group asks first. The returned dialog's text is read after it has
        // been confirmed.
        assertEquals("您确定要清空失效商品吗？\n取消\n确定\n", texts(confirmLatest("确定").getWindow().getDecorView()));
        assertFalse(texts(cart).contains("限量马克杯"));

        clickText(root(), "编辑全部");
        settle();
        line("帆布袋").findViewById(R.id.btn_delete).performClick();
        // Cancelling the per-line delete keeps the line.
        assertEquals("确定要删除这个宝贝吗？\n取消\n确定\n", texts(confirmLatest("取消").getWindow().getDecorView()));
        assertTrue(texts(cart).contains("帆布袋"));
        line("帆布袋").findViewById(R.id.btn_delete).performClick();
        confirmLatest("确定");
        // The removed row is redrawn by a delayed task, which settle never runs because the clock
        // stands still. The looper clock is therefore moved on one second by hand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String shown = texts(cart);
        assertTrue(shown, !shown.contains("帆布袋") && shown.contains("纯棉T恤") && !shown.contains("购物车还是空的"));
        // In edit mode the bar deletes instead of checking out. The one line left, at 65, is
        // ticked.
        assertEquals("删除(1) ¥65.0", bar());

        // Deleting the ticked lines empties the cart, and a relaunch confirms the empty cart from
        // the server.
        cart.findViewById(R.id.btn_done).performClick();
        assertEquals("确定要删除所选宝贝吗？\n取消\n确定\n", texts(confirmLatest("确定").getWindow().getDecorView()));
        assertTrue(texts(cart).contains("购物车还是空的\n去逛逛\n为你推荐"));

        assertTrue(texts(launch(ShopCartActivity.class)).contains("购物车还是空的"));

        // Only the ticked lines go, and the server keeps the one left unticked.
        login("lisi", "abc123");
        for (int deal : new int[]{1002, 1012, 1004}) {
            addToCart(this, deal);
        }
        cart = launch(ShopCartActivity.class);
        clickText(root(), "编辑全部");
        settle();
        // Unticks the notebook, so two of the three lines are marked for deletion, and only the
        // notebook survives on the server.
        line("牛皮笔记本").findViewById(R.id.cb_goods).performClick();
        settle();
        assertTrue(bar(), bar().startsWith("删除(2) "));
        cart.findViewById(R.id.btn_done).performClick();
        confirmLatest("确定");
        shown = texts(launch(ShopCartActivity.class));
        assertTrue(shown, shown.contains("牛皮笔记本") && !shown.contains("帆布袋") && !shown.contains("进口车厘子500g"));
    }

    @Test
    public void storeCouponsAreClaimedFromTheCart() {
        openCart("zhangsan", "123456");
        clickText(root(), "领券");
        settle();
        Dialog coupons = ShadowDialog.getLatestDialog();
        assertEquals("悦品生活\n10元\n满100可用\n使用期限：2035-12-31\n领取\n20元\n无门槛\n使用期限：2035-12-31\n领取\n",
                texts(coupons.getWindow().getDecorView()));
        ListView list = coupons.findViewById(R.id.lv_content);
        // Claims the coupon in the row at index 1; the dialog closes when the claim succeeds.
        list.getChildAt(1).findViewById(R.id.tv_get_youhui).performClick();
        settle();
        assertFalse(coupons.isShowing());

        // The same dialog instance opens again, and that row now shows the coupon as claimed with
        // a disabled button.
        clickText(root(), "领券");
        settle();
        String shown = texts(coupons.getWindow().getDecorView());
        assertTrue(shown, coupons.isShowing() && shown.endsWith("20元\n无门槛\n使用期限：2035-12-31\n已领取\n"));
        assertFalse(list.getChildAt(1).findViewById(R.id.tv_get_youhui).isEnabled());
    }

    @Test
    public void checkoutOpensTheWebOrderPageWithTheCheckedLines() throws Exception {
        openCart("zhangsan", "123456");
        // Every line is ticked before checkout, so the page lists both valid lines (29 and 65) and
        // totals 94. The invalid mug is left out.
        cart.findViewById(R.id.cb_all_check).performClick();
        settle();
        String page = checkOut();
        assertTrue(page, page.contains("帆布袋</td><td>￥29 x1</td>") && page.contains("纯棉T恤（黑色 M）</td><td>￥65 x1</td>"));
        assertTrue(page, page.contains("合计：￥94") && !page.contains("马克杯"));
    }

    @Test
    public void checkoutWithoutAMobileLeadsToBindingOne() {
        login("lisi", "abc123");
        addToCart(this, 1002);
        cart = launch(ShopCartActivity.class);
        // This account is refused checkout with a prompt. Confirming the prompt opens
        // BindMobileActivity.
        cart.findViewById(R.id.btn_done).performClick();
        settle();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("请先绑定手机号\n确定\n", texts(info.getWindow().getDecorView()));
        confirmLatest("确定");
        assertEquals(BindMobileActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
