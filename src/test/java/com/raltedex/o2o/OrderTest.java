/*
 * Drives the order screens of the app through Robolectric and checks what each one shows and which
 * screen each tap starts. A test logs in first when it needs a user and starts a screen from
 * another. It then takes the started Intent with next, checks its target class and launches it
 * with that Intent, so the extras arrive as the app set them. Lists and details are compared
 * through the text that texts returns, with lines joined by newlines, so each expected string
 * fixes both the words and their order on screen. Buttons and dialogs are also built directly from
 * hand-made models to reach cases the fixture data doesn't cover.
 */
package com.raltedex.o2o;

import static com.raltedex.o2o.PaymentTest.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.raltedex.o2o.activity.AppWebViewActivity;
import com.raltedex.o2o.activity.BuyOrderTabActivity;
import com.raltedex.o2o.activity.CashierActivity;
import com.raltedex.o2o.activity.LoginActivity;
import com.raltedex.o2o.activity.MainActivity;
import com.raltedex.o2o.activity.OrderDetailsActivity;
import com.raltedex.o2o.activity.OrderListActivity;
import com.raltedex.o2o.activity.OrderRefundListActivity;
import com.raltedex.o2o.activity.ShareActivity;
import com.raltedex.o2o.adapter.OrderListBtnAdapter;
import com.raltedex.o2o.dialog.ContactDialog;
import com.raltedex.o2o.model.OperationModel;
import com.raltedex.o2o.model.UcOrderWapViewActModel;
import com.raltedex.o2o.model.UcOrderWapViewItemActModel;
import com.raltedex.o2o.view.MyOrdersHorizontalScrollView;
import com.raltedex.o2o.view.SDProgressPullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

/**
 * The user's orders: the entries, the lists by kind and pay status, the detail with its store
 * contact, the order buttons, and sharing.
 */
public class OrderTest extends AppTestCase {

