/*
 * Hosts two order lists on a swipeable pager, with a tab row that stays in step with it. Selecting
 * a tab moves the pager through the select manager's listener, and a page change selects the
 * matching tab, with a check on the current index so each change is applied once. The pager
 * adapter creates one list fragment per page and passes the page position as its type, and the
 * starting tab comes from the launch extra.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;

import com.raltedex.library.adapter.SDFragmentPagerAdapter;
import com.raltedex.library.common.SDSelectManager;
import com.raltedex.library.customview.SDViewPager;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.view.SDTabUnderline;
import com.raltedex.library.view.select.SDSelectViewManager;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.base.BaseMoreTitleActivity;
import com.raltedex.o2o.fragment.BuyOrderListFragment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 到店买单订单Tab
 */
public class BuyOrderTabActivity extends BaseMoreTitleActivity {

    public static final String EXTRA_BUY_ORDER_TYPE = "extra_buy_order_type";

    @ViewInject(R.id.tab_discount)
    SDTabUnderline tab_discount;
    @ViewInject(R.id.tab_cashier)
    SDTabUnderline tab_cashier;

    @ViewInject(R.id.vpg_content)
    SDViewPager vpg_content;

    private SparseArray<BuyOrderListFragment> arrFragment = new SparseArray<BuyOrderListFragment>();

    private SDSelectViewManager<SDTabUnderline> selectViewManager = new SDSelectViewManager<SDTabUnderline>();

    /**
     * Index of the tab and page shown first; 0 when the extra is absent.
     */
    private int type = 0;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.act_buy_order_tab);
        initTitle();
        // Reads the type before the pager is built, since initSDViewPager selects that tab.
        getIntentData();
        initTab();
        initSDViewPager();
    }

    private void initTitle() {
        title.setMiddleTextTop("到店买单");
        title.setCustomViewRight(null);
    }

    public static void start(Activity oldActivity, int type) {
        Intent i = new Intent(oldActivity, BuyOrderTabActivity.class);
        i.putExtra(EXTRA_BUY_ORDER_TYPE, type);
        oldActivity.startActivity(i);
    }

    private void getIntentData() {
        type = getIntent().getIntExtra(EXTRA_BUY_ORDER_TYPE, 0);
    }

    private void initTab() {
        tab_discount.setTextTitle("优惠买单");
        tab_discount.getViewConfig(tab_discount.mIvUnderline).setBackgroundColorNormal(Color.TRANSPARENT).setBackgroundColorSelectedResId(R.color.main_color);
        tab_discount.getViewConfig(tab_discount.mTvTitle)
                .setTextColorNormal(SDResourcesUtil.getColor(R.color.text_title))
                .setTextColorSelected(SDResourcesUtil.getColor(R.color.main_color))
                .setTextSizeNormal(SDResourcesUtil.getDimensionPixelSize(R.dimen.base_textsize_14))
                .setTextSizeSelected(SDResourcesUtil.getDimensionPixelSize(R.dimen.base_textsize_14));

        tab_cashier.setTextTitle("收银订单");
        tab_cashier.getViewConfig(tab_cashier.mIvUnderline).setBackgroundColorNormal(Color.TRANSPARENT).setBackgroundColorSelectedResId(R.color.main_color);
        tab_cashier.getViewConfig(tab_cashier.mTvTitle)
                .setTextColorNormal(SDResourcesUtil.getColor(R.color.text_title))
                .setTextColorSelected(SDResourcesUtil.getColor(R.color.main_color))
                .setTextSizeNormal(SDResourcesUtil.getDimensionPixelSize(R.dimen.base_textsize_14))
                .setTextSizeSelected(SDResourcesUtil.getDimensionPixelSize(R.dimen.base_textsize_14));


        // Array order fixes each tab's index: 0 is the discount tab and 1 the cashier tab,
        // matching the pager's pages.
        SDTabUnderline[] items = {tab_discount, tab_cashier};
        selectViewManager.setItems(items);
        selectViewManager.setListener(new SDSelectManager.SDSelectManagerListener<SDTabUnderline>() {

            @Override
            public void onNormal(int index, SDTabUnderline item) {

            }

            @Override
            public void onSelected(int index, SDTabUnderline item) {
                // Moves the pager to the tab's page, which fires onPageSelected; the index check
                // there stops the tab being selected a second time.
                vpg_content.setCurrentItem(index);
            }
        });
    }

    private void initSDViewPager() {
        // A limit of 2 covers both pages, so neither page is torn down when the user swipes to the
        // other.
        vpg_content.setOffscreenPageLimit(2);
        List<String> listModel = new ArrayList<String>();

        // The two empty strings only set the page count to two; getItemFragment does not read
        // their values.
        listModel.add("");
        listModel.add("");

        vpg_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (selectViewManager.getSelectedIndex() != position) {
                    selectViewManager.setSelected(position, true);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });
        vpg_content.setAdapter(new LivePagerAdapter(listModel, this, getSupportFragmentManager()));
        // Runs after the adapter is set so that the pager can move to the chosen page; type 1, for
        // example, opens the cashier orders.
        selectViewManager.setSelected(type, true);
    }

    private class LivePagerAdapter extends SDFragmentPagerAdapter<String> {

        LivePagerAdapter(List<String> listModel, Activity activity, FragmentManager fm) {
            super(listModel, activity, fm);
        }

        /**
         * Each page's fragment gets the page position as its type and is stored in arrFragment
         * under that position, replacing any earlier one.
         */
        @Override
        public Fragment getItemFragment(int position, String model) {
            BuyOrderListFragment fragment = new BuyOrderListFragment();
            fragment.setType(position);
            arrFragment.put(position, fragment);
            return fragment;
        }

    }

}
