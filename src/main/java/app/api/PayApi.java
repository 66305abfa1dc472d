/*
 * Payment requests: the member index for a catalog, and order creation for a chosen member and pay
 * type.
 */
package app.api;

import app.main.core.base.model.BaseApi;
import io.reactivex.Flowable;
import yc.com.rthttplibrary.bean.ResultInfo;
import yc.com.safetyEngineer.model.bean.OrderParamsInfo;
import yc.com.safetyEngineer.model.bean.PaySubjectInfo;

public final class PayApi extends BaseApi {

    public final Flowable<ResultInfo<PaySubjectInfo>> getPaySubject(String catalogId) {
        return getService().getMemberIndex(catalogId);
    }

    public final Flowable<ResultInfo<OrderParamsInfo>> getOrderParams(String listCatalog, Integer memberId, int payType) {
        // The second service argument is the fixed literal 1, so only listCatalog, memberId and
        // payType vary between calls.
        return getService().createPayOrder(listCatalog, 1, memberId, payType);
    }
}
