// Stand-in for the app's fork of the youth5201314 banner (RecycleBanner; not on Maven Central, and
// io.github.youth5201314:banner:2.2.3 has another API): a pager showing the pages its loader creates, one per data item,
// with optional auto play.
package com.youth.banner.listener;

/** Told the position of a clicked page. */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
