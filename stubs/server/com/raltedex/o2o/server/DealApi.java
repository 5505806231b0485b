/*
 * The replacement of the shop's backend server: deals (goods, group buys, flash sales, pre-sell, fight groups),
 * deal search and the users' carts.
 */
package com.raltedex.o2o.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.raltedex.o2o.server.ShopServer.Fail;
import com.raltedex.o2o.server.ShopServer.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static com.raltedex.o2o.server.Db.*;

/**
 * Fills a route-to-handler map with handlers for the deal, search, fight-group, pre-sell and cart
 * routes, so `register` must run before any of these routes can be served. Each handler reads its
 * parameters from `Req`, looks up or changes rows in the shared in-memory tables through the
 * statically imported `Db` helpers, and returns a `JSONObject`, or throws `Fail` with a message
 * that is shown to the user. The cart handlers share the "carts" rows: `putInCart` checks a
 * request with `refuse` before it merges the amount into a matching line or inserts a new line.
 * `checkCart` first writes the posted quantities, specs and selection into the user's lines, then
 * checks the selected lines again.
 */
final class DealApi
{
    private DealApi()
    {
    }

    static void register(Map<String, Function<Req, JSONObject>> api)
    {
        api.put("deal/detail", DealApi::detail);
        api.put("deal/add_collect", r -> StoreApi.collect(r, "deal", r.s("deal_id"), true));
        api.put("deal/del_collect", r -> StoreApi.collect(r, "deal", r.s("deal_id"), false));
        api.put("deal/recommend", DealApi::recommend);
        api.put("deal/comments", DealApi::comments);
        api.put("deal/relate", DealApi::relate);
        api.put("deal/search", DealApi::search);
        api.put("pt/index", DealApi::ptIndex);
        api.put("pt/group_detail", DealApi::ptGroup);
        api.put("presell/index", DealApi::presellIndex);
        api.put("presell/load_more", DealApi::presellMore);
        api.put("cart/addcart", DealApi::addCart);
        api.put("cart/add_batch", DealApi::addBatch);
        api.put("cart/index", DealApi::cartIndex);
        api.put("cart/youhui_list", DealApi::cartYouhuiList);
        api.put("cart/get_youhui", r -> StoreApi.receive(r, r.s("youhui_id")));
        api.put("cart/recommend", DealApi::cartRecommend);
        api.put("cart/check_cart", DealApi::checkCart);
        api.put("cart/del", DealApi::deleteLines);
    }

    static JSONObject deal(String id)
    {
        JSONObject d = byId("deals", id);
        if (d == null)
        {
            throw new Fail("商品不存在或已删除").with("id", "0");
        }
        return d;
    }

    static String icon(JSONObject d)
    {
        return StoreApi.icon(d);
    }

    // ---------------------------------------------------------------- fight groups

    static boolean groupOpen(JSONObject g)
    {
        JSONObject d = byId("deals", g.getIntValue("deal_id"));
        return time(g.getString("expire")) > now() && g.getJSONArray("users").size() < d.getJSONObject("pt").getIntValue("users");
    }

    /** The open groups of a fight-group deal (PtOtherGroupBean rows), leaving out the group skip. */
    static JSONArray openGroups(Req r, int dealId, int skip)
    {
        JSONArray out = new JSONArray();
        int need = deal(String.valueOf(dealId)).getJSONObject("pt").getIntValue("users");
        for (JSONObject g : where("pt_groups", g -> g.getIntValue("deal_id") == dealId && g.getIntValue("id") != skip && groupOpen(g)))
        {
            JSONObject leader = byId("users", g.getJSONArray("users").getIntValue(0));
            out.add(obj("id", g.getString("id"), "img", r.url(leader.getString("avatar")), "user_name", leader.getString("user_name"),
                    "count_time", String.valueOf(time(g.getString("expire")) - now()),
                    "less_user_number", String.valueOf(need - g.getJSONArray("users").size())));
        }
        return out;
    }

    // ---------------------------------------------------------------- 5. deals

