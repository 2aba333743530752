/*
 * Two int constants: 1 marks the on state and 0 the off state.
 */
package com.ai.photoart.fx;

public class StatusCodes {
    public static final int STATE_ON = 1;
    public static final int STATE_OFF = 0;
}
