/*
 * Sends every server call of the app through one private helper. Each public method names a ctl
 * and an act, lists its parameters as name-value pairs and passes the caller's callback on. post
 * builds the form from those pairs, adds the stored login token when there is one and hands the
 * request to xUtils, so every method returns void and results arrive only through the callback.
 * The class keeps no state of its own. Its only shared input is the user model that
 * LocalUserModelDao returns at each call, so a login stored before a call decides whether that
 * call carries a token.
 */
package com.raltedex.o2o.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.raltedex.o2o.config.AppConfig;
import com.raltedex.o2o.dao.LocalUserModelDao;
import com.raltedex.o2o.event.ELocation;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.ActivityCouponActModel;
import com.raltedex.o2o.model.AddCartResultModel;
import com.raltedex.o2o.model.AllGroupPurchase;
import com.raltedex.o2o.model.AllStoreListModel;
import com.raltedex.o2o.model.AppGroupPurListIndexActModel;
import com.raltedex.o2o.model.BaseActModel;
import com.raltedex.o2o.model.BestCombinationModel;
import com.raltedex.o2o.model.BuyOrderActModel;
import com.raltedex.o2o.model.CartRecommendListActModel;
import com.raltedex.o2o.model.CartYouHuiActModel;
import com.raltedex.o2o.model.CashierDiscountModel;
import com.raltedex.o2o.model.CashierOrderModel;
import com.raltedex.o2o.model.CheckInstructionsModel;
import com.raltedex.o2o.model.CheckPwdModel;
import com.raltedex.o2o.model.CommentModel;
import com.raltedex.o2o.model.CommentServiceModel;
import com.raltedex.o2o.model.ConfirOrderFooterModel;
import com.raltedex.o2o.model.ConfirmOrderModel;
import com.raltedex.o2o.model.ConfirmOrderResultModel;
import com.raltedex.o2o.model.CouponDetailsModel;
import com.raltedex.o2o.model.CouponResultsModel;
import com.raltedex.o2o.model.D2DServiceDetailModel;
import com.raltedex.o2o.model.D2DServiceLoadMoreModel;
import com.raltedex.o2o.model.D2DServiceModel;
import com.raltedex.o2o.model.DealListStoreModel;
import com.raltedex.o2o.model.DiscountOrderModel;
import com.raltedex.o2o.model.DiscountResultModel;
import com.raltedex.o2o.model.DiscountUseScoreModel;
import com.raltedex.o2o.model.EventDetailsModel;
import com.raltedex.o2o.model.EventListStoreModel;
import com.raltedex.o2o.model.EventSignupResultModel;
import com.raltedex.o2o.model.FightGroupModel;
import com.raltedex.o2o.model.GraphicDetailModel;
import com.raltedex.o2o.model.Init_indexActModel;
import com.raltedex.o2o.model.LocalUserModel;
import com.raltedex.o2o.model.PayConfirmModel;
import com.raltedex.o2o.model.PayMethodModel;
import com.raltedex.o2o.model.PayResultActModel;
import com.raltedex.o2o.model.PayResultModel;
import com.raltedex.o2o.model.PreSellLoadMoreModel;
import com.raltedex.o2o.model.PreSellModel;
import com.raltedex.o2o.model.ServiceListStoreModel;
import com.raltedex.o2o.model.ServiceOrderListModel;
import com.raltedex.o2o.model.ShareCeremonyModel;
import com.raltedex.o2o.model.ShopCartCommitModel;
import com.raltedex.o2o.model.ShopCartListActModel;
import com.raltedex.o2o.model.SpellDetailOtherModel;
import com.raltedex.o2o.model.StoreDetailActModel;
import com.raltedex.o2o.model.StoreDetailActTabModel;
import com.raltedex.o2o.model.StoreEventRegistrationModel;
import com.raltedex.o2o.model.StoreServiceListModel;
import com.raltedex.o2o.model.TuanListStoreModel;
import com.raltedex.o2o.model.UcAddressActModel;
import com.raltedex.o2o.model.UcMsgActModel;
import com.raltedex.o2o.model.UcOrderWapIndexActModel;
import com.raltedex.o2o.model.UcOrderWapViewActModel;
import com.raltedex.o2o.model.UserCenterActModel;
import com.raltedex.o2o.model.child_deal.CollectModel;
import com.raltedex.o2o.model.child_deal.DealCommentModel;
import com.raltedex.o2o.model.child_deal.DealDetailActModel;
import com.raltedex.o2o.model.child_deal.DealSuggestModel;

