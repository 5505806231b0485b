/*
 * The replacement of the shop's backend server: stores (supplier locations), store pay, coupons (youhui) and
 * events with their sign-ups.
 */
package com.raltedex.o2o.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.raltedex.o2o.server.ShopServer.Fail;
import com.raltedex.o2o.server.ShopServer.Req;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static com.raltedex.o2o.server.Db.*;

final class StoreApi
{
    private StoreApi()
    {
    }

    static void register(Map<String, Function<Req, JSONObject>> api)
    {
        api.put("store/detail", StoreApi::detail);
        api.put("store/detail_tab", StoreApi::detailTab);
        api.put("store/goods_list", r -> dealList(r, 1, "deal_list", "deal_count"));
        api.put("store/tuan_list", r -> dealList(r, 0, "tuan_list", "tuan_count"));
        api.put("store/service_list", StoreApi::serviceList);
        api.put("store/services", StoreApi::serviceList);
        api.put("store/event_list", StoreApi::eventList);
        api.put("store/item_locations", StoreApi::itemLocations);
        api.put("store/tuan_all", StoreApi::tuanAll);
        api.put("store/comments", r -> commentPage(r, "store", r.i("data_id"), store(r.s("data_id")).getString("name")));
        api.put("store_pay/explain", r -> obj("explain", obj("store_pay_explain", store(r.s("location_id")).getString("explain"))));
        api.put("store_pay/index", StoreApi::storePayIndex);
        api.put("store_pay/score", StoreApi::storePayScore);
        api.put("store_pay/done", StoreApi::storePayDone);
        api.put("youhui/detail", StoreApi::youhuiDetail);
        api.put("youhui/receive", r -> receive(r, r.s("data_id")));
        api.put("youhui/download", r -> receive(r, r.s("youhui_id")));
        api.put("youhui/add_collect", r -> collect(r, "youhui", r.s("data_id"), true));
        api.put("youhui/del_collect", r -> collect(r, "youhui", r.s("data_id"), false));
        api.put("youhui/comments", r -> commentPage(r, "youhui", r.i("data_id"), youhui(r.s("data_id")).getString("name")));
        api.put("youhui/description", r -> obj("youhui_info", obj("description", youhui(r.s("data_id")).getString("description"))));
        api.put("event/detail", StoreApi::eventDetail);
        api.put("event/add_collect", r -> collect(r, "event", r.s("data_id"), true));
        api.put("event/del_collect", r -> collect(r, "event", r.s("data_id"), false));
        api.put("event/comments", r -> commentPage(r, "event", r.i("data_id"), event(r.s("data_id")).getString("name")));
        api.put("event/description", r -> obj("event_info", obj("content", event(r.s("data_id")).getString("content"))));
        api.put("event/signup_form", StoreApi::signupForm);
        api.put("event/signup", StoreApi::signup);
    }

    static JSONObject store(String id)
    {
        JSONObject s = byId("stores", id);
        if (s == null)
        {
            throw new Fail("门店不存在");
        }
        return s;
    }

    static JSONObject youhui(String id)
    {
        JSONObject y = byId("youhuis", id);
        if (y == null)
        {
            throw new Fail("优惠券不存在");
        }
        return y;
    }

    static JSONObject event(String id)
    {
        JSONObject e = byId("events", id);
        if (e == null)
        {
            throw new Fail("活动不存在");
        }
        return e;
    }

    /** The items of a table offered at the store. */
    static List<JSONObject> at(String table, int storeId)
    {
        return where(table, row -> contains(row, "locations", storeId));
    }

    static List<JSONObject> dealsAt(int storeId, int isShop)
    {
        return where("deals", d -> contains(d, "locations", storeId) && d.getIntValue("is_shop") == isShop);
    }

    // ---------------------------------------------------------------- rows shared by several answers

    /** A deal row of the store lists (DealListModel, TuanListBean, DealListBean). */
    static JSONObject dealRow(Req r, JSONObject d)
    {
        return obj("id", d.getString("id"), "name", d.getString("name"), "f_icon_v1", r.url(icon(d)), "f_icon", r.url(icon(d)),
                "icon", r.url(icon(d)), "origin_price", money(d.getDoubleValue("origin_price")), "current_price", money(unitPrice(d, "")),
                "buy_count", d.getString("buy_count"), "name_prefix", d.get("name_prefix"),
                "is_presell", d.containsKey("presell") ? "1" : "0");
    }

