/*
 * Inflates a given layout into an AdMob NativeAdView child, registers that layout's asset views
 * with it, fills them from a NativeAd and sizes the MediaView to a 1.91:1 ratio once it has a
 * width. The constructor inflates and adds the view and then registers the layout listener. bindAd
 * is the main entry: it looks up each asset view once through a caching getter, registers it, sets
 * text and images with fallbacks, and calls setNativeAd last. destroyAd releases the inflated ad
 * view. dumpReflectiveFields is a static helper that walks object fields by reflection and builds
 * messages from them.
 */
package com.vellaria.ad.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.ai.photoart.fx.StringFogHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.vellaria.ad.manager.AdConfig;

import com.aging.ai.toonme.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 直接Inflate原生广告布局文件
 *
 */
public class NativeAdLayout extends AdViewBase {

    /**
     * The inflated root; it is added as the only child in initView, and every asset view is
     * registered on it before setNativeAd is called.
     */
    private NativeAdView nativeAdView;
    /**
     * Each asset view below stays null until its getter first finds it; if the layout lacks that
     * ID the getter keeps returning null and searches again on each call.
     */
    private MediaView mediaView;
    private ImageView mainImageView;
    private TextView headlineView;
    private TextView bodyView;
    private ImageView iconView;
    private TextView priceView;
    private TextView storeView;
    private TextView advertiserView;
    private TextView callActionView;

    /**
     * initView runs after super so the base class fields it uses, such as layoutId, are already
     * set.
     */
    public NativeAdLayout(Context context, int layout) {
        super(context, layout);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as parent but attachToRoot false gives the root this view's layout
        // params without attaching it, so it is added explicitly next; the cast needs a
        // NativeAdView as the layout's root element or a ClassCastException is thrown.
        nativeAdView = (NativeAdView) LayoutInflater.from(context).inflate(layoutId, this, false);
        addView(nativeAdView);
        // Must follow addView, because getMediaView searches this view's children and would find
        // nothing before the ad view is attached.
        registerLayoutListener();
    }

