package com.ai.photoart.fx.common;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Category of generated works in the gallery: common AI styles, face swap, custom (template) swap.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({BusinessType.COMMON_AI, BusinessType.FACE_SWAP, BusinessType.CUSTOM_SWAP})
public @interface BusinessType {
    int COMMON_AI = 0;
    int FACE_SWAP = 1;
    int CUSTOM_SWAP = 2;
}
