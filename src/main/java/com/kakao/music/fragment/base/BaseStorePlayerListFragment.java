/*
 * Adds single-track preview playback to a store list fragment, using the shared StoreMusicPlayer.
 * Tapping a playable row toggles its selection. A new row starts a delayed play of that track; a
 * second tap on the same row stops it. The adapter's play state moves from BUFFER to PLAYING
 * through musicListener and is reset on stop or error. playingTrack holds the previewed track so
 * the bottom-bar buttons in onClick can act on it. The listener is attached in onResume and
 * detached in onPause, which also stops playback.
 */
package com.kakao.music.fragment.base;

import android.view.View;
import android.widget.Toast;

import com.kakao.music.R;
import com.kakao.music.adapter.store.TrackBaseAdapter.STORE_PLAY;
import com.kakao.music.adapter.store.TrackListAdapter;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.api.PlayList;
import com.kakao.music.api.Track;
import com.kakao.music.task.base.BaseAsyncTask.OnPostExecuteListener;
import com.kakao.music.utils.MiscUtils;
import com.kakao.music.utils.MiscUtils.TYPE_ADULT;
import com.kakao.music.utils.StoreMusicPlayer;
import com.kakao.music.utils.StoreMusicPlayer.MusicListener;
import com.tortara.android.framework.view.listview.NeoListView;

import org.json.JSONObject;

public abstract class BaseStorePlayerListFragment extends BaseStoreListFragment {

	public TrackListAdapter adapter;

	/**
	 * Set from StoreMusicPlayer.getInstance in findViews; onResume, onDestroy and the play methods
	 * use it without a null check, so findViews must run before them.
	 */
	StoreMusicPlayer player;
	/**
	 * Track being previewed, set by playTrack and cleared on each stop path; onClick reads it to
	 * decide whether bottom-bar buttons act on the preview or fall through to the parent.
	 */
	private Track playingTrack = null;

