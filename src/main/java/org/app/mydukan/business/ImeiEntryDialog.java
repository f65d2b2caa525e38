/*
 * Shows a list of IMEI entries as read-only rows, each with a checkbox, and sends the checked ones
 * to a delete API call. The list arrives in the fragment arguments under "imeis", and
 * onCreateDialog reads it before addImeiEntries builds one row per element into entriesLayout.
 * Ticking a checkbox sets the matching element's activated flag, and the DELETE button later reads
 * those flags. deleteImeis posts the selection with the login token and user id from preferences,
 * then reports back through the DeleteListener that onAttach took from the host.
 */
package org.app.mydukan.business;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.data.model.ApiResponse;
import org.app.mydukan.data.model.ImeiDetail;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Response;

public class ImeiEntryDialog extends DialogFragment {

    /**
     * Replaced in onCreateDialog by the arguments list; the checkbox listeners write into these
     * same elements, which is how DELETE learns the selection.
     */
    private List<ImeiDetail> imeis = new ArrayList<>();
    /**
     * Assigned in onAttach, which runs before onCreateDialog, so it is set by the time a delete
     * response arrives.
     */
    public ImeiEntryDialog.DeleteListener listener;
    private LinearLayout entriesLayout;

    private void addImeiEntries() {

        try {
            // One integrator is built per call and shared by the scan listener of every row.
            com.google.zxing.integration.android.IntentIntegrator integrator = new com.google.zxing.integration.android.IntentIntegrator(getActivity());

            for (int i = 0; i < imeis.size(); i++) {

                // Inflated with no parent, so the layout params set below are the only ones the
                // row gets.
                View view = getActivity().getLayoutInflater().inflate(R.layout.item_grow_biz_imei_entry, null);
                View mView = view.getRootView();
                LinearLayout.LayoutParams rowView = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                rowView.setMargins(0, 0, 0, 10);
                mView.setLayoutParams(rowView);

                EditText editText = (EditText) mView.findViewById(R.id.et_imei_number);
                ImageView imgScan = (ImageView) mView.findViewById(R.id.img_scanner);
                ImageView imgDone = (ImageView) mView.findViewById(R.id.img_action_done);
                final CheckBox imeiCheckBox = (CheckBox) mView.findViewById(R.id.chk_criteria_type);
                final TextView amountTextView=(TextView) mView.findViewById(R.id.txt_criteria_type);

                // A final copy of the loop index, because the anonymous listener below cannot
                // capture the changing i.
                final int position = i;

                // Each child view is tagged with its row index, which matches the element's index
                // in imeis.
                imeiCheckBox.setTag(i);
                editText.setTag(i);
                imgScan.setTag(i);
                imgDone.setTag(i);
                amountTextView.setTag(i);

                // The scan icon and amount text are hidden, so a row shows only the number and the
                // checkbox.
                imgScan.setVisibility(View.GONE);
                amountTextView.setVisibility(View.GONE);

                int tag = (Integer) editText.getTag();
                // When an entry has no IMEI, the row shows its sell-in date instead and the IMEI
                // is set to "", so later reads of that field get a non-null value.
                if(imeis.get(position).getImei()!=null){
                    editText.setText(imeis.get(position).getImei());

                }else{
                    editText.setText(imeis.get(position).getSellInDate());
                    imeis.get(tag).setImei("");
                }

                // Not clickable or focusable, so the row text cannot be edited.
                editText.setClickable(false);
                editText.setFocusable(false);

                imgScan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        integrator.initiateScan();
                    }
                });

                imeiCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {


                        // The activated flag is the only state the DELETE button filters on.
                        if (isChecked) {
                            imeis.get(position).setActivated(true);
                        } else {
                            imeis.get(position).setActivated(false);
                        }


                    }
                });

                entriesLayout.addView(mView);
            }


        } catch (Exception e) {
            // An exception here stops the loop; rows already added stay in the layout.
            e.printStackTrace();
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        Bundle bundle = getArguments();
        // Must run before addImeiEntries, which iterates this list and appends rows to
        // entriesLayout, set just below.
        imeis = bundle.getParcelableArrayList("imeis");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View dialogue = inflater.inflate(R.layout.dialog_emter_imei, null, false);
        entriesLayout = (LinearLayout) dialogue.findViewById(R.id.layout_imei_entries);
        addImeiEntries();


        // Activated entries are collected in list order; with none checked, an empty list is still
        // sent.
        builder.setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                List<ImeiDetail> imeisToDelete = new ArrayList<>();
                for(ImeiDetail imei: imeis) {
                    if(imei.isActivated()){
                        imeisToDelete.add(imei);
                    }
                }

                deleteImeis(imeisToDelete);
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {

                dialog.cancel();

            }
        });

        builder.setView(dialogue);

        // Create the AlertDialog object and return it
        return builder.create();

    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);


        try {
            // The host context must implement DeleteListener; if it does not, a ClassCastException
            // with a readable message replaces the original one.
            listener = (ImeiEntryDialog.DeleteListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(getActivity().toString()
                    + " must implement EnterImeisDialog");
        }

    }

    // Notified after the selected IMEIs have been deleted
    public interface DeleteListener {
        void onImeisDeleted();
    }

    public void deleteImeis(List<ImeiDetail> imeisToDelete) {
        // When offline, only a toast is shown and no request is made.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {


            // The token and user id default to "" when they are missing from preferences.
            Call<ApiResponse> call = RetrofitClient.getCachedApi(getActivity())
                    .deleteImeis(PreferenceUtils.getString(getActivity(), "loginToken", ""),PreferenceUtils.getString(getContext(), "userId", ""),imeisToDelete);

            call.enqueue(new ApiCallback<ApiResponse>(getActivity()) {
                @Override
                public void handleResponse(Response<ApiResponse> response, boolean isNetworkAvaliable, String errorMsg) {
                    try {
                        // Success is decided only by a non-null HTTP message; the response body is
                        // not read.
                        if (response.message() != null) {

                            DialogUtils.showToast(getActivity(), "Deleted Successfully");
                            // Lets the host refresh once the server has answered.
                            listener.onImeisDeleted();

                        } else {
                            DialogUtils.showToast(getContext(), "Deleting Imei's failed");
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void handleError(boolean isNeworkAvaliable, String errorMsg) {
                    // Transport failures get the same failure text as a response with no message.
                    DialogUtils.showToast(getActivity(), "Deleting Imei's failed");

                }
            });


        } else {
            DialogUtils.showNoInternetToast(getActivity());
        }
    }
}
