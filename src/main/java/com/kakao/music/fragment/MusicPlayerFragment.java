/*
 * Player screen that mirrors the state of the bound music service and sends user actions back to
 * it. onCustomViewReady injects the views and wires their listeners. onServiceConnected stores the
 * service, then fills the top bar, track text, album-art pager, social counts and volume. A Timer
 * started in onStart posts ticks to progressHandler, which reads duration and position from the
 * service and updates the seek bar, time labels and lyrics. User seeks travel the other way
 * through a debounced seekHandler. Lyrics, social counts, a sliding playlist panel and a
 * self-hiding volume panel are loaded on demand, and all of them read the shared currentTrack and
 * playList.
 */
package com.kakao.music.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kakao.music.R;
import com.kakao.music.activity.base.BaseActivity;
import com.kakao.music.adapter.MusicPlayerAlbumArtPagerAdapter;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.api.Lyrics;
import com.kakao.music.api.PlayList;
import com.kakao.music.api.Track;
import com.kakao.music.fragment.base.BaseActionBarFragment;
import com.kakao.music.fragment.base.BaseActionBarViewFragment;
import com.kakao.music.service.IMusicService;
import com.kakao.music.service.MusicServiceBinder;
import com.kakao.music.task.LyricsTask;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.task.musicroom.TrackSocialTask;
import com.kakao.music.utils.MiscUtils;
import com.kakao.music.view.EmotionActionHelper;
import com.kakao.music.view.LyricsView;
import com.kakao.music.view.ProfileImageView;
import com.kakao.music.view.pager.NwiViewPager;
import com.tortara.android.framework.dialog.ListDialogFragment;
import com.tortara.android.framework.imageloader.NewMonet;
import com.tortara.android.framework.view.layout.SlidingUpPanelLayout;
import com.tortara.android.framework.view.view.RoundedAvatarDrawable;

import org.json.JSONObject;

import java.util.Timer;

/**
 * The view fields are package-private, which lets MusicPlayerFragment$$ViewInjector in the same
 * package assign and clear them. The non-view state fields are declared near the end of the class.
 */
public class MusicPlayerFragment extends BaseActionBarViewFragment {

	TextView topBarTitleText;
	LinearLayout playlistHeader;
	LinearLayout trackLikeContainer;
	ImageView shuffleButton;
	ImageView rfButton;
	SeekBar volumeSeekBar;
	ImageView trackWishImage;
	TextView timeRemainText;
	LinearLayout trackWishContainer;
	TextView timeGoneText;
	ImageView topBarMenuButton;
	LinearLayout controlContainer;
	ImageView volumeImage;
	ImageView fastForwardButton;
	ImageView playlistProfileImage;
	SeekBar progressSeekBar;
	ImageView topBarCloseButton;
	ImageView volumeIcon;
	TextView trackLikeText;
	ImageView trackLikeImage;
	TextView playlistFromText;
	ProgressBar playLoadingView;
	LinearLayout socialContainer;
	ImageView volumeCloseButton;
	LinearLayout trackCommentContainer;
	TextView albumText;
	TextView trackWishText;
	TextView artistText;
	LinearLayout shuffleContainer;
	SlidingUpPanelLayout slidingPanel;
	ImageView repeatButton;
	LinearLayout volumeContainer;
	LyricsView lyricsView;
	TextView trackTitleText;
	ProfileImageView topBarProfileImage;
	ImageView playlistButton;
	LinearLayout lyricsContainer;
	TextView playlistTitleText;
	ImageView playlistCloseButton;
	ImageView lyricImage;
	LinearLayout lyricButtonContainer;
	NwiViewPager albumPager;
	LinearLayout repeatContainer;
	TextView topBarInfoText;
	TextView trackCommentText;
	TextView lyricText;
	ImageView playButton;

	public static MusicPlayerFragment newInstance() {
		MusicPlayerFragment musicPlayerFragment = new MusicPlayerFragment();
		return musicPlayerFragment;
	}

	@Override
	protected int getCustomViewLayoutId() {
		// Layout id given to the base class. The view that reaches onCustomViewReady has to
		// contain every id requested by MusicPlayerFragment$$ViewInjector, or injection throws.
		return 2130903081;
	}

	@Override
	protected BaseActionBarFragment.DEF_ACTIONBAR getActionBarType() {
		return BaseActionBarFragment.DEF_ACTIONBAR.NONE;
	}

	@Override
	protected void setupActionBar(View actionbar, View.OnClickListener finishListener) {
	}

