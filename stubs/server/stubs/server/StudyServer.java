// Stands in for the app's backend server, which cannot be had: every path the app calls
// (shared analysis backend.md), with in-memory state and the seed data in stubs/data/*.json.
// Replies are {"code":0,"msg":"...","data":...} with HTTP 200; code 1 = empty list or refusal,
// 401 = login needed, 404 = unknown path or entity.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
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

public final class StudyServer {
    interface Handler {
        JSONObject handle(Request r) throws Exception;
    }

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mOo3/SBJMQwqmFUw/DVAABK7iEfPjZDqgAAAABJRU5ErkJggg==");
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, List<JSONObject>> db = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;
    private int versionCode = 1;
    private HttpServer http;
    private ExecutorService pool;
    private String origin;

    // ---------------------------------------------------------------- public API

    /** Starts on loopback; port 0 picks a free one. Seed data comes from stubs/data. */
    public static StudyServer start(int port) throws IOException {
        StudyServer s = new StudyServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.origin = "http://127.0.0.1:" + s.http.getAddress().getPort();
        s.load(new File("stubs/data"));
        s.routes();
        s.http.createContext("/", s::serve);
        s.pool = Executors.newCachedThreadPool();
        s.http.setExecutor(s.pool);
        s.http.start();
        return s;
    }

    public String origin() {
        return origin;
    }

    public void stop() {
        http.stop(0);
        pool.shutdown();
    }

    /** The last SMS code issued to this phone and not used yet, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The versionCode /app/apkInfo.txt offers (1 at start, so no update is offered). */
    public synchronized void setVersionCode(int code) {
        versionCode = code;
    }

    /** A copy of one table of the state, e.g. "users", "applies", "collections", "messages". */
    public synchronized List<JSONObject> rows(String table) {
        return new ArrayList<>(t(table));
    }