    static JSONObject detail(Req r)
    {
        JSONObject d = deal(r.s("data_id"));
        int id = d.getIntValue("id");
        JSONObject sup = supplier(d);
        JSONObject qg = flashSale(d);
        JSONObject presell = d.getJSONObject("presell");
        JSONObject pt = d.getJSONObject("pt");
        long end = time(d.getString("end_time"));
        String sale = time(d.getString("begin_time")) > now() ? "3" : end < now() ? "2" : "";
        JSONArray images = new JSONArray();
        for (Object img : d.containsKey("imgs") ? d.getJSONArray("imgs") : List.of(icon(d)))
        {
            images.add(r.url((String) img));
        }
        JSONArray stores = storeRows(d);
        String main = stores.getJSONObject(0).getString("id");
        for (Object s : stores)
        {
            main = "1".equals(((JSONObject) s).getString("is_main")) ? ((JSONObject) s).getString("id") : main;
        }
        List<JSONObject> comments = Db.comments("deal", id);
        String price = money(unitPrice(d, ""));
        long countTime = presell != null ? time(presell.getString("end")) - now() : qg != null ? time(qg.getString("end")) - now() : pt != null ? end - now() : 0;
        JSONObject out = obj("page_title", d.getString("name"), "id", d.getString("id"), "name", d.getString("name"), "name_prefix", d.get("name_prefix"),
                "brief", d.getString("brief"), "is_shop", d.getString("is_shop"), "icon", r.url(icon(d)), "f_images", images, "video", "",
                "f_current_price", price, "f_origin_price", money(d.getDoubleValue("origin_price")), "end_price", price,
                "buy_count", d.getString("buy_count"), "end_time", String.valueOf(end), "now_time", String.valueOf(now()),
                "count_time", String.valueOf(Math.max(0, countTime)), "discount_name", "", "in_cart", d.getIntValue("in_cart"),
                "cart_num", r.user == null ? 0 : cartNum(r.user.getIntValue("id")), "location_id", main, "supplier_name", sup.getString("name"),
                "supplier_location_list", stores, "supplier_location_count", String.valueOf(stores.size()),
                "description", text(d, "description"), "set_meal", text(d, "set_meal"), "notes", text(d, "notes"),
                "deal_attr", dealAttr(d), "deal_attr_stock_json", stockJson(d), "max_bought", stock(d, ""),
                "user_min_bought", d.getString("user_min_bought"), "user_max_bought", d.getString("user_max_bought"), "buy_type", "0",
                "check_deal_time", obj("status", sale.isEmpty() ? "1" : "0", "data", sale),
                "qg_id", qg == null ? "0" : qg.getString("id"),
                "qg_buy_time", qg == null ? "0" : String.valueOf(Math.max(0, time(qg.getString("begin")) - now())),
                "is_presell", presell == null ? "0" : "1", "is_pt", pt == null ? "0" : "1", "avg_point", String.valueOf(avgPoint(comments)),
                "settingid", sup.getOrDefault("settingid", ""), "goodsTitle", d.getString("name"), "goodsPrice", price, "goods_URL", r.url("ctl=deal&data_id=" + id),
                "goods_showURL", r.url(icon(d)), "json_url", java.net.URLEncoder.encode(r.url("ctl=deal&data_id=" + id), java.nio.charset.StandardCharsets.UTF_8));
        if (presell != null)
        {
            out.put("presell_type", presell.getString("type"));
            out.put("f_presell_deposit_money", money(presell.getDoubleValue("deposit")));
            out.put("f_presell_discount_money", money(presell.getDoubleValue("discount")));
            out.put("presell_rule", presell.getString("rule"));
            out.put("presell_notes", presell.getString("notes"));
        }
        out.put("pt_other_group", new JSONArray());
        if (pt != null)
        {
            out.put("pt_money", money(pt.getDoubleValue("money")));
            out.put("pt_success_user_limit", pt.getString("users"));
            out.put("pt_notes", pt.getString("notes"));
            out.put("pt_other_group", openGroups(r, id, 0));
        }
        JSONArray promotes = new JSONArray();
        for (Object p : arr(d, "promotes"))
        {
            promotes.add(obj("type", "discount", "content", p));
        }
        out.put("promotes_list", promotes);
        JSONArray tags = new JSONArray();
        for (Object t : arr(d, "tags"))
        {
            tags.add(obj("k", tags.size() + 1, "v", t, "icon", ""));
        }
        out.put("deal_tags", tags);
        boolean fx = d.containsKey("fx") && pt == null;
        out.put("allow_user_fx_discount", fx ? "1" : "0");
        out.put("user_fx_price", fx ? money(unitPrice(d, "") * d.getDoubleValue("fx")) : "0");
        out.put("user_fx_url", fx ? r.url("ctl=uc_fx&act=deal&id=" + id) : "");
        if (d.containsKey("relate"))
        {
            JSONArray goods = new JSONArray();
            for (Object rid : d.getJSONArray("relate"))
            {
                JSONObject rd = deal(String.valueOf(rid));
                goods.add(obj("id", rd.getString("id"), "name", rd.getString("name"), "f_icon_middle", r.url(icon(rd)),
                        "end_price", money(unitPrice(rd, "")), "current_price", money(unitPrice(rd, ""))));
            }
            out.put("relate_data", obj("goodsList", goods));
        }
        JSONArray others = new JSONArray();
        for (JSONObject o : where("deals", o -> o.getIntValue("supplier_id") == d.getIntValue("supplier_id") && o.getIntValue("id") != id
                && o.getIntValue("is_shop") == 0))
        {
            others.add(StoreApi.dealRow(r, o));
        }
        out.put("other_location_deal", others);
        StoreApi.collectState(r, out, "deal", id, false);
        StoreApi.share(r, out, d.getString("name"), "ctl=deal&data_id=" + id, icon(d));
        return out;
    }

