package lib.rx.scheduler;

import io.reactivex.FlowableTransformer;

/**
 * 请求在 IO 线程上执行
 */
public final class IoScheduler {

    public static <T> FlowableTransformer<T, T> transformer() {
        return upstream -> upstream.subscribeOn(app.scheduler.IoScheduler.get());
    }
}
