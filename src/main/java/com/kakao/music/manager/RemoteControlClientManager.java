/*
 * Mirrors the player's current track and play state onto the system's RemoteControlClient.
 * registerClient lazily gets the AudioManager and registers one client whose media-button
 * PendingIntent broadcasts to KakaoMediaButtonIntentReceiver. setTrack registers if needed, shows
 * buffering, enables the transport keys and writes the text metadata, then starts an asynchronous
 * artwork load that adds the bitmap later. release unregisters the client and clears both fields,
 * so the next registerClient builds a fresh client; until then the play-state setters do nothing.
 */
package com.kakao.music.manager;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.media.RemoteControlClient.MetadataEditor;
import android.os.Build;

import com.kakao.music.api.Track;
import com.kakao.music.receiver.KakaoMediaButtonIntentReceiver;
import com.kakao.music.utils.Log;
import com.kakao.music.view.RemoteImageView;

@SuppressLint("NewApi") 
public class RemoteControlClientManager	{
	private AudioManager audioManager;
	/**
	 * Null before registerClient succeeds and after release; every play-state setter and
	 * updateArtwork check this, so those calls are no-ops while it is null.
	 */
	private RemoteControlClient remoteControlClient;
	/**
	 * Loader started by the latest setTrack call; the load callback compares itself against this
	 * so only the newest track's artwork is applied.
	 */
	private RemoteImageView pendingArtworkView;

	/**
	 * RemoteControlClient를 등록한다. 
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void registerClient(Context ctx) {
		// On unsupported devices neither field is set, so all later state and artwork calls
		// silently do nothing.
		if(isRemoteControlSupported()) {
			if(audioManager == null) {
				audioManager = (AudioManager)ctx.getSystemService(Context.AUDIO_SERVICE);
			}
			// setTrack calls this on every track, and this guard keeps those repeated calls from
			// creating and registering a second client.
			if(remoteControlClient == null) {
				Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
				intent.setComponent(new ComponentName(ctx, KakaoMediaButtonIntentReceiver.class));
				remoteControlClient = new RemoteControlClient(PendingIntent.getBroadcast(ctx, 0, intent, 0));
				audioManager.registerRemoteControlClient(remoteControlClient);
			}
		}
	}
	
	/**
	 * RemoteControlClient가 지원되는 단말인지 확인한다.
	 * @return RemoteControlClient 지원 여부
	 */
	private boolean isRemoteControlSupported() {
		// Both checks must pass: RemoteControlClient needs API level 14 or later, and excluded
		// models stay off even on newer versions.
		return !isExcludedDevice() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	}
	
	/**
	 * RemoteControlClient가 비정상적으로 동작하는 단말을 확인한다.
	 * @return 특정 단말 여부
	 */
	private boolean isExcludedDevice() {
		// Matching is by prefix, so every model string that begins with "IM-A7" is excluded.
		if(android.os.Build.MODEL.startsWith("IM-A7")){
			return true;
		}
		return false;
	}
	
	/**
	 * Track 아트와 RemoteControlClient를 설정한다. 
	 * @param track 
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void setTrack(Context ctx, Track track) {
		if(!isRemoteControlSupported()) { return; }
		// Support was already checked above, so after this call remoteControlClient is non-null
		// for the steps below.
		registerClient(ctx);
		setPlaybackBuffering();
		remoteControlClient.setTransportControlFlags(
				  RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS
				| RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE
				| RemoteControlClient.FLAG_KEY_MEDIA_STOP
				| RemoteControlClient.FLAG_KEY_MEDIA_NEXT);
		// A null bitmap is passed because the artwork is not loaded yet; editMetadata(true) clears
		// the earlier values, so the previous track's art is not shown beside the new title.
		updateMetadata(track, null);
		loadTrackArtwork(ctx, track);
	}
	
	/**
	 * 트랙 아트를 로딩한다.
	 * @param track
	 * @param context
	 */
	private void loadTrackArtwork(final Context context, Track track) {
		// A new view is made per track; callbacks from older views still run but fail the
		// pendingArtworkView check.
		final RemoteImageView remoteImageView = new RemoteImageView(context);
		pendingArtworkView = remoteImageView;
		remoteImageView.setImageListener(new RemoteImageView.ImageListener() {			
			@Override
			public void onImageLoadFail() {
			}
			
			@Override
			public void onImageLoaded(RemoteImageView riv, Bitmap bm) {
				if((bm == null) || (context == null))
					return;
				// Artwork from an earlier track's request is ignored.
				if(remoteImageView != pendingArtworkView)
					return;
				updateArtwork(bm);
			}
		});
		remoteImageView.setImageFromURL(track.albumImageUrl);
	}
	
	/**
	 * 트랙 아트를 설정한다.
	 * @param artBitmap
	 */
	private void updateArtwork(Bitmap artBitmap) {		
		if(remoteControlClient == null) {
			return;
		}
		// editMetadata(false) keeps the title, artist, album and duration already written by
		// updateMetadata and only adds the artwork.
		MetadataEditor metadataEditor = remoteControlClient.editMetadata(false);
		if(metadataEditor == null) {
			Log.b(getClass().getSimpleName(), "Cann't set Meta Data!!");
		} else {
			if(artBitmap != null) {
				metadataEditor.putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, artBitmap);
			}		
			metadataEditor.apply();
		}
	}
	
	/**
	 * 재생곡 메타 정보를 업데이트한다.
	 * @param track
	 * @param artBitmap
	 */
	@SuppressLint("NewApi")
	private void updateMetadata(Track track, Bitmap artBitmap) {
		// Any exception here, including one thrown when no client has been registered, is
		// swallowed so the caller continues on to the artwork load.
		try {
			MetadataEditor metadataEditor = remoteControlClient.editMetadata(true);
			if(metadataEditor == null) {
				Log.b(getClass().getSimpleName(), "Cann't set Meta Data!!");
			} else {
				metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, track.artistName);
				metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_ALBUM, track.albumTitle);
				metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, track.trackTitle);
				metadataEditor.putLong(MediaMetadataRetriever.METADATA_KEY_DURATION, track.duration);
				
				if(artBitmap != null) {
					metadataEditor.putBitmap(MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST, artBitmap);
				}				
				metadataEditor.apply();
			}
		} catch(Exception e) {
		}
	}
	
	/**
	 * Player의 play button status를 fetching 상태로 업데이트한다.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void setPlaybackBuffering() {
		if(remoteControlClient != null) {
			remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_BUFFERING);
		}
	}
	
	/**
	 * Player의 play button status를 stopped 상태로 업데이트한다.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void setPlaybackStopped() {
		if(remoteControlClient != null) {
			remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_STOPPED);
		}
	}
	
	/**
	 * Player의 play button status를 paused 상태로 업데이트한다.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void setPlaybackPaused() {
		if(remoteControlClient != null) {
			remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
		}
	}
	
	/**
	 * Player의 play button status를 playing 상태로 업데이트한다.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void setPlaybackPlaying() {
		if(remoteControlClient != null) {
			remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
		}
	}
	
	/**
	 * RemoteControlClient를 release 한다
	 */
	public void release() {
		// Unregistering needs both objects; nulling them afterwards lets a later registerClient
		// create and register a new client.
		if(audioManager != null) {
			if(remoteControlClient != null) {
				audioManager.unregisterRemoteControlClient(remoteControlClient);
			}
		}
		if(remoteControlClient != null) {
			remoteControlClient = null;
		}
		if(audioManager != null) {
			audioManager = null;
		}
	}
}
