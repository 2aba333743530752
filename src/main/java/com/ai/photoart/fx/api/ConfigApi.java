/*
 * Retrofit GET endpoints for the global config and a category's styles; Retrofit drops any null
 * query value from the URL.
 */
package com.ai.photoart.fx.api;

import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.OriginStyle;
import com.quametix.common.http.beans.BaseResponse;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Endpoints of the config server: the global config and the styles of a business.
 */
public interface ConfigApi {

    /**
     * gender and sex are sent as two separate query parameters.
     */
    @GET("api/v1/config/global")
    Observable<BaseResponse<GlobalConfig>> getGlobalConfig(@Query("gender") String gender, @Query("sex") String sex,
                                                          @Query("language") String language, @Query("country") String country);

    @GET("api/v1/config/styles")
    Observable<BaseResponse<List<OriginStyle>>> getStyles(@Query("category") String category,
                                                          @Query("language") String language, @Query("country") String country);
}
