// Replacement of the app's backend for local runs and tests: an HTTP server on 127.0.0.1:18765 (the hosts of assets/config.json)
// that answers every path of the app's request classes from the catalogue it ships (data/catalogue.json, data/files/) and from
// what it is sent, keeping its state (users, tokens, SMS codes, questions, comments, history, uploads, statistics points) in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class ReplacementServer {

    /** The port of the server host in src/main/assets/config.json, where the app looks; 18765 when that file is not at hand. */
    public static final int PORT = configuredPort();

    private static int configuredPort() {
        try {
            String config = new String(Files.readAllBytes(Paths.get("src/main/assets/config.json")), StandardCharsets.UTF_8);
            return URI.create(JsonParser.parseString(config).getAsJsonObject().get("server").getAsString()).getPort();
        } catch (IOException | RuntimeException e) {
            return 18765;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;
    private JsonObject cat;

    // state, all guarded by this
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> verified = new HashMap<>(); // phone -> the "from" its SMS code was checked for
    private final List<Ask> asks = new ArrayList<>();
    private final List<Answer> answers = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private final Map<Integer, List<Watch>> history = new HashMap<>();
    private final Map<String, Upload> attachments = new LinkedHashMap<>(); // resid -> file
    private final List<Upload> uploads = new ArrayList<>();
    private final Map<String, byte[]> stored = new HashMap<>(); // served path -> bytes of an upload
    private final List<Map<String, Object>> points = new ArrayList<>();
    private final Map<Integer, Integer> readNums = new HashMap<>();
    private String releaseVersion, releaseType;
    private int nextId = 5000;

    static final class User {
        int id; boolean anonymous, sanke = true; String uuid, phone, password, name, stage, subject, sex, role, sheng, shi, qu, experience, icon;
    }

    static final class Ask { int id, userId, views; String biz, title, content, attachment; long time; }

    static final class Answer { int id, askId, userId; String text; long time; final Set<Integer> likes = new HashSet<>(); }

    static final class Comment { int id, objectId, userId; String content; long time; }

    static final class Watch { int resource; String watch, total; long time; }

    static final class Upload {
        int id; String resid, userId, md5, name, type, size, lastModifiedDate, chunkSize, path; long time;
    }

    static final class Part { String filename; byte[] data; }

    static final class Req {
        String path, host; byte[] body;
        final Map<String, String> p = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();

        String get(String k) { return p.get(k); }

        int num(String k, int def) {
            try { return Integer.parseInt(p.get(k).trim()); } catch (RuntimeException e) { return def; }
        }
    }

    static final class Fail extends Exception {
        final String code;
        Fail(String code, String desc) { super(desc); this.code = code; }
    }

    interface Route { Object answer(Req r) throws Fail; }

    // ---------------------------------------------------------------- API for tests and the start command
    // Each Robolectric sandbox loads its own copy of this class, so the one server of the JVM is found through the system
    // properties, where it keeps its command function; the static methods below all go through it.

    /** Starts the server once per JVM (port 18765 on 127.0.0.1) and returns it (from another sandbox's copy of this class, a handle to it). */
    public static ReplacementServer start() {
        synchronized (System.getProperties()) {
            if (server() == null) {
                ReplacementServer s = new ReplacementServer(true);
                try {
                    s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT), 0);
                } catch (IOException e) {
                    throw new IllegalStateException("cannot listen on 127.0.0.1:" + PORT, e);
                }
                s.pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend"); t.setDaemon(true); return t; });
                s.http.setExecutor(s.pool);
                s.http.createContext("/", s::exchange);
                s.http.start();
                Function<Object[], Object> commands = s::command;
                System.getProperties().put(KEY, commands);
                running = s;
            }
            return running != null ? running : new ReplacementServer(false);
        }
    }

    public static void stop() {
        synchronized (System.getProperties()) {
            if (server() != null) server().apply(new Object[]{"stop"});
            System.getProperties().remove(KEY);
            running = null;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("replacement backend listening on http://127.0.0.1:" + PORT);
        new CountDownLatch(1).await();
    }

    /** Back to the state the catalogue seeds (users, questions, comments, history, release); uploads, codes and points are dropped. */
    public static void reset() { call("reset"); }

    /** The SMS code last sent to the phone (what the text message would have said), or null. */
    public static String smsCode(String phone) { return (String) call("sms", phone); }

    /** The server's copy of a user, by phone: userInfo fields as login returns them, plus password (MD5). Null if unknown. */
    @SuppressWarnings("unchecked")
    public static Map<String, String> user(String phone) { return (Map<String, String>) call("user", phone); }

    /** Statistics points received on /logup, oldest first, each the map the app sent (reserved parsed into a map). */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> points() { return (List<Map<String, Object>>) call("points"); }

    /** Files received on /fileUpload and sankeUpload: their form fields, size and the path they are served at. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> uploads() { return (List<Map<String, String>>) call("uploads"); }

    /** Makes a newer app version available: upgradetype "1" forced, "0" normal. */
    public static void publishRelease(String version, String upgradetype) { call("release", version, upgradetype); }

    private static final String KEY = ReplacementServer.class.getName();
    private static ReplacementServer running; // the server, when this copy of the class started it

    @SuppressWarnings("unchecked")
    private static Function<Object[], Object> server() {
        return (Function<Object[], Object>) System.getProperties().get(KEY);
    }

    private static Object call(Object... command) {
        start();
        return server().apply(command);
    }

    /** Runs one command of the static API; only JDK types go in and out, as the caller may be another copy of this class. */
    private synchronized Object command(Object[] c) {
        switch ((String) c[0]) {
            case "reset":
                seed();
                return null;
            case "sms":
                return smsCodes.get(c[1]);
            case "user":
                for (User u : users.values()) {
                    if (c[1].equals(u.phone)) {
                        Map<String, String> m = new LinkedHashMap<>();
                        for (Map.Entry<String, Object> e : userInfo(u, "127.0.0.1:" + PORT).entrySet()) m.put(e.getKey(), (String) e.getValue());
                        m.put("password", u.password);
                        return m;
                    }
                }
                return null;
            case "points":
                return new ArrayList<>(points);
            case "uploads":
                List<Map<String, String>> list = new ArrayList<>();
                for (Upload u : uploads) {
                    list.add(strs("id", "" + u.id, "userId", u.userId, "md5", u.md5, "name", u.name, "type", u.type, "size", u.size,
                            "path", u.path, "bytes", "" + stored.get(u.path).length, "resid", u.resid));
                }
                return list;
            case "release":
                releaseVersion = (String) c[1];
                releaseType = (String) c[2];
                return null;
            case "stop":
                http.stop(0);
                pool.shutdownNow();
                return null;
            default:
                throw new IllegalArgumentException("unknown command " + c[0]);
        }
    }

    // ---------------------------------------------------------------- setup

    /** The server itself when serve, else a handle that holds nothing (the static API reaches the server). */
    private ReplacementServer(boolean serve) {
        if (!serve) return;
        try (InputStream in = ReplacementServer.class.getResourceAsStream("/backend/data/catalogue.json")) {
            if (in == null) throw new IllegalStateException("catalogue /backend/data/catalogue.json not on the class path");
            cat = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        seed();
        String a = "/app/sanke/", h = a + "hddy/";
        routes.put("/api/initialize", this::initialize);
        routes.put(a + "passport/login", this::login);
        routes.put(a + "passport/register", this::register);
        routes.put(a + "passport/send_sms", this::sendSms);
        routes.put(a + "passport/check_sms", this::checkSms);
        routes.put(a + "passport/change_password", this::changePassword);
        routes.put(a + "user/update_info", this::updateInfo);
        routes.put(a + "user/get_videos", this::getVideos);
        routes.put(a + "sankeUpload", this::portraitUpload);
        routes.put("/fileUpload", this::fileUpload);
        routes.put(a + "get_res_id", this::getResId);
        routes.put(h + "get_asks", this::getAsks);
        routes.put(h + "view", this::viewAsk);
        routes.put(h + "get_answers", this::getAnswers);
        routes.put(h + "create_answer", this::createAnswer);
        routes.put(h + "create_ask", this::createAsk);
        routes.put(h + "thumb_up", this::thumbUp);
        routes.put(a + "lunbo_page", this::banners);
        routes.put(a + "pd_tab", this::pdTab);
        routes.put(a + "cascade", this::cascade);
        routes.put(a + "gjjy/get_res_list", this::resList);
        routes.put(a + "get_history", this::getHistory);
        routes.put(a + "history_record", this::historyRecord);
        routes.put(a + "history_delete", this::historyDelete);
        routes.put(a + "get_book_info", this::bookInfo);
        routes.put(a + "get_label_list", this::labelList);
        routes.put(a + "get_label_resource", this::labelResource);
        routes.put(a + "get_res_ask", this::comments);
        routes.put(a + "create_res_ask", this::createComment);
        routes.put(a + "get_mark_detail", this::markDetail);
    }

    private void seed() {
        users.clear(); tokens.clear(); smsCodes.clear(); verified.clear(); asks.clear(); answers.clear(); comments.clear();
        history.clear(); attachments.clear(); uploads.clear(); stored.clear(); points.clear(); readNums.clear();
        nextId = 5000;
        JsonObject rel = cat.getAsJsonObject("release");
        releaseVersion = str(rel, "version");
        releaseType = str(rel, "upgradetype");
        for (JsonElement e : cat.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsInt();
            u.phone = str(o, "phone"); u.password = str(o, "password"); u.name = str(o, "name");
            u.stage = str(o, "stage"); u.subject = str(o, "subject"); u.sex = str(o, "sex"); u.role = str(o, "role");
            u.experience = str(o, "experience");
            u.sanke = !"0".equals(str(o, "is_sanke"));
            u.icon = str(o, "icon").isEmpty() ? "" : "files/" + str(o, "icon");
            setArea(u, str(o, "area"));
            users.put(u.id, u);
        }
        for (JsonElement e : cat.getAsJsonArray("asks")) {
            JsonObject o = e.getAsJsonObject();
            Ask q = new Ask();
            q.id = o.get("id").getAsInt(); q.biz = str(o, "biz"); q.userId = o.get("user").getAsInt();
            q.title = str(o, "title"); q.content = str(o, "content"); q.views = o.get("views").getAsInt(); q.time = time(str(o, "time"));
            q.attachment = "";
            if (o.has("attachment")) {
                JsonObject f = o.getAsJsonObject("attachment");
                Upload up = new Upload();
                up.id = nextId++; up.resid = "" + up.id; up.userId = "" + q.userId; up.name = str(f, "name"); up.type = str(f, "type");
                up.path = "files/" + str(f, "file"); up.size = "" + fileBytes(str(f, "file")).length; up.time = q.time;
                attachments.put(up.resid, up);
                q.attachment = up.resid;
            }
            asks.add(q);
        }
        for (JsonElement e : cat.getAsJsonArray("answers")) {
            JsonObject o = e.getAsJsonObject();
            Answer an = new Answer();
            an.id = o.get("id").getAsInt(); an.askId = o.get("ask").getAsInt(); an.userId = o.get("user").getAsInt();
            an.text = str(o, "text"); an.time = time(str(o, "time"));
            for (JsonElement l : o.getAsJsonArray("likes")) an.likes.add(l.getAsInt());
            answers.add(an);
        }
        for (JsonElement e : cat.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            Comment c = new Comment();
            c.id = nextId++; c.objectId = o.get("object").getAsInt(); c.userId = o.get("user").getAsInt();
            c.content = str(o, "content"); c.time = time(str(o, "time"));
            comments.add(c);
        }
        for (Map.Entry<String, JsonElement> e : cat.getAsJsonObject("history").entrySet()) {
            List<Watch> list = new ArrayList<>();
            for (JsonElement w : e.getValue().getAsJsonArray()) {
                JsonObject o = w.getAsJsonObject();
                Watch h = new Watch();
                h.resource = o.get("resource").getAsInt(); h.watch = str(o, "watch"); h.total = str(o, "total"); h.time = time(str(o, "time"));
                list.add(h);
            }
            history.put(Integer.valueOf(e.getKey()), list);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            if (r.path.length() > 1 && r.path.endsWith("/")) r.path = r.path.substring(0, r.path.length() - 1);
            String host = ex.getRequestHeaders().getFirst("Host");
            r.host = host == null || host.isEmpty() ? "127.0.0.1:" + PORT : host;
            if (r.path.startsWith("/files/")) {
                serveFile(ex, r.path.substring(1));
                return;
            }
            Route route = routes.get(r.path);
            if (route == null && !r.path.equals("/logup")) {
                send(ex, 404, "text/plain; charset=utf-8", ("no such path: " + r.path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            r.body = readAll(ex.getRequestBody());
            parseQuery(ex.getRequestURI().getRawQuery(), r.p);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(r.body, StandardCharsets.UTF_8), r.p);
            } else if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(r, type);
            }
            Object reply;
            synchronized (this) {
                if (route == null) {
                    reply = logup(r);
                } else {
                    try {
                        reply = route.answer(r);
                    } catch (Fail f) {
                        reply = m("code", f.code, "desc", f.getMessage());
                    }
                }
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] data;
        synchronized (this) { data = stored.get(path); }
        if (data == null && !path.contains("..")) data = fileBytes(path.substring("files/".length()));
        if (data == null) {
            send(ex, 404, "text/plain; charset=utf-8", ("no such file: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String n = path.toLowerCase(Locale.ROOT);
        String type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : n.endsWith(".pdf") ? "application/pdf"
                : n.endsWith(".mp4") ? "video/mp4" : n.endsWith(".apk") ? "application/vnd.android.package-archive"
                : n.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        send(ex, 200, type, data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static byte[] fileBytes(String name) {
        try (InputStream in = ReplacementServer.class.getResourceAsStream("/backend/data/files/" + name)) {
            return in == null ? null : readAll(in);
        } catch (IOException e) {
            return null;
        }
    }

    private static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart/form-data body at its boundary: text parts become parameters, file parts go to files. */
    private static void parseMultipart(Req r, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), body = r.body;
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2 >= headEnd + 4 ? next - 2 : headEnd + 4; // the CRLF before the next delimiter
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, dataEnd);
            String name = headerParam(head, "name"), filename = headerParam(head, "filename");
            if (name != null) {
                if (filename != null) {
                    Part part = new Part();
                    part.filename = filename;
                    part.data = data;
                    r.files.put(name, part);
                } else {
                    r.p.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        java.util.regex.Matcher mt = java.util.regex.Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return mt.find() ? mt.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static Map<String, String> strs(String... kv) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return map;
    }

    private static Map<String, Object> ok(Object... kv) {
        Map<String, Object> map = m("code", "0", "desc", "成功");
        map.putAll(m(kv));
        return map;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static boolean empty(String s) { return s == null || s.trim().isEmpty(); }

    private static String need(Req r, String k, String what) throws Fail {
        String v = r.get(k);
        if (empty(v)) throw new Fail("1", what);
        return v.trim();
    }

    private static String url(Req r, String path) { return path == null || path.isEmpty() ? "" : "http://" + r.host + "/" + path; }

    private static String fmt(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(t); }

    private static long time(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(s).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException("bad time in catalogue: " + s);
        }
    }

    /** A date as java.sql.Timestamp's bean properties (year from 1900, month from 0), the shape createTime has. */
    private static Map<String, Object> timestamp(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        // nanos is always 0 here, whereas java.sql.Timestamp puts the sub-second part of the time
        // in nanos. The two agree for the one caller, which passes the catalogue release time;
        // that time is parsed at whole-second precision, so its millisecond part is 0 (for
        // example, 12:00:05 gives 0 nanos either way).
        return m("time", t, "seconds", c.get(Calendar.SECOND), "minutes", c.get(Calendar.MINUTE), "hours", c.get(Calendar.HOUR_OF_DAY),
                "date", c.get(Calendar.DAY_OF_MONTH), "month", c.get(Calendar.MONTH), "nanos", 0, "year", c.get(Calendar.YEAR) - 1900,
                "timezoneOffset", -(c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)) / 60000, "day", c.get(Calendar.DAY_OF_WEEK) - 1);
    }

    private static String ago(long t) {
        long min = (System.currentTimeMillis() - t) / 60000;
        if (min < 1) return "刚刚";
        if (min < 60) return min + "分钟前";
        if (min < 24 * 60) return min / 60 + "小时前";
        if (min < 30 * 24 * 60) return min / (24 * 60) + "天前";
        return fmt(t).substring(0, 10);
    }

    private static int compareVersions(String a, String b) {
        String[] x = (a == null ? "" : a).split("\\."), y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] v, int i) {
        try { return i < v.length ? Integer.parseInt(v[i].trim()) : 0; } catch (NumberFormatException e) { return 0; }
    }

    private static <T> List<T> page(List<T> all, int from, int size) {
        if (from < 0) from = 0;
        if (size <= 0) size = 10;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private String newToken(User u) {
        String t = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(t, u.id);
        return t;
    }

    /** The user of the request's token; a token that is sent but unknown always fails, a missing one only when required. */
    private User user(Req r, boolean required) throws Fail {
        String t = r.get("token");
        if (empty(t)) {
            if (required) throw new Fail("2", "请先登录");
            return null;
        }
        Integer id = tokens.get(t);
        if (id == null) throw new Fail("2", "登录已失效，请重新登录");
        return users.get(id);
    }

    private static void setArea(User u, String area) {
        String[] a = (area == null ? "" : area).split(",", -1);
        u.sheng = a.length > 0 && !"null".equals(a[0]) ? a[0] : "";
        u.shi = a.length > 1 && !"null".equals(a[1]) ? a[1] : "";
        u.qu = a.length > 2 && !"null".equals(a[2]) ? a[2] : "";
    }

    private boolean stageSubjectExists(String stage, String subject) {
        for (JsonElement s : cat.getAsJsonArray("stages")) {
            if (str(s.getAsJsonObject(), "id").equals(stage)) {
                for (JsonElement sub : s.getAsJsonObject().getAsJsonArray("subjects")) {
                    if (str(sub.getAsJsonObject(), "id").equals(subject)) return true;
                }
            }
        }
        return false;
    }

    private String stageSubjectName(String stage, String subject, boolean wantSubject) {
        for (JsonElement s : cat.getAsJsonArray("stages")) {
            JsonObject so = s.getAsJsonObject();
            if (!str(so, "id").equals(stage)) continue;
            if (!wantSubject) return str(so, "name");
            for (JsonElement sub : so.getAsJsonArray("subjects")) {
                if (str(sub.getAsJsonObject(), "id").equals(subject)) return str(sub.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    private Map<String, Object> userInfo(User u, String host) {
        Req h = new Req();
        h.host = host;
        String id = "" + u.id;
        return m("userid", id, "olduserid", id, "sex", u.sex, "nickname", u.name, "name", u.phone, "truename", u.name, "icon", url(h, u.icon),
                "sheng", u.sheng, "shi", u.shi, "quxian", u.qu, "subject", u.subject, "stage", u.stage, "experience", u.experience, "role", u.role);
    }

    private Map<String, Object> loginInfo(User u, String token, Req r) {
        boolean tagged = !empty(u.stage) && !empty(u.subject);
        return m("userInfo", userInfo(u, r.host), "is_anonymous", u.anonymous ? "1" : "0", "is_taged", tagged ? "1" : "0",
                "is_sanke", u.sanke ? "1" : "0", "token", token);
    }

    private User byPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    private User newUser() {
        User u = new User();
        u.id = nextId++;
        u.name = u.phone = u.password = u.stage = u.subject = u.sex = u.role = u.experience = u.icon = "";
        setArea(u, "");
        users.put(u.id, u);
        return u;
    }

    // ---------------------------------------------------------------- upgrade and account

    private Object initialize(Req r) {
        List<Object> body = new ArrayList<>();
        if (compareVersions(r.get("appVersion"), releaseVersion) < 0) {
            JsonObject rel = cat.getAsJsonObject("release");
            String t = str(rel, "time");
            body.add(m("version", releaseVersion, "fileURL", url(r, "files/" + str(rel, "file")), "upgradetype", releaseType, "upgradeswitch", "1",
                    "title", str(rel, "title"), "content", str(rel, "content"), "uploadtime", t, "ostype", "0", "targetenv", r.get("mode")));
        }
        return ok("body", body);
    }

    private Object login(Req r) throws Fail {
        User u;
        if (empty(r.get("username")) && !empty(r.get("uuid"))) {
            u = null;
            for (User x : users.values()) if (x.anonymous && r.get("uuid").equals(x.uuid)) u = x;
            if (u == null) {
                u = newUser();
                u.anonymous = true;
                u.uuid = r.get("uuid");
                u.name = "游客" + u.id;
            }
        } else {
            String name = need(r, "username", "请输入手机号");
            String password = need(r, "password", "请输入密码");
            u = byPhone(name);
            if (u == null) throw new Fail("1", "该手机号未注册");
            if (!u.password.equalsIgnoreCase(password)) throw new Fail("1", "密码错误");
        }
        return ok("desc", "登录成功", "info", loginInfo(u, newToken(u), r));
    }

    private static String mobile(Req r) throws Fail {
        String phone = need(r, "mobile", "手机号不能为空");
        if (!phone.matches("1\\d{10}")) throw new Fail("1", "手机号格式不正确");
        return phone;
    }

    private Object sendSms(Req r) throws Fail {
        String phone = mobile(r), from = r.get("from");
        if ("register".equals(from) && byPhone(phone) != null) throw new Fail("1", "该手机号已注册");
        if ("password".equals(from) && byPhone(phone) == null) throw new Fail("1", "该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        verified.remove(phone);
        // No message reaches the phone. The code only goes to standard output and into smsCodes,
        // which is where the static smsCode reads it from.
        System.out.println("[sms-gateway] to " + phone + ": 您的验证码是 " + code + "，请勿告诉他人。");
        return ok("desc", "验证码已发送");
    }

    private Object checkSms(Req r) throws Fail {
        String phone = mobile(r), code = need(r, "code", "验证码不能为空");
        if (!code.equals(smsCodes.get(phone))) throw new Fail("1", "验证码错误");
        smsCodes.remove(phone);
        verified.put(phone, r.get("from") == null ? "" : r.get("from"));
        User u = byPhone(phone);
        return ok("desc", "验证成功", "info", u == null ? null : loginInfo(u, newToken(u), r));
    }

    private Object register(Req r) throws Fail {
        String phone = mobile(r);
        String name = need(r, "username", "请输入昵称"), password = need(r, "password", "请输入密码");
        if (byPhone(phone) != null) throw new Fail("1", "该手机号已注册");
        if (!"register".equals(verified.get(phone))) throw new Fail("1", "请先验证手机号");
        verified.remove(phone);
        User u = newUser();
        u.phone = phone; u.name = name; u.password = password.toLowerCase(Locale.ROOT);
        return ok("desc", "注册成功", "info", loginInfo(u, newToken(u), r));
    }

    private Object changePassword(Req r) throws Fail {
        String phone = mobile(r), password = need(r, "password", "请输入新密码");
        User me = user(r, false), u = byPhone(phone);
        if (u == null) throw new Fail("1", "该手机号未注册");
        if (me == null || me != u) {
            if (!"password".equals(verified.get(phone))) throw new Fail("1", "请先验证手机号");
            verified.remove(phone);
        }
        u.password = password.toLowerCase(Locale.ROOT);
        return ok("desc", "密码修改成功", "info", loginInfo(u, me == u ? r.get("token") : null, r));
    }

    private Object updateInfo(Req r) throws Fail {
        User u = user(r, true);
        String stage = r.get("stage"), subject = r.get("subject");
        if (stage != null || subject != null) {
            String s = stage != null ? stage : u.stage, sub = subject != null ? subject : u.subject;
            if (!(empty(s) && empty(sub)) && !stageSubjectExists(s, sub)) throw new Fail("1", "学段学科不存在");
            u.stage = s; u.subject = sub;
        }
        if (r.get("username") != null) {
            if (empty(r.get("username"))) throw new Fail("1", "昵称不能为空");
            u.name = r.get("username").trim();
        }
        if (r.get("sex") != null) u.sex = r.get("sex");
        if (r.get("role") != null) u.role = r.get("role");
        if (r.get("experience") != null) u.experience = r.get("experience");
        if (r.get("area") != null) setArea(u, r.get("area"));
        return ok("desc", "修改成功", "info", m("userInfo", userInfo(u, r.host), "token", r.get("token")));
    }

    // ---------------------------------------------------------------- uploads

    private Upload keep(Req r, Part part, String userId) {
        Upload up = new Upload();
        up.id = nextId++;
        up.userId = userId;
        up.name = part.filename;
        up.path = "files/up/" + up.id + "/" + part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        up.size = "" + part.data.length;
        up.time = System.currentTimeMillis();
        stored.put(up.path, part.data);
        uploads.add(up);
        return up;
    }

    private Object portraitUpload(Req r) throws Fail {
        User u = user(r, true);
        Part part = r.files.get("newUpload");
        if (part == null || part.data.length == 0) throw new Fail("1", "请选择头像图片");
        Upload up = keep(r, part, "" + u.id);
        up.type = "image";
        u.icon = up.path;
        return ok("desc", "头像上传成功", "data", url(r, up.path));
    }

    private Object fileUpload(Req r) throws Fail {
        Part part = r.files.get("file");
        if (part == null || part.data.length == 0) throw new Fail("1", "没有收到文件");
        Upload up = keep(r, part, r.get("userId"));
        if (!empty(r.get("name"))) up.name = r.get("name");
        up.md5 = r.get("md5"); up.type = r.get("type"); up.lastModifiedDate = r.get("lastModifiedDate"); up.chunkSize = r.get("chunkSize");
        return ok("id", "" + up.id, "userId", up.userId, "size", up.size, "md5", up.md5, "name", up.name, "type", up.type,
                "lastModifiedDate", up.lastModifiedDate, "chunkSize", up.chunkSize);
    }

    private Object getResId(Req r) throws Fail {
        user(r, false);
        String md5 = need(r, "md5", "缺少文件md5"), name = r.get("filename");
        for (Upload up : uploads) {
            if (md5.equals(up.md5) && (name == null || name.equals(up.name))) {
                if (up.resid == null) {
                    up.resid = "" + up.id;
                    attachments.put(up.resid, up);
                }
                return ok("result", m("resid", up.resid));
            }
        }
        throw new Fail("1", "文件不存在，请重新上传");
    }

    // ---------------------------------------------------------------- questions and answers

    private Ask ask(int id) {
        for (Ask q : asks) if (q.id == id) return q;
        return null;
    }

    private Answer answer(int id) {
        for (Answer a : answers) if (a.id == id) return a;
        return null;
    }

    private int answerCount(Ask q) {
        int n = 0;
        for (Answer a : answers) if (a.askId == q.id) n++;
        return n;
    }

    private Map<String, Object> attachmentJson(Req r, Upload up) {
        String type = up.type == null ? "" : up.type;
        String fileType = type.startsWith("image") ? "image" : type.contains("pdf") ? "pdf" : type;
        User owner = users.get(parseInt(up.userId));
        return m("previewUrl", url(r, up.path), "downloadUrl", url(r, up.path), "resName", up.name, "resType", fileType, "fileType", fileType,
                "resId", (long) up.id, "resSize", Long.parseLong(up.size), "userId", (long) parseInt(up.userId),
                "userName", owner == null ? "" : owner.name, "uploadTime", "" + up.time);
    }

    private static int parseInt(String s) {
        try { return Integer.parseInt(s); } catch (RuntimeException e) { return 0; }
    }

    private Map<String, Object> askJson(Req r, Ask q) {
        User u = users.get(q.userId);
        List<Object> atts = new ArrayList<>();
        if (!empty(q.attachment) && attachments.containsKey(q.attachment)) atts.add(attachmentJson(r, attachments.get(q.attachment)));
        return m("id", q.id, "bizId", q.biz, "title", q.title, "content", q.content, "avatar", url(r, u.icon), "showUserName", u.name,
                "askUserId", (long) q.userId, "answerNum", answerCount(q), "viewNum", q.views, "attachment", q.attachment, "attachmentList", atts,
                "createTime", fmt(q.time), "updateTime", fmt(q.time), "timeStr", ago(q.time));
    }

    private Map<String, Object> answerJson(Req r, Answer a, User viewer) {
        User u = users.get(a.userId);
        return m("id", a.id, "askId", a.askId, "answer", a.text, "avatar", url(r, u.icon), "showUserName", u.name, "answerUserId", a.userId,
                "likeInfo", m("isLike", viewer != null && a.likes.contains(viewer.id) ? 1 : 0, "likeNum", a.likes.size()),
                "createTime", fmt(a.time), "updateTime", fmt(a.time));
    }

    private Object getAsks(Req r) throws Fail {
        user(r, false);
        String biz = r.get("biz_id");
        List<Ask> list = new ArrayList<>();
        for (Ask q : asks) if (q.biz.equals(biz)) list.add(q);
        // sort_field "view_num" orders by views (the hot list); otherwise by time (the newest list)
        Comparator<Ask> order = "view_num".equals(r.get("sort_field")) ? Comparator.comparingInt((Ask q) -> q.views).thenComparingLong(q -> q.time)
                : Comparator.comparingLong((Ask q) -> q.time).thenComparingInt(q -> q.id);
        list.sort("asc".equals(r.get("order")) ? order : order.reversed());
        int from = r.num("from", 0), rn = r.num("rn", 20);
        List<Object> elements = new ArrayList<>();
        for (Ask q : page(list, from, rn)) elements.add(askJson(r, q));
        int size = rn <= 0 ? 20 : rn;
        return ok("data", m("askPage", m("totalElements", "" + list.size(), "pageSize", "" + size,
                "lastPageNumber", "" + Math.max(0, (list.size() - 1) / size), "pageNum", "" + from / size, "offset", "" + from, "elements", elements)));
    }

    private Object viewAsk(Req r) throws Fail {
        user(r, false);
        Ask q = ask(parseInt(need(r, "id", "缺少问题id")));
        if (q == null) throw new Fail("1", "问题不存在");
        q.views++;
        return ok("data", m("ask", askJson(r, q)));
    }

    private Object getAnswers(Req r) throws Fail {
        User me = user(r, false);
        Ask q = ask(parseInt(need(r, "ask_id", "缺少问题id")));
        if (q == null) throw new Fail("1", "问题不存在");
        List<Answer> list = new ArrayList<>();
        for (Answer a : answers) if (a.askId == q.id) list.add(a);
        list.sort(Comparator.comparingLong((Answer a) -> a.time).thenComparingInt(a -> a.id).reversed());
        int from = r.num("from", 0), rn = r.num("rn", 20), size = rn <= 0 ? 20 : rn;
        List<Object> elements = new ArrayList<>();
        for (Answer a : page(list, from, rn)) elements.add(answerJson(r, a, me));
        return ok("data", m("answerPage", m("totalElements", list.size(), "pageSize", size, "lastPageNumber", "" + Math.max(0, (list.size() - 1) / size),
                "pageNum", "" + from / size, "offset", "" + from, "elements", elements)));
    }

    private Object createAnswer(Req r) throws Fail {
        User me = user(r, true);
        Ask q = ask(parseInt(need(r, "ask_id", "缺少问题id")));
        if (q == null) throw new Fail("1", "问题不存在");
        Answer a = new Answer();
        a.text = need(r, "answer", "回答内容不能为空");
        a.id = nextId++; a.askId = q.id; a.userId = me.id; a.time = System.currentTimeMillis();
        answers.add(a);
        return ok("desc", "发布成功", "data", m("answer", answerJson(r, a, me)));
    }

    private Object createAsk(Req r) throws Fail {
        User me = user(r, true);
        Ask q = new Ask();
        q.biz = need(r, "biz_id", "缺少学段学科");
        q.title = need(r, "title", "问题标题不能为空");
        q.content = r.get("content") == null ? "" : r.get("content");
        q.attachment = r.get("attachment") == null ? "" : r.get("attachment");
        if (!q.attachment.isEmpty() && !attachments.containsKey(q.attachment)) throw new Fail("1", "附件不存在");
        q.id = nextId++; q.userId = me.id; q.time = System.currentTimeMillis();
        asks.add(q);
        return ok("desc", "发布成功", "data", m("ask", askJson(r, q)));
    }

    private Object thumbUp(Req r) throws Fail {
        User me = user(r, true);
        Answer a = answer(parseInt(need(r, "answer_id", "缺少回答id")));
        if (a == null) throw new Fail("1", "回答不存在");
        if (!a.likes.add(me.id)) throw new Fail("1", "您已经赞过了");
        return ok("desc", "点赞成功");
    }

    // ---------------------------------------------------------------- follow teaching

    private Object banners(Req r) throws Fail {
        user(r, false);
        List<Object> items = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray("banners")) {
            JsonObject o = e.getAsJsonObject();
            items.add(m("id", o.get("id").getAsInt(), "title", str(o, "title"), "imgUrl", url(r, "files/" + str(o, "img")),
                    "detail", url(r, "files/" + str(o, "detail"))));
        }
        return ok("data", m("items", items));
    }

    /** The tab with this catId, and the biz ("stage_subject") it belongs to in [1]. */
    private Object[] tab(String catId) {
        for (Map.Entry<String, JsonElement> e : cat.getAsJsonObject("tabs").entrySet()) {
            for (JsonElement t : e.getValue().getAsJsonArray()) {
                if (str(t.getAsJsonObject(), "catId").equals(catId)) return new Object[]{t.getAsJsonObject(), e.getKey()};
            }
        }
        return null;
    }

    private Object pdTab(Req r) throws Fail {
        User me = user(r, true);
        List<Object> category = new ArrayList<>();
        JsonArray tabs = cat.getAsJsonObject("tabs").getAsJsonArray(me.stage + "_" + me.subject);
        if (tabs != null) {
            for (JsonElement e : tabs) {
                JsonObject t = e.getAsJsonObject();
                int catId = t.get("catId").getAsInt();
                category.add(m("id", catId, "catId", catId, "cateName", str(t, "name"), "type", str(t, "type"), "lvl", 1,
                        "stage", parseInt(me.stage), "stageName", stageSubjectName(me.stage, me.subject, false),
                        "subject", parseInt(me.subject), "subjectName", stageSubjectName(me.stage, me.subject, true)));
            }
        }
        return ok("data", m("category", category));
    }

    /** Level names chained through sub: {name: top, sub: {name: levels[0], sub: ...}}. */
    private static Map<String, Object> chain(String top, JsonArray levels, int from) {
        Map<String, Object> c = m("name", top);
        if (from < levels.size()) c.put("sub", chain(levels.get(from).getAsString(), levels, from + 1));
        return c;
    }

    private Object cascade(Req r) throws Fail {
        user(r, false);
        String code = need(r, "code", "缺少级联类型");
        Object[] t = tab(need(r, "catid", "缺少栏目id"));
        if (t == null) throw new Fail("1", "栏目不存在");
        JsonObject tree;
        Map<String, Object> category;
        if (code.equals("version_grade_unit")) {
            tree = cat.getAsJsonObject("versions").getAsJsonObject((String) t[1]);
            if (tree == null) throw new Fail("1", "暂无教材版本");
            JsonArray levels = tree.getAsJsonArray("levels");
            category = chain(levels.get(0).getAsString(), levels, 1);
        } else {
            tree = (JsonObject) t[0];
            if (!code.equals(str(tree, "type"))) throw new Fail("1", "栏目没有这种筛选条件");
            category = chain(str(tree, "name"), tree.getAsJsonArray("levels"), 0);
        }
        return ok("data", m("category", category, "items", tree.getAsJsonArray("items")));
    }

    private static void collectIds(JsonArray items, Set<String> into) {
        if (items == null) return;
        for (JsonElement e : items) {
            into.add(str(e.getAsJsonObject(), "id"));
            collectIds(e.getAsJsonObject().getAsJsonArray("items"), into);
        }
    }

    private static JsonObject findNode(JsonArray items, String id) {
        if (items == null) return null;
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "id").equals(id)) return o;
            JsonObject in = findNode(o.getAsJsonArray("items"), id);
            if (in != null) return in;
        }
        return null;
    }

    /** Courses whose node is one of the ids, in catalogue order. */
    private List<JsonObject> courses(Set<String> nodes) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray("courses")) if (nodes.contains(str(e.getAsJsonObject(), "node"))) list.add(e.getAsJsonObject());
        return list;
    }

    private Watch watched(User u, int resource) {
        if (u != null && history.containsKey(u.id)) for (Watch w : history.get(u.id)) if (w.resource == resource) return w;
        return null;
    }

    private Object resList(Req r) throws Fail {
        User me = user(r, false);
        String id = need(r, "id", "缺少筛选条件"), type = r.get("tab_type");
        JsonObject node = null;
        for (Map.Entry<String, JsonElement> e : cat.getAsJsonObject("tabs").entrySet()) {
            for (JsonElement t : e.getValue().getAsJsonArray()) {
                if (node == null && (type == null || type.equals(str(t.getAsJsonObject(), "type")))) node = findNode(t.getAsJsonObject().getAsJsonArray("items"), id);
            }
        }
        if (node == null) throw new Fail("1", "筛选条件不存在");
        Set<String> ids = new HashSet<>();
        ids.add(id);
        collectIds(node.getAsJsonArray("items"), ids);
        List<JsonObject> all = courses(ids);
        // the screening drawer's choice ("version,grade,unit,0"): its deepest chosen node keeps the courses of the units under it
        String chosen = null;
        for (String c : (empty(r.get("filter")) ? "" : r.get("filter")).split(",")) if (!empty(c) && !c.equals("0")) chosen = c;
        if (chosen != null) {
            Set<String> units = new HashSet<>(Collections.singleton(chosen));
            for (Map.Entry<String, JsonElement> e : cat.getAsJsonObject("versions").entrySet()) {
                JsonObject v = findNode(e.getValue().getAsJsonObject().getAsJsonArray("items"), chosen);
                if (v != null) collectIds(v.getAsJsonArray("items"), units);
            }
            all.removeIf(c -> !units.contains(str(c, "unit")));
        }
        int from = r.num("last_id", 0), size = r.num("page_size", 10);
        List<Object> items = new ArrayList<>();
        for (JsonObject c : page(all, from, size)) {
            List<Object> res = new ArrayList<>();
            for (JsonElement v : c.getAsJsonArray("videos")) {
                JsonObject vo = v.getAsJsonObject();
                Watch w = watched(me, vo.get("id").getAsInt());
                res.add(m("resourceId", vo.get("id").getAsInt(), "title", str(vo, "title"), "videosMp4", url(r, "files/lesson.mp4"),
                        "watchRecord", w == null ? "0" : w.watch, "totalTime", vo.get("time").getAsInt()));
            }
            items.add(m("id", c.get("id").getAsInt(), "title", str(c, "title"), "thumb", url(r, "files/thumb.png"), "summary", str(c, "summary"),
                    "author", str(c, "author"), "resourceList", res));
        }
        return ok("data", m("moreData", from + items.size() < all.size() ? 1 : 0, "items", items));
    }

    /** A video of the catalogue with the course it belongs to, as the video lists and the history show it. */
    private Map<String, Object> videoJson(Req r, JsonObject course, JsonObject video, Watch w) {
        int id = video.get("id").getAsInt();
        String mp4 = url(r, "files/lesson.mp4");
        return m("id", id, "resourceId", id, "title", str(video, "title"), "thumb", url(r, "files/thumb.png"), "summary", str(course, "title"),
                "description", str(course, "summary"), "author", str(course, "author"), "url", mp4, "videos", mp4, "videosMp4", mp4,
                "totalTime", video.get("time").getAsInt(), "watchRecord", w == null ? "0" : w.watch, "categoryId", course.get("id").getAsInt());
    }

    private Object getVideos(Req r) throws Fail {
        User me = user(r, false);
        Object[] t = tab(need(r, "catid", "缺少栏目id"));
        if (t == null) throw new Fail("1", "栏目不存在");
        JsonArray items = ((JsonObject) t[0]).getAsJsonArray("items");
        Set<String> ids = new HashSet<>();
        String filter = r.get("filter_id");
        JsonObject node = empty(filter) || "0".equals(filter) ? null : findNode(items, filter);
        if (node != null) {
            ids.add(filter);
            collectIds(node.getAsJsonArray("items"), ids);
        } else {
            collectIds(items, ids);
        }
        List<Map<String, Object>> all = new ArrayList<>();
        for (JsonObject c : courses(ids)) {
            for (JsonElement v : c.getAsJsonArray("videos")) {
                Map<String, Object> j = videoJson(r, c, v.getAsJsonObject(), watched(me, v.getAsJsonObject().get("id").getAsInt()));
                j.put("catid", ((JsonObject) t[0]).get("catId").getAsInt());
                all.add(j);
            }
        }
        int from = r.num("last_id", 0), size = r.num("page_size", 10);
        List<Map<String, Object>> items2 = page(all, from, size);
        Map<String, Object> info = me == null ? null : m("token", r.get("token"));
        return ok("info", info, "data", m("moreData", from + items2.size() < all.size() ? 1 : 0, "items", items2));
    }

    private JsonObject[] video(int id) {
        for (JsonElement c : cat.getAsJsonArray("courses")) {
            for (JsonElement v : c.getAsJsonObject().getAsJsonArray("videos")) {
                if (v.getAsJsonObject().get("id").getAsInt() == id) return new JsonObject[]{c.getAsJsonObject(), v.getAsJsonObject()};
            }
        }
        return null;
    }

    private Object getHistory(Req r) throws Fail {
        User me = user(r, true);
        List<Watch> list = new ArrayList<>(history.getOrDefault(me.id, Collections.emptyList()));
        list.sort(Comparator.comparingLong((Watch w) -> w.time).reversed());
        int num = Math.max(1, r.num("page_num", 1)), size = r.num("page_size", 10);
        if (size <= 0) size = 10;
        List<Object> items = new ArrayList<>();
        for (Watch w : page(list, (num - 1) * size, size)) {
            JsonObject[] cv = video(w.resource);
            Map<String, Object> j = videoJson(r, cv[0], cv[1], w);
            j.put("state", "1");
            j.put("createTime", fmt(w.time));
            items.add(j);
        }
        return ok("data", m("moreData", num * size < list.size() ? 1 : 0, "history", items));
    }

    private Object historyRecord(Req r) throws Fail {
        User me = user(r, true);
        int id = parseInt(need(r, "resource_id", "缺少视频id"));
        if (video(id) == null) throw new Fail("1", "视频不存在");
        List<Watch> list = history.computeIfAbsent(me.id, k -> new ArrayList<>());
        Watch w = watched(me, id);
        if (w == null) {
            w = new Watch();
            w.resource = id;
            list.add(w);
        }
        w.watch = r.get("watch_record") == null ? "0" : r.get("watch_record");
        w.total = r.get("total_time") == null ? "0" : r.get("total_time");
        w.time = System.currentTimeMillis();
        return ok("desc", "已记录", "info", m("token", r.get("token")));
    }

    private Object historyDelete(Req r) throws Fail {
        User me = user(r, true);
        Watch w = watched(me, parseInt(need(r, "resource_id", "缺少视频id")));
        if (w == null) throw new Fail("1", "没有这条观看记录");
        history.get(me.id).remove(w);
        return ok("desc", "删除成功");
    }

    // ---------------------------------------------------------------- synchronous teaching

    private List<Object> pagesJson(Req r, JsonObject book, JsonArray pages) {
        List<Object> list = new ArrayList<>();
        for (JsonElement p : pages) {
            int idx = p.getAsInt();
            JsonObject marks = book.getAsJsonObject("marks");
            List<Object> marker = new ArrayList<>();
            if (marks.has("" + idx)) {
                for (JsonElement mk : marks.getAsJsonArray("" + idx)) {
                    JsonObject o = mk.getAsJsonObject();
                    marker.add(m("id", str(o, "id"), "iconWidth", o.get("iconWidth").getAsInt(), "iconHeight", o.get("iconHeight").getAsInt(),
                            "lineAbove", o.get("lineAbove").getAsInt(), "lineBelow", o.get("lineBelow").getAsInt(),
                            "icons", o.getAsJsonArray("icons"), "lines", o.getAsJsonArray("lines")));
                }
            }
            list.add(m("idx", idx, "pageUrl", url(r, "files/page" + ((idx - 1) % 4 + 1) + ".png"),
                    "mark", m("picWidth", book.get("picWidth").getAsInt(), "picHeight", book.get("picHeight").getAsInt(), "marker", marker)));
        }
        return list;
    }

    private List<Object> labelsJson(JsonArray ids) {
        List<Object> list = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject l = cat.getAsJsonObject("labels").getAsJsonObject(id.getAsString());
            list.add(m("name", str(l, "name"), "id", id.getAsInt()));
        }
        return list;
    }

    /** "first,last"; a single page as its one number. */
    private static String range(List<Integer> pages) {
        if (pages.size() == 1) return "" + pages.get(0);
        return pages.isEmpty() ? "0,0" : Collections.min(pages) + "," + Collections.max(pages);
    }

    private Object bookInfo(Req r) throws Fail {
        user(r, false);
        JsonArray books = cat.getAsJsonObject("books").getAsJsonArray(need(r, "biz_id", "缺少学段学科"));
        List<Object> items = new ArrayList<>();
        int bi = 0;
        for (JsonElement be : books == null ? new JsonArray() : books) {
            JsonObject b = be.getAsJsonObject();
            List<Object> units = new ArrayList<>();
            List<Integer> bookPages = new ArrayList<>();
            int ui = 0;
            for (JsonElement ue : b.getAsJsonArray("units")) {
                JsonObject u = ue.getAsJsonObject();
                List<Integer> unitPages = new ArrayList<>();
                for (JsonElement p : u.getAsJsonArray("pages")) unitPages.add(p.getAsInt());
                List<Object> courses = new ArrayList<>();
                int ci = 0;
                for (JsonElement ce : u.getAsJsonArray("courses")) {
                    JsonObject c = ce.getAsJsonObject();
                    List<Integer> cp = new ArrayList<>();
                    for (JsonElement p : c.getAsJsonArray("pages")) cp.add(p.getAsInt());
                    unitPages.addAll(cp);
                    courses.add(m("name", str(c, "name"), "id", c.get("id").getAsInt(), "label", labelsJson(c.getAsJsonArray("labels")),
                            "url", pagesJson(r, b, c.getAsJsonArray("pages")), "idx", ci++, "type", "course", "pages", range(cp)));
                }
                bookPages.addAll(unitPages);
                units.add(m("name", str(u, "name"), "id", u.get("id").getAsInt(), "url", pagesJson(r, b, u.getAsJsonArray("pages")), "idx", ui++,
                        "type", "unit", "pages", range(unitPages), "label", labelsJson(u.getAsJsonArray("labels")), "items", courses));
            }
            items.add(m("id", str(b, "id"), "name", str(b, "name"), "idx", bi++, "pages", range(bookPages), "items", units));
        }
        return ok("data", m("items", items));
    }

    private Object labelList(Req r) throws Fail {
        user(r, false);
        String id = need(r, "id", "缺少标签id");
        JsonObject label = cat.getAsJsonObject("labels").getAsJsonObject(id);
        if (label == null) throw new Fail("1", "标签不存在");
        List<Object> elements = new ArrayList<>();
        for (JsonElement g : label.getAsJsonArray("groups")) {
            JsonObject go = g.getAsJsonObject();
            List<Object> items = new ArrayList<>();
            for (JsonElement i : go.getAsJsonArray("items")) {
                items.add(m("id", i.getAsInt(), "name", str(cat.getAsJsonObject("resources").getAsJsonObject(i.getAsString()), "name")));
            }
            elements.add(m("id", go.get("id").getAsInt(), "name", str(go, "name"), "ebookId", bookOfLabel(id), "labelType", go.get("labelType").getAsInt(), "items", items));
        }
        return ok("data", m("elements", elements));
    }

    /** The first book (as a number) whose units or courses carry the label, 0 if none. */
    private int bookOfLabel(String labelId) {
        for (Map.Entry<String, JsonElement> e : cat.getAsJsonObject("books").entrySet()) {
            for (JsonElement b : e.getValue().getAsJsonArray()) {
                for (JsonElement u : b.getAsJsonObject().getAsJsonArray("units")) {
                    List<JsonElement> holders = new ArrayList<>();
                    holders.add(u);
                    u.getAsJsonObject().getAsJsonArray("courses").forEach(holders::add);
                    for (JsonElement h : holders) {
                        for (JsonElement l : h.getAsJsonObject().getAsJsonArray("labels")) {
                            if (l.getAsString().equals(labelId)) return parseInt(str(b.getAsJsonObject(), "id"));
                        }
                    }
                }
            }
        }
        return 0;
    }

    private Object labelResource(Req r) throws Fail {
        user(r, false);
        String id = need(r, "id", "缺少资源id");
        JsonObject res = cat.getAsJsonObject("resources").getAsJsonObject(id);
        if (res == null) throw new Fail("1", "资源不存在");
        int resId = parseInt(id), labelId = 0, groupId = 0;
        for (Map.Entry<String, JsonElement> e : cat.getAsJsonObject("labels").entrySet()) {
            for (JsonElement g : e.getValue().getAsJsonObject().getAsJsonArray("groups")) {
                for (JsonElement i : g.getAsJsonObject().getAsJsonArray("items")) {
                    if (labelId == 0 && i.getAsInt() == resId) { labelId = parseInt(e.getKey()); groupId = g.getAsJsonObject().get("id").getAsInt(); }
                }
            }
        }
        int reads = readNums.merge(resId, 1, Integer::sum);
        String type = str(res, "type");
        String file = type.equals("pdf") ? "files/lesson.pdf" : type.equals("mp4") ? "files/lesson.mp4" : "files/photo.png";
        User owner = users.get(res.get("user").getAsInt());
        long created = time(str(cat.getAsJsonObject("release"), "time"));
        int count = 0;
        for (Comment c : comments) if (c.objectId == resId) count++;
        return ok("data", m("id", resId, "resId", resId, "labelId", labelId, "ebookId", bookOfLabel("" + labelId), "dirId", groupId,
                "title", str(res, "name"), "name", str(res, "name"), "resName", str(res, "name"), "introduction", str(res, "intro"),
                "userId", owner.id, "userName", owner.name, "icon", url(r, owner.icon), "readNum", reads, "reviewCount", count,
                "createTime", timestamp(created), "updateTime", created, "resType", type, "resSize", fileBytes(file.substring(6)).length,
                "resThumb", url(r, type.equals("png") ? file : "files/thumb.png"), "pdfUrl", type.equals("pdf") ? url(r, file) : "",
                "resPreviewUrl", url(r, file), "resDownloadUrl", url(r, file)));
    }

    private Object comments(Req r) throws Fail {
        user(r, false);
        int objectId = parseInt(need(r, "objectid", "缺少资源id")), pageNo = Math.max(0, r.num("pageno", 0));
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) if (c.objectId == objectId) list.add(c);
        list.sort(Comparator.comparingLong((Comment c) -> c.time).thenComparingInt(c -> c.id).reversed());
        List<Object> data = new ArrayList<>();
        for (Comment c : page(list, pageNo * 10, 10)) {
            User u = users.get(c.userId);
            data.add(m("id", c.id, "userId", c.userId, "content", c.content, "userIcon", url(r, u.icon), "userTrueName", u.name,
                    "BuildDate", fmt(c.time), "branchs", new ArrayList<>()));
        }
        return ok("data", m("data", data, "total", list.size(), "leaderId", 0, "pageCount", (list.size() + 9) / 10, "pageNo", pageNo));
    }

    private Object createComment(Req r) throws Fail {
        User me = user(r, true);
        if (me.anonymous) throw new Fail("1", "请先登录");
        String id = need(r, "objectid", "缺少资源id");
        if (!cat.getAsJsonObject("resources").has(id)) throw new Fail("1", "资源不存在");
        Comment c = new Comment();
        c.content = need(r, "content", "评论内容不能为空");
        c.id = nextId++; c.objectId = parseInt(id); c.userId = me.id; c.time = System.currentTimeMillis();
        comments.add(c);
        return ok("desc", "评论成功");
    }

    private Object markDetail(Req r) throws Fail {
        user(r, false);
        String id = need(r, "marker_id", "缺少标注id");
        for (Map.Entry<String, JsonElement> e : cat.getAsJsonObject("books").entrySet()) {
            for (JsonElement b : e.getValue().getAsJsonArray()) {
                for (Map.Entry<String, JsonElement> pg : b.getAsJsonObject().getAsJsonObject("marks").entrySet()) {
                    for (JsonElement mk : pg.getValue().getAsJsonArray()) {
                        if (str(mk.getAsJsonObject(), "id").equals(id)) return ok("data", m("textInfo", str(mk.getAsJsonObject(), "text")));
                    }
                }
            }
        }
        throw new Fail("1", "暂无内容");
    }

    // ---------------------------------------------------------------- statistics

    /** /logup: the body is {"content":[point...]} sent as text; each point is kept with its reserved JSON parsed. */
    private Object logup(Req r) {
        try {
            JsonArray content = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("content");
            if (content == null) throw new IllegalStateException("no content");
            for (JsonElement e : content) {
                Map<String, Object> point = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    Object v = f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : gson.fromJson(f.getValue(), Object.class);
                    if (f.getKey().equals("reserved") && v instanceof String && ((String) v).startsWith("{")) v = gson.fromJson((String) v, Map.class);
                    point.put(f.getKey(), v);
                }
                points.add(point);
            }
            return m("status", m("code", "0", "status", "success", "desc", "已接收" + content.size() + "条"), "result", "" + content.size());
        } catch (RuntimeException e) {
            return m("status", m("code", "1", "status", "fail", "desc", "数据格式错误"), "result", "0");
        }
    }
}
