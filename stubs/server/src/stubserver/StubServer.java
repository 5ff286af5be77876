/*
 * The replacement for the app's backend: one small HTTP server (JDK HttpServer + Gson) with an
 * in-memory store loaded from stubs/server/seed.json. Each endpoint checks the token, computes its
 * reply from the store and the request, and changes the store on writes. Replies follow the app's
 * conventions: "state":200 on success, {"msg","data","state"} on an error. Any other path is a
 * stored file: uploads (POST /upload/<bucket>/<key>) and the seeded files under stubs/server/files.
 * Run alone: java ... stubserver.StubServer [port]
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    /** One endpoint: the whole reply for a request. */
    public interface Route {
        JsonObject handle(Request request);
    }

    /** Where the seed and the seeded files lie (the project's stubs/server). */
    public static final File HOME = new File(System.getProperty("stubserver.home", "stubs/server"));

    public final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    private HttpServer http;

    public StubServer() {
        store = new Store(new File(HOME, "seed.json"));
        AccountRoutes.register(this);
        CommunityRoutes.register(this);
        CourseRoutes.register(this);
        FeedbackRoutes.register(this);
        FoodMailRoutes.register(this);
        KidPlayRoutes.register(this);
        MessageRoutes.register(this);
        MoreRoutes.register(this);
        NoticeRoutes.register(this);
        OnlineRoutes.register(this);
        OtherRoutes.register(this);
        SignRoutes.register(this);
        TeacherSignRoutes.register(this);
    }

    /** An endpoint that needs the token of a logged-in teacher. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** An endpoint that anyone may call (login, SMS, the server list...). */
    public void openRoute(String path, Route route) {
        routes.put(path, route);
        open.put(path, true);
    }

    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            Route route = routes.get(path);
            if (route == null) {
                serveFile(exchange, path, body);
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            parseForm(new String(body, StandardCharsets.UTF_8), params);
            JsonObject reply;
            synchronized (store) {
                Request request = new Request(path, exchange.getRequestHeaders().getFirst("Host"), params, store);
                if (!open.containsKey(path) && request.teacher() == null) {
                    reply = error("登录已失效，请重新登录", "401");
                } else {
                    reply = route.handle(request);
                }
            }
            send(exchange, 200, "application/json; charset=utf-8",
                    reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** GET a stored file; a POST to /upload/<bucket>/<key> stores the body under the key. */
    private void serveFile(HttpExchange exchange, String path, byte[] body) throws IOException {
        String key = path.equals("/") ? "index.html" : path.substring(1);
        if (!"GET".equals(exchange.getRequestMethod())) {
            String[] parts = path.split("/", 4);
            if (!path.startsWith("/upload/") || parts.length < 4 || parts[3].isEmpty()) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            synchronized (store) {
                store.files.put(parts[3], body);
            }
            send(exchange, 200, "application/json; charset=utf-8",
                    ok("上传成功", null).toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] bytes;
        synchronized (store) {
            bytes = store.files.get(key);
        }
        File seeded = new File(HOME, "files/" + key);
        if (bytes == null && seeded.isFile() && seeded.getCanonicalPath().startsWith(new File(HOME, "files").getCanonicalPath())) {
            bytes = Files.readAllBytes(seeded.toPath());
        }
        if (bytes == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, contentType(key), bytes);
        }
    }

    private static String contentType(String key) {
        if (key.endsWith(".png")) return "image/png";
        if (key.endsWith(".jpg") || key.endsWith(".jpeg")) return "image/jpeg";
        if (key.endsWith(".mp4")) return "video/mp4";
        if (key.endsWith(".mp3")) return "audio/mpeg";
        if (key.endsWith(".html") || key.startsWith("Html5/")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** A success reply: state 200, a message and the data (left out when null). */
    public static JsonObject ok(String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("state", 200);
        reply.addProperty("msg", msg);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    /** An error reply as HttpErrorModel reads it. */
    public static JsonObject error(String msg, String state) {
        JsonObject reply = new JsonObject();
        reply.addProperty("msg", msg);
        reply.addProperty("data", "");
        reply.addProperty("state", state);
        return reply;
    }

    /** Stored pictures as the lists give them: {"res": path} each; none when the row has none. */
    static JsonArray resList(JsonArray paths) {
        JsonArray list = new JsonArray();
        for (JsonElement path : paths == null ? new JsonArray() : paths) {
            JsonObject item = new JsonObject();
            item.add("res", path);
            list.add(item);
        }
        return list;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on " + server.url());
    }
}
