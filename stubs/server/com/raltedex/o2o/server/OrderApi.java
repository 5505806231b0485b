/*
 * The replacement of the shop's backend server: checkout, orders (goods, group buy, pre-sell, fight group,
 * store pay, cashier and service orders), payment by balance, the users' order lists and consume coupons.
 * Payment gateways are not rebuilt: choosing one answers unpaid with the gateway's sdk_code.
 */
package com.raltedex.o2o.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.raltedex.o2o.server.ShopServer.Fail;
import com.raltedex.o2o.server.ShopServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static com.raltedex.o2o.server.Db.*;

final class OrderApi
{
    private OrderApi()
    {
    }

    static void register(Map<String, Function<Req, JSONObject>> api)
    {
        api.put("cart/check", r -> checkout(r, false).getJSONObject("view"));
        api.put("cart/count_buy_total", r -> checkout(r, false).getJSONObject("footer"));
        api.put("cart/done", OrderApi::done);
        api.put("cart/order_price", OrderApi::orderPrice);
        api.put("cart/pick_locations", OrderApi::pickLocations);
        api.put("payment/done", r -> pay(r, r.s("payment"), "1".equals(r.s("all_account_money")), false));
        api.put("payment/result", OrderApi::result);
        api.put("payment/pay_info", OrderApi::payInfo);
        api.put("payment/check_pwd", OrderApi::checkPwd);
        api.put("payment/qrcode_pay", r -> pay(r, r.s("payment_id"), isAccount(r.s("payment_id")), true));
        api.put("payment/my_qrcode", OrderApi::myQrcode);
        api.put("store_pay/cashier", OrderApi::storePayCashier);
        api.put("store_pay/pay", r -> pay(r, r.s("payment_id"), "1".equals(r.s("all_account_money")), false));
        api.put("uc_order/wap_index", OrderApi::orderList);
        api.put("uc_order/wap_view", OrderApi::orderView);
        api.put("uc_refund/index", OrderApi::refundList);
        api.put("uc_store_pay_order/index", OrderApi::buyOrderList);
        api.put("uc_service_order/wap_index", OrderApi::serviceOrderList);
        api.put("uc_coupon/index", OrderApi::couponList);
    }

    // ---------------------------------------------------------------- order amounts

    /** Fills in the amounts of the orders of the data file, as if they had been made through the shop. */
    static void initOrders()
    {
        for (JSONObject o : all("orders"))
        {
            o.put("order_sn", "2025" + o.getString("id"));
            if (o.containsKey("lines"))
            {
                List<JSONObject> lines = new ArrayList<>();
                for (Object l : o.getJSONArray("lines"))
                {
                    JSONObject line = (JSONObject) l;
                    line.putIfAbsent("attr", "");
                    lines.add(line);
                }
                fillLines(lines);
                JSONObject address = byId("addresses", o.getIntValue("address_id"));
                amounts(o, lines, address, null, 0, 0);
            } else
            {
                price(o);
            }
            if (o.getBooleanValue("paid"))
            {
                o.put("pay_amount", o.getDoubleValue("total_price"));
                o.put("pay_time", o.getString("create_time"));
                o.putIfAbsent("payment_name", "余额支付");
            }
            o.remove("paid");
        }
    }

    /** The amounts of a store-pay, cashier or service order. */
    static void price(JSONObject o)
    {
        o.putIfAbsent("pay_amount", 0);
        if ("service".equals(o.getString("type")))
        {
            o.put("total_price", byId("services", o.getIntValue("service_id")).getDoubleValue("subscription"));
            return;
        }
        double total = o.getDoubleValue("total_money");
        double discount = "store_pay".equals(o.getString("type"))
                ? StoreApi.promotion(byId("stores", o.getIntValue("location_id")), total - o.getDoubleValue("no_discount")) : 0;
        int score = 0;
        JSONObject user = byId("users", o.getIntValue("user_id"));
        if (o.getBooleanValue("all_score"))
        {
            score = StoreApi.usableScore(user, total - discount);
            user.put("score", user.getIntValue("score") - score);
        }
        double exchange = (double) score / settings().getIntValue("score_rate");
        o.put("discount_price", discount);
        o.put("score_used", score);
        o.put("exchange_money", exchange);
        o.put("total_price", round(total - discount - exchange));
    }

    /** Adds name, price and supplier of its deal to every order or checkout line. */
    static void fillLines(List<JSONObject> lines)
    {
        for (JSONObject l : lines)
        {
            JSONObject d = byId("deals", l.getIntValue("deal_id"));
            l.put("name", d.getString("name"));
            l.put("attr_str", attrStr(d, l.getString("attr")));
            l.put("unit_price", DealApi.linePrice(l));
            l.put("supplier_id", d.getIntValue("supplier_id"));
            l.put("is_shop", d.getIntValue("is_shop"));
        }
    }

