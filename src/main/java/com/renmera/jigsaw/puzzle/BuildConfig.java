package com.renmera.jigsaw.puzzle;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renmera.jigsaw.puzzle";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final int VERSION_CODE = 11;
  public static final String VERSION_NAME = "1.1";
}
