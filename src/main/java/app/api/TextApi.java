package app.api;

import app.main.core.base.model.BaseApi;
import e.a.c_2;
import yc.com.rthttplibrary.bean.ResultInfo;

public final class TextApi extends BaseApi {

    public final c_2<ResultInfo<String>> getText(String text) {
        return getService().addQuestion(text);
    }
}
