/*
 * Shows a "Following Users" screen that fetches the accounts followed by the user whose auth key
 * is stored in preferences. onCreate binds the layout, sets the heading, hides the search box,
 * wires the back button and the search listener, then starts the request. The response callback
 * replaces the users field and shows a toast on success; an error callback or a missing connection
 * also shows a toast.
 */
package org.app.mydukan.activites.mynetwork;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.FollowListBinding;
import org.app.mydukan.model2.FollowSettings;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Response;

public class FollowingList extends AppCompatActivity
{
	/**
	 * Starts empty; loadFollowing replaces the whole list with the response body, which Retrofit
	 * gives as null when the HTTP call was not successful.
	 */
	List<FollowSettings> users = new ArrayList<FollowSettings>();
	FollowListBinding binding;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_following_list);
		binding.headingText.setVisibility(View.VISIBLE);
		// The search view is hidden, so its query listener only matters if the view is made
		// visible.
		binding.searchFollowView.setVisibility(View.GONE);
		binding.headingText.setText("Following Users");
		binding.backButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				finish();
				// Runs right after finish so the closing screen uses the left-enter/right-out
				// animation; onBackPressed uses the same pair so both ways out look alike.
				overridePendingTransition(R.anim.left_enter, R.anim.right_out);
			}
		});

		binding.searchFollowView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
		{
			@Override
			public boolean onQueryTextSubmit(String s)
			{
				// Returning false leaves SearchView to its default submit handling; typed text is
				// ignored.
				return false;
			}

			@Override
			public boolean onQueryTextChange(String s)
			{
				return false;
			}
		});

		loadFollowing();
	}

	private void loadFollowing()
	{
		// Without a connection no request is sent and only the no-internet toast appears.
		if (NetworkUtils.isNetworkAvailable(this))
		{
			Call<List<FollowSettings>> call = RetrofitClient.getCachedApi(this).getFollowing(PreferenceUtils.getString2(this, DateUtils.authKey, ""));
			call.enqueue(new ApiCallback<List<FollowSettings>>(this)
			{
				@Override
				public void handleResponse(Response<List<FollowSettings>> response, boolean status, String msg)
				{
					// Assigned before status is checked, so users is overwritten even when the
					// status is false.
					users = response.body();
					if (status)
					{
						DialogUtils.showToast(FollowingList.this, "Get Post Done");
					}

				}

				@Override
				public void handleError(boolean status, String msg)
				{
					DialogUtils.showToast(FollowingList.this, msg);
				}
			});
		}
		else
		{
			DialogUtils.showNoInternetToast(this);
		}
	}

	@Override
	public void onBackPressed()
	{
		// Same exit as the back button: finish, then override the transition.
		finish();
		overridePendingTransition(R.anim.left_enter, R.anim.right_out);
	}
}