    static String icon(JSONObject row)
    {
        return "img/" + row.getString("id") + ".png";
    }

    /** A service row (ServiceInfoBean of the store lists) offered at one store. */
    static JSONObject serviceRow(Req r, JSONObject s, int storeId)
    {
        return obj("id", s.getString("id"), "name", s.getString("name"), "service_img", r.url(icon(s)),
                "current_price", money(s.getDoubleValue("price")), "origin_price", money(s.getDoubleValue("origin_price")),
                "buy_count", s.getString("buy_count"), "location_ids", String.valueOf(storeId));
    }

    static JSONObject youhuiRow(JSONObject y)
    {
        return obj("id", y.getString("id"), "start_use_price", y.getString("start_use_price"), "youhui_value", money(y.getDoubleValue("youhui_value")),
                "use_end_time", "有效期至" + y.getString("use_end").substring(0, 10), "name", y.getString("name"));
    }

    static JSONObject storeInfo(Req r, JSONObject s)
    {
        List<JSONObject> comments = comments("store", s.getIntValue("id"));
        JSONArray areas = new JSONArray();
        for (Object a : s.getJSONArray("areas"))
        {
            areas.add(obj("name", a));
        }
        JSONArray promotes = new JSONArray();
        for (Object p : s.getJSONArray("promotes"))
        {
            promotes.add(obj("description", promoteText((JSONObject) p)));
        }
        return obj("id", s.getString("id"), "name", s.getString("name"), "preview", r.url(icon(s)), "store_banner", r.url("img/banner_" + s.getString("id") + ".png"),
                "img_count", s.getString("imgs"), "ref_avg_price", s.getString("ref_avg_price"), "avg_point", String.valueOf(avgPoint(comments)),
                "dp_count", String.valueOf(comments.size()), "store_area", areas, "address", s.getString("address"), "route", s.getString("route"),
                "tel", s.getString("tel"), "xpoint", s.getDoubleValue("xpoint"), "ypoint", s.getDoubleValue("ypoint"), "brief", s.getString("brief"),
                "mobile_brief", s.getString("brief"), "tags", s.getJSONArray("tags"), "open_store_payment", s.getString("open_store_payment"),
                "promotes", promotes, "json_url", java.net.URLEncoder.encode(r.url("ctl=store&data_id=" + s.getString("id")), java.nio.charset.StandardCharsets.UTF_8));
    }

    static String promoteText(JSONObject p)
    {
        return "满" + money(p.getDoubleValue("limit")) + "减" + money(p.getDoubleValue("amount"));
    }

    // ---------------------------------------------------------------- 1. stores

    static JSONObject detail(Req r)
    {
        JSONObject s = store(r.s("data_id"));
        int id = s.getIntValue("id");
        JSONObject out = obj("page_title", s.getString("name"), "store_info", storeInfo(r, s));
        JSONArray youhuis = new JSONArray();
        at("youhuis", id).forEach(y -> youhuis.add(youhuiRow(y)));
        JSONArray events = new JSONArray();
        at("events", id).forEach(e -> events.add(obj("id", e.getString("id"), "name", e.getString("name"))));
        JSONArray tuans = new JSONArray();
        dealsAt(id, 0).forEach(d -> tuans.add(dealRow(r, d)));
        JSONArray deals = new JSONArray();
        dealsAt(id, 1).forEach(d -> deals.add(dealRow(r, d)));
        JSONArray services = new JSONArray();
        at("services", id).forEach(v -> services.add(serviceRow(r, v, id)));
        JSONArray others = new JSONArray();
        where("stores", o -> o.getIntValue("supplier_id") == s.getIntValue("supplier_id") && o.getIntValue("id") != id)
                .forEach(o -> others.add(storeRow(o)));
        out.put("youhui_list", youhuis);
        out.put("event_list", events);
        out.put("tuan_list", tuans);
        out.put("tuan_count", String.valueOf(tuans.size()));
        out.put("deal_list", deals);
        out.put("deal_count", String.valueOf(deals.size()));
        out.put("service_info", services);
        out.put("service_info_count", String.valueOf(services.size()));
        out.put("dp_list", commentRows(r, comments("store", id)));
        out.put("other_supplier_location", others);
        return out;
    }

