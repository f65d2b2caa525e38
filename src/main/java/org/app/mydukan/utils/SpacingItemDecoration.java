/*
 * Adds fixed pixel spacing around the items of a linear RecyclerView. The constructor accepts only
 * the HORIZONTAL or VERTICAL orientation constants. In vertical lists each item gets side margins,
 * plus a bottom margin in one case; in horizontal lists each item gets left and right margins.
 */
package org.app.mydukan.utils;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpacing;
    private int mOrientation;

    public SpacingItemDecoration(int spacing, int orientation) {
        mSpacing = spacing;
        setOrientation(orientation);
    }

    private void setOrientation(int orientation) {
        // Any other value throws IllegalArgumentException, so a bad orientation fails when the
        // decoration is built, not while laying out.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("Invalid mOrientaion. It should be either HORIZONTAL or VERTICAL");
        }
        mOrientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.left = mSpacing;
            outRect.right = mSpacing;
            // Bottom spacing is added only when the item's adapter position equals the parent's
            // child count minus one; no top spacing is ever set.
            if (parent.getChildAdapterPosition(view) == parent.getChildCount() - 1) {
                outRect.bottom = mSpacing;
            }
        } else {
            // Both sides are set, so with spacing 8 the gap between neighbours is 16 and each
            // outer edge gets 8.
            outRect.right = mSpacing;
            outRect.left = mSpacing;
        }
    }
}
