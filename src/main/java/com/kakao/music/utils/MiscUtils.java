/*
 * Static helpers that turn counts, numbers, timestamps and durations into display strings, build a
 * user-agent string and a device identifier, and lay out cache, temp and DRM file paths. Several
 * helpers chain: formatRelativeTime falls back to formatDateYmd, and formatAlbumInfo goes through
 * formatReleaseDate, reformatDate, parseDate and formatDate. Streaming files follow one naming
 * scheme: getTempFile with type -1 names the in-progress ".temp" file, finalizeTempFile renames it
 * to the ".nwicache" name, and deleteNwiFile removes that file. Shared state lives in LoginInfo
 * statics and in KakaoPreference, whose stored device-id type getDeviceId2 may rewrite.
 */
package com.kakao.music.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.kakao.music.R;
import com.kakao.music.api.KakaoPreference;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.config.KakaoConfig;
import com.kakao.talk.external.CookieFileUtils;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * @class MiscUtils
 * @brief misc utilities.
 */
public class MiscUtils {

    /**
     * KakaoLink.
     */
    public static String kakaoLinkScheme = "kakaolink://sendurl";

    /**
     * StoryLink.
     */
    public static String storyLinkScheme = "storylink://posting";

    /**
     * 와 있는 날짜가 현재시간의 24시간 이내인지 체크
     */
    public static boolean isWithinOneDay(long date) {
        // A timestamp in the future gives a negative difference and so counts as within a day, and
        // exactly 24 hours ago also counts because the comparison is inclusive.
        return (System.currentTimeMillis() - date) <= DateUtils.DAY_IN_MILLIS ? true : false;
    }

    /**
     * 와 있는 날짜가 현재시간의 1시간 이내인지 체크
     */
    public static boolean isWithinOneHour(long date) {
        // The same inclusive rule as isWithinOneDay applies with a one-hour window, so future
        // timestamps also return true.
        return (System.currentTimeMillis() - date) <= DateUtils.HOUR_IN_MILLIS ? true : false;
    }

    /**
     * 숫자형 데이터 처리를 위한 포맷
     */
    public static String formatCount(int count) {
        // Zero and negative counts both become "0". Counts 1 to 9999 get digit grouping, so 1234
        // becomes "1,234". Anything larger shows the fixed cap "+9,999", however large it is.
        if (count <= 0) {
            return "0";
        } else {
            return (count <= 9999) ? formatNumber(count) : "+9,999";
        }
    }

    /**
     * This long overload uses the same thresholds as the int version.
     */
    public static String formatCount(long count) {
        if (count <= 0L) {
            return "0";
        } else {
            return (count <= 9999L) ? formatNumber(count) : "+9,999";
        }
    }

    /**
     * 텍스트형 데이터 처리를 위한 포맷
     *
     * @param dpText 최대 길이를 넘으면 잘라서 ".."을 붙일 텍스트
     */
    public static String truncateText(Context context, String dpText) {
        // A null context or null/empty text returns "" rather than null, so callers can display
        // the result directly.
        if (context == null || TextUtils.isEmpty(dpText)) {
            return "";
        }

        int len = dpText.length();
        // The limit is read from an integer resource on every call, so it can vary with resource
        // qualifiers.
        int maxLen = context.getResources().getInteger(R.integer.tweet_text_max_length);
        // Text above the limit keeps maxLen-2 characters plus "..". With a limit of 140, a
        // 141-char text becomes 138 chars + ".." = 140. The resource value must be at least 2.
        if (len > maxLen) {
            return dpText.substring(0, maxLen - 2) + "..";
        }
        return dpText;
    }

    /**
     * 텍스트형 데이터 처리를 위한 포맷
     * 값이 null이면 빈문자열 리턴
     *
     * @param dpText 최대 길이를 넘으면 잘라서 ".."을 붙일 텍스트
     */
    public static String truncateTextOrEmpty(Context context, String dpText) {
        // Unlike truncateText, there is no context check here, so the caller must pass a non-null
        // context.
        if (TextUtils.isEmpty(dpText)) {
            return "";
        }
        int len = dpText.length();
        int maxLen = context.getResources().getInteger(R.integer.tweet_text_max_length);
        // This uses the same cut rule as truncateText: keep maxLen-2 characters and append "..".
        if (len > maxLen) {
            return dpText.substring(0, maxLen - 2) + "..";
        }
        return dpText;
    }