    static JSONObject detailTab(Req r)
    {
        JSONObject s = store(r.s("data_id"));
        int id = s.getIntValue("id");
        JSONArray youhuis = new JSONArray();
        at("youhuis", id).forEach(y -> youhuis.add(youhuiRow(y)));
        return obj("page_title", s.getString("name"), "store_info", storeInfo(r, s), "youhui_list", youhuis, "banner_list", new JSONArray(),
                "deal_count", String.valueOf(dealsAt(id, 1).size()), "tuan_count", String.valueOf(dealsAt(id, 0).size()),
                "service_info_count", String.valueOf(at("services", id).size()), "event_count", String.valueOf(at("events", id).size()));
    }

    static JSONObject dealList(Req r, int isShop, String listKey, String countKey)
    {
        JSONObject s = store(r.s("data_id"));
        List<JSONObject> all = dealsAt(s.getIntValue("id"), isShop);
        JSONObject out = obj("id", s.getString("id"), "page_title", s.getString("name"), countKey, String.valueOf(all.size()));
        JSONArray rows = new JSONArray();
        page(out, all, r.i("page")).forEach(d -> rows.add(dealRow(r, d)));
        out.put(listKey, rows);
        return out;
    }

    static JSONObject serviceList(Req r)
    {
        JSONObject s = store(r.s(r.p.containsKey("location_id") ? "location_id" : "data_id"));
        int id = s.getIntValue("id");
        JSONObject out = obj("page_title", "商家服务");
        JSONArray rows = new JSONArray();
        page(out, at("services", id), r.i("page")).forEach(v -> rows.add(serviceRow(r, v, id)));
        out.put("service_info", rows);
        return out;
    }

    static JSONObject eventList(Req r)
    {
        JSONObject s = store(r.s("data_id"));
        JSONObject out = obj("page_title", s.getString("name"));
        JSONArray rows = new JSONArray();
        page(out, at("events", s.getIntValue("id")), r.i("page")).forEach(e -> rows.add(obj("id", e.getString("id"), "name", e.getString("name"))));
        out.put("event_list", rows);
        return out;
    }

    /** The stores of a deal, coupon, service (type null: told apart by the id range) or event (type "event"); none for an unknown item. */
    static JSONObject itemLocations(Req r)
    {
        int id = r.i("data_id");
        String table = "event".equals(r.s("type")) ? "events" : id >= 4001 ? "services" : id >= 3001 ? "events" : id >= 2001 ? "youhuis" : "deals";
        JSONObject item = byId(table, id);
        return obj("page_title", "门店列表", "supplier_location_list", item == null ? new JSONArray() : storeRows(item));
    }

    static JSONObject tuanAll(Req r)
    {
        JSONObject s = store(r.s("data_id"));
        JSONArray rows = new JSONArray();
        dealsAt(s.getIntValue("id"), 0).forEach(d -> rows.add(dealRow(r, d)));
        return obj("id", s.getString("id"), "page_title", s.getString("name") + "的团购", "tuan_list", rows);
    }

    // ---------------------------------------------------------------- 2. store pay

    static JSONObject storePayIndex(Req r)
    {
        JSONObject s = store(r.s("location_id"));
        if (s.getIntValue("open_store_payment") != 1)
        {
            throw new Fail("该门店未开通优惠买单");
        }
        JSONArray promote = new JSONArray();
        for (Object o : s.getJSONArray("promotes"))
        {
            JSONObject p = (JSONObject) o;
            promote.add(obj("description", promoteText(p), "config",
                    obj("discount_limit", p.getDoubleValue("limit"), "discount_amount", p.getDoubleValue("amount"))));
        }
        return obj("page_title", s.getString("name"), "promote", promote);
    }

    /** The sum of the store's promotions that apply to the discountable amount. */
    static double promotion(JSONObject store, double discountable)
    {
        double sum = 0;
        for (Object o : store.getJSONArray("promotes"))
        {
            JSONObject p = (JSONObject) o;
            if (discountable >= p.getDoubleValue("limit"))
            {
                sum += p.getDoubleValue("amount");
            }
        }
        return round(sum);
    }

    /** The points the user may spend on an amount: whole yuan only, never more than the user has. */
    static int usableScore(JSONObject user, double amount)
    {
        int rate = settings().getIntValue("score_rate");
        return Math.min(user.getIntValue("score") / rate, (int) Math.floor(amount)) * rate;
    }

