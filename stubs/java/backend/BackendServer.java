// Stand-in for the app's REST backend, which can't be had here: a small working server over stubs/backend-data.json.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    public final JsonObject data;
    public final Map<String, Set<String>> favorites = new ConcurrentHashMap<>();  // user id -> event ids
    public final Map<String, JsonObject> pushes = new ConcurrentHashMap<>();      // user id -> last push body
    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();       // user id -> {"id","email"}
    public final Map<String, String> logins = new ConcurrentHashMap<>();          // "provider:providerId" -> user id
    public final Map<String, Map<String, String>> answers = new ConcurrentHashMap<>(); // "userId/paperId" -> question text -> value
    public final Set<String> failing = ConcurrentHashMap.newKeySet();                 // request paths answered with HTTP 500
    private final AtomicInteger userSeq = new AtomicInteger();
    private final File dir;
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    private BackendServer(int port, File dataFile) throws IOException {
        try (Reader r = new InputStreamReader(new FileInputStream(dataFile), UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        dir = dataFile.getAbsoluteFile().getParentFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static BackendServer start(int port, File dataFile) throws IOException { return new BackendServer(port, dataFile); }

    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File f = new File(args.length > 1 ? args[1] : "stubs/backend-data.json");
        System.out.println("Backend up at " + start(port, f).url());
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonElement out;
        try {
            String m = ex.getRequestMethod();
            if (failing.contains(ex.getRequestURI().getPath())) throw new IllegalStateException("failing");
            String[] p = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
            if (m.equals("GET") && match(p, "files", "*")) {
                String name = p[1];
                File f = new File(dir, name);
                if (!name.contains("..") && !name.contains("\\") && f.isFile()) {
                    send(ex, 200, "application/pdf", Files.readAllBytes(f.toPath()));
                    return;
                }
                out = null;
            } else {
                String s = new String(ex.getRequestBody().readAllBytes(), UTF_8);
                JsonObject body = s.isBlank() ? new JsonObject() : JsonParser.parseString(s).getAsJsonObject();
                synchronized (data) { out = route(m, p, body); }
            }
        } catch (Exception e) {
            code = 500;
            out = msg("erro", String.valueOf(e));
        }
        if (out == null) { code = 404; out = msg("erro", "not found"); }
        send(ex, code, "application/json; charset=utf-8", out.toString().getBytes(UTF_8));
    }

    private JsonElement route(String m, String[] p, JsonObject body) {
        boolean get = m.equals("GET"), post = m.equals("POST");
        if (get && match(p, "white_labels", "1")) return arr(data.get("events"));
        if (get && match(p, "events", "*", "*")) {
            String id = p[1];
            switch (p[2]) {
                case "talks": case "speakers": case "general_informations": case "notices": case "interactives":
                    return byEvent(p[2], id);
                case "journal":
                    if (!(obj(data.get("journals")).get(id) instanceof JsonObject j)) return null;
                    JsonObject r = new JsonObject();
                    r.addProperty("url", url() + "/files/" + j.get("file").getAsString());
                    r.add("last_updated", j.get("last_updated"));
                    return r;
                default: return null;
            }
        }
        if (get && match(p, "events", "*", "papers", "users", "*")) {
            JsonArray r = new JsonArray();
            for (JsonElement e : byEvent("papers", p[1])) {
                JsonObject paper = e.getAsJsonObject().deepCopy();
                paper.addProperty("ended", ended(p[4], paper.get("id").getAsString()));
                r.add(paper);
            }
            return r;
        }
        if (match(p, "papers", "*", "evaluation", "*")) {
            String paper = p[1], user = p[3];
            if (get) {
                Map<String, String> a = answers.getOrDefault(user + "/" + paper, Map.of());
                JsonArray sets = sets(paper).deepCopy();
                for (JsonObject q : questions(sets)) {
                    String v = a.get(q.get("value").getAsString());
                    if (v != null) q.addProperty("answer", v);
                }
                JsonObject res = new JsonObject();
                res.add("sets", sets);
                JsonObject r = new JsonObject();
                r.add("result", res);
                return r;
            }
            if (post) return msg("result", evaluate(user, paper, body));
        }
        if (post && match(p, "users", "*") && (p[1].equals("facebook") || p[1].equals("google"))) {
            String uid = logins.computeIfAbsent(p[1] + ":" + str(body, "id"), k -> {
                String id = "u" + userSeq.incrementAndGet();
                JsonObject u = new JsonObject();
                u.addProperty("id", id);
                u.addProperty("email", str(body, "email"));
                users.put(id, u);
                return id;
            });
            return users.get(uid);
        }
        if (post && match(p, "users", "*", "push")) {
            pushes.put(p[1], body);
            return new JsonObject();
        }
        if (get && match(p, "users", "*", "favorites")) {
            Set<String> fav = favorites.getOrDefault(p[1], Set.of());
            JsonArray r = new JsonArray();
            for (JsonElement e : arr(data.get("events")))
                if (fav.contains(e.getAsJsonObject().get("id").getAsString())) r.add(e);
            return r;
        }
        if (match(p, "users", "*", "favorites", "*")) {
            if (post) favorites.computeIfAbsent(p[1], k -> ConcurrentHashMap.newKeySet()).add(p[3]);
            else if (m.equals("DELETE")) favorites.getOrDefault(p[1], new HashSet<>()).remove(p[3]);
            else return null;
            return msg("result", "ok");
        }
        return null;
    }

    /** Stores the posted answers and tells whether the set they belong to was fully answered. */
    private String evaluate(String user, String paper, JsonObject body) {
        String key = user + "/" + paper;
        if (body.has("renew") && body.get("renew").getAsBoolean()) answers.remove(key);
        JsonObject posted = body.has("answers") ? body.getAsJsonObject("answers") : new JsonObject();
        Map<String, String> a = answers.computeIfAbsent(key, k -> new ConcurrentHashMap<>());
        for (Map.Entry<String, JsonElement> e : posted.entrySet())
            if (!e.getValue().isJsonNull()) a.put(e.getKey(), e.getValue().getAsString());
        String first = posted.keySet().stream().findFirst().orElse(null);
        for (JsonElement s : sets(paper)) {
            List<JsonObject> qs = questions(s.getAsJsonObject().getAsJsonArray("questions"));
            if (qs.stream().noneMatch(q -> q.get("value").getAsString().equals(first))) continue;
            boolean full = qs.stream().allMatch(q -> {
                JsonElement v = posted.get(q.get("value").getAsString());
                return v != null && !v.isJsonNull() && !v.getAsString().isEmpty();
            });
            return full ? "questoes aprovadas" : "questoes incompletas";
        }
        return "questoes incompletas";
    }

    /** True when the user has a non-empty stored answer for every question (at least one) of the paper. */
    private boolean ended(String user, String paper) {
        Map<String, String> a = answers.getOrDefault(user + "/" + paper, Map.of());
        List<JsonObject> qs = questions(sets(paper));
        return !qs.isEmpty() && qs.stream().allMatch(q -> !a.getOrDefault(q.get("value").getAsString(), "").isEmpty());
    }

    private JsonArray sets(String paper) { return arr(obj(data.get("question_sets")).get(paper)); }

    /** Questions of a sets array, or the items of a questions array itself. */
    private static List<JsonObject> questions(JsonArray a) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("questions")) r.addAll(questions(o.getAsJsonArray("questions")));
            else r.add(o);
        }
        return r;
    }

    private JsonArray byEvent(String key, String id) { return arr(obj(data.get(key)).get(id)); }

    private static JsonObject obj(JsonElement e) { return e instanceof JsonObject o ? o : new JsonObject(); }

    private static JsonArray arr(JsonElement e) { return e instanceof JsonArray a ? a : new JsonArray(); }

    private static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null; }

    private static JsonObject msg(String k, String v) { JsonObject o = new JsonObject(); o.addProperty(k, v); return o; }

    private static boolean match(String[] p, String... pat) {
        if (p.length != pat.length) return false;
        for (int i = 0; i < p.length; i++) if (!pat[i].equals("*") && !pat[i].equals(p[i])) return false;
        return true;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }
}