	@Override
	public void findViews(View rootView) {
		super.findViews(rootView);
		player = StoreMusicPlayer.getInstance(getAppContext());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-registered on every resume because onPause removes the listener; the adapter refresh
		// redraws rows whose play state onPause reset.
		player.addListener(musicListener);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		setBottomBarVisible(false);
		if (adapter != null) {
			// Rows are reset and the player stopped before the listener is detached, so a paused
			// fragment keeps no preview running.
			adapter.resetPlayState();
		}
		if (player != null) {
			playingTrack = null;
			player.stop();
			player.removeListener(musicListener);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		player.release();
	}

	/**
	 * 선택한 트랙 재생
	 */

	private void playTrack(final Track track) {
		// playingTrack is set at once, but playback starts later through the OPEN delayed command;
		// the row shows BUFFER until onPrepared switches it to PLAYING.
		playingTrack = track;
		postDelayedCommand(IDelayCommand.DEF_WHAT.OPEN, new IDelayCommand() {
			@Override
			public void execute() {
				player.play(track.trackId);
			}
		});
		adapter.setPlayState(STORE_PLAY.BUFFER);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 미리듣기 중지
	 */
	public void exitSelectMode() {
		playingTrack = null;
		player.stop();
		adapter.resetPlayState();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void toggleSelectMode() {
		if (player.isPlaying() || player.isPreparing()) {
			// Stops the preview but leaves the bottom bar as it is (false) before select mode
			// changes.
			resetPlayer(false);
		}
		super.toggleSelectMode();
	}

	@Override
	public void onListItemSelected(NeoListView l, View v, int position, long id) {

		JSONObject jsout = adapter.getJsonItem(position);
		final Track track = PlayList.parseTrack(jsout);
		// Rows failing isTrackAvailable are ignored: no selection change and no playback.
		if (isTrackAvailable(jsout)) {
			adapter.setMusicPlayer(player);
			// prev is read before toggleSelection, so tapping row 3 twice stops playback and hides
			// the bar, while tapping row 3 then row 5 starts a new preview.
			int prev = adapter.getSelectedPosition();
			adapter.toggleSelection(position);
			if (prev == position) {
				resetPlayer(true);
			} else {
				playTrack(track);
				setBottomBarVisible(true);
			}
			adapter.notifyDataSetChanged();
		}
	}

	public void resetPlayer(boolean gone) {
		playingTrack = null;
		// The adapter is detached from the player before stopping, so rows no longer follow player
		// state; gone decides whether the bottom bar is hidden too.
		adapter.setMusicPlayer((StoreMusicPlayer) null);
		player.stop();
		adapter.resetPlayState();
		if (gone) {
			setBottomBarVisible(false);
		}
	}

	@Override
	protected void setAllItemsChecked(boolean checked) {
		if (getListView() != null) {
			// Only adapter rows are walked, so header and footer views are left out of the count.
			int count = getListView().getCount() - getListView().getFooterViewsCount() - getListView().getHeaderViewsCount();
			// Adapter index plus the header count gives the list position that is checked.
			int headers = getListView().getHeaderViewsCount();
			for (int index = 0; index < count; index++) {
				int result = Track.checkPlayable(adapter.getJsonItem(index));
				// For the -99 result the row is checked only when the adult type is not NOT_ADULT;
				// any other result is checked unconditionally.
				if (result == -99) {
					// 성인 미인증
					if ((MiscUtils.getAdultType(getAppContext()) != TYPE_ADULT.NOT_ADULT))
						getListView().setItemChecked(index + headers, checked);
				} else {
					getListView().setItemChecked(index + headers, checked);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (player.isPlaying() || playingTrack != null) {
			// track is captured now because exitSelectMode below clears playingTrack before the
			// 300 ms delayed commands run.
			final Track track = playingTrack;
			switch (v.getId()) {
			case R.id.buttonleft:
				postDelayedCommand(IDelayCommand.DEF_WHAT.BOTTOMLEFT, 300, new IDelayCommand() {
					@Override
					public void execute() {
						refreshParentActivity();
						sendTrackToUser(track.trackId + "", sourceTag);
					}
				});
				break;
			case R.id.buttonright:
				postDelayedCommand(IDelayCommand.DEF_WHAT.BOTTOMRIGHT, 300, new IDelayCommand() {
					@Override
					public void execute() {
						setBottomBarVisible(false);
						refreshParentActivity();
						addWishList(track.trackId + "", (OnPostExecuteListener) null);
					}
				});
				break;
			case R.id.buttoncenter:
				postDelayedCommand(IDelayCommand.DEF_WHAT.BOTTOMCENTER, 300, new IDelayCommand() {
					@Override
					public void execute() {
						openTrackListForAlbum(LoginInfo.storeUserInfo, wrapTrackInList(track), sourceTag);
					}
				});
				break;
			}
			// Runs immediately, ahead of the delayed button action, so the preview stops as soon
			// as a button is pressed.
			exitSelectMode();
		} else {
			super.onClick(v);
		}
	}

	private MusicListener musicListener = new MusicListener() {
		public void onStatusChanged(final boolean hasStop) {
			// Any status change puts every row back to the stopped state, whatever hasStop says.
			adapter.setPlayState(STORE_PLAY.STOP);
			adapter.resetPlayState();
			adapter.notifyDataSetChanged();
		}

		@Override
		public void onPrepareStart() {

		}

		public void onError() {
			postDelayedCommand(IDelayCommand.DEF_WHAT.BOTTOMVIEW, 150, new IDelayCommand() {
				@Override
				public void execute() {
					Toast.makeText(getAppContext(), "미리듣기 중 오류가 발생하였습니다.", Toast.LENGTH_SHORT).show();
				}
			});
			// The toast appears 150 ms later, while resetPlayer runs at once and hides the bottom
			// bar.
			resetPlayer(true);
		}

		@Override
		public void onPrepared() {
			adapter.setPlayState(STORE_PLAY.PLAYING);
			adapter.notifyDataSetChanged();
		}

		@Override
		public void onBufferingUpdate(int p) {

		}
	};
}
