// Stand-in for the app's fork of the youth5201314 banner (RecycleBanner; not on Maven Central, and
// io.github.youth5201314:banner:2.2.3 has another API): a pager showing the pages its loader creates, one per data item,
// with optional auto play.
package banner;

import android.content.Context;
import android.view.View;

/** Creates the page view of a banner position; the other calls let a page be prepared, filled and released. */
public interface BannerViewLoader<T extends View> {

    T createView(Context context, int position);

    default void prepareView(Context context, T view) {
    }

    default void displayView(Context context, Object path, T view) {
    }

    default void destroyView(Context context, T view) {
    }
}
