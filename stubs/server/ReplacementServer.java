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
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            synchronized (requests) {
                requests.add(new Request(exchange.getRequestMethod(), uri.getPath(), uri.getRawQuery(), body));
            }
            Response r = responses.get(uri.getPath());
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

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
