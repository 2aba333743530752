/*
 * Pairs per-key uptime timestamps with a ProgressTimer that runs for baseMillis and ticks every
 * checkIntervalMillis. A key counts as expired only when its own window has passed and the timer
 * reports finished. record calls reset and then start on the timer, so any plain record holds back
 * expiry for every key. recordWithDelay leaves the timer alone.
 */
package com.vellaria.ad.util;

import android.os.SystemClock;

import androidx.collection.ArrayMap;

import com.ai.photoart.fx.StringFogHelper;

import java.util.concurrent.TimeUnit;

/**
 * 只有经过了足够长的时间才会清除缓存
 */

public final class ThrottledKeyCache<KEY> implements Cloneable {

    protected ArrayMap<KEY, Long> timestamps;
    protected long expireMillis;
    private long baseMillis;
    /**
     * Built with an empty listener; this class only polls it through isFinished, getElapsedMillis
     * and getState.
     */
    private ProgressTimer timer;
    private long checkIntervalMillis = 1000L;
    private String tag = StringFogHelper.decode("", "");

    public ThrottledKeyCache(long baseDuration, long expireDuration, TimeUnit timeUnit) {
        timestamps = new ArrayMap<>();
        expireMillis = timeUnit.toMillis(expireDuration);

        baseMillis = timeUnit.toMillis(baseDuration);
        // baseMillis has to be computed on the previous line, because the timer is built from it.
        timer = new ProgressTimer(baseMillis, checkIntervalMillis, new ProgressTimer.SimpleProgressListener() {});
    }

    @Override
    public ThrottledKeyCache<KEY> clone() {
        // The new instance gets a fresh map and timer; recorded keys are not copied.
        return new ThrottledKeyCache<KEY>(baseMillis, expireMillis, TimeUnit.MILLISECONDS);
    }

    /**
     * Takes only the expiry from an ExpiringKeys and keeps this cache's base duration; the result
     * starts empty.
     */
    public ThrottledKeyCache<KEY> copyWithExpiry(ExpiringKeys<KEY> copyFrom) {
        long expiry = copyFrom.getExpireMillis();
        return new ThrottledKeyCache<KEY>(baseMillis, expiry, TimeUnit.MILLISECONDS);
    }

    public long getBaseMillis() {
        return baseMillis;
    }

    public long getExpireMillis() {
        return expireMillis;
    }

    public boolean isTimerActive() {
        if (timer != null) {
            return !timer.isReleased();
        }

        return false;
    }

    /**
     * Passes the new base duration to the existing timer instead of building a new one.
     */
    public ThrottledKeyCache<KEY> copyFrom(ThrottledKeyCache<KEY> copyFrom) {
        this.expireMillis = copyFrom.expireMillis;
        baseMillis = copyFrom.baseMillis;
        if (timer != null) {
            timer.setDurations(baseMillis, checkIntervalMillis);
        }
        return this;
    }

    protected long now() {
        return SystemClock.uptimeMillis();
    }

    /**
     * Calls pause, while pauseTimer calls release; isTimerActive reports false only after release.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.pause();
        }
    }

    public synchronized void record(KEY key) {
        if (key == null) return;

        timestamps.put(key, now());
        // reset followed by start restarts the timer on every record, so a steady stream of
        // records keeps isExpired false.
        startTimer();
        refreshTimer();
    }

    public synchronized void recordWithDelay(KEY key, long delayMillis) {
        if (key == null) return;

        // Same backdating as ExpiringKeys, but expiry still also waits for the timer's current run
        // to finish.
        long delta = now() + delayMillis - expireMillis;
        timestamps.put(key, delta);
    }

    public synchronized void remove(KEY key) {
        timestamps.remove(key);
    }

    public void startTimer() {
        if (timer != null) {
            timer.reset();
        }
    }

    public void pauseTimer() {
        if (timer != null) {
            timer.release();
        }
    }

    public void resumeTimer() {
        if (timer != null) {
            timer.resume();
        }
    }

    /**
     * For example, with expireMillis 3000, a key recorded at uptime 1000 and checked at 5000 has
     * 4000 elapsed. That is over 3000, yet the result is still false until timer.isFinished() is
     * true.
     */
    public synchronized boolean isExpired(KEY key) {
        if (key == null) return false;
        Long lastTimestamp = timestamps.get(key);
        if (lastTimestamp == null) return true;
        long currentTimestamp = now();

        StringFogHelper.decode("", "");
        new StringBuilder().append(tag).append(StringFogHelper.decode("", "")).append(key)
                .append(StringFogHelper.decode("", "")).append(currentTimestamp)
                .append(StringFogHelper.decode("", "")).append(lastTimestamp)
                .append(StringFogHelper.decode("", "")).append(currentTimestamp - lastTimestamp.longValue())
                .append(StringFogHelper.decode("", "")).append(timer.getElapsedMillis())
                .append(StringFogHelper.decode("", "")).append(timer.getState());

        return currentTimestamp - lastTimestamp > expireMillis
                && timer.isFinished();
    }

    public void refreshTimer() {
        if (timer != null) {
            timer.start();
        }
    }
}
