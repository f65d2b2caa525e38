package org.app.mydukan.notifications;

/**
 * The null-or-empty check lives in StringChecks; this name reaches it too.
 */
public class NotificationUtils extends StringChecks {
}
