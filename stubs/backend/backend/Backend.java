/*
 * Backend stand-in: a small HTTP server that plays the portal's REST backend for runs and tests
 * (the real one can't be had). It routes `api_auth.php?type=<action>` by its type and `api_ci/...`
 * by its path, reads form and multipart bodies, answers in the JSON the app's models read, and
 * keeps its data in memory, seeded from stubs/backend/data.json.
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class Backend {
    /** What a route does with a request; the returned object is sent as JSON. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** Thrown by a handler to answer with the app's error envelope. */
    public static class Failure extends Exception {
        final String errorId;

        public Failure(String text) {
            this("1", text);
        }

        public Failure(String errorId, String text) {
            super(text);
            this.errorId = errorId;
        }
    }

    /** An uploaded file part. */
    public static class Upload {
        public final String fileName;
        public final byte[] content;

        Upload(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
        }
    }

    /** One request: its form fields and uploaded files. */
    public class Request {
        public final Map<String, String> fields = new HashMap<>();
        public final Map<String, List<Upload>> files = new HashMap<>();

        /** A field's value, "" when it was not sent. */
        public String get(String name) {
            String value = fields.get(name);
            return value == null ? "" : value;
        }

        /** The signed-in account that sent `s` with `user_id` (or `admin_id`), or the session error. */
        public Map<String, Object> session() throws Failure {
            String token = get("s");
            if (token.isEmpty()) {
                throw new Failure("5", "please send session id");
            }
            String id = fields.containsKey("admin_id") ? get("admin_id") : get("user_id");
            String owner = sessions.get(token);
            if (owner == null || !owner.equals(id)) {
                throw new Failure("5", "session id is wrong");
            }
            return data.find("users", "user_id", owner);
        }

        /** Stores the first file of a part and returns the URL it is served at, or null. */
        public String save(String part) throws IOException {
            List<Upload> list = files.get(part);
            return list == null || list.isEmpty() ? null : publish(list.get(0).fileName, list.get(0).content);
        }
    }

    private final HttpServer server;
    final Map<String, Handler> routes = new HashMap<>();
    private final File uploads;
    final Map<String, String> sessions = new HashMap<>();
    private final AtomicInteger inFlight = new AtomicInteger();
    public Data data;

    public Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        uploads = Files.createTempDirectory("portal-uploads").toFile();
        data = Data.load();
        server.createContext("/api/", this::serveApi);
        server.createContext("/uploads/", this::serveUpload);
        register();
        server.start();
    }

    private void register() {
        AuthApi.register(this);
        HomeApi.register(this);
        ReportsApi.register(this);
        UserServicesApi.register(this);
        CatalogueApi.register(this);
        UsersApi.register(this);
        AdminAccountApi.register(this);
        UserAccountApi.register(this);
    }

    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(Integer.getInteger("backend.port", 8080));
        System.out.println("Backend stand-in at " + backend.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Puts the seeded data and the actions back and ends every session. */
    public synchronized void reset() throws IOException {
        data = Data.load();
        sessions.clear();
        register();
    }

    /** Registers an action: the `type` of api_auth.php, or a path such as "api_ci/admin/x". Gives back the one it replaces. */
    public Handler route(String name, Handler handler) {
        return routes.put(name, handler);
    }

    /** Starts a session for an account and returns its token. */
    public String openSession(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        return token;
    }

    /** Saves a file under a fresh name and returns the URL it is served at. */
    public String publish(String fileName, byte[] content) throws IOException {
        String name = UUID.randomUUID().toString().substring(0, 8) + "_" + new File(fileName == null ? "file" : fileName).getName();
        Files.write(new File(uploads, name).toPath(), content);
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/uploads/" + name;
    }

    /** The success envelope: api_status "200" with the text as api_text and message. */
    public static Map<String, Object> ok(String text) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("api_status", "200");
        reply.put("api_text", text);
        reply.put("message", text);
        return reply;
    }

    static Map<String, Object> error(Failure failure) {
        Map<String, Object> errors = new LinkedHashMap<>();
        errors.put("error_id", failure.errorId);
        errors.put("error_text", failure.getMessage());
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("api_status", "400");
        reply.put("api_text", "Failed");
        reply.put("message", failure.getMessage());
        reply.put("errors", errors);
        return reply;
    }

    /** True when no request is being answered. */
    public boolean idle() {
        return inFlight.get() == 0;
    }

    private void serveApi(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            String path = exchange.getRequestURI().getPath().substring("/api/".length());
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            String name = path.equals("api_auth.php") ? query.get("type") : path;
            Handler handler = name == null ? null : routes.get(name);
            if (handler == null) {
                send(exchange, 404, "{\"api_status\":\"404\",\"api_text\":\"Unknown action\"}".getBytes(StandardCharsets.UTF_8), "application/json");
                return;
            }
            Request request = new Request();
            readBody(exchange, request);
            Object reply;
            synchronized (this) {
                try {
                    reply = handler.handle(request);
                } catch (Failure failure) {
                    reply = error(failure);
                }
            }
            send(exchange, 200, new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json");
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private void serveUpload(HttpExchange exchange) throws IOException {
        File file = new File(uploads, new File(exchange.getRequestURI().getPath()).getName());
        if (file.isFile()) {
            String type = file.getName().endsWith(".html") ? "text/html" : "application/octet-stream";
            send(exchange, 200, Files.readAllBytes(file.toPath()), type);
        } else {
            send(exchange, 404, new byte[0], "text/plain");
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> form = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return form;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void readBody(HttpExchange exchange, Request request) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
            readMultipart(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), request);
        } else {
            request.fields.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
        }
    }

    /** Splits a multipart body at its boundary; a part with a filename is a file, else a field. */
    private static void readMultipart(byte[] body, byte[] boundary, Request request) {
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headerStart = start + boundary.length + 2;
            int next = indexOf(body, boundary, headerStart);
            if (next < 0 || headerStart >= body.length) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            byte[] content = new byte[next - 2 - (headerEnd + 4)];
            System.arraycopy(body, headerEnd + 4, content, 0, content.length);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                request.files.computeIfAbsent(name, k -> new ArrayList<>()).add(new Upload(fileName, content));
            } else if (name != null) {
                request.fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String attribute(String headers, String name) {
        String marker = " " + name + "=\"";
        int i = headers.indexOf(marker);
        if (i < 0) {
            marker = ";" + name + "=\"";
            i = headers.indexOf(marker);
        }
        return i < 0 ? null : headers.substring(i + marker.length(), headers.indexOf('"', i + marker.length()));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
