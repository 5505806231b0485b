/*
 * Shows group-buy member avatars in a flexbox. setData inflates one item per PtGroupListImgModel
 * and appends it to fl_head. Each item takes its image from img, or else from user_avatar, and
 * shows a tag on the group head. Items build up across setData calls until removeChildView clears
 * them. calGridViewSumWH is a separate static helper that sizes a GridView from its adapter's
 * measured items.
 */
package com.raltedex.o2o.appview;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.CircleImageView;
import com.raltedex.library.view.SDAppView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.SpellGroupHeadAdapter;
import com.raltedex.o2o.model.PtGroupListImgModel;
import com.raltedex.o2o.utils.GlideUtil;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SpellGroupListImgView extends SDAppView
{
    @ViewInject(R.id.fl_head)
    private FlexboxLayout fl_head;

    private SpellGroupHeadAdapter adapter;

    public SpellGroupListImgView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SpellGroupListImgView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public SpellGroupListImgView(Context context)
    {
        super(context);
        init();
    }

    @Override
    protected void init()
    {
        super.init();
        setContentView(R.layout.view_spell_group_img);
        x.view().inject(this);
    }

    /**
     * Appends without clearing, so a caller that wants a fresh list must call removeChildView
     * first. An empty list adds nothing, and a null list throws NullPointerException at size().
     */
    public void setData(List<PtGroupListImgModel> listGroup)
    {
        for (int i = 0; i < listGroup.size(); i++)
        {
            PtGroupListImgModel model = listGroup.get(i);
            View view = getChildView(model);
            fl_head.addView(view);
        }
    }

    @NonNull
    private View getChildView(PtGroupListImgModel model)
    {
        // Inflated without a parent, so the item root's layout attributes are dropped and fl_head
        // supplies default layout params when the view is added.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_spell_head, null);
        TextView tvTag = (TextView) view.findViewById(R.id.tv_tag);
        CircleImageView ivIcon = (CircleImageView) view.findViewById(R.id.iv_header);
        int color = ContextCompat.getColor(getActivity(), R.color.main_color);
        String img = model.getImg();
        // The image falls back from img to user_avatar to the default group icon. The main-colour
        // border of width 2 is added only when a URL is loaded.
        if (TextUtils.isEmpty(img))
        {
            img = model.getUser_avatar();
        }
        if (TextUtils.isEmpty(img))
        {
            ivIcon.setImageResource(R.drawable.ic_group_default);
        } else
        {
            ivIcon.setBorderColor(color);
            ivIcon.setBorderWidth(2);
            GlideUtil.load(img).into(ivIcon);
        }
        // Only the exact string "1" marks the group head; null or any other value hides the tag.
        if ("1".equals(model.getIs_pt_head()))
        {
            SDViewUtil.show(tvTag);
        } else
        {
            SDViewUtil.hide(tvTag);
        }
        return view;
    }

    /**
     * Sizes the GridView to its content: the height is a sum of row heights, and the width is one
     * padded item width times the item count. numColumns must be positive, or the modulo below
     * throws ArithmeticException once the adapter has items. Example: 5 items of 100x120, 5
     * columns, vertical spacing 10, API 16 or later. Width becomes 100+30=130 and height becomes
     * 120+10=130, so params are 650 wide and 130 high.
     */
    public static void calGridViewSumWH(int numColumns, GridView gridView)
    {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null)
        {
            return;
        }
        int width = 0;
        int height = 0;

        int count = listAdapter.getCount();
        for (int index = 0, len = count; index < len; index++)
        {
            View listItem = listAdapter.getView(index, null, gridView);
            // Measure specs of 0 are UNSPECIFIED, so each item reports its natural size.
            listItem.measure(0, 0);
            // width is overwritten on each pass, so only the last item's width counts. The padding
            // is 30 for exactly 5 items, 70 for exactly 2, and 50 otherwise.
            width = listItem.getMeasuredWidth();
            if (count == 5)
            {
                width += 30;
            }
            else if (count == 2)
            {
                width += 70;
            }
            else
            {
                width += 50;
            }

            // Each completed row adds its height, plus the vertical spacing on API 16 and later,
            // where getVerticalSpacing exists.
            if ((index + 1) % numColumns == 0)
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                {
                    height += listItem.getMeasuredHeight() + gridView.getVerticalSpacing();
                }
                else
                {
                    height += listItem.getMeasuredHeight();
                }
            }

            // A final partial row adds its height without spacing.
            if ((index + 1) == len && (index + 1) % numColumns != 0)
            {
                height += listItem.getMeasuredHeight();
            }
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        {
            height += 20;
        }
        // With fewer items than columns, the grid shrinks to one column per item.
        if (count < numColumns)
        {
            gridView.setNumColumns(count);
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = height;
        params.width = width * count;
        gridView.setLayoutParams(params);
    }

    public void removeChildView()
    {
        if(fl_head != null)
        {
            fl_head.removeAllViews();
        }
    }



}
