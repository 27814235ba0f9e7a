/*
 * Fires tracking beacons by URL through RequestProvider, one request per beacon. A null or empty
 * list does nothing.
 */
package com.kakao.tv.player.helper;

import android.text.TextUtils;

import com.kakao.tv.player.access.provider.RequestProvider;

import java.util.List;

public class TrackingHelper {
    public static void sendTracking(List<String> beaconList) {
        if (beaconList == null || beaconList.isEmpty()) return;

        for (String beacon : beaconList) {
            sendTracking(beacon);
        }
    }

    public static void sendTracking(String beacon) {
        // Skips, without any signal, blank strings and any string not beginning with "http", a
        // prefix that also covers "https".
        if (TextUtils.isEmpty(beacon) ||
                !beacon.startsWith("http") && !beacon.startsWith("https")) return;

        RequestProvider.sendByUrl(beacon);
    }
}
