/*
 * Checks three ValidationUtils predicates with a few inputs each: an email needs a domain after
 * the @ and null fails, isEmpty holds for null and "", and the pincode check rejects five and
 * seven characters while accepting six digits.
 */
package org.app.mydukan.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The checks of the basic profile form (email, name, pincode) that HomeActivity runs. */
@RunWith(RobolectricTestRunner.class)
public class ValidationUtilsTest {

    @Test
    public void emailMustBeAnAddress() {
        assertTrue(ValidationUtils.isValidEmail("retailer@shop.example"));
        assertFalse(ValidationUtils.isValidEmail("retailer@"));
        assertFalse(ValidationUtils.isValidEmail(null));
    }

    @Test
    public void nameIsEmptyOnlyWhenItHasNoCharacters() {
        assertTrue(ValidationUtils.isEmpty(""));
        assertTrue(ValidationUtils.isEmpty(null));
        assertFalse(ValidationUtils.isEmpty("Ravi"));
    }

    @Test
    public void pincodeNeedsSixCharacters() {
        assertTrue(ValidationUtils.isSixDigitCode("560001"));
        // "56001" and "5600012" are one character short of and one past six, testing the length
        // from both sides.
        assertFalse(ValidationUtils.isSixDigitCode("56001"));
        assertFalse(ValidationUtils.isSixDigitCode("5600012"));
    }
}
