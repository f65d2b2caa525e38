/*
 * Drives the OTP step of the phone sign-up. The number and verify id come from the arguments, and
 * a 6-digit code, typed or filled in from the SMS Retriever broadcast, is posted with the current
 * verify id. On a 200 status the number is saved; the userExists flag then chooses between an
 * immediate login and the email step. A resend swaps in a new verify id and user-exists flag. The
 * receiver is registered in onStart, unregistered in onStop and loses its listener in
 * onDestroyView.
 */
package org.app.mydukan.fragments;

import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.android.gms.auth.api.phone.SmsRetriever;

import java.util.HashMap;

import org.app.mydukan.R;
import org.app.mydukan.activites.splash.SplashScreenActivity;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.FragmentOtpVerificationBinding;
import org.app.mydukan.device.DeviceInfo;
import org.app.mydukan.helpers.SmsReceiver;
import org.app.mydukan.model.pricing.OtpResponse;
import org.app.mydukan.model.pricing.StatusResponse;
import org.app.mydukan.model.pricing.UsersResponse;
import org.app.mydukan.request.ContactMessage;
import org.app.mydukan.request.OtpVerificationRequest;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.JsonUtils;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Response;

/**
 * The sign-up step after MobileVerificationFragment: verifies the OTP sent to the number in its
 * arguments (typed, or read from the SMS), and can send a new one. An existing user then signs in
 * with the verified number and goes home; a new one goes on to LoginEmailFragment, which signs
 * the user up with it.
 */
public class OtpFragment extends BaseFragment implements View.OnClickListener, SmsReceiver.SmsListener {

    /**
     * Static, so all instances share one animation. Each onCreateView reloads it from the current
     * activity before any shake can run.
     */
    private static Animation shakeAnimation;

    private FragmentOtpVerificationBinding binding;

    private String phoneNumber;

    /**
     * The verify id of the newest OTP; a resend replaces it.
     */
    private String otpId;

    /**
     * Chooses the path after a verified code: true logs in at once, false goes to the email step.
     * It starts from the arguments and each successful resend overwrites it.
     */
    private boolean userExists;

    private SmsReceiver smsReceiver;

