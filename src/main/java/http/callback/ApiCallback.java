package http.callback;

import http.request.RequestTag;

public abstract class ApiCallback<T> extends net.callback.ApiCallback<T> {

    public ApiCallback(RequestTag tag) {
        super(tag);
    }
}
