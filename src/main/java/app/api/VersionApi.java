/*
 * Requests upgrade information from getUpgradeVersion, passing null as its only argument and
 * returning the service Flowable directly.
 */
package app.api;

import app.main.core.base.model.BaseApi;
import io.reactivex.Flowable;
import yc.com.rthttplibrary.bean.ResultInfo;
import yc.com.safetyEngineer.model.bean.VersionInfo;

public final class VersionApi extends BaseApi {

    public final Flowable<ResultInfo<VersionInfo>> getVersion() {
        return getService().getUpgradeVersion(null);
    }
}
