/*
 * The replacement of the shop's backend server: login, the app's init, the user center, messages, the
 * user's mobile, pay password and addresses, and share-for-a-reward.
 */
package com.raltedex.o2o.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.raltedex.o2o.server.ShopServer.Fail;
import com.raltedex.o2o.server.ShopServer.Req;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static com.raltedex.o2o.server.Db.*;

final class UserApi
{
    private UserApi()
    {
    }

    static void register(Map<String, Function<Req, JSONObject>> api)
    {
        api.put("user/dologin", UserApi::login);
        api.put("init/index", r -> obj("is_fx", settings().getIntValue("is_fx"), "site_name", settings().getString("site_name")));
        api.put("user_center/wap_index", UserApi::userCenter);
        api.put("uc_msg/index", UserApi::messages);
        api.put("uc_account/bind_mobile", UserApi::bindMobile);
        api.put("uc_account/pay_pwd", UserApi::payPwd);
        api.put("uc_address/index", UserApi::addresses);
        api.put("share/index", UserApi::share);
    }

    /** The user as the app keeps it after login (LocalUserModel fields). */
    static JSONObject session(Req r, JSONObject user, String token)
    {
        return obj("id", user.getString("id"), "user_name", user.getString("user_name"), "user_mobile", user.getString("mobile"),
                "user_avatar", r.url(user.getString("avatar")), "token", token, "user_login_status", 1);
    }

    static JSONObject login(Req r)
    {
        String name = r.s("user_name");
        List<JSONObject> found = where("users", u -> !name.isEmpty() && (name.equals(u.getString("user_name")) || name.equals(u.getString("mobile"))));
        if (found.isEmpty() || !found.get(0).getString("password").equals(r.s("user_pwd")))
        {
            throw new Fail("用户名或密码错误");
        }
        JSONObject user = found.get(0);
        return session(r, user, ShopServer.newToken(user.getIntValue("id"))).fluentPut("info", "登录成功");
    }

    /** The counters of the user-center badges, by the names the menus of the data file use. */
    static JSONObject counters(int uid)
    {
        JSONObject user = byId("users", uid);
        int ecv = 0;
        for (Object e : user.getJSONArray("ecv"))
        {
            ecv += ((JSONObject) e).getBooleanValue("used") ? 0 : 1;
        }
        return obj("not_pay", OrderApi.myOrders(uid, o -> OrderApi.payStatus(o) < 2).size(),
                "not_use_coupon", OrderApi.unusedCoupons(uid),
                "refund", OrderApi.myOrders(uid, o -> o.containsKey("refund")).size(),
                "collect", where("collects", c -> c.getIntValue("user_id") == uid).size(),
                "event", where("signups", s -> s.getIntValue("user_id") == uid).size(),
                "youhui", where("received", c -> c.getIntValue("user_id") == uid).size(),
                "ecv", ecv, "msg", where("messages", m -> m.getIntValue("user_id") == uid && m.getIntValue("is_read") == 0).size());
    }

    static JSONArray menu(Req r, String which, JSONObject counters, boolean list)
    {
        JSONArray out = new JSONArray();
        for (Object o : data.getJSONObject("uc_menus").getJSONArray(which))
        {
            JSONObject m = (JSONObject) o;
            String num = counters == null || m.getString("num").isEmpty() ? "" : counters.getString(m.getString("num"));
            JSONObject row = obj("name", m.getString("name"), "type", 0, "url", r.url(m.getString("url")));
            row.put(list ? "tip" : "num", num);
            if (!list)
            {
                row.put("img", r.url("img/menu_" + out.size() + ".png"));
            }
            out.add(row);
        }
        return out;
    }

