/*
 * Runs a Google sign-in when the fragment first resumes, then logs the retailer in to the backend
 * with the account email and a phone number. onActivityCreated takes the phone number from the
 * arguments into both a field and preferences, and builds the sign-in client. onResume then
 * launches the sign-in intent, and onActivityResult passes the result through handleSignInTask and
 * handleSignInAccount into loginWithEmail. Preferences are the shared state: the account name,
 * email, token and photo are written after sign-in and read back as fallbacks when the email or
 * phone is blank. A successful login saves the access token and user id, subscribes the user to
 * the network and moves to SelectIndustryFragment; failures lead to the login or register screens.
 */
package org.app.mydukan.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;

import org.app.mydukan.R;
import org.app.mydukan.activites.launch.LaunchActivity;
import org.app.mydukan.activites.signup.LoginActivity;
import org.app.mydukan.activites.signup.RegisterActivity;
import org.app.mydukan.api.ApiCallback;
import org.app.mydukan.api.RetrofitClient;
import org.app.mydukan.databinding.FragmentLoginEmailBinding;
import org.app.mydukan.mail.SendMailTask;
import org.app.mydukan.model.pricing.UsersResponse;
import org.app.mydukan.utils.DateUtils;
import org.app.mydukan.utils.LogUtils;
import org.app.mydukan.utils.DialogUtils;
import org.app.mydukan.utils.PreferenceUtils;

import retrofit2.Response;

