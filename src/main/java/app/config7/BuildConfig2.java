/*
 * Compile-time build constants: the debug flag (true), the application id and the build type.
 */
package app.config7;

public final class BuildConfig2 {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.example.app";
  public static final String BUILD_TYPE = "debug";
}
