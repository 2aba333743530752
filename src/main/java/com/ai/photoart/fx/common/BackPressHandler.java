package com.ai.photoart.fx.common;

/**
 * A page (fragment) that handles the back key itself: returns true when it consumed it.
 */
public interface BackPressHandler {

    boolean onBackPressed();
}