    /**
     * Computes goods total, delivery, pre-sell credit, voucher and points of lines into o: the rules of the
     * checkout footer and of a new order. ecv is the chosen voucher (or null), useScore the points to spend.
     */
    static void amounts(JSONObject o, List<JSONObject> lines, JSONObject address, JSONObject ecv, int useScore, int pickup)
    {
        JSONObject goods = new JSONObject(true);
        double total = 0;
        double presellCredit = 0;
        double deposit = 0;
        boolean delivery = false;
        for (JSONObject l : lines)
        {
            double sum = l.getDoubleValue("unit_price") * l.getIntValue("number");
            total += sum;
            goods.put(l.getString("supplier_id"), goods.getDoubleValue(l.getString("supplier_id")) + sum);
            delivery |= l.getIntValue("is_shop") == 1;
            JSONObject presell = byId("deals", l.getIntValue("deal_id")).getJSONObject("presell");
            if (presell != null)
            {
                presellCredit += (presell.getDoubleValue("discount") - presell.getDoubleValue("deposit")) * l.getIntValue("number");
                deposit += presell.getDoubleValue("deposit") * l.getIntValue("number");
            }
        }
        double fee = 0;
        JSONObject fees = new JSONObject(true);
        for (String sid : goods.keySet())
        {
            JSONObject sup = byId("suppliers", sid);
            double free = sup.getDoubleValue("free_delivery");
            boolean supDelivery = lines.stream().anyMatch(l -> l.getString("supplier_id").equals(sid) && l.getIntValue("is_shop") == 1);
            double f = !supDelivery || pickup > 0 || (free > 0 && goods.getDoubleValue(sid) >= free) ? 0 : sup.getDoubleValue("delivery_fee");
            fees.put(sid, f);
            fee += f;
        }
        double ecvMoney = ecv == null ? 0 : Math.min(ecv.getDoubleValue("money"), total);
        double scoreMoney = (double) useScore / settings().getIntValue("score_rate");
        o.put("lines", lines);
        o.put("goods_total", round(total));
        o.put("delivery_fee", round(fee));
        o.put("delivery_fees", fees);
        o.put("is_delivery", delivery ? 1 : 0);
        o.put("presell_credit", round(presellCredit));
        o.put("deposit", round(deposit));
        o.put("ecv_sn", ecv == null ? "" : ecv.getString("sn"));
        o.put("ecv_money", round(ecvMoney));
        o.put("score_used", useScore);
        o.put("exchange_money", round(scoreMoney));
        o.put("total_price", round(Math.max(0, total + fee - presellCredit - ecvMoney - scoreMoney)));
        o.putIfAbsent("pay_amount", 0);
        if (address != null)
        {
            o.put("consignee", obj("consignee", address.getString("consignee"), "mobile", address.getString("mobile"),
                    "address", address.getString("region") + " " + address.getString("address")));
        }
        if (pickup > 0)
        {
            o.put("location_id", pickup);
        }
    }

    /** What is left to pay now: the deposit first for a pre-sell order, then the rest. */
    static double due(JSONObject o)
    {
        double paid = o.getDoubleValue("pay_amount");
        double deposit = o.getDoubleValue("deposit");
        return round(paid == 0 && deposit > 0 ? Math.min(deposit, o.getDoubleValue("total_price")) : o.getDoubleValue("total_price") - paid);
    }

    /** 0 unpaid, 1 partly paid (a pre-sell deposit), 2 paid. */
    static int payStatus(JSONObject o)
    {
        double paid = o.getDoubleValue("pay_amount");
        return paid >= o.getDoubleValue("total_price") ? 2 : paid > 0 ? 1 : 0;
    }

    // ---------------------------------------------------------------- 7.1-7.3 checkout

    /** The lines to check out: those of the deal id (a buy-now), else the checked cart lines. */
    static List<JSONObject> checkoutLines(Req r, int uid)
    {
        int dealId = r.i("id");
        List<JSONObject> lines = DealApi.lines(uid);
        lines.removeIf(c -> c.getIntValue("checked") != 1 || (dealId > 0 ? c.getIntValue("deal_id") != dealId : c.getBooleanValue("buy_now")));
        if (lines.isEmpty())
        {
            throw new Fail("没有要结算的商品");
        }
        List<JSONObject> copies = new ArrayList<>();
        for (JSONObject c : lines)
        {
            JSONObject d = byId("deals", c.getIntValue("deal_id"));
            String why = DealApi.refuse(d, c.getString("attr"), c.getIntValue("number"));
            if (why != null)
            {
                throw new Fail(d.getString("name") + "：" + why);
            }
            copies.add(obj("cart_id", c.getIntValue("id"), "deal_id", c.getIntValue("deal_id"), "attr", c.getString("attr"),
                    "number", c.getIntValue("number"), "pt_group_id", c.getString("pt_group_id")));
        }
        fillLines(copies);
        return copies;
    }

    static JSONObject userEcv(JSONObject user, String sn)
    {
        for (Object e : user.getJSONArray("ecv"))
        {
            if (((JSONObject) e).getString("sn").equals(sn) && !((JSONObject) e).getBooleanValue("used"))
            {
                return (JSONObject) e;
            }
        }
        return null;
    }

