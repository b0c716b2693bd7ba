package com.sydelio.jbardriver;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");

  public static final String APPLICATION_ID = "com.sydelio.jbardriver";

  public static final String BUILD_TYPE = "debug";

  public static final String MAPS_API_KEY = "YOUR_API_KEY";

  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
