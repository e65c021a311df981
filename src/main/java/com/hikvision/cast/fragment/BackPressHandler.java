/*
 * Callback a fragment implements to consume a back key press; it returns true when the press was
 * handled.
 */
package com.hikvision.cast.fragment;

public interface BackPressHandler {
    boolean handleBackPress();
}
