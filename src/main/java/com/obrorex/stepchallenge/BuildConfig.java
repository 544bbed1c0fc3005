package com.obrorex.stepchallenge;

/**
 * The build's constants (the Gradle build generated this class).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.obrorex.stepchallenge";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 14;
    public static final String VERSION_NAME = "1.0.14";
}
