/*
 * A local HTTP server on fixed port 8314 sends every request through one handler. That handler
 * answers /static/ paths with images from the image server, answers the two push JSP paths, and
 * hands /hln/ paths to a dispatcher. The dispatcher matches on path segments and serves files from
 * data/, reread on each request, or records requests in the static maps and lists (votes, likes,
 * uploads, comments, registrations) that tests can read afterwards. A RuntimeException becomes a
 * 500 whose body is the exception text. A later start() in a fresh class loader first stops the
 * server kept in the system properties, so only the newest one holds the port.
 */
package stubs.server.oldestapp;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the oldest app's "backend v2" (and its JSP push back end) on 127.0.0.1, serving the
 * stored files in data/: start page, settings, live events, template and resources, articles (by
 * id, top list by type, 24h by channel with paging, search), comments per article (read, and post
 * as the token's user), photo overview and albums by id, poll votes, push channels, regional sites
 * and each site's news, user photos (by site or author, likes, upload), football lineups, stats and
 * players per event, and the SSO user calls for the access tokens in data/user.json, each with its
 * rights (the web login itself is not served). Unknown ids get a 404. The app's string resources base_url,
 * base_url_static and backendDomain name this address.
 */
public final class OldestAppServer {

    public static final int PORT = 8314;
    private static final File DATA = new File("stubs/server/stubs/server/oldestapp/data");
    private static HttpServer server;
    /** Comments posted per article id, in order. */
    public static final Map<String, List<String>> POSTED_COMMENTS = new HashMap<>();
    /** The same comments as the list shows them: author, place and time. */
    private static final Map<String, List<JsonObject>> POSTED = new HashMap<>();
    /** Votes per "poll/option". */
    public static final Map<String, Integer> VOTES = new HashMap<>();
    /** Likes per user photo id, added to the stored count. */
    public static final Map<String, Integer> LIKES = new HashMap<>();
    /** Uploaded user photos, as their request bodies. */
    public static final List<String> UPLOADS = new ArrayList<>();
    /** Push registrations received, as their request bodies. */
    public static final List<String> REGISTRATIONS = new ArrayList<>();

    private OldestAppServer() {
    }

    public static synchronized String start() throws IOException {
        if (server == null) {
            // each Robolectric sandbox loads this class anew: the newest one takes the port over
            Object previous = System.getProperties().get(OldestAppServer.class.getName());
            if (previous instanceof HttpServer) ((HttpServer) previous).stop(0);
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            System.getProperties().put(OldestAppServer.class.getName(), server);
            server.createContext("/", OldestAppServer::handle);
            server.start();
        }
        return "http://127.0.0.1:" + PORT;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String method = exchange.getRequestMethod();
        String body = read(exchange.getRequestBody());
        try {
            if (path.startsWith("/static/")) {
                send(exchange, 200, "image/png", stubs.server.images.ImageServer.png(path));
            } else if (path.endsWith("/push/pag/channel_list.jsp")) {
                sendFile(exchange, "pushchannels.xml", "text/xml");
            } else if (path.endsWith("/push/pag/registration.jsp")) {
                REGISTRATIONS.add(body);
                send(exchange, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/hln/")) {
                api(exchange, path.substring(4), query, method, body);
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void api(HttpExchange ex, String path, Map<String, String> q, String method, String body) throws IOException {
        String[] p = path.substring(1).split("/");
        if (path.equals("/startpage")) {
            sendFile(ex, "startpage.xml", "text/xml");
        } else if (path.equals("/config/settings")) {
            sendFile(ex, "settings.xml", "text/xml");
        } else if (path.equals("/config/template")) {
            sendFile(ex, "template.html", "text/html");
        } else if (path.equals("/config/resources")) {
            sendFile(ex, "resources.json", "application/json");
        } else if (path.equals("/events")) {
            sendFile(ex, "events.json", "application/json");
        } else if (path.equals("/photooverview")) {
            sendFile(ex, "photooverview.xml", "text/xml");
        } else if (p[0].equals("photoalbum") && p.length == 2) {
            java.util.regex.Matcher album = java.util.regex.Pattern.compile("<album id=\"" + java.util.regex.Pattern.quote(p[1]) + "\">.*?</album>", java.util.regex.Pattern.DOTALL)
                    .matcher(new String(Files.readAllBytes(new File(DATA, "photoalbum.xml").toPath()), StandardCharsets.UTF_8));
            if (album.find()) {
                send(ex, 200, "text/xml", album.group().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/xml", new byte[0]);
            }
        } else if (path.equals("/user/accesstoken") && q.containsKey("ssoActionType")) {
            // an action the token's user has no right to (or no known token): the login page, where rights are granted
            JsonObject user = user(ex);
            if (user != null && user.getAsJsonArray("rights").toString().contains("\"" + q.get("ssoActionType") + "\"")) {
                send(ex, 204, "application/json", new byte[0]);
            } else {
                JsonObject notGranted = new JsonObject();
                notGranted.addProperty("status", "NOT_GRANTED");
                notGranted.addProperty("login_url", "http://127.0.0.1:" + PORT + "/sso/login");
                send(ex, 401, "application/json", notGranted.toString().getBytes(StandardCharsets.UTF_8));
            }
        } else if (path.equals("/user") || path.equals("/user/accesstoken")) {
            if (!loggedIn(ex)) {
                send(ex, 401, "application/json", new byte[0]);
            } else if (path.equals("/user") && "GET".equals(method)) {
                sendJson(ex, user(ex).get("user"));
            } else {
                send(ex, 204, "application/json", new byte[0]);
            }
        } else if (path.equals("/regio/sites")) {
            sendFile(ex, "sites.json", "application/json");
        } else if (p[0].equals("regio") && p.length == 4 && p[3].equals("news")) {
            JsonObject site = byId(new Gson().fromJson(new String(Files.readAllBytes(new File(DATA, "sites.json").toPath()), StandardCharsets.UTF_8), JsonArray.class), p[2]);
            if (site == null) {
                send(ex, 404, "application/json", new byte[0]);
                return;
            }
            JsonArray all = new JsonArray();
            for (JsonElement id : site.getAsJsonArray("articles")) all.add(byId(articles(), id.getAsString()));
            int offset = Integer.parseInt(q.getOrDefault("offset", "0"));
            int limit = Integer.parseInt(q.getOrDefault("limit", "20"));
            JsonArray page = new JsonArray();
            for (int i = offset; i < Math.min(all.size(), offset + limit); i++) page.add(all.get(i));
            JsonObject news = new JsonObject();
            news.add("articles", page);
            news.addProperty("nr_of_articles", all.size());
            sendJson(ex, news);
        } else if (path.equals("/regio/categories")) {
            sendFile(ex, "categories.json", "application/json");
        } else if (path.equals("/regio/ugc") && "POST".equals(method)) {
            if (!loggedIn(ex)) {
                send(ex, 401, "application/json", new byte[0]);
                return;
            }
            UPLOADS.add(body);
            JsonObject uploaded = new JsonObject();
            uploaded.addProperty("id", 800 + UPLOADS.size());
            uploaded.addProperty("photoUri", "http://127.0.0.1:" + PORT + "/static/u" + (800 + UPLOADS.size()) + ".png");
            uploaded.addProperty("shareUri", "http://127.0.0.1:" + PORT + "/u/" + (800 + UPLOADS.size()));
            sendJson(ex, uploaded);
        } else if (path.equals("/regio/ugc")) {
            JsonArray photos = new JsonArray();
            for (JsonElement u : ugc()) {
                JsonObject photo = u.getAsJsonObject();
                boolean owner = q.containsKey("userId") ? q.get("userId").equals(photo.getAsJsonObject("author").get("id").getAsString())
                        : q.getOrDefault("siteId", "").equals(photo.get("siteId").getAsString());
                if (owner && q.getOrDefault("categoryId", "").equals(photo.get("categoryId").getAsString())) photos.add(photo);
            }
            JsonObject result = new JsonObject();
            result.add("photos", photos);
            sendJson(ex, result);
        } else if (p[0].equals("regio") && p[1].equals("ugc") && p.length == 4 && p[3].equals("likes")) {
            LIKES.merge(p[2], 1, Integer::sum);
            send(ex, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8));
        } else if (p[0].equals("regio") && p[1].equals("ugc") && p.length == 3) {
            for (JsonElement u : ugc()) {
                if (u.getAsJsonObject().get("id").getAsString().equals(p[2])) {
                    sendJson(ex, u);
                    return;
                }
            }
            send(ex, 404, "application/json", new byte[0]);
        } else if (p[0].equals("football") && p.length >= 3) {
            JsonObject football = new Gson().fromJson(new String(Files.readAllBytes(new File(DATA, "football.json").toPath()), StandardCharsets.UTF_8), JsonObject.class)
                    .getAsJsonObject(p[1]);
            JsonElement answer = football == null ? null : p[2].equals("players") ? football.getAsJsonObject("players").get(p[3]) : football.get(p[2]);
            if (answer == null) {
                send(ex, 404, "application/json", new byte[0]);
            } else {
                sendJson(ex, answer);
            }
        } else if (p[0].equals("polls") && p.length == 3) {
            VOTES.merge(p[1] + "/" + p[2], 1, Integer::sum);
            sendJson(ex, new JsonObject());
        } else if (path.equals("/articles/top")) {
            JsonArray ids = new Gson().fromJson(new String(Files.readAllBytes(new File(DATA, "top.json").toPath()), StandardCharsets.UTF_8), JsonObject.class)
                    .getAsJsonArray(q.getOrDefault("type", "mostread"));
            if (ids == null) {
                send(ex, 404, "application/json", new byte[0]);
                return;
            }
            JsonArray top = new JsonArray();
            for (JsonElement id : ids) top.add(byId(articles(), id.getAsString()));
            sendJson(ex, top);
        } else if (path.equals("/articles/24h")) {
            sendJson(ex, page(q, a -> q.get("navigationId") == null || "0".equals(q.get("navigationId"))
                    || q.get("navigationId").equals(a.get("navigationId").getAsString())));
        } else if (path.equals("/articles/_search")) {
            String search = q.getOrDefault("search", "").toLowerCase();
            sendJson(ex, page(q, a -> a.get("title").getAsString().toLowerCase().contains(search)));
        } else if (p[0].equals("articles") && p.length == 3 && p[2].equals("comments")) {
            JsonArray comments = new Gson().fromJson(new String(Files.readAllBytes(new File(DATA, "comments.json").toPath()), StandardCharsets.UTF_8), JsonObject.class)
                    .getAsJsonArray(p[1]);
            if (comments == null) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            List<JsonObject> posted = POSTED.computeIfAbsent(p[1], k -> new ArrayList<>());
            if ("POST".equals(method)) {
                JsonObject user = user(ex);
                if (user == null || body.trim().isEmpty()) {
                    send(ex, 400, "text/plain", new byte[0]);
                    return;
                }
                // shown by the token's user, at the time it was posted
                JsonObject profile = user.getAsJsonObject("user").getAsJsonObject("ssoAccount").getAsJsonObject("userProfile");
                JsonObject comment = new JsonObject();
                comment.addProperty("name", profile.get("firstName").getAsString());
                comment.addProperty("location", profile.get("city").getAsString());
                comment.addProperty("timeStamp", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new java.util.Date()));
                comment.addProperty("text", body);
                posted.add(comment);
                POSTED_COMMENTS.computeIfAbsent(p[1], k -> new ArrayList<>()).add(body);
                send(ex, 200, "text/plain", "OK".getBytes(StandardCharsets.UTF_8));
            } else {
                List<JsonObject> all = new ArrayList<>();
                for (JsonElement c : comments) all.add(c.getAsJsonObject());
                all.addAll(posted);
                StringBuilder xml = new StringBuilder("<comments>");
                for (JsonObject c : all) {
                    xml.append("<comment name=\"").append(escape(c.get("name").getAsString())).append("\" location=\"").append(escape(c.get("location").getAsString()))
                            .append("\" timeStamp=\"").append(c.get("timeStamp").getAsString()).append("\">").append(escape(c.get("text").getAsString())).append("</comment>");
                }
                send(ex, 200, "text/xml", xml.append("</comments>").toString().getBytes(StandardCharsets.UTF_8));
            }
        } else if (p[0].equals("articles") && p.length == 2) {
            JsonObject article = byId(articles(), p[1]);
            if (article == null) {
                send(ex, 404, "application/json", new byte[0]);
            } else {
                sendJson(ex, article);
            }
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    /** One page (offset, limit) of the articles the filter keeps, with the total. */
    private static JsonObject page(Map<String, String> q, java.util.function.Predicate<JsonObject> keep) throws IOException {
        int offset = Integer.parseInt(q.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(q.getOrDefault("limit", "20"));
        JsonArray all = new JsonArray();
        for (JsonElement a : articles()) {
            if (keep.test(a.getAsJsonObject())) all.add(a);
        }
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) page.add(all.get(i));
        JsonObject result = new JsonObject();
        result.addProperty("navigationId", Long.parseLong(q.getOrDefault("navigationId", "0")));
        result.addProperty("offset", offset);
        result.addProperty("total", all.size());
        result.add("articles", page);
        return result;
    }

    /** Whether the request carries an access token of data/user.json. */
    private static boolean loggedIn(HttpExchange ex) throws IOException {
        return user(ex) != null;
    }

    /** The entry of data/user.json whose access token the request carries, or null. */
    private static JsonObject user(HttpExchange ex) throws IOException {
        String token = ex.getRequestHeaders().getFirst("x-pellatix-access-token");
        for (JsonElement u : new Gson().fromJson(new String(Files.readAllBytes(new File(DATA, "user.json").toPath()), StandardCharsets.UTF_8), JsonObject.class).getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("accessToken").getAsString().equals(token)) return u.getAsJsonObject();
        }
        return null;
    }

    /** The element of the list whose id is the given one, or null. */
    private static JsonObject byId(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    /** The stored user photos, each with the likes received since. */
    private static JsonArray ugc() throws IOException {
        JsonArray photos = new Gson().fromJson(new String(Files.readAllBytes(new File(DATA, "ugc.json").toPath()), StandardCharsets.UTF_8), JsonArray.class);
        for (JsonElement u : photos) {
            JsonObject photo = u.getAsJsonObject();
            photo.addProperty("likes", photo.get("likes").getAsInt() + LIKES.getOrDefault(photo.get("id").getAsString(), 0));
        }
        return photos;
    }

    private static JsonArray articles() throws IOException {
        return new Gson().fromJson(new String(Files.readAllBytes(new File(DATA, "articles.json").toPath()), StandardCharsets.UTF_8), JsonArray.class);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void sendFile(HttpExchange ex, String name, String type) throws IOException {
        send(ex, 200, type, Files.readAllBytes(new File(DATA, name).toPath()));
    }

    private static void sendJson(HttpExchange ex, JsonElement json) throws IOException {
        send(ex, 200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

}
