package com.telvolor.cr;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.telvolor.cr";
  public static final String BUILD_TYPE = "debug";
  public static final String VERSION_NAME = "build_8.11.25";
  public static final int VERSION_CODE = 81125;

  public static final boolean DEBUG_MODE = true;
}
