/*
 * Launches each of ten screens with the extras their callers pass and checks that one piece of
 * text from the server appears among what that screen shows. Every case goes through assertShows,
 * which points a new intent at the activity, copies the given extras onto it and hands it to the
 * shared launch helper. The cases run in order in one test. The login comes just before the last
 * case, so only the shipping address screen runs with a user.
 */
package com.raltedex.o2o;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.raltedex.o2o.activity.CouponDetailsActivity;
import com.raltedex.o2o.activity.D2DServiceActivity;
import com.raltedex.o2o.activity.D2DServiceDetailActivity;
import com.raltedex.o2o.activity.EventDetailsActivity;
import com.raltedex.o2o.activity.FightGroupActivity;
import com.raltedex.o2o.activity.GoodsDetailActivity;
import com.raltedex.o2o.activity.PreSellActivity;
import com.raltedex.o2o.activity.ShippingAddressActivity;
import com.raltedex.o2o.activity.StoreDetailActivity;
import com.raltedex.o2o.activity.StoreGoodsListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The store, goods, event, coupon, service, pre-sell and group-buy screens open as the app starts
 * them and show the server's data.
 */
public class ScreensTest extends AppTestCase {

    private void assertShows(String text, Class<? extends Activity> cls, Intent extras) {
        // Extras are taken from a separate intent, so each caller builds only those; an empty
        // intent starts the screen with no extras.
        Activity activity = launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtras(extras));
        // The message names the screen, so a failure shows which one lacked its text.
        assertTrue(cls.getSimpleName() + " lacks " + text, texts(activity).contains(text));
    }

    private Intent dataId(String id) {
        // The id is a string, the form in which most detail screens read it.
        return new Intent().putExtra("extra_data_id", id);
    }

    @Test
    public void screensOpenWithTheServersData() {
        assertShows("悦品生活(人民路店)", StoreDetailActivity.class, dataId("5001"));
        // The store's goods list reads the same key as an int, so its intent is built here rather
        // than through dataId.
        assertShows("棒球帽", StoreGoodsListActivity.class, new Intent().putExtra("extra_data_id", 5001));
        assertShows("【新品】纯棉T恤", GoodsDetailActivity.class, dataId("1001"));
        assertShows("[悦品生活]亲子烘焙体验课", EventDetailsActivity.class, dataId("3001"));
        assertShows("[悦品生活]满100减10优惠券", CouponDetailsActivity.class, dataId("2001"));
        assertShows("深度保洁", D2DServiceActivity.class, new Intent());
        assertShows("上门家电清洗", D2DServiceDetailActivity.class, dataId("4001").putExtra("extra_location_id", "5001"));
        assertShows("【预售】阳澄湖大闸蟹礼盒", PreSellActivity.class, new Intent());
        assertShows("有机草莓2斤", FightGroupActivity.class, new Intent());
        // The address screen is asked for as a user; the earlier screens run with nobody logged
        // in.
        login("zhangsan", "123456");
        assertShows("0571-88000002", ShippingAddressActivity.class,
                new Intent().putExtra("extra_is_pick", 1).putExtra("extra_supplier_id", "501"));
    }
}
