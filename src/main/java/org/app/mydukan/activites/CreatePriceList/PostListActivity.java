/*
 * Fetches the user's posts from the server, drops those that carry an image, keeps only those with
 * price items and shows them in a list, switching to an empty layout when nothing is left. Its
 * public methods open popups over the list: a comments popup that pages comments in as the user
 * scrolls and posts new comments or replies, a price-list detail popup with an order button, and a
 * phone-model spec popup. The comment-loading and posting methods read views and paging state that
 * showCommentsPopup sets, so that popup must be opened before they are called. A static counter
 * rises in onStart and falls in onStop.
 */
package org.app.mydukan.activites.CreatePriceList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.MyNetwork.CreatePriceListNewActivity;
import org.app.mydukan.MyNetwork.OrderPriceListActivity;
import org.app.mydukan.R;
import org.app.mydukan.Services.OnLoadMoreListener;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.adapters2.CommentAdapter;
import org.app.mydukan.adapters2.PostAdapter;
import org.app.mydukan.adapters2.ProductDetailsAdapter;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.ActivityPostListBinding;
import org.app.mydukan.model.CartItem;
import org.app.mydukan.model2.PhoneModel2;
import org.app.mydukan.model2.PhoneOffer;
import org.app.mydukan.model2.Post2;
import org.app.mydukan.model2.PostComment;
import org.app.mydukan.model2.PostPage;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.ExoPlayerHelper;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PasteHelper;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.SpacingItemDecoration;

import retrofit2.Response;

