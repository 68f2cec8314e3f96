package testsupport;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for Twitter's servers, which can't be reached here: a small HTTP server on loopback
 * that does the OAuth 1.0a three-legged sign-in and the status update that twitter4j calls. It
 * issues request tokens, approves them on the sign-in page (a redirect to the callback with a
 * verifier), exchanges only a verifier it issued for an access token, and stores each posted
 * status, refusing an exact repeat as a duplicate (code 187). Signatures are not checked. The
 * twitter4j.* system properties, not the app's code, point twitter4j here.
 */
public final class FakeTwitter {
    private static final Pattern OAUTH_PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    private static HttpServer server;
    private static int port;
    private static int serial;
    private static final Map<String, String> callbacks = new HashMap<>();
    private static final Map<String, String> verifiers = new HashMap<>();
    private static final Map<String, String> accessTokens = new HashMap<>();
    private static final List<String> statuses = new ArrayList<>();

    private FakeTwitter() {}

    /**
     * Starts the server, on the same port as before after a stop(). twitter4j reads the settings
     * once per class loader, so they are set at the first start and kept for the whole run.
     */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", FakeTwitter::handle);
        server.start();
        if (port == 0) {
            port = server.getAddress().getPort();
            String base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port + "/";
            System.setProperty("twitter4j.restBaseURL", base + "1.1/");
            System.setProperty("twitter4j.oauth.requestTokenURL", base + "oauth/request_token");
            System.setProperty("twitter4j.oauth.authorizationURL", base + "oauth/authorize");
            System.setProperty("twitter4j.oauth.accessTokenURL", base + "oauth/access_token");
            System.setProperty("twitter4j.oauth.authenticationURL", base + "oauth/authenticate");
        }
    }

    /** Stops answering, so that the app finds Twitter unreachable until the next start(). */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The statuses posted so far, oldest first. */
    public static synchronized List<String> statuses() {
        return new ArrayList<>(statuses);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange);
        String path = exchange.getRequestURI().getPath();
        synchronized (FakeTwitter.class) {
            switch (path) {
                case "/oauth/request_token": {
                    String token = "request" + (++serial);
                    callbacks.put(token, params.getOrDefault("oauth_callback", "oob"));
                    reply(exchange, 200, "oauth_token=" + token + "&oauth_token_secret=secret" + serial
                            + "&oauth_callback_confirmed=true");
                    return;
                }
                case "/oauth/authorize": {
                    String token = params.get("oauth_token");
                    if (!callbacks.containsKey(token)) {
                        reply(exchange, 401, "unknown request token");
                        return;
                    }
                    String verifier = "verifier" + (++serial);
                    verifiers.put(token, verifier);
                    exchange.getResponseHeaders().add("Location", callbacks.get(token)
                            + "?oauth_token=" + token + "&oauth_verifier=" + verifier);
                    reply(exchange, 302, "");
                    return;
                }
                case "/oauth/access_token": {
                    String token = params.get("oauth_token");
                    String verifier = params.get("oauth_verifier");
                    if (verifier == null || !verifier.equals(verifiers.remove(token))) {
                        reply(exchange, 401, "invalid verifier");
                        return;
                    }
                    callbacks.remove(token);
                    String access = "access" + (++serial);
                    accessTokens.put(access, "accesssecret" + serial);
                    reply(exchange, 200, "oauth_token=" + access + "&oauth_token_secret=" + accessTokens.get(access)
                            + "&user_id=" + serial + "&screen_name=stargazer");
                    return;
                }
                case "/1.1/statuses/update.json": {
                    String status = params.get("status");
                    if (!accessTokens.containsKey(params.get("oauth_token"))) {
                        reply(exchange, 401, "{\"errors\":[{\"code\":89,\"message\":\"Invalid or expired token.\"}]}");
                    } else if (status == null || statuses.contains(status)) {
                        reply(exchange, 403, "{\"errors\":[{\"code\":187,\"message\":\"Status is a duplicate.\"}]}");
                    } else {
                        statuses.add(status);
                        reply(exchange, 200, "{\"id\":" + statuses.size() + ",\"id_str\":\"" + statuses.size()
                                + "\",\"created_at\":\"Thu Dec 17 08:00:00 +0000 2026\",\"text\":\""
                                + status.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}");
                    }
                    return;
                }
                default:
                    reply(exchange, 404, "{\"errors\":[{\"code\":34,\"message\":\"Sorry, that page does not exist.\"}]}");
            }
        }
    }

    /** Query, form body and OAuth Authorization header parameters together. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        form(exchange.getRequestURI().getRawQuery(), params);
        form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization != null) {
            Matcher m = OAUTH_PARAM.matcher(authorization);
            while (m.find()) {
                params.put(m.group(1), URLDecoder.decode(m.group(2), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void form(String encoded, Map<String, String> params) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        boolean json = body.startsWith("{");
        exchange.getResponseHeaders().add("Content-Type", json ? "application/json;charset=utf-8" : "text/plain;charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
