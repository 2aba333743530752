/*
 * Maps a failed request's Throwable to an ErrorCode. An ErrorCodeException gives its own code, and
 * a Retrofit HttpException gives the code parsed from its JSON error body. Anything else, or a
 * body that cannot be read or parsed, gives ErrorCode.UNKNOWN.
 */
package com.ai.photoart.fx.repository;

import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.exception.ErrorCodeException;
import com.google.gson.Gson;
import com.quametix.common.http.beans.BaseResponse;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Reads the {@link ErrorCode} a failed request ended with.
 */
public class ApiErrorParser {

    private ApiErrorParser() {
    }

    public static ErrorCode parse(Throwable throwable) {
        if (throwable instanceof ErrorCodeException) {
            return ((ErrorCodeException) throwable).getErrorCode();
        }
        if (throwable instanceof HttpException) {
            Response<?> response = ((HttpException) throwable).response();
            // response() can be null, so the body is taken only from a response that exists.
            ResponseBody body = response == null ? null : response.errorBody();
            if (body != null) {
                try {
                    // Any read or parse failure is caught below and falls through to UNKNOWN.
                    BaseResponse<?> error = new Gson().fromJson(body.string(), BaseResponse.class);
                    if (error != null) {
                        return ErrorCode.wrap(error.getCode());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ErrorCode.UNKNOWN;
    }

    /**
     * Gives the same result as parse.
     */
    public static ErrorCode parseError(Throwable throwable) {
        return parse(throwable);
    }
}