    /**
     * Counts the sends made for the current tap of the resend button. The button resets it to 0,
     * and each resendOtp call adds 1 before sending.
     */
    private int resendCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_otp_verification, container, false);
        binding.backArrow.setOnClickListener(this);
        binding.verifyButton.setOnClickListener(this);
        binding.resendButton.setOnClickListener(this);
        shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);

        Bundle args = getArguments();
        if (args != null) {
            // Missing keys fall back to empty strings and false. With no arguments at all, the
            // fields stay null, null and false.
            phoneNumber = args.getString("USER_PHONE_NUMBER", "");
            otpId = args.getString("USER_OTP_VALIFYID", "");
            userExists = args.getBoolean("user_exists", false);
        }
        // The number is shown after the _91 string resource.
        binding.phoneNumberText.setText(getString(R.string._91) + phoneNumber);

        // Starts listening for the SMS. The result arrives as a broadcast, which smsReceiver hears
        // only while registered between onStart and onStop, and it calls back into this fragment
        // as its listener.
        SmsRetriever.getClient(getActivity()).startSmsRetriever();
        smsReceiver = new SmsReceiver();
        smsReceiver.setListener(this);

        binding.otpView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A full code, typed or read from the SMS, is verified without a tap.
                if (s.length() == 6) {
                    // validateOtp checks the length again before verifying. Every edit that leaves
                    // six characters calls it, so deleting and retyping one digit of a full code
                    // sends a new request.
                    validateOtp();
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is tied to onStart, so a broadcast that arrives while the fragment is
        // stopped is not heard.
        getActivity().registerReceiver(smsReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION));
    }

    @Override
    public void onStop() {
        super.onStop();
        // unregisterReceiver throws if the receiver is not registered; the catch keeps onStop from
        // crashing in that case.
        try {
            getActivity().unregisterReceiver(smsReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the listener turns a late broadcast into a no-op instead of a write into views
        // that are gone.
        smsReceiver.release();
    }

    /**
     * Keeps every digit of the message in order. For example, "Your code 123456" becomes "123456".
     * Setting the text fires the watcher, which verifies only if exactly six digits remain.
     */
    @Override
    public void onOtpReceived(String otp) {
        // Keeps only the digits of the message.
        binding.otpView.setText(otp.replaceAll("\\D+", ""));
    }

    @Override
    public void onSmsFailure(String message) {
        // Only logs; the user can still type the code by hand.
        LogUtils.logError("SmsRetriever: " + message);
    }

    private void validateOtp() {
        String otp = binding.otpView.getText().toString();
        // Anything but exactly six characters shakes the field and shows an error without calling
        // the server. The watcher calls this only at six, so this branch is reached through the
        // verify button.
        if (otp.length() != 6) {
            binding.otpView.startAnimation(shakeAnimation);
            binding.otpView.setError("Please enter OTP");
        } else {
            verifyOtp(otp);
        }
    }

    private void verifyOtp(String otp) {
        // When offline, a toast is shown and nothing is sent, so no progress indicator is left
        // showing.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            DialogUtils.showNoInternetToast(getActivity());
            return;
        }
        showProgress();
        OtpVerificationRequest request = new OtpVerificationRequest();
        request.setOtp(otp);
        // Ties the code to the newest send; after a resend this is the id from that response.
        request.setValifyId(otpId);
        RetrofitClient.getCachedApi(getContext()).verifyOtp(request).enqueue(new ApiCallback<StatusResponse>(getActivity()) {
            @Override
            public void handleResponse(Response<StatusResponse> response, boolean isSuccess, String message) {
                hideProgress();
                StatusResponse statusResponse = response.body();
                // getStatus() is checked for null before the == 200 comparison, which unboxes it.
                // Any other status, or an empty body, counts as a wrong code.
                if (statusResponse != null && statusResponse.getStatus() != null && statusResponse.getStatus() == 200) {
                    onOtpVerified();
                } else {
                    binding.otpView.startAnimation(shakeAnimation);
                    // The alert shows the server's message when a body came back, and the
                    // callback's message otherwise.
                    DialogUtils.showAlert(getActivity(), statusResponse != null ? statusResponse.getMessage() : message, getString(R.string.ok));
                }
            }

            @Override
            public void handleError(boolean isError, String message) {
                // A failed call hides progress, logs and alerts, but does not shake the field.
                hideProgress();
                LogUtils.logError("VerifyOtpServiceFailure:" + message);
                DialogUtils.showAlert(getActivity(), message, getString(R.string.ok));
            }
        });
    }

    /**
     * The number is kept as the user's. An existing user signs in with it; LoginEmailFragment
     * signs a new one up with it.
     */
    private void onOtpVerified() {
        // Saved before branching, so both the login path and the email step find it.
        PreferenceUtils.putString2(getActivity(), "USER_PHONE_NUMBER", phoneNumber);
        if (userExists) {
            signIn();
            return;
        }
        // The new-user step receives the number and the fromKey value in its arguments.
        LoginEmailFragment loginEmailFragment = new LoginEmailFragment();
        Bundle args = new Bundle();
        args.putString("USER_PHONE_NUMBER", phoneNumber);
        args.putString(DateUtils.fromKey, userExists ? "login" : "register");
        loginEmailFragment.setArguments(args);
        addFragment(loginEmailFragment, true);
    }

    /**
     * Logs in with the number alone, as HomeActivity's re-login does, and starts the app again
     * signed in: the splash screen loads what home shows and opens it.
     */
    private void signIn() {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        // The email is sent empty and the password field carries the phone number's bytes in
        // Base64, so the request holds nothing beyond the number.
        params.put("email", "");
        params.put("contactNumber", phoneNumber);
        params.put("password", io.fabric.sdk.android.services.network.HttpRequest.Base64.encodeBytes(phoneNumber.getBytes()));
        RetrofitClient.getCachedApi(getContext()).login(params).enqueue(new ApiCallback<UsersResponse>(getActivity()) {
            @Override
            public void handleResponse(Response<UsersResponse> response, boolean isSuccess, String message) {
                hideProgress();
                UsersResponse usersResponse = response.body();
                // Only a non-empty user list counts as success, and the token and user id of its
                // first entry are stored.
                if (usersResponse != null && usersResponse.getUsers() != null && !usersResponse.getUsers().isEmpty()) {
                    PreferenceUtils.putString2(getActivity(), "loginToken", usersResponse.getUsers().get(0).getAccessToken());
                    PreferenceUtils.putString2(getActivity(), "userId", usersResponse.getUsers().get(0).getUserId());
                    // Starts the splash screen and finishes this activity, so back does not return
                    // to the OTP screen.
                    launchIntent(new Intent(getActivity(), SplashScreenActivity.class));
                    getActivity().finish();
                } else {
                    // A body without users gets a generic failure alert.
                    DialogUtils.showAlert(getActivity(), "Login Failure", getString(R.string.ok));
                }
            }

            @Override
            public void handleError(boolean isError, String message) {
                hideProgress();
                DialogUtils.showAlert(getActivity(), message, getString(R.string.ok));
            }
        });
    }

    /**
     * Sends a new OTP to the same number; a failed send is retried while fewer than 4 were made.
     */
    private void resendOtp() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            DialogUtils.showNoInternetToast(getActivity());
            return;
        }
        showProgress();
        // Incremented before the request so retryResend sees how many sends were made.
        resendCount++;
        ContactMessage contactMessage = new ContactMessage();
        // The message is the device data as JSON; the number travels in its own field.
        contactMessage.setMessage(JsonUtils.toJson(new DeviceInfo(getActivity()).getDeviceData()));
        contactMessage.setContactNumber(phoneNumber);
        RetrofitClient.getCachedApi(getContext()).sendOtp(true, contactMessage).enqueue(new ApiCallback<OtpResponse>(getActivity()) {
            @Override
            public void handleResponse(Response<OtpResponse> response, boolean isSuccess, String message) {
                hideProgress();
                OtpResponse otpResponse = response.body();
                if (otpResponse != null && otpResponse.getStatusCode() != null && otpResponse.getStatusCode() == 200) {
                    // Replaces both values, so the next verification uses the id of this send and
                    // this send's user-exists answer.
                    otpId = otpResponse.getData().getValifyId();
                    userExists = otpResponse.getData().getUserExists();
                    DialogUtils.showToast(getActivity(), "OTP sent again.");
                } else {
                    // Any body other than a 200 status goes to the retry path.
                    retryResend();
                }
            }

            @Override
            public void handleError(boolean isError, String message) {
                hideProgress();
                // A failed call goes to the same retry path as a bad status.
                retryResend();
            }
        });
    }

    private void retryResend() {
        // Trace for one tap: the count starts at 0 and the first send makes it 1. Failures at 1, 2
        // and 3 each send again, and a failure at 4 shows the alert, so one tap makes at most 4
        // sends.
        if (resendCount < 4) {
            DialogUtils.showToast(getActivity(), "Trying to send the OTP again.");
            resendOtp();
        } else {
            DialogUtils.showAlert(getActivity(), "Please try after sometime", getString(R.string.ok));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_arrow:
                // Leaves through the activity's own back handling.
                getActivity().onBackPressed();
                break;
            case R.id.btn_verify:
                validateOtp();
                break;
            case R.id.btn_resend:
                // Reset so that each tap gets its own full set of tries.
                resendCount = 0;
                resendOtp();
                break;
            default:
                break;
        }
    }
}
