/*
 * Shows one feed post, fetched by the id in the intent extras. onCreate calls loadPost, which
 * stores the reply as the only entry of posts, and bindPost then fills the data-bound layout and
 * wires every button. Comments and likes open in popups that share the recyclerView, progressBar,
 * isLastPage and postId fields, so each popup resets them, loads page 0 and pages further as its
 * list scrolls. Like and follow taps change the screen at once; the server reply then corrects the
 * screen, or a failure undoes the change. Sharing renders the post or its image to a PNG in
 * app-specific storage, asks Firebase Dynamic Links for a short link, and only then opens the
 * system share chooser.
 */
package org.app.mydukan.activites.home;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.app.mydukan.R;
import org.app.mydukan.adapters2.CommentAdapter;
import org.app.mydukan.adapters2.FollowUserAdapter2;
import org.app.mydukan.adapters2.ProductDetailsAdapter;
import org.app.mydukan.Services.OnLoadMoreListener;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.activites.CreatePriceList.OrderPostActivity;
import org.app.mydukan.activites.WebViewActivity;
import org.app.mydukan.activites.mynetwork.NetworkProfileActivity;
import org.app.mydukan.activites.profile.ProfileActivity;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.customView.fresco.ShareDialog;
import org.app.mydukan.customView.fresco.ShareHelper;
import org.app.mydukan.databinding.PostDetailBinding;
import org.app.mydukan.model.CartItem;
import org.app.mydukan.model.pricing.ProductListResponse;
import org.app.mydukan.model2.FollowSettings;
import org.app.mydukan.model2.PhoneModel2;
import org.app.mydukan.model2.PhoneOffer;
import org.app.mydukan.model2.Post2;
import org.app.mydukan.model2.PostComment;
import org.app.mydukan.model2.UserProfile;
import org.app.mydukan.utils.ColorGenerator;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.KeyboardUtils;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PasteHelper;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.ProgressDialogUtils;
import org.app.mydukan.utils.ResultCallback;
import org.app.mydukan.utils.SpanUtils;
import org.app.mydukan.utils.TextDrawable;
import org.app.mydukan.utils.CircleTransform;
import org.app.mydukan.utils.Base64MonthUtils;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Implements View.OnClickListener only for the back button; every other control gets its own
 * anonymous listener in bindPost or in the popups. Of the two ResultCallback methods, only
 * onSuccess acts.
 */
