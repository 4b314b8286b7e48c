/*
 * Stand-in for the app's backend server (not available): a small HTTP server on 127.0.0.1 that keeps
 * its state in memory (users by phone, sms codes issued, session cookies, device users, messages with
 * read state, coins, uploads, book-keeping records, the app's newest release and gray switch) and
 * answers the endpoints the app calls from that state, the request and the data set in BackendData;
 * its web pages (/h5/..., the account opening's /gateway/puze) show the article, product or harvest they
 * name, others their path.
 * Envelope: {"success":true,"errno":0,"msg":"","data":...}; business errors are HTTP 200 with
 * success=false, errno, msg and messages{field:[msg]} (the Java handlers turn that into a 403 ErrorInfo,
 * Retrofit's ApiResponse reads msg); a call that needs a session and has none gets HTTP 401, except the
 * Mine tab's figures and service card, which a device without a session cookie gets with nothing held.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInBackend {

    /** A user that exists from the start (registered, trade account opened, some holdings). */
    public static final String DEMO_PHONE = "13800000000";
    public static final String DEMO_PASSWORD = "abc12345";

    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    static final DateTimeFormatter PLAIN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final long SMS_TTL_MS = 10 * 60 * 1000L;

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final SecureRandom random = new SecureRandom();
    final ZonedDateTime startedAt = ZonedDateTime.now(ZONE);

    private HttpServer server;
    private ExecutorService pool;
    private String baseUrl;

    // ---------------------------------------------------------------- state
    static final class Msg {
        final int id; final int priority; final String title, body, url; final ZonedDateTime created;
        boolean read;
        Msg(int id, int priority, String title, String body, String url, ZonedDateTime created) {
            this.id = id; this.priority = priority; this.title = title; this.body = body; this.url = url; this.created = created;
        }
    }

    static final class SmsCode {
        final String code, purpose; final long issuedAt; final boolean boundDevice;
        SmsCode(String code, String purpose, long issuedAt, boolean boundDevice) {
            this.code = code; this.purpose = purpose; this.issuedAt = issuedAt; this.boundDevice = boundDevice;
        }
    }

    static final class User {
        final String uid; final ZonedDateTime createdAt;
        String phone, password, nickname = "", avatar = "", deviceId;
        boolean canLogin;
        int puzeId;                 // trade account id, 0 = not opened
        double bankWealth;
        final Map<String, Double> tradeShares = new LinkedHashMap<>();
        int coins; final Set<String> coinAwards = new HashSet<>();
        final List<Map<String, Object>> coupons = new ArrayList<>();   // vouchers bought with coins
        final List<Map<String, Object>> cashCoupons = new ArrayList<>();   // cashback coupons
        int serviceCards;
        final List<Msg> messages = new ArrayList<>();
        final Ledger ledger = new Ledger();
        User(String uid, ZonedDateTime createdAt) { this.uid = uid; this.createdAt = createdAt; }
    }

    final User nobody = new User("", ZonedDateTime.now(ZONE));      // what a device without a session holds
    final Map<String, User> usersByPhone = new LinkedHashMap<>();
    final Map<String, User> usersByUid = new LinkedHashMap<>();
    final Map<String, User> deviceUsers = new HashMap<>();
    final Map<String, User> sessions = new HashMap<>();
    final Map<String, SmsCode> smsCodes = new HashMap<>();            // key purpose:phone
    final Map<String, String> lastSms = new HashMap<>();              // phone -> last code sent
    final Map<String, User> uploadTokens = new HashMap<>();
    final Map<String, String> uploadTokenKeys = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, String> quickLoginTokens = new HashMap<>();
    final List<Msg> publicMessages = new ArrayList<>();
    final List<String> requestLog = new ArrayList<>();
    final Map<String, Map<String, String>> lastHeaders = new HashMap<>();   // path -> headers of its last request
    final List<String> failures = new ArrayList<>();
    final Map<String, byte[]> imageCache = new HashMap<>();
    int nextUid = 10001, nextMsgId = 1, nextUpload = 1;
    String appVersion = "1.0.0", appDescription = "";   // the app's newest release (at start the manifest's versionName)
    boolean globalGray;                                  // the global gray switch (screens turn grey while on)

    private StandInBackend() {
        LocalDate today = startedAt.toLocalDate();
        for (BackendData.Fund f : BackendData.FUNDS) f.build(today);
        for (Object[] m : BackendData.MESSAGES) publicMessages.add(newBroadcast(m));
        User demo = newUser();
        demo.phone = DEMO_PHONE; demo.password = DEMO_PASSWORD; demo.canLogin = true; demo.nickname = "示例用户";
        demo.puzeId = 880001; demo.bankWealth = 50000.0; demo.serviceCards = 1; demo.coins = 120;
        demo.tradeShares.put("000001", 3000.0); demo.tradeShares.put("000011", 8000.0);
        for (Object[] c : BackendData.CASHBACKS) demo.cashCoupons.add(cashCoupon(c));
        usersByPhone.put(DEMO_PHONE, demo);
        demo.ledger.addBuy("000961", today.minusDays(200), 10000, 0.0015);
        demo.ledger.addBuy("110022", today.minusDays(90), 5000, 0.0015);
    }

    // ---------------------------------------------------------------- public API
    public static StandInBackend start(int port) throws IOException {
        StandInBackend b = new StandInBackend();
        b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        b.server.createContext("/", b::handle);
        b.pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "standin-backend"); t.setDaemon(true); return t; });
        b.server.setExecutor(b.pool);
        b.server.start();
        b.baseUrl = "http://127.0.0.1:" + b.server.getAddress().getPort();
        return b;
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (pool != null) pool.shutdownNow();
        server = null;
    }

    public String baseUrl() { return baseUrl; }

    public int port() { return server.getAddress().getPort(); }

    /** The last sms code sent to this phone (register, forgot password or mobile change), or null. */
    public synchronized String lastSmsCode(String phone) { return lastSms.get(phone); }

    public synchronized boolean hasUser(String phone) { return usersByPhone.containsKey(phone); }

    /** Registers a user directly (no sms); returns its uid. */
    public synchronized String addUser(String phone, String password, String nickname) {
        User u = newUser(); u.phone = phone; u.password = password; u.nickname = nickname == null ? "" : nickname; u.canLogin = true;
        usersByPhone.put(phone, u);
        return u.uid;
    }

    public synchronized String passwordOf(String phone) { User u = usersByPhone.get(phone); return u == null ? null : u.password; }
    public synchronized String nicknameOf(String phone) { User u = usersByPhone.get(phone); return u == null ? null : u.nickname; }
    public synchronized String avatarOf(String phone) { User u = usersByPhone.get(phone); return u == null ? null : u.avatar; }
    public synchronized int coinsOf(String phone) { User u = usersByPhone.get(phone); return u == null ? 0 : u.coins; }

    /** Sets what the user holds in bank wealth products (part of the total assets). */
    public synchronized void setBankWealth(String phone, double amount) { usersByPhone.get(phone).bankWealth = amount; }

    /** Opens (id > 0) or closes (0) the user's trade account; unbinding a mobile is refused while open. */
    public synchronized void setTradeAccount(String phone, int puzeId) { usersByPhone.get(phone).puzeId = puzeId; }

    /** Number of sessions currently logged in as this phone's user. */
    public synchronized int sessionCount(String phone) {
        User u = usersByPhone.get(phone); int n = 0;
        for (User s : sessions.values()) if (s == u) n++;
        return n;
    }

    /** Ends every session of this phone's user on the server side (as when it expires). */
    public synchronized void endSessions(String phone) {
        User u = usersByPhone.get(phone);
        sessions.values().removeIf(s -> s == u);
    }

    public synchronized int deviceUserCount() { return deviceUsers.size(); }

    /** Adds a personal message for the user; returns its id. */
    public synchronized int addMessage(String phone, String title, String body, String url) {
        Msg m = new Msg(nextMsgId++, 0, title, body, url == null ? "" : url, ZonedDateTime.now(ZONE));
        usersByPhone.get(phone).messages.add(m);
        return m.id;
    }

    public synchronized int unreadCount(String phone) {
        int n = 0;
        for (Msg m : usersByPhone.get(phone).messages) if (!m.read) n++;
        return n;
    }

    public synchronized boolean isMessageRead(String phone, int msgId) {
        for (Msg m : usersByPhone.get(phone).messages) if (m.id == msgId) return m.read;
        return false;
    }

    /** A one-tap login token the server will accept once for this phone (the carrier side is not here). */
    public synchronized String issueQuickLoginToken(String phone) {
        String t = "qt-" + Long.toHexString(random.nextLong());
        quickLoginTokens.put(t, phone);
        return t;
    }

    public synchronized byte[] uploaded(String key) { return uploads.get(key); }

    /** Book-keeping: number of deals (buy, easy buy, redeem) the user recorded. */
    public synchronized int dealCount(String phone) { return usersByPhone.get(phone).ledger.deals.size(); }

    /** Book-keeping: records a buy for the user directly (test set-up); the shares follow from the NAV of that day. */
    public synchronized void ledgerBuy(String phone, String code, int daysAgo, double money, double feeRate) {
        usersByPhone.get(phone).ledger.addBuy(code, today().minusDays(daysAgo), money, feeRate);
    }

    /** Book-keeping: answers one v1 book-keeping request for the user (test set-up and checks), e.g. ("v1/fund/aips", "code", "110022"). */
    public synchronized Object ledgerCall(String phone, String path, String... params) {
        Req r = new Req(); r.method = "POST"; r.path = path; r.user = usersByPhone.get(phone);
        for (int i = 0; i < params.length; i += 2) r.form.put(params[i], params[i + 1]);
        return Ledger.api(this, r, path);
    }

    /** Book-keeping: number of investment plans the user has. */
    public synchronized int aipCount(String phone) { return usersByPhone.get(phone).ledger.aips.size(); }

    /** Book-keeping: shares the user holds of a fund now (AIP buys included). */
    public synchronized double ledgerShares(String phone, String code) {
        return usersByPhone.get(phone).ledger.sharesOf(code, today());
    }

    /** Latest NAV the server holds for a fund, or NaN when unknown. */
    public synchronized double latestNav(String code) {
        BackendData.Fund f = BackendData.fund(code);
        return f == null ? Double.NaN : f.navOn(today());
    }

    /** The next request whose "/path?query" contains part gets HTTP 500 (a server fault), once. */
    public synchronized void failNext(String part) { failures.add(part); }

    /** The app's newest release (version name, what is new) and the global gray switch that the update check asks for. */
    public synchronized void setAppRelease(String versionName, String description, boolean globalGray) {
        appVersion = versionName; appDescription = description; this.globalGray = globalGray;
    }

    /** "METHOD /path?query" of every request received, in order. */
    public synchronized List<String> requests() { return new ArrayList<>(requestLog); }

    /** The headers (lower-case names, first value of each) of the last request to this path (e.g. "/api/v1/accounts/me"), or null. */
    public synchronized Map<String, String> lastHeaders(String path) { return lastHeaders.get(path); }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StandInBackend b = start(port);
        System.out.println("stand-in backend at " + b.baseUrl() + " (demo " + DEMO_PHONE + " / " + DEMO_PASSWORD + ")");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- plumbing
    static final class Req {
        String method, path; final Map<String, String> q = new HashMap<>(), form = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String sid; User user; byte[] body; HttpExchange ex;
        String p(String k) { String v = form.get(k); return v != null ? v : q.get(k); }
        String p(String k, String def) { String v = p(k); return v == null || v.isEmpty() || v.equals("null") ? def : v; }
    }

    static final class Resp {
        int status = 200; byte[] body; String type = "application/json; charset=utf-8";
        final List<String> cookies = new ArrayList<>();
    }

    static final class Fail extends RuntimeException {
        final int status; final Object body;
        Fail(int status, Object body) { super(null, null, false, false); this.status = status; this.body = body; }
    }

    Fail fail(int errno, String field, String msg) {
        return new Fail(200, obj("success", false, "errno", errno, "msg", msg, "messages", obj(field, Collections.singletonList(msg)), "data", null));
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    Map<String, Object> ok(Object data) { return obj("success", true, "errno", 0, "msg", "", "data", data); }

    private void handle(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req r = parse(ex);
            synchronized (this) {
                requestLog.add(r.method + " " + ex.getRequestURI());
                Map<String, String> hs = new HashMap<>();
                for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) hs.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().get(0));
                lastHeaders.put(r.path, hs);
                for (String f : failures) if (String.valueOf(ex.getRequestURI()).contains(f)) {
                    failures.remove(f);
                    throw new Fail(500, obj("success", false, "errno", 500, "msg", "服务器繁忙"));
                }
                r.sid = cookie(ex, "sid");
                r.user = r.sid == null ? null : sessions.get(r.sid);
                pendingCookies.clear();
                resp = route(r);
            }
        } catch (Fail f) {
            resp = new Resp(); resp.status = f.status; resp.body = gson.toJson(f.body).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            resp = new Resp(); resp.status = 500;
            resp.body = gson.toJson(obj("success", false, "errno", 500, "msg", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", resp.type);
        for (String c : resp.cookies) ex.getResponseHeaders().add("Set-Cookie", c);
        ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(resp.body); }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req(); r.ex = ex;
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        r.path = ex.getRequestURI().getRawPath();
        decodeForm(ex.getRequestURI().getRawQuery(), r.q);
        try (InputStream in = ex.getRequestBody()) { r.body = in.readAllBytes(); }
        String rawCt = ex.getRequestHeaders().getFirst("Content-Type");
        if (rawCt == null) rawCt = "";
        String ct = rawCt.toLowerCase(Locale.ROOT);
        if (r.body.length > 0) {
            if (ct.startsWith("application/x-www-form-urlencoded")) {
                decodeForm(new String(r.body, StandardCharsets.UTF_8), r.form);
            } else if (ct.startsWith("multipart/form-data")) {
                parseMultipart(r, rawCt);
            } else if (ct.contains("json")) {
                try {
                    JsonElement e = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet())
                        r.form.put(en.getKey(), en.getValue().isJsonPrimitive() ? en.getValue().getAsString() : en.getValue().toString());
                } catch (Exception ignore) { }
            }
        }
        return r;
    }

    static void decodeForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String part : s.split("&")) {
            if (part.isEmpty()) continue;
            int i = part.indexOf('=');
            String k = i < 0 ? part : part.substring(0, i), v = i < 0 ? "" : part.substring(i + 1);
            into.put(dec(k), dec(v));
        }
    }

    static String dec(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
    }

    private static void parseMultipart(Req r, String ct) {
        int bi = ct.toLowerCase(Locale.ROOT).indexOf("boundary=");
        if (bi < 0) return;
        String boundary = ct.substring(bi + 9).replace("\"", "");
        int semi = boundary.indexOf(';'); if (semi >= 0) boundary = boundary.substring(0, semi);
        byte[] body = r.body, delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4, dataEnd = next - 2;
            byte[] data = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd));
            String name = null; boolean isFile = false;
            for (String h : headers.split("\r\n")) {
                String hl = h.toLowerCase(Locale.ROOT);
                if (hl.startsWith("content-disposition")) {
                    int ni = h.indexOf("name=\"");
                    if (ni >= 0) name = h.substring(ni + 6, h.indexOf('"', ni + 6));
                    if (hl.contains("filename=")) isFile = true;
                }
                if (hl.startsWith("content-type") && !hl.contains("text/plain")) isFile = true;
            }
            if (name != null) {
                if (isFile || name.equals("file")) r.files.put(name, data);
                else r.form.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String cookie(HttpExchange ex, String name) {
        List<String> hs = ex.getRequestHeaders().get("Cookie");
        if (hs == null) return null;
        for (String h : hs) for (String c : h.split(";")) {
            String t = c.trim();
            if (t.startsWith(name + "=")) return t.substring(name.length() + 1);
        }
        return null;
    }

    Resp json(Object o) {
        Resp r = new Resp(); r.body = gson.toJson(o).getBytes(StandardCharsets.UTF_8); return r;
    }

    User requireUser(Req r) {
        if (r.user == null) throw new Fail(401, obj("success", false, "errno", 401, "msg", "请先登录", "messages", obj("login", Collections.singletonList("请先登录"))));
        return r.user;
    }

    /** A user registered with a phone (not a device user). */
    User requireAccount(Req r) {
        User u = requireUser(r);
        if (!u.canLogin) throw new Fail(401, obj("success", false, "errno", 401, "msg", "请先登录", "messages", obj("login", Collections.singletonList("请先登录"))));
        return u;
    }

    static LocalDate today() { return LocalDate.now(ZONE); }

    static String iso(ZonedDateTime t) { return t.format(ISO); }

    static String isoDay(LocalDate d) { return d.atStartOfDay(ZONE).format(ISO); }

    String url(String route) {
        if (route == null || route.isEmpty()) return "";
        return route.startsWith("/") ? baseUrl + route : route;
    }

    String img(String color, int w, int h) { return baseUrl + "/static/solid/" + color + "/" + w + "x" + h + ".png"; }

    // ---------------------------------------------------------------- routing
    private Resp route(Req r) throws Exception {
        String p = r.path;
        while (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        if (p.equals("/upload")) return upload(r);
        if (p.startsWith("/file/") || p.startsWith("/img/")) return file(p.substring(p.indexOf('/', 1) + 1));
        if (p.startsWith("/static/solid/")) return solid(p);
        if (p.startsWith("/h5/") || p.equals("/gateway/puze") || p.equals("/faq") || p.startsWith("/mobile/") || p.startsWith("/external/")) return page(p);
        if (!p.startsWith("/api/")) throw new Fail(404, obj("success", false, "errno", 404, "msg", "not found"));
        String a = p.substring(5);
        Resp resp = json(ok(api(r, a)));
        resp.cookies.addAll(pendingCookies);
        return resp;
    }

    final List<String> pendingCookies = new ArrayList<>();

    private Object api(Req r, String a) {
        // ---- start path
        switch (a) {
            case "common/v3/advertise": return ads(r);
            case "common/v1/advertise/startup": return ads(r);
            case "common/v3/home/config": return homeConfig();
            case "common/v3/home/activity_zone": return zones();
            case "common/v1/notify/system": return notice();
            case "common/v1/notify/message": return messages(r);
            case "service/v2/article": return articles(r);
            case "common/v3/advertise/product": return products(r, false);
            case "common/v3/advertise/all_product": return products(r, true);
            case "service/v1/diagnosis/hot_fund": return hotFunds(r);
            case "v1/fund/read/part": return searchFunds(r);
            case "trade/v1/accounts/mine": return mine(r);
            case "trade/v1/accounts/st_card": return stCard(r);
            case "trade/v1/accounts/me": return tradeMe(r);
            case "v1/accounts/me": return userJson(requireUser(r));
            case "v1/accounts/register/device": return device(r);
            case "v1/common/setting_menu": return settingMenu();
            case "common/v1/app/release": return obj("version_name", appVersion, "description", appDescription, "global_gray", globalGray);
            // ---- accounts
            case "v1/accounts/login": return login(r);
            case "v1/accounts/logout": return logout(r);
            case "v1/accounts/register": return sendCode(r, "register");
            case "v1/accounts/register/verify": return registerVerify(r);
            case "v1/accounts/password/forgot": return sendCode(r, "forgot");
            case "v1/accounts/password/verify": return passwordVerify(r);
            case "v1/accounts/password/change": return passwordChange(r);
            case "v1/accounts/nickname/change": return nicknameChange(r);
            case "v1/accounts/mobile/change": return sendCode(r, "mobile");
            case "v1/accounts/mobile/change/verify": return mobileChangeVerify(r);
            case "v1/accounts/mobile/unbind": return mobileUnbind(r, false);
            case "v1/accounts/mobile/unbind/verify": return mobileUnbind(r, true);
            case "v1/accounts/avatar/sign": return avatarSign(r);
            case "v1/accounts/jg/login": return quickLogin(r);
            case "common/v1/coin": return obj("my_coin", requireAccount(r).coins);
            case "common/v1/coin/add": return addCoin(r);
            case "common/v1/coin/use": return useCoin(r);
            case "v1/coupons": return coupons(r);
            case "coupon/v1/exchange/check": return exchangeCheck(r);
            case "coupon/v1/exchange/use": return exchangeUse(r);
            case "coupon/v1/exchange": return exchanges(r);
            case "coupon/v1/cashback": return cashbacks(r);
            case "v1/activity/share": {
                String type = r.p("share_type", "APP");
                return obj("title", "分享给好友", "content", "我在这里记账理财，一起来看看", "url", url("/h5/share/" + type), "img", img("3F7FBF", 120, 120));
            }
            case "trade/v1/plan/product": return planProduct(r);
            case "trade/v1/plan/report": return planReport(r);
            default: break;
        }
        if (a.startsWith("common/v1/notify/message/")) return messageDetail(r, a.substring("common/v1/notify/message/".length()));
        if (a.startsWith("service/v1/report/news/")) return news(a.substring("service/v1/report/news/".length()));
        if (a.startsWith("trade/v1/funds/")) return FundProfile.api(this, r, a.substring("trade/v1/funds/".length()));
        Object o = Ledger.api(this, r, a);
        if (o != Ledger.NOT_MINE) return o;
        throw new Fail(404, obj("success", false, "errno", 404, "msg", "unknown endpoint " + a));
    }

    // ---------------------------------------------------------------- users / sessions
    User newUser() {
        User u = new User(String.valueOf(nextUid++), ZonedDateTime.now(ZONE));
        usersByUid.put(u.uid, u);
        for (Msg m : publicMessages) {
            Msg c = new Msg(nextMsgId++, m.priority, m.title, m.body, m.url, m.created);
            u.messages.add(c);
        }
        return u;
    }

    Msg newBroadcast(Object[] m) {
        return new Msg(nextMsgId++, 0, (String) m[0], (String) m[1], (String) m[2], startedAt.minusDays((Integer) m[3]));
    }

    Map<String, Object> userJson(User u) {
        String name = !u.nickname.isEmpty() ? u.nickname : u.phone != null ? u.phone.substring(0, 3) + "****" + u.phone.substring(7) : "游客";
        return obj("can_login", u.canLogin, "token", u.uid, "uid", u.uid, "name", name, "avatar", u.avatar,
                "mobile", u.phone == null ? "" : u.phone, "created_at", iso(u.createdAt));
    }

    void openSession(Req r, User u) {
        if (r.sid != null) sessions.remove(r.sid);
        String sid = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(sid, u);
        r.sid = sid; r.user = u;
        pendingCookies.add("sid=" + sid + "; Path=/; HttpOnly");
    }

    void closeSession(Req r) {
        if (r.sid != null) sessions.remove(r.sid);
        r.user = null;
        pendingCookies.add("sid=; Path=/; Max-Age=0");
    }

    static boolean validPhone(String p) { return p != null && p.matches("1\\d{10}"); }

    String issue(String purpose, String phone, boolean bound) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(purpose + ":" + phone, new SmsCode(code, purpose, System.currentTimeMillis(), bound));
        lastSms.put(phone, code);
        return code;
    }

    SmsCode checkCode(String purpose, String phone, String code) {
        SmsCode c = smsCodes.get(purpose + ":" + phone);
        if (c == null || code == null || !c.code.equals(code.trim()) || System.currentTimeMillis() - c.issuedAt > SMS_TTL_MS)
            throw fail(1003, "sms_code", "验证码错误或已过期");
        smsCodes.remove(purpose + ":" + phone);
        return c;
    }

    void checkNewPassword(String pw) {
        if (pw == null || pw.length() < 6 || pw.length() > 20) throw fail(1005, "password", "密码长度需为6-20位");
    }

    private Object device(Req r) {
        if (r.user != null) return userJson(r.user);
        String devId = r.ex.getRequestHeaders().getFirst("X-Device-Identifier");
        User u = devId == null || devId.isEmpty() ? null : deviceUsers.get(devId);
        if (u == null || u.canLogin) {
            u = newUser();
            u.deviceId = devId == null || devId.isEmpty() ? "dev-" + u.uid : devId;
            deviceUsers.put(u.deviceId, u);
        }
        openSession(r, u);
        return userJson(u);
    }

    private Object login(Req r) {
        String phone = r.p("username", ""), pw = r.p("password", "");
        User u = usersByPhone.get(phone.trim());
        if (u == null || !u.canLogin || !u.password.equals(pw)) throw fail(1001, "password", "手机号或密码错误");
        openSession(r, u);
        return userJson(u);
    }

    private Object logout(Req r) {
        User u = r.user;
        closeSession(r);
        return u != null ? userJson(u)
                : obj("can_login", false, "token", "", "uid", "", "name", "", "avatar", "", "mobile", "", "created_at", "");
    }

    private Object sendCode(Req r, String purpose) {
        String phone = r.p("mobile_phone", "").trim();
        if (!validPhone(phone)) throw fail(1008, "mobile_phone", "手机号格式不正确");
        boolean exists = usersByPhone.containsKey(phone);
        if (purpose.equals("register") && exists) throw fail(1002, "mobile_phone", "该手机号已注册");
        if (purpose.equals("forgot") && !exists) throw fail(1009, "mobile_phone", "该手机号未注册");
        if (purpose.equals("mobile")) {
            requireAccount(r);
            if (exists) throw fail(1002, "mobile_phone", "该手机号已注册");
        }
        issue(purpose, phone, "true".equals(r.p("bound_device")));
        return obj("can_login", false, "token", "", "uid", "", "name", "", "avatar", "", "mobile", phone, "created_at", "");
    }

    private Object registerVerify(Req r) {
        String phone = r.p("mobile_phone", "").trim(), pw = r.p("password");
        if (!validPhone(phone)) throw fail(1008, "mobile_phone", "手机号格式不正确");
        if (usersByPhone.containsKey(phone)) throw fail(1002, "mobile_phone", "该手机号已注册");
        checkNewPassword(pw);
        SmsCode c = checkCode("register", phone, r.p("sms_code"));
        User u;
        if (c.boundDevice && r.user != null && !r.user.canLogin) {
            u = r.user;                       // the device user becomes this account, keeping its records
            deviceUsers.remove(u.deviceId);
        } else {
            u = newUser();
        }
        u.phone = phone; u.password = pw; u.canLogin = true;
        usersByPhone.put(phone, u);
        u.messages.add(new Msg(nextMsgId++, 1, "注册成功", "欢迎加入，您的账号已注册成功。", "", ZonedDateTime.now(ZONE)));
        openSession(r, u);
        return userJson(u);
    }

    private Object passwordVerify(Req r) {
        String phone = r.p("mobile_phone", "").trim(), pw = r.p("password");
        User u = usersByPhone.get(phone);
        if (u == null) throw fail(1009, "mobile_phone", "该手机号未注册");
        checkNewPassword(pw);
        checkCode("forgot", phone, r.p("sms_code"));
        u.password = pw;
        for (Map.Entry<String, User> e : new ArrayList<>(sessions.entrySet())) if (e.getValue() == u) sessions.remove(e.getKey());
        openSession(r, u);
        return userJson(u);
    }

    private Object passwordChange(Req r) {
        User u = requireAccount(r);
        String old = r.p("old_password", ""), pw = r.p("new_password");
        if (!u.password.equals(old)) throw fail(1004, "old_password", "原密码错误");
        checkNewPassword(pw);
        if (pw.equals(old)) throw fail(1005, "new_password", "新密码不能与原密码相同");
        u.password = pw;
        u.messages.add(new Msg(nextMsgId++, 1, "密码已修改", "您的登录密码已修改，如非本人操作请联系客服。", "", ZonedDateTime.now(ZONE)));
        return userJson(u);
    }

    private Object nicknameChange(Req r) {
        User u = requireAccount(r);
        String n = r.p("nickname", "").trim();
        if (n.isEmpty() || n.length() > 20) throw fail(1010, "nickname", "昵称需为1-20个字符");
        u.nickname = n;
        return userJson(u);
    }

    private Object mobileChangeVerify(Req r) {
        User u = requireAccount(r);
        String phone = r.p("mobile_phone", "").trim();
        if (!validPhone(phone)) throw fail(1008, "mobile_phone", "手机号格式不正确");
        if (!u.password.equals(r.p("password", ""))) throw fail(1004, "password", "密码错误");
        if (usersByPhone.containsKey(phone)) throw fail(1002, "mobile_phone", "该手机号已注册");
        checkCode("mobile", phone, r.p("sms_code"));
        usersByPhone.remove(u.phone);
        u.phone = phone;
        usersByPhone.put(phone, u);
        return userJson(u);
    }

    private Object mobileUnbind(Req r, boolean verify) {
        User u = requireAccount(r);
        if (u.puzeId != 0) throw fail(1006, "mobile_phone", "您已开通交易账户，暂不支持自助解绑，请联系客服");
        if (!verify) return userJson(u);
        if (!u.password.equals(r.p("password", ""))) throw fail(1004, "password", "密码错误");
        usersByPhone.remove(u.phone);
        u.phone = null; u.password = null; u.canLogin = false;
        u.deviceId = "unbound-" + u.uid;
        deviceUsers.put(u.deviceId, u);
        for (Map.Entry<String, User> e : new ArrayList<>(sessions.entrySet())) if (e.getValue() == u) sessions.remove(e.getKey());
        Map<String, Object> j = userJson(u);
        closeSession(r);
        return j;
    }

    private Object quickLogin(Req r) {
        String phone = quickLoginTokens.remove(r.p("login_token", ""));
        User u = phone == null ? null : usersByPhone.get(phone);
        if (u == null) throw fail(1007, "login_token", "一键登录失败，请使用密码登录");
        openSession(r, u);
        return userJson(u);
    }

    private Object avatarSign(Req r) {
        User u = requireAccount(r);
        String key = "avatar/" + u.uid + "/" + (nextUpload++) + ".jpg";
        String token = "up-" + Long.toHexString(random.nextLong());
        uploadTokens.put(token, u);
        uploadTokenKeys.put(token, key);
        return obj("avatar", baseUrl + "/file/" + key, "upload_host", baseUrl + "/upload", "post_data", obj("key", key, "token", token));
    }

    /** POST /upload: multipart (fields key, token, file) or raw bytes with ?key=&token=. */
    private Resp upload(Req r) throws Exception {
        if (!r.method.equals("POST")) throw new Fail(405, obj("error", "POST only"));
        String token = r.p("token", ""), key = r.p("key", "");
        User u = uploadTokens.get(token);
        if (u == null || !key.equals(uploadTokenKeys.get(token))) throw new Fail(401, obj("error", "invalid upload token"));
        byte[] data = r.files.containsKey("file") ? r.files.get("file") : r.files.isEmpty() ? r.body : r.files.values().iterator().next();
        if (data == null || data.length == 0) throw new Fail(400, obj("error", "empty file"));
        uploadTokens.remove(token); uploadTokenKeys.remove(token);
        uploads.put(key, data);
        u.avatar = baseUrl + "/img/" + key;
        StringBuilder hash = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) hash.append(String.format("%02x", b));
        return json(obj("key", key, "hash", hash.toString(), "url", baseUrl + "/file/" + key));
    }

    private Resp file(String key) {
        int q = key.indexOf('?'); if (q >= 0) key = key.substring(0, q);
        byte[] d = uploads.get(dec(key));
        if (d == null) throw new Fail(404, obj("error", "no such file"));
        Resp r = new Resp(); r.body = d; r.type = "image/jpeg"; return r;
    }

    private Resp solid(String p) throws IOException {
        // /static/solid/RRGGBB/WxH.png
        String[] s = p.substring("/static/solid/".length()).split("/");
        byte[] png = imageCache.get(p);
        if (png == null) {
            int rgb = Integer.parseInt(s[0], 16);
            String[] wh = s[1].replace(".png", "").split("x");
            int w = Math.max(1, Math.min(1600, Integer.parseInt(wh[0]))), h = Math.max(1, Math.min(1600, Integer.parseInt(wh[1])));
            png = Png.solid(w, h, rgb);
            imageCache.put(p, png);
        }
        Resp r = new Resp(); r.body = png; r.type = "image/png"; return r;
    }

    /** A web page: an article, product or harvest page shows that item of the data set, any other its path. */
    private Resp page(String p) {
        String title = p.substring(p.lastIndexOf('/') + 1), text = p;
        for (Object[] a : BackendData.ARTICLES) if (p.equals("/h5/article/" + a[0])) {
            title = (String) a[2]; text = a[3] + " " + startedAt.minusHours((Integer) a[5]).toLocalDate() + "</p><p>" + a[4];
        }
        for (BackendData.Product x : BackendData.PRODUCTS) if (p.startsWith("/h5/product/" + x.id)) { title = x.name; text = x.description; }
        for (Object[] h : BackendData.HARVESTS) if (p.equals("/h5/harvest/" + h[0])) { title = (String) h[1]; text = (String) h[2]; }
        Resp r = new Resp(); r.type = "text/html; charset=utf-8";
        r.body = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        return r;
    }

    // ---------------------------------------------------------------- fund plan
    /**
     * trade/v1/plan/product?plan_type: the plan's current period (this calendar month, on sale through it) with its
     * funds and their one-year returns, and its buy, AIP and AIP-edit pages. The stand-in records no plan buys or AIPs.
     */
    private Object planProduct(Req r) {
        checkPlanType(r);
        LocalDate month = today().withDayOfMonth(1);
        long serial = java.time.temporal.ChronoUnit.MONTHS.between(BackendData.NAV_EPOCH.withDayOfMonth(1), month) + 1;
        List<Object> funds = new ArrayList<>();
        for (Object[] pf : BackendData.PLAN_FUNDS) {
            BackendData.Fund f = BackendData.fund((String) pf[0]);
            funds.add(obj("code", f.code, "nickname", f.nickname, "yield_1_year", FundProfile.r6(FundProfile.growth(f, 365)),
                    "amount", String.valueOf(pf[1])));
        }
        return obj("plan_id", String.valueOf(serial), "serial", serial, "title", BackendData.PLAN[1], "is_open", true,
                "is_onsell", true, "start_amount", BackendData.PLAN[2], "start_time", isoDay(month),
                "end_time", isoDay(month.plusMonths(1)), "fund_list", funds,
                "has_scheduled", false, "has_purchased", false,
                "buy_h5_url", url("/h5/plan/buy"), "aip_url", url("/h5/plan/aip"), "edit_aip_url", url("/h5/plan/aip/edit"));
    }

    private void checkPlanType(Req r) {
        if (!BackendData.PLAN[0].equals(r.p("plan_type", ""))) throw fail(1015, "plan_type", "计划不存在");
    }

    /** trade/v1/plan/report?plan_type: the plan's member count, the users whose trade account holds every fund of the plan. */
    private Object planReport(Req r) {
        checkPlanType(r);
        int n = 0;
        for (User u : usersByPhone.values()) {
            boolean all = u.puzeId != 0;
            for (Object[] pf : BackendData.PLAN_FUNDS) all &= u.tradeShares.getOrDefault((String) pf[0], 0.0) > 0;
            if (all) n++;
        }
        return obj("total_member", n);
    }

    private Object addCoin(Req r) {
        User u = requireAccount(r);
        String reason = r.p("reason_type", ""), version = r.p("version", "");
        Integer amount = null;
        for (Object[] c : BackendData.COIN_REASONS) if (c[0].equals(reason)) amount = (Integer) c[1];
        if (amount == null) throw fail(1011, "reason_type", "不支持的奖励类型");
        if (!u.coinAwards.add(reason + "@" + version)) throw fail(1012, "reason_type", "该奖励已领取");
        u.coins += amount;
        return obj("my_coin", u.coins);
    }

    /** Spends coins on a voucher (reason EXCHANGE_COUPON): 100 coins per yuan, kept on the user. */
    private Object useCoin(Req r) {
        User u = requireAccount(r);
        int coin = parseInt(r.p("coin"), 0);
        if (!"EXCHANGE_COUPON".equals(r.p("reason_type", ""))) throw fail(1011, "reason_type", "不支持的兑换类型");
        if (coin <= 0 || coin % 100 != 0) throw fail(1013, "coin", "兑换数量不正确");
        if (coin > u.coins) throw fail(1014, "coin", "豆币不足");
        u.coins -= coin;
        String id = String.valueOf(900000 + random.nextInt(100000));
        u.coupons.add(obj("coupon_id", id, "coin", coin, "amount", coin / 100, "created_at", iso(ZonedDateTime.now(ZONE))));
        return obj("coupon_id", id);
    }

    // ---------------------------------------------------------------- coupons (the vouchers bought with coins, cashback coupons)
    /** v1/coupons?coupon_type=CASH|EXCHANGE&page&limit: the user's cashback coupons (CASH) or the vouchers bought with coins. */
    private Object coupons(Req r) {
        User u = requireAccount(r);
        List<Object> out = new ArrayList<>();
        boolean cash = !"EXCHANGE".equals(r.p("coupon_type", "CASH"));
        for (Map<String, Object> c : pageOf(r, cash ? u.cashCoupons : u.coupons)) {
            if (cash) {
                String status = c.containsKey("cashback_status") ? "USED"
                        : ZonedDateTime.parse((String) c.get("expire_time"), ISO).isBefore(ZonedDateTime.now(ZONE)) ? "EXPIRED" : "NORMAL";
                out.add(obj("coupon_id", c.get("coupon_id"), "coupon_type", "CASH", "name", c.get("amount") + "元" + c.get("name"),
                        "money", money(((Number) c.get("amount")).doubleValue()), "status", status, "reason", c.get("reason"),
                        "reason_type", "ACTIVITY", "channel", "", "use_condition", c.get("use_condition"),
                        "start_time", c.get("start_time"), "expire_time", c.get("expire_time")));
                continue;
            }
            ZonedDateTime made = ZonedDateTime.parse((String) c.get("created_at"), ISO);
            out.add(obj("coupon_id", c.get("coupon_id"), "coupon_type", "EXCHANGE", "name", c.get("amount") + "元货币基金兑换券",
                    "money", money(((Number) c.get("amount")).doubleValue()), "status", c.getOrDefault("status", "NORMAL"),
                    "reason", "豆币兑换", "reason_type", "EXCHANGE_COUPON", "channel", "", "use_condition", "需开通交易账户",
                    "start_time", iso(made), "expire_time", iso(made.plusDays(30))));
        }
        return out;
    }

    private Object exchangeCheck(Req r) {
        User u = requireAccount(r);
        if (u.puzeId == 0) throw fail(3001, "trade_account", "请先开通交易账户");
        return obj("trade_account", "TA" + u.puzeId, "fund_account", "FA" + u.puzeId);
    }

    /** Exchanges a NORMAL voucher of the user into the money fund 000198 of the trade account (NAV 1.00). */
    private Object exchangeUse(Req r) {
        User u = requireAccount(r);
        if (u.puzeId == 0 || !("TA" + u.puzeId).equals(r.p("trade_account", ""))) throw fail(3002, "trade_account", "交易账户不正确");
        for (Map<String, Object> c : u.coupons) {
            if (!c.get("coupon_id").equals(r.p("coupon_id", ""))) continue;
            if (!"NORMAL".equals(c.getOrDefault("status", "NORMAL"))) throw fail(3003, "coupon_id", "优惠券已不可用");
            c.put("status", "USED");
            c.put("exchange_time", iso(ZonedDateTime.now(ZONE)));
            u.tradeShares.merge("000198", ((Number) c.get("amount")).doubleValue(), Double::sum);
            return null;
        }
        throw fail(3004, "coupon_id", "优惠券不存在");
    }

    private Object exchanges(Req r) {
        User u = requireAccount(r);
        List<Map<String, Object>> done = new ArrayList<>();
        for (Map<String, Object> c : u.coupons) if (c.containsKey("exchange_time")) done.add(c);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : pageOf(r, done))
            out.add(obj("title", c.get("amount") + "元货币基金兑换券", "money", money(((Number) c.get("amount")).doubleValue()),
                    "status", "SUCCESSFUL", "create_time", c.get("created_at"), "exchange_time", c.get("exchange_time"), "bank_card", ""));
        return out;
    }

    /** coupon/v1/cashback?page&limit: the cashback of the user's used cashback coupons (paid or being paid to the bank card). */
    private Object cashbacks(Req r) {
        User u = requireAccount(r);
        List<Map<String, Object>> used = new ArrayList<>();
        for (Map<String, Object> c : u.cashCoupons) if (c.containsKey("cashback_status")) used.add(c);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : pageOf(r, used)) {
            out.add(obj("title", c.get("amount") + "元" + c.get("name"), "money", money(((Number) c.get("amount")).doubleValue()),
                    "status", c.get("cashback_status"), "create_time", c.get("used_time"),
                    "cashback_time", "SUCCESSFUL".equals(c.get("cashback_status")) ? c.get("used_time") : "", "bank_card", c.get("bank_card")));
        }
        return out;
    }

    /** The rows of all that ?page&limit asks for (page 1 and 20 rows when not given). */
    static <T> List<T> pageOf(Req r, List<T> all) {
        int page = Math.max(1, parseInt(r.p("page"), 1)), limit = Math.max(1, parseInt(r.p("limit"), 20));
        return all.subList(Math.min(all.size(), (page - 1) * limit), Math.min(all.size(), page * limit));
    }

    /** A cashback coupon of the data set (BackendData.CASHBACKS) as a user holds it. */
    Map<String, Object> cashCoupon(Object[] c) {
        ZonedDateTime issued = startedAt.minusDays((Integer) c[4]);
        Map<String, Object> m = obj("coupon_id", String.valueOf(800000 + random.nextInt(100000)), "name", c[0], "amount", c[1],
                "reason", c[2], "use_condition", c[3], "start_time", iso(issued), "expire_time", iso(issued.plusDays((Integer) c[5])));
        if (c[6] != null) { m.put("cashback_status", c[6]); m.put("used_time", iso(startedAt.minusDays((Integer) c[7]))); m.put("bank_card", c[8]); }
        return m;
    }

    /** Gives the user a voucher worth amount yuan, as the coin exchange does (test set-up); returns its id. */
    public synchronized String addVoucher(String phone, int amount) {
        String id = String.valueOf(900000 + random.nextInt(100000));
        usersByPhone.get(phone).coupons.add(obj("coupon_id", id, "coin", amount * 100, "amount", amount, "created_at", iso(ZonedDateTime.now(ZONE))));
        return id;
    }

    /** Voucher status ("NORMAL", "USED") of a user's coupon, or null. */
    public synchronized String couponStatus(String phone, String couponId) {
        for (Map<String, Object> c : usersByPhone.get(phone).coupons)
            if (c.get("coupon_id").equals(couponId)) return (String) c.getOrDefault("status", "NORMAL");
        return null;
    }

    // ---------------------------------------------------------------- content
    /** One news item of the report feed (BackendData.NEWS) by id: title, HTML content, ISO creation time. */
    private Object news(String id) {
        for (Object[] n : BackendData.NEWS) {
            if (String.valueOf(n[0]).equals(id)) {
                return obj("id", n[0], "title", n[1], "content", n[2], "create_time", iso(startedAt.minusHours((Integer) n[3])));
            }
        }
        throw fail(1404, "news_id", "该动态不存在");
    }

    private Object ads(Req r) {
        int w = parseInt(r.p("w"), 0), h = parseInt(r.p("h"), 0);
        String start = startedAt.minusDays(1).toLocalDateTime().format(PLAIN), end = startedAt.plusDays(30).toLocalDateTime().format(PLAIN);
        List<Object> out = new ArrayList<>();
        for (Object[] ad : BackendData.ADS) {
            int type = (Integer) ad[1];
            int iw = type == 1 ? (w > 0 ? w : 1080) : type == 2 ? 750 : type == 3 ? 600 : 120;
            int ih = type == 1 ? (h > 0 ? h : 1920) : type == 2 ? 300 : type == 3 ? 800 : 120;
            List<Object> cfg = new ArrayList<>();
            int pos = 1;
            for (String page : (String[]) ad[5]) {
                String[] pc = page.split(":");
                cfg.add(obj("page", pc[0], "product_code", pc.length > 1 ? pc[1] : "", "position", pos++));
            }
            out.add(obj("id_", ad[0], "type", type, "weight", ad[2], "title", ad[3], "desc", ad[3], "url", url((String) ad[4]),
                    "img_url", img((String) ad[6], iw, ih), "start_time", start, "end_time", end, "config", cfg));
        }
        return out;
    }

    private Object homeConfig() {
        List<Object> products = new ArrayList<>();
        List<BackendData.Product> sorted = new ArrayList<>(BackendData.PRODUCTS);
        sorted.sort((x, y) -> Boolean.compare(y.featured, x.featured));
        for (BackendData.Product p : sorted) {
            products.add(obj("button", p.tradeStatus == 1 ? p.button : "查看详情", "category", p.category, "left_down", p.leftDown,
                    "left_up", p.leftUp, "product_name", p.name, "product_type", p.productType, "right_down", p.rightDown,
                    "right_up", p.rightUp, "should_buy_service_card", p.serviceCard, "status", p.status,
                    "trade_status", p.tradeStatus, "url", url("/h5/product/" + p.id)));
        }
        List<Object> harvests = new ArrayList<>();
        for (Object[] hv : BackendData.HARVESTS) {
            List<String> tags = new ArrayList<>(); Collections.addAll(tags, (String[]) hv[5]);
            harvests.add(obj("id", hv[0], "description", hv[2], "valid_time", iso(ZonedDateTime.now(ZONE).minusDays((Integer) hv[3])),
                    "tags", tags, "title", hv[1], "url", url("/h5/harvest/" + hv[0]), "show_firework", hv[4]));
        }
        List<Object> entrances = new ArrayList<>();
        for (String[] e : BackendData.ENTRANCES) entrances.add(obj("title", e[0], "url", e[1], "icon", img("4A90E2", 96, 96)));
        int accounts = usersByPhone.size();
        return obj("product_news_url", url("/h5/product_news"), "st_buy_card_url", url("/h5/service_card"),
                "harvest_times", harvests, "products", products, "bottom_entrances", entrances, "target_num", harvests.size(),
                "st_cover_board", obj("title", "服务卡", "bullet_content", "已有" + accounts + "位用户在这里理财", "url", url("/h5/service_card")));
    }

    private Object zones() {
        ZonedDateTime now = ZonedDateTime.now(ZONE);
        List<Object[]> active = new ArrayList<>();
        for (Object[] z : BackendData.ZONES)
            if ((Integer) z[3] <= 0 && (Integer) z[4] > 0) active.add(z);
        active.sort((x, y) -> (Integer) y[2] - (Integer) x[2]);
        List<Object> out = new ArrayList<>();
        for (Object[] z : active)
            out.add(obj("title", z[0], "url", url((String) z[1]), "weight", z[2],
                    "start_time", now.plusDays((Integer) z[3]).toLocalDateTime().format(PLAIN),
                    "end_time", now.plusDays((Integer) z[4]).toLocalDateTime().format(PLAIN), "img", img("E8A33D", 340, 160)));
        return obj("zones", out);
    }

    private Object notice() {
        Object[] best = null;
        for (Object[] n : BackendData.NOTICES)
            if ((Integer) n[5] < (Integer) n[6] && (best == null || (Integer) n[0] > (Integer) best[0])) best = n;
        return best == null ? null : noticeJson(best);
    }

    Map<String, Object> noticeJson(Object[] best) {
        return obj("message_id", best[0], "priority", best[1], "title", best[2], "url", url((String) best[3]), "body", best[4],
                "create_time", iso(startedAt.minusDays((Integer) best[5])));
    }

    Map<String, Object> msgJson(Msg m) {
        return obj("message_id", m.id, "priority", m.priority, "title", m.title, "url", url(m.url), "body", m.body,
                "create_time", iso(m.created), "is_read", m.read ? 1 : 0);   // the app reads is_read as an int
    }

    private Object messages(Req r) {
        List<Msg> all = new ArrayList<>(r.user != null ? r.user.messages : publicMessages);
        all.sort((x, y) -> y.id - x.id);
        int since = parseInt(r.p("since_id"), 0), limit = Math.max(1, Math.min(100, parseInt(r.p("limit"), 20)));
        List<Object> page = new ArrayList<>();
        int last = 0, unread = 0;
        for (Msg m : all) if (!m.read) unread++;
        for (Msg m : all) {
            if (since > 0 && m.id >= since) continue;
            if (page.size() >= limit) break;
            page.add(msgJson(m)); last = m.id;
        }
        return obj("since_id", last, "messages", page, "unread", unread);
    }

    private Object messageDetail(Req r, String rest) {
        boolean markOnly = rest.endsWith("/read");
        int id = parseInt(markOnly ? rest.substring(0, rest.length() - 5) : rest, -1);
        List<Msg> list = r.user != null ? r.user.messages : publicMessages;
        for (Msg m : list) if (m.id == id) {
            if (r.user != null) m.read = true;
            return msgJson(m);
        }
        for (Object[] n : BackendData.NOTICES) if ((Integer) n[0] == id) return noticeJson(n);
        throw fail(1404, "msg_id", "消息不存在");
    }

    private Object articles(Req r) {
        String type = r.p("type", "");
        int page = Math.max(1, parseInt(r.p("page"), 1)), limit = Math.max(1, Math.min(50, parseInt(r.p("limit"), 20)));
        List<Object[]> match = new ArrayList<>();
        for (Object[] a : BackendData.ARTICLES) if (a[1].equals(type)) match.add(a);
        match.sort((x, y) -> (Integer) x[5] - (Integer) y[5]);
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * limit; i < Math.min(match.size(), page * limit); i++) {
            Object[] a = match.get(i);
            ZonedDateTime t = startedAt.minusHours((Integer) a[5]);
            out.add(obj("id", a[0], "type", a[1], "title", a[2], "url", url("/h5/article/" + a[0]), "digest", a[4],
                    "full_pub_date", iso(t), "pub_date", t.toLocalDate().toString(), "post_img", img("9AB3D5", 220, 150),
                    "read_no", 100 + (Integer) a[0] * 13, "like_no", (Integer) a[0] * 3, "liked", false,
                    "meta", obj("author", a[3], "avator", img("5B8DEF", 68, 68))));
        }
        return out;
    }

    private Object products(Req r, boolean all) {
        boolean reviewing = "1".equals(r.p("r"));
        List<Object> cats = new ArrayList<>(), flat = new ArrayList<>();
        List<BackendData.Category> cs = new ArrayList<>(BackendData.CATEGORIES);
        cs.sort((x, y) -> y.weight - x.weight);
        int tab = 0;
        for (BackendData.Category c : cs) {
            List<Object> ps = new ArrayList<>();
            for (BackendData.Product p : BackendData.PRODUCTS) {
                if (p.categoryId != c.id) continue;
                int ts = reviewing ? 0 : p.tradeStatus;
                Map<String, Object> j = obj("tabIndex", tab, "daily_yield", p.dailyYield, "daily_yield_text", "日涨幅",
                        "description", p.description, "none_trade_button", "查看详情", "product_name", p.name,
                        "should_buy_service_card", p.serviceCard, "show_daily_yiled", p.dailyYield > 0, "tags", p.tags,
                        "trade_button", p.button, "trade_status", ts, "url", url("/h5/product/" + p.id), "yield_float", p.yieldFloat,
                        "yield_text", String.format(Locale.ROOT, "%+.2f%%", p.yieldFloat * 100), "yield_type", p.yieldType,
                        "text_link", p.textLinkText.isEmpty() ? null : obj("text", p.textLinkText, "url", url("/h5/product/" + p.id + "/intro")));
                ps.add(j); flat.add(j);
            }
            cats.add(obj("category_id", c.id, "full_name", c.fullName, "introduction", c.introduction, "is_default", c.isDefault,
                    "name", c.name, "product_list", ps, "tags", c.tags, "weight", c.weight));
            tab++;
        }
        // All products is one flat list; the product tab gets the categories.
        return obj("category_list", all ? new ArrayList<>() : cats, "single_fund_search", obj("desc", "输入基金代码或名称查看诊断", "name", "单只基金诊断", "url", "activity://fund_assessment"),
                "st_buy_card_url", url("/h5/service_card"), "product_list", flat);
    }

    Map<String, Object> fundInfo(BackendData.Fund f, User u) {
        boolean deal = u != null && u.ledger.hasDeal(f.code), aip = u != null && u.ledger.hasAip(f.code);
        return obj("code", f.code, "name", f.name, "nickname", f.nickname, "cat", f.cat, "has_deal", deal, "has_aip", aip,
                "ym_url", "activity://" + (FundProfile.moneyRate(f) != null ? "money_" : "") + "trade_fund_detail?fund_code=" + f.code);
    }

    private Object hotFunds(Req r) {
        List<Object> out = new ArrayList<>();
        for (BackendData.Fund f : BackendData.FUNDS) if (f.hot) out.add(fundInfo(f, r.user));
        return out;
    }

    private Object searchFunds(Req r) {
        String part = r.p("part", "").trim().toLowerCase(Locale.ROOT);
        List<Object> out = new ArrayList<>();
        if (part.isEmpty()) return out;
        for (BackendData.Fund f : BackendData.FUNDS) {
            if (f.code.startsWith(part) || f.name.toLowerCase(Locale.ROOT).contains(part) || f.nickname.toLowerCase(Locale.ROOT).contains(part))
                out.add(fundInfo(f, r.user));
            if (out.size() >= 20) break;
        }
        return out;
    }

    private Object mine(Req r) {
        User u = r.sid == null ? nobody : requireUser(r);
        LocalDate t = today();
        double total = 0, day = 0;
        LocalDate last = null;
        for (Map.Entry<String, Double> e : u.tradeShares.entrySet()) {
            BackendData.Fund f = BackendData.fund(e.getKey());
            int i = f.indexOn(t);
            total += e.getValue() * f.navs[i];
            if (i > 0) day += e.getValue() * (f.navs[i] - f.navs[i - 1]);
            if (last == null || f.days[i].isAfter(last)) last = f.days[i];
        }
        total += u.bankWealth;
        return obj("total_money", money(total), "single_day", money(day), "last_nav_time", last == null ? "" : isoDay(last),
                "bank_wealth", obj("amount", Math.round(u.bankWealth * 100) / 100.0, "url", url("/h5/bank_wealth")));
    }

    private Object stCard(Req r) {
        User u = r.sid == null ? nobody : requireUser(r);
        int funds = u.ledger.fundCodes(today()).size(), aips = u.ledger.activeAips();
        return obj("st_card_num", u.serviceCards, "buy_card_url", url("/h5/service_card"), "mine_list_url", url("/h5/st_mine"),
                "ym_mine_url", url("/h5/ym_mine"), "bf_fee_list_url", url("/h5/bf_fee"), "open_pay_bank_url", url("/h5/open_pay_bank"),
                "guide_url", url("/h5/guide"),
                "fund_book", obj("desc", funds == 0 ? "记录全网基金收益" : "已记账" + funds + "只基金", "name", "基金记账", "url", "activity://fund_accounting"),
                "fund_book1", obj("desc", "一键导入持仓", "name", "快速记账", "url", "activity://easy_add_fund"),
                "aip_assist", obj("desc", aips == 0 ? "坚持定投，平滑成本" : aips + "个定投进行中", "name", "定投助手", "url", url("/h5/aip_assist")));
    }

    private Object tradeMe(Req r) {
        User u = requireUser(r);
        Map<String, Object> j = userJson(u);
        j.put("puze_id", u.puzeId);
        j.put("trade_account", u.puzeId == 0 ? "" : "TA" + u.puzeId);
        j.put("is_open", u.puzeId != 0);
        return j;
    }

    private Object settingMenu() {
        List<Object> out = new ArrayList<>();
        for (Object[] m : BackendData.SETTING_MENU)
            out.add(obj("icon_url", img("7F8C8D", 48, 48), "name", m[0], "url", url((String) m[1]), "check_login", m[2]));
        return out;
    }

    static int parseInt(String s, int def) {
        if (s == null) return def;
        try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return def; }
    }

    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }
}
