/*
 * Builds an AlertDialog multi-choice list from the brands passed as arguments, showing their
 * names, with each box starting from the brand's own selected flag. Ticks collect in a local array
 * until Done copies them onto the same Brand objects and passes that list on. Cancel or dismissal
 * leaves the brands as they came.
 */
package org.app.mydukan.activites.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;

import org.app.mydukan.activites.profile.ProfileDetailsActivity;
import org.app.mydukan.model.Brand;

/**
 * Lets the user tick the brands they deal in. The brands come in the "brandsParcel" argument with
 * their selected flags; "Done" writes the ticks back to them and hands the list to the opener:
 * BasicProfileDialog (parent fragment) or ProfileDetailsActivity.
 */
public class BrandPickerDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The opener must set the "brandsParcel" argument. The order of this list fixes the index
        // of every name and tick below.
        final ArrayList<Brand> brands = getArguments().getParcelableArrayList("brandsParcel");
        String[] names = new String[brands.size()];
        // Both listeners share this array by index. It is final so the anonymous classes can write
        // into it.
        final boolean[] checked = new boolean[brands.size()];
        for (int i = 0; i < brands.size(); i++) {
            names[i] = brands.get(i).getName();
            checked[i] = brands.get(i).isSelected();
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle("Select Brands")
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton("Done", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (int i = 0; i < brands.size(); i++) {
                            brands.get(i).setSelected(checked[i]);
                        }
                        onBrandsSelected(brands);
                    }
                })
                .setNegativeButton("Cancel", null)
                .create();
    }

    private void onBrandsSelected(ArrayList<Brand> brands) {
        // The parent fragment is tried before the activity. An opener that is neither receives
        // nothing, and the ticks stay only on the Brand objects.
        if (getParentFragment() instanceof BasicProfileDialog) {
            ((BasicProfileDialog) getParentFragment()).populateBrandList(brands);
        } else if (getActivity() instanceof ProfileDetailsActivity) {
            ((ProfileDetailsActivity) getActivity()).setSelectedBrands(brands);
        }
    }
}