    static JSONArray arr(JSONObject row, String key)
    {
        return row.containsKey(key) ? row.getJSONArray(key) : new JSONArray();
    }

    /** Deals like this one (same category or supplier), best sellers first. */
    static JSONObject recommend(Req r)
    {
        JSONObject d = deal(r.s("deal_id"));
        List<JSONObject> like = where("deals", o -> o.getIntValue("id") != d.getIntValue("id")
                && (o.getString("cate").equals(d.getString("cate")) || o.getIntValue("supplier_id") == d.getIntValue("supplier_id")));
        like.sort((a, b) -> b.getIntValue("buy_count") - a.getIntValue("buy_count"));
        JSONArray rows = new JSONArray();
        for (JSONObject o : like.subList(0, Math.min(4, like.size())))
        {
            rows.add(obj("id", o.getString("id"), "name", o.getString("name"), "name_prefix", o.get("name_prefix"), "f_icon", r.url(icon(o)),
                    "f_current_price", money(unitPrice(o, "")), "origin_price", money(o.getDoubleValue("origin_price")), "buy_count", o.getString("buy_count")));
        }
        return obj("recommend_data", rows);
    }

    static JSONObject comments(Req r)
    {
        JSONObject d = deal(r.s("deal_id"));
        List<JSONObject> all = Db.comments("deal", d.getIntValue("id"));
        double avg = avgPoint(all);
        return obj("page_title", "全部评价", "list", commentRows(r, all), "dp_count", String.valueOf(all.size()),
                "supplier_info", obj("name", supplier(d).getString("name"), "avg_point", avg, "avg_point_percent", (int) Math.round(avg * 20)));
    }

    /** A deal of the best combination (SubjectBean / GoodsListBean); deal_attr null without specs. */
    static JSONObject comboRow(Req r, JSONObject d)
    {
        return obj("id", d.getString("id"), "name", d.getString("name"), "icon", r.url(icon(d)), "f_icon", r.url(icon(d)),
                "f_current_price", money(unitPrice(d, "")), "deal_attr", hasSpecs(d) ? dealAttr(d) : null, "max_bought", stock(d, ""),
                "user_min_bought", d.getString("user_min_bought"), "user_max_bought", d.getString("user_max_bought"));
    }

    static JSONObject relate(Req r)
    {
        JSONObject d = deal(r.s("deal_id"));
        if (!d.containsKey("relate"))
        {
            throw new Fail("该商品没有组合");
        }
        JSONArray goods = new JSONArray();
        JSONObject stocks = new JSONObject(true);
        if (hasSpecs(d))
        {
            stocks.put(d.getString("id"), stockMap(d));
        }
        for (Object id : d.getJSONArray("relate"))
        {
            JSONObject o = deal(String.valueOf(id));
            goods.add(comboRow(r, o));
            if (hasSpecs(o))
            {
                stocks.put(o.getString("id"), stockMap(o));
            }
        }
        return obj("page_title", "最佳组合", "relate_data", obj("subject", comboRow(r, d), "goodsList", goods),
                "deal_attr_stock_json", JSON.toJSONString(stocks));
    }

