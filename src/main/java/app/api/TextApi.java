/*
 * Passes the given text to ApiService.addQuestion on the service BaseApi shares, yielding a string
 * result.
 */
package app.api;

import app.main.core.base.model.BaseApi;
import io.reactivex.Flowable;
import yc.com.rthttplibrary.bean.ResultInfo;

public final class TextApi extends BaseApi {

    public final Flowable<ResultInfo<String>> getText(String text) {
        return getService().addQuestion(text);
    }
}
