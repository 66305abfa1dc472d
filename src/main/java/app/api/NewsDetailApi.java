/*
 * Detail-screen requests: one news item by id through getNewsInfo, and a latest-news list that
 * comes from getHelpList with the fixed string "1".
 */
package app.api;

import java.util.List;

import app.main.core.base.model.BaseApi;
import io.reactivex.Flowable;
import yc.com.rthttplibrary.bean.ResultInfo;
import yc.com.safetyEngineer.model.bean.NewsInfo;

public final class NewsDetailApi extends BaseApi {

    public final Flowable<ResultInfo<NewsInfo>> getNewsDetail(String id) {
        return getService().getNewsInfo(id);
    }

    public final Flowable<ResultInfo<List<NewsInfo>>> getLatestNews() {
        return getService().getHelpList("1");
    }
}
