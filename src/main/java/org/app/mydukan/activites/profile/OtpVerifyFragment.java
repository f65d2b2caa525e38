/*
 * Second step of a phone-number change: it shows the number, takes a six-digit OTP that the user
 * types or that is pulled from an SMS, and verifies it with the server. The phone number, a verify
 * id and a user-exists flag arrive as arguments from PhoneNumberFragment, and a resend replaces
 * the verify id through sendOtp and handleOtpResponse. For the SMS path, onCreateView starts the
 * Play services SMS Retriever, onStart registers SmsReceiver and onStop unregisters it. Digits
 * from a received message are written into the OTP box, whose text watcher starts verification
 * once six characters are present. A verified number is stored in preferences and handed to the
 * host EditProfileActivity.
 */
package org.app.mydukan.activites.profile;

import android.content.IntentFilter;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import org.app.mydukan.R;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.OtpBindingBase;
import org.app.mydukan.fragments.BaseFragment;
import org.app.mydukan.device.DeviceInfo;
import org.app.mydukan.helpers.SmsReceiver;
import org.app.mydukan.model.pricing.OtpResponse;
import org.app.mydukan.model.pricing.StatusResponse;
import org.app.mydukan.request.ContactMessage;
import org.app.mydukan.request.OtpVerificationRequest;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.JsonUtils;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Response;

public class OtpVerifyFragment extends BaseFragment implements View.OnClickListener, SmsReceiver.SmsListener {
    /**
     * Static, so every instance shares it; each onCreateView reloads it, and validateOtp uses it
     * to shake the OTP box.
     */
    private static Animation shakeAnimation;
    private View rootView;
    private String phoneNumber;
    private OtpBindingBase binding;
    /**
     * Id the server returned with the last OTP it sent; buildVerifyRequest sends it with the typed
     * code, so a resend must overwrite it before verification.
     */
    private String otpId;
    private boolean userExists;
    private SmsReceiver smsReceiver;
    /**
     * Guards unregisterSmsReceiver so that onSmsFailure followed by onStop unregisters only once.
     */
    private boolean smsReceiverRegistered;
    /**
     * Counts every sendOtp call for the life of the fragment and is never reset; the retry rule in
     * sendOtp compares against it.
     */
    private int attemptCount = 0;

    public OtpVerifyFragment() {
        // Required empty public constructor
    }

    /**
     * Keeps the new verify id from a successful resend so the next verification matches the latest
     * OTP, and records the number in preferences.
     */
    private void handleOtpResponse(OtpResponse otpResponse){
        userExists = otpResponse.getData().getUserExists();
        PreferenceUtils.putString2(getActivity(), "USER_PHONE_NUMBER",phoneNumber);
        otpId = otpResponse.getData().getValifyId();
    }

    private void sendOtp(final boolean showProgress){
        showProgress();
        // Incremented before the network check, so an offline attempt also uses up one of the four
        // tries.
        attemptCount ++;
        if(NetworkUtils.isNetworkAvailable(getActivity())) {
            Call<OtpResponse> apiResponseCall = RetrofitClient.getCachedApi(getContext()).requestOtp(true, buildOtpRequest());
            apiResponseCall.enqueue(new ApiCallback<OtpResponse>(getActivity()) {
                @Override
                public void handleResponse(Response<OtpResponse> response, boolean isSuccess, String message) {
                    hideProgress();
                    final OtpResponse otpResponse = response.body();
                    if (otpResponse.getStatus() == 200) {
                        handleOtpResponse(otpResponse);
                    } else {
                        // Retry rule: the first request sets attemptCount to 1, so failures retry
                        // at counts 1, 2 and 3, and a failure on the fourth request (count 4)
                        // shows the server message instead. Because the count is never reset, a
                        // later resend past that point gets a single try.
                        if(attemptCount < 4) {
                            sendOtp(false);
                            DialogUtils.showToast(getActivity(), "Trying to send the OTP again.");
                        }
                        else
                            DialogUtils.showAlert(getActivity(), otpResponse.getMessage(), getString(R.string.ok));
                    }

                }

                // Transport errors follow the same four-request limit; the progress stays shown
                // while retrying and is hidden only before the final alert.
                @Override
                public void handleError(boolean isError, String message) {
                    if(attemptCount < 4) {
                        sendOtp(false);
                        DialogUtils.showToast(getActivity(), "Trying to send the OTP again.");
                    }else {
                        hideProgress();
                        DialogUtils.showAlert(getActivity(), message, getString(R.string.ok));
                    }
                }
            });
        } else {
            hideProgress();
            DialogUtils.showNoInternetToast(getActivity());
        }
    }

    /**
     * Pairs the text currently in the OTP box with otpId; it does not check the length, so callers
     * go through validateOtp first.
     */
    private OtpVerificationRequest buildVerifyRequest() {
        OtpVerificationRequest verifyRequest = new OtpVerificationRequest();
        verifyRequest.setOtp(this.binding.otpView.getText().toString());
        verifyRequest.setValifyId(otpId);
        return verifyRequest;
    }

