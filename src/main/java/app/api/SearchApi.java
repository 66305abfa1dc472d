/*
 * Search requests: a hot-search list with the fixed string "1", and a paged keyword search.
 */
package app.api;

import java.util.List;

import app.main.core.base.model.BaseApi;
import io.reactivex.Flowable;
import yc.com.rthttplibrary.bean.ResultInfo;
import yc.com.safetyEngineer.model.bean.SearchInfo;

public final class SearchApi extends BaseApi {

    public final Flowable<ResultInfo<List<SearchInfo>>> getHotSearches() {
        return getService().getSearchIndex("1");
    }

    public final Flowable<ResultInfo<List<SearchInfo>>> searchSubjects(String keyword,
                                                                  int page,
                                                                  int size,
                                                                  Integer searchType,
                                                                  int isHot,
                                                                  int hotId) {
        // The service takes the filter arguments before the paging ones. For example,
        // searchSubjects("x", 1, 20, 2, 0, 5) calls searchResults("x", 2, 0, 5, 1, 20), so a
        // change to either signature must keep this mapping.
        return getService().searchResults(keyword, searchType, isHot, hotId, page, size);
    }
}
