/*
 * Shows a list of image urls in a ViewPager, one ImageView per page, built by an SDPagerAdapter
 * and loaded through GlideUtil. start passes the urls and the starting position; init sets the
 * adapter before moving to that position, and showIndex keeps the "n/total" label in step with the
 * page. Every image view uses the activity as its click listener, and onClick closes the screen.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDPagerAdapter;
import com.raltedex.o2o.R;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

/**
 * 查看图片: pages through the images from the given position, showing "n/total"; a tap on an
 * image closes it.
 */
public class PhotoViewActivity extends BaseActivity {

    public static final String EXTRA_POSITION = "extra_position";
    public static final String EXTRA_URLS = "extra_urls";

    @ViewInject(R.id.vp_photo)
    private ViewPager vp_photo;
    @ViewInject(R.id.tv_index)
    private TextView tv_index;

    public static void start(Activity activity, int position, ArrayList<String> urls) {
        Intent intent = new Intent(activity, PhotoViewActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        activity.startActivity(intent);
    }

    @Override
    protected int onCreateContentView() {
        return R.layout.act_photo_view;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The adapter is set before setCurrentItem below, so the pager has pages to move to.
        vp_photo.setAdapter(new SDPagerAdapter<String>(getIntent().getStringArrayListExtra(EXTRA_URLS), this) {
            @Override
            public View getView(ViewGroup container, int position) {
                ImageView iv = new ImageView(getActivity());
                // The activity's onClick finishes the screen, so tapping any image closes the
                // viewer.
                iv.setOnClickListener(PhotoViewActivity.this);
                GlideUtil.load(getItemModel(position)).into(iv);
                return iv;
            }
        });
        vp_photo.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // A missing position falls back to the first image.
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        vp_photo.setCurrentItem(position);
        // Called directly because moving to the page already shown, position 0, reports no page
        // change; for example position 2 with five urls shows 3/5.
        showIndex(position);
    }

    private void showIndex(int position) {
        // position counts from zero, hence the +1 in the label.
        tv_index.setText((position + 1) + "/" + vp_photo.getAdapter().getCount());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        finish();
    }
}
