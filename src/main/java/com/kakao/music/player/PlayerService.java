/*
 * A media browser service that owns the local player wrapper, the media session, the playback
 * notification and the browse tree offered to media clients such as car head units. Intents reach
 * onStartCommand and become PlaybackManager calls. PlaybackManager drives the service back through
 * playerCallback, which starts, pauses and stops the player and takes or frees audio focus, the
 * Wi-Fi lock and the noisy receiver. Player events flow through eventListener into
 * afterPlayAction2, which refreshes the notification and schedules the listen-history task. The
 * service is on the event bus from onCreate until onDestroy.
 */
package com.kakao.music.player;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.app.NotificationCompat.MediaStyle;
import androidx.media.session.MediaButtonReceiver;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.iloen.melon.mcache.MelonStreamCacheManager;
import com.iloen.melon.mcache.error.MCacheError;
import com.kakao.music.MusicActivity;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.cast.CastPlayerHelper;
import com.kakao.music.cast.CastPlayerHelper.PlaybackLocation;
import com.kakao.music.database.MusicContentStore;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.MusicroomProfile;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.model.dto.TrackSimpleDto;
import com.kakao.music.receiver.NoisyAudioStreamReceiver;
import com.kakao.music.util.ActivityLauncher;
import com.kakao.music.util.AlarmScheduler;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.MusicActivityUtils;
import com.kakao.music.util.MusicroomPlayer;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.TtsManager;
import com.kakao.music.widget.MusicWidgetProvider;

import app.account.PreferenceStore;
import app.base.CallerVerifier;
import app.channel.ChannelRegistrar;
import text2.StringUtils;
import crash.CrashReporter.BillingError;
import app.event.AfterPlayEvent;
import app.event.ApplicationBackgroundEvent;
import app.event.ApplicationForegroundEvent;
import app.event.DurationHolder;
import app.event.EmptyMarkerEtaTwo;
import app.event.EmptyMarkerKappa;
import app.event.EventBusHolder;
import app.event.FadeOutEvent;
import app.event.LoadingState;
import app.event.NextStepEvent;
import app.event.NotificationUpdateEvent;
import app.event.PlayListUpdateEvent;
import app.event.PlayerControllerUpdateEvent;
import app.event.PlayingPermission;
import app.event.RemoteControllerUpdateEvent;
import app.event.StopForegroundEvent;
import app.event.StoppingEvent;
import executor.BackgroundExecutor;
import executor.MetadataExecutor;
import app.foreground.ForegroundNotifier;
import app.image.ApiUrls;
import app.image.ImageLoader2;
import app.mediasession.MediaSessionCallback;
import app.navigation.Analytics;
import app.navigation.ListenLogManager;
import app.navigation.Logger2;
import app.navigation.MusicConstants;
import app.navigation.SessionState;
import app.notification.NotificationChannelFactory;
import app.player.task.AndroidAutoConnectionReceiver;
import app.player.task.ChartLoadCallback;
import app.player.task.ExoPlaybackController;
import app.player.task.MediaBrowserHelper;
import app.player.task.MediaSessionQueueUpdateTask;
import app.player.task.MyAlbumTrackCallback;
import app.player.task.NotificationStartTask;
import app.player.task.PlayListDetailCallback;
import app.player.task.PlayerControl;
import app.player.task.PlayerServiceActionTask;
import app.player.task.PlayerServiceRefreshTask;
import app.player.task.PlayerServiceUpdateTask;
import app.player.task.PlaybackManager;
import app.player.task.StreamPreparer;
import app.player.task.TrackSearchCallback;
import app.playlist.PlaylistManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import com.squareup.otto.Subscribe;

import crash.CrashReporter;

public class PlayerService extends MediaBrowserServiceCompat {

	/**
	 * Request body for the listen-log call. It is a non-static inner class, so listenHistoryTask
	 * creates it inside the service and fills in the current track's room album id.
	 */
	public class MusicroomRequest {

		public long mraId;

		public long getMraId() {
			return mraId;
		}

		public void setMraId(long mraId) {
			this.mraId = mraId;
		}
	}
	
	/**
	 * Local player wrapper. onDestroy nulls it, which is why the focus listener, onFadeOut and
	 * fadeOutTask check it for null.
	 */
	public ExoPlaybackController player = new ExoPlaybackController(this);
	public final ListenLogManager playLogger = new ListenLogManager();
	/**
	 * Static lock, so updatePlaybackState calls from the main thread and from executor tasks build
	 * and publish one state at a time.
	 */
	public static final Object UPDATE_PLAYBACK_STATE_LOCK = new Object();
	/**
	 * Created in onCreate before anything calls updatePlaybackState, which dereferences it without
	 * a null check.
	 */
	public MediaSessionCompat mediaSession;
	/**
	 * Only created in onCreate. startPlaying acquires it, releaseResources releases it, and
	 * onDestroy nulls it.
	 */
	public WifiManager.WifiLock wifiLock = null;
	public AudioManager audioManager;

	/**
	 * Set in onCreate and nulled in onDestroy; prepareCurrentTrack does nothing while it is null.
	 */
	public StreamPreparer streamingManager = null;

	/**
	 * getAndSet makes only the first background event after a foreground one take the branch in
	 * onApplicationToBackground.
	 */
	public final AtomicBoolean appInBackground = new AtomicBoolean(false);
	public final IntentFilter noisyFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
	/**
	 * Registered for AUDIO_BECOMING_NOISY in afterPlayAction2 and unregistered in releaseResources
	 * and onDestroy.
	 */
	public NoisyAudioStreamReceiver noisyReceiver = new NoisyAudioStreamReceiver();
	

