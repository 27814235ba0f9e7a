/*
 * Keeps one shared manager that starts the age lookup and answers, from stored preferences,
 * whether a recent age check exists. requestTorbeTro hands every outcome to TorbeTroCallback,
 * which writes the authentication date that isTorbeTro later reads. The two request methods choose
 * the callback's mode.
 */
package app.navigation;

import android.text.TextUtils;

import com.kakao.sdk.partner.user.model.TorbeTroLevel;
import com.kakao.sdk.partner.user.model.AgeCriteria;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import app.account.PreferenceStore;
import torbetro.TorbeTroApi;

public final class TorbeTroManager  {
    // 인증 레벨: AUTH_LEVEL2 사용
    public final TorbeTroLevel authLevel = TorbeTroLevel.AUTH_LEVEL2;

    /**
     * Volatile together with the double check in getInstance, so threads see a fully built
     * instance and only one is created.
     */
    public static volatile TorbeTroManager instance = null;

    public static TorbeTroManager getInstance() {
        if (instance == null) {
            synchronized (TorbeTroManager.class) {
                if (instance == null) {
                    instance = new TorbeTroManager();
                }
            }
        }
        return instance;
    }

    public final void requestTorbeTro(boolean showResultMessage, boolean withoutDialog) {
        // The lookup asks for the single scope account_ci.
        List<String> scopes = new ArrayList<>();
        scopes.add("account_ci");

        // Checks against age 19 with the international criterion. All outcomes are handled in
        // TorbeTroCallback.
        TorbeTroApi.torbeTroInfo(
                com.kakao.sdk.user.UserApiClient.getInstance(),
                19,
                scopes,
                AgeCriteria.INTERNATIONAL, // *성인 기준 국제 ( 만 19세 이상 )*
                new TorbeTroCallback(this, showResultMessage, withoutDialog));
    }

    public boolean isTorbeTro() {
        String authenticatedAt = PreferenceStore.getInstance().getAgeAuthenticatedAt();

        if (TextUtils.isEmpty(authenticatedAt)) {
            return false;
        } else {
            try {
                // Expects the stored text in this UTC pattern. Text that fails to parse is cleared
                // and reads as no check.
                DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                long authenticatedAtVal = sdf.parse(authenticatedAt).getTime();
                long now = System.currentTimeMillis();

                // Returns true when the date is at most 365 days old, and also for a date ahead of
                // now, since the difference is then negative. In both cases the same value is
                // written back.
                if (now - authenticatedAtVal <= 31536000000L) {
                    PreferenceStore.getInstance().setAgeAuthenticatedAt(authenticatedAt);
                    return true;
                } else {
                    return false;
                }
            } catch (ParseException e) {
                PreferenceStore.getInstance().setAgeAuthenticatedAt("");
                Logger2.w("isNeedToAgeAuthentication ParseException : " + e.getMessage());
                return false;
            }
        }
    }

    //표준창 띄우는 코드
    public void requestCheckTorbeTro() {
        // With both flags false, an adult gets a toast and anyone else goes to verification.
        requestTorbeTro(false, false);
    }

    //api만 조회
    public void requestCheckTorbeTroWithoutDialog() {
        // Silent mode only stores the date and shows no outcome toast.
        requestTorbeTro(false, true);
    }
}
