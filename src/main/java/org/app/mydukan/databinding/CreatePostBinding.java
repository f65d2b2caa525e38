/*
 * Declares the view holder for the post-creation screen: one public final field per view in the
 * layout, plus the binding of an included post-item layout. A generated subclass finds the views
 * and passes them to the protected constructor in a fixed order, and the constructor stores each
 * one unchanged. The class keeps no state beyond these references and what ViewDataBinding holds
 * itself.
 */
package org.app.mydukan.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;

public abstract class CreatePostBinding extends ViewDataBinding {
    public final TextView addVideoText;
    public final ARE_ToolbarDefault areToolbar;
    public final ImageView backButton;
    public final LinearLayout bottomBar;
    public final TextView createPollText;
    public final NestedScrollView createPostScroll;
    public final ImageView imagePost;
    public final RelativeLayout rootLayout;
    public final TextView postText;
    public final EditText postLinkInput;
    public final AREditText postMessageInput;
    public final CheckBox promotionalCheck;
    public final CheckBox publicCheck;
    public final TextView selectImageText;
    public final LinearLayout topBar;
    public final TextView titleText;
    public final EditText videoLinkInput;
    /**
     * This is the binding of the included post-item layout, not a plain view. It has bindings of
     * its own, and the constructor links it to this binding so they are refreshed together.
     */
    public final PostFeedBinding networkPostItem;
    /**
     * Arguments are matched by position. Several share a type (TextView, EditText, CheckBox,
     * LinearLayout), so swapping two of the same type at a call site still compiles but wires the
     * wrong view to each field.
     */
    protected CreatePostBinding(android.databinding.DataBindingComponent bindingComponent, View _root, int _localFieldCount,
                                TextView addVideoText, ARE_ToolbarDefault areToolbar, ImageView backButton,
                                LinearLayout bottomBar, PostFeedBinding networkPostItem, TextView createPollText,
                                NestedScrollView createPostScroll, ImageView imagePost,
                                RelativeLayout rootLayout, TextView postText, EditText postLinkInput,
                                AREditText postMessageInput, CheckBox promotionalCheck, CheckBox publicCheck,
                                TextView selectImageText, LinearLayout topBar, TextView titleText,
                                EditText videoLinkInput) {
        super(bindingComponent, _root, _localFieldCount);
        this.addVideoText = addVideoText;
        this.areToolbar = areToolbar;
        this.backButton = backButton;
        this.bottomBar = bottomBar;
        this.networkPostItem = networkPostItem;
        // Registers the included binding as contained in this one. ViewDataBinding then forwards
        // the child's rebind requests to this binding, and the child is refreshed during this
        // binding's pass rather than on its own schedule.
        setContainedBinding(this.networkPostItem);
        this.createPollText = createPollText;
        this.createPostScroll = createPostScroll;
        this.imagePost = imagePost;
        this.rootLayout = rootLayout;
        this.postText = postText;
        this.postLinkInput = postLinkInput;
        this.postMessageInput = postMessageInput;
        this.promotionalCheck = promotionalCheck;
        this.publicCheck = publicCheck;
        this.selectImageText = selectImageText;
        this.topBar = topBar;
        this.titleText = titleText;
        this.videoLinkInput = videoLinkInput;
    }
}
