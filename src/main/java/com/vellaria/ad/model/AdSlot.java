/*
 * Immutable value describing one ad slot: an ad unit id, five boolean state flags and a key/value
 * source pair. AdSlot and both nested classes define equality over every field, so two slots built
 * from equal parts compare equal and hash alike, which lets them serve as map keys or set members.
 * Null ids, flags or sources are allowed because every comparison and hash goes through
 * ObjectsCompat, which treats two nulls as equal.
 */
package com.vellaria.ad.model;

import androidx.core.util.ObjectsCompat;

import com.ai.photoart.fx.StringFogHelper;

public class AdSlot {

    public final String adUnitId;

    public final AdSlotFlags flags;

    public final AdSourceInfo source;

    /**
     * Stores the references as given; the nested types hold only final primitives or strings, so a
     * slot does not change after construction.
     */
    public AdSlot(String adUnitId, AdSlotFlags flags, AdSourceInfo source) {
        this.adUnitId = adUnitId;
        this.flags = flags;
        this.source = source;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AdSlot)) return false;
        AdSlot adSlot = (AdSlot) o;
        // Slots are equal only when id, flags and source all match; a slot with a null source
        // equals another only if that one's source is null too.
        return ObjectsCompat.equals(adUnitId, adSlot.adUnitId) &&
                ObjectsCompat.equals(flags, adSlot.flags) &&
                ObjectsCompat.equals(source, adSlot.source);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, which keeps the equals/hashCode
        // contract.
        return ObjectsCompat.hash(adUnitId, flags, source);
    }

    /**
     * Snapshot of five independent booleans; no combination is rejected, so a slot can for example
     * be both expired and visible.
     */
    public static class AdSlotFlags {
        public final boolean isEnabled;
        public final boolean isLoaded;
        public final boolean isVisible;
        public final boolean isClicked;
        public final boolean isExpired;
        public AdSlotFlags(boolean isEnabled, boolean isLoaded, boolean isVisible, boolean isClicked, boolean isExpired) {
            this.isEnabled = isEnabled;
            this.isLoaded = isLoaded;
            this.isVisible = isVisible;
            this.isClicked = isClicked;
            this.isExpired = isExpired;
        }
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof AdSlotFlags)) return false;
            AdSlotFlags adSlotFlags = (AdSlotFlags) o;
            // Compares all five primitives; flags differing in any one field also make the
            // enclosing slots unequal.
            return isEnabled == adSlotFlags.isEnabled &&
                    isLoaded == adSlotFlags.isLoaded &&
                    isVisible == adSlotFlags.isVisible &&
                    isClicked == adSlotFlags.isClicked &&
                    isExpired == adSlotFlags.isExpired;
        }
        @Override
        public int hashCode() {
            return ObjectsCompat.hash(isEnabled, isLoaded, isVisible, isClicked, isExpired);
        }
        @Override
        public String toString() {
            // Builds a brace-closed text of the five flags, each after a label from
            // StringFogHelper, in the order enabled, loaded, visible, clicked, expired.
            return StringFogHelper.decode("", "") + isEnabled +
                    StringFogHelper.decode("", "") + isLoaded +
                    StringFogHelper.decode("", "") + isVisible +
                    StringFogHelper.decode("", "") + isClicked +
                    StringFogHelper.decode("", "") + isExpired +
                    '}';
        }
    }

    /**
     * Key/value pair naming where the slot comes from; either part may be null.
     */
    public static class AdSourceInfo {
        public final String key;
        public final String value;
        public AdSourceInfo(String key, String value) {
            this.key = key;
            this.value = value;
        }
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof AdSourceInfo)) return false;
            AdSourceInfo that = (AdSourceInfo) o;
            return ObjectsCompat.equals(key, that.key) &&
                    ObjectsCompat.equals(value, that.value);
        }
        @Override
        public int hashCode() {
            return ObjectsCompat.hash(key, value);
        }
        @Override
        public String toString() {
            // Each value is followed by a single quote and the whole text ends with a closing
            // brace, matching the flags' format.
            return StringFogHelper.decode("", "") + key + '\'' +
                    StringFogHelper.decode("", "") + value + '\'' +
                    '}';
        }
    }
}
