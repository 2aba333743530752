/*
 * Integer settings-state constants, implicitly public static final, with no value 1.
 */
package com.ai.photoart.fx.settings;

public @interface SettingsState {
    int STATE_INVALID = -1;
    int STATE_NONE = 0;
    int STATE_LOADING = 2;
    int STATE_READY = 3;
}
