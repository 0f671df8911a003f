/*
 * Retrofit service with form-encoded POST calls, whose FieldMap entries are sent as form fields,
 * and one GET to an absolute URL. Relative paths resolve against the base URL the Retrofit
 * instance was built with, so the same path can reach different endpoints depending on that base.
 */
package com.fenritix.mama.hym.Const_Var;

import com.fenritix.mama.hym.Data_Bean_class.Bean_Des_alli;
import com.fenritix.mama.hym.Data_Bean_class.Bean_category;
import com.fenritix.mama.hym.Data_Bean_class.Bean_pramotionallink;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface Ragister_API {

    /**
     * Three methods share this path and differ only in the response type Gson parses into, so the
     * endpoint that answers depends on the Retrofit base URL in use.
     */
    @POST("41279")
    @FormUrlEncoded
    Call<Bean_category> categoryProduct(@FieldMap HashMap<String, String> param);

    // fully qualified: the Url class in this package would otherwise shadow the annotation
    @GET
    Call<ResponseBody> listRepos(@retrofit2.http.Url String url);

    /**
     * Takes the same parameter map as categoryProduct but posts to a separate path, and still
     * parses the reply as Bean_category.
     */
    @POST("78491")
    @FormUrlEncoded
    Call<Bean_category> hotcategoryProduct(@FieldMap HashMap<String, String> param);

    @POST("41279")
    @FormUrlEncoded
    Call<Bean_Des_alli> desproduct(@FieldMap HashMap<String, String> param);

    @POST("41279")
    @FormUrlEncoded
    Call<Bean_pramotionallink> pramotionProduct(@FieldMap HashMap<String, String> param);
}
