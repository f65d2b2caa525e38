/*
 * Part of the backend replacement: the endpoints of orders and bids. A buyer orders from, or bids
 * against, another user's post; the order is kept here with its items as the app sends them, for
 * the buyer (sent orders) and for the post's author, the seller (received orders), and its total
 * is worked out from its items. The seller confirms or declines it and moves it through the seed's
 * orderStatuses; the buyer sees each change. Posts are read through the feed's own endpoint.
 */
package backend;

import static backend.BackendServer.error;
import static backend.BackendServer.ok;
import static backend.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

final class Orders {

    /** One order or bid: what the app sent, who placed it and whose post it is on. */
    private static final class Kept {
        final JsonObject order;
        final String buyerId;
        final String sellerId;
        final JsonObject post;

        Kept(JsonObject order, String buyerId, String sellerId, JsonObject post) {
            this.order = order;
            this.buyerId = buyerId;
            this.sellerId = sellerId;
            this.post = post;
        }
    }

    private final BackendServer server;
    private final List<Kept> orders = new ArrayList<>();
    private final AtomicLong nextId = new AtomicLong(7000);
    private Map<String, BackendServer.Handler> handlers;

    Orders(BackendServer server) {
        this.server = server;
    }

    void register(Map<String, BackendServer.Handler> handlers) {
        this.handlers = handlers;
        handlers.put("getOrders", request -> ok(server.array("orderStatuses")));
        handlers.put("getSentOrders", request -> ok(list(kept -> kept.buyerId.equals(request.userId), request.userId)));
        handlers.put("getReceivedOrders", request -> ok(list(kept -> kept.sellerId.equals(request.userId), request.userId)));
        // The price-list screen sends its items as quotations; the post screen, as phoneRequests.
        BackendServer.Handler order = request -> {
            JsonObject sent = request.body.getAsJsonObject();
            JsonArray items = sent.has("phoneRequests") ? sent.getAsJsonArray("phoneRequests") : sent.getAsJsonArray("quotations");
            return place(request, sent.getAsJsonObject("post"), "quotations", items);
        };
        handlers.put("submitOrder", order);
        handlers.put("submitQuotation", order);
        handlers.put("submitPriceList", request -> {
            JsonObject sent = request.body.getAsJsonObject();
            return place(request, sent.getAsJsonObject("post"), "bidPriceLists", sent.getAsJsonArray("bidPriceLists"));
        });
        handlers.put("updateOrder", request -> confirm(request, false));
        handlers.put("updateBidSubscription", request -> confirm(request, true));
        handlers.put("updateOrderStatus", request -> {
            JsonObject sent = request.body.getAsJsonObject();
            Kept kept = find(sent, "id");
            if (kept == null || !kept.sellerId.equals(request.userId)) {
                return error(404, "Order not found");
            }
            if (!kept.order.has("confirmed") || !kept.order.get("confirmed").getAsBoolean()) {
                return error(400, "Only a confirmed order changes its status");
            }
            JsonObject asked = sent.getAsJsonObject("orderStatus");
            for (JsonElement status : server.array("orderStatuses")) {
                if (asked != null && asked.has("id") && text(status, "id").equals(text(asked, "id"))) {
                    JsonObject shown = status.getAsJsonObject().deepCopy();
                    shown.add("status", shown.get("id"));
                    shown.add("statusId", shown.get("id"));
                    shown.add("statusText", shown.get("name"));
                    kept.order.add("orderStatus", shown);
                    return ok(view(kept, request.userId));
                }
            }
            return error(400, "Unknown status");
        });
        handlers.put("modifyOrder", request -> {
            JsonObject sent = request.body.getAsJsonObject();
            Kept kept = find(sent, "id");
            if (kept == null || !kept.buyerId.equals(request.userId)) {
                return error(404, "Order not found");
            }
            if (kept.order.has("confirmed") || kept.order.has("orderStatus")) {
                return error(400, "The seller has already answered this order");
            }
            JsonArray items = priced(sent.getAsJsonArray("quotations"), "quotations");
            if (quantity(items) == 0) {
                return error(400, "An order needs a quantity");
            }
            kept.order.add("quotations", items);
            kept.order.addProperty("total", total(items, "quotations"));
            return ok(view(kept, request.userId));
        });
    }

