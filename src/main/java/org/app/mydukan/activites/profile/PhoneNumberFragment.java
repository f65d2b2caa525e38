/*
 * First step of a phone-number change: it reads a ten-character number, requests an OTP for it
 * from the server with up to four attempts, and on success opens OtpVerifyFragment. The number,
 * the returned verify id and the user-exists flag travel to the next fragment in its arguments
 * bundle, whose keys must match the ones OtpVerifyFragment reads. The back arrow finishes the host
 * activity.
 */
package org.app.mydukan.activites.profile;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import org.app.mydukan.R;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.PhoneNumberBindingBase;
import org.app.mydukan.fragments.BaseFragment;
import org.app.mydukan.device.DeviceInfo;
import org.app.mydukan.model.pricing.OtpResponse;
import org.app.mydukan.request.ContactMessage;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.JsonUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Call;
import retrofit2.Response;

public class PhoneNumberFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Static and loaded in onActivityCreated, which runs before any click, so validatePhoneNumber
     * can use it.
     */
    private static Animation shakeAnimation;
    private View rootView;
    private String phoneNumber;
    private PhoneNumberBindingBase binding;
    private boolean userExists;
    /**
     * Grows with every sendOtp call and is never reset, so the four-request limit covers the
     * fragment's whole life.
     */
    private int attemptCount = 0;

    public PhoneNumberFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_update_phone_number, container, false);
        rootView = binding.getRoot();
        binding.backArrow.setOnClickListener(this);
        binding.continueButton.setOnClickListener(this);
        return rootView;
    }

    /**
     * Runs only for status 200. It also saves the number in preferences before the code has been
     * verified.
     */
    private void onOtpSent(OtpResponse otpResponse){
        userExists = otpResponse.getData().getUserExists();
        PreferenceUtils.putString2(getActivity(), "USER_PHONE_NUMBER",phoneNumber);
        String verifyId = otpResponse.getData().getValifyId();
        OtpVerifyFragment fragment = new OtpVerifyFragment();
        Bundle b = new Bundle();
        // These keys mirror the ones read in OtpVerifyFragment.onCreateView; renaming one side
        // alone makes the next screen fall back to empty or false values.
        b.putString("USER_PHONE_NUMBER", phoneNumber);
        b.putString("USER_OTP_VALIFYID", verifyId);
        b.putBoolean("user_exists", userExists);
        fragment.setArguments(b);
        addFragmentToLayout(fragment);
    }

    private void sendOtp(final boolean showProgress){
        showProgress();
        // Counted before the network check, so an offline tap also uses an attempt.
        attemptCount ++;
        if(NetworkUtils.isNetworkAvailable(getActivity())) {
            Call<OtpResponse> apiResponseCall = RetrofitClient.getCachedApi(getContext()).requestOtp(true, buildOtpRequest());
            apiResponseCall.enqueue(new ApiCallback<OtpResponse>(getActivity()) {
                @Override
                public void handleResponse(Response<OtpResponse> response, boolean isSuccess, String message) {
                    hideProgress();
                    final OtpResponse otpResponse = response.body();
                    if (otpResponse.getStatus()==200) {
                        hideProgress();
                        onOtpSent(otpResponse);
                    } else {
                        // Example: the first request sets the count to 1; failures at counts 1, 2
                        // and 3 retry, and a failure at 4 shows the generic alert. The server's
                        // own message is never shown here.
                        if(attemptCount < 4) {
                            sendOtp(false);
                            DialogUtils.showToast(getActivity(), "Trying to send the OTP again.");
                        }
                        else {
                            hideProgress();
                            DialogUtils.showAlert(getActivity(), "Please try after sometime", getString(R.string.ok));
                        }
                    }

                }

                @Override
                public void handleError(boolean isError, String message) {
                    // Progress is hidden before the retry, and the retried sendOtp shows it again.
                    hideProgress();
                    if(attemptCount < 4) {
                        sendOtp(false);
                        DialogUtils.showToast(getActivity(), "Trying to send the OTP again.");
                    }
                    else
                        DialogUtils.showAlert(getActivity(), "Please try after sometime", getString(R.string.ok));
                }
            });
        } else {
            hideProgress();
            DialogUtils.showNoInternetToast(getActivity());
        }
    }

    private void validatePhoneNumber(){
        phoneNumber = binding.phoneNumberInput.getText().toString();
        // Exactly ten characters are required; an empty field or any other length shakes the field
        // and sets an error without making a request.
        if (phoneNumber.equals("") || phoneNumber.length() != 10) {
            binding.phoneNumberInput.startAnimation(shakeAnimation);
            binding.phoneNumberInput.setError("Please enter your valid phone number");
        } else {
            sendOtp(true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            // Both the super call and the animation load sit inside the try, so any exception here
            // is only logged.
            shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ContactMessage buildOtpRequest() {
        ContactMessage message = new ContactMessage();
        message.setMessage(JsonUtils.toJson(new DeviceInfo(getActivity()).getDetails()));
        message.setContactNumber(phoneNumber);
        return message;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_continue:
                validatePhoneNumber();
                break;
            case R.id.back_arrow:
                // Back leaves the whole flow by finishing the host activity, whereas
                // OtpVerifyFragment's back arrow returns to this screen.
                getActivity().finish();
                break;
        }
    }
}
