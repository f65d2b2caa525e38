/*
 * Static checks on user-entered strings.
 */
package org.app.mydukan.utils;

import android.text.TextUtils;
import android.util.Patterns;

public class ValidationUtils {

  public static boolean isValidEmail(String value) {
    return (value != null) && Patterns.EMAIL_ADDRESS.matcher(value).matches();
  }

  /**
   * Whitespace-only text is not empty here, unlike DateUtils.isEmpty.
   */
  public static boolean isEmpty(String value) {
    return (value == null) || TextUtils.isEmpty(value);
  }

  /**
   * Counts characters only, so any six characters, digits or not, pass.
   */
  public static boolean isSixDigitCode(String phoneNumber) {
    return phoneNumber.length() == 6;
  }
}
