/*
 * The replacement of the shop's backend server (a stand-in, not the shop's own server): it answers the app's
 * requests (POST /mapi/index.php, form fields ctl, act, the request's parameters and token) and the web pages
 * the app opens (/wap/index.php?ctl=..&act=..), computed from shop-data.json and what the users did since.
 */
package com.raltedex.o2o.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public final class ShopServer
{
    /** ctl/act → handler of the app's requests. */
    static final Map<String, Function<Req, JSONObject>> API = new HashMap<>();
    /** Tokens handed out at login → user id. They outlive reset(), like the app's stored login. */
    static final Map<String, Integer> TOKENS = new ConcurrentHashMap<>();

    private static HttpServer server;

    static
    {
        StoreApi.register(API);
        DealApi.register(API);
        OrderApi.register(API);
        UserApi.register(API);
        ServiceApi.register(API);
    }

    private ShopServer()
    {
    }

    /**
     * Starts the server on 127.0.0.1:port unless it already runs. A server that this class started under another
     * class loader (another Robolectric sandbox) is stopped first, so that reset() acts on the one that answers.
     */
    public static synchronized void ensureStarted(int port)
    {
        Object running = System.getProperties().get(ShopServer.class.getName());
        if (server != null && running == server)
        {
            return;
        }
        if (running instanceof HttpServer)
        {
            ((HttpServer) running).stop(0);
        }
        try
        {
            Db.load();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", ShopServer::handle);
            server.start();
            System.getProperties().put(ShopServer.class.getName(), server);
        } catch (IOException e)
        {
            throw new IllegalStateException("shop server cannot listen on " + port, e);
        }
    }

    /** Back to the data file: everything the users did is forgotten. */
    public static synchronized void reset()
    {
        Db.load();
    }

    /** Starts the server on the given port (default 8686) and keeps it running. */
    public static void main(String[] args)
    {
        ensureStarted(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
    }

    static String newToken(int userId)
    {
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.put(token, userId);
        return token;
    }

    private static void handle(HttpExchange ex) throws IOException
    {
        byte[] body;
        String type = "application/json; charset=utf-8";
        try
        {
            Req req = new Req(ex);
            String path = ex.getRequestURI().getPath();
            synchronized (Db.class)
            {
                if (path.startsWith("/mapi/"))
                {
                    body = JSON.toJSONString(answer(req), SerializerFeature.DisableCircularReferenceDetect)
                            .getBytes(StandardCharsets.UTF_8);
                } else if (path.startsWith("/wap/"))
                {
                    type = "text/html; charset=utf-8";
                    body = WapPages.page(req).getBytes(StandardCharsets.UTF_8);
                } else if (path.startsWith("/qrcode"))
                {
                    type = "image/png";
                    body = Images.qrcode(req.s("text"));
                } else if (path.startsWith("/img/"))
                {
                    type = "image/png";
                    body = Images.placeholder(path);
                } else
                {
                    ex.sendResponseHeaders(404, -1);
                    ex.close();
                    return;
                }
            }
        } catch (RuntimeException e)
        {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody())
        {
            out.write(body);
        }
    }

    /** Runs the handler of ctl/act and wraps its answer in the envelope: status, info, user_login_status. */
    static JSONObject answer(Req req)
    {
        String key = req.s("ctl") + "/" + req.s("act");
        Function<Req, JSONObject> handler = API.get(key);
        JSONObject o;
        try
        {
            if (handler == null)
            {
                throw new Fail("未知的请求 " + key);
            }
            o = handler.apply(req);
        } catch (Fail f)
        {
            o = f.answer;
            o.put("status", f.status);
            o.put("info", f.getMessage());
        }
        o.putIfAbsent("status", 1);
        o.putIfAbsent("info", "");
        o.putIfAbsent("page_title", "");
        o.putIfAbsent("user_login_status", req.user == null ? 0 : 1);
        return o;
    }

    /** An answer with status other than 1: the reason goes to info. */
    static final class Fail extends RuntimeException
    {
        final int status;
        final JSONObject answer = new JSONObject();

        Fail(String info)
        {
            this(0, info);
        }

        Fail(int status, String info)
        {
            super(info);
            this.status = status;
        }

        Fail with(String key, Object value)
        {
            answer.put(key, value);
            return this;
        }
    }

    /** One request: its form fields, query parameters and cookies, and the user its token names. */
    static final class Req
    {
        final Map<String, String> p = new HashMap<>();
        final JSONObject user;
        /** http://host:port of this server as the app reached it. */
        final String base;

        Req(HttpExchange ex) throws IOException
        {
            parse(ex.getRequestURI().getRawQuery());
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            ex.getRequestBody().transferTo(buf);
            parse(buf.toString(StandardCharsets.UTF_8));
            String cookies = ex.getRequestHeaders().getFirst("Cookie");
            if (cookies != null && !p.containsKey("token"))
            {
                for (String c : cookies.split(";\\s*"))
                {
                    if (c.startsWith("token="))
                    {
                        p.put("token", c.substring(6));
                    }
                }
            }
            Integer uid = TOKENS.get(s("token"));
            user = uid == null ? null : Db.byId("users", uid);
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
        }

        private void parse(String s)
        {
            if (s == null || s.isEmpty())
            {
                return;
            }
            for (String kv : s.split("&"))
            {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                p.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        /** The parameter, "" when absent. */
        String s(String k)
        {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k)
        {
            return Db.toInt(s(k), 0);
        }

        double d(String k)
        {
            try
            {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e)
            {
                return 0;
            }
        }

        /** The logged-in user, or the answer "请先登录" with user_login_status 0. */
        JSONObject needUser()
        {
            if (user == null)
            {
                throw new Fail("请先登录").with("user_login_status", 0);
            }
            return user;
        }

        int uid()
        {
            return needUser().getIntValue("id");
        }

        /** Absolute url of a data path ("img/1001.png") or of a wap page ("ctl=uc_home"). */
        String url(String path)
        {
            if (path == null || path.isEmpty() || path.startsWith("http"))
            {
                return path == null ? "" : path;
            }
            return base + (path.startsWith("ctl=") ? "/wap/index.php?" : "/") + path;
        }
    }
}
