package com.velritia.collage.model;

/**
 * Where a material lives: bundled in the app's assets, downloaded to the app's files, or still on
 * the server (not downloaded yet).
 */
public enum ResType {
    ASSET, NETWORK, ONLINE
}
