/*
 * Bit masks with the values 1, 2 and 4, plus modes 0, 1 and 2 that reuse the first two bits.
 */
package org.app.mydukan.model;

public class Flags {
    /**
     * The fields are static but not final, so an assignment anywhere changes the value that every
     * reader sees.
     */
    public static int FLAG_1 = (1 << 0);
    public static int FLAG_2 = (1 << 1);
    public static int FLAG_4 = (1 << 2);

    public static int MODE_NONE = 0;
    public static int MODE_1 = FLAG_1;
    public static int MODE_2 = FLAG_2;
}
