/*
 * Part of the backend replacement: the endpoints of sign-in and onboarding. OTPs are random
 * codes sent to the phone by SMS (BackendServer keeps the last SMS of each phone) and checked
 * once; login finds the user by phone number, else by email, and signs a new one up; onboarding
 * stores the user's name, type (and the type's id), industries and address; industries, user
 * types, states, cities and pincodes come from the seed.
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
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class Accounts {

    private final BackendServer server;
    /** Each OTP sent and not yet used: its verify id, then the phone and the code. */
    private final Map<String, String[]> otps = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    Accounts(BackendServer server) {
        this.server = server;
    }

    void register(Map<String, BackendServer.Handler> handlers) {
        handlers.put("sendOtp", request -> {
            String phone = text(request.body, "contactNumber");
            if (phone == null || !phone.matches("\\d{10}")) {
                return ok(status(400, "Invalid phone number"));
            }
            String code = String.format("%06d", random.nextInt(1000000));
            String verifyId = UUID.randomUUID().toString();
            otps.put(verifyId, new String[]{phone, code});
            server.sendSms(phone, code + " is your OTP to sign in. Do not share it with anyone.");
            JsonObject data = new JsonObject();
            data.addProperty("userExists", find("contactNumber", phone) != null);
            data.addProperty("valifyId", verifyId);
            JsonObject body = status(200, "OTP sent");
            body.add("data", data);
            return ok(body);
        });
        handlers.put("verifyOtp", request -> {
            String[] sent = otps.get(String.valueOf(text(request.body, "valifyId")));
            if (sent == null || !sent[1].equals(text(request.body, "otp"))) {
                return ok(status(400, "Invalid OTP"));
            }
            otps.remove(text(request.body, "valifyId"));
            return ok(status(200, "OTP verified"));
        });
        handlers.put("login", request -> {
            String email = blankToEmpty(text(request.body, "email"));
            String phone = blankToEmpty(text(request.body, "contactNumber"));
            String password = Base64.getEncoder().encodeToString(phone.getBytes(StandardCharsets.UTF_8));
            if (email.isEmpty() && phone.isEmpty()) {
                return error(400, "Email or phone number is required");
            }
            if (!password.equals(blankToEmpty(text(request.body, "password")))) {
                return error(401, "Invalid credentials");
            }
            JsonObject user = phone.isEmpty() ? find("email", email) : find("contactNumber", phone);
            if (user == null) {
                user = signUp(email, phone);
            } else if (!email.isEmpty() && blankToEmpty(text(user, "email")).isEmpty()) {
                user.addProperty("email", email);
            }
            JsonObject signedIn = user.deepCopy();
            signedIn.addProperty("accessToken", server.openSession(text(user, "id")));
            JsonObject body = status(200, "Login successful");
            JsonArray users = new JsonArray();
            users.add(signedIn);
            body.add("users", users);
            return ok(body);
        });
        handlers.put("subscribeToMyNetwork", request -> {
            server.users.get(request.userId).addProperty("networkSubscribed", true);
            return ok(message("Subscribed to the network"));
        });
        handlers.put("submitUserId", request -> {
            server.users.get(request.userId).addProperty("onboarded", true);
            return ok(message("Onboarding complete"));
        });
        handlers.put("getIndustries", request -> {
            JsonObject body = message("Industries");
            body.add("industries", server.where("industries", "status", request.query("status")));
            return ok(body);
        });
        handlers.put("getUserTypes", request -> {
            JsonObject body = message("User types");
            body.add("types", server.array("userTypes"));
            return ok(body);
        });
        BackendServer.Handler onboard = request -> {
            JsonObject user = server.users.get(request.userId);
            JsonObject details = request.body.getAsJsonObject();
            copyIfGiven(details, "userName", user, "name");
            copyIfGiven(details, "userEmail", user, "email");
            copyIfGiven(details, "userType", user, "userType");
            for (JsonElement type : server.where("userTypes", "name", String.valueOf(text(details, "userType")))) {
                user.addProperty("userTypeId", text(type, "id"));
            }
            JsonArray industries = new JsonArray();
            for (JsonElement id : details.getAsJsonArray("industryIds")) {
                industries.addAll(server.where("industries", "id", text(id, "id")));
            }
            user.add("industries", industries);
            return saveAddress(user, details.getAsJsonObject("address"));
        };
        handlers.put("addUserDetails", onboard);
        handlers.put("onboard", onboard);
        BackendServer.Handler address = request -> {
            if (!request.userId.equals(request.path.get("userId"))) {
                return error(403, "Not your address");
            }
            return saveAddress(server.users.get(request.userId), request.body.getAsJsonObject());
        };
        handlers.put("saveAddress", address);
        handlers.put("updateAddress", address);
        handlers.put("getPincodeDetails", request -> {
            JsonArray found = server.where("pincodes", "pincode", request.path.get("pincode"));
            JsonObject body = new JsonObject();
            body.addProperty("status", found.size() > 0 ? "Success" : "Error");
            JsonArray offices = found.size() > 0
                    ? found.get(0).getAsJsonObject().getAsJsonArray("postOffice").deepCopy() : new JsonArray();
            // Home's details dialog reads the same city, state and area under names of its own.
            for (JsonElement office : offices) {
                JsonObject place = office.getAsJsonObject();
                place.add("primaryName", place.get("longName"));
                place.add("emailId", place.get("stateLong"));
                place.add("primaryAddress", place.get("primaryArea"));
            }
            body.add("postOffice", offices);
            return ok(body);
        });
        handlers.put("getStates", request -> {
            JsonArray states = new JsonArray();
            for (JsonElement state : server.array("states")) {
                JsonObject name = new JsonObject();
                name.addProperty("id", text(state, "id"));
                name.addProperty("name", text(state, "name"));
                states.add(name);
            }
            JsonObject body = message("States");
            body.addProperty("statusCode", 200);
            body.add("states", states);
            return ok(body);
        });
        handlers.put("getCities", request -> {
            JsonArray states = server.where("states", "id", request.query("state"));
            if (states.size() == 0) {
                return error(404, "No cities for this state");
            }
            JsonObject body = message("Cities");
            body.addProperty("statusCode", 200);
            body.add("states", states);
            return ok(body);
        });
    }

    private JsonObject find(String field, String value) {
        for (JsonObject user : server.users.values()) {
            if (value.equalsIgnoreCase(text(user, field))) {
                return user;
            }
        }
        return null;
    }

    private synchronized JsonObject signUp(String email, String phone) {
        int id = 1;
        for (String known : server.users.keySet()) {
            id = Math.max(id, Integer.parseInt(known) + 1);
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(id));
        user.addProperty("name", "");
        user.addProperty("email", email);
        user.addProperty("contactNumber", phone);
        user.addProperty("userProfileStatus", false);
        user.addProperty("approved", true);
        user.add("groups", new JsonArray());
        server.users.put(String.valueOf(id), user);
        return user;
    }

    /** Keeps the address; the profile is complete once the user has a name, an email and a pincode. */
    static BackendServer.Reply saveAddress(JsonObject user, JsonObject address) {
        if (address == null || blankToEmpty(text(address, "pincode")).isEmpty()) {
            return error(400, "A pincode is required");
        }
        user.add("address", address);
        user.addProperty("userProfileStatus", !blankToEmpty(text(user, "name")).isEmpty()
                && !blankToEmpty(text(user, "email")).isEmpty());
        return ok(message("Your details are saved"));
    }

    private static void copyIfGiven(JsonObject from, String name, JsonObject to, String field) {
        String value = text(from, name);
        if (value != null && !value.trim().isEmpty()) {
            to.addProperty(field, value);
        }
    }

    static JsonObject status(int status, String text) {
        JsonObject body = message(text);
        body.addProperty("status", status);
        return body;
    }

    private static String blankToEmpty(String text) {
        return text == null ? "" : text.trim();
    }
}
