/*
 * Fetches one page of reward info. It passes page and size straight to getRewardInfoList and
 * returns the resulting Flowable as is.
 */
package app.api;

import app.main.core.base.model.BaseApi;
import io.reactivex.Flowable;
import yc.com.rthttplibrary.bean.ResultInfo;
import yc.com.safetyEngineer.model.bean.RewardInfoWrapper;

public final class RewardApi extends BaseApi {

    public final Flowable<ResultInfo<RewardInfoWrapper>> getRewardInfo(int page, int size) {
        return getService().getRewardInfoList(page, size);
    }
}
