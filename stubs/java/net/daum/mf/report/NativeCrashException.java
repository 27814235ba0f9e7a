// Part of the stand-in for the Daum mobile crash-report library's core (not served): the
// exception a native crash is recorded as, so it takes the same path as a Java crash.
package net.daum.mf.report;

public class NativeCrashException extends Exception {
    public NativeCrashException() {
        super("native crash");
    }
}