    /**
     * Request body for a resend: device details serialised to JSON as the message, plus the phone
     * number taken from the arguments.
     */
    private ContactMessage buildOtpRequest() {
        ContactMessage message = new ContactMessage();
        message.setMessage(JsonUtils.toJson(new DeviceInfo(getActivity()).getDetails()));
        message.setContactNumber(phoneNumber);
        return message;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_verify_otp, container, false);
        rootView = binding.getRoot();
        // Keeps the soft keyboard from opening automatically when this screen appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        binding.backArrow.setOnClickListener(this);
        binding.verifyButton.setOnClickListener(this);
        binding.resendButton.setOnClickListener(this);
        // The receiver is only created here; onStart() registers it, and onStop() or an SMS failure
        // unregisters it.
        registerSmsClient();
        smsReceiver = new SmsReceiver();
        smsReceiver.setListener(this);
        shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        try {
            // The displayed number is the R.string._91 text followed by the digits; a missing
            // resource is only logged and the text is left as is.
            phoneNumber = getArguments().getString("USER_PHONE_NUMBER", "");
            binding.phoneNumberText.setText(getResources().getString(R.string._91)+phoneNumber);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // Defaults mean a fragment opened without these arguments starts with an empty verify id
        // and userExists false.
        otpId = getArguments().getString("USER_OTP_VALIFYID", "");
        userExists = getArguments().getBoolean("user_exists", false);
        binding.otpView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Auto-submit: reaching exactly six characters, whether typed or filled in by
                // onOtpReceived, calls validateOtp without a press of the verify button.
                if(editable.toString().length()==6){
                    validateOtp();
                }
            }
        });
        return rootView;
    }

    private void registerSmsClient() {
        // Asks Play services to watch for a matching SMS; when one arrives it is broadcast with
        // SMS_RETRIEVED_ACTION, which SmsReceiver gets once onStart has registered it. Both task
        // listeners are empty, so a failure to start produces no message.
        Task<Void> smsRetrieverTask = SmsRetriever.getClient(getActivity()).startSmsRetriever();

        smsRetrieverTask.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Successfully started the SMS Retriever
            }
        });

        smsRetrieverTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    private void registerSmsReceiver() {
        IntentFilter filter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Called from onStart, which runs after onCreateView, so smsReceiver already exists here.
        getActivity().registerReceiver(smsReceiver, filter);
        smsReceiverRegistered = true;
    }

    private void unregisterSmsReceiver() {
        if (smsReceiver != null && smsReceiverRegistered) {
            smsReceiverRegistered = false;
            getActivity().unregisterReceiver(smsReceiver);
            smsReceiver.release();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterSmsReceiver();
    }

    @Override
    public void onOtpReceived(String otp) {
        // Keeps only the digits: for "Code 482913 is valid" otpVal becomes "482913". Setting it
        // fires the text watcher, which verifies automatically when the result has six digits.
        String otpVal = otp.replaceAll("\\D+","");
        if (binding.otpView != null) {
            binding.otpView.setText(otpVal);
        }
    }

    @Override
    public void onSmsFailure(String message) {
        // Stops listening for SMS by unregistering the receiver; typing the code by hand still
        // works.
        unregisterSmsReceiver();
    }

    @Override
    public void onStart() {
        super.onStart();
        registerSmsReceiver();
    }

    private void validateOtp(){
        String otpString = binding.otpView.getText().toString();
        // Any length other than exactly six, including empty, shakes the box and shows an error
        // instead of calling the server.
        if (otpString.equals("") ||otpString.length() != 6) {
            binding.otpView.startAnimation(shakeAnimation);
            binding.otpView.setError("Please enter OTP");
        }else{
            verifyOtp();
        }
    }

    /**
     * Unlike sendOtp, this does no network check and no retry; it makes one request and reports
     * the outcome to the host.
     */
    private void verifyOtp() {
        showProgress();
        Call<StatusResponse> statusCall =
                RetrofitClient.getCachedApi(getContext()).verifyOtp(buildVerifyRequest());
        statusCall.enqueue(new ApiCallback<StatusResponse>(getActivity()) {
            @Override
            public void handleResponse(Response<StatusResponse> response, boolean isSuccess, String message) {
                hideProgress();
                try {
                    StatusResponse verifyResponse = response.body();
                    // Status 200 means the code matched: the number is saved under
                    // USER_PHONE_NUMBER and passed to EditProfileActivity, so this fragment must
                    // be hosted by that activity or the cast throws.
                    if (verifyResponse.getStatus()==200) {
                        PreferenceUtils.putString2(getContext(), "USER_PHONE_NUMBER", phoneNumber);
                        ((EditProfileActivity)getActivity()).updatePhoneNumber(phoneNumber);
                    } else {
                        ((EditProfileActivity)getActivity()).updatePhoneNumber("");
                        DialogUtils.showAlert(getActivity(), verifyResponse.getMessage(), getString(R.string.ok));
                    }
                }catch (Exception e){
                    // A missing body or any exception in the branch above is treated like a failed
                    // verification: the host gets an empty number.
                    e.printStackTrace();
                    ((EditProfileActivity)getActivity()).updatePhoneNumber("");
                }
            }

            @Override
            public void handleError(boolean isError, String message) {
                hideProgress();
                // Transport errors are logged and shown, but they leave the host's number
                // untouched.
                LogUtils.logError("VeiyfyOTPServiceFailure:"+message);
                DialogUtils.showAlert(getActivity(), message, getString(R.string.ok));
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_verify:
                validateOtp();
                break;
            case R.id.btn_resend:
                // Resend keeps the same phone number and, on success, only replaces otpId; the
                // user still enters the new code on this screen.
                sendOtp(true);
                break;
            case R.id.back_arrow:
                // Hands a fresh PhoneNumberFragment to BaseFragment.addFragment so the number can
                // be entered again.
                addFragment(new PhoneNumberFragment());
                break;
        }
    }
}
