package pe;

import android.content.Context;

import com.kakao.sdk.auth.AuthApiManager;

import app.account.PreferenceStore;
import app.navigation.SessionState;

/**
 * The signed-in session on this phone: its ids, a reset of the session data for a new member and
 * a local log-out (the stored sign-in token and the session data are dropped; the account and
 * device ids stay, so the next login can tell a returning member).
 */
public final class SessionManager2 {
    private static final SessionManager2 INSTANCE = new SessionManager2();

    public static SessionManager2 getInstance() {
        return INSTANCE;
    }

    public void logOut(Context context) {
        AuthApiManager.getInstance().getTokenManagerProvider().getManager().clear();
        initData();
    }

    public void initData() {
        SessionState.getInstance().init();
    }

    /** Puts back the first-time hints that a new member sees. */
    public void newMemberSharedPreferenceReset() {
        PreferenceStore.getInstance().setNewMember(true);
        PreferenceStore.getInstance().setShowFirstBuyTrackStoryDoneForNewMember(true);
        PreferenceStore.getInstance().setShowAddFriendGuideForNewMember(true);
    }

    public String getAccountId() {
        return PreferenceStore.getInstance().getAccountId();
    }

    public String getDeviceId() {
        return PreferenceStore.getInstance().getDeviceId();
    }

    public String getFcmToken() {
        return PreferenceStore.getInstance().getFcmToken();
    }
}
