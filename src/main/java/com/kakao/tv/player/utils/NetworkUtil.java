/*
 * Classifies the device's connection as Wi-Fi, mobile/WiMAX or none by asking ConnectivityManager
 * about each network type, and defines negative error codes. getNetworkStatus does the work;
 * is3G4G and isError each call it again and compare the result, so nothing is cached between
 * calls.
 */
package com.kakao.tv.player.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
     * Negative codes run from -1 to -15; none of them are read by the methods here.
     */
    public static final int ERROR_UNKNOWN = -1;
    public static final int ERROR_HOST_LOOKUP = -2;
    public static final int ERROR_UNSUPPORTED_AUTH_SCHEME = -3;
    public static final int ERROR_AUTHENTICATION = -4;
    public static final int ERROR_PROXY_AUTHENTICATION = -5;
    public static final int ERROR_ConNECT = -6;
    public static final int ERROR_IO = -7;
    public static final int ERROR_TIMEOUT = -8;
    public static final int ERROR_REDIRECT_LOOP = -9;
    public static final int ERROR_UNSUPPORTED_SCHEME = -10;
    public static final int ERROR_FAILED_SSL_HANDSHAKE = -11;
    public static final int ERROR_BAD_URL = -12;
    public static final int ERROR_FILE = -13;
    public static final int ERROR_FILE_NOT_FOUND = -14;
    public static final int ERROR_TOO_MANY_REQUESTS = -15;

    /**
     * getNetworkStatus returns only WIFI, _3G4G or ERROR; it never produces UNVALID.
     */
    public static enum NETWORK_STATUS {
        _3G4G, WIFI, ERROR, UNVALID
    }

    public static NETWORK_STATUS getNetworkStatus(Context context) {
        boolean is3G = false, is3GAvailable = false;
        boolean isWifi = false, isWifiAvailable = false;
        boolean isWiMax = false, isWiMaxAvailable = false;
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // Either lookup may return null when the device lacks that network type; the matching
        // flags then stay false.
        NetworkInfo m3GInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo mWifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (m3GInfo != null) {
            // A type counts only if it is both connected-or-connecting and available.
            is3G = m3GInfo.isConnectedOrConnecting();
            is3GAvailable = m3GInfo.isAvailable();
        }
        if (mWifiInfo != null) {
            isWifi = mWifiInfo.isConnectedOrConnecting();
            isWifiAvailable = mWifiInfo.isAvailable();
        }

        // Any exception from the WiMAX lookup is treated as no WiMAX, so the result then rests on
        // Wi-Fi and mobile alone.
        try {
            if (conMan.getNetworkInfo(ConnectivityManager.TYPE_WIMAX) == null) {
                isWiMax = false;
                isWiMaxAvailable = false;
            }
            else {
                isWiMax = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIMAX)
                        .isConnectedOrConnecting();
                isWiMaxAvailable = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIMAX)
                        .isAvailable();
            }
        }
        catch (Exception e) {
            isWiMax = false;
            isWiMaxAvailable = false;
        }

        // Wi-Fi takes priority: with both Wi-Fi and mobile up, the result is WIFI. Mobile or WiMAX
        // alone gives _3G4G, and anything else gives ERROR.
        if (isWifi && isWifiAvailable)
            return NETWORK_STATUS.WIFI;
        else {
            if ((is3G && is3GAvailable) || (isWiMax && isWiMaxAvailable))
                return NETWORK_STATUS._3G4G;
            else
                return NETWORK_STATUS.ERROR;
        }
    }

    public static boolean is3G4G(Context context) {
        NETWORK_STATUS status = getNetworkStatus(context);
        if (status == NETWORK_STATUS._3G4G) {
            return true;
        }
        return false;
    }

    public static boolean isError(Context context) {
        NETWORK_STATUS status = getNetworkStatus(context);
        if (status == NETWORK_STATUS.ERROR) {
            return true;
        }
        return false;
    }

}
