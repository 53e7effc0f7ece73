package stubs.server.content;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the modern app's content back end, run by the tests on this machine: serves the stored articles
 * (articles.json) and sections (sections.json, each a list of article ids) next to this file. GET /sections gives the
 * section keys, GET /sections/{key} the section with a teaser for each of its articles, GET /regionpromotion/{region}
 * the region's promoted articles and ticker as teasers, GET /articles/{id} the whole article with the sections (key, title)
 * that list it, GET and POST /articles/{id}/comments a page (page, sort) of its comments and a new one (kept while the
 * server runs), POST /comments/{id}/report hides a comment, GET /recommendations/{id}
 * (limit, segment) up to limit other articles of the section titled segment, else of the article's sections, as teasers
 * with their URLs; an unknown key or id is 404.
 * start() returns the base URL for the app's "content_base_url" setting.
 */
public final class ContentServer {
    private static final Path DATA = Paths.get("stubs/server/stubs/server/content");
    private static final String[] TEASER_FIELDS = {"id", "title", "intro", "label", "publicationDate", "picture", "trackingEvents"};
    private static HttpServer server;
    private static final Map<String, List<JsonObject>> COMMENTS = new HashMap<>();
    private static int commentCount;

    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", ContentServer::handle);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static JsonObject read(String file) throws IOException {
        return JsonParser.parseString(Files.readString(DATA.resolve(file), StandardCharsets.UTF_8).replace("@images@", stubs.server.images.ImageServer.start())).getAsJsonObject();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        JsonObject articles = read("articles.json");
        JsonObject sections = read("sections.json");
        JsonElement body = null;
        if (parts.length == 1 && parts[0].equals("sections")) {
            JsonArray keys = new JsonArray();
            sections.getAsJsonObject("sections").keySet().forEach(keys::add);
            body = keys;
        } else if (parts.length == 2 && parts[0].equals("sections") && sections.getAsJsonObject("sections").has(parts[1])) {
            JsonObject section = sections.getAsJsonObject("sections").getAsJsonObject(parts[1]);
            JsonObject bundle = new JsonObject();
            bundle.addProperty("section", section.get("title").getAsString());
            bundle.add("teasers", teasers(articles, section.getAsJsonArray("articles")));
            bundle.add("teaserBlocks", section.get("ads"));
            bundle.add("sectionTracking", section.get("tracking"));
            body = bundle;
        } else if (parts.length == 2 && parts[0].equals("regionpromotion") && sections.getAsJsonObject("regions").has(parts[1])) {
            JsonObject region = sections.getAsJsonObject("regions").getAsJsonObject(parts[1]);
            JsonObject promotion = new JsonObject();
            promotion.add("articleList", teasers(articles, region.getAsJsonArray("articles")));
            JsonObject ticker = new JsonObject();
            ticker.add("articles", teasers(articles, region.getAsJsonObject("ticker").getAsJsonArray("articles")));
            ticker.add("action", region.getAsJsonObject("ticker").get("action"));
            promotion.add("ticker", ticker);
            body = promotion;
        } else if (parts.length == 2 && parts[0].equals("articles") && articles.has(parts[1])) {
            JsonObject article = articles.getAsJsonObject(parts[1]).deepCopy();
            JsonArray in = new JsonArray();
            for (String key : sections.getAsJsonObject("sections").keySet()) {
                JsonObject section = sections.getAsJsonObject("sections").getAsJsonObject(key);
                if (!section.getAsJsonArray("articles").contains(new JsonPrimitive(parts[1]))) continue;
                JsonObject ref = new JsonObject();
                ref.addProperty("key", key);
                ref.add("title", section.get("title"));
                in.add(ref);
            }
            article.add("sections", in);
            body = article;
        } else if (parts.length == 3 && parts[0].equals("articles") && parts[2].equals("comments") && articles.has(parts[1])) {
            body = comments(exchange, parts[1]);
        } else if (parts.length == 3 && parts[0].equals("comments") && parts[2].equals("report") && exchange.getRequestMethod().equals("POST")) {
            synchronized (COMMENTS) {
                COMMENTS.values().forEach(list -> list.removeIf(c -> c.get("id").getAsString().equals(parts[1])));
            }
            body = new JsonObject();
        } else if (parts.length == 2 && parts[0].equals("recommendations") && articles.has(parts[1])) {
            body = recommendations(exchange, articles, sections.getAsJsonObject("sections"), parts[1]);
        }
        byte[] bytes = body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** POST: a new comment with the body's text (its id and revision id made here); GET: page "page" (10 a page) of them, newest first unless sort=oldest. */
    private static JsonObject comments(HttpExchange exchange, String articleId) throws IOException {
        synchronized (COMMENTS) {
            List<JsonObject> list = COMMENTS.computeIfAbsent(articleId, k -> new ArrayList<>());
            if (exchange.getRequestMethod().equals("POST")) {
                JsonObject comment = new JsonObject();
                comment.addProperty("id", articleId + "-" + (++commentCount));
                comment.addProperty("revisionId", "1");
                comment.addProperty("text", new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                list.add(comment);
                return comment;
            }
            Map<String, String> query = query(exchange);
            List<JsonObject> sorted = new ArrayList<>(list);
            if (!"oldest".equals(query.get("sort"))) Collections.reverse(sorted);
            int page = Integer.parseInt(query.getOrDefault("page", "0"));
            JsonArray items = new JsonArray();
            sorted.stream().skip(page * 10L).limit(10).forEach(items::add);
            JsonObject result = new JsonObject();
            result.add("items", items);
            result.addProperty("total", sorted.size());
            result.addProperty("cursor", String.valueOf(page + 1));
            result.addProperty("hasMore", (page + 1) * 10 < sorted.size());
            return result;
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private static JsonObject recommendations(HttpExchange exchange, JsonObject articles, JsonObject sections, String id) {
        Map<String, String> query = query(exchange);
        JsonElement own = new JsonPrimitive(id);
        boolean bySegment = sections.keySet().stream().anyMatch(k -> sections.getAsJsonObject(k).get("title").getAsString().equals(query.get("segment")));
        Set<String> ids = new LinkedHashSet<>();
        for (String key : sections.keySet()) {
            JsonObject section = sections.getAsJsonObject(key);
            boolean chosen = bySegment ? section.get("title").getAsString().equals(query.get("segment")) : section.getAsJsonArray("articles").contains(own);
            if (chosen) section.getAsJsonArray("articles").forEach(a -> ids.add(a.getAsString()));
        }
        ids.remove(id);
        JsonArray chosen = new JsonArray();
        ids.stream().limit(Integer.parseInt(query.getOrDefault("limit", "10"))).forEach(chosen::add);
        JsonArray teasers = teasers(articles, chosen);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/articles/";
        teasers.forEach(t -> t.getAsJsonObject().addProperty("detailUrl", base + t.getAsJsonObject().get("id").getAsString()));
        JsonObject result = new JsonObject();
        result.add("recommendations", teasers);
        return result;
    }

    /** A teaser of each article named in ids: the article's teaser fields only. */
    private static JsonArray teasers(JsonObject articles, JsonArray ids) {
        JsonArray teasers = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject article = articles.getAsJsonObject(id.getAsString());
            JsonObject teaser = new JsonObject();
            for (String field : TEASER_FIELDS) {
                if (article.has(field)) teaser.add(field, article.get(field));
            }
            teasers.add(teaser);
        }
        return teasers;
    }
}
