/*
 * The replacement of the shop's backend server: door-to-door services, their time slots and the slots the
 * users hold.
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

final class ServiceApi
{
    static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /** Slots can be booked for today and the next days. */
    static final int DAYS = 3;

    private ServiceApi()
    {
    }

    static void register(Map<String, Function<Req, JSONObject>> api)
    {
        api.put("vs/index", ServiceApi::index);
        api.put("vs/load_more", ServiceApi::loadMore);
        api.put("vs/detail", ServiceApi::detail);
        api.put("vs/comments", ServiceApi::comments);
        api.put("vs/add_collect", r -> StoreApi.collect(r, "service", r.s("service_id"), true));
        api.put("vs/del_collect", r -> StoreApi.collect(r, "service", r.s("service_id"), false));
        api.put("vs/check_stock", ServiceApi::checkStock);
    }

    static JSONObject service(String id)
    {
        JSONObject s = byId("services", id);
        if (s == null)
        {
            throw new Fail("服务不存在或已删除");
        }
        return s;
    }

    /** The store of the service: the asked one when it offers the service, else its first. */
    static JSONObject storeOf(JSONObject s, String locationId)
    {
        int id = toInt(locationId, -1);
        return byId("stores", contains(s, "locations", id) ? id : s.getJSONArray("locations").getIntValue(0));
    }

    /** The services by category, each at its first store (ServiceListBean with ListBeanX rows); the location only names the page. */
    static List<JSONObject> categories(Req r)
    {
        JSONObject byCate = new JSONObject(true);
        for (JSONObject s : all("services"))
        {
            JSONObject cate = byCate.getJSONObject(s.getString("cate"));
            if (cate == null)
            {
                cate = obj("id", String.valueOf(byCate.size() + 1), "name", s.getString("cate"), "list", new JSONArray());
                byCate.put(s.getString("cate"), cate);
            }
            JSONObject store = storeOf(s, "");
            cate.getJSONArray("list").add(obj("id", s.getString("id"), "location_id", store.getString("id"), "img", r.url(StoreApi.icon(s)),
                    "vs_name", s.getString("name"), "current_price", "￥" + money(s.getDoubleValue("price")) + "起", "location_name", store.getString("name")));
        }
        List<JSONObject> rows = new java.util.ArrayList<>();
        byCate.values().forEach(c -> rows.add((JSONObject) c));
        return rows;
    }

    /** The home's shortcuts (one a category, with its first service's picture), its html blocks (the data's "zt") and first page. */
    static JSONObject index(Req r)
    {
        JSONObject location = r.s("location").isEmpty() ? new JSONObject() : JSON.parseObject(r.s("location"));
        JSONObject out = obj("page_title", text(location, "address").isEmpty() ? "上门服务" : location.getString("address"), "advs", DealApi.advs(r, "service"));
        List<JSONObject> categories = categories(r);
        JSONArray indexs = new JSONArray();
        categories.forEach(c -> indexs.add(obj("name", c.getString("name"), "img", ((JSONObject) c.getJSONArray("list").get(0)).getString("img"))));
        out.put("indexs", obj("list", indexs));
        JSONObject zt = data.getJSONObject("zt").getJSONObject("service");
        for (String key : new String[]{"zt_html3", "zt_html4", "zt_html5", "zt_html6", "xzt_html"})
        {
            out.put(key, text(zt, key));
        }
        out.put("service_list", page(out, categories, 1));
        JSONObject page = (JSONObject) out.remove("page");
        out.put("has_next", page.getIntValue("page_total") > 1 ? 1 : 0);
        return out;
    }

    static JSONObject loadMore(Req r)
    {
        JSONObject out = obj();
        out.put("service_list", page(out, categories(r), r.i("page")));
        JSONObject page = (JSONObject) out.remove("page");
        out.put("page", page.getIntValue("page"));
        out.put("page_total", page.getIntValue("page_total"));
        out.put("has_next", page.getIntValue("page") < page.getIntValue("page_total") ? 1 : 0);
        return out;
    }

    /** The slots of a service at a store on a date taken by bookings and holds. */
    static int taken(int serviceId, int storeId, String date, int slotId, int exceptUser)
    {
        int n = 0;
        for (String table : new String[]{"holds", "orders"})
        {
            n += where(table, h -> h.getIntValue("service_id") == serviceId && h.getIntValue("location_id") == storeId
                    && date.equals(h.getString("rs_date")) && h.getIntValue("slot_id") == slotId && h.getIntValue("user_id") != exceptUser).size();
        }
        return n;
    }

    static JSONObject detail(Req r)
    {
        JSONObject s = service(r.s("service_id"));
        int id = s.getIntValue("id");
        JSONObject store = storeOf(s, r.s("location_id"));
        JSONArray imgs = new JSONArray();
        for (Object img : s.getJSONArray("imgs"))
        {
            imgs.add(r.url((String) img));
        }
        JSONObject info = obj("id", s.getString("id"), "name", s.getString("name"), "imgs", imgs, "current_price", money(s.getDoubleValue("price")),
                "origin_price", s.getDoubleValue("origin_price") > 0 ? money(s.getDoubleValue("origin_price")) : "",
                "buy_count", s.getString("buy_count"), "subscription", money(s.getDoubleValue("subscription")),
                "phone_description", s.getString("description"), "pc_notice", s.getString("notice"), "tags", s.getJSONArray("tags"),
                "json_url", java.net.URLEncoder.encode(r.url("ctl=vs&data_id=" + id), java.nio.charset.StandardCharsets.UTF_8));
        StoreApi.share(r, info, s.getString("name"), "ctl=vs&data_id=" + id, StoreApi.icon(s));
        JSONArray cate = new JSONArray();
        JSONArray recommend = new JSONArray();
        for (JSONObject o : all("services"))
        {
            if (o.getString("cate").equals(s.getString("cate")))
            {
                cate.add(obj("id", o.getString("id"), "name", o.getString("name"), "current_price", "￥" + money(o.getDoubleValue("price")),
                        "selected", o.getIntValue("id") == id));
            }
            if (o.getIntValue("id") != id)
            {
                recommend.add(obj("id", o.getString("id"), "name", o.getString("name"), "service_img", r.url(StoreApi.icon(o)),
                        "origin_price", money(o.getDoubleValue("origin_price")), "current_price", money(o.getDoubleValue("price")),
                        "buy_count", o.getString("buy_count")));
            }
        }
        JSONArray days = new JSONArray();
        for (int day = 0; day < DAYS && !s.getJSONArray("slots").isEmpty(); day++)
        {
            long t = now() + day * 86400L;
            String date = format(t, "yyyy-MM-dd");
            JSONArray slots = new JSONArray();
            for (Object x : s.getJSONArray("slots"))
            {
                JSONObject slot = (JSONObject) x;
                int left = slot.getIntValue("capacity") - taken(id, store.getIntValue("id"), date, slot.getIntValue("id"), -1);
                boolean past = time(date + " " + slot.getString("begin") + ":00") < now();
                slots.add(obj("id", slot.getString("id"), "begin_time", slot.getString("begin"), "end_time", slot.getString("end"),
                        "remain", past ? 0 : Math.max(0, left), "is_full", past || left <= 0 ? 1 : 0));
            }
            days.add(obj("year", date.substring(0, 4), "day", date.substring(5), "weekday", day == 0 ? "今天"
                    : WEEKDAYS[Integer.parseInt(format(t, "u")) % 7], "dateType", day == 0 ? "0" : "1", "list", slots));
        }
        JSONArray promotes = new JSONArray();
        DealApi.arr(s, "promotes").forEach(p -> promotes.add(obj("type", "discount", "content", p)));
        JSONObject out = obj("page_title", s.getString("name"), "service_info", info,
                "location_info", obj("id", store.getString("id"), "name", store.getString("name"), "address", store.getString("address"), "tel", store.getString("tel")),
                "cate_service", cate, "time_choose", days, "set_meal", s.getString("set_meal"), "notes", s.getString("notes"),
                "supplier_location_count", String.valueOf(s.getJSONArray("locations").size()), "promotes_list", promotes,
                "recommend_service", recommend);
        StoreApi.collectState(r, out, "service", id, false);
        return out;
    }

    static JSONObject comments(Req r)
    {
        JSONObject s = service(r.s("service_id"));
        List<JSONObject> all = Db.comments("service", s.getIntValue("id"));
        JSONObject out = obj("page_title", "全部评价", "dp_count", String.valueOf(all.size()), "avg_point", String.valueOf(avgPoint(all)));
        out.put("list", commentRows(r, page(out, all, r.i("page"))));
        return out;
    }

    /** Holds the slot for the user when it is free (one hold per user and service). */
    static JSONObject checkStock(Req r)
    {
        JSONObject user = r.needUser();
        JSONObject s = service(r.s("service_id"));
        JSONObject store = byId("stores", r.s("location_id"));
        if (store == null || !contains(s, "locations", store.getIntValue("id")))
        {
            throw new Fail("该门店不提供此服务");
        }
        String date = r.s("rs_date");
        JSONObject slot = null;
        for (Object x : s.getJSONArray("slots"))
        {
            slot = ((JSONObject) x).getIntValue("id") == r.i("time_id") ? (JSONObject) x : slot;
        }
        long day = time(date);
        if (slot == null || day == 0 || day > now() + DAYS * 86400L || time(date + " " + slot.getString("begin") + ":00") < now())
        {
            throw new Fail("请选择可预约的时间");
        }
        int uid = user.getIntValue("id");
        if (taken(s.getIntValue("id"), store.getIntValue("id"), date, slot.getIntValue("id"), uid) >= slot.getIntValue("capacity"))
        {
            throw new Fail("该时段已约满");
        }
        data.getJSONArray("holds").removeIf(h -> ((JSONObject) h).getIntValue("user_id") == uid && ((JSONObject) h).getIntValue("service_id") == s.getIntValue("id"));
        data.getJSONArray("holds").add(obj("user_id", uid, "service_id", s.getIntValue("id"), "location_id", store.getIntValue("id"),
                "rs_date", date, "slot_id", slot.getIntValue("id"), "time", nowText()));
        return obj("info", "已为您保留该时段");
    }
}
