/*
 * Measures listening time per track and delivers it to the server as listen logs. A one-second
 * Handler tick counts playing seconds into listenLog and can fire a settlement log. playLogStop
 * persists listenLog as JSON in PreferenceStore, and sendLog later posts that stored JSON,
 * choosing the BGM or track endpoint by btId. Event-bus subscriptions fill in source details and
 * trigger sends while playback is idle. lock orders saving against consuming the stored log, and
 * sending keeps at most one listen-log post in flight.
 */
package app.navigation;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.kakao.music.cast.CastPlayerHelper;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.model.dto.TrackListenLogAddDto;
import com.kakao.music.util.ToastUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import app.account.PreferenceStore;
import app.event.EventBusHolder;
import app.event.SendLogEvent;
import app.event.TrackSourceEvent;
import com.squareup.otto.Subscribe;
import app.player.task.PlaybackManager;
import app.playlist.PlaylistManager;

public class ListenLogManager {

    public final Object lock = new Object();
    /**
     * Epoch milliseconds taken when a session starts with isCreate; it is stamped into each log
     * and compared with a restored log to tell whether that log belongs to an earlier session.
     */
    public long playSessionId = 0;
    public TrackListenLogAddDto listenLog = new TrackListenLogAddDto();
    /**
     * Set while a listen-log post is in flight; cleared by onLogSent, the onError callbacks, and
     * sendLog's early-return and exception paths.
     */
    public final AtomicBoolean sending = new AtomicBoolean(false);
    // play time in seconds at which the settlement log is sent
    public int playbackLimit;
    /**
     * Reset only when a new session starts, so settlement retries are capped per session rather
     * than per call.
     */
    public int retryCount = 0;

    /**
     * Built without a Looper argument, so it posts to the looper of the thread that constructed
     * this manager; that thread needs a Looper.
     */
    public Handler handler = new Handler();
    public Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // The current track may be unknown when the session starts, so track fields are
            // retried on each tick until a track ID is set.
            if (listenLog != null && listenLog.getTrackId() == null) {
                fillTrackInfo();
            }

            Logger2.debug("#### Listenlog : " + listenLog);

            // The check runs before this tick's increment, so with playbackLimit 60 it matches on
            // the tick after 60 seconds were counted. It fires on every tick where playTime equals
            // the limit, and only when the limit set from the track source is negative.
            if (listenLog.getPlaybackTimeLimit() != null && listenLog.getPlaybackTimeLimit() < 0 && listenLog.getPlayTime().longValue() == playbackLimit) {
                sendMelonLog(listenLog.getTrackId());
            }

            // Seconds count only while the local or cast player is playing, so paused time is
            // excluded even though the tick keeps running.
            if (PlaybackManager.getInstance().isPlaying() || CastPlayerHelper.Companion.getInstance().isPlaying()) {
                listenLog.setPlayTime(listenLog.getPlayTime() + 1);
            }

