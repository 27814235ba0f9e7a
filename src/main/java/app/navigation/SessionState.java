/*
 * Holds process-wide session data in one lazily created shared instance. This covers the signed-in
 * user's id and nickname, play error counters, alert flags, cast and UI values, and several
 * bounded caches and recent-history lists. The caches are LruMap instances that drop their oldest
 * inserted entry once they pass a fixed size. The history lists are CopyOnWriteArrayLists that
 * drop index 0 before adding once they reach a cap, so each keeps its newest few entries. init()
 * rebuilds the counters and caches but leaves the user, page, cast and UI fields as they are.
 */
package app.navigation;

import android.text.TextUtils;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.model.dto.LyricsDto;
import com.kakao.music.model.dto.PreLoadBitrateDto;
import com.kakao.music.model.dto.StreamingDebugDto;
import com.kakao.music.model.dto.UnableArtistDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.ToastUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.account.PreferenceStore;
import app.event.ApiCallEvent;
import app.event.EventBusHolder;
import app.event.KinsightEvent;
import app.player.task.PlaybackInfo;
import app.playlist.PlaylistManager;
import app.util.ConcatHelpers;
import text2.StringUtils;

public final class SessionState {

    /**
     * volatile is needed for the double-checked creation in getInstance(), so other threads never
     * see a partly built instance.
     */
    public static volatile SessionState instance;

    /**
     * Guards eventLog and eventCounter in the event and API log methods, so trimming, appending
     * and counting happen as one step.
     */
    public final Object lock = new Object();

    public long userId;
    public String myNickName;
    /**
     * Consecutive play failures, counted by the two check methods. Each resets it to 0 when it
     * reports true.
     */
    public int playErrorCount;
    public int playDecryptErrorCount; // 복호화 관련 플레이 에러
    public boolean closeTorbeTroAlert; //미성년자 인증 플그
    public boolean closeTorbeTroAlertFromPlayList; //미성년자 인증 플그(플레이리스트)

    public LruMap<Long, Integer> colorCache;
    public LruMap<Long, Integer> brightDownColorCache;
    public LruMap<Long, List<String>> trackImageLists;
    /**
     * Maps a list position to a track id and holds only 5 entries, so only recently stored
     * positions resolve to an image list.
     */
    public LruMap<Integer, Long> trackImageIndexes;
    public LruMap<String, String> sharedPreferenceCache;
    /**
     * Keyed by track id and bitrate code joined with an underscore. See putContentLength.
     */
    public LruMap<String, Long> contentLengthCache;
    public LruMap<Long, LyricsDto> lyricsUrlCache;

    /**
     * The 10 most recent URLs passed to putLastCallUrl, oldest first.
     */
    public CopyOnWriteArrayList lastCallUrls;
    /**
     * The 5 most recent page class names, without their package part.
     */
    public CopyOnWriteArrayList lastOpenPages;
    public String lastEventPage;
    public String lastEventPageOneTimeUse;
    public String lastEventPagePayment;
    public String installReferrer;
    /**
     * Up to 5 recent PlaybackInfo requests, accessed under the PlaybackInfo class lock.
     */
    public CopyOnWriteArrayList mediaplayerRequests;
    public CopyOnWriteArrayList checkedCouponNumbers;
    /**
     * Shared by page and event entries, which cap it at 5, and by API call entries, which cap it
     * at 20. Each entry is prefixed with the next eventCounter value.
     */
    public CopyOnWriteArrayList eventLog;
    /**
     * Increases by one for every logged entry and is never reset by init().
     */
    public long eventCounter;

    public PreLoadBitrateDto preLoadBitrateDto;
    public String maxAppVersionName;

    public StreamingDebugDto streamingDebugDto;

    /**
     * Set to -1 by init(), before any track id has been recorded.
     */
    public long confirmGiftSongTrackId;
    public HashMap<Long, Boolean> bgmStreamingLogs;

    public boolean newMember;

    public int offlinePlayErrorCount = 0;

    public int bitrateSettingPosition;
    public String currentBitrate; // 현재 재생중 비트레이트 정보
    public String hanoverDate; // 핸드오버 일자

    public UnableArtistDto unableArtist;

    public String tempSchemeUrlBeforeLogin;

    public boolean ticketAlertBlockOnce;

    public boolean fromAndroidAutoAction;

    //캐스트 재생 정보
    public int castStatus = 1;
    public int castPosition;
    public int castDuration;

    public long lastCommentTimestamp;