    /** Deals whose name, brief or category holds the keyword (SearchActivity). */
    static JSONObject search(Req r)
    {
        String key = r.s("keyword");
        if (key.isEmpty())
        {
            throw new Fail("请输入关键字");
        }
        List<JSONObject> found = where("deals", d -> (d.getString("name") + d.getString("brief") + d.getString("cate")).contains(key));
        JSONObject out = obj("page_title", "搜索“" + key + "”");
        JSONArray rows = new JSONArray();
        page(out, found, r.i("page")).forEach(d -> rows.add(StoreApi.dealRow(r, d)));
        out.put("deal_list", rows);
        out.put("deal_count", String.valueOf(found.size()));
        return out;
    }

    /** The fight-group home: the categories of the group deals (each with its first deal's picture) and the deals, paged. */
    static JSONObject ptIndex(Req r)
    {
        List<JSONObject> deals = where("deals", d -> d.containsKey("pt"));
        JSONObject cates = new JSONObject(true);
        deals.forEach(d -> cates.putIfAbsent(d.getString("cate"), obj("name", d.getString("cate"), "icon", r.url(icon(d)))));
        JSONObject out = obj("page_title", "拼团", "cate_info", new JSONArray(new ArrayList<>(cates.values())));
        JSONArray rows = new JSONArray();
        for (JSONObject d : page(out, deals, r.i("page")))
        {
            rows.add(obj("deal_id", d.getString("id"), "name", d.getString("name"), "name_prefix", d.get("name_prefix"), "icon", r.url(icon(d)),
                    "pt_money", money(d.getJSONObject("pt").getDoubleValue("money")), "buy_count", d.getString("buy_count")));
        }
        out.put("list", rows);
        return out;
    }

    static JSONObject ptGroup(Req r)
    {
        JSONObject g = byId("pt_groups", r.s("pt_group_id"));
        if (g == null)
        {
            throw new Fail("拼团不存在");
        }
        JSONObject d = deal(g.getString("deal_id"));
        JSONObject pt = d.getJSONObject("pt");
        JSONArray members = g.getJSONArray("users");
        int need = pt.getIntValue("users");
        JSONArray heads = new JSONArray();
        for (int i = 0; i < need; i++)
        {
            JSONObject u = i < members.size() ? byId("users", members.getIntValue(i)) : null;
            heads.add(obj("img", u == null ? "" : r.url(u.getString("avatar")), "user_avatar", u == null ? "" : r.url(u.getString("avatar")),
                    "is_pt_head", i == 0 ? "1" : "0", "user_id", u == null ? "" : u.getString("id"), "is_empty", u == null ? 1 : 0));
        }
        boolean mine = r.user != null && members.contains(r.user.getIntValue("id"));
        long left = time(g.getString("expire")) - now();
        int status = left <= 0 || members.size() >= need ? 2 : mine ? 3 : 1;
        String msg = status == 1 ? "" : status == 3 ? "您已在该团中" : left <= 0 ? "该团已结束" : "该团已满员";
        return obj("page_title", "拼团详情", "id", d.getString("id"), "name", d.getString("name"), "icon", r.url(icon(d)),
                "pt_money", money(pt.getDoubleValue("money")), "pt_buy_count", d.getString("buy_count"), "pt_success_user_limit", pt.getString("users"),
                "pt_cut_money", money(unitPrice(d, "") - pt.getDoubleValue("money")), "check_pt_msg", msg,
                "pt_less_user_number", status == 1 ? String.valueOf(need - members.size()) : "", "pt_count_time", Math.max(0, left),
                "pt_group_list_img", heads, "pt_other_group", openGroups(r, d.getIntValue("id"), g.getIntValue("id")),
                "check_pt_status", status, "check_pt_type", status == 2 ? 0 : 1, "pt_group_id", g.getIntValue("id"), "pt_rule", pt.getString("rule"),
                "buy_type", "0", "deal_attr", dealAttr(d), "deal_attr_stock_json", stockJson(d), "f_current_price", money(unitPrice(d, "")),
                "user_min_bought", d.getString("user_min_bought"), "user_max_bought", d.getString("user_max_bought"),
                "max_bought", String.valueOf(stock(d, "")), "is_presell", 0);
    }