    /**
     * Walks the fields of the given object down to the image view inside its media content
     * and then up through that view's parents. The debug messages are built but not printed.
     */
    public static  void dumpReflectiveFields(Object targetObject,ImageView mainView)
            throws NoSuchMethodException, IllegalAccessException,
            IllegalArgumentException, InvocationTargetException {
        StringFogHelper.decode("", "");
        new StringBuilder().append(StringFogHelper.decode("", ""))
                .append(targetObject.getClass().getName());
        // Collects the declared fields of the runtime class and of each superclass up to Object,
        // private ones included.
        List<Field> fieldList = new ArrayList<>();
        Class<?> classObject = targetObject.getClass();
        while (classObject != null) {
            fieldList.addAll(Arrays.asList(classObject.getDeclaredFields()));
            classObject = classObject.getSuperclass();
        }
        //  获取对象的属性,  Field[]
        Field[] fields = new Field[fieldList.size()];
        fieldList.toArray(fields);

        // Scans in collection order; the break after the matching branch ends the scan at the
        // first field whose name matches, ignoring case.
        for (int i = 0; i < fields.length; i++) {
            StringFogHelper.decode("", "");
            new StringBuilder().append(StringFogHelper.decode("", ""))
                    .append(fields[i].getName()).append(StringFogHelper.decode("", ""))
                    .append(fields[i].getGenericType().toString());
            String fieldName = fields[i].getName();
            if (fieldName.equalsIgnoreCase(StringFogHelper.decode("", ""))) {
                try {
                    // The lookup uses the runtime class only; a NoSuchFieldException raised here
                    // or in the nested lookups is rethrown wrapped in a RuntimeException.
                    Field field = targetObject.getClass().getDeclaredField(fieldName);
                    field.setAccessible(true);
                    Object mMediaContent=field.get(targetObject);

                    if(mMediaContent!=null){
                        StringFogHelper.decode("", "");
                        new StringBuilder().append(StringFogHelper.decode("", ""))
                                .append(fieldName).append(StringFogHelper.decode("", ""))
                                .append(mMediaContent.getClass().getName());

                        // This field is looked up on the superclass of the media content's runtime
                        // class, not on the class itself.
                        Field field1 = mMediaContent.getClass().getSuperclass().getDeclaredField(StringFogHelper.decode("", ""));
                        field1.setAccessible(true);
                        Object mVideoMediaView=field1.get(mMediaContent);

                        StringFogHelper.decode("", "");
                        new StringBuilder().append(StringFogHelper.decode("", ""))
                                .append(mVideoMediaView.getClass().getName());

                        Field field2 = mVideoMediaView.getClass().getDeclaredField(StringFogHelper.decode("", ""));
                        field2.setAccessible(true);
                        Object mImage=field2.get(mVideoMediaView);
                        StringFogHelper.decode("", "");
                        new StringBuilder().append(StringFogHelper.decode("", ""))
                                .append(mImage.getClass().getName());

                        // fieldList is cleared and reused for the inner object's fields; the outer
                        // fields array was already copied out, so the running outer loop is
                        // unaffected.
                        Class<?> classObject1 = mImage.getClass();
                        fieldList.clear();
                        while (classObject1 != null) {
                            fieldList.addAll(Arrays.asList(classObject1.getDeclaredFields()));
                            classObject1 = classObject1.getSuperclass();
                        }
                        //  获取对象的属性,  Field[]
                        Field[] fields1 = new Field[fieldList.size()];
                        fieldList.toArray(fields1);
                        for (int j = 0; j < fields1.length; j++) {
                            StringFogHelper.decode("", "");
                            new StringBuilder().append(StringFogHelper.decode("", ""))
                                    .append(fields1[j].getName()).append(StringFogHelper.decode("", ""))
                                    .append(fields1[j].getGenericType().toString());
                        }


                        Field field3 = mImage.getClass().getDeclaredField(StringFogHelper.decode("", ""));
                        field3.setAccessible(true);
                        Object imgView = field3.get(mImage);
                        // A null value ends the outer scan at once.
                        if(imgView==null){
                            StringFogHelper.decode("", "");
                            StringFogHelper.decode("", "");
                            break;
                        }else{
                            StringFogHelper.decode("", "");
                            new StringBuilder().append(StringFogHelper.decode("", ""))
                                    .append(imgView.getClass().getName()).append(StringFogHelper.decode("", ""))
                                    .append(imgView.hashCode()).append(StringFogHelper.decode("", ""))
                                    .append(imgView.toString());

                            ImageView imageView=(ImageView) imgView;

                            StringFogHelper.decode("", "");
                            new StringBuilder().append(StringFogHelper.decode("", ""))
                                    .append(imageView.getMeasuredWidth()).append(StringFogHelper.decode("", ""))
                                    .append(imageView.getMeasuredHeight()).append(StringFogHelper.decode("", ""))
                                    .append(imageView.getParent()).append(StringFogHelper.decode("", ""))
                                    .append(imageView.getContext().getClass().getName());

                            ViewGroup parent=(ViewGroup) imageView.getParent();

                            if(parent!=null) {
                                StringFogHelper.decode("", "");
                                new StringBuilder().append(StringFogHelper.decode("", ""))
                                        .append(parent.getClass().getName());
                            }

                            // Climbs the view hierarchy from the image view's parent, stopping
                            // when a parent is not a ViewGroup, such as the window root, or is
                            // null.
                            while (parent != null) {

                                StringFogHelper.decode("", "");
                                new StringBuilder().append(StringFogHelper.decode("", ""))
                                        .append(parent.getClass().getName()).append(StringFogHelper.decode("", ""))
                                        .append(parent.getMeasuredWidth()).append(StringFogHelper.decode("", ""))
                                        .append(parent.getMeasuredHeight()).append(StringFogHelper.decode("", ""))
                                        .append(parent.getContext());

                                if (parent.getParent() instanceof ViewGroup) {
                                    parent = (ViewGroup) parent.getParent();
                                } else {
                                    parent = null;
                                }
                            }
                            break;
                        }
                    }
                } catch (NoSuchFieldException e) {
                    throw new RuntimeException(e);
                }
                break;
            }
        }

    }

    /**
     * Each getter finds its view by ID on first use and caches it in the matching field.
     */
    private TextView getAdvertiserView() {
        if (advertiserView == null) {
            advertiserView = findViewById(R.id.ad_advertiser);
        }
        return advertiserView;
    }

    private TextView getBodyView() {
        if (bodyView == null) {
            bodyView = findViewById(R.id.ad_body);
        }
        return bodyView;
    }

    private TextView getCallActionView() {
        if (callActionView == null) {
            callActionView = findViewById(R.id.ad_call_to_action);
        }
        return callActionView;
    }

    private TextView getHeadlineView() {
        if (headlineView == null) {
            headlineView = findViewById(R.id.ad_headline);
        }
        return headlineView;
    }


    private ImageView getImgIcon() {
        if (iconView == null) {
            iconView = findViewById(R.id.ad_app_icon);
        }
        return iconView;
    }

    private ImageView getMainImageView() {
        if (mainImageView == null) {
            mainImageView = findViewById(R.id.ad_image);
        }
        return mainImageView;
    }

    private MediaView getMediaView() {
        if (mediaView == null) {
            mediaView = findViewById(R.id.ad_media);
        }
        return mediaView;
    }


    private TextView getPriceView() {
        if (priceView == null) {
            priceView = findViewById(R.id.ad_price);
        }
        return priceView;
    }

    private TextView getStoreView() {
        if (storeView == null) {
            storeView = findViewById(R.id.ad_store);
        }
        return storeView;
    }

