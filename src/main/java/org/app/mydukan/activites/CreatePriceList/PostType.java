package org.app.mydukan.activites.CreatePriceList;

/**
 * Who sees a post: everyone, the followers, chosen users directly, or followers of chosen
 * hashtags.
 */
public enum PostType {
    PUBLIC,
    PRIVATE,
    DIRECT,
    HASHTAG;

    /**
     * The type with the given number in declaration order (PUBLIC is 0); an unknown number gives
     * PUBLIC.
     */
    public static PostType byNum(int num) {
        PostType[] types = values();
        return num >= 0 && num < types.length ? types[num] : PUBLIC;
    }
}