    /**
     * 숫자형 데이터 처리를 위한 포맷
     */
    public static String formatNumber(int num) {
        // "%,d" uses the default locale's grouping separator, so 1234567 becomes "1,234,567" under
        // English or Korean locales.
        return String.format("%,d", num);
    }

    public static String formatNumber(long num) {
        return String.format("%,d", num);
    }

    /**
     * 일시를 '2012.01.01(수) 오전 8:50:00 까지' 형식으로 변환
     *
     * @param millis Unix epoch milliseconds
     */
    public static String formatExpiryDate(long millis) {
        // Only exactly zero gets the "unknown" message. Negative values are still formatted as
        // dates before 1970.
        if (millis == 0) {
            return "유효기간: 알 수 없음";
        }
        Date date = new Date(millis);
        // The Korean characters are not ASCII pattern letters, so SimpleDateFormat copies them
        // literally. The day name (E) and AM/PM marker (a) follow the default locale. A new
        // formatter is built on each call because SimpleDateFormat instances are not thread-safe.
        SimpleDateFormat dtFormatter = new SimpleDateFormat(
                "yyyy.MM.dd(E) a h:mm:ss 까지", Locale.getDefault());
        return dtFormatter.format(date);
    }

    /**
     * 일시를 '2012.01.01(수) 오전 8:50' 형식으로 변환
     *
     * @param millis Unix epoch milliseconds
     */
    public static String formatDateTime(long millis) {
        // Zero and all negative values give the "unknown" text, which is stricter than
        // formatExpiryDate, where only zero does.
        if (millis <= 0L) {
            return "알 수 없음";
        } else {
            Date date = new Date(millis);
            SimpleDateFormat dtFormatter = new SimpleDateFormat(
                    "yyyy.MM.dd(E) a h:mm", Locale.getDefault());
            return dtFormatter.format(date);
        }
    }

    /**
     * Whether an item created at {@code millis} still gets the "new" icon: within the last day.
     * Zero (unknown) and future times are not new.
     */
    public static boolean isNewRelease(long millis) {
        // The window excludes exactly 24 hours, unlike the inclusive isWithinOneDay. For example,
        // 23 hours ago gives an age of 82,800,000, which is below 86,400,000 and returns true.
        long age = System.currentTimeMillis() - millis;
        return millis > 0 && age >= 0 && age < 24L * 60L * 60L * 1000L;
    }

    /**
     * 상대적인 시간 처리
     */
    public static String formatRelativeTime(long millis) {
        if (millis == 0) {
            return "알 수 없는 시간";
        }

        String ret = "";
        // The elapsed time is whole minutes, truncated. Under 10 minutes, and any future timestamp
        // (a negative diff), gives "just now". For example, 45 minutes gives "45분전".
        long diff = (System.currentTimeMillis() - millis) / 1000L / 60L;
        if (diff < 60L) {
            ret = diff < 10L ? "방금" : diff + "분전";
        } else {
            // From here the minute count is reused as hours, so 5 hours 59 minutes gives "5시간전".
            diff = diff / 60L;
            if (diff < 24L) {
                ret = diff + "시간전";
            } else {
                // Only exactly one whole day gives "yesterday". For example, 30 hours gives diff
                // 1, while 50 hours gives diff 2 and falls through to formatDateYmd, the same as 7
                // days or more.
                diff = diff / 24L;
                if (diff < 7L) {
                    ret = (diff == 1L) ? "어제" : formatDateYmd(millis);
                } else {
                    ret = formatDateYmd(millis);
                }
            }
        }
        return ret;
    }

    /**
     * 문자열을 비교한다.
     *
     * @param base 기준 문자열
     * @param item 비교할 문자열
     * @return 같은 경우 true, 다른 경우 false
     */
    public static boolean equalsNonEmpty(String base, String item) {
        // Null or empty on either side returns false, so two empty strings are never reported as
        // equal.
        if (TextUtils.isEmpty(item) || TextUtils.isEmpty(base)) {
            return false;
        }
        return base.equals(item);
    }

    /**
     * duration을 포맷팅합니다. (e.g. duration millis:180000 =>
     * "03:00")
     *
     * @param durationMillis 출력하고자 하는 길이 (Milliseconds)
     * @return "mm:ss" 형식의 문자열
     */
    public static String formatDuration(long durationMillis) {
        // Minutes are not rolled into hours, so 3,723,000 ms becomes 3723 s and then "62:03".
        // Sub-second remainders are dropped.
        long seconds = durationMillis / 1000L;
        return String.format("%02d:%02d", seconds / 60L, seconds % 60L);
    }

