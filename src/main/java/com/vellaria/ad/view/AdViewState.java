/*
 * Holds the state of one native ad slot as public fields with defaults: load and show flags,
 * timestamps, the container view, ad unit and placement IDs, the loader, and RxJava Disposables
 * for each stage. It has no methods, so callers read and write the fields directly and must keep
 * them consistent themselves.
 */
package com.vellaria.ad.view;

import androidx.annotation.LayoutRes;

import com.vellaria.ad.manager.NativeAdLoader;

import io.reactivex.disposables.Disposable;

/**
 * AdView的状态
 *
 */
public class AdViewState {

    /**
     * 是否可自动刷新
     */
    public boolean autoRefresh = true;

    /**
     * 文本描述
     */
    public String text = "";

    /**
     * 标签
     */
    public String label = null;

    /**
     * 是否加载
     */
    public boolean loaded = false;

    /**
     * 是否正在加载中
     */
    public boolean loading = false;

    /**
     * 显示状态
     */
    public boolean showing = false;

    /**
     * 广告是否可用
     */
    public boolean enabled = true;

    public boolean flag = false;

    /**
     * 索引
     */
    public int index = -1;

    /**
     * 最大值
     */
    public int maxCount = 3;

    /**
     * 是否已销毁
     */
    public boolean destroyed = false;

    /**
     * 最后展示的时间
     */
    public long lastShownTime;

    /**
     * 加载开始的时间戳
     */
    public long loadStartTime;

    /**
     * 界面广告要填充的容器
     */
    public NativeAdLayout nativeAdView;

    /**
     * 广告ID
     */
    public String adUnitId;

    /**
     * 广告场景ID
     */
    public String placement;

    /**
     * Layout resource ID; the LayoutRes annotation lets lint flag values that are not layout IDs.
     */
    @LayoutRes
    public int layoutRes;

    /**
     * 广告加载管理
     */
    public NativeAdLoader adManager;

    /**
     * 用于超时机制的Disposable
     */
    public Disposable timeoutDisposable;

    /**
     * Timeout length in milliseconds; the default of 2000L is two seconds.
     */
    public long timeoutMillis = 2000L;

    /**
     * Handles to RxJava subscriptions for loading, showing, reloading and clicks; holding them
     * lets the owner dispose each stage on its own.
     */
    public Disposable loadDisposable;

    public Disposable showDisposable;

    public Disposable reloadDisposable;

    public Disposable clickDisposable;

    /**
     * 展示条件判断
     */
    public NativeViewMulti.ShowCondition callback = () -> {
        // The default condition always answers true, so nothing blocks showing until a caller
        // assigns its own condition.
        return true;
    };

    /**
     * 临时使用的标签，可为任意值
     */
    public Object tag;

}
