package app.api;

import app.main.core.base.model.BaseApi;
import e.a.c_2;
import yc.com.rthttplibrary.bean.ResultInfo;
import yc.com.safetyEngineer.model.bean.InviteInfo;
import yc.com.safetyEngineer.model.bean.RewardPersonInfoWrapper;

public final class InviteApi extends BaseApi {

    public final c_2<ResultInfo<InviteInfo>> getInvite() {
        return getService().getInviteIndex("10");
    }

    public final c_2<ResultInfo<RewardPersonInfoWrapper>> getRewardPersons(int pageNo, int pageSize) {
        return getService().getInviteList(pageNo, pageSize);
    }

    public final c_2<ResultInfo<String>> getShareContent(String taskType, int taskId) {
        return getService().getInviteStats(taskType, taskId);
    }
}
