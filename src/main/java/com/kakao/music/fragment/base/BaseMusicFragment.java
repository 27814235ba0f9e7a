/*
 * Adds music-playback control to the fragment base. Broadcasts from the music service enter
 * through handleBroadcast and go to empty hook methods that subclasses override. Transport
 * commands (play, pause, next, previous, open, repeat, shuffle) are wrapped in IDelayCommand
 * objects, posted through postDelayedCommand under a DEF_WHAT key, and run against the static
 * MusicServiceBinder.musicService. Requests for a user's whole library or one album first load
 * track JSON through an async task kept in a field, then pass the list to MusicServiceBinder. The
 * activity's progress indicator is hidden on the paths that show a message.
 */
package com.kakao.music.fragment.base;

import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;

import com.kakao.music.R;
import com.kakao.music.activity.base.BaseServiceBindActivity;
import com.kakao.music.api.Track;
import com.kakao.music.api.UserInfo;
import com.kakao.music.fragment.base.IDelayCommand.DEF_WHAT;
import com.kakao.music.service.MusicServiceBinder;
import com.kakao.music.task.UserAlbumTrackSimpleListTask;
import com.kakao.music.task.UserTotalTrackSimpleListTask;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

import com.kakao.music.utils.Log;

/**
 * 음악 재생 관련 기능을 추가한 프래그먼트
 */
public abstract class BaseMusicFragment extends BaseFunctionFragment {

	/**
	 * Most recent whole-library load; it is kept so the next load can pass it to cancelTasks
	 * before replacing it.
	 */
	private UserTotalTrackSimpleListTask totalTrackTask;
	/**
	 * Most recent album load, replaced the same way as totalTrackTask.
	 */
	private UserAlbumTrackSimpleListTask albumTrackTask;

	/**
	 * Position sent to the service by previous(); callers must keep it current before calling
	 * previous.
	 */
	public long playPosition;

	public void onMusicReady() {

	}

	/**
	 * Every intent reaches onBroadcastIntent first, before the action-specific hook runs. The
	 * intent must carry an action, because equals is called on it directly.
	 */
	public void handleBroadcast(Intent intent) {
		onBroadcastIntent(intent);
		final String action = intent.getAction();
		if(action.equals("com.kakao.music.metachanged")) {
			onMetaChanged();
		} else if(action.equals("com.kakao.music.bufferingchanged")) {
			// A missing extra counts as 0 percent.
			final int percent = intent.getIntExtra("buffering", 0);
			postBufferingChanged(percent);
		} else if(action.equals("com.kakao.music.api.kakaomusicerror")) {
			// The service error broadcast carries no play state, so it is reported as stopped.
			onPlayStateChanged(false); // 에러가 발생한 경우 재생 중이 아닌 상태로 처리
		} else if(action.equals("com.kakao.music.playstatechanged")) {
			final boolean isplaying = intent.getBooleanExtra("isplaying", false);
			onPlayStateChanged(isplaying);
		} else if(action.equals("com.kakao.music.playbackcomplete")) {
			// Playback-complete is handled the same way as a play-state change, reading the same
			// extra with the same false default.
			final boolean isplaying = intent.getBooleanExtra("isplaying", false);
			onPlayStateChanged(isplaying);
		} else if(action.equals("com.kakao.music.queuechanged")) {
			onQueueChanged();
		} else if(action.equals("com.kakao.music.asyncopenstart")) {
			onAsyncOpenStart();
		} else if(action.equals("com.kakao.music.asyncopencomplete")) {
			onAsyncOpenComplete();
		}
	}

	/**
	 * Broadcast를 받았을 경우 호출되는 함수
	 */
	protected void onBroadcastIntent(Intent intent) {
	}

	/**
	 * Buffering updates are posted with a 300 ms delay under the BUFFERING_CHANGED key instead of
	 * calling the hook directly.
	 */
	private void postBufferingChanged(final int percent) {
		postDelayedCommand(DEF_WHAT.BUFFERING_CHANGED, 300, new IDelayCommand() {
			@Override public void execute() {
				onBufferingChanged(percent);
			}
		});
	}

	protected void onMetaChanged() {
	}

	protected void onBufferingChanged(int percent) {
	}

	protected void onPlayStateChanged(boolean isplaying) {
	}

	protected void onQueueChanged() {
	}

	/**
	 * The default returns false; the return value is ignored by handleBroadcast.
	 */
	protected boolean onAsyncOpenStart() {
		return false;
	}

	protected void onAsyncOpenComplete() {
	}

	protected void onShuffleModeChanged(int mode) {
	}

