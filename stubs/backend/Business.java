/*
 * Part of the backend replacement: the business dashboard. Each user's plans (daily transactions:
 * a brand and dealer type with the models planned under the seed's schemes), the IMEIs sold in
 * and out, scheme claims against a plan, price-drop claims and the scheme calculator's history are
 * kept here, per user; scheme documents, feedback and the scheme claims mailed to distributors
 * are kept with the user (schemeDocuments, schemeFeedback, schemeClaimsSent). Counts, earnings (the
 * seed's scheme payouts per model and dealer type, on each unit sold in or out), stock (old when
 * sold in before the model's latest seed price drop) and claim totals are computed from them on
 * each request. A plan shows in the months in which its scheme runs. An IMEI in stock on the day
 * of a seed price drop of its model may be claimed for the drop's dealer-price value.
 */
package backend;

import static backend.BackendServer.error;
import static backend.BackendServer.message;
import static backend.BackendServer.ok;
import static backend.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

final class Business {

    private static final String[] MODEL_FIELDS = {"productId", "primaryName", "productSchemeId", "productSchemeName",
            "productBrandId", "productBrandName"};

    private final BackendServer server;
    private final Catalogue catalogue;
    private final AtomicLong ids = new AtomicLong(1000);
    /** Plans by id, each with its user's id and models. */
    private final Map<String, JsonObject> plans = new ConcurrentHashMap<>();
    /** IMEIs by id, each with its user's id; a count entered before the numbers holds blank ones. */
    private final Map<String, JsonObject> imeis = new ConcurrentHashMap<>();
    /** The dates of price-drop claims made, by claim id (IMEI id and price-drop id). */
    private final Map<String, String> dropClaims = new ConcurrentHashMap<>();
    /** Each user's calculations: a scheme's details with the models and counts planned. */
    private final Map<String, List<JsonObject>> history = new ConcurrentHashMap<>();

    Business(BackendServer server) {
        this.server = server;
        this.catalogue = new Catalogue(server);
    }

    void register(Map<String, BackendServer.Handler> handlers) {
        registerPlanner(handlers);
        registerImeis(handlers);
        registerClaims(handlers);
    }

    // ---- the planner: catalogue, plans, calculations ------------------------------------

