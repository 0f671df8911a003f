/*
 * Retrofit GET endpoints on the relative path v1, each sending its query parameters from a map and
 * differing only in the response type parsed.
 */
package com.fenritix.mama.hym.Ebay_Constant_var;

import com.fenritix.mama.hym.Ebay_BeanClasses.FindByCat;
import com.fenritix.mama.hym.Ebay_BeanClasses.Search_Example;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface Ebay_Ragister_API {

    @GET("v1")
    Call<FindByCat> ebaycategoryProduct(@QueryMap HashMap<String, String> hashMap);

    @GET("v1")
    Call<Search_Example> searchProduct(@QueryMap HashMap<String, String> hashMap);


}
