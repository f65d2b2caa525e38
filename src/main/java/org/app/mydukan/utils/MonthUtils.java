package org.app.mydukan.utils;

/**
 * The month lists live in Base64MonthUtils; this name reaches them too.
 */
public class MonthUtils extends Base64MonthUtils {
}
