/*
 * Shows a screen that only inflates its layout, with no views, listeners or data loading set up.
 */
package org.app.mydukan.activites.mynetwork;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import org.app.mydukan.R;

public class FollowersList extends AppCompatActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_followed_list);
	}
}
