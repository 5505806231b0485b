/*
 * Shows shopping-cart stores as list rows, each with a store checkbox, an edit toggle, an optional
 * coupon entry and a nested ShopCartGoodsAdapter holding the store's goods. Per-store check and
 * edit state lives on each CartListBean's StoreStateModel, created on the store's first bind,
 * while goods adapters are cached by store position in goodsAdapters. Row clicks update that state
 * and pass a style to the store's goods adapter; setStyle does the same for a list of store
 * positions and re-binds them. removeGoods marks goods deleted, hides their views, hides a store
 * once none are left, and after one second restyles the goods adapter with REMOVE_GOODS, so a
 * store must have been bound before removeGoods reaches it.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.common.SDHandlerManager;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.ShopCartActivity;
import com.raltedex.o2o.adapter.ShopCartGoodsAdapter.ItemStyle;
import com.raltedex.o2o.model.ShopCartListActModel;
import com.raltedex.o2o.model.ShopCartListActModel.CartListBean.ListBean.GoodsStateModel;
import com.raltedex.o2o.model.ShopCartListActModel.CartListBean.StoreStateModel;

import java.util.List;

public class ShopCartAdapter extends SDSimpleAdapter<ShopCartListActModel.CartListBean>
{

   /**
    * Read only in bindData, so a change through setAllEdited shows on each row at its next bind.
    */
   private boolean isAllEdited = false;
   /**
    * Keyed by store position. An adapter is created on the first bind of a position and reused
    * after that, also on a row view that showed another store; setStyle and removeGoods look
    * adapters up by the same index.
    */
   private SparseArray<ShopCartGoodsAdapter> goodsAdapters = new SparseArray<>();
   public ShopCartAdapter(List<ShopCartListActModel.CartListBean> listModel, Activity activity)
   {
      super(listModel, activity);
   }

   @Override
   public int getLayoutId(int position, View convertView, ViewGroup parent)
   {
      return R.layout.item_cart_store;
   }

   @Override
   public void bindData(final int position, View convertView, ViewGroup parent,
                        ShopCartListActModel.CartListBean model)
   {
      CheckBox cb_store = get(R.id.cb_store, convertView);
      TextView tv_edit = get(R.id.tv_edit, convertView);
      TextView tv_supplier_name = get(R.id.tv_supplier_name, convertView);
      SDGridLinearLayout gv_goods = get(R.id.gv_goods, convertView);
      TextView tv_get_youhui = get(R.id.tv_get_youhui, convertView);
      String youhuiCount = model.getYouhui_count();
      // youhui_count may hold "true" or "false" as well as a number; those and empty skip the
      // entry, "3" shows it, "0" hides it, and any other non-numeric text makes parseInt throw
      // NumberFormatException.
      if (!TextUtils.isEmpty(youhuiCount) && !youhuiCount.equals("false") && !youhuiCount.equals("true") && Integer.parseInt(youhuiCount) > 0)
      {
         SDViewUtil.show(tv_get_youhui);
         tv_get_youhui.setOnClickListener(new View.OnClickListener()
         {
            @Override
            public void onClick(View v)
            {
               if (itemClickListener != null)
               {
                  // Reports the coupon click through the item listener with this store's position
                  // and model and a null view.
                  itemClickListener.onClick(position, model, null);
               }
            }
         });
      }else
      {
         SDViewUtil.hide(tv_get_youhui);
      }
      SDViewBinder.setTextView(tv_supplier_name, model.getSupplier_name());

      StoreStateModel storeStateModel = model.getStoreStateModel();
      // Only a store whose goods are all deleted stays hidden, also on a row view hidden for another.
      convertView.setVisibility(storeStateModel != null && storeStateModel.isAllChildGoodsDeleted() ? View.GONE : View.VISIBLE);
      // Used only when the store has no state yet; getList must be non-null here, since its size
      // sets the goods count.
      StoreStateModel initStoreStateModel = new StoreStateModel();
      initStoreStateModel.setGoodsCount(model.getList().size());

      // A recycled row collapsed to width 0 by an earlier all-edited bind falls back to 42 dp, so
      // the button gets its width back once all-edited mode ends.
      int width = tv_edit.getLayoutParams().width;
      if (width == 0)
      {
         width = SDViewUtil.dp2px(42);
      }

      if (isAllEdited)
      {
         // The layout params object is changed in place; INVISIBLE alone would still reserve the
         // button's space, hence the zero width.
         tv_edit.getLayoutParams().width = 0;
         tv_edit.setVisibility(View.INVISIBLE);
      }else
      {
         tv_edit.getLayoutParams().width = width;
         tv_edit.setVisibility(View.VISIBLE);
      }

      // An existing state drives the button text, 完成 while editing and 编辑 otherwise, and the
      // checkbox.
      if (storeStateModel != null)
      {
         boolean isChecked = storeStateModel.isCheck();
         if (storeStateModel.isEdit())
         {
            SDViewBinder.setTextView(tv_edit, "完成");
         } else
         {
            SDViewBinder.setTextView(tv_edit, "编辑");
         }
         cb_store.setChecked(isChecked);
      } else
      {
         model.setStoreStateModel(initStoreStateModel);
      }
      // The goods adapter is built with the store position and the store's goods list.
      if (goodsAdapters.get(position) == null)
      {
         List<ShopCartListActModel.CartListBean.ListBean> itemList = model.getList();
         ShopCartGoodsAdapter itemAdapter = new ShopCartGoodsAdapter(position,itemList, getActivity());
         goodsAdapters.put(position, itemAdapter);
      }
      // A row view that showed another store, or none yet, gets this store's goods adapter.
      if (gv_goods.getTag() != goodsAdapters.get(position))
      {
         gv_goods.setTag(goodsAdapters.get(position));
         gv_goods.setColNumber(1);
         gv_goods.setAdapter(goodsAdapters.get(position));
      }
      // Adapter and state are looked up by position when clicked, not at bind, so they reflect
      // changes made by setStyle or removeGoods in between.
      View.OnClickListener listener = new View.OnClickListener()
      {

         @Override
         public void onClick(View v)
         {
            ShopCartGoodsAdapter goodsAdapter = goodsAdapters.get(position);
            StoreStateModel stateModel = listModel.get(position).getStoreStateModel();

            if (goodsAdapter != null && !stateModel.isAllChildGoodsDeleted())
            {
               switch (v.getId())
               {
               case R.id.cb_store:
                  // The checkbox has already toggled when onClick runs, so isChecked is the new
                  // value; that value becomes the store state, and the goods adapter gets the
                  // matching style with true.
                  if (cb_store.isChecked())
                  {
                     stateModel.setCheck(true);
                     goodsAdapter.setStyle(ItemStyle.CHECKED, true);
                  }
                  else
                  {
                     stateModel.setCheck(false);
                     goodsAdapter.setStyle(ItemStyle.UN_CHECKED, true);
                  }
                  break;
               case R.id.tv_edit:
                  // The store check is re-synced from the checkbox first; the edit mode then
                  // toggles by reading the button's current text, so any other text leaves it
                  // unchanged.
                  stateModel.setCheck(cb_store.isChecked());
                  if (String.valueOf(tv_edit.getText()).equals("编辑"))
                  {
                     stateModel.setEdit(true);
                     SDViewBinder.setTextView(tv_edit, "完成");
                     goodsAdapter.setStyle(ItemStyle.EDITED,null);
                  }
                  else if (String.valueOf(tv_edit.getText()).equals("完成"))
                  {
                     stateModel.setEdit(false);
                     SDViewBinder.setTextView(tv_edit, "编辑");
                     goodsAdapter.setStyle(ItemStyle.UN_EDITED,null);
                  }
                  break;
               default:
                  break;
               }
            }
         }
      };
      cb_store.setOnClickListener(listener);
      tv_edit.setOnClickListener(listener);

   }

   public void setAllEdited(boolean isAllEdited)
   {
      this.isAllEdited = isAllEdited;
   }

   /**
    * Applies a style to the stores listed in storeIndexs and skips stores whose goods are all
    * deleted or that were never bound. For CHECKED and REMOVE_GOODS, the store is checked only
    * when isAllGoodsChecked is TRUE; null leaves it unchanged. updateItem re-binds each affected
    * row.
    */
   public void setStyle(ItemStyle itemStyle, boolean isUpdateGoods, Boolean isAllGoodsChecked, Boolean isFromCheck, List<Integer> storeIndexs)
   {
      // Each entry is a store position used to index both listModel and goodsAdapters.
      for (int i = 0; i < storeIndexs.size(); i++)
      {
         ShopCartGoodsAdapter goodsAdapter = goodsAdapters.get(storeIndexs.get(i));
         StoreStateModel storeStateModel = listModel.get(storeIndexs.get(i)).getStoreStateModel();

         // A store never bound yet has neither state nor goods adapter and is skipped.
         if (storeStateModel != null && !storeStateModel.isAllChildGoodsDeleted())
         {
            switch (itemStyle)
            {
            case CHECKED:
            case REMOVE_GOODS:
               if (isAllGoodsChecked != null && isAllGoodsChecked.booleanValue())
               {
                  storeStateModel.setCheck(true);
               }
               break;
            case UN_CHECKED:
               storeStateModel.setCheck(false);
               break;
            case EDITED:
               storeStateModel.setEdit(true);
               break;
            case UN_EDITED:
               storeStateModel.setEdit(false);
               break;
            default:
               break;
            }
            // With isUpdateGoods false only the store state changes and the row is re-bound; goods
            // styles stay as they are, and isFromCheck is passed through to the goods adapter
            // otherwise.
            if (isUpdateGoods)
            {
               goodsAdapter.setStyle(itemStyle, isFromCheck);
            }
            // Re-binding the row makes its checkbox and edit text show the state just set.
            updateItem(storeIndexs.get(i));
         }
      }
   }

   /**
    * Each string is split by ShopCartActivity.getIntStoreIndex_GoodsIndex into a store index in
    * ids[0] and a goods index in ids[1].
    */
   public void removeGoods(List<String> deleteStoreIndex_GoodsIndexs)
   {
      for (String s : deleteStoreIndex_GoodsIndexs)
      {
         int[] ids = ShopCartActivity.getIntStoreIndex_GoodsIndex(s);
         final ShopCartGoodsAdapter goodsAdapter = goodsAdapters.get(ids[0]);
         ShopCartListActModel.CartListBean cartListBean = listModel.get(ids[0]);

         if (cartListBean != null)
         {
            List<ShopCartListActModel.CartListBean.ListBean> listBeen = cartListBean.getList();
            if (listBeen != null)
            {
               // A goods index outside the store's list skips the marking and hiding, but the
               // delayed restyle below is still posted.
               if (listBeen.size() > ids[1])
               {
                  GoodsStateModel goodsStateModel = goodsAdapter.getListModel().get(ids[1]).getGoodsStateModel();

                  if (goodsStateModel != null)
                  {
                     goodsStateModel.setDeleted(true);
                  }
                  // Hides the goods row view kept by the goods adapter for that goods index.
                  goodsAdapter.getMapPositionConvertView().get(ids[1]).setVisibility(View.GONE);
                  // Counts goods with a state that is not deleted; goods without a GoodsStateModel
                  // are not counted. E.g. three goods, two deleted and one without state, give 0,
                  // so the store counts as fully deleted.
                  int undeletedCount = 0;
                  for (ShopCartListActModel.CartListBean.ListBean listBean : listBeen)
                  {
                     GoodsStateModel stateModel = listBean.getGoodsStateModel();
                     if (stateModel != null)
                     {
                        if (stateModel.isDeleted())
                        {
                           undeletedCount = undeletedCount + 0;
                        }else
                        {
                           undeletedCount++;
                        }
                     }
                  }

                  boolean isAllChildGoodsDeleted;

                  if (undeletedCount == 0)
                  {
                     isAllChildGoodsDeleted = true;
                  }else
                  {
                     isAllChildGoodsDeleted = false;
                  }
                  if (isAllChildGoodsDeleted)
                  {
                     // This flag makes bindData keep the row hidden and makes click handling and
                     // setStyle skip the store.
                     cartListBean.getStoreStateModel().setAllChildGoodsDeleted(true);
                     getMapPositionConvertView().get(ids[0]).setVisibility(View.GONE);
                  }
               }
            }
         }
         // One delayed REMOVE_GOODS restyle is posted per string, each 1000 ms later on the main
         // handler, so a store with several removed goods is restyled several times.
         SDHandlerManager.getMainHandler().postDelayed(new Runnable()
         {
            @Override
            public void run()
            {
               goodsAdapter.setStyle(ItemStyle.REMOVE_GOODS, null);
            }
         }, 1000);
      }
   }

}
