/*
 * Plays a queue of tracks held in the shared PlayList from a background service, wrapping one
 * MediaPlayer in MultiPlayer and opening each track from an API listen URL, from a cached file
 * served by the local NanoStreamServer, or from a proxy URL on that server. Clients drive it
 * through the bound ServiceStub, through broadcast actions and through start intents; playback
 * commands are debounced on commandHandler, player events come back on playerHandler, and user
 * messages and delayed retries go through toastHandler. playPos, shufflePos, queueSize,
 * supposedToPlay, seekPos and the retry counters are shared by all these paths, and several queue
 * methods synchronize on the service while changing them. Each state change is broadcast, and
 * queue or position broadcasts start background saves. stopHandler stops the service after an idle
 * minute when nothing plays and no client is bound.
 */
package com.kakao.music.service;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.StatFs;
import android.text.TextUtils;
import android.widget.Toast;

import com.kakao.music.R;
import com.kakao.music.api.KakaoApi;
import com.kakao.music.api.KakaoDb;
import com.kakao.music.api.KakaoDbStreamCache;
import com.kakao.music.api.KakaoPreference;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.api.PlayList;
import com.kakao.music.api.Track;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.manager.BugsAutoLoginManager;
import com.kakao.music.manager.KakakoListenManager;
import com.kakao.music.manager.RemoteControlClientManager;
import com.kakao.music.receiver.KakaoMediaButtonIntentReceiver;
import com.kakao.music.service.stream.NanoStreamServer;
import com.kakao.music.service.stream.ShoutCastInputStream;
import com.kakao.music.task.CacheAbleTrackTask;
import com.kakao.music.task.TrackListenFriendsAddTask;
import com.kakao.music.task.base.AsyncTask;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;
import com.kakao.music.utils.MiscUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.BindException;
import java.util.Random;

public class MusicService extends Service {
  /**
   * Actions registered for commandReceiver in onCreate; handleCommand also accepts the same
   * commands as a "command" string extra ("next", "previous", "togglepause", "pause") on start
   * intents.
   */
  public static final String ACTION_SET_REPEAT = "com.kakao.music.musicservicecommand.togglerepeat";
  public static final String ACTION_SET_SHUFFLE = "com.kakao.music.musicservicecommand.toggleshuffle";
  public static final String ACTION_TOGGLE_PAUSE = "com.kakao.music.musicservicecommand.togglepause";
  public static final String ACTION_PAUSE = "com.kakao.music.musicservicecommand.pause";
  public static final String ACTION_NEXT = "com.kakao.music.musicservicecommand.next";
  public static final String ACTION_PREVIOUS = "com.kakao.music.musicservicecommand.previous";
  public static final String ACTION_LOGOUT = "com.kakao.music.musicservicecommand.logout";

  /**
   * Broadcast by broadcastWithExtras; sending QUEUE_CHANGED also saves the playlist, and sending
   * META_CHANGED also saves the position and modes.
   */
  public static final String META_CHANGED = "com.kakao.music.metachanged";
  public static final String QUEUE_CHANGED = "com.kakao.music.queuechanged";
  public static final String PLAYSTATE_CHANGED = "com.kakao.music.playstatechanged";
  public static final String REPEATMODE_CHANGED = "com.kakao.music.repeatmodechanged";
  public static final String SHUFFLEMODE_CHANGED = "com.kakao.music.shufflemodechanged";
  public static final String BUFFERING_CHANGED = "com.kakao.music.bufferingchanged";
  public static final String ACTION_ASYNCOPEN_COMPLETE = "com.kakao.music.asyncopencomplete";
  public static final String ACTION_ASYNCOPEN_START = "com.kakao.music.asyncopenstart";
  private static final String TAG = "MusicService";
  /**
   * Notification id passed to startForeground once NotificatoinHelper has built the track
   * notification.
   */
  private static final int NOTITAG = 1004;
  /**
   * SHUFFLE_AUTO is accepted only as input: setShuffleMode stores it as SHUFFLE_NORMAL and builds
   * an order with a random first track.
   */
  private static final int SHUFFLE_NONE = 0;
  private static final int SHUFFLE_NORMAL = 1;
  private static final int SHUFFLE_AUTO = 2;
  /**
   * toggleRepeat cycles these as ALL, then CURRENT, then NONE, then back to ALL.
   */
  private static final int REPEAT_NONE = 0;
  private static final int REPEAT_CURRENT = 1;
  private static final int REPEAT_ALL = 2;
  private static final int SUCCESS = 0;
  /**
   * Seconds of real listening required before handleFriendListenLog sends a friend listening log;
   * onCreate replaces the default 15 with the stored preference.
   */
  public static int listenLogSeconds = 15;
  /**
   * Delay of one minute before stopHandler checks whether the service may stop; it is rearmed by
   * start commands, by unbinding with a queue and whenever playback stops through
   * stopForegroundAndRelease.
   */
  private static final long MAX_IDLE_MS = 60 * 1000;
  private int shuffleMode = SHUFFLE_NONE;
  int repeatMode = REPEAT_NONE;
  int queueSize = 0;
  /**
   * Index into playList of the current track; -1 means none has been chosen yet, and
   * getCurrentTrack turns -1 into 0 as soon as the queue is not empty.
   */
  int playPos = -1;
  /**
   * Error bookkeeping: retryCount counts consecutive open errors, failedPos records the position
   * where they happened so a delayed retry only fires if the user stayed there, serverDiedCount
   * counts MediaPlayer server deaths, and errorCount counts errors that get reported in the retry
   * toast.
   */
  int retryCount = 0;
  int failedPos = -1;
  int serverDiedCount = 0;
  int errorCount = 0;
  /**
   * Index into playList.order while shuffling; setShuffleMode sets it to -1 when shuffle is turned
   * off.
   */
  private int shufflePos = -1;
  int startId = -1;
  /**
   * While bound is true, stopHandler and onUnbind never stop the service.
   */
  boolean bound = false;
  /**
   * Intended play state, reported by isPlaying; it can be true while a stream is still being
   * requested or prepared.
   */
  boolean supposedToPlay = false;
  /**
   * True from the listen URL request in openListenStream until its callback, which makes
   * isPlayingOrPreparing report true in between.
   */
  boolean listenUrlPending = false;
  /**
   * Position in milliseconds to apply when the next open completes, or -1; seekTo stores it while
   * unprepared, and the error listener stores the failing position so a retry resumes there.
   */
  long seekPos = -1;
  /**
   * Track last opened by openCurrent; it can differ from getCurrentTrack, which always reads the
   * track at playPos, and it is cleared when playback stops with goToStop.
   */
  private Track currentTrack;
  private TrackListenFriendsAddTask friendsAddTask;
  /**
   * Track id recorded when the screen turns off, so onScreenOn only refreshes the notification if
   * a different track started meanwhile.
   */
  private long lastNotifiedTrackId;
  private StatFs sf;
  private SaveQueueTask sqt;
  private SaveQueuePositionTask spt;
  private MakeShuffleListTask sht;
  PlayList playList;
  KakaoApi api;
  KakaoDbStreamCache streamCache;
  /**
   * Set by openQueue and reset to 0 in onDestroy; a value of 1 makes TRACK_ENDED stop after the
   * current track instead of advancing.
   */
  int restrictLevel;

  private ShoutCastInputStream.ShoutCastListener mShoutCastListener;

  private NanoStreamServer streamServer;
  AudioManager audioManager;
  MultiPlayer player;
  private RemoteControlClientManager remoteControl;
  PowerManager.WakeLock wakeLock;
  private WifiManager.WifiLock wifiLock;
  private SharedPreferences prefs;

  /**
   * Track id concatenated with uid of the last friend log the server accepted; an equal key in
   * handleFriendListenLog is skipped.
   */
  String lastLogKey;

  private KakakoListenManager listenManager;
  /**
   * Identity attached to the next charge log; saveState and restoreQueue persist both so they
   * survive a service restart.
   */
  private long logAlbumId;
  private String logTrackUid;

  PowerManager powerManager;
  NotificatoinHelper helper;

  //
// HandlerMessage Definition
// 
  private static final int TRACK_ENDED = 1;
  /**
   * Together with TRACK_ENDED, codes handled by playerHandler; MultiPlayer's listeners, the fade
   * methods and openCachedTrack post them.
   */
  private static final int RELEASE_WAKELOCK = 2;
  private static final int SERVER_DIED = 3;
  private static final int FADE_IN = 4;
  private static final int FADE_OUT = 5;
  private static final int TRACK_OPEN_COMPLETE = 6;
  private static final int BUFFERING_CHECK = 7;

