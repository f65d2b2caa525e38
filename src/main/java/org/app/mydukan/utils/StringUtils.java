/*
 * Returns name cut at its first "(" and trimmed, so "Rice (5kg)" gives "Rice"; a null name gives
 * null.
 */
package org.app.mydukan.utils;

public class StringUtils {
    public static String beforeParenthesis(String name) {
        try {
            name = name.split("\\(")[0].trim();
            return name;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
