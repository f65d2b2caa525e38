/*
 * Fills a list view with follower rows, each showing a checkbox, a name, a role, and either a
 * profile photo or a letter avatar, from a list of UserSelection objects. The checkbox is the only
 * input: its listener writes the checked state back into the matching UserSelection. The list
 * passed to the constructor therefore holds the current choices for its owner. Row views are
 * recycled through a view holder stored as the view's tag.
 */
package org.app.mydukan.adapters2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.user.model.UserDetail;
import org.app.mydukan.user.model.UserSelection;
import org.app.mydukan.utils.CircleTransform;
import org.app.mydukan.utils.ColorGenerator;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.TextDrawable;

public class FollowerSelectAdapter extends ArrayAdapter<UserSelection> {
    private final Activity activity;
    /**
     * The same list handed to ArrayAdapter; checkbox changes mutate its elements in place.
     */
    private final List<UserSelection> selections;
    private List<UserSelection> followers;

    boolean allowSelection = false;
    boolean showRole = false;

    public FollowerSelectAdapter(Activity context, List<UserSelection> selections) {
        super(context, R.layout.template_selectfollwers, selections);
        this.activity = context;
        this.selections = selections;

    }

    @Override
    public View getView(int position, View view, final ViewGroup parent) {
        final FollowerViewHolder viewHolder;
        // A row view is inflated only when no recycled one is offered; the checkbox listener is
        // attached once here and serves every later position through the checkbox tag.
        if (view == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            view = inflater.inflate(R.layout.template_selectfollwers, null);
            viewHolder = new FollowerViewHolder();
            viewHolder.checkBox = (CheckBox) view.findViewById(R.id.check);
            viewHolder.nameText = (TextView) view.findViewById(R.id.tv_Name);
            viewHolder.roleText = (TextView) view.findViewById(R.id.tv_Role);
            viewHolder.profileImage = (ImageView) view.findViewById(R.id.img_Profile);
            viewHolder.checkBox
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            int getPosition = (Integer) buttonView.getTag();  // Here we get the position that we have set for the checkbox using setTag.
                            selections.get(getPosition).setSelected(buttonView.isChecked()); // Set the value of checkbox to maintain its state.
                        }
                    });
            view.setTag(viewHolder);
            view.setTag(R.id.tv_Name, viewHolder.nameText);
            view.setTag(R.id.check, viewHolder.checkBox);
        } else {
            viewHolder = (FollowerViewHolder) view.getTag();
        }

        UserDetail userFollow = this.selections.get(position).getUser();

        // A null user or a blank name clears the text, so a recycled row never shows the previous
        // person's name.
        if(userFollow != null && !DateUtils.isBlank(userFollow.getName())){
            viewHolder.nameText.setText(userFollow.getName());
        }else{
            viewHolder.nameText.setText("");
        }

        viewHolder.checkBox.setTag(position); // read back as the row position in the checked-change listener

        // The tag is set before setChecked because setChecked can fire the listener; with the new
        // position already tagged, the listener writes back the value just read instead of
        // overwriting the previous row's selection.
        viewHolder.checkBox.setChecked(this.selections.get(position).isSelected());

        if(userFollow != null && !DateUtils.isBlank(userFollow.getTypeName())){
            viewHolder.roleText.setText(userFollow.getTypeName());
        }else{
            viewHolder.roleText.setText("");
        }

        // Visibility is reset on every bind, since the last branch below may have hidden the image
        // in this recycled row.
        viewHolder.profileImage.setVisibility(View.VISIBLE);
        if(userFollow != null && !DateUtils.isBlank(userFollow.getPhotoUrl())){

            // Glide loads the photo asynchronously, center-cropped, made circular and resized to
            // 50 by 50 pixels.
            Glide.with(activity)
                    .load(userFollow.getPhotoUrl())
                    .centerCrop()
                    .transform(new CircleTransform(activity))
                    .override(50, 50)
                    .into(viewHolder.profileImage);
        }else if(userFollow != null && userFollow.getName() != null && !"".equals(userFollow.getName())){
            // The avatar shows the first character of the name on a round shape, with its colour
            // chosen by ColorGenerator from the name string.
            String userName = userFollow.getName();
            ColorGenerator generator = ColorGenerator.INSTANCE;
            int color = generator.getColor(userName);
            TextDrawable drawable = TextDrawable.builder()
                    .round()

                    .build(String.valueOf(userName.substring(0, 1)),color );
            viewHolder.profileImage.setImageDrawable(drawable);
        }else{
            // With no user, or with neither photo nor name, the image is hidden.
            viewHolder.profileImage.setVisibility(View.GONE);
        }


        return view;
    }

    static class FollowerViewHolder {
        public TextView nameText;
        public TextView roleText;
        public ImageView profileImage;
        protected CheckBox checkBox;
    }
}