    public int currentConfigWidgetLayoutId;
    public long seekBarProgress;
    public boolean youtubeFullscreenMode;
    /**
     * A raw map that setTempMcacheUrl replaces as a whole with three string entries.
     */
    public HashMap tempMcacheUrl = new HashMap();

    public int displayWidth;


    /**
     * Double-checked locking. The lock is taken only while no instance exists, and the second null
     * check stops two threads from each creating one. The constructor is public, so other
     * instances can be built, but only this one is shared.
     */
    public static SessionState getInstance() {
        if (instance == null) {
            synchronized (SessionState.class) {
                if (instance == null) instance = new SessionState();
            }
        }
        return instance;
    }

    public SessionState() {
        init();
    }

    /**
     * Resets the error counters and alert flags and builds fresh, empty caches and lists. Anything
     * stored earlier is dropped.
     */
    public void init() {
        playErrorCount = 0;
        playDecryptErrorCount = 0;
        closeTorbeTroAlert = false;
        closeTorbeTroAlertFromPlayList = false;
        colorCache = new LruMap<>(100);
        brightDownColorCache = new LruMap<>(100);
        trackImageLists = new LruMap<>(100);
        // Holds far fewer entries than the other caches. It only maps recent list positions.
        trackImageIndexes = new LruMap<>(5);
        sharedPreferenceCache = new LruMap<>(100);
        contentLengthCache = new LruMap<>(100);
        lyricsUrlCache = new LruMap<>(100);
        lastCallUrls = new CopyOnWriteArrayList();
        lastOpenPages = new CopyOnWriteArrayList();
        mediaplayerRequests = new CopyOnWriteArrayList();
        checkedCouponNumbers = new CopyOnWriteArrayList();
        eventLog = new CopyOnWriteArrayList();
        confirmGiftSongTrackId = -1;
        bgmStreamingLogs = new HashMap();
    }

    public void putColorCache(long trackId, int colorCache) {
        this.colorCache.put(trackId, colorCache);
    }

    /**
     * Returns the default selected colour only when the cache itself is null. A track that is not
     * cached yields null, so callers that unbox to int must check for it.
     */
    public Integer getBrightDownColorCache(long trackId) {
        if (brightDownColorCache == null) {
            return ResourceUtils.getColor(R.color.color_primary_selected);
        }

        return brightDownColorCache.get(trackId);
    }

    public Integer getColorCache(long trackId) {
        if (colorCache == null) {
            return ResourceUtils.getColor(R.color.color_primary_selected);
        }

        return colorCache.get(trackId);
    }

    /**
     * Writes both maps. Later lookups by position go through the small position map first, then
     * through the track map.
     */
    public void putTrackImageList(int position, long trackId, List<String> imageList) {
        trackImageIndexes.put(position, trackId);
        trackImageLists.put(trackId, imageList);
    }


    /**
     * Two lookups: position to track id, then track id to images. If the position is unknown, the
     * second lookup uses a null key and returns null. Any exception is logged, and null is
     * returned.
     */
    public List<String> getTrackImageList(int position) {
        try {
            return trackImageLists.get(trackImageIndexes.get(position));
        } catch (Exception e) {
            Logger2.e(e);
        }

        return null;
    }

    public List<String> getTrackImageList(long trackId) {
        try {
            return trackImageLists.get(trackId);
        } catch (Exception e) {
            Logger2.e(e);
        }

        return null;
    }


    /**
     * Replaces only the position map. Image lists stay cached by track id, but lookups by position
     * return null until putTrackImageList runs again.
     */
    public void resetTrackPosition() {
        trackImageIndexes = new LruMap<>(5);

    }

    public void putSharedPreferenceCache(String key, String value) {
        sharedPreferenceCache.put(key, value);
    }

    public String getSharedPreferenceCache(String key) {
        return sharedPreferenceCache.get(key);
    }

    // LRU Cache
    public class LruMap<K, V> extends LinkedHashMap<K, V> {
        /**
         * Largest number of entries kept after an insert.
         */
        public final int maxSize;

        public LruMap(int maxSize) {
            this.maxSize = maxSize;
        }

        /**
         * Called by LinkedHashMap after each put. The map uses insertion order, so the first key
         * inserted is evicted. For example, with maxSize 5, adding a sixth distinct key drops the
         * first. Putting an existing key again does not move it.
         */
        @Override
        public final boolean removeEldestEntry(Map.Entry<K, V> eldest) {
            boolean shouldRemove = size() > maxSize;
            if (shouldRemove) {
                remove(eldest.getKey());
            }

            return shouldRemove;
        }
    }