    public static void main(String[] args) throws IOException {
        StudyServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.out.println(s.origin());
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            Request r = new Request(ex);
            byte[] file = r.method.equals("GET") ? file(r.path) : null;
            if (file != null) {
                String type = URLConnection.guessContentTypeFromName(r.path);
                send(ex, "/app/apkInfo.txt".equals(r.path) ? "application/json;charset=utf-8"
                        : type == null ? "application/octet-stream" : type, file);
                return;
            }
            Handler h = routes.get(r.method + " " + r.path);
            if (h == null && r.path.lastIndexOf('/') > 0) {
                int i = r.path.lastIndexOf('/');
                h = routes.get(r.method + " " + r.path.substring(0, i) + "/*");
                r.arg = r.path.substring(i + 1);
            }
            byte[] body;
            synchronized (this) {
                JSONObject reply;
                try {
                    if (h == null) throw new Fail(404, "未实现");
                    r.userId = r.token == null ? null : tokens.get(r.token);
                    reply = h.handle(r);
                } catch (Fail f) {
                    reply = reply(f.code, f.getMessage(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                    reply = reply(500, String.valueOf(e), null);
                }
                System.out.println("[server] " + r.method + " " + ex.getRequestURI() + " -> " + reply.get("code"));
                body = JSON.toJSONBytes(reply, SerializerFeature.WriteMapNullValue,
                        SerializerFeature.DisableCircularReferenceDetect);
            }
            send(ex, "application/json;charset=utf-8", body);
        } finally {
            ex.close();
        }
    }

    private synchronized byte[] file(String path) {
        if (uploads.containsKey(path)) return uploads.get(path);
        if (path.equals("/app/apkInfo.txt")) {
            return obj("versionCode", String.valueOf(versionCode), "versionName", "1." + (versionCode - 1),
                    "content", t("updateLog").get(0).getString("content"), "fileSize", apk().length).toJSONString()
                    .getBytes(StandardCharsets.UTF_8);
        }
        if (path.equals("/app/study.apk")) return apk();
        if (!path.startsWith("/static/")) return null;
        // Every .png or .jpg path under /static returns the same built-in image in this stub,
        // whatever the file name, instead of a stored file.
        if (path.endsWith(".png") || path.endsWith(".jpg")) return PNG;
        // Any .html path under /static gets a generated page that only shows the requested name
        // after "/static/"; nothing is read from disk.
        if (path.endsWith(".html")) {
            return ("<html><meta charset=\"utf-8\"><body><h3>学习资料</h3><p>" + path.substring(8)
                    + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        }
        return ("placeholder " + path).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The download and its reported fileSize come from this short fixed text in this stub, not
     * from a real installable package.
     */
    private static byte[] apk() {
        return "study apk placeholder".getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---------------------------------------------------------------- seed data

    private void load(File dir) throws IOException {
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) throw new IOException("no seed data in " + dir.getAbsolutePath());
        for (File f : files) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("{origin}", origin);
            JSONObject json = JSON.parseObject(text);
            for (String table : json.keySet()) {
                Object v = json.get(table);
                if (v instanceof JSONArray) for (Object row : (JSONArray) v) t(table).add((JSONObject) row);
                else t(table).add((JSONObject) v);
            }
        }
        LocalDateTime now = LocalDateTime.now();
        for (JSONObject g : t("games")) {
            g.put("startTime", now.plusHours(g.getIntValue("startHours")).format(DateTimeFormatter.ofPattern(TIME)));
            g.put("endTime", now.plusHours(g.getIntValue("endHours")).format(DateTimeFormatter.ofPattern(TIME)));
        }
        for (JSONObject c : t("courses")) {
            for (Object ch : c.getJSONArray("chapterList")) ((JSONObject) ch).put("courseId", c.get("courseId"));
        }
    }

    // ---------------------------------------------------------------- helpers

    private List<JSONObject> t(String table) {
        return db.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** Rows of a table whose fields equal the given values (compared as text). */
    private List<JSONObject> all(String table, Object... kv) {
        List<JSONObject> out = new ArrayList<>();
        rows:
        for (JSONObject row : t(table)) {
            for (int i = 0; i < kv.length; i += 2) if (!eq(row.get((String) kv[i]), kv[i + 1])) continue rows;
            out.add(row);
        }
        return out;
    }

    private JSONObject find(String table, Object... kv) {
        List<JSONObject> rows = all(table, kv);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private JSONObject need(String table, String key, Object value, String what) {
        JSONObject row = find(table, key, value);
        if (row == null) throw new Fail(404, what + "不存在");
        return row;
    }

    private static boolean eq(Object a, Object b) {
        return a != null && b != null && a.toString().equals(b.toString());
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static JSONObject pick(JSONObject src, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) o.put(k, src == null ? null : src.get(k));
        return o;
    }

    private static JSONObject reply(int code, String msg, Object data) {
        return obj("code", code, "msg", msg, "data", data);
    }

    private static JSONObject ok(String msg, Object data) {
        return reply(0, msg, data);
    }

    private static JSONObject ok(Object data) {
        return reply(0, "查询成功", data);
    }

    private static int n(Request r, String key, int def) {
        String v = r.p.get(key);
        if (v == null || v.isEmpty()) return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail(1, "参数错误：" + key);
        }
    }

    private static int n(Request r, String key) {
        String v = r.p.get(key);
        if (v == null || v.isEmpty()) throw new Fail(1, "缺少参数：" + key);
        return n(r, key, 0);
    }

    /** One page (pageNum/pageSize, 1-based) with totalCount; an empty whole list is code 1 when emptyMsg is set. */
    private static JSONObject page(List<?> items, Request r, String key, String emptyMsg) {
        if (emptyMsg != null && items.isEmpty()) throw new Fail(1, emptyMsg);
        int size = n(r, "pageSize", 10), from = Math.min(items.size(), Math.max(0, n(r, "pageNum", 1) - 1) * size);
        return obj("totalCount", items.size(), key, new ArrayList<>(items.subList(from, Math.min(items.size(), from + size))));
    }

    private int uid(Request r) {
        if (r.userId == null) throw new Fail(401, "请先登录");
        return r.userId;
    }

    /** The user by token, else by a userId parameter ("" and "null" mean a guest). */
    private Integer userOf(Request r) {
        if (r.userId != null) return r.userId;
        JSONObject u = find("users", "userId", r.p.get("userId"));
        return u == null ? null : u.getInteger("userId");
    }

    private static String now(String pattern) {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern(pattern));
    }

    private static boolean after(String time) {
        return LocalDateTime.parse(time, DateTimeFormatter.ofPattern(TIME)).isAfter(LocalDateTime.now());
    }

    private static <T> List<T> reversed(List<T> list) {
        List<T> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    private String store(Request.Part f) {
        String ext = f.fileName.matches(".*\\.[A-Za-z0-9]{1,5}") ? f.fileName.substring(f.fileName.lastIndexOf('.')) : "";
        String path = "/upload/" + (nextId++) + ext;
        uploads.put(path, f.data);
        return origin + path;
    }

    private void message(int userId, String title, String digest, String content) {
        t("messages").add(obj("messageId", nextId++, "userId", userId, "title", title, "digest", digest,
                "content", content, "ifSpread", "1", "readStatus", 0, "sent", 0,
                "createTime", now(TIME), "createTimeStr", now("yyyy-MM-dd HH:mm")));
    }

    private void on(String route, Handler h) {
        routes.put(route, h);
    }

    // ---------------------------------------------------------------- users and login

    private JSONObject sendCode(Request r) {
        String phone = r.p.get("phone");
        if (phone == null || !phone.matches("1\\d{10}")) throw new Fail(1, "手机号格式不正确");
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, code);
        // In this stub the code is only printed to the console and kept in memory; no SMS reaches
        // the phone, so a caller reads it back with lastCode.
        System.out.println("[server] 验证码 " + phone + ": " + code);
        return ok("验证码已发送", null);
    }

    private void checkCode(Request r) {
        String code = codes.get(r.p.get("phone"));
        if (code == null) throw new Fail(1, "请先获取验证码");
        if (!code.equals(r.p.get("autoCode"))) throw new Fail(1, "验证码错误");
        codes.remove(r.p.get("phone"));
    }

    private JSONObject newUser(String phone, String name, String avatar) {
        int id = nextId++;
        JSONObject u = obj("userId", id, "phone", phone,
                "name", name != null && !name.isEmpty() ? name : "用户" + phone.substring(phone.length() - 4),
                "avatar", avatar != null && !avatar.isEmpty() ? avatar : origin + "/static/avatar.png", "wxUid", null);
        t("users").add(u);
        for (JSONObject m : t("welcome")) message(id, m.getString("title"), m.getString("digest"), m.getString("content"));
        return u;
    }

    private JSONObject login(JSONObject u, String msg) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.getInteger("userId"));
        return ok(msg, obj("token", token, "user", userBean(u)));
    }

    private static JSONObject userBean(JSONObject u) {
        return pick(u, "userId", "name", "avatar", "phone", "wxUid");
    }

    // ---------------------------------------------------------------- resume

    private JSONObject resumeOf(int userId) {
        JSONObject res = find("resumes", "userId", userId);
        if (res != null) return res;
        JSONObject u = need("users", "userId", userId, "用户");
        int id = nextId++;
        res = obj("resumeId", id, "userId", userId,
                "userInfo", obj("resumeId", id, "userId", userId, "name", u.get("name"), "sex", null, "birthday", null,
                        "phone", u.get("phone"), "eMail", null, "avator", u.get("avatar"), "introduce", null,
                        "updateTime", now("yyyy-MM-dd")),
                "education", obj("educationId", nextId++, "resumeId", id, "schoolName", null, "major", null,
                        "eduBg", null, "eduCc", null, "startTime", null, "endTime", null));
        t("resumes").add(res);
        return res;
    }

    private static boolean filled(JSONObject o, String... keys) {
        for (String k : keys) if (o.get(k) == null) return false;
        return true;
    }

    private static boolean personal(JSONObject res) {
        return filled(res.getJSONObject("userInfo"), "name", "sex", "birthday", "phone", "eMail");
    }