	@Override
	protected void onCustomViewReady(View customView) {
		// Injection has to come first, because every statement below dereferences an injected
		// field. A missing id throws here, before any listener is attached.
		ButterKnife.inject(this, customView);
		// playList is read by nearly every update method. It is fetched once here, not on each
		// service connection.
		playList = PlayList.getInstance(getAppContext());

		topBarCloseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishActivity();
			}
		});

		// 가사
		lyricButtonContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The lyrics button works only when a track is loaded and a user is logged in.
				// toggleLyrics has no such check, and the album-art click calls it without one.
				if (currentTrack != null && LoginInfo.userInfo != null) {
					toggleLyrics();
				}
			}
		});

		// The panel is configured before panelListener is attached, with top_bar as its drag view.
		// panelListener then handles its slide, expand, anchor and collapse events.
		slidingPanel.setAnchorPoint(0F);
		slidingPanel.setSlidingEnabled(true);
		slidingPanel.setEnableDragViewTouchEvents(true);
		slidingPanel.setDragView(customView.findViewById(R.id.top_bar));
		slidingPanel.setPanelSlideListener(panelListener);

		// buttons
		fastForwardButton.setOnClickListener(clickListener3);
		// All seven controls share clickListener3, which tells them apart by view id, so each
		// button wired here needs a matching case there.
		playButton.setOnClickListener(clickListener3);
		rfButton.setOnClickListener(clickListener3);
		volumeIcon.setOnClickListener(clickListener3);
		volumeCloseButton.setOnClickListener(clickListener3);
		repeatContainer.setOnClickListener(clickListener3);
		shuffleContainer.setOnClickListener(clickListener3);

		// 시크바
		progressSeekBar.setOnSeekBarChangeListener(seekListener);
		volumeSeekBar.setOnSeekBarChangeListener(volumeListener);
		// initVolume also fetches audioManager if it is null, so it is set before updateVolumeIcon
		// uses it on either path.
		audioManager = (AudioManager)getAppContext().getSystemService(Context.AUDIO_SERVICE);

		topBarMenuButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				if (currentTrack != null && LoginInfo.userInfo != null) {
					// The popup needs a current track and a logged-in user, because showPopupMenu
					// dereferences the track and the playlist owner.
					showPopupMenu(v);
				}
			}
		});

		hideLoading();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The first tick comes after 1000 ms, then one every 980 ms. startProgressTimer stops any
		// previous timer first, so repeated onStart calls never leave two timers running.
		startProgressTimer(1000);
	}

	@Override
	public void onPause() {
		// Open lyrics are closed on pause, so the fragment comes back with the lyrics panel
		// hidden.
		if (lyricsView.isShown()) {
			toggleLyrics();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the Timer and removes queued ticks so that progressHandler stops receiving
		// updates.
		stopProgressTimer();
	}
	/**
	 * Holds the latest lyrics request. fetchLyrics hands it to cancelTasks before a new task
	 * replaces it.
	 */
	private LyricsTask lyricsTask;

	@Override
	public void onServiceConnected() {
		// musicService has to be set first, because refreshPlayer and loadPlaybackState do nothing
		// while it is null.
		musicService = MusicServiceBinder.service;
		resetTimeText();
		updateTopBar();
		refreshPlayer();
		initSocialButtons();
		initVolume();
	}

	private void updateTopBar() {
		// With no playlist, no owner or zero tracks, the top bar is blanked and a fixed drawable
		// is shown. Otherwise the title carries the track count: album_title "Blue" with 12 tracks
		// becomes "Blue (12)".
		if (playList == null || playList.getUserInfo() == null || playList.getSize() == 0) {
			topBarTitleText.setText("");
			topBarInfoText.setText("");
			topBarProfileImage.setImageResource(2130837861);
		} else {
			if (playList.hasAlbum()) {
				topBarTitleText.setText(playList.getAlbum().optString("album_title") + " (" + playList.getSize() + ")");
				// The info line is shown only for album playlists. Otherwise it is set to GONE, so
				// its row collapses.
				topBarInfoText.setText("From " + playList.getUserInfo().getDisplayName(getAppContext()) + "의 뮤직룸");
				topBarInfoText.setVisibility(View.VISIBLE);
			} else {
				topBarTitleText.setText(playList.getName() + " (" + playList.getSize() + ")");
				topBarInfoText.setVisibility(View.GONE);
			}
			topBarProfileImage.setDefaultImage();
			topBarProfileImage.setRemoteImageView(playList.getUserInfo().profileImageUrl);
			topBarProfileImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (currentTrack != null && LoginInfo.userInfo != null) {
						goMusicRoom2(playList.getUserInfo());
						finishActivity();
					}
				}
			});
			// updatePlaylistHeader runs only from this branch, so the playlist and close buttons
			// get their listeners only once a non-empty playlist with an owner is shown.
			updatePlaylistHeader();
		}
	}

	/**
	 * Applies the top bar's text rules to the sliding playlist header and installs the buttons
	 * that expand or collapse the panel. Both buttons treat the anchored state the same as
	 * expanded.
	 */
	protected void updatePlaylistHeader() {
		playlistButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				if (slidingPanel.isExpanded() || slidingPanel.isAnchored()) {
					slidingPanel.collapsePane();
				} else {
					// Only the expand path records an event through sendGaEvent; collapsing
					// records nothing.
					sendGaEvent("플레이어", "플레이리스트", "");
					slidingPanel.expandPane();
				}
			}
		});
		playlistCloseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				if (slidingPanel.isExpanded() || slidingPanel.isAnchored()) {
					slidingPanel.collapsePane();
				}
			}
		});
		if (playList == null || playList.getUserInfo() == null || playList.getSize() == 0) {
			playlistTitleText.setText("");
			playlistFromText.setText("");
			playlistProfileImage.setImageResource(2130837861);
		} else {
			if (playList.hasAlbum()) {
				playlistTitleText.setText(playList.getAlbum().optString("album_title") + " (" + playList.getSize() + ")");
				playlistFromText.setText("From " + playList.getUserInfo().getDisplayName(getAppContext()) + "의 뮤직룸");
				playlistFromText.setVisibility(View.VISIBLE);
			} else {
				playlistTitleText.setText(playList.getName() + " (" + playList.getSize() + ")");
				playlistFromText.setVisibility(View.GONE);
			}
			String imageUrl = playList.getUserInfo().profileImageUrl;
			playlistProfileImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (currentTrack != null && LoginInfo.userInfo != null) {
						goMusicRoom2(playList.getUserInfo());
						finishActivity();
					}
				}
			});
			// An empty or null URL skips loading and leaves the current image. A loaded bitmap
			// replaces it as a RoundedAvatarDrawable, and onFailed does nothing.
			if (!TextUtils.isEmpty(imageUrl)) {
				NewMonet.with(getAppContext()).load(imageUrl).listener(new NewMonet.MonetListener() {
					@Override
					public void onLoaded(ImageView v, Bitmap b) {
						playlistProfileImage.setImageDrawable(new RoundedAvatarDrawable(b));
					}

					@Override
					public void onFailed() {

					}
				}).into();
			}
		}
	}

	/**
	 * Copies shuffle mode, repeat mode, play state and page index from the service into fields.
	 * The page index comes from the plain queue position when shuffleMode is 0 and from the
	 * shuffle queue position otherwise, matching the adapter built for that mode. A
	 * RemoteException leaves every field not yet read at its previous value.
	 */
	private void loadPlaybackState() {
		if (musicService != null) {
			try {
				shuffleMode = musicService.getShuffleMode();
				repeatMode = musicService.getRepeatMode();
				playing = musicService.isPlaying();
				if (shuffleMode == 0) {
					pageIndex = musicService.getQueuePosition();
				} else {
					pageIndex = musicService.getShuffleQueuePosition();
				}
			} catch (RemoteException e) {
			}
		}
	}

	private MusicPlayerAlbumArtPagerAdapter albumArtAdapter;

	/**
	 * Rebuilds the whole player view from the service, and does nothing until musicService is set.
	 */
	private void refreshPlayer() {
		if (musicService != null) {
			// The track and playback state are read before any view is touched, because every step
			// below uses currentTrack, shuffleMode, playing or pageIndex.
			loadCurrentTrack();
			loadPlaybackState();
			// The adapter is created here only on first use. updateShuffleMode, called a few lines
			// below, builds a fresh one for the current mode in every case.
			if (albumPager.getAdapter() == null) {
				albumArtAdapter = new MusicPlayerAlbumArtPagerAdapter(getAppContext(), playList, shuffleMode);
				albumArtAdapter.setOnAlbumArtClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						toggleLyrics();
					}
				});
				albumPager.setAdapter(albumArtAdapter);
				albumPager.setOnPageChangeListener(pageChangeListener);
			}

			if (playing) {
				playButton.setImageResource(2130838205);
			} else {
				playButton.setImageResource(2130838206);
			}

			updateTrackText();
			updateRepeatIcon(repeatMode);
			updateShuffleMode(shuffleMode);

			// The comparison skips the call when updateShuffleMode has already moved the pager to
			// pageIndex.
			if (albumPager.getCurrentItem() != pageIndex) {
				albumPager.setCurrentItem(pageIndex, false);
			}
			if (currentTrack != null) {
				// Social counts and buttons apply only to tracks whose trackType is 0; other types
				// hide the whole social row. A null currentTrack leaves the row as it was.
				if (currentTrack.trackType == 0) {
					loadSocialInfo();
					socialContainer.setVisibility(View.VISIBLE);
				} else {
					socialContainer.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	protected void updateRepeatIcon(int repeatMode) {
		switch (repeatMode) {
			case 1:
				repeatButton.setImageResource(2130838209);
				break;
			case 2:
				repeatButton.setImageResource(2130838208);
				break;
			default:
				repeatButton.setImageResource(2130838207);
				break;
		}
	}

	@Override
	protected void updateShuffleMode(int shuffleMode) {
		// The adapter receives the shuffle mode at construction, so a mode change needs a new
		// adapter rather than a refresh. The album-art click and page listeners have to be
		// attached again as a result.
		albumArtAdapter = new MusicPlayerAlbumArtPagerAdapter(getAppContext(), playList, shuffleMode);
		albumArtAdapter.setOnAlbumArtClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				toggleLyrics();
			}
		});
		albumPager.setAdapter(albumArtAdapter);
		albumPager.setOnPageChangeListener(pageChangeListener);
		// Playback state is reloaded after the adapter swap, so that pageIndex comes from the
		// queue matching the new mode before the pager jumps to it.
		loadPlaybackState();
		albumPager.setCurrentItem(pageIndex, false);

		// Mode 1 gets its own icon; any other value shows the default icon.
		switch (shuffleMode) {
			case 1:
				shuffleButton.setImageResource(2130838212);
				break;
			default:
				shuffleButton.setImageResource(2130838211);
				break;
		}
	}

	private void updateTrackText() {
		if (currentTrack != null) {
			trackTitleText.setText(currentTrack.trackTitle);
			// Marquee scrolling of the title needs the view to be single-line and selected; it is
			// also made focusable here.
			trackTitleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			trackTitleText.setFocusable(true);
			trackTitleText.setSelected(true);
			trackTitleText.setSingleLine(true);

			albumText.setText(currentTrack.albumTitle);
			artistText.setText(currentTrack.artistName);
		} else {
			// With no track, the title shows a fixed placeholder message and the album and artist
			// texts are cleared.
			trackTitleText.setText("재생 정보가 없습니다.");
			albumText.setText("");
			artistText.setText("");
		}
	}

	@Override
	protected void onPlaybackChanged() {
		super.onPlaybackChanged();
		// State is reloaded before the animated page change so the pager moves to the new
		// position. The track is loaded before updateTrackText, which reads currentTrack.
		loadPlaybackState();
		albumPager.setCurrentItem(pageIndex, true);
		loadCurrentTrack();
		updateTrackText();
		// Lyrics are fetched again only while their panel is open; otherwise the next toggleLyrics
		// call loads them.
		if (lyricsContainer.isShown()) {
			loadLyrics();
		}
		if (currentTrack != null && currentTrack.trackType == 0) {
			loadSocialInfo();
		}
	}

	@Override
	protected void setBufferProgress(int buffered) {
		// Multiplies by 10 onto the 0–1000 scale that progressHandler uses, so 45 becomes 450. The
		// secondary progress is written only when it changes.
		int pos = buffered * 10;
		// Guarded because reset in MusicPlayerFragment$$ViewInjector can null this field.
		if (progressSeekBar != null) {
			if (progressSeekBar.getSecondaryProgress() != pos) {
				progressSeekBar.setSecondaryProgress(pos);
			}
		}
	}

	@Override
	protected void onPlayStateChanged(boolean playing) {
		super.onPlayStateChanged(playing);
		// Only the paused state clears the loading spinner; when playback starts, only the icon
		// changes.
		if (playing) {
			playButton.setImageResource(2130838205);
		} else {
			setLoadingVisible(false);
			playButton.setImageResource(2130838206);
		}
	}

	@Override
	protected boolean showLoading2() {
		setLoadingVisible(true);
		return super.showLoading2();
	}

	@Override
	protected void onHideLoading() {
		setLoadingVisible(false);
		super.onHideLoading();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 4000 with RESULT_OK reloads the social counts. Any other result goes to
		// super only.
		if (resultCode == Activity.RESULT_OK && requestCode == 4000) {
			loadSocialInfo();
		}
	}

	//========================================================
	// SNS
	//========================================================

	private void initSocialButtons() {
		// Nothing is wired when the playlist has no owner, so in that case the social buttons get
		// no listeners from here.
		if (playList.getUserInfo() != null) {
			// Ownership decides the labels and the wish button's action. On the user's own
			// playlist it opens showTrackMenuDialog; on another user's playlist it calls
			// addWishList with the track id as a string.
			if (isMyPlaylist()) {
				trackWishText.setText(getResString(2131427380));
				trackCommentText.setText("댓글보기");
				trackWishImage.setImageResource(2130837915);
				trackWishContainer.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (currentTrack != null && LoginInfo.userInfo != null) {
							showTrackMenuDialog(currentTrack);
						}
					}
				});
			} else {
				trackCommentText.setText("댓글쓰기");
				trackWishText.setText(getResString(2131427381));
				trackWishImage.setImageResource(2130837913);
				trackWishContainer.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (currentTrack != null && LoginInfo.userInfo != null) {
							addWishList(currentTrack.trackId + "", null);
						}
					}
				});
			}
			// These listeners read currentTrack when clicked, not when installed, so they follow
			// track changes without being rebuilt.
			trackCommentContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (currentTrack != null && LoginInfo.userInfo != null) {
						openTrackAlbumDetail(v, playList.getUserInfo(), currentTrack);
					}
				}
			});
			trackLikeContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (currentTrack != null && LoginInfo.userInfo != null) {
						// likeType comes from the latest loadSocialInfo reply and is empty before
						// any reply arrives. The first callback dismisses the progress dialog and
						// reloads the counts; the second shows the progress dialog.
						EmotionActionHelper.showView(getAppContext(), v, likeType, currentTrack.trackId + "", playList.getUserInfo().userId, new BaseAsyncTask.OnPostExecuteListener() {
							@Override
							public void onPostExecute(Object data) {
								onLikeUpdated((String)data);
							}

							public void onLikeUpdated(String result) {
								dismissProgressDialog();
								loadSocialInfo();
							}
						}, new BaseAsyncTask.OnPostExecuteListener() {
							@Override
							public void onPostExecute(Object data) {
								onCommentUpdated((String)data);
							}

							public void onCommentUpdated(String result) {
								showProgressDialog();
							}
						});
					}
				}
			});
		}
	}

	/**
	 * Requires a non-null currentTrack and playlist owner, since both are dereferenced to build
	 * the request arguments. The previous task is handed to cancelTasks before a new one takes the
	 * field.
	 */
	final void loadSocialInfo() {
		cancelTasks(socialTask);
		socialTask = new TrackSocialTask(getAppContext());
		socialTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
			@Override
			public void onPostExecute(Object data) {
				updateSocialCounts((JSONObject)data);
			}

			public void updateSocialCounts(JSONObject json) {
				// A reply is dropped when getAppContext returns null, when the reply itself is
				// null, or when it has no result object.
				if (getAppContext() != null && json != null) {
					if (json.optJSONObject("result") != null) {
						JSONObject addInfo = json.optJSONObject("result").optJSONObject("add_info");
						long likeCount = addInfo.optLong("total_like", 0);
						// A count of 0 or a missing total_like shows the default label instead of
						// a number. Comment counts work the same way, with the label chosen by
						// playlist ownership.
						if (likeCount > 0) {
							trackLikeText.setText(MiscUtils.formatNumber(likeCount));
						} else {
							trackLikeText.setText("공감하기");
						}
						long commentCount = addInfo.optLong("total_comment", 0);
						if (commentCount > 0) {
							trackCommentText.setText(MiscUtils.formatNumber(commentCount));
						} else {
							if (isMyPlaylist()) {
								trackCommentText.setText("댓글보기");
							} else {
								trackCommentText.setText("댓글쓰기");
							}
						}
						if (addInfo.optBoolean("is_like", false)) {
							trackLikeImage.setImageResource(2130837909);
						} else {
							trackLikeImage.setImageResource(2130837910);
						}
						// Saved for the next EmotionActionHelper.showView call from the like
						// button.
						likeType = addInfo.optString("like_type");
					}
				}
			}
		});
		socialTask.execute(currentTrack.trackId + "", playList.getUserInfo().userId, "0", "N");
	}
	//========================================================
	// PROGRESS
	//========================================================

	boolean userSeeking = false;

	/**
	 * Puts both labels and both bar progresses back to zero. Called on service connection, before
	 * the first tick.
	 */
	private void resetTimeText() {
		timeGoneText.setText("00:00");
		timeRemainText.setText("00:00");
		progressSeekBar.setProgress(0);
		progressSeekBar.setSecondaryProgress(0);
	}

	Handler progressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Ticks are ignored while the user drags the thumb, so the dragged position is not
			// overwritten. They are also ignored while no service is bound.
			if (!userSeeking && MusicServiceBinder.service != null) {
				try {
					trackDuration = MusicServiceBinder.service.duration();
					playPosition = MusicServiceBinder.service.position();
					// Progress is in thousandths: duration 240000 and position 60000 give 250. A
					// duration of zero or less gives 0, which avoids dividing by zero, and
					// multiplying before dividing keeps the fraction from truncating to 0.
					int progress = trackDuration > 0 ? (int)(1000 * playPosition / trackDuration) : 0;
					progressSeekBar.setProgress(progress);
					updateTimeLabels(trackDuration, progress);

					// Lyrics follow the raw position, not the scaled progress, and only once the
					// LyricsView reports that it is ready.
					if (lyricsView != null && lyricsView.isReady()) {
						lyricsView.setPosition((int)playPosition);
					}
				} catch (RemoteException e) {
				}
			}
		}
	};

	Handler seekHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what-0 messages seek, and only when the duration is known. The target is
			// duration/1000 times progress, with the division done first: 240500 and 250 give 240
			// × 250 = 60000, so the remainder below 1000 is dropped.
			if (msg.what == 0 && trackDuration != 0) {
				final int progress = msg.arg1;
				int position = (int)(trackDuration / 1000 * progress);
				try {

					// A paused player is started before seeking. MusicServiceBinder.service is not
					// null-checked here; seekListener checks it when it posts the message.
					if (!MusicServiceBinder.service.isPlaying()) {
						startPlayback();
					}
					MusicServiceBinder.service.seek(position);
				} catch (RemoteException e) {
				}
			}
		}
	};

	private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, final int progress, final boolean fromuser) {
			// Only user drags seek. When progressHandler calls setProgress, fromuser is false, so
			// its updates never loop back into a seek.
			if (fromuser && MusicServiceBinder.service != null) {
				startProgressTimer(1000); // delay timer further
				// Removing the pending message and posting again after 80 ms debounces a drag, so
				// only the last progress in a burst reaches the service.
				seekHandler.removeMessages(0);
				Message msg = seekHandler.obtainMessage(0, progress, 0);
				seekHandler.sendMessageDelayed(msg, 80);
			}
		}

		@Override
		public void onStartTrackingTouch(final SeekBar seekBar) {
			// userSeeking stays true from touch start to touch stop, so progressHandler does not
			// move the thumb under the finger.
			userSeeking = true;
		}

		@Override
		public void onStopTrackingTouch(final SeekBar seekBar) {
			userSeeking = false;
		}
	};

	private SeekBar.OnSeekBarChangeListener volumeListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromuser) {
			if (fromuser) {
				// The bar's progress is used directly as the stream volume. initVolume sets the
				// bar's max to the stream's maximum, so both use one range.
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeSeekBar.getProgress(), AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
				updateVolumeIcon(progress);
			}
		}

		@Override
		public void onStartTrackingTouch(final SeekBar seekBar) {
			// Touching the bar cancels the pending auto-hide; releasing it starts the 3-second
			// countdown again.
			if (volumeHideHandler.hasMessages(0)) {
				volumeHideHandler.removeMessages(0);
			}
		}

		@Override
		public void onStopTrackingTouch(final SeekBar seekBar) {
			scheduleVolumeHide();
		}
	};

	// progress is measured in thousandths of the track
	private void updateTimeLabels(long trackDuration, int progress) {
		// Both products are computed as long before dividing. Progress 250 with duration 240000
		// gives 60000 elapsed and 180000 remaining.
		long time = progress * trackDuration / 1000L;
		long timeRemain = (1000 - progress) * trackDuration / 1000L;
		String playTime = MiscUtils.formatDuration(time);
		String playTimeRemain = MiscUtils.formatDuration(timeRemain);
		// A formatted value longer than five characters is shown as 00:00 instead.
		timeGoneText.setText(playTime.length() > 5 ? "00:00" : playTime);
		timeRemainText.setText(playTimeRemain.length() > 5 ? "00:00" : playTimeRemain);
	}

	long trackDuration;
	Track currentTrack;

	/**
	 * Keeps the previous track when the service is unbound or the call throws RemoteException.
	 */
	private void loadCurrentTrack() {
		if (MusicServiceBinder.service != null) {
			try {
				currentTrack = MusicServiceBinder.service.getCurrentTrack();
			} catch (RemoteException e) {
			}
		}
	}

	/**
	 * Stops any running timer first. The task then fires after delay ms and repeats every 980 ms,
	 * each run timed from the previous one, as Timer's fixed-delay schedule does.
	 */
	protected void startProgressTimer(int delay) {
		stopProgressTimer();
		progressTimerTask = new MusicPlayerFragment$ProgressTimerTask(this);
		progressTimer = new Timer();
		progressTimer.schedule(progressTimerTask, delay, 980);
	}

	protected void stopProgressTimer() {
		// Each step is null-checked, so calling this with no timer running only clears queued
		// ticks; startProgressTimer relies on that.
		if (progressTimerTask != null) {
			progressTimerTask.cancel();
			progressTimerTask = null;
		}
		if (progressTimer != null) {
			progressTimer.cancel();
			progressTimer.purge();
			progressTimer = null;
		}
		// Also drops a tick that has been posted but not yet handled.
		progressHandler.removeMessages(0);
	}

	//========================================================
	// LYRICS
	//========================================================

	final void toggleLyrics() {
		// The container's visibility is the only open/closed state. The button label and image are
		// swapped along with it, and lyrics load only when opening.
		if (lyricsContainer.isShown()) {
			lyricsContainer.setVisibility(View.GONE);
			lyricText.setText("가사");
			lyricImage.setImageResource(2130838077);
		} else {
			lyricsContainer.setVisibility(View.VISIBLE);
			lyricText.setText("닫기");
			lyricImage.setImageResource(2130838076);
			loadLyrics();
		}
	}

	/**
	 * Shows the loading state and binds the LyricsView close control before fetching, so the view
	 * can be closed while lyrics are still loading.
	 */
	private void loadLyrics() {
		lyricsView.setLoadingLyrics();
		lyricsView.setCloseListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (lyricsView.isShown()) {
					toggleLyrics();
				}
			}
		});
		fetchLyrics();
	}

	private void fetchLyrics() {
		cancelTasks(lyricsTask);
		lyricsTask = new LyricsTask(getAppContext());
		lyricsTask.setOnPostExecuteListener(new BaseAsyncTask.OnPostExecuteListener() {
			@Override
			public void onPostExecute(Object data) {
				showLyrics((Lyrics)data);
			}

			public void showLyrics(Lyrics lyrics) {
				if (getAppContext() != null && lyricsView != null) {
					if (lyrics != null) {
						lyricsView.setLyrics(lyrics);
					} else {
						lyricsView.setNoLyrics();
					}
				}
			}
		});

		// currentTrack is read when the request starts. A null result shows the no-lyrics state.
		lyricsTask.execute(currentTrack);
	}

	//========================================================
	// VOLUME
	//========================================================

	private void showVolumeControl(boolean show) {
		// The playback controls become INVISIBLE and keep their space while the volume row
		// replaces them. Showing the row also starts the 3-second auto-hide.
		if (show) {
			volumeContainer.setVisibility(View.VISIBLE);
			controlContainer.setVisibility(View.INVISIBLE);
			scheduleVolumeHide();
		} else {
			controlContainer.setVisibility(View.VISIBLE);
			volumeContainer.setVisibility(View.GONE);
		}
	}


	private void initVolume() {
		if (audioManager == null) {
			audioManager = (AudioManager)getAppContext().getSystemService(Context.AUDIO_SERVICE);
		}
		// The bar's max becomes the stream's maximum level, so each progress step is one volume
		// step.
		int maxValue = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int curValue = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		volumeSeekBar.setMax(maxValue);
		updateVolumeIcon(curValue);
	}

	/**
	 * With the panel hidden, the first call only opens it; later calls move the music stream one
	 * step. In both cases the auto-hide countdown starts again.
	 */
	public void adjustVolume(boolean up) {
		if (volumeContainer.isShown()) {
			if (up) {
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
			} else {
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
			}
			updateVolumeIcon(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		} else {
			showVolumeControl(true);
		}

		scheduleVolumeHide();
	}

	/**
	 * Replaces any pending hide, so the panel closes 3000 ms after the last call.
	 */
	final void scheduleVolumeHide() {
		if (volumeHideHandler.hasMessages(0)) {
			volumeHideHandler.removeMessages(0);
		}
		volumeHideHandler.sendEmptyMessageDelayed(0, 3000);
	}

	private void updateVolumeIcon(int level) {
		volumeSeekBar.setProgress(level);
		// An integer percent, dividing before multiplying. With max 15, 100/15 is 6, so level 5
		// gives 30 (second icon), 6 gives 36 (third) and 12 gives 72 (fourth). The buckets are 0,
		// 1–34, 35–69, and 70 and above.
		int volLevel = 100 / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * level;
		if(volLevel == 0){
			volumeIcon.setImageResource(2130838214);
			volumeImage.setImageResource(2130838214);
		}else if(volLevel > 0 && volLevel < 35){
			volumeIcon.setImageResource(2130838216);
			volumeImage.setImageResource(2130838216);
		}else if(35 <= volLevel && volLevel < 70){
			volumeIcon.setImageResource(2130838217);
			volumeImage.setImageResource(2130838217);
		}else{
			volumeIcon.setImageResource(2130838215);
			volumeImage.setImageResource(2130838215);
		}
	}

	//========================================================
	// PLAYLIST
	//========================================================

	final void showPlaylist() {
		// A non-null playListFragment marks the panel's fragment as added. panelListener creates
		// it on slide and removes it on collapse.
		playListFragment = PlayListFragment.newInstance();
		FragmentManager fm = getActivity().getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.add(R.id.container_playlist, playListFragment);
		transaction.commit();
	}

	final void hidePlaylist() {
		FragmentManager fm = getActivity().getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// Requires playListFragment to be non-null; onPanelCollapsed checks this before calling.
		transaction.remove(playListFragment);
		transaction.commit();
		playListFragment = null;
	}

	//=============================================================
	// HANDLER, LISTENER
	//=============================================================

	Handler volumeHideHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message 0, posted by scheduleVolumeHide, hides the volume row.
			switch (msg.what) {
				case 0:
					showVolumeControl(false);
					break;
				default:
					break;
			}
		}
	};

	protected SlidingUpPanelLayout.PanelSlideListener panelListener = new SlidingUpPanelLayout.PanelSlideListener() {
		@Override
		public void onPanelSlide(View panel, float slideOffset) {
			// The fragment is added on the first slide event with an offset below 1.0 while none
			// exists.
			if (slideOffset < 1.0F && playListFragment == null) {
				showPlaylist();
			}
		}

		@Override
		public void onPanelExpanded(View panel) {
			// Both the expanded and anchored states disable drag-view touch events and refresh the
			// list. Both assume onPanelSlide has already created playListFragment.
			slidingPanel.setEnableDragViewTouchEvents(false);
			playListFragment.refreshList();
		}

		@Override
		public void onPanelCollapsed(View panel) {
			// Collapsing removes the fragment and turns drag-view touch events back on, restoring
			// the setting from onCustomViewReady.
			if (playListFragment != null) {
				hidePlaylist();
			}
			slidingPanel.setEnableDragViewTouchEvents(true);
		}

		@Override
		public void onPanelAnchored(View view) {
			slidingPanel.setEnableDragViewTouchEvents(false);
			playListFragment.refreshList();
		}
	};

	private NwiViewPager.OnPageChangeListener pageChangeListener = new NwiViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(final int position, final int direction) {
			// Only selections with direction 0 call selectAlbumPage; all others are ignored.
			if (direction == 0) {
				selectAlbumPage(position);
			}
		}

		@Override
		public void onPageScrollStateChanged(final int state) {
		}
	};

	private View.OnClickListener clickListener3 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Passes when at least one of currentTrack and LoginInfo.userInfo is non-null.
			if (currentTrack != null || LoginInfo.userInfo != null) {
				switch (v.getId()) {
					case R.id.iv_play:
						sendGaEvent("플레이어", "재생/정지", "");
						togglePlayPause();
						break;
					case R.id.iv_ff:
						sendGaEvent("플레이어", "다음", "");
						nextTrack();
						break;
					case R.id.iv_rf:
						sendGaEvent("플레이어", "이전", "");
						previousTrack();
						break;
					case R.id.ll_repeat_container:
						sendGaEvent("플레이어", "반복", "");
						toggleRepeatMode();
						break;
					case R.id.ll_shuffle:
						sendGaEvent("플레이어", "셔플", "");
						toggleShuffleMode();
						break;
					case R.id.volume:
						sendGaEvent("플레이어", "볼륨", "열기");
						showVolumeControl(true);
						break;
					case R.id.volume_close:
						sendGaEvent("플레이어", "볼륨", "닫기");
						showVolumeControl(false);
						break;
				}
			}
		}
	};

	private final String logTag = "MusicPlayerActivity";
	private Timer progressTimer;
	private MusicPlayerFragment$ProgressTimerTask progressTimerTask;
	/**
	 * shuffleMode, repeatMode, playing and pageIndex are copies of service state that
	 * loadPlaybackState refreshes.
	 */
	private int shuffleMode;
	private int repeatMode;
	private int pageIndex;
	/**
	 * Null until onServiceConnected; refreshPlayer and loadPlaybackState test it.
	 */
	private IMusicService musicService;
	AudioManager audioManager;
	private PopupMenu popupMenu;
	PlayListFragment playListFragment = null;
	PlayList playList;
	private boolean playing = false;
	private TrackSocialTask socialTask;
	/**
	 * Starts empty and is overwritten by each social reply.
	 */
	String likeType = "";

	public void onBackPressed2() {
		// Back first collapses an expanded or anchored playlist panel. Only after that does it
		// finish the activity.
		if (slidingPanel.isExpanded() || slidingPanel.isAnchored()) {
			slidingPanel.collapsePane();
		} else {
			// Any exception from the cast or from checkPlayerTask is logged, so finish still runs.
			try {
				((BaseActivity)getActivity()).checkPlayerTask();
			} catch (Exception e) {
				Log.e(logTag, "Error checkPlayerTask() ", e);
			}

			getActivity().finish();
		}
	}

	final boolean isMyPlaylist() {
		// Compares the playlist owner with the logged-in user through equals. The owner must be
		// non-null, since it is dereferenced here.
		return playList.getUserInfo().equals(LoginInfo.userInfo);
	}

	private void showPopupMenu(View v) {
		// The track is captured once, so menu actions apply to the track the menu was opened for
		// even if playback moves on.
		final Track track = currentTrack;
		popupMenu = new PopupMenu(getActivity(), v);

		// Own playlists with trackType 0 get one menu resource and every other case gets the
		// second one; items are then removed according to ownership.
		if (isMyPlaylist() && track.trackType == 0) {
			popupMenu.getMenuInflater().inflate(2131623944, popupMenu.getMenu());
		} else {
			popupMenu.getMenuInflater().inflate(2131623943, popupMenu.getMenu());
		}

		// On the user's own playlist whose name contains the tested text, the delete item is
		// removed. The story setup item is kept only on the user's own playlist.
		if (isMyPlaylist() && (playList.getName().toString().contains("위시")))
			popupMenu.getMenu().removeItem(R.id.popup_top_bar_delete);
		if (!isMyPlaylist())
			popupMenu.getMenu().removeItem(R.id.top_bar_story_setup);
		popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				switch (item.getItemId()) {
					case R.id.popup_top_bar_delete:
						addWishList(track.trackId + "", null);
						break;
					case R.id.popup_top_bar_buy:
						sendGaEvent("플레이어", "컨텍스트메뉴", "구매");
						sendTrackIfAllowed(track);
						break;
					case R.id.popup_top_bar_recommend:
						sendGaEvent("플레이어", "컨텍스트메뉴", "추천");
						openStartFragmentTrack(track, null);
						break;
					case R.id.popup_top_bar_track_filebox:
						sendGaEvent("플레이어", "컨텍스트메뉴", "아티스트 정보");
						openArtistStoreByTrack(track, LoginInfo.userInfo);
						break;
					case R.id.popup_top_bar_album_filebox:
						sendGaEvent("플레이어", "컨텍스트메뉴", "앨범 정보");
						openAlbumStoreByTrack(track, LoginInfo.userInfo);
						break;
					case R.id.popup_track_wish:
						sendGaEvent("플레이어", "컨텍스트메뉴", "선물");
						sendTrackToUser(null, wrapTrackInList(track));
						break;
					case R.id.top_bar_story_setup:
						// selectedTrack carries the track to callListDialogItemClicked, which
						// recognises this dialog by request code 1007.
						selectedTrack = track;
						ListDialogFragment.createBuilder(getAppContext(), getActivity().getSupportFragmentManager())
								.setTitle(getResText(2131427656))
								.setItems(getStringArray(2131558414))
								.setRequestCode(1007)
								.setTag(String.valueOf(1007))
								.setCancelable(true)
								.show();
						break;
				}
				// Returns false for every item.
				return false;
			}
		});
		popupMenu.show();
	}
	Track selectedTrack;
	@Override
	public void callListDialogItemClicked(int listDialogId, final int which) {
		super.callListDialogItemClicked(listDialogId, which);
		// Items 0 and 1 of the list dialog map to the two profile actions. Other indexes and other
		// dialog ids do nothing.
		if (listDialogId == 1007 && selectedTrack != null) {
			switch (which) {
				case 0:
					sendGaEvent("플레이어", "컨텍스트메뉴", "카카오톡 프로필 배경으로 설정");
					setTalkProfileCover(selectedTrack);
					break;
				case 1:
					sendGaEvent("플레이어", "컨텍스트메뉴", "카카오스토리 한줄 소개로 설정");
					setStoryIntroMusic(selectedTrack);
					break;
			}
		}
	}

	//========================================================
	// UTILS
	//========================================================

	@Override
	protected String getScreenName() {
		return "MusicPlayer";
	}

	/**
	 * Calls checkPlayerTask before the base finish. It uses the same cast of getActivity to
	 * BaseActivity as onBackPressed2, but without its try/catch.
	 */
	@Override
	protected void finishActivity() {
		((BaseActivity)getActivity()).checkPlayerTask();
		super.finishActivity();
	}

	/**
	 * The spinner is hidden with GONE rather than INVISIBLE, so it frees its space.
	 */
	private void setLoadingVisible(boolean loading) {
		if (loading) {
			playLoadingView.setVisibility(View.VISIBLE);
		} else {
			playLoadingView.setVisibility(View.GONE);
		}
	}
}
