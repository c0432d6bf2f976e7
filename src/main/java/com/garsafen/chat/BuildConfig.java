package com.garsafen.chat;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.zenroro.keyboard";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "1.1.5";

  public static final int VERSION_CODE = 11500;
}
