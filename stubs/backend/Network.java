/*
 * Part of the backend replacement: the endpoints of the network. People and hashtags form one
 * graph, kept by BackendServer (follows, pending requests to private profiles, hashtag follows);
 * every answer here is read from it: my profile with its counts and hashtags, other users'
 * profiles, followers and followed people, follow requests (declined by removing them, accepted
 * by following back), user search by name and by phone, the phone's contacts matched to users
 * (which the suggestions list first), and hashtags with their followers. The seed's hashtagPosts
 * are posted by their authors when the backend starts.
 */
package backend;

import static backend.BackendServer.error;
import static backend.BackendServer.ok;
import static backend.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves the network endpoints by reading and changing the follow graph that BackendServer shares
 * (users, follows, requests, hashtagFollows), while the synced phone numbers stay in a map of its
 * own, cut to their last ten digits. register must run once createPost and getUserProfile are in
 * the handler map, because it calls createPost for each seeded post and wraps getUserProfile.
 * getHashtagPosts is looked up again each time a hashtag is shown, so that its posts can be
 * counted. Lists of users are sorted by id so that page can cut a stable slice of size items
 * starting at page times size. Follow entries carry the id "follower>followed", and
 * removeFollowUser splits that id to drop the pending request, the follow, or both.
 */
final class Network {

    private final BackendServer server;
    /** The phone numbers that each user's contacts sync sent. */
    private final Map<String, Set<String>> contacts = new ConcurrentHashMap<>();
    private Map<String, BackendServer.Handler> handlers;

    Network(BackendServer server) {
        this.server = server;
    }

