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

public class LoginEmailFragment extends BaseFragment implements com.google.android.gms.common.api.f.c {

    private static final int RC_SIGN_IN = 1;

    double appVersion;

    private String userName, referralCode;

    private com.google.android.gms.common.api.f googleApiClient;

    private GoogleSignInAccount googleAccount;

    private com.google.android.gms.auth.api.signin.c googleSignInClient;

    FragmentLoginEmailBinding binding;

    private String phoneNumber = "";


    private boolean signInHandled = false;

    private HashMap<String, String> buildLoginParams(String role, String email, String contactNumber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        byte[] data;
        if (!DateUtils.isBlank(contactNumber)) {
            params.put("contactNumber", contactNumber);
            data = contactNumber.getBytes();
        } else {
            phoneNumber = PreferenceUtils.getString(p(), "USER_PHONE_NUMBER", "");
            params.put("contactNumber", phoneNumber);
            data = phoneNumber.getBytes();
        }
        // The password is derived from the contact number
        params.put("password", b.a.a.a.a.e.d.a.a(data));

        return params;
    }

    private void handleSignInAccount(GoogleSignInAccount acct) {
        if (!signInHandled) {
            String[] strings = acct.e().split("\\s+");
            if (strings.length == 2) {
                String firstName = strings[0];
                String lastName = strings[1];
                userName = firstName;
                if (DateUtils.isBlank(userName)) {
                    userName = lastName;
                }
            } else {
                userName = acct.e();
            }
            String photoUrl = String.valueOf(acct.h());
            googleAccount = acct;
            PreferenceUtils.putString(n(), "AccountName", !DateUtils.isBlank(userName) ? userName : googleAccount.e());
            PreferenceUtils.putString(n(), "AccountEmail", googleAccount.c());
            PreferenceUtils.putString(n(), "AccountToken", googleAccount.b());
            if (!DateUtils.isBlank(photoUrl)) {
                PreferenceUtils.putString(n(), "AccountPhoto", photoUrl);
            } else
                PreferenceUtils.putString(n(), "AccountPhoto", String.valueOf(googleAccount.h()));

            signInHandled = true;

            loginWithEmail(googleAccount.c(), phoneNumber);
        }
    }

    private void handleSignInTask(com.google.android.gms.d.h<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount acct = completedTask.a(com.google.android.gms.common.api.b.class);
            handleSignInAccount(acct);
        } catch (com.google.android.gms.common.api.b e) {
            LogUtils.logError("signInResult:failed code= " + e.a());
            LogUtils.logInfo("Google Sign In failed");
            com.crashlytics.android.a.b.c().a(new com.crashlytics.android.a.m("Google Sign In failed").a("Email_LogIn_ERROR", Integer.valueOf(e.a())));
            loginWithEmail("", phoneNumber);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void loginWithEmail(String email, String mob) {
        showProgress();
        if (DateUtils.isBlank(mob)) {
            mob = PreferenceUtils.getString(p(), "USER_PHONE_NUMBER", "");
        }
        if (DateUtils.isBlank(email)) {
            email = PreferenceUtils.getString(p(), "AccountEmail", "");
        }
        RetrofitClient.getCachedApi(n()).login(buildLoginParams("retailer", email, mob)).enqueue(
            new ApiCallback<UsersResponse>(p()) {
                @Override public void handleResponse(Response<UsersResponse> response, boolean isLoginSuccess, String error) {
                    hideProgress();
                    UsersResponse loginResponse = new UsersResponse();
                    try {
                        loginResponse = response.body();
                        if (isLoginSuccess) {
                            if (loginResponse.getUsers() != null) {
                                PreferenceUtils.putString(n(), "loginToken", loginResponse.getUsers().get(0).getAccessToken());
                                PreferenceUtils.putString(n(), "userId", loginResponse.getUsers().get(0).getUserId());
                                subscribeToNetwork(PreferenceUtils.getString(p(), "userId", ""));
                                if (googleApiClient != null) {
                                    googleApiClient.g();
                                }
                                addFragment(new SelectIndustryFragment());
                            }
                        } else {
                            LogUtils.logError("LoginServiceFailure:" + error);
                            DialogUtils.showAlert(p(), "Login Failure", LoginEmailFragment.this.a(R.string.ok));
                        }
                    } catch (Exception ex) {
                        LogUtils.logError("LoginServiceFailure:" + error);
                        LogUtils.logError("LoginServiceFailure:" + ex);
                        DialogUtils.showAlert(p(), loginResponse != null ? loginResponse.getMessage() : "", LoginEmailFragment.this.a(R.string.ok));
                        Intent registerIntent = new Intent(p(), LoginActivity.class);
                        p().startActivity(registerIntent);
                        p().overridePendingTransition(R.anim.left_enter, R.anim.right_out);
                    }
                }

                @Override public void handleError(boolean cancelled, String error) {
                    hideProgress();
                    if (error == null) return;
                    String message = "LogIn failed in LoginEmailFragment for: " + PreferenceUtils.getString(p(), "USER_PHONE_NUMBER", "") + " & " + PreferenceUtils.getString(p(), "AccountEmail", "") + " error:" + error + "AppVersion" + ":" + appVersion;
                    com.crashlytics.android.a.b.c().a(new com.crashlytics.android.a.m(error));
                    new SendMailTask(p()).execute("alerts@mail.example", "LogIn Failed!", message);
                    Intent registerIntent = new Intent(p(), RegisterActivity.class);
                    p().startActivity(registerIntent);
                    p().overridePendingTransition(R.anim.left_enter, R.anim.right_out);
                    p().finish();
                }
            });
    }

    private void openLaunchScreen() {
        Intent registerIntent = new Intent(p(), LaunchActivity.class);
        p().startActivity(registerIntent);
        p().overridePendingTransition(R.anim.left_enter, R.anim.right_out);
        p().finish();
    }

    @Override public void C() {
        super.C();
        startGoogleSignIn();
    }

    @Override public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = android.databinding.e.a(inflater, R.layout.fragment_login_email, container, false);
        return binding.e();
    }

