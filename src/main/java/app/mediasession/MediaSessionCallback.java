/*
 * Turns media-session commands into work for the player. Most callbacks build an Intent addressed
 * to PlayerService and pass it to CommonUtils.startService. Play, pause, stop, next and previous
 * go through CommonUtils helpers instead, and seeking calls PlaybackManager directly. The play,
 * seek, skip, queue-item and media-id callbacks first call setFromAndroidAutoAction(true) on the
 * shared SessionState singleton; the pause, stop, custom-action and search callbacks leave that
 * flag alone. Media ids and search queries are matched against fixed strings to choose which
 * service action to send.
 */
package app.mediasession;

import app.account.PreferenceStore;
import app.navigation.Logger2;
import app.navigation.SessionState;
import app.player.task.PlaybackManager;
import app.playlist.PlaylistManager;
import app.util.ConcatHelpers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;

import com.kakao.music.MusicApplication;
import com.kakao.music.player.PlayerService;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.TextFormatUtils;

public class MediaSessionCallback extends MediaSessionCompat.Callback {

	@Override
	public void onCustomAction(String action, Bundle extras) {
		// 등록한 Custom Action이 전달됨
		Logger2.info("#### onCustomAction : " + action + " / extras : " + extras);

		// REPEAT Mode를 변경함
		if (TextUtils.equals("ACTION_SET_REPEAT_MODE", action)) {
			// Cycles the stored repeat type 1 → 2 → 3 → 1. Any other stored value matches no
			// branch and stays as it is.
			if (PreferenceStore.getInstance().getRepeatType() == 1) {
				PreferenceStore.getInstance().setRepeatType(2);

			} else if (PreferenceStore.getInstance().getRepeatType() == 2) {
				PreferenceStore.getInstance().setRepeatType(3);

			} else if (PreferenceStore.getInstance().getRepeatType() == 3) {
				PreferenceStore.getInstance().setRepeatType(1);
			}
		}

		// SHUFFLE Mode를 변경함
		else if (TextUtils.equals("ACTION_SET_SHUFFLE_MODE", action)) {
			// Passes the opposite of the stored shuffle flag, so each press toggles it; for
			// example, isShuffle() false leads to shuffleList(true).
			PlaylistManager.getInstance().shuffleList(!PreferenceStore.getInstance().isShuffle());
		}

		// PlayerService에 재생 상태 갱신을 요청함
		Intent intent = new Intent(MusicApplication.getInstance(), PlayerService.class);
		// Sent after every custom action, even an unrecognized one, asking the service to update
		// the play state after a repeat or shuffle change.
		intent.setAction("com.kakao.music.player.PlayerService.ACTION_UPDATE_PLAY_STATE");
		CommonUtils.startService(MusicApplication.getInstance(), intent);
	}

