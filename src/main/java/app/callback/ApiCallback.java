/*
 * Turns each ResultInfo from an RxJava stream into one callback: code 1 goes to onSuccess with
 * data and message, and any other code goes to onFailure with that code. A stream error becomes
 * onFailure with code -1. The constructor ignores its tag argument, and onComplete does nothing.
 */
package app.callback;

import io.reactivex.subscribers.DisposableSubscriber;
import yc.com.rthttplibrary.bean.ResultInfo;

/**
 * 请求结果的订阅者：成功码交给 onSuccess，其余的和网络错误交给 onFailure
 */
public abstract class ApiCallback<T> extends DisposableSubscriber<ResultInfo<T>> {

    public static final int SUCCESS_CODE = 1;
    /** 网络错误（没有收到服务器的回复）时的错误码 */
    public static final int NETWORK_ERROR_CODE = -1;

    public ApiCallback(Object tag) {
    }

    public abstract void onSuccess(T data, String message);

    public abstract void onFailure(int code, String message);

    @Override
    public void onNext(ResultInfo<T> result) {
        if (result.getCode() == SUCCESS_CODE) {
            onSuccess(result.getData(), result.getMessage());
        } else {
            onFailure(result.getCode(), result.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        // Code -1 lets onFailure tell a stream error from a server code; the message is the
        // throwable's own and may be null.
        onFailure(NETWORK_ERROR_CODE, e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
