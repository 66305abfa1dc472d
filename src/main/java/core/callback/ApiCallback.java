package core.callback;

import core.view.BaseView;

public abstract class ApiCallback<T> extends app.callback.ApiCallback<T> {

    public ApiCallback(BaseView view) {
        super(view);
    }
}
