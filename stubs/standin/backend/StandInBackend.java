// Stand-in for the cloud-phone backend (a loopback HTTP server; see StandInBackend).
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the cloud-phone backend: the app's API under /vcpcloud/api (and /vcpcloud/public), the
 * streaming token API of the cloud-phone SDK (rtc/open/...), an object store for uploads (/oss/...) and
 * pad screenshots (/screenshot/...). A plain HTTP server on 127.0.0.1 that answers from in-memory state
 * seeded at start (see {@link Account#seed}); calls that create, rename, move, delete or command change
 * that state. Replies use the client's envelope {code, msg, ts, data}: code 200 is success, 1000 (no
 * token) and 2017 (unknown token) are the client's session-expired codes, 404 an address it does not serve.
 */
public final class StandInBackend {
    static final String API = "/vcpcloud/api/";
    static final int OK = 200, NOT_LOGGED_IN = 1000, SESSION_EXPIRED = 2017, BAD_REQUEST = 1001, NOT_FOUND = 404;

    /** A business failure: answered with HTTP 200 and the given code and message. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A reply with top-level envelope fields beside data (login: token, isRegister, 2fa...). */
    static final class Reply {
        final Map<String, Object> fields = new LinkedHashMap<>();

        Reply put(String key, Object value) {
            fields.put(key, value);
            return this;
        }
    }

    /** A reply sent as it is, without the envelope. */
    static final class Raw {
        final Object body;
        final String contentType;

        Raw(Object body, String contentType) {
            this.body = body;
            this.contentType = contentType;
        }
    }

    interface Route {
        Object on(Call call) throws Exception;
    }

    /** One request: its arguments (query, form and JSON body fields merged) and the signed-in account. */
    static final class Call {
        String method, path;
        JsonElement json = JsonNull.INSTANCE;
        final JsonObject args = new JsonObject();
        byte[] bytes = new byte[0];
        Map<String, List<String>> headers = new HashMap<>();
        Account account;

        String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
            }
            return null;
        }

        boolean has(String key) {
            JsonElement e = args.get(key);
            return e != null && !e.isJsonNull() && !(e.isJsonPrimitive() && e.getAsString().isEmpty());
        }

        String s(String key) {
            return has(key) ? (args.get(key).isJsonPrimitive() ? args.get(key).getAsString() : args.get(key).toString()) : null;
        }

        String s(String key, String fallback) {
            return has(key) ? s(key) : fallback;
        }

        int i(String key, int fallback) {
            try {
                return has(key) ? (int) Double.parseDouble(s(key)) : fallback;
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        long l(String key, long fallback) {
            try {
                return has(key) ? (long) Double.parseDouble(s(key)) : fallback;
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        boolean b(String key) {
            return has(key) && Boolean.parseBoolean(s(key));
        }

        /** A list argument (JSON array, or a comma-separated query value); the whole body when it is an array. */
        List<String> list(String key) {
            JsonElement e = key == null ? json : args.get(key);
            List<String> out = new ArrayList<>();
            if (e == null || e.isJsonNull()) return out;
            if (e.isJsonArray()) {
                for (JsonElement item : e.getAsJsonArray()) {
                    if (!item.isJsonNull()) out.add(item.isJsonPrimitive() ? item.getAsString() : item.toString());
                }
            } else if (e.isJsonPrimitive()) {
                for (String part : e.getAsString().split(",")) if (!part.isBlank()) out.add(part.trim());
            }
            return out;
        }

        /** An array argument, or an empty array. */
        JsonArray array(String key) {
            JsonElement e = args.get(key);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        List<Integer> ints(String key) {
            List<Integer> out = new ArrayList<>();
            for (String value : list(key)) {
                try {
                    out.add((int) Double.parseDouble(value));
                } catch (NumberFormatException ignored) {
                    // not an id
                }
            }
            return out;
        }

        /** The first non-empty list among the given keys. */
        List<String> anyList(String... keys) {
            for (String key : keys) {
                List<String> values = list(key);
                if (!values.isEmpty()) return values;
            }
            return new ArrayList<>();
        }

        List<Integer> anyInts(String... keys) {
            for (String key : keys) {
                List<Integer> values = ints(key);
                if (!values.isEmpty()) return values;
            }
            return new ArrayList<>();
        }
    }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    private final Map<String, Route> paths = new HashMap<>();
    /** Every account by its e-mail and by its phone number. */
    final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Signed-in sessions: token to account. */
    final Map<String, Account> sessions = new ConcurrentHashMap<>();
    /** Codes the server "sent" by SMS or e-mail, by the phone number or address they went to. */
    final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    /** Streaming tokens handed out by padManage/getStsToken*: token to pad code. */
    final Map<String, String> streamTokens = new ConcurrentHashMap<>();
    /** Objects put into the object store, by bucket/key. */
    final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    /** The version code the update check reports as newest; 0 (the default) offers no update. */
    public volatile int latestVersionCode;
    /** Print the codes the server "sends" (for runs by hand; see main). */
    boolean echoCodes;
    private HttpServer server;
    private java.util.concurrent.ExecutorService executor;
    private int port;
    Account seeded;

    public StandInBackend() {
        AccountRoutes.register(this);
        PayRoutes.register(this);
        DeviceRoutes.register(this);
        RenewRoutes.register(this);
        ResourceRoutes.register(this);
        MarketRoutes.register(this);
        DeviceScreenRoutes.register(this);
        HomeRoutes.register(this);
        ProxyRoutes.register(this);
        StorageRoutes.register(this);
        CustomImageRoutes.register(this);
        ChangeConfigRoutes.register(this);
        ZoneRoutes.register(this);
        BackupRoutes.register(this);
        RomRoutes.register(this);
        WebRoutes.register(this);
        BoxRoutes.register(this);
        EventRoutes.register(this);
        PurchaseRoutes.register(this);
        VerificationRoutes.register(this);
        HomeJobsRoutes.register(this);
        ValueAddedJobsRoutes.register(this);
        StreamJobsRoutes.register(this);
        AccountJobsRoutes.register(this);
    }

    /** Registers an endpoint that needs the token; path is relative to /vcpcloud/api/. */
    void on(String path, Route route) {
        routes.put(path, route);
    }

    /** Registers an endpoint that answers without a token. */
    void onOpen(String path, Route route) {
        routes.put(path, route);
        open.put(path, true);
    }

    /** Registers an address outside /vcpcloud/api/ (web pages, the event upload), answered as it is; path is relative to the host. */
    void onPath(String path, Route route) {
        paths.put(path, route);
    }

    /** The endpoint registered at path (null if none), for a route that answers some requests itself and hands on the rest. */
    Route route(String path) {
        return routes.get(path);
    }

    /** Starts on 127.0.0.1 with the seeded state; port 0 picks a free port. Returns the bound port. */
    public synchronized int start(int port) throws IOException {
        if (server != null) return this.port;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "standin-backend");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
        this.port = server.getAddress().getPort();
        accounts.clear();
        sessions.clear();
        sentCodes.clear();
        streamTokens.clear();
        objects.clear();
        calls.clear();
        seeded = Account.seed(this);
        return this.port;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
    }

    /** http://127.0.0.1:port/ (with the trailing slash Retrofit wants). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    // ---- for tests ----

    /** The seeded account (user, pads, groups, proxies, files, orders ...). */
    public Account account() {
        return seeded;
    }

    /** The last code the server sent to this phone number or e-mail address, or null. */
    public String sentCode(String phoneOrEmail) {
        return sentCodes.get(phoneOrEmail);
    }

    /** The calls received so far, as "METHOD path body". */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** Finishes every running pad command (restart, reset, boot, shutdown) at once. */
    public void settle() {
        for (Account account : new ArrayList<>(accounts.values())) account.settle(true);
    }

    /** Signs the seeded user in without a request (as user/login would) and returns the session token. */
    public String signIn() {
        return AccountRoutes.session(this, seeded);
    }

    /**
     * Issues an activation code, as a test's own call (the server itself issues none): a code starting with BOX- binds a
     * box, any other gives a cloud phone.
     */
    public static void issueCode(String code) {
        if (code.startsWith("BOX-")) BoxRoutes.issue(code); else PurchaseRoutes.issue(code);
    }

    /** Marks an order paid, as a test's own call (the server itself never does). */
    public boolean markPaid(String orderId) {
        return seeded.markPaid(orderId);
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.method = exchange.getRequestMethod();
        call.headers = exchange.getRequestHeaders();
        String rawPath = exchange.getRequestURI().getRawPath().replaceFirst("^/(%20)+/", "/");
        try (InputStream in = exchange.getRequestBody()) {
            call.bytes = in.readAllBytes();
        }
        readQuery(exchange.getRequestURI().getRawQuery(), call.args);
        readBody(call);
        Object result;
        int status = 200;
        try {
            result = dispatch(rawPath, call);
        } catch (Fail fail) {
            result = envelope(fail.code, fail.getMessage(), null);
        } catch (Exception e) {
            result = envelope(500, "Server error: " + e, null);
        }
        // Recorded once handled, so whoever waits for a call finds its effect in the state.
        calls.add(call.method + " " + rawPath + (call.bytes.length > 0 && call.bytes.length < 4096
                ? " " + new String(call.bytes, StandardCharsets.UTF_8) : ""));
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (result instanceof Raw raw) {
            type = raw.contentType;
            body = raw.body instanceof byte[] bytes ? bytes : gson.toJson(raw.body).getBytes(StandardCharsets.UTF_8);
            if (raw.body == null) status = 404;
        } else {
            body = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object dispatch(String rawPath, Call call) throws Exception {
        String path = rawPath.startsWith("/") ? rawPath.substring(1) : rawPath;
        if (path.startsWith("vcpcloud/public/")) {
            call.path = path.substring("vcpcloud/".length());
        } else if (path.startsWith(API.substring(1))) {
            call.path = path.substring(API.length() - 1);
        } else {
            // SDK, object store and screenshots: outside the app's envelope rules
            call.path = path;
            if (paths.containsKey(path)) return paths.get(path).on(call);
            return ResourceRoutes.outside(this, call);
        }
        Route route = routes.get(call.path);
        String key = call.path;
        if (route == null) {
            // a trailing path parameter: cloudFile/dir/delete/{folderId}, localPkgInfo/escalation/{manual}
            int slash = call.path.lastIndexOf('/');
            if (slash > 0 && (route = routes.get(call.path.substring(0, slash) + "/*")) != null) {
                key = call.path.substring(0, slash) + "/*";
                call.args.addProperty("pathParam", URLDecoder.decode(call.path.substring(slash + 1), StandardCharsets.UTF_8));
            }
        }
        if (route == null) {
            // An address this stand-in does not serve: an error in the envelope (HTTP 200, as every failure here), so the
            // app takes it as a failed call; the call recorded in handle.
            throw new Fail(NOT_FOUND, "Not found: " + call.path);
        }
        if (!open.containsKey(key)) authenticate(call);
        else call.account = sessionOf(call);
        if (call.account != null) call.account.settle(false);
        Object result = route.on(call);
        if (result instanceof Reply reply) {
            Map<String, Object> map = envelope(OK, "success", null);
            map.putAll(reply.fields);
            return map;
        }
        if (result instanceof Raw) return result;
        return envelope(OK, "success", result);
    }

    private Account sessionOf(Call call) {
        String token = call.header("token");
        return token == null ? null : sessions.get(token);
    }

    /** The client sends the token in the "token" header and the user id in "userId" (ServiceManager.CommonParamsInterceptor). */
    private void authenticate(Call call) {
        String token = call.header("token");
        if (token == null || token.isBlank()) throw new Fail(NOT_LOGGED_IN, "Please log in first");
        Account account = sessions.get(token);
        String userId = call.header("userId");
        if (account == null || (userId != null && !userId.equals(account.user.userId))) {
            throw new Fail(SESSION_EXPIRED, "Your login has expired, please log in again");
        }
        call.account = account;
    }

    Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        map.put("ts", System.currentTimeMillis());
        map.put("data", data);
        return map;
    }

    private static void readQuery(String rawQuery, JsonObject into) {
        if (rawQuery == null || rawQuery.isEmpty()) return;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.addProperty(key, value);
        }
    }

    private static void readBody(Call call) {
        if (call.bytes.length == 0) return;
        String type = String.valueOf(call.header("Content-Type")).toLowerCase();
        String text = new String(call.bytes, StandardCharsets.UTF_8);
        if (type.contains("x-www-form-urlencoded")) {
            readQuery(text, call.args);
        } else if (type.contains("multipart/")) {
            readMultipart(call, type);
        } else {
            try {
                call.json = JsonParser.parseString(text);
                if (call.json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : call.json.getAsJsonObject().entrySet()) call.args.add(e.getKey(), e.getValue());
                }
            } catch (RuntimeException notJson) {
                call.json = new JsonPrimitive(text);
            }
        }
    }

    /** Text parts become arguments; file parts are kept in the object store under "uploads/<name>". */
    private static void readMultipart(Call call, String type) {
        if (!type.contains("boundary=")) return;
        String contentType = call.header("Content-Type");
        String boundary = "--" + contentType.substring(contentType.toLowerCase().indexOf("boundary=") + 9).replace("\"", "").trim();
        String all = new String(call.bytes, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                call.args.addProperty(name.group(1), "uploads/" + file.group(1));
                call.args.addProperty(name.group(1) + ".bytes", value.length());
                call.args.add(name.group(1) + ".data", new JsonPrimitive(java.util.Base64.getEncoder()
                        .encodeToString(value.getBytes(StandardCharsets.ISO_8859_1))));
            } else {
                call.args.addProperty(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** A MyBatis-style page {records, total, size, current, pages, ...} of the given items. */
    static Map<String, Object> page(List<?> items, int current, int size) {
        if (size <= 0) size = Math.max(1, items.size());
        if (current <= 0) current = 1;
        int from = Math.min(items.size(), (current - 1) * size);
        int to = Math.min(items.size(), from + size);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", new ArrayList<>(items.subList(from, to)));
        page.put("total", items.size());
        page.put("size", size);
        page.put("current", current);
        page.put("pages", (items.size() + size - 1) / size);
        page.put("orders", new JsonArray());
        page.put("optimizeCountSql", true);
        page.put("searchCount", true);
        return page;
    }

    /** A small ordered map from key/value pairs. */
    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    /** Starts the stand-in on the given port (default 0 = a free one) and prints its URL and the seeded sign-in. */
    public static void main(String[] args) throws Exception {
        StandInBackend backend = new StandInBackend();
        backend.echoCodes = true;
        int port = backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in backend: http://127.0.0.1:" + port + "/");
        System.out.println("Sign in: " + Account.EMAIL + " / " + Account.PASSWORD + "  (phone " + Account.PHONE + ")");
        Thread.currentThread().join();
    }
}
