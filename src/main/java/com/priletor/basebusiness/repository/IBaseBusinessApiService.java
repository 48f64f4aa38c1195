/*
 * Retrofit service with one GET that takes a full URL and streams the response body instead of
 * buffering it.
 */
package com.priletor.basebusiness.repository;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface IBaseBusinessApiService {


    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String url);
}
