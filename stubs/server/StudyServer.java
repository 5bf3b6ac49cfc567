// Stand-in for the app's backend: a small in-memory replacement of its HTTP API, upload target and static media,
// and for the H5 site: a plain page at each path the app loads from it (yszx.h5.url).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves every path the app calls on 127.0.0.1:
 * POST /video/selfStudy/{floorInfo,classInfo,enter,continueStudy,myInfo,exit,summarize,statistics,
 * DeleteHistoryStudy,SaveHistoryStudy}, POST /common/{change_nickname,send_code_check,login,upload_url},
 * PUT/POST/GET /upload/<relative_url>, GET /an025/<MediaCatalog file name>,
 * GET the H5 site's pages {@link #PAGES}.
 * API answers are always HTTP 200 with {"error_code","error_message","data"}.
 */
public final class StudyServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** The H5 site's pages the app loads, each a stand-in page: path, then title and what the page is. */
    private static final Map<String, String[]> PAGES = Map.of(
            "/agreement/service", new String[] {"用户协议", "Stand-in for the H5 site's user agreement page."},
            "/agreement/privacy", new String[] {"隐私政策", "Stand-in for the H5 site's privacy policy page."},
            "/an031/tab1", new String[] {"发现", "Stand-in for the H5 site's page of the app's fourth tab."});

    /** The state of the most recently started server, read by {@link #lastCode}. */
    private static volatile StudyBackend latest;

    /** The headers and body of the last API request on each path to the most recently started server, read by {@link #lastRequest}. */
    private static final Map<String, Received> received = new ConcurrentHashMap<>();

    /** One API request as the server received it. */
    public static final class Received {
        public final Headers headers;
        public final String body;

        Received(Headers headers, String body) {
            this.headers = headers;
            this.body = body;
        }
    }

    private final StudyBackend backend;
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    private StudyServer(StudyBackend backend) {
        this.backend = backend;
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port) with fresh state. */
    public static HttpServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            String root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            StudyBackend backend = new StudyBackend(root + "upload/");
            StudyServer server = new StudyServer(backend);
            http.createContext("/", server::handle);
            http.start();
            latest = backend;
            received.clear();
            return http;
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
    }

    /** The last SMS code issued for this phone by the latest started server, or null. */
    public static String lastCode(String phone) {
        StudyBackend backend = latest;
        return backend == null ? null : backend.codes.get(phone);
    }

    /** The last API request on this path (e.g. "/common/send_code_check") to the latest started server, or null. */
    public static Received lastRequest(String path) {
        return received.get(path);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer http = start(port);
        System.out.println("Study backend stand-in at http://127.0.0.1:" + http.getAddress().getPort() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/upload/")) {
                upload(ex, path.substring("/upload/".length()));
            } else if (path.startsWith("/an025/")) {
                byte[] bytes = Placeholders.get(path.substring("/an025/".length()));
                send(ex, bytes == null ? 404 : 200, Placeholders.contentType(path), bytes);
            } else if (path.startsWith("/video/selfStudy/") || path.startsWith("/common/")) {
                api(ex, path);
            } else if (PAGES.containsKey(path)) {
                String[] page = PAGES.get(path);
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page[0] + "</title></head>"
                        + "<body><h1>" + page[0] + "</h1><p>" + page[1] + "</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", null);
            }
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        byte[] raw = ex.getRequestBody().readAllBytes();
        received.put(path, new Received(ex.getRequestHeaders(), new String(raw, StandardCharsets.UTF_8)));
        JsonObject envelope = new JsonObject();
        JsonElement data = null;
        int code = 0;
        String message = "success";
        try {
            JsonElement parsed = raw.length == 0 ? null : JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            JsonObject body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            synchronized (backend) {
                data = backend.call(path, token, body);
            }
        } catch (StudyBackend.ApiError e) {
            code = e.code;
            message = e.getMessage();
        } catch (RuntimeException e) {
            code = 500;
            message = "服务器错误: " + e;
        }
        envelope.addProperty("error_code", code);
        envelope.addProperty("error_message", message);
        envelope.add("data", data);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private void upload(HttpExchange ex, String relativeUrl) throws IOException {
        String method = ex.getRequestMethod();
        if (method.equals("PUT") || method.equals("POST")) {
            uploads.put(relativeUrl, ex.getRequestBody().readAllBytes());
            send(ex, 200, "text/plain", new byte[0]);
        } else {
            byte[] bytes = uploads.get(relativeUrl);
            send(ex, bytes == null ? 404 : 200, Placeholders.contentType(relativeUrl), bytes);
        }
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        boolean head = ex.getRequestMethod().equals("HEAD");
        if (bytes == null || bytes.length == 0 || head) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
