package app.scheduling;

import io.reactivex.j0_2;

public interface SchedulerProvider {

    j0_2 getScheduler();
}