    /** Keeps a new order or bid of the user on the post, with its items and their total. */
    private BackendServer.Reply place(BackendServer.Request request, JsonObject on, String kind, JsonArray sentItems) {
        JsonObject post = on == null || !on.has("id") ? null : post(on.get("id").getAsString(), request.userId);
        if (post == null) {
            return error(404, "Post not found");
        }
        JsonArray items = priced(sentItems == null ? new JsonArray() : sentItems, kind);
        if (quantity(items) == 0) {
            return error(400, "An order needs a quantity");
        }
        long id = nextId.incrementAndGet();
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("orderId", "OD" + id);
        order.add(kind, items);
        order.addProperty("total", total(items, kind));
        order.addProperty("createDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
        order.add("orderDate", order.get("createDate"));
        Kept kept = new Kept(order, request.userId, text(post.getAsJsonObject("user"), "id"), post);
        synchronized (orders) {
            orders.add(kept);
        }
        return ok(view(kept, request.userId));
    }

    /** The seller confirms (or declines) an order, or a bid, found by its orderId. */
    private BackendServer.Reply confirm(BackendServer.Request request, boolean bid) {
        JsonObject sent = request.body.getAsJsonObject();
        Kept kept = find(sent, "orderId");
        if (kept == null || kept.order.has("bidPriceLists") != bid || !kept.sellerId.equals(request.userId)) {
            return error(404, "Order not found");
        }
        if (kept.order.has("confirmed")) {
            return error(400, "This order is already answered");
        }
        kept.order.addProperty("confirmed", sent.has("confirmed") && sent.get("confirmed").getAsBoolean());
        return ok(view(kept, request.userId));
    }

    /**
     * The items with the price that each line is worth: an order's line keeps its price and its
     * expected price, either standing for the other when only one is sent; a bid's line, its
     * price as its bid price. A model sent with only its model name is named by it.
     */
    private static JsonArray priced(JsonArray sent, String kind) {
        JsonArray items = sent.deepCopy();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            if ("bidPriceLists".equals(kind)) {
                copyIfMissing(item, "price", "bidPrice");
            } else {
                copyIfMissing(item, "expectedPrice", "price");
                copyIfMissing(item, "price", "expectedPrice");
            }
            JsonObject model = item.getAsJsonObject("phoneModel");
            if (model != null) {
                copyIfMissing(model, "modelName", "name");
            }
        }
        return items;
    }

    private static void copyIfMissing(JsonObject item, String from, String to) {
        if ((!item.has(to) || item.get(to).isJsonNull()) && item.has(from)) {
            item.add(to, item.get(from));
        }
    }

    private static int quantity(JsonArray items) {
        int quantity = 0;
        for (JsonElement item : items) {
            quantity += number(item, "quantity");
        }
        return quantity;
    }

    private static long total(JsonArray items, String kind) {
        long total = 0;
        for (JsonElement item : items) {
            total += (long) number(item, "quantity") * number(item, "bidPriceLists".equals(kind) ? "bidPrice" : "price");
        }
        return total;
    }

    private static int number(JsonElement item, String field) {
        JsonElement value = item.getAsJsonObject().get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    /** The post as the user sees it, through the feed's endpoint, or null when there is none. */
    private JsonObject post(String postId, String userId) {
        BackendServer.Request asked = new BackendServer.Request();
        asked.path.put("postId", postId);
        asked.userId = userId;
        BackendServer.Reply reply = handlers.get("getPost").handle(asked);
        return reply.status == 200 ? reply.body.getAsJsonObject() : null;
    }

    private Kept find(JsonObject sent, String field) {
        String id = sent.has(field) ? text(sent, field) : null;
        synchronized (orders) {
            for (Kept kept : orders) {
                if (id != null && id.equals(text(kept.order, field))) {
                    return kept;
                }
            }
        }
        return null;
    }

    private JsonArray list(Predicate<Kept> wanted, String viewerId) {
        JsonArray body = new JsonArray();
        synchronized (orders) {
            for (int i = orders.size() - 1; i >= 0; i--) {
                if (wanted.test(orders.get(i))) {
                    body.add(view(orders.get(i), viewerId));
                }
            }
        }
        return body;
    }

    /**
     * The order as the viewer sees it: its buyer as user and subscribedUser, and its post as it
     * stands now (as it stood when ordered, once deleted).
     */
    private JsonObject view(Kept kept, String viewerId) {
        JsonObject shown = kept.order.deepCopy();
        JsonObject buyer = server.userView(kept.buyerId, viewerId);
        shown.add("user", buyer);
        shown.add("subscribedUser", buyer);
        JsonObject post = post(text(kept.post, "id"), viewerId);
        shown.add("post", post != null ? post : kept.post);
        shown.add("status", shown.get("orderStatus"));
        return shown;
    }
}