    private void registerPlanner(Map<String, BackendServer.Handler> handlers) {
        // The planner sends the period's year as the tenant, its month and the user's groups.
        handlers.put("rxGetProductBrands", request -> {
            String from = day(request.path.get("tenant") + "-" + request.query("categoryId") + "-1");
            String to = from.substring(0, 8) + "31";
            JsonArray brands = new JsonArray();
            for (JsonElement brand : server.array("brands")) {
                int count = schemes(text(brand, "brandId"), request.query("brandId"), from, to).size();
                if (count > 0) {
                    JsonObject info = new JsonObject();
                    info.addProperty("productBrandId", text(brand, "brandId"));
                    info.addProperty("brandName", text(brand, "name"));
                    info.addProperty("schemeCount", String.valueOf(count));
                    info.addProperty("active", "true");
                    brands.add(info);
                }
            }
            return data("Brands", "brands", brands);
        });
        // The dealer types of the brand that the planner sends as the category.
        handlers.put("rxGetRetailerTypes", request ->
                data("Dealer types", "retailerTypes", server.where("retailerTypes", "productBrandId", request.query("categoryId"))));
        handlers.put("getSchemesByQuery", request -> {
            JsonArray selections = new JsonArray();
            for (JsonObject scheme : schemes(request.query("productBrandId"), request.query("userGroupMapId"),
                    day(request.query("periodFrom")), day(request.query("periodTo")))) {
                if (!payouts(text(scheme, "schemeId"), request.query("retailerTypeId")).isEmpty()) {
                    JsonObject selection = schemeHeader(scheme);
                    selection.addProperty("payoutSelection", 1);
                    selection.addProperty("totalValue", 0.0);
                    selection.addProperty("selected", false);
                    selections.add(selection);
                }
            }
            return data("Schemes", "schemes", selections);
        });
        handlers.put("getProductsByScheme", request -> {
            JsonArray details = new JsonArray();
            for (JsonElement selection : request.body.getAsJsonArray()) {
                JsonObject scheme = scheme(text(selection, "schemeId"));
                Set<String> models = new LinkedHashSet<>();
                for (JsonObject payout : payouts(text(selection, "schemeId"), null)) {
                    models.add(text(payout, "productId"));
                }
                JsonArray products = new JsonArray();
                for (String productId : models) {
                    JsonObject model = figures(text(selection, "schemeId"), null, productId, 0, 0);
                    model.addProperty("selected", false);
                    products.add(model);
                }
                JsonObject detail = schemeHeader(scheme);
                detail.add("products", products);
                details.add(detail);
            }
            return data("Models", "schemes", details);
        });
        handlers.put("rxSaveDailyTransaction", request -> {
            JsonObject sent = request.body.getAsJsonObject();
            if (sent.get("products") == null || sent.getAsJsonArray("products").size() == 0) {
                return error(400, "Select the models of your plan");
            }
            JsonObject plan = null;
            for (JsonObject mine : plansOf(request.userId)) {
                plan = same(mine, sent, "brandId") && same(mine, sent, "retailerTypeId") ? mine : plan;
            }
            if (plan == null) {
                plan = new JsonObject();
                plan.addProperty("dailyTransactionId", "DT" + ids.incrementAndGet());
                plan.addProperty("userId", request.userId);
                for (String field : new String[]{"brandId", "brandName", "retailerTypeId", "retailerName", "schemeId", "schemeName"}) {
                    plan.add(field, sent.get(field));
                }
                plan.add("products", new JsonArray());
                plan.add("claims", new JsonArray());
                plans.put(text(plan, "dailyTransactionId"), plan);
            }
            for (JsonElement product : sent.getAsJsonArray("products")) {
                if (model(plan, text(product, "productId"), text(product, "productSchemeId")) == null) {
                    JsonObject model = new JsonObject();
                    for (String field : MODEL_FIELDS) {
                        model.add(field, product.getAsJsonObject().get(field));
                    }
                    plan.getAsJsonArray("products").add(model);
                }
            }
            JsonObject body = message("Plan saved");
            body.add("dialyTransactions", planView(plan));
            return ok(body);
        });
        handlers.put("rxGetDailyTransactions", request ->
                data("Plans", "schemes", planDetails(request.userId, day(request.query("month")), day(request.query("year")))));
        handlers.put("rxRemovePlanItem", request -> {
            JsonObject plan = plan(request.userId, request.path.get("plannerId"));
            if (plan == null) {
                return error(404, "No such plan");
            }
            String productId = request.path.get("schemeId");
            JsonArray kept = new JsonArray();
            plan.getAsJsonArray("products").forEach(model -> {
                if (!productId.equals(text(model, "productId"))) {
                    kept.add(model);
                }
            });
            plan.add("products", kept);
            imeis.values().removeIf(imei -> mine(imei, request.userId) && productId.equals(text(imei, "productId")));
            return ok(message("Model removed with its IMEIs"));
        });
        handlers.put("rxGetSchemeSummary", request -> ok(summary(request.body.getAsJsonObject(), null)));
        handlers.put("rxCalculateSchemeSummary", request -> ok(summary(request.body.getAsJsonObject(), request.userId)));
        handlers.put("rxGetCalculationHistory", request -> {
            String from = day(request.query("month"));
            String to = day(request.query("year"));
            JsonArray shown = new JsonArray();
            for (JsonObject detail : historyOf(request.userId)) {
                if (runs(scheme(text(detail, "schemeId")), from, to)) {
                    shown.add(detail);
                }
            }
            return data("Calculations", "histories", shown);
        });
        handlers.put("rxDeleteCalculationHistory", request -> {
            String id = request.path.get("productId");
            boolean found = false;
            for (JsonObject detail : historyOf(request.userId)) {
                JsonArray kept = new JsonArray();
                for (JsonElement model : detail.getAsJsonArray("products")) {
                    found |= id.equals(text(model, "retailerSchemeHistoryId"));
                    if (!id.equals(text(model, "retailerSchemeHistoryId"))) {
                        kept.add(model);
                    }
                }
                detail.add("products", kept);
            }
            historyOf(request.userId).removeIf(detail -> detail.getAsJsonArray("products").size() == 0);
            return found ? ok(message("Calculation removed")) : error(404, "No such calculation");
        });
        handlers.put("saveSchemeFeedback", request -> {
            JsonObject sent = request.body.getAsJsonObject().deepCopy();
            keep(request.userId, "schemeFeedback", sent);
            return ok(sent);
        });
        handlers.put("uploadSchemeDocument", request -> {
            JsonObject sent = request.body.getAsJsonObject().deepCopy();
            if (blank(text(sent, "title")) || blank(text(sent, "schemeDocument"))) {
                return error(400, "A scheme needs its title and its document");
            }
            sent.addProperty("status", "IN_PROGRESS");
            keep(request.userId, "schemeDocuments", sent);
            return ok(sent);
        });
    }