    /**
     * "04:00" 형식의 duration으로부터 milliseconds를 파싱
     */
    public static int parseDurationMillis(String duration) {
        // Only input with exactly one colon is parsed; "1:02:03" or text without a colon returns
        // 0. For example, "04:30" gives 1000*(4*60+30)=270000. Non-numeric parts throw
        // NumberFormatException, and null input throws.
        String[] splits = duration.split(":");
        if (splits.length == 2) {
            Integer minutes = Integer.valueOf(splits[0]);
            Integer seconds = Integer.valueOf(splits[1]);
            return (1000 * (minutes.intValue() * 60 + seconds.intValue()));
        }
        return 0;
    }

    /**
     * 날짜 텍스트를 포맷합니다. (e.g. yyyy/MM/dd)
     *
     * @param millis 출력하고자 하는 날짜 (Unix epoch Milliseconds)
     * @return 날짜 텍스트
     */
    public static String formatDateYmd(long millis) {
        // The default time zone decides the calendar day. Calendar months are zero-based, hence
        // the +1 in the month field.
        Calendar releaseDate = Calendar.getInstance(TimeZone.getDefault(), Locale.KOREAN);
        releaseDate.setTimeInMillis(millis);
        return String.format("%04d/%02d/%02d",
                releaseDate.get(Calendar.YEAR),
                (releaseDate.get(Calendar.MONTH) + 1),
                releaseDate.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 디렉토리 존재 확인 및 생성
     *
     * @return boolean
     */
    public static boolean ensureDirectory(File dir) {
        // This returns mkdirs' result when creating the directory. If the path already exists,
        // even as a plain file, it returns true.
        if (!dir.exists()) {
            return dir.mkdirs();
        }
        return true;
    }

    /**
     * 캐쉬 디렉토리 정보
     *
     * @return File object
     */
    public static File getCacheDirectory(Context context) {
        // When external storage is mounted, the app-specific external cache directory is used.
        // Otherwise the path falls back to a subdirectory of the internal cache directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return new File(context.getApplicationContext().getExternalCacheDir(), "/cache");
        }
        return new File(context.getCacheDir(), "/kakaomusic/cache");
    }

    /**
     * 카카오뮤직 ShortCut 저장 디렉토리 정보
     *
     * @return File object
     */
    public static File getShortcutDirectory(Context context) {
        // Unlike getCacheDirectory, there is no mount-state check here; the external cache
        // directory is always used.
        return new File(context.getApplicationContext().getExternalCacheDir(), "/kakaomusic/cache/shortcut");
    }

    /**
     * 카카오뮤직 user agent 문자열
     *
     * @return user agent, 패키지 정보를 찾지 못하면 null
     */
    public static String getUserAgent(Context context) {
        String userAgent = null;
        try {
            // The result is eight pipe-separated fields: two fixed tokens, the app version name,
            // the OS name, the OS release, the device model, the brand and the market name. If
            // package lookup fails, the result stays null.
            PackageInfo pi = context.getPackageManager().getPackageInfo("com.kakao.music", 0);
            StringBuilder buffer = new StringBuilder();
            buffer.append("Mobile|KakaoMusic|")
                    .append(pi.versionName).append("|")
                    .append("Android").append("|")
                    .append(Build.VERSION.RELEASE).append("|")
                    .append(Build.MODEL).append("|")
                    .append(Build.BRAND).append("|")
                    .append(KakaoConfig.getMarketName(1));
            userAgent = buffer.toString();
        } catch (PackageManager.NameNotFoundException e) {
            Log.error("HttpManager", "NameNotFoundException " + e.getMessage());
        }
        return userAgent;
    }

    /**
     * 검출할 수 없는 경우 unknown으로 리턴
     */
    public static String getDeviceId2(Context context) {
        KakaoPreference pref = KakaoPreference.getInstance(context);
        // The stored type picks the source. Type 1 reads only ANDROID_ID. Any other value tries
        // the telephony device id, then the Wi-Fi MAC address, then ANDROID_ID.
        int idType = pref.getDeviceIdType();

        String deviceId = "unknown";
        if (idType == 1) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (deviceId == null || deviceId.length() == 0) {
                deviceId = "unknown";
            }
        } else {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
            if (deviceId == null) {
                WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (wm != null) {
                    WifiInfo wi = wm.getConnectionInfo();
                    if (wi != null) {
                        deviceId = wi.getMacAddress();
                    }
                }
            }

            // When both telephony and Wi-Fi give null, this falls back to ANDROID_ID and persists
            // type 1, so later calls go straight to ANDROID_ID.
            if (deviceId == null) {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (deviceId == null || deviceId.length() == 0) {
                    deviceId = "unknown";
                }
                pref.setDeviceIdType(1);
            }
        }
        return deviceId;
    }

