package org.app.mydukan.activites.profile;

import org.app.mydukan.fragments.BaseFragment;

/**
 * A fragment of ProfileActivity, looked up there by its class name.
 */
public class PendingUserInfoFragment extends BaseFragment {
}
