package base.util.rx;

import io.reactivex.FlowableTransformer;

public class IoScheduler {

    public static <T> FlowableTransformer<T, T> io() {
        return lib.rx.scheduler.IoScheduler.transformer();
    }
}