    /**
     * 입력된 시간 문자열에 대해 다른 형식의 문자열로 변환
     */
    public static String reformatDate(String time, String iFormat, String oFormat) {
        // parseDate substitutes the current time on failure, so unparsable input yields today's
        // date in oFormat instead of an error.
        Date date = parseDate(time, iFormat);
        return formatDate(date, oFormat);
    }

    /**
     * 날짜 문자열로부터 날짜 파싱
     */
    public static Date parseDate(String time, String format) {
        // Locale.KOREAN governs month and day names in the pattern. A ParseException is replaced
        // by the current time, so callers never get null back from this path.
        SimpleDateFormat dtFormatter = new SimpleDateFormat(format, Locale.KOREAN);
        Date date = null;
        try {
            date = dtFormatter.parse(time);
        } catch (ParseException e) {
            date = new Date();
        }
        return date;
    }

    /**
     * 날짜를 형식에 맞게 포맷
     */
    public static String formatDate(Date date, String format) {
        // Month and day names come out in Korean whenever the pattern contains them.
        SimpleDateFormat dtFormatter = new SimpleDateFormat(format, Locale.KOREAN);
        return dtFormatter.format(date);
    }

    /**
     * 이메일 형식 검사
     */
    public static boolean isValidEmail(String email) {
        Pattern p = Pattern.compile("^[_a-z0-9-]+(\\.[_a-z0-9-]+)*@(?:\\w+\\.)+\\w+$");
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * 일부 LG 단말(SDK 8~10)에서 주어진 url이 api.bugs.co.kr 주소인지 검사
     */
    public static boolean isLgBrokenApiUrl(String url) {
        // 일단 리스트의 장비들에 대해서만 처리
        if ("LG-LU6800".equals(Build.MODEL) || "LG-KU5900".equals(Build.MODEL) || "LG-LU3000".equals(Build.MODEL)) {
            // Build.VERSION.SDK is compared as a string. The result is true only for the listed
            // models on SDK 8–10 when the url starts with that exact http prefix.
            if ("8".equals(Build.VERSION.SDK) || "9".equals(Build.VERSION.SDK) || "10".equals(Build.VERSION.SDK)) {
                return (url != null && url.startsWith("http://api.bugs.co.kr"));
            }
        }
        return false;
    }

    /**
     * url을 인코딩 처리
     */
    public static String urlEncode(String url) {
        String output = "";
        try {
            // Any exception, including the NullPointerException from a null url, is swallowed and
            // "" is returned. Spaces encode as '+'.
            output = URLEncoder.encode(url, "UTF-8");
        } catch (Exception e) {
        }
        return output;
    }

    /**
     * url을 디코딩 처리
     */
    public static String urlDecode(String url) {
        String output = "";
        // Null or empty input returns "". Malformed escapes such as "%zz" throw
        // IllegalArgumentException, which is caught, so "" is returned as well.
        if (TextUtils.isEmpty(url)) {
            return output;
        }
        try {
            output = URLDecoder.decode(url, "UTF-8");
        } catch (Exception e) {
        }
        return output;
    }

    /**
     * dp를 pixel 단위로 변경 (dpi설정 값에 따라 변경됌)
     *
     * @return px
     */
    public static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        // The value is multiplied by density and truncated toward zero. For example, 10dp at
        // density 1.5 gives 15, and 3dp gives 4.5, truncated to 4.
        return (int) ((dp * displayMetrics.density));
    }

    /**
     * UTC 서버시간을 millisecond 타임스탬프로 return 한다.
     */
    public static long getServerTimeMillis() {
        // The offset is a static held in LoginInfo and is added to the local clock, so the result
        // is only as current as the last value stored there.
        return System.currentTimeMillis() + LoginInfo.serverTimeOffset;
    }

    /**
     * 구분자씩 콤마를 넣은 스트링으로 format integer를 String으로 변환
     */
    public static String formatLocaleNumber(int number) {
        // This uses the default locale's grouping, so the separator may differ from the fixed
        // "+9,999" cap used in formatCount.
        NumberFormat number_formatter = NumberFormat.getInstance();
        String number_string = number_formatter.format(number);
        return number_string;
    }

