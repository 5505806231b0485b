/*
 * Binds each service entry into one of two layouts inside the same item view, chosen by the isShow
 * string given at construction. With "horizontal" it shows ll_hor and sizes its image to half the
 * screen width; with "vertical" it shows ll_ver and keeps the layout's image size. Both paths fill
 * the price, a struck-through original price, a sold count and a name with an optional coloured
 * prefix, the last through setPrefix. With any other isShow value neither block runs and only the
 * click listener is set, which reports the row's position and model to the base class listener.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleRecyclerAdapter;
import com.raltedex.library.adapter.viewholder.SDRecyclerViewHolder;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.NamePrefixModel;
import com.raltedex.o2o.model.StoreDetailActModel;
import com.raltedex.o2o.utils.GlideUtil;

public class ServiceRecyclerAdapter extends SDSimpleRecyclerAdapter<StoreDetailActModel.ServiceInfoBean>
{
   /**
    * Compared with equals on every bind, so it must not be null or bindData throws
    * NullPointerException.
    */
   private String isShow;
   public ServiceRecyclerAdapter(String isShow, Activity activity)
   {
      super(activity);
      this.isShow = isShow;
   }

   @Override
   public int getLayoutId(ViewGroup parent, int viewType)
   {
      return R.layout.item_goods_recycler;
   }

   @Override
   public void bindData(SDRecyclerViewHolder holder, final int position, final StoreDetailActModel.ServiceInfoBean model)
   {
      super.bindData(holder, position, model);

      LinearLayout ll_hor = holder.get(R.id.ll_hor);
      TextView tv_shadow2 = holder.get(R.id.tv_shadow2);
      ImageView iv_group2 = holder.get(R.id.iv_group2);
      TextView tv_des2 = holder.get(R.id.tv_des2);
      TextView tv_price2 = holder.get(R.id.tv_price2);
      TextView tv_ori_price2 = holder.get(R.id.tv_ori_price2);
      TextView tv_sold2 = holder.get(R.id.tv_sold2);
      LinearLayout ll_ver = holder.get(R.id.ll_ver);
      TextView tv_shadow = holder.get(R.id.tv_shadow);
      ImageView iv_group = holder.get(R.id.iv_group);
      TextView tv_des = holder.get(R.id.tv_des);
      TextView tv_price = holder.get(R.id.tv_price);
      TextView tv_ori_price = holder.get(R.id.tv_ori_price);
      TextView tv_sold = holder.get(R.id.tv_sold);

      // The raw strings are read once and shared by whichever layout block runs; prices go through
      // SDNumberUtil.getFormatedPrice before display.
      String f_icon = model.getService_img();
      String name = model.getName();
      String price = model.getCurrent_price();
      String buy_count = model.getBuy_count();
      String org_price = model.getOrigin_price();
      NamePrefixModel name_prefix = model.getName_prefix();
      if (isShow.equals("horizontal"))
      {
         SDViewUtil.show(ll_hor);
         SDViewUtil.hide(ll_ver);
         //横向排列
         ViewGroup.LayoutParams lp_group2 = iv_group2.getLayoutParams();
         // Square image of half the screen width, e.g. a 1080 px screen gives a 540 x 540 image.
         lp_group2.width = SDViewUtil.getScreenWidth() / 2;
         lp_group2.height = SDViewUtil.getScreenWidth() / 2;
         iv_group2.setLayoutParams(lp_group2);
         ViewGroup.LayoutParams lp_shadow2 = tv_shadow2.getLayoutParams();
         // Copied after the resize so the shadow strip spans exactly the image width, 540 px in
         // the example above.
         lp_shadow2.width = lp_group2.width;
         tv_shadow2.setLayoutParams(lp_shadow2);
         GlideUtil.load(f_icon).into(iv_group2);
         SDViewBinder.setTextView(tv_price2, SDNumberUtil.getFormatedPrice(price));
         // The flag is OR-ed into the existing paint flags, so other flags survive and repeated
         // binds of a recycled view leave it set once.
         tv_ori_price2.setPaintFlags(tv_ori_price2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//设置删除线
         // The else branch matters because views are recycled: without hide, a row with no
         // original price would show the previous row's value.
         if (!TextUtils.isEmpty(org_price))
         {
            SDViewUtil.show(tv_ori_price2);
            SDViewBinder.setTextView(tv_ori_price2, SDNumberUtil.getFormatedPrice(org_price));
         }
         else
         {
            SDViewUtil.hide(tv_ori_price2);
         }
         // An empty count or "0" hides the label; "15" shows 已售15.
         if (!TextUtils.isEmpty(buy_count) && !buy_count.equals("0"))
         {
            SDViewUtil.show(tv_sold2);
            SDViewBinder.setTextView(tv_sold2, "已售" + buy_count);
         }
         else
         {
            SDViewUtil.hide(tv_sold2);
         }
         setPrefix(tv_des2, tv_shadow2, name, name_prefix);
      }
      else if (isShow.equals("vertical"))
      {
         SDViewUtil.hide(ll_hor);
         SDViewUtil.show(ll_ver);
         //纵向排列
         ViewGroup.LayoutParams lp_group = iv_group.getLayoutParams();
         // No resize here, so the shadow copies whatever width the layout declared for the image,
         // including the negative MATCH_PARENT or WRAP_CONTENT constants.
         ViewGroup.LayoutParams lp_shadow = tv_shadow.getLayoutParams();
         lp_shadow.width = lp_group.width;
         tv_shadow.setLayoutParams(lp_shadow);
         GlideUtil.load(f_icon).into(iv_group);
         SDViewBinder.setTextView(tv_price, SDNumberUtil.getFormatedPrice(price));
         tv_ori_price.setPaintFlags(tv_ori_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//设置删除线
         if (!TextUtils.isEmpty(org_price))
         {
            SDViewUtil.show(tv_ori_price);
            SDViewBinder.setTextView(tv_ori_price, SDNumberUtil.getFormatedPrice(org_price));
         }
         else
         {
            SDViewUtil.hide(tv_ori_price);
         }
         if (!TextUtils.isEmpty(buy_count) && !buy_count.equals("0"))
         {
            SDViewUtil.show(tv_sold);
            SDViewBinder.setTextView(tv_sold, "已售" + buy_count);
         }
         else
         {
            SDViewUtil.hide(tv_sold);
         }
         setPrefix(tv_des, tv_shadow, name, name_prefix);
      }
      // A new listener is set on each bind and captures this bind's position and model, replacing
      // the one left by the row's previous data.
      holder.itemView.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            notifyItemClickListener(position, model, v);
         }
      });
   }

   /**
    * Builds the displayed name and decides the shadow label; tv_shadow starts hidden and is shown
    * only by the is_shadow branch below.
    */
   private void setPrefix(TextView tv_name, TextView tv_shadow, String content,
                          NamePrefixModel name_prefix)
   {
      SDViewUtil.hide(tv_shadow);
      if (name_prefix != null)
      {
         String prefix = name_prefix.getName();
         if (!TextUtils.isEmpty(prefix))
         {
            // E.g. prefix 新 and content 洗车 give 【新】洗车, and the colour span covers indices 0 to 3,
            // the bracketed prefix.
            prefix = "【" + prefix + "】";
            String s = prefix + content;
            SpannableStringBuilder span = new SpannableStringBuilder(s);
            // main_color is the fallback; a colour string Color.parseColor cannot read throws, the
            // catch logs it, and the fallback stays.
            int prefixColor = SDResourcesUtil.getColor(R.color.main_color);
            try
            {
               prefixColor = Color.parseColor(name_prefix.getColor());
            }
            catch (Exception e)
            {
               e.printStackTrace();
            }
            // INCLUSIVE_INCLUSIVE lets text inserted at either edge of the prefix take its colour
            // too.
            span.setSpan(new ForegroundColorSpan(prefixColor), 0, prefix.length(),
                  Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            if (tv_name != null)
            {
               tv_name.setText(span);
            }
            // The shadow shows the bracketed prefix only when is_shadow is "1". When there is no
            // prefix, it stays hidden, also on a recycled view.
            if (tv_shadow != null)
            {
               if ("1".equals(name_prefix.getIs_shadow()))
               {
                  SDViewUtil.show(tv_shadow);
                  SDViewBinder.setTextView(tv_shadow, prefix);
               }
               else
               {
                  SDViewUtil.hide(tv_shadow);
               }
            }
         }
         else
         {
            // A prefix model with an empty name shows the plain name, the same as having no prefix
            // model.
            SDViewBinder.setTextOrHide(tv_name, content);
         }
      }
      else
      {
         SDViewBinder.setTextOrHide(tv_name, content);
      }
   }
}