    /**
     * Reads the next started Intent and fails unless it targets cls. The Intent is returned so the
     * caller can check its extras or launch it.
     */
    private Intent next(Class<?> cls) {
        Intent intent = nextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Clicks a data row of the pull-to-refresh list. The header view count is added because
     * getChildAt also counts headers, so row 0 is the first order and not a header. Only rows
     * already laid out as children can be reached this way.
     */
    private void clickRow(Activity activity, int row) {
        ListView list = ((SDProgressPullToRefreshListView) activity.findViewById(R.id.lv_content)).getRefreshableView();
        list.getChildAt(list.getHeaderViewsCount() + row).performClick();
    }

    @Test
    public void orderEntriesOpenTheirListsOrLogin() {
        // The entry view is built directly with the main screen as its context. Before login, the
        // buy-order entry leads to the login screen instead of its list.
        MainActivity main = launch(MainActivity.class);
        MyOrdersHorizontalScrollView entries = new MyOrdersHorizontalScrollView(main);
        entries.findViewById(R.id.ll_buy_order).performClick();
        next(LoginActivity.class);

        // After login each entry opens its own screen. The goods list gets type 0 and the
        // group-buy list type 1. The take-out and seat entries open a web page whose URL ends with
        // their own ctl parameter.
        login("zhangsan", "123456");
        entries.findViewById(R.id.ll_goods_orders).performClick();
        assertEquals(0, next(OrderListActivity.class).getIntExtra(OrderListActivity.EXTRA_TYPE, -1));
        entries.findViewById(R.id.ll_tuan_orders).performClick();
        assertEquals(1, next(OrderListActivity.class).getIntExtra(OrderListActivity.EXTRA_TYPE, -1));
        entries.findViewById(R.id.ll_buy_order).performClick();
        next(BuyOrderTabActivity.class);
        entries.findViewById(R.id.ll_refund).performClick();
        next(OrderRefundListActivity.class);
        entries.findViewById(R.id.ll_take_out_order).performClick();
        assertTrue(next(AppWebViewActivity.class).getStringExtra("extra_url").endsWith("ctl=dc_dcorder"));
        entries.findViewById(R.id.ll_order_seat).performClick();
        assertTrue(next(AppWebViewActivity.class).getStringExtra("extra_url").endsWith("ctl=dc_rsorder"));
    }

    @Test
    public void goodsOrdersByPayStatusOpenTheirDetail() {
        login("zhangsan", "123456");
        // Type 0 opens the goods order list. The expected text shows the pay-status tabs with one
        // unpaid order, then order 20256001 with its first item, the item count and the total of
        // 117.
        OrderListActivity.start(launch(MainActivity.class), 0, 0);
        OrderListActivity list = launch(OrderListActivity.class, next(OrderListActivity.class));
        String shown = texts(list);
        assertTrue(shown, shown.contains("商品订单\n全部\n待付款(1)\n已付款\n订单号：20256001\n待付款"));
        assertTrue(shown, shown.contains("纯棉T恤\n白色 M\n￥59\nx1\n共3件商品 合计：￥117\n去支付"));
        // Tapping the first row opens that order's detail, which repeats the order number, the
        // receiver line and the total due with a pay button.
        clickRow(list, 0);
        OrderDetailsActivity detail = launch(OrderDetailsActivity.class, next(OrderDetailsActivity.class));
        shown = texts(detail);
        assertTrue(shown, shown.contains("待付款\n请尽快完成支付\n订单号：20256001"));
        assertTrue(shown, shown.contains("张三  13800000001") && shown.contains("应付总额\n￥117\n去支付"));

        // Switching to the paid tab loads that list, and settle lets the load finish before the
        // empty-list text is checked.
        list.findViewById(R.id.tab_paid).performClick();
        settle();
        assertTrue(texts(list).contains("暂无数据"));

        // The same start with type 1 lists group-buy orders, and the unpaid goods order must not
        // appear there.
        OrderListActivity.start(launch(MainActivity.class), 0, 1);
        shown = texts(launch(OrderListActivity.class, next(OrderListActivity.class)));
        assertTrue(shown, shown.contains("团购订单") && shown.contains("双人下午茶套餐") && !shown.contains("20256001"));
    }

    @Test
    public void serviceOrdersByPayStatusOpenTheirDetail() {
        login("zhangsan", "123456");
        OrderListActivity.start(launch(MainActivity.class), 0, OrderListActivity.TYPE_SERVICE);
        OrderListActivity list = launch(OrderListActivity.class, next(OrderListActivity.class));
        String shown = texts(list);
        // Service order rows show the store name, a deposit status and the service. The row asks
        // for the deposit of 20, while the detail lists the service at 120.
        assertTrue(shown, shown.contains("服务订单\n全部\n待付款(1)\n已付款\n悦品生活(人民路店)\n待付订金\n上门家电清洗"));
        assertTrue(shown, shown.contains("共1件商品需付款:\n￥20\n去支付"));
        clickRow(list, 0);
        shown = texts(launch(OrderDetailsActivity.class, next(OrderDetailsActivity.class)));
        assertTrue(shown, shown.contains("订单号：20256006") && shown.contains("上门家电清洗\n2035-05-02 09:00-11:00\n￥120\nx1"));

        // The paid service tab has its own empty message, different from the goods list's.
        list.findViewById(R.id.tab_paid).performClick();
        settle();
        assertTrue(texts(list).contains("列表这么空，不如去买买买~"));
    }

    @Test
    public void refundsListTheOrdersWithARefund() {
        login("zhangsan", "123456");
        // The refund list is started by a plain Intent from the main screen. Only order 20256002,
        // which has a refund, is listed, and its row passes id 6002 to the detail.
        launch(MainActivity.class).startActivity(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderRefundListActivity.class));
        OrderRefundListActivity list = launch(OrderRefundListActivity.class, next(OrderRefundListActivity.class));
        String shown = texts(list);
        assertTrue(shown, shown.startsWith("返回\n退款/售后\n订单号：20256002\n退款中") && !shown.contains("20256001"));
        clickRow(list, 0);
        assertEquals("6002", next(OrderDetailsActivity.class).getStringExtra("extra_id"));
    }

