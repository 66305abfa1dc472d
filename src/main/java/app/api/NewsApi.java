/*
 * Wraps news requests, each forwarding to one service method and returning its Flowable
 * unmodified. The method that returns the news list is backed by getCatalogList.
 */
package app.api;

import java.util.List;

import app.main.core.base.model.BaseApi;
import io.reactivex.Flowable;
import yc.com.rthttplibrary.bean.ResultInfo;
import yc.com.safetyEngineer.model.bean.NewsInfo;
import yc.com.safetyEngineer.model.bean.NewsPraiseInfo;

public final class NewsApi extends BaseApi {

    public final Flowable<ResultInfo<List<NewsInfo>>> getNewsList() {
        return getService().getCatalogList("");
    }

    public final Flowable<ResultInfo<NewsInfo>> getNewsById(String newsId) {
        return getService().getNewsInfo(newsId);
    }

    public final Flowable<ResultInfo<List<NewsInfo>>> getNewsPage(int pageNo, String catalogId, int isTj, int pageSize) {
        // The arguments are reordered for the service, with isTj first and pageNo third. For
        // example, getNewsPage(2, "c", 0, 10) becomes getNewsList(0, "c", 2, 10), so keep this
        // mapping in step if either signature changes.
        return getService().getNewsList(isTj, catalogId, pageNo, pageSize);
    }

    public final Flowable<ResultInfo<NewsPraiseInfo>> getNewsPraise(String newsId) {
        return getService().praiseNews(newsId);
    }
}
