/*
 * Collects a ten-digit phone number, asks the server for an OTP and hands the number and
 * verification id on to OtpFragment. A text watcher enables the continue button only for ten
 * characters that start with a digit above 5. submitPhoneNumber checks the length again, stores
 * the number in preferences and calls requestOtp. requestOtp calls itself again after a non-200
 * status or a network error, and all attempts share resendCount; once the count reaches 4 it stops
 * with an alert. On success onOtpReceived builds the arguments and pushes the next fragment.
 */
package org.app.mydukan.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import org.app.mydukan.R;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.FragmentMobileVerificationBinding;
import org.app.mydukan.device.DeviceInfo;
import org.app.mydukan.model.pricing.OtpResponse;
import org.app.mydukan.request.ContactMessage;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.JsonUtils;
import org.app.mydukan.utils.NetworkUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Response;

public class MobileVerificationFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;

    private FragmentMobileVerificationBinding binding;

    private String phoneNumber;

    /**
     * Copied from the OTP response and forwarded to OtpFragment as user_exists.
     */
    private boolean userExists;

    /**
     * Counts every requestOtp call, the first one included, and is never reset. The first request
     * makes it 1 and three retries take it to 4, so a fourth failure shows the alert, and after
     * that any failure goes straight to the alert.
     */
    private int resendCount = 0;

    /**
     * Static, so it is shared by all instances; it is loaded in onCreateView and played on the
     * input when a number is invalid.
     */
    private static Animation shakeAnimation;

    /**
     * Move to OTP verification screen.
     *
     * @param otpResponse : Response from server.
     */
    private void onOtpReceived(OtpResponse otpResponse) {
        userExists = otpResponse.getData().getUserExists();
        // The verification id is passed on under USER_OTP_VALIFYID together with the phone number.
        String verifyId = otpResponse.getData().getValifyId();
        OtpFragment otpVerifyFragment = new OtpFragment();
        Bundle args = new Bundle();
        args.putString("USER_PHONE_NUMBER", phoneNumber);
        args.putString("USER_OTP_VALIFYID", verifyId);
        args.putBoolean("user_exists", userExists);
        otpVerifyFragment.setArguments(args);
        addFragment(otpVerifyFragment, true);
        DialogUtils.showToast(getActivity(), "Detecting OTP. Please wait.");
    }

    private void requestOtp(boolean checkExistence) {
        showProgress();
        // Incremented before the network check, so an attempt made offline also uses up one of the
        // four tries.
        resendCount += 1;
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            RetrofitClient.getCachedApi(getContext()).sendOtp(true, buildOtpRequest()).enqueue(
                new ApiCallback<OtpResponse>(getActivity()) {
                    @Override public void handleResponse(Response<OtpResponse> response, boolean success, String error) {
                        hideProgress();
                        OtpResponse otpResponse = response.body();
                        // Only status 200 in the body counts as success. Any other code retries
                        // while resendCount is below 4; for example, after the third attempt the
                        // count is 3, so one more request is made.
                        if (otpResponse.getStatusCode() == 200) {
                            hideProgress();
                            onOtpReceived(otpResponse);
                        } else if (resendCount < 4) {
                            // The retry goes back through requestOtp, which shows progress and
                            // increments the count before sending.
                            requestOtp(false);
                            DialogUtils.showToast(getActivity(), "Trying to send the OTP again.");
                        } else {
                            hideProgress();
                            DialogUtils.showAlert(getActivity(), "Please try after sometime", MobileVerificationFragment.this.getString(R.string.ok));
                        }
                    }

                    @Override public void handleError(boolean cancelled, String error) {
                        hideProgress();
                        if (resendCount < 4) {
                            requestOtp(false);
                            DialogUtils.showToast(getActivity(), "Trying to send the OTP again.");
                        } else {
                            DialogUtils.showAlert(getActivity(), "Please try after sometime", MobileVerificationFragment.this.getString(R.string.ok));
                        }
                    }
                });
        } else {
            hideProgress();
            DialogUtils.showNoInternetToast(getActivity());
        }
    }

    /**
     * The message field carries the device data serialized as JSON, alongside the number the OTP
     * is sent to.
     */
    private ContactMessage buildOtpRequest() {
        ContactMessage contactMessage = new ContactMessage();
        DeviceInfo deviceInfo = new DeviceInfo(getActivity());
        String phoneDetails = JsonUtils.toJson(deviceInfo.getDeviceData());
        contactMessage.setMessage(phoneDetails);
        contactMessage.setContactNumber(phoneNumber);
        return contactMessage;
    }

    private void submitPhoneNumber() {
        phoneNumber = binding.phoneNumberInput.getText().toString();

        // Only the length is checked here; the first-digit rule is applied by the text watcher
        // that enables the button. The number stored here is the one LoginEmailFragment later
        // falls back to.
        if (!phoneNumber.equals("") && phoneNumber.length() == 10) {
            PreferenceUtils.putString(getActivity(), "USER_PHONE_NUMBER", phoneNumber);
            requestOtp(true);
        } else {
            binding.phoneNumberInput.startAnimation(shakeAnimation);
            binding.phoneNumberInput.setError("Please enter your valid phone number");
        }

    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_mobile_verification, container, false);
        rootView = binding.getRoot();
        binding.backArrow.setOnClickListener(this);
        binding.btnContinue.setOnClickListener(this);
        shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        binding.phoneNumberInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // This callback only ever disables the button, greying it when the first character is
            // a digit from 0 to 5. A non-digit first character makes parseInt throw; that is
            // caught and the button is left as it was.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!DateUtils.isBlank(String.valueOf(s))) {
                    try {
                        int num = Integer.parseInt(String.valueOf(s.charAt(0)));
                        // Numbers starting with 5 or below keep the continue button disabled
                        if (num <= 5) {
                            binding.btnContinue.setEnabled(false);
                            binding.btnContinue.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.tab_view_color));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override public void afterTextChanged(Editable s) {

                if (!DateUtils.isBlank(String.valueOf(s))) {

                    // The button is enabled only at exactly ten characters with a first digit of 6
                    // to 9, as in "9123456789". At ten characters with a lower first digit the
                    // input shakes and shows an error, and any other non-empty length disables the
                    // button. An emptied field changes nothing, so the button keeps its last
                    // state.
                    if (s.length() == 10) {
                        try {
                            int num = Integer.parseInt(String.valueOf(s.charAt(0)));
                            if (num > 5) {
                                System.out.println("Phone Number Valid");
                                binding.btnContinue.setEnabled(true);
                                binding.btnContinue.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),R.color.btn_countinue_color));

                            } else {
                                binding.phoneNumberInput.startAnimation(shakeAnimation);
                                binding.phoneNumberInput.setError("Please enter your valid phone number");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            binding.phoneNumberInput.startAnimation(shakeAnimation);
                            binding.phoneNumberInput.setError("Please enter your valid phone number");
                        }
                    } else {
                        binding.btnContinue.setEnabled(false);
                        binding.btnContinue.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(getActivity(),R.color.tab_view_color));
                    }
                }

            }
        });

        return rootView;
    }

    @Override public void onStart() {
        super.onStart();
        Log.e("startCalled", "2");
        // The 100 ms delay gives the input a window token before the keyboard is forced open, and
        // the getActivity check skips the work if the fragment was detached in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                try {
                    if (getActivity() != null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.toggleSoftInputFromWindow(binding.phoneNumberInput.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, 100);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            // The back arrow finishes the whole host activity rather than popping this fragment.
            case R.id.back_arrow:
                getActivity().finish();
                break;
            case R.id.btn_continue:
                submitPhoneNumber();
                break;
            default:
                break;
        }
    }
}
