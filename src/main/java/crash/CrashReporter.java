package crash;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.kakao.music.model.dto.MemberDto;
import com.kakao.music.util.AccessTokenUtils;

import app.account.PreferenceStore;

/**
 * The app's crash reports, kept with Firebase Crashlytics: who the user is, where they were and
 * what they last did travel with each report as custom keys. getInstance() gives the Crashlytics
 * instance itself, for log lines and recorded exceptions.
 */
public final class CrashReporter {

    private CrashReporter() {
    }

    public static FirebaseCrashlytics getInstance() {
        return FirebaseCrashlytics.getInstance();
    }

    /** The signed-in member is the report's user. */
    public static void setMemberId() {
        getInstance().setUserId(String.valueOf(PreferenceStore.getInstance().getMemberId()));
    }

    public static void addMemberId() {
        getInstance().setCustomKey("memberId", String.valueOf(PreferenceStore.getInstance().getMemberId()));
    }

    public static void addAccountId() {
        getInstance().setCustomKey("accountId", String.valueOf(PreferenceStore.getInstance().getAccountId()));
    }

    /** Whether the session runs on an access token; the token itself stays out of the report. */
    public static void addToken() {
        getInstance().setCustomKey("hasAccessToken", !AccessTokenUtils.getAccessToken().isEmpty());
    }

    public static void setUserName(MemberDto memberDto) {
        if (memberDto != null) {
            getInstance().setCustomKey("userName", String.valueOf(memberDto.getNickName()));
        }
    }

    public static void setLastOpenPage(String page) {
        getInstance().setCustomKey("lastOpenPage", String.valueOf(page));
    }

    public static void setLastScheme(String scheme) {
        getInstance().setCustomKey("lastScheme", String.valueOf(scheme));
    }

    public static void setLastRequestApi(String request) {
        getInstance().setCustomKey("lastRequestApi", String.valueOf(request));
    }

    public static void setLastApiResponseTime(long millis) {
        getInstance().setCustomKey("lastApiResponseTime", millis);
    }

    public static void setLastPlayId(String playId) {
        getInstance().setCustomKey("lastPlayId", String.valueOf(playId));
    }

    public static void setKeyNetworkType(String networkType) {
        getInstance().setCustomKey("networkType", String.valueOf(networkType));
    }

    public static void setKeyIgnoreBatteryOptimization(boolean ignoring) {
        getInstance().setCustomKey("ignoreBatteryOptimization", ignoring);
    }

    public static void setResolution(String resolution) {
        getInstance().setCustomKey("resolution", String.valueOf(resolution));
    }

    public static void setAppBuildType(String buildType) {
        getInstance().setCustomKey("appBuildType", String.valueOf(buildType));
    }

    /** The store payment in progress: the payment server's id and the store's order id. */
    public static void setIapDkpgPaymentId(String paymentId) {
        getInstance().setCustomKey("iapDkpgPaymentId", String.valueOf(paymentId));
    }

    public static void setIapOrderId(String orderId) {
        getInstance().setCustomKey("iapOrderId", String.valueOf(orderId));
    }

    public static void setCustomLog(String key, String value) {
        getInstance().setCustomKey(key, String.valueOf(value));
    }

    public static void setCustomKeys(CustomKeysAndValues keysAndValues) {
        getInstance().setCustomKeys(keysAndValues);
    }

    /** Reports a non-fatal error that carries only a message. */
    public static void sendLogException(String message) {
        getInstance().recordException(new BillingError(message));
    }

    /** A non-fatal error of the app (billing, login, playback …) recorded by its message. */
    public static class BillingError extends Exception {
        public BillingError(String message) {
            super(message);
        }
    }
}