    public LyricsDto getLyricsUrlCache(long trackId) {
        return lyricsUrlCache.get(trackId);
    }

    public void putLyricsUrlCache(long trackId, LyricsDto lyricsDto) {
        lyricsUrlCache.put(trackId, lyricsDto);
    }

    public void putContentLength(long trackId, String bitrateCode, long contentLength) {
        // For example, track 123 with code "320" is stored under "123_320".
        contentLengthCache.put(trackId + "_" + bitrateCode, contentLength);
    }

    public long getContentLength(long trackId, String bitrateCode) {
        Long contentLength = contentLengthCache.get(trackId + "_" + bitrateCode);

        // A missing entry is reported as 0, so a stored length of 0 looks the same as no entry.
        return contentLength == null ? 0 : contentLength;
    }

    /**
     * Empty names and loading-dialog names are skipped. A name such as "a.b.HomeFragment" is
     * stored as "HomeFragment".
     */
    public void putLastOpenPage(String clazzName) {

        // 프로그래스다이얼 로그가 수행되어지면 로그를 남기지 않는다.
        if (TextUtils.isEmpty(clazzName) || clazzName.contains(".LoadingDialogFragment")) {
            return;
        }

        String title;

        // 마지막 Prefix 명령인 '.' 기준으로 class 명을 추출
        if (clazzName.lastIndexOf(".") > 0) {
            // A dot at index 0 fails the check above, so such a name is stored whole.
            title = clazzName.substring(clazzName.lastIndexOf(".") + 1, clazzName.length());
        } else {
            title = clazzName;
        }

        // 마지막 로그가 5개 이상이면 제일 처음 로그를 삭제
        if (lastOpenPages.size() >= 5) {
            // Removes a single entry per add, which keeps the list at five entries once it is
            // full.
            lastOpenPages.remove(0);
        }

        lastOpenPages.add(title);
    }

    /**
     * Uses the list's toString form, such as "[Home, Search]".
     */
    public String getLastOpenPage() {
        return lastOpenPages.toString();
    }


    /**
     * Same trimming as the page list, with a cap of 10. Null URLs are stored as well.
     */
    public void putLastCallUrl(String url) {
        if (lastCallUrls.size() >= 10) {
            lastCallUrls.remove(0);
        }
        lastCallUrls.add(url);
    }

    /**
     * Null is ignored. The size check, removal and add run under the PlaybackInfo class lock, the
     * same lock the readers use, so they happen as one step.
     */
    public void putMediaplayerRequest(PlaybackInfo request) {
        if (request == null) {
            return;
        }
        synchronized (PlaybackInfo.class) {
            if (mediaplayerRequests.size() >= 5) {
                mediaplayerRequests.remove(0);
            }
            mediaplayerRequests.add(request);
        }
    }

    public PlaybackInfo getLastMediaplayerRequest() {
        // Checks for emptiness before taking the lock. Only the read of the last element is
        // locked.
        if (mediaplayerRequests == null || mediaplayerRequests.isEmpty()) {
            return null;
        }
        synchronized (PlaybackInfo.class) {
            return (PlaybackInfo) mediaplayerRequests.get(mediaplayerRequests.size() - 1);
        }
    }

    public String getLastCallUrls() {
        return lastCallUrls.toString();
    }

    public void setMyNickName(String myNickName) {
        this.myNickName = myNickName;
    }

