package app.api;

import java.util.List;

import app.main.core.base.model.BaseApi;
import e.a.c_2;
import yc.com.rthttplibrary.bean.ResultInfo;
import yc.com.safetyEngineer.model.bean.NewsInfo;

public final class NewsDetailApi extends BaseApi {

    public final c_2<ResultInfo<NewsInfo>> getNewsDetail(String id) {
        return getService().getNewsInfo(id);
    }

    public final c_2<ResultInfo<List<NewsInfo>>> getLatestNews() {
        return getService().getHelpList("1");
    }
}
