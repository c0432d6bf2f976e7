package com.garsafen.base;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.garsafen.base";

  public static final String BUILD_TYPE = "release";

  public static final boolean HTTP_DEBUG = false;

  public static final boolean DEBUG_SDK = false;
}
