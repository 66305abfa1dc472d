/*
 * Takes a RequestTag as its tag and routes every failure, whether a server code or the -1 network
 * code, to the abstract onError(int, String).
 */
package net.callback;

import net.request.RequestTag;

/**
 * 同 app.callback.ApiCallback，失败时回调 onError
 */
public abstract class ApiCallback<T> extends app.callback.ApiCallback<T> {

    public ApiCallback(RequestTag tag) {
        super(tag);
    }

    public abstract void onError(int code, String message);

    @Override
    public void onFailure(int code, String message) {
        onError(code, message);
    }
}
