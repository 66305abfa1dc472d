package app.main.core.base.model;

import app.network.api.ApiService;
import e.a.c_2;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseApi {

    /** 服务器地址的设置项 */
    public static final String BASE_URL_PROPERTY = "api.base.url";

    private static ApiService service;

    protected static synchronized ApiService getService() {
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(System.getProperty(BASE_URL_PROPERTY))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(new c_2.Factory())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }
}
