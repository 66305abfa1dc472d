/*
 * Reads collected subject records, either filtered by type and subject type or as a recent index
 * that takes only paging. Both are paged and returned as the service Flowable.
 */
package app.api;

import java.util.List;

import app.main.core.base.model.BaseApi;
import io.reactivex.Flowable;
import yc.com.rthttplibrary.bean.ResultInfo;
import yc.com.safetyEngineer.model.bean.SubjectRecordInfo;

public final class SubjectRecordApi extends BaseApi {

    public final Flowable<ResultInfo<List<SubjectRecordInfo>>> getRecordsByType(Integer type, String subjectType,
                                                                          int pageNo, int pageSize) {
        // type and subjectType go first to getCollectList, followed by the paging arguments, the
        // same order as this method's parameters.
        return getService().getCollectList(type, subjectType, pageNo, pageSize);
    }

    public final Flowable<ResultInfo<List<SubjectRecordInfo>>> getRecentRecords(int pageNo, int pageSize) {
        return getService().getCollectIndex(pageNo, pageSize);
    }
}
