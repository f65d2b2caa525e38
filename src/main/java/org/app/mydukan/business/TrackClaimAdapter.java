/*
 * Shows scheme claim rows, one per DailyTransaction. Each row has the total profit, the amount
 * already claimed, the pending amount and today's date. The settle button works in two steps: the
 * first tap opens the settle area, and later taps submit the entered amount through submitClaim. A
 * successful request asks the host SchemeTrackClaimActivity to reload the claims, so the host must
 * be that activity. A filterType of "settled" hides the settle button on every row.
 */
package org.app.mydukan.business;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.app.mydukan.R;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.TrackClaimItemBinding;
import org.app.mydukan.data.model.DailyTransaction;
import org.app.mydukan.data.model.DailyTransactionResponse;
import org.app.mydukan.data.model.SchemeClaimRequest;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Response;

public class TrackClaimAdapter extends RecyclerView.Adapter<TrackClaimAdapter.TrackClaimHolder> {

    private Activity activity;
    private List<DailyTransaction> stockGroups;
    /**
     * Must not be null, because bindTrackClaim compares it with equalsIgnoreCase.
     */
    private String filterType;

    public TrackClaimAdapter(Activity activity, List<DailyTransaction> stockGroups, String filterType) {
        this.activity = activity;
        this.stockGroups = stockGroups;
        this.filterType = filterType;
    }

    public class TrackClaimHolder extends RecyclerView.ViewHolder {
        TrackClaimItemBinding binding;
        /**
         * Remembered on the holder so the watcher from an earlier binding can be removed before
         * this holder is bound again.
         */
        TextWatcher amountWatcher;

        public TrackClaimHolder(TrackClaimItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public TrackClaimItemBinding getBinding() {
            return binding;
        }
    }

    @Override
    public int getItemCount() {
        return stockGroups.size();
    }

    @Override
    public TrackClaimHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(TrackClaimHolder trackClaimHolder, int i) {
        bindTrackClaim(trackClaimHolder, i);
    }

    /**
     * Shared by all rows and overwritten on every bind. A row's own pending value is copied into
     * rowPending so later text edits do not read another row's value.
     */
    int pendingAmount = 0, claimedAmount = 0;

    public void submitClaim(String transid, String claimDate, int amount) {

        // Without a network connection only a toast is shown and no request is sent.
        if (NetworkUtils.isNetworkAvailable(activity)) {

            SchemeClaimRequest request = new SchemeClaimRequest();
            request.setDailyTransactionId(transid);
            request.setSchemeClaimedDate(claimDate);
            request.setSchemeClaimedAmount(amount);

            // The request carries the login token read from preferences under "loginToken".
            Call<DailyTransactionResponse> call = RetrofitClient.getCachedApi(activity).submitSchemeClaim(PreferenceUtils.getString2(activity, "loginToken", ""), request);
            call.enqueue(new ApiCallback<DailyTransactionResponse>(activity) {

                @Override
                public void handleResponse(Response<DailyTransactionResponse> responseobj, boolean status, String message) {

                    // On success the host activity is cast to SchemeTrackClaimActivity and reloads
                    // its claims, which refreshes this list.
                    if (status) {
                        ((SchemeTrackClaimActivity) activity).fetchClaims();
                    }
                }

                @Override
                public void handleError(boolean status, String message) {
                    DialogUtils.showToast(activity, message);
                }
            });

        } else {
            DialogUtils.showNoInternetToast(activity);
        }

    }

