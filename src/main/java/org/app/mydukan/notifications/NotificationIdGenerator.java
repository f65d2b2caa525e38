/*
 * Produces a random notification id between 0 and 999998.
 */
package org.app.mydukan.notifications;

import java.util.Locale;
import java.util.Random;

public class NotificationIdGenerator {
    public static int generateId() {
        Random random = new Random();
        int total = 999999;
        // nextInt(999999) returns 0 to 999998. Zero-padding to six digits and parsing back gives
        // the same value: for example, 42 becomes "000042" and then 42.
        int generatedNumber = random.nextInt(total);
        return Integer.parseInt(String.format(Locale.getDefault(), "%06d", generatedNumber));
    }
}
