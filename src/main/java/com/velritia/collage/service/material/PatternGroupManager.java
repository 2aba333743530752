/*
 * Lazily creates one shared instance under the class lock; its only query returns the local
 * pattern group list from MaterialManager's shared instance.
 */
package com.velritia.collage.service.material;

import com.velritia.collage.model.PatternGroupInfo;

import java.util.ArrayList;

/**
 * The pattern groups bundled with the app.
 */
public class PatternGroupManager {
    private static PatternGroupManager instance;

    public static synchronized PatternGroupManager getInstance() {
        if (instance == null) {
            instance = new PatternGroupManager();
        }
        return instance;
    }

    public ArrayList<PatternGroupInfo> getLocalGroups() {
        return MaterialManager.getInstance().getLocalGroups();
    }
}
