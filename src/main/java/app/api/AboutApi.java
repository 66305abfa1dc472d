/*
 * Wraps two requests on the inherited service, for about-us content and for user info. Each passes
 * the fixed string "1" and returns the service's Flowable unchanged.
 */
package app.api;

import app.main.core.base.model.BaseApi;
import io.reactivex.Flowable;
import yc.com.rthttplibrary.bean.ResultInfo;
import yc.com.safetyEngineer.model.bean.AboutInfo;
import yc.com.safetyEngineer.model.bean.UserInfo;

public final class AboutApi extends BaseApi {

    public final Flowable<ResultInfo<AboutInfo>> getAbout() {
        return getService().getAboutUs("1");
    }

    public final Flowable<ResultInfo<UserInfo>> getUserInfo() {
        return getService().getUserInfo("1");
    }
}
