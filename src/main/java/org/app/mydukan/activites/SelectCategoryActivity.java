/*
 * Shows the activity_select_category layout, with no listeners, data loading or other setup of its
 * own.
 */
package org.app.mydukan.activites;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import org.app.mydukan.R;

public class SelectCategoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_category);
    }
}