	protected void onRepeatModeChanged(int mode) {
	}

	/**
	 * Each transport command runs later through postDelayedCommand. Service failures, including a
	 * null service, are logged and do not propagate.
	 */
	public void play() {
		postDelayedCommand(DEF_WHAT.PLAY, new IDelayCommand() {
			@Override public void execute() {
				try {
					MusicServiceBinder.musicService.play();
				} catch (Exception e) {
					Log.e("BaseMusicFragment", "Error Play " + e.getMessage(), e);
				}
			}
		});
	}

	/**
	 * Despite its name, this toggles: it pauses when the service reports playing and calls play
	 * otherwise.
	 */
	public void pause() {
		postDelayedCommand(DEF_WHAT.PAUSE, new IDelayCommand() {
			@Override public void execute() {
				try {
					if (MusicServiceBinder.musicService.isPlaying()) {
						MusicServiceBinder.musicService.pause();
					} else {
						MusicServiceBinder.musicService.play();
					}
				} catch (Exception e) {
					Log.e("BaseMusicFragment", "Error musicPause " + e.getMessage() + " / ", e);
				}
			}
		});
	}

	public void next() {
		postDelayedCommand(DEF_WHAT.NEXT, new IDelayCommand() {
			@Override public void execute() {
				try {
					MusicServiceBinder.musicService.next();
				} catch (Exception e) {
					Log.e("BaseMusicFragment", "Error musicNext " + e.getMessage(), e);
				}
			}
		});
	}

	public void previous() {
		postDelayedCommand(DEF_WHAT.PREV, new IDelayCommand() {
			@Override public void execute() {
				try {
					// Reads playPosition when the command executes, not when previous() is called.
					MusicServiceBinder.musicService.prev(playPosition);
				} catch (Exception e) {
					Log.e("BaseMusicFragment", "Error musicPrev(" + playPosition + ") " + e.getMessage(), e);
				}
			}
		});
	}

	/**
	 * Opens a queue entry by index; the service decides what an out-of-range index does.
	 */
	protected void openIndex(final int index) {
		postDelayedCommand(DEF_WHAT.OPEN, new IDelayCommand() {
			@Override public void execute() {
				try {
					MusicServiceBinder.musicService.open(index);
				} catch (Exception e) {
					Log.e("BaseMusicFragment", "Error musicOpen " + e.getMessage(), e);
				}
			}
		});
	}

	protected void openTrack(final String title, final Track track, final UserInfo info) {
		// Only a null track stops the call; a null title or info is still passed through.
		if (track == null || track == null) {
			return;
		}
		postDelayedCommand(DEF_WHAT.OPEN, new IDelayCommand() {
			@Override public void execute() {
				try {
					// playTrack receives the application context rather than the activity, so the
					// later call does not depend on the fragment's activity.
					MusicServiceBinder.playTrack(getAppContext(),title,track,info);
				} catch (Exception e) {
					Log.e("BaseMusicFragment", "Error musicOpen " + e.getMessage(), e);
				}
			}
		});
	}

	public void openPager(final int index) {
		postDelayedCommand(DEF_WHAT.OPEN_PAGER, new IDelayCommand() {
			@Override public void execute() {
				try {
					MusicServiceBinder.musicService.openPage(index);
				} catch (Exception e) {
					Log.e("BaseMusicFragment", "Error musicOpen " + e.getMessage(), e);
				}
			}
		});
	}

	public void toggleRepeat() {
		// Repeat mode cycles 2 → 1 → 0 → 2, and any other value becomes 2. The mode is then read
		// back, so the hook receives the service's actual value.
		postDelayedCommand(DEF_WHAT.REPEAT, 300, new IDelayCommand() {
			@Override public void execute() {
				// Unlike the transport commands, a null service is skipped silently here. A
				// RemoteException also skips the hook.
				if (MusicServiceBinder.musicService != null) {
					try {
						int repeatMode = MusicServiceBinder.musicService.getRepeatMode();
						if (repeatMode == 2) {
							MusicServiceBinder.musicService.setRepeatMode(1);
						} else if (repeatMode == 1) {
							MusicServiceBinder.musicService.setRepeatMode(0);
						} else {
							MusicServiceBinder.musicService.setRepeatMode(2);
						}
						repeatMode = MusicServiceBinder.musicService.getRepeatMode();
						onRepeatModeChanged(repeatMode);
					} catch (RemoteException ignored) {
					}
				}
			}
		});
	}

