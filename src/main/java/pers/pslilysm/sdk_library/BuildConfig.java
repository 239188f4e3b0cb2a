package pers.pslilysm.sdk_library;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "pers.example.sdk_library";
  public static final String BUILD_TYPE = "release";
}
