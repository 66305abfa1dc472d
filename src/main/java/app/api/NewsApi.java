package app.api;

import java.util.List;

import app.main.core.base.model.BaseApi;
import e.a.c_2;
import yc.com.rthttplibrary.bean.ResultInfo;
import yc.com.safetyEngineer.model.bean.NewsInfo;
import yc.com.safetyEngineer.model.bean.NewsPraiseInfo;

public final class NewsApi extends BaseApi {

    public final c_2<ResultInfo<List<NewsInfo>>> getNewsList() {
        return getService().getCatalogList("");
    }

    public final c_2<ResultInfo<NewsInfo>> getNewsById(String newsId) {
        return getService().getNewsInfo(newsId);
    }

    public final c_2<ResultInfo<List<NewsInfo>>> getNewsPage(int pageNo, String keyword, int pcolumn, int psize) {
        return getService().getNewsList(pcolumn, keyword, pageNo, psize);
    }

    public final c_2<ResultInfo<NewsPraiseInfo>> getNewsPraise(String newsId) {
        return getService().praiseNews(newsId);
    }
}
