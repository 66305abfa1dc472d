package app.api;

import java.util.List;

import app.main.core.base.model.BaseApi;
import e.a.c_2;
import yc.com.rthttplibrary.bean.ResultInfo;
import yc.com.safetyEngineer.model.bean.MessageInfo;

public final class MessageApi extends BaseApi {

    public final c_2<ResultInfo<MessageInfo>> getMessage(Integer userId) {
        return getService().getNoticeInfo(userId);
    }

    public final c_2<ResultInfo<List<MessageInfo>>> getMessageList() {
        return getService().getNoticeList("");
    }
}
