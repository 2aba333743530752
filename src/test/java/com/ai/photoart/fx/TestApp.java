package com.ai.photoart.fx;

import java.io.IOException;
import java.io.UncheckedIOException;

import server.AiServerStandIn;

/**
 * The application Robolectric creates in tests (its "Test" + application name rule): the app itself, with the AI
 * server stand-in started before the app's start, so that the singletons the start makes point at it.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        try {
            AiServerStandIn.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        super.onCreate();
    }
}
