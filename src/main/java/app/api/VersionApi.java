package app.api;

import app.main.core.base.model.BaseApi;
import e.a.c_2;
import yc.com.rthttplibrary.bean.ResultInfo;
import yc.com.safetyEngineer.model.bean.VersionInfo;

public final class VersionApi extends BaseApi {

    public final c_2<ResultInfo<VersionInfo>> getVersion() {
        return getService().getUpgradeVersion(null);
    }
}
