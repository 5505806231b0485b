package com.raltedex.o2o.appview;

import android.content.Context;
import android.util.AttributeSet;

import com.raltedex.library.customview.SDViewPager;
import com.raltedex.library.view.SDAppView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.FightGroupIndexPageAdapter;
import com.raltedex.o2o.model.FightGroupModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团分类菜单: the categories in pages of two rows of five, swiped sideways.
 */
public class FightGroupIndexPageView extends SDAppView {

    /**
     * Five columns by two rows per page.
     */
    private static final int PAGE_SIZE = 10;

    private SDViewPager vpg_content;

    public FightGroupIndexPageView(Context context) {
        super(context);
        init();
    }

    public FightGroupIndexPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FightGroupIndexPageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.view_index_page);
        vpg_content = (SDViewPager) find(R.id.vpg_content);
        // A pager inside a scroll view takes the height of its page.
        vpg_content.setMeasureMode(SDViewPager.MeasureMode.WRAP_CONTENT);
    }

    /**
     * Each call replaces the pages. For example 12 categories give a page of 10 and a page of 2.
     */
    public void setmIndexModel(List<FightGroupModel.CateInfoBean> listModel) {
        List<List<FightGroupModel.CateInfoBean>> listPage = new ArrayList<>();
        for (int i = 0; i < listModel.size(); i += PAGE_SIZE) {
            listPage.add(listModel.subList(i, Math.min(i + PAGE_SIZE, listModel.size())));
        }
        vpg_content.setAdapter(new FightGroupIndexPageAdapter(listPage, getActivity()));
    }
}