    /** The preview of a checkout ("view", ConfirmOrderModel), its totals ("footer") and the order it would make ("order"). */
    static JSONObject checkout(Req r, boolean commit)
    {
        JSONObject user = r.needUser();
        int uid = user.getIntValue("id");
        List<JSONObject> lines = checkoutLines(r, uid);
        JSONObject probe = obj();
        amounts(probe, lines, null, null, 0, 0);
        boolean delivery = probe.getIntValue("is_delivery") == 1;
        List<Integer> sups = new ArrayList<>();
        lines.forEach(l -> {
            if (!sups.contains(l.getIntValue("supplier_id")))
            {
                sups.add(l.getIntValue("supplier_id"));
            }
        });
        JSONObject pick = null;
        if (!r.s("lid").isEmpty())
        {
            pick = byId("stores", r.s("lid"));
            if (pick == null || sups.size() != 1 || pick.getIntValue("supplier_id") != sups.get(0))
            {
                throw new Fail("该门店不能自提");
            }
        }
        JSONObject address = null;
        if (delivery && pick == null)
        {
            address = byId("addresses", r.s("address_id"));
            if (address == null || address.getIntValue("user_id") != uid)
            {
                List<JSONObject> mine = where("addresses", a -> a.getIntValue("user_id") == uid);
                mine.sort((a, b) -> b.getIntValue("is_default") - a.getIntValue("is_default"));
                address = mine.isEmpty() ? null : mine.get(0);
            }
        }
        JSONArray vouchers = new JSONArray();
        for (Object o : user.getJSONArray("ecv"))
        {
            JSONObject e = (JSONObject) o;
            if (!e.getBooleanValue("used") && probe.getDoubleValue("goods_total") >= e.getDoubleValue("min"))
            {
                vouchers.add(obj("sn", e.getString("sn"), "name", e.getString("name"), "money", money(e.getDoubleValue("money")), "key", vouchers.size()));
            }
        }
        String sn = r.s("sn");
        JSONObject ecv = sn.isEmpty() || "0".equals(sn) ? null : userEcv(user, sn);
        if (ecv != null && probe.getDoubleValue("goods_total") < ecv.getDoubleValue("min"))
        {
            throw new Fail("未满足红包使用条件");
        }
        JSONObject order = obj("user_id", uid, "type", "goods", "remarks", r.s("content").isEmpty() ? new JSONObject() : JSON.parseObject(r.s("content")));
        amounts(order, lines, address, ecv, 0, pick == null ? 0 : pick.getIntValue("id"));
        double rest = order.getDoubleValue("goods_total") + order.getDoubleValue("delivery_fee") - order.getDoubleValue("presell_credit") - order.getDoubleValue("ecv_money");
        int usable = StoreApi.usableScore(user, Math.max(0, rest));
        if ("1".equals(r.s("all_score")))
        {
            amounts(order, lines, address, ecv, usable, pick == null ? 0 : pick.getIntValue("id"));
        }
        JSONObject out = obj("order", order);
        if (commit)
        {
            return out;
        }
        JSONArray blocks = new JSONArray();
        for (int sid : sups)
        {
            JSONObject sup = byId("suppliers", sid);
            JSONArray rows = new JSONArray();
            for (JSONObject l : lines)
            {
                if (l.getIntValue("supplier_id") == sid)
                {
                    JSONObject d = byId("deals", l.getIntValue("deal_id"));
                    rows.add(obj("deal_id", d.getString("id"), "name", d.getString("name"), "f_icon", r.url(StoreApi.icon(d)),
                            "unit_price", money(l.getDoubleValue("unit_price")), "number", l.getString("number"), "attr_str", l.getString("attr_str"),
                            "stock", String.valueOf(stock(d, l.getString("attr")))));
                }
            }
            blocks.add(obj("id", sup.getString("id"), "supplier_name", sup.getString("name"),
                    "delivery_fee", order.getJSONObject("delivery_fees").getDoubleValue(sup.getString("id")), "list", rows));
        }
        JSONObject view = obj("page_title", "提交订单", "is_delivery", delivery ? 1 : 0, "is_pick", sups.size() == 1 && delivery ? 1 : 0,
                "supplier_id", String.valueOf(sups.get(0)), "cart_list", blocks, "voucher_list", vouchers);
        if (address != null)
        {
            view.put("consignee_info", obj("id", address.getString("id"), "consignee", address.getString("consignee"),
                    "mobile", address.getString("mobile"), "full_address", address.getString("region") + " " + address.getString("address")));
        }
        if (pick != null)
        {
            view.put("location", obj("id", pick.getString("id"), "name", pick.getString("name"), "tel", pick.getString("tel"),
                    "address", pick.getString("address")));
        }
        JSONArray fee = new JSONArray();
        fee.add(obj("name", "商品总价", "value", money(order.getDoubleValue("goods_total")), "symbol", 1));
        fee.add(obj("name", "运费", "value", money(order.getDoubleValue("delivery_fee")), "symbol", 1));
        JSONArray promote = new JSONArray();
        if (order.getDoubleValue("presell_credit") > 0)
        {
            promote.add(obj("name", "定金抵扣", "value", money(order.getDoubleValue("presell_credit")), "symbol", -1));
        }
        JSONArray paid = new JSONArray();
        if (ecv != null)
        {
            paid.add(obj("name", "红包抵扣", "value", money(order.getDoubleValue("ecv_money")), "symbol", -1));
        }
        if (order.getIntValue("score_used") > 0)
        {
            paid.add(obj("name", "积分抵扣", "value", money(order.getDoubleValue("exchange_money")), "symbol", -1));
        }
        int rate = settings().getIntValue("score_rate");
        JSONObject footer = obj("total_price", round(order.getDoubleValue("goods_total") + order.getDoubleValue("delivery_fee")),
                "total_promote_price", order.getDoubleValue("presell_credit"), "pay_price", order.getDoubleValue("total_price"),
                "feeinfo", fee, "paid", paid, "promote", promote, "free", 0,
                "score_purchase", obj("exchange_money", money((double) usable / rate), "score_purchase_switch", usable > 0 ? 1 : 0,
                        "user_score", user.getString("score"), "user_use_score", usable, "score_purchase_exchange_money", money((double) usable / rate)));
        out.put("view", view);
        out.put("footer", footer);
        return out;
    }

