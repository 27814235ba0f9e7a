// Stand-in for KakaoTalk's shared account-cookie helper (not served): only the members the old
// client calls.
package com.kakao.talk.external;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The Kakao apps of a phone mark the accounts signed in on it in shared cookie files: one file
 * per cookie name (an app key or an app's package) in the shared storage, one account id a line.
 */
public class CookieFileUtils {

    private static File file(String name) {
        return new File(new File(Environment.getExternalStorageDirectory(), ".kakao_cookies"), name);
    }

    public static synchronized void saveCookie(String name, String id) {
        if (name == null || id == null || hasCookie(name, id)) {
            return;
        }
        File f = file(name);
        f.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(f, true)) {
            w.write(id + "\n");
        } catch (IOException ignored) {
        }
    }

    public static synchronized boolean hasCookie(String name, String id) {
        File f = file(name);
        if (id == null || !f.exists()) {
            return false;
        }
        try (BufferedReader r = new BufferedReader(new FileReader(f))) {
            String line;
            while ((line = r.readLine()) != null) {
                if (line.equals(id)) {
                    return true;
                }
            }
        } catch (IOException ignored) {
        }
        return false;
    }
}
