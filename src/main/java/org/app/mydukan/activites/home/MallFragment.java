/*
 * Inflates the mall layout through data binding and routes its back control to the host activity,
 * if that activity implements OnBackToHomeListener. The listener is held only between onAttach and
 * onDetach.
 */
package org.app.mydukan.activites.home;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.app.mydukan.R;
import org.app.mydukan.databinding.FragmentMallBinding;
import org.app.mydukan.fragments.BaseFragment;

/**
 * The mall tab of HomeActivity. Its back control returns the host to the home tab.
 */
public class MallFragment extends BaseFragment {

    private FragmentMallBinding binding;

    private OnBackToHomeListener onBackToHomeListener;

    /**
     * Implemented by the host, which shows its home tab again.
     */
    public interface OnBackToHomeListener {
        void navigateHome();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves the listener null, so the back
        // control then does nothing.
        if (context instanceof OnBackToHomeListener) {
            onBackToHomeListener = (OnBackToHomeListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment keeps no reference to an activity it has left.
        onBackToHomeListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mall, container, false);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap after detach, or under a host without the interface, finds a null listener
                // and is ignored.
                if (onBackToHomeListener != null) {
                    onBackToHomeListener.navigateHome();
                }
            }
        });
        return binding.getRoot();
    }
}
