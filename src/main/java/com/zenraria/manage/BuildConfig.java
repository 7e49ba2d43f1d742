package com.zenraria.manage;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.zenraria.manage";

  public static final String BUILD_TYPE = "release";
}
