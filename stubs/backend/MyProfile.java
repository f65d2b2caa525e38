/*
 * Part of the backend replacement: the endpoints of the user's own profile screens. The profile
 * header is the user as the network shows them; each type's business profile is the card that
 * Profiles keeps (outlet, individual, business card or firm) with the user's contact and address
 * beside it; roles by the user's type; the contact details (name, email, phone) and the profile
 * photo are stored on the user.
 */
package backend;

import static backend.BackendServer.error;
import static backend.BackendServer.message;
import static backend.BackendServer.ok;
import static backend.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.regex.Pattern;

final class MyProfile {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private final BackendServer server;

    MyProfile(BackendServer server) {
        this.server = server;
    }

    void register(Map<String, BackendServer.Handler> handlers) {
        // The seed names some users' type without its id, which onboarding stores beside it.
        for (JsonObject user : server.users.values()) {
            for (JsonElement type : user.has("userTypeId") || !user.has("userType") ? new JsonArray()
                    : server.where("userTypes", "name", text(user, "userType"))) {
                user.addProperty("userTypeId", text(type, "id"));
            }
        }
        // The brands a business deals in are asked for by a category of their own.
        BackendServer.Handler brands = handlers.get("getBrands");
        handlers.put("getBrands", request -> {
            BackendServer.Reply reply = brands.handle(request);
            reply.body.getAsJsonObject().getAsJsonArray("brands")
                    .addAll(server.where("profileBrands", "categoryId", request.query("categoryId")));
            return reply;
        });
        // The profile's address form reads a pincode's places as address components.
        BackendServer.Handler pincode = handlers.get("getPincodeDetails");
        handlers.put("getPincodeDetails", request -> {
            BackendServer.Reply reply = pincode.handle(request);
            JsonArray components = new JsonArray();
            for (JsonElement office : reply.body.getAsJsonObject().getAsJsonArray("postOffice")) {
                JsonObject component = new JsonObject();
                component.add("area", office.getAsJsonObject().get("primaryArea"));
                component.add("city", office.getAsJsonObject().get("longName"));
                component.add("state", office.getAsJsonObject().get("stateLong"));
                component.addProperty("country", "India");
                components.add(component);
            }
            reply.body.getAsJsonObject().add("addressComponents", components);
            return reply;
        });
        BackendServer.Handler rolesByType = handlers.get("getRolesByType");
        handlers.put("getRoles", request -> {
            request.query.put("userTypeId", request.path.get("brandId"));
            BackendServer.Reply reply = rolesByType.handle(request);
            JsonArray roles = new JsonArray();
            for (JsonElement role : reply.body.getAsJsonObject().getAsJsonArray("roles")) {
                JsonObject typed = role.getAsJsonObject().deepCopy();
                for (JsonElement type : server.where("userTypes", "id", text(role, "typeId"))) {
                    typed.add("type", type);
                }
                roles.add(typed);
            }
            reply.body.getAsJsonObject().add("roles", roles);
            return reply;
        });
        handlers.put("getRetailerProfile", this::card);
        handlers.put("getSupplierProfile", this::card);
        handlers.put("getCompanyProfile", this::card);
        handlers.put("getServiceCenterProfile", this::card);
        handlers.put("updateProfilePhoto", request -> {
            server.users.get(request.userId).add("profilePhotoUrl", request.body.getAsJsonObject().get("profilePhotoUrl"));
            return ok(message("Your photo is saved"));
        });
        handlers.put("updateContactDetails", request -> {
            String email = text(request.body, "email");
            String phone = text(request.body, "phone");
            if (email == null || !EMAIL.matcher(email).matches()) {
                return error(400, "Invalid email");
            }
            for (JsonObject other : server.users.values()) {
                if (!text(other, "id").equals(request.userId) && phone != null && phone.equals(text(other, "contactNumber"))) {
                    return error(409, "This phone number belongs to another user");
                }
            }
            JsonObject user = server.users.get(request.userId);
            user.addProperty("name", text(request.body, "name"));
            user.addProperty("email", email);
            user.addProperty("contactNumber", phone);
            return ok(Accounts.status(200, "Your contact details are saved"));
        });
    }

    /** The user's card, with the contact and address that the card itself does not hold. */
    private BackendServer.Reply card(BackendServer.Request request) {
        JsonObject user = server.users.get(request.path.get("userId"));
        if (user == null) {
            return error(404, "User not found");
        }
        JsonObject body = Accounts.status(200, "Profile");
        // A user who has saved no card yet has one made of the account's own details.
        JsonObject card = user.has("profile") ? user.getAsJsonObject("profile").deepCopy() : new JsonObject();
        // The card comes in with ids; the profile goes out with the objects they name.
        card.add("userId", server.userView(request.path.get("userId"), request.userId));
        card.add("typeRoleId", named("typeRoleId", card.get("typeRoleId")));
        if (card.has("brandId")) {
            card.add("brand", named("brandId", card.get("brandId")));
        }
        if (card.has("brands") || card.has("brandId")) {
            card.add("brandId", card.has("brands") ? card.get("brands") : named("brandId", card.get("brandId")));
        }
        addIfAbsent(card, "email", user.get("email"));
        addIfAbsent(card, "phone", user.get("contactNumber"));
        addIfAbsent(card, "ownerName", user.get("name"));
        addIfAbsent(card, "contactName", user.get("name"));
        addIfAbsent(card, "address", user.get("address"));
        addIfAbsent(card, "companyName", card.get("firmName"));
        body.add("profile", card);
        return ok(body);
    }

    private static JsonObject named(String field, JsonElement id) {
        JsonObject named = new JsonObject();
        named.add(field, id);
        return named;
    }

    private static void addIfAbsent(JsonObject card, String name, JsonElement value) {
        if (!card.has(name) && value != null) {
            card.add(name, value);
        }
    }
}
