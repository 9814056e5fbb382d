// Stand-in for CCB's pay-way server (a bank host that can't be had): answers QueryTimer's "payway" query and serves the H5 pay page.
package ccb;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** POST /payway with the gateway's CCB order string (MERCHANTID, ORDERID, PAYMENT): how the order can be paid (the app when appEnabled, and H5). */
public final class CcbServer {
    public final HttpServer server;
    public volatile boolean appEnabled;

    public CcbServer(int port, boolean appEnabled) throws IOException {
        this.appEnabled = appEnabled;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/payway", this::payway);
        server.createContext("/h5", ex -> send(ex, "text/html", "<html><body>CCB H5 pay: " + ex.getRequestURI().getQuery() + "</body></html>"));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    void payway(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        for (String key : new String[]{"MERCHANTID", "ORDERID", "PAYMENT"}) {
            if (form.getOrDefault(key, "").isEmpty()) {
                send(ex, "application/json", "{\"SUCCESS\":\"false\",\"ERRCODE\":\"0130Z1101\",\"ERRMSG\":\"\u7f3a\u5c11" + key + "\"}");
                return;
            }
        }
        System.out.println("ccb payway " + body);
        send(ex, "application/json", "{\"SUCCESS\":\"true\",\"APPURL\":{\"enable\":" + appEnabled + ",\"CCBMB\":\"ccbmb://pay?" + body
                + "\"},\"H5URL\":{\"enable\":true},\"H5PAY\":\"" + url() + "h5?" + body + "\"}");
    }

    static void send(HttpExchange ex, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** java stubs/ccb/CcbServer.java [port] [appEnabled] */
    public static void main(String[] args) throws IOException {
        CcbServer s = new CcbServer(args.length > 0 ? Integer.parseInt(args[0]) : 8932, args.length < 2 || Boolean.parseBoolean(args[1]));
        System.out.println("CCB stand-in at " + s.url());
    }
}
