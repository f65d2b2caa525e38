/*
 * Groups the text lists for the app's screens, read by Gson from JSON keys such as
 * "SubscriptionPage", "LandingPage", the growbiz page keys, "homePageCards" and "features". Each
 * field is a list that stays null when its key is missing from the JSON. The getters return the
 * field itself without copying it, so a caller that changes a returned list changes the state of
 * this map. getTextItems, getLandingTexts and getDisplayTexts return the same list objects as
 * getContent, getLandingPage and getSubscriptionPage.
 */
package org.app.mydukan.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.app.mydukan.data.model.DisplayText;
import org.app.mydukan.model.data.HomePageCard;

public class ComponentsMap {

    /**
     * Gson matches keys case-sensitively, so this key must arrive as "SubscriptionPage", with a
     * capital S. getDisplayTexts returns this same list.
     */
    @SerializedName("SubscriptionPage")
    @Expose()
    private List<DisplayText> subscriptionPage = null;

    @SerializedName("LandingPage")
    @Expose()
    private List<LandingText> landingPage = null;

    @SerializedName("InviteDialog")
    @Expose
    private List<DisplayText> inviteDialog = null;

    /**
     * The same DisplayText as subscriptionPage (written out in full).
     */
    @SerializedName("ComingSoon")
    @Expose
    private List<org.app.mydukan.data.model.DisplayText> comingSoon = null;

    /**
     * The key starts with a capital G, while "growbizHomePage" and the price-drop keys below start
     * with a lowercase g. Each must arrive spelled exactly as written.
     */
    @SerializedName("GrowbizWriteup")
    @Expose
    private List<TextWithSubtext> growbizWriteup = null;

    @SerializedName("growbizHomePage")
    @Expose
    private List<TextWithSubtext> growbizHomePage = null;

    /**
     * The three price-drop page lists use one element type, TextWithSubtext, and are read from
     * three separate JSON keys.
     */
    @SerializedName("growbizPriceDropDetailPage")
    @Expose
    private List<TextWithSubtext> growbizPriceDropDetailPage = null;

    @SerializedName("growbizAllPriceDropPage")
    @Expose
    private List<TextWithSubtext> growbizAllPriceDropPage = null;

    @SerializedName("growbizPriceDropClaimPage")
    @Expose
    private List<TextWithSubtext> growbizPriceDropClaimPage = null;

    public List<TextWithSubtext> getGrowbizPriceDropDetailPage() {
        return growbizPriceDropDetailPage;
    }

    public List<TextWithSubtext> getGrowbizAllPriceDropPage() {
        return growbizAllPriceDropPage;
    }

    public List<TextWithSubtext> getGrowbizPriceDropClaimPage() {
        return growbizPriceDropClaimPage;
    }

    public List<TextWithSubtext> getGrowbizHomePage() {
        return growbizHomePage;
    }

    public List<TextWithSubtext> getGrowbizWriteup() {
        return growbizWriteup;
    }

    public List<org.app.mydukan.data.model.DisplayText> getComingSoon() {
        return comingSoon;
    }

    public List<DisplayText> getInviteDialog() {
        return inviteDialog;
    }

    public List<DisplayText> getSubscriptionPage() {
        return subscriptionPage;
    }

    public List<LandingText> getLandingPage() {
        return landingPage;
    }

    /**
     * Declared among the getters, but mapped like the other fields; it stays null when
     * "homePageCards" is absent.
     */
    @SerializedName("homePageCards")
    @Expose()
    private List<HomePageCard> homePageCards = null;

    public List<HomePageCard> getHomePageCards() {
        return homePageCards;
    }

    /**
     * These fields have no initializer, so they also default to null when their keys are missing.
     */
    @SerializedName("brandOptions")
    @Expose
    private List<TextWithSubtext> brandOptions;
    @SerializedName("priceDropLabels")
    @Expose
    private List<TextWithSubtext> priceDropLabels;
    @SerializedName("priceDropTabLabels")
    @Expose
    private List<TextWithSubtext> priceDropTabLabels;
    /**
     * getContent and getTextItems both return this list, so a change made through one is seen
     * through the other.
     */
    @SerializedName("content")
    @Expose
    private List<TextWithSubtext> content;
    @SerializedName("sharePost")
    @Expose
    private List<DisplayText> sharePost;
    /**
     * The element type is the fully qualified ShowcaseItem from the model.home package.
     */
    @SerializedName("features")
    @Expose
    private List<org.app.mydukan.model.home.ShowcaseItem> features;

    public List<TextWithSubtext> getBrandOptions() {
        return brandOptions;
    }

    public List<TextWithSubtext> getPriceDropLabels() {
        return priceDropLabels;
    }

    public List<TextWithSubtext> getPriceDropTabLabels() {
        return priceDropTabLabels;
    }

    public List<TextWithSubtext> getContent() {
        return content;
    }

    public List<DisplayText> getSharePost() {
        return sharePost;
    }

    public List<org.app.mydukan.model.home.ShowcaseItem> getFeatures() {
        return features;
    }

    /**
     * The text items of the content section, the same as getContent().
     */
    public List<TextWithSubtext> getTextItems() {
        return content;
    }

    /**
     * The landing page's texts, the same as getLandingPage().
     */
    public List<LandingText> getLandingTexts() {
        return landingPage;
    }

    /**
     * The subscription page's texts, the same as getSubscriptionPage().
     */
    public List<DisplayText> getDisplayTexts() {
        return subscriptionPage;
    }
}