    /** 9.1: answers guests too (user_login_status 0). */
    static JSONObject userCenter(Req r)
    {
        JSONObject user = r.user;
        JSONObject c = user == null ? null : counters(user.getIntValue("id"));
        JSONObject out = obj("page_title", "我的", "mobileuccenter", obj("orderManager", obj("menu", menu(r, "order", c, false)),
                "fx_nav", obj("menu", menu(r, "fx", c, false)), "service", obj("list", menu(r, "service", c, true)),
                "administration", obj("list", menu(r, "administration", c, true))), "is_show_register_pack", "1", "youhui_list", new JSONArray(),
                "user_name", "", "user_avatar", "", "user_money", "", "user_score", 0, "coupon_name", "团购券", "not_read_msg", "");
        if (user != null)
        {
            out.put("user_name", user.getString("user_name"));
            out.put("user_avatar", r.url(user.getString("avatar")));
            out.put("user_money", money(user.getDoubleValue("money")));
            out.put("user_score", user.getIntValue("score"));
            out.put("user_group", user.getString("group"));
            out.put("user_mobile_empty", user.getString("mobile").isEmpty() ? 1 : 0);
            out.put("not_read_msg", c.getIntValue("msg") > 0 ? c.getString("msg") : "");
            out.put("new_coupon", c.getString("not_use_coupon"));
            out.put("new_youhui", c.getString("youhui"));
            out.put("new_ecv", c.getString("ecv"));
            out.put("new_event", c.getString("event"));
            out.put("is_user_fx", user.getString("is_fx"));
            out.put("not_pay_order_count", c.getString("not_pay"));
            out.put("wait_confirm", "0");
            out.put("wait_dp_count", "0");
            // Coupons received since the user last looked at the uc_youhui page are new: the app lists them in a dialog.
            JSONArray fresh = new JSONArray();
            for (JSONObject got : where("received", g -> g.getIntValue("user_id") == user.getIntValue("id") && !g.getBooleanValue("seen")))
            {
                JSONObject y = byId("youhuis", got.getIntValue("youhui_id"));
                fresh.add(obj("youhui_value", "¥" + y.getString("youhui_value"), "use_info", y.getString("name"),
                        "time_info", "有效期至" + y.getString("use_end").substring(0, 10)));
            }
            out.put("is_show_register_pack", fresh.isEmpty() ? "1" : "0");
            out.put("youhui_list", fresh);
        }
        return out;
    }

    /** The user's messages, newest first; those shown are read from then on. */
    static JSONObject messages(Req r)
    {
        int uid = r.uid();
        List<JSONObject> mine = where("messages", m -> m.getIntValue("user_id") == uid);
        mine.sort((a, b) -> b.getString("time").compareTo(a.getString("time")));
        JSONObject out = obj("page_title", "消息中心");
        JSONArray rows = new JSONArray();
        for (JSONObject m : page(out, mine, r.i("page")))
        {
            rows.add(obj("id", m.getString("id"), "title", m.getString("title"), "content", m.getString("content"),
                    "create_time", m.getString("time"), "is_read", m.getIntValue("is_read")));
            m.put("is_read", 1);
        }
        out.put("list", rows);
        return out;
    }

    static JSONObject bindMobile(Req r)
    {
        JSONObject user = r.needUser();
        String mobile = r.s("mobile");
        if (!mobile.matches("1\\d{10}"))
        {
            throw new Fail("请输入正确的手机号");
        }
        if (!where("users", u -> mobile.equals(u.getString("mobile")) && u != user).isEmpty())
        {
            throw new Fail("该手机号已被绑定");
        }
        user.put("mobile", mobile);
        return session(r, user, r.s("token")).fluentPut("info", "绑定成功");
    }

    static JSONObject payPwd(Req r)
    {
        JSONObject user = r.needUser();
        if (!user.getString("password").equals(r.s("user_pwd")))
        {
            throw new Fail("登录密码错误");
        }
        if (!r.s("pay_pwd").matches("\\d{6}"))
        {
            throw new Fail("支付密码为6位数字");
        }
        user.put("pay_pwd", r.s("pay_pwd"));
        return obj("info", "支付密码设置成功");
    }

    static JSONObject addresses(Req r)
    {
        int uid = r.uid();
        JSONArray rows = new JSONArray();
        List<JSONObject> mine = where("addresses", a -> a.getIntValue("user_id") == uid);
        mine.sort((a, b) -> b.getIntValue("is_default") - a.getIntValue("is_default"));
        for (JSONObject a : mine)
        {
            rows.add(obj("id", a.getString("id"), "consignee", a.getString("consignee"), "mobile", a.getString("mobile"),
                    "region", a.getString("region"), "address", a.getString("address"), "full_address", a.getString("region") + " " + a.getString("address"),
                    "is_default", a.getIntValue("is_default")));
        }
        return obj("page_title", "收货地址", "list", rows);
    }

    static JSONObject share(Req r)
    {
        JSONObject s = settings().getJSONObject("share");
        return obj("page_title", s.getString("title"), "value", s.getString("value"), "score", r.user == null ? "0" : r.user.getString("score"),
                "share_title", s.getString("title"), "share_content", s.getString("content"), "img_url", r.url(s.getString("img")),
                "share_url", r.url("ctl=share" + (r.user == null ? "" : "&r=" + r.user.getString("id"))));
    }
}
