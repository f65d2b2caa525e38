package org.app.mydukan.activites.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.adapters2.PostAdapter;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.FragmentHomeFeedBinding;
import org.app.mydukan.fragments.BaseFragment;
import org.app.mydukan.model2.Post2;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Response;

/**
 * The home feed's pages, listed by a fragment that HomeFragment adds under its cards. It loads the
 * first page when created and the next one when HomeFragment reports the bottom of the screen,
 * lists the posts loaded so far and hands them to HomeFragment.showFeed, with a row's comment
 * count updated after a comment. The feed adapter reports deleted posts here.
 */
public class HomeListener extends BaseFragment {

    private static final int PAGE_SIZE = 10;

    private final List<Post2> posts = new ArrayList<>();
    private int nextPage = 0;
    private boolean loading = false;
    private boolean lastPageLoaded = false;
    private int feedGeneration = 0;
    private PostAdapter postAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadNextPage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentHomeFeedBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_feed, container, false);
        postAdapter = new PostAdapter(getActivity(), posts, this, "feeds");
        binding.feedList.setAdapter(postAdapter);
        return binding.getRoot();
    }

    public void onScrolledToBottom() {
        loadNextPage();
    }

    /**
     * A comment was added to the post at that row: the row shows its new comment count.
     */
    public void updatePosition(int position, int commentCount) {
        if (position >= 0 && position < posts.size()) {
            posts.get(position).setCommentCount(commentCount);
            showFeed();
        }
    }

    /**
     * The feed changed on the server: it is loaded again from the first page, which replaces the
     * posts held when it comes.
     */
    public void notifyFeedChanged(int feedId) {
        feedGeneration++;
        loading = false;
        nextPage = 0;
        lastPageLoaded = false;
        loadNextPage();
    }

    public void removePost(List<Post2> remaining, int position) {
        if (position >= 0 && position < posts.size()) {
            posts.remove(position);
        }
        showFeed();
    }

    /**
     * The server's list after a change replaces the posts held.
     */
    public void onPostsChanged(List<Post2> changed, int position) {
        posts.clear();
        if (changed != null) {
            posts.addAll(changed);
        }
        showFeed();
    }

    private void loadNextPage() {
        if (loading || lastPageLoaded || getActivity() == null || !NetworkUtils.isNetworkAvailable(getActivity())) {
            return;
        }
        loading = true;
        final int generation = feedGeneration;
        String userId = PreferenceUtils.getString2(getActivity(), "userId", "");
        RetrofitClient.getCachedApi(getActivity()).getPosts(userId, nextPage, PAGE_SIZE)
                .enqueue(new ApiCallback<List<Post2>>(getActivity()) {
                    @Override
                    public void handleResponse(Response<List<Post2>> response, boolean isSuccess, String message) {
                        if (generation != feedGeneration) {
                            return;
                        }
                        loading = false;
                        List<Post2> page = response.body();
                        if (isSuccess && page != null) {
                            if (nextPage == 0) {
                                posts.clear();
                            }
                            posts.addAll(page);
                            nextPage++;
                            lastPageLoaded = page.size() < PAGE_SIZE;
                            showFeed();
                        }
                    }

                    @Override
                    public void handleError(boolean isSuccess, String message) {
                        if (generation != feedGeneration) {
                            return;
                        }
                        loading = false;
                    }
                });
    }

    private void showFeed() {
        if (postAdapter != null) {
            postAdapter.notifyDataSetChanged();
        }
        if (getActivity() == null) {
            return;
        }
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
        if (fragment instanceof HomeFragment) {
            if (posts.isEmpty()) {
                ((HomeFragment) fragment).hideFeed();
            } else {
                ((HomeFragment) fragment).showFeed(posts);
            }
        }
    }
}