  /**
   * Codes for toastHandler; they reuse numbers from the playerHandler codes but live on a separate
   * handler, so removeMessages on one never touches the other.
   */
  private static final int TOAST_MESSAGE = 1;
  private static final int RETRY_OPEN = 3;
  private static final int NO_MUSIC_PLAY_TOAST = 4;
  private static final int PAUSE_TOAST = 5;
  private static final int ADULT_MUSIC_PLAY_TOAST = 6;
  private static final int BACKGROUND_PLAY_MESSAGE = 8;
  private static final int FAIL_CONNECT_MESSAGE = 9;
  private static final int NEED_KAKAO_LOGIN = 10;
  private static final int CHANGE_LISTEN_FRIEND_ADD = 11;

  
  // Handler Definition
  Handler playerHandler = new Handler() {
    // Fade volume between 0 and 1, moved by 0.01 every 10 ms, so a full fade takes about 100
    // steps, roughly one second.
    private float mCurrentVolume = 1.0f;

    @Override
    public void handleMessage(Message msg) {

      switch (msg.what) {
        // Reached on normal completion and also after an error, because the error listener returns
        // false for most errors and MediaPlayer then reports completion; openCachedTrack also
        // posts it when its network check gets no answer.
        case TRACK_ENDED:
          Log.info(TAG, "TRACK_ENDED : " + retryCount + " 첫번째 곡만 재생하고 멈춤 : " + (restrictLevel == 1));
          if (restrictLevel == 1) {
            seekPos = -1;
            stopPlayback(true, true);
            break;
          }

          // A positive retryCount marks an error ending: retries 1 to 3 schedule RETRY_OPEN while
          // still meant to play, and the fourth shows the retry message, clears the counters and
          // stops.
          if(retryCount > 0) {
            if (retryCount <= 3) {
              if (supposedToPlay) {
                int dur = 3;
                if (errorCount > 0) {
                  String text = getString(R.string.retry_play_error_count, errorCount);
                  toastHandler.removeMessages(TOAST_MESSAGE);
                  toastHandler.sendMessageDelayed(toastHandler.obtainMessage(TOAST_MESSAGE, text), 100);
                }
                // The delay is 3 s for a failure at the start, but when resuming mid-track it
                // grows with the count: retry 1 waits 0 s, retry 2 waits 2 s, retry 3 waits 4 s.
                if (seekPos > 0) {
                  dur = (retryCount - 1) * 2;
                }
                Log.e(TAG, "에러로 " + dur + "초 후 재시도 합니다.(" + retryCount + ")");
                toastHandler.removeMessages(RETRY_OPEN);
                toastHandler.sendEmptyMessageDelayed(RETRY_OPEN, (dur * 1000));
              }
              break;
            }
            String msgRetryPlay = getString(R.string.retry_play);
            Log.e(TAG, msgRetryPlay);
            toastHandler.removeMessages(TOAST_MESSAGE);
            toastHandler.sendMessage(toastHandler.obtainMessage(TOAST_MESSAGE, msgRetryPlay));

            resetPlayCounters(false);
            seekPos = -1;
            stopPlayback(true, true);
            break;
          }

          if (repeatMode == REPEAT_CURRENT) {
            if (Build.MODEL.startsWith("SHV-E210") || Build.MODEL.startsWith("SHW-M440")) {
              // 일부 기기에서는 한 곡 반복 전에 재생을 중단한다.
              stopPlayback(true, true);
            }
            // Repeat-one rewinds and resumes the already prepared player instead of reopening the
            // stream.
            seekTo(0);
            play2();
          }
          else {
            Log.info(TAG, "TRACK_ENDED NEXT");
            next(false);
          }
          break;
        // play2 removes any pending release before it acquires the lock, so a queued release
        // cannot drop a lock taken for new playback.
        case RELEASE_WAKELOCK:
          if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
          }
          break;
        // Arrives 3 s after the error listener rebuilt the MediaPlayer; more than three deaths
        // (the count reaching 4) stops playback with a message, otherwise it moves to the next
        // track if playback is still wanted.
        case SERVER_DIED:
          if (serverDiedCount > 3) {
            serverDiedCount = 0;
            String serverDiedMsg = getString(R.string.server_died);
            toastHandler.sendMessage(toastHandler.obtainMessage(TOAST_MESSAGE, serverDiedMsg));
            retryCount = 0;
            seekPos = -1;
            stopPlayback(true, true);
          }
          else {
            if (supposedToPlay) {
              next(true);
            }
          }
          break;
        // When not yet playing, playback starts at volume 0 and the loop below raises it by 0.01
        // per 10 ms until it reaches 1; each step also clears storeStopPending.
        case FADE_IN:
          if (!supposedToPlay) {
            mCurrentVolume = 0f;
            player.setVolume(mCurrentVolume);
            play2();
            playerHandler.sendEmptyMessageDelayed(FADE_IN, 10);
          } else {
            mCurrentVolume += .01f;
            if (mCurrentVolume < 1.0f) {
              playerHandler.sendEmptyMessageDelayed(FADE_IN, 10);
            } else {
              mCurrentVolume = 1.0f;
            }
            storeStopPending = false;
            player.setVolume(mCurrentVolume);
          }
          break;
        // Lowers volume by 0.01 per 10 ms; at zero it stops playback completely and resets the
        // volume to 1 so the next start is audible.
        case FADE_OUT:
          mCurrentVolume -= .01f;
          if (mCurrentVolume > 0.0f) {
            playerHandler.sendEmptyMessageDelayed(FADE_OUT, 10);
          } else {
            stopPlayback(true, true);
            mCurrentVolume = 1.0f;
          }
          player.setVolume(mCurrentVolume);
          break;
        // Sent by the prepared listener; counters are cleared while failedPos is kept, a pending
        // seek is applied before starting, and playback starts only if it is still wanted.
        case TRACK_OPEN_COMPLETE:
          resetPlayCounters(false);
          if (seekPos > 0) {
            seekTo(seekPos);
            seekPos = -1;
          }
          if (supposedToPlay) {
            play2();
          }
          broadcast(ACTION_ASYNCOPEN_COMPLETE);
          break;
        // Fired by scheduleBufferUpdate 500 ms after the latest change in buffer percent, so rapid
        // updates produce one broadcast.
        case BUFFERING_CHECK:
          Bundle bundle = new Bundle();
          bundle.putInt("buffering", getBufferPercent());
          broadcastWithExtras(BUFFERING_CHANGED, bundle);

          break;
      }
    }
  };

  /**
   * toast and noTrackToast are kept so a new message replaces the one on screen instead of
   * queueing behind it.
   */
  Handler toastHandler = new Handler() {
    private Toast toast;
    private Toast noTrackToast;

    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case TOAST_MESSAGE:
          if (toast != null) {
            toast.cancel();
            toast.setText((CharSequence) msg.obj);
          }
          else {
            toast = Toast.makeText(getApplicationContext(), (CharSequence) msg.obj, Toast.LENGTH_SHORT);
          }
          toast.show();
          break;
        case NO_MUSIC_PLAY_TOAST:
          Toast.makeText(getApplicationContext(), R.string.no_play_track, Toast.LENGTH_SHORT).show();
          break;
        case PAUSE_TOAST:
          if (noTrackToast != null) {
            noTrackToast.cancel();
          }
          else {
            noTrackToast = Toast.makeText(getApplicationContext(), R.string.pause_cant_play_track, Toast.LENGTH_SHORT);
          }
          noTrackToast.show();
          break;
        case ADULT_MUSIC_PLAY_TOAST:
          Toast.makeText(getApplicationContext(), R.string.cant_play, Toast.LENGTH_SHORT).show();
          break;
        // Reopens only if playback is still wanted and playPos still equals failedPos, so skipping
        // to another track cancels the retry in effect.
        case RETRY_OPEN:
          Log.info(TAG, "retry open current = " + playPos + "/" + failedPos + " retTry cnt " + retryCount);
          if (supposedToPlay && playPos == failedPos) {
            Log.e(TAG, "에러로 재시도합니다. PlayPos = " + failedPos);
            openCurrent(false);
          }
          break;
        // When logged in, refreshListenState reopens a 60-second track at its current position.
        case BACKGROUND_PLAY_MESSAGE:
          if (KakaoApi.isLoggedIn()) {
            refreshListenState();
          }
          break;
        case FAIL_CONNECT_MESSAGE:
          Toast.makeText(getApplicationContext(), R.string.check_connect, Toast.LENGTH_SHORT).show();
          break;
        case NEED_KAKAO_LOGIN:
          Toast.makeText(getApplicationContext(), R.string.need_kakao_login, Toast.LENGTH_SHORT).show();
          break;
        // Expects a data Bundle carrying "trackid" and "uid" strings.
        case CHANGE_LISTEN_FRIEND_ADD:
          handleFriendListenLog(msg);
          break;
      }
    }
  };

  /**
   * Starts the FADE_IN loop after 10 ms; used when audio focus returns and by resumeIfRemembered.
   */
  void fadeIn() {
    playerHandler.sendEmptyMessageDelayed(FADE_IN, 10);
  }


  /**
   * 이전 재생된 곡과 동일한 곡수집 요청을 방지한다.
   */
  private void handleFriendListenLog(Message msg) {
    Bundle bundle = msg.getData();
    final String trackId = bundle.getString("trackid");
    final String uId = bundle.getString("uid");
    final String logKey = (trackId + uId);

    // Nothing is logged when uid equals the logged-in user's uid.
    if (LoginInfo.userInfo != null && LoginInfo.userInfo.uid.equals(uId)) {
      return;
    }

    if (logKey.equals(lastLogKey)) {
      Log.info(TAG, "pass log because logKey is sent key ");
      return;
    }

    // Any request still running is cancelled first, so at most one friend log request is in
    // flight.
    if (friendsAddTask != null && !friendsAddTask.isCancelled()) {
      friendsAddTask.cancel(true);
    }

    // Sends only after listenLogSeconds of accumulated play time on the current player; lastLogKey
    // is updated only when the task reports true, so a failed send can be repeated for the same
    // key.
    if (player != null && player.listenTime != null && player.listenTime.getListenSeconds() >= listenLogSeconds) {
      friendsAddTask = new TrackListenFriendsAddTask(getApplicationContext());
      friendsAddTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
        @Override
        public void onPostExecute(Object resultObject) {
          boolean result = (Boolean) resultObject;
          Log.info(TAG, "CHANGE_LISTEN_FRIEND_ADD ret : " + result);
          if (result) {
            Intent i = new Intent("com.kakao.music.change.listen.friend.add");
            sendBroadcast(i);
            lastLogKey = logKey;
          }
        }
      });
      Log.info(TAG, "Friend Listening Log Time : " + player.listenTime.getListenSeconds() + " track : " + trackId
          + ", uId : " + uId);
      friendsAddTask.execute(trackId, uId);
    }
  }

  /**
   * Storage is prepared before the stream server starts, and the player gets playerHandler before
   * anything opens; the idle timer is armed at once so an unused service stops after a minute, and
   * the queue is restored last because it needs playList.
   */
  @Override
  public void onCreate() {
    super.onCreate();

    initStorage();
    startStreamServer();
    
    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
    prefs = getSharedPreferences("MusicService", 0);

    helper = new NotificatoinHelper(getApplicationContext(), completeListener);

    player = new MultiPlayer();
    player.setHandler(playerHandler);

    IntentFilter commandFilter = new IntentFilter();
    commandFilter.addAction(ACTION_TOGGLE_PAUSE);
    commandFilter.addAction(ACTION_PAUSE);
    commandFilter.addAction(ACTION_LOGOUT);
    commandFilter.addAction(ACTION_NEXT);
    commandFilter.addAction(ACTION_PREVIOUS);
    commandFilter.addAction(ACTION_SET_REPEAT);
    commandFilter.addAction(ACTION_SET_SHUFFLE);
    commandFilter.addAction(Intent.ACTION_SCREEN_ON);
    commandFilter.addAction(Intent.ACTION_SCREEN_OFF);

    registerReceiver(commandReceiver, commandFilter);

    // Reference counting is off for both locks, so one release frees a lock no matter how often
    // play2 acquired it.
    wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getName());
    wakeLock.setReferenceCounted(false);

    WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
    wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, this.getClass().getName());
    wifiLock.setReferenceCounted(false);

    // 유휴 상태가 이어지면 일정 시간 후 서비스를 종료한다.
    Message msg = stopHandler.obtainMessage();
    stopHandler.sendMessageDelayed(msg, MAX_IDLE_MS);

    api = KakaoApi.getInstance(getApplicationContext());
    playList = PlayList.getInstance(getApplicationContext());
    streamCache = KakaoDb.getInstance(getApplicationContext()).getStreamCache();
    KakaoMediaButtonIntentReceiver.register(getApplicationContext());
    initRemoteControl();
    // Focus is requested at creation only when no other app is already playing music; play2 and
    // openListenStream request it again before playing.
    if (!audioManager.isMusicActive()) {
      requestAudioFocus();
    }
    listenLogSeconds = KakaoPreference.getInstance(getApplicationContext()).getListenTime();
    restoreQueue(false);
  }

  /**
   * A BindException bumps the static port and retries recursively until a port binds; any other
   * IOException leaves streamServer null, which onDestroy checks for.
   */
  private void startStreamServer() {
    try {
      streamServer = new NanoStreamServer(getApplicationContext(), mShoutCastListener);
    } catch (BindException e) {
      NanoStreamServer.port++;
      startStreamServer();
    } catch (IOException e) {
      Log.info(TAG, "IOException : " + e.getMessage(), e);
    }
  }

  private void initRemoteControl() {
    remoteControl = new RemoteControlClientManager();
    remoteControl.registerClient(this);
  }

  /**
   * Requests lasting focus on the music stream; focusListener pauses on loss and fades back in on
   * gain.
   */
  private void requestAudioFocus() {
    audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
  }

  /**
   * Releases what onCreate acquired; handler messages are removed after player is set to null so
   * no delayed retry, fade or idle check reaches the released player.
   */
  @Override
  public void onDestroy() {
    Log.warn(TAG, "Service destroyed");
    if (supposedToPlay) {
      Log.warn(TAG, "Service being destroyed while still playing.");
    }
    player.release();
    player = null;
    remoteControl.release();
    stopHandler.removeCallbacksAndMessages(null);
    playerHandler.removeCallbacksAndMessages(null);
    KakaoMediaButtonIntentReceiver.unregister(getApplicationContext());
    unregisterReceiver(commandReceiver);
    if (wakeLock != null && wakeLock.isHeld()) {
      wakeLock.release();
    }
    if (wifiLock != null && wifiLock.isHeld()) {
      wifiLock.release();
    }
    audioManager.abandonAudioFocus(focusListener);
    if (streamServer != null) {
      streamServer.stop();
    }
    restrictLevel = 0;
    super.onDestroy();
  }

  // Save state back to shared preferences so we can restore next time
  final void saveState() {
    // commit writes synchronously; when reached through SaveQueuePositionTask this runs off the
    // main thread.
    SharedPreferences.Editor ed = prefs.edit();
    ed.putInt("curpos", playPos);
    ed.putInt("repeatmode", repeatMode);
    ed.putInt("shufflemode", shuffleMode);
    ed.putString("log_track_uid", logTrackUid);
    ed.putLong("log_album_id", logAlbumId);
    ed.commit();
  }

  // 저장된 목록을 불러오는 메쏘드
  private void restoreQueue(boolean restoreFromSaved) {
    // Reads the keys saveState writes; missing keys default to position 0, no repeat and no
    // shuffle.
    playPos = prefs.getInt("curpos", 0);
    repeatMode = prefs.getInt("repeatmode", REPEAT_NONE);
    shuffleMode = prefs.getInt("shufflemode", SHUFFLE_NONE);
    logTrackUid = prefs.getString("log_track_uid", null);
    logAlbumId = prefs.getLong("log_album_id", 0);
    Log.verbose(TAG, "플레이리스트 리로드 시작 !!! " + restoreFromSaved);

    // restoreFromSaved picks playList.restore over playList.load; onCreate passes false.
    if (restoreFromSaved) {
      // 플레이 리스트 저장본 복원
      playList.restore();
    }
    else {
      // 플레이 리스트 실시간 재생 데이타 복원
      playList.load();
    }

    queueSize = playList.getSize();

    // The shuffle order is rebuilt so its length matches the reloaded queue, keeping the restored
    // position first.
    if (shuffleMode == SHUFFLE_NORMAL && queueSize > 0) {
      // Make sure shuffle list has same size as play list
      rebuildShuffleList(playPos);
    }
    Log.verbose(TAG, queueSize + "곡을 리로드 하였습니다. !!! : ");
  }

  /**
   * Cancelling the idle timer and setting bound keeps the service alive while a client is
   * attached.
   */
  @Override
  public IBinder onBind(Intent intent) {
    stopHandler.removeCallbacksAndMessages(null);
    bound = true;
    return binder;
  }

  @Override
  public void onRebind(Intent intent) {
    stopHandler.removeCallbacksAndMessages(null);
    bound = true;
  }

  /**
   * Every pending command is removed first, so rapid presses collapse into the last one: three
   * "next" presses 100 ms apart produce a single NEXT 300 ms after the third.
   */
  private void postCommand(int what, int delay) {
    commandHandler.removeCallbacksAndMessages(null);
    commandHandler.sendEmptyMessageDelayed(what, delay);
  }

  /**
   * Codes for commandHandler; REPEAT and SHUFFLE read an Integer from msg.obj, while postCommand
   * sends empty messages.
   */
  private final int PLAY = 11;
  private final int TOGGLE_PAUSE = 3;
  private final int PAUSE = 4;
  private final int STOP = 5;
  private final int NEXT = 1;
  private final int PREVIOUS = 2;
  private final int REPEAT = 7;
  private final int SHUFFLE = 8;

  /**
   * The "command" extra and the action are tested in this order; playback commands are debounced
   * through postCommand, while repeat, shuffle, logout and screen events run immediately.
   */
  private void handleCommand(Intent intent) {
    if (intent != null) {
      final String action = intent.getAction();
      final String command = intent.getStringExtra("command");
      Log.info(TAG, "handleCommand CMD : [" + command + "]");
      if ("next".equals(command) || ACTION_NEXT.equals(action)) {
        postCommand(NEXT, 300);
      }
      else if ("previous".equals(command) || ACTION_PREVIOUS.equals(action)) {
        postCommand(PREVIOUS, 300);
      }
      else if ("togglepause".equals(command) || ACTION_TOGGLE_PAUSE.equals(action)) {
        postCommand(TOGGLE_PAUSE, 300);
      }
      else if ("pause".equals(command) || ACTION_PAUSE.equals(action)) {
        postCommand(PAUSE, 300);
      }
      else if ("stop".equals(command)) {
        postCommand(STOP, 0);
      }
      else if ("play".equals(command)) {
        postCommand(PLAY, 300);
      }
      else if (ACTION_SET_REPEAT.equals(action)) {
        toggleRepeat();
      }
      else if (ACTION_SET_SHUFFLE.equals(action)) {
        toggleShuffle();
      }
      else if (ACTION_LOGOUT.equals(action)) {
        logout();
      }
      else if (Intent.ACTION_SCREEN_ON.equals(action)) {
        onScreenOn();
      }
      else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
        onScreenOff();
      }

      // The media button receiver is registered again after each non-null intent.
      KakaoMediaButtonIntentReceiver.register(getApplicationContext());
    }
  }

  /**
   * Refreshes the notification and lock-screen controls only if the track changed while the screen
   * was off, as recorded by onScreenOff.
   */
  private void onScreenOn() {
    if ((isPlaying() || isPlayingOrPreparing()) && powerManager.isScreenOn()) {
      Track track = getCurrentTrack();
      if (track != null && track.trackId != lastNotifiedTrackId) {
        helper.showTrackNotification(track);
        updateRemoteControl(track);
      }
    }
  }

  private void onScreenOff() {
    Track track = getCurrentTrack();
    if (track != null) {
      lastNotifiedTrackId = track.trackId;
    }
  }

  /**
   * Stops playback, empties the playlist and position, then asks the service to stop.
   */
  private void logout() {
    stopPlayback(true, true);
    playList.clear();
    queueSize = 0;
    playPos = -1;
    supposedToPlay = false;
    currentTrack = null;
    stopSelf();
  }

  private void toggleShuffle() {
    if (getShuffleMode() == SHUFFLE_NONE) {
      setShuffleMode(SHUFFLE_NORMAL);
    }
    else {
      setShuffleMode(SHUFFLE_NONE);
    }
  }

  /**
   * Cycles ALL to CURRENT, CURRENT to NONE, and anything else, including NONE, to ALL.
   */
  private void toggleRepeat() {
    int value = getRepeatMode();
    if (value == REPEAT_ALL) {
      setRepeatMode(REPEAT_CURRENT);
    }
    else if (value == REPEAT_CURRENT) {
      setRepeatMode(REPEAT_NONE);
    }
    else {
      setRepeatMode(REPEAT_ALL);
    }
  }

  /**
   * The idle timer is cancelled before handling and rearmed after, and queueSize is refreshed in
   * case a client changed playList. With START_STICKY the system may restart the service with a
   * null intent, which handleCommand ignores.
   */
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Log.info(TAG, "onStartCommand");
    this.startId = startId;
    stopHandler.removeCallbacksAndMessages(null);
    handleCommand(intent);
    stopHandler.removeCallbacksAndMessages(null);
    Message msg = stopHandler.obtainMessage();
    stopHandler.sendMessageDelayed(msg, MAX_IDLE_MS);
    queueSize = playList.getSize();
    return START_STICKY;
  }

  /**
   * Saves state; when not playing, a non-empty queue or a pending TRACK_ENDED gives a one-minute
   * grace period, otherwise the service stops at once. Returning true makes the system call
   * onRebind for later binds.
   */
  @Override
  public boolean onUnbind(Intent intent) {
    bound = false;
    saveState();
    if (!supposedToPlay) {
      if ((queueSize > 0) || playerHandler.hasMessages(TRACK_ENDED)) {
        Message msg = stopHandler.obtainMessage();
        stopHandler.sendMessageDelayed(msg, MAX_IDLE_MS);
      }
      else {
        stopSelf(startId);
      }
    }
    return true;
  }

  private void broadcastPlayState() {
    Bundle bundle = new Bundle();
    bundle.putBoolean("isplaying", supposedToPlay);
    broadcastWithExtras(PLAYSTATE_CHANGED, bundle);
  }

  private void broadcastMetaChanged() {
    Bundle bundle = new Bundle();
    bundle.putInt("playpos", playPos);
    broadcastWithExtras(META_CHANGED, bundle);
  }

  private void broadcast(String what) {
    broadcastWithExtras(what, null);
  }

  /**
   * Each broadcast also sends the generic metachanged intent; a QUEUE_CHANGED or META_CHANGED
   * broadcast cancels the previous save task of its kind if that one is not already cancelled and
   * starts a new one.
   */
  private void broadcastWithExtras(String what, Bundle bundle) {
    Intent intent = new Intent(what);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    sendBroadcast(intent);

    broadcastMetaChangedCompat();
    Log.info(TAG, "BR : " + what);

    if (what.equals(QUEUE_CHANGED)) {
      if (sqt != null && !sqt.isCancelled()) {
        sqt.cancel(true);
      }
      sqt = new SaveQueueTask();
      sqt.execute();
    }
    else if (what.equals(META_CHANGED)) {
      if (spt != null && !spt.isCancelled()) {
        spt.cancel(true);
      }
      spt = new SaveQueuePositionTask();
      spt.execute();
    }
  }

  /**
   * Sends a com.android.music.metachanged intent describing the track at playPos for receivers of
   * that action; nothing is sent when there is no track.
   */
  private void broadcastMetaChangedCompat() {
    Track track = getCurrentTrack();
    if (track != null) {
      Intent intent = new Intent("com.android.music.metachanged");
      intent.putExtra("playing", isPlaying());
      intent.putExtra("track", track.trackTitle);
      intent.putExtra("album", track.albumTitle);
      intent.putExtra("artist", track.artistName);
      intent.putExtra("songid", track.trackId);
      intent.putExtra("albumid", track.albumId);
      sendBroadcast(intent);
    }

  }

  public int getPlayPos() {
    return playPos;
  }

  public int getShufflePos() {
    return shufflePos;
  }

  /**
   * Builds an order with a random first track if none exists; the rest of that order is filled in
   * later by MakeShuffleListTask.
   */
  public int[] getShuffleList() {
    if (playList.order == null) {
      rebuildShuffleList(-1);
    }
    return playList.order;
  }

  /**
   * Maps shufflePos to a queue index through playList.order; shufflePos must lie inside the order,
   * and a lazy rebuild sets it to 0.
   */
  private int shuffledPosition() {
    if (playList.order == null) {
      rebuildShuffleList(-1);
    }
    return playList.order[shufflePos];
  }

  /**
   * Changes the index without opening the track; the META_CHANGED broadcast also saves the new
   * position.
   */
  public void setPlayPos(int pos) {
    playPos = pos;
    broadcastMetaChanged();
  }

  /**
   * Starts a newly loaded queue: a negative pos takes the track at the start of the shuffle order,
   * an unplayable start triggers a forward search that honours repeat, and the given track is
   * resumed without reopening when it matches the last opened track.
   */
  public void openQueue(final int pos, int shuffleMode, final Track track, boolean forceRestart, int restrictLevel) {
    this.restrictLevel = restrictLevel;
    Log.info(TAG, "openNewQueueWithShuffle : " + pos + " mIsSupposedToBePlaying : " + supposedToPlay + " restrict : "
        + restrictLevel);
    synchronized (this) {
      queueSize = playList.getSize();
      setShuffleMode(shuffleMode);
      if (pos >= 0) {
        playPos = pos;
      }
      else {
        playPos = shuffledPosition();
      }

      supposedToPlay = true;

      seekPos = -1;
      broadcast(QUEUE_CHANGED);

      // Logs the listening time of the outgoing track before its position changes.
      if (currentTrack != null) {
        sendChargeLog(currentTrack);
      }

      // SUCCESS (0) means playable; any other code selects the message handleUnplayable shows.
      int checkPlayable = checkTrackPlayable(playPos);
      if (checkPlayable != SUCCESS) {
        Log.e(TAG, "1 플레이할 수 없는 곡입니다 = " + playPos);
        handleUnplayable(checkPlayable);
        boolean isEnd = findPlayableForward(false);
        if (isEnd) {
          stopForegroundAndRelease();
          if (supposedToPlay) {
            broadcastMetaChanged();
            stopPlayback(true, true);
            return;
          }
        }
      }

      // Compares against the track opened last, not the one at the new playPos, so reopening the
      // same track keeps the prepared stream.
      final Track currTrack = currentTrack;
      if (currTrack != null && currTrack.isSameTrack(track)) {
        Log.verbose(TAG, "play() " + currTrack.trackTitle + " / " + track.trackTitle);
        play2();
      }
      else {
        openCurrent(true);
        broadcastMetaChanged();
      }
    }
  }

  /**
   * Returns the playlist's status code for the position; 0 means playable.
   */
  private int checkTrackPlayable(int pos) {
    return playList.getTrackCodeAt(pos);
  }

  /**
   * After opening, shufflePos is set to the place of position in the shuffle order so next and
   * previous continue from there.
   */
  public void playAt(final int position, boolean forceRestart) {
    openPosition(position, forceRestart);
    shufflePos = playList.findOrderPosition(position);
  }

  /**
   * A negative pos takes the track at shufflePos. An unplayable track shows its reason and stops
   * instead of searching further; a playable one is resumed if it equals the track before the
   * change and forceRestart is false, otherwise opened.
   */
  private void openPosition(final int pos, boolean forceRestart) {
    Log.warn(TAG, "open position = " + pos + " / " + playPos + " / " + queueSize);
    synchronized (this) {
      seekPos = -1;
      if (!supposedToPlay) {
        supposedToPlay = true;
        broadcastPlayState();
      }
      sendChargeLog(currentTrack);
      // Read before playPos changes, so the check below compares the old track with the new one.
      final Track currTrack = getCurrentTrack();
      if (pos >= 0) {
        playPos = pos;
      }
      else {
        playPos = shuffledPosition();
      }

      int checkPlayable = checkTrackPlayable(playPos);

      if (checkPlayable != SUCCESS) {
        Log.e(TAG, "플레이할 수 없는 곡입니다 = " + playPos + " " + checkPlayable);
        handleOpenError(checkPlayable, true);
        broadcastMetaChanged();
        stop();
      }
      else {
        final Track untrakced = getCurrentTrack();

        if (!forceRestart && untrakced != null && untrakced.isSameTrack(currTrack)) {
          play2();
        }
        else {
          openCurrent(true);
          broadcastMetaChanged();
        }
      }
    }
  }

  /**
   * Code 6 shows the login-needed message at once and drops a pending connection message; every
   * other code goes to handleUnplayable.
   */
  private void handleOpenError(int errCode, final boolean finish) {
    switch (errCode) {
      case 6:
        toastHandler.removeMessages(FAIL_CONNECT_MESSAGE);
        toastHandler.sendMessage(toastHandler.obtainMessage(NEED_KAKAO_LOGIN));

        break;
      default:
        handleUnplayable(errCode);
        break;
    }
  }

  /**
   * Each case removes a queued message of the same kind before sending, so repeated failures show
   * one message; code 6 shows its connection message 2 s later, and unknown codes fall back to the
   * no-playable-track message.
   */
  private void handleUnplayable(int errCode) {
    switch (errCode) {
      case 1:
        toastHandler.removeMessages(PAUSE_TOAST);
        toastHandler.sendMessage(toastHandler.obtainMessage(PAUSE_TOAST));
        break;
      case 6:
        toastHandler.removeMessages(FAIL_CONNECT_MESSAGE);
        toastHandler.sendMessageDelayed(toastHandler.obtainMessage(FAIL_CONNECT_MESSAGE), 2000);
        break;
      case 9:
        toastHandler.removeMessages(NO_MUSIC_PLAY_TOAST);
        toastHandler.sendMessage(toastHandler.obtainMessage(NO_MUSIC_PLAY_TOAST));
        break;
      case 11:
        toastHandler.removeMessages(ADULT_MUSIC_PLAY_TOAST);
        toastHandler.sendMessage(toastHandler.obtainMessage(ADULT_MUSIC_PLAY_TOAST));
        break;
      default:
        // 알려지지 않은 재생 관련 에러인경우 재생할 수 없다고 알림.
        toastHandler.removeMessages(NO_MUSIC_PLAY_TOAST);
        toastHandler.sendMessage(toastHandler.obtainMessage(NO_MUSIC_PLAY_TOAST));
        break;
    }
  }

  /**
   * 현재 재생중인경우 플래그 설정
   */
  final void rememberPlayingState() {
    // Only the flag is set here; pausing is left to the caller. play2 and the FADE_IN loop clear
    // it, and while set it stops audio focus gain from fading back in.
    if (isPlaying()) {
      Log.info(TAG, "스토어에서 음악이 재생중인데 멈추게 했다. ");
      storeStopPending = true;
    }
  }

  /**
   * {@link MusicService#rememberPlayingState()}에서 멈춘경우 다시 재생한다.
   */
  final void resumeIfRemembered() {
    // Fades in only when rememberPlayingState found playback running.
    Log.info(TAG, "스토어에서 음악을 멈추게 했으면 재생한다. " + storeStopPending);
    if (storeStopPending) {
      fadeIn();
    }
  }

  /**
   * Set by rememberPlayingState, cleared by play2 and FADE_IN, and read by the focus listener.
   */
  boolean storeStopPending = false;

  /**
   * With fewer than two tracks the open is forced. In shuffle mode pos is a place in the shuffle
   * order: it becomes shufflePos and is translated through playList.order, e.g. order [2,0,1] with
   * pos 1 opens track 0.
   */
  public void openPage(int pos) {
    Log.info(TAG, "openPage [" + pos + "] " + queueSize);
    boolean force = false;
    if (queueSize < 2) {
      force = true;
    }
    sendChargeLog(getCurrentTrack());
    if (shuffleMode == SHUFFLE_NONE) {
      openPosition(pos, force);
    }
    else {
      shufflePos = pos;
      openPosition(playList.order[pos], force);
    }
  }

  /**
   * Acts only while not playing: stops the player and moves back one place, wrapping from the
   * first to the last (playPos 0 of 5 becomes 4), without opening anything, and returns true so
   * previous ends there. While playing it returns false.
   */
  private boolean stepBack() {
    boolean isPlaying = isPlaying();
    if (isPlaying) {
      return false;
    }

    player.stopPlayback();

    if (shuffleMode == SHUFFLE_NORMAL) {
      if (shufflePos > 0) {
        shufflePos--;
      }
      else {
        shufflePos = queueSize - 1;
      }
      playPos = shuffledPosition();
    }
    else {
      if (playPos > 0) {
        playPos--;
      }
      else {
        playPos = queueSize - 1;
      }
    }
    broadcastMetaChanged();
    return true;
  }

  /**
   * After the playlist changed, the given track is searched from the old playPos so playPos keeps
   * pointing at it; reapplying the shuffle mode rebuilds the order for the new size.
   */
  public void updateQueue(final Track track) {
    synchronized (this) {
      queueSize = playList.getSize();
      int curTrackPos = playPos;
      if (track != null) {
        curTrackPos = playList.indexOfTrack(track, playPos);
      }
      playPos = curTrackPos;
      setShuffleMode(shuffleMode);
      broadcast(QUEUE_CHANGED);
    }
  }

  /**
   * Picks the source for the track at playPos: type 1 opens the API listen URL after redirect
   * resolution; other tracks use a cached file through the local server when the cache database
   * lists them and storage is mounted, or otherwise request a new listen stream.
   */
  private void openCurrent(final boolean restart) {
    synchronized (this) {
      // An empty queue only reports that nothing plays.
      if (queueSize == 0) {
        supposedToPlay = false;
        broadcastPlayState();
      }
      else {
        currentTrack = getCurrentTrack();
        if (currentTrack == null) {
          stopPlayback(true, false);
          return;
        }
        // The old stream stops but currentTrack and supposedToPlay are kept; the service leaves
        // foreground while the notification stays.
        stopPlayback(false, false);
        if (currentTrack.trackType == 1) {
          openUrl(api.getListenUrl(currentTrack.trackId, restart, "aac"), true);
        }
        else {
          Log.e(TAG, " openCurrent " + currentTrack.trackTitle + ", " + currentTrack.trackId);

          // A database entry whose file is missing is deleted before falling back to a listen
          // stream.
          if (isCachedTrack(currentTrack) && isExternalMounted()) {
            streamCache.incrementListenCount(currentTrack.trackId, true);

            if (isCachedFileExists(currentTrack.trackId)) {
              Log.e(TAG, "캐쉬한 곡 재생");
              player.openCachedTrack(NanoStreamServer.buildCacheUrl(currentTrack.trackId, 0), currentTrack);
              return;
            }
            else {
              Log.e(TAG, "DB에는 등록되었지만 실제 파일이 없음. DB 내용 삭제.");
              streamCache.deleteTrack(currentTrack.trackId);
            }
          }
          Log.warn(TAG, "openCurrentByBgm ");
          openListenStream(currentTrack);
        }
      }
    }
  }

  /**
   * 백그라운드 음악 스트리밍을 위한 MediaPlay Listen URL 받아옴.
   */
  private void openListenStream(final Track currentTrack) {
    // The request runs asynchronously; the callback array holds the stream URL at index 1 and,
    // when present, "OK" at index 2 if decryption caching is allowed.
    Log.info(TAG, "배경음악 스트리밍 Listen url 요청 : " + currentTrack.trackId);
    listenManager = KakakoListenManager.create(getApplicationContext(), new BaseAsyncTask.OnPostExecuteListener() {
      @Override
      public void onPostExecute(Object resultObject) {
        String[] result = (String[]) resultObject;
        listenUrlPending = false;

        // If focus was lost while waiting and other audio is playing, the URL is dropped; a later
        // focus gain fades in through play2, which opens the track again.
        if (focusLossPaused && audioManager.isMusicActive()) {
          Log.warn(TAG, "API 를 통해 Listen URL 을 가져오는 중간에 Audiofocus 를 빼앗긴 경우 대기한다.");
        }
        else if (TextUtils.isEmpty(result[1])) {
          Toast.makeText(getApplicationContext(), "곡 재생에 실패 했습니다. 잠시 후 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();
          stopPlayback(true, false);
        }
        else {
          // The proxy URL is used only when the server allows caching and the user enabled the
          // media player cache; otherwise the stream URL is played directly.
          boolean acceptCache = false;
          if (result.length > 2) {
            acceptCache = "OK".equals(result[2]);
          }
          boolean isUseMediaPlayer = isCacheEnabled();
          Log.info(TAG, "캐쉬 가능한 곡 인가 ? (복호화) " + acceptCache + " / 사용자 cahce 사용 여부  " + isUseMediaPlayer + " / ");
          if (acceptCache && isUseMediaPlayer) {
            // 복호화 지원 되는 경우.
            String decUrl = resultObject(result[1], currentTrack);
            openUrl(decUrl, false);
          }
          else {
            openUrl(result[1], false);
          }

        }
      }
    });


    // The listener is created first, but the request only starts when the playlist has a user;
    // otherwise playback stops.
    if (playList == null || playList.getUserInfo() == null) {
      Log.warn(TAG, "재생 플레이리스트의 사용자 정보 없음 ");
      Toast.makeText(getApplicationContext(), "재생가능한 곡이 없거나 , 유효하지 않은 사용자 입니다.", Toast.LENGTH_SHORT).show();
      stopPlayback(true, true);
    }
    else {
      // Focus is requested and buffering announced before the request, so clients show a loading
      // state until the open completes.
      listenUrlPending = true;
      requestAudioFocus();
      broadcast(ACTION_ASYNCOPEN_START);
      remoteControl.setPlaybackBuffering();
      listenManager.startListening(playList.getUserInfo().uid, "" + currentTrack.trackId, "aac", true);

    }
  }

  /**
   * With storage mounted and more than 50 MiB (52,428,800 bytes) free, any old cache row and its
   * file are removed, a fresh cache row is inserted and the URL is rewrapped as a NanoStreamServer
   * proxy URL; without space or storage the original URL is returned.
   */
  private String resultObject(String url, Track track) {
    String decUrl = url;
    if (isExternalMounted() && hasFreeSpace(50 * 1024 * 1024)) {
      if (streamCache.deleteTrack(track.trackId) > 0) {
        Log.info(TAG, "Delete cache file " + track.trackId);
        MiscUtils.deleteNwiFile(getApplicationContext(), track.trackId);
      }

      Log.e(TAG, "프록시 스트리밍 재생");
      long ret = streamCache.insertTrack(track, 100, 1, 0);
      Log.e(TAG, "add " + track.trackId + " ret " + ret);
      decUrl = NanoStreamServer.buildProxyUrl(decUrl, track.trackId);
    }
    else {
      Log.e(TAG, "스트리밍 재생");
    }
    return decUrl;
  }

  /**
   * @return mediaPlayer를 사용할 수 있는지 여부.
   */
  final boolean isCacheEnabled() {
    return KakaoPreference.getInstance(getApplicationContext()).isUseMediaPlayer();
  }

  /**
   * True when caching is enabled and the database has a row for the track, whatever state that row
   * is in.
   */
  private boolean isCachedTrack(Track track) {
    boolean isVaildCacheTrack = false;
    Log.info(TAG, "isVaildCacheTrack ");
    if (isCacheEnabled() && track != null) {
      KakaoDbStreamCache.SaveTracks st = streamCache.getSaveTracks(track.trackId);
      if (st != null) {
        Log.info(TAG, "save track ? " + st.state);
        isVaildCacheTrack = true;
      }
    }
    return isVaildCacheTrack;
  }

  /**
   * StatFs is created lazily and re-read on each call; free space is available blocks times block
   * size as a long, so it cannot overflow int. Example: 20,000 blocks of 4,096 bytes give
   * 81,920,000 bytes, which passes a 52,428,800-byte minimum.
   */
  private boolean hasFreeSpace(long minSize) {
    if (sf == null) {
      if (!initStorage()) {
        return false;
      }
    }
    sf.restat(MiscUtils.getDrmDirectory().getAbsolutePath());

    int bsize = sf.getBlockSize();
    long els = (long) sf.getAvailableBlocks() * (long) bsize;

    if (els > minSize) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Creates the download and temp directories when missing; true only if StatFs was created, and
   * on failure the next hasFreeSpace call tries again.
   */
  private boolean initStorage() {
    boolean initCompleted = false;
    if (isExternalMounted()) {
      File downloadDir = MiscUtils.getDrmDirectory();
      if (!downloadDir.exists()) {
        MiscUtils.ensureDirectory(downloadDir);
      }

      File f = MiscUtils.getTempDirectory(getApplicationContext());
      if (!f.exists()) {
        MiscUtils.ensureDirectory(f);
      }

      try {
        sf = new StatFs(downloadDir.getAbsolutePath());
        initCompleted = true;
      } catch (Exception e) {

      }
    }

    return initCompleted;
  }

  private boolean isExternalMounted() {
    String externalStorageState = Environment.getExternalStorageState();
    return externalStorageState.equals(Environment.MEDIA_MOUNTED);
  }

  /**
   * Checks the temp file with index 0, the same one buildCacheUrl passes 0 for.
   */
  private boolean isCachedFileExists(long trackid) {
    File cacheFile = MiscUtils.getTempFile(getApplicationContext(), trackid, 0);

    boolean isExists = cacheFile.exists();

    return isExists;
  }

  /**
   * A null URL is ignored, leaving the player unprepared.
   */
  private void openUrl(String url, boolean restart) {
    synchronized (this) {
      if (url != null) {
        player.openUrl(url, restart);
      }
    }
  }

  /**
   * Lock-screen controls are updated only while the screen is on; onScreenOn catches up later.
   */
  private void updateRemoteControl(Track track) {
    if (track != null) {
      if (remoteControl != null && powerManager.isScreenOn()) {
        remoteControl.setTrack(this, track);
      }
    }

  }

  /**
   * Starts or resumes: a prepared player starts at once with wake and Wi-Fi locks held; an
   * unprepared one has its track checked and opened, and playback then begins on
   * TRACK_OPEN_COMPLETE.
   */
  public void play2() {
    storeStopPending = false;

    final Track track = getCurrentTrack();

    // With an empty queue and no opened track, or no track at playPos, a message is shown and
    // everything stops.
    if ((queueSize <= 0 && currentTrack == null) || track == null) {
      // 플레이리스트가 없거나 재생할 트랙이 없는 경우.
      toastHandler.sendMessage(toastHandler.obtainMessage(PAUSE_TOAST));
      stop();
      return;
    }

    requestAudioFocus();

    updateRemoteControl(track);

    if (player.isPrepared()) {
      if (!supposedToPlay) {
        supposedToPlay = true;
        broadcastPlayState();
      }

      long duration = player.getDuration();

      if (repeatMode != REPEAT_CURRENT && duration > 2000) {
        player.getPosition();
      }

      player.startPlayback();
      remoteControl.setPlaybackPlaying();

      // A pending release is removed so it cannot drop the lock acquired just below.
      playerHandler.removeMessages(RELEASE_WAKELOCK);

      if (wakeLock != null) {
        wakeLock.acquire();
      }
      if (wifiLock != null) {
        wifiLock.acquire();
      }

      // The notification is posted 1 ms later and only while still playing with the screen on;
      // completeListener then puts the service in the foreground.
      toastHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          if (supposedToPlay && powerManager.isScreenOn()) {
            helper.showTrackNotification(track);
          }
        }
      }, 1);
    }
    else {
      // playPos -1 means nothing was chosen, so the first track is used and the old opened track
      // is forgotten.
      if (playPos == -1) {
        playPos = 0;
        currentTrack = null;
        broadcastMetaChanged();
      }

      int checkPlayable = checkTrackPlayable(playPos);
      if (checkPlayable != SUCCESS) {
        if (supposedToPlay) {
          supposedToPlay = false;
          broadcastPlayState();
        }
        handleOpenError(checkPlayable, true);
      }
      else {
        if (!supposedToPlay) {
          supposedToPlay = true;
          broadcastPlayState();
        }
        openCurrent(true);
      }
    }
  }

  /**
   * goToStop forgets the opened track so the next open counts as new. removeStatusIcon also drops
   * the notification, releases the locks, rearms the idle timer and clears supposedToPlay; without
   * it the service only leaves foreground.
   */
  private void stopPlayback(boolean goToStop, boolean removeStatusIcon) {
    if (player.isPrepared()) {
      player.stopPlayback();
      remoteControl.setPlaybackStopped();
    }
    if (removeStatusIcon) {
      stopForegroundAndRelease();
    }
    else {
      stopForeground(false);
    }
    if (goToStop) {
      currentTrack = null;
    }
    if (removeStatusIcon) {
      supposedToPlay = false;
      broadcastPlayState();
    }
  }

  /**
   * Ends with a full stop once the volume reaches zero.
   */
  public void fadeOut() {
    playerHandler.sendEmptyMessageDelayed(FADE_OUT, 10);
  }

  public void stop() {
    stopPlayback(true, true);
  }

  /**
   * Pending retries are cancelled even when not playing; only a playing service pauses, gives up
   * foreground and locks, and broadcasts the change.
   */
  public void pause() {
    synchronized (this) {
      resetPlayCounters(false);
      if (supposedToPlay) {
        player.pausePlayback();
        remoteControl.setPlaybackPaused();
        stopForegroundAndRelease();
        supposedToPlay = false;
        broadcastPlayState();
      }
    }
  }

  public boolean isPlaying() {
    return supposedToPlay;
  }

  /**
   * True while a listen URL is being requested or a stream prepares for wanted playback.
   */
  public boolean isPlayingOrPreparing() {
    boolean isPlayingOrPreparing = listenUrlPending || (supposedToPlay && player.isPreparing());
    return isPlayingOrPreparing;
  }

  /**
   * now is the current position in ms; a single-track queue restarts, and an empty queue stops
   * with a message.
   */
  public void previous(final long now) {
    synchronized (this) {
      if (stepBack()) {
        return;
      }
      seekPos = -1;
      if (!supposedToPlay) {
        supposedToPlay = true;
        broadcastPlayState();
      }
      if (queueSize <= 0) {
        Log.e(TAG, "더 이상 재생할 목록이 없습니다.");
        toastHandler.sendMessage(toastHandler.obtainMessage(PAUSE_TOAST));
        if (supposedToPlay) {
          broadcastMetaChanged();
          stopPlayback(true, true);
        }
      }
      else if (queueSize == 1) {
        seekTo(0);
        play2();
      }
      else {
        if (now >= 4000) {
          // 재생 위치가 4초 이상이면 이전 곡 대신 처음부터 재생한다.
          Log.verbose(TAG, "PREV >> 이전버튼 클릭한 시간 = " + now + ", 3초 이후라서 처음부터 플레이.");
          seekTo(0);
          play2();
          return;
        }
        // The outgoing track's listening time is logged before moving back.
        sendChargeLog(getCurrentTrack());

        // When no track in the queue is playable, playback stops at the last position examined.
        boolean isEnd = findPlayableBackward();
        if (isEnd) {
          stopForegroundAndRelease();
          if (supposedToPlay) {
            currentTrack = getCurrentTrack();
            broadcastMetaChanged();
            stopPlayback(true, false);
            return;
          }
        }

        resetPlayCounters(true);
        openCurrent(true);
        broadcastMetaChanged();
      }
    }
  }

  /**
   * 이전 방향으로 재생 가능한 곡을 찾는다.
   *
   * @return 목록 전체에서 재생 가능한 곡을 찾지 못했는지 여부.
   */
  private boolean findPlayableBackward() {
    // Steps back one place at a time with wraparound, checking at most queueSize positions; true
    // means none was playable. Example: 3 tracks at playPos 0, none playable, checks 2, 1, 0 and
    // returns true.
    int numTracks = 0;
    boolean isEnd = false;
    while (numTracks < queueSize) {

      if (shuffleMode == SHUFFLE_NORMAL) {
        if (shufflePos > 0) {
          shufflePos--;
        }
        else {
          shufflePos = queueSize - 1;
        }
        playPos = shuffledPosition();
      }
      else {
        if (playPos > 0) {
          playPos--;
        }
        else {
          playPos = queueSize - 1;
        }
      }
      int checkPlayable = checkTrackPlayable(playPos);
      if (checkPlayable == SUCCESS) {
        break;
      }
      numTracks++;
    }
    if (numTracks >= queueSize) {
      isEnd = true;
    }
    return isEnd;
  }

  /**
   * Also cancels a scheduled RETRY_OPEN; failedPos is kept unless resetFailed, so a track that
   * failed stays marked until the user moves.
   */
  private void resetPlayCounters(boolean resetFailed) {
    toastHandler.removeMessages(RETRY_OPEN);
    retryCount = 0;
    errorCount = 0;
    if (resetFailed) {
      failedPos = -1;
    }
  }

  /**
   * force wraps past the last track even without repeat; user commands pass true, while server
   * deaths in SERVER_DIED and the end of a track pass true and false respectively.
   */
  public void next(final boolean force) {
    Log.info(TAG, "--> force next mPlayPos : " + playPos + " force : " + force);
    synchronized (this) {
      seekPos = -1;
      resetPlayCounters(true);
      if (!supposedToPlay) {
        supposedToPlay = true;
        broadcastPlayState();
      }
      if (queueSize <= 0) {
        Log.e(TAG, "더 이상 재생할 목록이 없습니다.");
        toastHandler.sendMessage(toastHandler.obtainMessage(PAUSE_TOAST));
        if (supposedToPlay) {
          broadcastMetaChanged();
          stopPlayback(true, true);
        }
      }
      else {
        sendChargeLog(getCurrentTrack());
        // A single track with any repeat mode replays from the start.
        if (queueSize == 1 && repeatMode != REPEAT_NONE) {
          seekTo(0);
          play2();
        }
        else {
          // When the search reports the end, playback stops while currentTrack is set to the final
          // position so clients still show it.
          boolean isEnd = findPlayableForward(force);

          if (isEnd) {
            stopForegroundAndRelease();
            if (supposedToPlay) {
              currentTrack = getCurrentTrack();
              broadcastMetaChanged();
              stopPlayback(false, true);
              return;
            }
          }
          openCurrent(force);
          broadcastMetaChanged();
        }
      }
    }
  }


  /**
   * 다음 방향으로 재생 가능한 곡을 찾는다.
   *
   * @return 반복 없이 목록 끝을 지났거나, 재생 가능한 곡이 없으면 true.
   */
  private boolean findPlayableForward(boolean force) {
    // Advances with wraparound; under repeat-all or force the wrap is silent, under repeat-none it
    // sets isEnd but keeps searching, and under repeat-current without force the position does not
    // move.
    boolean isEnd = false;

    int i;
    for (i = 0; i < queueSize; i++) {
      if (shuffleMode == SHUFFLE_NORMAL) {
        if (repeatMode == REPEAT_ALL || force) {
          shufflePos++;
          if (shufflePos >= queueSize) {
            shufflePos = 0;
          }
          playPos = shuffledPosition();
        }
        else if (repeatMode == REPEAT_NONE) {
          shufflePos++;
          if (shufflePos >= queueSize) {
            shufflePos = 0;
            playPos = shuffledPosition();
            isEnd = true;
          }
          playPos = shuffledPosition();
        }
      }
      else {
        if (repeatMode == REPEAT_ALL || force) {
          playPos++;
          if (playPos >= queueSize) {
            playPos = 0;
          }
        }
        else if (repeatMode == REPEAT_NONE) {
          playPos++;
          if (playPos >= queueSize) {
            playPos = 0;
            isEnd = true;
          }
        }
      }

      int result = checkTrackPlayable(playPos);
      if (result == SUCCESS) {
        break;
      }
      Log.e(TAG, "플레이리스트 " + playPos + "번째 곡이 유효하지 않음");
    }
    // True when all positions were checked without success; otherwise isEnd. Example: 3 tracks in
    // order, repeat none, playPos 2: playPos becomes 0 with isEnd set, and if track 0 is playable
    // the method returns true, so the caller stops.
    return i < queueSize ? isEnd : true;
  }

  /**
   * Rearms the idle timer, removes the notification and frees both locks.
   */
  private void stopForegroundAndRelease() {
    stopHandler.removeCallbacksAndMessages(null);
    Message msg = stopHandler.obtainMessage();
    stopHandler.sendMessageDelayed(msg, MAX_IDLE_MS);
    stopForeground(true);

    if (wakeLock != null && wakeLock.isHeld()) {
      wakeLock.release();
    }
    if (wifiLock != null && wifiLock.isHeld()) {
      wifiLock.release();
    }
  }

  /**
   * NORMAL keeps the current track first in the order, AUTO becomes NORMAL with a random first
   * track, and NONE drops the order; the new mode is broadcast in every case.
   */
  public void setShuffleMode(int shufflemode) {
    synchronized (this) {
      shuffleMode = shufflemode;
      if (shuffleMode == SHUFFLE_AUTO) {
        shuffleMode = SHUFFLE_NORMAL;
        rebuildShuffleList(-1);
      }
      else if (shuffleMode == SHUFFLE_NORMAL) {
        rebuildShuffleList(playPos);
      }
      else {
        shufflePos = -1;
        playList.order = null;
      }
      Bundle bundle = new Bundle();
      bundle.putInt("shufflemode", shuffleMode);
      broadcastWithExtras(SHUFFLEMODE_CHANGED, bundle);
    }
  }

  /**
   * The order array is allocated at once with only slot 0 set, so shuffledPosition works
   * immediately at shufflePos 0; MakeShuffleListTask later replaces it with a full permutation.
   * Example: 5 tracks, playPos 3 gives [3,0,0,0,0] until the task finishes.
   */
  private void rebuildShuffleList(int playPos) {
    shufflePos = 0;
    if (playList != null) {
      queueSize = playList.getSize();

      if (queueSize < 1) {
        playList.order = null;
      }
      else {
        if (sht != null && !sht.isCancelled()) {
          sht.cancel(true);
        }
        playList.order = new int[queueSize];
        int positionShuffle[] = playList.order;
        int random = playPos;
        if (playPos < 0) {
          Random rnd = new Random();
          random = rnd.nextInt(queueSize);
        }
        positionShuffle[0] = random;

        // A single track needs no shuffle, so its order stays one element long.
        if (queueSize >= 2) {
          // 재생할 곡이 2곡 이상인경우에만, 셔플 리스트 생성.
          Log.info(TAG, "Make Shuffle List List size" + queueSize);
          sht = new MakeShuffleListTask();
          sht.execute(random);
        }
      }
    }
  }

  public int getShuffleMode() {
    return shuffleMode;
  }

  public void setRepeatMode(int repeatmode) {
    synchronized (this) {
      repeatMode = repeatmode;
      Bundle bundle = new Bundle();
      bundle.putInt("repeatmode", repeatMode);
      broadcastWithExtras(REPEATMODE_CHANGED, bundle);
    }
  }

  public int getRepeatMode() {
    return repeatMode;
  }

  public int getPosition() {
    synchronized (this) {
      return playPos;
    }
  }

  /**
   * Prepared: the player's duration in ms. Otherwise the stored duration of a track with positive
   * id and no apiType, else -1.
   */
  public long getDuration() {
    long duration = -1;
    if (player.isPrepared()) {
      try {
        duration = player.getDuration();
      }
      catch (Exception e) {
        Log.warn(TAG, "곡의 전체 길이를 가져올 수 없습니다.");
      }
    }
    else {
      Track track = getCurrentTrack();
      if (track != null && track.trackId > 0 && track.apiType == null) {
        duration = track.duration;
      }
    }
    return duration;
  }

  /**
   * While unprepared a pending seek is reported as the position, so clients see where playback
   * will resume.
   */
  public long getCurrentPositionMs() {
    long pos = -1;
    if (player != null) {
      if (player.isPrepared()) {
        pos = player.getPosition();
      }
      else if (seekPos > 0) {
        pos = seekPos;
      }
    }
    return pos;
  }

  public int getBufferPercent() {
    int percent = 0;
    if (player.isPrepared()) {
      percent = player.getBufferPercent();
    }
    return percent;
  }

  /**
   * Prepared: the target is clamped to [0, duration] and returned, e.g. 250,000 on a 200,000 ms
   * track gives 200,000. Unprepared: stored in seekPos for TRACK_OPEN_COMPLETE and -1 returned.
   */
  public long seekTo(long milis) {
    if (player.isPrepared()) {
      if (milis < 0)
        milis = 0;
      if (milis > player.getDuration()) {
        milis = player.getDuration();
      }
      milis = player.seekTo(milis);
    }
    else {
      seekPos = milis;
      milis = -1;
    }
    return milis;
  }

  /**
   * Side effect: turns playPos -1 into 0 when the queue is not empty.
   */
  public Track getCurrentTrack() {
    if (playPos == -1 && queueSize > 0) {
      playPos = 0;
    }
    Track t = playList.getTrack(playPos);
    return t;
  }

  /**
   * The track opened last, which may differ from the one at playPos.
   */
  public Track getQueuedTrack() {
    return currentTrack;
  }

  /**
   * Starts an automatic login when not logged in; the result is ignored.
   */
  public void autoLoginIfNeeded() {
    if (!KakaoApi.isLoggedIn()) {
      BugsAutoLoginManager.getInstance(getApplicationContext()).login(new BaseAsyncTask.OnPostExecuteListener() {
        @Override
        public void onPostExecute(Object resultObject) {
          ((Boolean) resultObject).booleanValue();
        }
      });
    }
  }

  /**
   * 재생 중인 곡의 길이가 60초이면 현재 위치에서 곡을 다시 연다.
   */
  final void refreshListenState() {
    // Duration is taken in whole seconds; a track of exactly 60 seconds is reopened at its current
    // position through seekPos.
    if(player.isPrepared() && supposedToPlay) {
      int duration = (int)(getDuration() / 1000);
      if(duration == 60) {
        seekPos = getCurrentPositionMs();
        openCurrent(true);
      }
    }
  }

  /**
   * Only fills gaps, so a charge log uses the identity stored from the previous track, or the
   * current one when none was stored.
   */
  private void setLogIfEmpty(String trackUid, long albumId) {
    if (TextUtils.isEmpty(logTrackUid)) logTrackUid = trackUid;
    if (logAlbumId == 0) logAlbumId = albumId;
  }

  /**
   * Records the current uid and album for the next charge log.
   */
  private void setLogInfo(String trackUid, long albumId) {
    logTrackUid = trackUid;
    logAlbumId = albumId;
  }

  /**
   * 곡을 들은 시간을 통합 로그로 전송한다.
   */
  private void sendChargeLog(final Track chargeInfo) {
    // Logs only for a prepared player and a track with positive id and no apiType.
    // getListenSeconds stops the timer and returns milliseconds, e.g. 95,400 ms becomes 95 s,
    // while a 215,000 ms track gives 215 s.
    if (chargeInfo != null && chargeInfo.apiType == null && chargeInfo.trackId > 0 && player.isPrepared()) {
      final long seconds = player.getListenSeconds() / 1000;
      final long totalSeconds = player.getDuration() / 1000;

      // Nothing is sent when either value rounds down to 0.
      if (totalSeconds > 0 && seconds > 0) {
        long albumId = 0;
        if (playList.getAlbum() != null) {
          albumId = playList.getAlbum().optLong("user_album_id", 0);
        }
        final String uid = playList.getUserInfo() != null ? playList.getUserInfo().uid : null;
        setLogIfEmpty(uid, albumId);

        Log.verbose(TAG, "통합 기록 전송 = (" + logTrackUid + ", " + logAlbumId + ", " + chargeInfo.trackId + ", " + seconds + "/"
            + totalSeconds + "초) " + chargeInfo.trackTitle);

        SendChargeLog task = new SendChargeLog(logTrackUid, false, false, false, false, "listen", -100, logAlbumId);
        task.execute(chargeInfo.trackId, seconds, totalSeconds);
        // The timer is reset after sending so the same time is never logged twice.
        player.listenTime.reset();
        setLogInfo(uid, albumId);
      }
    }
  }

  /**
   * Builds the full shuffle order off the main thread, notifying playList before and after.
   */
  class MakeShuffleListTask extends AsyncTask<Integer, Void, Boolean> {

    @Override
    protected void onPreExecute() {
      playList.notifyShuffleListChanged();
      super.onPreExecute();
    }


    /**
     * Fills 0..n-1, swaps each slot with a random one, then moves the start index to slot 0.
     * Example: [2,0,3,1] with start 3 becomes [3,0,2,1].
     */
    @Override
    protected Boolean doInBackground(Integer... params) {
      Random rnd = new Random();
      int plPos = params[0];

      int listSize = queueSize;
      int[] shuffleList = new int[listSize];
      for (int i = 0; i < shuffleList.length; i++)
        shuffleList[i] = i;

      for (int i = 0; i < shuffleList.length; i++) {
        int pos1 = rnd.nextInt(shuffleList.length);
        int tmp = shuffleList[i];
        shuffleList[i] = shuffleList[pos1];
        shuffleList[pos1] = tmp;
      }

      // A start index outside the list leaves the shuffled order as is.
      if (plPos < shuffleList.length) {
        int tmp = shuffleList[0];

        for (int i = 0; i < shuffleList.length; i++) {
          if (plPos == shuffleList[i]) {
            shuffleList[0] = shuffleList[i];
            shuffleList[i] = tmp;
          }
        }
      }

      // The new array replaces the placeholder built by rebuildShuffleList.
      playList.order = shuffleList;
      return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
      playList.notifyShuffleListCleared();
      super.onPostExecute(result);
    }
  }

  /**
   * Writes the playlist off the main thread after QUEUE_CHANGED.
   */
  class SaveQueueTask extends AsyncTask<Boolean, Void, Boolean> {

    @Override
    protected Boolean doInBackground(Boolean... params) {
      playList.save();
      return true;
    }

  }

  /**
   * Runs saveState off the main thread after META_CHANGED.
   */
  class SaveQueuePositionTask extends AsyncTask<Boolean, Void, Boolean> {

    @Override
    protected Boolean doInBackground(Boolean... params) {
      saveState();
      return true;
    }

  }

  /**
   * Sends one listen log; the constructor fixes the flags, command and ids, and execute passes
   * track id, seconds and total seconds.
   */
  class SendChargeLog extends AsyncTask<Long, Void, Boolean> {
    private String uid;
    private boolean not;
    private boolean isAdult;
    private boolean shuffle;
    private boolean drm;
    private String commandId;
    private long trackId;
    private long userAlbumId;

    public SendChargeLog(String uid, boolean not, boolean isAdult, boolean shuffle, boolean drm, String commandId,
        long trackId, long userAlbumId) {
      this.uid = uid;
      this.not = not;
      this.isAdult = isAdult;
      this.shuffle = shuffle;
      this.drm = drm;
      this.commandId = commandId;
      this.trackId = trackId;
      this.userAlbumId = userAlbumId;
    }

    /**
     * API errors are swallowed and the result is always true.
     */
    @Override
    protected Boolean doInBackground(Long... params) {
      long listenTrackId = params[0];
      long seconds = params[1];
      long totalSeconds = params[2];

      try {
        api.postListenLog(uid, listenTrackId, seconds, totalSeconds, not, isAdult, shuffle, drm, commandId, trackId,
            userAlbumId);
      } catch (BugsApiException e) {
      }

      return true;
    }
  }

  //
