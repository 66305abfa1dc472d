package app.api;

import app.main.core.base.model.BaseApi;
import e.a.c_2;
import yc.com.rthttplibrary.bean.ResultInfo;
import yc.com.safetyEngineer.model.bean.AboutInfo;
import yc.com.safetyEngineer.model.bean.UserInfo;

public final class AboutApi extends BaseApi {

    public final c_2<ResultInfo<AboutInfo>> getAbout() {
        return getService().getAboutUs("1");
    }

    public final c_2<ResultInfo<UserInfo>> getUserInfo() {
        return getService().getUserInfo("1");
    }
}
