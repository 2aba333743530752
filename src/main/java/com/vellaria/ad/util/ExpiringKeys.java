/*
 * Maps each key to the uptime of its last record. A key counts as expired once more than
 * expireMillis has passed since then, or if it was never recorded. Time comes from
 * SystemClock.uptimeMillis, which stops during deep sleep. Map access is synchronized; the expiry
 * setters are not.
 */
package com.vellaria.ad.util;

import android.os.SystemClock;

import androidx.collection.ArrayMap;

import java.util.concurrent.TimeUnit;

public final class ExpiringKeys<KEY> implements Cloneable {

    private ArrayMap<KEY, Long> timestamps;
    private long expireMillis;

    public ExpiringKeys(long expireDuration, TimeUnit timeUnit) {
        timestamps = new ArrayMap<>();
        expireMillis = timeUnit.toMillis(expireDuration);
    }

    private long currentUptime() {
        return SystemClock.uptimeMillis();
    }

    @Override
    public ExpiringKeys<KEY> clone() {
        // Copies only the expiry length; recorded keys are not carried over.
        return new ExpiringKeys<KEY>(expireMillis, TimeUnit.MILLISECONDS);
    }

    public long getExpireMillis() {
        return expireMillis;
    }

    public ExpiringKeys<KEY> copyFrom(ExpiringKeys<KEY> copyFrom) {
        this.expireMillis = copyFrom.expireMillis;
        return this;
    }

    public synchronized void record(KEY key) {
        if (key == null) return;

        timestamps.put(key, currentUptime());
    }

    public synchronized void recordWithDelay(KEY key, long delayMillis) {
        if (key == null) return;

        // Backdates the timestamp so the key expires delayMillis from now. For example, with
        // expireMillis 5000, a delay of 1000 at uptime 10000 stores 6000, and isExpired turns true
        // after uptime 11000.
        long delta = currentUptime() + delayMillis - expireMillis;
        timestamps.put(key, delta);
    }

    public synchronized void remove(KEY key) {
        timestamps.remove(key);
    }

    public void setExpireMillis(long expireMillis) {
        this.expireMillis = expireMillis;
    }

    public synchronized boolean isExpired(KEY key) {
        // A null key is never expired and an unknown key always is. The comparison is strict, so
        // exactly expireMillis elapsed still counts as fresh.
        if (key == null) return false;
        Long lastTimestamp = timestamps.get(key);
        if (lastTimestamp == null) return true;
        long currentTimestamp = currentUptime();
        return currentTimestamp - lastTimestamp > expireMillis;
    }
}