	public PlayerService() {
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 10:
						if (PlaybackManager.getInstance().isPlaying()) {
							Logger2.d("재생중이므로 RemoteViews 를 삭제할 필요가 없습니다.");
						}
						break;
					default:

						break;
				}
			}
		};
	}

	/**
	 * Used only before Oreo, where onCreate wraps it in the session's media button PendingIntent.
	 */
	public final ComponentName mediaButtonComponent = new ComponentName(MusicApplication.getInstance(),
			MediaSessionCallback.class.getName());

	public static final Object updateQueueLock = new Object();
	
	public AndroidAutoConnectionReceiver carStatusReceiver;
	/**
	 * Refreshed on every onStartCommand and onGetRoot; afterPlayAction2 reads it to count plays
	 * started from the car UI.
	 */
	public boolean isCarUi = false;
	
	/**
	 * Bridge that PlaybackManager uses to control this service. initPlayerMediator hands it over
	 * in onCreate, and onDestroy nulls the field after everything has stopped.
	 */
	public PlayerControl playerCallback = new PlayerControl() {
		@Override
		public long getCurrentPosition() {
			return player.getCurrentPosition();
		}
		
		@Override
		public boolean isBuffering() {
			return player.isBuffering();
		}

		@Override
		public boolean isPlaying() {
			return player.isPlaying();
		}

		@Override
		public long getDuration() {
			Logger2.d("onGetDuration : " + player.getDuration());
			return player.getDuration();
		}
		
		@Override
		public void stopPlaying() {
			Logger2.w("#### playerCallback stopPlaying");

			// Cast Dialog play 중일때 정지 시키는 로직
			if (CastPlayerHelper.Companion.getInstance().getPlayLocation() == PlaybackLocation.REMOTE) {
				CastPlayerHelper.Companion.getInstance().getRemoteMediaCliet().pause();
			} else {
				player.stop();
			}
			// Frees seek bar updates, the Wi-Fi lock and the noisy receiver, whichever device was
			// playing.
			releaseResources(PlayerService.this);
			
			// Unless actionKill has marked the service as stopping, stopCheckTask is re-armed for
			// 1.5 s so the loading indicator is cleared once playback has really stopped. Removing
			// it first keeps a single check pending.
			if(!PlayerService.this.stopped){
				PlayerService.this.stopHandler.removeCallbacks(PlayerService.this.stopCheckTask);
				PlayerService.this.stopHandler.postDelayed(PlayerService.this.stopCheckTask, 1500);
			}
			
			playLogger.playLogStop();

			// A stopped track must not reach the listen history, so the 10-second task armed by
			// postNextStep is dropped.
			PlayerService.this.listenHistoryHandler.removeCallbacks(PlayerService.this.listenHistoryTask);
			
			MusicWidgetProvider.playerWidgetUpdate();
			
			EventBusHolder.getInstance().post(new LoadingState(false));

		}

		@Override
		public void playerReset() {
			Logger2.w("#### playerCallback playerReset");
			// Cast Dialog play 중일때 정지 시키는 로직
			if (CastPlayerHelper.Companion.getInstance().getPlayLocation() == PlaybackLocation.REMOTE) {
				// Unlike stopPlaying, a reset stops the cast client instead of pausing it, and it
				// always stops the local player as well.
				CastPlayerHelper.Companion.getInstance().getRemoteMediaCliet().stop();
			}
			player.stop();
			releaseResources(PlayerService.this);

			if(!PlayerService.this.stopped){
				PlayerService.this.stopHandler.removeCallbacks(PlayerService.this.stopCheckTask);
				PlayerService.this.stopHandler.postDelayed(PlayerService.this.stopCheckTask, 1500);
			}
			
			playLogger.playLogStop();
			
			listenHistoryHandler.removeCallbacks(listenHistoryTask);
			
		}

		@Override
		public void pausePlaying() {

			Logger2.d("#### playerCallback onPause");

			// Acts only while playing, so repeated pause requests do nothing. The stop check here
			// fires after 100 ms rather than 1.5 s.
			if (PlaybackManager.getInstance().isPlaying()) {
				releaseResources(PlayerService.this);
				player.pause();
				playLogger.playLogStop();
				listenHistoryHandler.removeCallbacks(listenHistoryTask);
				if (!PlayerService.this.stopped) {
					stopHandler.removeCallbacks(stopCheckTask);
					stopHandler.postDelayed(stopCheckTask, 100);
				}
			}
		}
		
		@Override
		public void seekTo(long position) {
			Logger2.d("#### playerCallback onSeekTo : " + position);
			player.seekTo(position);
			// Publishes the new position to the media session at once, without waiting for the
			// next state change.
			updatePlaybackState();
		}

		@Override
		public void startPlaying() {
			Logger2.w("#### playerCallback startPlaying");
			// Focus is requested before playback, so audioFocusListener receives the later losses
			// and gains.
			audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
					AudioManager.AUDIOFOCUS_GAIN);

			// A WifiLock is reference-counted by default. Releasing a held lock before acquiring
			// keeps its count at one, so the single release in releaseResources frees it.
			if (wifiLock.isHeld()) {
				wifiLock.release();
			}
			wifiLock.acquire();

			PlayerService.startPlayback(PlayerService.this);
		}
	};

	/**
	 * Set only through loadingProgressVisibility. onStartCommand checks it before showing loading
	 * for the next and previous actions.
	 */
	public boolean isLoading;

	/**
	 * Every call rebuilds the notification through updateNotification, even when the value is
	 * unchanged.
	 */
	public void loadingProgressVisibility(boolean visible) {
		isLoading = visible;
		updateNotification();
	}

	/**
	 * Starts or resumes playback on whichever device is current. Cast path: the paused remote
	 * client is resumed in place only when the previous song was stopped there; otherwise
	 * PlayerServiceUpdateTask runs in the background. Local path: a paused player resumes
	 * directly; otherwise PlayerServiceRefreshTask loads the current track. Both paths decide
	 * whether this is a new song, which flushes the previous listen log before a new one opens.
	 */
	public static void startPlayback(PlayerService playerService) {

		Logger2.w("#### startPlaying getPlaybackState : " + playerService.player.getPlaybackState() + " / " + playerService.player.getPlayWhenReady());

		if (CastPlayerHelper.Companion.getInstance().getPlayLocation() == PlaybackLocation.REMOTE) {
			// All three must hold to resume in place: the client exists, it is paused, and the
			// previous song was stopped.
			if (CastPlayerHelper.Companion.getInstance().getRemoteMediaCliet() != null
					&& CastPlayerHelper.Companion.getInstance().getRemoteMediaCliet().isPaused()
					&& PlaybackManager.getInstance().isPrevStoppedSong()) {
				CastPlayerHelper.Companion.getInstance().getRemoteMediaCliet().play();
				if (!PlaybackManager.getInstance().isUseStopAction()) {
					EventBusHolder.getInstance().post(new PlayingPermission(true));
				}
			} else {
				BackgroundExecutor.execute(new PlayerServiceUpdateTask(playerService));
				Logger2.i("playerService onStartCurrentPlayingSong");
			}
			playerService.afterPlayAction2();

			Logger2.w("PlayerControllerManager.getInstance().isPrevStoppedSong() : " + PlaybackManager.getInstance().isPrevStoppedSong());
			// The song counts as new unless it was stopped on the remote device. A new song sends
			// the pending log before playLogStart opens the next one.
			boolean isNewSong = !PlaybackManager.getInstance().isPrevStoppedRemoteSong();
			if (isNewSong) {
				playerService.playLogger.sendLog();
			}
			playerService.playLogger.playLogStart(isNewSong);

		} else {
			// A paused local player resumes in place, and afterPlayAction2 then re-arms the listen
			// history and refreshes the notification.
			if (playerService.player.isPaused()) {
				playerService.player.start();
				playerService.afterPlayAction2();
			} else {
				Logger2.w("PlayerControllerManager.getInstance().isPrevStoppedSong() : " + PlaybackManager.getInstance().isPrevStoppedSong());
				// The song is new unless both stop flags are set. For example, local stopped but
				// remote not gives true; both set gives false.
				boolean isNewSong = (!PlaybackManager.getInstance().isPrevStoppedSong()) || (!PlaybackManager.getInstance().isPrevStoppedRemoteSong());
				if (isNewSong) {
					playerService.playLogger.sendLog();
				}
				playerService.playLogger.playLogStart(isNewSong);

				// A fade out leaves the volume lowered and fadeOutTask may still be pending. So
				// the fade is cancelled and full volume restored before the next track plays.
				playerService.fadeHandler.removeCallbacks(playerService.fadeOutTask);
				if (playerService.player.getVolume() != 1.0f) {
					playerService.player.setVolume(1.0f);
				}

				// afterPlayAction2 is not called on this path. In this class it runs from
				// eventListener once a prepared track reaches STATE_READY, or from an
				// AfterPlayEvent.
				BackgroundExecutor.execute(new PlayerServiceRefreshTask(playerService));

				Logger2.i("playerService onStartCurrentPlayingSong");
			}
		}
	}

	/**
	 * Prepares the current playlist track for streaming from position 0. It posts
	 * PlayerServiceActionTask(1) to the main thread and pushes the track's metadata. In offline
	 * mode it refuses to play unless a large enough cached file exists. With no current track it
	 * sends ACTION_KILL_NOTIFICATION to itself, which onStartCommand turns into actionKill.
	 */
	public static void prepareCurrentTrack(PlayerService playerService) {
		if (playerService.streamingManager != null) {
			new Handler(Looper.getMainLooper()).post(new PlayerServiceActionTask(playerService, 1));

			TrackDto currentTrack = PlaylistManager.getInstance().getCurrentTrackDto();
			if (currentTrack != null) {
				playerService.updateMediaMetadata(currentTrack);
			}

			if (CommonUtils.isOfflineMode() && currentTrack != null) {
				File streamingCacheDirectory = CommonUtils.getStreamingCacheDirectory(MusicApplication.getInstance());
				long contentLength = SessionState.getInstance().getContentLength(currentTrack.getTrackId(), PreferenceStore.getInstance().getBitrateCode());
				// The cache file name joins track id, expected content length from SessionState
				// and the current bitrate code, then the cache suffix. For example, track 42 with
				// length 5000000 starts with "42_5000000_". onPlayerError builds the same names to
				// delete bad copies.
				File file = new File(streamingCacheDirectory, String.format("%d_%d_%s%s", currentTrack.getTrackId(), contentLength, PreferenceStore.getInstance().getBitrateCode(), ".v2.kakaomusic.localcache"));
				
				if(file.exists()){
					int length = (int) file.length();
					// Example: a 200,000-byte file is below 348,160 bytes (340 × 1024) and fails.
					// A missing file fails the same way.
					if(length == 0 || length < 348160 ) { // 340K
						CommonUtils.offLineModePlayError();
						return;
					}
				} else {
					// local file 미존재 서비스 종료
					CommonUtils.offLineModePlayError();
					return;
				}
			}

			if (currentTrack == null) {
				Intent intent = new Intent(playerService.getApplicationContext(), PlayerService.class);
				intent.setAction("com.kakao.music.player.PlayerService.ACTION_KILL_NOTIFICATION");
				CommonUtils.startService(playerService, intent);
				return;
			}
			if (playerService.streamingManager != null) {
				playerService.streamingManager.prepareStreaming(playerService.player, currentTrack, 0);

				// PlayingPermission is posted only while the stop action flag for the current
				// device, local or cast, is off.
				if(CastPlayerHelper.Companion.getInstance().getPlayLocation() == PlaybackLocation.LOCAL) {
					if (!PlaybackManager.getInstance().isUseStopAction()) {
						EventBusHolder.getInstance().post(new PlayingPermission(true));
					}
				} else {
					if (!CastPlayerHelper.Companion.getInstance().isUseRemoteStopAction()) {
						EventBusHolder.getInstance().post(new PlayingPermission(true));
					}
				}
			}
		}
	}
	
	/**
	 * Set by actionKill while the service shuts down and cleared by afterPlayAction2. While it is
	 * set, stop and reset don't schedule stopCheckTask.
	 */
	public boolean stopped;
	
	/**
	 * Common work after playback starts. Local: seek bar updates start, the player's duration is
	 * posted, and the player seeks to the saved stop position if the song was stopped before,
	 * otherwise that position is cleared. Cast: PlaybackManager's duration is posted, and the
	 * remote stop position is cleared unless the remote song was stopped. Then stopped is cleared,
	 * the notification is rebuilt in the background, the noisy receiver is registered and car UI
	 * plays are counted.
	 */
	public final void afterPlayAction2(){

		if(CastPlayerHelper.Companion.getInstance().getPlayLocation() == PlaybackLocation.LOCAL) {
			PlaybackManager.getInstance().startSeekBarUpdate();
			postNextStep(player.getDuration());

			if (PlaybackManager.getInstance().isPrevStoppedSong()) {
				player.seekTo((int) PlaybackManager.getInstance().getPrevStopPosition());
			} else {
				// 정지 시점 초기화
				PlaybackManager.getInstance().resetPlayPosition();
			}
		} else {
			postNextStep(PlaybackManager.getInstance().getDuration());

			if (!PlaybackManager.getInstance().isPrevStoppedRemoteSong()) {
				// 정지 시점 초기화
				PlaybackManager.getInstance().resetRemotePlayPosistion();
			}
		}
		
		stopped = false;

		CrashReporter.getInstance().log("PlayerService::afterPlayAction()");
		
		Logger2.d("#### startNotification");
		BackgroundExecutor.execute(new NotificationStartTask(this));
		
		// Paired with the unregister in releaseResources, so an unplugged headset only reaches the
		// receiver while playing.
		registerReceiver(noisyReceiver, noisyFilter);
		MusicActivityUtils.checkIncludePlayableMusicroomInService(getApplicationContext());

		if (isCarUi) {
			Analytics.INSTANCE.addEvent("안드로이드오토", "안드로이드오토", "재생", "재생 건수");
		}
	}
	
	/**
	 * Posts the duration and then a NextStepEvent, in that order, then restarts the 10-second
	 * listen-history timer. A track therefore counts as listened only after 10 s with no stop,
	 * pause, reset or kill removing the task.
	 */
	public final void postNextStep(long duration) {
		Logger2.e("#### startNextStep");

		DurationHolder durationHolder = new DurationHolder();
		durationHolder.duration = duration;
		EventBusHolder.getInstance().post(durationHolder);
		EventBusHolder.getInstance().post(new NextStepEvent());
		listenHistoryHandler.removeCallbacks(listenHistoryTask);
		listenHistoryHandler.postDelayed(listenHistoryTask, 10000);
	}
	
	/**
	 * Maps focus changes to playback. A full gain resumes a paused player and restores the volume.
	 * A duckable loss lowers the volume to 0.2 for up to 10 s. A permanent loss stops as if by the
	 * user, and a transient loss pauses.
	 */
	public final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
		@Override
		public void onAudioFocusChange(int focusChange) {
			Logger2.w("오디오 포커스가 변경되었습니다. focusChange : " + focusChange);
			if (player != null) {
				switch (focusChange) {
				case AudioManager.AUDIOFOCUS_GAIN:
					Logger2.w("AudioManager.AUDIOFOCUS_GAIN");
					// Only a paused player is restarted; a gain during play just resets the volume
					// to full.
					if(player.isPaused()) {
						startPlayback(PlayerService.this);
						EventBusHolder.getInstance().post(new EmptyMarkerKappa());
					}
					player.setVolume(1.0f);
					break;
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
					Logger2.w("AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
					// With the ignore preference set, ducking is skipped entirely and no restore
					// is scheduled.
					if(!PreferenceStore.getInstance().getAlarmVolumeDownIgnore()) {
						if (player.isPlaying()) {
							player.setVolume(0.2f);
						}
						// The volume is restored after 10 s even if no gain arrives. Removing
						// first keeps only the latest timer.
						volumeHandler.removeCallbacks(restoreVolumeTask);
						volumeHandler.postDelayed(restoreVolumeTask, 10000);
					}
					break;
				case AudioManager.AUDIOFOCUS_LOSS:
					Logger2.w("AudioManager.AUDIOFOCUS_LOSS");
					if (PlaybackManager.getInstance().isPlaying()) {
						PlaybackManager.getInstance().stopPlayingByUser();
					}
					break;
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
					Logger2.w("AudioManager.AUDIOFOCUS_LOSS_TRANSIENT");
					if(PlaybackManager.getInstance().isPlaying()) {
						PlaybackManager.getInstance().pausePlaying();
					}
					break;
				}
			}
		}
	};
	
	
	/**
	 * Handlers built without a looper bind to the thread that constructs the service, the main
	 * thread. So the volume, stop, history and fade tasks all run there.
	 */
	public final Handler volumeHandler = new Handler();
	public final Runnable restoreVolumeTask = new Runnable() {
		@Override
		public void run() {
			// player is null after onDestroy, and the catch absorbs the resulting exception if a
			// restore is still pending then.
			try {
				player.setVolume(1.0f);
			} catch(Exception e) {
				
			}
		}
	};
	
	/**
	 * Frees what startPlaying and afterPlayAction2 took (seek bar updates, Wi-Fi lock, noisy
	 * receiver) and posts StoppingEvent(0). Unregistering a receiver that isn't registered throws
	 * IllegalArgumentException, which the empty catch absorbs, so repeated calls are harmless.
	 */
	public static void releaseResources(PlayerService playerService) {
		PlaybackManager.getInstance().stopSeekBarUpdate();
		EventBusHolder.getInstance().post(new StoppingEvent(0));
		if (playerService.wifiLock.isHeld()) {
			playerService.wifiLock.release();
		}

		try {
			playerService.unregisterReceiver(playerService.noisyReceiver);
		} catch (Exception e) {
		}
	}

	public final Handler stopHandler = new Handler();
	public final Runnable stopCheckTask = new Runnable() {

		@Override
		public void run() {
			// If playback has resumed by the time the check runs, the loading indicator stays and
			// any other pending checks are dropped.
			if (!PlaybackManager.getInstance().isPlaying()) {
				loadingProgressVisibility(false);
			} else {
				stopHandler.removeCallbacks(stopCheckTask);
			}
		}
	};

	@Subscribe
	public void onSeekToZero(EmptyMarkerEtaTwo event) {
		loadingProgressVisibility(false);
	}

	@Subscribe
	public void onApplicationToBackground(ApplicationBackgroundEvent applicationBackgroundEvent) {
		// Only the first background event after a foreground one enters the branch, and only while
		// nothing is playing.
		if (!this.appInBackground.getAndSet(true) && !PlaybackManager.getInstance().isPlaying()) {
			PlaybackManager.getInstance().isUseStopAction();
		}
	}

	@Subscribe
	public void onApplicationToForeground(ApplicationForegroundEvent applicationForegroundEvent) {
		this.appInBackground.getAndSet(false);
	}

	@Subscribe
	public void onFadeOut(FadeOutEvent event) {
		// Sets the fade flag and starts fadeOutTask on the main thread; see fadeOutTask for the
		// volume steps.
		if (player != null) {
			PlaybackManager.getInstance().setFadeOut(true);
			fadeHandler.post(fadeOutTask);
		}
	}

	@Subscribe
	public void onRequestAfterPlayAction(AfterPlayEvent event) {
		// Lets other components trigger the same post-start work that eventListener runs after
		// preparation.
		afterPlayAction2();
	}

	@Subscribe
	public void onStopForeground(StopForegroundEvent event) {
		stopForeground(true);
	}

	@Subscribe
	public void onStopPlayerUIUpdate(StoppingEvent event) {
		int stoppingReason = event.stoppingReason;
	}

	@Subscribe
	public void onUpdateNotification(NotificationUpdateEvent event) {
		CrashReporter.getInstance().log("PlayerService::onUpdateNotification()");
		Logger2.d("#### startNotification");
		// Notification building runs on the background executor through NotificationStartTask.
		BackgroundExecutor.execute(new NotificationStartTask(this));
	}

	@Subscribe
	public void onUpdatePlayList(PlayListUpdateEvent event) {
		Logger2.e("#### updateQueue ");
		// The media session queue is rebuilt in the background whenever the playlist changes.
		BackgroundExecutor.execute(new MediaSessionQueueUpdateTask(this));
	}

	@Subscribe
	public void onUpdatePlayerController(PlayerControllerUpdateEvent event) {
		// Ignored unless playing.
		if (PlaybackManager.getInstance().isPlaying()) {
			updatePlaybackState();
		}
	}

	@Subscribe
	public void onUpdateRemoteController(RemoteControllerUpdateEvent event) {
		// updateMediaMetadata loads album art synchronously, so it is moved off the bus thread
		// onto the background executor.
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				TrackDto currentTrackDto = PlaylistManager.getInstance().getCurrentTrackDto();
				if (currentTrackDto != null) {
					updateMediaMetadata(currentTrackDto);
				}
			}
		});
	}

	@Subscribe
	public void onUpdateSongUiAfterPrepared(PlayingPermission event) {
		PlaylistManager.getInstance().getCurrentTrackDto();
	}

	@Override
	public void onCreate() {
		// Order matters here. The streaming manager and playerCallback must exist before any
		// playback request. The media session must exist before updatePlaybackState.
		// callerVerifier must be set before a browser connects.
		super.onCreate();
		Logger2.w("#### PlayerService create : " + System.identityHashCode(this));
		// Initialize the streaming manager
		StreamPreparer streamingManager = new StreamPreparer(0);
		// The busy flag gets a fresh AtomicBoolean before the manager is published to the field.
		streamingManager.busy = new AtomicBoolean(false);
		this.streamingManager = streamingManager;
		initPlayerMediator();
		initEmbedServer();
		initializeMediaPlayer();

		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		// Only used before Lollipop: the session gets this receiver component there and null on
		// newer versions.
		ComponentName receiver = new ComponentName(getPackageName(), MediaButtonReceiver.class.getName());

		// Start a new MediaSession
		mediaSession = new MediaSessionCompat(this, "PlayerService",
				CommonUtils.isOverLollipop() ? null : receiver, null);
		mediaSession.setCallback(new MediaSessionCallback());

		// Lets MediaSessionCallback receive media buttons and transport controls.
		mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
				| MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

		setSessionToken(mediaSession.getSessionToken());
		mediaSession.setActive(true);
		// Publishes an initial state right away, so controllers connecting now see a valid state.
		updatePlaybackState();
		
		// Before Oreo the session also gets an explicit media button PendingIntent aimed at
		// mediaButtonComponent.
		if(!CommonUtils.isOverOreo()) {
			Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
			intent.setComponent(mediaButtonComponent);
			PendingIntent mediaButtonReceiver = PendingIntent.getBroadcast(this, 0, intent, 
					PendingIntent.FLAG_IMMUTABLE);
			mediaSession.setMediaButtonReceiver(mediaButtonReceiver);
		}
		
        // Extras read by car media hosts: no reserved space for the queue button, but always space
        // for previous and next in the minimized now-playing view.
        carExtras = new Bundle();
        carExtras.putBoolean("com.google.android.gms.car.media.ALWAYS_RESERVE_SPACE_FOR.ACTION_QUEUE", false);
        //Label for Previous shortcut button in minimized "Now Playing" screen
        carExtras.putBoolean("com.google.android.gms.car.media.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_PREVIOUS", true);
        //Label for Next shortcut button in minimized "Now Playing" screen
        carExtras.putBoolean("com.google.android.gms.car.media.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_NEXT", true);
        mediaSession.setExtras(carExtras);
		
        // Connects back to this same service as a browser client. Items it loads are added to the
        // session queue in onItemsLoaded, followed by prepare().
        QueueLoader queueLoader = new QueueLoader(this, PlayerService.class);
        queueLoader.registerCallback(new MediaControllerListener());

		mediaSession.setQueueTitle("재생목록");
		Logger2.e("#### updateQueue ");
		BackgroundExecutor.execute(new MediaSessionQueueUpdateTask(this));

		// Create the Wifi lock (this does not acquire the lock, this just creates it)
		WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// WIFI_MODE_FULL keeps Wi-Fi fully active while the lock is held during streaming.
		wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "StreamPlayingServiceLock");
		// Registered after the session, player and locks exist, so bus events never see them
		// unset.
		EventBusHolder.getInstance().register(this);
		
		// onGetRoot calls it without a null check, so it must be set before any browser connects.
		callerVerifier = new CallerVerifier(this);

		IntentFilter intentFilter = new IntentFilter("com.google.android.gms.car.media.STATUS");
		carStatusReceiver = new AndroidAutoConnectionReceiver(this);
        // From Oreo the car status receiver is registered through ContextCompat with
        // RECEIVER_EXPORTED, so broadcasts sent by another app can reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.registerReceiver(this, carStatusReceiver, intentFilter, ContextCompat.RECEIVER_EXPORTED);
        } else {
            registerReceiver(carStatusReceiver, intentFilter);
        }
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger2.w("#### PlayerService.onDestroy() 0 / " + System.identityHashCode(this));
		// The bus goes first, so no event reaches fields that are about to be released or nulled.
		EventBusHolder.getInstance().unregister(this);

		// Stops the stream cache started in initEmbedServer.
		MelonStreamCacheManager.getInstance().stopCaching();
		if (mediaSession != null) {
			mediaSession.setActive(false);
			mediaSession.release();
		}
		if (player != null) {
			player.release();
			player = null;
		}
		audioManager = null;
		wifiLock = null;
		streamingManager = null;
		try {
			// The noisy receiver may already be unregistered by releaseResources, so the exception
			// from a second unregister is swallowed.
			unregisterReceiver(noisyReceiver);
		} catch (Exception e) {
		}
		noisyReceiver = null;
		playerCallback = null;
		playLogger.destroy();
		
		unregisterReceiver(carStatusReceiver);
		PlaybackManager.getInstance().release();
		TtsManager.INSTANCE.release();
		Logger2.w("#### PlayerService.onDestroy() 1 / " + System.identityHashCode(this));
	}

	/**
	 * Adds previous, play/pause and next in that order. updateNotification and buildNotification
	 * rely on this order when they pass indices 0, 1 and 2 to setShowActionsInCompactView. Each
	 * PendingIntent targets PlayerControllerBroadcastReceiver with its own action and request
	 * code.
	 */
	public final void addNotificationActions(NotificationCompat.Builder builder) {
		ComponentName componentName = new ComponentName(this, PlayerControllerBroadcastReceiver.class);
		// Prev
		Intent intent = new Intent("com.kakao.music.player.PlayerService.ACTION_PREVIOUS_NOTIFICATION").setComponent(componentName);
         builder.addAction(
			 R.drawable.notibar_privious,
			 "Prev",
			 PendingIntent.getBroadcast(
			 		 getApplicationContext(),
			 		 R.id.notibar_prev,
		 			 intent,
			 		 PendingIntent.FLAG_IMMUTABLE));
		// Play pause
		intent = new Intent("com.kakao.music.player.PlayerService.ACTION_TOGGLE_PLAYBACK_NOTIFICATION").setComponent(componentName);
		// Buffering counts as playing, so the button offers Pause while a track is still loading.
		if(PlaybackManager.getInstance().isPlaying() || PlaybackManager.getInstance().isBuffering()) {
			builder.addAction(R.drawable.notibar_pause, "Pause", PendingIntent.getBroadcast(getApplicationContext(), R.id.notibar_play_pause, intent, PendingIntent.FLAG_IMMUTABLE));
		} else {
	        builder.addAction(R.drawable.notibar_play, "Play", PendingIntent.getBroadcast(getApplicationContext(), R.id.notibar_play_pause, intent, PendingIntent.FLAG_IMMUTABLE));
		}
		// Next
		intent = new Intent("com.kakao.music.player.PlayerService.ACTION_NEXT_NOTIFICATION").setComponent(componentName);
         builder.addAction(
			 R.drawable.notibar_next,
			 "Next",
			 PendingIntent.getBroadcast(
			 		 getApplicationContext(),
			 		 R.id.notibar_next,
			 		 intent,
			 		 PendingIntent.FLAG_IMMUTABLE));
	}

	/**
	 * Rebuilds and posts the player notification under id 1, the id used for foreground promotion,
	 * so it replaces that notification. The large icon is requested through
	 * NotificationIconCallback. On Oreo and later the player channel is looked up or created and
	 * configured before notifying. Any RuntimeException is swallowed, which leaves the previous
	 * notification showing.
	 */
	public final void updateNotification() {

		try {
			TrackSimpleDto track = PlaylistManager.getInstance().getCurrentTrackDto();
			String title;
			String artists;
			// With no current track, the title falls back to a fixed "no songs" text and the
			// artist line is empty.
			if (track == null) {
				// 곡이 없을 때
				title = "곡이 없습니다.";
				artists = "";
			} else {
				title = track.getName();
				artists = TextFormatUtils.getDisplayNameListString(track.getArtistList());

			}
		 	 
			Intent intent = new Intent(getApplicationContext(), MusicActivity.class);
			// A tap opens MusicActivity with PLAYER_VIEW set. FLAG_UPDATE_CURRENT refreshes the
			// extras of an existing PendingIntent with request code 0.
			intent.putExtra("PLAYER_VIEW", true);
			PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

			NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "KakaoMusic Player")
					.setSmallIcon(R.drawable.ic_playing_noti);
			addNotificationActions(builder);
			builder.setContentTitle(title);
			builder.setContentText(artists);
			builder.setGroupSummary(false);
			builder.setGroup(getString(R.string.noti_media_player_group));
			builder.setStyle(new MediaStyle()
					.setShowActionsInCompactView(0, 1, 2)
					.setMediaSession(getSessionToken())
					.setShowCancelButton(true));
			builder.setContentIntent(pendingIntent);
			
			if (track != null) {
				ImageLoader2.requestBitmap(TextFormatUtils.getCdnImageUrl(track.getAlbum().getImageUrl(), "C200x200"),
						new NotificationIconCallback(builder));
			}
			
			Notification notification = builder.build();

			NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
 			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				NotificationChannel channel = NotificationChannelFactory.getPlayerChannel(manager);
				if (channel == null) {
					channel = NotificationChannelFactory.createPlayerChannel();
				}
				ChannelRegistrar.configureChannel(channel);
				manager.createNotificationChannel(channel);
			}
			manager.notify(1, notification);
			// While the stop action flag is set, the session state is republished as well, so
			// controllers see the saved stop position.
			if(PlaybackManager.getInstance().isUseStopAction()){
				updatePlaybackState();	
			}
		} catch (RuntimeException e) {
		}
		
	}

	
	/**
	 * Pushes the track's title, album, artist, duration and art into the media session. A first
	 * task on MetadataExecutor refreshes the playback state if playing. The 500×500 album art is
	 * then fetched on the calling thread, which is why onUpdateRemoteController calls this from
	 * the background executor. A second task builds and sets the metadata. Fetch failures are only
	 * logged.
	 */
	public final void updateMediaMetadata(final TrackDto track){

		MetadataExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				if(PlaybackManager.getInstance().isPlaying()){
					updatePlaybackState();	
				}
			}
		});
		
		try {
			final Bitmap albumArt = ImageLoader2.requestBitmap(TextFormatUtils.getCdnImageUrl(
					track.getAlbum().getImageUrl(), "C500x500"));

			MetadataExecutor.execute(new Runnable() {
				@Override
				public void run() {
					Bitmap albumImage = albumArt;
					Bitmap emptyAlbumImage = null;
					// A missing or recycled bitmap is replaced by the empty placeholder, so the
					// session never receives a recycled bitmap.
					if (albumArt == null || albumArt.isRecycled()) {
						emptyAlbumImage = CommonUtils.getEmptyBitmap();
					}

					// 곡 duration 추가
					if (PlaybackManager.getInstance().getDuration() > 0) {
						MediaMetadataCompat metadata = new MediaMetadataCompat.Builder()
								.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, String.valueOf(track.getId()))
								.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, track.getAlbum().getName())
								.putString(MediaMetadataCompat.METADATA_KEY_ARTIST,
										TextFormatUtils.getDisplayNameListString(track.getArtistList()))
								.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, PlaybackManager.getInstance().getDuration())
								.putString(MediaMetadataCompat.METADATA_KEY_TITLE, track.getName())
								.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
										((emptyAlbumImage != null) ? emptyAlbumImage : albumImage)).build();
						mediaSession.setMetadata(metadata);
					}
				}
			});
		} catch (Exception e) {
			Logger2.e(e);
		}
	}

	/**
	 * Handles every command intent. On Oreo and later it first makes sure the service is in the
	 * foreground. It then shuts down for empty, kill or alarm-timer actions, refreshes the access
	 * token and dispatches the action to PlaybackManager, the cast helper, the music room player
	 * or API calls. It returns START_NOT_STICKY in every case, so the system does not recreate the
	 * service after killing it.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			String action = intent.getAction();
			Logger2.e("#### onStartCommand action : " + action);

			isCarUi = CommonUtils.isCarUiMode(this);
			// Media button intents are handed to the session callback; other intents pass through
			// unchanged.
			MediaButtonReceiver.handleIntent(mediaSession, intent);

            // Since Oreo, a service started with startForegroundService must call startForeground
            // soon, or the system raises an error. Unless a scan of up to 50 running services
            // shows this class already in the foreground, the channel is ensured, a notification
            // is built synchronously and the service is promoted.
            if (CommonUtils.isOverOreo()) {
            	boolean alreadyForeground = false;
				ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

				try {
					for (android.app.ActivityManager.RunningServiceInfo service : activityManager.getRunningServices(50)) {
				        if (service.service.getClassName().equals(getClass().getName())) {
				        	
				            if (service.foreground)
				            {
				                alreadyForeground = true;
				                break;
				            }
				        }
				    }
				} catch (Exception e) {
					Logger2.e(e);
				}

				if(!alreadyForeground) {
					try {
						if (CommonUtils.isOverOreo()) {
							NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
							if (NotificationChannelFactory.getPlayerChannel(manager) == null) {
								NotificationChannel channel = NotificationChannelFactory.createPlayerChannel();
								ChannelRegistrar.configureChannel(channel);
								manager.createNotificationChannel(channel);
							}
						}
						Notification notification = buildNotification();
						// From Android 10 promotion goes through ForegroundNotifier; older
						// versions use startForeground with id 1, the id updateNotification
						// reuses.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
							ForegroundNotifier.startMediaForeground(this, notification);
						} else {
							startForeground(1, notification);
						}
						Logger2.d("startForegroundImmediately called successfully");
                    } catch (Exception e) {
                        Logger2.e("startForegroundImmediately failed: " + e.getMessage());
						CrashReporter.getInstance().recordException(e);	
                    }
                }
			}
			
			CrashReporter.getInstance().log("PlayerService::playControl()::action : " + action);
			
			// Null, empty, kill and alarm-timer actions all shut the service down. Processing
			// still continues: a null action returns below, while kill and alarm reach the default
			// case.
			if (TextUtils.isEmpty(action) || "com.kakao.music.player.PlayerService.ACTION_KILL_NOTIFICATION".equals(action)
					|| "com.kakao.music.player.PlayerService.ACTION_ALARM_TIMER".equals(action)) {
				actionKill(action);
			}
			
			if(CommonUtils.isOverOreo()) {
				CrashReporter.getInstance().log("PlayerService::startNotification()");
				// On Oreo and later, each command also queues PlayerServiceActionTask(0) in the
				// background.
				BackgroundExecutor.execute(new PlayerServiceActionTask(this, 0));
			}
			
			// 액세스 토큰이 만료되었다면 갱신.
			CommonUtils.checkAccessToken();

			if (action == null) {
				return START_NOT_STICKY;
			}

			switch (action) {
				// No break: the notification variant clears the car-action flag and then falls
				// through to the shared toggle.
				case "com.kakao.music.player.PlayerService.ACTION_TOGGLE_PLAYBACK_NOTIFICATION":
					SessionState.getInstance().setFromAndroidAutoAction(false);
				case "com.kakao.music.player.PlayerService.ACTION_TOGGLE_PLAYBACK":
					Logger2.e("ACTION_TOGGLE_PLAYBACK");
					// Playback starts only when neither the local nor the cast player is playing
					// and the stop action flag is set. Every other case stops, and both paths show
					// loading.
					if(!PlaybackManager.getInstance().isPlaying() && !CastPlayerHelper.Companion.getInstance().isPlaying() && PlaybackManager.getInstance().isUseStopAction()) {
						loadingProgressVisibility(true);
						PlaybackManager.getInstance().startPlaying();
					} else {
						PlaybackManager.getInstance().stopPlayingByUser();
						loadingProgressVisibility(true);
					}
					break;
				case "com.kakao.music.player.PlayerService.ACTION_PLAYBACK_MUSICROOM":
					MusicroomPlayer.playMusicroom(PreferenceStore.getInstance().getMyMrId(), 0l, 0l);
					break;
				case "com.kakao.music.player.PlayerService.ACTION_TOGGLE_PLAYBACK_NOTIFICATION_MUSICROOM":
					Logger2.e("ACTION_TOGGLE_PLAYBACK_NOTIFICATION_MUSICROOM");
					// Stops when playing or when the stop action flag is off. Otherwise it resumes
					// the current list only if it is list type 1 and the stored music room profile
					// is the user's own; any other case starts the user's own music room.
					if (PlaybackManager.getInstance().isPlaying() || !PlaybackManager.getInstance().isUseStopAction()) {
						PlaybackManager.getInstance().stopPlayingByUser();
						loadingProgressVisibility(true);
					} else {
						loadingProgressVisibility(true);
						if(1 == PlaylistManager.getInstance().getCurrentListType()) {
							MusicroomProfile musicroomProfile = MusicContentStore.getInstance().selectKeyValueStore(MusicroomProfile.class);
							if ((musicroomProfile != null && musicroomProfile.getMrId() != null) && musicroomProfile.getMrId().equals(PreferenceStore.getInstance().getMyMrId())) {
								PlaybackManager.getInstance().startPlaying();
							} else {
								MusicroomPlayer.playMusicroom((FragmentActivity) null, PreferenceStore.getInstance().getMyMrId(), 0l, 0l);	
							}
						} else {
							MusicroomPlayer.playMusicroom((FragmentActivity) null, PreferenceStore.getInstance().getMyMrId(), 0l, 0l);
						}
					}
					break;
				case "com.kakao.music.player.PlayerService.ACTION_TOGGLE_PLAYBACK_NOTIFICATION_TOP100":
					Logger2.e("ACTION_TOGGLE_PLAYBACK_NOTIFICATION_TOP100");
					ApiClient.API().getTop100WithPlay().enqueue(new ChartLoadCallback());
					break;
				case "com.kakao.music.player.PlayerService.ACTION_PLAY_NOTIFICATION":
					// The media id is a position. Without shuffle it indexes the current track
					// list directly. With shuffle it indexes shuffledTracks, and that track's id
					// is then looked up in the current list. Example: id "3" picks
					// shuffledTracks[3]; if that track sits at position 7, playback starts at 7. A
					// track that isn't found leaves i at the list size. A non-numeric id makes
					// Integer.valueOf throw.
					String mediaId = intent.getStringExtra("EXTRA_MEDIA_ID");
					if (TextUtils.isEmpty(mediaId)) {
						PlaybackManager.getInstance().startPlaying();
						
					} else {

						if (PreferenceStore.getInstance().isShuffle()) {
							if (!shuffledTracks.isEmpty()) {
								long trackId = shuffledTracks.get(Integer.valueOf(mediaId)).getId();
								int i = 0;
								for (TrackDto pl : PlaylistManager.getInstance().getCurrentTrackList()) {
									if (trackId == pl.getId()) {
										break;
									}
									i++;
								}
								PlaybackManager.getInstance().startPlaying(i);
							} else {
								// With shuffle on and shuffledTracks empty, nothing plays and no
								// voice command is counted.
								break;
							}
						} else {
							PlaybackManager.getInstance().startPlaying(Integer.valueOf(mediaId));
						}
						
						Analytics.INSTANCE.addEvent("안드로이드오토", "안드로이드오토", "음성명령", "음성명령 건수");
					}
					break;
				case "com.kakao.music.player.PlayerService.ACTION_PREVIOUS_NOTIFICATION":
					// Loading shows only at positions up to 10,000 ms and only if it isn't already
					// showing. For example, it shows at 4 s but not at 25 s.
					if(PlaybackManager.getInstance().getCurrentPosition() <= 10000 && ! isLoading){
						loadingProgressVisibility(true);	
					}
					PlaybackManager.getInstance().startPlayingPrevSong();
					break;
				case "com.kakao.music.player.PlayerService.ACTION_NEXT_NOTIFICATION":
					// Guarded by isLoading, so repeated taps don't rebuild the notification again.
					if(! isLoading){
						loadingProgressVisibility(true);
					}
					PlaybackManager.getInstance().startPlayingNextSong();
					break;
				case "com.kakao.music.player.PlayerService.ACTION_OPEN_MUSICROOM":
					ActivityLauncher.launchMusicroom(getApplicationContext(), intent.getLongExtra("EXTRA_MR_ID", 0l));
					break;
				case "com.kakao.music.player.PlayerService.ACTION_STOP_PLAYBACK_NOTIFICATION":
					SessionState.getInstance().setFromAndroidAutoAction(false);
					PlaybackManager.getInstance().stopPlayingByUser();
					break;
				case "com.kakao.music.player.PlayerService.ACTION_UPDATE_PLAY_STATE":
					updatePlaybackState();
					break;
				case "com.kakao.music.player.PlayerService.ACTION_PLAY_FROM_SEARCH":
					final String query = intent.getStringExtra("EXTRA_QUERY");
					final String focus = intent.getStringExtra("EXTRA_MEDIA_FOCUS");
					
					// A search runs when the focus is the audio entry type or the query is
					// non-empty, asking for the 50 most popular matches. Otherwise an existing
					// list restarts from its reset position if idle, and an empty list loads and
					// plays the chart.
					if (TextUtils.equals(focus, MediaStore.Audio.Media.ENTRY_CONTENT_TYPE) || !TextUtils.isEmpty(query)) {
						ApiClient.API().trackSearch(query, ApiUrls.PARAM_SORT_POP, 50).enqueue(new TrackSearchCallback());
						Analytics.INSTANCE.addEvent("안드로이드오토", "안드로이드오토", "음성명령", "음성명령 건수");
						
					} else {
						if(PlaylistManager.getInstance().getCurrentTrackListSize() > 0 ) {
							if(! PlaybackManager.getInstance().isPlaying()){
								PlaybackManager.getInstance().resetPlayPosition();
								PlaybackManager.getInstance().startPlayingToHandler();
							}
						} else {
							// 차트 불러와서 재생 추가. 
							ApiClient.API().getTop100WithPlay().enqueue(new ChartLoadCallback());
						}
					}
					break;
				case "com.kakao.music.player.PlayerService.ACTION_PLAY_FROM_ALBUM":
					final String mediaId2 = intent.getStringExtra("EXTRA_MEDIA_ID");
					// Media ids come from the browse callbacks as a prefix plus a number.
					// Examples: __BY_PLAYLIST_ITEM_42 loads album 42 with shuffle off;
					// __BY_MY_MUSICROOM_ALBUM_ITEM_7 plays room album 7 in the user's room;
					// __BY_THEME_PLAYLIST_ITEM_9 loads theme playlist 9 with shuffle off. Other
					// prefixes do nothing, and a non-numeric suffix makes Long.valueOf throw.
					if (mediaId2.startsWith("__BY_PLAYLIST_ITEM_")) {
						//마이 앨범 재생
						PlaylistManager.getInstance().shuffleList(false);
						long maId = Long.valueOf(mediaId2.replace("__BY_PLAYLIST_ITEM_", ""));
						ApiClient.API().myAlbumTrackList(maId).enqueue(new MyAlbumTrackCallback());
					} else if (mediaId2.startsWith("__BY_MY_MUSICROOM_ALBUM_ITEM_")) {
						//마이 음악방 재생
						long mraId = Long.valueOf(mediaId2.replace("__BY_MY_MUSICROOM_ALBUM_ITEM_", ""));
						MusicroomPlayer.playMusicroom(PreferenceStore.getInstance().getMyMrId(), 0l, mraId);
					} else if (mediaId2.startsWith("__BY_THEME_PLAYLIST_ITEM_")) {
						//테마 플레이리스트 재생
						PlaylistManager.getInstance().shuffleList(false);
						long plId = Long.valueOf(mediaId2.replace("__BY_THEME_PLAYLIST_ITEM_", ""));
						ApiClient.API().playListV3(plId).enqueue(new PlayListDetailCallback());
					}
					break;
				case "com.kakao.music.player.PlayerService.ACTION_SERVER_RESTART":
					restartServer();
					break;
				default:
					break;
			}
		}
		return START_NOT_STICKY;
	}

	/**
	 * Synchronous counterpart of updateNotification, used for foreground promotion. It fetches the
	 * large icon on the calling thread instead of through a callback, omits the cancel button and
	 * also refreshes the widget. notificationLock keeps concurrent builds from interleaving.
	 */
	public final Notification buildNotification() {
		synchronized (notificationLock) {

			String title;
			String artists;

			TrackSimpleDto currentTrack = PlaylistManager.getInstance().getCurrentTrackDto();
			if (currentTrack == null) {
				// 곡이 없을 때
				title = "곡이 없습니다.";
				artists = "";
			} else {
				title = currentTrack.getName();
				artists = TextFormatUtils.getDisplayNameListString(currentTrack.getArtistList());
			}

			Intent intent = new Intent(getApplicationContext(), MusicActivity.class);
			intent.putExtra("PLAYER_VIEW", true);
			PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

			NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "KakaoMusic Player")
					.setSmallIcon(R.drawable.ic_playing_noti);
			addNotificationActions(builder);
			builder.setContentTitle(title);
			builder.setContentText(artists);
			builder.setGroupSummary(false);
			builder.setGroup(getString(R.string.noti_media_player_group));
			builder.setStyle(new MediaStyle()
					.setShowActionsInCompactView(0, 1, 2)
					.setMediaSession(getSessionToken()));
			builder.setContentIntent(pendingIntent);
			if (currentTrack != null) {
				builder.setLargeIcon(ImageLoader2.requestBitmap(
						TextFormatUtils.getCdnImageUrl(currentTrack.getAlbum().getImageUrl(), "C200x200")));
			}

			Notification notification = builder.build();
			MusicWidgetProvider.playerWidgetUpdate();
			return notification;
		}
	}
	

	@Override
	public boolean stopService(Intent name) {
		Logger2.w("#### PlayerService.stopService()");
		return super.stopService(name);
	}

	public void initializeMediaPlayer() {
		// Runs in onCreate, so every player event reaches eventListener from the start.
		this.player.addListener(eventListener);
	}

	public void initPlayerMediator() {
		// Gives PlaybackManager the callback it uses to control this service; it must run before
		// any playback request.
		PlaybackManager.getInstance().initialize(playerCallback);
	}

	/**
	 * Most callbacks only log. onPlayerStateChanged finishes preparation, and onPlayerError
	 * handles cached data that fails to decode.
	 */
	public Player.EventListener eventListener = new Player.EventListener() {
		@Override
		public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
			Logger2.e("#### onTracksChanged : ");
		}
		
		@Override
		public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
			
		}
		
		@Override
		public void onSeekProcessed() {
			Logger2.e("#### onSeekProcessed");
		}
	
		@Override
		public void onRepeatModeChanged(int repeatMode) {
	
		}

		@Override
		public void onPlayerStateChanged(final boolean playWhenReady, final int playbackState) {
			Logger2.e("#### onPlayerStateChanged playWhenReady : " + playWhenReady +" / playbackState : " + playbackState);
			// The first READY after preparation starts the player and runs afterPlayAction2 once,
			// because preparing is cleared first. Every other state change, including later READY
			// events, goes to player.onComplete().
			if (player.getPreparing() && player.getPlaybackState() == Player.STATE_READY) {
				player.setPreparing(false);
				player.start();
				afterPlayAction2();
			} else {
				player.onComplete();
			}
		}

		@Override
		public void onPositionDiscontinuity(int reason) {
			Logger2.e("#### onPositionDiscontinuity reason : " + reason);
		}

		@Override
		public void onPlayerError(ExoPlaybackException error) {
			Logger2.e("#### onPlayerError ExoPlaybackException : " + error);
			
			// Each error is reported as a non-fatal exception, and playback stops as if by the
			// user.
			CrashReporter.getInstance().recordException(new BillingError("PlayerService::onPlayerError : " + error.getMessage()));
			
			PlaybackManager.getInstance().stopPlayingByUser();
			
			// Counts the failure, then deletes the current track's cache file for every bitrate
			// code, using the naming scheme from prepareCurrentTrack.
			if (error.getCause() instanceof UnrecognizedInputFormatException) {
				// 캐싱된 데이터 복호화 오류
				SessionState.getInstance().setPlayDecryptErrorCount(
						SessionState.getInstance().getPlayDecryptErrorCount() + 1);

				TrackSimpleDto currentTrackDto = PlaylistManager.getInstance().getCurrentTrackDto();
				// 사용 캐시 삭제
				String selectedBitrates[] = MusicConstants.BITRATE_CODE_ARRAY;
				for (String selectedBitrate : selectedBitrates) {
					if (currentTrackDto != null && currentTrackDto.getTrackId() != null) {
						File cacheDirectory = CommonUtils.getStreamingCacheDirectory(MusicApplication.getInstance());
						String format = String.format("%d_%d_%s%s", currentTrackDto.getTrackId(),
								SessionState.getInstance().getContentLength(currentTrackDto.getTrackId(),
										selectedBitrate),
								selectedBitrate, ".v2.kakaomusic.localcache");
						File file = new File(cacheDirectory, format);
						if (file.exists()) {
							file.delete();
						}
					}
				}

				// 캐시 오류가 3번을 넘으면 캐시 디렉토리 전체를 삭제
				boolean isError = (SessionState.getInstance().getPlayDecryptErrorCount() > 3);
				// Example: the fourth failure makes the count 4 > 3, which resets it to 0 and
				// clears the whole streaming cache. Failures one to three only delete per-track
				// files.
				if (isError) {
					SessionState.getInstance().setPlayDecryptErrorCount(0);
					CommonUtils.deleteStreamingCache(MusicApplication.getInstance());
				}
			}
			
		}

		@Override
		public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
			Logger2.e("#### onPlaybackParametersChanged PlaybackParameters : " + playbackParameters);
		}

		@Override
		public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
			
		}

		
		@Override
		public void onLoadingChanged(boolean isLoading) {
			Logger2.e("#### onLoadingChanged isLoading : " + isLoading);
			
		}
	};

	/**
	 * Updates the playback state of the media session.
	 */
	public void updatePlaybackState() {

		// Reactivates the session if actionKill deactivated it, then builds and publishes the
		// state under the static lock.
		synchronized (UPDATE_PLAYBACK_STATE_LOCK) {

			if(this.mediaSession.isActive() == false) {
				this.mediaSession.setActive(true);
			}

			long queueId = 0;
			PlaybackStateCompat state;

			// While playing, the actions include STOP and PAUSE; otherwise they include PLAY. Both
			// sets include skip, seek, play/pause, play from media id and play from search.
			PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder()
					.setActions(PlaybackManager.getInstance().isPlaying() ? PlaybackStateCompat.ACTION_STOP
													| PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
													| PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_PLAY_PAUSE
													| PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID | PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
											: PlaybackStateCompat.ACTION_PLAY
													| PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
													| PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_PLAY_PAUSE
													| PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID | PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH);
			// The state is only PLAYING or STOPPED, never PAUSED. The position is the saved stop
			// position while the stop action flag is set, otherwise the current position, at speed
			// 1.0 with the current elapsed realtime as its base.
			stateBuilder.setState(PlaybackManager.getInstance().isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_STOPPED,
					PlaybackManager.getInstance().isUseStopAction() ? PlaybackManager.getInstance().getPrevStopPosition() : PlaybackManager.getInstance().getCurrentPosition(), 1.0f, SystemClock.elapsedRealtime());

			addCustomAction(stateBuilder);

			// The active queue item is set only while playing. Shuffle example: shuffled [C, A, B]
			// at index 0 and unshuffled [A, B, C] give id 2. If the lookup throws, it is logged
			// and the count reached so far is used.
			if (PlaybackManager.getInstance().isPlaying()) {
				if (PreferenceStore.getInstance().isShuffle()) {
					// 셔플 상태에서는 셔플 전 목록에서의 위치를 큐 ID 로 사용
					int currentIndex = PlaylistManager.getInstance().getCurrentIndex();
					int i = 0;
					try {
						long id = PlaylistManager.getInstance().getCurrentTrackList().get(currentIndex).getId();
						for (TrackDto item : PlaylistManager.getInstance().getCurrentTrackListWithoutShuffle()) {
							if (id == item.getId()) {
								break;
							}
							i++;
						}
					} catch (Exception e) {
						Logger2.e(e);
					}
					queueId = i;
				} else {
					queueId = PlaylistManager.getInstance().getCurrentIndex();
				}

				stateBuilder.setActiveQueueItemId(queueId);
			}
			state = stateBuilder.build();
			this.mediaSession.setPlaybackState(state);
				
		}
	}
	
	/**
	 * Shuts the service down. It cancels the alarm when the alarm timer triggered this,
	 * deactivates the session, marks stopped so the stop paths skip stopCheckTask, and stops
	 * playback. After 1 s it leaves the foreground and stops itself on the main thread. The
	 * pending listen-history task is dropped, so the killed track records no listen.
	 */
	public void actionKill(final String action) {
		Logger2.e("종료합니다. " + action);
		if("com.kakao.music.player.PlayerService.ACTION_ALARM_TIMER".equals(action)){
			AlarmScheduler.cancelAlarm(this.getApplicationContext());
		}
		this.mediaSession.setActive(false);
		stopped = true;
		PlaybackManager.getInstance().stopPlayingByUser();
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				PlayerService.this.stopForeground(true);
				PlayerService.this.stopSelf();
			}
		}, 1000);
		listenHistoryHandler.removeCallbacks(listenHistoryTask);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Logger2.w("#### PlayerService.onLowMemory()");
	}

	public final Object notificationLock = new Object();

	/**
	 * Adds the custom actions to PlaybackState to make them visible.
	 */
	public void addCustomAction(PlaybackStateCompat.Builder stateBuilder) {
		// Repeat type 2 shows the repeat-on icon, 3 the repeat-one icon, and anything else the off
		// icon. Shuffle uses PlaylistManager's flag, and both actions share one empty extras
		// bundle.
		int currentRepeatType = PreferenceStore.getInstance().getRepeatType();
		int repeatIconId = currentRepeatType == 2 ? R.drawable.auto_repeat_on : currentRepeatType == 3 ? R.drawable.auto_repeat_one : R.drawable.auto_repeat_off;

		boolean isShuffle = PlaylistManager.getInstance().isShuffle() ? true : false;
		int shuffleIconId = isShuffle ? R.drawable.auto_shuffle_on : R.drawable.auto_shuffle_off;

		Bundle extras = new Bundle();

		stateBuilder.addCustomAction(
				new PlaybackStateCompat.CustomAction.Builder("ACTION_SET_REPEAT_MODE", "REPEAT MODE", repeatIconId)
						.setExtras(extras).build());

		stateBuilder.addCustomAction(
				new PlaybackStateCompat.CustomAction.Builder("ACTION_SET_SHUFFLE_MODE", "SHUFFLE MODE", shuffleIconId)
						.setExtras(extras).build());
	}

	/**
	 * Registered through QueueLoader; every override either defers to the superclass or does
	 * nothing.
	 */
	public final class MediaControllerListener extends MediaControllerCompat.Callback {

		@Override
		public void onSessionDestroyed() {
			super.onSessionDestroyed();
		}

		@Override
		public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {
			super.onQueueChanged(queue);
		}

		@Override
		public void onPlaybackStateChanged(PlaybackStateCompat state) {

		}

		@Override
		public void onMetadataChanged(MediaMetadataCompat metadata) {
		}
	}
	
	public Bundle carExtras;
	
	/**
	 * Configures the stream cache through system properties set before startCaching: the size
	 * text, the streaming cache directory, and logging and file logging turned off.
	 * CacheLogListener receives the cache's logs. An MCacheError while starting is only logged.
	 */
	public void initEmbedServer() {
		Logger2.w("initEmbedServer");
		System.setProperty("KEY_CACHE_SIZE", "1024 * 1024 * 500");
		System.setProperty("KEY_CACHE_PATH", CommonUtils.getStreamingCacheDirectory(MusicApplication.getInstance()).getAbsolutePath());
		System.setProperty("KEY_LOG_ON", String.valueOf(false));
		System.setProperty("KEY_FILE_LOG_ON", String.valueOf(false));

		try {
			MelonStreamCacheManager.getInstance().setLogListener(new CacheLogListener());
			MelonStreamCacheManager.getInstance().startCaching();
		} catch (MCacheError e) {
			Logger2.e(e);
		}
	}

	/**
	 * Browser client of this same service; when its browse results arrive, it copies them into the
	 * session queue through its controller.
	 */
	public final class QueueLoader extends MediaBrowserHelper {
		public QueueLoader(Context context, Class serviceClass) {
			super(context, serviceClass);
		}
		@Override
		public final void onItemsLoaded(List results) {
			MediaControllerCompat controller = mediaController;
			// Results can only be applied through a connected controller, so a missing one throws.
			if (controller == null) {
				throw new IllegalStateException("MediaController is null!");
			}

			for (MediaBrowserCompat.MediaItem item : (List<MediaBrowserCompat.MediaItem>) results) {
				controller.addQueueItem(item.getDescription());
			}

			// After all items have been added to mediaSession, call prepare() to setup Queue Title and Active Queue ID.
			controller.getTransportControls().prepare();
		}
	}

	public void restartServer() {
		// Caching stops before initEmbedServer runs again, so the cache restarts with freshly set
		// properties.
		MelonStreamCacheManager.getInstance().stopCaching();
		initEmbedServer();
	}

	public final Handler listenHistoryHandler = new Handler();

	/**
	 * Runs 10 s after postNextStep. It adds a listen-history entry. For a music room track (mrId >
	 * 0) it posts the listen log with the room album id on the background executor. 200 ms later
	 * it posts the BgmListenEvent. With no current track it stops right after the history add.
	 */
	public final Runnable listenHistoryTask = new Runnable() {

		@Override
		public void run() {
			Logger2.e("#### addListenHistoryRunnable");
			
			CommonUtils.bgmListenHistoryAdd();
			
			TrackDto currentTrackDto = PlaylistManager.getInstance().getCurrentTrackDto();
			if (currentTrackDto == null) {
				return;
			}
			if (currentTrackDto.getMrId() > 0) {
				MusicroomRequest request = new MusicroomRequest();
				request.setMraId(currentTrackDto.getMraId());
				BackgroundExecutor.execute(new BgmListenLogTask(currentTrackDto, request));
			}

			// new Handler() binds to the thread running this task, the main thread that
			// listenHistoryHandler uses.
			new Handler().postDelayed(new BgmHistoryEventTask(), 200);

		}
	};
	
	// fade out
	public float fadeVolume = 1.0f;
	public final Handler fadeHandler = new Handler();
	/**
	 * Lowers fadeVolume by 0.1 every 15 ms while it is at least 0.1, so a fade from 1.0 takes
	 * about ten steps, roughly 150 ms. When it ends, only fadeVolume resets to 1.0. The player
	 * stays quiet until startPlayback or a focus gain restores its volume.
	 */
	public final Runnable fadeOutTask = new Runnable() {

		@Override
		public void run() {
			if(player != null && fadeVolume >= 0.1) {
				fadeVolume -= 0.1;
				player.setVolume(fadeVolume);
				fadeHandler.postDelayed(fadeOutTask, 15);
			} else {
				fadeVolume = 1.0f;
			}
		}
	};
	
	public boolean isServiceReady;
	
		/**
		 * Synchronized list that ACTION_PLAY_NOTIFICATION reads under shuffle, indexed by the
		 * media id.
		 */
		public final List<TrackDto> shuffledTracks = Collections.synchronizedList(new ArrayList<TrackDto>());
	
		public CallerVerifier callerVerifier;
	
		@Override
		public MediaBrowserServiceCompat.BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
			Logger2.w("#### PlayerService onGetRoot clientPackageName : " + clientPackageName + " / rootHints : " + rootHints);
			if (callerVerifier.isCallerAllowed(this, clientPackageName, clientUid)) {
				if (clientPackageName.equals("com.android.systemui")) {
					return new MediaBrowserServiceCompat.BrowserRoot("__EMPTY_ROOT__", null);
				}
				this.isCarUi = CommonUtils.isCarUiMode(this);
				if (this.isCarUi && rootHints != null && rootHints.isEmpty()) {
					TtsManager.INSTANCE.init();
					Analytics.INSTANCE.addEvent("안드로이드오토", "안드로이드오토", "연결", "연결 건수");
				}
				return new MediaBrowserServiceCompat.BrowserRoot("__ROOT__", null);
			} else {
				// Caller isn't allowed to browse/play
				return new MediaBrowserServiceCompat.BrowserRoot("__EMPTY_ROOT__", null);
			}
		}
	
		@Override
		public void onLoadChildren(String parentMediaId, final MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result) {
			
			// Answers browse requests. The empty root gets null at once. Each folder id detaches
			// the result and finishes it from a network callback that adds one playable item per
			// entry. For the root, the "play my music room" item comes first when both the user id
			// and the stored id are non-zero, and RootChildrenCallback adds the rest.
			Logger2.w("#### onLoadChildren: parentMediaId = " + parentMediaId);
			
			final ArrayList<MediaBrowserCompat.MediaItem> items = new ArrayList<>();
			
			if ("__EMPTY_ROOT__".equals(parentMediaId)) {
				result.sendResult(null);
				
			} else if (TextUtils.equals("__ROOT__", parentMediaId)) {
				result.detach();
				if (PreferenceStore.getInstance().getUserId() != 0L && StringUtils.getStoredId() != 0L) {
					// 마이뮤직룸
					MediaDescriptionCompat mediaDescription = new MediaDescriptionCompat.Builder()
							.setMediaId("__BY_MY_MUSICROOM_")
							.setTitle("내 뮤직룸 재생")
							.setIconUri(Uri.parse("android.resource://com.kakao.music/drawable/auto_room_"))
							.build();
					MediaBrowserCompat.MediaItem item = new MediaBrowserCompat.MediaItem(mediaDescription, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
					items.add(item);
				}
				// The room album list (20 from offset 0) only decides whether RootChildrenCallback
				// shows the room album folder.
				ApiClient.API().mraList(PreferenceStore.getInstance().getMyMrId(), 20, 0).enqueue(new RootChildrenCallback(items, result));
				
			} else if (TextUtils.equals("__BY_MY_PLAYLIST_", parentMediaId)) {
				result.detach();
				ApiClient.API().myAlbumList().enqueue(new MyAlbumChildrenCallback(items, result));
				
			} else if (TextUtils.equals("__BY_MY_MUSICROOM_ALBUM_", parentMediaId)) {
				// 내 음악방 앨범 리스트를 불러옴
				result.detach();
				ApiClient.API().mraList(PreferenceStore.getInstance().getMyMrId(), 20, 0).enqueue(new MusicroomAlbumChildrenCallback(items, result));

			} else if (TextUtils.equals("__BY_THEME_PLAYLIST_", parentMediaId)) {
				result.detach();
				ApiClient.API().themeGenreListV2("todayTheme", 20).enqueue(new ThemePlaylistChildrenCallback(items, result));
			}
		}

}
