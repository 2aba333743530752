// Stand-in for the app's fork of the youth5201314 banner (RecycleBanner; not on Maven Central, and
// io.github.youth5201314:banner:2.2.3 has another API): a pager showing the pages its loader creates, one per data item,
// with optional auto play.
package com.youth.banner.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/** The pager inside a RecycleBanner. */
public class BannerViewPager extends ViewPager {

    public BannerViewPager(@NonNull Context context) {
        super(context);
    }

    public BannerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