    /** 7.3: makes the order of the checkout, takes stock, voucher and points, empties those cart lines. */
    static JSONObject done(Req r)
    {
        JSONObject order = checkout(r, true).getJSONObject("order");
        JSONObject user = r.needUser();
        if (order.getIntValue("is_delivery") == 1 && !order.containsKey("consignee") && !order.containsKey("location_id"))
        {
            throw new Fail("请填写收货地址");
        }
        for (Object o : order.getJSONArray("lines"))
        {
            JSONObject l = (JSONObject) o;
            takeStock(byId("deals", l.getIntValue("deal_id")), l.getString("attr"), l.getIntValue("number"));
            data.getJSONArray("carts").removeIf(c -> ((JSONObject) c).getIntValue("id") == l.getIntValue("cart_id"));
        }
        JSONObject ecv = userEcv(user, order.getString("ecv_sn"));
        if (ecv != null)
        {
            ecv.put("used", true);
        }
        user.put("score", user.getIntValue("score") - order.getIntValue("score_used"));
        order.put("create_time", nowText());
        insert("orders", order);
        order.put("order_sn", "2025" + order.getString("id"));
        if (order.getDoubleValue("total_price") == 0)
        {
            paid(order, 0, "积分/红包抵扣");
        }
        return obj("order_id", order.getIntValue("id"), "pay_status", payStatus(order) == 2 ? 1 : 0);
    }

    static JSONObject pickLocations(Req r)
    {
        int sid = r.i("supplier_id");
        JSONArray rows = new JSONArray();
        where("stores", s -> s.getIntValue("supplier_id") == sid).forEach(s -> rows.add(storeRow(s)));
        return obj("page_title", "选择自提门店", "list", rows);
    }

    // ---------------------------------------------------------------- payment

    static JSONObject myOrder(Req r, String id)
    {
        int uid = r.uid();
        JSONObject o = byId("orders", id);
        if (o == null || o.getIntValue("user_id") != uid)
        {
            throw new Fail("订单不存在");
        }
        return o;
    }

    static JSONObject unpaidOrder(Req r, String id)
    {
        JSONObject o = myOrder(r, id);
        if (due(o) <= 0)
        {
            throw new Fail("订单已支付");
        }
        return o;
    }

    /** The gateways (PaymentTypeModel rows): every payment but the balance. */
    static JSONArray gateways(Req r)
    {
        JSONArray out = new JSONArray();
        for (JSONObject p : all("payments"))
        {
            if (!"Account".equals(p.getString("code")))
            {
                out.add(obj("id", p.getString("id"), "name", p.getString("name"), "logo", r.url(p.getString("logo")), "rel", p.getString("code"),
                        "fee_amount", "0"));
            }
        }
        return out;
    }

    static JSONObject orderPrice(Req r)
    {
        JSONObject o = unpaidOrder(r, r.s("order_id"));
        double due = due(o);
        double money = r.user.getDoubleValue("money");
        boolean gateway = !r.s("payment").isEmpty() && byId("payments", r.s("payment")) != null;
        int allAccount = !gateway && money >= due ? 1 : 0;
        JSONArray list = gateways(r);
        int payment = gateway ? r.i("payment") : allAccount == 1 ? 0 : list.getJSONObject(0).getIntValue("id");
        return obj("page_title", "收银台", "order_id", o.getIntValue("id"), "total_price", money(o.getDoubleValue("total_price")),
                "pay_price", money(due), "pay_amount", money(o.getDoubleValue("pay_amount")), "payment_fee", 0, "payment", payment,
                "all_account_money", allAccount, "has_account", money >= due ? 1 : 0, "account_money", money(money), "show_payment", 1,
                "payment_list", list);
    }

    static JSONObject storePayCashier(Req r)
    {
        JSONObject o = unpaidOrder(r, r.s("order_id"));
        double money = r.user.getDoubleValue("money");
        return obj("page_title", "收银台", "order_info", obj("total_price", due(o), "payment_fee", "0"), "account_money", money(money),
                "has_account", money >= due(o) ? 1 : 0, "show_payment", 1, "payment_list", gateways(r));
    }

    static boolean isAccount(String paymentId)
    {
        JSONObject p = byId("payments", paymentId);
        return p != null && "Account".equals(p.getString("code"));
    }

