/*
 * Part of the backend replacement: the endpoints of the feed. Posts and polls are seeded or made
 * by the users, then kept here with their likes, comments, reports and votes; each reply is the post as the asking
 * user sees it (whether they liked it, reported it, voted in it, follow its author). Follows are
 * kept by BackendServer, for the network's endpoints too.
 */
package backend;

import static backend.BackendServer.error;
import static backend.BackendServer.message;
import static backend.BackendServer.ok;
import static backend.BackendServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class Feed {

    private final BackendServer server;
    private final Map<Long, JsonObject> posts = new LinkedHashMap<>();
    private final Map<Long, Set<String>> likes = new ConcurrentHashMap<>();
    private final Map<Long, Set<String>> reports = new ConcurrentHashMap<>();
    /** Each poll's votes: the user, then the option's id. */
    private final Map<Long, Map<String, Long>> votes = new ConcurrentHashMap<>();
    private final Map<Long, List<JsonObject>> comments = new ConcurrentHashMap<>();
    private final Map<Long, Set<String>> commentLikes = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1000);

    Feed(BackendServer server) {
        this.server = server;
        for (JsonElement post : server.array("posts")) {
            posts.put(post.getAsJsonObject().get("id").getAsLong(), post.getAsJsonObject().deepCopy());
        }
    }

    void register(Map<String, BackendServer.Handler> handlers) {
        handlers.put("getPosts", request -> {
            int page = Integer.parseInt(request.query("page"));
            int size = Integer.parseInt(request.query("size"));
            List<JsonObject> shown = feedOf(request.query("userId"));
            JsonArray body = new JsonArray();
            for (int i = page * size; i < Math.min(shown.size(), (page + 1) * size); i++) {
                body.add(shown.get(i));
            }
            return ok(body);
        });
        handlers.put("createPost", request -> {
            JsonObject kept = numbered(written(request.body.getAsJsonObject()));
            kept.addProperty("id", nextId.incrementAndGet());
            kept.addProperty("userId", request.userId);
            kept.addProperty("createDate", now());
            synchronized (posts) {
                posts.put(kept.get("id").getAsLong(), kept);
            }
            return ok(view(kept, request.userId));
        });
        BackendServer.Handler newPoll = request -> {
            JsonObject kept = written(request.body.getAsJsonObject());
            kept.addProperty("id", nextId.incrementAndGet());
            kept.addProperty("userId", request.userId);
            kept.addProperty("createDate", now());
            kept.addProperty("postType", false);
            kept.addProperty("activePoll", true);
            kept.addProperty("showResults", true);
            // A poll names its visibility publicPoll and pollVisibleToUsers; the feed reads a post's names.
            for (String[] names : new String[][]{{"publicPoll", "isPublicPost"}, {"pollVisibleToUsers", "isPostVisibleToUsers"}}) {
                if (kept.has(names[0])) {
                    kept.add(names[1], kept.get(names[0]));
                }
            }
            for (JsonElement option : kept.has("pollItems") ? kept.getAsJsonArray("pollItems") : new JsonArray()) {
                option.getAsJsonObject().addProperty("id", nextId.incrementAndGet());
            }
            if (!kept.has("pollItems") || kept.getAsJsonArray("pollItems").size() < 2) {
                return error(400, "At least two options are required");
            }
            synchronized (posts) {
                posts.put(kept.get("id").getAsLong(), kept);
            }
            return ok(view(kept, request.userId));
        };
        handlers.put("createPoll", newPoll);
        handlers.put("submitPoll", newPoll);
        handlers.put("updatePost", request -> {
            JsonObject sent = numbered(written(request.body.getAsJsonObject()));
            JsonObject kept = sent.has("id") ? posts.get(sent.get("id").getAsLong()) : null;
            if (kept == null) {
                return error(404, "Post not found");
            }
            if (!request.userId.equals(text(kept, "userId"))) {
                return error(403, "You can edit only your own posts");
            }
            if ("".equals(text(sent, "imageUrl"))) {
                // An edit without a new image sends a blank image URL: the stored image stays.
                sent.remove("imageUrl");
            }
            sent.entrySet().forEach(field -> kept.add(field.getKey(), field.getValue()));
            kept.addProperty("userId", request.userId);
            kept.addProperty("modifyDate", now());
            return ok(view(kept, request.userId));
        });
        handlers.put("getUserPosts", request -> page(feedOf(request.userId), request,
                post -> request.path.get("userId").equals(text(post, "userId"))));
        handlers.put("getPostPage", request -> page(feedOf(request.userId), request,
                post -> request.userId.equals(text(post, "userId"))));
        handlers.put("getHashtagPosts", request -> page(feedOf(request.userId), request,
                post -> hasHashtag(post, request.path.get("hashtag"))));
        BackendServer.Handler post = request -> {
            JsonObject found = posts.get(Long.parseLong(request.path.get("postId")));
            return found == null ? error(404, "Post not found") : ok(view(found, request.userId));
        };
        for (String name : new String[]{"getPost", "getPostDetails", "fetchPost"}) {
            handlers.put(name, post);
        }
        BackendServer.Handler like = request -> {
            long id = Long.parseLong(request.path.get("postId"));
            if (!posts.containsKey(id)) {
                return error(404, "Post not found");
            }
            toggle(likes, id, request.userId);
            return ok(view(posts.get(id), request.userId));
        };
        handlers.put("likePost", like);
        handlers.put("toggleLike", like);
        BackendServer.Handler likers = request -> {
            JsonArray body = new JsonArray();
            for (String userId : likes.getOrDefault(Long.parseLong(request.path.get("postId")), Collections.emptySet())) {
                JsonObject liker = new JsonObject();
                liker.add("user", server.userView(userId, request.userId));
                body.add(liker);
            }
            return ok(body);
        };
        for (String name : new String[]{"getPostLikes", "getLikes", "getlikeList"}) {
            handlers.put(name, likers);
        }
        BackendServer.Handler postComments = request -> {
            JsonArray body = new JsonArray();
            List<JsonObject> kept = comments.getOrDefault(Long.parseLong(request.path.get("postId")), new ArrayList<>());
            for (int i = kept.size() - 1; i >= 0; i--) {
                body.add(commentView(kept.get(i), request.userId));
            }
            return ok(body);
        };
        for (String name : new String[]{"getComments", "getPostComments", "getCommentsForPost"}) {
            handlers.put(name, postComments);
        }
        BackendServer.Handler comment = request -> {
            JsonObject sent = request.body.getAsJsonObject();
            String text = text(sent, "comment");
            JsonObject on = sent.getAsJsonObject("post");
            if (text == null || text.trim().isEmpty() || on == null || !posts.containsKey(on.get("id").getAsLong())) {
                return error(400, "A comment needs its text and its post");
            }
            JsonObject kept = new JsonObject();
            kept.addProperty("id", nextId.incrementAndGet());
            kept.addProperty("comment", text);
            kept.addProperty("userId", request.userId);
            kept.add("post", on);
            kept.add("parentId", sent.get("parentId"));
            kept.addProperty("createDate", now());
            comments.computeIfAbsent(on.get("id").getAsLong(), id -> new ArrayList<>()).add(kept);
            return ok(commentView(kept, request.userId));
        };
        for (String name : new String[]{"postComment", "addComment", "sendComment", "saveComment"}) {
            handlers.put(name, comment);
        }
        handlers.put("likeComment", request -> {
            long id = Long.parseLong(request.path.get("commentId"));
            for (List<JsonObject> kept : comments.values()) {
                for (JsonObject found : kept) {
                    if (found.get("id").getAsLong() == id) {
                        toggle(commentLikes, id, request.userId);
                        return ok(commentView(found, request.userId));
                    }
                }
            }
            return error(404, "Comment not found");
        });
        BackendServer.Handler report = request -> {
            long id = Long.parseLong(request.path.get("postId"));
            if (!posts.containsKey(id)) {
                return error(404, "Post not found");
            }
            reports.computeIfAbsent(id, key -> ConcurrentHashMap.newKeySet()).add(request.userId);
            return ok(feedArray(request.userId));
        };
        handlers.put("reportPost", report);
        handlers.put("reportPostAbuse", report);
        handlers.put("deletePost", request -> {
            long id = Long.parseLong(request.path.get("postId"));
            JsonObject found = posts.get(id);
            if (found == null) {
                return error(404, "Post not found");
            }
            if (!request.userId.equals(text(found, "userId"))) {
                return error(403, "You can delete only your own posts");
            }
            synchronized (posts) {
                posts.remove(id);
            }
            return ok(feedArray(request.userId));
        });
        BackendServer.Handler follow = request -> {
            // The feed names the one to follow followingUser; the post screen, followedUser; the
            // followers and following lists send the id alone.
            JsonObject sent = request.body.getAsJsonObject();
            JsonObject target = sent.has("followingUser") ? sent.getAsJsonObject("followingUser") : sent.getAsJsonObject("followedUser");
            String targetId = text(target == null ? sent : target, "id");
            if (targetId == null || !server.users.containsKey(targetId) || targetId.equals(request.userId)) {
                return error(400, "No one to follow");
            }
            boolean approved = server.follow(request.userId, targetId);
            JsonObject body = new JsonObject();
            body.add("user", server.userView(request.userId, request.userId));
            body.add("followingUser", server.userView(targetId, request.userId));
            body.addProperty("approved", approved);
            body.addProperty("active", true);
            return ok(body);
        };
        for (String name : new String[]{"followUser", "follow", "SendUserFollow"}) {
            handlers.put(name, follow);
        }
        BackendServer.Handler unfollow = request -> {
            server.follows.getOrDefault(request.userId, ConcurrentHashMap.newKeySet()).remove(request.path.get("userId"));
            server.requests.getOrDefault(request.userId, ConcurrentHashMap.newKeySet()).remove(request.path.get("userId"));
            return ok(message("Unfollowed"));
        };
        for (String name : new String[]{"unfollowUser", "unfollow", "deleteFollowingUser"}) {
            handlers.put(name, unfollow);
        }
        handlers.put("getPoll", request -> {
            JsonObject found = posts.get(Long.parseLong(request.path.get("pollId")));
            return found == null ? error(404, "Poll not found") : ok(view(found, request.userId));
        });
        handlers.put("votePoll", request -> {
            JsonObject option = request.body.getAsJsonObject().getAsJsonObject("pollOption");
            long optionId = option == null || option.get("id") == null ? -1 : option.get("id").getAsLong();
            for (JsonObject poll : posts.values()) {
                for (JsonElement item : poll.getAsJsonArray("pollItems") == null ? new JsonArray() : poll.getAsJsonArray("pollItems")) {
                    if (item.getAsJsonObject().get("id").getAsLong() != optionId) {
                        continue;
                    }
                    Map<String, Long> pollVotes = votes.computeIfAbsent(poll.get("id").getAsLong(), key -> new ConcurrentHashMap<>());
                    if (pollVotes.putIfAbsent(request.userId, optionId) != null) {
                        return error(400, "You have already participated.");
                    }
                    return ok(view(poll, request.userId));
                }
            }
            return error(404, "Poll option not found");
        });
    }

    /**
     * A post as its author writes it: the fields the feed works out are dropped, and the text that
     * the app sends as message and html is what the feed shows as title and htmlTitle.
     */
    private static JsonObject written(JsonObject sent) {
        JsonObject kept = sent.deepCopy();
        for (String derived : new String[]{"user", "createdBy", "likeCount", "liked", "commentCount", "reported"}) {
            kept.remove(derived);
        }
        if (!kept.has("title") && kept.has("message")) {
            kept.add("title", kept.get("message"));
        }
        if (!kept.has("htmlTitle") && kept.has("html")) {
            kept.add("htmlTitle", kept.get("html"));
        }
        if (!kept.has("postType")) {
            kept.addProperty("postType", true);
        }
        return kept;
    }

    /**
     * The posts that a user's feed shows, newest first: the user's own, the public ones and those
     * of whom the user follows, but not those the user reported.
     */
    private List<JsonObject> feedOf(String viewerId) {
        List<JsonObject> shown = new ArrayList<>();
        synchronized (posts) {
            for (JsonObject post : posts.values()) {
                String author = text(post, "userId");
                boolean visible = author.equals(viewerId) || ("true".equals(text(post, "isPostVisibleToUsers"))
                        ? addressedTo(post, viewerId)
                        : !"false".equals(text(post, "isPublicPost"))
                        || server.follows.getOrDefault(viewerId, Collections.emptySet()).contains(author));
                if (visible && !reports.getOrDefault(post.get("id").getAsLong(), Collections.emptySet()).contains(viewerId)) {
                    shown.add(view(post, viewerId));
                }
            }
        }
        shown.sort((a, b) -> text(b, "createDate").compareTo(text(a, "createDate")));
        return shown;
    }

    /**
     * Whether a post for chosen users names the viewer among them, marked verified (the app sends
     * every follower, the picked ones marked), or one of its hashtags is the viewer's.
     */
    private boolean addressedTo(JsonObject post, String viewerId) {
        JsonObject visibility = post.has("postVisibility") && post.get("postVisibility").isJsonObject()
                ? post.getAsJsonObject("postVisibility") : new JsonObject();
        for (JsonElement user : visibility.has("visibleToUsers") ? visibility.getAsJsonArray("visibleToUsers") : new JsonArray()) {
            if (viewerId.equals(text(user, "id")) && "true".equals(text(user, "verified"))) {
                return true;
            }
        }
        for (JsonElement tag : post.has("hashtags") ? post.getAsJsonArray("hashtags") : new JsonArray()) {
            if (tag.getAsJsonObject().has("id") && server.hashtagFollows.getOrDefault(viewerId, Collections.emptySet())
                    .contains(tag.getAsJsonObject().get("id").getAsLong())) {
                return true;
            }
        }
        return false;
    }

    /** The posts that match, a page of them when the request names one, as a PostPage. */
    private static BackendServer.Reply page(List<JsonObject> posts, BackendServer.Request request,
                                            java.util.function.Predicate<JsonObject> wanted) {
        int size = request.query("size") == null ? Integer.MAX_VALUE : Integer.parseInt(request.query("size"));
        int skip = request.query("page") == null ? 0 : Integer.parseInt(request.query("page")) * size;
        JsonArray content = new JsonArray();
        for (JsonObject post : posts) {
            if (wanted.test(post) && skip-- <= 0 && content.size() < size) {
                content.add(post);
            }
        }
        JsonObject body = new JsonObject();
        body.add("content", content);
        return ok(body);
    }

    /** Whether the post carries the hashtag, in its list or as #tag in its title. */
    static boolean hasHashtag(JsonObject post, String hashtag) {
        String name = hashtag.startsWith("#") ? hashtag.substring(1) : hashtag;
        for (JsonElement tag : post.has("hashtags") ? post.getAsJsonArray("hashtags") : new JsonArray()) {
            if (name.equalsIgnoreCase(String.valueOf(text(tag, "hashtag")).replace("#", ""))) {
                return true;
            }
        }
        return String.valueOf(text(post, "title")).toLowerCase().contains("#" + name.toLowerCase());
    }

    /** Gives each offer of a price list and each line of an RFQ that has no id one of its own. */
    private JsonObject numbered(JsonObject post) {
        for (String list : new String[]{"priceLists", "requestForQuotations"}) {
            for (JsonElement item : post.has(list) ? post.getAsJsonArray(list) : new JsonArray()) {
                if (!item.getAsJsonObject().has("id")) {
                    item.getAsJsonObject().addProperty("id", nextId.incrementAndGet());
                }
            }
        }
        return post;
    }

    private JsonArray feedArray(String viewerId) {
        JsonArray body = new JsonArray();
        feedOf(viewerId).forEach(body::add);
        return body;
    }

    /** The post as the viewer sees it. */
    private JsonObject view(JsonObject post, String viewerId) {
        long id = post.get("id").getAsLong();
        JsonObject shown = post.deepCopy();
        JsonObject author = server.userView(text(post, "userId"), viewerId);
        shown.add("user", author);
        shown.add("createdBy", author);
        if (!shown.has("htmlTitle") && shown.has("title")) {
            // A post made without rich text (a poll) shows its title as its text.
            shown.add("htmlTitle", shown.get("title"));
        }
        if (shown.has("link")) {
            // The feed row reads a post's link as body, the detail screen as link.
            shown.add("body", shown.get("link"));
        }
        if (shown.has("requestForQuotations") && !shown.has("priceLists")) {
            // The screens read a post's offers for an RFQ too (their count): an RFQ has none.
            shown.add("priceLists", new JsonArray());
        }
        Set<String> liked = likes.getOrDefault(id, Collections.emptySet());
        shown.addProperty("likeCount", liked.size());
        shown.addProperty("liked", liked.contains(viewerId));
        shown.addProperty("commentCount", comments.getOrDefault(id, Collections.emptyList()).size());
        shown.addProperty("reported", reports.getOrDefault(id, Collections.emptySet()).contains(viewerId));
        if (shown.has("pollItems")) {
            Map<String, Long> pollVotes = votes.getOrDefault(id, Collections.emptyMap());
            for (JsonElement item : shown.getAsJsonArray("pollItems")) {
                long optionId = item.getAsJsonObject().get("id").getAsLong();
                item.getAsJsonObject().addProperty("count", Collections.frequency(pollVotes.values(), optionId));
                item.getAsJsonObject().addProperty("userVoted", Long.valueOf(optionId).equals(pollVotes.get(viewerId)));
            }
            shown.addProperty("userVoteStatus", pollVotes.containsKey(viewerId));
            if (shown.has("pollExpiryDate")) {
                shown.addProperty("pollExpiresIn", endOf(text(shown, "pollExpiryDate")));
            }
            shown.addProperty("totalParticipants", pollVotes.size());
        }
        return shown;
    }

    private JsonObject commentView(JsonObject comment, String viewerId) {
        JsonObject shown = comment.deepCopy();
        Set<String> liked = commentLikes.getOrDefault(comment.get("id").getAsLong(), Collections.emptySet());
        shown.addProperty("likeCount", liked.size());
        shown.addProperty("liked", liked.contains(viewerId));
        shown.add("user", server.userView(text(comment, "userId"), viewerId));
        return shown;
    }

    private static void toggle(Map<Long, Set<String>> marks, long id, String userId) {
        Set<String> users = marks.computeIfAbsent(id, key -> ConcurrentHashMap.newKeySet());
        if (!users.remove(userId)) {
            users.add(userId);
        }
    }

    /** When a poll ends, as its row and results show it: "Ends on 31-Dec-30", "Ended on …" once past. */
    private static String endOf(String expiry) {
        try {
            Date end = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(expiry);
            return (end.after(new Date()) ? "Ends on " : "Ended on ") + new SimpleDateFormat("dd-MMM-yy", Locale.US).format(end);
        } catch (ParseException e) {
            return expiry;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }
}