import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.List;
import java.util.Map;

/**
 * The app's requests to the shop's server. Each one POSTs form fields to <server>/mapi/index.php: ctl and act,
 * its parameters under their own names (lists, maps and other objects as JSON, null ones left out) and the
 * logged-in user's token. The answer goes to the callback, parsed into the callback's model.
 */
public class CommonInterface
{
    /**
     * params is read as alternating name and value, for example "data_id", "12", "page", 2. Each
     * name is cast to String when added, so a name of any other type throws ClassCastException.
     */
    private static void post(String ctl, String act, AppRequestCallback<?> callback, Object... params)
    {
        // The server address is read afresh on every call rather than kept here.
        RequestParams request = new RequestParams(AppConfig.getServerUrl() + "/mapi/index.php");
        // Every request carries ctl and act, even those with no parameters such as
        // requestCartList.
        request.addBodyParameter("ctl", ctl);
        request.addBodyParameter("act", act);
        // Steps by two. The test i + 1 < length stops before a trailing name that has no value:
        // with 5 items, i = 0 and 2 are handled, and i = 4 fails since 5 < 5 is false, so the last
        // name is dropped rather than read past the array.
        for (int i = 0; i + 1 < params.length; i += 2)
        {
            Object value = params[i + 1];
            // A null value leaves its field out altogether; this is how optional arguments such as
            // a null type or a null pt_group_id reach the server. An empty String is not null and
            // is still sent.
            if (value != null)
            {
                // Strings and boxed numbers, including int pages autoboxed to Integer, go as their
                // text, so page 2 is sent as "2". Anything else, such as a List, Map or ELocation,
                // goes through fastjson: a list [5, 9] becomes "[5,9]" and a map from "3" to "7"
                // becomes {"3":"7"}.
                boolean plain = value instanceof String || value instanceof Number;
                request.addBodyParameter((String) params[i], plain ? String.valueOf(value) : JSON.toJSONString(value));
            }
        }
        // The stored user is queried for each request. Requests made after a login is stored carry
        // its token; no token is added while queryModel gives null or a user whose token is empty.
        LocalUserModel user = LocalUserModelDao.queryModel();
        if (user != null && !TextUtils.isEmpty(user.getToken()))
        {
            request.addBodyParameter("token", user.getToken());
        }
        // xUtils sends the request asynchronously and reports to the callback, so this method
        // returns before any answer exists.
        x.http().post(request, callback);
    }

    // ---------------------------------------------------------------- stores

    public static void requestStoreDetail(String data_id, AppRequestCallback<StoreDetailActModel> listener)
    {
        // A null data_id leaves the field out, so the server then receives only ctl, act and any
        // token.
        post("store", "detail", listener, "data_id", data_id);
    }

    public static void requestStoreDetailTab(String data_id, AppRequestCallback<StoreDetailActTabModel> listener)
    {
        post("store", "detail_tab", listener, "data_id", data_id);
    }

    public static void requestStoreTabGoods(String data_id, int page, AppRequestCallback<DealListStoreModel> listener)
    {
        // page is an int and is always sent, even as 0 or a negative number; only null objects are
        // ever left out.
        post("store", "goods_list", listener, "data_id", data_id, "page", page);
    }

    public static void requestStoreTabGroup(String data_id, int page, AppRequestCallback<TuanListStoreModel> listener)
    {
        post("store", "tuan_list", listener, "data_id", data_id, "page", page);
    }

    public static void requestStoreTabService(String data_id, int page, AppRequestCallback<ServiceListStoreModel> listener)
    {
        post("store", "service_list", listener, "data_id", data_id, "page", page);
    }

    public static void requestStoreTabEvent(String data_id, int page, AppRequestCallback<EventListStoreModel> listener)
    {
        post("store", "event_list", listener, "data_id", data_id, "page", page);
    }

    public static void requestStoreServiceList(int page, String location_id, AppRequestCallback<StoreServiceListModel> listener)
    {
        // The argument order differs from the tab lists: page comes first here, so a call copied
        // from requestStoreTabService would pass its arguments in the wrong places.
        post("store", "services", listener, "page", page, "location_id", location_id);
    }

