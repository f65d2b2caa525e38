/*
 * Builds the terms screen in onCreate. The layout is set first, because both views are looked up
 * in it. The text view then gets two string resources joined by a blank line, and the back image
 * calls the base class's finishWithTransition.
 */
package org.app.mydukan.activites;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.app.mydukan.R;

/**
 * Shows the app's terms: the disclaimers on the prices and schemes that users post.
 */
public class PrivacyPolicyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        TextView policyText = (TextView) findViewById(R.id.policy_text);
        policyText.setText(getString(R.string.disclaimer) + "\n\n" + getString(R.string.disclaimer_1));

        ImageView backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithTransition();
            }
        });
    }
}
