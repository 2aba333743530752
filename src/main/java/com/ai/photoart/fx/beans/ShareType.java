package com.ai.photoart.fx.beans;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Where a result is shared to (the type of a {@link ShareItemModel}).
 */
@IntDef({ShareType.OTHERS, ShareType.INSTAGRAM, ShareType.FACEBOOK, ShareType.WHATSAPP, ShareType.TWITTER,
        ShareType.TIKTOK, ShareType.SAVE})
@Retention(RetentionPolicy.SOURCE)
public @interface ShareType {
    int OTHERS = 10;
    int INSTAGRAM = 11;
    int FACEBOOK = 12;
    int WHATSAPP = 13;
    int TWITTER = 14;
    int TIKTOK = 15;
    int SAVE = 20;
}
