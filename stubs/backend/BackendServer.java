/* Stand-in for the app's own backend (the hosts in HttpConfig, HttpAPI and Constant), which cannot be had:
 * a small HTTP server on 127.0.0.1 that keeps its state in memory (users and tokens made at login, points,
 * activity, sign-ins, exchanges) and serves its catalogue from catalogue.json beside this file. */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {

    /** The text the app's TokenInterceptor looks for in a reply. */
    public static final String TOKEN_EXPIRED = "token失效";

    static class User {
        final String id;
        String openId;
        String name;
        String telephone = "";
        String token;
        double integral;
        int activity;
        final Set<String> signDays = new TreeSet<>();
        /** days signed in a row; a missed day offers a make-up sign-in (supSign) */
        int streak;
        String lastSignDay = "";
        boolean supSign;
        /** the sixth day's money reward was taken in this streak */
        boolean sixExchanged;
        final JsonArray exchanges = new JsonArray();
        final JsonArray bids = new JsonArray();
        /** puzzle pieces per product: pid, name, img, count, need, expire */
        final JsonArray fragments = new JsonArray();
        final Set<Integer> collects = new TreeSet<>();
        final Set<String> usedCodes = new TreeSet<>();
        JsonObject hitRecord;
        JsonObject address;

        User(String id) {
            this.id = id;
        }
    }

    private static BackendServer running;

    private final HttpServer server;
    private final JsonObject catalogue;
    private final Map<String, User> usersByOpenId = new ConcurrentHashMap<>();
    private final Map<String, User> usersByToken = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private int nextUserId = 1000;
    /** the people who joined each lucky draw (by drawId), starting with the catalogue's */
    private final Map<String, JsonArray> drawPeople = new ConcurrentHashMap<>();
    /** exchange ids are the server's, so that a help code names one exchange among all users' */
    private int nextExchangeId = 1;

    private BackendServer(File catalogueFile) throws IOException {
        catalogue = JsonParser.parseString(new String(Files.readAllBytes(catalogueFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the server once per process on a free port and points the app at it (system property
     * app.backend, read by HttpConfig). Returns its base address.
     */
    public static synchronized String start() {
        if (running == null) {
            try {
                running = new BackendServer(new File(System.getProperty("app.catalogue", "stubs/backend/catalogue.json")));
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        }
        String base = "http://127.0.0.1:" + running.server.getAddress().getPort() + "/";
        System.setProperty("app.backend", base);
        return base;
    }

    /** The server's user behind a token, for tests that check the state the app changed. */
    public static Map<String, Object> user(String token) {
        User user = running == null ? null : running.usersByToken.get(token);
        if (user == null) {
            return null;
        }
        Map<String, Object> view = new HashMap<>();
        view.put("id", user.id);
        view.put("name", user.name);
        view.put("integral", user.integral);
        view.put("activity", user.activity);
        view.put("signDays", user.signDays.size());
        view.put("streak", user.streak);
        view.put("supSign", user.supSign);
        view.put("exchanges", user.exchanges.size());
        view.put("lastExchangeId", user.exchanges.size() == 0 ? 0 : user.exchanges.get(user.exchanges.size() - 1).getAsJsonObject().get("id").getAsInt());
        return view;
    }

    /** For tests: the user's streak of signed days ended the given number of days ago. */
    public static void signedBefore(String token, int streak, int daysAgo) {
        User user = running.usersByToken.get(token);
        user.streak = streak;
        user.lastSignDay = day(-daysAgo);
    }

    /** For tests: an exchange of the app's old version whose points are to be refunded (status 1). */
    public static void oldVersionExchange(String token, int pid, double integral) {
        User user = running.usersByToken.get(token);
        JsonObject record = addExchange(user, running.findById("products", "pid", String.valueOf(pid)), "", 1);
        record.addProperty("integral", integral);
        record.addProperty("old", true);
    }

    /** A new exchange record of the user for the product (or its pieces), with its status. */
    private static JsonObject addExchange(User user, JsonObject product, String remarks, int status) {
        JsonObject record = new JsonObject();
        record.addProperty("id", running.nextExchangeId++);
        record.addProperty("pid", product.get("pid").getAsInt());
        record.addProperty("name", product.get("name").getAsString());
        record.addProperty("img", product.get("img").getAsString());
        record.addProperty("remarks", remarks);
        record.addProperty("status", status);
        user.exchanges.add(record);
        return record;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        try {
            reply = route(exchange);
        } catch (RuntimeException e) {
            reply = result(0, "服务器错误: " + e.getMessage(), null);
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, params);
        }
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                params.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
            }
        } else if (!text.isEmpty()) {
            parseForm(text, params);
        }
        return params;
    }

    private static void parseForm(String form, Map<String, String> into) {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private String result(int code, String msg, Object body) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", code);
        o.addProperty("resultMsg", msg);
        o.add("resultBody", gson.toJsonTree(body));
        return o.toString();
    }

    private String result2(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", msg);
        o.add("data", gson.toJsonTree(data));
        return o.toString();
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    private JsonArray list(String name) {
        return catalogue.getAsJsonArray(name);
    }

    private static JsonObject withList(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    private JsonObject findById(String listName, String key, String value) {
        for (JsonElement e : list(listName)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject points(User user) {
        JsonObject o = new JsonObject();
        o.addProperty("integral", user.integral);
        o.addProperty("activity", user.activity);
        return o;
    }

    private static String day(int offset) {
        return new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    private JsonObject scoreReply(User user, double reward, int type) {
        JsonObject o = new JsonObject();
        o.addProperty("rewardScore", reward);
        o.addProperty("type", type);
        o.addProperty("allScore", type == 1 ? user.integral : user.activity);
        return o;
    }

    private static JsonObject fragmentsOf(User user, String pid) {
        for (JsonElement e : user.fragments) {
            if (e.getAsJsonObject().get("pid").getAsString().equals(pid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject withCountDown(JsonObject pieces) {
        JsonObject o = pieces.deepCopy();
        o.addProperty("countDown", Math.max(0, pieces.get("expire").getAsLong() - System.currentTimeMillis()));
        return o;
    }

    private synchronized JsonArray peopleOf(JsonObject draw) {
        return drawPeople.computeIfAbsent(draw.get("drawId").getAsString(), id -> draw.getAsJsonArray("people").deepCopy());
    }

    private boolean joined(User user, JsonObject draw) {
        for (JsonElement e : peopleOf(draw)) {
            if (e.getAsJsonObject().has("userId") && e.getAsJsonObject().get("userId").getAsString().equals(user.id)) {
                return true;
            }
        }
        return false;
    }

    /** A draw as the user sees it: how many joined, whether the user did, how many helped. */
    private JsonObject drawReply(User user, JsonObject draw) {
        JsonObject o = draw.deepCopy();
        o.remove("people");
        o.remove("winners");
        o.addProperty("partakeNum", peopleOf(draw).size());
        o.addProperty("partake", joined(user, draw));
        o.addProperty("helpNum", 0);
        return o;
    }

    /** The user's hit record with the time left of its day, or null once that day has passed. */
    private static JsonObject hitRecordReply(User user) {
        if (user.hitRecord == null) {
            return null;
        }
        long left = user.hitRecord.get("recordedAt").getAsLong() + 86400000L - System.currentTimeMillis();
        if (left <= 0) {
            user.hitRecord = null;
            return null;
        }
        JsonObject o = user.hitRecord.deepCopy();
        o.addProperty("countDown", left);
        return o;
    }

    private JsonObject activeReply(User user, int reward) {
        JsonObject o = new JsonObject();
        o.addProperty("activity", user.activity);
        o.addProperty("rewardActive", reward);
        return o;
    }

    private JsonObject signData(User user) {
        // a streak broken by one missed day can be made up; a longer gap starts again
        if (!user.lastSignDay.isEmpty() && !user.lastSignDay.equals(today()) && !user.lastSignDay.equals(day(-1))) {
            if (user.lastSignDay.equals(day(-2)) && user.streak > 0 && user.streak < 7) {
                user.supSign = true;
            } else if (!user.supSign) {
                user.streak = 0;
            }
        }
        if (user.streak >= 7 && !user.lastSignDay.equals(today())) {
            user.streak = 0;
        }
        if (user.streak == 0) {
            user.sixExchanged = false;
        }
        JsonObject o = new JsonObject();
        o.addProperty("sign", user.streak);
        o.addProperty("supSign", user.supSign);
        o.addProperty("todaySign", user.lastSignDay.equals(today()));
        o.addProperty("sixHasExchange", user.sixExchanged);
        return o;
    }

    private JsonArray productsOf(User user, String typeId) {
        JsonArray products = new JsonArray();
        for (JsonElement e : list("products")) {
            JsonObject product = e.getAsJsonObject().deepCopy();
            if (typeId.isEmpty() || product.get("typeId").getAsString().equals(typeId)) {
                product.addProperty("collect", user != null && user.collects.contains(product.get("pid").getAsInt()));
                products.add(product);
            }
        }
        return products;
    }

    private String route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> p = params(exchange);
        String service = path.startsWith("/promisus/") ? "promisus" : "miniapp";
        String api = path.substring(path.indexOf('/', 1) + 1);

        if (service.equals("promisus")) {
            switch (api) {
                case "card/get_cards":
                    return result2(1, "ok", list("cards"));
                case "question/get_pk_ques_by_type": {
                    JsonArray questions = new JsonArray();
                    for (JsonElement q : list("questions")) {
                        if (q.getAsJsonObject().get("type").getAsString().equals(p.getOrDefault("type", ""))) {
                            questions.add(q);
                        }
                    }
                    JsonObject data = new JsonObject();
                    data.add("question_list", questions);
                    return questions.size() == 0 ? result2(0, "没有该类题目", null) : result2(1, "ok", data);
                }
                default:
                    return result2(0, "no such api: " + api, null);
            }
        }

        // requests that need no token
        switch (api) {
            case "app/appLogin":
                return login(p);
            case "config/show_ad_new": {
                JsonObject data = catalogue.getAsJsonObject("adSwitch").deepCopy();
                return result2(1, "ok", data);
            }
            case "config/getCommonConfig":
                return result(1, "ok", catalogue.getAsJsonObject("commonConfig"));
            case "app/getIntegralType":
                return result(1, "ok", withList(list("types")));
            case "app/getPraisies": {
                int page = Integer.parseInt(p.getOrDefault("page", "1"));
                int size = Integer.parseInt(p.getOrDefault("pageSize", "20"));
                JsonArray all = list("praisies");
                JsonArray slice = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                    slice.add(all.get(i));
                }
                return result(1, "ok", withList(slice));
            }
            case "app/getVersionInfo": {
                JsonObject o = new JsonObject();
                o.addProperty("versionCode", catalogue.get("versionCode").getAsInt());
                return result(1, "ok", o);
            }
            default:
                break;
        }

        User user = usersByToken.get(exchange.getRequestHeaders().getFirst("token") == null ? "" : exchange.getRequestHeaders().getFirst("token"));
        if (user == null) {
            return result(-1, TOKEN_EXPIRED, null);
        }
        switch (api) {
            case "app/getIntegralInfo":
                return result(1, "ok", scoreReply(user, 0, 1));
            case "app/getUserActivity":
                return result(1, "ok", activeReply(user, 0));
            case "app/takeIntegral": {
                double score = Double.parseDouble(p.getOrDefault("score", "0"));
                if (score <= 0) {
                    return result(0, "迷你点数量错误", null);
                }
                user.integral += score;
                return result(1, "ok", scoreReply(user, score, 1));
            }
            case "app/reduceIntegral": {
                double amount = Double.parseDouble(p.getOrDefault("amount", "0"));
                if (amount <= 0 || user.integral < amount) {
                    return result(0, "迷你点不足", null);
                }
                user.integral -= amount;
                return result(1, "ok", scoreReply(user, -amount, 1));
            }
            case "app/new_exchange": {
                String code = p.getOrDefault("code", "");
                JsonObject card = findById("exchangeCards", "cardNum", code);
                if (card == null) {
                    return result(0, "兑换码不存在", null);
                }
                if (!user.usedCodes.add(code)) {
                    return result(0, "兑换码已使用", null);
                }
                int type = card.has("type") ? card.get("type").getAsInt() : 1;
                int reward = card.has("reward") ? card.get("reward").getAsInt() : 1000;
                if (type == 1) {
                    user.integral += reward;
                } else {
                    user.activity += reward;
                }
                return result(1, "兑换成功", scoreReply(user, reward, type));
            }
            case "app/addActivity": {
                int count = Integer.parseInt(p.getOrDefault("activity", "0"));
                boolean add = Boolean.parseBoolean(p.getOrDefault("add", "true"));
                if (!add && user.activity < count) {
                    return result(0, "活跃度不足", null);
                }
                user.activity += add ? count : -count;
                return result(1, "ok", activeReply(user, add ? count : -count));
            }
            case "app/getNewSigns":
                return result(1, "ok", signData(user));
            case "app/newSign": {
                signData(user);
                if (user.lastSignDay.equals(today())) {
                    return result(0, "今天已经签到过了", null);
                }
                user.streak++;
                user.lastSignDay = today();
                user.signDays.add(today());
                JsonObject o = new JsonObject();
                o.addProperty("sign", user.streak);
                o.addProperty("integral", user.integral);
                return result(1, "签到成功", o);
            }
            case "app/supNewSign": {
                signData(user);
                if (!user.supSign) {
                    return result(0, "没有需要补签的日子", null);
                }
                user.supSign = false;
                user.streak++;
                user.signDays.add(day(-1));
                if (!user.lastSignDay.equals(today())) {
                    user.lastSignDay = day(-1);
                }
                JsonObject o = new JsonObject();
                o.addProperty("sign", user.streak);
                o.addProperty("integral", user.integral);
                return result(1, "补签成功", o);
            }
            case "app/newGiveUpSupSign":
                user.supSign = false;
                user.streak = 0;
                user.sixExchanged = false;
                return result(1, "ok", signData(user));
            case "app/addHitRecord": {
                // the product the critical chain was for, recorded now; its prize can be taken for a day
                JsonObject prize = findById("products", "pid", p.getOrDefault("activityId", ""));
                if (prize == null) {
                    return result(0, "商品不存在", null);
                }
                JsonObject record = new JsonObject();
                record.addProperty("id", prize.get("pid").getAsInt());
                record.addProperty("name", prize.get("name").getAsString());
                record.addProperty("img", prize.get("img").getAsString());
                record.addProperty("typeId", prize.get("typeId").getAsInt());
                record.addProperty("status", 1);
                record.addProperty("recordedAt", System.currentTimeMillis());
                user.hitRecord = record;
                return result(1, "ok", hitRecordReply(user));
            }
            case "app/getHitRecord": {
                JsonObject hit = hitRecordReply(user);
                return hit == null ? result(0, "没有暴击记录", null) : result(1, "ok", hit);
            }
            case "app/getHighPriceProduct": {
                JsonObject best = null;
                for (JsonElement e : list("products")) {
                    if (best == null || e.getAsJsonObject().get("amount").getAsDouble() > best.get("amount").getAsDouble()) {
                        best = e.getAsJsonObject();
                    }
                }
                JsonObject o = new JsonObject();
                o.add("product", best);
                return result(1, "ok", o);
            }
            case "app/getNewIntegralActivities":
                return result(1, "ok", withList(productsOf(user, p.getOrDefault("typeId", ""))));
            case "app/addCollect":
                user.collects.add(Integer.parseInt(p.getOrDefault("pid", "0")));
                return result(1, "收藏成功", null);
            case "app/cancelCollect":
                user.collects.remove(Integer.parseInt(p.getOrDefault("pid", "0")));
                return result(1, "已取消收藏", null);
            case "app/user-address/getUserDefaultAddress": {
                JsonObject o = new JsonObject();
                o.add("userAddress", user.address);
                return result(1, "ok", o);
            }
            case "app/user-address/saveAddress": {
                JsonObject address = new JsonObject();
                address.addProperty("name", p.getOrDefault("name", ""));
                address.addProperty("telephone", p.getOrDefault("telephone", ""));
                address.addProperty("address", p.getOrDefault("address", ""));
                user.address = address;
                return result(1, "保存成功", null);
            }
            case "user_exchange/getNewExchangeAllList":
                return result(1, "ok", withList(user.exchanges));
            case "user_exchange/hasTowerCountAndReminder": {
                int waiting = 0;
                for (JsonElement e : user.exchanges) {
                    if (e.getAsJsonObject().get("status").getAsInt() == 0) {
                        waiting++;
                    }
                }
                // a flag: 1 while an exchange waits in the queue
                return result(1, "ok", waiting > 0 ? 1 : 0);
            }
            case "app/canPopTower": {
                for (JsonElement e : user.exchanges) {
                    if (e.getAsJsonObject().get("status").getAsInt() == 0) {
                        return result(1, "ok", e);
                    }
                }
                return result(0, "没有排队中的兑换", null);
            }
            case "user_exchange/getOlderExChangeList": {
                // only the exchanges of the app's old version, whose points are refunded
                JsonArray older = new JsonArray();
                for (JsonElement e : user.exchanges) {
                    if (e.getAsJsonObject().has("old")) {
                        older.add(e);
                    }
                }
                return result(1, "ok", withList(older));
            }
            case "user_exchange/receiveOld": {
                for (JsonElement e : user.exchanges) {
                    JsonObject record = e.getAsJsonObject();
                    if (record.get("id").getAsString().equals(p.getOrDefault("id", "")) && record.get("status").getAsInt() == 1) {
                        record.addProperty("status", 2);
                        user.integral += record.has("integral") ? record.get("integral").getAsDouble() : 0;
                        return result(1, "领取成功", points(user));
                    }
                }
                return result(0, "没有可领取的补偿", null);
            }
            case "user_exchange/newUseSprintCard": {
                // the sprint card moves a queued exchange to the front, once
                JsonArray queue = new JsonArray();
                for (JsonElement e : user.exchanges) {
                    JsonObject record = e.getAsJsonObject();
                    if (record.get("id").getAsString().equals(p.getOrDefault("id", "")) && record.get("status").getAsInt() == 0) {
                        if (record.has("sprint")) {
                            return result(0, "这次兑换已经用过疾跑卡了", null);
                        }
                        record.addProperty("sprint", true);
                        queue.add(record);
                    }
                }
                if (queue.size() == 0) {
                    return result(0, "没有排队中的兑换", null);
                }
                for (JsonElement e : user.exchanges) {
                    if (!e.getAsJsonObject().has("sprint") || e != queue.get(0)) {
                        queue.add(e);
                    }
                }
                while (user.exchanges.size() > 0) {
                    user.exchanges.remove(0);
                }
                user.exchanges.addAll(queue);
                return result(1, "疾跑卡使用成功", null);
            }
            case "user_exchange/newFriendHelp":
                return friendHelp(user, p.getOrDefault("id", ""));
            case "user_exchange/getLastDrawInfo": {
                // the latest exchange still in the queue, whose prize is drawn when its turn comes
                for (int i = user.exchanges.size() - 1; i >= 0; i--) {
                    JsonObject record = user.exchanges.get(i).getAsJsonObject();
                    if (record.get("status").getAsInt() == 0) {
                        JsonObject o = new JsonObject();
                        o.addProperty("type", 1);
                        o.addProperty("img", record.get("img").getAsString());
                        o.addProperty("queueId", record.get("id").getAsInt());
                        o.addProperty("pid", record.get("pid").getAsInt());
                        return result(1, "ok", o);
                    }
                }
                return result(0, "没有排队中的兑换", null);
            }
            case "user_exchange/drawFragment": {
                // a queued exchange is swapped for a draw of its product's pieces (nine make the product)
                for (JsonElement e : user.exchanges) {
                    JsonObject record = e.getAsJsonObject();
                    if (record.get("id").getAsString().equals(p.getOrDefault("id", "")) && record.get("status").getAsInt() == 0) {
                        record.addProperty("status", 3);
                        JsonObject pieces = fragmentsOf(user, record.get("pid").getAsString());
                        if (pieces == null) {
                            pieces = new JsonObject();
                            pieces.addProperty("pid", record.get("pid").getAsInt());
                            pieces.addProperty("name", record.get("name").getAsString());
                            pieces.addProperty("img", record.get("img").getAsString());
                            pieces.addProperty("count", 0);
                            pieces.addProperty("need", 9);
                            pieces.addProperty("expire", System.currentTimeMillis() + 3 * 86400000L);
                            user.fragments.add(pieces);
                        }
                        // a draw of one to four pieces
                        int drawn = 1 + new Random().nextInt(4);
                        pieces.addProperty("count", Math.min(9, pieces.get("count").getAsInt() + drawn));
                        return result(1, "获得" + drawn + "个碎片", withCountDown(pieces));
                    }
                }
                return result(0, "没有排队中的兑换", null);
            }
            case "user_exchange/getExchangeFragment": {
                JsonObject pieces = fragmentsOf(user, p.getOrDefault("pid", ""));
                return pieces == null ? result(0, "还没有这个商品的碎片", null) : result(1, "ok", withCountDown(pieces));
            }
            case "user_exchange/getLastExchangeFragment":
                return user.fragments.size() == 0 ? result(0, "没有碎片兑换", null)
                        : result(1, "ok", withCountDown(user.fragments.get(user.fragments.size() - 1).getAsJsonObject()));
            case "app/takeFragment": {
                // all pieces of a product compound into an exchange of it, which joins the queue
                JsonObject pieces = fragmentsOf(user, p.getOrDefault("pid", ""));
                if (pieces == null || pieces.get("count").getAsInt() < pieces.get("need").getAsInt()) {
                    return result(0, "碎片不足，无法合成", null);
                }
                user.fragments.remove(pieces);
                return result(1, "合成成功", addExchange(user, pieces, "碎片合成", 0));
            }
            case "app/getBiddingProductList":
                return result(1, "ok", user.bids);
            case "app/bidding": {
                // a bid on a product: the products bid on are listed with the user's bid count
                JsonObject product = findById("products", "pid", p.getOrDefault("pid", ""));
                if (product == null) {
                    return result(0, "商品不存在", null);
                }
                for (JsonElement e : user.bids) {
                    JsonObject bid = e.getAsJsonObject();
                    if (bid.get("pid").getAsInt() == product.get("pid").getAsInt()) {
                        bid.addProperty("count", bid.get("count").getAsInt() + 1);
                        return result(1, "出价成功", bid);
                    }
                }
                JsonObject bid = new JsonObject();
                bid.addProperty("pid", product.get("pid").getAsInt());
                bid.addProperty("name", product.get("name").getAsString());
                bid.addProperty("img", product.get("img").getAsString());
                bid.addProperty("count", 1);
                user.bids.add(bid);
                return result(1, "出价成功", bid);
            }
            case "app/getCardList": {
                // the codes on offer, each marked as used or not by this user
                JsonArray cards = new JsonArray();
                for (JsonElement e : list("exchangeCards")) {
                    JsonObject card = e.getAsJsonObject().deepCopy();
                    card.addProperty("hasExchange", user.usedCodes.contains(card.get("cardNum").getAsString()));
                    cards.add(card);
                }
                return result(1, "ok", withList(cards));
            }
            case "snapUpNew/getNewDetails":
                return result2(1, "ok", withList(list("snapUp")));
            case "snapUpNew/takeDrawNew": {
                // a flash-sale item is grabbed for its points and queued as an exchange of its product
                JsonObject goods = findById("snapUp", "id", p.getOrDefault("id", ""));
                if (goods == null) {
                    return result2(0, "秒杀商品不存在", null);
                }
                double amount = goods.get("amount").getAsDouble();
                if (user.integral < amount) {
                    return result2(0, "迷你点不足", null);
                }
                user.integral -= amount;
                addExchange(user, findById("products", "pid", goods.get("pid").getAsString()), "限时秒杀", 0);
                return result2(1, "抢购成功", scoreReply(user, -amount, 1));
            }
            case "user_exchange/toNewQueueWelfareExchange": {
                if ("6".equals(p.get("type"))) {
                    // the sixth sign-in day's money reward, taken once in a streak
                    signData(user);
                    if (user.streak < 6) {
                        return result(0, "签到满6天才能领取", null);
                    }
                    if (user.sixExchanged) {
                        return result(0, "已经领过了", null);
                    }
                    user.sixExchanged = true;
                    return result(1, "领取成功", points(user));
                }
                JsonObject product = findById("products", "pid", p.getOrDefault("pid", ""));
                if (product == null) {
                    return result(0, "商品不存在", null);
                }
                // type 1 is bought with points; the other types (sign-in, clock-in, critical prizes) are free
                double amount = "1".equals(p.getOrDefault("type", "1")) ? product.get("amount").getAsDouble() : 0;
                if (user.integral < amount) {
                    return result(0, "迷你点不足", null);
                }
                // a critical prize (type 5) of the hit record's product takes that record, once
                JsonObject hit = hitRecordReply(user);
                boolean hitPrize = "5".equals(p.get("type")) && hit != null && hit.get("id").getAsString().equals(product.get("pid").getAsString());
                if (hitPrize && hit.get("status").getAsInt() == 2) {
                    return result(0, "奖品已领取", null);
                }
                if (hitPrize) {
                    user.hitRecord.addProperty("status", 2);
                }
                user.integral -= amount;
                addExchange(user, product, p.getOrDefault("remarks", ""), 0);
                return result(1, "兑换成功", points(user));
            }
            case "app/getWinList":
            case "app/getPartakeList": {
                JsonArray draws = new JsonArray();
                for (JsonElement d : list("draws")) {
                    boolean won = d.getAsJsonObject().get("win").getAsBoolean();
                    if (won || api.equals("app/getPartakeList")) {
                        draws.add(d);
                    }
                }
                return result(1, "ok", withList(draws));
            }
            case "app/getDrawInfo": {
                // a joined draw is asked for by its drawId
                JsonObject draw = findById("draws", "drawId", p.getOrDefault("id", ""));
                return draw == null ? result(0, "抽奖不存在", null) : result(1, "ok", drawReply(user, draw));
            }
            case "app/getOutDrawInfo": {
                JsonObject draw = findById("draws", "drawId", p.getOrDefault("drawId", ""));
                return draw == null ? result(0, "抽奖不存在", null) : result(1, "ok", drawReply(user, draw));
            }
            case "app/takeDraw": {
                JsonObject draw = findById("draws", "drawId", p.getOrDefault("id", ""));
                if (draw == null) {
                    return result(0, "抽奖不存在", null);
                }
                if (joined(user, draw)) {
                    return result(0, "已经参与过了", null);
                }
                JsonObject person = new JsonObject();
                person.addProperty("userId", user.id);
                person.addProperty("name", user.name);
                person.addProperty("img", "");
                peopleOf(draw).add(person);
                return result(1, "参与成功", drawReply(user, draw));
            }
            case "app/getDrawUsers": {
                JsonObject draw = findById("draws", "drawId", p.getOrDefault("id", ""));
                if (draw == null) {
                    return result(0, "抽奖不存在", null);
                }
                JsonArray people = new JsonArray();
                for (JsonElement e : peopleOf(draw)) {
                    JsonObject person = e.getAsJsonObject().deepCopy();
                    person.addProperty("prize", "已参与");
                    people.add(person);
                }
                JsonObject o = withList(people);
                // no flow of the app helps a draw yet, so nobody has
                o.add("helpers", new JsonArray());
                return result(1, "ok", o);
            }
            case "app/getWinListByDrawId": {
                JsonObject draw = findById("draws", "drawId", p.getOrDefault("drawId", ""));
                return draw == null ? result(0, "抽奖不存在", null) : result(1, "ok", withList(draw.getAsJsonArray("winners")));
            }
            default:
                return result(0, "no such api: " + api, null);
        }
    }

    /**
     * A friend's help moves the queued exchange of that id one place forward in its owner's queue;
     * an unknown id and the user's own exchange are refused.
     */
    private synchronized String friendHelp(User helper, String id) {
        for (User owner : usersByOpenId.values()) {
            int ahead = -1;
            for (int i = 0; i < owner.exchanges.size(); i++) {
                JsonObject record = owner.exchanges.get(i).getAsJsonObject();
                if (record.get("status").getAsInt() != 0) {
                    continue;
                }
                if (record.get("id").getAsString().equals(id)) {
                    if (owner == helper) {
                        return result(0, "不能为自己助力哦", null);
                    }
                    if (ahead >= 0) {
                        owner.exchanges.set(i, owner.exchanges.get(ahead));
                        owner.exchanges.set(ahead, record);
                    }
                    record.addProperty("helpNum", record.has("helpNum") ? record.get("helpNum").getAsInt() + 1 : 1);
                    return result(1, "助力成功", null);
                }
                ahead = i;
            }
        }
        return result(0, "助力码无效或排队已结束", null);
    }

    /** Finds or makes the user of this platform id and gives it a new token. */
    private synchronized String login(Map<String, String> p) {
        String openId = p.getOrDefault("openId", "");
        if (openId.isEmpty()) {
            return result(0, "登录参数错误", null);
        }
        User user = usersByOpenId.get(openId);
        if (user == null) {
            user = new User(String.valueOf(nextUserId++));
            user.openId = openId;
            // a guest starts with the welcome points; a QQ or WeChat account starts empty and
            // inherits the points of the guest it was before
            user.integral = "Tourist".equals(p.get("platform")) ? catalogue.get("newUserIntegral").getAsDouble() : 0;
            usersByOpenId.put(openId, user);
        }
        user.name = p.getOrDefault("name", user.id);
        if (user.token != null) {
            usersByToken.remove(user.token);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(user.token, user);
        JsonObject body = points(user);
        body.addProperty("id", user.id);
        body.addProperty("name", user.name);
        body.addProperty("telephone", user.telephone);
        body.addProperty("token", user.token);
        return result(1, "登录成功", body);
    }

    /** Ends a user's session, as the real backend does when a token expires. */
    public static void expireToken(String token) {
        if (running != null) {
            running.usersByToken.remove(token);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println("backend stand-in at " + start());
        Thread.currentThread().join();
    }
}
