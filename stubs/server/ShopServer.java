// Stand-in for the shop's back end and its sign-in (passport) service: a small HTTP server (the JDK's
// com.sun.net.httpserver) on this machine. Every answer is built from the request and what earlier
// requests left in memory for the run: a code request "sends" an SMS code (printed on the console),
// the right code signs in the account made for that phone, and the back-end endpoints answer for
// the signed-in account. Start it with main (port as the argument) or start(port).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import app.auth2.Rc4Cipher;

public final class ShopServer {

    /** A request as the handlers see it: query and form fields in one map, a JSON body apart. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, List<String>> headers;
        public JsonElement json;
        public byte[] body;
        /** Cookies the answer sets (the passport's sign-in). */
        public final List<String> cookies = new java.util.ArrayList<>();
        /** An answer that is a file (an image), sent as it is instead of the JSON. */
        public byte[] file;
        /** The account the request is made for, found by its service token or passport cookie. */
        public Account account;

        Call(String method, String path, Map<String, List<String>> headers) {
            this.method = method;
            this.path = path;
            this.headers = headers;
        }

        public String param(String name, String fallback) {
            String value = params.get(name);
            if (value == null && json != null && json.isJsonObject() && json.getAsJsonObject().has(name)
                    && json.getAsJsonObject().get(name).isJsonPrimitive()) {
                value = json.getAsJsonObject().get(name).getAsString();
            }
            return value == null ? fallback : value;
        }
    }

    /** An account of the shop, made at the first sign-in of its phone. */
    public static final class Account {
        public final long userId;
        public final String phone;
        public final String name;
        /** Renewed by the passport with the pass token; the latest is given out at sign-in. */
        public volatile String serviceToken;
        /**
         * Each service token given out to the account. Each stays valid after a renewal, as on the
         * passport until it expires: the app renews in the background while its requests in flight
         * still carry the one that it held.
         */
        public final Set<String> serviceTokens = ConcurrentHashMap.newKeySet();
        public final String passToken;
        public final String security;

        Account(long userId, String phone, String name, String serviceToken, String passToken, String security) {
            this.userId = userId;
            this.phone = phone;
            this.name = name;
            this.serviceToken = serviceToken;
            this.serviceTokens.add(serviceToken);
            this.passToken = passToken;
            this.security = security;
        }
    }

    public interface Handler {
        JsonElement answer(Call call) throws Exception;
    }

    /** A failed call: the body carries the result code and the message that the app shows. */
    public static final class Refusal extends Exception {
        final int code;
        final int status;

        public Refusal(int code, String message) {
            this(200, code, message);
        }

        Refusal(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    final Map<String, Handler> routes = new HashMap<>();
    /** The last code sent to each phone ("+86 13800138000"). */
    final Map<String, String> codes = new ConcurrentHashMap<>();
    final Map<String, Account> accountsByPhone = new ConcurrentHashMap<>();
    /** The last SMS code sent, as its phone shows it. */
    volatile String lastCodeSent;
    final AtomicLong nextUserId = new AtomicLong(2_000_000_001L);

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        }));
        Passport.register(this);
        ShopApi.register(this);
        SettingsApi.register(this);
        AccountApi.register(this);
        ImApi.register(this);
        VerifyApi.register(this);
    }

    /** Starts a server on 127.0.0.1 at the port (0 for a free one). */
    public static ShopServer start(int port) throws IOException {
        ShopServer server = new ShopServer(port);
        server.http.start();
        System.out.println("[shop server] serving on " + server.url());
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    public String lastCodeSent() {
        return lastCodeSent;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    void route(Handler handler, String... paths) {
        for (String path : paths) {
            routes.put(path, handler);
        }
    }

    /** The phone a request names: the app sends it RC4-wrapped ("ZTSP__...__ZTSP") as the passport protocol asks. */
    static String phoneOf(Call call) throws Refusal {
        String phone = call.param("phone", "");
        if (phone.startsWith("ZTSP__") && phone.endsWith("__ZTSP")) {
            byte[] sealed = java.util.Base64.getUrlDecoder().decode(phone.substring(6, phone.length() - 6));
            phone = new String(Rc4Cipher.getInstance().applyRc4(sealed), StandardCharsets.UTF_8);
        }
        if (!phone.matches("\\d{5,15}")) {
            throw new Refusal(100110001, "手机号格式错误");
        }
        return phone;
    }

    static String token(String prefix) {
        byte[] bytes = new byte[12];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder(prefix);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    String newCode() {
        return String.format("%04d", RANDOM.nextInt(10_000));
    }

    Account accountFor(String phone) {
        return accountsByPhone.computeIfAbsent(phone, p -> new Account(nextUserId.getAndIncrement(), p,
                "商家" + p.substring(p.length() - 4), token("st"), token("pt"), token("ss")));
    }

    private Account caller(HttpExchange exchange) {
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            if (header.getKey().toLowerCase().endsWith("_st")) {
                for (Account account : accountsByPhone.values()) {
                    if (header.getValue().stream().anyMatch(account.serviceTokens::contains)) {
                        return account;
                    }
                }
            }
        }
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (Account account : accountsByPhone.values()) {
                for (String cookie : cookies) {
                    if (cookie.contains("passToken=" + account.passToken)) {
                        return account;
                    }
                }
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        Call call = new Call(exchange.getRequestMethod(), path, exchange.getRequestHeaders());
        try {
            decode(exchange.getRequestURI().getRawQuery(), call.params);
            call.body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String text = new String(call.body, StandardCharsets.UTF_8);
            if (type != null && type.contains("application/x-www-form-urlencoded")) {
                decode(text, call.params);
            } else if (type != null && type.contains("json") && !text.isEmpty()) {
                call.json = JsonParser.parseString(text);
            }
            call.account = caller(exchange);
            Handler handler = routes.get(path);
            if (handler == null) {
                throw new Refusal(404, 404, "no endpoint " + path);
            }
            JsonElement answer = handler.answer(call);
            if (call.file != null) {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, call.file.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(call.file);
                }
                System.out.println("[shop server] " + call.method + " " + path + " answered");
                return;
            }
            if (answer.isJsonObject() && !answer.getAsJsonObject().has("result")) {
                answer.getAsJsonObject().addProperty("result", 1);
            }
            for (String cookie : call.cookies) {
                exchange.getResponseHeaders().add("Set-Cookie", cookie);
            }
            send(exchange, 200, answer);
            System.out.println("[shop server] " + call.method + " " + path + " answered");
        } catch (Refusal refusal) {
            System.out.println("[shop server] " + call.method + " " + path + " refused: " + refusal.getMessage());
            JsonObject error = new JsonObject();
            error.addProperty("result", refusal.code);
            error.addProperty("error_msg", refusal.getMessage());
            error.addProperty("err_msg", refusal.getMessage());
            send(exchange, refusal.status, error);
        } catch (Exception e) {
            System.out.println("[shop server] " + call.method + " " + path + " failed: " + e);
            JsonObject error = new JsonObject();
            error.addProperty("result", 500);
            error.addProperty("error_msg", String.valueOf(e.getMessage()));
            send(exchange, 500, error);
        }
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void decode(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
