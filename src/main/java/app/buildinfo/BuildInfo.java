/*
 * Build constants for a release build: debug is off, and BUILD_TYPE is upper-cased when the class
 * is initialised rather than being a compile-time constant.
 */
package app.buildinfo;

public final class BuildInfo {

    public static final boolean DEBUG = false;
    public static final String DEBUG_FILE_NAME = "melon.debug";

    public static final String BUILD_TYPE = "release".toUpperCase();
    public static final String BUILD_TIMESTAMP = "20250416.090702";
    public static final String GIT_REVISION = "802c3c0";

    /**
     * Returns a literal false and does not read DEBUG.
     */
    public static final boolean isDebug() {
        return false;
    }
}
