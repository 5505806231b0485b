/*
 * Lays a list of items out in a grid whose first row is always visible, while the remaining rows
 * sit in a part that tapping the first row opens and closes. setData splits the list at the column
 * count, builds one adapter per part by reflection from the given adapter class, and setLines
 * binds them to two grid layouts with that column count. The hasExtend flag records whether the
 * lower part is open and is kept in step with the arrow icon.
 */
package com.raltedex.o2o.appview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDAppView;
import com.raltedex.o2o.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * 可扩展列表控件
 *
 * @param <T>
 */
public class ExpandableListView<T> extends SDAppView
{
    /**
     * Grid for the first row, which always holds at most column items.
     */
    private SDGridLinearLayout llFirstLine;
    /**
     * Grid for every item after the first row, shown inside llExpandPart.
     */
    private SDGridLinearLayout llOtherLine;

    private ImageView ivArrow1;
    private LinearLayout llExpandPart;

    private List<T> mFirstLineList;
    private List<T> mOtherLineList;
    private LinearLayout llFirstLineContainer;

    private SDSimpleAdapter mFirstLineAdapter;
    private SDSimpleAdapter mOtherLineAdapter;
    /**
     * True only when the list has more items than columns, meaning there is something to expand.
     */
    private boolean hasOtherLine=false;
    private boolean hasExtend=false;

    /**
     * Defaults to 1 in each constructor until setData supplies the real count.
     */
    private int column;

    public ExpandableListView(Context context) {
        super(context);
        this.column=1;
        init();
    }

    public ExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.column=1;
        init();
    }

    public ExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.column=1;
        init();
    }

    /**
     *
     * @param activity         Activity
     * @param list             数据集合
     * @param column           列数
     * @param adapterClass     每个item的Adapter
     */

    public void setData(Activity activity, List<T> list,int column, Class<SDSimpleAdapter> adapterClass)
    {

        // A null list or adapter class hides the whole view and leaves the earlier adapters and
        // flags as they were; valid data shows it again.
        if(list!=null&&adapterClass!=null)
        {
            SDViewUtil.show(this);
            // Example: with 4 columns and 10 items, the first row gets items 0 to 3 and the other
            // part gets 4 to 9. With 3 items and 4 columns, everything goes in the first row and
            // no second adapter is built. Both sublists are views over list, not copies.
            if(column<list.size())
            {
                hasOtherLine=true;
                mFirstLineList=list.subList(0,column);
                mOtherLineList=list.subList(column,list.size());
                mFirstLineAdapter=getAdapter(mFirstLineList,activity,adapterClass);
                mOtherLineAdapter=getAdapter(mOtherLineList,activity,adapterClass);
            }else
            {
                hasOtherLine=false;
                mFirstLineAdapter=getAdapter(list,activity,adapterClass);
            }
            // Stored before setLines, which reads it for both grids.
            this.column=column;
            setLines();
         }else
        {
            SDViewUtil.hide(this);
        }

    }

    /**
     * Needs a public constructor taking (List, Activity). If the lookup or construction fails, the
     * stack trace is printed and null is returned, and that null is what the grid is given.
     */
    private SDSimpleAdapter<T> getAdapter(List<T> list,Activity activity,Class<SDSimpleAdapter> adapterClass)
    {
        Constructor<SDSimpleAdapter> constructor = null;
        try {
            constructor = adapterClass.getConstructor(List.class,Activity.class);
            return constructor.newInstance(list,activity);

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The views are looked up after the layout is inflated, and the constructors set column before
     * calling this.
     */
    protected void init() {
        super.init();
        setContentView(R.layout.view_expand_list_view);

        llFirstLineContainer = (LinearLayout) find(R.id.ll_first_line_container);
        llFirstLine=(SDGridLinearLayout)find(R.id.ll_first_line);
        ivArrow1=(ImageView)find(R.id.iv_arrow1);
        llOtherLine=(SDGridLinearLayout)find(R.id.grid_ll_other_list);
        llExpandPart=(LinearLayout)find(R.id.ll_expand_part);

    }

    private void setLines() {
        llFirstLine.setColNumber(column);
        llFirstLine.setGravity(Gravity.CENTER_VERTICAL);
        llFirstLine.setAdapter(mFirstLineAdapter);
        if(hasOtherLine)
        {
            SDViewUtil.show(ivArrow1);
            llOtherLine.setColNumber(column);
            llOtherLine.setGravity(Gravity.CENTER_VERTICAL);
            llOtherLine.setAdapter(mOtherLineAdapter);
            // Each tap flips hasExtend, swaps the arrow icon between down and up, and hides or
            // shows the lower part to match.
            llFirstLineContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(hasExtend)
                    {
                        hasExtend=false;
                        SDViewUtil.setImageViewImageDrawableRes(ivArrow1,R.drawable.ic_arrow_down);
                        SDViewUtil.hide(llExpandPart);
                    }else
                    {
                        hasExtend=true;
                        SDViewUtil.setImageViewImageDrawableRes(ivArrow1,R.drawable.ic_arrow_up_gray);
                        SDViewUtil.show(llExpandPart);
                    }
                }
            });
        }else
        {
            // With a single row there is nothing to expand, so the arrow is hidden and no tap
            // listener is attached in this call.
            SDViewUtil.hide(ivArrow1);
        }
        //延迟1s隐藏
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs one second after every setLines call and collapses the list whatever
                // hasExtend holds at that moment.
                hasExtend=false;
                SDViewUtil.setImageViewImageDrawableRes(ivArrow1,R.drawable.ic_arrow_down);
                llExpandPart.setVisibility(GONE);

            }
        },1000);

    }
}