            handler.postDelayed(ticker, 1000);
        }
    };

    public ListenLogManager() {
        EventBusHolder.getInstance().register(this);
    }

    /**
     * Success path of both posts: clears the stored log so it is not resent, then releases the
     * sending flag.
     */
    public static void onLogSent(ListenLogManager listenLogManager, String playLog) {
        PreferenceStore.getInstance().setListenLog("");
        listenLogManager.sending.set(false);
        if (BuildFlags.isDebug) {
            ToastUtils.showLonggerInBottom("playLog : " + playLog);
            Logger2.debug("postListenLog onFinished : " + playLog);
        }
    }

    /**
     * Copies the current track's IDs, length and session ID into listenLog. playAt is taken from
     * SessionState only while still empty, and nothing changes when there is no current track.
     */
    public final void fillTrackInfo() {
        TrackDto trackDto = PlaylistManager.getInstance().getCurrentTrackDto();
        if (trackDto != null) {

            // btId is copied only when non-zero; a log whose btId stays null is later posted to
            // the track endpoint.
            if (trackDto.getBtId() != 0) {
                listenLog.setBtId(trackDto.getBtId());
                listenLog.setTrackId(trackDto.getTrackId());
            } else {
                listenLog.setTrackId(trackDto.getTrackId());
            }

            if (TextUtils.isEmpty(listenLog.getPlayAt()) && !TextUtils.isEmpty(SessionState.getInstance().getHanoverDate())) {
                listenLog.setPlayAt(SessionState.getInstance().getHanoverDate());
            }

            listenLog.setTrackLength(trackDto.getLength());
            listenLog.setPlaySessionId(this.playSessionId);
        }

    }

    /**
     * Drops the handler and ticker; playLogStart and playLogStop dereference handler, so neither
     * may be called afterwards.
     */
    public void destroy() {
        EventBusHolder.getInstance().unregister(this);
        handler.removeCallbacks(ticker);
        ticker = null;
        handler = null;
    }

    public TrackListenLogAddDto getTrackListenLogAddDto() {
        return listenLog;
    }

    @Subscribe
    public void onSendLog(SendLogEvent event) {

        // A stored log is flushed by this event only while local playback is stopped.
        if (!PlaybackManager.getInstance().isPlaying() && !TextUtils.isEmpty(PreferenceStore.getInstance().getListenLog())) {
            sendLog();
        }
    }

    @Subscribe
    public void onUpdatePlayMethod(TrackSourceEvent event) {
        Logger2.warn("#### onUpdatePlayMethod : " + event.trackSourceDto);
        try {
            // For a BGM_FULL source matching the logged track, resultDescription is parsed as the
            // btId. A non-numeric value throws into the catch below, which also skips the limit
            // and playAt updates.
            if (event.trackSourceDto.getResultCode().equals("BGM_FULL") && listenLog.getTrackId() != null) {
                if (listenLog.getTrackId().equals(event.trackSourceDto.getTrackId()) && event.trackSourceDto.getResultDescription() != null) {
                    listenLog.setBtId(Long.valueOf(event.trackSourceDto.getResultDescription()));
                }
            }

            // Any result code other than ITEM_FULL or BGM_FULL clears the limit, which disables
            // the tick's settlement check.
            if ("ITEM_FULL".equals(event.trackSourceDto.getResultCode()) || "BGM_FULL".equals(event.trackSourceDto.getResultCode())) {
                listenLog.setPlaybackTimeLimit(event.trackSourceDto.getPath().getLength()); // 음원별 제한 재생 시간
            } else {
                listenLog.setPlaybackTimeLimit(null); // 음원별 제한 재생 시간
            }

            if (TextUtils.isEmpty(listenLog.getPlayAt())) { // 하노버를 사용하여 playAt을 채우지않은 경우,
                listenLog.setPlayAt(event.trackSourceDto.getHanoverDate());
            }

        } catch (Exception e) {
            Logger2.error(e);
        }

    }

    //로그 영역 Start
    public void playLogStart(boolean isCreate) {

        Logger2.debug("#### playLogStart : ");

        // isCreate starts a new session with a fresh session ID and a reset retry budget;
        // otherwise the current session continues.
        if (isCreate) {
            playSessionId = System.currentTimeMillis();
            retryCount = 0;
        }

        // Removing the pending tick first keeps two tick chains from running when this is called
        // again without playLogStop.
        handler.removeCallbacks(ticker);

        //이전 세션 로그가 있으면 전송하고 초기화
        String playLog = PreferenceStore.getInstance().getListenLog();
        // A stored log from another session is sent before being replaced; a stored log that fails
        // to parse is deleted.
        if (!TextUtils.isEmpty(playLog)) {
            try {
                listenLog = new Gson().fromJson(playLog, TrackListenLogAddDto.class);
                if (listenLog.getPlaySessionId() != this.playSessionId) {
                    sendLog();
                }
            } catch (Exception e) {
                PreferenceStore.getInstance().setListenLog("");
                listenLog = new TrackListenLogAddDto();
            }
        } else {
            listenLog = new TrackListenLogAddDto();
        }

        if (isCreate) {
            listenLog = new TrackListenLogAddDto();
            fillTrackInfo();

            // Threshold is 60 for a length of 64 or more, otherwise length minus 3 with a floor of
            // 1. For example, 200 gives 60, 30 gives 27 and 2 gives 1. A missing or zero length
            // keeps the previous value.
            if (listenLog != null && listenLog.getTrackLength() != null) {
                if (listenLog.getTrackLength() >= 64) {
                    playbackLimit = 60;
                } else if (listenLog.getTrackLength() > 0) {
                    playbackLimit = (int) Math.max(listenLog.getTrackLength() - 3, 1);
                }
            }
        } else {
            if (listenLog == null) {
                listenLog = new TrackListenLogAddDto();
            }
        }
        handler.postDelayed(ticker, 1);
    }

    public void playLogStop() {
        Logger2.debug("#### playLogStop : " + listenLog);
        handler.removeCallbacks(ticker);

        synchronized (lock) {
            // A log with neither btId nor trackId is not saved, so any previously stored JSON is
            // kept.
            if (listenLog.getBtId() != null || listenLog.getTrackId() != null) {
                Gson gson = new Gson();
                String playLogJsonString = gson.toJson(listenLog);
                PreferenceStore.getInstance().setListenLog(playLogJsonString);
            }
        }
    }

    /**
     * Posts the log stored in PreferenceStore, not the in-memory listenLog. It is deleted on
     * success or when dropped, and kept after a server error so a later call can resend it.
     */
    public void sendLog() {
        final String playLog = PreferenceStore.getInstance().getListenLog();
        if (TextUtils.isEmpty(playLog)) {
            return;
        }
        boolean acquired = false;
        try {
            Gson gson = new Gson();
            TrackListenLogAddDto param = gson.fromJson(playLog, TrackListenLogAddDto.class);

            // Logs of 5 seconds or less are deleted without posting.
            if (param.getPlayTime() <= 5) {
                PreferenceStore.getInstance().setListenLog("");
                return;
            }

            // If another send is in flight, this call does nothing and the stored log waits for a
            // later attempt.
            acquired = sending.compareAndSet(false, true);
            if (acquired) {
                synchronized (lock) {
                    // Rechecked under the lock because the stored log may have been cleared since
                    // the first read.
                    if (!TextUtils.isEmpty(PreferenceStore.getInstance().getListenLog())) {
                        param = gson.fromJson(playLog, TrackListenLogAddDto.class);
                        listenLog = new TrackListenLogAddDto();

                        // For example, playTime 9000 with trackLength 240 is sent as 240.
                        if (param.getTrackLength() > 0 && param.getPlayTime() > 7200) {
                            param.setPlayTime(param.getTrackLength());
                        }

                        if (TextUtils.isEmpty(param.getPlayAt())) { // playAt 이 비어있는 경우, 하노버 유입 여부 확인하여 전송 여부 결정
                            String hanoverDate = SessionState.getInstance().getHanoverDate();
                            if (!TextUtils.isEmpty(hanoverDate)) {
                                param.setPlayAt(hanoverDate);
                            } else {

                                PreferenceStore.getInstance().setListenLog("");
                                sending.set(false);
                                return;
                            }
                        }

                        if (param.getBtId() != null) {
                            ApiClient.API().postBgmListenLog(param).enqueue(new ApiCallback<MessageDto>() {
                                @Override
                                public void onError(ErrorMessage errorMessage) {
                                    Logger2.error("postBgmListenLog onError : " + errorMessage);
                                    sending.set(false);
                                }

                                @Override
                                public void onSuccess(MessageDto entity) {
                                    onLogSent(ListenLogManager.this, playLog);
                                }
                            });
                        } else {
                            ApiClient.API().postTrackListenLog(param).enqueue(new ApiCallback<MessageDto>() {
                                @Override
                                public void onError(ErrorMessage errorMessage) {
                                    Logger2.error("postTrackListenLog onError : " + errorMessage);
                                    sending.set(false);
                                }

                                @Override
                                public void onSuccess(MessageDto entity) {
                                    onLogSent(ListenLogManager.this, playLog);
                                }
                            });
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including unparsable JSON, deletes the stored log so it cannot fail
            // repeatedly; the flag is released only if this call set it.
            Logger2.error(e);
            PreferenceStore.getInstance().setListenLog("");
            if (acquired) {
                sending.set(false);
            }
        }
    }
    //로그 영역 End

    public void sendMelonLog(final long trackId) {

        // Posts the in-memory listenLog only when trackId still matches it, and only if it has no
        // btId or SessionState accepts that btId for streaming logs.
        if (trackId == listenLog.getTrackId().longValue() && (listenLog.getBtId() == null || SessionState.getInstance().isBgmStreamingLog(listenLog.getBtId()))) {
            ApiClient.API().postTrackListenSettlementLog(listenLog).enqueue(new ApiCallback<MessageDto>() {
                @Override
                public void onSuccess(MessageDto entity) {
                    if (BuildFlags.isDebug) {
                        ToastUtils.showLonggerInBottom("정산로그 호출 postTrackListenSettlementLog : " + entity);
                        Logger2.error(entity.toString());
                    }
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
                    // Retries while retryCount is below 2, so a session gets at most two retries
                    // in total.
                    if (retryCount < 2) {
                        sendMelonLog(trackId);
                        retryCount++;
                    }

                    if (BuildFlags.isDebug) {
                        Logger2.error("retryCount : " + errorMessage);
                    }
                }
            });
        }
    }

}
