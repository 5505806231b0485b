/*
 * A store info block with a description, an expand or collapse toggle, an address, a phone number
 * and a grid of tags. setData fills the views and chooses the first fold state from the
 * description's line count, then changeLayout applies it. Folded, the text is cut to maxLines and
 * the address, phone and grid are hidden. Unfolded, all lines show and the address and phone
 * reappear only if they hold text. Tapping the toggle flips isFold and reapplies changeLayout.
 */
package com.raltedex.o2o.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.StoreTagsAdapter;
import com.raltedex.o2o.utils.LocationUtil;

import java.util.List;

public class FoldStoreInfoView extends LinearLayout implements View.OnClickListener {

    private TextView     tvContent;
    private TextView     tvMore;
    /**
     * true means collapsed, with the text limited to maxLines.
     */
    private boolean      isFold        = false;
    private int          maxLines      = 3;
    TextView tvTel;
    TextView tvLocation;
    private SDGridLinearLayout gridLlStores;

    public FoldStoreInfoView(Context context) {
        super(context);
        init(context);
    }

    public FoldStoreInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FoldStoreInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View v = inflate(context, R.layout.view_fold_textview, this);
        tvContent = (TextView) v.findViewById(R.id.tv_content);
        tvMore = (TextView) v.findViewById(R.id.tv_more);
        tvTel = (TextView) v.findViewById(R.id.tv_tel);
        tvLocation = (TextView) v.findViewById(R.id.tv_location);
        gridLlStores = (SDGridLinearLayout) v.findViewById(R.id.grid_ll_stores);
        tvMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_more) {
            isFold = !isFold;
            changeLayout();
            requestLayout();
        }
    }

    public void setData(Activity activity, String content, final String location,
                        final double x, final double y, final String tel,
                        List<String> listTags) {
        SDViewBinder.setTextOrHide(tvContent, content);
        // getLineCount reflects the last layout pass, so it depends on the description having been
        // laid out with its current text.
        int len = tvContent.getLineCount();
        if (len > maxLines) {
            isFold = true;
        } else {
            isFold = false;
        }

        //商家地址
        SDViewBinder.setTextOrHide(tvLocation, location);

        SDViewBinder.setTextOrHide(tvTel, tel);

        // The address and phone listeners are attached only to rows left visible by the binder
        // calls above.
        if (tvLocation.getVisibility() == VISIBLE) {
            tvLocation.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes y before x, with 18 as the third argument; the context must be an
                    // Activity for this cast.
                    LocationUtil.getInstance().navigation((Activity) getContext(),
                                                          y, x, 18, location);
                }
            });
        }

        if (tvTel.getVisibility() == VISIBLE) {
            tvTel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                                               Uri.parse("tel:" + tel));
                    // The intent opens the dialer with the number filled in, not a placed call.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (getContext() != null) {
                        ((Activity) getContext()).startActivity(intent);
                    }
                }
            });
        }

        // listTags must not be null. An empty list leaves the grid's existing adapter in place.
        if (!listTags.isEmpty()) {
            StoreTagsAdapter mAdapter = new StoreTagsAdapter(listTags, activity);
            gridLlStores.setColNumber(5);
            gridLlStores.setAdapter(mAdapter);
            gridLlStores.notifyDataSetChanged();
        }

        // Applies the state chosen above and asks for a new layout so the height follows the line
        // limit.
        changeLayout();
        requestLayout();
    }

    public int getMaxLines() {
        return maxLines;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public TextView getTvMore() {
        return tvMore;
    }

    private void changeLayout() {
        if (isFold) {
            tvContent.setMaxLines(maxLines);
            SDViewUtil.show(tvMore);

            SDViewBinder.setTextView(tvMore, "查看更多");
            SDViewUtil.hide(tvLocation);
            SDViewUtil.hide(tvTel);
            SDViewUtil.hide(gridLlStores);
        } else {
            // When unfolded, the toggle stays as a collapse control only if the text reaches
            // maxLines. With maxLines 3 and a five-line text it shows the collapse label; with two
            // lines it is hidden.
            int len = tvContent.getLineCount();
            SDViewUtil.show(tvMore);
            if (len >= maxLines) {
                SDViewBinder.setTextView(tvMore, "收起");
            } else {
                SDViewUtil.hide(tvMore);
            }
            tvContent.setMaxLines(Integer.MAX_VALUE);
            // The folded branch hid these rows, so their text decides whether to show them again.
            String location =  tvLocation.getText().toString();
            if (!location.isEmpty()) {
                SDViewUtil.show(tvLocation);
            }
            String tel =  tvTel.getText().toString();
            if (!tel.isEmpty()) {
                SDViewUtil.show(tvTel);
            }
            // The grid is shown whenever the block is unfolded, whether or not tags were set.
            SDViewUtil.show(gridLlStores);
        }
    }
}
