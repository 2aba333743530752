package com.ai.photoart.fx.common;

import com.quametix.common.http.interceptor.AuthMode;

/**
 * Supplies the values {@link AppConfig} reads from the app: the server config value and the auth mode.
 */
public interface AppConfigCallback {

    String getConfigValue();

    AuthMode getAuthMode();
}
