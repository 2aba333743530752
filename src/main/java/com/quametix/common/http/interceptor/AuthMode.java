package com.quametix.common.http.interceptor;

/**
 * How {@link TokenInterceptor} signs the token: no claims, fixed claims, or claims of this device.
 */
public enum AuthMode {
    DEFAULT,
    FIXED,
    DEVICE
}