    public void bindTrackClaim(TrackClaimHolder holder, int position) {
        TrackClaimItemBinding binding = holder.getBinding();
        final DailyTransaction dailyTransaction = this.stockGroups.get(position);
        claimedAmount = 0;
        if (dailyTransaction.getClaims() != null) {
            if (dailyTransaction.getClaims().size() > 0) {
                for (int j = 0; j < dailyTransaction.getClaims().size(); j++) {
                    claimedAmount += dailyTransaction.getClaims().get(j).getSchemeClaimedAmount();
                }
            }
        }
        // The profit string is parsed as a double and truncated toward zero. For example "1250.75"
        // gives 1250; claims of 300 and 200 then leave 750 pending.
        final int total = (int) Double.parseDouble(dailyTransaction.getTotalProfitAmount());
        pendingAmount = total - claimedAmount;
        final int rowPending = pendingAmount;
        String format = "yyyy-MM-dd";
        DateFormat df = new SimpleDateFormat(format);
        // Today's date comes from the device clock in the yyyy-MM-dd pattern. The same string is
        // sent as the claim date.
        final String mytoday = df.format(Calendar.getInstance().getTime());
        binding.dateText.setText(mytoday);

        // The old watcher is removed before the amount is set, so it cannot clamp the new row's
        // value to the previous row's pending amount.
        if (holder.amountWatcher != null) {
            binding.amountInput.removeTextChangedListener(holder.amountWatcher);
        }
        binding.totalText.setText(total + "");
        binding.amountInput.setText(pendingAmount + "");
        binding.schemeNameText.setText(dailyTransaction.getSchemeName());
        binding.statusText.setText("Pending: " + pendingAmount);
        // The button shows only when at least 1 is pending and the list is not the settled filter.
        // Otherwise the status shows the claimed part, for example 1250 minus 750 gives "Settled:
        // 500".
        if (pendingAmount >= 1 && !filterType.equalsIgnoreCase("settled")) {
            binding.settleButton.setVisibility(View.VISIBLE);
            binding.statusText.setText("Pending: " + pendingAmount);
        } else {
            binding.settleButton.setVisibility(View.GONE);
            binding.statusText.setText("Settled: " + (total - pendingAmount));
        }

        String grpid = PreferenceUtils.getString2(activity, "groupId_ALLSCHEMESGRPS", "");

        binding.settleButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The comparison ignores case, so "Move To Settled" set below still
                        // matches. Once the button reads "Settle", a tap goes to the submit path.
                        if (binding.settleButton.getText().toString().equalsIgnoreCase("Move to Settled")) {
                            if (binding.settleLayout.getVisibility() == View.VISIBLE) {
                                binding.settleLayout.setVisibility(View.GONE);
                                binding.settleButton.setText("Move To Settled");
                            } else {
                                binding.settleLayout.setVisibility(View.VISIBLE);
                                binding.settleButton.setText("Settle");
                            }

                        } else {
                            String value = binding.amountInput.getText().toString();
                            // The input must be a whole number; empty or non-numeric text counts
                            // as 0 and is rejected.
                            int v;
                            try {
                                v = Integer.parseInt(value);
                            } catch (NumberFormatException e) {
                                v = 0;
                            }
                            // Only amounts above 100 are sent, so 150 is submitted, while 100 or 0
                            // show the input error.
                            if (v > 100)
                                submitClaim(dailyTransaction.getDailyTransactionId(), mytoday, v);
                            else {
                                binding.amountInput.requestFocus();
                                binding.amountInput.setError("Please enter amount greater than 100");

                            }
                        }

                    }
                }
        );

        holder.amountWatcher =
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Typing more than the row's pending amount resets the text to that
                        // amount. For example, 900 against 750 becomes 750. The reset fires this
                        // method again, but 750 is not greater than 750, so it stops there.
                        if (charSequence.length() > 0) {
                            int n = Integer.parseInt(charSequence.toString());
                            if (n > rowPending)
                                binding.amountInput.setText(rowPending + "");
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                };
        binding.amountInput.addTextChangedListener(holder.amountWatcher);


    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row view itself.
     */
    public TrackClaimHolder createHolder(final ViewGroup parent, int viewType) {
        TrackClaimItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.scheme_track_claim_item, parent, false);
        return new TrackClaimHolder(binding);
    }

}