    /**
     * Pays what is due on the order: by balance (after the pay password when needPwd), else through the chosen
     * gateway, which only answers its sdk_code (the gateways are not rebuilt: the payment stays unpaid).
     */
    static JSONObject pay(Req r, String paymentId, boolean balance, boolean needPwd)
    {
        JSONObject user = r.needUser();
        JSONObject o = unpaidOrder(r, r.s("order_id"));
        double due = due(o);
        JSONObject out = obj("order_id", o.getString("id"), "title", "支付", "is_account_pay", 0);
        if (balance)
        {
            if (needPwd && !pwdChecked(user))
            {
                throw new Fail("请输入支付密码");
            }
            if (user.getDoubleValue("money") < due)
            {
                throw new Fail("余额不足");
            }
            user.put("money", round(user.getDoubleValue("money") - due));
            paid(o, due, "余额支付");
            out.put("pay_status", 1);
            out.put("is_account_pay", 1);
            out.put("info", "支付成功");
            return out;
        }
        JSONObject p = byId("payments", paymentId);
        if (p == null || !p.containsKey("sdk"))
        {
            throw new Fail("请选择支付方式");
        }
        JSONObject sdk = obj("pay_sdk_type", p.getString("sdk"), "order_id", o.getString("id"), "order_sn", o.getString("order_sn"),
                "money", money(due), "subject", "订单" + o.getString("order_sn"));
        out.put("pay_status", 0);
        out.put("payment_code", obj("sdk_code", sdk));
        out.put("sdk_code", sdk);
        return out;
    }

    /** Records a payment: the order's paid amount grows; a group-buy order gets its coupons, a fight group its member. */
    static void paid(JSONObject o, double amount, String paymentName)
    {
        o.put("pay_amount", round(o.getDoubleValue("pay_amount") + amount));
        o.put("payment_name", paymentName);
        o.put("pay_time", nowText());
        if (payStatus(o) == 2 && "store_pay".equals(o.getString("type")))
        {
            JSONObject user = byId("users", o.getIntValue("user_id"));
            user.put("score", user.getIntValue("score") + (int) o.getDoubleValue("total_price") * settings().getIntValue("send_score_rate"));
        }
        if (payStatus(o) != 2 || !o.containsKey("lines"))
        {
            return;
        }
        JSONArray coupons = new JSONArray();
        for (Object x : o.getJSONArray("lines"))
        {
            JSONObject l = (JSONObject) x;
            for (int i = 0; l.getIntValue("is_shop") == 0 && i < l.getIntValue("number"); i++)
            {
                coupons.add(obj("sn", String.format("8%05d%06d", o.getIntValue("id"), coupons.size() + 1), "used", 0, "deal_id", l.getIntValue("deal_id")));
            }
            String group = l.getString("pt_group_id");
            if ("0".equals(group))
            {
                JSONObject d = byId("deals", l.getIntValue("deal_id"));
                JSONObject g = insert("pt_groups", obj("deal_id", d.getIntValue("id"), "users", new JSONArray(),
                        "expire", format(now() + 3600L * d.getJSONObject("pt").getIntValue("hours"), "yyyy-MM-dd HH:mm:ss")));
                l.put("pt_group_id", g.getString("id"));
                group = g.getString("id");
            }
            if (group != null)
            {
                byId("pt_groups", group).getJSONArray("users").add(o.getIntValue("user_id"));
            }
        }
        o.put("coupons", coupons);
    }

    static boolean pwdChecked(JSONObject user)
    {
        return !user.getString("pay_pwd").isEmpty() && now() - user.getLongValue("pwd_checked") < 600;
    }

    static JSONObject result(Req r)
    {
        JSONObject o = myOrder(r, r.s("order_id"));
        if (o.getDoubleValue("pay_amount") <= 0 && o.getDoubleValue("total_price") > 0)
        {
            throw new Fail("订单尚未支付");
        }
        JSONObject out = obj("page_title", "支付结果", "order_sn", o.getString("order_sn"), "buy_type", "0", "order_type", "0", "is_main", "0",
                "pay_info", "已支付￥" + money(o.getDoubleValue("pay_amount")), "coupon_name", "团购券", "couponlist", couponRows(r, o));
        if (o.containsKey("consignee"))
        {
            out.put("consignee_info", o.getJSONObject("consignee"));
        }
        return out;
    }

    static JSONArray couponRows(Req r, JSONObject o)
    {
        JSONArray out = new JSONArray();
        for (Object c : o.containsKey("coupons") ? o.getJSONArray("coupons") : new JSONArray())
        {
            String sn = ((JSONObject) c).getString("sn");
            out.add(obj("password", sn, "qrcode", r.url("qrcode.png?text=" + sn), "status", ((JSONObject) c).getIntValue("used") == 1 ? "0" : "1"));
        }
        return out;
    }

