package com.ai.photoart.fx.repository;

/**
 * The language the app loads its content (style titles) in.
 */
public class LanguageManager {
    private static volatile LanguageManager instance;

    private LanguageManager() {
    }

    public static LanguageManager getInstance() {
        if (instance == null) {
            synchronized (LanguageManager.class) {
                if (instance == null) {
                    instance = new LanguageManager();
                }
            }
        }
        return instance;
    }

    /**
     * The language the style configs are requested with.
     */
    public String getLanguage() {
        return RemoteConfigRepository.getInstance().getLanguage();
    }
}
