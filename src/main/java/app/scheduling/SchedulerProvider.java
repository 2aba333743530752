/*
 * Hands callers an RxJava Scheduler to run their work on.
 */
package app.scheduling;

import io.reactivex.Scheduler;

public interface SchedulerProvider {

    Scheduler getScheduler();
}
