/*
 * Wraps the account calls of the shared ApiService; each method returns a Flowable that makes its
 * request only when subscribed. Some arguments are hard-coded: 1 for login, and the string "1" for
 * user info and logout.
 */
package app.api;

import app.main.core.base.model.BaseApi;
import io.reactivex.Flowable;
import yc.com.rthttplibrary.bean.ResultInfo;
import yc.com.safetyEngineer.model.bean.UserInfo;
import yc.com.safetyEngineer.model.bean.UserToken;

public final class UserApi extends BaseApi {

    public final Flowable<ResultInfo<UserToken>> login(String account, String password) {
        return getService().loginByCode(account, password, 1);
    }

    public final Flowable<ResultInfo<UserInfo>> getUserInfo() {
        return getService().getUserInfo("1");
    }

    public final Flowable<ResultInfo<String>> logout() {
        return getService().logout("1");
    }

    /**
     * The phone goes to oneKeyLogin, which yields a UserToken.
     */
    public final Flowable<ResultInfo<UserToken>> getSmsCode(String phone) {
        return getService().oneKeyLogin(phone);
    }

    public final Flowable<ResultInfo<String>> requestToken(String mobile, String sendType, boolean isAddCommon) {
        return getService().sendSms(mobile, sendType, isAddCommon);
    }

    /**
     * Reuses sendSms: the password fills the sendType slot and isAddCommon is always false.
     */
    public final Flowable<ResultInfo<String>> register(String account, String password) {
        return getService().sendSms(account, password, false);
    }

    public final Flowable<ResultInfo<UserInfo>> getUserInfo(String account, String password) {
        return getService().verifyMobile(account, password);
    }
}
