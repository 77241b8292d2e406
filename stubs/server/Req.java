/*
 * Stand-in for the app's file server (not the real server): one HTTP exchange with its parsed
 * parts (method, path, query, headers, body, form fields, Basic credentials) and the reply helpers
 * that every area of the stand-in uses.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parsing is lazy: the constructor decodes only the method, path and query, and body() reads the
 * request stream once and caches the bytes. form() and files() build both maps together on their
 * first call, from that cached body. The query values are copied in first, so a body field with
 * the same name overrides them. bodyTo() drains the stream itself and does not fill that cache.
 * Every reply method checks and sets sent, so only the first reply on an exchange goes out, and
 * each reply closes the exchange.
 */
final class Req {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final HttpExchange ex;
    final String method;
    /** Decoded path, without the query. */
    final String path;
    final Map<String, String> query = new LinkedHashMap<>();
    private byte[] body;
    private Map<String, String> form;
    private Map<String, byte[]> files;
    /** Signed-in user after a successful Basic check, else null. */
    String user;
    boolean sent;

    Req(HttpExchange ex) {
        this.ex = ex;
        this.method = ex.getRequestMethod().toUpperCase();
        String raw = ex.getRequestURI().getRawPath();
        this.path = decode(raw);
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), query);
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static void parseUrlEncoded(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    String q(String name, String def) {
        String v = query.get(name);
        return v == null ? def : v;
    }

    byte[] body() throws IOException {
        if (body == null) {
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
        }
        return body;
    }

    String bodyText() throws IOException {
        return new String(body(), StandardCharsets.UTF_8);
    }

    /** Streams the request body to a file (large uploads do not pass through memory). */
    long bodyTo(Path target) throws IOException {
        try (InputStream in = ex.getRequestBody(); OutputStream out = Files.newOutputStream(target)) {
            return in.transferTo(out);
        }
    }

    JsonObject json() throws IOException {
        String t = bodyText().trim();
        if (t.isEmpty()) return new JsonObject();
        JsonElement e = com.google.gson.JsonParser.parseString(t);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Form fields of a urlencoded or multipart body, plus the query. */
    Map<String, String> form() throws IOException {
        if (form != null) return form;
        form = new LinkedHashMap<>(query);
        files = new HashMap<>();
        String ct = header("Content-Type");
        if (ct != null && ct.toLowerCase().startsWith("multipart/")) {
            int b = ct.indexOf("boundary=");
            if (b >= 0) {
                String boundary = ct.substring(b + 9).replace("\"", "");
                int semi = boundary.indexOf(';');
                if (semi >= 0) boundary = boundary.substring(0, semi);
                parseMultipart(body(), boundary);
            }
        } else if (ct != null && ct.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(bodyText(), form);
        }
        return form;
    }

    String f(String name, String def) throws IOException {
        String v = form().get(name);
        return v == null ? def : v;
    }

    /** Files of a multipart body by field name. */
    Map<String, byte[]> files() throws IOException {
        form();
        return files;
    }

    private void parseMultipart(byte[] data, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(data, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            String head = new String(data, start, headEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(data, delim, headEnd + 4);
            if (next < 0) break;
            int end = next - 2; // CRLF before the delimiter
            byte[] content = java.util.Arrays.copyOfRange(data, headEnd + 4, Math.max(headEnd + 4, end));
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (name != null) {
                if (filename != null) files.put(name, content);
                else form.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            for (String part : line.split(";")) {
                String p = part.trim();
                if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** user and password of a Basic Authorization header (or X-AuthShare), else null. */
    String[] basic(String headerName) {
        String h = header(headerName);
        if (h == null || !h.regionMatches(true, 0, "Basic ", 0, 6)) return null;
        String dec = new String(Base64.getDecoder().decode(h.substring(6).trim()), StandardCharsets.UTF_8);
        int c = dec.indexOf(':');
        return c < 0 ? new String[]{dec, ""} : new String[]{dec.substring(0, c), dec.substring(c + 1)};
    }

    /** Base URL of this server as the client reached it. */
    String base() {
        String host = header("Host");
        if (host == null) host = "127.0.0.1:" + ex.getLocalAddress().getPort();
        return "http://" + host;
    }

    // ---- replies ----

    void send(int code, String contentType, byte[] data) throws IOException {
        if (sent) return;
        sent = true;
        if (contentType != null) ex.getResponseHeaders().set("Content-Type", contentType);
        boolean noBody = method.equals("HEAD") || code == 204 || code == 304;
        ex.sendResponseHeaders(code, noBody ? -1 : data.length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
        ex.close();
    }

    void sendFile(int code, String contentType, Path file) throws IOException {
        if (sent) return;
        sent = true;
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        long len = Files.size(file);
        String range = header("Range");
        if (method.equals("GET") && code == 200 && range != null && range.startsWith("bytes=") && !range.contains(",")) {
            // one byte range (players seek with these): 206 with just that part, 416 when outside the file
            String[] se = range.substring(6).trim().split("-", 2);
            long start, end;
            try {
                if (se[0].isEmpty()) {
                    start = Math.max(0, len - Long.parseLong(se[1]));
                    end = len - 1;
                } else {
                    start = Long.parseLong(se[0]);
                    end = se.length < 2 || se[1].isEmpty() ? len - 1 : Math.min(len - 1, Long.parseLong(se[1]));
                }
            } catch (NumberFormatException e) {
                start = 0;
                end = len - 1;
            }
            if (start >= len || start > end) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
                ex.sendResponseHeaders(416, -1);
                ex.close();
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + len);
            ex.sendResponseHeaders(206, end - start + 1);
            try (java.io.InputStream in = Files.newInputStream(file); OutputStream out = ex.getResponseBody()) {
                in.skipNBytes(start);
                long left = end - start + 1;
                byte[] buf = new byte[65536];
                while (left > 0) {
                    int n = in.read(buf, 0, (int) Math.min(buf.length, left));
                    if (n < 0) break;
                    out.write(buf, 0, n);
                    left -= n;
                }
            }
            ex.close();
            return;
        }
        if (method.equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(len));
            ex.sendResponseHeaders(code, -1);
        } else {
            ex.sendResponseHeaders(code, len == 0 ? -1 : len);
            if (len > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    Files.copy(file, out);
                }
            }
        }
        ex.close();
    }

    void status(int code) throws IOException {
        send(code, null, new byte[0]);
    }

    void text(int code, String text) throws IOException {
        send(code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    void html(int code, String html) throws IOException {
        send(code, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    void json(int code, JsonElement e) throws IOException {
        send(code, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    /** OCS envelope: v1 paths answer statuscode 100, v2 paths 200. */
    void ocs(JsonElement data) throws IOException {
        ocs(200, "ok", "OK", data);
    }

    void ocs(int http, String status, String message, JsonElement data) throws IOException {
        JsonObject env = envelope(status, message, data);
        if (!status.equals("ok")) env.getAsJsonObject("ocs").getAsJsonObject("meta").addProperty("statuscode", http == 401 ? 997 : http == 200 ? 400 : http);
        json(http, env);
    }

    JsonObject envelope(String status, String message, JsonElement data) {
        JsonObject meta = new JsonObject();
        meta.addProperty("status", status);
        boolean ok = status.equals("ok");
        meta.addProperty("statuscode", ok ? (path.contains("/ocs/v2.php") ? 200 : 100) : 404);
        meta.addProperty("message", message);
        meta.addProperty("totalitems", "");
        meta.addProperty("itemsperpage", "");
        JsonObject ocs = new JsonObject();
        ocs.add("meta", meta);
        ocs.add("data", data == null ? new JsonObject() : data);
        JsonObject root = new JsonObject();
        root.add("ocs", ocs);
        return root;
    }

    void ocsFail(int http, String message) throws IOException {
        ocs(http, "failure", message, new JsonObject());
    }
}
