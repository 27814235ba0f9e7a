/*
 * Builds device identifiers. getAdIdInfo fetches the advertising ID through Google Play Services,
 * and getUniqueDeviceId derives a hashed ID from Build fields, the Android ID and the Wi-Fi MAC.
 * Both methods are static and keep no state.
 */
package app.navigation;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.kakao.music.MusicApplication;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import app.util.ConcatHelpers;

public class DeviceInfoUtils {
    /**
     * Utility method to get Advertising ID using Google Play Service.
     * WARNING: Do not call in the main thread.
     *
     * @return Advertising info object containing Advertising ID, or null if
     * it cannot be obtained.
     */
    public static AdvertisingIdClient.Info getAdIdInfo() {
        // Any exception from the lookup is logged and turned into the null return, so callers must
        // handle null.
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(MusicApplication.getInstance());
        } catch (Exception exception) {
            Logger2.error(exception);
        }
        return null;
    }

    /**
     * Returns a 32-character uppercase hex MD5 of the combined ID, or the unhashed combined string
     * if MD5 is unavailable.
     */
    public static String getUniqueDeviceId(Context context) {
        // A literal "35" is followed by one digit per Build field, each being that field's length
        // mod 10; for example, a 7-character MODEL adds 7 and a 12-character BOARD adds 2.
        String m_szDevIDShort = "35" +
                (Build.BOARD.length() % 10) +
                (Build.BRAND.length() % 10) +
                (Build.CPU_ABI.length() % 10) +
                (Build.DEVICE.length() % 10) +
                (Build.DISPLAY.length() % 10) +
                (Build.HOST.length() % 10) +
                (Build.ID.length() % 10) +
                (Build.MANUFACTURER.length() % 10) +
                (Build.MODEL.length() % 10) +
                (Build.PRODUCT.length() % 10) +
                (Build.TAGS.length() % 10) +
                (Build.TYPE.length() % 10) +
                (Build.USER.length() % 10); //13 digits

        String m_szAndroidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        // Stays empty when there is no WifiManager or no connection info, so the ID is then built
        // without a MAC part.
        String m_szWLANMAC = "";
        if (wm != null && wm.getConnectionInfo() != null) {
            m_szWLANMAC = wm.getConnectionInfo().getMacAddress();
        }

        String m_szLongID = ConcatHelpers.concatThree(m_szAndroidID, m_szDevIDShort, m_szWLANMAC);

        String id = "";
        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            m.update(m_szLongID.getBytes(), 0, m_szLongID.length());
            byte p_md5Data[] = m.digest();

            int len = p_md5Data.length;
            StringBuilder bu = new StringBuilder();

            for (int i = 0; i < len; i++) {
                int b = (0xFF & p_md5Data[i]);

                // Single-digit bytes get a leading zero so every byte yields two characters; byte
                // 0x0A becomes "0A", which keeps 16 digest bytes at 32 characters.
                if (b <= 0xF) {
                    bu.append("0");
                }
                bu.append(Integer.toHexString(b).toUpperCase(Locale.getDefault()));
            }

            id = bu.toString();
        } catch (NoSuchAlgorithmException e) {
            Logger2.error("MD5를 지원하지 않는다는 것은 있을 수 없는 일입니다!", e);
            // Falls back to the raw combined string, so in this case the result has no fixed
            // length.
            id = m_szLongID;
        }

        return id;
    }
}
