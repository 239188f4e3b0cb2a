package com.galtator;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.overseasplatform";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "official";
  public static final int VERSION_CODE = 1190;
  public static final String VERSION_NAME = "1.0.99.2.38";
  public static final String BUILD_NUMBER = "11270223";
  public static final String CHANNEL = "official";
  public static final String API_BASE_URL = "https://api.vendor.example/";
  public static final String WEB_BASE_URL = "https://www.vendor.example/";
  public static final boolean LOG_ENABLED = false;
  public static final String API_URL = "https://api.vendor.example/";
  public static final String CLOUD_URL = "https://cloud.vendor.example/";
}
