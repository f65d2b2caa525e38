/*
 * Part of the backend replacement: the endpoints of the home screen. App versions, promotions,
 * price drops, schemes and price lists come from the seed; personalization picks the price drops,
 * schemes and price lists of the groups the app asks for; push registrations keep the device's
 * token on the user.
 */
package backend;

import static backend.BackendServer.message;
import static backend.BackendServer.ok;
import static backend.BackendServer.text;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Home {

    private final BackendServer server;

    Home(BackendServer server) {
        this.server = server;
    }

    void register(Map<String, BackendServer.Handler> handlers) {
        handlers.put("getAppVersions", request -> {
            // The newest version first, as the app reads it.
            List<JsonElement> versions = new ArrayList<>();
            server.array("appVersions").forEach(versions::add);
            versions.sort(Comparator.comparingDouble((JsonElement version) ->
                    Double.parseDouble(text(version, "appVersion"))).reversed());
            JsonObject body = message("App versions");
            body.add("version", new Gson().toJsonTree(versions));
            return ok(body);
        });
        handlers.put("getPromotions", request -> {
            JsonObject body = message("Promotions");
            body.add("promotions", server.array("promotions"));
            return ok(body);
        });
        handlers.put("getPersonalization", request -> {
            List<String> groups = Arrays.asList(String.valueOf(request.query("groupIds")).split(","));
            JsonObject priceInfo = new JsonObject();
            int limit = Integer.parseInt(request.query("limit"));
            for (String part : new String[]{"priceDrops", "schemes", "priceLists"}) {
                if (Boolean.parseBoolean(request.query(part))) {
                    JsonArray items = new JsonArray();
                    for (JsonElement item : server.array(part)) {
                        if (groups.contains(text(item, "groupId")) && items.size() < limit) {
                            items.add(item);
                        }
                    }
                    priceInfo.add(part, items);
                }
            }
            JsonObject body = message("Personalization");
            body.add("priceInfo", priceInfo);
            return ok(body);
        });
        BackendServer.Handler push = request -> {
            server.users.get(request.userId).addProperty("pushToken", text(request.body, "gcmToken"));
            return ok(message("Push token registered"));
        };
        handlers.put("registerPush", push);
        handlers.put("registerPushToken", push);
    }
}
