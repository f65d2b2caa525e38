/*
 * Stand-in for Google Play services' Predicate (play-services-basement is not usable here).
 */
package com.google.android.gms.common.util;

public interface Predicate<T> {
    boolean apply(T input);
}
