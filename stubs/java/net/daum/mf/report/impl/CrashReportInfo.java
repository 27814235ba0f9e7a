// Part of the stand-in for the Daum mobile crash-report library's core (not served): one crash
// report, its fields by name.
package net.daum.mf.report.impl;

import java.util.EnumMap;

public class CrashReportInfo extends EnumMap<ReportField, String> {

    public CrashReportInfo() {
        super(ReportField.class);
    }

    public String getProperty(ReportField field) {
        return get(field);
    }
}
