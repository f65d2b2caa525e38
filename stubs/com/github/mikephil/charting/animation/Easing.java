/*
 * Stand-in for MPAndroidChart (not served here): the easing options a chart animation is given.
 */
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        Linear,
        EaseInOutQuad
    }
}
