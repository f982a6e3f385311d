/*
 * Stand-in for the app's backend server (PublicUtils.API_URL / UPLOAD_URL): serves every @POST path of
 * core/IRequest from memory on 127.0.0.1 at a free port, with seed.json for what users can't create in
 * the app (news and their types, enterprises and their employees, the latest version). The SMS codes it
 * "sends" are printed to its log. Times it makes are epoch seconds.
 */
package com.talbetix.xiaolingtong.tool.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public class BackendServer implements HttpHandler {
    private static final int PAGE = 10;
    private static final String[] DEMAND_KEYS = {"city", "type", "latitude", "longitude", "password", "location",
            "publisher", "title", "content", "note", "unit", "name", "phone", "keyword", "tags", "head", "end_time"};
    private static final String[] RULE_KEYS = {"days", "max_days", "duration", "cancelable", "time_points", "max_people",
            "home_service", "opened", "name", "phone", "address", "note", "latitude", "longitude"};
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final HttpServer http;
    /** Base URL, e.g. http://127.0.0.1:40123 */
    public final String url;
    private int ids = 1000;
    private final JsonObject seed;
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Integer> byPhone = new HashMap<>(), byDid = new HashMap<>(), byWx = new HashMap<>();
    private final Map<String, long[]> sms = new HashMap<>();
    private final Map<Integer, JsonObject> demands = new LinkedHashMap<>(), rules = new HashMap<>();
    private final Map<Integer, List<JsonObject>> applies = new HashMap<>(), notes = new HashMap<>(), addresses = new HashMap<>();
    private final List<JsonObject> appoints = new ArrayList<>(), employees = new ArrayList<>(), reports = new ArrayList<>();
    private final Map<Integer, Set<Integer>> cards = new HashMap<>(), follows = new HashMap<>();
    private final Map<Integer, Set<String>> empCollections = new HashMap<>();
    private final Map<Integer, Map<Integer, String>> likes = new HashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Set<String> webLogins = new LinkedHashSet<>();

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        try (InputStream in = BackendServer.class.getResourceAsStream("/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement e : seed.getAsJsonArray("users")) addUser(e.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            files.put("news" + i(n, "id") + ".html", ("<html><body><h1>" + s(n, "title") + "</h1><p>" + s(n, "body") + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            n.addProperty("link", url + "/files/news" + i(n, "id") + ".html");
            n.remove("body");
        }
        for (JsonElement e : seed.getAsJsonArray("enterprices")) {
            JsonObject ent = e.getAsJsonObject();
            for (JsonElement m : ent.getAsJsonArray("employees")) {
                JsonObject emp = m.getAsJsonObject();
                emp.addProperty("creator", i(ent, "uid"));
                emp.addProperty("enterprice_name", s(ent, "name"));
                emp.addProperty("city", i(ent, "city"));
                employees.add(emp);
            }
        }
    }

    /** Starts a fresh server (empty but for the seed) on 127.0.0.1 at a free port. */
    public static BackendServer start() throws IOException {
        BackendServer server = new BackendServer();
        server.http.start();
        System.out.println("[backend] listening at " + server.url);
        return server;
    }

    /** The SMS code last "sent" to phone (as printed to the log), for tests that play the phone's owner. */
    public synchronized String smsCode(String phone) {
        return sms.containsKey(phone) ? "" + sms.get(phone)[0] : null;
    }

    /** A new web-login uuid, as the web page shows it in its QR code ("weblogin|<uuid>"); good for one confirmation. */
    public synchronized String webLogin() {
        String uuid = UUID.randomUUID().toString();
        webLogins.add(uuid);
        return uuid;
    }

    /** Opens uid's appointment rule (a blank one when uid has none), as uid does in AppointSettingActivity; false takes it away. */
    public synchronized void openRule(int uid, boolean opened) {
        if (opened) rules.computeIfAbsent(uid, k -> new JsonObject()).addProperty("opened", true);
        else rules.remove(uid);
    }

    /** Sets the latest version /version/check offers, for tests of the update check. */
    public synchronized void setLatestVersion(int code, boolean force) {
        seed.getAsJsonObject("version").addProperty("version_code", code);
        seed.getAsJsonObject("version").addProperty("force_update", force);
    }

    public void stop() {
        http.stop(0);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = read(ex.getRequestBody());
        byte[] out;
        String type = "application/json; charset=utf-8";
        synchronized (this) {
            out = path.startsWith("/files/") ? files.get(path.substring(7)) : null;
        }
        if (out != null) {
            type = path.endsWith(".html") ? "text/html; charset=utf-8" : path.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
        } else {
            JsonObject res;
            try {
                synchronized (this) {
                    res = path.startsWith("/upload/") ? upload(path, query(ex.getRequestURI().getRawQuery()), body)
                            : dispatch(path, body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                res = code(-1000);
            }
            if (res == null) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            out = gson.toJson(res).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // ---- dispatch: one case per path, grouped as IRequest groups them ----

    private JsonObject dispatch(String p, JsonObject q) {
        switch (p) {
            case "/account/phone/code": return sendCode(s(q, "phone"));
            case "/account/login/phone": {
                int err = checkCode(s(q, "phone"), s(q, "code"));
                if (err != 0) return code(err);
                Integer uid = byPhone.get(s(q, "phone"));
                return login(uid != null ? users.get(uid) : newUser(s(q, "phone"), ""), s(q, "phone"), "phone", s(q, "did"));
            }
            case "/account/login/wx": {
                // The WeChat authorization code is used as the account's identity as it stands,
                // with no exchange with WeChat; real WeChat codes are single-use and are traded
                // with WeChat for an openid.
                String wx = s(q, "code");
                if (wx.isEmpty()) return code(-1068);
                Integer uid = byWx.get(wx);
                return login(uid != null ? users.get(uid) : newUser("", wx), wx, "wx", s(q, "did"));
            }
            case "/account/login/did": {
                Integer uid = byDid.get(s(q, "did"));
                JsonObject u = uid == null ? null : users.get(uid);
                return u != null && s(u, "pid").equals(s(q, "pid")) ? login(u, null, null, null) : code(0);
            }
            case "/version/check": {
                JsonObject v = seed.getAsJsonObject("version"), r = code(0);
                if (i(q, "version_code") < i(v, "version_code")) r.add("latest_version", v);
                return r;
            }
        }
        JsonObject me = users.get(i(q, "_uid"));
        if (me == null || !s(me, "key").equals(s(q, "_key"))) return code(-999);
        return p.startsWith("/user/") || p.startsWith("/account/") ? user(p, q, me)
                : p.startsWith("/demand/") ? demand(p, q, me)
                : p.startsWith("/appoint/") ? appoint(p, q, me)
                : p.startsWith("/news/") || p.startsWith("/config/") ? news(p, q, me)
                : people(p, q, me);
    }

    private JsonObject user(String p, JsonObject q, JsonObject me) {
        int uid = i(me, "uid");
        if (p.startsWith("/user/set/")) {
            String f = p.substring(10), k = f.equals("card/open") ? "open" : f;
            if (!q.has(k)) return code(-1000);
            me.add(f.equals("card/open") ? "card_open" : f, q.get(k));
            return with(pub(me), "code", 0);
        }
        switch (p) {
            case "/user/info": return with(code(0), "user", pub(me));
            case "/user/detail": {
                JsonObject t = users.get(i(q, "uid"));
                return t == null ? code(-1020) : with(code(0), "user", detail(t));
            }
            case "/user/gets": {
                JsonArray list = new JsonArray();
                if (q.has("uids")) for (JsonElement e : q.getAsJsonArray("uids")) if (users.containsKey(e.getAsInt())) list.add(pub(users.get(e.getAsInt())));
                return with(code(0), "users", list);
            }
            case "/user/bind/phone": {
                String phone = s(q, "phone");
                int err = checkCode(phone, s(q, "code"));
                if (err != 0) return code(err);
                Integer other = byPhone.get(phone);
                if (other != null && other != uid) return code(-1073);
                byPhone.remove(s(me, "bound_phone"));
                byPhone.put(phone, uid);
                me.addProperty("bound_phone", phone);
                me.addProperty("phone", phone);
                return login(me, null, null, null);
            }
            case "/user/bind/wx": {
                String wx = s(q, "code");
                if (wx.isEmpty()) return code(-1068);
                Integer other = byWx.get(wx);
                if (other != null && other != uid) return code(-1074);
                byWx.put(wx, uid);
                me.addProperty("bound_wx", wx);
                return login(me, null, null, null);
            }
            case "/account/qrcode":
                if (!webLogins.remove(s(q, "uuid"))) return code(-1122);
                System.out.println("[backend] web login " + s(q, "uuid") + " confirmed by uid " + uid);
                return code(0);
            case "/account/remove":
                me.addProperty("remove_time", now());
                return code(0);
            case "/account/remove/cancel":
                me.addProperty("remove_time", 0);
                return code(0);
        }
        return null;
    }

    private JsonObject demand(String p, JsonObject q, JsonObject me) {
        int uid = i(me, "uid");
        JsonObject d = demands.get(i(q, "id"));
        List<JsonObject> ap = d == null ? null : applies.get(i(d, "id"));
        JsonObject mine = null;
        if (ap != null) for (JsonObject a : ap) if (i(a, "uid") == uid) mine = a;
        switch (p) {
            case "/demand/publish":
            case "/demand/update": {
                if (s(q, "title").isEmpty()) return code(-1000);
                if (p.equals("/demand/publish")) {
                    d = new JsonObject();
                    d.addProperty("id", ++ids);
                    d.addProperty("uid", uid);
                    d.addProperty("status", 0);
                    d.addProperty("confirm_uid", 0);
                    d.addProperty("create_time", now());
                    demands.put(ids, d);
                    applies.put(ids, new ArrayList<>());
                } else {
                    int err = d == null ? -1150 : i(d, "uid") != uid ? -1058 : i(d, "status") != 0 ? -1147 : 0;
                    if (err != 0) return code(err);
                }
                for (String k : DEMAND_KEYS) if (q.has(k)) d.add(k, q.get(k));
                d.addProperty("price", Math.round(dbl(q, "price")));
                return with(demandOut(d, uid), "code", 0);
            }
            case "/demand/delete": {
                if (d == null) return code(-1150);
                if (i(d, "uid") != uid) return code(-1058);
                demands.remove(i(d, "id"));
                applies.remove(i(d, "id"));
                return with(code(0), "id", i(d, "id"));
            }
            case "/demand/get/one":
                return d == null ? code(-1150) : with(code(0), "demand", demandOut(d, uid));
            case "/demand/apply/all":
                return d == null ? code(-1150) : with(code(0), "applies", list(ap));
            case "/demand/apply":
            case "/demand/apply/update": {
                boolean add = p.equals("/demand/apply");
                int price = (int) Math.round(dbl(q, "price"));
                int err = d == null ? -1150 : i(d, "status") != 0 ? -1147 : add && mine != null ? -1145 : !add && mine == null ? -1000
                        : add && i(d, "type") == 2 && !s(d, "password").equals(s(q, "password")) ? -1151
                        : i(d, "type") == 1 && price < i(d, "price") ? -1139 : 0;
                if (err != 0) return code(err);
                if (add) {
                    mine = new JsonObject();
                    mine.addProperty("id", ++ids);
                    mine.addProperty("uid", uid);
                    ap.add(mine);
                    notify(i(d, "uid"), s(q, "name"), s(q, "head"), d);
                }
                for (String k : new String[]{"name", "head", "phone"}) mine.addProperty(k, s(q, k));
                mine.addProperty("price", price);
                mine.addProperty("time", now());
                return with(mine.deepCopy(), "code", 0);
            }
            case "/demand/apply/delete":
                if (d == null) return code(-1150);
                if (mine == null) return code(-1000);
                ap.remove(mine);
                return with(mine.deepCopy(), "code", 0);
            case "/demand/select": {
                JsonObject chosen = null;
                if (ap != null) for (JsonObject a : ap) if (i(a, "uid") == i(q, "uid")) chosen = a;
                int err = d == null ? -1150 : i(d, "uid") != uid ? -1058 : i(d, "status") != 0 ? -1147 : chosen == null ? -1000 : 0;
                if (err != 0) return code(err);
                d.addProperty("status", 1);
                d.addProperty("confirm_uid", i(q, "uid"));
                notify(i(q, "uid"), s(d, "publisher"), s(d, "head"), d);
                return code(0);
            }
            case "/demand/my": {
                int status = i(q, "status");
                return items(page(demands.values(), x -> i(x, "uid") == uid && (status == -1 || i(x, "status") == status),
                        byId(), i(q, "from")), uid);
            }
            case "/demand/search/my": {
                String kw = s(q, "q");
                return items(page(demands.values(), x -> i(x, "uid") == uid && has(x, kw, "title", "content", "keyword", "note"),
                        byId(), 0), uid);
            }
            case "/demand/search": {
                String kw = s(q, "q");
                int city = i(q, "city");
                Comparator<JsonObject> order = i(q, "order") == 0 ? near(dbl(q, "latitude"), dbl(q, "longitude")) : byId();
                List<JsonObject> found = filter(demands.values(), x -> i(x, "status") == 0 && sameCity(city, i(x, "city"))
                        && has(x, kw, "title", "content", "keyword", "note", "location"), order);
                return items(slice(found, i(q, "page")), uid);
            }
            case "/demand/apply/my": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject x : demands.values())
                    for (JsonObject a : applies.get(i(x, "id")))
                        if (i(a, "uid") == uid) found.add(with(demandOut(x, uid), "apply", with(new JsonObject(), "id", i(a, "id"))));
                found.sort((a, b) -> i(b.getAsJsonObject("apply"), "id") - i(a.getAsJsonObject("apply"), "id"));
                int from = i(q, "from");
                if (from > 0) found.removeIf(x -> i(x.getAsJsonObject("apply"), "id") >= from);
                JsonObject r = code(0);
                r.add("items", list(found.subList(0, Math.min(PAGE, found.size()))));
                return r;
            }
            case "/demand/keywords": {
                Map<String, Integer> count = new HashMap<>();
                for (JsonObject x : demands.values())
                    if (i(x, "status") == 0) for (String k : s(x, "keyword").split("[|]")) if (!k.isEmpty()) count.merge(k, 1, Integer::sum);
                List<String> top = new ArrayList<>(count.keySet());
                top.sort((a, b) -> count.get(b) - count.get(a));
                return with(code(0), "keywords", gson.toJsonTree(top.subList(0, Math.min(PAGE, top.size()))));
            }
        }
        return null;
    }

    private JsonObject appoint(String p, JsonObject q, JsonObject me) {
        int uid = i(me, "uid");
        JsonObject a = null;
        for (JsonObject x : appoints) if (i(x, "id") == i(q, "id") && (i(x, "provider") == uid || i(x, "customer") == uid)) a = x;
        switch (p) {
            case "/appoint/rule/get": return with(code(0), "rule", rules.get(i(q, "uid")));
            case "/appoint/rule/create":
            case "/appoint/rule/update": {
                JsonObject r = rules.get(uid);
                if (r == null && p.endsWith("update")) return code(-1089);
                if (r == null) rules.put(uid, r = new JsonObject());
                for (String k : RULE_KEYS) if (q.has(k)) r.add(k, q.get(k));
                return code(0);
            }
            case "/appoint/rule/set/opened": {
                JsonObject r = rules.get(uid);
                if (r == null) return code(-1089);
                r.addProperty("opened", bool(q, "opened"));
                return code(0);
            }
            case "/appoint/add": {
                int to = i(q, "uid");
                JsonObject r = rules.get(to);
                if (r == null || !bool(r, "opened")) return code(-1111);
                long time = lng(q, "time"), t = sec(time);
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(t * 1000);
                long days = (t - now()) / 86400;
                if (t <= now() || days >= i(r, "max_days") || (i(r, "days") & 1 << c.get(Calendar.DAY_OF_WEEK) - 1) == 0) return code(-1090);
                boolean point = false;
                if (r.has("time_points")) for (JsonElement e : r.getAsJsonArray("time_points")) point |= e.getAsInt() == c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
                if (!point) return code(-1112);
                int n = 0;
                for (JsonObject x : appoints)
                    if (i(x, "provider") == to && !bool(x, "cancelled") && sec(lng(x, "time")) == t) {
                        if (i(x, "customer") == uid) return code(-1092);
                        n++;
                    }
                if (n >= i(r, "max_people")) return code(-1113);
                a = new JsonObject();
                a.addProperty("id", ++ids);
                a.addProperty("provider", to);
                a.addProperty("customer", uid);
                for (String k : new String[]{"time", "name", "phone", "address", "note", "url", "latitude", "longitude"}) if (q.has(k)) a.add(k, q.get(k));
                a.addProperty("cancelled", false);
                appoints.add(a);
                return with(code(0), "appoint", view(a, uid));
            }
            case "/appoint/cancel": {
                if (a == null) return code(-1114);
                if (bool(a, "cancelled")) return code(-1115);
                JsonObject r = rules.get(i(a, "provider"));
                if (now() >= sec(lng(a, "time")) - (r == null ? 0 : i(r, "cancelable")) * 60L) return code(-1116);
                a.addProperty("cancelled", true);
                a.addProperty("reason", s(q, "reason"));
                return with(code(0), "id", i(a, "id"));
            }
            case "/appoint/get":
                if (a == null) return code(-1114);
                return with(with(code(0), "item", view(a, uid)), "is_appoint", i(a, "customer") == uid);
            case "/appoint/list":
            case "/appoint/orders":
            case "/appoint/recently": {
                String role = p.equals("/appoint/list") ? "customer" : "provider";
                boolean soon = p.endsWith("recently");
                JsonArray list = new JsonArray();
                for (JsonObject x : filter(appoints, x -> soon ? (i(x, "customer") == uid || i(x, "provider") == uid)
                        && !bool(x, "cancelled") && sec(lng(x, "time")) > now() : i(x, role) == uid,
                        (x, y) -> Long.compare(lng(y, "time"), lng(x, "time")) * (soon ? -1 : 1)))
                    list.add(view(x, uid));
                return with(code(0), "appoints", list);
            }
            case "/appoint/count": {
                Map<Long, Integer> count = new LinkedHashMap<>();
                for (JsonObject x : appoints)
                    if (i(x, "provider") == i(q, "uid") && !bool(x, "cancelled") && sec(lng(x, "time")) > now()) count.merge(lng(x, "time"), 1, Integer::sum);
                JsonArray list = new JsonArray();
                for (Map.Entry<Long, Integer> e : count.entrySet()) list.add(with(with(new JsonObject(), "time", e.getKey()), "count", e.getValue()));
                return with(code(0), "list", list);
            }
        }
        return null;
    }

    private JsonObject news(String p, JsonObject q, JsonObject me) {
        int uid = i(me, "uid");
        JsonObject n = null;
        for (JsonElement e : seed.getAsJsonArray("news")) if (i(e.getAsJsonObject(), "id") == i(q, "id")) n = e.getAsJsonObject();
        JsonObject order = orders.get(s(q, "order_id"));
        if (order != null && i(order, "uid") != uid) order = null;
        switch (p) {
            case "/config/news/types": return with(code(0), "news_types", seed.get("news_types"));
            case "/news/get":
            case "/news/search": {
                int type = i(q, "type"), city = i(q, "city"), from = i(q, "from");
                String kw = s(q, "q");
                List<JsonObject> found = filter(objects(seed.getAsJsonArray("news")), x -> (type == 0 || i(x, "type") == type)
                        && (i(x, "city") == 0 || sameCity(city, i(x, "city"))) && (from == 0 || i(x, "id") < from)
                        && has(x, kw, "title", "summary", "author"), byId());
                return with(code(0), "news", list(p.endsWith("get") ? found.subList(0, Math.min(PAGE, found.size())) : found));
            }
            case "/news/click":
                if (n == null) return code(-1000);
                n.addProperty("views", i(n, "views") + 1);
                return code(0);
            case "/news/purchase": {
                if (n == null || i(n, "fee") == 0) return code(-1000);
                order = new JsonObject();
                order.addProperty("order_id", "N" + ++ids);
                order.addProperty("uid", uid);
                order.addProperty("news", i(n, "id"));
                order.addProperty("paid", false);
                orders.put(s(order, "order_id"), order);
                JsonObject r = with(code(0), "order_id", s(order, "order_id"));
                // The prepay id is made up here, not obtained from WeChat Pay, and the reply
                // carries no signature.
                r.addProperty("prepayid", "wx" + ids);
                r.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
                r.addProperty("timestamp", "" + now());
                return r;
            }
            case "/news/purchase/success":
            case "/news/purchase/fail":
                if (order == null) return code(-1086);
                if (p.endsWith("success")) {
                    order.addProperty("paid", true);
                    order.addProperty("time", now());
                } else orders.remove(s(order, "order_id"));
                return code(0);
            case "/news/get/purchased": {
                JsonArray list = new JsonArray();
                for (JsonObject o : orders.values())
                    if (i(o, "uid") == uid && bool(o, "paid"))
                        for (JsonElement e : seed.getAsJsonArray("news"))
                            if (i(e.getAsJsonObject(), "id") == i(o, "news")) list.add(with(with(new JsonObject(), "time", lng(o, "time")), "news", e));
                return with(code(0), "news", list);
            }
        }
        return null;
    }

    /** Cards, enterprises and their employees, likes, notifications, reports, search. */
    private JsonObject people(String p, JsonObject q, JsonObject me) {
        int uid = i(me, "uid");
        JsonObject t = users.get(i(q, "uid"));
        String kw = s(q, "q");
        int city = i(q, "city");
        Set<Integer> myCards = cards.computeIfAbsent(uid, k -> new LinkedHashSet<>());
        Set<String> myEmps = empCollections.computeIfAbsent(uid, k -> new LinkedHashSet<>());
        switch (p) {
            case "/card/get": return t == null ? code(-1020) : with(code(0), "card", card(t, uid));
            case "/card/collect":
            case "/card/delete":
                if (t == null) return code(-1020);
                if (p.endsWith("collect")) myCards.add(i(t, "uid"));
                else myCards.remove(i(t, "uid"));
                return code(0);
            case "/card/collections": {
                JsonArray list = new JsonArray();
                for (int c : myCards) list.add(card(users.get(c), uid));
                return with(code(0), "cards", list);
            }
            case "/card/search":
                return with(code(0), "cards", list(slice(cardSearch(kw, uid), i(q, "page"))));
            case "/search/all": {
                JsonObject r = with(code(0), "cards", list(slice(cardSearch(kw, uid), 0)));
                return with(r, "employees", list(slice(empSearch(kw, city, q, uid), 0)));
            }
            case "/search/user": {
                List<JsonObject> found = filter(users.values(), x -> i(x, "uid") != uid
                        && (has(x, kw, "nick", "name", "bound_phone") || kw.equals("" + i(x, "uid"))), byId());
                JsonArray list = new JsonArray();
                for (JsonObject x : slice(found, i(q, "page"))) list.add(pub(x));
                return with(code(0), "users", list);
            }
            case "/enterprice/my": {
                for (JsonElement e : seed.getAsJsonArray("enterprices")) {
                    JsonObject ent = e.getAsJsonObject(), info = new JsonObject();
                    boolean staff = false;
                    for (JsonElement m : ent.getAsJsonArray("employees")) staff |= i(m.getAsJsonObject(), "uid") == uid;
                    if (i(ent, "uid") != uid && !staff) continue;
                    for (String k : new String[]{"name", "city", "location", "latitude", "longitude", "telephone"}) info.add(k, ent.get(k));
                    return with(with(code(0), "type", i(ent, "uid") == uid ? "creator" : "employee"), "enterprice", info);
                }
                return with(code(0), "type", "none");
            }
            case "/enterprice/employee/recommend": {
                List<JsonObject> found = empSearch("", city, q, uid);
                return with(code(0), "employees", list(slice(found.isEmpty() ? empSearch("", 0, q, uid) : found, 0)));
            }
            case "/enterprice/employee/search":
                return with(code(0), "employees", list(slice(empSearch(kw, city, q, uid), i(q, "page"))));
            case "/enterprice/employee/get/one":
            case "/enterprice/employee/collect/add":
            case "/enterprice/employee/collect/remove": {
                boolean one = p.endsWith("one");
                JsonObject e = employee(one ? i(q, "creator") : i(q, "enterprice_uid"), one ? i(q, "uid") : i(q, "employee_uid"), s(q, one ? "name" : "employee_name"));
                if (e == null) return code(-1000);
                if (one) {
                    e.addProperty("views", i(e, "views") + 1);
                    return with(code(0), "employee", emp(e, uid));
                }
                if (p.endsWith("add")) myEmps.add(empKey(e));
                else myEmps.remove(empKey(e));
                return with(with(code(0), "enterprice_uid", i(e, "creator")), "employee_uid", i(e, "uid"));
            }
            case "/enterprice/employee/get/collections":
                return with(code(0), "collections", emps(filter(employees, x -> myEmps.contains(empKey(x)), null), uid));
            case "/likes/list": {
                Map<Integer, String> fans = likes.getOrDefault(i(q, "uid"), new LinkedHashMap<>());
                JsonArray list = new JsonArray();
                for (Map.Entry<Integer, String> f : fans.entrySet()) {
                    JsonObject fan = users.get(f.getKey()), x = with(new JsonObject(), "uid", f.getKey());
                    x.addProperty("comment", f.getValue());
                    x.addProperty("nick", s(fan, "nick"));
                    x.addProperty("head", s(fan, "head"));
                    list.add(x);
                }
                JsonObject r = with(with(code(0), "count", fans.size()), "liked", fans.containsKey(uid));
                return with(r, "fans", list);
            }
            case "/likes/add":
            case "/likes/delete": {
                Map<Integer, String> fans = likes.computeIfAbsent(i(q, "uid"), k -> new LinkedHashMap<>());
                fans.remove(uid);
                if (p.endsWith("add")) fans.put(uid, s(q, "comment"));
                return code(0);
            }
            case "/follow/unfollow":
                follows.computeIfAbsent(uid, k -> new LinkedHashSet<>()).remove(i(q, "uid"));
                return code(0);
            case "/contact/set/remark":
                if (t == null) return code(-1020);
                if (!me.has("remarks")) me.add("remarks", new JsonObject());
                me.getAsJsonObject("remarks").addProperty("" + i(t, "uid"), s(q, "remark"));
                return with(with(pub(t), "remark", s(q, "remark")), "code", 0);
            case "/report/user": {
                if (t == null) return code(-1020);
                JsonObject r = with(q.deepCopy(), "time", now());
                r.remove("_key");
                reports.add(r);
                System.out.println("[backend] report " + gson.toJson(r));
                return code(0);
            }
            case "/address/list":
            case "/address/save":
            case "/address/delete": {
                List<JsonObject> mine = addresses.computeIfAbsent(uid, k -> new ArrayList<>());
                JsonObject a = null;
                for (JsonObject x : mine) if (i(x, "id") == i(q, "id")) a = x;
                if (p.endsWith("delete")) mine.remove(a);
                if (p.endsWith("save")) {
                    if (a == null) mine.add(a = with(new JsonObject(), "id", ++ids));
                    if (bool(q, "selected")) for (JsonObject x : mine) x.addProperty("selected", false);
                    for (String k : new String[]{"name", "phone", "address", "selected"}) a.add(k, q.get(k));
                }
                return with(code(0), "addressees", list(mine));
            }
            case "/notification/getall":
            case "/notification/delete/one":
            case "/notification/delete/all": {
                List<JsonObject> mine = notes.computeIfAbsent(uid, k -> new ArrayList<>());
                if (p.endsWith("all") && p.contains("delete")) mine.clear();
                mine.removeIf(x -> p.endsWith("one") && i(x, "id") == i(q, "id"));
                return with(code(0), "notifications", list(mine));
            }
        }
        return null;
    }

    private JsonObject upload(String p, Map<String, String> query, byte[] body) {
        JsonObject me = users.get(Integer.parseInt("0" + query.getOrDefault("_uid", "").replaceAll("\\D", "")));
        if (me == null || !s(me, "key").equals(query.get("_key"))) return code(-999);
        if (!p.matches("/upload/(image|video|file|avatar)")) return null;
        if (body.length == 0) return code(p.endsWith("avatar") ? -1001 : -1033);
        if (body.length > 20 << 20) return code(-1032);
        String name = ++ids + (p.endsWith("video") ? ".mp4" : p.endsWith("file") ? ".bin" : ".jpg");
        files.put(name, body);
        return with(code(0), "url", url + "/files/" + name);
    }

    // ---- accounts ----

    private JsonObject sendCode(String phone) {
        if (!phone.matches("1\\d{10}")) return code(-1000);
        long[] last = sms.get(phone);
        long day = System.currentTimeMillis() / 86400000L;
        if (last != null && System.currentTimeMillis() - last[1] < 60000) return code(-1016);
        long sent = last != null && last[3] == day ? last[2] + 1 : 1;
        if (sent > 10) return code(-1118);
        long c = 100000 + random.nextInt(900000);
        sms.put(phone, new long[]{c, System.currentTimeMillis(), sent, day});
        System.out.println("[backend] SMS code for " + phone + ": " + c);
        return code(0);
    }

    /** 0, or -1017 for a wrong code, -1108 for one older than 10 minutes. A matching code is used up. */
    private int checkCode(String phone, String code) {
        long[] c = sms.get(phone);
        if (c == null || c[0] == 0 || !code.equals("" + c[0])) return -1017;
        if (System.currentTimeMillis() - c[1] > 600000) return -1108;
        c[0] = 0;
        return 0;
    }

    private JsonObject newUser(String phone, String wx) {
        JsonObject u = new JsonObject();
        u.addProperty("uid", ++ids);
        u.addProperty("nick", "用户" + ids);
        u.addProperty("bound_phone", phone);
        u.addProperty("phone", phone);
        u.addProperty("bound_wx", wx);
        return addUser(u);
    }

    private JsonObject addUser(JsonObject u) {
        for (String k : new String[]{"name", "nick", "head", "signature", "birthday", "keyword", "address", "school", "company",
                "job", "email", "phone", "bound_phone", "bound_wx", "bound_alipay"}) if (!u.has(k)) u.addProperty(k, "");
        for (String k : new String[]{"gender", "cash", "vip", "verification", "remove_time", "latitude", "longitude"}) if (!u.has(k)) u.addProperty(k, 0);
        if (!u.has("card_open")) u.addProperty("card_open", false);
        u.addProperty("easemob_username", "" + i(u, "uid"));
        u.addProperty("easemob_password", UUID.randomUUID().toString());
        u.addProperty("easemob_uuid", UUID.randomUUID().toString());
        users.put(i(u, "uid"), u);
        if (!s(u, "bound_phone").isEmpty()) byPhone.put(s(u, "bound_phone"), i(u, "uid"));
        if (!s(u, "bound_wx").isEmpty()) byWx.put(s(u, "bound_wx"), i(u, "uid"));
        return u;
    }

    /** The LoginBean of u; a login by phone or WeChat (pid given) gives a new key and binds the device id. */
    private JsonObject login(JsonObject u, String pid, String type, String did) {
        if (pid != null) {
            u.addProperty("pid", pid);
            u.addProperty("type", type);
            u.addProperty("key", UUID.randomUUID().toString().replace("-", ""));
            if (!did.isEmpty()) byDid.put(did, i(u, "uid"));
        }
        return with(u.deepCopy(), "code", 0);
    }

    private JsonObject pub(JsonObject u) {
        JsonObject r = u.deepCopy();
        for (String k : new String[]{"key", "pid", "easemob_password", "easemob_uuid", "remarks"}) r.remove(k);
        return r;
    }

    private JsonObject detail(JsonObject u) {
        JsonObject r = pub(u);
        int uid = i(u, "uid"), fans = 0;
        for (Set<Integer> f : follows.values()) if (f.contains(uid)) fans++;
        r.addProperty("fans_count", fans);
        r.addProperty("follow_count", follows.getOrDefault(uid, new LinkedHashSet<>()).size());
        r.addProperty("like_count", likes.getOrDefault(uid, new LinkedHashMap<>()).size());
        return r;
    }

    private JsonObject card(JsonObject u, int viewer) {
        JsonObject c = new JsonObject();
        for (String k : new String[]{"uid", "name", "job", "company", "phone", "email", "address", "keyword", "head", "verification"}) c.add(k, u.get(k));
        c.addProperty("collected", cards.getOrDefault(viewer, new LinkedHashSet<>()).contains(i(u, "uid")));
        return c;
    }

    private List<JsonObject> cardSearch(String kw, int viewer) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject u : filter(users.values(), x -> bool(x, "card_open") && has(x, kw, "name", "nick", "company", "job", "keyword"), byId()))
            r.add(card(u, viewer));
        return r;
    }

    // ---- demands, appointments, employees ----

    private JsonObject demandOut(JsonObject d, int viewer) {
        JsonObject r = d.deepCopy();
        if (i(d, "uid") != viewer) r.remove("password");
        return r;
    }

    private JsonObject items(List<JsonObject> found, int viewer) {
        JsonArray list = new JsonArray();
        for (JsonObject d : found) list.add(demandOut(d, viewer));
        return with(code(0), "items", list);
    }

    /** Items passing test, in order, after the cursor (id below from when from > 0), one page. */
    private static List<JsonObject> page(Iterable<JsonObject> all, Predicate<JsonObject> test, Comparator<JsonObject> order, int from) {
        List<JsonObject> found = filter(all, x -> test.test(x) && (from <= 0 || i(x, "id") < from), order);
        return found.subList(0, Math.min(PAGE, found.size()));
    }

    private void notify(int to, String name, String head, JsonObject d) {
        JsonObject n = with(with(new JsonObject(), "name", name), "demand_title", s(d, "title"));
        n.addProperty("head", head);
        n.addProperty("demand_id", i(d, "id"));
        JsonObject note = with(with(new JsonObject(), "id", ++ids), "string", gson.toJson(n));
        notes.computeIfAbsent(to, k -> new ArrayList<>()).add(with(note, "time", now()));
    }

    /** An appointment as uid sees it: uid names the other party. */
    private JsonObject view(JsonObject a, int uid) {
        return with(a.deepCopy(), "uid", i(a, "provider") == uid ? i(a, "customer") : i(a, "provider"));
    }

    private JsonObject employee(int creator, int uid, String name) {
        for (JsonObject e : employees) if (i(e, "creator") == creator && (uid != 0 ? i(e, "uid") == uid : s(e, "name").equals(name))) return e;
        return null;
    }

    private String empKey(JsonObject e) {
        return i(e, "creator") + ":" + i(e, "uid") + ":" + s(e, "name");
    }

    private JsonObject emp(JsonObject e, int viewer) {
        return with(e.deepCopy(), "collected", empCollections.getOrDefault(viewer, new LinkedHashSet<>()).contains(empKey(e)));
    }

    private List<JsonObject> empSearch(String kw, int city, JsonObject q, int viewer) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject e : filter(employees, x -> sameCity(city, i(x, "city")) && has(x, kw, "name", "tags", "keyword", "brief", "enterprice_name", "location"),
                near(dbl(q, "latitude"), dbl(q, "longitude")))) r.add(emp(e, viewer));
        return r;
    }

    // ---- small helpers ----

    private static boolean sameCity(int wanted, int city) {
        return wanted == 0 || (wanted % 10000 == 0 ? wanted / 10000 == city / 10000 : wanted / 100 == city / 100);
    }

    private static boolean has(JsonObject o, String kw, String... keys) {
        if (kw.isEmpty()) return true;
        for (String k : keys) if (s(o, k).contains(kw)) return true;
        return false;
    }

    private static Comparator<JsonObject> byId() {
        return (a, b) -> i(b, "id") - i(a, "id");
    }

    private static Comparator<JsonObject> near(double lat, double lon) {
        return Comparator.comparingDouble(x -> Math.pow(dbl(x, "latitude") - lat, 2) + Math.pow((dbl(x, "longitude") - lon) * Math.cos(Math.toRadians(lat)), 2));
    }

    private static List<JsonObject> filter(Iterable<JsonObject> all, Predicate<JsonObject> test, Comparator<JsonObject> order) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject x : all) if (test.test(x)) r.add(x);
        if (order != null) r.sort(order);
        return r;
    }

    private static List<JsonObject> slice(List<JsonObject> all, int page) {
        return all.subList(Math.min(all.size(), page * PAGE), Math.min(all.size(), page * PAGE + PAGE));
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : a) r.add(e.getAsJsonObject());
        return r;
    }

    private JsonArray emps(List<JsonObject> items, int viewer) {
        JsonArray r = new JsonArray();
        for (JsonObject e : items) r.add(emp(e, viewer));
        return r;
    }

    private static JsonArray list(List<JsonObject> items) {
        JsonArray r = new JsonArray();
        if (items != null) for (JsonObject x : items) r.add(x.deepCopy());
        return r;
    }

    private static JsonObject code(int code) {
        return with(new JsonObject(), "code", code);
    }

    private static JsonObject with(JsonObject o, String k, Object v) {
        if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else if (v != null) o.addProperty(k, v.toString());
        return o;
    }

    private static boolean ok(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonPrimitive();
    }

    private static String s(JsonObject o, String k) {
        return ok(o, k) ? o.get(k).getAsString() : "";
    }

    private static double dbl(JsonObject o, String k) {
        try {
            return ok(o, k) ? o.get(k).getAsDouble() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int i(JsonObject o, String k) {
        return (int) Math.round(dbl(o, k));
    }

    private static long lng(JsonObject o, String k) {
        return Math.round(dbl(o, k));
    }

    private static boolean bool(JsonObject o, String k) {
        return ok(o, k) && o.get(k).getAsBoolean();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Epoch seconds of a time the app sent in seconds or milliseconds. */
    private static long sec(long t) {
        return t > 100000000000L ? t / 1000 : t;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> r = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) r.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
        return r;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
