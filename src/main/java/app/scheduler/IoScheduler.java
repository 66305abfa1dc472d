package app.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class IoScheduler {

    public static Scheduler get() {
        return Schedulers.io();
    }
}
