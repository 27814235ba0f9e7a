/*
 * Bridges the app's player to a Google Cast receiver so the current track can play on a cast
 * device instead of locally. init() must run first: it builds the session listener, fetches the
 * shared CastContext, adopts any current session and creates the seek-bar controller that the
 * status callback relies on. Session callbacks flip playLocation between LOCAL and REMOTE,
 * register the remote status callback and hand the current position across. Remote status updates
 * then drive seek-bar updates, widget refreshes and events, and a finished track ends in
 * complete(), which applies the repeat mode. One shared instance is reached through getInstance().
 */
package com.kakao.music.cast

import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.account.PreferenceStore
import app.event.DurationHolder
import app.event.EventBusHolder
import app.event.LoadingState
import app.event.NextStepEvent
import app.event.NotificationUpdateEvent
import app.event.PlaybackCompleteEvent
import app.event.PlaylistEndEvent
import app.event.PlayingPermission
import app.navigation.Logger2
import app.player.task.PlaybackManager
import app.player.task.SeekBarController
import app.player.task.StreamPreparer
import app.playlist.PlaylistManager
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import com.kakao.music.MusicApplication
import com.kakao.music.R
import com.kakao.music.util.ResourceUtils
import com.kakao.music.util.TextFormatUtils
import com.kakao.music.util.ToastUtils
import com.kakao.music.widget.MusicWidgetProvider
import org.json.JSONObject

class CastPlayerHelper {
    /**
     * Starts as LOCAL and changes only through playLocation, which the session callbacks set to
     * REMOTE on connect and back to LOCAL on disconnect.
     */
    private var playbackLocation = PlaybackLocation.LOCAL
    /**
     * Written in onSessionEnding and read in onApplicationDisconnected to decide whether playback
     * should carry on locally after casting stops.
     */
    var isCastPlaying = false
    private var mCastSession: CastSession? = null
    private var mCastContext: CastContext? = null
    private lateinit var mSessionManagerListener: SessionManagerListener<CastSession>
    var isUseRemoteStopAction = false

    var playLocation: PlaybackLocation
        get() = playbackLocation
        set(location) {
            playbackLocation = location
        }

    /**
     * Null while no session is held. The session reference is not cleared on disconnect, so this
     * can still return the ended session's client.
     */
    val remoteMediaCliet: RemoteMediaClient?
        get() = if (mCastSession != null) {
            mCastSession!!.remoteMediaClient
        } else null

    private fun buildMediaInfo(url: String): MediaInfo {
        // Title, artist, album and cover art come from the playlist's current track, so the
        // current track must already be the one whose url is being loaded.
        val currentTrack = PlaylistManager.getInstance().currentTrackDto
        val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK)

        movieMetadata.putString(MediaMetadata.KEY_TITLE, currentTrack.name)
        movieMetadata.putString(
            MediaMetadata.KEY_ARTIST,
            TextFormatUtils.getDisplayNameListString(currentTrack.artistList)
        )
        movieMetadata.putString(MediaMetadata.KEY_ALBUM_TITLE, currentTrack.album.name)
        movieMetadata.addImage(WebImage(Uri.parse(currentTrack.album.imageUrl)))

        val customDataMap: MutableMap<String, String> = HashMap()

        // CAST 전송시 스트리밍 타입(인코딩) 구분 ~ MP3 또는 AAC
        val bitrateCode = PreferenceStore.getInstance().bitrateCode
        // Any bitrate code containing "AAC" sends type "AAC" in the custom data; every other code,
        // including an empty one, sends "MP3".
        if (bitrateCode.contains("AAC")) { // AAC
            customDataMap["type"] = "AAC"
        } else {// MP3
            customDataMap["type"] = "MP3"
        }

