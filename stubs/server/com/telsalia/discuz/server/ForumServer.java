/*
 * ForumServer: an in-memory stand-in for the forum server (mobile API at api/mobile/index.php, the
 * plugins at plugin.php?id=..., uc_server/avatar.php) and for the update server (yz_func:version and
 * the apk download). It is used by the tests and by the start command; it is NOT a real forum.
 * It keeps users, sessions (cookie "auth") and per-user balances, investments, clock-in records,
 * miners, recharge requests and withdrawals in memory, and computes every answer from that state.
 * JDK HttpsServer (the forum) and HttpServer (the update server) on 127.0.0.1, answers built with
 * fastjson in the shapes of the app's data classes. The forum's certificate is made at start by the
 * JDK's keytool, and this JVM is told to trust it, as a device trusts a real forum's certificate.
 */
package com.telsalia.discuz.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class ForumServer {
    static final BigDecimal START_CASH = new BigDecimal(100000), START_COINS = new BigDecimal(50);
    static final BigDecimal RED_PACKET = BigDecimal.ONE, INVITE_REWARD = BigDecimal.ONE;
    static final BigDecimal RECHARGE_MIN = new BigDecimal(100), DAILY_RATE = new BigDecimal("0.02");
    static final int INVEST_DAYS = 10, CHANGE_PER = 10, INCOME_RATIO = 2000, CLOCK_MONEY = 1, CLOCK_RATIO = 1;
    static final int CLOCK_START_H = 5, CLOCK_END_H = 8;
    static final long HOUR = 3600, DAY = 86400, WINDOW = (CLOCK_END_H - CLOCK_START_H) * HOUR;
    static final String COIN = "金币", CASH = "余额", MINER = "矿机", ACTION = "早起打卡";

    private final HttpsServer forum;
    private final HttpServer update;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "forum-server");
        t.setDaemon(true);
        return t;
    });
    private final SecureRandom random = new SecureRandom();
    private final ZoneId zone = ZoneId.systemDefault();
    private final Map<String, byte[]> pngs = new HashMap<>();

    // ---- state (all guarded by this) ----
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, Integer> loginFailures = new HashMap<>();
    private final List<ClockRec> clockRecs = new ArrayList<>();
    private Long fixedNow;
    private volatile boolean reachable = true;
    private int versionCode = 1, nextAid = 1, nextClockId = 1, nextLogId = 1;
    private String apkName = "discuz.apk";

    private static final class User {
        final int uid;
        final String name, password, email, formhash;
        Integer inviter;
        BigDecimal cash = START_CASH, coins = START_COINS;
        long miners, output, minerSince;
        boolean activated, autotx, autotz;
        final List<Invest> invests = new ArrayList<>();
        final List<Withdraw> withdrawals = new ArrayList<>();
        final List<JSONObject> recharges = new ArrayList<>();
        final List<String[]> feed = new ArrayList<>();

        User(int uid, String name, String password, String email, String formhash) {
            this.uid = uid; this.name = name; this.password = password; this.email = email; this.formhash = formhash;
        }
    }

    private static final class Invest {
        final int aid; final BigDecimal money, income; final long dateline, endtime; String status = "1";

        Invest(int aid, BigDecimal money, long now) {
            this.aid = aid; this.money = money; dateline = now; endtime = now + INVEST_DAYS * DAY;
            income = money.multiply(DAILY_RATE).multiply(BigDecimal.valueOf(INVEST_DAYS)).setScale(2, RoundingMode.DOWN);
        }
    }

    private record Withdraw(int logid, BigDecimal money, String account, long dateline, String status) { }

    private static final class ClockRec {
        final int id, uid; final String username; final BigDecimal money; final long clocktime, dateline;
        int status; BigDecimal income = BigDecimal.ZERO; long signtime;

        ClockRec(int id, User u, BigDecimal money, long clocktime, long now) {
            this.id = id; uid = u.uid; username = u.name; this.money = money; this.clocktime = clocktime; dateline = now;
        }
    }

    private record Reply(int code, String type, byte[] body, String cookie) { }

    // ---------------------------------------------------------------- public API

    private ForumServer() throws IOException, GeneralSecurityException, InterruptedException {
        forum = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        forum.setHttpsConfigurator(new HttpsConfigurator(tls()));
        update = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        for (HttpServer server : new HttpServer[] {forum, update}) {
            server.createContext("/", this::handle);
            server.setExecutor(pool);
            server.start();
        }
    }

    /** Binds 127.0.0.1 on two free ports (https forum, http update server), starts and returns the server. */
    public static ForumServer start() {
        try {
            return new ForumServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A key pair for 127.0.0.1 made by keytool, for the https forum; this JVM trusts its certificate. */
    private static SSLContext tls() throws IOException, GeneralSecurityException, InterruptedException {
        File store = File.createTempFile("forum", ".p12");
        store.delete();
        store.deleteOnExit();
        String pass = "stand-in";
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", pass, "-alias", "forum",
                "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "3650")
                .inheritIO().start();
        if (keytool.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, pass.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", pass);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return tls;
    }

    /** "127.0.0.1:port", the host to give the app for the forum (https). */
    public String host() { return "127.0.0.1:" + forum.getAddress().getPort(); }

    /** "127.0.0.1:port", the host to give the app for the update server (http). */
    public String updateHost() { return "127.0.0.1:" + update.getAddress().getPort(); }

    public void stop() {
        forum.stop(0);
        update.stop(0);
        pool.shutdownNow();
    }

    /** Forgets all users, sessions and state; clock back to real time, version code back to 1. */
    public synchronized void reset() {
        users.clear(); sessions.clear(); loginFailures.clear(); clockRecs.clear();
        fixedNow = null;
        reachable = true;
        versionCode = 1; nextAid = 1; nextClockId = 1; nextLogId = 1;
        apkName = "discuz.apk";
    }

    /** Creates a user (uids count up from 1) with the starting balances; returns its uid. */
    public synchronized int addUser(String username, String password) {
        if (byName(username) != null) throw new IllegalArgumentException("user exists: " + username);
        return newUser(username, password, "").uid;
    }

    /** Sets the stand-in's clock (unix seconds). */
    public synchronized void setNow(long seconds) { fixedNow = seconds; }

    /** Sets the version code the update answer gives (default 1 = the installed one, no update). */
    public synchronized void setVersionCode(int code) { versionCode = code; }

    /** Sets the file name the update answer gives for the apk (default discuz.apk). */
    public synchronized void setApkName(String name) { apkName = name; }

    /** false: every connection is dropped unanswered, as when the network or the server is down. */
    public void setReachable(boolean reachable) { this.reachable = reachable; }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            if (!reachable) return;
            Map<String, String> p = new HashMap<>();
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                parseForm(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
            }
            parseForm(ex.getRequestURI().getRawQuery(), p);
            Reply r;
            try {
                synchronized (this) {
                    r = route(ex.getRequestURI().getPath(), p, sessionUser(ex.getRequestHeaders().get("Cookie")));
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                r = new Reply(500, "text/plain", String.valueOf(e).getBytes(UTF_8), null);
            }
            if (r.cookie != null) ex.getResponseHeaders().add("Set-Cookie", "auth=" + r.cookie + "; Path=/; HttpOnly");
            ex.getResponseHeaders().set("Content-Type", r.type);
            ex.sendResponseHeaders(r.code, r.body.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(r.body); }
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
        }
    }

    private User sessionUser(List<String> cookieHeaders) {
        if (cookieHeaders == null) return null;
        for (String header : cookieHeaders) {
            for (String c : header.split(";")) {
                c = c.trim();
                if (c.startsWith("auth=")) {
                    Integer uid = sessions.get(c.substring(5));
                    if (uid != null && users.containsKey(uid)) return users.get(uid);
                }
            }
        }
        return null;
    }

    private static Reply json(Object o) {
        return new Reply(200, "application/json; charset=utf-8", JSON.toJSONString(o).getBytes(UTF_8), null);
    }

    /** An ordered JSON object from key, value pairs (null values are left out of the answer). */
    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static Reply msg(String val, String str) { return json(obj("messageval", val, "messagestr", str)); }

    private static Reply ok(String str) { return msg("success", str); }

    private static Reply err(String str) { return msg("error", str); }

    private static final Reply LOGIN = msg("login", "请先登录！");
    private static final Reply NOT_FOUND = new Reply(404, "text/plain; charset=utf-8", "404 Not Found".getBytes(UTF_8), null);

    // ---------------------------------------------------------------- routing

    private Reply route(String path, Map<String, String> p, User u) {
        settleClock();
        String id = p.getOrDefault("id", "");
        switch (path) {
            case "/api/mobile/index.php":
                switch (p.getOrDefault("module", "")) {
                    case "profile": return json(envelope(u, true, null, null));
                    case "login": return login(p);
                    case "register": return register(p);
                    default: return NOT_FOUND;
                }
            case "/uc_server/avatar.php":
                // Every uid gets a plain one-colour square here, whereas Discuz!'s avatar.php
                // sends the member's uploaded picture or a default image.
                return png("avatar" + p.getOrDefault("uid", "0"), 0x3366CC ^ (int) Math.floorMod(parseLong(p.get("uid")), 64L) * 0x040A10);
            case "/download/discuz.apk":
                return apk();
            case "/static/slider1.png": case "/static/slider2.png": case "/static/slider3.png":
                int n = path.charAt(14) - '0';
                return png("slider" + n, new int[]{0xE8513B, 0x2E9E6B, 0x3B6CE8}[n - 1]);
            case "/plugin.php":
                break;
            default:
                return NOT_FOUND;
        }
        // plugins answering guests
        if (id.equals("yz_func:version")) return version();
        if (id.equals("yz_func:home")) return home();
        if (u == null) {
            switch (id) {
                case "yz_func:regcode": case "yz_auto:func": case "tshuz_buycredit:tshuz_buycredit":
                case "yz_clock:func": case "miner:extract":
                    return LOGIN;
                case "yz_auto:logs": return json(new JSONArray());
                case "miner:misc": return "getextractlog".equals(p.get("action")) ? json(new JSONArray()) : LOGIN;
                case "e6_propaganda": case "yz_auto:index": case "yz_clock:index": case "miner:miner":
                    return json(obj("uid", "0"));
                default: return NOT_FOUND;
            }
        }
        switch (id) {
            case "yz_func:regcode": return regcode(u, p);
            case "e6_propaganda": return share(u);
            case "yz_auto:index": return autoIndex(u);
            case "yz_auto:logs": return autoLogs(u);
            case "yz_auto:func": return autoFunc(u, p);
            case "tshuz_buycredit:tshuz_buycredit": return recharge(u, p);
            case "yz_clock:index": return json(clockData(u, "logs".equals(p.get("m"))));
            case "yz_clock:func": return clockFunc(u, p.getOrDefault("ac", ""));
            case "miner:miner": return json(minerData(u));
            case "miner:misc": return minerMisc(u, p);
            case "miner:extract": return "3".equals(p.get("step")) ? extract(u, p) : NOT_FOUND;
            default: return NOT_FOUND;
        }
    }

    // ---------------------------------------------------------------- members

    private User byName(String name) {
        for (User u : users.values()) if (u.name.equals(name)) return u;
        return null;
    }

    private User newUser(String name, String password, String email) {
        User u = new User(users.size() + 1, name, password, email, token(4));
        users.put(u.uid, u);
        return u;
    }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return java.util.HexFormat.of().formatHex(b);
    }

    private String session(User u) {
        String t = token(16);
        sessions.put(t, u.uid);
        return t;
    }

    /** The mobile-API answer: Version, Charset, Variables (member data, space for profile), Message. */
    private JSONObject envelope(User u, boolean space, String messageval, String messagestr) {
        JSONObject v = obj("cookiepre", "discuz_", "member_uid", u == null ? "0" : String.valueOf(u.uid),
                "member_username", u == null ? "" : u.name, "groupid", u == null ? "7" : "10");
        if (u != null) {
            v.putAll(obj("member_avatar", "https://" + host() + "/uc_server/avatar.php?uid=" + u.uid + "&size=small",
                    "formhash", u.formhash, "ismoderator", "0", "readaccess", "10",
                    "notice", obj("newpush", "0", "newpm", "0", "newprompt", "0", "newmypost", "0")));
            if (space) {
                v.put("space", new JSONArray().fluentAdd(obj("uid", String.valueOf(u.uid), "username", u.name, "email", u.email,
                        "groupid", "10", "group", obj("type", "member", "grouptitle", "注册会员"))));
            }
        }
        return obj("Version", "4", "Charset", "UTF-8", "Variables", v,
                "Message", messageval == null ? null : obj("messageval", messageval, "messagestr", messagestr));
    }

    private Reply login(Map<String, String> p) {
        String name = p.getOrDefault("username", "").trim();
        User u = byName(name);
        if (u == null || !u.password.equals(p.getOrDefault("password", ""))) {
            // The remaining-tries count only falls to zero here, and a correct password still logs
            // in afterwards. Discuz! instead refuses further logins for a while once the tries are
            // used up.
            int fails = loginFailures.merge(name, 1, Integer::sum);
            return json(envelope(null, false, "login_invalid", "登录失败，您还可以尝试 " + Math.max(0, 5 - fails) + " 次"));
        }
        loginFailures.remove(name);
        Reply r = json(envelope(u, false, "login_succeed", "欢迎您回来，" + u.name));
        return new Reply(r.code, r.type, r.body, session(u));
    }

    private Reply register(Map<String, String> p) {
        String name = p.getOrDefault("username", "").trim(), pw = p.getOrDefault("password", "");
        String email = p.getOrDefault("email", "").trim();
        String val = null, str = null;
        // Only an empty name draws profile_username_tooshort here; Discuz! also rejects names
        // shorter than three characters.
        if (name.isEmpty()) { val = "profile_username_tooshort"; str = "用户名不能为空"; }
        else if (byName(name) != null) { val = "profile_username_duplicate"; str = "该用户名已被注册"; }
        else if (pw.isEmpty()) { val = "profile_passwd_illegal"; str = "密码空或包含非法字符"; }
        else if (!pw.equals(p.getOrDefault("password2", ""))) { val = "profile_passwd_notmatch"; str = "两次输入的密码不一致"; }
        else if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+")) { val = "profile_email_illegal"; str = "Email 地址无效"; }
        if (val != null) return json(envelope(null, false, val, str));
        User u = newUser(name, pw, email);
        Reply r = json(envelope(u, false, "register_succeed", "感谢您注册，现在将以会员身份登录论坛，" + u.name));
        return new Reply(r.code, r.type, r.body, session(u));
    }

    // ---------------------------------------------------------------- yz_func, e6_propaganda, update

    private Reply version() {
        return json(obj("code", versionCode, "name", apkName, "desc", "版本 " + versionCode + "：修复已知问题，优化使用体验",
                "path", "http://" + updateHost() + "/download/discuz.apk"));
    }

    /**
     * The download is random bytes seeded by the version code, not a package a device could
     * install.
     */
    private Reply apk() {
        byte[] b = new byte[20000];
        new java.util.Random(versionCode).nextBytes(b);
        b[0] = 'P'; b[1] = 'K'; b[2] = 3; b[3] = 4;
        return new Reply(200, "application/vnd.android.package-archive", b, null);
    }

    private Reply home() {
        String[] titles = {"早起打卡，瓜分奖金", "自动赚钱，日息2%", "购买矿机，挖矿收益"};
        JSONArray slider = new JSONArray();
        for (int i = 1; i <= 3; i++) {
            slider.add(obj("pic", "static/slider" + i + ".png", "title", titles[i - 1], "url", "forum.php?mod=viewthread&tid=" + i));
        }
        return json(obj("notice", new JSONArray().fluentAdd(obj("subject", "论坛公告：新手必读", "type", "0",
                "message", "论坛现有 " + users.size() + " 位会员，填写邀请码即可领取红包！")), "slider", slider));
    }

    private Reply regcode(User u, Map<String, String> p) {
        if (!p.containsKey("code")) {
            if (u.inviter != null) return msg("code", users.get(u.inviter).name);
            return msg("input", "请输入邀请码");
        }
        if (u.inviter != null) return err("您已领取过红包！");
        User inviter = users.get((int) parseLong(p.get("code").trim()));
        if (inviter == null || inviter == u) return err("邀请码错误！");
        u.inviter = inviter.uid;
        u.cash = u.cash.add(RED_PACKET);
        return ok("领取成功！");
    }

    private Reply share(User u) {
        return json(obj("uid", String.valueOf(u.uid), "link", "https://" + host() + "/member.php?mod=register&fromuid=" + u.uid,
                "text", "注册论坛，填写我的邀请码：" + u.uid + "，领取" + fmt(RED_PACKET) + "元红包！",
                "modle", "每邀请1位好友注册，奖励" + fmt(INVITE_REWARD) + "元", "user", String.valueOf(team(u)),
                "reward", fmt(INVITE_REWARD.multiply(BigDecimal.valueOf(team(u))))));
    }

    private long team(User u) {
        return users.values().stream().filter(x -> Integer.valueOf(u.uid).equals(x.inviter)).count();
    }

    // ---------------------------------------------------------------- yz_auto, recharge

    private Reply autoIndex(User u) {
        return json(obj("uid", String.valueOf(u.uid), "username", u.name, "code", u.activated ? "1" : "0",
                "invest", fmt(sum(u.invests.stream().filter(i -> i.status.equals("1")).map(i -> i.money))),
                "team", String.valueOf(team(u)), "huibao", "5", "day", String.valueOf(INVEST_DAYS),
                "autotx", u.autotx ? "1" : "0", "autotz", u.autotz ? "1" : "0", "coinPay", CASH, "coinCash", COIN,
                "coinCashNum", fmt(u.coins), "changePer", String.valueOf(CHANGE_PER), "aliPay", null,
                "limitPay", fmt(RECHARGE_MIN), "receiveAccount", "pay@forum.example", "receiveAccountName", "论坛财务"));
    }

    private Reply autoLogs(User u) {
        JSONArray a = new JSONArray();
        for (int k = u.invests.size() - 1; k >= 0; k--) {
            Invest i = u.invests.get(k);
            a.add(obj("aid", String.valueOf(i.aid), "uid", String.valueOf(u.uid), "money", fmt(i.money), "income", fmt(i.income),
                    "dateline", String.valueOf(i.dateline), "endtime", i.endtime, "status", i.status,
                    "extract", i.status.equals("1") && now() >= i.endtime ? 1 : 0, "moneyCash", fmt(i.money), "moneyCoin", fmt(i.income)));
        }
        return json(a);
    }

    private Reply autoFunc(User u, Map<String, String> p) {
        switch (p.getOrDefault("ac", "")) {
            case "apply": {
                BigDecimal price = positive(p.get("price"));
                if (!u.activated) return err("账号暂未激活，请先激活！");
                if (price == null) return err("请输入正确的投资金额！");
                if (price.compareTo(u.cash) > 0) return err("余额不足！当前余额：" + fmt(u.cash) + "元");
                u.invests.add(new Invest(nextAid++, price, now()));
                u.cash = u.cash.subtract(price);
                return ok("投资成功！投资" + fmt(price) + "元，当前余额：" + fmt(u.cash) + "元");
            }
            case "code":
                if (u.activated) return err("账号已激活，无需重复激活！");
                u.activated = true;
                return ok("激活成功！");
            case "change": {
                BigDecimal num = positive(p.get("num"));
                if (num == null) return err("请输入正确的兑换数量！");
                if (num.compareTo(u.coins) > 0) return err(COIN + "不足！当前" + COIN + "：" + fmt(u.coins));
                BigDecimal got = num.divide(BigDecimal.valueOf(CHANGE_PER), 2, RoundingMode.DOWN);
                u.coins = u.coins.subtract(num);
                u.cash = u.cash.add(got);
                return ok("兑换成功！消耗" + fmt(num) + COIN + "，获得" + fmt(got) + "元" + CASH);
            }
            case "autotx":
                u.autotx = !u.autotx;
                if (u.autotx) u.autotz = false;
                return ok(u.autotx ? "一键托管已开启（收益自动提现）" : "一键托管已关闭");
            case "autotz":
                u.autotz = !u.autotz;
                if (u.autotz) u.autotx = false;
                return ok(u.autotz ? "一键复投已开启（收益自动复投）" : "一键复投已关闭");
            case "get": {
                long aid = parseLong(p.get("aid"));
                Invest i = u.invests.stream().filter(x -> x.aid == aid).findFirst().orElse(null);
                if (i == null) return err("投资记录不存在！");
                if (!i.status.equals("1")) return err("该投资已提取！");
                if (now() < i.endtime) return err("该投资未到期，到期后才能提取！");
                i.status = "2";
                u.cash = u.cash.add(i.money);
                u.coins = u.coins.add(i.income);
                return ok("提取成功！" + fmt(i.money) + "元已转入" + CASH + "，收益" + fmt(i.income) + COIN);
            }
            default:
                return NOT_FOUND;
        }
    }

    private Reply recharge(User u, Map<String, String> p) {
        BigDecimal amount = positive(p.get("addfundamount"));
        String account = p.getOrDefault("pay", "").trim();
        if (amount == null) return err("请输入正确的充值金额！");
        if (amount.compareTo(RECHARGE_MIN) < 0) return err("充值金额不能少于" + fmt(RECHARGE_MIN) + "元！");
        if (account.isEmpty()) return err("请输入支付宝账号！");
        u.recharges.add(obj("amount", amount, "pay", account, "dateline", now(), "status", "waiting"));
        feed(u, "充值申请" + fmt(amount) + "元（等待支付）");
        return ok("充值申请已提交，等待支付！请向收款账号转账" + fmt(amount) + "元");
    }

    // ---------------------------------------------------------------- yz_clock

    private long dayAt(long t, int plusDays, int hour) {
        LocalDate d = Instant.ofEpochSecond(t).atZone(zone).toLocalDate().plusDays(plusDays);
        return d.atTime(hour, 0).atZone(zone).toEpochSecond();
    }

    /** The opening time of the next sign window that has not opened yet. */
    private long nextWindow(long now) {
        long today = dayAt(now, 0, CLOCK_START_H);
        return now < today ? today : dayAt(now, 1, CLOCK_START_H);
    }

    /** After a window closes: unsigned records fail (3), signed ones (1) share the window's pot (2). */
    private void settleClock() {
        long now = now();
        List<Long> due = clockRecs.stream().filter(c -> c.status <= 1 && now > c.clocktime + WINDOW)
                .map(c -> c.clocktime).distinct().collect(Collectors.toList());
        for (long t : due) {
            List<ClockRec> all = clockRecs.stream().filter(c -> c.clocktime == t).collect(Collectors.toList());
            all.stream().filter(c -> c.status == 0).forEach(c -> c.status = 3);
            List<ClockRec> won = all.stream().filter(c -> c.status == 1).collect(Collectors.toList());
            if (won.isEmpty()) continue;
            BigDecimal pot = sum(all.stream().map(c -> c.money));
            BigDecimal share = pot.divide(BigDecimal.valueOf(won.size()), 2, RoundingMode.DOWN);
            for (ClockRec c : won) {
                c.status = 2;
                c.income = share;
                User w = users.get(c.uid);
                if (w != null) w.cash = w.cash.add(share);
            }
        }
    }

    private List<ClockRec> recsOf(User u) {
        return clockRecs.stream().filter(c -> c.uid == u.uid).sorted(Comparator.comparingInt((ClockRec c) -> c.id).reversed())
                .collect(Collectors.toList());
    }

    private static JSONObject bean(ClockRec c) {
        return obj("id", String.valueOf(c.id), "uid", String.valueOf(c.uid), "username", c.username, "status", c.status,
                "money", fmt(c.money), "income", fmt(c.income), "clocktime", c.clocktime, "signtime", c.signtime,
                "dateline", c.dateline, "continuity", false);
    }

    private JSONObject clockData(User u, boolean logs) {
        long now = now(), start = dayAt(now, 0, CLOCK_START_H), end = start + WINDOW;
        long round = now <= end ? start : dayAt(now, 1, CLOCK_START_H);
        List<ClockRec> mine = recsOf(u);
        ClockRec cur = mine.isEmpty() ? null : mine.get(0);
        List<ClockRec> inRound = clockRecs.stream().filter(c -> c.clocktime == round).collect(Collectors.toList());
        // before today's window opens, the counts shown (昨日) are those of the previous round
        long shown = now > start ? start : dayAt(now, -1, CLOCK_START_H);
        List<ClockRec> counted = clockRecs.stream().filter(c -> c.clocktime == shown).collect(Collectors.toList());
        long countDown = cur != null && cur.status == 0 ? cur.clocktime : nextWindow(now);
        JSONArray avatars = new JSONArray();
        inRound.forEach(c -> avatars.add(obj("uid", String.valueOf(c.uid))));
        JSONObject o = obj("uid", String.valueOf(u.uid), "ClockAction", ACTION, "pluginName", ACTION, "time", now,
                "todayStartTime", start, "todayEndTime", end, "countDown", countDown,
                "countDownTime", (int) Math.max(0, countDown - now), "clockTime", cur == null ? 0 : cur.clocktime,
                "alreadyClock", mine.stream().filter(ForumServer::signed).count(), "clockMoney", CLOCK_MONEY,
                "extract", CLOCK_RATIO, "coinName", CASH, "cashName", "元", "userCount", String.valueOf(inRound.size()),
                "moneyCount", fmt(sum(inRound.stream().map(c -> c.money))),
                "alreadySuccess", String.valueOf(counted.stream().filter(ForumServer::signed).count()),
                "alreadyFailure", String.valueOf(counted.stream().filter(c -> c.status == 3).count()),
                "endTime", String.format("%02d:00", CLOCK_END_H), "qq", "10000", "avatar", avatars,
                "clock", cur == null ? null : bean(cur),
                "rule", String.format("<p>1. 每次支付%d元参与挑战，支付后于下一个%02d:00-%02d:00之间%s。</p>"
                        + "<p>2. %02d:00公布战况，按时%s的会员平分当期全部挑战金，未按时%s的挑战金不退。</p><p>3. 奖金自动转入%s。</p>",
                        CLOCK_MONEY, CLOCK_START_H, CLOCK_END_H, ACTION, CLOCK_END_H, ACTION, ACTION, CASH));
        if (logs) {
            JSONArray list = new JSONArray();
            mine.forEach(c -> list.add(bean(c)));
            o.putAll(obj("clockLogs", list, "investCount", fmt(sum(mine.stream().map(c -> c.money))),
                    "incomeCount", fmt(sum(mine.stream().map(c -> c.income))),
                    "clockCount", String.valueOf(mine.stream().filter(ForumServer::signed).count())));
        }
        return o;
    }

    private static boolean signed(ClockRec c) { return c.status == 1 || c.status == 2; }

    private Reply clockFunc(User u, String ac) {
        long now = now();
        ClockRec open = recsOf(u).stream().filter(c -> c.status == 0).findFirst().orElse(null);
        if (ac.equals("pay")) {
            if (open != null) return err("您已参与挑战，请按时" + ACTION + "！");
            BigDecimal cost = BigDecimal.valueOf((long) CLOCK_MONEY * CLOCK_RATIO);
            if (cost.compareTo(u.cash) > 0) return err(CASH + "不足！");
            ClockRec c = new ClockRec(nextClockId++, u, BigDecimal.valueOf(CLOCK_MONEY), nextWindow(now), now);
            clockRecs.add(c);
            u.cash = u.cash.subtract(cost);
            return ok("支付成功！请于" + DateTimeFormatter.ofPattern("MM-dd HH:mm").withZone(zone).format(Instant.ofEpochSecond(c.clocktime))
                    + String.format("-%02d:00", CLOCK_END_H) + ACTION);
        }
        if (ac.equals("sign")) {
            if (open == null) return err("您还没有参与挑战，请先支付！");
            if (now < open.clocktime) return err("还没到" + ACTION + "时间，请于" + String.format("%02d:00", CLOCK_START_H) + "后再来！");
            if (now > open.clocktime + WINDOW) return err(ACTION + "时间已过！");
            open.status = 1;
            open.signtime = now;
            return ok(ACTION + "成功！" + String.format("%02d:00", CLOCK_END_H) + "公布战况");
        }
        return NOT_FOUND;
    }

    // ---------------------------------------------------------------- miner, withdrawals

    /** Each miner yields 1 per hour since the last collection (one hour at most: then "full"). */
    private long growth(User u) {
        return u.miners * Math.min(HOUR, Math.max(0, now() - u.minerSince)) / HOUR;
    }

    private void feed(User u, String title) {
        u.feed.add(0, new String[]{title, DateTimeFormatter.ofPattern("MM-dd HH:mm").withZone(zone).format(Instant.ofEpochSecond(now()))});
        if (u.feed.size() > 10) u.feed.remove(10);
    }

    private JSONObject minerData(User u) {
        JSONArray f = new JSONArray();
        u.feed.forEach(e -> f.add(obj("title", e[0], "date", e[1])));
        return obj("uid", String.valueOf(u.uid), "username", u.name, "userCoin", fmt(u.coins),
                "userMiner", String.valueOf(u.miners), "coinName", COIN, "minerName", MINER, "cashName", CASH,
                "cashNum", fmt(u.cash), "changePer", String.valueOf(CHANGE_PER), "output", u.output + growth(u),
                "pluginTitle", COIN + MINER + "场", "incomeRatio", INCOME_RATIO,
                "timer", u.miners == 0 ? 0 : (int) Math.max(0, HOUR - Math.max(0, now() - u.minerSince)),
                "aliPay", null, "limitPay", fmt(RECHARGE_MIN), "receiveAccount", "pay@forum.example",
                "receiveAccountName", "论坛财务", "feedList", f);
    }

    private Reply minerMisc(User u, Map<String, String> p) {
        switch (p.getOrDefault("action", "")) {
            case "buycredit2": {
                BigDecimal n = positive(p.get("buynumbers"));
                if (n == null || n.stripTrailingZeros().scale() > 0) return err("请输入正确的购买数量！");
                if (n.compareTo(u.coins) > 0) return err(COIN + "不足！当前" + COIN + "：" + fmt(u.coins));
                u.output += growth(u) + n.longValue();   // a new miner yields 1 at once
                u.minerSince = now();
                u.miners += n.longValue();
                u.coins = u.coins.subtract(n);
                feed(u, "购买" + MINER + n.longValue() + "台");
                return ok("购买成功！当前" + MINER + "：" + u.miners + "台");
            }
            case "getoutput": {
                long out = u.output + growth(u);
                if (out <= 0) return err("暂无可领取的收益！");
                long cash = out * INCOME_RATIO / 10000L, coins = out * (10000 - INCOME_RATIO) / 10000L;
                u.output = 0;
                u.minerSince = now();
                u.coins = u.coins.add(BigDecimal.valueOf(coins));
                u.cash = u.cash.add(BigDecimal.valueOf(cash));
                feed(u, "领取收益" + out + "：" + coins + COIN + "，" + cash + CASH);
                return ok("领取成功！获得" + coins + COIN + "和" + cash + CASH);
            }
            case "getextractlog": {
                JSONArray a = new JSONArray();
                for (int k = u.withdrawals.size() - 1; k >= 0; k--) {
                    Withdraw w = u.withdrawals.get(k);
                    a.add(obj("logid", String.valueOf(w.logid()), "money", fmt(w.money()), "account", w.account(),
                            "dateline", w.dateline(), "status", w.status()));
                }
                return json(a);
            }
            default:
                return NOT_FOUND;
        }
    }

    private Reply extract(User u, Map<String, String> p) {
        if (!u.formhash.equals(p.get("formhash"))) return err("请求来路不明，请刷新后重试！");
        BigDecimal money = positive(p.get("money"));
        String account = p.getOrDefault("account", "").trim();
        if (money == null) return err("请输入正确的提现金额！");
        if (account.isEmpty()) return err("请输入支付宝账号！");
        if (money.compareTo(u.cash) > 0) return err(CASH + "不足！当前" + CASH + "：" + fmt(u.cash) + "元");
        u.withdrawals.add(new Withdraw(nextLogId++, money, account, now(), "1"));
        u.cash = u.cash.subtract(money);
        feed(u, "申请提现" + fmt(money) + "元");
        return ok("提现申请已提交，等待处理！");
    }

    // ---------------------------------------------------------------- helpers

    private long now() { return fixedNow != null ? fixedNow : System.currentTimeMillis() / 1000; }

    private static BigDecimal positive(String s) {
        try { BigDecimal d = new BigDecimal(s == null ? "" : s.trim()); return d.signum() > 0 ? d : null; }
        catch (NumberFormatException e) { return null; }
    }

    private static long parseLong(String s) {
        try { return Long.parseLong(s == null ? "" : s.trim()); }
        catch (NumberFormatException e) { return -1; }
    }

    private static BigDecimal sum(java.util.stream.Stream<BigDecimal> s) { return s.reduce(BigDecimal.ZERO, BigDecimal::add); }

    static String fmt(BigDecimal d) { return d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString(); }

    private Reply png(String key, int rgb) {
        byte[] b = pngs.computeIfAbsent(key, k -> {
            BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 48; y++) for (int x = 0; x < 48; x++) img.setRGB(x, y, rgb & 0xFFFFFF);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
        return new Reply(200, "image/png", b, null);
    }
}