public class PostDetailActivity extends BaseActivity implements View.OnClickListener, ResultCallback {
	PostDetailBinding binding;
	Bundle extras;
	/**
	 * Initialised to feeds and never reassigned in this class, so every check against feeds,
	 * network, user or price_list takes the feeds branch, and the feedsImage branch in bindPost is
	 * not taken.
	 */
	String feedType = "feeds";
	/**
	 * A plain instance created with new in onCreate and never started; it is used only to call
	 * applyHashtagFilter and isOtherUser.
	 */
	NetworkProfileActivity networkProfileActivity;
	public TextDrawable.LetterAvatarBuilder letterTileProvider;
	public ColorGenerator listMode = ColorGenerator.DEFAULT;
	/**
	 * Holds the post fetched by loadPost at index 0. The table, like and follow code reads it by
	 * index 0 or loops over it to keep the follow status in step.
	 */
	List<Post2> posts = new ArrayList<>();
	Post2 post;
	/**
	 * Read from the intent; when true, onBackPressed starts HomeActivity before finishing.
	 */
	Boolean isFromSplash = false;
	private PopupWindow commentPopup;
	private PopupWindow likePopup;
	/**
	 * Comments loaded so far for the open comment popup. It is recreated empty each time the popup
	 * opens, and each page is appended to it.
	 */
	private List<PostComment> comments;
	/**
	 * Post id that the comment and like popups page through. showCommentPopup and showLikePopup
	 * set it; loadComments, loadLikes and buildComment read it, so those calls must come after a
	 * popup has set it.
	 */
	private Long postId;
	/**
	 * Starts at 0 and is not changed in this class, so the send button takes the top-level
	 * onMonthSelected path. A non-zero value would route to sendComment as a reply.
	 */
	Long parentCommentId = 0L;
	/**
	 * recyclerView and progressBar are rebound to whichever popup opened last, and the load
	 * callbacks write into whichever views are bound when they run.
	 */
	private RecyclerView recyclerView;
	private ProgressBar progressBar;
	/**
	 * Shared by comment paging and like paging. Each popup resets it to false; a short page, an
	 * error or no connection sets it to true, which stops further scroll loads.
	 */
	private boolean isLastPage = false;
	private int commentPage = 0;
	private int likePage = 0;
	private EditText commentEditText;
	private TextView sendCommentButton;
	private ImageView closePopupButton;
	List<FollowSettings> likes;
	/**
	 * Index passed in through showCommentPopup and later forwarded to
	 * HomeFragment.updateCommentCount after a comment is posted.
	 */
	int position = 0;
	/**
	 * shareImageUrl, shareImageTitle and shareImageUri are set when the post image is tapped and
	 * read later by the share dialog callback.
	 */
	private String shareImageUrl;
	private String shareImageTitle;
	private Uri shareImageUri;
	private ShareHelper shareView;
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		enableSecureMode();
		// The binding type comes from this layout, and bindPost reads every view through it.
		binding = DataBindingUtil.setContentView(this, R.layout.notification_post_detail);
		findViewById(R.id.topBar).setVisibility(View.VISIBLE);
		ImageView back = (ImageView) findViewById(R.id.backButton);
		back.setOnClickListener(this);
		networkProfileActivity = new NetworkProfileActivity();
		letterTileProvider = TextDrawable.builder().build();
		extras = getIntent().getExtras();
		if (extras != null) {
			// postId arrives as a string extra and must hold a decimal number; Long.parseLong
			// throws NumberFormatException for null or for any other text.
			Long postId = Long.parseLong(extras.getString("postId"));
			// getBoolean yields false when the key is absent, so a normal launch leaves
			// isFromSplash false.
			isFromSplash = extras.getBoolean("isFromSplash");
			loadPost(postId);
		} else {
			// Without extras there is no post to load, so the screen closes straight away.
			onBackPressed();
		}
	}

	@Override
	public void onError(String error) {
	}

	@Override
	public void onSuccess(String userId) {
		try {
			// When the profile screen is already active, the received string is applied to it as a
			// hashtag filter. Otherwise, or if that call throws, a new NetworkProfileActivity is
			// started with isHashTagFollow set and the string passed as hashtag.
			if (NetworkProfileActivity.isActive()) {
				networkProfileActivity.applyHashtagFilter(true, userId);
			} else {
				Intent in = new Intent(PostDetailActivity.this, NetworkProfileActivity.class);
				in.putExtra("isHashTagFollow", true);
				in.putExtra("hashtag", userId);
				startActivity(in);
				// Passing 0 for both animations turns off the transition.
				overridePendingTransition(0, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Intent in = new Intent(PostDetailActivity.this, NetworkProfileActivity.class);
			in.putExtra("isHashTagFollow", true);
			in.putExtra("hashtag", userId);
			startActivity(in);
			overridePendingTransition(0, 0);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.backButton) {
			onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		// A launch from the splash screen starts HomeActivity before finishing, so the user moves
		// to it instead of simply leaving this screen.
		if (isFromSplash) {
			startActivity(new Intent(PostDetailActivity.this, HomeActivity.class));
		}
		finishWithTransition();
	}

	/**
	 * Fetches the post by id and binds it. An unsuccessful reply, an error (after a toast) or no
	 * connection (after a no-internet toast) closes the screen, because there is nothing to show.
	 */
	private void loadPost(Long postId) {
		// The progress dialog stays up until the reply, the error path or the offline branch
		// dismisses it.
		ProgressDialogUtils.showProgress(this);
		if (NetworkUtils.isOnline(this)) {
			// Every API call in this class passes the stored auth key as its first argument, read
			// from preferences with an empty default.
			RetrofitClient.getCachedApi(this).getPostDetails(PreferenceUtils.getString2(this, DateUtils.AUTH_KEY, ""), postId).enqueue(new ApiCallback<Post2>(this) {
				@Override
				public void handleResponse(Response<Post2> response, boolean success, String resultMsg) {
					LogUtils.logError("postResponse=> " + new Gson().toJson(response));
					if (success) {
						ProgressDialogUtils.dismissProgress(PostDetailActivity.this);
						posts.add(response.body());
						if (posts != null && posts.size() > 0) {
							// bindPost always reads posts.get(0), which is the entry just added.
							bindPost();
						}
					} else {
						ProgressDialogUtils.dismissProgress(PostDetailActivity.this);
						onBackPressed();
					}
				}

				@Override
				public void handleError(boolean retry, String errorMessage) {
					DialogUtils.showToast(PostDetailActivity.this, errorMessage);
					ProgressDialogUtils.dismissProgress(PostDetailActivity.this);
					onBackPressed();
				}
			});
		} else {
			DialogUtils.showNoInternetToast(this);
			ProgressDialogUtils.dismissProgress(this);
			onBackPressed();
		}
	}

	/**
	 * Builds and shows the comment popup for postId. It resets comments, commentPage and
	 * isLastPage and rebinds recyclerView, progressBar and the edit controls to the new view. Page
	 * 0 is loaded only when commentsCount is above 0; with 0 comments the list stays empty and the
	 * spinner is hidden until a comment is posted.
	 */
	private void showCommentPopup(final Long postId, final int commentsCount, int position) {
		comments = new ArrayList<>();
		this.position = position;
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		commentPage = 0;
		isLastPage = false;

		View customView = layoutInflater.inflate(R.layout.popup_comment_layout, null, false);

		LinearLayout headerLayout = (LinearLayout) customView.findViewById(R.id.headerLayout);
		closePopupButton = (ImageView) customView.findViewById(R.id.close_popup);
		progressBar = (ProgressBar) customView.findViewById(R.id.page_progress);
		recyclerView = (RecyclerView) customView.findViewById(R.id.comments_rv);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		commentEditText = (EditText) customView.findViewById(R.id.comment_message);
		sendCommentButton = (TextView) customView.findViewById(R.id.send_comment_msg);
		// The listener pre-increments commentPage, so after page 0 the first scroll to the end
		// requests page 1, then page 2, until isLastPage stops it.
		recyclerView.addOnScrollListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				if (!isLastPage) {
					loadComments(++commentPage);
				}
			}
		});
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		int height = displayMetrics.heightPixels;
		int width = displayMetrics.widthPixels;
		this.postId = postId;
		if (commentsCount > 0) {
			loadComments(commentPage);
		} else {
			progressBar.setVisibility(View.GONE);
		}
		// The last argument makes the popup focusable, so the comment field can take keyboard
		// input. The height given here is replaced by WRAP_CONTENT two lines below, so the popup
		// sizes to its content.
		commentPopup = new PopupWindow(
				customView,
				width,
				height - 50,
				true);
		commentPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		commentPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		commentPopup.setAnimationStyle(R.style.PopupAnimation);
		// Anchored to the root layout at the bottom of the screen and raised by 100 pixels.
		commentPopup.showAtLocation(binding.rootLayout, Gravity.BOTTOM, 0, 100);
		closePopupButton.setOnClickListener(new View.OnClickListener() {
			@Override

			public void onClick(View view) {
				if (commentPopup != null) {
					commentPopup.dismiss();
				}
			}
		});
		sendCommentButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Text that DateUtils.isBlank rejects sends nothing, and the field keeps its
				// content.
				if (commentEditText.getText() != null && !DateUtils.isBlank(commentEditText.getText().toString())) {
					// a new top-level comment when no parent comment is set, a reply otherwise
					if (parentCommentId == 0L) {
						onMonthSelected(commentsCount);
					} else {
						sendComment();
					}
				}
			}
		});
		commentEditText.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				// Returning false leaves the long click unconsumed, so the field's default
				// handling still runs after the paste menu is shown.
				PasteHelper.showPasteMenu(PostDetailActivity.this,commentEditText);
				return false;
			}
		});
	}

	/**
	 * Fetches one page of comments for the postId field and appends it to comments, then rebuilds
	 * the adapter from the whole list. A non-null body is appended even when success is false, but
	 * the list is redrawn only on success.
	 */
	private void loadComments(int page) {
		progressBar.setVisibility(View.VISIBLE);
		if (NetworkUtils.isOnline(this)) {
			RetrofitClient.getCachedApi(this).getPostComments(PreferenceUtils.getString2(this, DateUtils.AUTH_KEY, ""), postId, page).enqueue(new ApiCallback<List<PostComment>>(this) {
				@Override
				public void handleResponse(Response<List<PostComment>> response, boolean success, String resultMsg) {
					if (response.body() != null) {
						comments.addAll(response.body());
					}
					// Paging ends once the page just received holds fewer than 20 items. A first
					// page of 12 stops further loads, and so does 20 followed by 5.
					if (response.body() == null || response.body().size() < 20) {
						isLastPage = true;
					}
					progressBar.setVisibility(View.GONE);
					if (success) {
						showComments(comments, recyclerView);
					}
				}

				@Override
				public void handleError(boolean retry, String errorMessage) {
					// An error ends paging, so the scroll listener stops requesting further pages.
					isLastPage = true;
					progressBar.setVisibility(View.GONE);
				}
			});
		} else {
			isLastPage = true;
			DialogUtils.showNoInternetToast(this);
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Same flow as loadComments, but for the like popup: pages are appended to likes and drawn
	 * with showLikeList, and an error also shows its message as a toast.
	 */
	private void loadLikes(int page) {
		progressBar.setVisibility(View.VISIBLE);
		if (NetworkUtils.isOnline(this)) {
			RetrofitClient.getCachedApi(this).getlikeList(PreferenceUtils.getString2(this, DateUtils.AUTH_KEY, ""), postId, page).enqueue(new ApiCallback<List<FollowSettings>>(this) {
				@Override
				public void handleResponse(Response<List<FollowSettings>> response, boolean success, String resultMsg) {
					// The same page-size rule as for comments applies here: a page of under 20
					// likes stops paging.
					if (response.body() != null) {
						likes.addAll(response.body());
					}
					if (response.body() == null || response.body().size() < 20) {
						isLastPage = true;
					}
					progressBar.setVisibility(View.GONE);
					if (success) {
						showLikeList(likes);
					}
				}

				@Override
				public void handleError(boolean retry, String errorMessage) {
					isLastPage = true;
					DialogUtils.showToast(PostDetailActivity.this, errorMessage);
					progressBar.setVisibility(View.GONE);
				}
			});
		} else {
			isLastPage = true;
			DialogUtils.showNoInternetToast(this);
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills the layout from posts.get(0) and attaches every click handler. The follow button is
	 * hidden on the user's own post, that is when the poster id equals the stored userId, and also
	 * when reading the follow status throws; otherwise its icon follows the status, where 0 means
	 * not followed. At the end, the autoLikePost and autoCommentPost extras trigger a like or open
	 * the comments once the screen is bound.
	 */
	private void bindPost() {
		try {
			binding.loadingView.setVisibility(View.INVISIBLE);
			post = posts.get(0);
			if (post.getUser().getId().equals(PreferenceUtils.getString2(this, "userId", ""))) {
				binding.followButton.setVisibility(View.GONE);
			} else {
				if (post.getUser().getFollowStatus() == 0) {
					showFollowIcon();
				} else {
					showFollowingIcon();
				}
				binding.followButton.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("userFollowStatus", e.getMessage());
			binding.followButton.setVisibility(View.GONE);
		}
		// A non-empty name gets its first letter upper-cased, so abc becomes Abc. The same name
		// picks the letter tile and its colour when there is no profile image.
		if (post.getUser().getName() != null && !post.getUser().getName().equalsIgnoreCase("") && post.getUser().getName().length() > 0) {
			String name = (post.getUser().getName().substring(0, 1).toUpperCase() + post.getUser().getName().substring(1));
			binding.userName.setText(name);
			String image = post.getUser().getProfileImage();
			if (!DateUtils.isBlank(image)) {
				// radius and margin are both passed to override as the target width and height, so
				// the image is loaded at 50 by 50 pixels.
				int radius = 50;
				int margin = 50;
				Glide.with(this).load(image).centerCrop().transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(this)}).override(radius, margin).into(binding.userImage);
			} else {
				int color = listMode.getColor(name);
				TextDrawable drawable = letterTileProvider.build(String.valueOf(name.substring(0, 1)), color);
				binding.userImage.setImageDrawable(drawable);
			}
		} else {
			binding.userName.setText(post.getUser().getName());
		}
		binding.likeCount.setText(String.valueOf(post.getLikeCount()));
		try {
			Log.e("htmlTitle", post.getHtmlTitle());
			SpannableString stringWithTags;
			// The title view's own link colour is used to highlight hashtags in the parsed title.
			int linkColor= binding.postTitle.getLinkTextColors().getDefaultColor();
			// From API 24 Html.fromHtml takes mode flags, and older versions use the one-argument
			// form. The parsed text is wrapped in a SpannableString so SpanUtils can add hashtag
			// spans before linkify puts it on the view.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				binding.postTitle.setText(Html.fromHtml(post.getHtmlTitle(), Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_MODE_LEGACY));
				stringWithTags = new SpannableString(Html.fromHtml(post.getHtmlTitle(), Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_MODE_LEGACY));
			} else {
				binding.postTitle.setText(Html.fromHtml(post.getHtmlTitle()));
				stringWithTags = new SpannableString(Html.fromHtml(post.getHtmlTitle().trim()));
			}
			Spannable stringWithHashTag = SpanUtils.highlightTags(stringWithTags, linkColor,this);
			SpanUtils.linkify(binding.postTitle, stringWithHashTag,this);
		} catch (Exception e) {
			// If building the title throws, the plain description is highlighted and linkified in
			// its place.
			e.printStackTrace();
			Log.e("htmlTitleError", e.getMessage());
			int linkColor= binding.postTitle.getLinkTextColors().getDefaultColor();
			Spannable stringWithHashTag = SpanUtils.highlightTags(new SpannableString(post.getDescription()), linkColor,this);
			SpanUtils.linkify(binding.postTitle, stringWithHashTag,this);
		}

		// With feedType at its initial value feeds, the actions row and its divider are shown.
		if (feedType.equalsIgnoreCase("feedsImage")) {
			binding.actionsLayout.setVisibility(View.GONE);
			binding.actionsDivider.setVisibility(View.GONE);
		} else {
			binding.actionsLayout.setVisibility(View.VISIBLE);
			binding.actionsDivider.setVisibility(View.VISIBLE);
		}
		binding.callButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					if (feedType.equalsIgnoreCase("feeds")) {
						// A missing user or phone number still opens the dialer, with a bare tel:
						// and no number.
						String mobileNumber = "tel:" + (post != null && post.getUser() != null && post.getUser().getPhoneNo() != null ? post.getUser().getPhoneNo() : "");
						startActivity(new Intent(Intent.ACTION_DIAL,
								Uri.parse(mobileNumber)));
					} else if (feedType.equalsIgnoreCase("network")) {
						String mobileNumber = "tel:" + (post != null && post.getUser() != null && post.getUser().getPhoneNo() != null ? post.getUser().getPhoneNo() : "");
						startActivity(new Intent(Intent.ACTION_DIAL,
								Uri.parse(mobileNumber)));
					} else if (feedType.equalsIgnoreCase("user")) {
						String mobileNumber = "tel:" + (post != null && post.getUser() != null && post.getUser().getPhoneNo() != null ? post.getUser().getPhoneNo() : "");
						startActivity(new Intent(Intent.ACTION_DIAL,
								Uri.parse(mobileNumber)));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		binding.likesLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					// The count on screen, which a like tap may already have changed, decides
					// whether the like list opens. If that text is not a number, the post's stored
					// like count decides instead.
					if (!DateUtils.isBlank(String.valueOf(binding.likeCount.getText())) &&
							Integer.parseInt(String.valueOf(binding.likeCount.getText())) > 0) {
						if (feedType.equalsIgnoreCase("feeds")) {
							showLikePopup(post.getId());
						} else if (feedType.equalsIgnoreCase("network")) {
							showLikePopup(post.getId());
						} else if (feedType.equalsIgnoreCase("user")) {
							showLikePopup(post.getId());
						}
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
					if (post.getLikeCount() > 0) {
						if (feedType.equalsIgnoreCase("feeds")) {
							showLikePopup(post.getId());
						} else if (feedType.equalsIgnoreCase("network")) {
							showLikePopup(post.getId());
						} else if (feedType.equalsIgnoreCase("user")) {
							showLikePopup(post.getId());
						}
					}
				}
			}
		});
		binding.commentsLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openComments(post, 0);
			}
		});
		String date = "";
		try {
			// The updated date is preferred over the created date. Only the part before the first
			// T is formatted, so a date-time value shows its date alone. If neither date contains
			// a T, the raw created date is shown, and the date row is hidden when that is null or
			// empty.
			if (post.getUpdatedDate() != null && post.getUpdatedDate().contains("T")) {
				String temp = post.getUpdatedDate().split("T")[0];
				date = DateUtils.formatDate(temp);
			} else if (post.getCreatedDate() != null && post.getCreatedDate().contains("T")) {
				String temp = post.getCreatedDate().split("T")[0];
				date = DateUtils.formatDate(temp);
			} else {
				date = post.getCreatedDate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (date != null && !"".equals(date)) {
			binding.dateLayout.setVisibility(View.VISIBLE);
		} else {
			binding.dateLayout.setVisibility(View.GONE);
		}
		binding.postDate.setText(date);
		String url = post.getLink();
		if (DateUtils.isBlank(url)) {
			binding.moreInfoLink.setVisibility(View.GONE);
		} else {
			binding.moreInfoLink.setVisibility(View.VISIBLE);
			// The link text is set and the view hidden again; the preview callback shows it only
			// if no preview can be built.
			binding.moreInfoLink.setText(Html.fromHtml("To get more information " + "<b><font color='red'>Click Here</font></b> "));
			binding.moreInfoLink.setVisibility(View.GONE);
			// TextCrawler fetches the page at url and calls onPos with what it found.
			com.leocardz.link.preview.library.TextCrawler textCrawler = new com.leocardz.link.preview.library.TextCrawler();
			textCrawler.makePreview(new com.leocardz.link.preview.library.LinkPreviewCallback() {

				@Override
				public void onPos(com.leocardz.link.preview.library.SourceContent sourceContent, boolean isSuccess) {
					try {
						// A preview needs both a title and a description. Otherwise, or if filling
						// the preview throws, the preview is hidden and the plain more-information
						// link is shown.
						if (sourceContent != null && !DateUtils.isBlank(sourceContent.getTitle()) && !DateUtils.isBlank(sourceContent.getDescription())) {
							binding.linkPreviewLayout.setVisibility(View.VISIBLE);
							if (!DateUtils.isBlank(sourceContent.getTitle())) {
								binding.linkTitle.setText(sourceContent.getTitle());
							}
							if (!DateUtils.isBlank(sourceContent.getDescription())) {
								binding.linkDescription.setText(sourceContent.getDescription());
							}
							if (!DateUtils.isBlank(sourceContent.getUrl())) {
								binding.linkUrl.setText(sourceContent.getUrl());
								binding.linkUrl.setVisibility(View.VISIBLE);
							} else {
								binding.linkUrl.setVisibility(View.GONE);
							}
							if (!DateUtils.isBlank(sourceContent.getCannonicalUrl())) {
								binding.linkSiteName.setText(sourceContent.getCannonicalUrl());
							}
							// Only the first image of the preview is loaded; without one, the
							// image view is hidden.
							if (sourceContent.getImages() != null && sourceContent.getImages().size() > 0 && !DateUtils.isBlank(sourceContent.getImages().get(0))) {
								Glide.with(PostDetailActivity.this).load(sourceContent.getImages().get(0)).fitCenter().into(binding.linkImage);
							} else {
								binding.linkImage.setVisibility(View.GONE);
							}
							binding.linkPreviewLayout.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									openWebLink(sourceContent.getUrl(), PostDetailActivity.this);
								}
							});
						} else {
							binding.linkPreviewLayout.setVisibility(View.GONE);
							binding.moreInfoLink.setVisibility(View.VISIBLE);
						}
					} catch (Exception e) {
						e.printStackTrace();
						binding.moreInfoLink.setVisibility(View.VISIBLE);
						binding.linkPreviewLayout.setVisibility(View.GONE);
					}
				}

				@Override
				public void onPre() {

				}
			}, url);
		}
		// The order button is hidden on the user's own posts.
		if (post.getUser().getId().equalsIgnoreCase(PreferenceUtils.getString2(PostDetailActivity.this, "userId", ""))) {
			binding.orderButton.setVisibility(View.GONE);
		}
		binding.moreInfoLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openWebLink(post.getLink(), PostDetailActivity.this);
			}
		});
		binding.shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Log.e("showingView", "TRUE");
				// Posts with offers or requests, and video posts, fall through to capturing the
				// post content view. Only image posts return early, through shareFullPost, which
				// shares the full image instead.
				if ((post.getPhoneOffers() != null && post.getPhoneOffers().size() > 0) || (post.getPhoneRequests() != null && post.getPhoneRequests().size() > 0)) {
					Log.e("table", "table");
				} else if (post.getImageUrl() != null && !post.getImageUrl().equalsIgnoreCase("")) {
					Log.e("image", "image");
					shareFullPost(post);
					return;
				} else if (post.getVideoUrl() != null && !post.getVideoUrl().equalsIgnoreCase("")) {
					if (post.getVideoUrl().contains("youtube")) {

					}
				}
				Bitmap viewBitmap = captureView(binding.postContent);
				Uri saveBitmapToFile = saveBitmapToFile(viewBitmap);
				shareItem(saveBitmapToFile, post);
			}
		});
		binding.userName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openUserProfile(v, post);
			}
		});
		binding.userImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openUserProfile(v, post);
			}
		});
		binding.commentCount.setText(String.valueOf(post.getCommentCount()));
		// Blue marks a liked post and share_color an unliked one. flipShownLike, toggleCommentLike
		// and the autoLikePost check read this colour back as the like state, so the two colours
		// must stay different.
		if (post.getLiked() != null && post.getLiked()) {
			binding.likeIcon.setTextColor(ContextCompat.getColor(this, R.color.blue));
			binding.likeLabel.setTextColor(ContextCompat.getColor(this, R.color.blue));
		} else {
			binding.likeIcon.setTextColor(ContextCompat.getColor(this, R.color.share_color));
			binding.likeLabel.setTextColor(ContextCompat.getColor(this, R.color.share_color));
		}
		// validTill is shown only with a condition, and only its part before the first space is
		// formatted.
		if (post.getCondition() != null && post.getCondition().getName() != null && !post.getCondition().getName().equalsIgnoreCase("")) {
			binding.conditionText.setText("Condition: " + post.getCondition().getName());
			if (post.getValidTill() != null && post.getValidTill().contains(" ")) {
				String temp = post.getValidTill().split(" ")[0];
				String date1 = DateUtils.formatDate(temp);
				binding.validTillText.setText("Valid till: " + date1);
			}
			binding.conditionLayout.setVisibility(View.VISIBLE);
		} else {
			binding.conditionLayout.setVisibility(View.GONE);
		}
		// One layout wins here: offers build the table with type 0, requests build it with type 1,
		// an image post shows postImage, and anything else hides both the table and the image. The
		// video block below can then replace any of these for a video that is not on YouTube.
		if (post.getPhoneOffers() != null && post.getPhoneOffers().size() > 0) {
			if (!post.getUser().getId().equalsIgnoreCase(PreferenceUtils.getString2(PostDetailActivity.this, "userId", ""))
					&& !DateUtils.isBlank(post.getValidTill())) {
				DateUtils.isDateNotPast((post.getValidTill()));
				binding.orderButton.setText("Order");
				binding.orderButton.setVisibility(View.GONE);
			}

			populateTable(binding, 0, 0);
		} else if (post.getPhoneRequests() != null && post.getPhoneRequests().size() > 0) {
			if (!post.getUser().getId().equalsIgnoreCase(PreferenceUtils.getString2(PostDetailActivity.this, "userId", ""))) {
				binding.orderButton.setText("Submit Quotation");
				binding.orderButton.setVisibility(View.GONE);
			}
			binding.orderButton.setVisibility(View.GONE);
			populateTable(binding, 0, 1);
		} else if (post.getImageUrl() != null && !post.getImageUrl().equalsIgnoreCase("")) {
			binding.priceTable.setVisibility(View.GONE);
			binding.orderButton.setVisibility(View.GONE);
			binding.videoLayout.setVisibility(View.GONE);
			binding.postImage.setVisibility(View.VISIBLE);
			binding.viewMoreButton.setVisibility(View.GONE);
			binding.youtubeView.playerLayout.setVisibility(View.GONE);
			com.bumptech.glide.load.model.LazyHeaders modifiedHeaders = new LazyHeaders.Builder()
					.addHeader("Authorization", PreferenceUtils.getString2(this, "loginToken", ""))
					.build();

			// A focus point of 0.5, 0.5 keeps the centre of the image in view when it is cropped
			// around its focus point.
			PointF p = new PointF(0.5f, 0.5f);
			binding.postImage.getHierarchy().setActualImageFocusPoint(p);
			binding.postImage.setImageURI(post.getImageUrl());
		} else {
			binding.priceTable.setVisibility(View.GONE);
			binding.postImage.setVisibility(View.GONE);
		}

		if (post.getVideoUrl() != null && !post.getVideoUrl().equalsIgnoreCase("")) {
			if (post.getVideoUrl() != null && !post.getVideoUrl().equalsIgnoreCase("")) {
				// A YouTube link leaves the layouts from the block above unchanged; any other
				// video replaces them with videoLayout.
				if (!post.getVideoUrl().contains("youtube")) {
					binding.priceTable.setVisibility(View.GONE);
					binding.orderButton.setVisibility(View.GONE);
					binding.postImage.setVisibility(View.GONE);
					binding.videoLayout.setVisibility(View.VISIBLE);
					binding.viewMoreButton.setVisibility(View.GONE);
					binding.youtubeView.playerLayout.setVisibility(View.GONE);
				}

			}
		}

		// Tapping the table, or view more, opens the full list through openPriceListIfEligible.
		binding.priceTable.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openPriceListIfEligible(post);
			}
		});
		binding.viewMoreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openPriceListIfEligible(post);
			}
		});
		binding.commentButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openComments(post, 0);
			}
		});
		// Renders postImage as it appears on screen to a PNG, stores its URI with the image URL
		// and the description for the share dialog callback, then opens the dialog.
		binding.postImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				shareImageUrl = post.getImageUrl();
				shareImageTitle = post.getDescription();
				Bitmap viewBitmap = captureView(binding.postImage);
				shareImageUri = saveBitmapToFile(viewBitmap);
				showShareImage(0, post);
			}
		});

		binding.likeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleLike();
			}
		});

		binding.orderButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Each offer or request becomes a CartItem carrying model name, price, quantity
				// and brand, with the numbers as strings; request items get no product id. The
				// button text picks the page extra: Order gives order, Submit Quotation gives
				// bids, and any other text adds no page extra.
				List<CartItem> productData = new ArrayList<>();
				if (post.getPhoneOffers() != null && post.getPhoneOffers().size() > 0) {
					for (int i = 0; i < post.getPhoneOffers().size(); i++) {
						CartItem product = new CartItem();
						product.setProductId(post.getPhoneOffers().get(i).getPhoneModel().getId());
						product.setProductName(post.getPhoneOffers().get(i).getPhoneModel().getModelName());
						product.setPrice(String.valueOf(post.getPhoneOffers().get(i).getPrice()));
						product.setQuantity(String.valueOf(post.getPhoneOffers().get(i).getQuantity()));
						product.setBrand(post.getPhoneOffers().get(i).getPhoneModel().getBrand().getName());
						product.setDescription("");
						productData.add(product);
					}
				} else if (post.getPhoneRequests() != null && post.getPhoneRequests().size() > 0) {
					for (int i = 0; i < post.getPhoneRequests().size(); i++) {
						CartItem product = new CartItem();
						product.setProductName(post.getPhoneRequests().get(i).getPhoneModel().getModelName());
						product.setPrice(String.valueOf(post.getPhoneRequests().get(i).getPrice()));
						product.setQuantity(String.valueOf(post.getPhoneRequests().get(i).getQuantity()));
						product.setBrand(post.getPhoneRequests().get(i).getPhoneModel().getBrand().getName());
						product.setDescription("");
						productData.add(product);
					}
				}
				Intent productIntent = new Intent(PostDetailActivity.this, OrderPostActivity.class);
				if (binding.orderButton.getText().toString().equalsIgnoreCase("Order")) {
					productIntent.putExtra("page", "order");
				} else if (binding.orderButton.getText().toString().equalsIgnoreCase("Submit Quotation")) {
					productIntent.putExtra("page", "bids");
				}
				productIntent.putParcelableArrayListExtra("postModel", (ArrayList) productData);
				productIntent.putExtra("postId", post.getId());
				startActivity(productIntent);
			}
		});
		binding.followButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Follow status 0 means not followed, so a tap follows; any other value unfollows.
				if (post.getUser().getFollowStatus() == 0) {
					followUser(post.getUser());
				} else {
					unfollowUser(post.getUser());
				}
			}
		});
		try {
			// autoLikePost likes the post only if it shows as unliked, raising the count by one
			// before sending. If the count text is not a number, the NumberFormatException is
			// caught, and autoCommentPost is then skipped as well.
			if (extras.getBoolean("autoLikePost")) {
				if (post != null && binding.likeLabel.getCurrentTextColor() == ContextCompat.getColor(this, R.color.share_color)) {
					binding.likeIcon.setTextColor(ContextCompat.getColor(this, R.color.blue));
					binding.likeLabel.setTextColor(ContextCompat.getColor(this, R.color.blue));
					binding.likeCount.setText(String.valueOf(Integer.parseInt(binding.likeCount.getText().toString()) + 1));
					toggleCommentLike(post.getId(), binding, 0);
				}
			}

			// autoCommentPost opens the comment popup straight after binding.
			if (extras.getBoolean("autoCommentPost")) {
				if (post != null) {
					openComments(post, 0);
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts a top-level comment from commentEditText. commentsSize is only forwarded to
	 * HomeFragment.updateCommentCount.
	 */
	public void onMonthSelected(final int commentsSize) {
		progressBar.setVisibility(View.VISIBLE);
		if (NetworkUtils.isOnline(this)) {
			// buildComment(0L) leaves the parent unset, which makes this a top-level comment.
			RetrofitClient.getCachedApi(this).sendComment(PreferenceUtils.getString2(this, DateUtils.AUTH_KEY, ""),
					buildComment(0L)).enqueue(new ApiCallback<PostComment>(this) {
				@Override
				public void handleResponse(Response<PostComment> response, boolean success, String resultMsg) {
					KeyboardUtils.hideKeyboardFor(PostDetailActivity.this, commentEditText);
					PostComment commentResponse = response.body();
					if (success) {
						progressBar.setVisibility(View.GONE);
						// The returned comment goes to the top of the list, so it shows first
						// without a reload. The post's comment count and its label then go up by
						// one.
						comments.add(0, commentResponse);
						showComments(comments, recyclerView);
						commentEditText.setText("");
						post.setCommentCount(post.getCommentCount() + 1);
						binding.commentCount.setText(String.valueOf(post.getCommentCount()));
						// HomeFragment is looked up with its simple class name as the tag; when no
						// fragment with that tag is attached, the update is skipped.
						HomeFragment fragmentByTag = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
						if (fragmentByTag != null) {
							fragmentByTag.updateCommentCount(position, commentsSize);
						}
					} else {
						progressBar.setVisibility(View.GONE);
						commentEditText.setText("");
					}

				}

				@Override
				public void handleError(boolean retry, String errorMessage) {
					KeyboardUtils.hideKeyboardFor(PostDetailActivity.this, commentEditText);
					progressBar.setVisibility(View.GONE);
					// After an error, page 0 is requested again and appended to comments, and
					// HomeFragment is still told about the count.
					loadComments(0);
					commentEditText.setText("");
					HomeFragment fragmentByTag = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
					if (fragmentByTag != null) {
						fragmentByTag.updateCommentCount(position, commentsSize);
					}
				}
			});
		} else {
			DialogUtils.showNoInternetToast(this);
			progressBar.setVisibility(View.GONE);
			KeyboardUtils.hideKeyboardFor(PostDetailActivity.this, commentEditText);
		}
	}

	/**
	 * Sends a reply under parentCommentId. Whether the reply succeeds or fails, page 0 of the
	 * comments is loaded again and the field is cleared; when offline, only a toast shows and the
	 * text stays.
	 */
	private void sendComment() {
		ProgressDialogUtils.showProgress(this);
		if (NetworkUtils.isOnline(this)) {
			RetrofitClient.getCachedApi(this).sendComment(PreferenceUtils.getString2(this, DateUtils.AUTH_KEY, ""), buildComment(parentCommentId))
					.enqueue(new ApiCallback<PostComment>(this) {
						@Override
						public void handleResponse(Response<PostComment> response, boolean success, String resultMsg) {
							if (success) {
								ProgressDialogUtils.dismissProgress(PostDetailActivity.this);
								loadComments(0);
							} else {
								ProgressDialogUtils.dismissProgress(PostDetailActivity.this);
							}
							commentEditText.setText("");
						}

						@Override
						public void handleError(boolean retry, String errorMessage) {
							ProgressDialogUtils.dismissProgress(PostDetailActivity.this);
							loadComments(0);
							commentEditText.setText("");
						}
					});
		} else {
			DialogUtils.showNoInternetToast(this);
			ProgressDialogUtils.dismissProgress(this);
		}
	}

	/**
	 * Builds the request body from the current text. The post is a new Post2 carrying only the
	 * postId field, and a parentId of 0 means no parent, so that field is left unset.
	 */
	private PostComment buildComment(Long parentId) {
		PostComment comment = new PostComment();
		comment.setMessage(commentEditText.getText().toString());
		Post2 post = new Post2();
		post.setId(postId);
		if (parentId != 0L) {
			comment.setParentId(parentId);
		}
		comment.setPost(post);
		return comment;
	}

	/**
	 * Opens the full-screen like list for postId. likes, likePage and isLastPage are reset, and
	 * recyclerView, progressBar and closePopupButton are rebound to this popup, replacing any
	 * comment popup's views. Page 0 is requested at once, and scrolling then requests 1, 2 and so
	 * on.
	 */
	private void showLikePopup(Long postId) {
		likes = new ArrayList<>();
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View customView = layoutInflater.inflate(R.layout.popup_post_like, null, false);
		isLastPage = false;
		closePopupButton = (ImageView) customView.findViewById(R.id.close_popup);
		progressBar = (ProgressBar) customView.findViewById(R.id.page_progress);
		recyclerView = (RecyclerView) customView.findViewById(R.id.user_list_like_rv);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		FollowUserAdapter2 mFollowUserAdapter2 = new FollowUserAdapter2();
		likePage = 0;
		recyclerView.addOnScrollListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				if (!isLastPage) {
					loadLikes(++likePage);
				}
			}
		});

		likePopup = new PopupWindow(
				customView,
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
		likePopup.setAnimationStyle(R.style.PopupAnimation);
		likePopup.showAtLocation(binding.rootLayout, Gravity.BOTTOM, 0, 100);
		this.postId = postId;
		loadLikes(likePage);
		closePopupButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				likePopup.dismiss();
			}
		});
	}

	/**
	 * Shows every offer or request of the post in a full-screen popup through
	 * ProductDetailsAdapter. It reuses the commentPopup field, so the close button and any later
	 * dismiss act on this popup.
	 */
	private void showPriceListPopup(Post2 post) {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		View customView = layoutInflater.inflate(R.layout.popup_pricelist_layout, null, false);

		LinearLayout headerLayout = (LinearLayout) customView.findViewById(R.id.headerLayout);
		closePopupButton = (ImageView) customView.findViewById(R.id.close_popup);
		progressBar = (ProgressBar) customView.findViewById(R.id.page_progress);
		RecyclerView productsRv = (RecyclerView) customView.findViewById(R.id.comments_rv);
		TextView orderButton = (TextView) customView.findViewById(R.id.order);

		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		int height = displayMetrics.heightPixels;
		int width = displayMetrics.widthPixels;

		commentPopup = new PopupWindow(
				customView,
				width,
				height,
				true);

		commentPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		commentPopup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		commentPopup.setAnimationStyle(R.style.PopupAnimation);
		// type is priceList for offers, Rfq for requests and empty otherwise, and the adapter
		// receives it together with the post.
		String type = "";
		if (post.getPhoneOffers() != null && post.getPhoneOffers().size() > 0) {
			type = "priceList";
			// For another user's offer post that has a valid-till date, the order button is hidden
			// while DateUtils.isDateNotPast returns true and shown otherwise. In every other case
			// it keeps the visibility set by the layout.
			if (!post.getUser().getId().equalsIgnoreCase(PreferenceUtils.getString2(PostDetailActivity.this, "userId", ""))
					&& !DateUtils.isBlank(post.getValidTill())) {
				if (DateUtils.isDateNotPast((post.getValidTill()))) {
					orderButton.setVisibility(View.GONE);
				} else {
					orderButton.setVisibility(View.VISIBLE);
				}
			}
		} else if (post.getPhoneRequests() != null && post.getPhoneRequests().size() > 0) {
			type = "Rfq";
		}
		final ProductDetailsAdapter mProductDetailsAdapter = new ProductDetailsAdapter(this, type, post, productsRv);
		productsRv.setLayoutManager(new LinearLayoutManager(this));
		productsRv.setAdapter(mProductDetailsAdapter);
		mProductDetailsAdapter.notifyDataSetChanged();
		commentPopup.showAtLocation(binding.rootLayout, Gravity.CENTER, 0, 100);

		closePopupButton.setOnClickListener(new View.OnClickListener() {
			@Override

			public void onClick(View view) {
				if (commentPopup != null) {
					commentPopup.dismiss();
				}
			}
		});
		orderButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the button in bindPost, this one turns only offers into CartItems, and it
				// sets the page extra only for the Order text.
				List<CartItem> productData = new ArrayList<>();
				if (post.getPhoneOffers() != null && post.getPhoneOffers().size() > 0) {
					for (int i = 0; i < post.getPhoneOffers().size(); i++) {
						CartItem product = new CartItem();
						product.setProductId(post.getPhoneOffers().get(i).getPhoneModel().getId());
						product.setProductName(post.getPhoneOffers().get(i).getPhoneModel().getModelName());
						product.setPrice(String.valueOf(post.getPhoneOffers().get(i).getPrice()));
						product.setQuantity(String.valueOf(post.getPhoneOffers().get(i).getQuantity()));
						product.setBrand(post.getPhoneOffers().get(i).getPhoneModel().getBrand().getName());
						product.setDescription("");
						productData.add(product);
					}
				}
				Intent productIntent = new Intent(PostDetailActivity.this, OrderPostActivity.class);
				if (orderButton.getText().toString().equalsIgnoreCase("Order")) {
					productIntent.putExtra("page", "order");
				}
				productIntent.putParcelableArrayListExtra("postModel", (ArrayList) productData);
				productIntent.putExtra("postId", post.getId());
				startActivity(productIntent);
			}
		});
	}

	/**
	 * Updates the screen first, then sends the toggle for the loaded post with index 0.
	 */
	private void toggleLike() {
		flipShownLike(binding);
		toggleCommentLike(post.getId(), binding, 0);
	}

	/**
	 * Flips the post between liked and not liked on screen: the colours and the count by one.
	 */
	private void flipShownLike(PostDetailBinding binding) {
		// The label colour is the only like state kept on screen, with share_color meaning
		// unliked. A count of 5 that is unliked becomes 6 and blue; a count of 6 that is liked
		// becomes 5.
		if ((binding.likeLabel.getCurrentTextColor() == ContextCompat.getColor(this, R.color.share_color))) {
			binding.likeIcon.setTextColor(ContextCompat.getColor(this, R.color.blue));
			binding.likeLabel.setTextColor(ContextCompat.getColor(this, R.color.blue));
			binding.likeCount.setText(String.valueOf(Integer.parseInt(binding.likeCount.getText().toString()) + 1));
		} else {
			binding.likeIcon.setTextColor(ContextCompat.getColor(this, R.color.share_color));
			binding.likeLabel.setTextColor(ContextCompat.getColor(this, R.color.share_color));
			binding.likeCount.setText(String.valueOf(Integer.parseInt(binding.likeCount.getText().toString()) - 1));
		}
	}

	/**
	 * Sends the like toggle for postId and reconciles the colours and count with the response.
	 * An error undoes the local toggle, while being offline only shows a toast and leaves the
	 * local toggle in place.
	 */
	private void toggleCommentLike(Long postId, final PostDetailBinding binding, final int commentsSize) {
		if (NetworkUtils.isOnline(this)) {
			Post2 apiPostRequest = new Post2();
			try {
				JSONObject productJsonData = new JSONObject();
				JSONObject postObj = new JSONObject();
				postObj.put("id", postId);
				productJsonData.put("post", postObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			RetrofitClient.getCachedApi(this).toggleLike(PreferenceUtils.getString2(this, DateUtils.AUTH_KEY, ""), postId).enqueue(new ApiCallback<Post2>(this) {
				@Override
				public void handleResponse(Response<Post2> response, boolean success, String resultMsg) {
					Post2 postResult = response.body();
					if (success) {
						// The caller has already flipped the screen, so wasLiked is the optimistic
						// state. The count moves only where the server's answer differs: with 5
						// unliked, a tap shows 6; a liked reply keeps 6, and an unliked reply sets
						// it back to 5.
						boolean wasLiked = binding.likeLabel.getCurrentTextColor() != ContextCompat.getColor(PostDetailActivity.this, R.color.share_color);
						if (postResult != null && postResult.getLiked() != null && postResult.getLiked()) {
							binding.likeIcon.setTextColor(ContextCompat.getColor(PostDetailActivity.this, R.color.blue));
							binding.likeLabel.setTextColor(ContextCompat.getColor(PostDetailActivity.this, R.color.blue));
							if (!wasLiked) {
								binding.likeCount.setText(String.valueOf(Integer.parseInt(binding.likeCount.getText().toString()) + 1));
							}
						} else {
							binding.likeIcon.setTextColor(ContextCompat.getColor(PostDetailActivity.this, R.color.share_color));
							binding.likeLabel.setTextColor(ContextCompat.getColor(PostDetailActivity.this, R.color.share_color));
							if (wasLiked) {
								binding.likeCount.setText(String.valueOf(Integer.parseInt(binding.likeCount.getText().toString()) - 1));
							}
						}
						// A like count in the reply overrides whatever the steps above produced.
						if (postResult != null && postResult.getLikeCount() != null) {
							binding.likeCount.setText(String.valueOf(postResult.getLikeCount()));
						}
						// The third argument picks the entry of posts that receives the new count;
						// the callers in this class pass 0, the single loaded post.
						if (posts != null && posts.size() >= commentsSize && posts.get(commentsSize) != null) {
							posts.get(commentsSize).setLikeCount(postResult.getLikeCount());
						}
					}
				}

				@Override
				public void handleError(boolean retry, String errorMessage) {
					// Flipping again undoes the optimistic change made before the request.
					flipShownLike(binding);
				}
			});
		} else {
			DialogUtils.showNoInternetToast(this);
		}
	}

	/**
	 * Opens the price list popup for the four listed feed types; any other value does nothing.
	 */
	private void openPriceListIfEligible(Post2 post) {
		if (feedType.equalsIgnoreCase("feeds")) {
			showPriceListPopup(post);
		} else if (feedType.equalsIgnoreCase("network")) {
			showPriceListPopup(post);
		} else if (feedType.equalsIgnoreCase("user")) {
			showPriceListPopup(post);
		} else if (feedType.equalsIgnoreCase("price_list")) {
			showPriceListPopup(post);
		}
	}

	/**
	 * Rebuilds priceTable for posts.get(position). It adds a header row, then the offers when
	 * getType is 0 or the requests for any other value, each grouped under bold brand rows. Offers
	 * show at most 10 rows, with view more made visible beyond that; requests show at most 5. The
	 * call button appears only when the post allows calls and the feed is not price_list.
	 */
	private void populateTable(final PostDetailBinding binding, final int position, int getType) {
		binding.priceTable.setVisibility(View.VISIBLE);
		binding.videoLayout.setVisibility(View.GONE);
		binding.postImage.setVisibility(View.GONE);
		binding.youtubeView.playerLayout.setVisibility(View.GONE);
		// Earlier rows are removed, so binding again builds the table fresh instead of adding to
		// it.
		binding.priceTable.removeAllViews();
		if (posts != null && posts.get(position) != null && posts.get(position).isCallAllowed() && !feedType.equalsIgnoreCase("price_list")) {
			binding.callButton.setVisibility(View.VISIBLE);
		} else {
			binding.callButton.setVisibility(View.GONE);
		}
		randomColor();
		// A missing post or a blank colour code gives blue. Codes 1 to 5 choose black, orange,
		// green, blue or blue-purple for the table and the condition row, and any other code
		// leaves both backgrounds unchanged.
		if (posts != null && posts.size() > 0 && posts.get(position) != null && !DateUtils.isBlank(posts.get(position).getColorCode())) {
			if (posts != null && posts.size() > 0 && !DateUtils.isBlank(posts.get(position).getColorCode()) && posts.get(position).getColorCode().equalsIgnoreCase("")) {
				binding.priceTable.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
				binding.conditionLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
			} else {
				switch (posts.get(position).getColorCode()) {
					case "1":
						binding.priceTable.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
						binding.conditionLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
						break;
					case "2":
						binding.priceTable.setBackgroundColor(ContextCompat.getColor(this, R.color.orange));
						binding.conditionLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.orange));
						break;
					case "3":
						binding.priceTable.setBackgroundColor(ContextCompat.getColor(this, R.color.green_500));
						binding.conditionLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.green_500));
						break;
					case "4":
						binding.priceTable.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
						binding.conditionLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
						break;
					case "5":
						binding.priceTable.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_purple));
						binding.conditionLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_purple));
						break;
				}
			}
		} else {
			{
				binding.priceTable.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
				binding.conditionLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
			}
		}
		TableRow headerRow = new TableRow(this);
		TableRow.LayoutParams params = new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT,
				TableRow.LayoutParams.WRAP_CONTENT);
		headerRow.setLayoutParams(params);
		// Column weights are 2, 1, 1.5 and 2 for model, quantity, unit price and description. Of
		// the 6.5 total, the model column takes about 31 percent of the row and the quantity
		// column about 15 percent.
		TableRow.LayoutParams headerLp = new TableRow.LayoutParams(0,
				TableRow.LayoutParams.WRAP_CONTENT, 2f);
		TableRow.LayoutParams modelLp = new TableRow.LayoutParams(0,
				TableRow.LayoutParams.MATCH_PARENT, 1f);
		TableRow.LayoutParams QtyLp = new TableRow.LayoutParams(0,
				TableRow.LayoutParams.MATCH_PARENT, 1.5f);
		TableRow.LayoutParams DescriptionLp = new TableRow.LayoutParams(0,
				TableRow.LayoutParams.MATCH_PARENT, 2f);
		TextView hLabel = new TextView(this);
		hLabel.setLayoutParams(headerLp);
		hLabel.setSingleLine();
		hLabel.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
		hLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
		hLabel.setPadding(10, 10, 10, 10);
		hLabel.setTextSize(15);
		hLabel.setText("Model");
		headerRow.addView(hLabel);
		TextView qLabel = new TextView(this);
		qLabel.setLayoutParams(modelLp);
		qLabel.setSingleLine();
		qLabel.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
		qLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
		qLabel.setPadding(10, 10, 10, 10);
		qLabel.setTextSize(15);
		qLabel.setText("Qty.");
		headerRow.addView(qLabel);
		TextView mLabel = new TextView(this);
		mLabel.setLayoutParams(QtyLp);
		mLabel.setSingleLine();
		mLabel.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
		mLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
		mLabel.setPadding(10, 10, 10, 10);
		mLabel.setTextSize(15);
		mLabel.setText("\u20b9/Unit");
		headerRow.addView(mLabel);
		TextView dLabel = new TextView(this);
		dLabel.setLayoutParams(DescriptionLp);
		dLabel.setSingleLine();
		dLabel.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
		dLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
		dLabel.setPadding(10, 10, 10, 10);
		dLabel.setTextSize(15);
		dLabel.setText("Description");
		headerRow.addView(dLabel);
		binding.priceTable.addView(headerRow);
		// getType 0 renders phoneOffers with white text; any other value renders phoneRequests
		// with black text.
		if (getType == 0) {
			int limitView = 0;
			if (posts.get(position).getPhoneOffers().size() > 0 && posts.get(position) != null) {
				// at most 10 offers are shown inline, the rest via "view more"
				if (posts.get(position).getPhoneOffers().size() > 10) {
					binding.viewMoreButton.setVisibility(View.VISIBLE);
					limitView = 10;
				} else {
					limitView = posts.get(position).getPhoneOffers().size();
					binding.viewMoreButton.setVisibility(View.GONE);
				}
				// distinct brand names; rows are grouped under each brand
				List<String> tempList = new ArrayList<>();
				// Brands are collected in order of first appearance across all offers, skipping
				// any offer without a model, a brand or a brand name. contains is case-sensitive,
				// so each distinct spelling is collected once.
				for (int i = 0; i < posts.get(position).getPhoneOffers().size(); i++) {
					if (posts.get(position).getPhoneOffers().get(i).getPhoneModel() != null && posts.get(position).getPhoneOffers().get(i).getPhoneModel().getBrand() != null && !DateUtils.isBlank(posts.get(position).getPhoneOffers().get(i).getPhoneModel().getBrand().getName())
							&& !tempList.contains(posts.get(position).getPhoneOffers().get(i).getPhoneModel().getBrand().getName())) {
						tempList.add(posts.get(position).getPhoneOffers().get(i).getPhoneModel().getBrand().getName());
					}
				}
				for (int i = 0; i < tempList.size(); i++) {
					TableRow headerRow1 = new TableRow(this);
					TableRow.LayoutParams params1 = new TableRow.LayoutParams(
							TableRow.LayoutParams.MATCH_PARENT,
							TableRow.LayoutParams.WRAP_CONTENT);
					headerRow1.setLayoutParams(params1);
					TextView hLabel1 = new TextView(this);
					hLabel1.setLayoutParams(headerLp);
					hLabel1.setSingleLine();
					hLabel1.setTextColor(ContextCompat.getColor(this, R.color.white));
					hLabel1.setPadding(10, 10, 10, 10);
					hLabel1.setTextSize(15);
					hLabel1.setTypeface(hLabel1.getTypeface(), Typeface.BOLD);
					hLabel1.setText(tempList.get(i));
					headerRow1.addView(hLabel1);
					binding.priceTable.addView(headerRow1);
					// Only the first limitView offers are scanned, so with 12 offers the rows come
					// from offers 0 to 9. Each row goes under the header whose brand it matches,
					// ignoring case. For offers of brands A, B, A, the headers are A then B, with
					// offers 0 and 2 under A and offer 1 under B.
					for (int j = 0; j < limitView; j++) {
						if (posts.get(position).getPhoneOffers().get(j).getPhoneModel() != null && posts.get(position).getPhoneOffers().get(j).getPhoneModel().getBrand() != null
								&& tempList.get(i).equalsIgnoreCase(posts.get(position).getPhoneOffers().get(j).getPhoneModel().getBrand().getName())) {
							TableRow dataRow = new TableRow(this);
							TableRow.LayoutParams dataParams = new TableRow.LayoutParams(
									TableRow.LayoutParams.MATCH_PARENT,
									TableRow.LayoutParams.WRAP_CONTENT);
							dataRow.setLayoutParams(dataParams);
							TextView dLabel2 = new TextView(this);
							dLabel2.setLayoutParams(headerLp);
							dLabel2.setSingleLine();
							dLabel2.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
							dLabel2.setTextColor(ContextCompat.getColor(this, R.color.white));
							dLabel2.setPadding(10, 10, 10, 10);
							dLabel2.setTextSize(15);
							// A model name equal to the empty string is shown empty; any other
							// value is shown as it is.
							dLabel2.setText(posts.get(position).getPhoneOffers().get(j).getPhoneModel().getModelName() != null && posts.get(position).getPhoneOffers().get(j).getPhoneModel().getModelName().equalsIgnoreCase("") ? "" : posts.get(position).getPhoneOffers().get(j).getPhoneModel().getModelName());
							// The view id carries the post index, and the click handler reads it
							// back to find the post; this screen calls populateTable with position
							// 0.
							dLabel2.setId(position);
							dataRow.addView(dLabel2);
							dLabel2.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Tapping a model cell finds the first offer whose model name
									// matches the cell text, ignoring case, and opens its details.
									// Several offers with the same name all resolve to the first
									// of them.
									if (posts.get(dLabel2.getId()).getPhoneOffers() != null && posts.get(dLabel2.getId()).getPhoneOffers().size() > 0) {
										for (int m = 0; m < posts.get(dLabel2.getId()).getPhoneOffers().size(); m++) {
											if (posts.get(dLabel2.getId()).getPhoneOffers().get(m).getPhoneModel().getModelName() != null) {
												if (posts.get(dLabel2.getId()).getPhoneOffers().get(m).getPhoneModel().getModelName().equalsIgnoreCase(dLabel2.getText().toString())) {
													if (feedType.equalsIgnoreCase("feeds")) {
														showModelDetail(posts.get(dLabel2.getId()).getPhoneOffers().get(m));
													} else if (feedType.equalsIgnoreCase("user")) {
														showModelDetail(posts.get(dLabel2.getId()).getPhoneOffers().get(m));
													} else if (feedType.equalsIgnoreCase("network")) {
														showModelDetail(posts.get(dLabel2.getId()).getPhoneOffers().get(m));
													} else if (feedType.equalsIgnoreCase("price_list")) {
														showModelDetail(posts.get(dLabel2.getId()).getPhoneOffers().get(m));
													}
													break;
												}
											}
										}
									}
								}
							});
							TextView dLabel3 = new TextView(this);
							// The quantity cell is a RelativeLayout, so that a 15 by 15 pixel
							// green marker can sit in its bottom-right corner.
							RelativeLayout qtyLayout = new RelativeLayout(this);
							qtyLayout.setLayoutParams(modelLp);
							qtyLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
							RelativeLayout.LayoutParams photosCountLayoutParams =
									new RelativeLayout.LayoutParams(
											15,
											15);
							photosCountLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
							photosCountLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
							ImageView block_don = new ImageView(this);
							block_don.setLayoutParams(photosCountLayoutParams);
							block_don.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_store_green));
							block_don.setPadding(10, 10, 10, 10);
							qtyLayout.addView(block_don);
							dLabel3.setSingleLine();
							dLabel3.setTextColor(ContextCompat.getColor(this, R.color.white));
							dLabel3.setPadding(10, 10, 10, 10);
							dLabel3.setTextSize(15);
							// A null or zero quantity shows 0. The price cell follows the same
							// rule, and a missing or empty description shows as empty.
							dLabel3.setText(posts.get(position).getPhoneOffers().get(j).getQuantity() != null && posts.get(position).getPhoneOffers().get(j).getQuantity() != 0 ? String.valueOf(posts.get(position).getPhoneOffers().get(j).getQuantity()) : "0");
							qtyLayout.addView(dLabel3);
							dataRow.addView(qtyLayout);
							TextView dLabel4 = new TextView(this);
							dLabel4.setLayoutParams(QtyLp);
							dLabel4.setSingleLine();
							dLabel4.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
							dLabel4.setTextColor(ContextCompat.getColor(this, R.color.white));
							dLabel4.setPadding(10, 10, 10, 10);
							dLabel4.setTextSize(15);
							dLabel4.setText(posts.get(position).getPhoneOffers().get(j).getPrice() != null && posts.get(position).getPhoneOffers().get(j).getPrice() != 0 ? String.valueOf(posts.get(position).getPhoneOffers().get(j).getPrice()) : "0");
							dataRow.addView(dLabel4);
							TextView dLabel5 = new TextView(this);
							dLabel5.setLayoutParams(DescriptionLp);
							dLabel5.setSingleLine();
							dLabel5.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
							dLabel5.setTextColor(ContextCompat.getColor(this, R.color.white));
							dLabel5.setPadding(10, 10, 10, 10);
							dLabel5.setTextSize(15);
							dLabel5.setText(posts.get(position).getPhoneOffers().get(j).getDescription() != null && !posts.get(position).getPhoneOffers().get(j).getDescription().equalsIgnoreCase("") ? posts.get(position).getPhoneOffers().get(j).getDescription() : "");
							dataRow.addView(dLabel5);
							binding.priceTable.addView(dataRow);
							// The marker shows only when the post has schemes or scheme images.
							// Tapping it checks this again, then opens OrderPostActivity on the
							// schemes page with the whole post as postRequest.
							if ((posts.get(position) != null && posts.get(position).getSchemes() != null && posts.get(position).getSchemes().size() > 0) ||
									(posts.get(position) != null && posts.get(position).getSchemeImages() != null && posts.get(position).getSchemeImages().size() > 0)) {
								block_don.setVisibility(View.VISIBLE);
							} else {
								block_don.setVisibility(View.GONE);
							}
							block_don.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if ((posts.get(position) != null && posts.get(position).getSchemes() != null && posts.get(position).getSchemes().size() > 0) ||
											(posts.get(position) != null && posts.get(position).getSchemeImages() != null && posts.get(position).getSchemeImages().size() > 0)) {
										Intent intent = new Intent(PostDetailActivity.this, OrderPostActivity.class);
										intent.putExtra("page", "schemes");
										intent.putExtra("postRequest", posts.get(position));
										startActivity(intent);
									}
								}
							});

						}
					}
				}
			}
		} else {
			if (posts.get(position).getPhoneRequests().size() > 0 && posts.get(position) != null) {
				int limitView = 0;
				// Requests show at most 5 rows, and this branch does not change the view more
				// button.
				if (posts.get(position).getPhoneRequests().size() > 5) {
					limitView = 5;
				} else {
					limitView = posts.get(position).getPhoneRequests().size();
				}
				List<String> tempList = new ArrayList<>();
				for (int i = 0; i < posts.get(position).getPhoneRequests().size(); i++) {
					// Requests are grouped without null checks, so each request needs a model that
					// has a brand.
					if (!tempList.contains(posts.get(position).getPhoneRequests().get(i).getPhoneModel().getBrand().getName())) {
						tempList.add(posts.get(position).getPhoneRequests().get(i).getPhoneModel().getBrand().getName());
					}
				}
				for (int i = 0; i < tempList.size(); i++) {
					TableRow headerRow1 = new TableRow(this);
					TableRow.LayoutParams params1 = new TableRow.LayoutParams(
							TableRow.LayoutParams.MATCH_PARENT,
							TableRow.LayoutParams.WRAP_CONTENT);
					headerRow1.setLayoutParams(params1);
					TextView hLabel1 = new TextView(this);
					hLabel1.setLayoutParams(headerLp);
					hLabel1.setSingleLine();
					hLabel1.setTextColor(ContextCompat.getColor(this, R.color.black));
					hLabel1.setPadding(10, 10, 10, 10);
					hLabel1.setTextSize(15);
					hLabel1.setTypeface(hLabel1.getTypeface(), Typeface.BOLD);
					hLabel1.setText(tempList.get(i));
					headerRow1.addView(hLabel1);
					binding.priceTable.addView(headerRow1);
					for (int j = 0; j < limitView; j++) {
						if (tempList.get(i).equalsIgnoreCase(posts.get(position).getPhoneRequests().get(j).getPhoneModel().getBrand().getName())) {
							TableRow headerRow2 = new TableRow(this);
							TableRow.LayoutParams params2 = new TableRow.LayoutParams(
									TableRow.LayoutParams.MATCH_PARENT,
									TableRow.LayoutParams.WRAP_CONTENT);
							headerRow2.setLayoutParams(params2);
							TextView dLabel2 = new TextView(this);
							dLabel2.setLayoutParams(headerLp);
							dLabel2.setSingleLine();
							dLabel2.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
							dLabel2.setTextColor(ContextCompat.getColor(this, R.color.black));
							dLabel2.setPadding(10, 10, 10, 10);
							dLabel2.setTextSize(15);
							dLabel2.setText(posts.get(position).getPhoneRequests().get(j).getPhoneModel().getModelName() != null && posts.get(position).getPhoneRequests().get(j).getPhoneModel().getModelName().equalsIgnoreCase("") ? "" : posts.get(position).getPhoneRequests().get(j).getPhoneModel().getModelName());
							dLabel2.setId(position);
							headerRow2.addView(dLabel2);
							dLabel2.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (posts.get(dLabel2.getId()).getPhoneRequests() != null && posts.get(dLabel2.getId()).getPhoneRequests().size() > 0) {
										for (int m = 0; m < posts.get(dLabel2.getId()).getPhoneRequests().size(); m++) {
											if (posts.get(dLabel2.getId()).getPhoneRequests().get(m).getPhoneModel().getModelName() != null) {
												if (posts.get(dLabel2.getId()).getPhoneRequests().get(m).getPhoneModel().getModelName().equalsIgnoreCase(dLabel2.getText().toString())) {
													// The request's phone model is wrapped in a new
													// PhoneOffer so that showModelDetail can be reused;
													// price and quantity are not copied.
													PhoneOffer offer = new PhoneOffer();
													offer.setPhoneModel(posts.get(dLabel2.getId()).getPhoneRequests().get(m).getPhoneModel());
													if (feedType.equalsIgnoreCase("feeds")) {
														showModelDetail(offer);
													} else if (feedType.equalsIgnoreCase("price_list")) {
														showModelDetail(offer);
													} else if (feedType.equalsIgnoreCase("network")) {
														showModelDetail(offer);
													} else if (feedType.equalsIgnoreCase("user")) {
														showModelDetail(offer);
													}
													break;
												}
											}
										}
									}
								}
							});

							TextView dLabel3a = new TextView(this);
							dLabel3a.setLayoutParams(modelLp);
							dLabel3a.setSingleLine();
							dLabel3a.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
							dLabel3a.setTextColor(ContextCompat.getColor(this, R.color.black));
							dLabel3a.setPadding(10, 10, 10, 10);
							dLabel3a.setTextSize(15);
							dLabel3a.setText(posts.get(position).getPhoneRequests().get(j).getQuantity() != null && posts.get(position).getPhoneRequests().get(j).getQuantity() != 0 ? String.valueOf(posts.get(position).getPhoneRequests().get(j).getQuantity()) : "0");
							headerRow2.addView(dLabel3a);
							TextView dLabel4a = new TextView(this);
							dLabel4a.setLayoutParams(QtyLp);
							dLabel4a.setSingleLine();
							dLabel4a.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
							dLabel4a.setTextColor(ContextCompat.getColor(this, R.color.black));
							dLabel4a.setPadding(10, 10, 10, 10);
							dLabel4a.setTextSize(15);
							dLabel4a.setText(posts.get(position).getPhoneRequests().get(j).getPrice() != null && posts.get(position).getPhoneRequests().get(j).getPrice() != 0 ? String.valueOf(posts.get(position).getPhoneRequests().get(j).getPrice()) : "0");
							headerRow2.addView(dLabel4a);
							TextView dLabel5a = new TextView(this);
							dLabel5a.setLayoutParams(DescriptionLp);
							dLabel5a.setSingleLine();
							dLabel5a.setBackground(ContextCompat.getDrawable(this, R.drawable.border_table));
							dLabel5a.setTextColor(ContextCompat.getColor(this, R.color.black));
							dLabel5a.setPadding(10, 10, 10, 10);
							dLabel5a.setTextSize(15);
							dLabel5a.setText(posts.get(position).getPhoneRequests().get(j).getDescription() != null && !posts.get(position).getPhoneRequests().get(j).getDescription().equalsIgnoreCase("") ? posts.get(position).getPhoneRequests().get(j).getDescription() : "");
							headerRow2.addView(dLabel5a);
							binding.priceTable.addView(headerRow2);
						}
					}
				}
			}
		}
	}

	/**
	 * Sets a new FollowUserAdapter2 over the whole like list, also passing likePopup, each time a
	 * page arrives.
	 */
	private void showLikeList(List<FollowSettings> likeList) {
		FollowUserAdapter2 followUserAdapter = new FollowUserAdapter2(this, likeList, likePopup);
		recyclerView.setAdapter(followUserAdapter);
		followUserAdapter.notifyDataSetChanged();
	}

	/**
	 * Sets a new CommentAdapter over the full list, with notification as the third argument, on
	 * each call, so every page and every posted comment redraws the whole list.
	 */
	private void showComments(List<PostComment> comments, final RecyclerView recyclerView) {
		CommentAdapter commentAdapter = new CommentAdapter(this, comments, "notification");
		recyclerView.setAdapter(commentAdapter);
		commentAdapter.notifyDataSetChanged();
	}

	/**
	 * Any exception while changing the icon is swallowed, and the old icon then stays.
	 */
	private void showFollowingIcon() {
		try {
			binding.followButton.setImageDrawable(android.support.v4.app.ActivityCompat.getDrawable(PostDetailActivity.this, R.drawable.ic_following));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showFollowIcon() {
		try {
			binding.followButton.setImageDrawable(android.support.v4.app.ActivityCompat.getDrawable(PostDetailActivity.this, R.drawable.ic_follow));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens ProfileActivity for the user's own post, nothing for a post without a user id, and
	 * otherwise NetworkProfileActivity with the poster's id, name, image and the tapped view's
	 * screen position. When NetworkProfileActivity is active and isOtherUser returns true, nothing
	 * opens.
	 */
	private void openUserProfile(View v, Post2 post) {
		if (PreferenceUtils.getString2(this, "userId", "").equalsIgnoreCase(post.getUser().getId())) {
			startActivity(new Intent(PostDetailActivity.this, ProfileActivity.class));
			return;
		} else if (post == null || post.getUser() == null || DateUtils.isBlank(post.getUser().getId())) {
			return;
		} else {
			try {
				if (NetworkProfileActivity.isActive()) {
					if (networkProfileActivity.isOtherUser(post.getUser().getId())) {
						return;
					} else {
						String userProfileId = post.getUser().getId();
						int[] startingLocation = new int[2];
						v.getLocationOnScreen(startingLocation);
						// reveal_start_location holds the view's horizontal centre and top edge: a
						// view at x 100, y 400 with width 60 gives 130 and 400.
						startingLocation[0] += v.getWidth() / 2;
						Intent in = new Intent(PostDetailActivity.this, NetworkProfileActivity.class);
						in.putExtra("userProfileId", userProfileId);
						in.putExtra("userName", post.getUser().getName());
						in.putExtra("ProfileImage", post.getUser().getProfileImage());
						in.putExtra("reveal_start_location", startingLocation);
						startActivity(in);
					}
				} else {
					String userProfileId = post.getUser().getId();
					int[] startingLocation = new int[2];
					v.getLocationOnScreen(startingLocation);
					startingLocation[0] += v.getWidth() / 2;
					Intent in = new Intent(PostDetailActivity.this, NetworkProfileActivity.class);
					in.putExtra("userProfileId", userProfileId);
					in.putExtra("userName", post.getUser().getName());
					in.putExtra("ProfileImage", post.getUser().getProfileImage());
					in.putExtra("reveal_start_location", startingLocation);
					startActivity(in);
				}
				overridePendingTransition(0, 0);

			} catch (Exception e) {
				// If the active-screen check throws, the profile opens the same way as when that
				// screen is not active.
				e.printStackTrace();
				String userProfileId = post.getUser().getId();
				int[] startingLocation = new int[2];
				v.getLocationOnScreen(startingLocation);
				startingLocation[0] += v.getWidth() / 2;
				Intent in = new Intent(PostDetailActivity.this, NetworkProfileActivity.class);
				in.putExtra("userProfileId", userProfileId);
				in.putExtra("userName", post.getUser().getName());
				in.putExtra("ProfileImage", post.getUser().getProfileImage());
				in.putExtra("reveal_start_location", startingLocation);
				startActivity(in);
				overridePendingTransition(0, 0);
			}
		}
	}

	/**
	 * Blank URLs are ignored; any other URL opens in WebViewActivity under the HyperLink extra.
	 */
	private void openWebLink(String url, Context context) {
		if (DateUtils.isBlank(url)) {
			return;
		}
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("HyperLink", url);
		context.startActivity(intent);
	}

	/**
	 * The second argument is stored as position and later passed to HomeFragment.updateCommentCount; this
	 * screen always passes 0. Feed types other than feeds, network, user and price_list open
	 * nothing.
	 */
	private void openComments(Post2 post, int commentsSize) {
		if (feedType.equalsIgnoreCase("feeds")) {
			showCommentPopup(post.getId(), post.getCommentCount(), commentsSize);
		} else if (feedType.equalsIgnoreCase("network")) {
			showCommentPopup(post.getId(), post.getCommentCount(), commentsSize);
		} else if (feedType.equalsIgnoreCase("user")) {
			showCommentPopup(post.getId(), post.getCommentCount(), commentsSize);
		} else if (feedType.equalsIgnoreCase("price_list")) {
			showCommentPopup(post.getId(), post.getCommentCount(), commentsSize);
		}
	}

	/**
	 * Red, green and blue are each drawn from 0 to 155 with full alpha, so no channel goes above
	 * 155. The share dialog uses the result as its background.
	 */
	private int randomColor() {
		Random mRandom = new Random();
		return Color.argb(255, mRandom.nextInt(156), mRandom.nextInt(156),
				mRandom.nextInt(156));
	}

	/**
	 * Draws the view into a new ARGB_8888 bitmap of its current size, painting its background, or
	 * plain white if it has none, before the view itself. Returns null for a view with a width or
	 * height of 0.
	 */
	private static Bitmap captureView(View v) {
		Bitmap bmp = null;
		int w = v.getWidth();
		int h = v.getHeight();
		if (w > 0 && h > 0) {
			bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(bmp);
			Drawable bgDrawable = v.getBackground();
			if (bgDrawable != null) {
				bgDrawable.draw(c);
			} else {
				c.drawColor(Color.WHITE);
			}
			v.draw(c);
		}
		return bmp;
	}

	/**
	 * Writes the bitmap as a PNG into the app-specific external Pictures directory, named
	 * share_image_ plus the current milliseconds, and returns a file URI; an IOException returns
	 * null. PNG is lossless, so the quality value of 90 has no effect.
	 */
	private Uri saveBitmapToFile(Bitmap bitmap) {
		try {
			File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
			FileOutputStream fileOutputStream = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
			fileOutputStream.close();
			return Uri.fromFile(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds a follow link query from the stored account name, user id and photo, encodes it with
	 * Base64MonthUtils.encodeBase64 and asks Firebase Dynamic Links for a short version of the
	 * link. The share chooser opens only after that request completes.
	 */
	private void shareItem(final Uri imagePath, final Post2 postModel) {
		Log.e("shareItem", "TRUE");
		try {
			// allows sharing file:// uris with other apps
			StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
			// setVmPolicy replaces the whole VM policy with one that has no checks enabled, for
			// the rest of the process.
			StrictMode.setVmPolicy(builder.build());
			final Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			String userId = PreferenceUtils.getString2(this, "userId", "");
			String deepLinkQuery = "userName=" + PreferenceUtils.getString2(this, "AccountName", "") + "&userProfileId=" +
					userId + "&fromBrowser=true&isHashTagFollow=false&" +
					"ProfileImage=" + PreferenceUtils.getString2(this, "AccountPhoto", "");
			final String encodedParams = Base64MonthUtils.encodeBase64(deepLinkQuery);
			// The encoded query becomes the last path segment of the follow link, on port 8443.
			final String dynamicLink = "https://" + getResources().getString(R.string.app_link) + ":8443/follow/" + encodedParams;
			final String completeLink = "https://" + getResources().getString(R.string.app_link) + ":8443/feed?postId=" + postModel.getId();
			// The progress stays up until the link request fails (hideProgressOnError), succeeds
			// or completes (shareWithDynamicLink). An exception while building the request dismisses
			// it in the catch below.
			ProgressDialogUtils.showProgress(this);

			// Three listeners attach to the same task: failure calls hideProgressOnError, success
			// dismisses the progress, and completion, tied to this activity, hands the task to
			// shareWithDynamicLink. A listener added with an activity is removed when that
			// activity stops.
			com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance()
					.createDynamicLink()
					.setLink(Uri.parse(dynamicLink))
					.setDynamicLinkDomain("https://links.example")
					.buildShortDynamicLink()
					.addOnFailureListener((com.google.android.gms.tasks.OnFailureListener) e -> hideProgressOnError(e))
					.addOnSuccessListener(result -> ProgressDialogUtils.dismissProgress(this))
					.addOnCompleteListener(this, task -> {
						shareWithDynamicLink(sendIntent, postModel, imagePath, task);
					});
		} catch (Exception e) {
			ProgressDialogUtils.dismissProgress(this);
		}
	}

	private void shareWithDynamicLink(Intent sendIntent, Post2 postModel, Uri imagePath, com.google.android.gms.tasks.Task task) {
		if (task.isSuccessful()) {
			ProgressDialogUtils.dismissProgress(PostDetailActivity.this);
			// Short link created
			Uri shortLink = ((com.google.firebase.dynamiclinks.ShortDynamicLink) task.getResult()).getShortLink();
			((com.google.firebase.dynamiclinks.ShortDynamicLink) task.getResult()).getPreviewLink();
			sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_msg_subject) + "\n " + postModel.getDescription() + "\n " + shortLink);
			sendIntent.putExtra(Intent.EXTRA_STREAM, imagePath);
			sendIntent.setType(imagePath != null ? "*/*" : "text/plain");
			startActivity(Intent.createChooser(sendIntent, "Share link using"));
		} else {
			ProgressDialogUtils.dismissProgress(PostDetailActivity.this);

		}
	}

	/**
	 * The exception is not inspected, so every failure gives the same toast.
	 */
	private void hideProgressOnError(Exception e) {
		ProgressDialogUtils.dismissProgress(PostDetailActivity.this);
		DialogUtils.showToast(this, "Could not create the share link");
	}

	/**
	 * Before the request, sets follow status 0 on every loaded post by this user and shows the
	 * follow icon. If the reply is unsuccessful or the call fails, status 1 and the following icon
	 * are restored, with a toast on failure. When offline, only a toast shows and nothing changes.
	 */
	private void unfollowUser(final UserProfile model) {
		if (NetworkUtils.isOnline(this)) {
			for (int i = 0; i < posts.size(); i++) {
				if (posts.get(i) != null) {
					UserProfile accountmodel = posts.get(i).getUser();
					if (accountmodel.getId().equals(model.getId())) {
						accountmodel.setFollowStatus(0);
					}
				}
			}
			showFollowIcon();
			RetrofitClient.getCachedApi(this).deleteFollowingUser(PreferenceUtils.getString2(this, DateUtils.AUTH_KEY, ""), model.getId()).enqueue(new ApiCallback<ProductListResponse>(this) {
				@Override
				public void handleResponse(Response<ProductListResponse> response, boolean success, String resultMsg) {
					if (!success) {
						for (int i = 0; i < posts.size(); i++) {
							if (posts.get(i) != null) {
								UserProfile accountmodel = posts.get(i).getUser();
								if (accountmodel.getId().equals(model.getId())) {
									accountmodel.setFollowStatus(1);
								}
							}
						}
						showFollowingIcon();
					}
				}

				@Override
				public void handleError(boolean retry, String errorMessage) {
					DialogUtils.showToast(PostDetailActivity.this, "Couldn't send unfollow request");
					for (int i = 0; i < posts.size(); i++) {
						if (posts.get(i) != null) {
							UserProfile accountmodel = posts.get(i).getUser();
							if (accountmodel.getId().equals(model.getId())) {
								accountmodel.setFollowStatus(1);
							}
						}
					}
					showFollowingIcon();
				}
			});
		} else {
			DialogUtils.showNoInternetToast(this);
		}
	}

	/**
	 * Builds the FollowSettings body sent by followUser: the target user as followedUser,
	 * following and active set to true, and followedBy holding the stored account name and user
	 * id.
	 */
	private FollowSettings buildUnfollowRequest(UserProfile postModel) {
		FollowSettings followed = new FollowSettings();
		followed.setFollowedUser(postModel);
		followed.setFollowing(true);
		followed.setActive(true);
		UserProfile followedby = new UserProfile();
		followedby.setName(PreferenceUtils.getString2(this, "AccountName", ""));
		followedby.setId(PreferenceUtils.getString2(this, "userId", ""));
		followed.setFollowedBy(followedby);
		Log.i("Unfollow user:", followed.toString());
		return followed;
	}

	/**
	 * Shows a full-screen popup with the model image, or ic_mobile when there is none, and one
	 * spec row for each field that is present. Null values, empty strings and zeros are left out,
	 * so a model with only a brand and a name shows two rows.
	 */
	private void showModelDetail(PhoneOffer image) {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View customView = layoutInflater.inflate(R.layout.model_detail, null);
		ImageView close = (ImageView) customView.findViewById(R.id.close_popup);
		ImageView modelImage = (ImageView) customView.findViewById(R.id.model_image);
		LinearLayout specs = (LinearLayout) customView.findViewById(R.id.model_specs);
		final PopupWindow mPopupWindow = new PopupWindow(
				customView,
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT
		);
		DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
		mPopupWindow.showAtLocation(binding.rootLayout, Gravity.CENTER, 0, 0);
		if (image != null && image.getPhoneModel() != null && image.getPhoneModel().getImageUrl() != null && !image.getPhoneModel().getImageUrl().equalsIgnoreCase("")) {
			// The model image is loaded at 50 by 50 pixels and centre-cropped.
			Glide.with(this).load(image.getPhoneModel().getImageUrl()).centerCrop().override(50, 50).into(modelImage);
		} else {
			modelImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_mobile));
		}
		if (image != null && image.getPhoneModel() != null) {
			PhoneModel2 model = image.getPhoneModel();
			if (model.getBrand() != null && model.getBrand().getName() != null && !model.getBrand().getName().equalsIgnoreCase("")) {
				addSpecRow("Brand", model.getBrand().getName(), specs);
			}
			if (model.getModelName() != null && !model.getModelName().equalsIgnoreCase("")) {
				addSpecRow("Model", model.getModelName(), specs);
			}
			if (model.getSeries() != null && !model.getSeries().equalsIgnoreCase("")) {
				addSpecRow("Series", model.getSeries(), specs);
			}
			if (model.getScreenSize() != null && model.getScreenSize() != 0.0) {
				addSpecRow("Screen Size", String.valueOf(model.getScreenSize()), specs);
			}
			if (model.getProcessorFrequency() != null && !model.getProcessorFrequency().equalsIgnoreCase("")) {
				addSpecRow("Processor Frequency", model.getProcessorFrequency(), specs);
			}
			if (model.getRearCamera() != null && model.getRearCamera() != 0.0) {
				// Units are appended as text: cameras get MP, RAM and internal storage get GB, and
				// the battery gets MAH.
				addSpecRow("Rear Camera", model.getRearCamera() + " MP", specs);
			}
			if (model.getFrontCamera() != null && model.getFrontCamera() != 0.0) {
				addSpecRow("Front Camera", model.getFrontCamera() + " MP", specs);
			}
			if (model.getOperatingSystem() != null && !model.getOperatingSystem().equalsIgnoreCase("")) {
				addSpecRow("Operarting System", model.getOperatingSystem(), specs);
			}
			if (model.getRam() != null && model.getRam() != 0.0) {
				addSpecRow("RAM", model.getRam() + " GB", specs);
			}
			if (model.getBattery() != null && model.getBattery() != 0) {
				addSpecRow("Battery", model.getBattery() + " MAH", specs);
			}
			if (model.getInternalStorage() != null && model.getInternalStorage() != 0) {
				addSpecRow("Internal Storage", model.getInternalStorage() + " GB", specs);
			}
			if (model.getColor() != null && !model.getColor().equalsIgnoreCase("")) {
				addSpecRow("Color", model.getColor(), specs);
			}

		}
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mPopupWindow.dismiss();
			}
		});
	}

	/**
	 * Appends a horizontal row to parent, with the name and a colon on the left and the value on
	 * the right. Both text views share one LayoutParams of weight 0.5, so each takes half the row.
	 */
	private void addSpecRow(String specName, String specValue, LinearLayout parent) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout specRow = new LinearLayout(this);
		specRow.setOrientation(LinearLayout.HORIZONTAL);
		specRow.setLayoutParams(params);
		specRow.setPadding(10, 10, 10, 10);
		LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
		TextView spec = new TextView(this);
		spec.setText(specName + ":");
		spec.setTextSize(15);
		spec.setTextColor(ContextCompat.getColor(this, R.color.black));
		spec.setLayoutParams(tvParams);
		spec.setGravity(Gravity.LEFT);
		specRow.addView(spec);
		TextView specV = new TextView(this);
		specV.setText(specValue);
		specV.setTextColor(ContextCompat.getColor(this, R.color.black));
		specV.setTextSize(15);
		specV.setLayoutParams(tvParams);
		specRow.addView(specV);
		parent.addView(specRow);
	}

	/**
	 * Follows the same pattern as unfollowUser in reverse: status 1 and the following icon are set
	 * first, then reverted to 0 and the follow icon if the follow request is unsuccessful or
	 * fails.
	 */
	private void followUser(final UserProfile model) {
		if (NetworkUtils.isOnline(this)) {
			for (int i = 0; i < posts.size(); i++) {
				if (posts.get(i) != null) {
					UserProfile accountmodel = posts.get(i).getUser();
					if (accountmodel.getId().equals(model.getId())) {
						accountmodel.setFollowStatus(1);
					}
				}
			}
			showFollowingIcon();
			RetrofitClient.getCachedApi(this).SendUserFollow(
					PreferenceUtils.getString2(this, DateUtils.AUTH_KEY, ""),
					buildUnfollowRequest(model)).enqueue(new ApiCallback<FollowSettings>(this) {
				@Override
				public void handleResponse(Response<FollowSettings> response, boolean success, String resultMsg) {
					if (!success) {
						for (int i = 0; i < posts.size(); i++) {
							if (posts.get(i) != null) {
								UserProfile accountmodel = posts.get(i).getUser();
								if (accountmodel.getId().equals(model.getId())) {
									accountmodel.setFollowStatus(0);
								}
							}
						}
						showFollowIcon();
					}
				}

				@Override
				public void handleError(boolean retry, String errorMessage) {
					DialogUtils.showToast(PostDetailActivity.this, "Couldn't send follow request");
					for (int i = 0; i < posts.size(); i++) {
						if (posts.get(i) != null) {
							UserProfile accountmodel = posts.get(i).getUser();
							if (accountmodel.getId().equals(model.getId())) {
								accountmodel.setFollowStatus(0);
							}
						}
					}
					showFollowIcon();
				}
			});
		} else {
			DialogUtils.showNoInternetToast(this);
		}
	}

	/**
	 * Opens ShareDialog with the single image URL at selectedIndex, showing title, image and
	 * description, with a ShareHelper bound to the post and a randomColor background. shareView is
	 * kept in a field so that createShareCallback can fill it when onShare runs.
	 */
	protected void showShareImage(int selectedIndex, Post2 post) {
		ArrayList<String> images = new ArrayList<>();
		images.add(shareImageUrl);
		ShareDialog.ShareDialogBuilder shareDialog = new ShareDialog.ShareDialogBuilder<>(this, images).setSelectedIndex(selectedIndex);
		shareDialog.setShowTitle(true);
		shareDialog.setShowImage(true);
		shareDialog.setShowDescription(true);
		shareView = new ShareHelper(this);
		shareView.setPostId(post);
		shareDialog.setShareHelper(shareView);
		shareDialog.setListener(createShareCallback());
		shareDialog.setBackgroundColor(randomColor());
		shareDialog.show();
	}

	/**
	 * The listener ignores the share type. It fills shareView from the fields set by the post
	 * image tap: the image URL as share text, the description as title, and the rendered file as
	 * overlay when saving it succeeded.
	 */
	private ShareDialog.ShareDialogListener createShareCallback() {
		return new ShareDialog.ShareDialogListener() {
			@Override
			public void onShare(int type) {
				shareView.setShareText(shareImageUrl);
				shareView.setTitle(shareImageTitle, true);
				if (shareImageUri != null) {
					shareView.setoverlayViewURL(shareImageUri);
				}
			}
		};
	}

	/**
	 * For a post with an image URL, Glide downloads the full image as a bitmap, which is then
	 * saved and shared; a failed download only dismisses the progress. Without an image URL, the
	 * on-screen post content is captured instead.
	 */
	public void shareFullPost(final Post2 item) {
		if (item.getImageUrl() != null && !item.getImageUrl().isEmpty()) {
			Log.e("IfshareFull", "TRUE");
			ProgressDialogUtils.showProgress(this);
			Glide.with(this).load(item.getImageUrl()).asBitmap().into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
				@Override
				public void onResourceReady(Bitmap place, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
					Uri imagePath = saveBitmapToFile(place);
					// This progress is dismissed before shareItem shows its own while the link is
					// built.
					ProgressDialogUtils.dismissProgress(PostDetailActivity.this);
					shareItem(imagePath, item);
				}

				@Override
				public void onLoadFailed(Exception e, Drawable errorDrawable) {
					ProgressDialogUtils.dismissProgress(PostDetailActivity.this);
				}
			});
		} else {
			Log.e("IfshareFull", "FALSE");
			Bitmap viewBitmap = captureView(binding.postContent);
			Uri imagePath = saveBitmapToFile(viewBitmap);
			shareItem(imagePath, item);
		}
	}
}
