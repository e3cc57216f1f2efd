/*
 * Replacement for the servers the app calls (weather, geocoding, news, ad and sponsored-app APIs,
 * cloud functions, the mail API), which can't be reached here. A small HTTP server on this
 * machine's loopback address: it serves what a run has stored in it (put) and records every
 * request it receives (requests). start() points the app's clients at it through the
 * "server.url" setting (config.ServerSettings); a request for https://host/path arrives as
 * /host/path. A path with nothing stored gets 404.
 */
package server;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReplacementServer {

    /** One request as received: method, path (/host/path), query (or null) and body. */
    public static class Request {
        public final String method, path, query, body;

        Request(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }
    }

    private static class Response {
        final int code;
        final String contentType;
        final byte[] body;

        Response(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final Map<String, Response> responses = new ConcurrentHashMap<>();
    private final List<Request> requests = new ArrayList<>();

    private ReplacementServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            InputStream in = exchange.getRequestBody();
            if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) in = new java.util.zip.GZIPInputStream(in);
            String body = new String(readAll(in), StandardCharsets.UTF_8);
            synchronized (requests) {
                requests.add(new Request(exchange.getRequestMethod(), uri.getPath(), uri.getRawQuery(), body));
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Response r = type != null && type.startsWith("multipart/mixed") ? batch(type, body) : responses.get(uri.getPath());
            if (r == null) r = new Response(404, "text/plain", new byte[0]);
            exchange.getResponseHeaders().set("Content-Type", r.contentType);
            exchange.sendResponseHeaders(r.code, r.body.length == 0 ? -1 : r.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(r.body);
            }
        });
    }

    /** Starts a server and points the app's clients at it. */
    public static ReplacementServer start() throws IOException {
        ReplacementServer s = new ReplacementServer();
        s.server.start();
        System.setProperty("server.url", s.url());
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Stores the answer for a URL the code names (its host and path; the query is not matched). */
    public ReplacementServer put(String originalUrl, int code, String contentType, String body) {
        URI uri = URI.create(originalUrl);
        responses.put("/" + uri.getHost() + uri.getPath(), new Response(code, contentType, body.getBytes(StandardCharsets.UTF_8)));
        return this;
    }

    public ReplacementServer putJson(String originalUrl, String json) {
        return put(originalUrl, 200, "application/json", json);
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        System.clearProperty("server.url");
        server.stop(0);
    }

    /**
     * A batch request (the mail API's): each part is one HTTP request, answered from what is
     * stored for its path and recorded like a request of its own; the answers come back as the
     * parts of one multipart response, in order.
     */
    private Response batch(String type, String body) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        StringBuilder out = new StringBuilder();
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int start = part.indexOf("\r\n\r\n");
            if (start < 0) continue;
            String[] inner = part.substring(start + 4).split("\r\n\r\n", 2);
            String[] line = inner[0].split("\r\n")[0].split(" ");
            URI target = URI.create(line[1]);
            synchronized (requests) {
                requests.add(new Request(line[0], target.getPath(), target.getRawQuery(), inner.length > 1 ? inner[1].trim() : ""));
            }
            Response r = responses.get(target.getPath());
            if (r == null) r = new Response(404, "text/plain", new byte[0]);
            String text = new String(r.body, StandardCharsets.UTF_8);
            out.append("--").append(boundary).append("\r\nContent-Type: application/http\r\n\r\nHTTP/1.1 ").append(r.code)
                    .append(r.code == 200 ? " OK" : " Error").append("\r\nContent-Type: ").append(r.contentType)
                    .append("\r\nContent-Length: ").append(r.body.length).append("\r\n\r\n").append(text).append("\r\n");
        }
        out.append("--").append(boundary).append("--\r\n");
        return new Response(200, "multipart/mixed; boundary=" + boundary, out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
