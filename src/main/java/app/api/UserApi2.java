package app.api;

import app.main.core.base.model.BaseApi;
import e.a.c_2;
import yc.com.rthttplibrary.bean.ResultInfo;
import yc.com.safetyEngineer.model.bean.UserInfo;
import yc.com.safetyEngineer.model.bean.UserToken;

public final class UserApi2 extends BaseApi {

    public final c_2<ResultInfo<UserToken>> login(String account, String password) {
        return getService().loginByCode(account, password, 1);
    }

    public final c_2<ResultInfo<String>> register(String account, String password) {
        return getService().sendSms(account, password, false);
    }

    public final c_2<ResultInfo<UserInfo>> getUserInfo(String account, String password) {
        return getService().verifyMobile(account, password);
    }
}
