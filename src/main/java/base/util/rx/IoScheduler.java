/*
 * Supplies a transformer that subscribes upstream, and so starts the request, on RxJava's IO
 * scheduler.
 */
package base.util.rx;

import io.reactivex.FlowableTransformer;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求在 IO 线程上执行
 */
public final class IoScheduler {

    public static <T> FlowableTransformer<T, T> io() {
        return upstream -> upstream.subscribeOn(Schedulers.io());
    }
}