    static JSONArray presellRows(Req r, JSONObject out, int page)
    {
        JSONArray rows = new JSONArray();
        for (JSONObject d : page(out, where("deals", d -> d.containsKey("presell")), page))
        {
            JSONObject row = StoreApi.dealRow(r, d);
            rows.add(row);
        }
        return rows;
    }

    /** The pre-sell home: its two banner slots, its html blocks (the data's "zt") and the first page of pre-sell deals. */
    static JSONObject presellIndex(Req r)
    {
        JSONObject out = obj("page_title", "预售", "advs", advs(r, "presell"), "advs2", advs(r, "presell2"));
        JSONObject zt = data.getJSONObject("zt").getJSONObject("presell");
        for (String key : new String[]{"zt_html3", "zt_html4", "zt_html5", "zt_html6", "xzt_html"})
        {
            out.put(key, text(zt, key));
        }
        out.put("deal_list", presellRows(r, out, 1));
        out.remove("page");
        return out;
    }

    static JSONObject presellMore(Req r)
    {
        JSONObject out = new JSONObject(true);
        JSONArray rows = presellRows(r, out, r.i("page"));
        JSONObject page = (JSONObject) out.remove("page");
        out.put("page", page.getIntValue("page"));
        out.put("has_next", page.getIntValue("page") < page.getIntValue("page_total") ? 1 : 0);
        out.put("deal_list", rows);
        return out;
    }

    /** Banner ads (BaseAdvsBean) of a home page, with absolute image urls. */
    static JSONArray advs(Req r, String which)
    {
        JSONArray out = new JSONArray();
        for (Object o : data.getJSONObject("advs").getJSONArray(which))
        {
            JSONObject a = JSON.parseObject(((JSONObject) o).toJSONString());
            a.put("img", r.url(a.getString("img")));
            a.put("image", a.getString("img"));
            a.getJSONObject("data").put("url", r.url(a.getJSONObject("data").getString("url")));
            out.add(a);
        }
        return out;
    }

    // ---------------------------------------------------------------- 6. cart

    static List<JSONObject> lines(int uid)
    {
        return where("carts", c -> c.getIntValue("user_id") == uid);
    }

    /** The lines the native cart shows: not the buy-now lines of the deals that cannot sit in the cart. */
    static List<JSONObject> cartLines(int uid)
    {
        List<JSONObject> rows = lines(uid);
        rows.removeIf(c -> c.getBooleanValue("buy_now"));
        return rows;
    }

    static int cartNum(int uid)
    {
        int n = 0;
        for (JSONObject c : cartLines(uid))
        {
            n += c.getIntValue("number");
        }
        return n;
    }

    /** The unit price of a cart line: the group price for a fight-group line. */
    static double linePrice(JSONObject line)
    {
        JSONObject d = byId("deals", line.getIntValue("deal_id"));
        return line.getString("pt_group_id") != null ? d.getJSONObject("pt").getDoubleValue("money") : unitPrice(d, line.getString("attr"));
    }

    /** Checks that the user may buy n units of the deal's combination; the reason otherwise. */
    static String refuse(JSONObject d, String key, int n)
    {
        String why = notBuyable(d, key);
        if (why != null)
        {
            return why;
        }
        if (flashSale(d) != null && !flashStarted(d))
        {
            return "抢购尚未开始";
        }
        if (n < 1)
        {
            return "请选择购买数量";
        }
        if (stock(d, key) >= 0 && n > stock(d, key))
        {
            return "库存不足，仅剩" + stock(d, key) + "件";
        }
        if (n < d.getIntValue("user_min_bought"))
        {
            return "每人最少购买" + d.getIntValue("user_min_bought") + "件";
        }
        if (d.getIntValue("user_max_bought") > 0 && n > d.getIntValue("user_max_bought"))
        {
            return "每人限购" + d.getIntValue("user_max_bought") + "件";
        }
        return null;
    }