    private static boolean education(JSONObject res) {
        return filled(res.getJSONObject("education"), "schoolName", "major", "eduBg", "eduCc", "startTime", "endTime");
    }

    /** Five parts of 20% each: personal data, education, an honour, a job, the self-introduction. */
    private int integrity(JSONObject res) {
        int parts = (personal(res) ? 1 : 0) + (education(res) ? 1 : 0)
                + (all("honors", "resumeId", res.get("resumeId")).isEmpty() ? 0 : 1)
                + (all("jobs", "resumeId", res.get("resumeId")).isEmpty() ? 0 : 1)
                + (res.getJSONObject("userInfo").get("introduce") == null ? 0 : 1);
        return parts * 20;
    }

    private static String tips(int integrity) {
        return integrity == 100 ? "已完善" : "简历未完善，完善后求职更容易";
    }

    /** Sets each given key that the request carries; "" clears the field. */
    private static void set(JSONObject target, Request r, String... keys) {
        for (String k : keys) {
            if (r.p.containsKey(k)) target.put(k, r.p.get(k).isEmpty() ? null : r.p.get(k));
        }
    }

    private void touch(Object resumeId) {
        need("resumes", "resumeId", resumeId, "简历").getJSONObject("userInfo").put("updateTime", now("yyyy-MM-dd"));
    }

    // ---------------------------------------------------------------- courses

    private static int sectionCount(JSONObject c) {
        int n = 0;
        for (Object ch : c.getJSONArray("chapterList")) n += ((JSONObject) ch).getJSONArray("sectionList").size();
        return n;
    }

    private static JSONObject courseItem(JSONObject c) {
        JSONObject o = pick(c, "courseId", "sortId", "courseTitle", "courseCover", "courseLevel", "courseRight",
                "courseRead", "createTime", "introduce");
        o.put("sectionCount", sectionCount(c));
        return o;
    }

    // ---------------------------------------------------------------- questions

    private JSONObject questionVo(JSONObject q, Integer userId) {
        JSONArray answers = new JSONArray();
        JSONArray options = q.getJSONArray("options"), right = q.getJSONArray("right");
        for (int i = 0; i < options.size(); i++) {
            answers.add(obj("answerId", q.getIntValue("questionId") * 10 + i, "questionId", q.get("questionId"),
                    "answerLable", String.valueOf((char) ('A' + i)), "answerValue", options.get(i),
                    "checked", right.contains(i) ? "1" : "0"));
        }
        JSONObject col = find("qcollects", "userId", userId, "questionId", q.get("questionId"));
        return obj("questionId", q.get("questionId"), "kindId", q.get("kindId"),
                "kindName", need("kinds", "kindId", q.get("kindId"), "题库").get("kindName"),
                "content", q.get("content"), "analysis", q.get("analysis"), "answerKind", right.size() > 1 ? 1 : 2,
                "answerList", answers, "collectId", col == null ? 0 : col.get("collectId"),
                "collectStatus", col == null ? 2 : 1);
    }

    private JSONObject question(Object questionId) {
        return need("questions", "questionId", questionId, "题目");
    }

    private void addRecord(Object remarkId, int userId, Object questionId, int order, String kind) {
        t("records").add(obj("recodeId", nextId++, "remarkId", remarkId, "userId", userId, "questionId", questionId,
                "questionOrder", order, "recodeKind", kind, "answerIds", null, "accuracy", 3));
    }

    /** The question records of a practice/exam session, or of a game (remarkId = gameId), for this user. */
    private List<JSONObject> records(Object remarkId, int userId) {
        List<JSONObject> recs = all("records", "remarkId", remarkId, "userId", userId);
        if (recs.isEmpty()) throw new Fail(1, "答题记录不存在");
        return recs;
    }

    private JSONObject recordView(JSONObject rec) {
        JSONObject o = new JSONObject(new LinkedHashMap<>(rec));
        o.put("questionVo", questionVo(question(rec.get("questionId")), rec.getInteger("userId")));
        return o;
    }

    private static int right(List<JSONObject> recs) {
        int n = 0;
        for (JSONObject rec : recs) if (rec.getIntValue("accuracy") == 1) n++;
        return n;
    }

    private static int score(List<JSONObject> recs) {
        return recs.isEmpty() ? 0 : 100 * right(recs) / recs.size();
    }

    private boolean inKind(Object questionId, Object kindId) {
        return eq(question(questionId).get("kindId"), kindId);
    }

    // ---------------------------------------------------------------- games

    private JSONObject entry(Integer userId, Object gameId) {
        return userId == null ? null : find("entries", "userId", userId, "gameId", gameId);
    }

    private JSONObject gameBean(JSONObject g, Integer userId) {
        JSONObject e = entry(userId, g.get("gameId"));
        JSONObject o = pick(g, "gameId", "gameName", "startTime", "endTime", "totalTime", "tips");
        o.put("quesCount", g.getJSONArray("questionIds").size());
        o.put("sumbitStatus", e == null ? 0 : e.get("sumbitStatus"));
        o.put("ifbm", e == null ? 0 : 1);
        return o;
    }

    private JSONObject goingBean(JSONObject g, JSONObject e) {
        JSONObject o = pick(g, "gameId", "gameName", "startTime", "endTime", "totalTime");
        o.put("quesCount", g.getJSONArray("questionIds").size());
        o.putAll(pick(e, "scoreId", "userId", "userName", "score", "sumbitStatus", "createTime"));
        return o;
    }

    private static JSONObject badge(JSONObject g) {
        JSONObject o = pick(g.getJSONObject("badge"), "badgeId", "badgeName", "badgeUrl", "badgeBg");
        o.putAll(pick(g, "gameId", "gameName"));
        return o;
    }

    private JSONObject scoreInfo(JSONObject g, JSONObject e) {
        JSONObject o = pick(e, "score", "ifSuccess", "userName");
        o.put("badge", badge(g));
        return o;
    }

    // ---------------------------------------------------------------- jobs

