/*
 * Lazily builds the single Retrofit ApiService that every api class shares, with Gson parsing
 * replies and RxJava 2 types as call results.
 */
package app.main.core.base.model;

import app.network.api.ApiService;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseApi {

    /** 服务器地址的设置项 */
    public static final String BASE_URL_PROPERTY = "api.base.url";

    private static ApiService service;

    /**
     * Set the api.base.url system property before the first call: it is read only while building,
     * so later changes are ignored.
     */
    protected static synchronized ApiService getService() {
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(System.getProperty(BASE_URL_PROPERTY))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }
}
