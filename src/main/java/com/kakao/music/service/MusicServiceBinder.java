/*
 * Binds activities to MusicService, keeps one static handle to its remote interface, and hands
 * playlists to it. bindService starts the service, then binds it through a ServiceBinder wrapper,
 * which stores the interface in musicService on connect and forwards events to the caller's
 * callback. The returned token lets unbindService find that wrapper in bindings, and the shared
 * handle is cleared once the last binding is gone. requestPlayListAt fills the shared PlayList
 * and, when the list is complete, finds the start position and calls openPosition. openPosition
 * acts only if a connection has already set musicService.
 */
package com.kakao.music.service;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.widget.Toast;

import com.kakao.music.api.PlayList;
import com.kakao.music.api.Track;
import com.kakao.music.api.UserInfo;
import com.kakao.music.utils.Log;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MusicServiceBinder {

	private static String TAG = "MusicServiceBinder";
	/**
	 * Each bindService call stores its wrapper under a newly made ContextWrapper, and the token
	 * carries that same object back so unbindService can remove the entry.
	 */
	private static HashMap bindings = new HashMap(); // ServiceContext vs ServiceBinder
	/**
	 * Null until a connection arrives, and again after a disconnect or the last unbind; while
	 * null, openPosition does nothing.
	 */
	public static IMusicService musicService = null; // binded service
	/**
	 * Set false only after a playTrack call that did not throw.
	 */
	public static boolean needsOpen = true;

	public static ServiceToken bindService(Activity currentActivity, ServiceConnection callback) {
		// An activity embedded in a parent binds through the parent; otherwise it binds through
		// itself.
		Activity realActivity = currentActivity.getParent();
		if (realActivity == null) {
			realActivity = currentActivity;
		}

		ContextWrapper context = new ContextWrapper(realActivity);
		// bindService below passes flags 0, without BIND_AUTO_CREATE, so it will not create the
		// service; starting it here makes the bind able to connect.
		context.startService(new Intent(context, MusicService.class));
		ServiceBinder binder = new ServiceBinder(callback);
		// On failure the binder is not recorded and null is returned; unbindService only logs a
		// null token.
		if (context.bindService((new Intent()).setClass(context, MusicService.class), binder, 0)) {
			bindings.put(context, binder);
			return new ServiceToken(context);
		} else {
			Log.e(TAG, "Failed to bind to service");
			return null;
		}
	}

	public static void unbindService(ServiceToken token) {
		if (token == null) {
			Log.e(TAG, "Trying to unbind with null token");
			return;
		}
		ContextWrapper contextWrapper = token.context;
		// Removing the entry means a second unbind with the same token logs "unknown Context"
		// instead of unbinding twice.
		ServiceBinder binder = (ServiceBinder) bindings.remove(contextWrapper);
		if (binder == null) {
			Log.e(TAG, "Trying to unbind for unknown Context");
			return;
		}
		contextWrapper.unbindService(binder);
		if (bindings.isEmpty()) {
			musicService = null;
		}
	}

	public static class ServiceToken {
		ContextWrapper context;

		ServiceToken(ContextWrapper context) {
			this.context = context;
		}
	}

	static class ServiceBinder implements ServiceConnection {
		ServiceConnection callback;

		ServiceBinder(ServiceConnection callback) {
			this.callback = callback;
		}

		/**
		 * The static handle is set before forwarding, so the caller's callback can already use
		 * musicService.
		 */
		public void onServiceConnected(ComponentName componentname, IBinder ibinder) {
			musicService = com.kakao.music.service.IMusicService.Stub.asInterface(ibinder);
			if (callback != null) {
				callback.onServiceConnected(componentname, ibinder);
			}
		}

		public void onServiceDisconnected(ComponentName componentname) {
			if (callback != null) {
				callback.onServiceDisconnected(componentname);
			}
			musicService = null;
		}
	}


	public static void requestPlayList(final Context context, CharSequence callingActivityTag, final long trackId, UserInfo userInfo, final boolean autoPlay, JSONArray jTrackList, JSONObject jAlbum) {
		requestPlayListAt(context, callingActivityTag, trackId, userInfo, autoPlay, jTrackList, jAlbum, 0);
	}

	public static void requestPlayListAt(final Context context, CharSequence callingActivityTag, final long trackId, UserInfo userInfo, final boolean autoPlay, JSONArray jTrackList, JSONObject jAlbum, final int offset) {
		Log.d(TAG, "요청 트랙 ID  " + trackId);

		//일단 리스트 완성하고 포지션 부르도록.
		final PlayList playList = PlayList.getInstance(context);
		// The position lookup waits for this listener so that it searches the finished list, not
		// the old one.
		playList.setList(jTrackList, new OnSetPlayListCompleteListener() {
			@Override
			public void onPlayListComplete() {
				Track openAtTrack = null;
				int position = 0;
				// When trackId is 0 or less, playback opens at position 0 with no track. If
				// indexOfTrackId returns a negative value, for example -1 for a track that is
				// missing, position stays -1 and openPosition passes mode 2 with a null track.
				if (trackId > 0) {
					position = playList.indexOfTrackId(trackId, 1);
					if (position >= 0) {
						openAtTrack = playList.getTrack(position);
					} else if (context != null) {
						Toast.makeText(context, "해당곡이 삭제되었거나 비공개되어, 첫곡 부터 재생합니다.", Toast.LENGTH_SHORT).show();
					}
				}
				openPosition(position, openAtTrack, autoPlay, offset);
			}
		});

		if (jAlbum == null) {
			playList.setPlayList(callingActivityTag, userInfo);
		} else {
			playList.setPlayListWithAlbum(callingActivityTag, userInfo, jAlbum);
		}

	}

	static void openPosition(int position, Track openAtTrack, boolean autoPlay, int offset) {
		if (musicService != null) {
			try {
				// A negative position selects mode 2 and any other position selects mode 0.
				musicService.playTrack(position, position < 0 ? 2 : 0, openAtTrack, autoPlay, offset);
				MusicServiceBinder.needsOpen = false;
			} catch (RemoteException e) {
				Log.e(TAG, " openPosition error " + e.getMessage());
			}
		}
	}


	public static void playTrack(final Context context, CharSequence callingActivityTag, Track track, UserInfo userInfo) {
		// This changes the caller's Track object before it is serialized into the list.
		track.trackType = 1;
		PlayList.getInstance(context).insertJsonList(track.getTrackObject());
		PlayList.getInstance(context).setPlayList(callingActivityTag, userInfo);
		// Opens position 0 without autoplay right away, without waiting for a completion listener.
		MusicServiceBinder.openPosition(0, null, false, 0);
	}

	public interface OnSetPlayListCompleteListener {
		void onPlayListComplete();
	}

}
