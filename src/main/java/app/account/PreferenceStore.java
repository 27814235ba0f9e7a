/*
 * Stores app settings and account values in one private SharedPreferences file, with an in-memory
 * string cache kept by SessionState in front of it. Each read asks the cache for the key first. A
 * non-empty cached string is parsed and returned; otherwise the stored value is read, decrypted
 * for int, long and string keys, and the resolved value or default is cached before it is
 * returned. Each write updates the cache first, then stages the value on the shared editor and
 * applies it. Booleans and the two raw keys are stored in plain form, while ints, longs and other
 * strings are stored as strings encrypted through CryptoUtils.
 */
package app.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import app.navigation.DeviceInfoUtils;
import app.navigation.Logger2;
import app.navigation.NetworkManager;
import app.navigation.SessionState;

import com.kakao.music.MusicApplication;
import com.kakao.music.appguide.GuideManager;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.CryptoUtils;
import com.kakao.music.util.TextFormatUtils;


/**
 * Typed getters and setters fix each setting's key name and default, so callers never handle raw
 * keys or encryption. getInstance hands out one shared instance.
 */
public final class PreferenceStore {

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully constructed
     * instance to other threads.
     */
    public volatile static PreferenceStore instance = null;

    public final SharedPreferences preferences;
    /**
     * Created once and reused by every write; each apply commits whatever has been staged on this
     * editor so far.
     */
    public final SharedPreferences.Editor editor;