    void register(Map<String, BackendServer.Handler> handlers) {
        this.handlers = handlers;
        for (JsonElement post : server.array("hashtagPosts")) {
            BackendServer.Request made = new BackendServer.Request();
            made.userId = text(post, "userId");
            made.body = post;
            handlers.get("createPost").handle(made);
        }
        BackendServer.Handler userProfile = handlers.get("getUserProfile");
        BackendServer.Handler profile = request -> {
            if (request.route.startsWith("users/")) {
                return userProfile.handle(request);
            }
            if (!request.path.containsKey("userId")) {
                JsonObject mine = server.userView(request.userId, request.userId);
                JsonArray hashtags = new JsonArray();
                for (JsonElement hashtag : server.array("hashtags")) {
                    if (followsHashtag(request.userId, hashtag)) {
                        hashtags.add(hashtagView(hashtag, request.userId));
                    }
                }
                mine.add("hashtags", hashtags);
                return ok(mine);
            }
            String userId = request.path.get("userId");
            return server.users.containsKey(userId) ? ok(server.userView(userId, request.userId)) : error(404, "User not found");
        };
        for (String name : new String[]{"getUserProfile", "getProfile", "getProfileInfo", "getUserHashtags"}) {
            handlers.put(name, profile);
        }
        handlers.put("getFollowRequests", request -> {
            JsonObject body = new JsonObject();
            body.add("content", page(people(requestersOf(request.userId), request.userId), request));
            return ok(body);
        });
        handlers.put("getRequests", request -> ok(entries(requestersOf(request.userId), request.userId, false, request.userId)));
        handlers.put("getFollowers", request -> {
            if (!request.path.containsKey("userId")) {
                return ok(entries(server.followersOf(request.userId), request.userId, false, request.userId));
            }
            JsonArray body = new JsonArray();
            for (String follower : server.followersOf(request.path.get("userId"))) {
                JsonObject selection = new JsonObject();
                selection.add("user", server.userView(follower, request.userId));
                body.add(selection);
            }
            return ok(body);
        });
        handlers.put("getFriends", request -> ok(entries(server.followersOf(request.userId), request.userId, false, request.userId)));
        handlers.put("getFollowing", request -> ok(entries(followed(request.userId), request.userId, true, request.userId)));
        handlers.put("getFollowingUsers", request -> {
            JsonArray body = new JsonArray();
            for (String followed : followed(request.path.get("type"))) {
                JsonObject wrapper = new JsonObject();
                wrapper.add("followingUser", server.userView(followed, request.userId));
                body.add(wrapper);
            }
            return ok(body);
        });
        handlers.put("removeFollowUser", request -> {
            String[] ends = String.valueOf(text(request.body, "id")).split(">");
            boolean mine = ends.length == 2 && (ends[0].equals(request.userId) || ends[1].equals(request.userId));
            if (!mine || !(server.requests.getOrDefault(ends[0], Collections.emptySet()).remove(ends[1])
                    | server.follows.getOrDefault(ends[0], Collections.emptySet()).remove(ends[1]))) {
                return error(404, "No such follow");
            }
            return ok(request.body);
        });
        BackendServer.Handler search = request -> {
            String name = request.query("name");
            String phone = request.query("phone");
            List<String> found = new ArrayList<>();
            for (JsonObject user : server.users.values()) {
                String id = text(user, "id");
                boolean match = name != null
                        ? String.valueOf(text(user, "name")).toLowerCase().contains(name.toLowerCase())
                        : phone != null && String.valueOf(text(user, "contactNumber")).contains(phone);
                if (match && !id.equals(request.userId)) {
                    found.add(id);
                }
            }
            Collections.sort(found);
            JsonObject body = new JsonObject();
            body.add("content", people(found, request.userId));
            return ok(body);
        };
        handlers.put("searchUsersByName", search);
        handlers.put("searchUsersByPhone", search);
        handlers.put("syncContacts", request -> {
            Set<String> numbers = contacts.computeIfAbsent(request.userId, key -> ConcurrentHashMap.newKeySet());
            for (JsonElement number : request.body.getAsJsonArray()) {
                String digits = number.getAsString().replaceAll("\\D", "");
                numbers.add(digits.substring(Math.max(0, digits.length() - 10)));
            }
            return ok(people(contactUsers(request.userId), request.userId));
        });
        handlers.put("getSuggestions", request -> {
            Set<String> suggested = new LinkedHashSet<>(contactUsers(request.userId));
            List<String> others = new ArrayList<>(server.users.keySet());
            Collections.sort(others);
            suggested.addAll(others);
            suggested.remove(request.userId);
            suggested.removeAll(followed(request.userId));
            return ok(people(new ArrayList<>(suggested), request.userId));
        });
        handlers.put("getHashtags", request -> {
            JsonArray suggested = new JsonArray();
            for (JsonElement hashtag : server.array("hashtags")) {
                if (!followsHashtag(request.userId, hashtag)) {
                    suggested.add(hashtagView(hashtag, request.userId));
                }
            }
            return ok(page(suggested, request));
        });
        handlers.put("getHashtagDetails", request -> {
            JsonElement hashtag = hashtag(request.path.get("hashtag"));
            return hashtag == null ? error(404, "Hashtag not found") : ok(hashtagView(hashtag, request.userId));
        });
        BackendServer.Handler searchHashtags = request -> {
            JsonArray found = new JsonArray();
            String query = String.valueOf(request.query("q")).replace("#", "").toLowerCase();
            for (JsonElement hashtag : server.array("hashtags")) {
                if (text(hashtag, "hashtag").contains(query)) {
                    found.add(hashtagView(hashtag, request.userId));
                }
            }
            return ok(hashtagResponse(found));
        };
        handlers.put("searchHashtags", searchHashtags);
        // The search popup's follow buttons send the hashtag's id as q: checkHashtags follows it,
        // checkUsers unfollows it.
        handlers.put("checkHashtags", request -> followHashtag(request, true));
        handlers.put("checkUsers", request -> followHashtag(request, false));
        handlers.put("followHashtag", request -> followHashtag(request, true));
        handlers.put("unfollowHashtag", request -> followHashtag(request, false));
        // The hashtag lists' follow buttons call removeHashtag: the hashtag leaves the suggestions, followed.
        handlers.put("removeHashtag", request -> followHashtag(request, true));
        handlers.put("updateHashtagFollow", request -> followHashtag(request,
                !server.hashtagFollows.getOrDefault(request.userId, Collections.emptySet())
                        .contains(Long.valueOf(request.path.get("hashtagId")))));
    }

    /** Follows or unfollows the hashtag of the path's id (or q's); the answer lists the user's hashtags. */
    private BackendServer.Reply followHashtag(BackendServer.Request request, boolean follow) {
        JsonElement hashtag = hashtag(request.path.getOrDefault("hashtagId", request.query("q")));
        if (hashtag == null) {
            return error(404, "Hashtag not found");
        }
        Set<Long> followed = server.hashtagFollows.computeIfAbsent(request.userId, key -> ConcurrentHashMap.newKeySet());
        Long id = hashtag.getAsJsonObject().get("id").getAsLong();
        if (follow) {
            followed.add(id);
        } else {
            followed.remove(id);
        }
        JsonArray mine = new JsonArray();
        for (JsonElement each : server.array("hashtags")) {
            if (followsHashtag(request.userId, each)) {
                mine.add(hashtagView(each, request.userId));
            }
        }
        return ok(hashtagResponse(mine));
    }

