/*
 * Builds a poll from a rich-text title, two or more option rows, a background colour index, an end
 * date, an optional image and a visibility choice, and collects them all into the single Post held
 * in pollRequest. Tapping post checks the title and options and then calls uploadOrCreate. That
 * method checks the expiry date and share option, stamps the colour and hashtags, and then either
 * submits at once through createPoll or first uploads the image to S3, with UploadListener calling
 * createPoll when the transfer completes. The share sheet's choice comes back through
 * onVisibilityChanged. The direct and hashtag choices then fetch followers or the user's hashtags
 * and open a selection popup whose done button writes the picks into pollRequest. A post tap made
 * before any share option is applied only opens the share sheet, and the user must tap post again.
 */
package org.app.mydukan.activites.createPolls;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Bold;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Italic;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Strikethrough;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Underline;
import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;
import org.app.mydukan.activites.CreatePriceList.PostType;
import org.app.mydukan.activites.CreatePriceList.VisibilityDialogFragment;
import org.app.mydukan.adapters2.FollowListAdapter;
import org.app.mydukan.activites.home.HomeActivity;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.model2.FollowSettings;
import org.app.mydukan.model2.Hashtag;
import org.app.mydukan.model2.Post;
import org.app.mydukan.model2.PollOption;
import org.app.mydukan.model2.PostVisibility;
import org.app.mydukan.model2.UserProfile;
import org.app.mydukan.utils.AwsClientProvider;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;
import org.app.mydukan.utils.SpanUtils;

import retrofit2.Response;

public class CreatePollsActivity extends BaseActivity implements PopupMenu.OnMenuItemClickListener, VisibilityDialogFragment.OnVisibilityChangedListener {
    /**
     * Decoded image from the camera or gallery, shown in the preview; only imagePath decides
     * whether anything is uploaded.
     */
    private Bitmap pollBitmap;
    /**
     * Created anew by each call to uploadImageToS3.
     */
    private TransferUtility transferUtility;
    private AwsClientProvider s3Helper;
    /**
     * Public URL of the uploaded object. It is worked out as soon as the upload starts, but it is
     * copied into pollRequest only when the transfer reports COMPLETED.
     */
    private String uploadedImageUrl;

    /**
     * Request code for the gallery chooser. The camera uses its own local code, 13, in both
     * launchCamera and onActivityResult, and the two must stay equal.
     */
    private int imagePickRequestCode = 1;
    /**
     * Null until an image is picked and "" after the remove button is tapped; uploadOrCreate
     * treats both values as no image.
     */
    String imagePath = null;
    /**
     * Target file handed to the camera app; launchCamera sets it and onActivityResult reads it
     * back.
     */
    File photoFile;
    /**
     * Holds the poll end date. It starts at the current moment, and the date picker overwrites
     * only year, month and day.
     */
    Calendar calendar = Calendar.getInstance();
    int optionCount =   2;
    ArrayList<EditText> optionEditTexts = new ArrayList<>();
    ArrayList<LinearLayout> optionLayouts = new ArrayList<>();
    /**
     * The hashtag list currently shown in the selection popup. showSelectionPopup replaces it,
     * passing null for the user popup. setSelectedTag updates it, and both the done button and
     * uploadOrCreate read its selected flags.
     */
    public List<Hashtag> selectedTags;
    /**
     * Set true by the hashtag popup's done button and cleared by every applyShareOption call.
     * While it is true, uploadOrCreate marks the poll as hashtag-only.
     */
    boolean  hasSelectedTags = false;
    /**
     * Follower list for the direct share option; fetchFollowers replaces it with the full list. A
     * user counts as picked when getVerified returns true.
     */
    public ArrayList<UserProfile> selectedUsers;
    /**
     * The one Post built in onCreate. Every step of the screen changes it in place, and createPoll
     * sends it.
     */
    Post pollRequest;
    /**
     * Null until the popup's done button is first pressed, which builds a new list on each press.
     * uploadOrCreate adds extracted mentions and selected hashtags to it.
     */
    private ArrayList<Hashtag> selectedTagList;
    /**
     * The chosen colour index (1 to 6) for this instance of the screen. It starts at 1, the
     * colour shown when the screen opens.
     */
    private int selectedColorIndex = 1;
    /**
     * The most recently opened share sheet, kept so onVisibilityChanged can dismiss it.
     */
    private VisibilityDialogFragment shareOptionSheet;
    private PopupWindow popupWindow;
    /**
     * Private field name and method name that showPopup looks up by reflection.
     */
    private static String popupFieldName = "mPopup";
    private static String forceShowIconMethod = "setForceShowIcon";
    TextView colorView1,colorView2,colorView3,colorView4,colorView5,colorView6;
    TextView addMoreText,postText,currentDateText,endDateText,shareOptionText;
    AREditText titleEditor;
    ImageView galleryButton,backArrow,pollImageView,removeImageButton;
    LinearLayout optionsLayout,pollLayout,contentPollsLayout,shareButton,endDateButton;
    RelativeLayout imageLayout;
    /**
     * True once applyShareOption has run and false again if loading followers fails.
     * uploadOrCreate submits only while it is true.
     */
    private boolean shareOptionApplied;
    CheckBox  publicCheckBox,promotionalCheckBox;
    ARE_ToolbarDefault toolbar ;
    /**
     * Upload progress dialog, created fresh for each upload and dismissed by createPoll or by an
     * upload error.
     */
    private ProgressDialog progressDialog3;
    // 1 = the poll may be submitted, 0 = submission is held back
    int uploadMode = 1;


