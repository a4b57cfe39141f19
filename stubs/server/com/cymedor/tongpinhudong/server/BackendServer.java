/*
 * Backend stand-in: a small in-memory HTTP server that plays the app's API host on 127.0.0.1 for the
 * start command and the tests. Videos, banners, VIP packages, withdrawal options and agreement texts
 * come from the classpath resource catalogue.json; users, SMS codes, tokens, likes, collections, browse
 * records, invites, gold, sign-in days and orders live in memory. Every answer is {code, msg, data}; 200 is success.
 */
package com.cymedor.tongpinhudong.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {
    private static final int OK = 200;
    private static final int FAIL = 400;
    private static final int NEED_LOGIN = 401;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final String base;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final JsonObject catalogue;
    private final Map<Long, JsonObject> videos = new LinkedHashMap<>();
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final Random random = new Random();
    private long nextId = 1000;
    private long nextUserId = 1;

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static class User {
        long id;
        String mobile, wx, nickname, avatar = "static/cover.png", token, authToken, realName;
        int gold, secondGold = 2, chatCount = 3;
        long inviter;
        double money;
        final Map<Long, Long> likes = new LinkedHashMap<>();
        final Map<Long, Long> collections = new LinkedHashMap<>();
        final Map<Long, JsonObject> records = new LinkedHashMap<>();
        final List<JsonObject> invites = new ArrayList<>();
        final Set<LocalDate> signDays = new HashSet<>();
        final List<JsonObject> withdrawals = new ArrayList<>();
        final List<JsonObject> chat = new ArrayList<>();
    }

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getClassLoader().getResourceAsStream("catalogue.json")) {
            catalogue = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement v : catalogue.getAsJsonArray("videos")) {
            videos.put(v.getAsJsonObject().get("id").getAsLong(), v.getAsJsonObject());
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Starts on the port (0 = a free one). */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in on " + server.baseUrl());
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        try {
            if (path.startsWith("static/")) {
                serveFile(ex, path);
                return;
            }
            JsonObject params = params(ex);
            Object data;
            synchronized (this) {
                data = answer(path, params, ex.getRequestHeaders());
            }
            reply(ex, 200, OK, "success", data);
        } catch (Fail f) {
            reply(ex, f.code == 404 ? 404 : 200, f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, 500, "服务器错误", null);
        }
    }

    private void reply(HttpExchange ex, int status, int code, String msg, Object data) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        body.add("data", gson.toJsonTree(data));
        send(ex, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes = uploads.get(path);
        if (bytes == null) {
            try (InputStream in = BackendServer.class.getClassLoader().getResourceAsStream(path)) {
                bytes = in == null ? null : readAll(in);
            }
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Query, JSON body or multipart file parts (stored as uploads), all as one object. */
    private JsonObject params(HttpExchange ex) throws IOException {
        JsonObject p = new JsonObject();
        decodeForm(ex.getRequestURI().getRawQuery(), p);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("application/json") && !text.trim().isEmpty()) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                p.add(e.getKey(), e.getValue());
            }
        } else if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                int fileAt = part.indexOf("filename=\"");
                if (split < 0 || fileAt < 0) {
                    continue;
                }
                int nameAt = part.indexOf("name=\"");
                String file = "static/uploads/" + (nextId++) + "_" + part.substring(fileAt + 10, part.indexOf('"', fileAt + 10));
                uploads.put(file, part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                p.addProperty(part.substring(nameAt + 6, part.indexOf('"', nameAt + 6)), file);
            }
        }
        return p;
    }

    private static void decodeForm(String raw, JsonObject p) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            p.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static String str(JsonObject p, String key) {
        JsonElement e = p.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long num(JsonObject p, String key, long def) {
        String s = str(p, key);
        return s == null || s.isEmpty() ? def : (long) Double.parseDouble(s);
    }

    private static String need(JsonObject p, String key, String msg) {
        String s = str(p, key);
        if (s == null || s.trim().isEmpty()) {
            throw new Fail(FAIL, msg);
        }
        return s.trim();
    }

    // ---------------------------------------------------------------- API

    private Object answer(String path, JsonObject p, Headers headers) {
        User user = userOf(headers);
        switch (path) {
            case "api/user/send_code": {
                String mobile = need(p, "mobile", "请输入手机号");
                String code = String.valueOf(1000 + random.nextInt(9000));
                smsCodes.put(mobile, code);
                System.out.println("SMS code for " + mobile + ": " + code);
                return null;
            }
            case "api/user/code_login": {
                String mobile = need(p, "mobile", "请输入手机号");
                String code = str(p, "code");
                if (code == null || !code.equals(smsCodes.get(mobile))) {
                    throw new Fail(FAIL, "验证码错误");
                }
                smsCodes.remove(mobile);
                User u = users.values().stream().filter(c -> mobile.equals(c.mobile)).findFirst().orElse(null);
                if (u == null) {
                    u = newUser();
                    u.mobile = mobile;
                    u.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
                }
                return login(u);
            }
            case "api/user/wx_login": {
                String code = need(p, "code", "微信授权失败");
                User u = users.values().stream().filter(c -> code.equals(c.wx)).findFirst().orElse(null);
                if (u == null) {
                    u = newUser();
                    u.wx = code;
                    u.nickname = "微信用户" + u.id;
                }
                return login(u);
            }
            case "api/user/bind_wx":
                need(user).wx = need(p, "code", "微信授权失败");
                return userJson(user);
            case "api/user/info":
                return userJson(need(user));
            case "api/user/update":
                need(user);
                if (str(p, "nickname") != null) {
                    user.nickname = str(p, "nickname");
                }
                if (str(p, "avatar") != null) {
                    user.avatar = str(p, "avatar");
                }
                return userJson(user);
            case "api/user/invite_code":
                bindInviter(need(user), need(p, "code", "请输入邀请码"));
                return userJson(user);
            case "api/user/logout":
                need(user).token = null;
                user.authToken = null;
                return null;
            case "api/user/cancel_account":
                users.remove(need(user).id);
                return null;
            case "api/user/invite": {
                JsonObject o = new JsonObject();
                o.addProperty("code", String.valueOf(need(user).id));
                o.addProperty("share_url", base + "share?uid=" + user.id);
                o.addProperty("invite_count", user.invites.size());
                return o;
            }
            case "api/user/invite_record": {
                List<JsonObject> rows = new ArrayList<>(need(user).invites);
                Collections.reverse(rows);
                return page(rows, p);
            }
            case "api/user/gold_tasks":
                return goldTasks(need(user));
            case "api/user/gold_increase":
                need(user);
                if (num(p, "type", 0) == 1) {
                    if (!user.signDays.add(LocalDate.now())) {
                        throw new Fail(FAIL, "今日已签到");
                    }
                    user.gold += 10;
                } else if (num(p, "type", 0) == 2) {
                    user.gold += 50;
                } else {
                    throw new Fail(FAIL, "任务不存在");
                }
                return userJson(user);
            case "api/user/exchange_money":
                if (need(user).gold < 100) {
                    throw new Fail(FAIL, "金币不足");
                }
                user.money += user.gold / 10000.0;
                user.gold = 0;
                return userJson(user);
            case "api/user/sign":
                need(user).realName = need(p, "name", "请输入姓名");
                need(p, "id_card", "请输入身份证号");
                return null;
            case "api/user/agreement":
                return catalogue.getAsJsonObject("agreements").get("withdraw");
            case "api/user/withdrawal_list":
                return catalogue.get("withdrawals");
            case "api/user/withdrawal_info": {
                JsonObject o = new JsonObject();
                o.addProperty("gold", need(user).gold);
                o.addProperty("money", String.format("%.2f", user.money));
                o.addProperty("is_sign", user.realName != null ? 1 : 0);
                o.add("lists", catalogue.get("withdrawals"));
                return o;
            }
            case "api/user/submit_withdrawal":
            case "api/user/submit_withdrawal_new": {
                need(user);
                JsonObject option = byId("withdrawals", num(p, "withdrawal_id", -1));
                if (option == null) {
                    throw new Fail(FAIL, "提现档位不存在");
                }
                if (user.realName == null) {
                    throw new Fail(FAIL, "请先实名认证");
                }
                double amount = option.get("money").getAsDouble();
                if (user.money < amount) {
                    throw new Fail(FAIL, "余额不足");
                }
                user.money -= amount;
                JsonObject row = new JsonObject();
                row.addProperty("id", nextId++);
                row.addProperty("money", option.get("money").getAsString());
                row.addProperty("channel", num(p, "channel", 1));
                row.addProperty("status", 0);
                row.addProperty("status_text", "审核中");
                row.addProperty("create_time", LocalDateTime.now().format(TIME));
                user.withdrawals.add(row);
                return row;
            }
            case "api/user/withdrawal_record": {
                need(user);
                String date = str(p, "date");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject row : user.withdrawals) {
                    if (date == null || row.get("create_time").getAsString().startsWith(date)) {
                        rows.add(0, row);
                    }
                }
                return page(rows, p);
            }
            case "api/video/categorys":
                return catalogue.get("categories");
            case "api/video/lists": {
                String keyword = str(p, "keyword");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject v : videos.values()) {
                    if ((str(p, "category_id") == null || v.get("category_id").getAsLong() == num(p, "category_id", 0))
                            && (str(p, "type") == null || v.get("video_type").getAsLong() == num(p, "type", 0))
                            && (keyword == null || v.get("title").getAsString().contains(keyword))) {
                        rows.add(videoRow(v));
                    }
                }
                return page(rows, p);
            }
            case "api/video/info":
                return videoDetail(findVideo(p), user);
            case "api/video/play": {
                long episodeId = num(p, "episode_id", -1);
                for (JsonObject v : videos.values()) {
                    for (JsonElement e : episodes(v)) {
                        JsonObject episode = e.getAsJsonObject();
                        if (episode.get("id").getAsLong() == episodeId) {
                            if (episode.get("lock").getAsInt() == 1) {
                                throw new Fail(FAIL, "请开通VIP");
                            }
                            JsonObject o = episodeJson(v, episode);
                            o.addProperty("video", url(episode.get("video").getAsString()));
                            return o;
                        }
                    }
                }
                throw new Fail(FAIL, "剧集不存在");
            }
            case "api/video/like_action":
            case "api/video/collection_action": {
                need(user);
                JsonObject v = video(num(p, "video_id", -1));
                Map<Long, Long> set = path.contains("like") ? user.likes : user.collections;
                set.remove(v.get("id").getAsLong());
                if (num(p, "action", 0) == 1) {
                    set.put(v.get("id").getAsLong(), nextId++);
                }
                return videoRow(v);
            }
            case "api/video/add_record": {
                JsonObject v = video(num(p, "video_id", -1));
                if (user != null) {
                    long episode = num(p, "episodes_id", 1);
                    JsonObject history = p.get("history_data") != null && p.get("history_data").isJsonObject()
                            ? p.getAsJsonObject("history_data") : new JsonObject();
                    if (!history.has("watched_episodes")) {
                        history.addProperty("watched_episodes", String.valueOf(episode));
                    }
                    if (!history.has("current_episode_duration")) {
                        history.addProperty("current_episode_duration", "0");
                    }
                    JsonObject record = new JsonObject();
                    record.addProperty("id", nextId++);
                    record.addProperty("episodes_id", episode);
                    record.add("history_data", history);
                    user.records.remove(v.get("id").getAsLong());
                    user.records.put(v.get("id").getAsLong(), record);
                }
                return null;
            }
            case "api/video/user_duration":
                need(user).gold += user.secondGold * 5;
                return userJson(user);
            case "api/video/like":
            case "api/video/collection":
            case "api/video/record": {
                need(user);
                List<JsonObject> rows = new ArrayList<>();
                if (path.endsWith("record")) {
                    for (Map.Entry<Long, JsonObject> e : user.records.entrySet()) {
                        JsonObject row = listRow(e.getKey(), e.getValue().get("id").getAsLong());
                        row.add("episodes_id", e.getValue().get("episodes_id"));
                        row.add("history_data", e.getValue().get("history_data"));
                        rows.add(0, row);
                    }
                } else {
                    for (Map.Entry<Long, Long> e : (path.endsWith("like") ? user.likes : user.collections).entrySet()) {
                        rows.add(0, listRow(e.getKey(), e.getValue()));
                    }
                }
                return page(rows, p);
            }
            case "api/home/swiper": {
                JsonArray rows = new JsonArray();
                for (JsonElement e : catalogue.getAsJsonArray("banners")) {
                    JsonObject banner = e.getAsJsonObject().deepCopy();
                    banner.addProperty("image", url(banner.get("image").getAsString()));
                    banner.add("video_type", video(banner.get("video_id").getAsLong()).get("video_type"));
                    rows.add(banner);
                }
                return rows;
            }
            case "api/home/game":
                return new JsonArray();
            case "api/home/agreement":
                return catalogue.getAsJsonObject("agreements").get(String.valueOf(num(p, "type", 1)));
            case "api/home/feedback":
                need(p, "content", "请输入反馈内容");
                return null;
            case "api/upload/upload": {
                JsonObject o = new JsonObject();
                o.addProperty("url", url(need(p, "file", "请选择文件")));
                return o;
            }
            case "api/package/vip_lists":
                return catalogue.get("vip_packages");
            case "api/pay/create_order":
                return createOrder(need(user), p);
            case "api/chat/info": {
                JsonObject o = new JsonObject();
                o.addProperty("count", need(user).chatCount);
                o.add("lists", gson.toJsonTree(user.chat));
                return o;
            }
            case "api/chat/create": {
                JsonObject o = new JsonObject();
                need(user);
                o.addProperty("uuid", UUID.randomUUID().toString());
                return o;
            }
            case "api/chat/stream": {
                if (need(user).chatCount <= 0) {
                    throw new Fail(FAIL, "对话次数不足");
                }
                user.chatCount--;
                JsonObject o = new JsonObject();
                o.addProperty("uuid", str(p, "uuid"));
                o.addProperty("message", need(p, "message", "请输入内容"));
                o.addProperty("content", "收到：" + str(p, "message"));
                user.chat.add(o);
                return o;
            }
            case "api/chat/exchange":
                if (need(user).gold < 100) {
                    throw new Fail(FAIL, "金币不足");
                }
                user.gold -= 100;
                user.chatCount += 10;
                return userJson(user);
            default:
                throw new Fail(404, "接口不存在");
        }
    }

    // ---------------------------------------------------------------- users

    private User userOf(Headers headers) {
        String auth = headers.getFirst("Authorization");
        String token = headers.getFirst("token");
        if (auth == null || !auth.startsWith("Bearer ") || token == null) {
            return null;
        }
        for (User u : users.values()) {
            if (auth.substring(7).equals(u.authToken) && token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    private static User need(User user) {
        if (user == null) {
            throw new Fail(NEED_LOGIN, "请先登录");
        }
        return user;
    }

    private User newUser() {
        User u = new User();
        u.id = nextUserId++;
        users.put(u.id, u);
        return u;
    }

    private JsonObject login(User u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.authToken = UUID.randomUUID().toString().replace("-", "");
        return userJson(u);
    }

    private JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("nickname", u.nickname);
        o.addProperty("avatar", url(u.avatar));
        o.addProperty("mobile", u.mobile);
        o.addProperty("gold", u.gold);
        o.addProperty("second_gold", u.secondGold);
        o.addProperty("is_show_chat", 1);
        o.addProperty("is_show_gift", 1);
        o.addProperty("share_url", base + "share?uid=" + u.id);
        o.addProperty("is_vip", 0);
        o.addProperty("token", u.token);
        o.addProperty("auth_token", u.authToken);
        return o;
    }

    private void bindInviter(User user, String code) {
        User inviter;
        try {
            inviter = users.get(Long.parseLong(code.trim()));
        } catch (NumberFormatException e) {
            inviter = null;
        }
        if (inviter == null) {
            throw new Fail(FAIL, "邀请码无效");
        }
        if (inviter == user) {
            throw new Fail(FAIL, "不能填写自己的邀请码");
        }
        if (user.inviter != 0) {
            throw new Fail(FAIL, "已绑定过邀请人");
        }
        user.inviter = inviter.id;
        JsonObject row = new JsonObject();
        row.addProperty("id", user.id);
        row.addProperty("nickname", user.nickname);
        row.addProperty("avatar", url(user.avatar));
        row.addProperty("create_time", LocalDateTime.now().format(TIME));
        inviter.invites.add(row);
    }

    private JsonObject goldTasks(User user) {
        LocalDate day = LocalDate.now();
        boolean signedToday = user.signDays.contains(day);
        if (!signedToday) {
            day = day.minusDays(1);
        }
        int streak = 0;
        while (user.signDays.contains(day.minusDays(streak))) {
            streak++;
        }
        int shown = streak == 0 ? 0 : (streak - 1) % 7 + 1;
        if (!signedToday && shown == 7) {
            shown = 0;
        }
        JsonObject o = new JsonObject();
        o.addProperty("gold", user.gold);
        o.addProperty("continuous_days", streak);
        JsonArray days = new JsonArray();
        for (int d = 1; d <= 7; d++) {
            JsonObject row = new JsonObject();
            row.addProperty("day", d);
            row.addProperty("title", "第" + d + "天");
            row.addProperty("value", "+10");
            row.addProperty("is_sign", d <= shown ? 1 : 0);
            days.add(row);
        }
        o.add("sign_days", days);
        JsonArray tasks = new JsonArray();
        tasks.add(task(1, "每日签到", 10, signedToday ? 1 : 0));
        tasks.add(task(2, "看视频领金币", 50, 0));
        o.add("tasks", tasks);
        return o;
    }

    private static JsonObject task(int type, String title, int gold, int status) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("title", title);
        o.addProperty("gold", gold);
        o.addProperty("status", status);
        return o;
    }

    private JsonObject createOrder(User user, JsonObject p) {
        JsonObject pkg = byId("vip_packages", num(p, "data_id", -1));
        if (pkg == null) {
            throw new Fail(FAIL, "商品不存在");
        }
        String orderNo = "NO" + System.currentTimeMillis() + (nextId++);
        JsonObject order = new JsonObject();
        order.addProperty("order_no", orderNo);
        order.addProperty("user_id", user.id);
        order.addProperty("data_id", pkg.get("id").getAsLong());
        order.addProperty("type", num(p, "type", 1));
        order.addProperty("pay_type", num(p, "pay_type", 1));
        order.addProperty("price", pkg.get("price").getAsString());
        order.addProperty("status", 0);
        orders.add(order);
        JsonObject pay = new JsonObject();
        pay.addProperty("order_no", orderNo);
        pay.addProperty("appid", "wx0000000000000000");
        pay.addProperty("partnerid", "1900000000");
        pay.addProperty("prepayid", "wx" + orderNo);
        pay.addProperty("package", "Sign=WXPay");
        pay.addProperty("noncestr", Long.toHexString(random.nextLong()));
        pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // This sign is only the String hash of the order number joined with the nonce element's
        // JSON text, quotes included. WeChat Pay computes the sign over all the app payment fields
        // with the merchant's API key.
        pay.addProperty("sign", Integer.toHexString((orderNo + pay.get("noncestr")).hashCode()).toUpperCase());
        return pay;
    }

    // ---------------------------------------------------------------- videos

    private String url(String path) {
        return path == null || path.startsWith("http") ? path : base + path;
    }

    private JsonObject video(long id) {
        JsonObject v = videos.get(id);
        if (v == null) {
            throw new Fail(FAIL, "视频不存在");
        }
        return v;
    }

    private JsonObject findVideo(JsonObject p) {
        if (str(p, "id") != null) {
            return video(num(p, "id", -1));
        }
        long uuid = num(p, "uuid", -1);
        for (JsonObject v : videos.values()) {
            if (uuid > 0 && v.get("uuid").getAsLong() == uuid) {
                return v;
            }
        }
        throw new Fail(FAIL, "视频不存在");
    }

    private static JsonArray episodes(JsonObject v) {
        return v.has("episodes") ? v.getAsJsonArray("episodes") : new JsonArray();
    }

    private long likes(JsonObject v) {
        long count = v.get("likes").getAsLong();
        for (User u : users.values()) {
            count += u.likes.containsKey(v.get("id").getAsLong()) ? 1 : 0;
        }
        return count;
    }

    private JsonObject videoRow(JsonObject v) {
        JsonObject o = new JsonObject();
        o.add("id", v.get("id"));
        o.add("video_id", v.get("id"));
        o.addProperty("uuid", v.get("uuid").getAsString());
        o.add("title", v.get("title"));
        o.add("desc", v.get("desc"));
        o.addProperty("image", url(v.get("image").getAsString()));
        o.add("video_type", v.get("video_type"));
        o.add("episodes", v.get("total"));
        o.add("is_new", v.get("is_new"));
        o.addProperty("likes", likes(v));
        return o;
    }

    private JsonObject listRow(long videoId, long rowId) {
        JsonObject o = videoRow(video(videoId));
        o.addProperty("id", rowId);
        return o;
    }

    private JsonObject videoDetail(JsonObject v, User user) {
        JsonObject o = videoRow(v);
        o.add("total", v.get("total"));
        o.addProperty("is_like", user != null && user.likes.containsKey(v.get("id").getAsLong()) ? 1 : 0);
        o.addProperty("is_collection", user != null && user.collections.containsKey(v.get("id").getAsLong()) ? 1 : 0);
        o.add("lock_episode", v.get("lock_episode"));
        o.add("ad_episode", v.get("ad_episode"));
        JsonArray list = new JsonArray();
        for (JsonElement e : episodes(v)) {
            list.add(episodeJson(v, e.getAsJsonObject()));
        }
        o.add("episodes", list);
        return o;
    }

    /** The address is left empty here; api/video/play hands it out. */
    private JsonObject episodeJson(JsonObject v, JsonObject episode) {
        JsonObject o = new JsonObject();
        o.add("id", episode.get("id"));
        o.add("name", episode.get("name"));
        o.add("lock", episode.get("lock"));
        o.addProperty("video", "");
        o.addProperty("image_path", url(v.get("image").getAsString()));
        return o;
    }

    private static JsonObject page(List<JsonObject> all, JsonObject p) {
        int page = (int) Math.max(1, num(p, "page", 1));
        int size = (int) Math.max(1, num(p, "page_size", 10));
        JsonArray lists = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            lists.add(all.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("lists", lists);
        o.addProperty("total", all.size());
        o.addProperty("page", page);
        o.addProperty("page_size", size);
        return o;
    }

    /** The row of a catalogue list with that id, or null. */
    private JsonObject byId(String list, long id) {
        for (JsonElement e : catalogue.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