    /** The seed's hashtag of that id or name (with or without its #), or null. */
    private JsonElement hashtag(String idOrName) {
        String name = idOrName.replace("#", "");
        for (JsonElement hashtag : server.array("hashtags")) {
            if (name.equals(text(hashtag, "id")) || name.equalsIgnoreCase(text(hashtag, "hashtag"))) {
                return hashtag;
            }
        }
        return null;
    }

    private boolean followsHashtag(String userId, JsonElement hashtag) {
        return server.hashtagFollows.getOrDefault(userId, Collections.emptySet())
                .contains(hashtag.getAsJsonObject().get("id").getAsLong());
    }

    /** A hashtag as a user sees it: its followers, its posts and whether the user follows it. */
    private JsonObject hashtagView(JsonElement hashtag, String viewerId) {
        JsonObject shown = hashtag.getAsJsonObject().deepCopy();
        int followers = 0;
        for (String userId : server.hashtagFollows.keySet()) {
            followers += followsHashtag(userId, hashtag) ? 1 : 0;
        }
        BackendServer.Request posts = new BackendServer.Request();
        posts.userId = viewerId;
        posts.path.put("hashtag", text(hashtag, "hashtag"));
        shown.addProperty("followersCount", followers);
        shown.addProperty("count", followers);
        shown.addProperty("postsCount", handlers.get("getHashtagPosts").handle(posts).body
                .getAsJsonObject().getAsJsonArray("content").size());
        shown.addProperty("following", followsHashtag(viewerId, hashtag));
        return shown;
    }

    private static JsonObject hashtagResponse(JsonArray hashtags) {
        JsonObject body = new JsonObject();
        body.addProperty("statusCode", "OK");
        body.addProperty("statusCodeValue", 200);
        body.add("hashtagDtos", hashtags);
        return body;
    }

    private List<String> followed(String userId) {
        List<String> followed = new ArrayList<>(server.follows.getOrDefault(userId, Collections.emptySet()));
        Collections.sort(followed);
        return followed;
    }

    private List<String> requestersOf(String userId) {
        List<String> requesters = new ArrayList<>();
        server.requests.forEach((requester, asked) -> {
            if (asked.contains(userId)) {
                requesters.add(requester);
            }
        });
        Collections.sort(requesters);
        return requesters;
    }

    /** The users whose phone is among the user's synced contacts. */
    private List<String> contactUsers(String userId) {
        List<String> matched = new ArrayList<>();
        Set<String> numbers = contacts.getOrDefault(userId, Collections.emptySet());
        for (JsonObject user : server.users.values()) {
            if (numbers.contains(text(user, "contactNumber")) && !text(user, "id").equals(userId)) {
                matched.add(text(user, "id"));
            }
        }
        Collections.sort(matched);
        return matched;
    }

    private JsonArray people(Iterable<String> userIds, String viewerId) {
        JsonArray shown = new JsonArray();
        for (String userId : userIds) {
            shown.add(server.userView(userId, viewerId));
        }
        return shown;
    }

    /**
     * Follow entries (FollowSettings) between the given users and one user: the others follow
     * them (or ask to), or, with outgoing, they follow the others. An entry's id names both ends.
     */
    private JsonArray entries(Iterable<String> others, String userId, boolean outgoing, String viewerId) {
        JsonArray body = new JsonArray();
        for (String other : others) {
            String follower = outgoing ? userId : other;
            String followed = outgoing ? other : userId;
            JsonObject entry = new JsonObject();
            entry.addProperty("id", follower + ">" + followed);
            entry.add("user", server.userView(follower, viewerId));
            entry.add("followingUser", server.userView(followed, viewerId));
            entry.addProperty("approved", server.follows.getOrDefault(follower, Collections.emptySet()).contains(followed));
            entry.addProperty("active", true);
            body.add(entry);
        }
        return body;
    }

    /** A page of the items when the request names one (page and size), else all of them. */
    private static JsonArray page(JsonArray items, BackendServer.Request request) {
        if (request.query("size") == null) {
            return items;
        }
        int size = Integer.parseInt(request.query("size"));
        int from = Integer.parseInt(request.query("page")) * size;
        JsonArray shown = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) {
            shown.add(items.get(i));
        }
        return shown;
    }
}
