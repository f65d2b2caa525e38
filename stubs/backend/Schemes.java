/*
 * Part of the backend replacement: schemes and the subscription. Schemes come from the seed and
 * are answered by brand, month (of their start date) and group; each user's favourites and
 * scheme-update subscriptions are kept here (marking a favourite also subscribes to its updates,
 * and "my schemes" are the favourites, each shown as subscribed or not). Subscription plans come
 * from the seed; a payment order's checksum is made from its parameters and kept with the order,
 * and a reported payment becomes the user's subscription only for a kept order of the plan's
 * price whose gateway answered success (response code 01).
 */
package backend;

import static backend.BackendServer.error;
import static backend.BackendServer.message;
import static backend.BackendServer.ok;
import static backend.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

final class Schemes {

    private static final String DATE = "yyyy-MM-dd HH:mm:ss";

    private final BackendServer server;
    /** Each user's favourite schemes, and the schemes whose updates they get. */
    private final Map<String, Set<String>> favourites = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> subscribed = new ConcurrentHashMap<>();
    /** Payment orders by their id: the parameters the checksum was made of, and the checksum. */
    private final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();

    Schemes(BackendServer server) {
        this.server = server;
    }

    void register(Map<String, BackendServer.Handler> handlers) {
        handlers.put("getSchemes", request -> {
            JsonArray schemes = new JsonArray();
            for (JsonElement scheme : server.where("schemes", "brandId", request.query("activityId"))) {
                if (inGroups(scheme, request.query("groupId"))
                        && text(scheme, "startDate").startsWith(request.query("year") + "-" + request.query("month"))) {
                    schemes.add(row(scheme, request.userId, favourites));
                }
            }
            return ok(schemeList(schemes));
        });
        handlers.put("getSchemeList", request -> {
            String now = new SimpleDateFormat(DATE).format(Calendar.getInstance().getTime());
            JsonArray schemes = new JsonArray();
            for (JsonElement scheme : server.array("schemes")) {
                if (marks(favourites, request.userId).contains(text(scheme, "schemeId"))
                        && inGroups(scheme, request.query("groupId"))
                        && !(Boolean.parseBoolean(request.query("hideExpired")) && text(scheme, "endDate").compareTo(now) < 0)) {
                    schemes.add(row(scheme, request.userId, subscribed));
                }
            }
            return ok(schemeList(schemes));
        });
        handlers.put("getSchemeDetails", request -> {
            JsonObject scheme = scheme(request.path.get("schemeId"));
            if (scheme == null) {
                return error(404, "Scheme not found");
            }
            JsonObject shown = scheme.deepCopy();
            shown.addProperty("favourite", marks(favourites, request.userId).contains(text(scheme, "schemeId")));
            JsonObject body = message("Scheme");
            JsonArray schemes = new JsonArray();
            schemes.add(shown);
            body.add("schemes", schemes);
            return ok(body);
        });
        // The scheme list's heart sends the scheme's id as the activity, and its state as "upcoming".
        BackendServer.Handler favourite = request -> {
            String id = request.path.getOrDefault("schemeId", request.path.get("activityId"));
            boolean on = Boolean.parseBoolean(request.query(request.query.containsKey("favourite") ? "favourite" : "upcoming"));
            if (scheme(id) == null) {
                return error(404, "Scheme not found");
            }
            mark(favourites, request.userId, id, on);
            mark(subscribed, request.userId, id, on);
            return ok(message(on ? "Scheme added to your favourites" : "Scheme removed from your favourites"));
        };
        handlers.put("markFavourite", favourite);
        handlers.put("updateScheme", favourite);
        handlers.put("setSubscription", request -> {
            String id = request.path.get("schemeId");
            if (!marks(favourites, request.userId).contains(id)) {
                return error(404, "Scheme not found in your schemes");
            }
            boolean on = Boolean.parseBoolean(request.query("add"));
            mark(subscribed, request.userId, id, on);
            return ok(message(on ? "You will get this scheme's updates" : "You will get no more updates of this scheme"));
        });
        handlers.put("getSubscriptionPlans", request -> {
            JsonObject body = message("Plans");
            body.add("plans", server.array("plans"));
            return ok(body);
        });
        handlers.put("generateChecksum", request -> {
            Map<String, String> order = new TreeMap<>();
            request.body.getAsJsonObject().entrySet().forEach(e -> order.put(e.getKey(), e.getValue().getAsString()));
            if (order.get("ORDER_ID") == null || order.get("ORDER_ID").isEmpty() || !isAmount(order.get("TXN_AMOUNT"))) {
                return error(400, "An order needs its id and amount");
            }
            order.put("CHECKSUMHASH", sha256(order.toString()));
            orders.put(order.get("ORDER_ID"), order);
            // Read as text: the checksum follows the last "=>".
            return ok(new JsonPrimitive("CHECKSUMHASH => " + order.get("CHECKSUMHASH")));
        });
        handlers.put("addUserSubscription", request -> {
            JsonObject sent = request.body.getAsJsonObject();
            JsonObject plan = null;
            for (JsonElement known : server.where("plans", "subscriptionId", text(sent, "subscriptionId"))) {
                plan = known.getAsJsonObject();
            }
            JsonObject user = sent.getAsJsonArray("users").get(0).getAsJsonObject();
            JsonObject payment = user.getAsJsonObject("paymentDetails");
            Map<String, String> order = payment == null ? null : orders.get(text(payment, "orderId"));
            if (plan == null || order == null || !request.userId.equals(text(user, "userId"))
                    || !order.get("CHECKSUMHASH").equals(text(payment, "checksumHash"))
                    || Double.parseDouble(order.get("TXN_AMOUNT")) != plan.get("price").getAsDouble()) {
                return error(400, "No such payment for this plan");
            }
            if (!"01".equals(text(payment, "responseCode"))) {
                return error(402, "The payment is not complete");
            }
            Calendar end = Calendar.getInstance();
            String start = new SimpleDateFormat(DATE).format(end.getTime());
            end.add(Calendar.DATE, plan.get("time").getAsInt());
            JsonObject subscription = new JsonObject();
            subscription.add("subscriptionName", plan.get("subscriptionName"));
            subscription.add("price", plan.get("price"));
            subscription.addProperty("startDate", start);
            subscription.addProperty("endDate", new SimpleDateFormat(DATE).format(end.getTime()));
            subscription.addProperty("active", true);
            JsonObject holder = server.users.get(request.userId);
            if (!holder.has("subscriptions")) {
                holder.add("subscriptions", new JsonArray());
            }
            holder.getAsJsonArray("subscriptions").add(subscription);
            return ok(message("Subscription added"));
        });
    }

