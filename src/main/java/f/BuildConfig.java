package f;

public final class BuildConfig {
  public static final boolean isDebug = false;
  public static final String LIBRARY_PACKAGE = "com.org.webrtc";
  public static final String BUILD_TYPE = "release";
}