public class PostListActivity extends BaseActivity {
    ActivityPostListBinding binding;
    List<Post2> priceLists;
    PostAdapter priceListAdapter;
    /**
     * Body of the last getPriceLists response; fetchPriceLists removes image posts from its
     * content list in place before the list is shown.
     */
    PostPage priceListResponse;
    /**
     * Zero means the next send posts a new top-level comment; any other value is the id set by
     * replyToComment, and the next send goes through postReply and then resets it to zero.
     */
    Long replyToId=0l;
    int mode=0;
    /**
     * Shared by the comments popup and the price-list popup, so each close button dismisses
     * whichever of the two was opened last when it is clicked.
     */
    private PopupWindow popupWindow;
    private Long postId;
    public CommentAdapter commentAdapter;
    private List<PostComment> comments;
    private EditText commentInput;
    private TextView sendButton;
    private ImageView closeButton;
    private ProgressBar progressBar;
    private RecyclerView commentsList;
    /**
     * Once true, the scroll listener requests no further comment pages; page holds the zero-based
     * index of the last page requested.
     */
    private boolean reachedEnd=false;
    private int page=0,extra=0;
    public ArrayList<ExoPlayerHelper> items3=new ArrayList<>();
    /**
     * Builds one horizontal row of two text views and appends it to detailsLayout; the label gets
     * a colon, so ("RAM", "4.0 GB") shows as "RAM:" beside "4.0 GB".
     */
    private void addDetailRow(String name, String value, LinearLayout detailsLayout) {
        LinearLayout.LayoutParams myrowp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout detailsRow = new LinearLayout(PostListActivity.this);
        detailsRow.setOrientation(LinearLayout.HORIZONTAL);
        detailsRow.setLayoutParams(myrowp);
        detailsRow.setPadding(10, 10, 10, 10);

        // Zero width with weight 0.5 makes the row split its width evenly between label and value;
        // both views share this params object.
        LinearLayout.LayoutParams mytext = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
        TextView nameLabel = new TextView(PostListActivity.this);
        nameLabel.setText(name + ":");
        nameLabel.setTextSize(15.0f);
        nameLabel.setTextColor(ContextCompat.getColor(this, R.color.black));
        nameLabel.setLayoutParams(mytext);
        nameLabel.setGravity(Gravity.LEFT);
        detailsRow.addView(nameLabel);

        TextView valueText = new TextView(PostListActivity.this);
        valueText.setText(value);
        valueText.setTextColor(ContextCompat.getColor(this, R.color.black));
        valueText.setTextSize(15.0f);
        valueText.setLayoutParams(mytext);
        detailsRow.addView(valueText);

        detailsLayout.addView(detailsRow);
    }
    /**
     * Rebuilds priceLists from the filtered content, keeping only posts with at least one price
     * item, and attaches a new adapter; this is a second filter after the image filter in
     * fetchPriceLists.
     */
    private void showPriceLists(List<Post2> content){
        priceLists =new ArrayList<>();
        for(int i = 0; i< content.size(); i++){
            Post2 PriceList = content.get(i);
            if(PriceList.getPriceItems()!=null && PriceList.getPriceItems().size()>0)
                priceLists.add(PriceList);
        }

        priceListAdapter = new PostAdapter(PostListActivity.this, priceLists, "price_list");
        binding.priceListRv.setLayoutManager(new LinearLayoutManager(PostListActivity.this));
        // Spacing is 16 pixels in a single column; each call adds another decoration to the same
        // RecyclerView.
        int spacingInPixels = 16;
        int column = 1;
        SpacingItemDecoration space = new SpacingItemDecoration(spacingInPixels,column);
        binding.priceListRv.addItemDecoration(space);
        binding.priceListRv.setAdapter(priceListAdapter);
        priceListAdapter.notifyDataSetChanged();

    }
    /**
     * Replaces the comments adapter with a new one over the given list, so the whole list is bound
     * again rather than only new rows.
     */
    private void showComments(List<PostComment> comments,RecyclerView commentsView) {
        commentAdapter = new CommentAdapter(PostListActivity.this, comments, "price_list");
        commentsView.setLayoutManager(new LinearLayoutManager(PostListActivity.this));

        commentsView.setAdapter(commentAdapter);
        commentAdapter.notifyDataSetChanged();

    }
    /**
     * Reads the current text of commentInput and ties the comment to postId through a Post2 that
     * carries only the id; both are set by showCommentsPopup. A nonzero replyId, say 42, becomes
     * the comment's own id; zero leaves the id unset.
     */
    private PostComment buildComment(Long replyId){
        PostComment comment=new PostComment();
        comment.setComment(commentInput.getText().toString());
        Post2 post2=new Post2();
        post2.setId(postId);
        if(replyId!=0)
        {
            comment.setId(replyId);
        }
        comment.setPost(post2);
        return comment;
    }
    /** Drops the comments held and loads them again from the first page. */
    private void reloadComments(){
        // A new list rather than clearing the old one, so the adapter keeps showing the old
        // comments until a successful page triggers showComments.
        comments=new ArrayList<>();
        page=0;
        reachedEnd=false;
        loadCommentPage(page);
    }
    /**
     * Shows the spinner and requests one page for postId; a successful body is appended to
     * comments, and the list is rebuilt. Errors and the offline path set reachedEnd so later
     * scrolls do not keep retrying.
     */
    private void loadCommentPage(int page){
        progressBar.setVisibility(View.VISIBLE);
        //get a page of comments from server
        if(NetworkUtils.isNetworkAvailable(PostListActivity.this)) {
            // The auth key comes from preferences, with an empty string when none is stored.
            RetrofitClient.getApiService(PostListActivity.this).getPostComments(PreferenceUtils.getString(PostListActivity.this, DateUtils.authKey, ""), postId,page).enqueue(new ApiCallback<List<PostComment>>(PostListActivity.this) {
                @Override
                public void handleResponse(Response<List<PostComment>> response, boolean success, String msg) {
                    List<PostComment> pageComments = response.body();
                    // Pages are appended in arrival order, so page 1 follows page 0 at the end of
                    // the list.
                    if(success && pageComments!=null)
                        comments.addAll(pageComments);
                    // This tests the size of the page just received. For example, a page of 12
                    // gives 12 < 20, so no more pages are requested.
                    if(pageComments==null || pageComments.size()<20){
                        // A null body also ends paging, so a failed page stops further scroll
                        // requests.
                        reachedEnd=true;
                    }
                    progressBar.setVisibility(View.GONE);
                    if(success) {
                        showComments(comments,commentsList);
                    }
                }
                @Override
                public void handleError(boolean expired, String msg) {
                    reachedEnd=true;
                    progressBar.setVisibility(View.GONE);
                }
            });
        }else {
            reachedEnd=true;
            DialogUtils.showNoInternetToast(PostListActivity.this);
            progressBar.setVisibility(View.GONE);
        }
    }
    /**
     * The result depends only on the static counter, so it is true while any instance of this
     * activity sits between onStart and onStop; the argument does not affect it.
     */
    public static boolean isAnyActivityStarted(Activity activity) {
        return startedCount > 0;
    }