    /** Puts n units into the user's cart, checked; merges with an equal line unless it is a buy-now line. */
    static void putInCart(int uid, JSONObject d, String key, int n, String ptGroupId)
    {
        boolean buyNow = d.getIntValue("in_cart") == 0 || ptGroupId != null;
        int dealId = d.getIntValue("id");
        JSONObject line = null;
        for (JSONObject c : lines(uid))
        {
            if (c.getIntValue("deal_id") == dealId && buyNow == c.getBooleanValue("buy_now") && (buyNow || key.equals(c.getString("attr"))))
            {
                line = c;
            }
        }
        int number = n + (line != null && !buyNow ? line.getIntValue("number") : 0);
        String why = refuse(d, key, number);
        if (why != null)
        {
            throw new Fail(why);
        }
        if (ptGroupId != null && !"0".equals(ptGroupId))
        {
            JSONObject g = byId("pt_groups", ptGroupId);
            if (g == null || g.getIntValue("deal_id") != dealId || !groupOpen(g))
            {
                throw new Fail("该团已结束");
            }
            if (g.getJSONArray("users").contains(uid))
            {
                throw new Fail("您已在该团中");
            }
        }
        if (line == null)
        {
            line = insert("carts", obj("user_id", uid, "deal_id", dealId));
        }
        line.put("attr", key);
        line.put("number", number);
        line.put("checked", 1);
        line.put("buy_now", buyNow);
        line.put("pt_group_id", ptGroupId);
    }

    static JSONObject addCart(Req r)
    {
        int uid = r.uid();
        JSONObject d = deal(r.s("deal_id"));
        String ptGroupId = r.p.get("pt_group_id");
        if (ptGroupId != null && !d.containsKey("pt"))
        {
            throw new Fail("该商品不支持拼团");
        }
        JSONObject chosen = r.s("deal_attr").isEmpty() ? new JSONObject() : JSON.parseObject(r.s("deal_attr"));
        List<String> ids = new ArrayList<>();
        chosen.values().forEach(v -> ids.add(String.valueOf(v)));
        putInCart(uid, d, attrKey(d, ids), r.i("num"), ptGroupId);
        return obj("cart_num", cartNum(uid), "info", "加入购物车成功");
    }

    static JSONObject addBatch(Req r)
    {
        int uid = r.uid();
        JSONArray ids = JSON.parseArray(r.s("deal_ids").isEmpty() ? "[]" : r.s("deal_ids"));
        JSONObject attrs = r.s("deal_attr").isEmpty() ? new JSONObject() : JSON.parseObject(r.s("deal_attr"));
        if (ids.isEmpty())
        {
            throw new Fail("请选择商品");
        }
        List<Object[]> adds = new ArrayList<>();
        for (Object id : ids)
        {
            JSONObject d = deal(String.valueOf(id));
            JSONObject chosen = attrs.getJSONObject(d.getString("id"));
            List<String> options = new ArrayList<>();
            if (chosen != null)
            {
                chosen.values().forEach(v -> options.add(String.valueOf(v)));
            }
            String key = attrKey(d, options);
            String why = refuse(d, key, 1);
            if (why != null)
            {
                throw new Fail(d.getString("name") + why);
            }
            adds.add(new Object[]{d, key});
        }
        for (Object[] a : adds)
        {
            putInCart(uid, (JSONObject) a[0], (String) a[1], 1, null);
        }
        return obj("cart_num", cartNum(uid), "info", "已加入购物车");
    }

    static JSONObject cartIndex(Req r)
    {
        int uid = r.uid();
        JSONObject blocks = new JSONObject(true);
        JSONArray disabled = new JSONArray();
        int total = 0;
        for (JSONObject c : cartLines(uid))
        {
            JSONObject d = byId("deals", c.getIntValue("deal_id"));
            String key = c.getString("attr");
            String why = notBuyable(d, key);
            JSONObject row = obj("id", c.getString("id"), "deal_id", d.getString("id"), "name", d.getString("name"), "f_icon", r.url(icon(d)),
                    "icon", r.url(icon(d)), "unit_price", money(linePrice(c)), "current_price", money(linePrice(c)), "number", c.getString("number"),
                    "attr_str", attrStr(d, key), "attr", key.replace('_', ','), "deal_attr", dealAttr(d), "deal_attr_stock_json", stockJson(d),
                    "user_min_bought", d.getString("user_min_bought"), "user_max_bought", d.getString("user_max_bought"), "max_bought", stock(d, ""),
                    "stock", stock(d, key), "is_effect", why == null ? c.getString("checked") : "0");
            if (why != null)
            {
                row.put("check_info", obj("info", why));
                disabled.add(row);
                continue;
            }
            total += c.getIntValue("number");
            JSONObject sup = supplier(d);
            JSONObject block = blocks.getJSONObject(sup.getString("id"));
            if (block == null)
            {
                int supId = sup.getIntValue("id");
                block = obj("id", sup.getString("id"), "supplier_name", sup.getString("name"),
                        "youhui_count", String.valueOf(where("youhuis", y -> y.getIntValue("supplier_id") == supId).size()), "list", new JSONArray());
                blocks.put(sup.getString("id"), block);
            }
            block.getJSONArray("list").add(row);
        }
        JSONArray list = new JSONArray(new ArrayList<>(blocks.values()));
        if (!disabled.isEmpty())
        {
            list.add(obj("id", "disable", "supplier_name", "失效商品", "youhui_count", "0", "list", disabled));
        }
        return obj("page_title", "购物车", "total_data", obj("total_num", String.valueOf(total)), "cart_list", list);
    }