    /**
     * The stores of an item: an event (type "event"), or a deal, coupon or service (type null).
     */
    public static void requestAllStoreLocation(String data_id, String type, AppRequestCallback<AllStoreListModel> listener)
    {
        // With type null the pair is dropped, so a request for a deal, coupon or service carries
        // only data_id.
        post("store", "item_locations", listener, "data_id", data_id, "type", type);
    }

    public static void requestAllGroupPurchaseData(String data_id, AppRequestCallback<AllGroupPurchase> listener)
    {
        post("store", "tuan_all", listener, "data_id", data_id);
    }

    public static void requestStoreDetailAllComms(String data_id, int page, AppRequestCallback<CommentModel> listener)
    {
        post("store", "comments", listener, "data_id", data_id, "page", page);
    }

    // ---------------------------------------------------------------- store pay

    public static void reuqestCheckInstructions(String location_id, AppRequestCallback<CheckInstructionsModel> listener)
    {
        // Among the store_pay calls, explain, index and done are keyed by location_id, while
        // cashier and pay take an order_id and score takes neither.
        post("store_pay", "explain", listener, "location_id", location_id);
    }

    public static void requestDiscountOrder(String location_id, AppRequestCallback<DiscountOrderModel> listener)
    {
        post("store_pay", "index", listener, "location_id", location_id);
    }

    public static void requestDiscountIntegral(String pay_money, String final_pay, String all_score,
            AppRequestCallback<DiscountUseScoreModel> listener)
    {
        // The amounts are Strings, so they are sent exactly as the caller formatted them; nothing
        // here rounds or validates them.
        post("store_pay", "score", listener, "pay_money", pay_money, "final_pay", final_pay, "all_score", all_score);
    }

    public static void requestDiscountResult(String location_id, String total_money, String no_discount_money, String all_score,
            AppRequestCallback<DiscountResultModel> listener)
    {
        post("store_pay", "done", listener, "location_id", location_id, "total_money", total_money,
                "no_discount_money", no_discount_money, "all_score", all_score);
    }

    public static void requestDiscountOrderPrice(String order_id, AppRequestCallback<CashierDiscountModel> listener)
    {
        post("store_pay", "cashier", listener, "order_id", order_id);
    }

    public static void requestDiscountOrderPay(String order_id, String payment_id, String all_account_money,
            AppRequestCallback<PayConfirmModel> listener)
    {
        post("store_pay", "pay", listener, "order_id", order_id, "payment_id", payment_id, "all_account_money", all_account_money);
    }

    // ---------------------------------------------------------------- coupons

    public static void requestCouponDetails(String data_id, AppRequestCallback<CouponDetailsModel> listener)
    {
        post("youhui", "detail", listener, "data_id", data_id);
    }

    public static void requestReceiveCoupon(String data_id, AppRequestCallback<CouponResultsModel> listener)
    {
        post("youhui", "receive", listener, "data_id", data_id);
    }

    /**
     * @param act "add_collect" or "del_collect"
     */
    public static void requestCouponCollect(String data_id, String act, AppRequestCallback<BaseActModel> listener)
    {
        // act is sent as the action itself, unchecked, so any string the caller gives becomes the
        // act under ctl youhui.
        post("youhui", act, listener, "data_id", data_id);
    }

    public static void requestCouponDealComments(String data_id, int page, AppRequestCallback<CommentModel> listener)
    {
        post("youhui", "comments", listener, "data_id", data_id, "page", page);
    }

    public static void requestYouhuiGraphicDetail(String data_id, AppRequestCallback<GraphicDetailModel> listener)
    {
        post("youhui", "description", listener, "data_id", data_id);
    }

    public static void requestCouponDownload(String youhui_id, AppRequestCallback<BaseActModel> listener)
    {
        // Unlike the other coupon calls, which send data_id, this one names its id field
        // youhui_id.
        post("youhui", "download", listener, "youhui_id", youhui_id);
    }

    // ---------------------------------------------------------------- events

    public static void requestEventDetails(String data_id, AppRequestCallback<EventDetailsModel> listener)
    {
        post("event", "detail", listener, "data_id", data_id);
    }

