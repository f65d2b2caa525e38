/*
 * Part of the backend replacement: the endpoints of the user's profile on the home screen. The
 * details dialog stores the user's name and email (with an address, or on the one the user
 * has); the basic profile keeps the outlet, individual, business-card or firm card that the user
 * sends under "profile" in the user's record, and the extended profile tells whether onboarding
 * (an address with a pincode) and that card are done. Roles by user type and the brands of a
 * category come from the seed.
 */
package backend;

import static backend.BackendServer.error;
import static backend.BackendServer.message;
import static backend.BackendServer.ok;
import static backend.BackendServer.text;

import com.google.gson.JsonObject;

import java.util.Map;

final class Profiles {

    private final BackendServer server;

    Profiles(BackendServer server) {
        this.server = server;
    }

    void register(Map<String, BackendServer.Handler> handlers) {
        handlers.put("saveProfile", request ->
                Accounts.saveAddress(details(request), request.body.getAsJsonObject()));
        handlers.put("registerUser", request -> {
            JsonObject user = details(request);
            return Accounts.saveAddress(user, user.getAsJsonObject("address"));
        });
        handlers.put("getExtendedProfile", request -> {
            JsonObject user = server.users.get(request.path.get("userId"));
            if (user == null) {
                return error(404, "User not found");
            }
            JsonObject address = user.getAsJsonObject("address");
            JsonObject body = message("Extended profile");
            body.add("onboardCompleted", completed(address != null && text(address, "pincode") != null));
            body.add("profile", completed(user.has("profile")));
            return ok(body);
        });
        handlers.put("getRolesByType", request -> {
            JsonObject body = Accounts.status(200, "Roles");
            body.addProperty("typeId", request.query("userTypeId"));
            body.add("roles", server.where("roles", "typeId", request.query("userTypeId")));
            return ok(body);
        });
        handlers.put("getBrandsByCategory", request -> {
            JsonObject body = message("Brands");
            body.add("brands", server.where("brands", "categoryId", request.path.get("categoryId")));
            return ok(body);
        });
        handlers.put("updateOutletProfile", request -> saveCard(request, "outlet"));
        handlers.put("updateIndividualProfile", request -> saveCard(request, "individual"));
        handlers.put("updateBizCardProfile", request -> saveCard(request, "bizCard"));
        handlers.put("updateFirmProfile", request -> saveCard(request, "firm"));
    }

    /** Takes the name and email that the details dialog sends, and gives the user. */
    private JsonObject details(BackendServer.Request request) {
        JsonObject user = server.users.get(request.userId);
        user.addProperty("name", request.query("name"));
        user.addProperty("email", request.query("email"));
        return user;
    }

    /** Keeps the card as the user's profile, of the given kind; the profile is then complete. */
    private BackendServer.Reply saveCard(BackendServer.Request request, String kind) {
        JsonObject card = request.body.getAsJsonObject().deepCopy();
        card.addProperty("userId", request.userId);
        card.addProperty("kind", kind);
        server.users.get(request.userId).add("profile", card);
        return ok(Accounts.status(200, "Your profile is saved"));
    }

    private static JsonObject completed(boolean done) {
        JsonObject status = new JsonObject();
        status.addProperty("isCompleted", done);
        return status;
    }
}
