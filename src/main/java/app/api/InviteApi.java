/*
 * Groups invite requests: the invite index with a fixed "10", a paged list of rewarded people, and
 * share content. Each returns the service Flowable unchanged.
 */
package app.api;

import app.main.core.base.model.BaseApi;
import io.reactivex.Flowable;
import yc.com.rthttplibrary.bean.ResultInfo;
import yc.com.safetyEngineer.model.bean.InviteInfo;
import yc.com.safetyEngineer.model.bean.RewardPersonInfoWrapper;

public final class InviteApi extends BaseApi {

    public final Flowable<ResultInfo<InviteInfo>> getInvite() {
        return getService().getInviteIndex("10");
    }

    public final Flowable<ResultInfo<RewardPersonInfoWrapper>> getRewardPersons(int pageNo, int pageSize) {
        return getService().getInviteList(pageNo, pageSize);
    }

    /**
     * The share content comes back as a plain String from getInviteStats, with inviteCode and type
     * forwarded in order.
     */
    public final Flowable<ResultInfo<String>> getShareContent(String inviteCode, int type) {
        return getService().getInviteStats(inviteCode, type);
    }
}
