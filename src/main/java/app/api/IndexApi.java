/*
 * Two home-screen requests on the inherited service. The index call passes false and the award
 * call passes the fixed string "10". Neither result is transformed here.
 */
package app.api;

import app.main.core.base.model.BaseApi;
import io.reactivex.Flowable;
import yc.com.rthttplibrary.bean.ResultInfo;
import yc.com.safetyEngineer.model.bean.IndexInfo;
import yc.com.safetyEngineer.model.bean.IndexRewardInfo;

public final class IndexApi extends BaseApi {

    public final Flowable<ResultInfo<IndexInfo>> getIndex() {
        return getService().getHomeIndex(false);
    }

    public final Flowable<ResultInfo<IndexRewardInfo>> getIndexReward() {
        return getService().getAwardInfo("10");
    }
}
