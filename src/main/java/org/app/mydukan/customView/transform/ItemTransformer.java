package org.app.mydukan.customView.transform;

import android.view.View;

/**
 * Scales an item of a DiscreteScrollView by its distance from the centre: full size in the
 * centre (position 0), minScale one item away (position -1 or 1), in between on the way.
 */
public class ItemTransformer {

    private final float minScale;

    private ItemTransformer(float minScale) {
        this.minScale = minScale;
    }

    public void transformItem(View item, float position) {
        float scale = 1f - (1f - minScale) * Math.abs(position);
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class ItemTransformerBuilder {

        private float minScale = 0.8f;

        public ItemTransformerBuilder setMinScale(float minScale) {
            this.minScale = minScale;
            return this;
        }

        public ItemTransformer build() {
            return new ItemTransformer(minScale);
        }
    }
}
