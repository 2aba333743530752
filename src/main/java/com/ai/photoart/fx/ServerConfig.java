package com.ai.photoart.fx;

/**
 * The client id the app names itself with in the server's request headers.
 */
public class ServerConfig {

    public static String getValue() {
        return BuildConfig.APPLICATION_ID;
    }
}
