package com.pritania;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sw.app54";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "V10Vip";
  public static final int VERSION_CODE = 26;
  public static final String VERSION_NAME = "v1.2.6";
}
