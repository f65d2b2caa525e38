/*
 * Part of the backend replacement: the endpoints of the price-list tab. Filters, products with
 * their series and specifications, prices by month, price drops and their history, store prices
 * and service centres come from the seed; each answer picks what the request's brand, category,
 * month, year, groups, filters and sort ask for. A product is served with its latest prices, its
 * store prices and its price-drop history joined in.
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
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Catalogue {

    private final BackendServer server;

    Catalogue(BackendServer server) {
        this.server = server;
    }

    void register(Map<String, BackendServer.Handler> handlers) {
        handlers.put("getFilters", request -> {
            JsonArray groups = new JsonArray();
            for (JsonElement item : server.where("filters", "categoryId", request.path.get("categoryId"))) {
                groups.add(item);
            }
            JsonObject body = message("Filters");
            body.add("filters", groups);
            return ok(body);
        });
        // All the brand's series: the screen picks a series' products from them itself.
        handlers.put("getProducts", request -> products(product -> same(product, "brandId", request.query("brandId")), null));
        handlers.put("getFilteredProducts", request -> {
            List<String> brandIds = list(request.query("brandIds"));
            List<String> brandNames = new ArrayList<>();
            for (JsonElement brand : server.where("brands", "categoryId", request.query("categoryId"))) {
                brandNames.add(text(brand, "name").toLowerCase());
            }
            return products(product -> same(product, "categoryId", request.query("categoryId"))
                    && (brandIds.isEmpty() || brandIds.contains(text(product, "brandId")))
                    && list(request.query("filters")).stream().allMatch(name -> brandNames.contains(name.toLowerCase())
                    || product.getAsJsonObject().get("tags").toString().toLowerCase().contains("\"" + name.toLowerCase() + "\"")), null);
        });
        // order "0" is the lowest price first, "1" the highest.
        handlers.put("getSortedProducts", request -> products(inBrand(request), Comparator.comparingDouble(
                (JsonObject product) -> Double.parseDouble(latestPrice(text(product, "productId"), "priceDop"))),
                "1".equals(request.query("order"))));
        handlers.put("getNewProducts", request -> products(inBrand(request),
                Comparator.comparing((JsonObject product) -> text(product, "dateCreated")), true));
        handlers.put("getPopularProducts", request -> products(inBrand(request),
                Comparator.comparingInt((JsonObject product) -> product.get("popularity").getAsInt()), true));
        handlers.put("searchProducts", request -> {
            String words = blank(request.query("q")) ? null : request.query("q").trim().toLowerCase();
            return products(product -> words != null && (text(product, "brandName") + " "
                    + text(product, "primaryName")).toLowerCase().contains(words), null);
        });
        handlers.put("getProductDetails", request ->
                products(product -> same(product, "productId", request.path.get("productId")), null));
        handlers.put("fetchProductDetails", request -> {
            JsonArray details = new JsonArray();
            for (JsonElement product : server.where("products", "productId", request.path.get("productCode"))) {
                JsonObject info = new JsonObject();
                info.addProperty("productId", text(product, "productId"));
                info.add("productDetails", product.getAsJsonObject().get("details"));
                details.add(info);
            }
            JsonObject body = message("Product details");
            body.add("productDetails", details);
            return ok(body);
        });
        handlers.put("getProductPrices", request -> {
            JsonObject record = new JsonObject();
            JsonArray stores = server.where("storePrices", "productId", request.path.get("productId"));
            // The screen shows "No stores" when the list is absent.
            record.add("dealerPrices", stores.size() == 0 ? null : stores);
            JsonArray prices = new JsonArray();
            prices.add(record);
            JsonObject body = message("Store prices");
            body.add("products", listings(prices));
            return ok(body);
        });
        handlers.put("getServiceCenters", request -> {
            JsonArray centers = new JsonArray();
            for (JsonElement center : server.where("serviceCenters", "brandId", request.query("brand"))) {
                if (same(center, "state", request.query("state")) && same(center, "city", request.query("city"))) {
                    centers.add(center);
                }
            }
            JsonObject body = message(centers.size() == 0 ? "No Records Found" : "Service centres");
            body.add("centers", centers);
            return ok(body);
        });
        handlers.put("getPriceList", request -> {
            JsonArray rows = new JsonArray();
            for (JsonElement product : server.where("products", "brandId", request.query("title"))) {
                JsonObject price = monthPrice(text(product, "productId"), request.query("month"), request.query("year"));
                if (price != null) {
                    JsonObject row = price.deepCopy();
                    row.addProperty("primaryName", text(product, "primaryName"));
                    row.addProperty("latest", 1);
                    rows.add(row);
                }
            }
            JsonObject body = message("Price list");
            // No list at all for a month with no prices: the screen then shows its no-data view.
            body.add("responseDtos", rows.size() == 0 ? null : listings(rows));
            return ok(body);
        });
        handlers.put("getPriceDrops", request -> {
            List<String> groups = list(request.query("groupId"));
            String month = request.query("year") + "-" + request.query("month");
            JsonArray drops = new JsonArray();
            for (JsonElement drop : server.where("priceDrops", "categoryId", request.query("categoryId"))) {
                if (text(drop, "dateCreated").startsWith(month)
                        && (groups.isEmpty() || groups.contains(text(drop, "groupId")))) {
                    drops.add(drop);
                }
            }
            JsonObject body = message("Price drops");
            body.add("priceDrops", drops);
            return ok(body);
        });
        handlers.put("getPriceDropHistory", request -> {
            JsonArray drops = new JsonArray();
            for (JsonElement drop : server.array("priceDropHistory")) {
                if (text(drop, "dateCreated").startsWith(request.query("year") + "-")) {
                    drops.add(drop);
                }
            }
            JsonObject body = message("Price drop history");
            body.add("priceDrops", drops);
            return ok(body);
        });
    }

    private static Predicate<JsonElement> inBrand(BackendServer.Request request) {
        return product -> same(product, "categoryId", request.query("categoryId"))
                && same(product, "brandId", request.query("brandId"));
    }

    /** The products that match, each with its prices and drops, in the order asked for. */
    private BackendServer.Reply products(Predicate<JsonElement> match, Comparator<JsonObject> order,
                                         boolean highestFirst) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement product : server.array("products")) {
            if (match.test(product)) {
                found.add(served(product.getAsJsonObject()));
            }
        }
        if (order != null) {
            found.sort(highestFirst ? order.reversed() : order);
        }
        JsonArray products = new JsonArray();
        found.forEach(products::add);
        JsonObject body = message(found.isEmpty() ? "No products found" : "Products");
        body.add("products", products);
        return ok(body);
    }

    private BackendServer.Reply products(Predicate<JsonElement> match, Comparator<JsonObject> order) {
        return products(match, order, false);
    }

    /** A seed product as the app reads it: its latest prices, store prices and price drops. */
    private JsonObject served(JsonObject product) {
        String id = text(product, "productId");
        JsonObject group = new JsonObject();
        String mop = latestPrice(id, "priceMop");
        String mrp = latestPrice(id, "priceMrp");
        // The screens read the same three prices under several names.
        for (String name : new String[]{"price", "dpPrice", "dealerPrice", "groupPrice"}) {
            group.addProperty(name, latestPrice(id, "priceDop"));
        }
        for (String name : new String[]{"mopPrice", "mop", "userPrice"}) {
            group.addProperty(name, mop);
        }
        for (String name : new String[]{"mrpPrice", "mrp", "mainPrice"}) {
            group.addProperty(name, mrp);
        }
        group.addProperty("discount", "0".equals(mrp) ? "0"
                : String.valueOf(Math.round(100 * (1 - Double.parseDouble(mop) / Double.parseDouble(mrp)))));
        JsonArray groupPrice = new JsonArray();
        groupPrice.add(group);
        JsonObject prices = new JsonObject();
        prices.add("groupPrice", groupPrice);
        prices.add("storePrice", server.where("storePrices", "productId", id));
        JsonArray productPrice = new JsonArray();
        productPrice.add(prices);
        JsonObject served = product.deepCopy();
        served.add("productPrice", productPrice);
        served.add("priceDrops", server.where("priceDropHistory", "productId", id));
        return served;
    }

    /** The product's price of that month, or null. */
    private JsonObject monthPrice(String productId, String month, String year) {
        for (JsonElement price : server.where("productPrices", "productId", productId)) {
            if (same(price, "month", month) && same(price, "year", year)) {
                return price.getAsJsonObject();
            }
        }
        return null;
    }

    /** A field of the product's newest monthly price, "0" when it has none. */
    String latestPrice(String productId, String field) {
        String latest = null;
        String value = "0";
        for (JsonElement price : server.where("productPrices", "productId", productId)) {
            String when = text(price, "year") + text(price, "month");
            if (latest == null || when.compareTo(latest) > 0) {
                latest = when;
                value = text(price, field);
            }
        }
        return value;
    }

    /** One listing that holds the prices. */
    private static JsonArray listings(JsonArray prices) {
        JsonObject listing = new JsonObject();
        listing.add("prices", prices);
        JsonArray listings = new JsonArray();
        listings.add(listing);
        return listings;
    }

    private static boolean same(JsonElement item, String field, String value) {
        return value != null && value.equalsIgnoreCase(text(item, field));
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** The items of a comma-separated list, trimmed, without blanks. */
    private static List<String> list(String value) {
        List<String> items = new ArrayList<>();
        for (String item : Arrays.asList(String.valueOf(value == null ? "" : value).split(","))) {
            if (!item.trim().isEmpty()) {
                items.add(item.trim());
            }
        }
        return items;
    }
}
