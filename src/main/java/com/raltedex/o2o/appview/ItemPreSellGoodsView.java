/*
 * Binds one pre-sale deal into a product tile: a square image, the price, the sold count and a
 * name that may carry a coloured tag. Each constructor calls init, which inflates the layout,
 * looks up the child views and sizes the image to half the screen width. setModel then fills those
 * views from a PreSellModel.DealListBean. When is_presell is "1", the name gets a pink 【预售】 lead
 * and the shadow label is shown. Otherwise setPrefix applies the optional NamePrefixModel,
 * colouring its text and deciding whether the shadow label appears.
 */
package com.raltedex.o2o.appview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDAppView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.NamePrefixModel;
import com.raltedex.o2o.model.PreSellModel;
import com.raltedex.o2o.utils.GlideUtil;

public class ItemPreSellGoodsView extends SDAppView
{
    private ImageView iv_good;
    private TextView tv_good_name;
    private TextView tv_price;
    private TextView tv_org_price;
    private TextView tv_sold;
    private TextView tv_shadow;

    /**
     * Holds the last item passed to setModel, stored even when it is null, and returned by
     * getModel.
     */
    private PreSellModel.DealListBean model;

    public ItemPreSellGoodsView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    public ItemPreSellGoodsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public ItemPreSellGoodsView(Context context)
    {
        super(context);
        init();
    }

    @Override
    protected void init()
    {
        super.init();

        // The content layout has to be set before initView, because find looks up the ids inside
        // it.
        setContentView(R.layout.item_mall_guess_like);

        initView();
    }

    private void initView()
    {
        iv_good = (ImageView) find(R.id.iv_good);
        tv_good_name = (TextView) find(R.id.tv_good_name);
        tv_price = (TextView) find(R.id.tv_price);
        tv_org_price = (TextView) find(R.id.tv_org_price);
        tv_sold = (TextView) find(R.id.tv_sold);
        tv_shadow = (TextView) find(R.id.tv_shadow);

        ViewGroup.LayoutParams para;
        para = iv_good.getLayoutParams();
        // Each tile is half the screen wide minus 2.5dp, and the image is made square; for
        // example, on a 1080px screen where dp2px(2.5f) gives 8, both sides are 540 - 8 = 532px.
        para.width = SDViewUtil.getScreenWidth() / 2 - SDViewUtil.dp2px(2.5f);
        para.height = SDViewUtil.getScreenWidth() / 2 - SDViewUtil.dp2px(2.5f);
        iv_good.setLayoutParams(para);

        ViewGroup.LayoutParams lp;
        lp = tv_shadow.getLayoutParams();
        // The shadow label takes the image's computed width so it spans the whole picture.
        lp.width = para.width;
        tv_shadow.setLayoutParams(lp);

        tv_org_price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 设置文字中划线
    }

    public PreSellModel.DealListBean getModel()
    {
        return model;
    }

    public void setModel(PreSellModel.DealListBean model)
    {
        this.model = model;
        // A null model is stored, but the views keep whatever the previous item put in them.
        if (model != null)
        {
            String buy_count = model.getBuy_count();
            String org_price = model.getOrigin_price();


            GlideUtil.load(model.getF_icon_v1()).into(iv_good);
            String name = model.getName();
            SDViewBinder.setTextView(tv_price, "￥ " + model.getCurrent_price());
            // The original price view is hidden for every item here.
            SDViewUtil.hide(tv_org_price);
            // An empty string or exactly "0" hides the sold label; "12" shows 已售12. Other zero
            // spellings such as "00" still show the label.
            if (TextUtils.isEmpty(buy_count) || buy_count.equals("0"))
            {
                SDViewUtil.hide(tv_sold);
            } else
            {
                SDViewUtil.show(tv_sold);
                SDViewBinder.setTextView(tv_sold, "已售" + buy_count);
            }
            String is_presell = model.getIs_presell();
            // Only the string "1" counts as pre-sale; null or any other value goes down the prefix
            // path.
            if ("1".equals(is_presell))
            {
                name = "【预售】" + name;
                SpannableStringBuilder span = new SpannableStringBuilder(name);
                // The range 0..4 covers exactly the four characters of 【预售】, so only the tag turns
                // pink and the product name keeps its default colour.
                span.setSpan(new ForegroundColorSpan(SDResourcesUtil.getColor(R.color.pink_xxx)), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tv_good_name.setText(span);
                SDViewUtil.show(tv_shadow);
            } else
            {
                // The plain name is set first so it remains when name_prefix exists but its name
                // is empty; setPrefix overwrites it whenever a prefix applies.
                SDViewBinder.setTextView(tv_good_name, name);
                SDViewUtil.hide(tv_shadow);
                setPrefix(tv_good_name, tv_shadow, name, model.getName_prefix());
            }

        }

    }

    /**
     * 设置名称前缀
     *
     * @param tv_name
     * @param content
     * @param name_prefix
     */
    private void setPrefix(TextView tv_name, TextView tv_shadow, String content, NamePrefixModel name_prefix)
    {
        if (name_prefix != null)
        {
            String prefix = name_prefix.getName();
            if (!TextUtils.isEmpty(prefix))
            {
                String s = prefix + content;
                SpannableStringBuilder span = new SpannableStringBuilder(s);
                int prefixColor = SDResourcesUtil.getColor(R.color.main_color);
                try
                {
                    // The colour string from the model replaces main_color when Color.parseColor
                    // accepts it, for example "#FF5000". Any exception, including one from a null
                    // or malformed string, keeps main_color.
                    prefixColor = Color.parseColor(name_prefix.getColor());
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                // Only the prefix characters are coloured: prefix "新品" with content "苹果" gives a
                // span of 0..2 over "新品苹果".
                span.setSpan(new ForegroundColorSpan(prefixColor), 0, prefix.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                if (tv_name != null)
                {
                    tv_name.setText(span);
                }
                if (tv_shadow != null)
                {
                    // The shadow label repeats the prefix text only when is_shadow is "1"; for any
                    // other value it is hidden.
                    if ("1".equals(name_prefix.getIs_shadow()))
                    {
                        SDViewUtil.show(tv_shadow);
                        SDViewBinder.setTextView(tv_shadow, prefix);
                    } else
                    {
                        SDViewUtil.hide(tv_shadow);
                    }
                }
            }
        } else
        {
            // Without a prefix model, the name goes through setTextOrHide instead of being set
            // directly.
            SDViewBinder.setTextOrHide(tv_name, content);
        }
    }
}
