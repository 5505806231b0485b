/*
 * Drives ConfirmOrderActivity over the lines ticked in the logged-in user's server cart. It checks
 * the text the page shows, the activity it starts on submit and, for remarks, the order as the
 * server stored it. The page is opened the way the app opens it: the static start records an
 * intent, which launch then runs, and the page field keeps the screen for shown, choose and pay.
 * Address results are handed back by hand, because Robolectric does not deliver one activity's
 * result to another.
 */
package com.raltedex.o2o;

import static com.raltedex.o2o.PaymentTest.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raltedex.o2o.activity.AppWebViewActivity;
import com.raltedex.o2o.activity.CashierActivity;
import com.raltedex.o2o.activity.ConfirmOrderActivity;
import com.raltedex.o2o.activity.MainActivity;
import com.raltedex.o2o.activity.PayResultActivity;
import com.raltedex.o2o.activity.ShippingAddressActivity;
import com.raltedex.o2o.activity.ShopCartActivity;
import com.raltedex.o2o.dao.LocalUserModelDao;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The native confirm-order page over the checked cart lines: consignee or pickup store, red
 * packets, points, remarks, submitting, and leaving it.
 */
public class ConfirmOrderTest extends AppTestCase {

    private ConfirmOrderActivity page;

    private ConfirmOrderActivity open(Activity from) {
        ConfirmOrderActivity.start(from, "", "");
        // Under Robolectric, start only records an intent; launch turns that intent into a running
        // screen.
        return page = launch(ConfirmOrderActivity.class, nextStartedActivity());
    }

    private ConfirmOrderActivity open(String user, String password) {
        login(user, password);
        return open(launch(MainActivity.class));
    }

    private String shown() {
        return texts(page);
    }

    /** Picks the row with this text on the address screen that the page opened, and hands its result back. */
    private void choose(String row) {
        page.findViewById(R.id.ll_consignee).performClick();
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        // The page must ask for the address with this request code, or its result handler would
        // not recognise the answer.
        assertEquals(ConfirmOrderActivity.REQUESTCODE_ADDRESS, started.requestCode);
        ShippingAddressActivity picker = launch(ShippingAddressActivity.class, started.intent);
        clickText(picker.getWindow().getDecorView(), row);
        // The picker's result code and intent are fed to the page, as the system would do once the
        // picker finishes. Settle then lets the page reload with the choice.
        shadowOf(page).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    private Intent pay() {
        page.findViewById(R.id.btn_pay).performClick();
        settle();
        // Returns null when the page started nothing, as happens when no address has been chosen.
        return nextStartedActivity();
    }

    @Test
    public void pageShowsTheCheckoutAndSubmittingMakesTheOrderToPay() {
        open("zhangsan", "123456");
        String shown = shown();
        // With delivery, goods at 29 plus freight of 10, less the five-yuan red packet, give 34.
        // Points are offered but not ticked.
        assertTrue(shown, shown.startsWith("返回\n提交订单\n实付款：\n￥34.0\n提交订单\n送至\n收货人：张三\n13800000001\n浙江省 杭州市 西湖区 文三路100号3幢\n"
                + "本次订单支持自提，请点击选择自提门店\n悦品生活\n帆布袋\n￥29\nx1\n运费\n￥10.0\n"));
        assertTrue(shown, shown.endsWith("红包\n5元无门槛红包\n点击选择可用红包\n使用1000积分抵扣￥10\n可用积分1000\n"
                + "商品总价\n￥29\n运费\n￥10\n红包抵扣\n-￥5\n原价 ￥39.0\n应付金额：\n￥34.0\n"));

        Intent cashier = pay();
        assertEquals(CashierActivity.class.getName(), cashier.getComponent().getClassName());
        // The cashier, launched from the returned intent, shows the same 34.
        shown = texts(launch(CashierActivity.class, cashier));
        assertTrue(shown, shown.contains("￥34"));
        // Submitting takes the ordered line out of the server cart.
        assertFalse(texts(launch(ShopCartActivity.class)).contains("帆布袋"));
    }

    @Test
    public void anAddressOrAPickupStoreIsChosenForTheOrder() {
        open("zhangsan", "123456");
        choose("浙江省 杭州市 上城区 人民路1号");
        String shown = shown();
        assertTrue(shown, shown.contains("送至\n收货人：张三\n13800000001\n浙江省 杭州市 上城区 人民路1号\n本次订单支持自提"));

        // Picking a store switches the order to pickup. Freight drops to 0, so the amount due is
        // 29 - 5 = 24.
        choose("悦品生活(文三路店)");
        shown = shown();
        assertTrue(shown, shown.contains("提交订单\n自提\n悦品生活(文三路店)\n文三路100号(电话：0571-88000002)\n悦品生活\n帆布袋"));
        assertTrue(shown, shown.contains("运费\n￥0\n") && shown.endsWith("应付金额：\n￥24.0\n") && !shown.contains("本次订单支持自提"));
    }

    @Test
    public void withoutAnAddressTheOrderWaitsForOneAndPointsMayPayItAll() {
        login("wangwu", "123456");
        CartTest.addToCart(this, 1002);
        open(launch(MainActivity.class));
        String shown = shown();
        assertTrue(shown, shown.contains("送至\n请填写收货地址\n本次订单支持自提"));
        // No red-packet row is shown for this user's cart.
        assertFalse(shown, shown.contains("红包"));
        // Without an address, submitting starts nothing.
        assertNull(pay());

        choose("悦品生活(人民路店)");
        // 2900 points, at 100 a yuan, cover all 29. The amount due reaches 0.0, and submitting
        // goes to the result page instead of the cashier.
        page.findViewById(R.id.cb_score).performClick();
        settle();
        shown = shown();
        assertTrue(shown, shown.contains("使用2900积分抵扣￥29\n可用积分5000\n") && shown.endsWith("积分抵扣\n-￥29\n原价 ￥29.0\n应付金额：\n￥0.0\n"));
        Intent result = pay();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
    }

    @Test
    public void aRedPacketLowersThePriceUntilNoneIsChosen() {
        open("zhangsan", "123456");
        page.findViewById(R.id.ll_red_packets).performClick();
        Dialog packets = ShadowDialog.getLatestDialog();
        assertEquals("选择红包\n5元无门槛红包\n不使用红包\n取消\n", texts(packets.getWindow().getDecorView()));
        clickText(packets.getWindow().getDecorView(), "不使用红包");
        settle();
        String shown = shown();
        assertTrue(shown, shown.contains("红包\n不使用红包\n") && !shown.contains("红包抵扣") && shown.endsWith("应付金额：\n￥39.0\n"));

        page.findViewById(R.id.ll_red_packets).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "5元无门槛红包");
        settle();
        assertTrue(shown().endsWith("红包抵扣\n-￥5\n原价 ￥39.0\n应付金额：\n￥34.0\n"));
    }

