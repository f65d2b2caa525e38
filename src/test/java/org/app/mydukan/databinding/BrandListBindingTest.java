/*
 * Inflates the brand-selection layout through DataBindingUtil and checks that each field of the
 * resulting BrandListBinding is the very view that the layout's id finds. A field bound to the
 * wrong id, or an id renamed in the layout, fails here.
 */
package org.app.mydukan.databinding;

import static org.junit.Assert.assertSame;

import android.databinding.DataBindingUtil;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import org.app.mydukan.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's mapper builds the brand list's binding over the views of its inflated layout. */
@RunWith(RobolectricTestRunner.class)
public class BrandListBindingTest {

    @Test
    public void bindingHoldsTheLayoutsViews() {
        // The ContextThemeWrapper supplies AppTheme so the layout's theme attributes resolve. A
        // null parent with attach set to false gives a detached root.
        BrandListBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                        R.style.AppTheme)),
                R.layout.activity_select_brand, null, false);

        View root = binding.getRoot();
        // assertSame demands the identical view object, not just one of the same type or with
        // equal content.
        assertSame(root.findViewById(R.id.back), binding.backButton);
        assertSame(root.findViewById(R.id.brandList), binding.brandList);
        assertSame(root.findViewById(R.id.category_name), binding.categoryNameText);
        assertSame(root.findViewById(R.id.search), binding.searchButton);
        assertSame(root.findViewById(R.id.topBar), binding.topBar);
    }
}
