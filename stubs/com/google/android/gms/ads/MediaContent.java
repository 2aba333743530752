// Stand-in for Google Mobile Ads (play-services-ads), not served by Maven Central: the media (image/video) of a native ad.
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {

    Drawable getMainImage();
}
