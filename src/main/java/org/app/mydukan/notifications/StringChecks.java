/*
 * Reports whether a string is null or empty. A whitespace-only string counts as non-empty.
 */
package org.app.mydukan.notifications;

public class StringChecks {
    public static Boolean isNullOrEmpty(String category) {
        return category == null || category.isEmpty();
    }
}