    /**
     * Uses the horizontal style so the percentage set in onProgressChanged is visible. It is not
     * cancelable, so the user cannot dismiss it while the upload runs.
     */
    private ProgressDialog createProgressDialog() {
        ProgressDialog createdDialog = new ProgressDialog(this);
        createdDialog.setMessage("Please wait.. Sharing the post");
        createdDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        createdDialog.setCancelable(false);
        return createdDialog;
    }

    /**
     * Shows the chosen end date as day, short month name and two-digit year. It stores the same
     * day in yyyy-MM-dd form followed by " 23:59:00", so the poll expires at the last minute of
     * that day.
     */
    private void updateEndDate() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yy", Locale.US);
            endDateText.setText(sdf.format(calendar.getTime()));

            sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            SimpleDateFormat timeFormat  = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String sendTime = sdf.format(calendar.getTime())+" 23:59:00";

            // Called from onCreate as well as from the date picker, so the expiry date holds the
            // current day until the user picks another one.
            pollRequest.setPollExpiryDate(sendTime);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Extra option row added by "add more". Unlike the default rows, its delete button stays
     * visible and it gets no "OPTION:" label or hint.
     */
    private void addPollOption() {
        LinearLayout ll = (LinearLayout) getLayoutInflater().inflate(R.layout.item_pollfield, null);
        ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        final Button btnDelete = (Button) ll.findViewById(R.id.btn_delete);
        TextView item = (TextView) ll.findViewById(R.id.tv_item);
        btnDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                    // Removing the row also drops its text from the options the post handler
                    // collects, because that handler walks the live children of optionsLayout.
                    optionsLayout.removeView(ll);
            }
        });
        optionsLayout.addView(ll);
    }

    /**
     * Adds the first two option rows, labelled "OPTION: 1" and "OPTION: 2", with the example hints
     * "Ex: Yes" and "Ex: No".
     */
    private void addDefaultOptions() {

        for(int i=1;i<=2;i++)
        {
            final LinearLayout ll = (LinearLayout) getLayoutInflater().inflate(R.layout.item_pollfield, null);
            ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            final Button btnDelete = (Button) ll.findViewById(R.id.btn_delete);
            TextView item = (TextView) ll.findViewById(R.id.tv_item);
            TextView optionHint = (TextView) ll.findViewById(R.id.tv_Hint);
            optionHint.setText("OPTION: "+i);
            if(i==1)
                item.setHint("Ex: Yes ");
            else
            if(i==2)
                item.setHint("Ex: No ");
            else
                item.setHint(" ");

            // Hiding the delete button means the two default rows cannot be removed, so
            // optionsLayout always holds at least two rows.
            btnDelete.setVisibility(View.GONE);
            btnDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    optionsLayout.removeView(ll);
                }
            });
            optionsLayout.addView(ll);
        }


    }

    /**
     * Each choice is matched by comparing its label text, so the strings in the array and in the
     * checks must stay identical.
     */
    private void showImagePickerDialog() {
        final CharSequence[] options = { "Take Photo", "Choose from Gallery","Cancel" };
        AlertDialog.Builder builder = new AlertDialog.Builder(CreatePollsActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo"))
                {
                    launchCamera();
                }
                else if (options[item].equals("Choose from Gallery"))
                {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // The picked image comes back to onActivityResult under imagePickRequestCode.
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), imagePickRequestCode);

                }
                else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();

    }

    /**
     * Saves the photo under a "storefront" folder on external storage, in a file named after the
     * current time in milliseconds.
     */
    private void launchCamera() { /*create a local file to store image from camera*/
        final int CAPTURE_CODE = 13;
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        File f = new File(Environment.getExternalStorageDirectory()+"/storefront");
        f.mkdirs();
        /*Intent to launch Camera */
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // Kept in a field because the camera writes straight into this file and onActivityResult
        // decodes it from there.
        photoFile = new File(f, Calendar.getInstance().getTimeInMillis() + ".jpg");
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(photoFile));
        startActivityForResult(cameraIntent, CAPTURE_CODE);

    }
    /**
     * Adds bold, italic, underline and strikethrough buttons in that order and binds the toolbar
     * to titleEditor. Their formatting ends up in the HTML that getHtml returns, which is used as
     * the poll title.
     */
    private void setupToolbar() {
        try {
            toolbar =
                    (ARE_ToolbarDefault) findViewById(R.id.areToolbar);
            final ARE_ToolItem_Bold boldStyle = new ARE_ToolItem_Bold();
            final ARE_ToolItem_Italic italicStyle = new ARE_ToolItem_Italic();
            final ARE_ToolItem_Underline brandStyle = new ARE_ToolItem_Underline();
            final ARE_ToolItem_Strikethrough aWUnderline = new ARE_ToolItem_Strikethrough();
            toolbar.addToolbarItem(boldStyle);
            toolbar.addToolbarItem(italicStyle);
            toolbar.addToolbarItem(brandStyle);
            toolbar.addToolbarItem(aWUnderline);
            titleEditor.setToolbar(toolbar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void uploadOrCreate(Post pollReq) {
        // A blank expiry marks the end-date field with an error. The share-option check below then
        // sets uploadMode again.
        if (pollReq!=null && DateUtils.isBlank(pollReq.getPollExpiryDate()))
        {
            uploadMode= 0;
            try {
                endDateText.setError("Add PollExpiry Date");
                endDateText.requestFocus();

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        // With no share option applied, submission is held and the share sheet opens. Applying an
        // option does not submit by itself, so the user must tap post again.
        if(shareOptionApplied)
        {
            uploadMode= 1;
        }else {
            uploadMode= 0;
            hideKeyboard();
            openShareSheet();

        }
        if(pollReq!=null) {
            // Turns the index into its decimal string, so 3 gives "3". Only the colour listeners
            // write selectedColorIndex, and they set 1 to 6; any other value would leave the
            // colour unset.
            switch (selectedColorIndex) {
                case 1:
                    String colorCode="1";
                    pollReq.setColor(String.valueOf(colorCode));
                    break;
                case 2:
                    colorCode="2";
                    pollReq.setColor(String.valueOf(colorCode));
                    break;
                case 3:
                    colorCode="3";
                    pollReq.setColor(String.valueOf(colorCode));
                    break;
                case 4:
                    colorCode="4";
                    pollReq.setColor(String.valueOf(colorCode));
                    break;
                case 5:
                    colorCode="5";
                    pollReq.setColor(String.valueOf(colorCode));
                    break;
                case 6:
                    colorCode="6";
                    pollReq.setColor(String.valueOf(colorCode));
                    break;

                default:
                    break;
            }

        }

        String content= titleEditor.getText().toString().trim();

        try {
            ArrayList<Hashtag> tagssssss = new ArrayList<>();
            // Tags found as mentions in the plain title text are added to selectedTagList. Before
            // the popup's done button has run, that list is null; addAll then throws and the catch
            // skips the step.
            if(SpanUtils.extractMentions(new SpannableString(content)) != null && SpanUtils.extractMentions(new SpannableString(content)).size()>0)
                selectedTagList.addAll(SpanUtils.extractMentions(new SpannableString(content)));
        }catch (Exception e){
            e.printStackTrace();
        }

        // Only after the hashtag popup's done button has run: the tags still flagged as selected
        // are added, duplicates are removed, and the list is stored as the poll's hashtags with
        // hashtagOnlyPoll set true.
        if(hasSelectedTags && selectedTags!=null && selectedTags.size()>0) {
            for (Hashtag tag : selectedTags) {
                if (tag.isSelected())
                    selectedTagList.add(tag);
            }
            try {
                // How duplicates are detected depends on how Hashtag defines equality.
                selectedTagList = removeDuplicateTags(selectedTagList);
            }catch (Exception e){
                e.printStackTrace();
            }

            pollReq.setHashtags(selectedTagList);
            pollReq.setHashtagOnlyPoll(true);

        }

        // With no image, the poll is submitted at once. With an image, only the upload starts
        // here, and UploadListener calls createPoll after the transfer completes.
        if(uploadMode==1) {
            if (imagePath == null || imagePath.isEmpty()) {
                createPoll(imagePath);
            } else {
                uploadImageToS3();
                return;
            }
        }


    }



    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private void applyShareOption(PostType type) {
        // Cleared first so that a hashtag choice made earlier does not mark a newly chosen public,
        // follower or direct poll as hashtag-only.
        hasSelectedTags = false;
        switch (type) {
            // Each case sets exactly one of the three visibility flags and a matching label.
            // Public gets the public flag, PRIVATE gets friends-only, and DIRECT and HASHTAG both
            // get visible-to-users.
            case PUBLIC:
                if(pollRequest!=null) {
                    pollRequest.setPublicPoll(true);
                    pollRequest.setFriendsOnlyPoll(false);
                    pollRequest.setPollVisibleToUsers(false);
                }
                shareOptionText.setText("Public");
                shareOptionApplied=true;
                break;
            case PRIVATE:
                if(pollRequest!=null) {
                    pollRequest.setPublicPoll(false);
                    pollRequest.setFriendsOnlyPoll(true);
                    pollRequest.setPollVisibleToUsers(false);
                }
                shareOptionText.setText("Followers");
                shareOptionApplied=true;
                break;
            case DIRECT:
                if(pollRequest!=null) {
                    pollRequest.setPublicPoll(false);
                    pollRequest.setFriendsOnlyPoll(false);
                    pollRequest.setPollVisibleToUsers(true);
                }
                shareOptionText.setText("Private");
                shareOptionApplied=true;
                // Opens the user picker once the followers have loaded. If that load fails,
                // shareOptionApplied is reset to false.
                fetchFollowers("direct");
                break;
            // Sharing the HASHTAG branch, any unlisted PostType is handled as a hashtag share.
            default:
            case HASHTAG:
                shareOptionApplied=true;


                if(pollRequest!=null) {
                    pollRequest.setPublicPoll(false);
                    pollRequest.setFriendsOnlyPoll(false);
                    pollRequest.setPollVisibleToUsers(true);
                }
                shareOptionText.setText("HashTags");
                shareOptionApplied=true;

                // Loads the user's own hashtags and opens the tag picker if there are any.
                fetchHashTags();

                break;
        }
    }
    /**
     * Resolves a picked Uri to a file path on the device, returning null when it cannot. Document
     * Uris are first rewritten into a query on the downloads or media provider, then any content
     * Uri is queried for its data column, and a file Uri returns its path.
     */
    @SuppressLint("NewApi")
    private String getFilePath(Uri uriFile) {

        final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        String selection = null;
        String[] selectionArgs = null;
        Uri uri = uriFile;
        // DocumentProvider
        if (isKitKat && DocumentsContract.isDocumentUri(getApplicationContext(), uri)) {
            if (isExternalStorageDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                // An external-storage document id has the form volume:relative-path. For
                // "primary:DCIM/a.jpg", split[1] is "DCIM/a.jpg", which is appended to the
                // external storage directory.
                final String[] split = docId.split(":");

                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            else if (isDownloadsDocument(uri)) {


                final String id = DocumentsContract.getDocumentId(uri);
                try {
                    // The downloads document id must parse as a long. A non-numeric id is logged
                    // and the original Uri is queried instead.
                    uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                } catch (NumberFormatException e) {
                    LogUtils.logError("Unable to read the downloads document id: " + e);
                }

            }
            else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                // A media document id has the form type:row-id. For "image:42", the images table
                // is queried with _id=? and the argument "42".
                final String type = split[0];
                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                selection = "_id=?";
                selectionArgs = new String[] {
                        split[1]
                };
            }
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {
                    MediaStore.Images.Media.DATA
            };
            Cursor cursor = null;
            try {
                // Reads the data column from the first row. A failed query, a null cursor or a
                // missing column is logged and the method falls through to return null.
                cursor = getContentResolver().query(uri, projection, selection, selectionArgs, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);


                }
            }
            catch (Exception e) {
                LogUtils.logError("Unable to upload file from the given uri: " + e);
                e.printStackTrace();
            }
            finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // Camera pictures arrive here, since their Uri comes from Uri.fromFile.
            return uri.getPath();
        }
        return null;
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
    /**
     * Reports upload progress to progressDialog3 and starts poll creation when the transfer
     * completes. An error is logged, the dialog is closed and a message is shown.
     */
    private class UploadListener implements TransferListener {

        @Override
        public void onError(int id, Exception e) {
            LogUtils.logError("Error during upload: " + id + e.getLocalizedMessage());
            if (progressDialog3 != null) {
                progressDialog3.dismiss();
            }
            DialogUtils.showToast(CreatePollsActivity.this, "Unable to upload the image. Please try again");
        }

        @Override
        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
            LogUtils.logDebug(String.format("onProgressChanged: %d, total: %d, current: %d", id,
                    bytesTotal, bytesCurrent));
            // Turns the bytes sent into a whole percentage: 512000 of 2048000 bytes gives 25. The
            // dialog used here is the one uploadImageToS3 shows before the transfer starts.
            progressDialog3.setProgress((int) ((double) bytesCurrent * 100.0 / bytesTotal));

        }

        @Override
        public void onStateChanged(int id, TransferState state) {
            LogUtils.logDebug("onStateChanged: " + id + ", " + state);
            if (TransferState.COMPLETED == state) {
                // The URL worked out when the upload started becomes the poll's image before
                // submission.
                pollRequest.setImageUrl(uploadedImageUrl);
                createPoll(uploadedImageUrl);
            }

        }

    }

    /**
     * Submits pollRequest using the auth key stored in preferences, or "" if none is stored. The
     * argument is not read. On success it opens HomeActivity and finishes this screen; on a failed
     * response it only hides the progress dialog, so the user stays and can retry.
     */
    private void createPoll(String s) {
        // Both the loading dialog and the upload dialog are closed before the request is sent.
        hideLoadingDialog();
        if (progressDialog3 != null) {
            progressDialog3.dismiss();
        }

        if (NetworkUtils.isNetworkAvailable(CreatePollsActivity.this)) {
            RetrofitClient.getCachedApi(this).submitPoll(PreferenceUtils.getString2(CreatePollsActivity.this, DateUtils.authKey, ""),pollRequest).enqueue(new ApiCallback<Post>(CreatePollsActivity.this) {
                @Override
                public void handleResponse(Response<Post> response, boolean isSuccessful, String message) {

                    Post users = response.body();
                    if (isSuccessful) {
                        hideProgressDialog();
                        Intent pollsIntent = new Intent(CreatePollsActivity.this, HomeActivity.class);
                        startActivity(pollsIntent);
                        finish();
                    } else {
                        hideProgressDialog();

                    }

                }


                @Override
                public void handleError(boolean failure, String errorMessage) {
                    // Request errors show their message as a toast and leave the screen open.
                    DialogUtils.showToast(CreatePollsActivity.this, errorMessage);
                    hideProgressDialog();

                }

            });
        }else{
            DialogUtils.showNoInternetToast(this);
            hideProgressDialog();
        }

    }
    /**
     * Opens a new share sheet each time. The activity implements the sheet's listener, and its
     * onVisibilityChanged dismisses the sheet and applies the choice.
     */
    private void openShareSheet() {
        shareOptionSheet = VisibilityDialogFragment.newInstance();
        shareOptionSheet.show(getSupportFragmentManager(), null);
    }

    private void uploadImageToS3() {
        s3Helper = new AwsClientProvider();
        this.transferUtility =  s3Helper.getTransferUtility(this);

        progressDialog3=createProgressDialog();
        if (progressDialog3 != null) {
            progressDialog3.show();
        }
        // The object key is built from the current time, so each upload gets its own name in the
        // bucket named by DateUtils.postImageKey.
        CharSequence key = new DateFormat().format("yyyy-MM-ddkk:mm:ss:ssss"+".png", new Date());
        System.out.println("key >>>>>"+key);
        File sourceFile = new File(imagePath);
        // The upload uses public-read access so that the resource URL built below can be opened by
        // anyone viewing the poll.
        TransferObserver observer = transferUtility.upload(DateUtils.postImageKey, (String) key, sourceFile, CannedAccessControlList.PublicRead);
        observer.setTransferListener(new CreatePollsActivity.UploadListener());

        // Only a URL is built here, with no network check; UploadListener uses it once the
        // transfer completes.
        uploadedImageUrl = s3Helper.getS3Client(this).getResourceUrl(DateUtils.postImageKey, (String) key);
    }

    /**
     * Handles two results. Code 13 is a photo the camera wrote into photoFile, and
     * imagePickRequestCode is a gallery pick. Both decode the bitmap, record its file path and
     * reveal the preview; any other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        final int CAPTURE_CODE = 13;

        if(requestCode==CAPTURE_CODE &&  resultCode == RESULT_OK){
            try {
                if(!DateUtils.isBlank(String.valueOf(photoFile))){
                    Uri imageUri = Uri.fromFile(photoFile);
                    // Decodes the full-size photo from the file Uri; an IOException only prints
                    // the trace and leaves the preview hidden.
                    pollBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    // For a file Uri, getFilePath returns the plain path, which uploadImageToS3
                    // later opens.
                    imagePath = getFilePath(imageUri);
                    pollImageView.setImageBitmap(pollBitmap);
                    imageLayout.setVisibility(View.VISIBLE);

                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (requestCode == imagePickRequestCode && resultCode == RESULT_OK) {

            if(resultCode == RESULT_OK)
            {


                // A gallery result without data is ignored, and the screen keeps whatever image it
                // had.
                if (imageReturnedIntent != null && imageReturnedIntent.getData() != null) {
                    Uri file = imageReturnedIntent.getData();
                    try {
                        /*inflating the selected bitmap to the imageview from the given uri*/
                        pollBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),file);
                        // When the picked Uri cannot be resolved, imagePath becomes null and the
                        // poll is submitted without the image, even though the preview shows it.
                        imagePath = getFilePath(file);
                        pollImageView.setImageBitmap(pollBitmap);
                        imageLayout.setVisibility(View.VISIBLE);

                    } catch (IOException e) {
                        Toast.makeText(this, "Unable to get the file from the given URI.  See error log for details", Toast.LENGTH_LONG).show();
                        LogUtils.logError("Unable to upload file from the given uri: " + e);
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    /**
     * Loads the caller's followers. With query "direct", selectedUsers is replaced by the full
     * list and the user picker opens. An empty result shows a toast, and a request error shows
     * its message and leaves the share option unapplied.
     */
    public void fetchFollowers(String  query) {
        if (NetworkUtils.isNetworkAvailable(CreatePollsActivity.this)) {
            RetrofitClient.getCachedApi(this).getFollowers(PreferenceUtils.getString2(CreatePollsActivity.this, DateUtils.authKey, "")).enqueue(new ApiCallback<List<FollowSettings>>(CreatePollsActivity.this) {
                @Override
                public void handleResponse(Response<List<FollowSettings>> response, boolean isSuccessful, String message) {

                    List<FollowSettings> users = response.body();
                    // A response that is not successful is dropped without any message.
                    if (isSuccessful) {
                        if (users != null && users.size() > 0) {
                            ArrayList<UserProfile> recentUserProfiles = new ArrayList<>();
                            PostVisibility postVisibility = new PostVisibility();
                            for (int i = 0; i < users.size(); i++) {
                                recentUserProfiles.add(users.get(i).getUser());
                            }
                            // The "followers" query only builds visibility objects. The "direct"
                            // query replaces selectedUsers with the loaded users and opens the
                            // user picker.
                            if(query!=null && query.equalsIgnoreCase("followers"))
                            {
                                PostVisibility filterProfile = new PostVisibility();
                                postVisibility.setVisibleToUsers(recentUserProfiles);
                                pollRequest.setPostVisibility(filterProfile);
                            }else if(query!=null && query.equalsIgnoreCase("direct"))
                            {
                                // The popup's done button reads the verified flags of these same
                                // objects to decide who can see the poll.
                                selectedUsers =recentUserProfiles;
                                showSelectionPopup("follow",null,recentUserProfiles);
                            }




                        }else{
                            Toast.makeText(CreatePollsActivity.this, "No Friends found", Toast.LENGTH_SHORT).show();
                        }

                    }
                }


                @Override
                public void handleError(boolean failure, String errorMessage) {
                    DialogUtils.showToast(CreatePollsActivity.this, errorMessage);
                    shareOptionApplied = false;
                }

            });
        }else{
            DialogUtils.showNoInternetToast(this);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calling finish after super ensures the screen closes and this poll draft is dropped.
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_polls);

        // One Post per screen instance; every later step writes into this object.
        pollRequest = new Post();

        titleEditor=(AREditText)findViewById(R.id.tx_Title);
        galleryButton=(ImageView)findViewById(R.id.img_Galary);
        addMoreText=(TextView)findViewById(R.id.tv_AddMore);
        currentDateText=(TextView)findViewById(R.id.tv_CurrentDate);
        postText=(TextView)findViewById(R.id.tv_Post);
        endDateText=(TextView)findViewById(R.id.tv_EndDate);
        shareOptionText=(TextView)findViewById(R.id.tv_ShareOption);
        optionsLayout=(LinearLayout)findViewById(R.id.ly_Options1);
        pollLayout=(LinearLayout)findViewById(R.id.ly_Polls);
        contentPollsLayout=(LinearLayout) findViewById(R.id.ly_ContentPolls);

        shareButton=(LinearLayout)findViewById(R.id.btn_Share);
        endDateButton=(LinearLayout)findViewById(R.id.btn_EndDate);
        backArrow=(ImageView)findViewById(R.id.back_arrow);
        pollImageView=(ImageView)findViewById(R.id.img_Poll);
        removeImageButton=(ImageView)findViewById(R.id.img_Remaove);
        imageLayout=(RelativeLayout)findViewById(R.id.ly_Image);

        publicCheckBox = (CheckBox)findViewById(R.id.public_check);
        promotionalCheckBox=(CheckBox)findViewById(R.id.promotional_check);

        colorView1 =(TextView) findViewById(R.id.color1);
        colorView2 =(TextView) findViewById(R.id.color2);
        colorView3 =(TextView) findViewById(R.id.color3);
        colorView4 =(TextView) findViewById(R.id.color4);
        colorView5 =(TextView) findViewById(R.id.color5);
        colorView6 =(TextView) findViewById(R.id.color6);
        try {
            hideKeyboard();
            // Shows the current time as formatted by DateUtils, or an empty label if it is blank
            // or the call throws.
            String formattedTime = DateUtils.getFormattedNow();
            if(formattedTime!=null && !DateUtils.isBlank(formattedTime)) {
                  currentDateText.setText(formattedTime);
            }else{
                currentDateText.setText("");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Tags in the title take the editor's link colour. They are coloured once now and again
        // after every edit.
        int _defaultColor = titleEditor.getLinkTextColors().getDefaultColor();
        SpanUtils.colorTags( titleEditor.getText(), _defaultColor);

        titleEditor.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                SpanUtils.colorTags(s, _defaultColor);

            }
        });


        // The starting background and the six swatches use colours 1 to 6, and colour 1 matches
        // the starting value of selectedColorIndex.
        optionsLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color1));
        ((GradientDrawable)colorView1.getBackground()).setColor(ContextCompat.getColor(this, R.color.color1));
            ((GradientDrawable)colorView2.getBackground()).setColor(ContextCompat.getColor(this, R.color.color2));
            ((GradientDrawable)colorView3.getBackground()).setColor(ContextCompat.getColor(this, R.color.color3));
            ((GradientDrawable)colorView4.getBackground()).setColor(ContextCompat.getColor(this, R.color.color4));
            ((GradientDrawable)colorView5.getBackground()).setColor(ContextCompat.getColor(this, R.color.color5));
            ((GradientDrawable)colorView6.getBackground()).setColor(ContextCompat.getColor(this, R.color.color6));


        // Adds the two permanent option rows before any extra rows can be added.
        addDefaultOptions();
        // For a view whose id is post_message, this stops parents from taking the touch while it
        // lasts, so the editor can scroll itself. Returning false lets the editor handle the touch
        // as usual.
        titleEditor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event){
                if(view.getId() == R.id.post_message){
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }

                return false;
            }
        });

            galleryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showImagePickerDialog();
                }
            });
            removeImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageLayout.setVisibility(View.GONE);
                    // Setting "" rather than clearing the bitmap is enough, because uploadOrCreate
                    // checks only imagePath when deciding whether to upload.
                    imagePath = "";
                }
            });
            backArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            addMoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPollOption();
                }
            });
            postText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The title is checked as plain text but stored as HTML from getHtml, so its
                    // bold, italic and other styling is kept.
                    if(!DateUtils.isBlank(titleEditor.getText().toString())){
                        List<PollOption> pollItems = new ArrayList<>();

                        pollRequest.setTitle(titleEditor.getHtml().trim());

                        /*getting options*/
                        if(optionsLayout!=null && optionsLayout.getChildCount()>1) {
                            for (int i = 0; i < optionsLayout.getChildCount(); i++) {
                                LinearLayout ll = (LinearLayout) optionsLayout.getChildAt(i);
                                EditText et = (EditText) ll.findViewById(R.id.tv_item);
                                // The first blank row gets an error and the whole post tap stops,
                                // leaving the poll unsent and its options not updated.
                                if (!DateUtils.isBlank(et.getText().toString())){
                                    PollOption item = new PollOption();
                                    item.setItemName(et.getText().toString());
                                    pollItems.add(item);
                                } else {
                                    if(et!=null){
                                        et.setError("Add Option");
                                        return;
                                    }

                                }
                            }
                            pollRequest.setPollItems(pollItems);
                            uploadOrCreate(pollRequest);

                        }else{
                            DialogUtils.showAlert(CreatePollsActivity.this, " At least two options are Required.", getString(R.string.ok));

                        }


                    }else{
                        titleEditor.setError("Please add the Title");

                    }
                }
            });
        try {
            // Sets a default expiry of the current day, so the blank-expiry check in
            // uploadOrCreate does not fire unless this step fails.
            updateEndDate();
        }catch (Exception e){
            e.printStackTrace();
        }

        // Each swatch stores its index for uploadOrCreate and tints the options area so the user
        // sees the chosen colour.
        colorView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedColorIndex = 1;
                optionsLayout.setBackgroundColor(ContextCompat.getColor(CreatePollsActivity.this, R.color.color1));

            }
        });
        colorView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedColorIndex = 2;
                optionsLayout.setBackgroundColor(ContextCompat.getColor(CreatePollsActivity.this, R.color.color2));

            }
        });
        colorView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedColorIndex = 3;
                optionsLayout.setBackgroundColor(ContextCompat.getColor(CreatePollsActivity.this, R.color.color3));

            }
        });
        colorView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedColorIndex = 4;
                optionsLayout.setBackgroundColor(ContextCompat.getColor(CreatePollsActivity.this, R.color.color4));

            }
        });
        colorView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedColorIndex = 5;
                optionsLayout.setBackgroundColor(ContextCompat.getColor(CreatePollsActivity.this, R.color.color5));
            }
        });
        colorView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedColorIndex = 6;
                optionsLayout.setBackgroundColor(ContextCompat.getColor(CreatePollsActivity.this, R.color.color6));

            }
        });


        // The picked year, month and day go into calendar; the month is zero-based both here and
        // in Calendar. updateEndDate then refreshes the label and the expiry value.
        final DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateEndDate();
            }
        };

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                openShareSheet();
            }
        });
        // Clears any error left by uploadOrCreate and opens the picker at the date now held in
        // calendar.
        endDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    endDateText.setError(null);
                    endDateText.clearFocus();
                    new DatePickerDialog(CreatePollsActivity.this, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // Runs last because it binds the toolbar to titleEditor, which must already be assigned.
        setupToolbar();
    }


    /**
     * Shows a full-screen list of either the given followers (type "follow") or the given
     * hashtags. selectedTags is replaced with tagList first, so for the user picker it becomes
     * null. The done button turns the picks into pollRequest's visibility or hashtags.
     */
    public void showSelectionPopup(final String type, List<Hashtag> tagList, final ArrayList<UserProfile> userProfiles) {


        FollowListAdapter adapter;
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        selectedTags = tagList;

        View popupView = layoutInflater.inflate(R.layout.user_list_followers, null, false);
        TextView done = (TextView) popupView.findViewById(R.id.done);
        RecyclerView folowersRecyclerView = (RecyclerView) popupView.findViewById(R.id.user_rv);
        TextView title = (TextView) popupView.findViewById(R.id.title);
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Sized to the display and focusable, so the list and its done button receive input while
        // it is open; the height is then widened to MATCH_PARENT.
        popupWindow = new PopupWindow(
                popupView,
                width,
                height, true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        if(type !=null && type.equalsIgnoreCase("follow")) {
            title.setText("Select Users");
            adapter = new FollowListAdapter(CreatePollsActivity.this, userProfiles, "follow", "poll_post_type");

        }else{
            title.setText("Select HashTag");
            adapter = new FollowListAdapter(CreatePollsActivity.this, tagList, "poll_post_type");

        }
        folowersRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        folowersRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Centred over the poll layout and moved down by 100 pixels.
        popupWindow.showAtLocation(pollLayout, Gravity.CENTER, 0, 100);

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(popupWindow!=null){
                    // A new list on every press, so tags from an earlier press are dropped.
                    selectedTagList = new ArrayList<>();
                    List<UserProfile> selectedList = new ArrayList<UserProfile>();
                    if(type.equalsIgnoreCase("follow")){
                        // An empty user visibility is stored first. If no users are picked, the
                        // poll keeps this empty list.
                        PostVisibility postVisibility = new PostVisibility();
                        postVisibility.setVisibleToUsers(selectedList);
                        pollRequest.setPostVisibility(postVisibility);


                        // With no loaded followers, the press does nothing and the popup stays
                        // open, without a toast.
                        if( selectedUsers==null || selectedUsers.size()<=0) {
                            return;
                        }

                        if(selectedUsers!=null && selectedUsers.size()>0){
                            for(UserProfile usr:selectedUsers) {
                                // A user is counted as picked when verified is true. At least one
                                // picked user sets the visibility and closes the popup; with none
                                // picked, the toast below is shown.
                                if(usr.getVerified())
                                    selectedList.add(usr);
                            }
                            if( selectedList!=null && selectedList.size()>0){
                                PostVisibility postVisibility1 = new PostVisibility();
                                postVisibility1.setVisibleToUsers(selectedList);
                                pollRequest.setPostVisibility(postVisibility1);
                                popupWindow.dismiss();
                                return;
                            }

                        }

                    }else{
                        if(selectedTags!=null && selectedTags.size()>0){
                            for(Hashtag tag:selectedTags) {
                                if(tag.isSelected())
                                    selectedTagList.add(tag);
                            }

                                // Hashtags and the hasSelectedTags flag are set even when no tag
                                // is selected. The popup closes only when at least one tag is
                                // selected.
                                pollRequest.setHashtags(selectedTagList);
                                hasSelectedTags = true;
                                if( selectedTagList!=null && selectedTagList.size()>0){
                                    popupWindow.dismiss();
                                    return;


                            }

                        }

                    }

                    DialogUtils.showToast(CreatePollsActivity.this,"Please Select from the List");
                    return;
                }


            }
        });
    }
    @Override
    public void onVisibilityChanged(PostType type) {
        if (shareOptionSheet != null) {
            shareOptionSheet.dismiss();
        }
        applyShareOption(type);
    }

    /**
     * Records a hashtag's selected flag at a list position. While the list is null or empty, the
     * tag is appended instead. Otherwise position must lie inside the list, or get throws
     * IndexOutOfBoundsException. showSelectionPopup stores the same list it gives to the adapter,
     * so positions refer to that list.
     */
    public void setSelectedTag(Hashtag profile, int position) {
        if(selectedTags==null){
            selectedTags = new ArrayList<>();

        }
        if(selectedTags!=null && selectedTags.size()>0 && selectedTags.get(position)!=null){
            selectedTags.get(position).setSelected(profile.isSelected());
        }else{
            selectedTags.add(profile);
        }
    }


    /**
     * Same rule as setSelectedTag for followers, with the verified flag standing for picked.
     * Appending happens only while selectedUsers is null or empty; otherwise position must be a
     * valid index.
     */
    public void setSelectedFollower(UserProfile profile, int position) {
        if(selectedUsers==null){
            selectedUsers = new ArrayList<>();

        }
        if(selectedUsers!=null && selectedUsers.size()>0 && selectedUsers.get(position)!=null){
            selectedUsers.get(position).setVerified(profile.getVerified());
        }else{
            selectedUsers.add(profile);
        }


    }

    /**
     * Keeps the first copy of each tag in its original order; for a list [a, b, a], where both a's
     * are equal, the result is [a, b]. Equality comes from Hashtag's equals and hashCode.
     */
    public ArrayList<Hashtag> removeDuplicateTags(ArrayList<Hashtag> list) {

        // Create a new LinkedHashSet
        // Set allows to  store unique values
        Set<Hashtag> set = new LinkedHashSet<>();

        // Add the elements to set
        set.addAll(list);

        // add the elements of set
        // with no duplicates to the list
        return new ArrayList<>(set);
    }

    /**
     * Loads the user's profile and offers its hashtags in the selection popup. An empty list shows
     * a toast, and a failed response or error only hides the progress dialog.
     */
    public void fetchHashTags() {
        hideLoadingDialog();

        if (NetworkUtils.isNetworkAvailable(CreatePollsActivity.this)) {
            RetrofitClient.getCachedApi(this).getUserProfile(PreferenceUtils.getString2(CreatePollsActivity.this, DateUtils.authKey, "")).enqueue(new ApiCallback<UserProfile>(CreatePollsActivity.this) {
                @Override
                public void handleResponse(Response<UserProfile> response, boolean isSuccessful, String message) {

                    hideProgressDialog();

                    if (isSuccessful) {
                        UserProfile userProfile = response.body();

                        // The profile's own hashtags become the popup list, and through
                        // showSelectionPopup they also become selectedTags.
                        if(userProfile.getHashtags()!=null && userProfile.getHashtags().size()>0){
                            showSelectionPopup("hashtag",  userProfile.getHashtags(), null);
                        }else{
                            Toast.makeText(CreatePollsActivity.this, "You don't have any hashtags to select", Toast.LENGTH_SHORT).show();
                            return;}
                    }
                }


                @Override
                public void handleError(boolean failure, String errorMessage) {

                    hideProgressDialog();
                }

            });
        }else{
            DialogUtils.showNoInternetToast(this);
        }
    }

    /**
     * Handles no items, so every popup-menu click returns false.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            default:
                return false;
        }
    }


    /**
     * Opens R.menu.popup_menu anchored to v, with its clicks sent to onMenuItemClick.
     */
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        try {
            // Reflection apis to enforce show icon
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields) {
                if (field.getName().equals(popupFieldName)) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(forceShowIconMethod, boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }
}