    static JSONObject payInfo(Req r)
    {
        JSONObject user = r.needUser();
        JSONObject o = unpaidOrder(r, r.s("order_id"));
        double due = due(o);
        JSONArray list = new JSONArray();
        JSONObject def = null;
        for (JSONObject p : all("payments"))
        {
            boolean account = "Account".equals(p.getString("code"));
            JSONObject row = obj("id", p.getString("id"), "code", p.getString("code"), "name", p.getString("name"), "logo", r.url(p.getString("logo")),
                    "payment_info", account ? "余额￥" + money(user.getDoubleValue("money")) : "", "payment_fee", "", "format_payment_fee", "");
            list.add(row);
            if (def == null && (!account || user.getDoubleValue("money") >= due))
            {
                def = row;
            }
        }
        return obj("page_title", byId("stores", o.getIntValue("location_id")) == null ? "订单支付" : byId("stores", o.getIntValue("location_id")).getString("name"),
                "payPrice", money(due), "order_id", o.getString("id"), "payPwdStatus", user.getString("pay_pwd").isEmpty() ? "1" : "2",
                "defaultPayment", def, "payments", list);
    }

    static JSONObject checkPwd(Req r)
    {
        JSONObject user = r.needUser();
        if (user.getString("pay_pwd").isEmpty())
        {
            throw new Fail("请先设置支付密码").with("noPayPwd", "1");
        }
        if (!user.getString("pay_pwd").equals(r.s("password")))
        {
            throw new Fail("支付密码错误");
        }
        user.put("pwd_checked", now());
        return obj("noPayPwd", "0");
    }

    static JSONObject myQrcode(Req r)
    {
        JSONObject user = r.needUser();
        if (user.getString("pay_pwd").isEmpty())
        {
            throw new Fail("请先设置支付密码");
        }
        String code = "PAY" + user.getString("id") + (now() / 60);
        return obj("page_title", "我的付款码", "qrcode", r.url("qrcode.png?text=" + code));
    }

    // ---------------------------------------------------------------- the users' orders

    /** 0 for goods orders (something to deliver), 1 for group-buy orders (coupons only). */
    static int kind(JSONObject o)
    {
        if (!o.containsKey("lines"))
        {
            return -1;
        }
        for (Object l : o.getJSONArray("lines"))
        {
            if (((JSONObject) l).getIntValue("is_shop") == 1)
            {
                return 0;
            }
        }
        return 1;
    }

    static List<JSONObject> myOrders(int uid, Function<JSONObject, Boolean> test)
    {
        List<JSONObject> rows = where("orders", o -> o.getIntValue("user_id") == uid && test.apply(o));
        rows.sort((a, b) -> b.getIntValue("id") - a.getIntValue("id"));
        return rows;
    }

    static int unusedCoupons(int uid)
    {
        int n = 0;
        for (JSONObject o : myOrders(uid, o -> o.containsKey("coupons")))
        {
            for (Object c : o.getJSONArray("coupons"))
            {
                n += ((JSONObject) c).getIntValue("used") == 0 ? 1 : 0;
            }
        }
        return n;
    }