    static JSONObject cartYouhuiList(Req r)
    {
        JSONObject user = r.needUser();
        int supId = r.i("supplier_id");
        JSONArray rows = new JSONArray();
        for (JSONObject y : where("youhuis", y -> y.getIntValue("supplier_id") == supId))
        {
            rows.add(obj("id", y.getString("id"), "youhui_value", money(y.getDoubleValue("youhui_value")),
                    "use_info", y.getIntValue("start_use_price") > 0 ? "满" + y.getString("start_use_price") + "可用" : "无门槛",
                    "time_info", y.getString("use_end").substring(0, 10), "status", StoreApi.youhuiStatus(y, user) == 9 ? "1" : "0"));
        }
        return obj("list", rows);
    }

    static JSONObject cartRecommend(Req r)
    {
        List<JSONObject> all = where("deals", d -> notBuyable(d, "") == null);
        all.sort((a, b) -> b.getIntValue("buy_count") - a.getIntValue("buy_count"));
        JSONArray rows = new JSONArray();
        for (JSONObject d : all.subList(0, Math.min(4, all.size())))
        {
            rows.add(StoreApi.dealRow(r, d));
        }
        return obj("ref_list", rows);
    }

    /** Takes the quantities and specs of the listed lines, checks the selected ones for checkout. */
    static JSONObject checkCart(Req r)
    {
        JSONObject user = r.needUser();
        int uid = user.getIntValue("id");
        for (String list : new String[]{"unselected", "selected"})
        {
            for (Object o : JSON.parseArray(r.s(list).isEmpty() ? "[]" : r.s(list)))
            {
                JSONObject m = (JSONObject) o;
                JSONObject line = byId("carts", m.getString("id"));
                if (line == null || line.getIntValue("user_id") != uid)
                {
                    continue;
                }
                JSONObject d = byId("deals", line.getIntValue("deal_id"));
                String attr = m.getString("attr");
                if (attr != null && !attr.isEmpty() && hasSpecs(d))
                {
                    line.put("attr", attrKey(d, Arrays.asList(attr.split("[,_]"))));
                }
                if (toInt(String.valueOf(m.get("number")), 0) > 0)
                {
                    line.put("number", toInt(String.valueOf(m.get("number")), 0));
                }
                line.put("checked", list.equals("selected") ? 1 : 0);
            }
        }
        List<JSONObject> checked = cartLines(uid);
        checked.removeIf(c -> c.getIntValue("checked") != 1);
        if (checked.isEmpty())
        {
            throw new Fail("请选择要结算的商品");
        }
        for (JSONObject c : checked)
        {
            JSONObject d = byId("deals", c.getIntValue("deal_id"));
            String why = refuse(d, c.getString("attr"), c.getIntValue("number"));
            if (why != null)
            {
                throw new Fail(d.getString("name") + "：" + why);
            }
        }
        if (user.getString("mobile").isEmpty())
        {
            throw new Fail(-2, "请先绑定手机号");
        }
        return obj("info", "", "cart_num", cartNum(uid));
    }

    static JSONObject deleteLines(Req r)
    {
        int uid = r.uid();
        JSONArray ids = JSON.parseArray(r.s("cart_ids").isEmpty() ? "[]" : r.s("cart_ids"));
        data.getJSONArray("carts").removeIf(o -> ((JSONObject) o).getIntValue("user_id") == uid && ids.contains(((JSONObject) o).getIntValue("id")));
        return obj("info", "删除成功", "cart_num", cartNum(uid));
    }
}
