// Stand-in for CCB's pay-way server (a bank host that can't be had): answers QueryTimer's "payway" query and serves the H5 pay page, which leads back to the app.
package ccb;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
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
        server.createContext("/h5", this::h5);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    static Map<String, String> form(String text) {
        Map<String, String> form = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** GET /h5 with the order string: the pay page, whose pay and cancel lead back to the app (THIRDAPPINFO) with SUCCESS=Y or N. */
    void h5(HttpExchange ex) throws IOException {
        Map<String, String> form = form(ex.getRequestURI().getRawQuery());
        String back = form.getOrDefault("THIRDAPPINFO", "") + "?ORDERID=" + URLEncoder.encode(form.getOrDefault("ORDERID", ""), StandardCharsets.UTF_8);
        send(ex, "text/html", "<html><body>CCB H5 pay: " + form.get("ORDERID") + " " + form.get("PAYMENT") + " <a href=\"" + back + "&SUCCESS=Y\">pay</a> <a href=\""
                + back + "&SUCCESS=N&ERRCODE=2&ERRMSG=" + URLEncoder.encode("\u7528\u6237\u53d6\u6d88", StandardCharsets.UTF_8) + "\">cancel</a></body></html>");
    }

    void payway(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = form(body);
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
