/*
 * Shows one user's feed screen: their posts in a list, a follow button, and a pop-up of phone
 * model specs. onCreate reads the profile id and name from the intent and draws an avatar from the
 * stored account photo or name. It then fires three asynchronous requests: the user's posts, the
 * caller's following list to pick which follow button to show, and the profile details. Each
 * request checks connectivity first and reports errors with a toast; the posts and follow requests
 * also use the base activity's loading dialog. A static counter tracks instances between onStart
 * and onStop so isActive can tell whether any is visible.
 */
package org.app.mydukan.activites.mynetwork;

import android.app.Activity;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.adapters2.PostAdapter;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.model.ProfileDetails;
import org.app.mydukan.model2.FollowSettings;
import org.app.mydukan.model2.PhoneModel2;
import org.app.mydukan.model2.PhoneOffer;
import org.app.mydukan.model2.Post2;
import org.app.mydukan.model2.PostPage;
import org.app.mydukan.model2.UserProfile;
import org.app.mydukan.utils.CircleTransform;
import org.app.mydukan.utils.ColorGenerator;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.SpacingItemDecoration;
import org.app.mydukan.utils.TextDrawable;

import retrofit2.Call;
import retrofit2.Response;

public class UserFeedsActivity extends BaseActivity
{

	RecyclerView postList;
	PostAdapter adapter;
	ImageView backButton, profileImage, noDataImage;
	TextView userNameText, followButton, unFollowButton;
	/**
	 * Set from the "userProfileId" intent extra; used as the target id for posts, profile, follow
	 * check and follow request. It becomes null if the extra is absent.
	 */
	String userProfileId = "";
	/**
	 * Filled asynchronously, and only when the profile response has a true status.
	 */
	ProfileDetails userProfile;
	LinearLayout parentLayout;
	/**
	 * Holds the content of the latest posts page; removePost removes from this list and then
	 * notifies the adapter.
	 */
	List<Post2> posts;
	/**
	 * Static, so it counts across all instances: onStart adds one and onStop subtracts one. For
	 * example, one started instance gives 1, and stopping it brings it back to 0.
	 */
	static int activeCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_feeds);
		backButton = (ImageView) findViewById(R.id.imgBTNBack);
		userNameText = (TextView) findViewById(R.id.userName);
		followButton = (TextView) findViewById(R.id.followUser);
		unFollowButton = (TextView) findViewById(R.id.unFollowUser);
		postList = (RecyclerView) findViewById(R.id.userPostList);
		noDataImage = (ImageView) findViewById(R.id.no_data_img);
		parentLayout = (LinearLayout) findViewById(R.id.parent_layout);
		profileImage = (ImageView) findViewById(R.id.userProfileImage);
		// Installs a VM policy with no checks enabled, replacing any VM-level StrictMode checks
		// set earlier in the process.
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
		userProfileId = getIntent().getStringExtra("userProfileId");
		String userName = getIntent().getStringExtra("userName");
		userNameText.setText(userName);
		// With nested scrolling off, the list does not handle scrolling on its own inside a
		// scrolling parent.
		postList.setNestedScrollingEnabled(false);
		String url = PreferenceUtils.getString2(this, "AccountPhoto", "");
		String name = PreferenceUtils.getString2(this, "AccountName", "");
		// A missing photo may be stored as null, the text "null" or empty, and all three fall back
		// to a letter avatar. If the name is also empty, nothing is set and the image keeps its
		// layout default. Otherwise Glide loads the URL as a 50x50 circular crop.
		if (url == null || "null".equals(url) || "".equals(url))
		{
			TextDrawable drawable;
			ColorGenerator generator = ColorGenerator.DEFAULT;
			TextDrawable.LetterAvatarBuilder mDrawableBuilder = TextDrawable.builder().round();
			int color = generator.getColor(name);
			if (name.length() > 0)
			{
				// Uses the first character of the name; for example, "Shop" gives "S".
				drawable = mDrawableBuilder.buildRound(name.substring(0, 1) + "", color);
				profileImage.setImageDrawable(drawable);
			}
		}
		else
			Glide.with(this).load(url).centerCrop().transform(new CircleTransform(this)).override(50, 50).into(profileImage);
		backButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});
		// Tapping follow sends a follow request; on success the follow and unfollow buttons swap.
		followButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				toggleFollow();
			}
		});
		// The three requests run in parallel and their callbacks can arrive in any order. Each
		// callback only touches its own views or fields, so the order does not matter.
		loadUserPosts();
		checkFollowStatus();
		loadUserProfile(userProfileId);
	}

	private void loadUserPosts()
	{

		// Offline, the no-internet toast shows and hideProgressDialog is still called, although
		// this path never opened the dialog.
		if (NetworkUtils.isNetworkAvailable(this))
		{
			showLoadingDialog();
			Call<PostPage> call = RetrofitClient.getCachedApi(this).getUserPosts(PreferenceUtils.getString2(this, DateUtils.authKey, ""), userProfileId);
			call.enqueue(new ApiCallback<PostPage>(this)
			{
				@Override
				public void handleResponse(Response<PostPage> response, boolean status, String msg)
				{
					// The page is read before status is checked, and it is dereferenced only when
					// status is true.
					PostPage page = response.body();
					if (status)
					{
						// An empty content list shows the no-data image and hides the list;
						// otherwise showPosts builds the adapter.
						posts = page.getContent();
						hideProgressDialog();
						if (posts.size() > 0)
						{
							noDataImage.setVisibility(View.GONE);
							postList.setVisibility(View.VISIBLE);
							showPosts(posts);
						}
						else
						{
							noDataImage.setVisibility(View.VISIBLE);
							postList.setVisibility(View.GONE);
						}
					}
					else
					{
						hideProgressDialog();
					}
				}

				@Override
				public void handleError(boolean status, String msg)
				{
					DialogUtils.showToast(UserFeedsActivity.this, msg);
					hideProgressDialog();
				}
			});
		}
		else
		{
			DialogUtils.showNoInternetToast(this);
			hideProgressDialog();
		}
	}

	/**
	 * The parameter shadows the field of the same name; onCreate passes the field.
	 */
	private void loadUserProfile(String userProfileId)
	{
		if (NetworkUtils.isNetworkAvailable(this))
		{
			Call<ProfileDetails> call = RetrofitClient.getCachedApi(this).getUserProfile(PreferenceUtils.getString2(this, DateUtils.authKey, ""), userProfileId);
			call.enqueue(new ApiCallback<ProfileDetails>(this)
			{
				@Override
				public void handleResponse(Response<ProfileDetails> response, boolean status, String msg)
				{
					// Stores the body only on success; on a false status the previous value stays
					// and no message is shown.
					if (status)
						userProfile = response.body();

				}

				@Override
				public void handleError(boolean status, String msg)
				{
					DialogUtils.showToast(UserFeedsActivity.this, msg);
				}
			});
		}
		else
		{
			DialogUtils.showNoInternetToast(this);
		}
	}

	/**
	 * Builds one horizontal row and appends it to the end of parent, so rows appear in call order.
	 * The label and value views each get width 1 and weight 0.5, so the two split the row width
	 * equally.
	 */
	private void addDetailRow(String name, String value, LinearLayout parent)
	{
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout l = new LinearLayout(this);
		l.setOrientation(LinearLayout.HORIZONTAL);
		l.setLayoutParams(params);
		l.setPadding(10, 10, 10, 10);
		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f);
		TextView tv = new TextView(this);
		tv.setText(name + ":");
		tv.setTextSize(15);
		tv.setTextColor(ContextCompat.getColor(this, R.color.black));
		tv.setLayoutParams(lparams);
		l.addView(tv);
		tv = new TextView(this);
		tv.setText(value);
		tv.setTextColor(ContextCompat.getColor(this, R.color.black_10));
		tv.setTextSize(15);
		tv.setLayoutParams(lparams);
		l.addView(tv);
		parent.addView(l);
	}

	/**
	 * Builds a new adapter over the given list in "user" mode. RecyclerView keeps every decoration
	 * added, so the 16 px spacing is added just once because this runs only from the single posts
	 * load.
	 */
	private void showPosts(final List<Post2> posts)
	{
		adapter = new PostAdapter(this, posts, "user");
		postList.setLayoutManager(new LinearLayoutManager(this));
		int spacingInPixels = 16;
		SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(spacingInPixels, 1);
		postList.addItemDecoration(spacingItemDecoration);
		postList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Does not read its argument; it returns true while any instance is between onStart and
	 * onStop.
	 */
	public static boolean isActive(Activity activity)
	{
		return activeCount > 0;
	}

	private void checkFollowStatus()
	{
		if (NetworkUtils.isNetworkAvailable(this))
		{
			Call<List<FollowSettings>> call = RetrofitClient.getCachedApi(this).getFollowing(PreferenceUtils.getString2(this, DateUtils.authKey, ""));
			call.enqueue(new ApiCallback<List<FollowSettings>>(this)
			{
				@Override
				public void handleResponse(Response<List<FollowSettings>> response, boolean status, String msg)
				{
					// followings is dereferenced only when status is true.
					List<FollowSettings> followings = response.body();
					boolean flag = false;
					if (status)
					{
						// Stops at the first match and shows unfollow. If nothing matches,
						// including an empty list, the flag stays false and follow is shown.
						for (int i = 0; i < followings.size(); i++)
						{
							// Matches the profile id case-insensitively and skips entries whose
							// followed user or id is null.
							if (followings.get(i).getFollowingUser() != null && followings.get(i).getFollowingUser().getId() != null && followings.get(i).getFollowingUser().getId().equalsIgnoreCase(userProfileId))
							{
								followButton.setVisibility(View.GONE);
								unFollowButton.setVisibility(View.VISIBLE);
								flag = true;
								break;
							}
						}
						if (flag == false)
						{
							followButton.setVisibility(View.VISIBLE);
							unFollowButton.setVisibility(View.GONE);
						}
					}

				}

				@Override
				public void handleError(boolean status, String msg)
				{
					DialogUtils.showToast(UserFeedsActivity.this, msg);
				}
			});
		}
		else
		{
			DialogUtils.showNoInternetToast(this);
		}
	}

	/**
	 * Sends the request built by buildFollowRequest. On success, follow is hidden and unfollow
	 * shown; on a false status the buttons stay as they are and the message is toasted.
	 */
	private void toggleFollow()
	{
		if (NetworkUtils.isNetworkAvailable(this))
		{
			showLoadingDialog();
			Call<FollowSettings> call = RetrofitClient.getCachedApi(this).followUser(PreferenceUtils.getString2(this, DateUtils.authKey, ""), buildFollowRequest());
			call.enqueue(new ApiCallback<FollowSettings>(this)
			{
				@Override
				public void handleResponse(Response<FollowSettings> response, boolean status, String msg)
				{
					hideProgressDialog();
					if (status)
					{
						followButton.setVisibility(View.GONE);
						unFollowButton.setVisibility(View.VISIBLE);
					}
					else
					{
						DialogUtils.showToast(UserFeedsActivity.this, msg);
					}
				}

				@Override
				public void handleError(boolean status, String msg)
				{
					DialogUtils.showToast(UserFeedsActivity.this, msg);
					hideProgressDialog();
				}
			});
		}
		else
		{
			DialogUtils.showNoInternetToast(this);
			hideProgressDialog();
		}
	}

	/**
	 * The followed user is the viewed profile, with its follow, message and profile flags set to
	 * true. The follower is built from the stored AccountName and userId preferences. The request
	 * is also marked approved and has blockPostsOfFollowUser set to true.
	 */
	private FollowSettings buildFollowRequest()
	{
		FollowSettings settings = new FollowSettings();
		UserProfile u = new UserProfile();
		u.setOpenFollow(true);
		u.setOpenMessage(true);
		u.setOpenProfile(true);
		// Reads the name shown in the header, which onCreate set from the intent's userName extra.
		u.setName(userNameText.getText().toString());
		u.setId(userProfileId);
		settings.setFollowingUser(u);
		settings.setApproved(true);
		settings.setBlockPostsOfFollowUser(true);
		u = new UserProfile();
		u.setName(PreferenceUtils.getString2(this, "AccountName", ""));
		u.setId(PreferenceUtils.getString2(this, "userId", ""));
		settings.setUser(u);
		return settings;
	}

	/**
	 * Removes index pos from this.posts and refreshes the adapter; a null or empty list makes this
	 * do nothing. An out-of-range pos throws inside the try, where the exception is printed and
	 * nothing else changes.
	 */
	public void removePost(List<Post2> posts, int pos)
	{
		try
		{
			if (this.posts != null && this.posts.size() > 0)
			{
				this.posts.remove(pos);
				adapter.notifyDataSetChanged();
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Opens a full-screen pop-up centred over parentLayout, with the phone image and one spec row
	 * for each field that has a value. Text fields are skipped when null or empty (compared
	 * ignoring case), and numeric fields when null or zero.
	 */
	public void showDeviceDetail(PhoneOffer phoneStore)
	{

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View customView = inflater.inflate(R.layout.model_detail, null);
		ImageView closeButton = (ImageView) customView.findViewById(R.id.close_popup);
		ImageView modelImage = (ImageView) customView.findViewById(R.id.model_image);
		LinearLayout specsHolder = (LinearLayout) customView.findViewById(R.id.model_specs);
		final PopupWindow popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int height = displayMetrics.heightPixels;
		int width = displayMetrics.widthPixels;
		popupWindow.showAtLocation(parentLayout, Gravity.CENTER, 0, 0);
		// Loads the model image URL with Glide as a 50x50 centre crop; otherwise the built-in
		// mobile icon is shown.
		if (phoneStore != null && phoneStore.getPhoneModel() != null && phoneStore.getPhoneModel().getUrl() != null && !phoneStore.getPhoneModel().getUrl().equalsIgnoreCase(""))
		{
			Glide.with(this).load(phoneStore.getPhoneModel().getUrl()).centerCrop().override(50, 50).into(modelImage);
		}
		else
		{
			modelImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_mobile));
		}
		if (phoneStore != null)
		{
			PhoneModel2 model = phoneStore.getPhoneModel();
			if (model != null)
			{
				if (model.getPhoneBrand() != null && model.getPhoneBrand().getName() != null && !model.getPhoneBrand().getName().equalsIgnoreCase(""))
				{
					addDetailRow("Brand", model.getPhoneBrand().getName(), specsHolder);
				}
				if (model.getName() != null && !model.getName().equalsIgnoreCase(""))
				{
					addDetailRow("Model", model.getName(), specsHolder);
				}
				if (model.getSeries() != null && !model.getSeries().equalsIgnoreCase(""))
				{
					addDetailRow("Series", model.getSeries(), specsHolder);
				}
				// Numeric values are objects, so the null check must come before the zero
				// comparison. For example, RAM of 4.0 produces the row "RAM: 4.0 GB".
				if (model.getScreenSize() != null && model.getScreenSize() != 0.0)
				{
					addDetailRow("Screen Size", String.valueOf(model.getScreenSize()), specsHolder);
				}
				if (model.getProcessorFrequency() != null && !model.getProcessorFrequency().equalsIgnoreCase(""))
				{
					addDetailRow("Processor Frequency", model.getProcessorFrequency(), specsHolder);
				}
				if (model.getRearCameraMP() != null && model.getRearCameraMP() != 0.0)
				{
					// The unit is appended to the value's string form, as in "12.0 MP" for a value
					// of 12.0.
					addDetailRow("Rear Camera", model.getRearCameraMP() + " MP", specsHolder);
				}
				if (model.getFrontCameraMP() != null && model.getFrontCameraMP() != 0.0)
				{
					addDetailRow("Front Camera", model.getFrontCameraMP() + " MP", specsHolder);
				}
				if (model.getOperatingSystem() != null && !model.getOperatingSystem().equalsIgnoreCase(""))
				{
					addDetailRow("Operarting System", model.getOperatingSystem(), specsHolder);

				}
				if (model.getRamInGB() != null && model.getRamInGB() != 0.0)
				{
					addDetailRow("RAM", model.getRamInGB() + " GB", specsHolder);

				}
				if (model.getBatteryCapacity() != null && model.getBatteryCapacity() != 0)
				{
					addDetailRow("Battery", model.getBatteryCapacity() + " MAH", specsHolder);
				}
				if (model.getInternalStorage() != null && model.getInternalStorage() != 0)
				{
					addDetailRow("Internal Storage", model.getInternalStorage() + " GB", specsHolder);

				}
				if (model.getColor() != null && !model.getColor().equalsIgnoreCase(""))
				{
					addDetailRow("Color", model.getColor(), specsHolder);
				}
			}
		}
		// The close icon dismisses the pop-up through the final popupWindow reference captured
		// here.
		closeButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				popupWindow.dismiss();
			}
		});
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// Paired with the decrement in onStop so activeCount stays balanced across start and stop
		// cycles.
		activeCount++;
	}

	@Override
	public void onBackPressed()
	{
		// Back first pauses a playing video and stays on the screen, and only closes when nothing
		// is playing. If the adapter was never built because no posts loaded, the call throws, is
		// caught, and the flag stays false, so back closes normally.
		boolean isVideoPlaying = false;
		try
		{
			isVideoPlaying = adapter.isVideoPlaying();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (isVideoPlaying == true)
		{
			try
			{
				adapter.pauseVideo();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else
			super.onBackPressed();

	}

	@Override
	public void onStop()
	{
		super.onStop();
		// Undoes the increment from onStart; for example, 1 goes back to 0, so isActive turns
		// false.
		activeCount--;
	}
}