    /**
     * @param act "add_collect" or "del_collect"
     */
    public static void requestEventCollect(String data_id, String act, AppRequestCallback<BaseActModel> listener)
    {
        // Same shape as requestCouponCollect, with the caller's act sent under ctl event.
        post("event", act, listener, "data_id", data_id);
    }

    public static void requestEventDetailComments(String data_id, int page, AppRequestCallback<CommentModel> listener)
    {
        post("event", "comments", listener, "data_id", data_id, "page", page);
    }

    public static void requestEventGraphicDetail(String data_id, AppRequestCallback<GraphicDetailModel> listener)
    {
        post("event", "description", listener, "data_id", data_id);
    }

    public static void requestEventInfo(String event_id, AppRequestCallback<StoreEventRegistrationModel> listener)
    {
        // Keyed by event_id rather than data_id, as requestEventSignupResult is too.
        post("event", "signup_form", listener, "event_id", event_id);
    }

    /**
     * @param field_ids    the form's field ids joined with ","; null without a form
     * @param field_values field id → value; null without a form
     */
    public static void requestEventSignupResult(String event_id, String field_ids, Map<String, String> field_values,
            AppRequestCallback<EventSignupResultModel> listener)
    {
        // field_values is a Map and goes as one JSON object such as {"4":"abc"}, while field_ids
        // stays plain text. With both null, both fields are dropped and only event_id remains.
        post("event", "signup", listener, "event_id", event_id, "field_ids", field_ids, "field_values", field_values);
    }

    // ---------------------------------------------------------------- deals

    public static void requestGoodsDetail(String data_id, AppRequestCallback<DealDetailActModel> listener)
    {
        // Among the deal calls only this one sends data_id; the collect, recommend, comments and
        // relate calls name their id deal_id.
        post("deal", "detail", listener, "data_id", data_id);
    }

    /**
     * @param act "add_collect" or "del_collect"
     */
    public static void requestCollect(String deal_id, String act, AppRequestCallback<CollectModel> listener)
    {
        post("deal", act, listener, "deal_id", deal_id);
    }

    public static void requestSuggest(String deal_id, AppRequestCallback<DealSuggestModel> listener)
    {
        post("deal", "recommend", listener, "deal_id", deal_id);
    }

    public static void requestDealComments(String deal_id, AppRequestCallback<DealCommentModel> listener)
    {
        // Unlike the store, coupon and event comment lists, this request has no page field.
        post("deal", "comments", listener, "deal_id", deal_id);
    }

    /**
     * @param deal_attr   spec group id → chosen option id; null or empty without specs
     * @param pt_group_id null for a plain purchase, "0" to open a fight group, a group id to join it
     */
    public static void requestAddSingleGoodsToCart(int deal_id, Map<String, String> deal_attr, int num, String pt_group_id,
            AppRequestCallback<AddCartResultModel> listener)
    {
        // deal_id and num are ints and always sent. deal_attr goes as JSON, so null drops it but
        // an empty map still sends {}. A null pt_group_id is dropped, while "0" is sent as text.
        post("cart", "addcart", listener, "deal_id", deal_id, "deal_attr", deal_attr, "num", num, "pt_group_id", pt_group_id);
    }

    public static void requestBestCombination(String deal_id, AppRequestCallback<BestCombinationModel> listener)
    {
        post("deal", "relate", listener, "deal_id", deal_id);
    }

    /**
     * @param deal_attr deal id → (spec group id → option id), for the deals with specs
     */
    public static void requestBestCombinationCommit(List<String> deal_ids, Map<String, Map<String, String>> deal_attr,
            AppRequestCallback<BaseActModel> listener)
    {
        // Both arguments go as JSON. deal_ids becomes an array of strings such as ["3","8"], since
        // the ids are Strings, and deal_attr becomes nested objects such as {"3":{"1":"5"}}.
        post("cart", "add_batch", listener, "deal_ids", deal_ids, "deal_attr", deal_attr);
    }

    public static void requestFightGroup(int page, AppRequestCallback<FightGroupModel> listener)
    {
        post("pt", "index", listener, "page", page);
    }

    public static void requestFightGroupDetail(String pt_group_id, String deal_id, AppRequestCallback<SpellDetailOtherModel> listener)
    {
        // Either id is dropped from the form when it is null; the other is still sent.
        post("pt", "group_detail", listener, "pt_group_id", pt_group_id, "deal_id", deal_id);
    }