	/**
	 * Shuffle goes from 0 to 1, and any nonzero value goes to 0. The mode is read back before
	 * onShuffleModeChanged is called.
	 */
	public void toggleShuffle() {
		postDelayedCommand(DEF_WHAT.SHUFFLE, 300, new IDelayCommand() {
			@Override public void execute() {
				if (MusicServiceBinder.musicService != null) {
					try {
						int shuffleMode = MusicServiceBinder.musicService.getShuffleMode();
						if (shuffleMode == 0) {
							MusicServiceBinder.musicService.setShuffleMode(1);
						} else {
							MusicServiceBinder.musicService.setShuffleMode(0);
						}
						shuffleMode = MusicServiceBinder.musicService.getShuffleMode();
						onShuffleModeChanged(shuffleMode);
					} catch (RemoteException ignored) {
					}
				}
			}
		});
	}

	/**
	 * True while the service is playing or still preparing a track. Returns false when there is no
	 * service or the remote call fails.
	 */
	public boolean hasActiveMusic() {
		if (MusicServiceBinder.musicService != null) {
			try {
				return MusicServiceBinder.musicService.isPlaying() || MusicServiceBinder.musicService.isPreparing();
			} catch (RemoteException ignored) {
			}
		}
		return false;
	}

	public void playTrackIfAllowed(String title, Track track, UserInfo info) {
		if (isTrackAllowed(track)) openTrack(title,track,info);
	}

	/**
	 * A null info does nothing. When isRestricted is false, the method shows the withdrawn-user
	 * toast and stops instead of playing.
	 */
	public void playTrackForUser(UserInfo info, Track track) {
		if (info != null) {
			// 사용자 탈퇴 관련해서 처리
			if (!info.isRestricted) {
				showToast("탈퇴한 사용자 입니다.");
				return;
			}
			playTrackOrPlaylist(info.userId, track);
		}
	}

	/**
	 * With no track, the whole library plays from trackId 0. With a track, playback starts only if
	 * isTrackAllowed passes; otherwise nothing happens.
	 */
	public void playTrackOrPlaylist(String userId, Track track) {
		if (track == null) {
			playUserTotal(userId, 0, false);
		} else {
			if (isTrackAllowed(track)) {
				playUserTotal(userId, track.trackId, false);
			}
		}
	}

	/**
	 * An empty or null userId returns before the progress indicator is shown. The trackId and
	 * openAtIndex flag are only used after the JSON arrives.
	 */
	public void playUserTotal(final String userId, final long trackId, final boolean openAtIndex) {
		if (TextUtils.isEmpty(userId)) return;
		if (getActivity() instanceof BaseServiceBindActivity) ((BaseServiceBindActivity) getActivity()).showProgress(true);
		// 해당 아이디에 대한 트랙 조회
		loadUserTotalTracks(userId, new BaseAsyncTask.OnPostExecuteListener() {
			@Override public void onPostExecute(Object result) {
				JSONObject jsonObject = (JSONObject) result;
				// A null result, for example from a failed load, only hides the progress
				// indicator.
				if (jsonObject != null) {
					final JSONArray listArray = jsonObject.optJSONArray("list");
					final UserInfo info = UserInfo.fromJson(jsonObject.optJSONObject("kakao_info"));

					// The same isRestricted test as playTrackForUser, repeated on the server's
					// kakao_info, because callers such as playTrackOrPlaylist skip that check.
					if (info != null && !info.isRestricted) {
						if (getActivity() instanceof BaseServiceBindActivity) ((BaseServiceBindActivity) getActivity()).showProgress(false);
						showToast("탈퇴한 사용자 입니다.");
						return;
					} else if (info != null && listArray != null) {
						// An empty list hides the progress indicator and shows the
						// no-playable-tracks message instead of queueing nothing.
						if (listArray.length() == 0) { // 들을 수 있는것이 없을 경우
                            if (getActivity() instanceof BaseServiceBindActivity) ((BaseServiceBindActivity) getActivity()).showProgress(false);
                            showToastById(R.string.msg_no_playable_tracks);
							return;
						} else {
							if (openAtIndex) {
								// The playlist title is the nickname plus a fixed suffix.
								// requestPlayListAt takes an extra trailing argument that
								// requestPlayList does not.
								MusicServiceBinder.requestPlayListAt(getAppContext(),info.nickname + " 보유곡",trackId,info,true,listArray, null, 1);
							} else {
								MusicServiceBinder.requestPlayList(getAppContext(), info.nickname + " 보유곡",trackId,info,true,listArray,null);
							}
						}
					}



				} else {
					if (getActivity() instanceof BaseServiceBindActivity) ((BaseServiceBindActivity) getActivity()).showProgress(false);
				}
			}
		});
	}