// Service STUB
// 
  private static class ServiceStub extends IMusicService.Stub {
    /**
     * Holds the service through a weak reference, so the binder itself does not keep it reachable.
     * Each binder method forwards to the service method it calls, whose name can differ from its
     * own, e.g. skipTo calls setPlayPos.
     */
    WeakReference serviceRef;

    ServiceStub(MusicService service) {
      serviceRef = new WeakReference(service);
    }

    @Override
    public int getCurrentIndex() {
      return ((MusicService) serviceRef.get()).getBufferPercent();
    }

    @Override
    public long getPosition() {
      return ((MusicService) serviceRef.get()).getDuration();
    }

    @Override
    public int getVolume() {
      return ((MusicService) serviceRef.get()).getRepeatMode();
    }

    @Override
    public int getPlayMode() {
      return ((MusicService) serviceRef.get()).getShuffleMode();
    }

    @Override
    public int getQueueSize() {
      return ((MusicService) serviceRef.get()).getPosition();
    }

    @Override
    public boolean isPlaying() {
      return ((MusicService) serviceRef.get()).isPlaying();
    }

    @Override
    public void next() {
      ((MusicService) serviceRef.get()).next(true);

    }

    @Override
    public void setPlayMode(int mode) {
      ((MusicService) serviceRef.get()).playAt(mode, false);
    }

    @Override
    public void setRepeatMode(int mode) {
      ((MusicService) serviceRef.get()).openPage(mode);
    }

    @Override
    public void pause() {
      ((MusicService) serviceRef.get()).pause();
    }

    @Override
    public void onStorePlayerStart() {
      ((MusicService) serviceRef.get()).pause();
    }

    @Override
    public void stop() {
      ((MusicService) serviceRef.get()).play2();
    }

    @Override
    public long getDuration() {
      return ((MusicService) serviceRef.get()).getCurrentPositionMs();
    }

    @Override
    public void seekTo(long milliseconds) {
      ((MusicService) serviceRef.get()).previous(milliseconds);
    }

    @Override
    public long queryPosition(long milliseconds) {
      return ((MusicService) serviceRef.get()).seekTo(milliseconds);
    }

    @Override
    public void setVolume(int mode) {
      ((MusicService) serviceRef.get()).setRepeatMode(mode);
    }

    @Override
    public void removeAt(int index) {
      ((MusicService) serviceRef.get()).setShuffleMode(index);
    }

    @Override
    public void play() {
      ((MusicService) serviceRef.get()).stop();
    }

    @Override
    public Track getCurrentTrack() {
      return ((MusicService) serviceRef.get()).getCurrentTrack();
    }

    @Override
    public Track getNextTrack() {
      return ((MusicService) serviceRef.get()).getQueuedTrack();
    }

    @Override
    public void previous() {
      ((MusicService) serviceRef.get()).fadeOut();

    }

    @Override
    public void playTrack(int position, int PlayMode, Track t, boolean isRestart, int retstrictLevel) {
      ((MusicService) serviceRef.get()).openQueue(position, PlayMode, t, isRestart, retstrictLevel);
    }

    @Override
    public boolean isShuffling() {
      return ((MusicService) serviceRef.get()).isPlayingOrPreparing();
    }

    @Override
    public void enqueue(Track t) {
      ((MusicService) serviceRef.get()).updateQueue(t);
    }

    @Override
    public int getLoadState() {
      return ((MusicService) serviceRef.get()).getPlayPos();
    }

    @Override
    public int getBufferPercent() {
      return ((MusicService) serviceRef.get()).getShufflePos();
    }

    @Override
    public int[] getQueueIds() {
      return ((MusicService) serviceRef.get()).getShuffleList();
    }

    @Override
    public void skipTo(int pos) {
      ((MusicService) serviceRef.get()).setPlayPos(pos);
    }

    @Override
    public void clearQueue() {
      ((MusicService) serviceRef.get()).rememberPlayingState();
    }

    @Override
    public void release() {
      ((MusicService) serviceRef.get()).resumeIfRemembered();
    }
  }

  /**
   * Returned from onBind to every client.
   */
  private final IBinder binder = new ServiceStub(this);

  //
  // 포커스 컨트롤 영역
  //
  boolean focusLossPaused = false;
  /**
   * Focus loss, transient, duck or permanent, pauses only while playing and records that in
   * focusLossPaused; focus gain fades back in only for such a pause and only when storeStopPending
   * is not set.
   */
  private AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
    @Override
    public void onAudioFocusChange(int focusChange) {
      switch (focusChange) {
        case AudioManager.AUDIOFOCUS_GAIN:
          Log.d(TAG, "AudioFocus: received AUDIOFOCUS_GAIN : store stop : " + storeStopPending + "/"
              + focusLossPaused);
          if (!isPlaying() && focusLossPaused && !storeStopPending) {
            fadeIn();
          }
          focusLossPaused = false;
          break;
        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
          Log.d(TAG, "AudioFocus: received AUDIOFOCUS_LOSS_TRANSIENT");
          if (isPlaying()) {
            focusLossPaused = true;
            pause();
            Log.warn(TAG, "오디오 포커스 PAUSE 포커스를 받으면 다시 재생한다. ");
          }
          else {
            focusLossPaused = false;
          }
          break;
        case AudioManager.AUDIOFOCUS_LOSS:
          Log.d(TAG, "AudioFocus: received AUDIOFOCUS_LOSS");
          if (isPlaying()) {
            focusLossPaused = true;
            pause();
            Log.warn(TAG, "오디오 포커스 PAUSE 포커스를 받으면 다시 재생한다. ");
          }
          else {
            focusLossPaused = false;
          }
          break;
        default:
          Log.warn(TAG, "Unknown audio focus change code");
      }
    }
  };

  // 재생 명령과 화면 켜짐/꺼짐 인텐트를 처리한다.
  private BroadcastReceiver commandReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      handleCommand(intent);
    }
  };

  /**
   * Notification이 완료된 경우 서비스를 Foreground로 지정한다.
   */

  private NotificatoinHelper.CompleteListener completeListener = new NotificatoinHelper.CompleteListener() {
    // The service enters the foreground only once a notification has been built.
    @Override
    public void onNotificationReady(Notification notification) {
      startForeground(NOTITAG, notification);
    }

    @Override
    public boolean isActive() {
      return supposedToPlay;
    }
  };

  /**
   * Runs debounced commands; NEXT, PREVIOUS, PLAY and resuming through TOGGLE_PAUSE also try an
   * automatic login.
   */
  private Handler commandHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case NEXT:
          next(true);
          autoLoginIfNeeded();
          break;
        case PREVIOUS:
          // Under 4,000 ms it goes to the previous track, otherwise it restarts the current one.
          long now = getCurrentPositionMs();
          if (getCurrentPositionMs() < 4000) {
            // 재생 위치가 4초 미만이면 이전 곡으로 이동한다.
            previous(now);
          }
          else {
            // 그렇지 않으면 처음부터 다시 재생한다.
            seekTo(0);
            play2();
          }
          autoLoginIfNeeded();
          break;
        case TOGGLE_PAUSE:
          if (supposedToPlay) {
            pause();
          }
          else {
            play2();
            autoLoginIfNeeded();
          }
          break;
        case PAUSE:
          pause();
          break;
        case PLAY:
          play2();
          autoLoginIfNeeded();
          break;
        // STOP pauses and rewinds rather than stopping the service.
        case STOP:
          pause();
          seekTo(0);
          break;
        case REPEAT:
          setRepeatMode((Integer) msg.obj);
          break;
        case SHUFFLE:
          setShuffleMode(((Integer) msg.obj).intValue());
          break;
      }
    }
  };


  /**
   * Stops only when nothing plays, no client is bound and no TRACK_ENDED is pending; otherwise the
   * message is dropped until the timer is rearmed.
   */
  private Handler stopHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (!supposedToPlay && !bound && !playerHandler.hasMessages(TRACK_ENDED)) {
        saveState();
        stopSelf(startId);
      }
    }
  };

  /**
   * Wraps one MediaPlayer and keeps its state in prepared and preparing; its listeners report to
   * playerHandler, and ListenTime measures how long audio really played.
   */
  class MultiPlayer {

    Handler messageHandler;
    MediaPlayer mediaPlayer;
    private CacheAbleTrackTask cacheTask;
    boolean prepared = false;
    boolean preparing = false;
    int bufferPercent = 0;
    ListenTime listenTime = new ListenTime();
    long startTime = 0;
    boolean wasPreparing = false;

    /**
     * The partial wake mode keeps the CPU running while the MediaPlayer plays with the screen off.
     */
    public MultiPlayer() {
      mediaPlayer = new MediaPlayer();
      mediaPlayer.setWakeMode(MusicService.this, PowerManager.PARTIAL_WAKE_LOCK);
    }

    /**
     * isListen이면 실제 스트리밍 주소를 먼저 받아온 뒤 연다.
     */
    public void openUrl(String url, boolean isListen) {
      Log.info(TAG, "요청 음원 주소 : (" + isListen + ") : " + url);
      // A listen URL is resolved to its redirect target in the background first; errors from
      // opening it are swallowed.
      if(isListen) {
        RealListenUrlTask task  = new RealListenUrlTask();
        task.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
          @Override
          public void onPostExecute(Object resultObject) {
            String realUrl = (String)resultObject;
            try {
              openStream(realUrl);
            } catch (Exception e) {
            }
          }
        });
        task.execute(url);
      }
      else {
        openStream(url);
      }
    }

    /**
     * Resets buffer and listen time; wasPreparing records whether an earlier prepare was still
     * running, which the error listener uses to skip counting a quick first error.
     */
    private void openStream(String url) {
      Log.info(TAG, "음원 주소 = " + url);
      bufferPercent = 0;
      listenTime.reset();
      try {
        startTime = System.currentTimeMillis();
        if (preparing) {
          wasPreparing = true;
        }
        else {
          wasPreparing = false;
        }
        // After an IllegalStateException the reset and data source are tried once more.
        try {
          mediaPlayer.reset();
          mediaPlayer.setDataSource(getApplicationContext(), Uri.parse(url));
        } catch (IllegalStateException e) {
          mediaPlayer.reset();
          mediaPlayer.setDataSource(getApplicationContext(), Uri.parse(url));

          Log.info(TAG, "IllegalStateException", e);
        }
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(preparedListener);
        preparing = true;
        mediaPlayer.prepareAsync();
      } catch (IOException | IllegalArgumentException | IllegalStateException e) {
        prepared = false;
        preparing = false;
        return;
      }

      // These listeners are only set when preparation started; a failure above returns early with
      // both flags false.
      mediaPlayer.setOnCompletionListener(completionListener);
      mediaPlayer.setOnErrorListener(errorListener);

      mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
    }

    public boolean isPrepared() {
      return prepared;
    }

    public boolean isPreparing() {
      return preparing;
    }

    /**
     * Starts the listen timer with the player.
     */
    public void startPlayback() {
      mediaPlayer.start();
      listenTime.start();
    }

    /**
     * Stopping also adds the running interval to the listen time.
     */
    public void stopPlayback() {
      mediaPlayer.stop();
      prepared = false;
      preparing = false;
      listenTime.stop();
    }

    /**
     * Stops, frees the MediaPlayer and clears the listen time; the player cannot be used again.
     */
    public void release() {
      stopPlayback();
      mediaPlayer.release();
      listenTime.reset();
    }

    /**
     * The timer stops even when the player was not playing.
     */
    public void pausePlayback() {
      if (mediaPlayer.isPlaying()) {
        mediaPlayer.pause();
      }
      listenTime.stop();
    }

    public void setHandler(Handler handler) {
      messageHandler = handler;
    }

    /**
     * Listen Stream Url을 요청해서, 실제 스트리밍 URL을 가져오는 내부 비동기 태스크
     */
    private class RealListenUrlTask extends BaseAsyncTask<String, Void, String> {
      /**
       * Returns the redirect target of the listen URL.
       */
      @Override
      protected String doInBackground(String... urls) {
        String realUrl = api.getRedirectLocation(urls[0]);
        return realUrl;
      }

      @Override
      public BugsApiException getException() {
        return null;
      }

      @Override
      public Context getContext() {
        return getApplicationContext();
      }
    }

    /**
     * Removing the pending check first means only the latest change triggers a broadcast, 500 ms
     * later.
     */
    public void scheduleBufferUpdate() {
      messageHandler.removeMessages(BUFFERING_CHECK);
      messageHandler.sendEmptyMessageDelayed(BUFFERING_CHECK, 500);
    }

    /**
     * Sends TRACK_ENDED for both real completion and errors the error listener did not handle.
     */
    MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
      @Override
      public void onCompletion(MediaPlayer mp) {
        messageHandler.sendEmptyMessage(TRACK_ENDED);
        preparing = false;
      }
    };

    /**
     * Marks the player ready and lets TRACK_OPEN_COMPLETE apply seeks and start playback.
     */
    MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
      @Override
      public void onPrepared(MediaPlayer mp) {
        prepared = true;
        preparing = false;
        messageHandler.sendEmptyMessage(TRACK_OPEN_COMPLETE);
      }
    };

    /**
     * Both flags are cleared first, so nothing reads the broken player as prepared.
     */
    MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
      @Override
      public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "에러 발생 = " + what + "," + extra);
        preparing = false;
        prepared = false;

        boolean errorHandle = true;
        switch (what) {
          // Replaces the dead MediaPlayer and returns true, so no completion follows; SERVER_DIED
          // handles recovery 3 s later.
          case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
            Log.e(TAG, "에러 원인 = MEDIA_ERROR_SERVER_DIED");
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setWakeMode(MusicService.this, PowerManager.PARTIAL_WAKE_LOCK);
            messageHandler.sendEmptyMessageDelayed(SERVER_DIED, 3000);
            serverDiedCount++;
            break;
          default:
            // Other errors keep the position for resume, count the retry and mark failedPos, then
            // return false so completion triggers the TRACK_ENDED retry path.
            long position = getPosition();
            Log.info(TAG, "error position = " + position);
            if (position > 0) {
              seekPos = position;
            }
            Log.e(TAG, "에러 발생/현재 재생 위치 = " + seekPos + " reTry cnt " + retryCount);
            retryCount++;
            failedPos = playPos;
            long interval = System.currentTimeMillis() - startTime;
            // Example: an error 1.2 s after an open that replaced a still-preparing stream, on the
            // first retry, leaves errorCount unchanged.
            if (interval < 3000 && wasPreparing && retryCount == 1) {
              // 첫번째 에러에서는 경고로 표시하지 않음.
            }
            else {
              errorCount++;
            }
            errorHandle = false;
            break;
        }
        return errorHandle;
      }
    };

    /**
     * Only changed percentages schedule a broadcast.
     */
    MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
      @Override
      public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (percent != bufferPercent) {
          bufferPercent = percent;
          scheduleBufferUpdate();
        }
      }
    };

    public long getDuration() {
      return mediaPlayer.getDuration();
    }

    public long getPosition() {
      return mediaPlayer.getCurrentPosition();
    }

    public long seekTo(long whereto) {
      mediaPlayer.seekTo((int) whereto);
      return whereto;
    }

    public void setVolume(float vol) {
      mediaPlayer.setVolume(vol, vol);
    }

    public int getBufferPercent() {
      return bufferPercent;
    }

    /**
     * Returns milliseconds (sendChargeLog divides by 1000) and stops the timer, so time stops
     * accumulating until the next start.
     */
    public long getListenSeconds() {
      listenTime.stop();
      return listenTime.getAccumulatedMs();
    }

    /**
     * 캐쉬한 곡이 재생 가능한지 서버에 확인한 뒤 캐쉬 파일로 재생하고, 불가능하면 Listen URL로 다시 연다.
     */
    public void openCachedTrack(final String url, final Track track) {
      // Asks the server whether the cached copy may play before opening it; a running check is
      // cancelled first.
      if (cacheTask != null && !cacheTask.isCancelled()) {
        cacheTask.cancel(true);
      }
      cacheTask = new CacheAbleTrackTask(getApplicationContext());
      cacheTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {

        @Override
        public void onPostExecute(Object resultObject) {
          JSONObject jsonObj = (JSONObject) resultObject;
          // No answer counts as a failure: the retry count rises, a toast shows it, and
          // TRACK_ENDED after retryCount seconds enters the retry path.
          if (jsonObj == null) {
            Log.info(TAG, "네트워크 응답 없음");
            retryCount++;
            failedPos = getPlayPos();
            Toast.makeText(getApplicationContext(), getString(R.string.retry_play_error_count, retryCount), Toast.LENGTH_SHORT)
                .show();
            messageHandler.sendEmptyMessageDelayed(TRACK_ENDED, retryCount * 1000);
          }
          else {
            // ret_code 0 plays the cached file; any other code deletes the cache row and requests
            // a new listen stream.
            int canCache = jsonObj.optInt("ret_code");
            Log.info(TAG, "캐쉬 재생 가능한 곡인가 ? " + canCache);
            if (canCache == 0) {
              // 캐쉬에 있음.
              openStream(url);
            }
            else {
              // 트랙이 없음. Listen URL로 재시도.
              streamCache.deleteTrack(track.trackId);
              openListenStream(track);
            }
          }
        }
      });

      broadcast(ACTION_ASYNCOPEN_START);
      // Marked preparing while the check runs, so isPlayingOrPreparing reports true.
      preparing = true;

      String userId = playList != null && playList.getUserInfo() != null ? String.valueOf(playList.getUserInfo().uid) : "";
      cacheTask.execute(userId, String.valueOf(track.trackId));

    }

    /**
     * Stopwatch that sums milliseconds over start and stop pairs; startMs 0 means stopped.
     */
    class ListenTime {
      ListenTime() {
        accumulatedMs = 0;
      }

      long startMs;
      long accumulatedMs;

      void reset() {
        accumulatedMs = 0;
        startMs = 0;
      }

      void start() {
        startMs = System.currentTimeMillis();
      }

      void stop() {
        if (startMs > 0) {
          accumulatedMs += (System.currentTimeMillis() - startMs);
          startMs = 0;
        }
      }

      long getAccumulatedMs() {
        return accumulatedMs;
      }

      /**
       * Includes the running interval without stopping, e.g. 10 s before a pause plus 7.5 s since
       * the restart gives 17 s.
       */
      long getListenSeconds() {
        long seconds = 0;
        if (startMs > 0) {
          seconds = accumulatedMs + (System.currentTimeMillis() - startMs);
        }
        else {
          seconds = accumulatedMs;
        }
        seconds /= 1000;
        return seconds;
      }
    }
  }

}
