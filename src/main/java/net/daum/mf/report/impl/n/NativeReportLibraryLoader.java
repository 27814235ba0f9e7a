/*
 * Loads the native crash library once per process, trying libName first and then preLoadLibname if
 * that fails to link. isLoaded stays false when both fail, so a later loadLibrary call tries
 * again.
 */
package net.daum.mf.report.impl.n;

public class NativeReportLibraryLoader {
    private static boolean isLoaded = false;

    private static String libName = "MobileReportLibrary";
    private static String preLoadLibname = "DaumMobileReportLibrary";

    public static boolean isLoaded() {
        return isLoaded;
    }

    public static void loadLibrary() {
        if ( NativeReportLibraryLoader.isLoaded() == false ) {
            try {
                System.loadLibrary(libName);
                isLoaded = true;
            }catch (java.lang.UnsatisfiedLinkError err) {
                try {
                    System.loadLibrary(preLoadLibname);
                    isLoaded = true;
                } catch (java.lang.UnsatisfiedLinkError distroerr) {
                }
            }
        }
    }
}
