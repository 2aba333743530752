package com.ai.photoart.fx.repository;

/**
 * Settings of loading the device's media in pages.
 */
public class MediaRepository {
    private static volatile MediaRepository instance;

    private MediaRepository() {
    }

    public static MediaRepository getInstance() {
        if (instance == null) {
            synchronized (MediaRepository.class) {
                if (instance == null) {
                    instance = new MediaRepository();
                }
            }
        }
        return instance;
    }

    /**
     * How many media one page of the picker loads.
     */
    public int getPageSize() {
        return RemoteConfigRepository.getInstance().getPageSize();
    }
}
