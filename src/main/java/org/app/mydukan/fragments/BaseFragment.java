/*
 * Shared base for the app's fragments that are hosted by a BaseActivity. It swaps fragments into
 * the activity's frameContainer or layoutContainer with slide animations, starts activities and
 * hides the soft keyboard. It also passes progress dialogs, sign-out and the version-code lookup
 * on to the host activity. Most of these host calls cast getActivity() to BaseActivity inside a
 * try, so they do nothing, or only print a trace, when the fragment is detached or the host is of
 * another type.
 */
package org.app.mydukan.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import org.app.mydukan.R;
import org.app.mydukan.activites.BaseActivity;

public abstract class BaseFragment extends Fragment {

    /**
     * The fragment starts the activity, but the slide transition is set on currentActivity right
     * after the start call, as overridePendingTransition requires.
     */
    public void launchActivity(Activity currentActivity, Class classType) {
        Intent intent = new Intent(currentActivity, classType);
        startActivity(intent);
        currentActivity.overridePendingTransition(R.anim.right_enter, R.anim.left_out);
    }

    /**
     * Throws ClassCastException when the host activity is not a BaseActivity.
     */
    protected BaseActivity getHostActivity() {
        return (BaseActivity) getActivity();
    }

    protected Context getAppContext() {
        return getActivity().getApplicationContext();
    }

    protected Bundle getArgs() {
        return getArguments();
    }

    protected void launchIntent(Intent intent) {
        startActivity(intent);
    }

    protected void addFragment(BaseFragment fragment) {

        this.addFragment(fragment, false);
    }

    /**
     * The tag and the back-stack name are both the fragment's simple class name, so two fragments
     * of one class share a tag. commit() throws IllegalStateException once the activity has saved
     * its state. With isRefresh true, commitAllowingStateLoss is used instead, which allows the
     * commit but can lose the change on restore.
     */
    protected void addFragment(BaseFragment fragment, boolean isRefresh) {

        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.right_enter, R.anim.left_out);
        fragmentTransaction.replace(R.id.frameContainer, fragment, fragment.getClass().getSimpleName());
        fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        if (isRefresh) {
            fragmentTransaction.commitAllowingStateLoss();
        } else {

            fragmentTransaction.commit();
        }

    }

    /**
     * Always commits with state loss allowed. A back-stack entry is added only when
     * isShouldAddBackStack is true; without it, Back does not bring back the replaced fragment.
     */
    protected void addFragment(BaseFragment fragment, boolean isForceRefresh, boolean isShouldAddBackStack) {
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.right_enter, R.anim.left_out);
        fragmentTransaction.replace(R.id.frameContainer, fragment, fragment.getClass().getSimpleName());
        if (isShouldAddBackStack)
            fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void hideKeyboard() {
        // Check if no view has focus:
        View view = getActivity().getCurrentFocus();
        // The window token comes from the focused view; when nothing has focus the keyboard is
        // left as it is.
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Does nothing when detached; a host that is not a BaseActivity fails in the cast, and that
     * exception is caught and printed.
     */
    protected void showProgress() {
        try {
            if (getActivity() != null)
                ((BaseActivity) getActivity()).showLoadingDialog();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    protected void hideProgress() {
        try {
            if (getActivity() != null)
                ((BaseActivity) getActivity()).hideProgressDialog();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * When the fragment is detached, getActivity() is null; the exception that follows is caught,
     * so no sign-out happens.
     */
    protected void handleInvalidToken() {
        try {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            baseActivity.signOut(getActivity());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the host's version code as it comes; only an exception gives 0.
     */
    protected int getStackDepth() {
        int version;
        try {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            version = baseActivity.getVersionCode(getActivity());
            if (version > 0) {
                return version;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            version = 0;
        }
        return version;
    }

    protected void addFragmentToLayout(BaseFragment fragment) {
        this.addFragmentToLayout(fragment, false);
    }

    /**
     * Works the same as addFragment, but places the fragment in R.id.layoutContainer.
     */
    protected void addFragmentToLayout(BaseFragment fragment, boolean isRefresh) {

        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.right_enter, R.anim.left_out);
        fragmentTransaction.replace(R.id.layoutContainer, fragment, fragment.getClass().getSimpleName());
        fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        if (isRefresh) {
            fragmentTransaction.commitAllowingStateLoss();
        } else {

            fragmentTransaction.commit();
        }

    }

    /**
     * Passes the message to the host's showProgressDialog, with the same null check and exception
     * handling as showProgress.
     */
    protected void showMessage(String message)
    {
        try {
            if (getActivity() != null)
                ((BaseActivity) getActivity()).showProgressDialog(message);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Lifecycle callback: keeps the keyboard hidden and pans the window for input.
    @Override
    public void onStart()
    {
        super.onStart();
        // Set on every start, so the mode is applied again each time this fragment comes back to
        // the foreground.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
}
