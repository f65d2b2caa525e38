package org.app.mydukan.customView;

/**
 * The direction a DiscreteScrollView lays its items out in.
 */
public enum ScrollOrientation {
    HORIZONTAL,
    VERTICAL
}
