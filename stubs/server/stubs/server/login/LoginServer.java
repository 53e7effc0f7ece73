package stubs.server.login;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the sign-in service (OIDC: authorize, token, refresh, device code, userinfo,
 * session check, logout), the privacy-notice service (privacy/{app}[/{lang}]) and the consent
 * service of the privacy gate (consents/{id}) and the paywall (TMS) service (tms/resolve: premium content's paywall
 * unless the asking user paid, tms/tracking). Accounts and texts come from users.json and
 * privacy.json beside this file. Interactive sign-in is stood in by the login_hint parameter
 * (the e-mail the user would type); an unknown e-mail is refused.
 */
public final class LoginServer {
    private static final String DIR = "stubs/server/stubs/server/login/";
    private static String baseUrl;
    private static final Map<String, JSONObject> users = new HashMap<>();
    private static final Map<String, String[]> codes = new ConcurrentHashMap<>();      // code -> sub, sid, challenge
    private static final Map<String, String[]> refreshTokens = new ConcurrentHashMap<>(); // token -> sub, sid
    private static final Map<String, String> sessions = new ConcurrentHashMap<>();      // sid -> sub
    private static final Map<String, String> devices = new ConcurrentHashMap<>();      // device code -> user code
    private static final Map<String, String> approved = new ConcurrentHashMap<>();     // user code -> sub
    private static final Map<String, String> consents = new ConcurrentHashMap<>();
    private static JSONObject privacy;
    private static JSONObject tms;
    private static final java.util.Set<String> paid = ConcurrentHashMap.newKeySet();   // users (sub) who paid

    private LoginServer() {}