    /** One order as the order list and the order detail read it (UcOrderWapViewItemActModel). */
    static JSONObject orderItem(Req r, JSONObject o)
    {
        int ps = payStatus(o);
        boolean presell = o.getDoubleValue("deposit") > 0;
        JSONObject ptDeal = null;
        int count = 0;
        JSONArray blocks = new JSONArray();
        JSONObject byBlock = new JSONObject(true);
        for (Object x : o.containsKey("lines") ? o.getJSONArray("lines") : new JSONArray())
        {
            JSONObject l = (JSONObject) x;
            JSONObject d = byId("deals", l.getIntValue("deal_id"));
            ptDeal = l.getString("pt_group_id") != null ? d : ptDeal;
            count += l.getIntValue("number");
            JSONObject block = byBlock.getJSONObject(l.getString("supplier_id"));
            if (block == null)
            {
                block = obj("supplier_name", supplier(d).getString("name"), "name_prefix", d.get("name_prefix"), "list", new JSONArray());
                byBlock.put(l.getString("supplier_id"), block);
                blocks.add(block);
            }
            block.getJSONArray("list").add(obj("deal_id", d.getString("id"), "name", d.getString("name"), "f_icon", r.url(StoreApi.icon(d)),
                    "attr_str", l.getString("attr_str"), "number", l.getString("number"), "unit_price", money(l.getDoubleValue("unit_price")),
                    "total_price", money(l.getDoubleValue("unit_price") * l.getIntValue("number"))));
        }
        String status = o.containsKey("refund") ? "退款中" : ps == 0 ? "待付款" : ps == 1 ? "待付尾款" : kind(o) == 0 ? "待发货" : "已完成";
        float statusId = o.containsKey("refund") ? 3.5f : ps == 0 ? 1 : ps == 1 ? 7 : kind(o) == 0 ? 2 : 4;
        JSONArray ops = new JSONArray();
        if (ps < 2)
        {
            ops.add(obj("name", "去支付", "type", "j-payment", "url", "", "allow_pay", 1));
        }
        if (o.containsKey("coupons") && !o.getJSONArray("coupons").isEmpty())
        {
            ops.add(obj("name", "查看券码", "type", "j-coupon", "url", r.url("ctl=uc_coupon"), "allow_pay", 1, "param", obj("coupon_status", 1)));
        }
        boolean pt = ptDeal != null;
        if (pt && ps == 2)
        {
            ops.add(obj("name", "邀请好友", "type", "j-invite", "url", "", "allow_pay", 1));
        }
        JSONArray fee = new JSONArray();
        if (presell)
        {
            double deposit = o.getDoubleValue("deposit");
            fee.add(obj("name", "阶段一：定金", "value", money(deposit), "symbol", 2, "color_left", 1, "color_right", ps >= 1 ? 1 : 0));
            fee.add(obj("name", "阶段二：尾款", "value", money(o.getDoubleValue("total_price") - deposit), "symbol", 2,
                    "color_left", ps >= 1 ? 1 : 0, "color_right", ps == 2 ? 1 : 0));
        } else if (o.containsKey("lines"))
        {
            fee.add(obj("name", "商品总价", "value", money(o.getDoubleValue("goods_total")), "symbol", 1));
            fee.add(obj("name", "运费", "value", money(o.getDoubleValue("delivery_fee")), "symbol", 1));
            if (o.getDoubleValue("ecv_money") > 0)
            {
                fee.add(obj("name", "红包抵扣", "value", money(o.getDoubleValue("ecv_money")), "symbol", -1));
            }
        } else if (o.containsKey("total_money"))
        {
            fee.add(obj("name", "消费总额", "value", money(o.getDoubleValue("total_money")), "symbol", 1));
            if (o.getDoubleValue("discount_price") > 0)
            {
                fee.add(obj("name", "优惠", "value", money(o.getDoubleValue("discount_price")), "symbol", -1));
            }
        }
        if (o.getDoubleValue("exchange_money") > 0)
        {
            fee.add(obj("name", "积分抵扣", "value", money(o.getDoubleValue("exchange_money")), "symbol", -1));
        }
        fee.add(obj("name", "应付总额", "value", money(o.getDoubleValue("total_price")), "symbol", 1));
        JSONObject store = byId("stores", o.getIntValue("location_id"));
        JSONObject out = obj("id", o.getString("id"), "order_sn", o.getString("order_sn"), "create_time", o.getString("create_time"),
                "pay_time", o.getString("pay_time"), "type", o.getString("type"), "order_type", presell ? 1 : 0, "is_pt_order", pt ? "1" : "0",
                "pay_status", String.valueOf(ps), "delivery_status", "0", "order_status_id", statusId, "order_status", status,
                "order_status_arr", obj("order_status", status, "order_tip", ps < 2 ? "请尽快完成支付" : "", "order_title", "", "count_time", ""),
                "total_price", money(o.getDoubleValue("total_price")), "pay_amount", money(o.getDoubleValue("pay_amount")),
                "pay_price", money(due(o)), "payment_name", o.getString("payment_name"), "c", count, "deal_order_item", blocks,
                "operation", ops, "error_tip", "", "feeinfo", fee, "consignee", o.get("consignee"), "coupons", couponRows(r, o),
                "refund", o.get("refund"), "remarks", o.get("remarks"), "invoice_info", null);
        if (store != null)
        {
            out.put("location", obj("id", store.getString("id"), "name", store.getString("name"), "tel", store.getString("tel"),
                    "address", store.getString("address")));
        }
        if (o.containsKey("service_id"))
        {
            JSONObject s = serviceItem(r, o);
            out.put("service", s);
            blocks.add(obj("supplier_name", store.getString("name"), "list", new JSONArray(List.of(obj("name", s.get("service_name"),
                    "f_icon", s.get("service_img"), "attr_str", s.get("attr"), "number", "1", "unit_price", s.get("disu_price"))))));
        }
        if (pt)
        {
            JSONObject share = obj();
            StoreApi.share(r, share, "邀请好友参团：" + ptDeal.getString("name"), "ctl=deal&data_id=" + ptDeal.getString("id"), StoreApi.icon(ptDeal));
            out.put("share_setting", share);
        }
        return out;
    }

    static JSONObject orderList(Req r)
    {
        int uid = r.uid();
        int type = r.i("type");
        int ps = r.i("pay_status");
        List<JSONObject> mine = myOrders(uid, o -> kind(o) == type);
        JSONObject out = obj("page_title", type == 1 ? "团购订单" : "商品订单",
                "not_pay", String.valueOf(mine.stream().filter(o -> payStatus(o) < 2).count()), "not_use_coupon", String.valueOf(unusedCoupons(uid)));
        mine.removeIf(o -> ps == 1 ? payStatus(o) == 2 : ps == 2 && payStatus(o) < 2);
        JSONArray rows = new JSONArray();
        page(out, mine, r.i("page")).forEach(o -> rows.add(orderItem(r, o)));
        out.put("list", rows);
        return out;
    }

    static JSONObject orderView(Req r)
    {
        JSONObject o = myOrder(r, r.s("id"));
        JSONArray contact = new JSONArray();
        JSONObject store = byId("stores", o.getIntValue("location_id"));
        String tel = store != null ? store.getString("tel") : o.containsKey("lines")
                ? byId("suppliers", o.getJSONArray("lines").getJSONObject(0).getIntValue("supplier_id")).getString("tel") : "";
        contact.add(obj("type", 1, "param", tel, "name", "电话联系"));
        return obj("page_title", "订单详情", "item", orderItem(r, o), "contact", contact);
    }

