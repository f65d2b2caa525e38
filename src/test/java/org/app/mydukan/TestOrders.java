package org.app.mydukan;

import com.google.gson.Gson;

import org.app.mydukan.api.ApiService;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.model2.Order;
import org.app.mydukan.model2.OrderDetails;
import org.app.mydukan.model2.Post2;
import org.app.mydukan.model2.PostQuotation;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * The users, posts and orders that the order screens' tests start from, made through the app's
 * own API client: each test's sellers and buyers are new users, so that their orders are theirs.
 */
public final class TestOrders {

    private TestOrders() {
    }

    public static ApiService api() {
        return RetrofitClient.getCachedApi(RuntimeEnvironment.getApplication());
    }

    /** A phone number that no user has yet. */
    public static String newPhone() {
        return String.format("87%08d", System.nanoTime() % 100000000L);
    }

    /**
     * Signs the phone's user in, named "Trader <id>", as the app's session (the order screens read
     * it under the auth key too), and gives the session's token.
     */
    public static String signIn(String phone) throws IOException {
        TestBackend.completeProfile(TestBackend.signIn(phone));
        String token = PreferenceUtils.getString2(RuntimeEnvironment.getApplication(), "loginToken", "");
        PreferenceUtils.putString2(RuntimeEnvironment.getApplication(), DateUtils.authKey, token);
        return token;
    }

    /** The user's post of the JSON's fields: a price list (priceLists) or a request (requestForQuotations). */
    public static Post2 post(String token, String json) throws IOException {
        return api().createPost(token, new Gson().fromJson(json, Post2.class)).execute().body();
    }

    /** A price list of one offer: Nova 5G at 15000 each, at least 2. */
    public static Post2 priceList(String token) throws IOException {
        return post(token, "{\"title\": \"Nova stock\", \"priceLists\": [{\"id\": 91, \"phoneModel\": {\"id\": 1101,"
                + " \"name\": \"Nova 5G\", \"modelName\": \"Nova 5G\", \"brand\": {\"id\": 11, \"name\": \"Nova\"}},"
                + " \"quantity\": 2, \"price\": 15000}]}");
    }

    /** The seller's answer to the order: confirmed or declined. */
    public static Order answer(OrderDetails order, boolean confirmed) {
        return new Gson().fromJson("{\"orderId\": \"" + order.getOrderId() + "\", \"confirmed\": " + confirmed + "}", Order.class);
    }

    /** The order with the status of that id (1 packed, 2 shipped, 3 delivered, 4 cancelled), as the seller sends it. */
    public static OrderDetails status(OrderDetails order, long statusId) {
        return new Gson().fromJson("{\"id\": " + order.getId() + ", \"orderStatus\": {\"id\": " + statusId + "}}", OrderDetails.class);
    }

    /** The user orders the quantity of the price list's offer, and gives the order as sent. */
    public static OrderDetails order(String token, Post2 priceList, int quantity) throws IOException {
        PostQuotation order = new Gson().fromJson("{\"post\": {\"id\": " + priceList.getId() + "}, \"quotations\": [{"
                + "\"phoneModel\": {\"id\": 1101, \"name\": \"Nova 5G\"}, \"quantity\": " + quantity
                + ", \"expectedPrice\": 15000}]}", PostQuotation.class);
        api().submitQuotation(token, order).execute();
        return api().getSentOrders(token).execute().body().get(0);
    }
}
