/*
 * Part of the backend replacement: the grow-business tab's price-drop claims. The price drops are
 * the seed's (those of the user's groups that lower a model's price, as the price-list tab serves
 * them); each model is found among the seed's products by its brand and name. A retailer's IMEIs
 * are kept per user and IMEI: each is claimed against the model's first drop on or after its
 * billing date, is pending until marked settled, and may be deleted. The totals are summed from
 * the drops' values over the user's IMEIs. A claim of a brand (these IMEIs and the dashboard's, of
 * Business) goes to a distributor: its PDF comes back to be shared (when a phone is given), or its
 * IMEIs are mailed to the distributor; each user keeps the list of the claims sent (claimsSent).
 */
package backend;

import static backend.BackendServer.error;
import static backend.BackendServer.message;
import static backend.BackendServer.ok;
import static backend.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class PriceDrops {

    private final BackendServer server;
    private final Business business;
    /** Each user's IMEIs by their number, in the order saved, each as the app reads it (ImeiDetail). */
    private final Map<String, Map<String, JsonObject>> imeis = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(7000);

    PriceDrops(BackendServer server, Business business) {
        this.server = server;
        this.business = business;
    }

    void register(Map<String, BackendServer.Handler> handlers) {
        handlers.put("rxGetRetailerPriceDrops", request -> {
            boolean claimedOnly = Boolean.parseBoolean(request.query("showClaimed"));
            // Years and months newest first.
            Map<String, Map<String, JsonArray>> years = new TreeMap<>(Comparator.reverseOrder());
            for (JsonObject drop : drops(request.userId)) {
                JsonObject claim = claim(request.userId, drop);
                if (!claimedOnly || claim.get("totalPriceDropValue").getAsInt() > 0) {
                    String date = text(drop, "priceDropDate");
                    years.computeIfAbsent(date.substring(0, 4), year -> new TreeMap<>(Comparator.reverseOrder()))
                            .computeIfAbsent(date.substring(0, 7), month -> new JsonArray()).add(claim);
                }
            }
            JsonArray yearly = new JsonArray();
            years.forEach((year, months) -> {
                JsonArray monthly = new JsonArray();
                months.forEach((month, products) -> {
                    JsonObject shown = new JsonObject();
                    shown.addProperty("priceDropMonth", month);
                    shown.add("products", products);
                    monthly.add(shown);
                });
                JsonObject shown = new JsonObject();
                shown.addProperty("priceDropYear", year);
                shown.add("monthlyPriceDrops", monthly);
                yearly.add(shown);
            });
            JsonObject body = message(yearly.size() == 0 ? "No price drops" : "Price drops");
            body.add("yearlyPriceDrops", yearly);
            return ok(body);
        });
        handlers.put("rxGetPriceDropSchemeTotals", request -> {
            int total = 0;
            int settled = 0;
            for (JsonObject imei : imeis(request.userId).values()) {
                total += imei.get("priceDropValue").getAsInt();
                settled += imei.get("priceDropClaimed").getAsInt() == 0 ? 0 : imei.get("priceDropValue").getAsInt();
            }
            JsonObject totals = new JsonObject();
            totals.addProperty("totalPriceDropAmount", String.valueOf(total));
            totals.addProperty("settledAmount", String.valueOf(settled));
            JsonObject body = message("Price drop totals");
            body.add("pricedropClaims", totals);
            return ok(body);
        });
        handlers.put("rxSaveSellinImeisWithoutScheme", request -> {
            Map<String, JsonObject> mine = imeis(request.userId);
            JsonArray saved = new JsonArray();
            JsonArray existing = new JsonArray();
            for (JsonElement sent : request.body.getAsJsonObject().getAsJsonArray("imeis")) {
                String number = text(sent, "imei").trim();
                String id = text(sent, "id");
                JsonObject known = mine.get(number);
                if (known != null && !text(known, "id").equals(id)) {
                    existing.add(number);
                    continue;
                }
                String billed = day(text(sent, "sellInDate"));
                JsonObject drop = dropFor(request.userId, text(sent, "productId"), billed);
                if (drop == null) {
                    return error(400, "No price drop of this model after the billing date " + billed);
                }
                mine.values().removeIf(imei -> text(imei, "id").equals(id));
                JsonObject imei = drop.deepCopy();
                imei.addProperty("id", id == null ? "IM" + ids.incrementAndGet() : id);
                imei.add("skPDClaimHistoryId", imei.get("id"));
                imei.addProperty("imei", number);
                imei.addProperty("sellInDate", billed);
                imei.addProperty("criteriaType", "SELL_IN");
                imei.addProperty("priceDropClaimed", 0);
                imei.addProperty("claimed", 0);
                mine.put(number, imei);
                saved.add(imei);
            }
            JsonObject body = message("IMEIs saved");
            body.add("imeis", saved);
            body.add("existingImeiIdList", existing);
            return ok(body);
        });
        handlers.put("rxDeleteImeis", request -> {
            int before = imeis(request.userId).size();
            for (JsonElement sent : request.body.getAsJsonArray()) {
                imeis(request.userId).values().removeIf(imei -> text(imei, "id").equals(text(sent, "id")));
            }
            return before == imeis(request.userId).size() ? error(404, "IMEI not found") : ok(message("IMEIs deleted"));
        });
        handlers.put("rxSavePriceDropClaims", request -> {
            for (JsonElement sent : request.body.getAsJsonArray()) {
                JsonObject imei = byId(request.userId, text(sent, "imeiId"));
                if (imei == null) {
                    return error(404, "IMEI not found");
                }
                imei.add("priceDropClaimed", sent.getAsJsonObject().get("status"));
                imei.add("claimed", sent.getAsJsonObject().get("status"));
                imei.add("priceDropClaimedDate", sent.getAsJsonObject().get("date"));
            }
            return ok(message("Claims saved"));
        });
        // One path for both: the share sheet's call sends the distributor's phone and gets the
        // PDF back as Base64; the other has the PDF mailed to the distributor.
        handlers.put("shareBase64PriceDropPdf", request -> {
            List<String> lines = new ArrayList<>();
            JsonObject user = server.user(request.userId);
            lines.add("Price drop claims of " + text(user, "name"));
            lines.add("To " + request.query("name") + ", " + request.query("email")
                    + (request.query("phone") == null ? "" : ", " + request.query("phone")));
            List<JsonObject> claimed = new ArrayList<>(imeis(request.userId).values());
            // The dashboard's claims too, each IMEI named by its brand and model as these are.
            for (JsonObject claim : business.dropClaimsOf(request.userId)) {
                for (JsonElement imei : claim.getAsJsonArray("allImeis")) {
                    imei.getAsJsonObject().addProperty("primaryName", text(claim, "brandName") + " " + text(claim, "primaryName"));
                    claimed.add(imei.getAsJsonObject());
                }
            }
            for (JsonObject imei : claimed) {
                if (text(imei, "productBrandId").equals(request.query("brandId"))) {
                    lines.add(text(imei, "primaryName") + "  IMEI " + text(imei, "imei") + "  billed " + text(imei, "sellInDate")
                            + "  drop Rs " + text(imei, "priceDropValue")
                            + (imei.get("priceDropClaimed").getAsInt() == 0 ? "  pending" : "  settled"));
                }
            }
            if (lines.size() == 2) {
                return error(404, "No claims of this brand to send");
            }
            JsonObject sent = new JsonObject();
            for (String field : new String[]{"brandId", "name", "email", "phone"}) {
                sent.addProperty(field, request.query(field));
            }
            sent.addProperty("imeis", lines.size() - 2);
            if (!user.has("claimsSent")) {
                user.add("claimsSent", new JsonArray());
            }
            user.getAsJsonArray("claimsSent").add(sent);
            if (request.query("phone") == null) {
                server.mail(request.query("email"), lines.get(0), String.join("\n", lines));
            }
            return ok(message(request.query("phone") == null ? "Claims sent to " + request.query("email")
                    : Base64.getEncoder().encodeToString(pdf(lines))));
        });
    }

    /** A user's IMEIs by number. */
    private Map<String, JsonObject> imeis(String userId) {
        return imeis.computeIfAbsent(userId, key -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    private JsonObject byId(String userId, String id) {
        for (JsonObject imei : imeis(userId).values()) {
            if (text(imei, "id").equals(id)) {
                return imei;
            }
        }
        return null;
    }

    /**
     * The price drops of the user's groups, oldest first, each as its model and drop (the fields
     * that a claim and its IMEIs share). A price rise (no drop amount) is none.
     */
    private List<JsonObject> drops(String userId) {
        List<String> groups = new ArrayList<>();
        JsonObject user = server.user(userId);
        for (JsonElement group : user.has("groups") ? user.getAsJsonArray("groups") : new JsonArray()) {
            groups.add(text(group, "userGroupId"));
        }
        List<JsonObject> drops = new ArrayList<>();
        for (JsonElement drop : server.array("priceDrops")) {
            JsonObject product = product(text(drop, "primaryName"));
            if (groups.contains(text(drop, "groupId")) && text(drop, "dropAmount") != null && product != null) {
                JsonObject shown = new JsonObject();
                shown.addProperty("priceDropId", text(drop, "id"));
                shown.addProperty("priceDropDate", text(drop, "dateCreated").substring(0, 10));
                shown.addProperty("priceDropValue", Integer.parseInt(text(drop, "dropAmount")));
                shown.add("productId", product.get("productId"));
                shown.add("productBrandId", product.get("brandId"));
                shown.add("brandName", product.get("brandName"));
                shown.add("primaryName", drop.getAsJsonObject().get("primaryName"));
                drops.add(shown);
            }
        }
        drops.sort(Comparator.comparing(drop -> text(drop, "priceDropDate")));
        return drops;
    }

    /** The seed's product of that full name (brand and model). */
    private JsonObject product(String name) {
        for (JsonElement product : server.array("products")) {
            if ((text(product, "brandName") + " " + text(product, "primaryName")).equalsIgnoreCase(name)) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }

    /** The model's first drop on or after the billing date, or null. */
    private JsonObject dropFor(String userId, String productId, String billed) {
        for (JsonObject drop : drops(userId)) {
            if (text(drop, "productId").equals(productId) && text(drop, "priceDropDate").compareTo(billed) >= 0) {
                return drop;
            }
        }
        return null;
    }

    /** A drop as the user's claim of it (ProductClaim): its IMEIs, pending and settled, and their sums. */
    private JsonObject claim(String userId, JsonObject drop) {
        JsonObject claim = drop.deepCopy();
        JsonArray pending = new JsonArray();
        JsonArray settled = new JsonArray();
        for (JsonObject imei : imeis(userId).values()) {
            if (text(imei, "priceDropId").equals(text(drop, "priceDropId"))) {
                (imei.get("priceDropClaimed").getAsInt() == 0 ? pending : settled).add(imei);
            }
        }
        int value = drop.get("priceDropValue").getAsInt();
        claim.add("pendingImeis", pending);
        claim.add("claimedImeis", settled);
        claim.addProperty("totalPendingAmount", value * pending.size());
        claim.addProperty("totalClaimedAmount", value * settled.size());
        claim.addProperty("totalPriceDropValue", value * (pending.size() + settled.size()));
        return claim;
    }

    /** A date as the app sends it (2026-12-1) in the form yyyy-MM-dd. */
    private static String day(String date) {
        try {
            SimpleDateFormat form = new SimpleDateFormat("yyyy-M-d");
            form.setLenient(false);
            return new SimpleDateFormat("yyyy-MM-dd").format(form.parse(date));
        } catch (ParseException | NullPointerException e) {
            throw new IllegalArgumentException("A billing date is needed");
        }
    }

    /** A one-page PDF that shows the lines in Helvetica. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 14 TL 40 800 Td");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {
            "<</Type/Catalog/Pages 2 0 R>>",
            "<</Type/Pages/Kids[3 0 R]/Count 1>>",
            "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
            "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>",
            "<</Length " + text.length() + ">>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