    /** The seed's schemes of the brand, in one of the groups (any for none), that run in the period. */
    private List<JsonObject> schemes(String brandId, String groupIds, String from, String to) {
        List<String> groups = Arrays.asList(String.valueOf(groupIds).split(","));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement scheme : server.where("schemes", "brandId", brandId)) {
            if ((blank(groupIds) || groups.contains(text(scheme, "groupId"))) && runs(scheme.getAsJsonObject(), from, to)) {
                found.add(scheme.getAsJsonObject());
            }
        }
        return found;
    }

    /** Whether the scheme runs on some day of the period. */
    private static boolean runs(JsonObject scheme, String from, String to) {
        return scheme != null && day(text(scheme, "startDate")).compareTo(to) <= 0
                && day(text(scheme, "endDate")).compareTo(from) >= 0;
    }

    private JsonObject scheme(String schemeId) {
        for (JsonElement scheme : server.where("schemes", "schemeId", schemeId)) {
            return scheme.getAsJsonObject();
        }
        return null;
    }

    /** The seed's payouts of the scheme for the dealer type (for any, when none is named). */
    private List<JsonObject> payouts(String schemeId, String retailerTypeId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement payout : server.where("schemePayouts", "schemeId", schemeId)) {
            if (retailerTypeId == null || retailerTypeId.equals(text(payout, "retailerTypeId"))) {
                found.add(payout.getAsJsonObject());
            }
        }
        return found;
    }

    /** A scheme as the planner's lists show it, without its figures. */
    private static JsonObject schemeHeader(JsonObject scheme) {
        JsonObject detail = new JsonObject();
        detail.addProperty("schemeId", text(scheme, "schemeId"));
        detail.addProperty("schemeName", text(scheme, "title"));
        detail.addProperty("schemeImageUrl", text(scheme, "imageUrl"));
        detail.addProperty("payOutSelection", 1);
        detail.addProperty("prevMonthSales", 0.0);
        return detail;
    }

    /**
     * A model's figures under a scheme for a dealer type: its prices, the counts, the payout on
     * each unit and what they come to.
     */
    private JsonObject figures(String schemeId, String retailerTypeId, String productId, int sellIn, int sellOut) {
        JsonObject product = product(productId);
        List<JsonObject> payouts = retailerTypeId == null ? new ArrayList<>() : payouts(schemeId, retailerTypeId);
        JsonObject payout = null;
        for (JsonObject candidate : payouts) {
            payout = productId.equals(text(candidate, "productId")) ? candidate : payout;
        }
        double unit = payout == null ? 0 : payout.get("payout").getAsDouble();
        double dp = Double.parseDouble(catalogue.latestPrice(productId, "priceDop"));
        double mrp = Double.parseDouble(catalogue.latestPrice(productId, "priceMrp"));
        JsonObject row = new JsonObject();
        row.addProperty("productId", productId);
        row.addProperty("primaryName", product == null ? productId : text(product, "primaryName"));
        row.addProperty("productBrandId", product == null ? null : text(product, "brandId"));
        row.addProperty("productBrandName", product == null ? null : text(product, "brandName"));
        row.addProperty("productSchemeId", schemeId);
        row.addProperty("sellinCount", sellIn);
        row.addProperty("selloutCount", sellOut);
        row.addProperty("priceDop", dp);
        row.addProperty("priceMrp", mrp);
        row.addProperty("dpTotal", dp * sellIn);
        row.addProperty("mrpTotal", mrp * sellOut);
        row.addProperty("profitAmount", unit);
        row.addProperty("profitAmountTotal", unit * (payout != null && "sellin".equals(text(payout, "on")) ? sellIn : sellOut));
        return row;
    }

    /** Adds up the models' figures into the scheme's totals. */
    private static JsonObject withTotals(JsonObject detail, JsonArray products) {
        double profit = 0;
        double sellIn = 0;
        double sellOut = 0;
        for (JsonElement row : products) {
            profit += row.getAsJsonObject().get("profitAmountTotal").getAsDouble();
            sellIn += row.getAsJsonObject().get("dpTotal").getAsDouble();
            sellOut += row.getAsJsonObject().get("mrpTotal").getAsDouble();
        }
        detail.add("products", products);
        detail.addProperty("totalProfitAmount", profit);
        detail.addProperty("totalSellInAmount", sellIn);
        detail.addProperty("totalSelloutAmount", sellOut);
        return detail;
    }

    /**
     * The user's plans in the period, one entry a plan and scheme that runs in it, each model with
     * its IMEIs sold in and out in the period (all of them for no period).
     */
    private JsonArray planDetails(String userId, String from, String to) {
        JsonArray details = new JsonArray();
        for (JsonObject plan : plansOf(userId)) {
            Map<String, JsonArray> bySchemes = new LinkedHashMap<>();
            for (JsonElement model : plan.getAsJsonArray("products")) {
                String schemeId = text(model, "productSchemeId");
                if (from == null || runs(scheme(schemeId), from, to)) {
                    String productId = text(model, "productId");
                    bySchemes.computeIfAbsent(schemeId, id -> new JsonArray()).add(figures(schemeId, text(plan, "retailerTypeId"),
                            productId, count(userId, productId, "sellInDate", from, to), count(userId, productId, "sellOutDate", from, to)));
                }
            }
            bySchemes.forEach((schemeId, products) -> {
                JsonObject detail = schemeHeader(scheme(schemeId));
                for (String field : new String[]{"dailyTransactionId", "brandId", "brandName", "retailerTypeId", "retailerName"}) {
                    detail.add(field, plan.get(field));
                }
                details.add(withTotals(detail, products));
            });
        }
        return details;
    }

    /**
     * Works out a calculator's or the actuals' request: each scheme's models with the counts sent.
     * A calculation (for a user) is kept in the user's history, in place of an earlier one of the
     * same scheme and dealer type.
     */
    private JsonObject summary(JsonObject request, String userId) {
        JsonObject summary = new JsonObject();
        JsonArray schemes = new JsonArray();
        double profit = 0;
        double sellIn = 0;
        double sellOut = 0;
        for (JsonElement sent : request.getAsJsonArray("schemes")) {
            String schemeId = text(sent, "schemeId");
            JsonArray products = new JsonArray();
            for (JsonElement model : sent.getAsJsonObject().getAsJsonArray("products")) {
                JsonObject row = figures(schemeId, text(request, "retailerTypeId"), text(model, "productId"),
                        number(model, "sellinCount"), number(model, "selloutCount"));
                row.addProperty("retailerSchemeHistoryId", "H" + ids.incrementAndGet());
                products.add(row);
            }
            JsonObject detail = schemeHeader(scheme(schemeId));
            for (String field : new String[]{"brandName", "retailerTypeId", "retailerName"}) {
                detail.add(field, request.get(field));
            }
            detail.add("brandId", request.get("productBrandId"));
            withTotals(detail, products);
            profit += detail.get("totalProfitAmount").getAsDouble();
            sellIn += detail.get("totalSellInAmount").getAsDouble();
            sellOut += detail.get("totalSelloutAmount").getAsDouble();
            schemes.add(detail);
            if (userId != null) {
                historyOf(userId).removeIf(kept -> same(kept, detail, "schemeId") && same(kept, detail, "retailerTypeId"));
                historyOf(userId).add(detail);
            }
        }
        summary.addProperty("totalProfitAmount", profit);
        summary.addProperty("totalSellinAmount", sellIn);
        summary.addProperty("totalSelloutAmount", sellOut);
        summary.add("schemes", schemes);
        return summary;
    }

    // ---- IMEIs: sell-in, sell-out, stock ------------------------------------------------

    private void registerImeis(Map<String, BackendServer.Handler> handlers) {
        // A model's IMEIs, sold in and out, as one daily transaction.
        BackendServer.Handler modelImeis = request -> {
            String productId = request.query("productId");
            JsonObject product = product(productId);
            JsonObject transaction = new JsonObject();
            transaction.addProperty("dailyTransactionId", request.query("transactionId"));
            transaction.addProperty("productId", productId);
            transaction.addProperty("primaryName", product == null ? null : text(product, "primaryName"));
            transaction.addProperty("brandId", product == null ? null : text(product, "brandId"));
            transaction.addProperty("brandName", product == null ? null : text(product, "brandName"));
            JsonArray shown = new JsonArray();
            for (JsonObject imei : imeisOf(request.userId)) {
                if (productId != null && productId.equals(text(imei, "productId"))) {
                    shown.add(imeiView(imei));
                }
            }
            transaction.add("imeis", shown);
            JsonArray transactions = new JsonArray();
            transactions.add(transaction);
            JsonObject body = message(shown.size() + " IMEIs");
            body.add("dialyTransactions", transactions);
            return ok(body);
        };
        for (String name : new String[]{"rxGetStocks", "getTransactions", "getDailyTransactionImeis", "getProductTransactions"}) {
            handlers.put(name, modelImeis);
        }
        // A day's count (blank IMEIs), the IMEI numbers, and the IMEIs moved to sell-out.
        BackendServer.Handler saveImeis = request -> {
            JsonObject sent = request.body.getAsJsonObject();
            JsonArray entries = sent.get("imeis") == null ? new JsonArray() : sent.getAsJsonArray("imeis");
            String problem = check(request.userId, entries);
            if (problem != null) {
                return error(400, problem);
            }
            for (JsonElement entry : entries) {
                JsonObject imei = imeis.get(String.valueOf(text(entry, "dailyTxnImeiId")));
                if (imei == null || !mine(imei, request.userId)) {
                    imei = new JsonObject();
                    String productId = text(entry, "productId") != null ? text(entry, "productId") : text(sent, "productId");
                    JsonObject product = product(productId);
                    imei.addProperty("dailyTxnImeiId", "I" + ids.incrementAndGet());
                    imei.addProperty("userId", request.userId);
                    imei.addProperty("dailyTransactionId", text(sent, "dailyTransactionId"));
                    imei.addProperty("productId", productId);
                    imei.addProperty("primaryName", product == null ? text(sent, "primaryName") : text(product, "primaryName"));
                    imei.addProperty("productBrandId", product == null ? text(sent, "brandId") : text(product, "brandId"));
                    imei.addProperty("brandName", product == null ? text(sent, "brandName") : text(product, "brandName"));
                    imei.addProperty("criteriaType", "SELL_IN");
                    imeis.put(text(imei, "dailyTxnImeiId"), imei);
                }
                for (String field : new String[]{"sellInDate", "sellOutDate"}) {
                    if (!blank(text(entry, field))) {
                        imei.addProperty(field, day(text(entry, field)));
                    }
                }
                if (!blank(text(entry, "criteriaType"))) {
                    imei.addProperty("criteriaType", text(entry, "criteriaType"));
                }
                if (!blank(text(entry, "imei"))) {
                    imei.addProperty("imei", text(entry, "imei").trim());
                }
            }
            JsonObject saved = sent.deepCopy();
            saved.addProperty("sellInCount", entries.size());
            return ok(saved);
        };
        for (String name : new String[]{"saveDailyTransaction", "savePriceDropTransaction", "saveSellIn", "savePriceDropSellIn",
                "createPriceListOrder"}) {
            handlers.put(name, saveImeis);
        }
        handlers.put("deleteImeis", request -> {
            int deleted = 0;
            for (JsonElement entry : request.body.getAsJsonArray()) {
                JsonObject imei = imeis.get(String.valueOf(text(entry, "dailyTxnImeiId")));
                if (imei != null && mine(imei, request.userId)) {
                    imeis.remove(text(imei, "dailyTxnImeiId"));
                    deleted++;
                }
            }
            return ok(message(deleted + " IMEIs deleted"));
        });
        // The brand's IMEIs sold out in the period: the app sends the user as "from", the brand as
        // "to", and the period as the category and search.
        handlers.put("getTxnImeiList", request -> {
            JsonArray shown = new JsonArray();
            for (JsonObject imei : imeisOf(request.userId)) {
                if (same(imei, "productBrandId", request.query("to"))
                        && within(text(imei, "sellOutDate"), day(request.query("categoryBrand")), day(request.query("search")))) {
                    JsonObject view = imeiView(imei);
                    view.add("activationDate", imei.get("activationDate"));
                    view.addProperty("priceDop", catalogue.latestPrice(text(imei, "productId"), "priceDop"));
                    view.addProperty("priceMrp", catalogue.latestPrice(text(imei, "productId"), "priceMrp"));
                    shown.add(view);
                }
            }
            JsonObject body = message(shown.size() + " IMEIs");
            body.add("imeis", shown);
            return ok(body);
        });
        handlers.put("rxSaveTxnImeis", request -> {
            int activated = 0;
            for (JsonElement entry : request.body.getAsJsonArray()) {
                JsonObject imei = imeis.get(String.valueOf(text(entry, "dailyTxnImeiId")));
                if (imei != null && mine(imei, request.userId) && imei.has("sellOutDate") && !blank(text(entry, "activationDate"))) {
                    imei.addProperty("activationDate", day(text(entry, "activationDate")));
                    activated++;
                }
            }
            return activated == 0 ? error(400, "No sold-out IMEI to activate") : ok(message(activated + " IMEIs activated"));
        });
        // The stock of the brand (sent as the type) by model, old and new.
        handlers.put("rxGetImeiStock", request -> {
            Map<String, JsonObject> models = new LinkedHashMap<>();
            for (JsonObject imei : imeisOf(request.userId)) {
                if (inStock(imei) && same(imei, "productBrandId", request.query("type"))) {
                    JsonObject model = models.computeIfAbsent(text(imei, "productId"), id -> {
                        JsonObject stock = new JsonObject();
                        stock.addProperty("productId", id);
                        stock.add("primaryName", imei.get("primaryName"));
                        stock.addProperty("newStock", 0);
                        stock.addProperty("oldStock", 0);
                        return stock;
                    });
                    String kind = old(imei) ? "oldStock" : "newStock";
                    model.addProperty(kind, model.get(kind).getAsInt() + 1);
                    model.addProperty("stock", model.get("newStock").getAsInt() + model.get("oldStock").getAsInt());
                }
            }
            JsonArray products = new JsonArray();
            models.values().forEach(products::add);
            JsonObject body = message(products.size() == 0 ? "No stock" : "Stock");
            body.add("products", products);
            return ok(body);
        });
        handlers.put("getBrandList", request -> brandList(request.userId, Business::inStock));
    }

    /** The first problem with the IMEI numbers sent: one too short, or one the user already has. */
    private String check(String userId, JsonArray entries) {
        List<String> duplicates = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonElement entry : entries) {
            String number = text(entry, "imei");
            if (blank(number)) {
                continue;
            }
            if (!number.trim().matches("[0-9]{13,}")) {
                return "Please Enter/Scan valid IMEI number. Minimum length is 13 digits";
            }
            for (JsonObject imei : imeisOf(userId)) {
                if (number.trim().equals(text(imei, "imei")) && !same(imei, "dailyTxnImeiId", text(entry, "dailyTxnImeiId"))) {
                    duplicates.add(number.trim());
                }
            }
            if (!seen.add(number.trim())) {
                duplicates.add(number.trim());
            }
        }
        return duplicates.isEmpty() ? null : "Duplicate IMEI number entered " + duplicates + " Please check!";
    }

    private static boolean inStock(JsonObject imei) {
        return !imei.has("sellOutDate");
    }

    /** Whether the IMEI came in before its model's latest price drop. */
    private boolean old(JsonObject imei) {
        String latest = null;
        for (JsonObject drop : drops(text(imei, "productId"))) {
            latest = latest == null || dropDay(drop).compareTo(latest) > 0 ? dropDay(drop) : latest;
        }
        return latest != null && text(imei, "sellInDate") != null && text(imei, "sellInDate").compareTo(latest) < 0;
    }

    /** An IMEI as the app's lists read it. */
    private static JsonObject imeiView(JsonObject imei) {
        JsonObject view = new JsonObject();
        for (String field : new String[]{"dailyTxnImeiId", "dailyTransactionId", "imei", "productId", "primaryName", "productBrandId",
                "brandName", "sellInDate", "sellOutDate", "criteriaType"}) {
            view.add(field, imei.get(field));
        }
        return view;
    }

    // ---- claims: scheme claims, price drops, the dashboard ------------------------------

    private void registerClaims(Map<String, BackendServer.Handler> handlers) {
        handlers.put("getDailyTransactions", request -> {
            JsonArray shown = new JsonArray();
            for (JsonObject plan : plansOf(request.userId)) {
                shown.add(planView(plan));
            }
            JsonObject body = message("Plans");
            body.add("dialyTransactions", shown);
            return ok(body);
        });
        handlers.put("submitSchemeClaim", request -> {
            JsonObject sent = request.body.getAsJsonObject();
            JsonObject plan = plan(request.userId, text(sent, "dailyTransactionId"));
            if (plan == null) {
                return error(404, "No such plan");
            }
            double amount = sent.get("schemeClaimedAmount").getAsDouble();
            if (amount <= 0 || amount > earned(plan) - claimed(plan)) {
                return error(400, "The claim is more than the pending amount");
            }
            JsonObject claim = new JsonObject();
            claim.addProperty("schemeClaimedAmount", amount);
            claim.addProperty("schemeClaimedDate", text(sent, "schemeClaimedDate"));
            plan.getAsJsonArray("claims").add(claim);
            JsonObject body = message("Claim submitted");
            JsonArray shown = new JsonArray();
            shown.add(planView(plan));
            body.add("dialyTransactions", shown);
            return ok(body);
        });
        // A scheme's claim (the app sends the scheme as the brand) mailed to a distributor: its
        // models with their counts, earnings and IMEIs; the user keeps the list of those sent
        // (schemeClaimsSent).
        handlers.put("shareSchemePdf", request -> {
            double earned = 0;
            List<String> lines = new ArrayList<>();
            for (JsonElement detail : planDetails(request.userId, null, null)) {
                if (same(detail.getAsJsonObject(), "schemeId", request.query("brandId"))) {
                    earned += detail.getAsJsonObject().get("totalProfitAmount").getAsDouble();
                    lines.add(text(detail, "schemeName") + ", " + text(detail, "retailerName"));
                    for (JsonElement model : detail.getAsJsonObject().getAsJsonArray("products")) {
                        lines.add(text(model, "productBrandName") + " " + text(model, "primaryName") + "  sold in " + text(model, "sellinCount")
                                + ", sold out " + text(model, "selloutCount") + "  Rs " + text(model, "profitAmountTotal"));
                        for (JsonObject imei : imeisOf(request.userId)) {
                            if (same(imei, model.getAsJsonObject(), "productId") && !blank(text(imei, "imei"))) {
                                lines.add("  IMEI " + text(imei, "imei"));
                            }
                        }
                    }
                }
            }
            if (earned == 0) {
                return error(404, "No claim of this scheme to send");
            }
            server.mail(request.query("email"), "Scheme claim of " + text(server.user(request.userId), "name"),
                    String.join("\n", lines) + "\nTotal Rs " + earned);
            JsonObject sent = new JsonObject();
            sent.addProperty("schemeId", request.query("brandId"));
            sent.addProperty("name", request.query("name"));
            sent.addProperty("email", request.query("email"));
            sent.addProperty("amount", earned);
            keep(request.userId, "schemeClaimsSent", sent);
            return ok(message("Scheme claim sent to " + request.query("email")));
        });
        handlers.put("getPriceDropClaims", request -> {
            JsonArray claims = new JsonArray();
            for (JsonObject claim : dropClaimsOf(request.userId)) {
                if (request.query("brandId") == null || same(claim, "productBrandId", request.query("brandId"))) {
                    claims.add(claim);
                }
            }
            JsonObject body = message("Price-drop claims");
            body.add("productPriceDrops", claims);
            return ok(body);
        });
        handlers.put("getPriceDropBrands", request ->
                brandList(request.userId, imei -> !dropsHeld(imei).isEmpty()));
        BackendServer.Handler claimDrops = request -> {
            List<String> held = new ArrayList<>();
            for (JsonObject imei : imeisOf(request.userId)) {
                for (JsonObject drop : dropsHeld(imei)) {
                    held.add(text(imei, "dailyTxnImeiId") + "-" + text(drop, "id"));
                }
            }
            for (JsonElement claim : request.body.getAsJsonArray()) {
                if (!held.contains(text(claim, "skPDClaimHistoryId"))) {
                    return error(404, "No such price-drop claim");
                }
            }
            for (JsonElement claim : request.body.getAsJsonArray()) {
                dropClaims.put(text(claim, "skPDClaimHistoryId"), day(text(claim, "priceDropClaimedDate")));
            }
            return ok(message(request.body.getAsJsonArray().size() + " price-drop claims submitted"));
        };
        handlers.put("updatePriceDropClaims", claimDrops);
        handlers.put("savePriceDropClaims", claimDrops);
        // Per brand: scheme earnings and claims, price-drop values and claims, old and new stock.
        handlers.put("getProductClaims", request -> {
            Map<String, JsonObject> brands = new LinkedHashMap<>();
            for (JsonObject plan : plansOf(request.userId)) {
                JsonObject schemeClaims = brand(brands, text(plan, "brandId"), text(plan, "brandName")).getAsJsonObject("schemeClaims");
                add(schemeClaims, "claimedAmount", earned(plan));
                add(schemeClaims, "totalProfitAmount", earned(plan));
                add(schemeClaims, "settledAmount", claimed(plan));
                add(schemeClaims, "schemeClaimedAmount", claimed(plan));
            }
            for (JsonObject claim : dropClaimsOf(request.userId)) {
                JsonObject drops = brand(brands, text(claim, "productBrandId"), text(claim, "brandName")).getAsJsonObject("pricedropClaims");
                add(drops, "claimedAmount", claim.get("totalPriceDropValue").getAsDouble());
                add(drops, "totalPriceDropAmount", claim.get("totalPriceDropValue").getAsDouble());
                add(drops, "settledAmount", claim.get("totalClaimedAmount").getAsDouble());
            }
            for (JsonObject imei : imeisOf(request.userId)) {
                if (inStock(imei)) {
                    JsonObject stock = brand(brands, text(imei, "productBrandId"), text(imei, "brandName")).getAsJsonObject("stock");
                    String kind = old(imei) ? "oldStock" : "newStock";
                    stock.addProperty(kind, stock.get(kind).getAsInt() + 1);
                }
            }
            JsonArray products = new JsonArray();
            for (JsonObject brand : brands.values()) {
                for (String part : new String[]{"schemeClaims", "pricedropClaims"}) {
                    if (brand.getAsJsonObject(part).size() == 0) {
                        brand.remove(part);
                    }
                }
                products.add(brand);
            }
            JsonObject body = message("Claims");
            body.add("products", products);
            return ok(body);
        });
    }

    /** The brand's entry of the dashboard, made on first use. */
    private static JsonObject brand(Map<String, JsonObject> brands, String brandId, String brandName) {
        return brands.computeIfAbsent(brandId, id -> {
            JsonObject brand = new JsonObject();
            brand.addProperty("brandId", id);
            brand.addProperty("brandName", brandName);
            brand.add("schemeClaims", new JsonObject());
            brand.add("pricedropClaims", new JsonObject());
            JsonObject stock = new JsonObject();
            stock.addProperty("newStock", 0);
            stock.addProperty("oldStock", 0);
            brand.add("stock", stock);
            return brand;
        });
    }

    private static void add(JsonObject totals, String field, double amount) {
        totals.addProperty(field, (totals.has(field) ? totals.get(field).getAsDouble() : 0) + amount);
    }

    /** What a plan has earned in all, from all its IMEIs. */
    private double earned(JsonObject plan) {
        double profit = 0;
        for (JsonElement detail : planDetails(text(plan, "userId"), null, null)) {
            if (same(detail.getAsJsonObject(), plan, "dailyTransactionId")) {
                profit += detail.getAsJsonObject().get("totalProfitAmount").getAsDouble();
            }
        }
        return profit;
    }

    private static double claimed(JsonObject plan) {
        double claimed = 0;
        for (JsonElement claim : plan.getAsJsonArray("claims")) {
            claimed += claim.getAsJsonObject().get("schemeClaimedAmount").getAsDouble();
        }
        return claimed;
    }

    /** A plan as the scheme claims read it: its earnings in all, and the claims made. */
    private JsonObject planView(JsonObject plan) {
        JsonObject view = new JsonObject();
        for (String field : new String[]{"dailyTransactionId", "brandId", "brandName", "retailerTypeId", "retailerName", "schemeId",
                "schemeName"}) {
            view.add(field, plan.get(field));
        }
        view.addProperty("totalProfitAmount", String.valueOf(earned(plan)));
        view.add("claims", plan.get("claims"));
        return view;
    }

    /** The seed's price drops of a model: those of its dealer price, by brand and model name. */
    private List<JsonObject> drops(String productId) {
        JsonObject product = product(productId);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement drop : server.array("priceDrops")) {
            if (product != null && !drop.getAsJsonObject().has("increaseAmount") && Double.parseDouble(text(drop, "dpDropValue")) > 0
                    && (text(product, "brandName") + " " + text(product, "primaryName")).equalsIgnoreCase(text(drop, "primaryName"))) {
                found.add(drop.getAsJsonObject());
            }
        }
        return found;
    }

    private static String dropDay(JsonObject drop) {
        return day(text(drop, "dateCreated"));
    }

    /** The price drops that came while the IMEI was in stock: sold in before, not sold out by then. */
    private List<JsonObject> dropsHeld(JsonObject imei) {
        List<JsonObject> held = new ArrayList<>();
        for (JsonObject drop : drops(text(imei, "productId"))) {
            if (!blank(text(imei, "imei")) && text(imei, "sellInDate") != null && text(imei, "sellInDate").compareTo(dropDay(drop)) < 0
                    && (inStock(imei) || text(imei, "sellOutDate").compareTo(dropDay(drop)) >= 0)) {
                held.add(drop);
            }
        }
        return held;
    }

    /** The user's price-drop claims, one a model and drop: its IMEIs pending and claimed. */
    List<JsonObject> dropClaimsOf(String userId) {
        Map<String, JsonObject> claims = new LinkedHashMap<>();
        for (JsonObject imei : imeisOf(userId)) {
            for (JsonObject drop : dropsHeld(imei)) {
                int value = (int) Double.parseDouble(text(drop, "dpDropValue"));
                JsonObject claim = claims.computeIfAbsent(text(imei, "productId") + "-" + text(drop, "id"), key -> {
                    JsonObject made = new JsonObject();
                    for (String field : new String[]{"productId", "primaryName", "productBrandId", "brandName"}) {
                        made.add(field, imei.get(field));
                    }
                    made.addProperty("priceDropId", text(drop, "id"));
                    made.addProperty("priceDropDate", dropDay(drop));
                    made.addProperty("priceDropValue", value);
                    for (String list : new String[]{"pendingImeis", "claimedImeis", "allImeis"}) {
                        made.add(list, new JsonArray());
                    }
                    return made;
                });
                String id = text(imei, "dailyTxnImeiId") + "-" + text(drop, "id");
                JsonObject shown = imeiView(imei);
                shown.addProperty("skPDClaimHistoryId", id);
                shown.addProperty("priceDropValue", value);
                shown.addProperty("priceDropDate", dropDay(drop));
                shown.addProperty("priceDropClaimed", dropClaims.containsKey(id) ? 1 : 0);
                shown.addProperty("claimed", dropClaims.containsKey(id) ? 1 : 0);
                shown.addProperty("priceDropClaimedDate", dropClaims.get(id));
                claim.getAsJsonArray(dropClaims.containsKey(id) ? "claimedImeis" : "pendingImeis").add(shown);
                claim.getAsJsonArray("allImeis").add(shown);
            }
        }
        for (JsonObject claim : claims.values()) {
            int value = claim.get("priceDropValue").getAsInt();
            claim.addProperty("totalPendingAmount", value * claim.getAsJsonArray("pendingImeis").size());
            claim.addProperty("totalClaimedAmount", value * claim.getAsJsonArray("claimedImeis").size());
            claim.addProperty("totalPriceDropValue", value * claim.getAsJsonArray("allImeis").size());
        }
        return new ArrayList<>(claims.values());
    }

    /** The brands of the user's IMEIs that pass the test, once each. */
    private BackendServer.Reply brandList(String userId, java.util.function.Predicate<JsonObject> test) {
        Map<String, JsonObject> brands = new LinkedHashMap<>();
        for (JsonObject imei : imeisOf(userId)) {
            if (test.test(imei)) {
                brands.computeIfAbsent(text(imei, "productBrandId"), id -> {
                    JsonObject brand = new JsonObject();
                    brand.addProperty("productBrandId", id);
                    brand.add("brandName", imei.get("brandName"));
                    return brand;
                });
            }
        }
        JsonArray shown = new JsonArray();
        brands.values().forEach(shown::add);
        JsonObject body = message(shown.size() == 0 ? "No brands" : "Brands");
        body.add("brands", shown);
        body.addProperty("totalCount", shown.size());
        return ok(body);
    }

    // ---- the user's things, and small helpers ---------------------------------------------

    private List<JsonObject> plansOf(String userId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject plan : plans.values()) {
            if (mine(plan, userId)) {
                found.add(plan);
            }
        }
        found.sort((a, b) -> text(a, "dailyTransactionId").compareTo(text(b, "dailyTransactionId")));
        return found;
    }

    private JsonObject plan(String userId, String planId) {
        JsonObject plan = planId == null ? null : plans.get(planId);
        return plan != null && mine(plan, userId) ? plan : null;
    }

    private static JsonObject model(JsonObject plan, String productId, String schemeId) {
        for (JsonElement model : plan.getAsJsonArray("products")) {
            if (String.valueOf(productId).equals(text(model, "productId")) && String.valueOf(schemeId).equals(text(model, "productSchemeId"))) {
                return model.getAsJsonObject();
            }
        }
        return null;
    }

    private List<JsonObject> imeisOf(String userId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject imei : imeis.values()) {
            if (mine(imei, userId)) {
                found.add(imei);
            }
        }
        found.sort((a, b) -> Long.compare(Long.parseLong(text(a, "dailyTxnImeiId").substring(1)),
                Long.parseLong(text(b, "dailyTxnImeiId").substring(1))));
        return found;
    }

    /** How many of the user's IMEIs of the model have the date in the period (any, for none). */
    private int count(String userId, String productId, String dateField, String from, String to) {
        int count = 0;
        for (JsonObject imei : imeisOf(userId)) {
            if (productId.equals(text(imei, "productId")) && text(imei, dateField) != null
                    && (from == null || within(text(imei, dateField), from, to))) {
                count++;
            }
        }
        return count;
    }

    /** Adds the item to the user's list of that name. */
    private void keep(String userId, String list, JsonObject item) {
        JsonObject user = server.users.get(userId);
        if (!user.has(list)) {
            user.add(list, new JsonArray());
        }
        user.getAsJsonArray(list).add(item);
    }

    private List<JsonObject> historyOf(String userId) {
        return history.computeIfAbsent(userId, id -> new CopyOnWriteArrayList<>());
    }

    private JsonObject product(String productId) {
        for (JsonElement product : server.where("products", "productId", productId)) {
            return product.getAsJsonObject();
        }
        return null;
    }

    private static BackendServer.Reply data(String text, String name, JsonArray items) {
        JsonObject body = message(text);
        body.add(name, items);
        return ok(body);
    }

    private static boolean mine(JsonObject item, String userId) {
        return userId != null && userId.equals(text(item, "userId"));
    }

    private static boolean same(JsonObject a, JsonObject b, String field) {
        return String.valueOf(text(a, field)).equals(String.valueOf(text(b, field)));
    }

    private static boolean same(JsonObject item, String field, String value) {
        return value != null && value.equalsIgnoreCase(text(item, field));
    }

    private static int number(JsonElement item, String field) {
        JsonElement value = item.getAsJsonObject().get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** A date as the app writes it (2026-3-1, 2026-03-01 or with a time), as yyyy-MM-dd; null for none. */
    static String day(String date) {
        if (blank(date)) {
            return null;
        }
        String[] parts = date.trim().split("[- ]");
        return String.format("%s-%02d-%02d", parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    private static boolean within(String date, String from, String to) {
        return date != null && day(date).compareTo(from) >= 0 && day(date).compareTo(to) <= 0;
    }
}