    /**
     * Empty String 이 아닌 값들만 첫 번째 인자를 구분자로 하여 조합한다.
     */
    public static String joinNonEmpty(String... args) {
        String result = "";
        // The first argument is only the separator and is never joined, and at least one argument
        // is required. For example, (" / ", "a", null, "", "b") gives "a / b". Any value starting
        // with "null" is also skipped.
        String sep = args[0];
        for (int i = 1; i < args.length; i++) {
            String arg = args[i];
            if (arg != null && arg.length() != 0 && !arg.startsWith("null")) {
                if (result.length() != 0) {
                    result += sep;
                }
                result += arg;
            }
        }
        return result;
    }

    public static String formatDateDot(long millis) {
        // Both this and formatDateSlash use the default locale and time zone, unlike
        // formatDateYmd, which fixes Calendar to Locale.KOREAN.
        Date date = new Date(millis);
        return new SimpleDateFormat("yyyy.MM.dd").format(date).toString();
    }

    public static String formatDateSlash(long millis) {
        Date date = new Date(millis);
        return new SimpleDateFormat("yyyy/MM/dd").format(date).toString();
    }

    /**
     * 어른이 컨텐츠 표시
     */
    public static TYPE_ADULT getAdultType(Context context) {
        // LoginInfo.isAdult takes priority and gives ADULT. Otherwise an authenticated account
        // gives NOT_ADULT, and everything else, including a null context, gives NONE.
        if (context == null) {
            return TYPE_ADULT.NONE;
        }
        TYPE_ADULT adultType = TYPE_ADULT.NONE;
        if (LoginInfo.isAdult) {
            adultType = TYPE_ADULT.ADULT;
        } else {
            KakaoPreference pref = KakaoPreference.getInstance(context);
            if (pref.isAccountAuth()) {
                adultType = TYPE_ADULT.NOT_ADULT;
            }
        }
        return adultType;
    }

    /**
     * 앨범 상세정보를 '2010.06.14 / 정규 / 총 12곡' 형식으로 변환
     */
    public static String formatAlbumInfo(JSONObject dpx, boolean display) {
        // Output order is release date, an optional type label and then the track count. For
        // example, release_ymd "20100614", album_tp "RL" and track_cnt 12 give "2010.06.14 / 정규 /
        // 총 12곡". A missing date makes the result start with " / ". A missing count shows 0, and
        // unknown type codes add nothing.
        StringBuilder sb = new StringBuilder(formatReleaseDate(dpx.optString("release_ymd").toString()));
        String type;
        if (display) {
            type = dpx.optString("album_tp");
            if ("RL".equals(type)) {
                sb.append(" / 정규");
            } else if ("CP".equals(type)) {
                sb.append(" / 컴필레이션");
            } else if ("SL".equals(type)) {
                sb.append(" / 싱글");
            } else if ("EP".equals(type)) {
                sb.append(" / 미니앨범");
            } else if ("LV".equals(type)) {
                sb.append(" / 라이브");
            } else if ("SP".equals(type)) {
                sb.append(" / 스페셜");
            } else if ("BS".equals(type)) {
                sb.append(" / 베스트");
            } else if ("DS".equals(type)) {
                sb.append(" / 디지털싱글");
            } else if ("CV".equals(type)) {
                sb.append(" / Cover Version");
            } else if ("RM".equals(type)) {
                sb.append(" / 리마스터");
            }
        }
        sb.append(" / 총 " + dpx.optInt("track_cnt") + "곡");
        return sb.toString();
    }

    public static String formatReleaseDate(String releaseYmd) {
        StringBuilder sb = new StringBuilder();
        // Length selects the handling: 8 uses yyyy.MM.dd, 6 uses yyyy.MM, 4 passes through
        // unchanged, and anything else gives "". Unparsable 8- or 6-character text becomes the
        // current date through parseDate's fallback. Null input throws.
        if (releaseYmd.length() == 8) {
            sb.append(MiscUtils.reformatDate(releaseYmd, "yyyyMMdd", "yyyy.MM.dd"));
        } else if (releaseYmd.length() == 6) {
            sb.append(MiscUtils.reformatDate(releaseYmd, "yyyyMM", "yyyy.MM"));
        } else if (releaseYmd.length() == 4) {
            sb.append(releaseYmd);
        } else {
            sb.append("");
        }
        return sb.toString();
    }

