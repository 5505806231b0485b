/*
 * Drives the payment screens through Robolectric. It checks amounts, toasts and the screen each
 * action starts, then the order's state, read from its detail page. Started Intents go through
 * follow, which checks the target class before launching, so a test fails at the first unexpected
 * screen. The pay sheet is a PayDialog opened directly on the main screen and keyed through its
 * on-screen keypad by typePin. Changes made earlier in a test, such as a new pay password or a
 * paid order, hold for its later steps. The static clickText and find helpers walk the view tree
 * and are also used by the other test classes.
 */
package com.raltedex.o2o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.o2o.activity.BuyOrderTabActivity;
import com.raltedex.o2o.activity.CashierActivity;
import com.raltedex.o2o.activity.CashierDiscountActivity;
import com.raltedex.o2o.activity.CheckInstructionsActivity;
import com.raltedex.o2o.activity.DiscountActivity;
import com.raltedex.o2o.activity.MainActivity;
import com.raltedex.o2o.activity.ModifyPayPwdActivity;
import com.raltedex.o2o.activity.OrderDetailsActivity;
import com.raltedex.o2o.activity.PayInQrCodeActivity;
import com.raltedex.o2o.activity.PayResultActivity;
import com.raltedex.o2o.dialog.PayDialog;
import com.raltedex.o2o.view.Keyboard;

import org.junit.Test;

/**
 * Paying: at the store, at the cashier, through the payment sheet with the pay password, the
 * result, the pay code and the store-pay order lists.
 */
public class PaymentTest extends AppTestCase {

    /**
     * A fresh main screen serves as the host that starts each screen under test.
     */
    private MainActivity main() {
        return launch(MainActivity.class);
    }

