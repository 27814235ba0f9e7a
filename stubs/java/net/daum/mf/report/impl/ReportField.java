// Part of the stand-in for the Daum mobile crash-report library's core (not served): the fields
// of a crash report. They are sent as form fields named by the lowercased constant.
package net.daum.mf.report.impl;

public enum ReportField {
    SERVICE,
    REFERER,
    KEY,
    PACKAGE_NAME,
    APP_VERSION,
    ANDROID_VERSION,
    PHONE_MODEL,
    BRAND,
    APP_START_TIME,
    CRASH_TIME,
    STACK_TRACE,
    __NATIVE_STACK_TRACE,
    __NATIVE_STACK_TRACE_MINIDUMP,
    __FILTERED_NATIVE_STACK_TRACE
}
