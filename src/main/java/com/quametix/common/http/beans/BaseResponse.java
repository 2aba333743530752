package com.quametix.common.http.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every answer of the app server: a status code, a message and the data.
 */
public class BaseResponse<T> {
    public static final int CODE_SUCCESS = 0;

    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private T data;

    public BaseResponse() {
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