public class LoginEmailFragment extends BaseFragment implements com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult; results that
     * arrive with any other code are ignored.
     */
    private static final int RC_SIGN_IN = 1;

    /**
     * Set from getStackDepth in onActivityCreated and only appended to failure report messages; it
     * stays 0.0 if that call throws.
     */
    double appVersion;

    private String userName, referralCode;

    private com.google.android.gms.common.api.GoogleApiClient googleApiClient;

    private GoogleSignInAccount googleAccount;

    private com.google.android.gms.auth.api.signin.GoogleSignInClient googleSignInClient;

    FragmentLoginEmailBinding binding;

    /**
     * Starts empty rather than null so loginWithEmail and buildLoginParams can test it with
     * isBlank and fall back to the stored USER_PHONE_NUMBER.
     */
    private String phoneNumber = "";


    /**
     * Set once the first account is processed, so a repeated result neither stores the account
     * again nor sends a second login, and the generic error path does not log in again after
     * success.
     */
    private boolean signInHandled = false;

    /**
     * Keeps onResume from relaunching the sign-in screen on every resume, including the resume
     * that follows returning from the sign-in activity itself.
     */
    private boolean signInStarted = false;

    /**
     * Builds the login request body. When contactNumber is blank it falls back to the stored phone
     * and also overwrites the phoneNumber field with it, so later calls see the same value; for
     * example, contactNumber "" with a stored ten-digit number sends that number and builds the
     * password from its bytes.
     */
    private HashMap<String, String> buildLoginParams(String role, String email, String contactNumber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        byte[] data;
        if (!DateUtils.isBlank(contactNumber)) {
            params.put("contactNumber", contactNumber);
            data = contactNumber.getBytes();
        } else {
            phoneNumber = PreferenceUtils.getString(getActivity(), "USER_PHONE_NUMBER", "");
            params.put("contactNumber", phoneNumber);
            data = phoneNumber.getBytes();
        }
        // The password is derived from the contact number
        params.put("password", io.fabric.sdk.android.services.network.HttpRequest.Base64.encodeBytes(data));

        return params;
    }

    private void handleSignInAccount(GoogleSignInAccount acct) {
        if (!signInHandled) {
            // Splits the display name on runs of whitespace, and only an exact two-piece result is
            // taken apart: "First Last" gives userName "First", while one or three words keep the
            // full display name.
            String[] strings = acct.getDisplayName().split("\\s+");
            if (strings.length == 2) {
                String firstName = strings[0];
                String lastName = strings[1];
                userName = firstName;
                // The last name is used only when the first piece is blank, which happens when the
                // display name starts with whitespace: " Last" splits into "" and "Last".
                if (DateUtils.isBlank(userName)) {
                    userName = lastName;
                }
            } else {
                userName = acct.getDisplayName();
            }
            String photoUrl = acct.getPhotoUrl() != null ? acct.getPhotoUrl().toString() : "";
            googleAccount = acct;
            // These stored values are what loginWithEmail and the failure reports read back when
            // they are handed a blank email.
            PreferenceUtils.putString(getContext(), "AccountName", !DateUtils.isBlank(userName) ? userName : googleAccount.getDisplayName());
            PreferenceUtils.putString(getContext(), "AccountEmail", googleAccount.getEmail());
            PreferenceUtils.putString(getContext(), "AccountToken", googleAccount.getIdToken());
            if (!DateUtils.isBlank(photoUrl)) {
                PreferenceUtils.putString(getContext(), "AccountPhoto", photoUrl);
            } else
                PreferenceUtils.putString(getContext(), "AccountPhoto", "");

            // The flag is set before the network call so that any later callback or exception path
            // sees the account as already handled.
            signInHandled = true;

            // phoneNumber here is the value taken from the fragment arguments, or empty, in which
            // case loginWithEmail loads it from preferences.
            loginWithEmail(googleAccount.getEmail(), phoneNumber);
        }
    }

    private void handleSignInTask(com.google.android.gms.tasks.Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in fails or is cancelled; it is caught
            // separately so its status code can be logged.
            GoogleSignInAccount acct = completedTask.getResult(com.google.android.gms.common.api.ApiException.class);
            handleSignInAccount(acct);
        } catch (com.google.android.gms.common.api.ApiException e) {
            LogUtils.logError("signInResult:failed code= " + e.getStatusCode());
            LogUtils.logInfo("Google Sign In failed");
            com.crashlytics.android.answers.Answers.getInstance().logCustom(new com.crashlytics.android.answers.CustomEvent("Google Sign In failed").putCustomAttribute("Email_LogIn_ERROR", Integer.valueOf(e.getStatusCode())));
            // Even after a Google failure the login is still attempted with an empty email, which
            // loginWithEmail replaces with any AccountEmail stored by an earlier sign-in.
            loginWithEmail("", phoneNumber);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // An error thrown after handleSignInAccount has set the flag does not trigger this
            // fallback, so no duplicate login is sent; one thrown earlier, such as on a null
            // display name, still falls back.
            if (!signInHandled) {
                loginWithEmail("", phoneNumber);
            }
        }
    }

    private void loginWithEmail(String email, String mob) {
        // Progress is shown before the request and hidden first thing in both callbacks.
        showProgress();
        if (DateUtils.isBlank(mob)) {
            mob = PreferenceUtils.getString(getActivity(), "USER_PHONE_NUMBER", "");
        }
        if (DateUtils.isBlank(email)) {
            email = PreferenceUtils.getString(getActivity(), "AccountEmail", "");
        }
        RetrofitClient.getCachedApi(getContext()).login(buildLoginParams("retailer", email, mob)).enqueue(
            new ApiCallback<UsersResponse>(getActivity()) {
                @Override public void handleResponse(Response<UsersResponse> response, boolean isLoginSuccess, String error) {
                    hideProgress();
                    // loginResponse starts non-null so the catch block can read its message; after
                    // body() it can be null, which the catch checks for.
                    UsersResponse loginResponse = new UsersResponse();
                    try {
                        loginResponse = response.body();
                        if (isLoginSuccess) {
                            // Only the first user in the list supplies the token and id. If users
                            // is null on success nothing happens and the screen stays; an empty
                            // list throws and lands in the catch.
                            if (loginResponse.getUsers() != null) {
                                PreferenceUtils.putString(getContext(), "loginToken", loginResponse.getUsers().get(0).getAccessToken());
                                PreferenceUtils.putString(getContext(), "userId", loginResponse.getUsers().get(0).getUserId());
                                // userId is read back from preferences right after being written,
                                // so subscribeToNetwork receives the id from this response.
                                subscribeToNetwork(PreferenceUtils.getString(getActivity(), "userId", ""));
                                if (googleApiClient != null) {
                                    googleApiClient.disconnect();
                                }
                                addFragment(new SelectIndustryFragment());
                            }
                        } else {
                            LogUtils.logError("LoginServiceFailure:" + error);
                            DialogUtils.showAlert(getActivity(), "Login Failure", LoginEmailFragment.this.getString(R.string.ok));
                        }
                    } catch (Exception ex) {
                        LogUtils.logError("LoginServiceFailure:" + error);
                        LogUtils.logError("LoginServiceFailure:" + ex);
                        DialogUtils.showAlert(getActivity(), loginResponse != null ? loginResponse.getMessage() : "", LoginEmailFragment.this.getString(R.string.ok));
                        Intent registerIntent = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(registerIntent);
                        getActivity().overridePendingTransition(R.anim.left_enter, R.anim.right_out);
                    }
                }

                @Override public void handleError(boolean cancelled, String error) {
                    hideProgress();
                    // A null error ends the handler after hiding progress, with no report and no
                    // navigation.
                    if (error == null) return;
                    // The report combines the stored phone, stored email, error text and
                    // appVersion. It is sent as a mail alert, then the user is moved to
                    // RegisterActivity and this activity is finished.
                    String message = "LogIn failed in LoginEmailFragment for: " + PreferenceUtils.getString(getActivity(), "USER_PHONE_NUMBER", "") + " & " + PreferenceUtils.getString(getActivity(), "AccountEmail", "") + " error:" + error + "AppVersion" + ":" + appVersion;
                    com.crashlytics.android.answers.Answers.getInstance().logCustom(new com.crashlytics.android.answers.CustomEvent(error));
                    new SendMailTask(getActivity()).execute("alerts@mail.example", "LogIn Failed!", message);
                    Intent registerIntent = new Intent(getActivity(), RegisterActivity.class);
                    getActivity().startActivity(registerIntent);
                    getActivity().overridePendingTransition(R.anim.left_enter, R.anim.right_out);
                    getActivity().finish();
                }
            });
    }

    /**
     * Called when the Google API connection fails; it replaces the current activity with the
     * launch screen.
     */
    private void openLaunchScreen() {
        Intent registerIntent = new Intent(getActivity(), LaunchActivity.class);
        getActivity().startActivity(registerIntent);
        getActivity().overridePendingTransition(R.anim.left_enter, R.anim.right_out);
        getActivity().finish();
    }

    @Override public void onResume() {
        super.onResume();
        if (!signInStarted) {
            signInStarted = true;
            startGoogleSignIn();
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_login_email, container, false);
        return binding.getRoot();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent is treated as a failed sign-in and falls back to the email login.
        if (requestCode == RC_SIGN_IN) {
            if (data != null) {
                com.google.android.gms.tasks.Task<GoogleSignInAccount> task = com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(data);
                handleSignInTask(task);
            } else {
                LogUtils.logInfo("Google Sign In failed");
                loginWithEmail("", phoneNumber);
            }
        }
    }

    @Override public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult) {
        openLaunchScreen();
        com.crashlytics.android.answers.Answers.getInstance().logCustom(new com.crashlytics.android.answers.CustomEvent("Email_LogIn Page").putCustomAttribute("Email_LogIn_ERROR", connectionResult.getErrorMessage()));
    }

    /**
     * Registers the user without waiting for a result, using the stored loginToken. Success only
     * logs the response message. Failures are reported as a Crashlytics event and a mail, and any
     * error raised while reporting is swallowed so it cannot break the login flow.
     */
    public void subscribeToNetwork(String retailerId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", retailerId);
        RetrofitClient.getCachedApi(getActivity()).subscribeToMyNetwork(PreferenceUtils.getString(getActivity(), "loginToken", ""), map).enqueue(new ApiCallback<Object>(getActivity()) {
            @Override public void handleResponse(Response<Object> response, boolean success, String error) {
                LogUtils.logError(response.message());
            }

            @Override public void handleError(boolean cancelled, String error) {
                try {
                    String message = "SubscribeToMyNetwork failed for: " + PreferenceUtils.getString(getActivity(), "USER_PHONE_NUMBER", "") + " & " + PreferenceUtils.getString(getActivity(), "AccountEmail", "") + " error:" + error + "AppVersion" + ":" + appVersion;
                    com.crashlytics.android.answers.Answers.getInstance().logCustom(new com.crashlytics.android.answers.CustomEvent(error));
                    new SendMailTask(getActivity()).execute("alerts@mail.example", "SubscribeToMyNetwork failed!", message);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        // The arguments supply the phone number, which is also saved so that the later fallbacks
        // in loginWithEmail and buildLoginParams find it.
        Bundle extras = getArguments();
        if (extras != null) {
            phoneNumber = extras.getString("USER_PHONE_NUMBER", "");
            PreferenceUtils.putString(getActivity(), "USER_PHONE_NUMBER", phoneNumber);
            referralCode = extras.getString(DateUtils.fromKey, "");
        }
        // Getting the FCM token and subscribing to the topic are wrapped so that a failure only
        // logs and does not stop sign-in setup.
        try {
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            //Subscribe to PowerDukan User
            com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic("powerdukan");
            // Saving reg id to shared preferences
            PreferenceUtils.putString(getActivity(), "FcmToken", refreshedToken);
            LogUtils.logDebug("FireBaseRefreshed token received");
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.logError("FireBaseRefreshed" + " token ERROR: " + ex.getMessage());
        }
        // In the fragment lifecycle onActivityCreated comes before onResume, so the sign-in client
        // built here exists before startGoogleSignIn uses it.
        try {
            super.onActivityCreated(savedInstanceState);
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
            googleSignInClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(getActivity(), gso);
            try {
                appVersion = getStackDepth();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * Launches the Google account picker; its result comes back through onActivityResult under
     * RC_SIGN_IN.
     */
    public void startGoogleSignIn() {
        prepareSignIn();
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    public void prepareSignIn() {

    }

    @Override public void onPause() {
        super.onPause();
    }
}
