/*
 * Countdown that reports progress and steps to a listener on the Android main thread, driven by an
 * RxJava interval that ticks once a second from the moment it starts. A state machine in state
 * links the public calls to onTick: start, pause and resume only set an intermediate state, and
 * the next tick turns it into RUNNING or PAUSED and fires the matching callback. Each running tick
 * reports elapsed over total, fires at most one step, then adds one second to elapsed time, so the
 * first tick reports 0. Reaching the total, cancel, finish or release stops ticking; configure or
 * reset returns to IDLE so start works again.
 */
package com.vellaria.ad.util;

import com.ai.photoart.fx.StringFogHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ProgressTimer {

    /**
     * Elapsed time grows by this fixed amount per tick regardless of intervalMillis, which only
     * sets the spacing of steps.
     */
    private static final long TICK_INTERVAL_MILLIS = 1000;

    private static final int STATE_IDLE = -1;

    private static final int STATE_STARTING = 0;

    private static final int STATE_RUNNING = 1;

    private static final int STATE_RESUMING = 2;

    private static final int STATE_PAUSING = 3;

    private static final int STATE_PAUSED = 4;

    private static final int STATE_FINISHED = 5;

    private static final int STATE_CANCELLED = 6;

    /**
     * start accepts only IDLE, so a released timer runs again only after reset or configure.
     */
    private static final int STATE_RELEASED = -2;

    /**
     * The constructor appends the identity hash so each instance gets its own tag.
     */
    private String tag = StringFogHelper.decode("", "");

    private final ProgressListener listener;

    private Disposable disposable;

    private long totalMillis;

    private long intervalMillis;

    /**
     * Index of the next step to report, which equals the number of steps already reported.
     */
    private int tickCount;

    private long elapsedMillis;

    private int state = STATE_IDLE;

    public ProgressTimer(long totalMillis, long intervalMillis, ProgressListener listener) {
        this.totalMillis = totalMillis;
        this.intervalMillis = intervalMillis;
        this.listener = listener;
        tag = tag + hashCode();
    }

    /**
     * Configure the total and interval durations into the timer.
     *
     * @param totalMillis
     *         Total elapsed time
     * @param intervalMillis
     *         Interval/period
     */
    public void configure(long totalMillis, long intervalMillis) {
        // Unlike setDurations, this also stops ticking and clears elapsed time and steps,
        // returning to IDLE.
        state = STATE_IDLE;
        stopTicking();
        elapsedMillis = 0L;
        tickCount = 0;
        this.totalMillis = totalMillis;
        this.intervalMillis = intervalMillis;
        new StringBuilder()
                .append(StringFogHelper.decode("", "")).append(totalMillis)
                .append(StringFogHelper.decode("", "")).append(intervalMillis);
    }

    /**
     * Changes durations mid-run without touching elapsed time or steps, so the next tick measures
     * progress and steps against the new values.
     */
    public void setDurations(long totalMillis, long intervalMillis) {
        this.totalMillis = totalMillis;
        this.intervalMillis = intervalMillis;
        new StringBuilder()
                .append(StringFogHelper.decode("", "")).append(totalMillis)
                .append(StringFogHelper.decode("", "")).append(this.intervalMillis);
    }

    public void reset() {
        state = STATE_IDLE;
        stopTicking();
        elapsedMillis = 0L;
        tickCount = 0;
        StringFogHelper.decode("", "");
    }

    public void pause() {
        if (state == STATE_FINISHED ||
                state == STATE_CANCELLED) {
            return;
        }
        // Ticking continues until the next tick turns PAUSING into PAUSED and stops it, up to a
        // second later; pausing from IDLE or PAUSED does nothing.
        if (state == STATE_RUNNING ||
                state == STATE_STARTING ||
                state == STATE_RESUMING) {
            state = STATE_PAUSING;
            StringFogHelper.decode("", "");
        }
    }

    public void resume() {
        if (state == STATE_FINISHED ||
                state == STATE_CANCELLED) {
            return;
        }
        if (state == STATE_PAUSED ||
                state == STATE_PAUSING) {
            // Restarting the interval gives an immediate tick; resuming while still PAUSING means
            // that tick never saw PAUSING, so onResume arrives without a prior onPause.
            state = STATE_RESUMING;
            startTicking();
            StringFogHelper.decode("", "");
        }
    }

    public void start() {
        // Only IDLE starts, so a second start, or one after finishing, is ignored until reset or
        // configure.
        if (state == STATE_IDLE) {
            state = STATE_STARTING;
            startTicking();
            StringFogHelper.decode("", "");
        }
    }

    public void cancel() {
        if (state == STATE_FINISHED ||
                state == STATE_CANCELLED) {
            return;
        }
        // Allowed from any other state, including IDLE and RELEASED; notifyCancel also clears
        // elapsed time and steps.
        state = STATE_CANCELLED;
        notifyCancel();
        StringFogHelper.decode("", "");
    }

    public void finish() {
        if (state == STATE_FINISHED ||
                state == STATE_CANCELLED) {
            return;
        }
        // Reports full progress and onFinish even if the timer never started; state is set first,
        // so a listener sees FINISHED here, unlike the automatic finish in advanceProgress.
        state = STATE_FINISHED;
        //finish
        notifyProgress(1f);
        notifyFinish();
        StringFogHelper.decode("", "");
    }

    public void release() {
        state = STATE_RELEASED;
        stopTicking();
        elapsedMillis = 0L;
        tickCount = 0;
        StringFogHelper.decode("", "");
    }

    public void seekToEnd() {
        if (state == STATE_FINISHED ||
                state == STATE_CANCELLED) {
            return;
        }
        // The next running tick then reports progress 1 and finishes; while paused nothing happens
        // until resume.
        elapsedMillis = totalMillis;
    }

    private void startTicking() {
        stopTicking();
        // stopTicking first keeps a single subscription; zero initial delay makes the first tick
        // immediate, and observeOn moves onTick and every listener call to the main thread.
        disposable = Observable.interval(0L, TICK_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTick);
    }

    /**
     * Leaves the disposed reference in place; startTicking replaces it.
     */
    private void stopTicking() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void onTick(Long tick) throws Exception {
        // IDLE, PAUSED and terminal states ignore ticks.
        switch (state) {
            case STATE_STARTING:
                state = STATE_RUNNING;
                notifyStart();
                advanceProgress();
                break;
            case STATE_RUNNING:
                advanceProgress();
                break;
            case STATE_RESUMING:
                state = STATE_RUNNING;
                notifyResume();
                advanceProgress();
                break;
            case STATE_PAUSING:
                state = STATE_PAUSED;
                notifyPause();
                break;
        }
    }

    private void advanceProgress() {
        // Uses elapsed time from before this tick's increment.
        float progress = elapsedMillis * 1.0f / totalMillis;
        // intervalMillis must be non-zero, as this is long division. With total 5000 and interval
        // 2000, ticks at elapsed 0 to 5000 give steps 0, 1, 2 at 0, 2000 and 4000 ms, with
        // totalSteps round(2.5) = 3; an interval below one second still fires at most one step per
        // tick, so steps fall behind.
        if (elapsedMillis / intervalMillis >= tickCount) {
            notifyStep(tickCount, Math.round(totalMillis * 1f / intervalMillis));
            tickCount++;
        }
        // The listener is told before state becomes FINISHED, so inside onFinish getState still
        // returns RUNNING; notifyFinish has already stopped ticking.
        if (progress >= 1.0f) {
            //finished
            notifyProgress(1f);
            notifyFinish();
            state = STATE_FINISHED;
        } else {
            notifyProgress(progress);
        }
        new StringBuilder().append(StringFogHelper.decode("", ""))
                .append(elapsedMillis).append(StringFogHelper.decode("", "")).append(totalMillis);
        // With total 3000 the ticks report 0, 1/3, 2/3, then 1 and finish on the fourth tick.
        elapsedMillis += TICK_INTERVAL_MILLIS;
    }

    private void notifyStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    private void notifyResume() {
        if (listener != null) {
            listener.onResume();
        }
    }

    private void notifyPause() {
        // This stop is what ends ticks after a pause; resume starts a new interval.
        stopTicking();
        if (listener != null) {
            listener.onPause();
        }
    }

    private void notifyFinish() {
        stopTicking();
        if (listener != null) {
            listener.onFinish();
        }
    }

    private void notifyCancel() {
        stopTicking();
        elapsedMillis = 0L;
        tickCount = 0;
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void notifyProgress(float progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    private void notifyStep(int step, int totalSteps) {
        if (listener != null) {
            listener.onStep(step, totalSteps);
        }
    }

    public long getElapsedMillis() {
        return elapsedMillis;
    }

    public int getRemainingCount() {
        // Steps still to be reported; with total 5000 and interval 2000 it starts at 3 and reaches
        // 0 after the step at 4000 ms.
        return Math.round(totalMillis * 1f / intervalMillis) - tickCount;
    }

    public int getState() {
        return state;
    }

    public boolean isFinished() {
        return state == STATE_FINISHED;
    }

    public boolean isReleased() {
        return state == STATE_RELEASED;
    }

    /**
     * Listener used to communicate events
     */
    public interface ProgressListener {

        /**
         * Called when timing started.
         */
        void onStart();

        /**
         * Called when timing resumed.
         */
        void onResume();

        /**
         * Called when timing paused.
         */
        void onPause();

        /**
         * Called when reaching the end of the timing.
         */
        void onFinish();

        /**
         * Called when timing cancelled.
         */
        void onCancel();

        /**
         * Updated progress.
         *
         * @param progress
         *         Progress between 0 and 1
         */
        void onProgress(float progress);

        /**
         * Updated step.
         * It is called for regular steps during the progress:
         * (0, 1, 2, 3, ...)
         */
        void onStep(int step, int totalSteps);
    }

    /**
     * Empty implementation of {@link ProgressListener}
     */
    public static class SimpleProgressListener implements ProgressListener {

        /**
         * Every callback is a no-op, so subclasses override only the events they need.
         */
        @Override
        public void onStart() {

        }

        @Override
        public void onResume() {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onProgress(float progress) {

        }

        @Override
        public void onStep(int step, int totalSteps) {

        }
    }
}
