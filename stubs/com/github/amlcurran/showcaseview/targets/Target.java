/*
 * Stand-in for ShowcaseView (not served here): what a showcase points at.
 */
package com.github.amlcurran.showcaseview.targets;

import android.graphics.Point;

public interface Target {

    Point getPoint();
}