    @Test
    public void aRedPacketThatNoLongerAppliesIsDroppedOnReload() {
        login("wangwu", "123456");
        CartTest.addToCart(this, 1002);
        // The two lines together reach the red packet's threshold of 40, so it is offered.
        CartTest.addToCart(this, 1012);
        open(launch(MainActivity.class));
        assertTrue(shown().contains("红包\n满40减5红包\n"));

        // The notebook is unticked in the cart meanwhile: 29 no longer reaches the red packet's 40.
        ShopCartActivity cart = launch(ShopCartActivity.class);
        View line = PaymentTest.find(cart.getWindow().getDecorView(), TextView.class, "牛皮笔记本");
        while (line.getId() != R.id.view_container) {
            line = (View) line.getParent();
        }
        line.findViewById(R.id.cb_goods).performClick();
        // Checkout from the cart saves the new selection on the server. The web page it starts is
        // not followed.
        cart.findViewById(R.id.btn_done).performClick();
        settle();
        assertEquals(AppWebViewActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // Choosing the pickup store makes the page reload from the server, with only the 29 line
        // left and freight at 0.
        choose("悦品生活(人民路店)");
        String shown = shown();
        assertTrue(shown, !shown.contains("红包") && shown.endsWith("应付金额：\n￥29.0\n"));
        assertEquals(CashierActivity.class.getName(), pay().getComponent().getClassName());
    }

    @Test
    public void pointsLowerThePayPriceWhileTicked() {
        open("zhangsan", "123456");
        page.findViewById(R.id.cb_score).performClick();
        settle();
        // The red packet (5) and the points (10) both apply: 39 - 5 - 10 = 24. Unticking the
        // points restores 34.
        assertTrue(shown().endsWith("红包抵扣\n-￥5\n积分抵扣\n-￥10\n原价 ￥39.0\n应付金额：\n￥24.0\n"));
        page.findViewById(R.id.cb_score).performClick();
        settle();
        assertTrue(shown().endsWith("红包抵扣\n-￥5\n原价 ￥39.0\n应付金额：\n￥34.0\n"));
    }

    @Test
    public void remarksReachTheServerCutToAHundredCharacters() throws Exception {
        open("zhangsan", "123456");
        EditText remarks = page.findViewById(R.id.et_order_remarks);
        page.findViewById(R.id.ll_order_remarks).performClick();
        assertEquals(View.VISIBLE, remarks.getVisibility());
        StringBuilder text = new StringBuilder();
        // The five-character phrase is repeated until the text reaches at least 120 characters: 24
        // times, exactly 120 characters.
        while (text.length() < 120) {
            text.append("请下午送达");
        }
        remarks.setText(text);
        // The field itself caps input at 100 characters.
        assertEquals(text.substring(0, 100), remarks.getText().toString());

        // The submit intent carries the new order's id, which is used to read the order back from
        // the server as the logged-in user.
        String id = pay().getStringExtra("extra_id");
        URL view = new URL(page.getString(R.string.server_url) + "/mapi/index.php?ctl=uc_order&act=wap_view&id=" + id
                + "&token=" + LocalUserModelDao.queryModel().getToken());
        try (InputStream in = view.openStream()) {
            String order = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(order, order.contains("\"remarks\":{\"501\":\"" + text.substring(0, 100) + "\"}"));
        }
    }

    @Test
    public void leavingAsksFirstThenGoesBackToARefreshedCart() {
        login("zhangsan", "123456");
        ShopCartActivity cart = launch(ShopCartActivity.class);
        open(cart);
        // Pressing back asks before leaving; cancelling keeps the page open.
        page.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您确定要取消订单吗 ?\n取消\n确定\n", texts(ask.getWindow().getDecorView()));
        clickText(ask.getWindow().getDecorView(), "取消");
        assertFalse(page.isFinishing());

        page.onBackPressed();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Confirming finishes both the page and the cart it was opened from, and starts a new cart
        // so that it loads afresh.
        assertTrue(page.isFinishing() && cart.isFinishing());
        assertEquals(ShopCartActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }
}