    static JSONObject storePayScore(Req r)
    {
        double finalPay = r.d("final_pay");
        int rate = settings().getIntValue("score_rate");
        JSONObject out = obj("score_purchase_switch", "0", "user_score", "0", "user_use_score", 0, "exchange_money", 0,
                "score_purchase_exchange_money", "0");
        double pay = finalPay;
        if (r.user != null)
        {
            int use = usableScore(r.user, finalPay);
            out.put("score_purchase_switch", "1");
            out.put("user_score", r.user.getString("score"));
            out.put("user_use_score", use);
            out.put("exchange_money", (double) use / rate);
            out.put("score_purchase_exchange_money", money((double) use / rate));
            if ("1".equals(r.s("all_score")))
            {
                pay -= (double) use / rate;
            }
        }
        int send = (int) Math.floor(Math.max(0, pay)) * settings().getIntValue("send_score_rate");
        out.put("send_integral_data", obj("send_integral_switch", "1", "actual_pay_price_send_score", String.valueOf(send),
                "send_integral_proportion", settings().getString("send_score_rate"), "actual_pay_price", money(pay)));
        return out;
    }

    static JSONObject storePayDone(Req r)
    {
        JSONObject user = r.needUser();
        JSONObject s = store(r.s("location_id"));
        double total = r.d("total_money");
        double noDiscount = r.d("no_discount_money");
        if (s.getIntValue("open_store_payment") != 1)
        {
            throw new Fail("该门店未开通优惠买单");
        }
        if (total <= 0 || noDiscount < 0 || noDiscount > total)
        {
            throw new Fail("请输入正确的消费金额");
        }
        JSONObject order = obj("user_id", user.getIntValue("id"), "type", "store_pay", "location_id", s.getIntValue("id"),
                "total_money", total, "no_discount", noDiscount, "all_score", "1".equals(r.s("all_score")), "create_time", nowText());
        OrderApi.price(order);
        insert("orders", order);
        order.put("order_sn", "2025" + order.getString("id"));
        return obj("order_id", order.getString("id"));
    }

    // ---------------------------------------------------------------- 3. coupons

    /** The receive state of the coupon for the user (CouponDetailsModel.youhui_info.status) and its text. */
    static int youhuiStatus(JSONObject y, JSONObject user)
    {
        if (time(y.getString("end")) < now())
        {
            return 1;
        }
        if (time(y.getString("begin")) > now())
        {
            return 2;
        }
        if (y.getIntValue("user_count") >= y.getIntValue("total_num"))
        {
            return 3;
        }
        if (user == null)
        {
            return 0;
        }
        String today = nowText().substring(0, 10);
        int uid = user.getIntValue("id");
        int y_id = y.getIntValue("id");
        long todayCount = where("received", c -> c.getIntValue("user_id") == uid && c.getIntValue("youhui_id") == y_id
                && c.getString("time").startsWith(today)).size();
        if (y.getIntValue("user_limit") > 0 && todayCount >= y.getIntValue("user_limit"))
        {
            return 4;
        }
        if (user.getIntValue("point") < y.getIntValue("point_limit"))
        {
            return 5;
        }
        if (user.getIntValue("score") < y.getIntValue("score_limit"))
        {
            return 6;
        }
        return 9;
    }

    static final String[] YOUHUI_TEXT = {"请先登录", "领取已结束", "领取未开始", "优惠券已抢光", "今日优惠券已领完", "您的经验值不足", "您的积分不足"};

    static JSONObject youhuiDetail(Req r)
    {
        JSONObject y = youhui(r.s("data_id"));
        int id = y.getIntValue("id");
        List<JSONObject> comments = comments("youhui", id);
        JSONObject info = obj("id", y.getString("id"), "status", youhuiStatus(y, r.user), "image_3", r.url(y.getString("image")),
                "name", y.getString("name"), "supplier_info_name", supplier(y).getString("name"), "total_num", y.getString("total_num"),
                "user_count", y.getString("user_count"), "location_count", y.getJSONArray("locations").size(),
                "format_expire", "领取截止：" + y.getString("end").substring(0, 10), "format_end_time", "有效期至" + y.getString("use_end").substring(0, 10),
                "score_limit", y.getString("score_limit"), "user_limit", y.getString("user_limit"), "point_limit", y.getString("point_limit"),
                "avg_point", String.valueOf(avgPoint(comments)));
        JSONObject out = obj("page_title", y.getString("name"), "youhui_info", info, "dp_list", commentRows(r, comments),
                "dp_count", String.valueOf(comments.size()), "other_supplier_location", storeRows(y));
        collectState(r, out, "youhui", id, true);
        share(r, out, y.getString("name"), "ctl=youhui&data_id=" + id, y.getString("image"));
        return out;
    }

