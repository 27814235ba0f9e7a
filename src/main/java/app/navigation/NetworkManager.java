/*
 * Lazily created singleton that answers connectivity questions through ConnectivityManager,
 * records the active transport type to CrashReporter, and shows a single network-error toast. It
 * also probes the API host over HTTP, asynchronously or blocking, to tell real reachability from a
 * merely connected interface.
 */
package app.navigation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.util.CommonUtils;

import crash.CrashReporter;
import app.image.ApiUrls;
import app.image.HttpClientProvider;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;

public final class NetworkManager {
    /**
     * Volatile so the double-checked locking in getInstance sees a fully constructed instance.
     */
    public static volatile NetworkManager instance = null;
    public final ConnectivityManager connectivityManager;
    /**
     * Last network-error toast, kept so it can be cancelled before a new one is shown.
     */
    public Toast networkToast;

    public static NetworkManager getInstance() {
        if (null == instance) {
            synchronized (NetworkManager.class) {
                if (null == instance) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }

    public NetworkManager() {
        connectivityManager = (ConnectivityManager) MusicApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public void cancelNetworkConnectionNotifier() {
        if (networkToast != null) {
            networkToast.cancel();
            networkToast = null;
        }
    }

    // wifi 연결 여부 체크
    public boolean checkWIFIAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) MusicApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // True only for a connected active network of legacy type 1; no active network gives
        // false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() &&
                activeNetworkInfo.getType() == 1;
    }

    // only check network connection state
    @SuppressWarnings("deprecation")
    public boolean isNetworkConnected() {
        // False when ConnectivityManager is null or there is no active network; otherwise both
        // isConnected and a CONNECTED detailed state are required.
        boolean isConnected = false;
        if (connectivityManager != null) {
            final android.net.NetworkInfo wifi = connectivityManager.getActiveNetworkInfo();
            if (wifi != null) {
                isConnected = wifi.isConnected() &&
                        wifi.getDetailedState() == NetworkInfo.DetailedState.CONNECTED ? true : false;
            }
        }
        return isConnected;
    }

    public boolean isOnline() {

        try {

            ConnectivityManager cm = (ConnectivityManager) MusicApplication.getInstance()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            //check network type
            if (CommonUtils.isOverMarshmellow()) {
                // Checked cellular first, then Wi-Fi, then VPN; null capabilities or any other
                // transport is reported as ETC. This only records a crash-report key and does not
                // affect the result.
                Network network = cm.getActiveNetwork();
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    CrashReporter.setKeyNetworkType("CELLULAR"); //sim connect
                } else if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    CrashReporter.setKeyNetworkType("WIFI");
                } else if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    CrashReporter.setKeyNetworkType("VPN");
                } else {
                    CrashReporter.setKeyNetworkType("ETC");
                }
            }

            // A NullPointerException anywhere above also ends in false.
            if (activeNetwork != null && activeNetwork.isConnected()) {
                return true;
            }

        } catch (NullPointerException e) {
        }
        return false;
    }

    /**
     * Asynchronous probe: the outcome of a plain request to the API host reaches callback on an
     * OkHttp background thread.
     */
    public void isOnlineForOfflineModeCheck(Callback callback) {
        String url = ApiUrls.getApiHost();
        Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = HttpClientProvider.getInstance().newCall(request);
        call.enqueue(callback);
    }

    /**
     * Returns true, after showing the toast, when offline.
     */
    public boolean showMesageIfNetworkDisconnected() {
        if (!isOnline()) {
            showNetworkDisconnectionToast();
            return true;
        }
        return false;
    }

    public void showNetworkDisconnectionToast() {
        // Cancelling first keeps at most one toast from this manager on screen.
        cancelNetworkConnectionNotifier();
        networkToast = Toast.makeText(MusicApplication.getInstance(),
                R.string.common_network_error, Toast.LENGTH_SHORT);
        networkToast.show();
    }

    /**
     * Blocking check that returns false when isOnline fails or the request throws. Any HTTP
     * response, even an error status, counts as online. It does network I/O on the calling thread,
     * so it must be called off the main thread.
     */
    public boolean isOnlineForOfflineModeCheck() {
        boolean returnValue = true;
        boolean isOnline = NetworkManager.getInstance().isOnline();
        if (!isOnline) {
            return false;
        }

        try {
            String url = ApiUrls.getApiHost();
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            Call call = HttpClientProvider.getInstance().newCall(request);
            // The response is closed at once because only reaching the host matters.
            call.execute().close();
        } catch (Exception exception) {
            Logger2.error("isOnlineForOfflineModeCheck onFailure");
            Logger2.error(exception);
            return false;
        }
        return returnValue;
    }
}
