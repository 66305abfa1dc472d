package app.api;

import java.util.List;

import app.main.core.base.model.BaseApi;
import e.a.c_2;
import yc.com.rthttplibrary.bean.ResultInfo;
import yc.com.safetyEngineer.model.bean.OrderInfo;

public final class OrderApi extends BaseApi {

    public final c_2<ResultInfo<List<OrderInfo>>> getOrders(int pageNo, int pageSize) {
        return getService().getOrderList(pageNo, pageSize);
    }
}
