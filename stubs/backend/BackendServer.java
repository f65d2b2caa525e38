/*
 * Backend replacement: the app's own server is not to be had here, so this small HTTP server on
 * 127.0.0.1 does the work of the endpoints the app calls, on in-memory state seeded from
 * stubs/backend/seed.json. Paths come from the app's api.ApiService (its Retrofit annotations),
 * so both stay in step. It also takes the app's S3 uploads (PUT /s3/<bucket>/<key>) and serves
 * them back (GET), the seed's images among them (placeholders, at its own address, which the
 * seed's URLs name with no port), and keeps the last SMS it sent to each phone (GET /sms/<phone>, as the phone
 * would show it); MailServer beside it takes the app's mail and the mail this server sends. One
 * command starts both (README); tests start them in-process on free ports.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

import org.app.mydukan.api.ApiService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class BackendServer {

    /** One call as the app made it. */
    static class Request {
        final Map<String, String> path = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        String token;
        JsonElement body;
        String userId;
        /** The path template that the call matched, for names that two paths share. */
        String route;

        String query(String name) {
            return query.get(name);
        }
    }

    /** An answer: HTTP status and a JSON body (a JSON string goes as plain text). */
    static class Reply {
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    interface Handler {
        Reply handle(Request request);
    }

    private static class Route {
        final String verb;
        final String template;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final List<String> params = new ArrayList<>();
        final boolean authorized;

        Route(String verb, String template, boolean authorized) {
            this.verb = verb;
            this.template = template;
            this.authorized = authorized;
            Matcher m = Pattern.compile("\\{([^}]+)}").matcher(template);
            StringBuffer regex = new StringBuffer();
            while (m.find()) {
                params.add(m.group(1));
                m.appendReplacement(regex, "([^/]+)");
            }
            m.appendTail(regex);
            pattern = Pattern.compile(regex.toString());
        }
    }

    private static final Gson GSON = new Gson();
    /** The address that the seed's media URLs name, with no port: this server's own, as it answers. */
    private static final String SEED_ADDRESS = "http://127.0.0.1/";

    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final Map<String, String> lastSms = new ConcurrentHashMap<>();
    /** Whom each user follows. */
    final Map<String, Set<String>> follows = new ConcurrentHashMap<>();
    /** Whom each user has asked to follow: private profiles, until their owner follows back. */
    final Map<String, Set<String>> requests = new ConcurrentHashMap<>();
    /** The ids of the hashtags that each user follows. */
    final Map<String, Set<Long>> hashtagFollows = new ConcurrentHashMap<>();
    private final JsonObject seed;
    private HttpServer server;

    public BackendServer(JsonObject seed) {
        this.seed = seed;
        keepSeedImages(seed);
        for (JsonElement user : array("users")) {
            users.put(text(user, "id"), user.getAsJsonObject());
        }
        readRoutes();
        register();
        new Accounts(this).register(handlers);
        new Home(this).register(handlers);
        new Feed(this).register(handlers);
        new Profiles(this).register(handlers);
        new Schemes(this).register(handlers);
        new Catalogue(this).register(handlers);
        new Network(this).register(handlers);
        new MyProfile(this).register(handlers);
        new Orders(this).register(handlers);
        Business business = new Business(this);
        new PriceDrops(this, business).register(handlers);
        new PriceLists(this).register(handlers);
        business.register(handlers);
    }

    public static BackendServer fromSeedFile(String path) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        return new BackendServer(new JsonParser().parse(text).getAsJsonObject());
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = fromSeedFile(System.getProperty("seed", "stubs/backend/seed.json"));
        backend.start(Integer.getInteger("port", 8080));
        MailServer mail = new MailServer().start(Integer.getInteger("smtp.port", 2525));
        System.out.println("Backend replacement at " + backend.url() + ", SMTP on port " + mail.port());
    }

    /** Starts on the given port (0 for a free one) of 127.0.0.1. */
    public BackendServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL that the app's mydukan.api.url setting takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/shopapi/";
    }

    /** The base URL that the S3 stand-in's mydukan.s3.url setting takes. */
    public String s3Url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/s3/";
    }

    /** Opens a session for a user, as signing in does, and gives its token. */
    public String openSession(String userId) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, userId);
        return token;
    }

    /** A user as the backend holds it, or null. */
    public JsonObject user(String id) {
        return users.get(id);
    }

    /** The last SMS sent to a phone, or null. */
    public String lastSms(String phone) {
        return lastSms.get(phone);
    }

    /** A user as another sees them in the network: the profile, counts and whether followed. */
    JsonObject userView(String userId, String viewerId) {
        JsonObject user = users.get(userId);
        JsonObject shown = new JsonObject();
        shown.addProperty("id", userId);
        if (user != null) {
            for (String field : new String[]{"name", "email", "contactNumber", "profilePhotoUrl"}) {
                shown.add(field, user.get(field));
            }
            shown.add("role", user.get("userType"));
            shown.add("userMstTypeName", user.get("userType"));
            shown.addProperty("openFollow", !user.has("openFollow") || user.get("openFollow").getAsBoolean());
            shown.addProperty("verified", user.has("verified") && user.get("verified").getAsBoolean());
            shown.add("location", user.has("address") ? user.getAsJsonObject("address").get("city") : null);
        }
        shown.addProperty("followersCount", followersOf(userId).size());
        shown.addProperty("followingCount", follows.getOrDefault(userId, Collections.emptySet()).size());
        shown.addProperty("userFollowStatus", follows.getOrDefault(viewerId, Collections.emptySet()).contains(userId) ? 1
                : requests.getOrDefault(viewerId, Collections.emptySet()).contains(userId) ? 2 : 0);
        return shown;
    }

    /**
     * A user follows another, and whether it is approved: an open profile is followed at once, a
     * private one (openFollow false) gets a request. Following back someone who asked to follow
     * you accepts their request.
     */
    public boolean follow(String followerId, String targetId) {
        if (requests.getOrDefault(targetId, Collections.emptySet()).remove(followerId)) {
            follows.computeIfAbsent(targetId, key -> ConcurrentHashMap.newKeySet()).add(followerId);
        }
        JsonElement open = users.get(targetId).get("openFollow");
        Set<String> followed = follows.computeIfAbsent(followerId, key -> ConcurrentHashMap.newKeySet());
        if (open != null && !open.getAsBoolean() && !followed.contains(targetId)) {
            requests.computeIfAbsent(followerId, key -> ConcurrentHashMap.newKeySet()).add(targetId);
            return false;
        }
        followed.add(targetId);
        return true;
    }

    /** Who follows a user. */
    Set<String> followersOf(String userId) {
        Set<String> followers = new HashSet<>();
        follows.forEach((follower, followed) -> {
            if (followed.contains(userId)) {
                followers.add(follower);
            }
        });
        return followers;
    }

    /** Sends an SMS to a phone: the phone's owner reads it by GET /sms/<phone>. */
    void sendSms(String phone, String text) {
        lastSms.put(phone, text);
    }

    private void readRoutes() {
        for (Method method : ApiService.class.getMethods()) {
            for (Annotation annotation : method.getAnnotations()) {
                String verb = annotation.annotationType().getSimpleName();
                if (!verb.matches("GET|POST|PUT|DELETE")) {
                    continue;
                }
                String template;
                try {
                    template = (String) annotation.annotationType().getMethod("value").invoke(annotation);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                String path = template.split("\\?")[0];
                Route route = null;
                for (Route known : routes) {
                    route = known.verb.equals(verb) && known.template.equals(path) ? known : route;
                }
                if (route == null) {
                    route = new Route(verb, path, hasAuthorization(method));
                    routes.add(route);
                }
                route.names.add(method.getName());
            }
        }
        // A fixed path (users/types) goes before a template that also matches it (users/{userId}).
        routes.sort(Comparator.comparingInt(route -> route.params.size()));
    }

    /** On how many routes the method name stands. */
    private int names(String name) {
        int count = 0;
        for (Route route : routes) {
            count += route.names.contains(name) ? 1 : 0;
        }
        return count;
    }

    private static boolean hasAuthorization(Method method) {
        for (Annotation[] annotations : method.getParameterAnnotations()) {
            for (Annotation annotation : annotations) {
                if (annotation instanceof retrofit2.http.Header
                        && "Authorization".equals(((retrofit2.http.Header) annotation).value())) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- the endpoints ----------------------------------------------------------------

    private void register() {
        handlers.put("getHomeComponents", request -> ok(seed.get("home")));
        handlers.put("getCategories", request -> {
            JsonObject body = message("Categories");
            body.add("categories", where("categories", "status", request.query("status")));
            return ok(body);
        });
        handlers.put("getBrands", request -> {
            JsonObject body = message("Brands");
            body.add("brands", where("brands", "categoryId", request.query("categoryId")));
            return ok(body);
        });
        handlers.put("getUserProfile", request -> {
            JsonObject user = users.get(request.path.get("userId"));
            if (user == null) {
                return error(404, "User not found");
            }
            JsonObject body = message("User");
            body.add("user", user);
            return ok(body);
        });
        handlers.put("getProductTypes", request -> {
            JsonObject body = message("Product types");
            body.add("types", array("productTypes"));
            return ok(body);
        });
    }

    /**
     * Mails the text through the SMTP server of the mail setting (mydukan.smtp.host and port, else
     * this machine's MailServer on its smtp.port), as the real service mails a distributor.
     */
    void mail(String to, String subject, String text) {
        Properties settings = new Properties();
        settings.put("mail.smtp.host", System.getProperty("mydukan.smtp.host", "127.0.0.1"));
        settings.put("mail.smtp.port", System.getProperty("mydukan.smtp.port", System.getProperty("smtp.port", "2525")));
        try {
            MimeMessage message = new MimeMessage(Session.getInstance(settings));
            message.setFrom(new InternetAddress("claims@shop.example"));
            message.setRecipient(Message.RecipientType.TO, new InternetAddress(to));
            message.setSubject(subject);
            message.setText(text);
            Transport.send(message);
        } catch (MessagingException e) {
            throw new IllegalStateException("Mail not sent: " + e.getMessage(), e);
        }
    }

    /** Each image that the seed names under its s3/ is an upload of its own: a plain grey square. */
    private void keepSeedImages(JsonElement item) {
        if (item.isJsonObject()) {
            item.getAsJsonObject().entrySet().forEach(field -> keepSeedImages(field.getValue()));
        } else if (item.isJsonArray()) {
            item.getAsJsonArray().forEach(this::keepSeedImages);
        } else if (item.isJsonPrimitive() && item.getAsString().startsWith(SEED_ADDRESS + "s3/") && item.getAsString().endsWith(".png")) {
            BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_BYTE_GRAY);
            Arrays.fill(((DataBufferByte) image.getRaster().getDataBuffer()).getData(), (byte) 0xC0);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", png);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            uploads.put(item.getAsString().substring((SEED_ADDRESS + "s3/").length()), png.toByteArray());
        }
    }

    /** The seed's items whose field holds the value (all of them for no value). */
    JsonArray where(String name, String field, String value) {
        JsonArray matches = new JsonArray();
        for (JsonElement item : array(name)) {
            if (value == null || value.equalsIgnoreCase(text(item, field))) {
                matches.add(item);
            }
        }
        return matches;
    }

    /** The seed's list of that name, as the backend holds and serves it. */
    public JsonArray array(String name) {
        JsonElement element = seed.get(name);
        return element == null ? new JsonArray() : element.getAsJsonArray();
    }

    static String text(JsonElement object, String field) {
        JsonElement value = object.getAsJsonObject().get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static JsonObject message(String text) {
        JsonObject body = new JsonObject();
        body.addProperty("message", text);
        return body;
    }

    static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    static Reply error(int status, String text) {
        return new Reply(status, message(text));
    }

    // ---- HTTP -------------------------------------------------------------------------

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            if (path.startsWith("/sms/")) {
                String sms = lastSms.get(decode(path.substring(5)));
                send(exchange, sms == null ? 404 : 200, sms == null ? new byte[0]
                        : sms.getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
            if (path.startsWith("/s3/")) {
                serveUpload(exchange, decode(path.substring(4)));
                return;
            }
            Reply reply = path.startsWith("/shopapi/")
                    ? call(exchange, decodePath(path.substring("/shopapi/".length())))
                    : error(404, "Not found");
            boolean text = reply.body.isJsonPrimitive();
            send(exchange, reply.status, (text ? reply.body.getAsString() : GSON.toJson(reply.body)
                    .replace(SEED_ADDRESS, "http://127.0.0.1:" + server.getAddress().getPort() + "/"))
                    .getBytes(StandardCharsets.UTF_8), text ? "text/plain" : "application/json");
        } catch (RuntimeException e) {
            send(exchange, 500, GSON.toJson(message(String.valueOf(e.getMessage())))
                    .getBytes(StandardCharsets.UTF_8), "application/json");
        } finally {
            exchange.close();
        }
    }

    private Reply call(HttpExchange exchange, String path) throws IOException {
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(path);
            if (!route.verb.equals(exchange.getRequestMethod()) || !matcher.matches()) {
                continue;
            }
            // A name that only this route has comes first: an overload such as getPriceList may
            // stand on two paths, each served by another area.
            Handler handler = null;
            for (String name : route.names) {
                handler = handler != null || names(name) > 1 ? handler : handlers.get(name);
            }
            for (String name : route.names) {
                handler = handler != null ? handler : handlers.get(name);
            }
            if (handler == null) {
                return error(501, "Not served: " + route.names);
            }
            Request request = new Request();
            request.route = route.template;
            for (int i = 0; i < route.params.size(); i++) {
                request.path.put(route.params.get(i), matcher.group(i + 1));
            }
            readQuery(exchange.getRequestURI().getRawQuery(), request.query);
            request.token = exchange.getRequestHeaders().getFirst("Authorization");
            if (route.authorized) {
                request.userId = request.token == null ? null : sessions.get(request.token);
                if (request.userId == null) {
                    return error(401, "Invalid Token");
                }
            }
            byte[] body = readAll(exchange.getRequestBody());
            if (body.length > 0) {
                request.body = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            }
            return handler.handle(request);
        }
        return error(404, "Not found");
    }

    private void serveUpload(HttpExchange exchange, String key) throws IOException {
        if ("PUT".equals(exchange.getRequestMethod())) {
            uploads.put(key, readAll(exchange.getRequestBody()));
            send(exchange, 200, new byte[0], "text/plain");
        } else if (uploads.containsKey(key)) {
            send(exchange, 200, uploads.get(key), "application/octet-stream");
        } else {
            send(exchange, 404, new byte[0], "text/plain");
        }
    }

    private static void readQuery(String query, Map<String, String> into) {
        if (query == null) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)),
                    eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Decodes each segment of a path, keeping its slashes. */
    private static String decodePath(String path) {
        return decode(path.replace("+", "%2B"));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