    /** Launches the screen that the app just started. */
    private <T extends Activity> T follow(Class<T> cls) {
        Intent intent = nextStartedActivity();
        // The class check comes before launching, so a wrong screen fails here and not somewhere
        // inside the launched activity.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    /**
     * Returns the visible text of an order's detail page, opened fresh from the main screen. Tests
     * use it to check an order's state after paying.
     */
    private String orderState(String id) {
        Activity host = main();
        OrderDetailsActivity.start(host, id);
        return texts(follow(OrderDetailsActivity.class));
    }

    /**
     * setData comes before show. settle runs afterwards so whatever show started has finished
     * before a test reads or clicks the dialog.
     */
    private PayDialog payDialog(Activity owner, String orderId) {
        PayDialog dialog = new PayDialog(owner);
        dialog.setData(orderId);
        dialog.show();
        settle();
        return dialog;
    }

    /**
     * The keypad is a view group of rows with three keys each. Digits '1' to '9' map to keys 0 to
     * 8 and '0' maps to key 10, so key / 3 picks the row and key % 3 the key in it. For example,
     * '5' gives key 4, which is row 1, second key, and '0' gives row 3, second key. settle after
     * the last key lets whatever the full pin triggers complete before the test checks.
     */
    private void typePin(PayDialog dialog, String pin) {
        Keyboard keyboard = dialog.getContentView().findViewById(R.id.kbv_pay);
        for (char c : pin.toCharArray()) {
            int key = c == '0' ? 10 : c - '1';
            ((ViewGroup) keyboard.getChildAt(key / 3)).getChildAt(key % 3).performClick();
        }
        settle();
    }

    @Test
    public void storePayShowsDiscountPointsAndTotalThenOpensCheckPage() {
        login("zhangsan", "123456");
        // The store-pay page for store 5001 shows its offer before any amount is entered.
        DiscountActivity.start(main(), "5001");
        DiscountActivity activity = follow(DiscountActivity.class);
        assertTrue(texts(activity).contains("满100减10"));

        // Paying with no amount entered shows a toast and starts nothing.
        activity.findViewById(R.id.btn_pay).performClick();
        assertEquals("请输入消费金额", latestToast());
        assertNull(nextStartedActivity());

        ((EditText) activity.findViewById(R.id.et_total_consumption)).setText("200");
        ((EditText) activity.findViewById(R.id.et_total_non_consumption)).setText("20");
        // With 200 spent and 20 excluded from the discount, the expected text has 10 off, a second
        // offer at 0.00, 1000 points worth 10 and a total of 190.0. Checking the points box lowers
        // the total to 180.0.
        settle();
        String shown = texts(activity);
        assertTrue(shown, shown.contains("-￥10.0\n满200减20\n-￥0.00"));
        assertTrue(shown, shown.contains("使用1000积分抵扣￥10.0"));
        assertTrue(shown, shown.contains("￥190.0"));
        activity.findViewById(R.id.cb_score).performClick();
        assertTrue(texts(activity).contains("￥180.0"));
        ((EditText) activity.findViewById(R.id.et_total_consumption)).setText("300");
        settle();
        assertTrue(texts(activity).contains("￥260.0"));
        activity.findViewById(R.id.cb_score).performClick();
        assertTrue(texts(activity).contains("￥270.0"));

        // Paying creates order 6008 and opens its check web page. The store-pay order list then
        // contains that order.
        activity.findViewById(R.id.btn_pay).performClick();
        settle();
        String url = nextStartedActivity().getStringExtra("extra_url");
        assertTrue(url, url.endsWith("/wap/index.php?ctl=store_pay&act=check&order_id=6008"));
        BuyOrderTabActivity.start(main(), 0);
        assertTrue(texts(follow(BuyOrderTabActivity.class)).contains("20256008"));
    }

    @Test
    public void instructionsShowTheStoreHtmlOrNone() {
        // No user is logged in here. Store 5001's instructions are loaded as HTML into a web view,
        // so they are read from the shadow's last loaded data. Store 5003 has none and shows the
        // empty text instead.
        DiscountActivity.start(main(), "5001");
        DiscountActivity discount = follow(DiscountActivity.class);
        clickText(discount.getWindow().getDecorView(), "买单说明");
        CheckInstructionsActivity activity = follow(CheckInstructionsActivity.class);
        WebView web = find(activity.getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("酒水不参与优惠"));
        assertFalse(texts(activity).contains("暂无说明"));

        CheckInstructionsActivity.start("5003", main());
        assertTrue(texts(follow(CheckInstructionsActivity.class)).contains("暂无说明"));
    }

    @Test
    public void cashierPaysWhollyByBalanceAndLeavesToTheOrder() {
        login("zhangsan", "123456");
        // The balance of 500 covers the 117 due, so paying needs no other method and goes straight
        // to the result screen for order 6001.
        CashierActivity.start(main(), "6001");
        CashierActivity activity = follow(CashierActivity.class);
        String shown = texts(activity);
        assertTrue(shown, shown.contains("确认支付 ￥117") && shown.contains("余额支付\n￥500"));

        activity.findViewById(R.id.btn_pay).performClick();
        settle();
        assertEquals("6001", follow(PayResultActivity.class).getIntent().getStringExtra("order_id"));
        // After the result screen, the next started screen is the detail of order 6001, whose
        // state is then awaiting shipment.
        activity.finish();
        assertEquals("6001", nextStartedActivity().getStringExtra("extra_id"));
        assertTrue(orderState("6001").contains("待发货"));
    }

    @Test
    public void cashierGatewayAnswersUnpaid() {
        login("zhangsan", "123456");
        CashierActivity.start(main(), "6001");
        CashierActivity activity = follow(CashierActivity.class);
        // Picking Alipay unchecks the balance box and marks its own row with the selected image.
        View alipay = clickText(activity.findViewById(R.id.gv_payment_type), "支付宝");
        settle();
        assertFalse(((CheckBox) activity.findViewById(R.id.cb_money)).isChecked());
        ImageView check = alipay.findViewById(R.id.iv_check);
        assertEquals(R.drawable.ic_address_selected, shadowOf(check.getDrawable()).getCreatedFromResId());

        // The gateway answers unpaid, so no screen is started and the order stays unpaid with its
        // pay button.
        activity.findViewById(R.id.btn_pay).performClick();
        settle();
        assertNull(nextStartedActivity());
        String order = orderState("6001");
        assertTrue(order, order.contains("待付款") && order.contains("去支付"));
    }

    @Test
    public void cashierForStorePayOrderPaysByBalance() {
        login("zhangsan", "123456");
        // Store-pay order 6007 for 35.0 is paid by balance and then listed as paid in tab 1 of the
        // store-pay orders.
        CashierDiscountActivity.start(main(), "6007");
        CashierDiscountActivity activity = follow(CashierDiscountActivity.class);
        assertTrue(texts(activity).contains("￥35.0"));
        activity.findViewById(R.id.btn_pay).performClick();
        settle();
        follow(PayResultActivity.class);
        BuyOrderTabActivity.start(main(), 1);
        assertTrue(texts(follow(BuyOrderTabActivity.class)).contains("已支付\n消费金额\n¥ 35"));
    }

    @Test
    public void paySheetChecksThePinThenPaysByBalance() {
        login("zhangsan", "123456");
        MainActivity owner = main();
        PayDialog dialog = payDialog(owner, "6007");
        String shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("¥35\n支付方式\n余额支付"));
        // the row names the method picked from the list
        dialog.getContentView().findViewById(R.id.crv_pay_method).performClick();
        settle();
        clickText(dialog.getContentView().findViewById(R.id.grid_ll_pay_method), "支付宝");
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("¥35\n支付方式\n支付宝"));
        dialog.getContentView().findViewById(R.id.crv_pay_method).performClick();
        settle();
        clickText(dialog.getContentView().findViewById(R.id.grid_ll_pay_method), "余额支付");
        // With balance picked again, the pay button asks for the pin. The wrong pin 111111 keeps
        // the sheet open with the pin row visible and starts nothing.
        dialog.getContentView().findViewById(R.id.btn_pay).performClick();
        typePin(dialog, "111111");
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.getContentView().findViewById(R.id.ll_input_pwd).getVisibility());
        assertNull(nextStartedActivity());

        // A new sheet is opened for the second try. The right pin pays, opens the store-pay orders
        // at type 1, finishes the owner and completes order 6007.
        dialog = payDialog(owner, "6007");
        dialog.getContentView().findViewById(R.id.btn_pay).performClick();
        typePin(dialog, "123456");
        assertEquals(1, follow(BuyOrderTabActivity.class).getIntent().getIntExtra(BuyOrderTabActivity.EXTRA_BUY_ORDER_TYPE, 0));
        assertTrue(owner.isFinishing());
        assertTrue(orderState("6007").contains("已完成"));
    }

    @Test
    public void payPasswordIsSetFromThePaySheetAndCheckedNext() {
        // The user lisi has no pay password, so the pay button finishes the owner and opens the
        // page that sets one.
        login("lisi", "abc123");
        MainActivity owner = main();
        payDialog(owner, "6005").getContentView().findViewById(R.id.btn_pay).performClick();
        assertTrue(owner.isFinishing());
        ModifyPayPwdActivity set = follow(ModifyPayPwdActivity.class);
        assertTrue(texts(set).contains("设置二级支付密码"));

        login("zhangsan", "123456");
        owner = main();
        // The forgotten-password link opens the change page with the user's phone. A wrong login
        // password is refused with a toast and keeps the page open. The right one stores the new
        // pay password 654321 and closes the page.
        payDialog(owner, "6007").getContentView().findViewById(R.id.tv_forget_pwd).performClick();
        ModifyPayPwdActivity modify = follow(ModifyPayPwdActivity.class);
        assertTrue(texts(modify).contains("修改支付密码\n手机号：13800000001"));
        ((EditText) modify.findViewById(R.id.et_user_pwd)).setText("wrong");
        ((EditText) modify.findViewById(R.id.et_pay_pwd)).setText("654321");
        modify.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertEquals("登录密码错误", latestToast());
        assertFalse(modify.isFinishing());
        ((EditText) modify.findViewById(R.id.et_user_pwd)).setText("123456");
        modify.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertTrue(modify.isFinishing());

        // After the change, the old pin 123456 is refused and the sheet stays open, while 654321
        // pays and opens the order list.
        owner = main();
        PayDialog dialog = payDialog(owner, "6007");
        dialog.getContentView().findViewById(R.id.btn_pay).performClick();
        typePin(dialog, "123456");
        assertTrue(dialog.isShowing());
        dialog = payDialog(owner, "6007");
        dialog.getContentView().findViewById(R.id.btn_pay).performClick();
        typePin(dialog, "654321");
        follow(BuyOrderTabActivity.class);
    }

    @Test
    public void payResultShowsCouponsAndLeadsToOrderAndHome() {
        login("zhangsan", "123456");
        // The result for paid order 6002 lists its coupon codes. Its buttons open that order's
        // detail and then the main screen.
        PayResultActivity.start(main(), "6002");
        PayResultActivity activity = follow(PayResultActivity.class);
        String shown = texts(activity);
        assertTrue(shown, shown.contains("付款成功\n订单号：\n20256002"));
        assertTrue(shown, shown.contains("810000000001") && shown.contains("810000000002"));
        activity.findViewById(R.id.check_btn).performClick();
        assertEquals("6002", follow(OrderDetailsActivity.class).getIntent().getStringExtra("extra_id"));
        activity.findViewById(R.id.more_btn).performClick();
        follow(MainActivity.class);

        // Without an order id the screen shows no success text, and its home button starts
        // nothing. For unpaid order 6001 the screen reports that the order is not yet paid.
        Intent none = new Intent(main(), PayResultActivity.class);
        activity = launch(PayResultActivity.class, none);
        assertFalse(texts(activity).contains("付款成功"));
        activity.findViewById(R.id.more_btn).performClick();
        assertNull(nextStartedActivity());

        PayResultActivity.start(main(), "6001");
        assertTrue(texts(follow(PayResultActivity.class)).contains("订单尚未支付"));
    }

    @Test
    public void payCodeShowsOrToastsAndCloses() {
        login("zhangsan", "123456");
        // zhangsan has a pay password, so the pay code stays open. For lisi the screen finishes at
        // once with a toast asking to set one.
        PayInQrCodeActivity.start(main());
        PayInQrCodeActivity activity = follow(PayInQrCodeActivity.class);
        assertTrue(texts(activity).startsWith("我的付款码"));
        assertFalse(activity.isFinishing());

        login("lisi", "abc123");
        PayInQrCodeActivity.start(main());
        assertTrue(follow(PayInQrCodeActivity.class).isFinishing());
        assertEquals("请先设置支付密码", latestToast());
    }

    @Test
    public void storePayOrdersInTwoTabs() {
        login("zhangsan", "123456");
        // The tabs screen lists a paid order from the store and the unpaid orders 20256004 and
        // 20256007.
        main().startActivity(new Intent(main(), BuyOrderTabActivity.class));
        String shown = texts(follow(BuyOrderTabActivity.class));
        assertTrue(shown, shown.contains("优惠买单\n收银订单\n悦品生活(人民路店)\n已支付"));
        assertTrue(shown, shown.contains("20256004") && shown.contains("未支付") && shown.contains("20256007"));
    }

    /** Clicks the nearest view that takes clicks around the text; returns it. */
    static View clickText(View root, String text) {
        // A match is often a label inside a clickable row, so the walk climbs through the parents
        // until one has a click listener. That view is clicked and returned. When no TextView has
        // the text, find returns null and the call throws.
        View view = find(root, TextView.class, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        return view;
    }

    /**
     * Finds the first view of class cls under root, whatever its text.
     */
    static <V extends View> V find(View root, Class<V> cls) {
        return find(root, cls, null);
    }

    /**
     * Searches depth-first, root first and then children in order, and the first match wins, so
     * with duplicate texts the earliest in the tree is returned. A non-null text casts the match
     * to TextView, so cls must then be a TextView type. The text must be equal, not merely
     * contained.
     */
    static <V extends View> V find(View root, Class<V> cls, String text) {
        if (cls.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), cls, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached when neither root nor any descendant matches.
        return null;
    }
}
