/*
 * Builds the policy screen with no intent and checks that its text view holds exactly two
 * paragraphs, separated by a blank line.
 */
package org.app.mydukan.activites;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.app.mydukan.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** G6: the terms, with the disclaimers on what users post. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    @Test
    public void termsShowTheDisclaimers() {
        PrivacyPolicyActivity terms = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();

        // toString turns a possibly styled CharSequence into plain characters, so the text is
        // compared as written.
        assertEquals("Prices and schemes are posted by users. Check them with the seller before you buy.\n\n"
                        + "Disclaimer: prices are indicative and may change without notice.",
                ((TextView) terms.findViewById(R.id.policy_text)).getText().toString());
    }
}
