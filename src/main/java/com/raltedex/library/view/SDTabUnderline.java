/*
 * Builds its own children in code: a centred row holding a hidden icon and a black, padded title
 * takes the free height, and a 2dp underline image sits below it. getViewConfig creates one
 * SDSelectViewConfig per child view on first request and keeps it in a map. setSelected then
 * applies every stored config for the new state, so only children that have a config change their
 * look. The icon stays hidden until setIcon gives it an image.
 */
package com.raltedex.library.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.select.SDSelectViewConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Tab with an optional icon and a title over an underline. Each child's normal and selected look
 * is set through getViewConfig, and setSelected switches between them.
 */
public class SDTabUnderline extends LinearLayout {

    public ImageView mIvIcon;
    public TextView mTvTitle;
    public ImageView mIvUnderline;

    /**
     * Views do not override equals, so entries are keyed by instance. A child without an entry is
     * left untouched when the state changes.
     */
    private final Map<View, SDSelectViewConfig> mMapConfig = new HashMap<View, SDSelectViewConfig>();

    public SDTabUnderline(Context context) {
        this(context, null);
    }

    public SDTabUnderline(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        LinearLayout ll_content = new LinearLayout(getContext());
        ll_content.setGravity(Gravity.CENTER);
        mIvIcon = new ImageView(getContext());
        mIvIcon.setVisibility(GONE);
        ll_content.addView(mIvIcon);
        mTvTitle = new TextView(getContext());
        mTvTitle.setTextColor(Color.BLACK);
        mTvTitle.setPadding(SDViewUtil.dp2px(5), 0, SDViewUtil.dp2px(5), 0);
        ll_content.addView(mTvTitle);
        // Height 0 with weight 1 lets the content take all the height the 2dp underline leaves.
        addView(ll_content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        mIvUnderline = new ImageView(getContext());
        addView(mIvUnderline, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SDViewUtil.dp2px(2)));
        // The tab is at least 40dp tall even when its parent wraps its content.
        setMinimumHeight(SDViewUtil.dp2px(40));
    }

    public void setTextTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setIcon(int resId) {
        mIvIcon.setImageResource(resId);
        SDViewUtil.show(mIvIcon);
    }

    /**
     * @return the look of this child (mTvTitle, mIvUnderline ...) in both states
     */
    public SDSelectViewConfig getViewConfig(View child) {
        SDSelectViewConfig config = mMapConfig.get(child);
        if (config == null) {
            config = new SDSelectViewConfig();
            mMapConfig.put(child, config);
        }
        return config;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (mMapConfig != null) {
            for (Map.Entry<View, SDSelectViewConfig> entry : mMapConfig.entrySet()) {
                // Configs are applied in HashMap order, not in the order they were added. Each one
                // sets only its own view, so the order does not matter.
                entry.getValue().apply(entry.getKey(), selected);
            }
        }
    }
}
