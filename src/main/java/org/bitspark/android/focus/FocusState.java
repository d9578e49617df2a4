package org.bitspark.android.focus;

/** The part of the VOD screen that has the user's focus. */
public enum FocusState {
    SEARCH_BUTTON, KEYBOARD, GROUP_LIST, CHANNEL_LIST
}