    private JsonObject scheme(String id) {
        for (JsonElement scheme : server.where("schemes", "schemeId", id)) {
            return scheme.getAsJsonObject();
        }
        return null;
    }

    /** Whether the scheme is of one of the groups asked for (any, when none is named). */
    private static boolean inGroups(JsonElement scheme, String groupIds) {
        return groupIds == null || groupIds.isEmpty() || Arrays.asList(groupIds.split(",")).contains(text(scheme, "groupId"));
    }

    /** A scheme as the lists show it, its heart filled when the user has it among the marks. */
    private static JsonObject row(JsonElement scheme, String userId, Map<String, Set<String>> hearts) {
        JsonObject row = new JsonObject();
        row.addProperty("id", text(scheme, "schemeId"));
        row.addProperty("schemeId", text(scheme, "schemeId"));
        row.addProperty("name", text(scheme, "title"));
        row.addProperty("startDate", text(scheme, "startDate"));
        row.addProperty("endDate", text(scheme, "endDate"));
        row.addProperty("favourite", marks(hearts, userId).contains(text(scheme, "schemeId")));
        return row;
    }

    private static JsonObject schemeList(JsonArray schemes) {
        JsonObject body = message("Schemes");
        body.add("schemes", schemes);
        return body;
    }

    private static Set<String> marks(Map<String, Set<String>> marks, String userId) {
        return marks.computeIfAbsent(userId, id -> ConcurrentHashMap.newKeySet());
    }

    private static void mark(Map<String, Set<String>> marks, String userId, String schemeId, boolean on) {
        if (on) {
            marks(marks, userId).add(schemeId);
        } else {
            marks(marks, userId).remove(schemeId);
        }
    }

    private static boolean isAmount(String text) {
        try {
            return text != null && Double.parseDouble(text) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
