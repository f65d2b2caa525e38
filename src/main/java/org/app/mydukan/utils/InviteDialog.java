/*
 * Shows an invite popup and, when its button is tapped, builds a follow link and offers it for
 * sharing. The header and body come from the first share-post entry of the stored media data. The
 * link carries the saved account name, user id and photo, encoded by Base64MonthUtils, and is
 * shortened through Firebase Dynamic Links. On success, a share chooser opens with the short link.
 * The popup is dismissed as soon as the link request starts, so the result handlers run with only
 * the host activity's loading dialog visible.
 */
package org.app.mydukan.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.model.ComponentsMap;
import org.app.mydukan.data.model.DisplayText;

public class InviteDialog {

    public void showInviteDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps do not close it; only the close icon or the share button
        // dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.template_invite_popup);
        TextView mHeader = dialog.findViewById(R.id.text_1);
        TextView mContent = dialog.findViewById(R.id.text_2);
        // A failure anywhere in reading the media data is caught and printed, leaving the layout's
        // own texts.
        try {
            ComponentsMap componentMap = PreferenceUtils.getMediaData(activity).getComponentsMap();
            List<DisplayText> sharePost = componentMap.getSharePost();
            // Only the first share-post entry is shown; an empty list keeps the default texts.
            if (componentMap != null && sharePost != null && sharePost.size() > 0) {
                mHeader.setText(sharePost.get(0).getHeader());
                mContent.setText(sharePost.get(0).getContent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Button dialogButton = dialog.findViewById(R.id.btn_dialog);
        ImageView mClose = dialog.findViewById(R.id.img_Cancel);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The parameters are joined as a query string and Base64-encoded; the result
                // becomes the last path segment of the long link.
                String params = Base64MonthUtils.encodeBase64("userName=" + PreferenceUtils.getString(activity, "AccountName", "") + "&userProfileId=" + PreferenceUtils.getString(activity, "userId", "") + "&fromBrowser=true&isHashTagFollow=false&ProfileImage=" + PreferenceUtils.getString(activity, "AccountPhoto", ""));
                // The host comes from the app_link string resource, followed by an explicit port.
                String firebaseUrl = "https://" + activity.getResources().getString(R.string.app_link) + ":8443/follow/" + params;
                ((HomeActivity) activity).showLoadingDialog();
                // The activity must be a HomeActivity, or these casts throw. Either outcome runs
                // two listeners, so hideProgressDialog is called twice.
                FirebaseDynamicLinks.getInstance().createDynamicLink()
                        .setLink(Uri.parse(firebaseUrl))
                        .setDomainUriPrefix("https://links.shopapp.example")
                        .buildShortDynamicLink()
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                ((HomeActivity) activity).hideProgressDialog();
                                Toast.makeText(activity, "Could not create the invite link", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .addOnSuccessListener(result -> ((HomeActivity) activity).hideProgressDialog())
                        .addOnCompleteListener(activity, task -> {
                            if (task.isSuccessful()) {
                                ((HomeActivity) activity).hideProgressDialog();

                                Uri shortLink = ((ShortDynamicLink) task.getResult()).getShortLink();
                                ((ShortDynamicLink) task.getResult()).getPreviewLink();
                                // A plain-text ACTION_SEND shown through a chooser, so any
                                // installed app that handles text/plain can receive the link.
                                Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                                whatsappIntent.setType("text/plain");
                                String shareTxt = "Please Click this link to follow me on ShopApp to get updated posts & price lists\n\n " + shortLink;
                                whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareTxt);
                                // resolveActivity returns null when no app can handle the intent;
                                // in that case a toast is shown instead of the chooser.
                                if (whatsappIntent.resolveActivity(activity.getPackageManager()) != null) {
                                    activity.startActivity(Intent.createChooser(whatsappIntent, "Share link using"));
                                } else {
                                    Toast.makeText(activity, "whatsapp not installed", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                ((HomeActivity) activity).hideProgressDialog();

                            }
                        });
                // Runs right after the request is started, before any of the listeners fire.
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
