package app.api;

import app.main.core.base.model.BaseApi;
import e.a.c_2;
import yc.com.rthttplibrary.bean.ResultInfo;
import yc.com.safetyEngineer.model.bean.UserInfo;
import yc.com.safetyEngineer.model.bean.UserToken;

public final class UserApi extends BaseApi {

    public final c_2<ResultInfo<UserToken>> login(String account, String password) {
        return getService().loginByCode(account, password, 1);
    }

    public final c_2<ResultInfo<UserInfo>> getUserInfo() {
        return getService().getUserInfo("1");
    }

    public final c_2<ResultInfo<String>> logout() {
        return getService().logout("1");
    }

    public final c_2<ResultInfo<UserToken>> getSmsCode(String phone) {
        return getService().oneKeyLogin(phone);
    }

    public final c_2<ResultInfo<String>> requestToken(String key, String value, boolean identity) {
        return getService().sendSms(key, value, identity);
    }
}
