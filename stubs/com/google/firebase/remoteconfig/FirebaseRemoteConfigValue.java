// Stand-in for Firebase Remote Config, not served by Maven Central: one config value and where it came from.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {

    long asLong();

    double asDouble();

    String asString();

    boolean asBoolean();

    int getSource();
}