	/**
	 * info must not be null, because it is dereferenced at once. Both branches make the same call;
	 * a non-null track must also pass isTrackAllowed.
	 */
	public void playUserAlbumTrack(UserInfo info, Track track, long albumId) {
		if (!info.isRestricted) {
			showToast("탈퇴한 사용자 입니다.");
			return;
		}
		if (track == null) {
			playAlbumTracks(info.userId, track, albumId, false);
		} else {
			if (isTrackAllowed(track)) {
				playAlbumTracks(info.userId, track, albumId, false);
			}
		}
	}

	public void playAlbumTracks(final String userId, final Track track, final long albumId, final boolean openAtIndex) {
		if (TextUtils.isEmpty(userId)) return;
		// An albumId of 0 or less falls back to the whole-library path. That path checks the track
		// again and starts from its trackId, or from 0 when it is null.
		if (albumId <= 0) { //앨범정보가 없을 경우 유저 전체곡으로 재생함
			playTrackOrPlaylist(userId,track);
		} else {
			if (getActivity() instanceof BaseServiceBindActivity) ((BaseServiceBindActivity) getActivity()).showProgress(true);
			loadUserAlbumTracks(userId, "" + albumId, new BaseAsyncTask.OnPostExecuteListener() {
				@Override public void onPostExecute(Object result) {
					JSONObject jsonObject = (JSONObject) result;
					// The context is checked as well as the result, because the playlist request
					// below needs getAppContext().
					if (getAppContext() == null || jsonObject == null) {
						if (getActivity() instanceof BaseServiceBindActivity) ((BaseServiceBindActivity) getActivity()).showProgress(false);
						return;
					}

					final JSONArray listArray = jsonObject.optJSONArray("list");
					final JSONObject albumObject = jsonObject.optJSONObject("user_album");
					final UserInfo info = UserInfo.fromJson(jsonObject.optJSONObject("kakao_info"));

					if (info != null && !info.isRestricted) {
						if (getActivity() instanceof BaseServiceBindActivity) ((BaseServiceBindActivity) getActivity()).showProgress(false);
						showToast("탈퇴한 사용자 입니다.");
						return;
					} else if (info != null && listArray != null) {
						if (listArray.length() == 0) { // 들을 수 있는것이 없을 경우
                            if (getActivity() instanceof BaseServiceBindActivity) ((BaseServiceBindActivity) getActivity()).showProgress(false);
                            showToastById(R.string.msg_no_playable_tracks);
							return;
						} else {
							if (openAtIndex) {
								// A null track becomes trackId 0. Unlike the library path, the
								// user_album object goes to the service along with the list.
								MusicServiceBinder.requestPlayListAt(getAppContext(),info.nickname + " 보유곡", (track != null) ? track.trackId: 0,info,true,listArray, albumObject, 1);
							} else {
								MusicServiceBinder.requestPlayList(getAppContext(), info.nickname + " 보유곡", (track != null) ? track.trackId: 0,info,true,listArray,albumObject);
							}
						}
					} else { // 앨범 정보가 없거나 트랙정보가 없을 경우(비공개 앨범, 없는 앨범일 경우 등)
                        if (getActivity() instanceof BaseServiceBindActivity) ((BaseServiceBindActivity) getActivity()).showProgress(false);
						if (info != null && listArray == null) {
							if (albumObject == null) {
                                showToast("앨범이 삭제되었거나, 비공개 상태입니다.");
                            } else {
                                showToast("앨범 곡이 없거나, 비공개 상태입니다.");
                            }
						}
					}
				}
			});
		}
	}

	/**
	 * The listener is attached before execute, so the result always reaches it.
	 */
	protected void loadUserTotalTracks(String userId, BaseAsyncTask.OnPostExecuteListener listener) {
		cancelTasks(totalTrackTask);

		totalTrackTask = new UserTotalTrackSimpleListTask(getAppContext());
		totalTrackTask.setOnPostExecuteListener(listener);
		totalTrackTask.execute(userId);
	}

	protected void loadUserAlbumTracks(String userId, String albumId, BaseAsyncTask.OnPostExecuteListener listener) {
		cancelTasks(albumTrackTask);

		albumTrackTask = new UserAlbumTrackSimpleListTask(getAppContext());
		albumTrackTask.setOnPostExecuteListener(listener);
		// The album id travels as a string; playAlbumTracks builds it by string concatenation.
		albumTrackTask.execute(userId, albumId);
	}
}