    static JSONObject refundList(Req r)
    {
        int uid = r.uid();
        JSONObject out = obj("page_title", "退款/售后");
        JSONArray rows = new JSONArray();
        page(out, myOrders(uid, o -> o.containsKey("refund")), r.i("page")).forEach(o -> rows.add(orderItem(r, o)));
        out.put("list", rows);
        return out;
    }

    /** The store-pay (type 0) or cashier (type 1) orders of the user (BuyOrderModel rows). */
    static JSONObject buyOrderList(Req r)
    {
        int uid = r.uid();
        String type = r.i("type") == 1 ? "cashier" : "store_pay";
        JSONObject out = obj("page_title", r.i("type") == 1 ? "收银订单" : "优惠买单");
        JSONArray rows = new JSONArray();
        int sendRate = settings().getIntValue("send_score_rate");
        for (JSONObject o : page(out, myOrders(uid, o -> type.equals(o.getString("type"))), r.i("page")))
        {
            int ps = payStatus(o);
            rows.add(obj("id", o.getString("id"), "pay_status", String.valueOf(ps), "status", ps == 2 ? "已支付" : "未支付",
                    "location_name", byId("stores", o.getIntValue("location_id")).getString("name"), "total_price", money(o.getDoubleValue("total_money")),
                    "discount_price", money(o.getDoubleValue("discount_price")), "pay_amount", money(o.getDoubleValue("pay_amount")),
                    "create_time", o.getString("create_time"), "exchange_money", money(o.getDoubleValue("exchange_money")),
                    "is_consumer_send_score", ps == 2 ? "1" : "0", "consumer_send_score", String.valueOf((int) o.getDoubleValue("pay_amount") * sendRate),
                    "order_sn", o.getString("order_sn"), "user_discount", "0"));
        }
        out.put("list", rows);
        return out;
    }

    static JSONObject serviceItem(Req r, JSONObject o)
    {
        JSONObject s = byId("services", o.getIntValue("service_id"));
        String slot = "";
        for (Object x : s.getJSONArray("slots"))
        {
            JSONObject t = (JSONObject) x;
            slot = t.getIntValue("id") == o.getIntValue("slot_id") ? t.getString("begin") + "-" + t.getString("end") : slot;
        }
        return obj("service_img", r.url(StoreApi.icon(s)), "service_name", s.getString("name"), "disu_price", money(s.getDoubleValue("price")),
                "number", "1", "attr", o.getString("rs_date") + " " + slot);
    }

    /** 9.2: the user's service bookings; pay_status 0 all, 1 unpaid, 2 paid. */
    static JSONObject serviceOrderList(Req r)
    {
        int uid = r.uid();
        int ps = r.i("pay_status");
        List<JSONObject> mine = myOrders(uid, o -> "service".equals(o.getString("type")));
        JSONObject out = obj("page_title", "服务订单", "notPayCount", String.valueOf(mine.stream().filter(o -> payStatus(o) < 2).count()));
        mine.removeIf(o -> ps == 1 ? payStatus(o) == 2 : ps == 2 && payStatus(o) < 2);
        JSONArray rows = new JSONArray();
        for (JSONObject o : page(out, mine, r.i("page")))
        {
            boolean unpaid = payStatus(o) < 2;
            JSONArray items = new JSONArray();
            items.add(serviceItem(r, o));
            JSONArray ops = new JSONArray();
            if (unpaid)
            {
                ops.add(obj("name", "去支付", "type", "j-payment", "url", "", "allow_pay", 1));
            }
            rows.add(obj("id", o.getString("id"), "order_status_txt", unpaid ? "待付订金" : "待服务",
                    "location_name", byId("stores", o.getIntValue("location_id")).getString("name"), "pay_status", unpaid ? "0" : "2",
                    "item_count", 1, "subscription", money(due(o)), "item", items, "operators", ops));
        }
        out.put("order_list", rows);
        return out;
    }

    /** The user's group-buy coupons (ActivityCouponModel rows): status "1" usable, "0" used or expired with info. */
    static JSONObject couponList(Req r)
    {
        int uid = r.uid();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : myOrders(uid, o -> o.containsKey("coupons")))
        {
            for (Object x : o.getJSONArray("coupons"))
            {
                JSONObject c = (JSONObject) x;
                JSONObject d = byId("deals", c.containsKey("deal_id") ? c.getIntValue("deal_id") : o.getJSONArray("lines").getJSONObject(0).getIntValue("deal_id"));
                String end = d.containsKey("coupon_end") ? d.getString("coupon_end") : d.getString("end_time");
                boolean expired = time(end) < now();
                rows.add(obj("sn", c.getString("sn"), "eName", d.getString("name"), "icon", r.url(StoreApi.icon(d)), "event_end_time", end.substring(0, 10),
                        "status", c.getIntValue("used") == 1 || expired ? "0" : "1", "info", c.getIntValue("used") == 1 ? "已使用" : expired ? "已过期" : "",
                        "qrcode", r.url("qrcode.png?text=" + c.getString("sn"))));
            }
        }
        JSONObject out = obj("page_title", "团购券");
        out.put("list", new JSONArray(new ArrayList<>(page(out, rows, r.i("page")))));
        return out;
    }
}
