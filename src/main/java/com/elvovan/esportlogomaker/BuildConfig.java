package com.elvovan.esportlogomaker;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.elvovan.esportlogomaker.esportlogodesigner";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String VERSION_NAME = "1.5";
  public static final int VERSION_CODE = 6;
}
