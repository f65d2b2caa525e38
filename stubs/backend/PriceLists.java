/*
 * Part of the backend replacement: the endpoints of price-list and RFQ posts. The phone catalogue
 * (brands, their models, model search, categories with their brands) is the seed's brands and
 * products, the price-list tab's own catalogue; post conditions come from the seed. Price lists
 * are posts of the feed, kept and served by Feed: here each offer's and request's model gets the
 * brand that the catalogue gives it, and a user's own price lists are picked from their posts.
 */
package backend;

import static backend.BackendServer.message;
import static backend.BackendServer.ok;
import static backend.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Predicate;

final class PriceLists {

    private final BackendServer server;

    PriceLists(BackendServer server) {
        this.server = server;
    }

    void register(Map<String, BackendServer.Handler> handlers) {
        handlers.put("getPhoneBrands", request -> {
            JsonArray brands = new JsonArray();
            for (JsonElement brand : server.array("brands")) {
                brands.add(phoneBrand(brand));
            }
            return ok(brands);
        });
        BackendServer.Handler models = request ->
                ok(models(product -> request.path.get("brandId").equals(text(product, "brandId"))));
        handlers.put("getPhoneModels", models);
        handlers.put("getModelsOfBrand", models);
        BackendServer.Handler search = request -> {
            String words = String.valueOf(request.query("q")).trim().toLowerCase();
            return ok(models(product -> !words.isEmpty() && (text(product, "brandName") + " "
                    + text(product, "primaryName")).toLowerCase().contains(words)));
        };
        handlers.put("searchPhoneModels", search);
        handlers.put("searchModels", search);
        // getCategories also names the app's category list (categories), served by BackendServer.
        BackendServer.Handler categories = handlers.get("getCategories");
        handlers.put("getCategories", request ->
                "phones/categories".equals(request.route) ? ok(phoneCategories(request.query("active"))) : categories.handle(request));
        handlers.put("getCategoryList", request -> {
            JsonObject body = message("Categories");
            body.add("categories", server.where("categories", "status", "all".equals(request.query("status")) ? null : request.query("status")));
            return ok(body);
        });
        handlers.put("getPriceModels", request -> {
            JsonArray brands = new JsonArray();
            for (JsonElement brand : server.where("brands", "categoryId", request.query("categoryId"))) {
                if (text(brand, "id").equals(request.query("brandId"))) {
                    brands.add(phoneBrand(brand));
                }
            }
            return ok(brands);
        });
        handlers.put("getPostConditions", request -> ok(server.array("postConditions")));
        for (String name : new String[]{"createPost", "updatePost"}) {
            BackendServer.Handler kept = handlers.get(name);
            handlers.put(name, request -> kept.handle(withBrands(request)));
        }
        // An RFQ that is edited is published again: the post is kept as it is sent.
        handlers.put("publishPost", request -> handlers.get("updatePost").handle(request));
        BackendServer.Handler userPosts = handlers.get("getUserPosts");
        handlers.put("getPostPage", request -> own(userPosts, request, post -> true));
        handlers.put("getPriceLists", request -> own(userPosts, request,
                post -> has(post, "priceLists") || has(post, "requestForQuotations")));
    }

    /** The asking user's own posts that match, as a PostPage. */
    private static BackendServer.Reply own(BackendServer.Handler userPosts, BackendServer.Request request,
                                           Predicate<JsonObject> wanted) {
        request.path.put("userId", request.userId);
        BackendServer.Reply reply = userPosts.handle(request);
        JsonArray content = new JsonArray();
        for (JsonElement post : reply.body.getAsJsonObject().getAsJsonArray("content")) {
            if (wanted.test(post.getAsJsonObject())) {
                content.add(post);
            }
        }
        reply.body.getAsJsonObject().add("content", content);
        return reply;
    }

    /**
     * The post as sent, each model of its offers and requests with the catalogue's brand of the
     * model (the app may send the brand's name alone), else the brand sent; a request's expected
     * price is also its price, the name under which the screens read it back.
     */
    private BackendServer.Request withBrands(BackendServer.Request request) {
        if (request.body == null || !request.body.isJsonObject()) {
            return request;
        }
        for (String list : new String[]{"priceLists", "requestForQuotations"}) {
            if (!has(request.body.getAsJsonObject(), list)) {
                continue;
            }
            for (JsonElement item : request.body.getAsJsonObject().getAsJsonArray(list)) {
                if (item.getAsJsonObject().has("expectedPrice") && !item.getAsJsonObject().has("price")) {
                    item.getAsJsonObject().add("price", item.getAsJsonObject().get("expectedPrice"));
                }
                JsonObject model = item.getAsJsonObject().getAsJsonObject("phoneModel");
                if (model == null) {
                    continue;
                }
                JsonElement brand = model.has("phoneBrand") ? model.get("phoneBrand") : model.get("brand");
                for (JsonElement product : server.where("products", "productId", text(model, "id"))) {
                    brand = brandOf(product);
                }
                model.add("phoneBrand", brand);
            }
        }
        return request;
    }

    private static boolean has(JsonObject post, String list) {
        return post.has(list) && post.get(list).isJsonArray() && post.getAsJsonArray(list).size() > 0;
    }

    /** The categories (all, or the active ones), each with its brands as sub-categories. */
    private JsonArray phoneCategories(String active) {
        JsonArray categories = new JsonArray();
        for (JsonElement category : server.array("categories")) {
            if ("true".equals(active) && !"active".equals(text(category, "status"))) {
                continue;
            }
            JsonArray brands = new JsonArray();
            for (JsonElement brand : server.where("brands", "categoryId", text(category, "id"))) {
                brands.add(phoneBrand(brand));
            }
            JsonObject shown = new JsonObject();
            shown.addProperty("categoryId", text(category, "id"));
            shown.addProperty("name", text(category, "name"));
            shown.add("subCategories", brands);
            categories.add(shown);
        }
        return categories;
    }

    /** The catalogue's products that match, as phone models with their brand. */
    private JsonArray models(Predicate<JsonElement> match) {
        JsonArray models = new JsonArray();
        for (JsonElement product : server.array("products")) {
            if (!match.test(product)) {
                continue;
            }
            JsonObject model = new JsonObject();
            model.addProperty("id", text(product, "productId"));
            model.addProperty("name", text(product, "primaryName"));
            model.add("phoneBrand", brandOf(product));
            models.add(model);
        }
        return models;
    }

    private JsonObject brandOf(JsonElement product) {
        return phoneBrand(server.where("brands", "id", text(product, "brandId")).get(0));
    }

    private static JsonObject phoneBrand(JsonElement brand) {
        JsonObject shown = new JsonObject();
        shown.addProperty("id", text(brand, "id"));
        shown.addProperty("name", text(brand, "name"));
        shown.addProperty("brandName", text(brand, "name"));
        shown.addProperty("categoryId", text(brand, "categoryId"));
        return shown;
    }
}
