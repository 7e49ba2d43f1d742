package com.zenraria.main;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.zenraria.main";

  public static final String BUILD_TYPE = "release";
}