    /**
     * Static, so shared by every instance: two started instances give 2, and one of them stopping
     * brings it back to 1.
     */
    static int startedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_post_list);
        // Both creation buttons open the same screen with the same slide-in animation.
        binding.createPriceList.setOnClickListener(v -> {
            Intent intent = new Intent(PostListActivity.this, CreatePriceListNewActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.right_enter, R.anim.left_out);
        });
        binding.backButton.setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.left_enter, R.anim.right_out);
        });
        binding.createFirstPriceList.setOnClickListener(v -> {
            Intent intent = new Intent(PostListActivity.this, CreatePriceListNewActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.right_enter, R.anim.left_out);
        });
        // Runs once per creation; returning from the creation screen does not trigger another
        // fetch here.
        fetchPriceLists();
    }

    /**
     * Shows the loading dialog, fetches the price-list page, filters it, and picks between the
     * list and the empty layout; on error or offline it only hides the dialog and shows a toast.
     */
    private void fetchPriceLists(){
        showLoadingDialog();
        if(NetworkUtils.isNetworkAvailable(PostListActivity.this)) {
            RetrofitClient.getApiService(PostListActivity.this).getPriceLists(PreferenceUtils.getString(PostListActivity.this, DateUtils.authKey, "")).enqueue(new ApiCallback<PostPage>(PostListActivity.this) {
                @Override
                public void handleResponse(Response<PostPage> response, boolean success, String msg) {
                    priceListResponse = response.body();
                    hideProgressDialog();
                    if (success) {
                        hideProgressDialog();
                        // drop posts that carry an image
                        for(int i=0;priceListResponse != null && priceListResponse.getContent() != null && i<priceListResponse.getContent().size();i++) {
                            if (priceListResponse != null && priceListResponse.getContent() != null && priceListResponse.getContent().get(i) != null && priceListResponse.getContent().get(i).getImageUrl() != null && !priceListResponse.getContent().get(i).getImageUrl().equalsIgnoreCase("")) {
                              // Removing at i shifts later posts down one place, so i is stepped
                              // back to recheck the same index: [A with image, B, C with image]
                              // removes A, rechecks index 0 (now B), keeps B, then removes C,
                              // leaving [B].
                              priceListResponse.getContent().remove(i);
                              i--;
                            }
                        }


                        // The list layout is shown whenever an image-free post remains;
                        // showPriceLists then keeps only those with price items.
                        if (priceListResponse != null && priceListResponse.getContent() != null && priceListResponse.getContent().size() > 0) {
                            binding.emptyLayout.setVisibility(View.GONE);
                            binding.priceListLayout.setVisibility(View.VISIBLE);
                            showPriceLists(priceListResponse.getContent());
                        }
                        else {//no price lists
                            binding.priceListLayout.setVisibility(View.GONE);
                            binding.emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    else
                        hideProgressDialog();
                }
                @Override
                public void handleError(boolean expired, String msg) {
                    DialogUtils.showToast(PostListActivity.this, msg);
                    hideProgressDialog();
                }
            });
        }else {
            DialogUtils.showNoInternetToast(PostListActivity.this);
            hideProgressDialog();
        }
    }
    /**
     * Sends the current input as a reply built from replyToId; success or failure, the input is
     * cleared, replyToId goes back to zero and the keyboard is hidden.
     */
    private void postReply(){
        showLoadingDialog();
        if(NetworkUtils.isNetworkAvailable(PostListActivity.this)) {
            // The comment is built when the request is made, so it captures the input text and
            // replyToId as they are at send time.
            RetrofitClient.getApiService(PostListActivity.this).postComment(PreferenceUtils.getString(PostListActivity.this, DateUtils.authKey, ""),buildComment(replyToId)).enqueue(new ApiCallback<PostComment>(PostListActivity.this) {
                @Override
                public void handleResponse(Response<PostComment> response, boolean success, String msg) {
                        PostComment comment = response.body();
                    if (success) {
                        hideProgressDialog();
                        // A successful reply reloads the comments from the first page. The input is
                        // cleared and the keyboard hidden whatever the outcome.
                        reloadComments();
                    }
                    else
                        hideProgressDialog();
                    commentInput.setText("");
                    replyToId=0l;
                    hideKeyboard();
                }
                @Override
                public void handleError(boolean expired, String msg) {
                    // On a request error the comments are still reloaded, so the popup reflects
                    // whatever the server now holds.
                    hideProgressDialog();
                    //reload comments from the first page
                    reloadComments();
                    commentInput.setText("");
                    replyToId=0l;
                    hideKeyboard();
                }
            });
        }else {
            DialogUtils.showNoInternetToast(PostListActivity.this);
            hideProgressDialog();
        }
    }
    /**
     * Does nothing for a null field; HIDE_NOT_ALWAYS leaves the keyboard up if the user forced it
     * open.
     */
    public void hideKeyboard(EditText textfield) {
        if (textfield != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(textfield.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * Fetches page 0 from getComments and shows it directly, without touching the comments list,
     * page or reachedEnd that the paging path keeps; commentsList and commentInput must already
     * exist from showCommentsPopup.
     */
    public void loadPostComments(Long postId){
        showLoadingDialog();
        if(NetworkUtils.isNetworkAvailable(PostListActivity.this)) {
            RetrofitClient.getApiService(PostListActivity.this).getComments(PreferenceUtils.getString(PostListActivity.this, DateUtils.authKey, ""),postId,0).enqueue(new ApiCallback<List<PostComment>>(PostListActivity.this) {
                @Override
                public void handleResponse(Response<List<PostComment>> response, boolean success, String msg) {
                    List<PostComment> ss = response.body();
                    if (success) {
                        hideProgressDialog();
                        showComments(ss,commentsList);
                    }
                    else {
                        hideProgressDialog();
                        // On an unsuccessful response the input is cleared; on success it is left
                        // as typed.
                        commentInput.setText("");
                    }
                }
                @Override
                public void handleError(boolean expired, String msg) {
                    DialogUtils.showToast(PostListActivity.this, msg);
                    hideProgressDialog();
                }
            });
        }else {
            DialogUtils.showNoInternetToast(PostListActivity.this);
            hideProgressDialog();
        }
    }
    /**
     * Resets the paging and reply state, inflates the comment popup, keeps its views in fields for
     * the other comment methods, loads the first page when comments_num is above zero, and wires
     * close, send and paste.
     */
    public  void showCommentsPopup(Long postId,int comments_num,int mode){

        // The reset must come before any load, since loadCommentPage appends to comments and uses
        // page and reachedEnd from the previous popup.
        comments=new ArrayList<>();
        this.mode=mode;
        // Create a new PopupWindow
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        page=0;
        reachedEnd=false;
        replyToId=0l;
        final View popupView = inflater.inflate(R.layout.popup_comment_layout, null,false);
        LinearLayout headerLayout = popupView.findViewById(R.id.headerLayout);
        closeButton = popupView.findViewById(R.id.close_popup);
        progressBar=popupView.findViewById(R.id.page_progress);
        commentsList=popupView.findViewById(R.id.comments_rv);
        commentsList.setLayoutManager(new LinearLayoutManager(PostListActivity.this));
        commentInput=popupView.findViewById(R.id.comment_message);
        sendButton=popupView.findViewById(R.id.send_comment_msg);
        // page is incremented before the call, so after page 0 the next request asks for page 1,
        // and so on.
        commentsList.addOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if(!reachedEnd)
                    loadCommentPage(++page);
            }
        });
        // Get the screen dimensions
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // With a 1080 by 2340 pixel screen this gives a popup 1080 wide and 2290 tall.
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // Calculate the popup dimensions
        int buttonPadding = 50;  // space kept free around the popup
        int popupWidth = screenWidth ;
        int popupHeight = screenHeight-buttonPadding;
        // postId must be set before loadCommentPage, which sends it with the request.
        this.postId =postId;
        if(comments_num>0) {
            loadCommentPage(page);
        }
        else {
            // With no comments the request is skipped and only the spinner is hidden.
            progressBar.setVisibility(View.GONE);
        }
        // Created focusable so the comment field inside the popup can receive typed text.
        popupWindow = new PopupWindow(popupView, popupWidth, popupHeight, true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // The height is then changed to WRAP_CONTENT, so the computed popupHeight only applies
        // until this call.
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);


        popupWindow.setAnimationStyle(R.style.PopupAnimation);

        // Show the PopupWindow at the bottom of the screen
        popupWindow.showAtLocation(binding.rootLayout,Gravity.BOTTOM, 0, buttonPadding*2);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupWindow !=null) popupWindow.dismiss();
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input only shows a toast and sends nothing.
                if(commentInput.getText()==null||DateUtils.isBlank(commentInput.getText().toString())){
                    DialogUtils.showToast(PostListActivity.this,"Please write something to post comment");
                }
                else {
                    // replyToId of zero posts a new comment through onMonthSelected; any other
                    // value sends a reply through postReply.
                    if(replyToId==0)
                        onMonthSelected(comments_num);
                    else
                        postReply();
                }
            }
        });
        commentInput.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PasteHelper.showPasteMenu(PostListActivity.this,commentInput);
                // Returning false lets the default long-press handling run as well as the paste
                // menu.
                return false;
            }
        });
    }
    /**
     * Removes the post at position from priceLists and notifies the adapter of that single
     * removal, swapping to the empty layout once the list is empty. A null or empty list, or a
     * null entry, triggers a full refetch instead; a position out of range throws from get, is
     * caught and logged, and nothing changes.
     */
    public void removePriceListAt(List<Post2> postList, int position){
        try{
            if (priceLists != null && priceLists.size() > 0 && priceLists.get(position) != null) {
                priceLists.remove(position);
                priceListAdapter.notifyItemRemoved(position);
                //refresh to show empty screen

                if ( priceLists != null && priceLists.isEmpty()){
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                    binding.priceListLayout.setVisibility(View.GONE);
                }
            }
            else
                fetchPriceLists();;

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Puts the comment's text into the input, focuses it and stores its id, so the next send goes
     * through postReply; commentInput must exist from showCommentsPopup.
     */
    public void replyToComment(PostComment comment){
        commentInput.setText(comment.getComment());
        commentInput.requestFocus();
        replyToId=comment.getId();
    }
    /**
     * Shows a full-screen popup listing the post's items. A mode of "price_list" in any letter
     * case hides the order button. The adapter type is "priceList" when there are price items,
     * otherwise "Rfq" when there are RFQ items, and otherwise an empty string.
     */
    public  void showPriceListPopup(Post2 postRequest,String mode){
        // Create a new PopupWindow
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View popupView = inflater.inflate(R.layout.popup_pricelist_layout, null,false);
        LinearLayout headerLayout = popupView.findViewById(R.id.headerLayout);
        closeButton = popupView.findViewById(R.id.close_popup);
        progressBar=popupView.findViewById(R.id.page_progress);
        RecyclerView popupRv = popupView.findViewById(R.id.comments_rv);
        TextView order = popupView.findViewById(R.id.order);
        //for price list
        try {
            if(mode!=null && mode.equalsIgnoreCase("price_list")) order.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Get the screen dimensions
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // Calculate the popup dimensions
        int popupWidth = screenWidth ;
        int popupHeight = screenHeight;

        popupWindow = new PopupWindow(popupView, popupWidth, popupHeight, true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // The height becomes MATCH_PARENT after construction, replacing the computed screen
        // height.
        popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);


        popupWindow.setAnimationStyle(R.style.PopupAnimation);

        String type="";
        if ( postRequest.getPriceItems()!=null && postRequest.getPriceItems().size()>0) type="priceList";
        else if(postRequest.getRfqItems()!=null && postRequest.getRfqItems().size()>0) type="Rfq";
        ProductDetailsAdapter productDetailsAdapter=new ProductDetailsAdapter(PostListActivity.this,type,postRequest,popupRv);
        popupRv.setLayoutManager(new LinearLayoutManager(PostListActivity.this));

        popupRv.setAdapter(productDetailsAdapter);
        productDetailsAdapter.notifyDataSetChanged();

        // Show the PopupWindow in the center of the screen
        popupWindow.showAtLocation(binding.rootLayout, Gravity.CENTER, 0, 100);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popupWindow !=null) popupWindow.dismiss();
            }
        });

        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<CartItem> items=new ArrayList<>();
                if ( postRequest.getPriceItems()!=null && postRequest.getPriceItems().size()>0) {
                    for (int i=0;i<postRequest.getPriceItems().size();i++){
                        CartItem item = new CartItem();
                        // Each price item here is expected to have a model, and each model a
                        // brand.
                        item.setModelId(postRequest.getPriceItems().get(i).getModel().getId());
                        item.setModel(postRequest.getPriceItems().get(i).getModel().getName());
                        item.setPrice(String.valueOf(postRequest.getPriceItems().get(i).getPrice()));
                        item.setQty(String.valueOf(postRequest.getPriceItems().get(i).getQuantity()));
                        item.setBrand(postRequest.getPriceItems().get(i).getModel().getBrand().getName());
                        item.setDesc("");
                        items.add(item);
                    }

                }
                Intent intent = new Intent(PostListActivity.this, OrderPriceListActivity.class);
                // The whole post travels as the "postRequest" extra, which needs Post2 to be
                // Parcelable or Serializable for putExtra to accept it.
                intent.putExtra("postRequest",postRequest);

                startActivity(intent);
            }
        });
    }
    /**
     * Opens a full-screen popup for one phone offer: the model image is loaded through Glide at 50
     * by 50 with center crop, or a phone icon is shown when there is no URL. A row is added only
     * for each field that is non-null and not empty or zero.
     */
    public  void showModelDetail(PhoneOffer mPhoneOffer){
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.model_detail, null);

        ImageView closePopup = popupView.findViewById(R.id.close_popup);
        ImageView cutomer_image = popupView.findViewById(R.id.model_image);
        LinearLayout detailsLayout = popupView.findViewById(R.id.model_specs);
        // FILL_PARENT is the older name of MATCH_PARENT, so this popup fills the screen in both
        // directions.
        final PopupWindow popup = new PopupWindow(popupView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        final DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        // The popup is shown before the rows are added; they appear as detailsLayout is filled.
        popup.showAtLocation(binding.rootLayout, Gravity.CENTER, 0, 0);
        if(mPhoneOffer!=null && mPhoneOffer.getModel()!=null && mPhoneOffer.getModel().getImageUrl()!=null && !mPhoneOffer.getModel().getImageUrl().equalsIgnoreCase("")) {
            String url_str = mPhoneOffer.getModel().getImageUrl();
            Glide.with(this).load(url_str).centerCrop().override(50, 50).into(cutomer_image);
        }else{
            cutomer_image.setImageDrawable(ContextCompat.getDrawable(PostListActivity.this, R.drawable.ic_mobile));
        }
        if(mPhoneOffer!=null && mPhoneOffer.getModel()!=null){
            PhoneModel2 model2=mPhoneOffer.getModel();
            if(model2.getBrand()!=null && model2.getBrand().getName()!=null && !model2.getBrand().getName().equalsIgnoreCase(""))
                addDetailRow("Brand", model2.getBrand().getName(), detailsLayout);
            if(model2.getName()!=null && !model2.getName().equalsIgnoreCase(""))
                addDetailRow("Model", model2.getName(), detailsLayout);
            if(model2.getSeries()!=null && !model2.getSeries().equalsIgnoreCase(""))
                addDetailRow("Series", model2.getSeries(), detailsLayout);
            if(model2.getScreenSize()!=null && model2.getScreenSize()!=0.0)
                addDetailRow("Screen Size", String.valueOf(model2.getScreenSize()), detailsLayout);
            if(model2.getProcessorFrequency()!=null && !model2.getProcessorFrequency().equalsIgnoreCase(""))
                addDetailRow("Processor Frequency", model2.getProcessorFrequency(), detailsLayout);
            if(model2.getRearCamera()!=null && model2.getRearCamera()!=0.0)
                addDetailRow("Rear Camera", model2.getRearCamera()+" MP", detailsLayout);
            if(model2.getFrontCamera()!=null && model2.getFrontCamera()!=0.0)
                addDetailRow("Front Camera", model2.getFrontCamera()+" MP", detailsLayout);
            if(model2.getOperatingSystem()!=null && !model2.getOperatingSystem().equalsIgnoreCase(""))
                addDetailRow("Operarting System", model2.getOperatingSystem(), detailsLayout);
            if(model2.getRam()!=null && model2.getRam()!=0.0)
                addDetailRow("RAM", model2.getRam()+" GB", detailsLayout);
            if(model2.getBattery()!=null && model2.getBattery()!=0)
                addDetailRow("Battery", model2.getBattery()+" MAH", detailsLayout);
            if(model2.getInternalStorage()!=null && model2.getInternalStorage()!=0)
                addDetailRow("Internal Storage", model2.getInternalStorage()+" GB", detailsLayout);
            if(model2.getColor()!=null && !model2.getColor().equalsIgnoreCase(""))
                addDetailRow("Color", model2.getColor(), detailsLayout);

        }
        closePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
    }
    @Override
    public void onStart() {
        super.onStart();
        // Paired with the decrement in onStop, so the count covers only instances that are
        // currently started.
        ++startedCount;
    }
    @Override
    public void onStop() {
        super.onStop();
        --startedCount;
    }


    /**
     * Hides the keyboard and posts the input as a new top-level comment, since buildComment gets
     * zero. On success the returned comment goes to the front of comments and the list is rebuilt
     * without a reload; on a request error the comments are reloaded from the first page.
     * comments_num does not change what is sent.
     */
    public void onMonthSelected(int comments_num) {
        hideKeyboard(commentInput);
        progressBar.setVisibility(View.VISIBLE);
        //post the new comment to server
        if(NetworkUtils.isNetworkAvailable(PostListActivity.this)) {
            RetrofitClient.getApiService(PostListActivity.this).postComment(PreferenceUtils.getString(PostListActivity.this, DateUtils.authKey, ""),buildComment(0L)).enqueue(new ApiCallback<PostComment>(PostListActivity.this) {
                @Override
                public void handleResponse(Response<PostComment> response, boolean success, String msg) {
                    PostComment messages=response.body();
                    if(success) {
                        progressBar.setVisibility(View.GONE);
                        // Inserting at index 0 puts the new comment at the top while page and
                        // reachedEnd stay as they were.
                        comments.add(0,messages);
                        showComments(comments,commentsList);
                    }
                    else
                        progressBar.setVisibility(View.GONE);
                    // The input is cleared on any response, successful or not; the error path
                    // clears it too.
                    commentInput.setText("");
                }

                @Override
                public void handleError(boolean expired, String msg) {
                    progressBar.setVisibility(View.GONE);
                    //reload comments from the first page
                    reloadComments();
                    commentInput.setText("");
                }
            });
        }else {
            DialogUtils.showNoInternetToast(PostListActivity.this);
            progressBar.setVisibility(View.GONE);
        }
    }

}