    private JSONObject postBean(JSONObject p) {
        JSONObject c = find("companies", "companyId", p.get("companyId"));
        JSONObject o = pick(p, "postId", "postName", "companyId", "address", "salary", "workYears", "eduRquest",
                "createTime", "hotStatus", "postIntroduce");
        o.put("companyName", c.get("name"));
        o.put("companyAvator", c.get("avator"));
        o.put("sendNum", p.getIntValue("sendNum") + all("applies", "postId", p.get("postId")).size());
        return o;
    }

    private JSONObject companyBean(JSONObject c) {
        List<JSONObject> posts = all("posts", "companyId", c.get("companyId"));
        JSONObject o = pick(c, "companyId", "name", "avator", "property", "scale", "sort", "address", "hotStatus");
        o.put("postCount", String.valueOf(posts.size()));
        o.put("postName", posts.isEmpty() ? "" : posts.get(0).get("postName"));
        return o;
    }

    private List<JSONObject> postBeans(List<JSONObject> posts) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : posts) out.add(postBean(p));
        return out;
    }

    private JSONObject collectionTarget(int type, Object targetId) {
        return type == 1 ? need("courses", "courseId", targetId, "课程") : need("posts", "postId", targetId, "职位");
    }

    private static JSONObject msgView(JSONObject m) {
        return m == null ? null : pick(m, "messageId", "title", "digest", "content", "createTime", "createTimeStr",
                "ifSpread", "readStatus");
    }

    // ---------------------------------------------------------------- endpoints

    private void routes() {
        // A. users and login
        on("POST /app/appuser/sendCode", this::sendCode);
        on("POST /app/appuser/sendPhoneCode", this::sendCode);
        on("POST /app/appuser/registerOrLoginAppUser", r -> {
            checkCode(r);
            JSONObject u = find("users", "phone", r.p.get("phone"));
            return login(u != null ? u : newUser(r.p.get("phone"), null, null), "登录成功");
        });
        on("POST /app/appuser/registerOrLoginByWX", r -> {
            String wxUid = r.p.get("wxUid");
            if (wxUid == null || wxUid.isEmpty()) throw new Fail(1, "微信授权失败");
            JSONObject u = find("users", "wxUid", wxUid);
            return u != null ? login(u, "登录成功") : ok("请绑定手机号", obj("token", "", "user", obj("wxUid", wxUid)));
        });
        on("POST /app/appuser/checkCodeAndBand", r -> {
            checkCode(r);
            JSONObject u = find("users", "userId", r.p.get("userId"));
            if (u == null) u = find("users", "phone", r.p.get("phone"));
            if (u == null) u = newUser(r.p.get("phone"), r.p.get("name"), r.p.get("avatar"));
            u.put("wxUid", r.p.get("wxUid"));
            return login(u, "绑定成功");
        });
        on("POST /app/appuser/updateAppUserInfo", r -> {
            JSONObject u = need("users", "userId", uid(r), "用户");
            if (r.p.get("name") == null || r.p.get("name").trim().isEmpty()) throw new Fail(1, "昵称不能为空");
            u.put("name", r.p.get("name").trim());
            return ok("修改成功", userBean(u));
        });

        // B. sorts, courses, study records
        on("GET /app/sort/getIndexSortList", r -> ok(t("sorts")));
        on("GET /app/sort/getAllSortList", r -> ok(t("sorts")));
        on("GET /app/course/getIndexCourseListBySortId/*", r -> {
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject c : all("courses", "sortId", r.arg)) items.add(courseItem(c));
            return ok(page(items, r, "courseList", "暂无课程"));
        });
        on("GET /app/course/getAllCourseList", r -> {
            String q = r.p.containsKey("paramStr") ? r.p.get("paramStr").trim() : "";
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject c : t("courses")) if (c.getString("courseTitle").contains(q)) items.add(courseItem(c));
            return ok(obj("course", page(items, r, "courseList", "暂无课程")));
        });
        on("GET /app/course/getCourseInfo/*", r -> {
            JSONObject c = need("courses", "courseId", r.arg, "课程");
            Integer user = userOf(r);
            JSONObject col = find("collections", "userId", user, "collectionType", 1, "targetId", c.get("courseId"));
            JSONObject rec = find("studyRecords", "userId", user, "courseId", c.get("courseId"));
            JSONObject o = courseItem(c);
            o.put("ifCollected", col == null ? 0 : 1);
            o.put("collectId", col == null ? null : col.get("collectionId"));
            o.put("recodeVo", rec == null ? null : pick(rec, "recodeId", "chapterId", "sectionId", "fileId"));
            o.put("chapterList", c.get("chapterList"));
            return ok(o);
        });
        on("POST /app/course/addCourseRecord", r -> {
            int user = uid(r);
            JSONObject c = need("courses", "courseId", r.p.get("courseId"), "课程");
            JSONObject rec = find("studyRecords", "userId", user, "courseId", c.get("courseId"));
            if (rec == null) {
                rec = obj("recodeId", nextId++, "userId", user, "courseId", c.get("courseId"), "sections", new JSONArray());
                c.put("courseRead", c.getIntValue("courseRead") + 1);
            }
            t("studyRecords").remove(rec);
            t("studyRecords").add(rec);
            rec.put("chapterId", n(r, "chapterId"));
            rec.put("sectionId", n(r, "sectionId"));
            rec.put("fileId", n(r, "fileId"));
            if (!rec.getJSONArray("sections").contains(rec.get("sectionId"))) rec.getJSONArray("sections").add(rec.get("sectionId"));
            return ok("记录成功", null);
        });
        on("GET /app/course/getCourseRecodeList", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject rec : reversed(all("studyRecords", "userId", uid(r)))) {
                JSONObject o = pick(rec, "recodeId", "userId", "courseId", "chapterId", "sectionId", "fileId");
                JSONObject vo = courseItem(need("courses", "courseId", rec.get("courseId"), "课程"));
                vo.put("studyed", rec.getJSONArray("sections").size() + "节");
                o.put("courseVo", vo);
                out.add(o);
            }
            return ok(out);
        });
        on("POST /app/course/deleteCourseRecode", r -> {
            t("studyRecords").removeAll(all("studyRecords", "userId", uid(r), "courseId", r.p.get("courseId")));
            return ok("删除成功", null);
        });

        // C. question bank, practice and exam
        on("GET /app/questionkind/getQuestionKinfList", r -> ok(t("kinds")));
        on("GET /app/question/getQuestionIndex", r -> {
            int user = uid(r);
            Object kind = r.p.get("kindId");
            Set<Object> done = new HashSet<>();
            for (JSONObject rec : all("records", "userId", user)) {
                if (rec.getIntValue("accuracy") != 3 && inKind(rec.get("questionId"), kind)) done.add(rec.get("questionId"));
            }
            List<Integer> scores = new ArrayList<>();
            for (JSONObject s : all("sessions", "userId", user, "kindId", kind, "recodeKind", 2)) {
                List<JSONObject> recs = records(s.get("remarkId"), user);
                for (JSONObject rec : recs) {
                    if (rec.getIntValue("accuracy") != 3) {
                        scores.add(score(recs));
                        break;
                    }
                }
            }
            int collects = 0;
            for (JSONObject c : all("qcollects", "userId", user)) if (inKind(c.get("questionId"), kind)) collects++;
            int best = scores.isEmpty() ? 0 : Collections.max(scores);
            return ok(obj("questionTotalCount", all("questions", "kindId", kind).size(), "doneCount", done.size(),
                    "errorCount", all("mistakes", "userId", user, "kindId", kind).size(), "collectCount", collects,
                    "testCount", scores.size(), "preScore", scores.isEmpty() ? 0 : scores.get(scores.size() - 1),
                    "HighestScore", best, "highestScore", best));
        });
        on("GET /app/question/getQuestionList", r -> {
            int user = uid(r);
            List<JSONObject> qs = all("questions", "kindId", r.p.get("kindId"));
            String kind = String.valueOf(n(r, "recodeKind", 1));
            if (kind.equals("2")) Collections.shuffle(qs, random);
            int count = Math.min(n(r, "quesCount", qs.size()), qs.size());
            if (count <= 0) throw new Fail(1, "暂无题目");
            int remarkId = nextId++;
            t("sessions").add(obj("remarkId", remarkId, "userId", user, "kindId", n(r, "kindId"), "recodeKind", kind,
                    "createTime", now(TIME)));
            for (int i = 0; i < count; i++) addRecord(remarkId, user, qs.get(i).get("questionId"), i + 1, kind);
            return ok(obj("remarkId", String.valueOf(remarkId), "totalCount", count,
                    "question", recordView(records(remarkId, user).get(0))));
        });
        on("GET /app/question/getQuestionByOrder", r -> {
            List<JSONObject> recs = records(r.p.get("remarkId"), uid(r));
            int order = n(r, "questionOrder");
            if (order < 1 || order > recs.size()) throw new Fail(1, "题目不存在");
            return ok(obj("totalCount", recs.size(), "question", recordView(recs.get(order - 1))));
        });
        on("POST /app/question/singleSumbit", r -> {
            JSONObject rec = need("records", "recodeId", r.p.get("recodeId"), "答题记录");
            set(rec, r, "answerIds");
            rec.put("accuracy", n(r, "accuracy"));
            if (rec.getIntValue("accuracy") == 2) {
                JSONObject m = find("mistakes", "userId", rec.get("userId"), "questionId", rec.get("questionId"));
                if (m == null) {
                    m = obj("mistakesId", nextId++, "userId", rec.get("userId"),
                            "kindId", question(rec.get("questionId")).get("kindId"), "questionId", rec.get("questionId"));
                    t("mistakes").add(m);
                }
                m.put("answerIds", rec.get("answerIds"));
            }
            return ok("提交成功", null);
        });
        on("GET /app/question/getAllQuestionStatus", r -> {
            List<JSONObject> recs = records(r.p.get("remarkId"), uid(r));
            JSONArray list = new JSONArray();
            int wrong = 0;
            for (JSONObject rec : recs) {
                list.add(pick(rec, "questionOrder", "accuracy"));
                if (rec.getIntValue("accuracy") == 2) wrong++;
            }
            return ok(obj("totalCount", recs.size(), "rightCount", right(recs), "errorCount", wrong, "questStatusList", list));
        });
        on("POST /app/qucollect/collectQuestion", r -> {
            int user = uid(r);
            Object qid = question(r.p.get("questionId")).get("questionId");
            JSONObject c = find("qcollects", "userId", user, "questionId", qid);
            if (c == null) {
                c = obj("collectId", nextId++, "userId", user, "questionId", qid, "createTime", now(TIME));
                t("qcollects").add(c);
            }
            return ok("收藏成功", obj("collectId", c.get("collectId")));
        });
        on("GET /app/qucollect/collectCancle", r -> {
            t("qcollects").removeAll(all("qcollects", "collectId", r.p.get("collectId")));
            return ok("取消收藏成功", null);
        });
        on("GET /app/question/getQuestionCollect", r -> {
            int user = uid(r);
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject c : all("qcollects", "userId", user)) {
                if (!inKind(c.get("questionId"), r.p.get("kindId"))) continue;
                JSONObject o = pick(c, "collectId", "questionId", "userId");
                o.put("question", questionVo(question(c.get("questionId")), user));
                items.add(o);
            }
            if (items.isEmpty()) return ok(obj("totalCount", 0, "question", null));
            List<?> one = page(items, r, "list", null).getJSONArray("list");
            if (one.isEmpty()) throw new Fail(1, "暂无收藏");
            return ok(obj("totalCount", items.size(), "question", one.get(0)));
        });
        on("GET /app/question/getQuestionMistakes", r -> {
            int user = uid(r);
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject m : all("mistakes", "userId", user, "kindId", r.p.get("kindId"))) {
                JSONObject vo = questionVo(question(m.get("questionId")), user);
                JSONObject o = pick(m, "mistakesId", "userId", "kindId", "questionId", "answerIds");
                o.put("question", vo);
                o.put("questionVo", vo);
                items.add(o);
            }
            List<?> one = page(items, r, "list", "暂无错题").getJSONArray("list");
            if (one.isEmpty()) throw new Fail(1, "暂无错题");
            return ok(obj("totalCount", items.size(), "mistake", one.get(0)));
        });
        on("GET /app/question/deleteMistake", r -> {
            t("mistakes").removeAll(all("mistakes", "mistakesId", r.p.get("mistakesId")));
            return ok("删除成功", null);
        });

        // D. games, scores, badges
        on("GET /app/game/getGame", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject g : t("games")) if (after(g.getString("endTime"))) list.add(gameBean(g, userOf(r)));
            return ok(obj("gameList", list));
        });
        on("GET /app/game/getGameInfor", r -> ok(page(t("news"), r, "inforList", null)));
        on("GET /app/game/getMyGameCount", r -> {
            int user = uid(r);
            return ok(obj("gameCount", all("entries", "userId", user).size(),
                    "badgeCount", all("entries", "userId", user, "ifSuccess", 1).size()));
        });
        on("GET /app/game/getMyGame", r -> {
            int user = uid(r);
            List<JSONObject> notJoined = new ArrayList<>(), going = new ArrayList<>(), ended = new ArrayList<>();
            for (JSONObject g : t("games")) {
                JSONObject e = entry(user, g.get("gameId"));
                boolean open = after(g.getString("endTime"));
                if (e == null) {
                    if (open) notJoined.add(gameBean(g, user));
                } else {
                    (open ? going : ended).add(goingBean(g, e));
                }
            }
            return ok(obj("notJoinedGamelist", notJoined, "goingGameList", going, "endGameList", ended));
        });
        on("POST /app/score/addGameScore", r -> {
            int user = uid(r);
            JSONObject g = need("games", "gameId", r.p.get("gameId"), "比赛");
            if (!after(g.getString("endTime"))) throw new Fail(1, "比赛已结束");
            if (after(g.getString("startTime"))) throw new Fail(1, "比赛暂未开始");
            JSONObject e = entry(user, g.get("gameId"));
            if (e != null) {
                if (e.getIntValue("sumbitStatus") == 1) throw new Fail(1, "您已交卷");
                return ok("继续答题", null);
            }
            t("entries").add(obj("scoreId", nextId++, "userId", user, "gameId", g.get("gameId"),
                    "userName", r.p.get("userName"), "phone", r.p.get("phone"), "school", r.p.get("school"),
                    "score", 0, "ifSuccess", 0, "sumbitStatus", 0, "createTime", now(TIME)));
            JSONArray ids = g.getJSONArray("questionIds");
            for (int i = 0; i < ids.size(); i++) addRecord(g.get("gameId"), user, ids.get(i), i + 1, "2");
            return ok("报名成功", null);
        });
        on("GET /app/score/submitGame", r -> {
            int user = uid(r);
            JSONObject g = need("games", "gameId", r.p.get("gameId"), "比赛");
            JSONObject e = entry(user, g.get("gameId"));
            if (e == null) throw new Fail(1, "您还未报名该比赛");
            if (e.getIntValue("sumbitStatus") == 0) {
                int score = score(records(g.get("gameId"), user));
                e.put("score", score);
                e.put("ifSuccess", score >= g.getIntValue("passScore") ? 1 : 0);
                e.put("sumbitStatus", 1);
                if (e.getIntValue("ifSuccess") == 1) {
                    String name = g.getJSONObject("badge").getString("badgeName");
                    message(user, "恭喜点亮徽章", "您在" + g.get("gameName") + "中获得" + score + "分", "<p>恭喜您点亮徽章「" + name + "」！</p>");
                }
            }
            return ok("交卷成功", scoreInfo(g, e));
        });
        on("GET /app/score/getGameScoreInfo", r -> {
            JSONObject g = need("games", "gameId", r.p.get("gameId"), "比赛");
            JSONObject e = entry(uid(r), g.get("gameId"));
            if (e == null) throw new Fail(1, "暂无成绩");
            return ok(scoreInfo(g, e));
        });
        on("GET /app/badge/getMyBadge", r -> {
            int user = uid(r);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject g : t("games")) {
                JSONObject e = entry(user, g.get("gameId"));
                JSONObject o = badge(g);
                o.putAll(pick(g, "startTime", "endTime"));
                o.put("userId", user);
                o.put("ifGet", e == null ? 0 : e.get("ifSuccess"));
                o.put("score", e == null ? null : String.valueOf(e.get("score")));
                list.add(o);
            }
            return ok(obj("allBadgeList", list));
        });

        // E. posts, companies, applications, collections, post-info sign-ups
        on("GET /app/post/getHotCount", r -> ok(obj("hotPostCount", all("posts", "hotStatus", 1).size(),
                "hotCompanyCount", all("companies", "hotStatus", 1).size())));
        on("GET /app/post/getAllPostList", r -> {
            String q = r.p.containsKey("paramStr") ? r.p.get("paramStr").trim() : "";
            List<JSONObject> posts = new ArrayList<>();
            for (JSONObject p : postBeans(t("posts"))) {
                if (p.getString("postName").contains(q) || p.getString("companyName").contains(q)) posts.add(p);
            }
            boolean hottest = n(r, "queryType", 1) == 2;
            posts.sort(hottest ? Comparator.comparing((JSONObject p) -> p.getIntValue("sendNum")).reversed()
                    : Comparator.comparing((JSONObject p) -> p.getString("createTime")).reversed());
            JSONObject o = page(posts, r, "postList", "暂无职位");
            o.put("allPostCount", t("posts").size());
            return ok(o);
        });
        on("GET /app/post/getHostPostList", r -> ok(page(postBeans(all("posts", "hotStatus", 1)), r, "postList", "暂无热门职位")));
        on("GET /app/post/getPostByPostId/*", r -> {
            JSONObject p = need("posts", "postId", r.arg, "职位");
            Integer user = userOf(r);
            JSONObject col = find("collections", "userId", user, "collectionType", 2, "targetId", p.get("postId"));
            return ok(obj("post", postBean(p),
                    "company", pick(find("companies", "companyId", p.get("companyId")), "companyId", "name", "avator",
                            "property", "scale", "sort", "address", "introduce", "hotStatus"),
                    "collectStatus", col == null ? 0 : 1, "collect", col,
                    "ifapply", find("applies", "userId", user, "postId", p.get("postId")) == null ? 0 : 1));
        });
        on("GET /app/company/getAllCompanyList", r -> {
            String q = r.p.containsKey("paramStr") ? r.p.get("paramStr").trim() : "";
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : t("companies")) if (c.getString("name").contains(q)) list.add(companyBean(c));
            return ok(page(list, r, "companyList", "暂无企业"));
        });
        on("GET /app/company/getHotCompanyList", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : all("companies", "hotStatus", 1)) list.add(companyBean(c));
            return ok(page(list, r, "companyList", "暂无热门企业"));
        });
        on("GET /app/company/getCompanyWithPost/*", r -> {
            JSONObject c = need("companies", "companyId", r.arg, "企业");
            JSONObject o = page(postBeans(all("posts", "companyId", c.get("companyId"))), r, "postList", null);
            o.put("companyInfo", pick(c, "companyId", "name", "avator", "property", "scale", "sort", "address", "introduce"));
            return ok(o);
        });
        on("GET /app/company/getIndexInfo", r -> {
            int user = uid(r);
            JSONObject res = resumeOf(user);
            int integrity = integrity(res);
            return ok(obj("integrity", integrity + "%", "tips", tips(integrity),
                    "postApplyCount", all("applies", "userId", user).size(),
                    "postCollect", all("collections", "userId", user, "collectionType", 2).size(),
                    "resumeId", res.get("resumeId")));
        });
        on("GET /app/apply/ifApply", r -> {
            if (find("applies", "userId", uid(r), "postId", r.p.get("postId")) != null) throw new Fail(1, "已投递");
            return ok("未投递", null);
        });
        on("POST /app/apply/addPostApply", r -> {
            int user = uid(r);
            JSONObject p = need("posts", "postId", r.p.get("postId"), "职位");
            JSONObject res = resumeOf(user);
            if (!personal(res) || !education(res)) throw new Fail(1, "请先完善简历");
            if (find("applies", "userId", user, "postId", p.get("postId")) != null) throw new Fail(1, "您已投递过该职位");
            t("applies").add(obj("applyId", nextId++, "userId", user, "resumeId", res.get("resumeId"),
                    "postId", p.get("postId"), "createTime", now(TIME)));
            message(user, "投递成功", "您已投递" + p.get("postName"), "<p>您的简历已投递至「" + p.get("postName") + "」，请耐心等待企业回复。</p>");
            return ok("投递成功", null);
        });
        on("GET /app/apply/getApplyList", r -> {
            List<JSONObject> posts = new ArrayList<>();
            for (JSONObject a : reversed(all("applies", "userId", uid(r)))) posts.add(postBean(need("posts", "postId", a.get("postId"), "职位")));
            return ok(page(posts, r, "postList", "暂无投递记录"));
        });
        on("POST /app/collect/addCollect", r -> {
            int user = uid(r), type = n(r, "collectionType");
            Object target = collectionTarget(type, r.p.get("targetId")).get(type == 1 ? "courseId" : "postId");
            JSONObject c = find("collections", "userId", user, "collectionType", type, "targetId", target);
            if (c == null) {
                c = obj("collectionId", nextId++, "userId", user, "collectionType", type, "targetId", target,
                        "createTime", now(TIME));
                t("collections").add(c);
            }
            return ok("收藏成功", obj("collectionId", c.get("collectionId")));
        });
        on("POST /app/collect/cancleCollect/*", r -> {
            t("collections").removeAll(all("collections", "collectionId", r.arg));
            return ok("已取消收藏", null);
        });
        on("GET /app/collect/getCollectList", r -> {
            int type = n(r, "collectionType", 2);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : reversed(all("collections", "userId", uid(r), "collectionType", type))) {
                JSONObject o = new JSONObject(new LinkedHashMap<>(c));
                o.put("ifExist", 1);
                if (type == 2) o.put("postVo", postBean(collectionTarget(2, c.get("targetId"))));
                else o.put("course", courseItem(collectionTarget(1, c.get("targetId"))));
                list.add(o);
            }
            if (list.isEmpty()) throw new Fail(1, "暂无收藏");
            return ok(list);
        });
        on("GET /app/postinfo/list", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject i : t("postInfos")) list.add(pick(i, "infoId", "title", "shortContent", "createTime"));
            return ok(page(list, r, "infoList", null));
        });
        on("GET /app/postinfo/getById", r -> {
            JSONObject o = new JSONObject(new LinkedHashMap<>(need("postInfos", "infoId", r.p.get("infoId"), "信息")));
            o.put("ifApply", find("infoApplies", "userId", userOf(r), "infoId", o.get("infoId")) == null ? 0 : 1);
            return ok(o);
        });
        on("POST /app/postinfoapply/addPostInfoApply", r -> {
            int user = uid(r);
            Object infoId = need("postInfos", "infoId", r.p.get("infoId"), "信息").get("infoId");
            if (find("infoApplies", "userId", user, "infoId", infoId) != null) throw new Fail(1, "您已报名");
            t("infoApplies").add(obj("applyId", nextId++, "userId", user, "infoId", infoId, "name", r.p.get("name"),
                    "phone", r.p.get("phone"), "createTime", now(TIME)));
            return ok("报名成功", null);
        });

        // F. resume and dictionaries
        on("GET /app/resume/ifHaveResume", r -> {
            JSONObject res = resumeOf(uid(r));
            return ok(personal(res) && education(res) ? "查询成功" : "请先完善简历", res.getJSONObject("userInfo"));
        });
        on("GET /app/resume/getResumeInfo/*", r -> {
            JSONObject res = need("resumes", "resumeId", r.arg, "简历");
            int integrity = integrity(res);
            return ok(obj("resumeId", res.get("resumeId"), "integrity", integrity + "%", "tips", tips(integrity),
                    "userInfoNeed", personal(res) ? 0 : 1, "eduNeed", education(res) ? 0 : 1,
                    "userInfo", res.get("userInfo"), "education", res.get("education"),
                    "honorList", all("honors", "resumeId", res.get("resumeId")),
                    "jobList", all("jobs", "resumeId", res.get("resumeId"))));
        });
        on("GET /app/resume/getEduction/*", r -> ok(need("resumes", "resumeId", r.arg, "简历").get("education")));
        on("POST /app/resume/updateEduction", r -> {
            for (JSONObject res : t("resumes")) {
                JSONObject edu = res.getJSONObject("education");
                if (!eq(edu.get("educationId"), r.p.get("educationId"))) continue;
                set(edu, r, "schoolName", "major", "eduBg", "eduCc", "startTime", "endTime");
                touch(res.get("resumeId"));
                return ok("保存成功", null);
            }
            throw new Fail(404, "教育经历不存在");
        });
        on("POST /app/resume/updateResumeInfo", r -> {
            JSONObject res = need("resumes", "resumeId", r.p.get("resumeId"), "简历");
            set(res.getJSONObject("userInfo"), r, "sex", "name", "phone", "birthday", "eMail", "introduce");
            touch(res.get("resumeId"));
            return ok("保存成功", null);
        });
        on("POST /app/resume/updateAvatar/*", r -> {
            JSONObject res = need("resumes", "resumeId", r.arg, "简历");
            Request.Part f = r.file("avatarFile");
            if (f == null) throw new Fail(1, "请选择头像");
            String url = store(f);
            res.getJSONObject("userInfo").put("avator", url);
            need("users", "userId", res.get("userId"), "用户").put("avatar", url);
            touch(res.get("resumeId"));
            return ok("上传成功", obj("avator", url));
        });
        on("POST /app/resume/addHonor", r -> {
            JSONObject res = need("resumes", "resumeId", r.p.get("resumeId"), "简历");
            JSONObject h = obj("honorId", nextId++, "resumeId", res.get("resumeId"), "honorName", null, "honorTime", null);
            set(h, r, "honorName", "honorTime");
            t("honors").add(h);
            touch(res.get("resumeId"));
            return ok("添加成功", h);
        });
        on("POST /app/resume/updateHonor", r -> {
            JSONObject h = need("honors", "honorId", r.p.get("honorId"), "荣誉");
            set(h, r, "honorName", "honorTime");
            touch(h.get("resumeId"));
            return ok("修改成功", null);
        });
        on("POST /app/resume/deleteHonor/*", r -> {
            t("honors").remove(need("honors", "honorId", r.arg, "荣誉"));
            return ok("删除成功", null);
        });
        on("POST /app/resume/addJob", r -> {
            JSONObject res = need("resumes", "resumeId", r.p.get("resumeId"), "简历");
            JSONObject j = obj("jobId", nextId++, "resumeId", res.get("resumeId"), "companyName", null,
                    "workContent", null, "startTime", null, "endTime", null);
            set(j, r, "companyName", "workContent", "startTime", "endTime");
            t("jobs").add(j);
            touch(res.get("resumeId"));
            return ok("添加成功", j);
        });
        on("POST /app/resume/updateJob", r -> {
            JSONObject j = need("jobs", "jobId", r.p.get("jobId"), "工作经历");
            set(j, r, "companyName", "workContent", "startTime", "endTime");
            touch(j.get("resumeId"));
            return ok("修改成功", null);
        });
        on("POST /app/resume/deleteJob/*", r -> {
            t("jobs").remove(need("jobs", "jobId", r.arg, "工作经历"));
            return ok("删除成功", null);
        });
        on("GET /app/dict/getOptiont/*", r -> ok(all("dicts", "dictType", r.arg)));

        // G. messages (the user is the userId in the path)
        on("GET /app/message/getMessageList/*", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject m : reversed(all("messages", "userId", r.arg))) list.add(msgView(m));
            return ok(page(list, r, "messageList", null));
        });
        on("GET /app/message/getUnReadMessageAndSend/*", r -> {
            List<JSONObject> unread = reversed(all("messages", "userId", r.arg, "readStatus", 0));
            JSONObject send = null;
            for (JSONObject m : unread) {
                if (m.getIntValue("sent") == 0) {
                    send = m;
                    break;
                }
            }
            if (send != null) send.put("sent", 1);
            return ok(obj("unReadCount", unread.size(), "ifSend", send == null ? 0 : 1, "sendMessage", msgView(send)));
        });
        on("GET /app/message/readAllSend/*", r -> {
            for (JSONObject m : all("messages", "userId", r.arg)) m.put("readStatus", 1);
            return ok("已全部标记为已读", null);
        });
        on("GET /app/message/getMessageDetail", r -> {
            JSONObject m = find("messages", "messageId", r.p.get("messageId"), "userId", r.p.get("userId"));
            if (m == null) throw new Fail(404, "消息不存在");
            m.put("readStatus", 1);
            return ok(obj("message", msgView(m)));
        });

        // H. banners, app info, article, suggestions
        on("GET /app/banner/bannerList/*", r -> ok(all("banners", "type", r.arg)));
        on("GET /app/info/getAppInfo", r -> ok(t("appInfo").get(0)));
        on("GET /app/otherview/getXuLitisheng", r -> ok(t("article").get(0)));
        on("POST /app/suggest/addSuggest", r -> {
            String content = r.p.get("suggestContent");
            if (content == null || content.trim().isEmpty()) throw new Fail(1, "请填写反馈内容");
            JSONArray urls = new JSONArray();
            for (Request.Part f : r.files) if (f.name.equals("files")) urls.add(store(f));
            t("suggests").add(obj("suggestId", nextId++, "userId", userOf(r), "suggestContent", content,
                    "files", urls, "createTime", now(TIME)));
            return ok("提交成功，感谢您的反馈", null);
        });
    }
}
