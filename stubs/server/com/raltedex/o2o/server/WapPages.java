/*
 * The replacement of the shop's backend server: the web pages the app opens (/wap/index.php?ctl=..&act=..),
 * plain HTML computed from the same data as the answers to the app's requests.
 */
package com.raltedex.o2o.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.raltedex.o2o.server.ShopServer.Fail;
import com.raltedex.o2o.server.ShopServer.Req;

import java.util.List;

import static com.raltedex.o2o.server.Db.*;

final class WapPages
{
    private WapPages()
    {
    }

    static String esc(Object o)
    {
        return String.valueOf(o == null ? "" : o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String html(String title, CharSequence body)
    {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title)
                + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    /** A table row of label and value. */
    static String row(Object label, Object value)
    {
        return "<tr><th>" + esc(label) + "</th><td>" + esc(value) + "</td></tr>";
    }

    static String link(Req r, String page, Object text)
    {
        return "<a href=\"" + esc(r.url(page)) + "\">" + esc(text) + "</a>";
    }

    static String page(Req r)
    {
        String ctl = r.s("ctl");
        String act = r.s("act");
        try
        {
            switch (ctl)
            {
                case "uc_home":
                    return home(r);
                case "uc_money":
                    return money(r);
                case "uc_score":
                    JSONObject u = r.needUser();
                    return html("我的积分", "<table>" + row("可用积分", u.getString("score")) + row("经验值", u.getString("point"))
                            + row("抵扣规则", settings().getString("score_rate") + "积分抵1元") + "</table>");
                case "uc_fx":
                    return fx(r, act);
                case "uc_youhui":
                    return youhuis(r);
                case "uc_order":
                case "uc_refund":
                    return orders(r, ctl);
                case "uc_coupon":
                    return list(r, "团购券", OrderApi.couponList(r).getJSONArray("list"), "eName", "sn", "info");
                case "uc_collect":
                    return collects(r);
                case "uc_event":
                    return signups(r);
                case "uc_address":
                    return list(r, "收货地址", UserApi.addresses(r).getJSONArray("list"), "consignee", "mobile", "full_address");
                case "cart":
                    return cartCheck(r);
                case "store_pay":
                    return storePayCheck(r);
                case "vs_cart":
                    return vsCart(r);
                case "store":
                    return "store_imgs".equals(act) ? storeImages(r) : item(r);
                case "position":
                    return position(r);
                case "dcposition":
                    return positions(r);
                case "dc_dcorder":
                case "dc_rsorder":
                    return dcOrders(r, ctl);
                case "share":
                    JSONObject s = settings().getJSONObject("share");
                    return html(s.getString("title"), "<p>" + esc(s.getString("content")) + "</p>"
                            + (r.s("r").isEmpty() ? "" : "<p>推荐人：" + esc(userName(r.i("r"))) + "</p>"));
                default:
                    return item(r);
            }
        } catch (Fail f)
        {
            return html("提示", "<p>" + esc(f.getMessage()) + "</p>");
        }
    }

    static String list(Req r, String title, JSONArray rows, String... keys)
    {
        StringBuilder b = new StringBuilder("<ul>");
        for (Object o : rows)
        {
            b.append("<li>");
            for (String k : keys)
            {
                b.append("<span>").append(esc(((JSONObject) o).getString(k))).append("</span> ");
            }
            b.append("</li>");
        }
        return html(title, rows.isEmpty() ? "<p>暂无数据</p>" : b.append("</ul>"));
    }

    static String home(Req r)
    {
        JSONObject u = r.needUser();
        JSONObject c = UserApi.counters(u.getIntValue("id"));
        return html("个人主页", "<table>" + row("用户名", u.getString("user_name")) + row("会员等级", u.getString("group"))
                + row("手机号", u.getString("mobile").isEmpty() ? "未绑定" : u.getString("mobile")) + row("余额", "￥" + Db.money(u.getDoubleValue("money")))
                + row("积分", u.getString("score")) + row("待付款订单", c.getString("not_pay")) + row("收藏", c.getString("collect"))
                + row("报名的活动", c.getString("event")) + "</table>");
    }

    static String money(Req r)
    {
        JSONObject u = r.needUser();
        int uid = u.getIntValue("id");
        StringBuilder b = new StringBuilder("<p>账户余额：￥" + Db.money(u.getDoubleValue("money")) + "</p><h2>余额支付记录</h2><ul>");
        for (JSONObject o : OrderApi.myOrders(uid, o -> "余额支付".equals(o.getString("payment_name")) && o.getDoubleValue("pay_amount") > 0))
        {
            b.append("<li>").append(esc(o.getString("pay_time"))).append(" 订单").append(esc(o.getString("order_sn")))
                    .append(" -￥").append(Db.money(o.getDoubleValue("pay_amount"))).append("</li>");
        }
        return html("我的余额", b.append("</ul>"));
    }

    static String fx(Req r, String act)
    {
        JSONObject u = r.needUser();
        if ("vip_buy".equals(act))
        {
            return html("开通分销", u.getIntValue("is_fx") == 1 ? "<p>您已是分销会员</p>" : "<p>消费满任意金额即可开通分销资格</p>");
        }
        if ("deal".equals(act))
        {
            JSONObject d = DealApi.deal(r.s("id"));
            double commission = unitPrice(d, "") * d.getDoubleValue("fx");
            return html("分销：" + d.getString("name"), "<table>" + row("售价", "￥" + Db.money(unitPrice(d, ""))) + row("佣金", "￥" + Db.money(commission))
                    + row("推广链接", r.url("ctl=deal&data_id=" + d.getString("id") + "&r=" + u.getString("id"))) + "</table>");
        }
        StringBuilder b = new StringBuilder("<ul>");
        for (JSONObject d : where("deals", d -> d.containsKey("fx")))
        {
            b.append("<li>").append(link(r, "ctl=uc_fx&act=deal&id=" + d.getString("id"), d.getString("name")))
                    .append(" 佣金￥").append(Db.money(unitPrice(d, "") * d.getDoubleValue("fx"))).append("</li>");
        }
        return html("分销中心", (u.getIntValue("is_fx") == 1 ? "" : "<p>您还不是分销会员</p>") + b + "</ul>");
    }

    static String youhuis(Req r)
    {
        int uid = r.uid();
        StringBuilder b = new StringBuilder("<h2>优惠券</h2><ul>");
        for (JSONObject c : where("received", c -> c.getIntValue("user_id") == uid))
        {
            JSONObject y = byId("youhuis", c.getIntValue("youhui_id"));
            b.append("<li>").append(esc(y.getString("name"))).append(" ").append(esc(c.getString("sn"))).append("</li>");
            c.put("seen", true);
        }
        b.append("</ul><h2>红包</h2><ul>");
        for (Object o : r.user.getJSONArray("ecv"))
        {
            JSONObject e = (JSONObject) o;
            b.append("<li>").append(esc(e.getString("name"))).append(e.getBooleanValue("used") ? "（已使用）" : "").append("</li>");
        }
        return html("我的优惠券", b.append("</ul>"));
    }

    static String orders(Req r, String ctl)
    {
        JSONArray rows = new JSONArray();
        int uid = r.uid();
        int ps = r.i("pay_status");
        for (JSONObject o : OrderApi.myOrders(uid, o -> "uc_refund".equals(ctl) ? o.containsKey("refund")
                : ps == 1 ? OrderApi.payStatus(o) < 2 : ps != 2 || OrderApi.payStatus(o) == 2))
        {
            rows.add(OrderApi.orderItem(r, o));
        }
        return list(r, "uc_refund".equals(ctl) ? "退款/售后" : ps == 1 ? "待付款订单" : "我的订单", rows, "order_sn", "order_status", "total_price");
    }

    static String collects(Req r)
    {
        int uid = r.uid();
        StringBuilder b = new StringBuilder("<ul>");
        for (JSONObject c : where("collects", c -> c.getIntValue("user_id") == uid))
        {
            String type = c.getString("type");
            JSONObject item = byId(type.equals("service") ? "services" : type + "s", c.getIntValue("target"));
            b.append("<li>").append(link(r, "ctl=" + (type.equals("service") ? "vs" : type) + "&data_id=" + item.getString("id"), item.getString("name"))).append("</li>");
        }
        return html("我的收藏", b.append("</ul>"));
    }

    static String signups(Req r)
    {
        int uid = r.uid();
        StringBuilder b = new StringBuilder("<ul>");
        for (JSONObject s : where("signups", s -> s.getIntValue("user_id") == uid))
        {
            JSONObject e = byId("events", s.getIntValue("event_id"));
            b.append("<li>").append(esc(e.getString("name"))).append(" ").append(esc(e.getString("begin")));
            for (Object f : e.getJSONArray("fields"))
            {
                JSONObject field = (JSONObject) f;
                b.append(" ").append(esc(field.getString("name"))).append("：").append(esc(s.getJSONObject("values").getString(field.getString("id"))));
            }
            b.append("</li>");
        }
        return html("我的活动", b.append("</ul>"));
    }

    /** cart/check: the user's checked cart lines (those of the deal id just added, when given) and what is due now (a pre-sell line's deposit). */
    static String cartCheck(Req r)
    {
        int uid = r.uid();
        int dealId = r.i("id");
        List<JSONObject> lines = DealApi.lines(uid);
        lines.removeIf(c -> c.getIntValue("checked") != 1 || (dealId > 0 ? c.getIntValue("deal_id") != dealId : c.getBooleanValue("buy_now")));
        StringBuilder b = new StringBuilder("<table>");
        double total = 0;
        for (JSONObject c : lines)
        {
            JSONObject d = byId("deals", c.getIntValue("deal_id"));
            JSONObject presell = d.getJSONObject("presell");
            double unit = presell == null ? DealApi.linePrice(c) : presell.getDoubleValue("deposit");
            double sum = unit * c.getIntValue("number");
            total += sum;
            String spec = attrStr(d, c.getString("attr"));
            String group = c.getString("pt_group_id");
            b.append("<tr><td>").append(esc(d.getString("name"))).append(spec.isEmpty() ? "" : "（" + esc(spec) + "）")
                    .append(group == null ? "" : "0".equals(group) ? " 开新团" : " 参团" + esc(group))
                    .append("</td><td>").append(presell == null ? "￥" : "定金￥").append(Db.money(unit)).append(" x").append(c.getIntValue("number"))
                    .append("</td><td>￥").append(Db.money(sum)).append("</td></tr>");
        }
        b.append("</table><p class=\"total\">合计：￥").append(Db.money(total)).append("</p>");
        return html("确认订单", lines.isEmpty() ? "<p>没有要结算的商品</p>" : b);
    }

    static String storePayCheck(Req r)
    {
        JSONObject o = OrderApi.myOrder(r, r.s("order_id"));
        JSONObject s = byId("stores", o.getIntValue("location_id"));
        return html("优惠买单", "<table>" + row("门店", s.getString("name")) + row("消费总额", "￥" + Db.money(o.getDoubleValue("total_money")))
                + row("不参与优惠", "￥" + Db.money(o.getDoubleValue("no_discount"))) + row("优惠", "-￥" + Db.money(o.getDoubleValue("discount_price")))
                + row("积分抵扣", "-￥" + Db.money(o.getDoubleValue("exchange_money"))) + row("应付", "￥" + Db.money(OrderApi.due(o)))
                + row("状态", OrderApi.payStatus(o) == 2 ? "已支付" : "待支付") + "</table>");
    }

    /** vs_cart: the slot the user holds for the service. */
    static String vsCart(Req r)
    {
        int uid = r.uid();
        List<JSONObject> holds = where("holds", h -> h.getIntValue("user_id") == uid && h.getIntValue("service_id") == r.i("service_id"));
        if (holds.isEmpty())
        {
            return html("预约服务", "<p>请先选择服务时间</p>");
        }
        JSONObject h = holds.get(0);
        JSONObject s = byId("services", h.getIntValue("service_id"));
        String slot = "";
        for (Object x : s.getJSONArray("slots"))
        {
            JSONObject t = (JSONObject) x;
            slot = t.getIntValue("id") == h.getIntValue("slot_id") ? t.getString("begin") + "-" + t.getString("end") : slot;
        }
        return html("预约服务", "<table>" + row("服务", s.getString("name")) + row("门店", byId("stores", h.getIntValue("location_id")).getString("name"))
                + row("时间", h.getString("rs_date") + " " + slot) + row("订金", "￥" + Db.money(s.getDoubleValue("subscription"))) + "</table>");
    }

    static String storeImages(Req r)
    {
        JSONObject s = StoreApi.store(r.s("data_id"));
        StringBuilder b = new StringBuilder();
        for (int i = 1; i <= s.getIntValue("imgs"); i++)
        {
            b.append("<img src=\"").append(esc(r.url("img/store_" + s.getString("id") + "_" + i + ".png"))).append("\" alt=\"").append(i).append("\">");
        }
        return html(s.getString("name") + "的相册", b.length() == 0 ? "<p>暂无图片</p>" : b);
    }

    static String position(Req r)
    {
        JSONObject s = StoreApi.store(r.s("location_id"));
        return html(s.getString("name"), "<table>" + row("地址", s.getString("address")) + row("交通", s.getString("route"))
                + row("电话", s.getString("tel")) + row("经度", s.getString("xpoint")) + row("纬度", s.getString("ypoint")) + "</table>");
    }

    static String positions(Req r)
    {
        StringBuilder b = new StringBuilder("<ul>");
        for (JSONObject s : all("stores"))
        {
            b.append("<li>").append(esc(s.getJSONArray("areas").getString(0))).append(" - ").append(esc(s.getString("address"))).append("</li>");
        }
        return html("选择位置", b.append("</ul>"));
    }

    static String dcOrders(Req r, String ctl)
    {
        int uid = r.uid();
        String type = ctl.equals("dc_dcorder") ? "dc" : "rs";
        JSONArray rows = new JSONArray();
        OrderApi.myOrders(uid, o -> type.equals(o.getString("type"))).forEach(o -> rows.add(OrderApi.orderItem(r, o)));
        return list(r, type.equals("dc") ? "外卖订单" : "订座订单", rows, "order_sn", "order_status", "total_price");
    }

    /** The page of one deal, coupon, event, service or store (banners, shares, collections): told apart by ctl or id range. */
    static String item(Req r)
    {
        int id = r.i("data_id") > 0 ? r.i("data_id") : r.i("id");
        String table = id >= 5001 ? "stores" : id >= 4001 ? "services" : id >= 3001 ? "events" : id >= 2001 ? "youhuis" : "deals";
        JSONObject item = byId(table, id);
        if (item == null)
        {
            return html("提示", "<p>页面不存在</p>");
        }
        StringBuilder b = new StringBuilder("<img src=\"" + esc(r.url(StoreApi.icon(item))) + "\"><table>");
        if (item.containsKey("price"))
        {
            b.append(row("价格", "￥" + Db.money(table.equals("deals") ? unitPrice(item, "") : item.getDoubleValue("price"))));
        }
        for (String k : new String[]{"brief", "address", "tel"})
        {
            if (item.containsKey(k))
            {
                b.append(row(k.equals("brief") ? "简介" : k.equals("tel") ? "电话" : "地址", item.getString(k)));
            }
        }
        String html = item.getString(item.containsKey("description") ? "description" : "content");
        return html(item.getString("name"), b.append("</table>").append(html == null ? "" : html));
    }
}