        // The duration sent is whatever PlaybackManager reports at build time, and the custom data
        // becomes a JSON object such as {"type":"AAC"}.
        return MediaInfo.Builder(url)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setMetadata(movieMetadata)
            .setStreamDuration(PlaybackManager.getInstance().getDuration())
            .setCustomData(JSONObject(customDataMap as Map<*, *>))
            .build()
    }

    fun setCastSession(castSession: CastSession?) {
        mCastSession = castSession
    }

    fun init() {
        setupCastListener()
        mCastContext = CastContext.getSharedInstance(MusicApplication.getInstance().applicationContext)
        // Adopts a session that is already running, or null if none, without the connect handling
        // that a new session would trigger.
        setCastSession(mCastContext!!.sessionManager.currentCastSession)
        playerSeekBarHelper = SeekBarController()
        mediaPlayerPrepareHelper = StreamPreparer()
    }

    /**
     * Must run before mCastContext is set: add/removeSessionManagerListener test only
     * mCastContext, so a non-null context means this lateinit listener is initialised.
     */
    private fun setupCastListener() {
        mSessionManagerListener = object : SessionManagerListener<CastSession> {
            // Both a normal end and a failed resume return playback to the device. A failed start
            // changes no state because nothing was switched to remote yet.
            override fun onSessionEnded(castSession: CastSession, error: Int) {
                Logger2.i("Call onSessionEnded")
                onApplicationDisconnected()
            }

            override fun onSessionResumed(castSession: CastSession, wasSuspended: Boolean) {
                Logger2.i("Call onSessionResumed b : $wasSuspended")
                onApplicationConnected(castSession)
            }

            override fun onSessionResumeFailed(castSession: CastSession, error: Int) {
                Logger2.i("Call onSessionResumeFailed")
                onApplicationDisconnected()
            }

            override fun onSessionStarted(castSession: CastSession, sessionId: String) {
                Logger2.i("Call onSessionStarted")
                onApplicationConnected(castSession)
            }

            override fun onSessionStartFailed(castSession: CastSession, error: Int) {
                Logger2.i("Call onSessionStartFailed")
            }

            override fun onSessionStarting(castSession: CastSession) {
                Logger2.i("Call onSessionStarting")
            }

            // Ending fires before ended while the remote client can still be queried, so the
            // playing flag, the remote position and the current track id are saved here for the
            // later disconnect and reconnect.
            override fun onSessionEnding(castSession: CastSession) {
                Logger2.i("Call onSessionEnding")
                isCastPlaying = castSession.remoteMediaClient?.isPlaying == true
                val remoteMediaClient = castSession.remoteMediaClient
                if (remoteMediaClient != null) {
                    val approximateStreamPosition = remoteMediaClient.approximateStreamPosition
                    PlaybackManager.getInstance().setPrevStopPosition(approximateStreamPosition)
                }
                PlaybackManager.getInstance().setPrevStoppedRemoteSong(PlaylistManager.getInstance().currentTrackId)
            }

            override fun onSessionResuming(castSession: CastSession, sessionId: String) {
                Logger2.i("Call onSessionResuming")
            }

            override fun onSessionSuspended(castSession: CastSession, reason: Int) {
                Logger2.i("Call onSessionSuspended")
            }

            // Switches to REMOTE before storing the session, so remoteMediaCliet and any playback
            // started afterwards see the new session.
            private fun onApplicationConnected(castSession: CastSession) {
                Logger2.e("Call onApplicationConnected")
                ToastUtils.showInBottom(
                    MusicApplication.getInstance().applicationContext,
                    ResourceUtils.getString(R.string.cast_device_connected)
                )


                // If CHROMECAST 가 연결되면 CAST 타입으로 재생시작
                playLocation = PlaybackLocation.REMOTE

                // mCastSession 갱신
                setCastSession(castSession)

                // mRemoteMediaClientCallback 등록
                remoteMediaCliet?.registerCallback(mRemoteMediaClientCallback)

                // 카스트 플레이어 시작
                val track = PlaylistManager.getInstance().currentTrackDto
                // Without a current track nothing is handed off; only the location and callback
                // change.
                if (track != null) {
                    PlaybackManager.getInstance()
                        .setPrevStoppedRemoteSong(PlaylistManager.getInstance().currentTrackId)
                    val isPlaying = PlaybackManager.getInstance().isPlaying
                    // A track playing locally at, say, 30000 ms stores 30000 as the remote start
                    // position, stops the local player and restarts playback. That restart is
                    // posted to the main looper, so it runs after this callback returns, with
                    // playLocation already REMOTE.
                    if (isPlaying) {
                        PlaybackManager.getInstance().setRemotePlayPosistion(PlaybackManager.getInstance().currentPosition)
                        PlaybackManager.getInstance().stopPlayingByPrepare()
                        Handler(Looper.getMainLooper()).post { PlaybackManager.getInstance().startPlaying() }
                    } else {
                        // When idle, the position saved by the last pause or session end is
                        // reused, so the cast device resumes where playback stopped.
                        PlaybackManager.getInstance().setRemotePlayPosistion(PlaybackManager.getInstance().getPrevStopPosition())
                    }
                }
            }

            private fun onApplicationDisconnected() {
                Logger2.e("Call onApplicationDisconnected")
                ToastUtils.showInBottom(
                    MusicApplication.getInstance().applicationContext,
                    ResourceUtils.getString(R.string.cast_device_disconnected)
                )
                // Unregisters from the client of the still-stored session, which is the one being
                // disconnected.
                remoteMediaCliet?.unregisterCallback(mRemoteMediaClientCallback)

                playLocation = PlaybackLocation.LOCAL
                val accountId = PreferenceStore.getInstance().accountId

                //데이터 초기화 상태에서는 실행하지 않음
                if (accountId.isEmpty()) {
                    return
                }
                // Playback restarts locally only if the receiver was playing when the session
                // began ending; a paused cast stays stopped.
                if (isCastPlaying) {
                    PlaybackManager.getInstance().stopPlayingByPrepare()
                    PlaybackManager.getInstance().startPlaying()
                }
            }
        }
    }

    /**
     * Passing true also stops the receiver application; false only leaves the session.
     */
    fun onCastingDisconnected(stopCasting: Boolean) {
        if (mCastContext != null) {
            mCastContext!!.sessionManager.endCurrentSession(stopCasting)
        }
    }

    fun removeSessionManagerListener() {
        if (mCastContext != null) {
            mCastContext!!.sessionManager
                .removeSessionManagerListener(mSessionManagerListener, CastSession::class.java)
        }
    }

    fun addSessionManagerListener() {
        if (mCastContext != null) {
            mCastContext!!.sessionManager
                .addSessionManagerListener(mSessionManagerListener, CastSession::class.java)
        }
    }

    // 싱글톤 RemoteMediaClient 콜백
    private val mRemoteMediaClientCallback: RemoteMediaClient.Callback = object : RemoteMediaClient.Callback() {
        // Player states use the Cast SDK values 1 idle, 2 playing, 3 paused, 4 buffering.
        // Buffering changes nothing here.
        override fun onStatusUpdated() {
            if (remoteMediaCliet != null) {
                val mediaStatus = remoteMediaCliet?.mediaStatus
                if (mediaStatus != null) {
                    val playerStatus = mediaStatus.playerState
                    val idleReason = mediaStatus.idleReason
                    Logger2.i("onStatusUpdated() called playerStatus=$playerStatus, idleReason=$idleReason")

                    //PLAYER_STATE_IDLE=       플레이어가 아직 채워지지 않을 수 있음. 한 번도 재생하지 않았거나 중지하라고 표시되었거나 오류 또는 복구 불가능한 중단(예: 스트리밍하는 동안 세션이 만료됨)으로 인해 중지되었을 수 있음.
                    //PLAYER_STATE_PLAYING=    재생 중
                    //PLAYER_STATE_PAUSED=     일시 중지됨
                    //PLAYER_STATE_BUFFERING=  현재 사용되는 오디오 아이템을 재생하기 전에 로컬 버퍼가 충분하지 않아 현재 불완전한 상태
                    if (playerStatus == 2) { // 플레이 스테이트

                        //다음노래 UI 처리를 위해서 상태를 Post 해준다.
                        EventBusHolder.instance.post(NextStepEvent())
                        // Restarted on every playing update, for example after a resume or a new
                        // track, so the seek bar follows the remote position.
                        playerSeekBarHelper.startSeekBarUpdatingRunnable()
                        MusicWidgetProvider.playerWidgetUpdate()
                    } else if (playerStatus == 4) { // 버퍼 스테이트
                    } else if (playerStatus == 3) { //Paused
                        //REMOTE 동작시 UI 갱신을 위해서
                        Logger2.i("mRemoteMediaClientListener PLAYER_STATE_PAUSED")

                        // Saves the track id and the approximate remote position so a later
                        // reconnect or reload can resume from the paused point.
                        PlaybackManager.getInstance()
                            .setPrevStoppedRemoteSong(PlaylistManager.getInstance().currentTrackId)

                        //Remote 정지 저장시에 프로그레스바 때문에 저장
                        val remoteMediaClient = remoteMediaCliet
                        if (remoteMediaClient != null) {
                            val approximateStreamPosition = remoteMediaClient.approximateStreamPosition
                            PlaybackManager.getInstance().setPrevStopPosition(approximateStreamPosition)
                        }
                        EventBusHolder.instance.post(NextStepEvent())
                        MusicWidgetProvider.playerWidgetUpdate()
                    } else if (playerStatus == 3 || playerStatus == 4) {
                    } else if (playerStatus == 1) { //Idle
                        // Only idle reason 1, a natural finish, advances playback. Idle after a
                        // cancel, interruption or error leaves the playlist where it is.
                        if (idleReason == 1) { //Finished
                            playerSeekBarHelper.stopSeekBarUpdatingRunnable()
                            complete()
                        }
                    }
                }
            }
        }

        override fun onMetadataUpdated() {}
        override fun onQueueStatusUpdated() {}
        override fun onPreloadStatusUpdated() {}
        override fun onSendingRemoteMediaRequest() {}
        override fun onAdBreakStatusUpdated() {}
    }

    val isBuffering: Boolean
        get() = mCastSession?.remoteMediaClient?.isBuffering ?: false

    /**
     * position is the start offset in milliseconds. The loading indicator is cleared even when no
     * client exists and nothing is loaded.
     */
    fun loadRemoteMedia(url:String, position: Long, autoplay: Boolean) {
        val remoteMediaClient = remoteMediaCliet
        if (remoteMediaClient != null) {
            remoteMediaClient.load(
                MediaLoadRequestData.Builder()
                    .setMediaInfo(buildMediaInfo(url))
                    .setAutoplay(autoplay)
                    .setCurrentTime(position).build()
            )
        }

        //캐스트 로딩바 처리
        EventBusHolder.instance.post(LoadingState(false))
    }

    /**
     * resumeState takes a MediaSeekOptions resume constant, so a seek can also start, pause or
     * keep the current playback state.
     */
    fun seekRemoteMedia(position: Long, resumeState: Int) {
        val remoteMediaClient = remoteMediaCliet
        if (remoteMediaClient != null) {
            remoteMediaClient.seek(
                MediaSeekOptions.Builder()
                    .setPosition(position)
                    .setResumeState(resumeState).build()
            )
        }
    }

    val isPlaying: Boolean
        get() = mCastSession?.remoteMediaClient?.isPlaying ?: false

    /**
     * Stops the prepared stream and clears the remote start position before choosing what plays
     * next, so the next track does not inherit the finished track's offset.
     */
    fun complete() {
        PlaybackManager.getInstance().stopPlayingByPrepare()
        PlaybackManager.getInstance().resetRemotePlayPosistion()
        // Repeat type 2 always plays the next song, wrapping at the end of the list. Type 3
        // replays the same track from zero. Any other value stops after the last track.
        when (PreferenceStore.getInstance().repeatType) {
            2 -> {
                // 다음 곡 재생
                PlaybackManager.getInstance().startPlayingNextSong()
            }
            3 -> {
                // 한 곡 재생
                PlaybackManager.getInstance().resetPlayPosition()
                PlaybackManager.getInstance().startPlaying()
            }
            else -> {
                // For a 10-track list at index 9, 9 + 1 == 10, so playback ends. It moves to the
                // next song without starting it, resets both positions and posts the end events.
                // At index 4 the next song starts instead.
                if (PlaylistManager.getInstance().currentIndex + 1 == PlaylistManager.getInstance()
                        .currentTrackListSize
                ) {
                    //재생종료처리
                    PlaybackManager.getInstance().moveToNextSong()
                    EventBusHolder.instance.post(DurationHolder())
                    EventBusHolder.instance.post(PlayingPermission(false))
                    PlaybackManager.getInstance().stopPlayingByUser()
                    PlaybackManager.getInstance().resetPlayPosition()
                    PlaybackManager.getInstance().resetRemotePlayPosistion()
                    EventBusHolder.instance.post(NotificationUpdateEvent())
                    EventBusHolder.instance.post(PlaylistEndEvent())
                } else {
                    PlaybackManager.getInstance().startPlayingNextSong()
                }
            }
        }
        // Posted after every repeat branch, including the end of the playlist.
        EventBusHolder.instance.post(PlaybackCompleteEvent())
    }

    /**
     * 캐스트 재생
     */
    private var mediaPlayerPrepareHelper: StreamPreparer? = null
    /**
     * Created in init(); a status update arriving before init() would fail on this lateinit
     * access.
     */
    private lateinit var playerSeekBarHelper: SeekBarController

    companion object {
        private var instance: CastPlayerHelper? = null
        /**
         * Creates the instance lazily on first call and then returns the same object. Callers
         * still have to call init() themselves.
         */
        fun getInstance(): CastPlayerHelper? {
            if (instance == null) {
                synchronized(CastPlayerHelper::class.java) { instance = CastPlayerHelper() }
            }
            return instance
        }
    }

    /**
     * LOCAL plays on the device's own player; REMOTE plays through the cast session's
     * RemoteMediaClient.
     */
    enum class PlaybackLocation {
        LOCAL, REMOTE
    }
}
