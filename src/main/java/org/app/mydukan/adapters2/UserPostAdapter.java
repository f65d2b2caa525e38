/*
 * Lists a user's posts from one PostPage as title rows in a RecyclerView. Each row's view button
 * opens PriceListTemplateActivity for that post. It passes the page name, the post id and a
 * category code, then closes the current activity.
 */
package org.app.mydukan.adapters2;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.app.mydukan.R;
import org.app.mydukan.activites.CreatePriceList.PriceListTemplateActivity;
import org.app.mydukan.databinding.UserPostItemBinding;
import org.app.mydukan.model2.Post2;
import org.app.mydukan.model2.PostPage;

public class UserPostAdapter extends RecyclerView.Adapter {

    Activity activity;
    /**
     * Only the page's content list is read; the adapter never changes it.
     */
    PostPage posts;


    public UserPostAdapter(Activity activity,PostPage posts) {

        this.activity = activity;
        this.posts = posts;
    }

    @Override
    public int getItemCount() {
        return posts.getContent().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((UserPostViewHolder) viewHolder, i);
    }

    /**
     * Replaces the button listener on every bind, so a recycled row opens the post currently bound
     * to it.
     */
    public void bindItem(UserPostViewHolder holder, int position) {
        final UserPostItemBinding binding = holder.getBinding();

        // Every element of the page content must be a Post2, or the assignment throws.
        Post2  post = posts.getContent().get(position);

        binding.titleText.setText(post.getTitle());

        binding.viewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =
                        new Intent(activity, PriceListTemplateActivity.class);
                intent.putExtra("page","UserPost");
                intent.putExtra("postId",post.getId());


                // The code is 1 when the post has price lists, 2 when it has only requests for
                // quotation, and 1 when it has neither; for example, no price lists and three
                // requests gives 2.
                int postCategory;
                if (post.getPriceLists() != null && post.getPriceLists().size() > 0) {
                    postCategory = 1;
                } else if (post.getRequestForQuotations() != null && post.getRequestForQuotations().size() > 0) {
                    postCategory = 2;
                } else {
                    postCategory = 1;
                }
                intent.putExtra("postCall",postCategory);

                // overridePendingTransition applies to the switch just requested, so it must
                // follow startActivity and finish.
                activity.startActivity(intent);
                activity.finish();
                activity.overridePendingTransition(R.anim.left_out,R.anim.right_enter);


            }
        });


    }

    public UserPostViewHolder inflateViewHolder(ViewGroup viewGroup, int i) {
        UserPostItemBinding itemBinding =
                DataBindingUtil.inflate
                        (LayoutInflater.from(viewGroup.getContext()),
                                R.layout.user_post_item, viewGroup, false);
        return new UserPostViewHolder(itemBinding);


    }

    public class UserPostViewHolder extends RecyclerView.ViewHolder {
        UserPostItemBinding binding;

        public UserPostViewHolder(UserPostItemBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        public UserPostItemBinding getBinding() {
            return this.binding;
        }

    }

}