    static void share(Req r, JSONObject out, String title, String page, String img)
    {
        out.put("share_title", title);
        out.put("share_content", title + " - " + settings().getString("site_name"));
        out.put("share_img", r.url(img));
        out.put("share_url", r.url(page));
    }

    /** Receives a coupon for the user: checks its state, takes the points, counts it and gives a coupon sn. */
    static JSONObject receive(Req r, String youhuiId)
    {
        JSONObject user = r.needUser();
        JSONObject y = youhui(youhuiId);
        int status = youhuiStatus(y, user);
        if (status != 9)
        {
            throw new Fail(YOUHUI_TEXT[status]);
        }
        user.put("score", user.getIntValue("score") - y.getIntValue("score_limit"));
        y.put("user_count", y.getIntValue("user_count") + 1);
        JSONObject c = obj("user_id", user.getIntValue("id"), "youhui_id", y.getIntValue("id"),
                "sn", "Y" + y.getString("id") + String.format("%03d", y.getIntValue("user_count")), "time", nowText());
        data.getJSONArray("received").add(c);
        return obj("info", "领取成功");
    }

    // ---------------------------------------------------------------- collections (shared by deals, coupons, events, services)

    static JSONObject collect(Req r, String type, String target, boolean add)
    {
        int uid = r.uid();
        int id = toInt(target, -1);
        String table = type.equals("deal") ? "deals" : type.equals("service") ? "services" : type + "s";
        if (byId(table, id) == null)
        {
            throw new Fail("收藏的内容不存在");
        }
        data.getJSONArray("collects").removeIf(o -> isCollect((JSONObject) o, uid, type, id));
        if (add)
        {
            data.getJSONArray("collects").add(obj("user_id", uid, "type", type, "target", id, "location", r.i("location_id")));
        }
        JSONObject out = obj("info", add ? "收藏成功" : "取消收藏成功");
        collectState(r, out, type, id, true);
        return out;
    }

    static boolean isCollect(JSONObject c, int uid, String type, int id)
    {
        return c.getIntValue("user_id") == uid && type.equals(c.getString("type")) && c.getIntValue("target") == id;
    }

    /** is_collect (int, or "0"/"1" text) and collect_count of an item for the request's user. */
    static void collectState(Req r, JSONObject out, String type, int id, boolean asInt)
    {
        int uid = r.user == null ? -1 : r.user.getIntValue("id");
        boolean mine = !where("collects", c -> isCollect(c, uid, type, id)).isEmpty();
        out.put("is_collect", asInt ? (Object) (mine ? 1 : 0) : (mine ? "1" : "0"));
        out.put("collect_count", String.valueOf(where("collects", c -> type.equals(c.getString("type")) && c.getIntValue("target") == id).size()));
    }

    // ---------------------------------------------------------------- 4. events

