/*
 * Uploads one image file through the shared ApiService from BaseApi, sending it as the multipart
 * form part named file under the file's own name.
 */
package app.api;

import java.io.File;
import java.util.Collections;
import java.util.List;

import app.main.core.base.model.BaseApi;
import io.reactivex.Flowable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import yc.com.rthttplibrary.bean.ResultInfo;
import yc.com.safetyEngineer.model.bean.ImageCreateBean;

public final class ImageApi extends BaseApi {

    public final Flowable<ResultInfo<List<ImageCreateBean>>> uploadImage(File file) {
        RequestBody body = RequestBody.create(file, MediaType.get("image/*"));
        return getService().uploadFace(Collections.emptyMap(), MultipartBody.Part.createFormData("file", file.getName(), body));
    }
}