    /**
     * 카카오톡 계정이 있는지 여부 리턴
     *
     * @return boolean
     */
    public static boolean hasKakaoTalkCookie() {
        boolean hasCookie = false;
        // The cookie check runs only for a non-empty uid, and any exception from it leaves false.
        // LoginInfo.userInfo itself must be non-null.
        if (!TextUtils.isEmpty(LoginInfo.userInfo.uid)) {
            try {
                hasCookie = CookieFileUtils.hasCookie("com.kakao.talk", LoginInfo.userInfo.uid);
            } catch (Exception e) {
            }
        }
        return hasCookie;
    }

    public static File getNwiFile(long id) {
        // Type 0 selects the ".nwi" extension.
        return getNwiFile(id, 0);
    }

    /**
     * drm nwi file 위치
     *
     * @return File
     */
    public static File getNwiFile(long id, int type) {
        File tempDir = getDrmDirectory();
        // Only -1 yields "nwitemp"; every other type yields "nwi". For example, id 42 with type -1
        // gives <drm dir>/42.nwitemp.
        String fileType = (type == -1) ? "nwitemp" : "nwi";
        return new File(tempDir, "/" + id + "." + fileType);
    }

    /**
     * drm 스트리밍 파일 위치
     *
     * @return File
     */
    public static File getTempFile(Context context, long id, int type) {
        File tempDir = getTempDirectory(context);
        StringBuilder sb = new StringBuilder();
        sb.append("/");
        sb.append(id);
        sb.append(".");
        // Type -1 is the in-progress ".temp" name, and any other type is the ".nwicache" name.
        // finalizeTempFile and deleteNwiFile depend on these two names.
        if (type == -1) {
            sb.append("temp");
        } else {
            sb.append("nwicache");
        }
        return new File(tempDir, sb.toString());
    }

    /**
     * drm 스트리밍 임시 디렉토리 위치
     *
     * @return File
     */
    public static File getTempDirectory(Context context) {
        return new File(context.getExternalCacheDir(), "/kakaomusic/temp");
    }

    /**
     * drm nwi 헤더 저장 디렉토리 위치
     *
     * @return File
     */
    public static File getDrmDirectory() {
        // Unlike the temp and cache paths, this is under the shared external storage root rather
        // than an app-specific directory, so no Context is needed.
        return new File(Environment.getExternalStorageDirectory(), "/kakaomusic/drm");
    }

    public static long finalizeTempFile(Context context, long srcId) {
        // The in-progress ".temp" file is moved to the ".nwicache" name. The result is the
        // finalized file's length, or -1 if it does not exist. If no ".temp" file exists but a
        // ".nwicache" file does, that file's length is returned.
        File tempFile = getTempFile(context, srcId, -1);
        File destFile = getTempFile(context, srcId, 0);
        if (tempFile.exists()) {
            tempFile.renameTo(destFile);
            tempFile.delete();
        }
        return (destFile != null && destFile.exists()) ? destFile.length() : -1;
    }

    public static int deleteFilesWithSuffix(File sourceDir, String suffix) {
        // The suffix is given without its dot, so "temp" matches "42.temp". File.list returns null
        // when sourceDir is not a readable directory, which this method treats as 0.
        String[] list = sourceDir.list(new DeleteSuffixFilter(suffix));

        if (list == null || list.length == 0) {
            return 0;
        }

        for (int i = 0; i < list.length; i++) {
            File f = new File(sourceDir, list[i]);
            if (f.exists()) {
                f.delete();
            }
        }
        // The return value is the number of matched names; individual delete results are not
        // checked.
        return list.length;
    }

    public static int countFilesWithSuffix(File sourceDir, String suffix) {
        String[] list = sourceDir.list(new CountSuffixFilter(suffix));

        // This uses the same dot-plus-suffix rule as deleteFilesWithSuffix, but only counts, and a
        // missing directory gives 0.
        return (list == null || list.length == 0) ? 0 : list.length;
    }

    /**
     * 암호화 합쳐진 파일 임시파일 삭제
     */
    public static void deleteNwiFile(Context context, long id) {
        // Only the finalized ".nwicache" (type 0) file is removed; an in-progress ".temp" file is
        // left in place.
        File tempFile = getTempFile(context, id, 0);
        if (tempFile.exists()) {
            tempFile.delete();
        }
    }

    /**
     * @brief 성인 여부.
     */
    public enum TYPE_ADULT {
        /**
         * getAdultType returns NONE when neither the adult flag nor account authentication is
         * present, or when the context is null.
         */
        NONE,
        ADULT,
        NOT_ADULT
    }
}
