/*
 * Exposes one login request. It forwards all five arguments, in the same order, to the service
 * from the inherited getService() and returns that Flowable as is.
 */
package app.api;

import app.main.core.base.model.BaseApi;
import io.reactivex.Flowable;
import yc.com.rthttplibrary.bean.ResultInfo;
import yc.com.safetyEngineer.model.bean.UserInfo;

public final class AccountApi extends BaseApi {

    public final Flowable<ResultInfo<UserInfo>> login(String loginName,
                                                 String authCode,
                                                 String username,
                                                 Integer loginType,
                                                 String deviceToken) {
        return getService().login(loginName, authCode, username, loginType, deviceToken);
    }
}
