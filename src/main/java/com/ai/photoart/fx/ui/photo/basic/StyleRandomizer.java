/*
 * Gives one shared instance, created on first use through the holder class, that returns random
 * values from 0 to 999 and answers whether a style is unlocked, which is true for every style.
 */
package com.ai.photoart.fx.ui.photo.basic;

import com.ai.photoart.fx.beans.DisplayableStyle;

import java.util.HashMap;
import java.util.Random;

public class StyleRandomizer {

    private final Random random = new Random();

    public static StyleRandomizer getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public long nextRandomValue() {
        return random.nextInt(1000);
    }

    private final HashMap<DisplayableStyle, Boolean> styleFlags = new HashMap<>();

    public boolean isUnlocked(DisplayableStyle displayableStyle) {
        return true;
    }

    private static class InstanceHolder {
        private static final StyleRandomizer INSTANCE = new StyleRandomizer();
    }
}