    @Override public void a(int requestCode, int resultCode, Intent data) {
        super.a(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            if (data != null) {
                com.google.android.gms.d.h<GoogleSignInAccount> task = com.google.android.gms.auth.api.signin.a.a(data);
                handleSignInTask(task);
            }
        } else {
            LogUtils.logInfo("Google Sign In failed");
            loginWithEmail("", phoneNumber);
        }
    }

    @Override public void a(com.google.android.gms.common.b connectionResult) {
        openLaunchScreen();
        com.crashlytics.android.a.b.c().a(new com.crashlytics.android.a.m("Email_LogIn Page").a("Email_LogIn_ERROR", connectionResult.e()));
    }

    public void subscribeToNetwork(String retailerId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", retailerId);
        RetrofitClient.getCachedApi(p()).subscribeToMyNetwork(PreferenceUtils.getString(p(), "loginToken", ""), map).enqueue(new ApiCallback<Object>(p()) {
            @Override public void handleResponse(Response<Object> response, boolean success, String error) {
                LogUtils.logError(response.message());
            }

            @Override public void handleError(boolean cancelled, String error) {
                try {
                    String message = "SubscribeToMyNetwork failed for: " + PreferenceUtils.getString(p(), "USER_PHONE_NUMBER", "") + " & " + PreferenceUtils.getString(p(), "AccountEmail", "") + " error:" + error + "AppVersion" + ":" + appVersion;
                    com.crashlytics.android.a.b.c().a(new com.crashlytics.android.a.m(error));
                    new SendMailTask(p()).execute("alerts@mail.example", "SubscribeToMyNetwork failed!", message);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override public void d(Bundle savedInstanceState) {
        Bundle extras = l();
        if (extras != null) {
            phoneNumber = extras.getString("USER_PHONE_NUMBER", "");
            PreferenceUtils.putString(p(), "USER_PHONE_NUMBER", phoneNumber);
            referralCode = extras.getString(DateUtils.fromKey, "");
        }
        try {
            String refreshedToken = FirebaseInstanceId.a().d();
            //Subscribe to PowerDukan User
            com.google.firebase.messaging.a.a().a("powerdukan");
            // Saving reg id to shared preferences
            PreferenceUtils.putString(p(), "FcmToken", refreshedToken);
            LogUtils.logDebug("FireBaseRefreshed token received");
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.logError("FireBaseRefreshed" + " token ERROR: " + ex.getMessage());
        }
        try {
            super.d(savedInstanceState);
            GoogleSignInOptions gso = new GoogleSignInOptions.a(GoogleSignInOptions.f).b().d();
            googleSignInClient = com.google.android.gms.auth.api.signin.a.a(p(), gso);
            try {
                appVersion = getStackDepth();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    public void startGoogleSignIn() {
        prepareSignIn();
        Intent signInIntent = googleSignInClient.a();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    public void prepareSignIn() {

    }

    @Override public void i_() {
        super.i_();
    }
}
