/*
 * Small helpers that run a Runnable on the main thread, on a new background thread, after a delay
 * or when the main queue is idle, using Android Handlers and RxJava schedulers.
 */
package com.ai.photoart.fx.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ThreadUtils {

    /**
     * new Handler() binds to the calling thread's Looper; on a thread without one the constructor
     * throws, the exception is printed and r never runs.
     */
    public static void runDelayed(Runnable r, long delay) {
        try {
            Handler handler = new Handler();
            handler.postDelayed(r,delay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This must run on a thread that has a Looper; runWhenIdle ensures this by calling it on the
     * main thread.
     */
    private static void addIdleHandler2(MessageQueue.IdleHandler idleHandler) {
        Looper.myQueue().addIdleHandler(idleHandler);
    }

    public static void runOnMainThread(Runnable r) {
        // Posts r for a later turn of the main loop, even when the caller is already on the main
        // thread.
        AndroidSchedulers.mainThread().scheduleDirect(r);
    }

    public static void runOnMainDelayed(Runnable r, long delay) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delay);
    }

    public static void runOnIoThread(Runnable r) {
        // newThread starts a fresh thread for each call rather than reusing a pool.
        Schedulers.newThread().scheduleDirect(r);
    }

    // Registers the idle handler on the main thread's message queue
    public static void runWhenIdle(final MessageQueue.IdleHandler idleHandler) {
        AndroidSchedulers.mainThread().scheduleDirect(() -> addIdleHandler2(idleHandler));
    }

    /**
     * A null runnable is ignored; Exceptions are printed, while Errors still propagate.
     */
    public static void runSafely(Runnable r) {
        if (r != null) {
            try {
                r.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