    static JSONObject signupOf(int uid, int eventId)
    {
        List<JSONObject> rows = where("signups", s -> s.getIntValue("user_id") == uid && s.getIntValue("event_id") == eventId);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Why the user cannot sign up for the event, or null. */
    static String signupRefused(JSONObject e, JSONObject user, boolean first)
    {
        long deadline = time(e.getString("submit_end")) > 0 ? time(e.getString("submit_end")) : time(e.getString("end"));
        if (deadline < now())
        {
            return "报名已结束";
        }
        if (first && e.getIntValue("submit_count") >= e.getIntValue("total_count"))
        {
            return "名额已满";
        }
        if (user != null && first && user.getIntValue("point") < e.getIntValue("point_limit"))
        {
            return "您的经验值不足";
        }
        if (user != null && first && user.getIntValue("score") < e.getIntValue("score_limit"))
        {
            return "您的积分不足";
        }
        return null;
    }

    static JSONObject eventDetail(Req r)
    {
        JSONObject e = event(r.s("data_id"));
        int id = e.getIntValue("id");
        List<JSONObject> comments = comments("event", id);
        JSONObject info = obj("id", e.getString("id"), "img", r.url(e.getString("img")), "name", e.getString("name"),
                "supplier_info_name", supplier(e).getString("name"), "total_count", e.getString("total_count"),
                "submit_count", e.getString("submit_count"), "score_limit", e.getString("score_limit"), "point_limit", e.getString("point_limit"),
                "submit_end_time_format", e.getString("submit_end").isEmpty() ? "" : e.getString("submit_end").substring(0, 16),
                "event_begin_time_format", e.getString("begin").substring(0, 16), "event_end_time_format", e.getString("end").substring(0, 16),
                "address", e.getString("address"), "avg_point", String.valueOf(avgPoint(comments)));
        share(r, info, e.getString("name"), "ctl=event&data_id=" + id, e.getString("img"));
        JSONObject mine = r.user == null ? null : signupOf(r.user.getIntValue("id"), id);
        info.put("event_fields", fieldRows(e, mine));
        String refused = signupRefused(e, r.user, mine == null);
        JSONObject submit;
        if (mine != null)
        {
            boolean editable = refused == null && !e.getJSONArray("fields").isEmpty();
            submit = obj("status", editable ? 2 : 0, "info", editable ? "修改报名" : "已报名");
        } else
        {
            submit = refused == null ? obj("status", 1, "info", "立即报名") : obj("status", 0, "info", refused);
        }
        JSONObject out = obj("page_title", e.getString("name"), "event_info", info, "submit", submit, "dp_list", commentRows(r, comments),
                "dp_count", String.valueOf(comments.size()), "supplier_location_list", storeRows(e));
        collectState(r, out, "event", id, true);
        return out;
    }

    static JSONObject signupForm(Req r)
    {
        int uid = r.uid();
        JSONObject e = event(r.s("event_id"));
        JSONObject mine = signupOf(uid, e.getIntValue("id"));
        return obj("page_title", e.getString("name"), "submit_status", mine == null ? 0 : 1, "field", fieldRows(e, mine));
    }

    /** The sign-up form fields (FieldModel rows) with the values of the user's sign-up, if any. */
    static JSONArray fieldRows(JSONObject e, JSONObject mine)
    {
        JSONArray fields = new JSONArray();
        for (Object o : e.getJSONArray("fields"))
        {
            JSONObject f = (JSONObject) o;
            String value = mine == null ? "" : mine.getJSONObject("values").getString(f.getString("id"));
            fields.add(obj("id", f.getString("id"), "field_show_name", f.getString("name"), "field_type", f.getString("type"),
                    "value", value == null ? "" : value, "app_value_scope", f.containsKey("options") ? f.getJSONArray("options") : new JSONArray()));
        }
        return fields;
    }

    static JSONObject signup(Req r)
    {
        JSONObject user = r.needUser();
        JSONObject e = event(r.s("event_id"));
        int uid = user.getIntValue("id");
        JSONObject mine = signupOf(uid, e.getIntValue("id"));
        String refused = signupRefused(e, user, mine == null);
        if (refused != null)
        {
            throw new Fail(refused);
        }
        if (mine != null && e.getJSONArray("fields").isEmpty())
        {
            throw new Fail("您已报名");
        }
        JSONObject given = r.s("field_values").isEmpty() ? new JSONObject() : JSON.parseObject(r.s("field_values"));
        JSONObject values = new JSONObject(true);
        for (Object o : e.getJSONArray("fields"))
        {
            JSONObject f = (JSONObject) o;
            String v = given.getString(f.getString("id"));
            if (v == null || v.trim().isEmpty())
            {
                throw new Fail("请填写" + f.getString("name"));
            }
            if (f.containsKey("options") && !f.getJSONArray("options").contains(v))
            {
                throw new Fail("请选择" + f.getString("name"));
            }
            values.put(f.getString("id"), v.trim());
        }
        if (mine == null)
        {
            user.put("score", user.getIntValue("score") - e.getIntValue("score_limit"));
            e.put("submit_count", e.getIntValue("submit_count") + 1);
            data.getJSONArray("signups").add(obj("user_id", uid, "event_id", e.getIntValue("id"), "values", values, "time", nowText()));
            return obj("info", "报名成功");
        }
        mine.put("values", values);
        return obj("info", "修改报名成功");
    }
}
