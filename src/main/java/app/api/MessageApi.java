/*
 * Fetches notices from the inherited service, either one by id or as a list.
 */
package app.api;

import java.util.List;

import app.main.core.base.model.BaseApi;
import io.reactivex.Flowable;
import yc.com.rthttplibrary.bean.ResultInfo;
import yc.com.safetyEngineer.model.bean.MessageInfo;

public final class MessageApi extends BaseApi {

    public final Flowable<ResultInfo<MessageInfo>> getMessage(Integer id) {
        return getService().getNoticeInfo(id);
    }

    public final Flowable<ResultInfo<List<MessageInfo>>> getMessageList() {
        // Takes no parameters, so every call sends the same fixed argument.
        return getService().getNoticeList("");
    }
}
