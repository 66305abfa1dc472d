/*
 * Holds a single paged order-list request. It forwards pageNo and pageSize in the same order to
 * getOrderList and returns that Flowable unchanged.
 */
package app.api;

import java.util.List;

import app.main.core.base.model.BaseApi;
import io.reactivex.Flowable;
import yc.com.rthttplibrary.bean.ResultInfo;
import yc.com.safetyEngineer.model.bean.OrderInfo;

public final class OrderApi extends BaseApi {

    public final Flowable<ResultInfo<List<OrderInfo>>> getOrders(int pageNo, int pageSize) {
        return getService().getOrderList(pageNo, pageSize);
    }
}