	@Override
	public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
		// 리모트 컨트롤이 연결된 기기에서 Button Event가 전달 됨
		Logger2.info("#### onMediaButtonEvent : " + mediaButtonEvent.getAction() + " / " + mediaButtonEvent.getExtras()
				.toString());
		// Only logs here; the base class then turns the key event into the matching transport
		// callbacks such as onPlay and onPause.
		return super.onMediaButtonEvent(mediaButtonEvent);
	}

	@Override
	public void onPause() {
		// 음악 일시정지
		Logger2.info("#### onPause");
		CommonUtils.stopPlayOverService(MusicApplication.getInstance());
	}

	@Override
	public void onPlay() {
		// 음악 재생
		Logger2.info("#### onPlay : ");
		SessionState.getInstance().setFromAndroidAutoAction(true);
		// The SessionState flag is already set when this play request is issued.
		CommonUtils.startPlayOverService(MusicApplication.getInstance());
	}

	@Override
	public void onPlayFromMediaId(String mediaId, Bundle extras) {
		// MediaId로 재생 요청함
		super.onPlayFromMediaId(mediaId, extras);
		Logger2.error(ConcatHelpers.concatTwo("#### onPlayFromMediaId : ", mediaId));
		// The flag is set even when mediaId turns out to be empty and nothing is played.
		SessionState.getInstance().setFromAndroidAutoAction(true);

		if (TextUtils.isEmpty(mediaId)) {
			return;
		}

		Intent intent = new Intent(MusicApplication.getInstance(), PlayerService.class);

		// Exact matches are tested first. Because "__BY_MY_MUSICROOM_" is compared exactly, an id
		// that only begins with it, such as one starting "__BY_MY_MUSICROOM_ALBUM_ITEM_", falls
		// through to the prefix branch below.
		if (TextUtils.equals("__BY_TOP100__", mediaId)) {
			// TOP100 요청
			intent.setAction("com.kakao.music.player.PlayerService.ACTION_TOGGLE_PLAYBACK_NOTIFICATION_TOP100");
			CommonUtils.startService(MusicApplication.getInstance(), intent);
		} else if (TextUtils.equals("__BY_MY_MUSICROOM_", mediaId)) {
			// 나의 뮤직룸 요청
			intent.setAction("com.kakao.music.player.PlayerService.ACTION_PLAYBACK_MUSICROOM");
			CommonUtils.startService(MusicApplication.getInstance(), intent);
		} else if (mediaId.startsWith("__BY_PLAYLIST_ITEM_") ||
				mediaId.startsWith("__BY_MY_MUSICROOM_ALBUM_ITEM_") ||
				mediaId.startsWith("__BY_THEME_PLAYLIST_ITEM_")) {
			// 재생목록에서 선택된 경우
			intent.putExtra("EXTRA_MEDIA_ID", mediaId);
			// The full id, prefix included, travels as EXTRA_MEDIA_ID. An id that matches none of
			// the branches is ignored without any request.
			intent.setAction("com.kakao.music.player.PlayerService.ACTION_PLAY_FROM_ALBUM");
			CommonUtils.startService(MusicApplication.getInstance(), intent);
		}
	}

	@Override
	public void onPlayFromSearch(String query, Bundle extras) {
		// 검색 결과 재생 요청
		Logger2.info(ConcatHelpers.buildThreeStrings("#### onPlayFromSearch : ", query, " / extras : ")
				.append(extras.getString("android.intent.extra.focus")).toString());

		Intent intent = new Intent(MusicApplication.getInstance(), PlayerService.class);

		// A null or empty query skips the keyword checks and goes straight to the generic search
		// request.
		if (!TextUtils.isEmpty(query)) {
			// A query that contains this word anywhere triggers the music-room action and returns
			// before the search extras are added.
			if (query.contains("뮤직룸")) {
				// "뮤직룸"으로 요청이 올 경우 뮤직룸을 재생
				intent.setAction("com.kakao.music.player.PlayerService.ACTION_PLAYBACK_MUSICROOM");
				CommonUtils.startService(MusicApplication.getInstance(), intent);
				return;

			} else if (query.endsWith("앨범")) {
				// 끝의 "앨범" 글자는 제외함
				query = TextFormatUtils.replaceLast(query, "앨범", "");
			}
		}

		// String.valueOf turns a null query into the text "null", not a null extra. A query ending
		// in "앨범" arrives here after replaceLast has removed that word.
		intent.putExtra("EXTRA_QUERY", String.valueOf(query));
		// Bundle.getString returns null when the focus key is absent, so the extra may be null.
		intent.putExtra("EXTRA_MEDIA_FOCUS", extras.getString("android.intent.extra.focus"));
		intent.setAction("com.kakao.music.player.PlayerService.ACTION_PLAY_FROM_SEARCH");
		CommonUtils.startService(MusicApplication.getInstance(), intent);
	}

	@Override
	public void onSeekTo(long pos) {
		// SeekBar 위치가 변경된 경우
		Logger2.info("#### onSeekTo");
		SessionState.getInstance().setFromAndroidAutoAction(true);
		// Unlike the other transport commands, seeking goes straight to PlaybackManager rather
		// than through a service call.
		PlaybackManager.getInstance().seekTo(pos);
	}

	@Override
	public void onSkipToNext() {
		// 다음 곡 재생
		Logger2.info("#### onSkipToNext");
		SessionState.getInstance().setFromAndroidAutoAction(true);
		CommonUtils.nextPlayOverService(MusicApplication.getInstance());
	}

	@Override
	public void onSkipToPrevious() {
		// 이전 곡 재생
		Logger2.info("#### onSkipToPrevious");
		SessionState.getInstance().setFromAndroidAutoAction(true);
		CommonUtils.prevPlayOverService(MusicApplication.getInstance());
	}

	@Override
	public void onSkipToQueueItem(long id) {
		// 재생중인 곡 목록 중 특정 곡을 선택해서 재생
		Logger2.info("#### onSkipToQueueItem : " + id);
		SessionState.getInstance().setFromAndroidAutoAction(true);
		Intent intent = new Intent(MusicApplication.getInstance(), PlayerService.class);
		// The queue id goes out as its decimal string, under the same EXTRA_MEDIA_ID key the album
		// path uses but with a different action.
		intent.putExtra("EXTRA_MEDIA_ID", String.valueOf(id));
		intent.setAction("com.kakao.music.player.PlayerService.ACTION_PLAY_NOTIFICATION");
		CommonUtils.startService(MusicApplication.getInstance(), intent);
	}

	@Override
	public void onStop() {
		// 음악 중지
		Logger2.info("#### onStop");
		// Stop behaves the same as pause here: both call stopPlayOverService.
		CommonUtils.stopPlayOverService(MusicApplication.getInstance());
	}

}