    /** Starts the server once on 127.0.0.1 and returns its base URL. */
    public static synchronized String start() throws Exception {
        if (baseUrl != null) return baseUrl;
        JSONArray list = new JSONObject(read("users.json")).getJSONArray("users");
        for (int i = 0; i < list.length(); i++) users.put(list.getJSONObject(i).getString("email"), list.getJSONObject(i));
        privacy = new JSONObject(read("privacy.json"));
        tms = new JSONObject(read("tms.json"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", LoginServer::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    /** The second-screen step of a device login: the user enters the code and signs in. */
    public static void approveDevice(String userCode, String email) throws Exception {
        approved.put(userCode, users.get(email).getString("sub"));
    }

    /** Only a test's own call makes a user paid: the paywall service then shows that user no paywall. */
    public static void setPaid(String sub) {
        paid.add(sub);
    }

    private static String read(String name) throws IOException {
        return new String(Files.readAllBytes(Paths.get(DIR + name)), StandardCharsets.UTF_8);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            String body = "";
            if ("POST".equals(ex.getRequestMethod()) || "PUT".equals(ex.getRequestMethod())) {
                body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                if (path.startsWith("/consents/")) { consents.put(path.substring(10), body); send(ex, 200, "{}"); return; }
                q.putAll(params(body));
            }
            if (path.equals("/oidc/authorize")) authorize(ex, q);
            else if (path.equals("/oidc/token")) token(ex, q);
            else if (path.equals("/oidc/device/authorize")) {
                String device = UUID.randomUUID().toString(), user = device.substring(0, 8).toUpperCase();
                devices.put(device, user);
                // The expiry and polling interval are only reported: a device code here never
                // expires and polls never get slow_down, unlike RFC 8628.
                send(ex, 200, new JSONObject().put("device_code", device).put("user_code", user)
                        .put("verification_uri", baseUrl + "oidc/device").put("interval", 1).put("expires_in", 600).toString());
            } else if (path.equals("/oidc/userinfo")) {
                // The claims are read from the token's middle part with no signature or exp check,
                // unlike an OIDC userinfo endpoint, which refuses an invalid or expired token;
                // here only an ended session gives 401.
                JSONObject claims = claims(ex.getRequestHeaders().getFirst("Authorization").substring(7));
                if (!sessions.containsKey(claims.getString("sid"))) { send(ex, 401, "{\"error\":\"invalid_token\"}"); return; }
                send(ex, 200, new JSONObject().put("sub", claims.getString("sub")).put("email", claims.getString("email")).toString());
            } else if (path.equals("/oidc/sessions/active")) {
                JSONArray active = new JSONArray();
                for (String sid : q.getOrDefault("sessions", "").split(",")) if (sessions.containsKey(sid)) active.put(sid);
                send(ex, 200, new JSONObject().put("active", active).toString());
            } else if (path.equals("/oidc/logout")) {
                // Logout answers 200 with no redirect, ignoring any post_logout_redirect_uri that
                // OIDC RP-initiated logout redirects to, and takes the session from the unchecked
                // token parameter.
                sessions.remove(claims(q.get("token")).getString("sid"));
                send(ex, 200, "{}");
            } else if (path.startsWith("/privacy/")) {
                if (ex.getRequestHeaders().getFirst("x-api-key") == null) { send(ex, 403, "{}"); return; }
                String text = privacy.optString(path.substring(9), null);
                send(ex, text == null ? 404 : 200, text == null ? "{}" : new JSONObject().put("htmlText", text).toString());
            } else if (path.equals("/tms/resolve")) {
                // Premium content gets the subscribe paywall, unless the asking user (userId) has paid (setPaid).
                JSONObject request = new JSONObject(body);
                boolean premium = tms.getJSONArray("premium").toString().contains("\"" + request.getString("contentId") + "\"")
                        && !paid.contains(request.optString("userId"));
                JSONArray templates = new JSONArray();
                if (premium) templates.put(tms.getJSONObject("template"));
                send(ex, 200, new JSONObject().put("reduced", false).put("auth", false).put("templates", templates).toString());
            } else if (path.equals("/tms/tracking")) {
                send(ex, 200, "{}");
            } else if (path.startsWith("/consents/")) {
                String stored = consents.get(path.substring(10));
                send(ex, 200, stored != null ? stored : "{\"valid\":false,\"purposes\":[]}");
            } else send(ex, 404, "{}");
        } catch (Exception e) {
            send(ex, 400, "{\"error\":\"invalid_request\"}");
        }
    }

    private static void authorize(HttpExchange ex, Map<String, String> q) throws Exception {
        String redirect = q.get("redirect_uri");
        String sid = q.get("app-to-app-sessionid");
        JSONObject user = users.get(q.getOrDefault("login_hint", ""));
        String sub = sid != null ? sessions.get(sid) : user != null ? user.getString("sub") : null;
        if (sub == null) {
            // Neither redirect returns the request's state, which RFC 6749 has the server echo
            // unchanged; code_challenge_method is ignored and every challenge is checked as S256.
            redirect(ex, redirect + "?error=login_required");
            return;
        }
        if (sid == null) { sid = UUID.randomUUID().toString(); sessions.put(sid, sub); }
        String code = UUID.randomUUID().toString();
        codes.put(code, new String[]{sub, sid, q.get("code_challenge")});
        redirect(ex, redirect + "?code=" + code);
    }

    private static void token(HttpExchange ex, Map<String, String> q) throws Exception {
        String grant = q.getOrDefault("grant_type", "");
        String[] subSid;
        if (grant.equals("authorization_code")) {
            String[] c = codes.remove(q.getOrDefault("code", ""));
            // A code issued with no code_challenge fails here (null challenge, thrown and answered
            // 400 invalid_request), unlike RFC 7636, which needs no verifier then; client_id and
            // redirect_uri are not compared.
            if (c == null || !c[2].equals(s256(q.getOrDefault("code_verifier", "")))) { send(ex, 400, "{\"error\":\"invalid_grant\"}"); return; }
            subSid = c;
        } else if (grant.equals("refresh_token")) {
            subSid = refreshTokens.remove(q.getOrDefault("refresh_token", ""));
            if (subSid == null || !sessions.containsKey(subSid[1])) { send(ex, 400, "{\"error\":\"invalid_grant\"}"); return; }
        } else if (grant.endsWith("device_code")) {
            String user = devices.get(q.getOrDefault("device_code", ""));
            if (user == null) { send(ex, 400, "{\"error\":\"expired_token\"}"); return; }
            String sub = approved.remove(user);
            if (sub == null) { send(ex, 400, "{\"error\":\"authorization_pending\"}"); return; }
            devices.remove(q.get("device_code"));
            String sid = UUID.randomUUID().toString();
            sessions.put(sid, sub);
            subSid = new String[]{sub, sid};
        } else { send(ex, 400, "{\"error\":\"unsupported_grant_type\"}"); return; }
        String email = null;
        for (JSONObject u : users.values()) if (u.getString("sub").equals(subSid[0])) email = u.getString("email");
        long exp = System.currentTimeMillis() / 1000 + 3600;
        JSONObject claims = new JSONObject().put("sub", subSid[0]).put("sid", subSid[1]).put("email", email).put("exp", exp).put("jti", UUID.randomUUID().toString());
        String refresh = UUID.randomUUID().toString();
        refreshTokens.put(refresh, new String[]{subSid[0], subSid[1]});
        send(ex, 200, new JSONObject().put("access_token", jwt(claims)).put("id_token", jwt(claims)).put("refresh_token", refresh)
                .put("token_type", "Bearer").put("expires_in", 3600).toString());
    }

    /**
     * Both tokens are unsigned (alg none, empty signature part) and share claims lacking iss, aud
     * and iat, which OIDC Core requires in an ID token.
     */
    private static String jwt(JSONObject claims) throws Exception {
        Base64.Encoder b = Base64.getUrlEncoder().withoutPadding();
        return b.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".";
    }

    private static JSONObject claims(String token) throws Exception {
        return new JSONObject(new String(Base64.getUrlDecoder().decode(token.split("\\.")[1]), StandardCharsets.UTF_8));
    }

    private static String s256(String verifier) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void redirect(HttpExchange ex, String location) throws IOException {
        ex.getResponseHeaders().add("Location", location);
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }

    private static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }
}
