/*
 * Fills an ad request template for a preroll. The JSON body is turned into text, each #...#
 * placeholder is replaced with a runtime value, and the result is parsed into a new JSONObject.
 * The values are the replay flag, a fixed player type, the locale, the screen orientation and
 * size, the device and OS details, the connection type and the request time.
 */
package com.kakao.tv.player.utils.xylophone;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.kakao.tv.player.utils.AndroidUtils;
import com.kakao.tv.player.utils.NetworkUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class XylophoneUtils {

    public static JSONObject getXylophonePrerollBodyString(Context context, JSONObject requestBody, String deviceId, boolean isReplay, boolean isVideo) throws Exception {
        // A null template gives null, not an exception.
        if (requestBody == null) return null;

        // Gives a 14-digit timestamp in local time, year down to seconds, used for
        // #INFO__REQ_TIME#.
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String requestBodyString = requestBody.toString();

        if (!TextUtils.isEmpty(requestBodyString)) {
            // String.replace swaps every literal occurrence. Portrait maps to 0 and any other
            // orientation to 1, and 3G/4G gives "lte" while anything else gives "wifi". Geo, MCC,
            // MNC and ad user id become empty. A null deviceId makes replace throw
            // NullPointerException.
            requestBodyString = requestBodyString.replace("#IMP_REQUEST__REPLAY#", String.valueOf(isReplay ? 1 : 0))
                    .replace("#IMP_REQUEST__PLAYER_TYPE#", String.valueOf(2))
                    .replace("#IMP_REQUEST__CTRY#", context.getResources().getConfiguration().locale.toString())
                    .replace("#DEVICE__ORIENTATION#", String.valueOf(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 0 : 1))
                    .replace("#DEVICE__OS#", "android")
                    .replace("#DEVICE__GEO__LON#", "")
                    .replace("#DEVICE__GEO__LAT#", "")
                    .replace("#DEVICE__MCC#", "")
                    .replace("#DEVICE__MNC#", "")
                    .replace("#DEVICE__ID#", deviceId)
                    .replace("#DEVICE__RESOLUTION__HEIGHT#", String.valueOf(AndroidUtils.getScreenHeight(context)))
                    .replace("#DEVICE__RESOLUTION__WIDTH#", String.valueOf(AndroidUtils.getScreenWidth(context)))
                    .replace("#DEVICE__DPI#", String.valueOf(AndroidUtils.getDensityDpi(context)))
                    .replace("#DEVICE__CONNECTION_TYPE#", NetworkUtil.is3G4G(context) ? "lte" : "wifi")
                    .replace("#DEVICE__VERSION#", String.valueOf(Build.VERSION.SDK_INT))
                    .replace("#DEVICE__LOCALE#", context.getResources().getConfiguration().locale.toString())
                    .replace("#DEVICE__MAKER#", Build.BRAND)
                    .replace("#DEVICE__MODEL#", Build.MODEL)
                    .replace("#USER__AD_USER_ID#", "")
                    .replace("#INFO__REQ_TIME#", dateFormat.format(new Date(System.currentTimeMillis())));
        }
        // Parsing the substituted text throws JSONException if it is not valid JSON, and that
        // exception passes out through the declared throws clause.
        return new JSONObject(requestBodyString);
    }
}
