/*
 * Lets the user tick followers in a list and returns the ticked ones to the calling screen.
 * onCreate takes the list from the "FollowersList" extra. When that extra is missing or empty, it
 * fetches the followers of the "UserId" extra, falling back to the signed-in user's id. Row clicks
 * copy each row's checkbox state into the matching UserSelection in the followers field, and the
 * share button collects the selected entries and finishes with them under "result". The adapter
 * and the field always receive the same list object, so the positions in onItemClick line up with
 * followers.
 */
package org.app.mydukan.activites.CreatePriceList;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.adapters2.FollowerSelectAdapter;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.model.User;
import org.app.mydukan.user.model.UserSelection;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Response;

public class SelectFollowersActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    LinearLayout buttonsLayout;
    ImageView closeButton;
    Button shareButton;
    SearchView searchView;

    LinearLayout emptyLayout;
    ListView listView;
    ArrayAdapter<UserSelection> adapter;


    private User userSession;
    String userId;
    /**
     * Holds the entries shown in the list. Selection flags are written into these objects and read
     * back when the user shares.
     */
    List<UserSelection> followers;
    List<UserSelection> followerItems = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_followers);

        emptyLayout = findViewById(R.id.layout_Nodata);
        emptyLayout.setVisibility(View.GONE);
        closeButton = findViewById(R.id.btn_Close);
        shareButton = findViewById(R.id.btn_Share);
        buttonsLayout = findViewById(R.id.layout_buttons);
        shareButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        userSession = PreferenceUtils.getUserProfile(this);
        userId = getIntent().getStringExtra("UserId");

        try {
            // The cast is unchecked, so element types are not verified here. A failure while
            // reading the extra is printed and leaves followers null, which leads to a network
            // load.
            followers = (List<UserSelection>) getIntent().getSerializableExtra("FollowersList");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The fallback needs a stored profile, since userSession is dereferenced only when no id
        // was passed.
        if (DateUtils.isBlank(userId))
            userId = userSession.getId();

        if(followers!=null  && followers.size()>0){
            showFollowers(followers);
        }else{
            loadFollowers();
        }

    }

    //region Loading followers
    private void loadFollowers() {
        // Without a connection only a toast appears. The list stays unbound and the empty layout
        // stays hidden.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            DialogUtils.showNoInternetToast(this);
            return;
        }

        RetrofitClient.getCachedApi(this)
                .getFollowers(PreferenceUtils.getString2(this, DateUtils.authKey,""), userId)
                .enqueue(new ApiCallback<List<UserSelection>>(SelectFollowersActivity.this) {
                    @Override
                    public void handleResponse(Response<List<UserSelection>> response, boolean hasError, String message) {
                        try {
                            List<UserSelection> followersResponse = response.body();
                            if (hasError) {
                                if (followersResponse != null && followersResponse.size() > 0) {
                                    followers = followersResponse;
                                    showFollowers(followersResponse);
                                } else {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                    if (searchView != null)
                                        searchView.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void handleError(boolean hasError, String message) {
                        // Errors only show the message; the screen is left as it was.
                        DialogUtils.showToast(SelectFollowersActivity.this, message);
                    }
                });

    }

    /**
     * Binds the given list to my_list through FollowerSelectAdapter and routes row clicks to
     * onItemClick. Callers pass the same list object they stored in followers.
     */
    private void showFollowers(List<UserSelection> followersResponse) {
        listView = findViewById(R.id.my_list);
        adapter = new FollowerSelectAdapter(SelectFollowersActivity.this, followersResponse);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }
    //endregion


    //region Onclick
    @Override
    public void onClick(View view) {
        if (view == null)
            return;

        int id = view.getId();
        switch (id) {
            case R.id.btn_Share:
                List<UserSelection> followers1 = new ArrayList<>();
                List<UserSelection> selection = null;
                // While followers is null or empty, the share button does nothing and the screen
                // stays open. Otherwise each entry flagged selected is copied, in list order, into
                // followers1. That list may be empty and is still returned with RESULT_OK.
                if(followers!=null)
                {
                    if(followers.size()>0){
                        selection = followers;

                        for (UserSelection user: selection){
                            if(user.isSelected()){
                                followers1.add(user);
                            }
                        }
                        finishWithResult(followers1);
                    }
                }
                break;
            case R.id.btn_Close:
                onBackPressed();
                break;
        }
    }
    //endregion

    private boolean isChecked(CheckBox check) {
        if(check.isChecked())
            return true;
        return false;
    }

    private void finishWithResult(List<UserSelection> followers) {
        // Reuses the launching intent, so the extras it arrived with go back along with the chosen
        // list.
        Intent resultIntent = getIntent();
        resultIntent.putExtra("result", (Serializable) followers);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; the transition override then replaces the default
        // exit animation.
        super.onBackPressed();
        overridePendingTransition(R.anim.right_enter, R.anim.left_out);
    }


    //region Implementation of ListView Click Items
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Expects the clicked row to carry its name TextView and CheckBox as view tags under
        // tv_Name and check. The checkbox's current state is copied into the follower at the same
        // position, then a toast shows the name followed by true or false. Any failure, such as a
        // row without these tags, is printed and ignored.
        try {
            CheckBox checkBox;
            TextView name = (TextView) view.getTag(R.id.tv_Name);
            checkBox = (CheckBox) view.getTag(R.id.check);
            if(followers != null && followers.size()>0){
                UserSelection user = followers.get(position);
                user.setSelected(isChecked(checkBox));
            }

            String message = name.getText().toString() + " " + isChecked(checkBox);
            Toast.makeText(view.getContext(), message, Toast.LENGTH_LONG).show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    //endregion
}
