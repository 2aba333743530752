package com.ai.photoart.fx.contract.basic;

import androidx.activity.result.ActivityResultCallback;

/**
 * A result callback that is itself never null (a field the screen hands to its launcher).
 */
public interface NonNullResultCallback<O> extends ActivityResultCallback<O> {
}