    public static void requestPreSellIndex(AppRequestCallback<PreSellModel> listener)
    {
        // No parameters, so the form holds only ctl, act and, when one is stored, the token.
        post("presell", "index", listener);
    }

    public static void requestPreSellIndexLoadMore(int page, AppRequestCallback<PreSellLoadMoreModel> listener)
    {
        post("presell", "load_more", listener, "page", page);
    }

    /**
     * Deals whose name, brief or category holds the keyword; paged.
     */
    public static void requestSearchDeals(String keyword, int page, AppRequestCallback<DealListStoreModel> listener)
    {
        // The keyword is sent as the caller gives it, with no trimming or escaping here beyond the
        // form encoding.
        post("deal", "search", listener, "keyword", keyword, "page", page);
    }

    // ---------------------------------------------------------------- cart

    public static void requestCartList(AppRequestCallback<ShopCartListActModel> listener)
    {
        post("cart", "index", listener);
    }

    public static void requestCartYouHuiList(String supplier_id, AppRequestCallback<CartYouHuiActModel> listener)
    {
        post("cart", "youhui_list", listener, "supplier_id", supplier_id);
    }

    public static void requestCartGetYouHui(String youhui_id, AppRequestCallback<BaseActModel> listener)
    {
        post("cart", "get_youhui", listener, "youhui_id", youhui_id);
    }

    public static void requestCartGoodsRecommendList(AppRequestCallback<CartRecommendListActModel> listener)
    {
        post("cart", "recommend", listener);
    }

    /**
     * Takes the quantities and specs of the lines and checks the selected ones for checkout. Status -2: the user
     * has no mobile number yet.
     */
    public static void requestCommitCartGoods(AppRequestCallback<BaseActModel> listener, List<ShopCartCommitModel> selected,
            List<ShopCartCommitModel> unselected)
    {
        // The listener comes first here, unlike in the other methods. Both lists go as JSON arrays
        // of the commit models as fastjson serialises them: an empty list as [] and a null one not
        // at all.
        post("cart", "check_cart", listener, "selected", selected, "unselected", unselected);
    }

    public static void requestDeleteShopCartItem(List<Integer> cart_ids, AppRequestCallback<BaseActModel> listener)
    {
        // An empty list still sends cart_ids as [], since only null values are left out.
        post("cart", "del", listener, "cart_ids", cart_ids);
    }

    // ---------------------------------------------------------------- checkout and payment

    /**
     * @param id         the deal of a buy-now; empty for the checked cart lines
     * @param lid        the pickup store, or empty
     * @param address_id the consignee address, or empty for the default one
     */
    public static void requestConfirmOrder(String id, String lid, String address_id, AppRequestCallback<ConfirmOrderModel> listener)
    {
        // All three arguments are Strings, so an empty id, lid or address_id is still sent as an
        // empty field; only null ones are omitted.
        post("cart", "check", listener, "id", id, "lid", lid, "address_id", address_id);
    }

    /**
     * @param sn        the chosen voucher, "0" for none
     * @param all_score "1" to pay with points
     */
    public static void requestConfirmOrderFooterInfo(String id, String lid, String address_id, String sn, String all_score,
            AppRequestCallback<ConfirOrderFooterModel> listener)
    {
        // Takes the same id, lid and address_id as requestConfirmOrder plus the voucher and points
        // choice, so the totals describe the order being confirmed only when the caller passes the
        // same three values.
        post("cart", "count_buy_total", listener, "id", id, "lid", lid, "address_id", address_id, "sn", sn, "all_score", all_score);
    }

    /**
     * @param content the remarks as JSON, supplier id → text
     */
    public static void requestConfirmOrderPay(String id, String lid, String address_id, String sn, String content, String all_score,
            AppRequestCallback<ConfirmOrderResultModel> listener)
    {
        // content is already JSON text built by the caller, so it is sent as that String and not
        // encoded again; a Map passed here would go through fastjson instead.
        post("cart", "done", listener, "id", id, "lid", lid, "address_id", address_id, "sn", sn, "content", content,
                "all_score", all_score);
    }