    /**
     * Destroys the SDK ad view and only logs any exception; the cached asset views are not
     * cleared.
     */
    public void destroyAd() {
        try {
            if (nativeAdView != null) {
                nativeAdView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns without touching any view when nativeAd is null; shouldZoom only changes how the
     * icon image is loaded.
     */
    public void bindAd(NativeAd nativeAd, boolean shouldZoom) {

        if (nativeAd == null) {
            return;
        }

        try {
            // Set other ad assets.
            if (getMediaView() != null) {
                nativeAdView.setMediaView(getMediaView());
                getMediaView().setMediaContent(nativeAd.getMediaContent());
            }

            // All asset views are registered before setNativeAd at the end, so the SDK knows which
            // views are ad assets when the ad is attached.
            nativeAdView.setHeadlineView(getHeadlineView());
            nativeAdView.setBodyView(getBodyView());
            nativeAdView.setCallToActionView(getCallActionView());
            nativeAdView.setIconView(getImgIcon());
            nativeAdView.setPriceView(getPriceView());
            nativeAdView.setStoreView(getStoreView());
            nativeAdView.setAdvertiserView(getAdvertiserView());


            if (nativeAdView.getHeadlineView() != null) {
                // Headline and body fall back to each other: with headline "" and body "Try it",
                // both views show "Try it".
                if (TextUtils.isEmpty(nativeAd.getHeadline())) {
                    ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getBody());
                } else {
                    ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
                }
            }

            if (nativeAdView.getBodyView() != null) {
                if (TextUtils.isEmpty(nativeAd.getBody())) {
                    ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getHeadline());
                } else {
                    ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
                }
            }

            // The call-to-action text is set without a null or empty check.
            if (nativeAdView.getCallToActionView() != null) {

                    ((TextView) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

            }


            //These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
            //check before trying to display them.
            try {
                // Icon source order: the icon's drawable, else its URI, else the first of the ad's
                // images, else the icon view is hidden with GONE so it takes no space.
                if (nativeAdView.getIconView() != null) {
                    NativeAd.Image adIcon = nativeAd.getIcon();
                    if (adIcon != null) {
                        getImgIcon().setVisibility(View.VISIBLE);
                        // Glide is bound to the application context, so the request follows the
                        // application lifecycle rather than an activity's.
                        RequestBuilder<Drawable> builder = Glide.with(AdConfig.appContext)
                                .load(adIcon.getDrawable() == null ?
                                        adIcon.getUri() : adIcon.getDrawable());
                        // With shouldZoom the icon is center-cropped and kept out of Glide's
                        // memory cache.
                        if (shouldZoom) {
                            builder.apply(RequestOptions.centerCropTransform().skipMemoryCache(true)).into((ImageView) nativeAdView.getIconView());
                        } else {
                            builder.into((ImageView) nativeAdView.getIconView());
                        }
                    } else {
                        List<NativeAd.Image> images = nativeAd.getImages();
                        if (images != null && !images.isEmpty()) {
                            nativeAdView.getIconView().setVisibility(View.VISIBLE);
                            RequestBuilder<Drawable> builder = Glide.with(AdConfig.appContext)
                                    .load(images.get(0).getDrawable());
                            if (shouldZoom) {
                                builder.apply(RequestOptions.centerCropTransform().skipMemoryCache(true)).into((ImageView) nativeAdView.getIconView());
                            } else {
                                builder.into((ImageView) nativeAdView.getIconView());
                            }
                        } else {
                            nativeAdView.getIconView().setVisibility(View.GONE);
                        }
                    }
                }

                // Price, store and advertiser views use INVISIBLE when empty, so unlike the icon
                // they keep their space in the layout.
                if (nativeAdView.getPriceView() != null) {
                    if (nativeAd.getPrice() != null) {
                        nativeAdView.getPriceView().setVisibility(View.VISIBLE);
                        ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
                    } else {
                        nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
                    }
                }

                if (nativeAdView.getStoreView() != null) {
                    if (nativeAd.getStore() != null) {
                        nativeAdView.getStoreView().setVisibility(View.VISIBLE);
                        ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
                    } else {
                        nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
                    }
                }

                if (nativeAdView.getAdvertiserView() != null) {
                    if (nativeAd.getAdvertiser() != null) {
                        ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                        nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
                    } else {
                        nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Attaches the ad to the registered views; it runs only if no exception or error
            // occurred earlier in the outer try.
            nativeAdView.setNativeAd(nativeAd);

        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            System.gc();
        }

    }

    /**
     * The listener runs on every global layout until the media view has a positive width, then
     * fixes the height to width divided by 1.91, truncated: a width of 1080 gives 1080 / 1.91 ≈
     * 565.4, so 565.
     */
    @Override
    protected void registerLayoutListener() {
        if (getMediaView() != null) {
            getMediaView().getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            View view = getMediaView();
                            if (view != null) {
                                if (view.getWidth() > 0) {
                                    // 针对Native广告的MediaView宽高比为：1.91:1
                                    ViewGroup.LayoutParams params = view.getLayoutParams();
                                    params.width = view.getWidth();
                                    params.height = (int) ((float) view.getWidth() / 1.91f);
                                    view.setLayoutParams(params);
                                    // Removing the listener after the first sizing keeps the
                                    // relayout caused by setLayoutParams from resizing again.
                                    getMediaView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                }
                            }
                        }
                    }
            );
        }
    }
}