    /**
     * Requires MusicApplication.getInstance() to already return the application, because the
     * preferences file is opened from it in private mode.
     */
    public PreferenceStore() {
        preferences = MusicApplication.getInstance().getSharedPreferences("KakaoMusicAndroidAppPreferences", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both passed the outer check from each building an instance.
     */
    public static PreferenceStore getInstance() {
        if (instance == null) {
            synchronized (PreferenceStore.class) {
                if (instance == null) {
                    instance = new PreferenceStore();
                }
            }
        }
        return instance;
    }

    /**
     * Boolean.valueOf gives true only for "true", ignoring case, so any other cached text reads as
     * false. On a cache miss the stored value or the default is cached as "true" or "false". For
     * example, with nothing stored and default true, the cache gets "true" and true is returned.
     */
    public final boolean readBoolean(String key, boolean defaultValue) {
        String result = SessionState.getInstance().getSharedPreferenceCache(key);
        if (!TextUtils.isEmpty(result)) {
            return Boolean.valueOf(result);
        } else {
            SessionState.getInstance().putSharedPreferenceCache(key, String.valueOf(preferences.getBoolean(key, defaultValue)));
            return preferences.getBoolean(key, defaultValue);
        }
    }

    /**
     * Ints are stored as encrypted strings, so a missing key sends the empty string through
     * decrypt and parse. A parsed value of Integer.MIN_VALUE is treated as no usable number and
     * replaced by the default, so a stored MIN_VALUE reads back as the default. For example,
     * getInsertTrackAt with nothing stored caches and returns 2. A cache hit is parsed directly,
     * with no default substitution.
     */
    public final int readInt(String key, int defaultValue) {
        String result = SessionState.getInstance().getSharedPreferenceCache(key);
        if (!TextUtils.isEmpty(result)) {
            return TextFormatUtils.parseInt(result);
        } else {
            int decryptedInt = TextFormatUtils.parseInt(CryptoUtils.decrypt(preferences.getString(key, "")));
            SessionState.getInstance().putSharedPreferenceCache(key, String.valueOf(decryptedInt == Integer.MIN_VALUE ? defaultValue : decryptedInt));
            return decryptedInt == Integer.MIN_VALUE ? defaultValue : decryptedInt;
        }
    }

    /**
     * Takes no default: an unusable value, signalled by Long.MIN_VALUE, becomes 0L. The result is
     * a primitive, so the Long getters built on it never return null, and an unset id reads as 0.
     */
    public final long readLong(String key) {
        String result = SessionState.getInstance().getSharedPreferenceCache(key);
        if (!TextUtils.isEmpty(result)) {
            return TextFormatUtils.parseLong(result);
        } else {
            long decryptedLong = TextFormatUtils.parseLong(CryptoUtils.decrypt(preferences.getString(key, "")));
            SessionState.getInstance().putSharedPreferenceCache(key, String.valueOf(decryptedLong == Long.MIN_VALUE ? 0L : decryptedLong));
            return decryptedLong == Long.MIN_VALUE ? 0L : decryptedLong;
        }
    }

    /**
     * An empty decrypted value falls back to the default, and that default is what gets cached.
     * When the default is itself empty, the cache entry is empty too, so every later read misses
     * the cache and decrypts from storage again.
     */
    public final String readString(String key, String defaultValue) {
        String result = SessionState.getInstance().getSharedPreferenceCache(key);
        if (!TextUtils.isEmpty(result)) {
            return result;
        } else {
            String decryptedString = CryptoUtils.decrypt(preferences.getString(key, ""));
            SessionState.getInstance().putSharedPreferenceCache(key, String.valueOf(TextUtils.isEmpty(decryptedString) ? defaultValue : decryptedString));
            return TextUtils.isEmpty(decryptedString) ? defaultValue : decryptedString;
        }
    }

    // Reads a value that is stored without encryption.
    public final String readStringOrEmpty(String key) {
        String result = SessionState.getInstance().getSharedPreferenceCache(key);
        if (!TextUtils.isEmpty(result)) {
            return result;
        } else {
            String decryptedString = preferences.getString(key, "");
            SessionState.getInstance().putSharedPreferenceCache(key, String.valueOf(TextUtils.isEmpty(decryptedString) ? "" : decryptedString));
            return TextUtils.isEmpty(decryptedString) ? "" : decryptedString;
        }
    }

    /**
     * The cache is updated synchronously, before the asynchronous apply, so readers in this
     * process see the new value at once, even before the disk write completes.
     */
    public final void writeBoolean(String key, boolean value) {
        SessionState.getInstance().putSharedPreferenceCache(key, String.valueOf(value));
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * The argument order is value then key, unlike writeBoolean and writeString. The cache holds
     * the plain decimal text while the file holds its encrypted form, which is why readInt parses
     * cache hits directly but decrypts disk reads.
     */
    public final void writeInt(int value, String key) {
        SessionState.getInstance().putSharedPreferenceCache(key, String.valueOf(value));
        String encryptValue = CryptoUtils.encrypt(String.valueOf(value));
        editor.putString(key, encryptValue);
        editor.apply();
    }

    public final void writeLong(long value, String key) {
        SessionState.getInstance().putSharedPreferenceCache(key, String.valueOf(value));
        String encryptValue = CryptoUtils.encrypt(String.valueOf(value));
        editor.putString(key, encryptValue);
        editor.apply();
    }

    /**
     * The cache receives the value unencrypted and the file receives the encrypted string, so
     * readString returns cache hits as they are.
     */
    public final void writeString(String key, String value) {
        SessionState.getInstance().putSharedPreferenceCache(key, value);
        String encryptValue = CryptoUtils.encrypt(value);
        editor.putString(key, encryptValue);
        editor.apply();
    }

    public boolean getAdIdTrackingLimited() {
        return readBoolean("AdIdTrackingLimited", true);
    }

    public String getAdHistory() {
        return readString("AdHistory", "");
    }

    public Long getUserId() {
        return readLong("UserId");
    }

    public int getInsertTrackAt() {
        // With nothing stored, the MIN_VALUE substitution in readInt makes this return 2.
        return readInt("InsertTrackAt", 2);
    }

    public long getAlarmTimerMillis() {
        return readLong("AlarmTimerMillis");
    }

    public String getMainTab() {
        return readString("mainTab", "");
    }

    public String getAgeAuthenticatedAt() {
        return readString("AgeAuthenticatedAt", "");
    }

    public String getIapItemNm() {
        return readString("itemNm", "");
    }

    public String getIapItemId() {
        return readString("itemId", "");
    }

    public String getDkpgPaymentId() {
        return readString("dkpgPaymentId", "");
    }

    public boolean getUseStreamingTicket() {
        return readBoolean("useStreamingTicket", false);
    }

    public int getCurrentListType() {
        return readInt("CurrentListType", 1);
    }

    public boolean getUpdateJulia() {
        return readBoolean("updateJulia", false);
    }

    public boolean getUpdate164040000Musicroom() {
        return readBoolean(GuideManager.GuideId.MUSICROOM_440.toString(), false);
    }

    public boolean getUpdate164140000() {
        return readBoolean(GuideManager.GuideId.FEED_4140.toString(), false);
    }

    /**
     * This uses a literal key, while the two getters above use GuideManager.GuideId names as keys,
     * so the three flags are stored separately.
     */
    public boolean getUpdate164140000Cache() {
        return readBoolean("update_164140000", false);
    }

    public long getFirstInstallTimestamp() {
        return readLong("FirstInstallTimestamp");
    }

    public String getServiceUserId() {
        return readString("ServiceUserId", "");
    }

    public String getAccountId() {
        return readString("AccountId", "");
    }

    /**
     * The bitrate is chosen at call time from Wi-Fi availability, so the same caller can get the
     * Wi-Fi or the mobile value depending on the current network.
     */
    public String getBitrateCode() {
        if (NetworkManager.getInstance().checkWIFIAvailable()) {
            return getBitrateWifi();
        }
        return getBitrateMobile();
    }

    public String getBitrateWifi() {
        return readString("BitrateWifi", "AAC_128");
    }

    public String getBitrateMobile() {
        return readString("BitrateMobile", "AAC_96");
    }

    /**
     * Generates a device id on first use and persists it encrypted, so later calls return the same
     * stored value rather than a new one.
     */
    public String getDeviceId() {
        String deviceId = readString("DeviceId", "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceInfoUtils.getUniqueDeviceId(MusicApplication.getInstance());
            writeString("DeviceId", deviceId);
        }
        // Returned in plain form even when it was just generated; writeString already cached it
        // for later reads.
        return deviceId;
    }

    public String getAdId() {
        return readString("AdId", "");
    }

    public String getFcmToken() {
        return readString("FcmToken", "");
    }

    public int getCurrentIndex() {
        return readInt("CurrentIndex", 0);
    }

    public int getRepeatType() {
        return readInt("RepeatType", 1);
    }

    public Long getMemberId() {
        return readLong("MemberId");
    }

    public Long getMyMraId() {
        return readLong("MyMraId");
    }

    public Long getMyMrId() {
        return readLong("MyMrId");
    }

    /**
     * Defaults to true, so the Bluetooth button is on until it is explicitly turned off.
     */
    public boolean getUseBluetoothButton() {
        return readBoolean("isUseBluetoothButton", true);
    }

    public boolean useKinsightLogView() {
        return readBoolean("KinsightLogView", false);
    }

    public boolean useAPILogView() {
        return readBoolean("APILogView", false);
    }

    public boolean getServerType() {
        return readBoolean("serverType", false);
    }

    public boolean getUseBatterySetting() {
        return readBoolean("useBatterySetting", false);
    }

    public String getMyMusicroomInfo() {
        return readString("MyMusicroomInfo", "");
    }

    /**
     * 사용 X
     */
    @Deprecated
    public String getCurrentMusicroomInfo() {
        return readString("CurrentMusicroomInfo", "");
    }

    public String getStarInfoViewTimestamp() {
        return readString("StarInfoViewTimestamp", "");
    }

    public boolean getUseExternalStreamingSDCache() {
        return readBoolean("UseExternalStreamingSDCache", false);
    }

    public long getMyNewBadgeExpireTime() {
        return readLong("MyNewBadgeExpireTime");
    }

    public int getLatestAlarmTimeIndex() {
        return readInt("LatestAlarmTimeIndex", 0);
    }

    public boolean getAlarmVolumeDownIgnore() {
        return readBoolean("AlarmVolumeDownControl", false);
    }

    public boolean getPaidYn() {
        return readBoolean("isPaidYn", false);
    }

    public int getDeviceWidth() {
        return readInt("deviceWidth", 0);
    }

    public String getListenLog() {
        return readString("ListenLog", "");
    }

    public String getTempPhaseName() {
        return readString("TempPhaseName", "");
    }

    public String getTempApiHost() {
        return readString("TempApiHost", "");
    }

    public int getLyricsFontSize() {
        return readInt("LyricsFontSize", 1);
    }

    public boolean isUseNewKey() {
        return readBoolean("useNewKey", false);
    }

    public long getAppUpdateCancelClickVersion() {
        return readLong("AppUpdateCancelClickVersion");
    }

    public long getLatestRecommendShowVersionCode() {
        return readLong("LatestRecommendShowVersionCode");
    }

    public long getAppUpdateCancelClickTime() {
        return readLong("AppUpdateCancelClickTime");
    }

    /**
     * The default is computed from the platform version on each read until a value is stored.
     */
    public boolean isUseCache() {
        return readBoolean("UseCache", CommonUtils.isOverICS());
    }

    public boolean isNotiMute() {
        return readBoolean("NotiMute", false);
    }

    public boolean isIgnorePushEnabled() {
        return readBoolean("IgnorePushEnabled", false);
    }

    public long getIgnorePushStartTimeMillis() {
        return readLong("IgnorePushStartTime");
    }

    public long getIgnorePushEndTimeMillis() {
        return readLong("IgnorePushEndTime");
    }

    public boolean isShowStopBgmSongPopup() {
        return readBoolean("ShowStopBgmSongPopup", true);
    }

    public boolean isShowFirstBuyTrack() {
        return readBoolean("ShowFirstBuyTrack", true);
    }

    public boolean isShowFirstBuyTrackStoryDoneForNewMember() {
        return readBoolean("ShowFirstBuyTrackStoryDoneForNewMember", true);
    }

    public boolean isShowAddFriendGuideForNewMember() {
        return readBoolean("showAddFriendGuideForNewMember", true);
    }

    /**
     * The stored key keeps its "is" prefix, unlike the getter's name; the setter must write the
     * same literal.
     */
    public boolean isShowFreeBgmListPopup() {
        return readBoolean("isShowFreeBgmListPopup", false);
    }

    public boolean isTalkBgmShareBlockMessage1() {
        return readBoolean("TalkBgmShareBlockMessage1", false);
    }

    public boolean isTalkBgmShareBlockMessage2() {
        return readBoolean("TalkBgmShareBlockMessage2", false);
    }

    /**
     * The key is used exactly as spelled here; setDebugView writes the same spelling, so changing
     * one side alone would split the flag.
     */
    public boolean isDebugView() {
        return readBoolean("ShwoDebugView", false);
    }

    public boolean isJuliaMigration() {
        return readBoolean("JuliaMigration", false);
    }

    public boolean isKakaoStoryUser() {
        return readBoolean("isKakaoStoryUser", false);
    }

    public boolean isAndroidPUpdateCheck() {
        return readBoolean("AndroidPUpdateCheck", false);
    }

    public boolean isShuffle() {
        return readBoolean("ShuffleStatus", false);
    }

    /**
     * Read without decryption because setRawKey stores it in plain form.
     */
    public String getRawkey() {
        return readStringOrEmpty("rawKey");
    }

    /**
     * From Marshmallow on, the stored flag counts only while the app also holds the
     * draw-over-other-apps permission, so revoking that permission makes this return false without
     * changing the stored value.
     */
    public boolean isUseHomeFloating() {
        if (CommonUtils.isOverMarshmellow()) {
            return readBoolean("UseHomeFloating", false) && Settings.canDrawOverlays(MusicApplication.getInstance());
        } else {
            return readBoolean("UseHomeFloating", false);
        }
    }

    public boolean isPlazaOpen() {
        return readBoolean("isPlazaOpen", false);
    }

    public boolean isNewMember() {
        return readBoolean("NewMember", false);
    }

    public boolean isFirstPlaylistPlay() {
        return readBoolean("firstPlaylistPlay", false);
    }

    public boolean isStoryOpen() {
        return readBoolean("isStoryOpen", false);
    }

    public boolean isPlayListClean() {
        return readBoolean("CleanList", false);
    }

    public void setUseBluetoothButton(boolean value) {
        writeBoolean("isUseBluetoothButton", value);
    }

    public void setServerType(boolean value) {
        writeBoolean("serverType", value);
    }

    public void setUseBatterySetting(boolean value) {
        writeBoolean("useBatterySetting", value);
    }

    public void setAPILogView(boolean value) {
        writeBoolean("APILogView", value);
    }

    public void setKinsightLogView(boolean value) {
        writeBoolean("KinsightLogView", value);
    }

    public void setAdIdTrackingLimited(boolean value) {
        writeBoolean("AdIdTrackingLimited", value);
    }

    public void setUserId(Long value) {
        writeLong(value, "UserId");
    }

    public void setMemberId(Long value) {
        writeLong(value, "MemberId");
    }

    @Deprecated
    public void setCurrentMusicroomInfo(String value) {
        writeString("CurrentMusicroomInfo", value);
    }

    public void setMyMusicroomInfo(String value) {
        writeString("MyMusicroomInfo", value);
    }

    public void setInsertTrackAt(int value) {
        writeInt(value, "InsertTrackAt");
    }

    public void setAlarmVolumeDownIgnore(boolean value) {
        writeBoolean("AlarmVolumeDownControl", value);
    }

    public void setLatestAlarmTimeIndex(int value) {
        writeInt(value, "LatestAlarmTimeIndex");
    }

    public void setAlarmTimerMillis(long value) {
        writeLong(value, "AlarmTimerMillis");
    }

    public void setMainTab(String value) {
        writeString("mainTab", value);
    }

    public void setStarInfoViewTimestamp(String value) {
        writeString("StarInfoViewTimestamp", value);
    }

    public void setAgeAuthenticatedAt(String value) {
        writeString("AgeAuthenticatedAt", value);
    }

    public void setIapItemNm(String value) {
        writeString("itemNm", value);
    }

    public void setIapItemId(String value) {
        writeString("itemId", value);
    }

    public void setMyNewBadgeExpireTime(long value) {
        writeLong(value, "MyNewBadgeExpireTime");
    }

    public void setDkpgPaymentId(String value) {
        writeString("dkpgPaymentId", value);
    }

    public void setUseStreamingTicket(boolean value) {
        writeBoolean("useStreamingTicket", value);
    }

    public void setCurrentListType(int value) {
        writeInt(value, "CurrentListType");
    }

    /**
     * These update setters only ever write true; nothing in this class clears the flags.
     */
    public void setUpdateJulia() {
        writeBoolean("updateJulia", true);
    }

    public void setUpdate164140000() {
        writeBoolean(GuideManager.GuideId.FEED_4140.toString(), true);
    }

    public void setUpdate164040000Musicroom() {
        writeBoolean(GuideManager.GuideId.MUSICROOM_440.toString(), true);
    }

    public void setUpdate164140000Cache() {
        writeBoolean("update_164140000", true);
    }

    public void setFirstInstallTimestamp(long value) {
        // Logs the timestamp through Logger2.error before it is written.
        Logger2.error("setFirstInstallTimestamp : " + value);
        writeLong(value, "FirstInstallTimestamp");
    }

    public void setServiceUserId(String value) {
        writeString("ServiceUserId", value);
    }

    public void setAccountId(String value) {
        writeString("AccountId", value);
    }

    public void setBitrateWifi(String value) {
        writeString("BitrateWifi", value);
    }

    public void setBitrateMobile(String value) {
        writeString("BitrateMobile", value);
    }

    public void setDeviceId(String value) {
        writeString("DeviceId", value);
    }

    public void setAdId(String value) {
        writeString("AdId", value);
    }

    public void setFcmToken(String value) {
        writeString("FcmToken", value);
    }

    public void setCurrentIndex(int value) {
        writeInt(value, "CurrentIndex");
    }

    public void setAppUpdateCancelClickVersion(long value) {
        writeLong(value, "AppUpdateCancelClickVersion");
    }

    public void setLatestRecommendShowVersionCode(long value) {
        writeLong(value, "LatestRecommendShowVersionCode");
    }

    public void setAppUpdateCancelClickTime(long value) {
        writeLong(value, "AppUpdateCancelClickTime");
    }

    public void setRepeatType(int value) {
        writeInt(value, "RepeatType");
    }

    public void setUseCache(boolean value) {
        writeBoolean("UseCache", value);
    }

    /**
     * The system property KEY_CACHE_PATH is set again on every call, after the flag is stored,
     * using whatever directory CommonUtils reports at that moment.
     */
    public void setUseExternalStreamingSDCache(boolean value) {
        writeBoolean("UseExternalStreamingSDCache", value);
        System.setProperty("KEY_CACHE_PATH", CommonUtils.getStreamingCacheDirectory(MusicApplication.getInstance()).getAbsolutePath());
    }

    public void setNotiMute(boolean value) {
        writeBoolean("NotiMute", value);
    }

    public void setIgnorePushEnabled(boolean value) {
        writeBoolean("IgnorePushEnabled", value);
    }

    public void setIgnorePushStartTimeMillis(long value) {
        writeLong(value, "IgnorePushStartTime");
    }

    public void setIgnorePushEndTimeMillis(long value) {
        writeLong(value, "IgnorePushEndTime");
    }

    public void setShowStopBgmSongPopup(boolean value) {
        writeBoolean("ShowStopBgmSongPopup", value);
    }

    public void setShowFirstBuyTrack(boolean value) {
        writeBoolean("ShowFirstBuyTrack", value);
    }

    public void setShowFirstBuyTrackStoryDoneForNewMember(boolean value) {
        writeBoolean("ShowFirstBuyTrackStoryDoneForNewMember", value);
    }

    public void setShowAddFriendGuideForNewMember(boolean value) {
        writeBoolean("showAddFriendGuideForNewMember", value);
    }

    public void setShowFreeBgmListPopup(boolean value) {
        writeBoolean("isShowFreeBgmListPopup", value);
    }

    public void setTalkBgmShareBlockMessage1(boolean value) {
        writeBoolean("TalkBgmShareBlockMessage1", value);
    }

    public void setTalkBgmShareBlockMessage2(boolean value) {
        writeBoolean("TalkBgmShareBlockMessage2", value);
    }

    public void setTempApiHost(String value) {
        writeString("TempApiHost", value);
    }

    public void setTempPhaseName(String value) {
        writeString("TempPhaseName", value);
    }

    public void setDebugView(boolean value) {
        writeBoolean("ShwoDebugView", value);
    }

    public void setJuliaMigration(boolean value) {
        writeBoolean("JuliaMigration", value);
    }

    public void setKakaoStoryUser(boolean value) {
        writeBoolean("isKakaoStoryUser", value);
    }

    public void setAndroidPUpdateCheck(boolean value) {
        writeBoolean("AndroidPUpdateCheck", value);
    }

    public void setShuffle(boolean value) {
        writeBoolean("ShuffleStatus", value);
    }

    /**
     * Stored in plain form rather than through writeString, matching getRawkey, which reads with
     * readStringOrEmpty and does no decryption.
     */
    public void setRawKey(String value) {
        SessionState.getInstance().putSharedPreferenceCache("rawKey", value);
        editor.putString("rawKey", value);
        editor.apply();
    }

    public void setUseHomeFloating(boolean value) {
        writeBoolean("UseHomeFloating", value);
    }

    /**
     * Only the exact string "false" stores false. Null, "FALSE", "N" or any other text stores
     * true, because equals is called on the literal and is case-sensitive.
     */
    public void setPaidYn(String value) {
        writeBoolean("isPaidYn", !"false".equals(value));
    }

    /**
     * Long ids are auto-unboxed when passed to writeLong.
     */
    public void setMyMraId(Long value) {
        writeLong(value, "MyMraId");
    }

    public void setMyMrId(Long value) {
        writeLong(value, "MyMrId");
    }

    public void setListenLog(String value) {
        writeString("ListenLog", value);
    }

    public void setLyricsFontSize(int value) {
        writeInt(value, "LyricsFontSize");
    }

    public void setDeviceWidth(int value) {
        writeInt(value, "deviceWidth");
    }

    public void setUseNewKey(boolean value) {
        writeBoolean("useNewKey", value);
    }

    public void setPlazaOpen(boolean value) {
        writeBoolean("isPlazaOpen", value);
    }

    public void setStoryOpen(boolean value) {
        writeBoolean("isStoryOpen", value);
    }

    public void setPlayListClean(boolean value) {
        writeBoolean("CleanList", value);
    }

    public void setFirstPlaylistPlay(boolean value) {
        writeBoolean("firstPlaylistPlay", value);
    }

    public void setNewMember(boolean value) {
        writeBoolean("NewMember", value);
    }

    public void setAdHistory(String value) {
        writeString("AdHistory", value);
    }

    /**
     * Like the other Long getters, an id that has never been stored reads as 0, not null.
     */
    public Long getMoreLatestMRCId() {
        return readLong("MoreLatestMRCId");
    }

    public Long getMoreLatestMyNewsId() {
        return readLong("MoreLatestMyNewsId");
    }

    public Long getMoreLatestFriendNewsId() {
        return readLong("MoreLatestFriendNewsId");
    }

    public Long getMoreLatestNoticeId() {
        return readLong("MoreLatestNoticeId");
    }

    public Long getMoreLatestEventNewsId() {
        return readLong("MoreLatestEventNewsId");
    }

    public void setMoreLatestMRCId(Long value) {
        writeLong(value, "MoreLatestMRCId");
    }

    public void setMoreLatestMyNewsId(Long value) {
        writeLong(value, "MoreLatestMyNewsId");
    }

    public void setMoreLatestFriendNewsId(Long value) {
        writeLong(value, "MoreLatestFriendNewsId");
    }

    public void setMoreLatestNoticeId(Long value) {
        writeLong(value, "MoreLatestNoticeId");
    }

    public void setMoreLatestEventNewsId(Long value) {
        writeLong(value, "MoreLatestEventNewsId");
    }

    /**
     * Kept in plain form under its own key, separate from the encrypted DeviceId entry. It is
     * generated and stored the first time it is missing, with the cache updated before the editor
     * so same-process reads see it at once.
     */
    public String getRawDeviceId() {
        String deviceId = readStringOrEmpty("rawDeviceId");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceInfoUtils.getUniqueDeviceId(MusicApplication.getInstance());
            SessionState.getInstance().putSharedPreferenceCache("rawDeviceId", deviceId);
            editor.putString("rawDeviceId", deviceId);
            editor.apply();
        }
        return deviceId;
    }

    /**
     * Builds the key by concatenating the member id with the device id. An unset member id reads
     * as 0, so a device id "abc" gives "0abc". Both branches produce the same member-then-device
     * order; the empty branch calls getDeviceId again.
     */
    public String getEncryptionKey() {
        String deviceId = getDeviceId();
        return TextUtils.isEmpty(deviceId) ? getMemberId() + getDeviceId() : getMemberId() + deviceId;
    }

    /**
     * The raw key is just the plain stored device id, with no member id mixed in.
     */
    public String getRawEncryptionKey() {
        return getRawDeviceId();
    }

    /**
     * Uses readString directly instead of getDeviceId, so checking does not generate or store a
     * new id.
     */
    public boolean hasDeviceId() {
        return !TextUtils.isEmpty(readString("DeviceId", ""));
    }

    /**
     * Plain mutable holder with public fields and no behavior.
     */
    public static class MusicroomInfo {
        public long mrId;
        public long mraId;
        public String nickName;
        public String profileImageUrl;
        public String musicroomAlbumName;
        public int musicCount;
    }

}
