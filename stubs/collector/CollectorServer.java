// Stand-in for the Aegis log collector (a server that can't be had): records what the app sends and answers as its callers expect.
package collector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * GET /whitelist?aid=..  answers {"code":0,"inWhitelist":..} (aids in the whitelisted set);
 * GET /collect/events?aid=..&sessionId=..&payload=<JSON list>  records the events, answers {"code":0}; without aid or
 * sessionId, or with a payload that is no JSON list, answers 400 {"code":400,..}.
 * Run standalone: java stubs/collector/CollectorServer.java [port [whitelisted aid...]] (default port:
 * property aegis.collector.port or 8790); point the app at it with the "aegis.collector" setting
 * (UploadConfig.baseUrl).
 */
public final class CollectorServer {
    // One received request: its path and decoded query parameters
    public static final class Hit {
        public final String path;
        public final Map<String, String> query;

        Hit(String path, Map<String, String> query) {
            this.path = path;
            this.query = query;
        }
    }

    public final List<Hit> hits = new CopyOnWriteArrayList<>();
    public final Set<String> whitelisted = ConcurrentHashMap.newKeySet();
    public final HttpServer server;

    public CollectorServer(int port) throws IOException {
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.server.createContext("/", this::handle);
        this.server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + this.server.getAddress().getPort() + "/";
    }

    public void stop() {
        this.server.stop(0);
    }

    // Hits to a path, in arrival order.
    public List<Hit> hitsTo(String path) {
        List<Hit> out = new CopyOnWriteArrayList<>();
        for (Hit hit : this.hits) {
            if (hit.path.equals(path)) {
                out.add(hit);
            }
        }
        return out;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        this.hits.add(new Hit(path, query));
        int status = 200;
        String body;
        if (path.equals("/whitelist")) {
            body = "{\"code\":0,\"inWhitelist\":" + this.whitelisted.contains(query.get("aid")) + "}";
        } else if (path.equals("/collect/events")) {
            String fault = query.getOrDefault("aid", "").isEmpty() ? "aid missing"
                    : query.getOrDefault("sessionId", "").isEmpty() ? "sessionId missing"
                    : !isJsonList(query.get("payload")) ? "payload is not a JSON list" : null;
            if (fault != null) {
                status = 400;
            }
            body = fault == null ? "{\"code\":0}" : "{\"code\":400,\"msg\":\"" + fault + "\"}";
        } else {
            status = 404;
            body = "{\"code\":404}";
        }
        System.out.println("collector: " + path + " " + query);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // Whether text is a JSON array (the events the reporter sends).
    static boolean isJsonList(String text) {
        return text != null && text.trim().startsWith("[") && text.trim().endsWith("]");
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("aegis.collector.port", 8790);
        CollectorServer collector = new CollectorServer(port);
        for (int i = 1; i < args.length; i++) {
            collector.whitelisted.add(args[i]);
        }
        System.out.println("collector listening on " + collector.url());
    }
}
