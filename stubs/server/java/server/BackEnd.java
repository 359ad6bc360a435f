/*
 * Back-end replacement for the app's servers: the HTTP/1.1 server on 127.0.0.1, the router
 * (path -> handler; GET and POST alike, "//" taken as "/"), request parsing (query, url-encoded,
 * JSON and multipart bodies), the shared answer helpers (envelope, paging) and the in-memory state
 * loaded from the seed file (stubs/server/seed.json, or the path in the system property
 * server.seed). It is a small socket server because the JDK HttpServer turns a request target that
 * starts with "//" (the app's SSO calls send one) into an authority and answers 404 itself.
 * Handlers live in ContentApi, InteractApi, MemberApi, BookApi and Assets.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public class BackEnd {
    /** Path prefixes of the app's other base addresses; they are stripped before routing. */
    private static final String[] PREFIXES = {"/uc", "/cloud", "/snsp", "/snsl", "/an", "/web"};
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    public final int port;
    /** "http://127.0.0.1:port/" — what "{base}" in the seed becomes. */
    public final String base;
    final JsonObject db;
    final Random random = new Random();
    /** SMS / e-mail / captcha codes handed out, by phone, address or token. */
    final Map<String, String> codes = new HashMap<>();
    /** Login tokens -> user id. */
    final Map<String, String> tokens = new HashMap<>();
    private final ServerSocket socket;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "back-end");
        t.setDaemon(true);
        return t;
    });
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private volatile boolean stopped;
    private final Map<String, Route> routes = new HashMap<>();
    /** The query string each path last came with ("" for none), for tests to see what travelled in a URL. */
    private final Map<String, String> queries = new HashMap<>();
    private final List<String> prefixRoutes = new ArrayList<>();
    private int seq = 100000;

    interface Route {
        Object run(Req q) throws Exception;
    }

    /** A binary or typed answer. */
    static final class Bin {
        final byte[] bytes;
        final String type;
        final int status;

        Bin(byte[] bytes, String type) {
            this(bytes, type, 200);
        }

        Bin(byte[] bytes, String type, int status) {
            this.bytes = bytes;
            this.type = type;
            this.status = status;
        }
    }

    /** An uploaded file part. */
    static final class Part {
        final String field, fileName, type;
        final byte[] data;

        Part(String field, String fileName, String type, byte[] data) {
            this.field = field;
            this.fileName = fileName;
            this.type = type;
            this.data = data;
        }
    }

    /** One request: method, normalised path, all parameters and uploaded files. */
    static final class Req {
        String method, path, rawPath, query;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();
        final Map<String, String> headers = new HashMap<>();

        String s(String name) {
            return s(name, "");
        }

        String s(String name, String def) {
            List<String> v = params.get(name);
            if (v == null || v.isEmpty() || v.get(0) == null || v.get(0).isEmpty() || "null".equals(v.get(0)))
                return def;
            return v.get(0);
        }

        /** First non-empty value among several parameter names. */
        String any(String... names) {
            for (String n : names) {
                String v = s(n);
                if (!v.isEmpty()) return v;
            }
            return "";
        }

        int i(String name, int def) {
            try {
                return (int) Double.parseDouble(s(name, String.valueOf(def)).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        List<String> all(String name) {
            List<String> v = params.get(name);
            return v == null ? new ArrayList<>() : v;
        }

        void add(String k, String v) {
            params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private BackEnd(int port) throws IOException {
        this.port = port;
        this.base = "http://127.0.0.1:" + port + "/";
        this.db = loadSeed(base);
        socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress("127.0.0.1", port), 64);
        ContentApi.register(this);
        InteractApi.register(this);
        MemberApi.register(this);
        BookApi.register(this);
        Assets.register(this);
    }

    /** Starts the back end on 127.0.0.1:port (18080 is what the app's addresses use). */
    public static BackEnd start(int port) throws IOException {
        BackEnd b = new BackEnd(port);
        Thread t = new Thread(b::acceptLoop, "back-end-accept");
        t.setDaemon(true);
        t.start();
        return b;
    }

    public void stop() {
        stopped = true;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        for (Socket s : open) try {
            s.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        BackEnd b = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("back end listening on " + b.base);
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- test-side controls

    /**
     * Grants a paid e-paper permission (all dates of the paper) to a user. Only a test's own call
     * can do this; no seed data, setting or endpoint does.
     */
    public synchronized void grantPaperPermission(String uid, String paperId) {
        JsonObject g = new JsonObject();
        g.addProperty("uid", uid);
        g.addProperty("paperId", paperId);
        list("paperGrants").add(g);
    }

    /** The last SMS, e-mail or captcha code handed out for a phone number, address or token. */
    public synchronized String sentCode(String target) {
        return codes.get(target);
    }

    /** The query string of the last request to this path ("" when it had none, null when none came). */
    public synchronized String lastQuery(String path) {
        return queries.get(norm(path));
    }

    /** A copy of one of the state's lists (e.g. "comments", "feedback"), for tests to inspect. */
    public synchronized JsonArray state(String name) {
        return list(name).deepCopy();
    }

    // ---------------------------------------------------------------- routing

    /** Registers a handler for one or more paths separated by '|'; a path ending in '*' is a prefix. */
    void on(String paths, Route r) {
        for (String p : paths.split("\\|")) {
            p = norm(p.trim());
            if (p.endsWith("*")) {
                prefixRoutes.add(p.substring(0, p.length() - 1));
                routes.put("*" + p.substring(0, p.length() - 1), r);
            } else {
                routes.put(p, r);
            }
        }
    }

    static String norm(String p) {
        p = p.replaceAll("/{2,}", "/");
        if (!p.startsWith("/")) p = "/" + p;
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private Route find(String path) {
        Route r = routes.get(path);
        if (r != null) return r;
        for (String pre : PREFIXES) {
            if (path.startsWith(pre + "/")) {
                r = routes.get(path.substring(pre.length()));
                if (r != null) return r;
            }
        }
        String best = null;
        for (String p : prefixRoutes)
            if (path.startsWith(p) && (best == null || p.length() > best.length())) best = p;
        return best == null ? null : routes.get("*" + best);
    }

    private void acceptLoop() {
        while (!stopped) {
            try {
                Socket c = socket.accept();
                open.add(c);
                pool.execute(() -> connection(c));
            } catch (IOException e) {
                if (!stopped) e.printStackTrace();
            }
        }
    }

    /** Serves the requests of one connection (keep-alive) until the client closes it. */
    private void connection(Socket c) {
        try (Socket s = c) {
            s.setSoTimeout(60_000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = new BufferedOutputStream(s.getOutputStream());
            while (!stopped) {
                Req q = read(in, out);
                if (q == null) break;
                boolean keep = !"close".equalsIgnoreCase(q.headers.get("connection"));
                respond(out, q, answer(q), keep);
                if (!keep) break;
            }
        } catch (IOException ignored) {
        } finally {
            open.remove(c);
        }
    }

    private Object answer(Req q) {
        try {
            Route r = find(q.path);
            if (r == null) r = Assets.fallback(this);
            synchronized (this) {
                queries.put(q.path, q.query);
                return r.run(q);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new Bin(GSON.toJson(env(500, String.valueOf(e), null)).getBytes(StandardCharsets.UTF_8),
                    "application/json;charset=utf-8", 500);
        }
    }

    private static void respond(OutputStream out, Req q, Object res, boolean keep) throws IOException {
        byte[] bytes;
        String type;
        int status = 200;
        if (res instanceof Bin) {
            Bin b = (Bin) res;
            bytes = b.bytes;
            type = b.type;
            status = b.status;
        } else if (res instanceof JsonElement) {
            bytes = GSON.toJson((JsonElement) res).getBytes(StandardCharsets.UTF_8);
            type = "application/json;charset=utf-8";
        } else {
            String s = res == null ? "" : res.toString();
            bytes = s.getBytes(StandardCharsets.UTF_8);
            type = s.startsWith("<") ? "text/html;charset=utf-8" : "text/plain;charset=utf-8";
        }
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : status == 404 ? " Not Found" : " Error") + "\r\n"
                + "Content-Type: " + type + "\r\nContent-Length: " + bytes.length + "\r\nConnection: "
                + (keep ? "keep-alive" : "close") + "\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        if (!"HEAD".equals(q.method)) out.write(bytes);
        out.flush();
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0) {
            if (c == '\n') break;
            if (c != '\r') b.write(c);
        }
        if (c < 0 && b.size() == 0) return null;
        return b.toString("ISO-8859-1");
    }

    /** Reads one request: request line, headers and body (Content-Length or chunked). */
    private static Req read(InputStream in, OutputStream out) throws IOException {
        String first = line(in);
        while (first != null && first.isEmpty()) first = line(in);
        if (first == null) return null;
        String[] parts = first.split(" ");
        if (parts.length < 2) return null;
        Req q = new Req();
        q.method = parts[0].toUpperCase();
        // a target the client did not percent-encode arrives as raw UTF-8 bytes
        String target = new String(parts[1].getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        if (target.startsWith("http://") || target.startsWith("https://")) {
            int i = target.indexOf('/', target.indexOf("//") + 2);
            target = i < 0 ? "/" : target.substring(i);
        }
        int qi = target.indexOf('?');
        q.rawPath = qi < 0 ? target : target.substring(0, qi);
        q.query = qi < 0 ? "" : target.substring(qi + 1);
        q.path = norm(dec(q.rawPath));
        // the app's global address is this server under /amucapp/ (res/values/strings.xml)
        if (q.path.startsWith("/amucapp/")) q.path = q.path.substring("/amucapp".length());
        String h;
        while ((h = line(in)) != null && !h.isEmpty()) {
            int i = h.indexOf(':');
            if (i > 0) q.headers.put(h.substring(0, i).trim().toLowerCase(), h.substring(i + 1).trim());
        }
        if (qi >= 0) form(q, target.substring(qi + 1));
        if ("100-continue".equalsIgnoreCase(q.headers.get("expect"))) {
            out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        }
        byte[] body;
        if ("chunked".equalsIgnoreCase(q.headers.get("transfer-encoding"))) {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            String size;
            while ((size = line(in)) != null) {
                int n = Integer.parseInt(size.split(";")[0].trim(), 16);
                if (n == 0) {
                    while ((h = line(in)) != null && !h.isEmpty()) ;
                    break;
                }
                bo.write(readN(in, n));
                line(in);
            }
            body = bo.toByteArray();
        } else {
            body = readN(in, Integer.parseInt(q.headers.getOrDefault("content-length", "0").trim()));
        }
        String ct = q.headers.getOrDefault("content-type", "").toLowerCase();
        if (body.length > 0) {
            if (ct.startsWith("multipart/")) {
                multipart(q, body, q.headers.get("content-type"));
            } else if (ct.contains("json")) {
                try {
                    JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                    if (e.isJsonObject())
                        for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet())
                            q.add(m.getKey(), m.getValue().isJsonPrimitive() ? m.getValue().getAsString() : m.getValue().toString());
                } catch (Exception ignored) {
                }
            } else {
                form(q, new String(body, StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static byte[] readN(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        int off = 0;
        while (off < n) {
            int r = in.read(b, off, n - off);
            if (r < 0) throw new IOException("body cut short");
            off += r;
        }
        return b;
    }

    private static void form(Req q, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            q.add(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
    }

    static String dec(String s) {
        try {
            return URLDecoder.decode(s.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void multipart(Req q, byte[] body, String ct) {
        int bi = ct.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = ct.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, sep, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name"), file = attr(head, "filename");
            String type = "";
            for (String line : head.split("\r\n"))
                if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
            if (file != null) q.files.add(new Part(name, file, type, data));
            else if (name != null) q.add(name, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String attr(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- seed and state

    private static JsonObject loadSeed(String base) throws IOException {
        String p = System.getProperty("server.seed");
        Path path = Paths.get(p != null ? p : "stubs/server/seed.json");
        if (!java.nio.file.Files.exists(path) && p == null) path = Paths.get("../stubs/server/seed.json");
        String text = new String(java.nio.file.Files.readAllBytes(path), StandardCharsets.UTF_8);
        return new JsonParser().parse(text.replace("{base}", base)).getAsJsonObject();
    }

    /** A state list by name, created empty when the seed has none. */
    JsonArray list(String name) {
        if (!db.has(name) || !db.get(name).isJsonArray()) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    List<JsonObject> where(String name, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) if (e.isJsonObject() && p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject first(String name, String key, String value) {
        for (JsonElement e : list(name))
            if (e.isJsonObject() && value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    boolean remove(String name, Predicate<JsonObject> p) {
        JsonArray a = list(name);
        boolean any = false;
        for (int i = a.size() - 1; i >= 0; i--)
            if (a.get(i).isJsonObject() && p.test(a.get(i).getAsJsonObject())) {
                a.remove(i);
                any = true;
            }
        return any;
    }

    synchronized int nextId() {
        return ++seq;
    }

    String code6() {
        return String.valueOf(100000 + random.nextInt(900000));
    }

    // ---------------------------------------------------------------- JSON helpers

    /** Builds an object from key/value pairs; values may be JsonElements, strings, numbers, booleans or null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object o : (List<?>) v) a.add(el(o));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static JsonArray arr(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) a.add(e);
        return a;
    }

    static String str(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return "";
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String k) {
        try {
            return (int) Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void inc(JsonObject o, String k, int by) {
        o.addProperty(k, num(o, k) + by);
    }

    /** Keeps only the primitive members (for lists the app reads into maps of strings). */
    static JsonObject flat(JsonObject o) {
        JsonObject f = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) if (e.getValue().isJsonPrimitive()) f.add(e.getKey(), e.getValue());
        return f;
    }

    /** The {code, message, data} envelope of the publishplatform API. */
    static JsonObject env(int code, String message, Object data) {
        JsonObject o = obj("code", code, "message", message, "msg", message);
        if (data != null) o.add("data", el(data));
        return o;
    }

    static JsonObject ok(Object data) {
        return env(0, "success", data == null ? new JsonObject() : data);
    }

    static JsonObject fail(int code, String message) {
        return env(code, message, null);
    }

    /** One page of a list: from = start index, count items. */
    static <T> List<T> slice(List<T> l, int from, int count) {
        if (from < 0) from = 0;
        if (count <= 0) count = 20;
        if (from >= l.size()) return new ArrayList<>();
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + count)));
    }

    /** Page numbered from 1 (page 0 is taken as the first page as well). */
    static <T> List<T> page1(List<T> l, int page, int size) {
        return slice(l, (Math.max(page, 1) - 1) * size, size);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static boolean has(String text, String key) {
        return key != null && !key.isEmpty() && text != null && text.toLowerCase().contains(key.toLowerCase());
    }

    static String md5(String s) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
