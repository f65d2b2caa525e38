package org.app.mydukan.utils;

/**
 * The blank check lives in DateUtils.isBlank; this name reaches it too.
 */
public class StringUtil extends DateUtils {
}
