package com.raltedex.o2o.appview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDAppView;
import com.raltedex.o2o.R;

/**
 * 标题搜索栏: a search field showing a hint, with a plain or an ellipse background.
 */
public class CommonTitleSearchView extends SDAppView {

    private TextView tv_search;

    public CommonTitleSearchView(Context context) {
        super(context);
        init();
    }

    public CommonTitleSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonTitleSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.view_common_title_search);
        tv_search = (TextView) find(R.id.tv_search);
    }

    /**
     * For example "服务" shows "搜索服务".
     */
    public void setHintTip(String hint) {
        tv_search.setHint("搜索" + hint);
    }

    /**
     * Gives the search field rounded ends.
     */
    public void setBgEllipse() {
        SDViewUtil.setBackgroundResource(tv_search, R.drawable.bg_search_ellipse);
    }
}
