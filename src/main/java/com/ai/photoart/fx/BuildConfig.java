package com.ai.photoart.fx;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.aging.ai.toonme";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "google";
  public static final int VERSION_CODE = 32;
  public static final String VERSION_NAME = "1.3.2";
  public static final boolean DEBUG = false;
  public static final boolean ENABLE_LOGGING = true;
  public static final boolean ENABLE_ANALYTICS = false;
  public static final String INSTALLER_PACKAGE = "com.android.vending";
}
