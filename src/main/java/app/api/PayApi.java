package app.api;

import app.main.core.base.model.BaseApi;
import io.reactivex.Flowable;
import yc.com.rthttplibrary.bean.ResultInfo;
import yc.com.safetyEngineer.model.bean.OrderParamsInfo;
import yc.com.safetyEngineer.model.bean.PaySubjectInfo;

public final class PayApi extends BaseApi {

    public final Flowable<ResultInfo<PaySubjectInfo>> getPaySubject(String kid) {
        return getService().getMemberIndex(kid);
    }

    public final Flowable<ResultInfo<OrderParamsInfo>> getOrderParams(String payWay, Integer way, int kid) {
        return getService().createPayOrder(payWay, 1, way, kid);
    }
}
