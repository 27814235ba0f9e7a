// Part of the stand-in for the Daum mobile crash-report library's core (not served): keeps a
// report that couldn't be sent in the app's files folder, as a properties XML file, until it is
// loaded and cleared for the next try.
package net.daum.mf.report.impl;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Properties;

public class CrashReportFilePersister {

    private final Context context;

    public CrashReportFilePersister(Context context) {
        this.context = context;
    }

    private File file(String name) {
        return new File(context.getFilesDir(), name);
    }

    public void store(CrashReportInfo info, String name) {
        Properties properties = new Properties();
        for (Map.Entry<ReportField, String> entry : info.entrySet()) {
            if (entry.getValue() != null) {
                properties.setProperty(entry.getKey().name(), entry.getValue());
            }
        }
        try (OutputStream out = new FileOutputStream(file(name))) {
            properties.storeToXML(out, null, "UTF-8");
        } catch (IOException e) {
            Logger.warn("crash report not stored: " + e.getMessage());
        }
    }

    /** The stored report, or null when there is none or it can't be read. */
    public CrashReportInfo load(String name) {
        File file = file(name);
        if (!file.exists()) {
            return null;
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            properties.loadFromXML(in);
        } catch (IOException e) {
            return null;
        }
        CrashReportInfo info = new CrashReportInfo();
        for (String key : properties.stringPropertyNames()) {
            try {
                info.put(ReportField.valueOf(key), properties.getProperty(key));
            } catch (IllegalArgumentException ignored) {
            }
        }
        return info;
    }

    public void clear(String name) {
        file(name).delete();
    }
}
