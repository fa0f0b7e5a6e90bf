// Stand-in for the carrier's B2B backend (appserverv2/api): a loopback HTTP server answering the app's
// endpoints from an in-memory state loaded from stubs/backend/data/*.json.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    static final String[] AREAS = {"StartEndpoints", "AccountEndpoints", "DashboardEndpoints", "UsersEndpoints",
            "UsageEndpoints", "OffersEndpoints", "OrdersEndpoints", "ServicesEndpoints", "InvoiceEndpoints",
            "InfoEndpoints"};
    /** GET below this prefix serves root "files": name -> {"type", "base64"}. */
    public static final String FILES = "/files/";

    private final HttpServer http;
    private final ExecutorService pool;
    private final State state;
    private final Map<String, Handler> routes = new HashMap<>();

    private BackendServer(int port, Path dataDir) throws IOException {
        state = new State(load(dataDir));
        for (String area : AREAS) {
            try {
                Class.forName("backend." + area).getMethod("register", Map.class).invoke(null, routes);
            } catch (ClassNotFoundException e) {
                // that side not written yet
            } catch (ReflectiveOperationException e) {
                throw new IOException("registering " + area, e);
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.start();
    }

    public static BackendServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("backend.data", "stubs/backend/data")));
    }

    public static BackendServer start(int port, Path dataDir) throws IOException {
        return new BackendServer(port, dataDir);
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public State state() { return state; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] a) throws IOException {
        BackendServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 0);
        System.out.println("backend stand-in on " + s.baseUrl() + " port " + s.port());
    }

    private static JsonObject load(Path dir) throws IOException {
        JsonObject root = new JsonObject();
        TreeMap<String, Path> files = new TreeMap<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir, "*.json")) {
            for (Path p : ds) files.put(p.getFileName().toString(), p);
        }
        for (Path p : files.values()) {
            JsonObject o = JsonParser.parseString(Files.readString(p, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (root.has(e.getKey())) throw new IOException("key " + e.getKey() + " defined twice, in " + p);
                root.add(e.getKey(), e.getValue());
            }
        }
        return root;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (method.equals("GET") && path.startsWith(FILES)) {
                serveFile(ex, path.substring(FILES.length()));
                return;
            }
            Handler h = routes.get(path);
            if (h == null) {
                System.out.println(method + " " + path + " 404");
                send(ex, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JsonObject body = new JsonObject();
            if (!text.isEmpty()) {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) body = e.getAsJsonObject();
            }
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet())
                if (!e.getValue().isEmpty()) headers.put(e.getKey(), e.getValue().get(0));
            Request r = new Request(path, body, headers);
            JsonObject answer;
            synchronized (state) {
                try {
                    answer = h.handle(r, state);
                } catch (Exception e) {
                    e.printStackTrace();
                    answer = Reply.fail("10", "The stand-in failed: " + e);
                }
            }
            System.out.println(method + " " + path + " " + answer.get("resultCode").getAsString());
            send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        JsonObject f = null;
        synchronized (state) {
            JsonElement files = state.root.get("files");
            if (files != null && files.isJsonObject() && files.getAsJsonObject().has(name))
                f = files.getAsJsonObject().getAsJsonObject(name);
        }
        System.out.println("GET " + FILES + name + " " + (f == null ? "404" : "200"));
        if (f == null) send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, f.get("type").getAsString(), Base64.getMimeDecoder().decode(f.get("base64").getAsString()));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