    public static void requestOrderPrice(String order_id, String payment, String all_account_money, int is_ajax,
            AppRequestCallback<CashierOrderModel> listener)
    {
        // is_ajax is an int, so it is always present in the form, unlike the String arguments,
        // which drop out when null.
        post("cart", "order_price", listener, "order_id", order_id, "payment", payment, "all_account_money", all_account_money,
                "is_ajax", is_ajax);
    }

    public static void requestOrderPayment(String order_id, String payment, String all_account_money, String rel,
            AppRequestCallback<PayConfirmModel> listener)
    {
        // This call names its field payment, while requestQrcodePay and the store_pay pay call use
        // payment_id.
        post("payment", "done", listener, "order_id", order_id, "payment", payment, "all_account_money", all_account_money, "rel", rel);
    }

    public static void requsetPayResultInfo(String order_id, AppRequestCallback<PayResultActModel> listener)
    {
        post("payment", "result", listener, "order_id", order_id);
    }

    public static void requestPayInfo(String order_id, AppRequestCallback<PayMethodModel> listener)
    {
        post("payment", "pay_info", listener, "order_id", order_id);
    }

    public static void requestCheckPwdValid(String password, AppRequestCallback<CheckPwdModel> listener)
    {
        // Keeps no record of the result; the order of calls with requestQrcodePay is left to the
        // caller.
        post("payment", "check_pwd", listener, "password", password);
    }

    /**
     * Pays the order with the payment; by balance only after requestCheckPwdValid.
     */
    public static void requestQrcodePay(String order_id, String payment_id, AppRequestCallback<PayResultModel> listener)
    {
        post("payment", "qrcode_pay", listener, "order_id", order_id, "payment_id", payment_id);
    }

    public static void requestPaymentQrcode(AppRequestCallback<PayResultModel> listener)
    {
        // Takes no order and no fields of its own, so the form holds only ctl, act and the token;
        // without a stored login it names no user at all.
        post("payment", "my_qrcode", listener);
    }

    // ---------------------------------------------------------------- door-to-door services

    /**
     * @param location the last location fix, or null
     */
    public static void requestD2DServiceIndex(ELocation location, AppRequestCallback<D2DServiceModel> listener)
    {
        // location is an ELocation object, so fastjson writes its properties as one JSON text; a
        // null location drops the field.
        post("vs", "index", listener, "location", location);
    }

    public static void requestD2DServiceLoadMore(int page, AppRequestCallback<D2DServiceLoadMoreModel> listener)
    {
        post("vs", "load_more", listener, "page", page);
    }

    public static void requestD2DServiceDetail(String service_id, String location_id, AppRequestCallback<D2DServiceDetailModel> listener)
    {
        // service_id and location_id travel together in every vs call after index and load_more,
        // and each is dropped when null.
        post("vs", "detail", listener, "service_id", service_id, "location_id", location_id);
    }

    public static void requestD2DServiceComments(String service_id, String location_id, int page,
            AppRequestCallback<CommentServiceModel> listener)
    {
        post("vs", "comments", listener, "service_id", service_id, "location_id", location_id, "page", page);
    }

    /**
     * @param act "add_collect" or "del_collect"
     */
    public static void requestD2DServiceCollect(String service_id, String location_id, String act, AppRequestCallback<CollectModel> listener)
    {
        // As in the coupon and event collect calls, act comes from the caller, here under ctl vs
        // with both ids.
        post("vs", act, listener, "service_id", service_id, "location_id", location_id);
    }

    /**
     * Holds the time slot for the user when it is free.
     */
    public static void requestD2DServiceStock(String rs_date, String time_id, String location_id, String service_id,
            AppRequestCallback<BaseActModel> listener)
    {
        // All four arguments are Strings sent as given; rs_date keeps whatever format the caller
        // built.
        post("vs", "check_stock", listener, "rs_date", rs_date, "time_id", time_id, "location_id", location_id, "service_id", service_id);
    }

    // ---------------------------------------------------------------- user

    /**
     * Answers the user with the token the later requests carry; a wrong password answers status 0.
     */
    public static void requestLogin(String user_name, String user_pwd, AppRequestCallback<LocalUserModel> listener)
    {
        // At login no user may be stored yet, so this request can go without a token. The token in
        // its answer is picked up by later calls once it is stored where LocalUserModelDao reads.
        post("user", "dologin", listener, "user_name", user_name, "user_pwd", user_pwd);
    }