    public String getMyNickName() {
        return myNickName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public boolean playErrorCountCheck() {
        // The limit is the track count, capped at 3.
        int trackListCnt = PlaylistManager.getInstance().getCurrentTrackListSize() <= 3 ? PlaylistManager.getInstance().getCurrentTrackListSize() : 3;

        // Compares the old value, then increments it. With 10 tracks the limit is 3: calls with
        // old values 0, 1 and 2 return false, and the fourth returns true and resets the count.
        // With an empty list the first call returns true.
        if (playErrorCount++ >= trackListCnt) {
            playErrorCount = 0;
            return true;
        }

        return false;
    }

    public boolean playErrorCountCheckForTorbeTro() {
        // Same counting against the full track count, with no cap. With 10 tracks, true comes on
        // the eleventh consecutive call.
        int trackListCnt = PlaylistManager.getInstance().getCurrentTrackListSize();

        if (playErrorCount++ >= trackListCnt) {
            playErrorCount = 0;
            return true;
        }

        return false;
    }

    public void setPlayErrorCount(int playErrorCount) {
        this.playErrorCount = playErrorCount;
    }

    public int getPlayDecryptErrorCount() {
        return playDecryptErrorCount;
    }

    public void setPlayDecryptErrorCount(int playDecryptErrorCount) {
        this.playDecryptErrorCount = playDecryptErrorCount;
    }

    public String getOldSeed() {
        return "noorg";
    }

    /**
     * Joins the application's package name, a dot and the constant from getOldSeed().
     */
    public String getSeed() {
        return ConcatHelpers.concat(MusicApplication.getInstance().getPackageName(), ".", getOldSeed());
    }

    public void setIsCloseTorbeTroAlert(boolean isClose) {
        closeTorbeTroAlert = isClose;

        // Clearing either alert flag clears both, while setting one to true leaves the other
        // unchanged.
        if (!closeTorbeTroAlert) { // 해제 시 플레이리스트 플래그도 해제
            closeTorbeTroAlertFromPlayList = false;
        }
    }

    public boolean isCloseTorbeTroAlert() {
        return closeTorbeTroAlert;
    }

    public void setIsCloseTorbeTroAlertFromPlayList(boolean isClose) {
        closeTorbeTroAlertFromPlayList = isClose;

        if (!closeTorbeTroAlertFromPlayList) { // 해제 시 일반 플래그도 해제
            closeTorbeTroAlert = false;
        }
    }


    public boolean isCloseTorbeTroAlertFromPlayList() {
        return closeTorbeTroAlertFromPlayList;
    }


    /**
     * Page entries are prefixed "P / " and event entries "E / ", so both can share one log.
     */
    public void putKinsightPage(String page) {
        putLastEventList("P / " + page);
    }

    public void putKinsightEvent(String event) {

        putLastEventList("E / " + event);
    }

    /**
     * Does nothing unless the event log view preference is on.
     */
    public void putLastEventList(String logItem) {
        if (!PreferenceStore.getInstance().useKinsightLogView()) return;

        synchronized (lock) {
            if (eventLog.size() >= 5) {
                eventLog.remove(0);
            }
            // For example, if the counter is at 0 and the item is "P / Home", the entry is "0 / P
            // / Home".
            eventLog.add(eventCounter++ + " / " + logItem);
            // Posted on the event bus inside the lock, once per added entry.
            EventBusHolder.getInstance().post(new KinsightEvent());
        }
    }

    public String getLastEventList() {
        if (!PreferenceStore.getInstance().useKinsightLogView()) return "";

        synchronized (lock) {
            // Joins the entries with newlines, then drops the trailing newline. For example, "0 /
            // P / Home" and "1 / E / Play" become two lines with no newline at the end.
            String logs = "";
            for (Object item : eventLog) {
                logs += item + "\n";
            }

            if (TextUtils.isEmpty(logs)) {
                return "";
            } else {
                // An empty log returns "" before this point, so lastIndexOf always finds the
                // trailing newline here.
                return logs.substring(0, logs.lastIndexOf("\n"));
            }
        }
    }

    /**
     * Uses a separate preference and posts ApiCallEvent, but writes to the same eventLog and
     * counter as the event entries.
     */
    public void putAPICallEvent(String logItem) {
        if (!PreferenceStore.getInstance().useAPILogView()) return;

        synchronized (lock) {
            // Allows 20 entries, where the event entries allow 5.
            if (eventLog.size() >= 20) {
                eventLog.remove(0);
            }
            eventLog.add(eventCounter++ + " / " + logItem);

            EventBusHolder.getInstance().post(new ApiCallEvent());
        }
    }

    public String getAPICallEventList() {
        if (!PreferenceStore.getInstance().useAPILogView()) return "";

        synchronized (lock) {
            String logs = "";
            for (Object item : eventLog) {
                logs += item + "\n";
            }

            if (TextUtils.isEmpty(logs)) {
                return "";
            } else {
                return logs.substring(0, logs.lastIndexOf("\n"));
            }
        }
    }


    public void setLastEventPage(String lastEventPage) {
        this.lastEventPage = lastEventPage;
    }

    public String getLastEventPage() {
        return lastEventPage;
    }

    public void setLastEventPagePayment(String lastEventPage) {
        Logger2.w(StringUtils.concat("setLastEventPagePayment : ", lastEventPage));
        this.lastEventPagePayment = lastEventPage;
    }

    public String getLastEventPagePayment() {
        return lastEventPagePayment;
    }

    public void setLastEventPageOneTimeUse(String lastEventPage) {
        this.lastEventPageOneTimeUse = lastEventPage;
    }

    public String getLastEventPageOneTimeUse() {
        // Read-once value. It is cleared after being returned, so a second call returns an empty
        // string.
        String lastDash = lastEventPageOneTimeUse;
        lastEventPageOneTimeUse = "";
        return lastDash;
    }

    /**
     * Null is ignored. Duplicates are allowed, since the list is not checked first.
     */
    public void addCheckedCouponNumer(String couponNumber) {
        if (couponNumber != null) {
            checkedCouponNumbers.add(couponNumber);
        }
    }

    /**
     * Linear search using TextUtils.equals. Null is never stored, so a null query returns false.
     */
    public boolean isCheckedCouponNumer(String couponNumber) {
        if (checkedCouponNumbers != null && checkedCouponNumbers.size() > 0) {
            for (Object couponNumberTObj : checkedCouponNumbers) {
                String couponNumberT = (String) couponNumberTObj;
                if (TextUtils.equals(couponNumber, couponNumberT)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns the most recent request that matches both track id and bitrate code, and only while
     * it is fresh. A track id of 0 always gives null.
     */
    public PlaybackInfo getMediaplayerRequest(long trackId, String bitrateCode) {
        if (mediaplayerRequests == null || trackId == 0) {
            return null;
        }
        synchronized (PlaybackInfo.class) {
            PlaybackInfo request = null;
            // No break, so the last matching element is kept. Newer requests are appended, so this
            // is the newest match.
            for (PlaybackInfo requestTemp : (CopyOnWriteArrayList<PlaybackInfo>) mediaplayerRequests) {
                if (requestTemp.getTrackId() == trackId && TextUtils.equals(requestTemp.getBitrateCode(), bitrateCode)) {
                    request = requestTemp;
                }
            }
            if (request == null) {
                return null;
            }
            // A request is fresh for 60000 ms after its timestamp. For example, a request stamped
            // at t is returned until t + 59999 ms.
            if (request.getTimestamp() + 60000 > System.currentTimeMillis()) {
                return request;
            } else {
                return null;
            }
        }
    }

    public void setNewMember(boolean isNew) {
        this.newMember = isNew;
    }

    public boolean isNewMember() {
        return newMember;
    }

    public void setInstallReferrer(String installReferrer) {
        this.installReferrer = installReferrer;
    }

    public String getInstallReferrer() {
        return installReferrer;
    }

    public void setMaxAppVersionName(String maxAppVersionName) {
        this.maxAppVersionName = maxAppVersionName;
    }

    public String getMaxAppVersionName() {
        return maxAppVersionName;
    }

    public void setPreLoadBitrateDto(PreLoadBitrateDto preLoadBitrateDto) {
        this.preLoadBitrateDto = preLoadBitrateDto;
    }

    public PreLoadBitrateDto getPreLoadBitrateDto() {
        return preLoadBitrateDto;
    }

    public StreamingDebugDto getStreamingDebugDto() {
        return streamingDebugDto;
    }

    public void setStreamingDebugDto(StreamingDebugDto streamingDebugDto) {
        this.streamingDebugDto = streamingDebugDto;
    }

    public void setConfirmGiftSongTrackId(long confirmGiftSongTrackId) {
        this.confirmGiftSongTrackId = confirmGiftSongTrackId;
    }

    public long getConfirmGiftSongTrackId() {
        return confirmGiftSongTrackId;
    }

    public boolean isBgmStreamingLog(long trackId) {
        // A track that was never recorded, or a null map, counts as false.
        if (bgmStreamingLogs != null && bgmStreamingLogs.get(trackId) != null) {
            return bgmStreamingLogs.get(trackId).booleanValue();
        } else {
            return false;
        }
    }

    public void putIsBgmStreamingLog(long trackId, boolean isBgmStreamingLog) {
        if (bgmStreamingLogs == null) {
            bgmStreamingLogs = new HashMap();
        }

        bgmStreamingLogs.put(trackId, isBgmStreamingLog);
    }

    public int getOfflinePlayErrorCount() {
        return offlinePlayErrorCount;
    }

    public void setOfflinePlayErrorCount(int offlinePlayErrorCount) {
        this.offlinePlayErrorCount = offlinePlayErrorCount;
    }

    public int getBitrateSettingPosition() {
        return bitrateSettingPosition;
    }

    public void setBitrateSettingPosition(int bitrateSettingPosition) {
        this.bitrateSettingPosition = bitrateSettingPosition;
    }

    public String getCurrentBitrate() {
        return currentBitrate;
    }

    public void setCurrentBitrate(String currentBitrate) {
        this.currentBitrate = currentBitrate;
    }

    public String getHanoverDate() {
        return hanoverDate;
    }

    public void setHanoverDate(String hanoverDate) {
        // Empty or null input is ignored, so the previous date is kept.
        if (!TextUtils.isEmpty(hanoverDate)) {
            this.hanoverDate = hanoverDate;
        }
    }

    public void setUnableArtist(UnableArtistDto unableArtist) {
        this.unableArtist = unableArtist;
    }

    public UnableArtistDto getUnableArtist() {
        return unableArtist;
    }

    public void setTempSchemeUrlBeforeLogin(String tempSchemeUrlBeforeLogin) {
        this.tempSchemeUrlBeforeLogin = tempSchemeUrlBeforeLogin;
    }

    public String getTempSchemeUrlBeforeLogin() {
        return tempSchemeUrlBeforeLogin;
    }

    public boolean isTicketAlertBlockOnce() {
        return ticketAlertBlockOnce;
    }

    public void setTicketAlertBlockOnce(boolean ticketAlertBlockOnce) {
        this.ticketAlertBlockOnce = ticketAlertBlockOnce;
    }

    public boolean isFromAndroidAutoAction() {
        // True only when the flag is set and the device is in car UI mode right now.
        return fromAndroidAutoAction && CommonUtils.isCarUiMode(MusicApplication.getInstance().getApplicationContext());
    }

    public void setFromAndroidAutoAction(boolean fromAndroidAutoAction) {
        this.fromAndroidAutoAction = fromAndroidAutoAction;
    }

    public int getCastStatus() {
        return castStatus;
    }

    public void setCastStatus(int castStatus) {
        // A status change zeroes position and duration before the new status is stored. Setting
        // the same status again keeps them.
        if (this.castStatus != castStatus) {
            resetCastValue();
        }
        this.castStatus = castStatus;
    }

    public int getCastPosition() {
        return castPosition;
    }

    public void setCastPosition(int castPosition) {
        this.castPosition = castPosition;
    }

    public int getCastDuration() {
        return castDuration;
    }

    public void setCastDuration(int castDuration) {
        this.castDuration = castDuration;
    }

    public void resetCastValue() {
        setCastPosition(0);
        setCastDuration(0);
    }

    public long getLastCommentTimestamp() {
        return lastCommentTimestamp;
    }

    public void setLastCommentTimestamp(long lastCommentTimestamp) {
        this.lastCommentTimestamp = lastCommentTimestamp;
    }

    public int getCurrentConfigWidgetLayoutId() {
        return currentConfigWidgetLayoutId;
    }

    public void setCurrentConfigWidgetLayoutId(int currentConfigWidgetLayoutId) {
        this.currentConfigWidgetLayoutId = currentConfigWidgetLayoutId;
    }

    public long getSeekBarProgress() {
        return seekBarProgress;
    }

    public void setSeekBarProgress(long seekBarProgress) {
        this.seekBarProgress = seekBarProgress;
    }

    public boolean isYoutubeFullscreenMode() {
        return youtubeFullscreenMode;
    }

    public void setYoutubeFullscreenMode(boolean youtubeFullscreenMode) {
        this.youtubeFullscreenMode = youtubeFullscreenMode;
    }

    public int getDisplayWidth() {
        return displayWidth;
    }

    public void setDisplayWidth(int displayWidth) {
        this.displayWidth = displayWidth;
    }

    public void setTempMcacheUrl(String path, String key, String songId) {
        // Each call shows a centred toast and logs at error level.
        ToastUtils.showInCenter(MusicApplication.getInstance(), "mcache 음원 주소가 등록되었습니다.");
        Logger2.e("#### setTempMcacheUrl : " + path);
        // Replaces the map rather than updating it, so earlier references keep the old values.
        tempMcacheUrl = new HashMap();
        tempMcacheUrl.put("tempMcacheUrl", path);
        tempMcacheUrl.put("key", key);
        tempMcacheUrl.put("songId", songId);

    }

    /**
     * Returns the stored map itself, not a copy. It is declared with String types but is built as
     * a raw map.
     */
    public Map<String, String> getTempMcacheUrl() {
        return tempMcacheUrl;
    }
}
