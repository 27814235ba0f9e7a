/*
 * Stores small JSON records as encrypted files in a fixed external-storage directory, one file per
 * scheme string, named by a SHA-1 hash of that string. writeCookie wraps the data with a "time"
 * value, encrypts the JSON text with the shared static AesCipher and writes it out. readCookie
 * decrypts a record, checks its age against a one-hour window and may delete the file. The extend
 * flag separates two kinds of record: one-shot data (uri and type) and session records holding a
 * SHA-256 "sid" that isSameSession compares. The stream helpers at the end read file bytes into a
 * string through BuilderWriter.
 */
package app.security;

import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.security.MessageDigest;
import java.util.Formatter;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionCookieStore {
    /**
     * Created when the class loads, so a failure in the AesCipher constructor shows up as a class
     * initialization error on first use.
     */
    public static final AesCipher cipher = new AesCipher();

    /**
     * The numeric codes are what saveData stores under "type".
     */
    public static enum CookieType {
        KakaoForPrivate(0x01), ChattingPlus(0x02), KakaoLink(0x03);

        private final int type;

        CookieType(final int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

    }


    public static String cookieFileName(final String appSchemeString, final boolean extend) {
        final Formatter f = new Formatter();
        // The "s_" prefix gives session and one-shot records for the same scheme different file
        // names.
        String appSchemeStringFull = extend ? "s_" + appSchemeString : appSchemeString;
        try {
            final MessageDigest instance = MessageDigest.getInstance("SHA");
            instance.update(appSchemeStringFull.getBytes("utf-8"));
            for (final byte b : instance.digest()) {
                // Each byte becomes two zero-padded hex digits, so a SHA-1 name is "." followed by
                // 40 characters.
                f.format("%02x", b);
            }
            return "." + f.toString();
        } catch (final Exception e) {
            Log.e("CookieFileUtils", e.toString());
            return null;
        } finally {
            f.close();
        }
    }

    /**
     * 쿠키 조회
     */
    public static JSONObject readCookie(final String appSchemeString, final boolean extend) {
        if (appSchemeString == null) {
            Log.d("CookieFileUtils", "appSchemeString is null.");
            return null;
        }
        File cookieStore = new File(Environment.getExternalStorageDirectory() + "/KakaoTalk/cookie", cookieFileName(appSchemeString, extend));
        if (cookieStore.exists()) {
            // A file that exists but cannot be written makes this throw rather than return null.
            if (cookieStore.canWrite() == false) {
                Log.w("CookieFileUtils", "You need the WRITE_EXTERNAL_STORAGE permission.");
                throw new RuntimeException("You need the WRITE_EXTERNAL_STORAGE permission.");
            }
            InputStream in = null;
            try {
                in = new FileInputStream(cookieStore);
                String json = toString(in);
                json = cipher.decrypt(json);

                JSONObject obj = new JSONObject(json);

                long expire = obj.getLong("time");
                // 저장 시각으로부터 1시간 이내인 경우만 유효함
                if ((System.currentTimeMillis() - expire) < 3600000L) {
                    JSONObject data = obj.getJSONObject("data");
                    if (data != null) {
                        // One-shot records are consumed on their first successful read; session
                        // records remain.
                        if (!extend) cookieStore.delete();
                        return data;
                    } else {
                        if (!extend) cookieStore.delete();
                        return null;
                    }
                } else {
                    cookieStore.delete();
                    return null;
                }
            } catch (final Exception e) {
                // Decryption, Base64 and JSON errors are only logged and fall through to the
                // delete below.
                Log.e("CookieFileUtils", e.toString());
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (final Exception ignored) {
                    }
                }
            }
            // Reached only after an exception: a one-shot file is removed here, a session file is
            // kept.
            if (!extend) cookieStore.delete();
        }
        return null;
    }

    /**
     * 쿠키 저장
     */
    public static void writeCookie(final String appSchemeString, final JSONObject obj, final boolean extend) {
        if (appSchemeString == null) {
            Log.d("CookieFileUtils", "appSchemeString is null.");
            return;
        }
        FileOutputStream out = null;
        final File parent = new File(Environment.getExternalStorageDirectory() + "/KakaoTalk/cookie");
        if (!parent.exists()) {
            parent.mkdirs();
        }
        File cookieStore = new File(parent, cookieFileName(appSchemeString, extend));
        try {
            out = new FileOutputStream(cookieStore);

            JSONObject result = new JSONObject();
            // 세션 쿠키는 28일 뒤의 시각으로 저장함
            result.put("time", extend ? System.currentTimeMillis() + 2419200000L
                    : System.currentTimeMillis());
            result.put("data", obj);

            // The whole wrapper is encrypted, timestamp included.
            String json = cipher.encrypt(result.toString());

            write(json, out);
        } catch (final Exception e) {
            Log.e("CookieFileUtils", e.toString());
            // Write failures are rethrown, unlike read failures, which yield null.
            throw new RuntimeException(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (final Exception ignored) {
                }
            }
        }
    }

    public static JSONObject readJSONObject(final String appSchemeString) {
        return readCookie(appSchemeString, false);
    }

    public static JSONObject readSessionJSONObject(final String appSchemeString) {
        return readCookie(appSchemeString, true);
    }

    public static Uri readUri(final String appSchemeString) {
        // Reading the URI consumes the one-shot record, because readJSONObject deletes it.
        final JSONObject cookie = readJSONObject(appSchemeString);
        if (cookie == null) {
            return null;
        }
        try {
            return Uri.parse(cookie.getString("uri"));
        } catch (final JSONException e) {
            Log.e("CookieFileUtils", e.toString());
            return null;
        }
    }

    /**
     * 저장된 세션과 같은 세션인지 확인
     */
    public static boolean isSameSession(String deviceId, String uuid) throws Exception {
        // A null uuid returns false without touching the file. The hash is built the same way
        // saveSession builds it, so the two match only when deviceId here equals the
        // appSchemeString given to saveSession.
        if (uuid != null) {
            JSONObject obj = readSessionJSONObject(deviceId);
            if (obj != null) {
                String str = deviceId + "_" + uuid;

                str = AesCipher.encryptSHA256(str);
                String sid = obj.optString("sid", null);

                if (str != null && str.equals(sid)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void removeSession(String appSchemeString, String uuid) throws Exception {
        if (appSchemeString == null) {
            Log.d("CookieFileUtils", "appSchemeString is null.");
            return;
        }
        File parent = new File(Environment.getExternalStorageDirectory() + "/KakaoTalk/cookie");
        if (parent.exists()) {
            // Only the session file is deleted; any one-shot record for this scheme stays.
            File cookieStore = new File(parent, cookieFileName(appSchemeString, true));
            if (cookieStore.exists()) {
                cookieStore.delete();
            }
        }
    }

    public static void saveData(final String appSchemeString, final Uri uri, final CookieType type) {
        JSONObject data = new JSONObject();
        try {
            data.put("uri", uri.toString());
            data.put("type", type.getType());
        } catch (JSONException e) {
            // A JSONException is only logged, and whatever fields were already put still get
            // saved.
            Log.e("CookieFileUtils", e.toString());
        }
        saveData(appSchemeString, data);
    }

    public static void saveData(final String appSchemeString, final JSONObject data) {
        writeCookie(appSchemeString, data, false);
    }

    public static void saveSession(final String appSchemeString, final String uuid) throws Exception {
        JSONObject obj = new JSONObject();

        String str = appSchemeString + "_" + uuid;
        str = AesCipher.encryptSHA256(str);

        obj.put("sid", str);

        writeCookie(appSchemeString, obj, true);
    }


    public static void write(String data, OutputStream output)
            throws IOException {
        // Null data writes nothing, which leaves an empty file because the FileOutputStream has
        // already truncated it.
        if (data != null) {
            output.write(data.getBytes());
        }
    }

    public static String toString(InputStream input) throws IOException {
        return toString(input, null);
    }

    public static String toString(InputStream input, String encoding)
            throws IOException {
        BuilderWriter sw = new BuilderWriter();
        copy(input, sw, encoding);
        return sw.toString();
    }

    public static void copy(InputStream input, Writer output, String encoding)
            throws IOException {
        if (encoding == null) {
            copy(input, output);
        } else {
            InputStreamReader in = new InputStreamReader(input, encoding);
            copy(in, output);
        }
    }

    public static int copy(Reader input, Writer output) throws IOException {
        long count = copyLarge(input, output);
        // Returns -1 once the count passes Integer.MAX_VALUE; toString ignores the count.
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    public static long copyLarge(Reader input, Writer output)
            throws IOException {
        char[] buffer = new char[4096];
        long count = 0;
        int n = 0;
        // Copies in 4096-char chunks until read returns -1 at end of stream.
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    public static void copy(InputStream input, Writer output)
            throws IOException {
        // No encoding is given, so this uses the platform default charset, as write's getBytes()
        // does.
        InputStreamReader in = new InputStreamReader(input);
        copy(in, output);
    }


}
