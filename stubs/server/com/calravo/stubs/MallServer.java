// Stand-in for the mall API and statistics server (test scope): a loopback HTTP server that issues
// and checks its own union_str and SMS codes, answers every ApiService path with a JSON envelope
// (WeChat's sns paths with WeChat's plain JSON),
// and records every request it receives.
package com.calravo.stubs;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public class MallServer {

    /** One received request: method, path, raw query and raw form body. */
    public static class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;

        Request(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " body: " + body);
        }
    }

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Set<String> unionStrs = ConcurrentHashMap.newKeySet();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, String> uids = new ConcurrentHashMap<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();

    private MallServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on 127.0.0.1 at the given port (0: any free port). */
    public static MallServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        MallServer mall = new MallServer(http);
        http.createContext("/", mall::handle);
        http.start();
        System.out.println("MallServer listening on " + mall.baseUrl());
        return mall;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public String smsCodeFor(String mobile) {
        return smsCodes.get(mobile);
    }

    public List<Request> requests() {
        return requests;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(readAll(exchange), StandardCharsets.UTF_8);
        Request request = new Request(method, path, query, body);
        requests.add(request);
        System.out.println("MallServer " + request);
        Map<String, String> form = parseForm(body);
        if (path.endsWith("/user/user/getUnionStr")) {
            String unionStr = UUID.randomUUID().toString().replace("-", "");
            unionStrs.add(unionStr);
            json(exchange, envelope(0, "success", data("union_str", unionStr)));
        } else if (path.endsWith("/user/user/sendSmsCode")) {
            sendSmsCode(exchange, form.get("mobile"), form.get("union_str"), form.get("img_code"));
        } else if (path.endsWith("/user/user/loginSmsCode")) {
            login(exchange, form.get("mobile"), form.get("sms_code"), false);
        } else if (path.endsWith("/user/user/registerMobile")) {
            login(exchange, form.get("mobile"), form.get("sms_code"), true);
        } else if (path.endsWith("/user/user/weiXinLogin") || path.endsWith("/user/user/weiXinLoginNew")) {
            json(exchange, envelope(0, "success", data("token", token(), "uid", uid("wechat"), "p_id", "100001")));
        } else if (path.endsWith("/user/userCenter/bindInvite")) {
            boolean empty = form.get("invite_code") == null || form.get("invite_code").isEmpty();
            json(exchange, empty ? envelope(1, "请输入邀请码", null) : envelope(0, "success", new JSONObject()));
        } else if (path.endsWith("user/type/get")) {
            json(exchange, envelope(0, "success", data("identity", 0, "invite_uid", 100001, "level_info", 1, "level_status", 1)));
        } else if (path.endsWith("/user/app/versionNew")) {
            json(exchange, envelope(0, "success", data("version", "1.0.1", "app_size", "5M", "up_time", "2024-01-01",
                    "up_content", "Bug fixes", "is_force", false)));
        } else if (path.endsWith("sns/oauth2/access_token")) {
            // Any query gets a fresh token, while WeChat checks appid, secret and code and also
            // returns expires_in, refresh_token and scope.
            json(exchange, data("access_token", token(), "openid", "openid-1"));
        } else if (path.endsWith("sns/userinfo")) {
            // WeChat's userinfo also returns sex, province, city, country, privilege and unionid.
            json(exchange, data("openid", "openid-1", "nickname", "Tester", "headimgurl", baseUrl() + "/img/head.png"));
        } else if ("POST".equals(method) && path.endsWith("/stat/upload")) {
            json(exchange, data("status", 0));
        } else if ("GET".equals(method) && path.startsWith("/img/") && path.endsWith(".png")) {
            send(exchange, 200, "image/png", png());
        } else if ("GET".equals(method) && query != null) {
            // A statistics GET: all its data travels in the query.
            json(exchange, data("status", 0));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void sendSmsCode(HttpExchange exchange, String mobile, String unionStr, String imgCode) throws IOException {
        if (isEmpty(mobile) || unionStr == null || !unionStrs.contains(unionStr) || isEmpty(imgCode)) {
            json(exchange, envelope(10002, "picture code expired or wrong, please refresh it", null));
            return;
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        json(exchange, envelope(0, "success", null));
    }

    private void login(HttpExchange exchange, String mobile, String smsCode, boolean register) throws IOException {
        String issued = mobile == null ? null : smsCodes.get(mobile);
        if (issued == null || !issued.equals(smsCode)) {
            json(exchange, envelope(10001, "wrong SMS code", null));
            return;
        }
        json(exchange, envelope(0, "success", data("token", token(), "uid", uid(mobile), "p_id", register ? "0" : "100001")));
    }

    private String uid(String key) {
        return uids.computeIfAbsent(key, k -> String.valueOf(200001 + uids.size()));
    }

    private String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static JSONObject envelope(int status, String message, Object data) {
        JSONObject json = data("bid", 0, "status", status, "message", message);
        if (data != null) {
            json.put("data", data);
        }
        return json;
    }

    private static JSONObject data(Object... keysAndValues) {
        JSONObject json = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            json.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return json;
    }

    private static byte[] png() throws IOException {
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xE53935));
        g.fillRect(0, 0, 32, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void json(HttpExchange exchange, JSONObject json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(String body) throws UnsupportedEncodingException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