    @Test
    public void storeContactDialsItsNumber() {
        login("zhangsan", "123456");
        OrderDetailsActivity.start(launch(MainActivity.class), "6001");
        OrderDetailsActivity detail = launch(OrderDetailsActivity.class, next(OrderDetailsActivity.class));
        // The contact link opens a dialog. Choosing the phone option dials the store number
        // through ACTION_DIAL and closes the dialog.
        detail.findViewById(R.id.tv_contact).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickText(dialog.getWindow().getDecorView(), "电话联系");
        Intent dial = nextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:0571-88000001"), dial.getData());
        assertFalse(dialog.isShowing());

        // A dialog built with a contact that has only its type set has no number, so the same
        // option shows an error toast instead of dialling.
        ContactDialog none = new ContactDialog(detail);
        UcOrderWapViewActModel.Contact contact = new UcOrderWapViewActModel.Contact();
        contact.setType(1);
        none.setContact(Collections.singletonList(contact));
        none.showBottom();
        clickText(none.getWindow().getDecorView(), "电话联系");
        assertEquals("号码有误！", latestToast());
    }

    @Test
    public void orderButtonsPayShowCouponsInviteOrTellWhyNot() {
        login("zhangsan", "123456");
        OrderDetailsActivity.start(launch(MainActivity.class), "6001");
        OrderDetailsActivity detail = launch(OrderDetailsActivity.class, next(OrderDetailsActivity.class));
        // On unpaid order 6001 the pay button opens the cashier for that id. On 6002 the coupon
        // button opens the coupon web page.
        clickText(detail.getWindow().getDecorView(), "去支付");
        assertEquals("6001", next(CashierActivity.class).getStringExtra("extra_id"));

        OrderDetailsActivity.start(detail, "6002");
        detail = launch(OrderDetailsActivity.class, next(OrderDetailsActivity.class));
        clickText(detail.getWindow().getDecorView(), "查看券码");
        assertTrue(next(AppWebViewActivity.class).getStringExtra("extra_url").endsWith("/wap/index.php?ctl=uc_coupon"));

        // The adapter gets two operations: an invite with allow_pay 1 and a pay with allow_pay 0.
        // The second argument of setId is the text the test then expects as a toast.
        UcOrderWapViewItemActModel.ShareSettingBean share = new UcOrderWapViewItemActModel.ShareSettingBean();
        share.setShare_title("邀请好友参团");
        share.setShare_content("拼团");
        share.setShare_url("http://127.0.0.1:8686/wap/index.php?ctl=deal&data_id=1006");
        OrderListBtnAdapter buttons = new OrderListBtnAdapter(Arrays.asList(operation("邀请好友", "j-invite", 1),
                operation("去支付", "j-payment", 0)), detail);
        buttons.setId("6001", "订单已关闭");
        buttons.setShareSettingBean(share);
        // The invite button shares. The started Intent carries the send Intent under EXTRA_INTENT,
        // and its text is the share content, a space, then the share URL.
        buttons.getView(0, null, null).findViewById(R.id.btn_name).performClick();
        Intent send = nextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("拼团 http://127.0.0.1:8686/wap/index.php?ctl=deal&data_id=1006", send.getStringExtra(Intent.EXTRA_TEXT));
        // The pay button with allow_pay 0 only shows the text given to setId and starts nothing.
        buttons.getView(1, null, null).findViewById(R.id.btn_name).performClick();
        assertEquals("订单已关闭", latestToast());
        assertNull(nextStartedActivity());
    }

    /**
     * Builds one order button model. In these tests allowPay is 1 or 0 and is stored as given.
     */
    private static OperationModel operation(String name, String type, int allowPay) {
        OperationModel model = new OperationModel();
        model.setName(name);
        model.setType(type);
        model.setAllow_pay(allowPay);
        return model;
    }

    @Test
    public void shareShowsTheRewardAndOpensTheChooser() {
        login("zhangsan", "123456");
        // The share screen shows the points reward. Its image opens a chooser that wraps a send
        // Intent carrying the subject and the invite text with the share URL.
        ShareActivity share = launch(ShareActivity.class);
        assertTrue(texts(share).contains("10积分"));
        share.findViewById(R.id.imgv_share).performClick();
        Intent chooser = nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("分享有礼", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("邀请好友注册，立得积分 http://127.0.0.1:8686/wap/index.php?ctl=share&r=1", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
