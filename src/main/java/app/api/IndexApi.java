package app.api;

import app.main.core.base.model.BaseApi;
import e.a.c_2;
import yc.com.rthttplibrary.bean.ResultInfo;
import yc.com.safetyEngineer.model.bean.IndexInfo;
import yc.com.safetyEngineer.model.bean.IndexRewardInfo;

public final class IndexApi extends BaseApi {

    public final c_2<ResultInfo<IndexInfo>> getIndex() {
        return getService().getHomeIndex(false);
    }

    public final c_2<ResultInfo<IndexRewardInfo>> getIndexReward() {
        return getService().getAwardInfo("10");
    }
}
