// Stand-in for the photo-sharing service's private HTTP API (base URL .../api/v1/), its sign-in
// page and the blocker service, for runs on this machine. Every answer is computed from a JSON
// data file (sample-data.json beside this file shows the format).
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Paths: the API under /api/v1/ (needs the cookie sessionid of a sign-in), the sign-in page
 * /accounts/login/ (sets the cookies ds_user_id and sessionid), the blocker service POST /blocker/
 * (form user_id, header x-authorization-header = the data file's blocker_token) and generated
 * pictures /media/*.png. Lists are paged by the data file's page_size with next_max_id.
 *
 * <p>Data file: users [{pk, username, password, full_name, profile_pic_url}], follows
 * [[follower, followee]], close_friends {pk: [pk]}, posts [{id, owner, likers [pk], comments
 * [{pk, user, text}]}], stories {pk: [{id, image_url | video_url}]}, inbox {pk: [{thread_id,
 * users [pk]}]}, activity {pk: [{type, user}]}, blocks [[blocker, blocked]], blocker_token,
 * page_size. URLs starting with "/" are answered as http://localhost:port/...
 */
public final class ServiceStandIn {

    private static final Pattern USER_INFO = Pattern.compile("/users/([^/]+)/info/");
    private static final Pattern USER_FEED = Pattern.compile("/feed/user/([^/]+)/");
    private static final Pattern USER_STORY = Pattern.compile("/feed/user/([^/]+)/story/");
    private static final Pattern LIKERS = Pattern.compile("/media/([^/]+)/likers/");
    private static final Pattern COMMENTS = Pattern.compile("/media/([^/]+)/comments/");
    private static final Pattern FOLLOWERS = Pattern.compile("/friendships/([^/]+)/followers/");
    private static final Pattern FOLLOWING = Pattern.compile("/friendships/([^/]+)/following/");

    private final JsonObject data;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> posts = new LinkedHashMap<>();
    private final int pageSize;
    /** sessionid -> user pk */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final ExecutorService executor;

    private ServiceStandIn(int port, String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement u : data.getAsJsonArray("users")) {
            users.put(u.getAsJsonObject().get("pk").getAsString(), u.getAsJsonObject());
        }
        for (JsonElement p : data.getAsJsonArray("posts")) {
            posts.put(p.getAsJsonObject().get("id").getAsString(), p.getAsJsonObject());
        }
        pageSize = data.has("page_size") ? data.get("page_size").getAsInt() : 20;
        // The server binds to the loopback address only, so unlike the real service, which is
        // reachable over the internet, only clients on this machine can connect.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "service-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts serving dataFile on localhost:port (0 picks a free port, see getPort()). */
    public static ServiceStandIn start(int port, String dataFile) throws IOException {
        ServiceStandIn standIn = new ServiceStandIn(port, dataFile);
        standIn.server.start();
        return standIn;
    }

    /** Arguments: [port (default 8080)] [data file (default stubs/standin/sample-data.json)]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String file = args.length > 1 ? args[1] : "stubs/standin/sample-data.json";
        ServiceStandIn standIn = start(port, file);
        System.out.println("API:      " + standIn.getBaseUrl() + "api/v1/");
        System.out.println("Sign-in:  " + standIn.getBaseUrl() + "accounts/login/");
        System.out.println("Blocker:  " + standIn.getBaseUrl() + "blocker/");
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** http://localhost:port/ */
    public String getBaseUrl() {
        return "http://localhost:" + getPort() + "/";
    }

    /** What the sign-in page does: the new sessionid, or null for a wrong username/password. */
    public String signIn(String username, String password) {
        for (JsonObject u : users.values()) {
            if (u.get("username").getAsString().equals(username)
                    && u.get("password").getAsString().equals(password)) {
                byte[] bytes = new byte[16];
                random.nextBytes(bytes);
                StringBuilder token = new StringBuilder();
                for (byte b : bytes) token.append(String.format("%02x", b));
                sessions.put(token.toString(), u.get("pk").getAsString());
                return token.toString();
            }
        }
        return null;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            if (path.equals("/accounts/login/")) {
                signInPage(ex);
            } else if (path.equals("/")) {
                String me = sessionUser(ex);
                sendHtml(ex, 200, me == null ? "<p>Not signed in. <a href=\"/accounts/login/\">Sign in</a></p>"
                        : "<p>Signed in as @" + users.get(me).get("username").getAsString() + "</p>");
            } else if (path.equals("/blocker/")) {
                blocker(ex);
            } else if (path.startsWith("/media/") && path.endsWith(".png")) {
                picture(ex, path);
            } else if (path.startsWith("/api/v1/")) {
                String me = sessionUser(ex);
                if (me == null) {
                    send(ex, 401, fail("login_required"));
                } else {
                    api(ex, path.substring("/api/v1".length()), query, me);
                }
            } else {
                send(ex, 404, fail("Page not found"));
            }
        } catch (NumberFormatException e) {
            send(ex, 400, fail("Invalid max_id"));
        } catch (RuntimeException e) {
            send(ex, 500, fail(String.valueOf(e)));
        }
    }

    private void api(HttpExchange ex, String path, Map<String, String> q, String me) throws IOException {
        Matcher m;
        JsonObject out = new JsonObject();
        if (path.equals("/accounts/current_user/")) {
            out.add("user", user(me, true));
        } else if ((m = USER_INFO.matcher(path)).matches()) {
            if (!users.containsKey(m.group(1))) {
                send(ex, 404, fail("User not found"));
                return;
            }
            out.add("user", user(m.group(1), true));
        } else if (path.equals("/users/web_profile_info/")) {
            String pk = pkOf(q.get("username"));
            if (pk == null) {
                send(ex, 404, fail("User not found"));
                return;
            }
            JsonObject profile = new JsonObject();
            profile.add("user", user(pk, true));
            out.add("data", profile);
        } else if ((m = USER_STORY.matcher(path)).matches()) {
            if (!users.containsKey(m.group(1))) {
                send(ex, 404, fail("User not found"));
                return;
            }
            out.add("reel", reel(m.group(1)));
        } else if ((m = USER_FEED.matcher(path)).matches()) {
            if (!users.containsKey(m.group(1))) {
                send(ex, 404, fail("User not found"));
                return;
            }
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject p : posts.values()) {
                if (p.get("owner").getAsString().equals(m.group(1))) items.add(post(p));
            }
            out = page(items, "items", q);
        } else if ((m = LIKERS.matcher(path)).matches()) {
            JsonObject p = posts.get(m.group(1));
            if (p == null) {
                send(ex, 404, fail("Media not found"));
                return;
            }
            out.add("users", users(p.getAsJsonArray("likers")));
        } else if ((m = COMMENTS.matcher(path)).matches()) {
            JsonObject p = posts.get(m.group(1));
            if (p == null) {
                send(ex, 404, fail("Media not found"));
                return;
            }
            List<JsonElement> comments = new ArrayList<>();
            for (JsonElement c : p.getAsJsonArray("comments")) {
                JsonObject comment = new JsonObject();
                comment.addProperty("pk", c.getAsJsonObject().get("pk").getAsString());
                comment.addProperty("text", c.getAsJsonObject().get("text").getAsString());
                comment.add("user", user(c.getAsJsonObject().get("user").getAsString(), false));
                comments.add(comment);
            }
            out = page(comments, "comments", q);
        } else if ((m = FOLLOWERS.matcher(path)).matches() || (m = FOLLOWING.matcher(path)).matches()) {
            if (!users.containsKey(m.group(1))) {
                send(ex, 404, fail("User not found"));
                return;
            }
            boolean followers = path.endsWith("/followers/");
            out = page(toList(users(follows(m.group(1), followers))), "users", q);
        } else if (path.equals("/friendships/besties/")) {
            out = page(toList(users(listOf("close_friends", me))), "users", q);
        } else if (path.equals("/feed/reels_tray/")) {
            JsonArray tray = new JsonArray();
            for (JsonElement pk : follows(me, false)) {
                JsonObject reel = reel(pk.getAsString());
                if (reel != null) tray.add(reel);
            }
            out.add("tray", tray);
        } else if (path.equals("/direct_v2/inbox/")) {
            JsonArray threads = new JsonArray();
            for (JsonElement t : listOf("inbox", me)) {
                JsonObject thread = new JsonObject();
                thread.addProperty("thread_id", t.getAsJsonObject().get("thread_id").getAsString());
                thread.add("users", users(t.getAsJsonObject().getAsJsonArray("users")));
                threads.add(thread);
            }
            JsonObject inbox = new JsonObject();
            inbox.add("threads", threads);
            out.add("inbox", inbox);
        } else if (path.equals("/news/inbox/")) {
            JsonArray stories = new JsonArray();
            for (JsonElement a : listOf("activity", me)) {
                JsonObject story = new JsonObject();
                story.addProperty("type", a.getAsJsonObject().get("type").getAsString());
                story.add("user", user(a.getAsJsonObject().get("user").getAsString(), false));
                stories.add(story);
            }
            out.add("stories", stories);
        } else {
            send(ex, 404, fail("Page not found"));
            return;
        }
        out.addProperty("status", "ok");
        send(ex, 200, out);
    }

    /** GET: the form; POST username+password: the session cookies and a redirect to /. */
    private void signInPage(HttpExchange ex) throws IOException {
        String error = "";
        if (ex.getRequestMethod().equals("POST")) {
            Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String token = signIn(form.getOrDefault("username", ""), form.getOrDefault("password", ""));
            if (token != null) {
                ex.getResponseHeaders().add("Set-Cookie", "ds_user_id=" + sessions.get(token) + "; Path=/");
                ex.getResponseHeaders().add("Set-Cookie", "sessionid=" + token + "; Path=/; HttpOnly");
                ex.getResponseHeaders().add("Location", "/");
                ex.sendResponseHeaders(302, -1);
                ex.close();
                return;
            }
            error = "<p id=\"error\">Wrong username or password.</p>";
        }
        sendHtml(ex, 200, "<h1>Sign in</h1>" + error
                + "<form method=\"post\" action=\"/accounts/login/\">"
                + "<input name=\"username\" placeholder=\"Username\" autocapitalize=\"off\"><br>"
                + "<input name=\"password\" type=\"password\" placeholder=\"Password\"><br>"
                + "<button type=\"submit\">Log in</button></form>");
    }

    /** The accounts that block the form's user_id: {"data": [{"blocked_user_id": pk}, ...]}. */
    private void blocker(HttpExchange ex) throws IOException {
        if (!ex.getRequestMethod().equals("POST")) {
            send(ex, 405, fail("Method not allowed"));
            return;
        }
        String token = ex.getRequestHeaders().getFirst("x-authorization-header");
        if (token == null || !token.equals(data.get("blocker_token").getAsString())) {
            send(ex, 401, fail("unauthorized"));
            return;
        }
        String userId = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                .get("user_id");
        JsonArray blockers = new JsonArray();
        for (JsonElement b : data.getAsJsonArray("blocks")) {
            if (b.getAsJsonArray().get(1).getAsString().equals(userId)) {
                JsonObject entry = new JsonObject();
                entry.addProperty("blocked_user_id", b.getAsJsonArray().get(0).getAsString());
                blockers.add(entry);
            }
        }
        JsonObject out = new JsonObject();
        out.add("data", blockers);
        send(ex, 200, out);
    }

    /** A plain picture whose colour comes from its name. */
    private void picture(HttpExchange ex, String path) throws IOException {
        // Every /media/ path ending in .png gets a generated 64x64 picture in one solid colour.
        // Its hue comes from the low byte of the path's hash, so the same URL always gives the
        // same colour. The real service sends back the uploaded photo instead.
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        send(ex, 200, png.toByteArray());
    }

    /** The user as lists show it, with follower/following counts when counts is true. */
    private JsonObject user(String pk, boolean counts) {
        JsonObject u = users.get(pk);
        JsonObject out = new JsonObject();
        out.addProperty("pk", pk);
        out.addProperty("username", u.get("username").getAsString());
        out.addProperty("full_name", u.get("full_name").getAsString());
        out.addProperty("profile_pic_url", absolute(u.get("profile_pic_url").getAsString()));
        if (counts) {
            out.addProperty("follower_count", follows(pk, true).size());
            out.addProperty("following_count", follows(pk, false).size());
        }
        return out;
    }

    private JsonArray users(JsonArray pks) {
        JsonArray out = new JsonArray();
        for (JsonElement pk : pks) out.add(user(pk.getAsString(), false));
        return out;
    }

    /** Who follows pk (followers true) or whom pk follows, from the data's [follower, followee] pairs. */
    private JsonArray follows(String pk, boolean followers) {
        JsonArray out = new JsonArray();
        for (JsonElement f : data.getAsJsonArray("follows")) {
            JsonArray pair = f.getAsJsonArray();
            if (pair.get(followers ? 1 : 0).getAsString().equals(pk)) out.add(pair.get(followers ? 0 : 1));
        }
        return out;
    }

    /** The user's stories as a tray entry, or null when the user has none. */
    private JsonObject reel(String pk) {
        JsonArray items = listOf("stories", pk);
        if (items.isEmpty()) return null;
        JsonArray outItems = new JsonArray();
        for (JsonElement i : items) {
            JsonObject item = i.getAsJsonObject().deepCopy();
            item.add("user", user(pk, false));
            for (String key : new String[]{"image_url", "video_url"}) {
                if (item.has(key)) item.addProperty(key, absolute(item.get(key).getAsString()));
            }
            outItems.add(item);
        }
        JsonObject reel = new JsonObject();
        reel.addProperty("id", pk);
        reel.add("user", user(pk, false));
        reel.add("items", outItems);
        return reel;
    }

    private JsonObject post(JsonObject p) {
        JsonObject out = new JsonObject();
        out.addProperty("id", p.get("id").getAsString());
        out.add("user", user(p.get("owner").getAsString(), false));
        out.addProperty("like_count", p.getAsJsonArray("likers").size());
        out.addProperty("comment_count", p.getAsJsonArray("comments").size());
        return out;
    }

    /** One page from max_id (an offset; 0 without it), with next_max_id while more follow. */
    private JsonObject page(List<JsonElement> all, String key, Map<String, String> q) {
        int from = q.containsKey("max_id") ? Integer.parseInt(q.get("max_id")) : 0;
        if (from < 0 || from > all.size()) throw new NumberFormatException(q.get("max_id"));
        int to = Math.min(all.size(), from + pageSize);
        JsonArray items = new JsonArray();
        for (JsonElement e : all.subList(from, to)) items.add(e);
        JsonObject out = new JsonObject();
        out.add(key, items);
        if (to < all.size()) out.addProperty("next_max_id", String.valueOf(to));
        out.addProperty("more_available", to < all.size());
        return out;
    }

    /** data[section][pk] as an array, empty when missing. */
    private JsonArray listOf(String section, String pk) {
        JsonObject s = data.getAsJsonObject(section);
        return s != null && s.has(pk) ? s.getAsJsonArray(pk) : new JsonArray();
    }

    private String pkOf(String username) {
        for (Map.Entry<String, JsonObject> u : users.entrySet()) {
            if (u.getValue().get("username").getAsString().equals(username)) return u.getKey();
        }
        return null;
    }

    private String sessionUser(HttpExchange ex) {
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies == null) return null;
        for (String header : cookies) {
            for (String cookie : header.split(";")) {
                String[] kv = cookie.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("sessionid") && sessions.containsKey(kv[1])) {
                    return sessions.get(kv[1]);
                }
            }
        }
        return null;
    }

    private String absolute(String url) {
        return url.startsWith("/") ? getBaseUrl() + url.substring(1) : url;
    }

    private static List<JsonElement> toList(JsonArray array) {
        List<JsonElement> out = new ArrayList<>();
        array.forEach(out::add);
        return out;
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            out.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return out;
    }

    private static JsonObject fail(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("message", message);
        out.addProperty("status", "fail");
        return out;
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, status, new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendHtml(HttpExchange ex, int status, String body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        send(ex, status, ("<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>Sign in</title></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