    /**
     * The app's settings (is_fx); the caller keeps them with InitActModelDao.save.
     */
    public static void requestInit(AppRequestCallback<Init_indexActModel> listener)
    {
        post("init", "index", listener);
    }

    public static void requestUserCenterWapIndex(AppRequestCallback<UserCenterActModel> listener)
    {
        post("user_center", "wap_index", listener);
    }

    /**
     * @param pay_status 0 all, 1 unpaid, 2 paid
     */
    public static void requestUcServiceOrderWapIndex(int page, int pay_status, AppRequestCallback<ServiceOrderListModel> listener)
    {
        // Both ints are always sent, so pay_status 0 goes explicitly rather than being left out.
        post("uc_service_order", "wap_index", listener, "page", page, "pay_status", pay_status);
    }

    /**
     * The user's orders: type 0 goods, 1 group buy; pay_status 0 all, 1 unpaid, 2 paid.
     */
    public static void requestUcOrderWapIndex(int page, int pay_status, int type, AppRequestCallback<UcOrderWapIndexActModel> listener)
    {
        // All three parameters are ints, so a call with page, pay_status and type in the wrong
        // order still compiles and sends the wrong fields.
        post("uc_order", "wap_index", listener, "page", page, "pay_status", pay_status, "type", type);
    }

    public static void requestUcOrderWapView(String id, AppRequestCallback<UcOrderWapViewActModel> listener)
    {
        post("uc_order", "wap_view", listener, "id", id);
    }

    /**
     * The user's orders with a refund.
     */
    public static void requestUcRefundList(int page, AppRequestCallback<UcOrderWapIndexActModel> listener)
    {
        // Uses the same callback model as requestUcOrderWapIndex.
        post("uc_refund", "index", listener, "page", page);
    }

    /**
     * The user's store-pay (type 0) or cashier (type 1) orders.
     */
    public static void requestUcBuyOrderList(int page, int type, AppRequestCallback<BuyOrderActModel> listener)
    {
        // type is sent as given; values other than 0 and 1 are not checked here.
        post("uc_store_pay_order", "index", listener, "page", page, "type", type);
    }

    /**
     * The user's group-buy (consume) coupons.
     */
    public static void requestUcCouponList(int page, AppRequestCallback<ActivityCouponActModel> listener)
    {
        post("uc_coupon", "index", listener, "page", page);
    }

    /**
     * The user's messages; those answered count as read from then on.
     */
    public static void requestUcMsgList(int page, AppRequestCallback<UcMsgActModel> listener)
    {
        // Because answered messages count as read, requesting a page again happens after that
        // change, not before it.
        post("uc_msg", "index", listener, "page", page);
    }

    public static void requestUcAddressList(AppRequestCallback<UcAddressActModel> listener)
    {
        post("uc_address", "index", listener);
    }

    /**
     * The supplier's stores where an order can be picked up.
     */
    public static void requestPickLocations(String supplier_id, AppRequestCallback<AppGroupPurListIndexActModel> listener)
    {
        // Sent under ctl cart, though its answer is parsed into the pickup-store model.
        post("cart", "pick_locations", listener, "supplier_id", supplier_id);
    }

    /**
     * Answers the user with the new mobile (and the same token).
     */
    public static void requestBindMobile(String mobile, AppRequestCallback<LocalUserModel> listener)
    {
        // The mobile is sent as the caller's text; this request carries whichever token was stored
        // before the bind.
        post("uc_account", "bind_mobile", listener, "mobile", mobile);
    }

    /**
     * Sets the 6-digit pay password after checking the login password.
     */
    public static void requestModifyPayPwd(String user_pwd, String pay_pwd, AppRequestCallback<BaseActModel> listener)
    {
        // Neither password is checked here for length or content; both go as given.
        post("uc_account", "pay_pwd", listener, "user_pwd", user_pwd, "pay_pwd", pay_pwd);
    }

    public static void reuqestShareCeremony(AppRequestCallback<ShareCeremonyModel> listener)
    {
        // Takes no fields of its own, like requestPaymentQrcode, so the form holds only ctl, act
        // and any token.
        post("share", "index", listener);
    }
}
