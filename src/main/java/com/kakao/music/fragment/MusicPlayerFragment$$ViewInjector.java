/*
 * Fills every view field of MusicPlayerFragment from a view tree, and clears those fields again.
 * inject passes one integer id at a time to finder.a and throws IllegalStateException as soon as a
 * lookup returns null; otherwise it casts the result to the field's declared type and stores it.
 * reset sets the same fields back to null. MusicPlayerFragment.onCustomViewReady calls
 * ButterKnife.inject before wiring any listener, so every injected field it dereferences there
 * depends on inject having completed. Fields are filled in the order written, so a failure partway
 * leaves the earlier fields assigned and the later ones untouched.
 */
package com.kakao.music.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kakao.music.view.LyricsView;
import com.kakao.music.view.ProfileImageView;
import com.kakao.music.view.pager.NwiViewPager;
import com.tortara.android.framework.view.layout.SlidingUpPanelLayout;

/**
 * Holds only static methods and no state. Both methods take the fragment as an argument, so no
 * instance of this class is ever needed.
 */
public class MusicPlayerFragment$$ViewInjector {
	/**
	 * Fills all 47 view fields of target. source is passed straight to finder.a with each id and
	 * is never inspected here, so the finder alone decides what source must be. No id is optional:
	 * every one of the 47 lookups throws on null.
	 */
	public static void inject(ButterKnife.Finder finder, final com.kakao.music.fragment.MusicPlayerFragment target, Object source) {
		View view;
		// The shared local view is overwritten by each lookup. Every block null-checks it before
		// the cast, so a value left from a previous block can never reach a later field.
		view = finder.a(source, 2131099796);
		if (view == null) {
			// Throwing here aborts the rest of the injection, so the fragment never reaches its
			// listener setup with a missing view.
			throw new IllegalStateException("Required view with id '2131099796' for field 'mTvTopBarTitle' was not found. If this view is optional add '@Optional' annotation.");
		}
		// The cast is not checked against the layout. If the view at this id is not a TextView, a
		// ClassCastException is thrown instead of the IllegalStateException above.
		target.topBarTitleText = (TextView)view;

		view = finder.a(source, 2131100127);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131100127' for field 'mPlaylistHeader' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.playlistHeader = (LinearLayout)view;

		view = finder.a(source, 2131099808);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099808' for field 'mTrackLike' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.trackLikeContainer = (LinearLayout)view;

		view = finder.a(source, 2131099822);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099822' for field 'mIvShuffle' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.shuffleButton = (ImageView)view;

		view = finder.a(source, 2131099829);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099829' for field 'mIvRf' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.rfButton = (ImageView)view;

		view = finder.a(source, 2131099835);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099835' for field 'mVolumeSeek' was not found. If this view is optional add '@Optional' annotation.");
		}
		// volumeSeekBar is driven by the fragment's volumeListener and by updateVolumeIcon, which
		// writes the current stream level into its progress.
		target.volumeSeekBar = (SeekBar)view;

		view = finder.a(source, 2131099814);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099814' for field 'mImgTrackWish' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.trackWishImage = (ImageView)view;

		view = finder.a(source, 2131099820);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099820' for field 'mTvTimeRemain' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.timeRemainText = (TextView)view;

		view = finder.a(source, 2131099813);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099813' for field 'mTrackWish' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.trackWishContainer = (LinearLayout)view;

		view = finder.a(source, 2131099818);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099818' for field 'mTvTimeGone' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.timeGoneText = (TextView)view;

		view = finder.a(source, 2131099800);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099800' for field 'mIvTopBarMenu' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.topBarMenuButton = (ImageView)view;

		view = finder.a(source, 2131099827);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099827' for field 'mContianerControl' was not found. If this view is optional add '@Optional' annotation.");
		}
		// controlContainer and volumeContainer (assigned further down) are swapped by
		// showVolumeControl, so one is visible while the other is hidden.
		target.controlContainer = (LinearLayout)view;

		view = finder.a(source, 2131099836);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099836' for field 'mVolumeImg' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.volumeImage = (ImageView)view;

		view = finder.a(source, 2131099832);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099832' for field 'mIvFf' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.fastForwardButton = (ImageView)view;

		view = finder.a(source, 2131100131);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131100131' for field 'mPlaylistProfile' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.playlistProfileImage = (ImageView)view;

		view = finder.a(source, 2131099819);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099819' for field 'mSeekBar' was not found. If this view is optional add '@Optional' annotation.");
		}
		// progressSeekBar receives playback progress on a 0–1000 scale from progressHandler and
		// buffer progress from setBufferProgress. setBufferProgress null-checks this field because
		// reset can clear it.
		target.progressSeekBar = (SeekBar)view;

		view = finder.a(source, 2131099795);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099795' for field 'mImgTopBarClose' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.topBarCloseButton = (ImageView)view;

		view = finder.a(source, 2131099828);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099828' for field 'mVolume' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.volumeIcon = (ImageView)view;

		view = finder.a(source, 2131099810);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099810' for field 'mTrackLikeTxt' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.trackLikeText = (TextView)view;

		view = finder.a(source, 2131099809);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099809' for field 'mTrackLikeImg' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.trackLikeImage = (ImageView)view;

		view = finder.a(source, 2131100130);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131100130' for field 'mPlaylistFrom' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.playlistFromText = (TextView)view;

		view = finder.a(source, 2131099831);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099831' for field 'mIvPlayLoading' was not found. If this view is optional add '@Optional' annotation.");
		}
		// playLoadingView is shown and hidden only through the fragment's setLoadingVisible.
		target.playLoadingView = (ProgressBar)view;

		view = finder.a(source, 2131099807);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099807' for field 'mSocialContainer' was not found. If this view is optional add '@Optional' annotation.");
		}
		// socialContainer is made visible in refreshPlayer only for tracks whose trackType is 0.
		target.socialContainer = (LinearLayout)view;

		view = finder.a(source, 2131099834);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099834' for field 'mVolumeClose' was not found. If this view is optional add '@Optional' annotation.");
		}
		// volumeCloseButton, like volumeIcon, is routed to clickListener3, which tells the buttons
		// apart by view id.
		target.volumeCloseButton = (ImageView)view;

		view = finder.a(source, 2131099811);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099811' for field 'mTrackComment' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.trackCommentContainer = (LinearLayout)view;

		view = finder.a(source, 2131099825);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099825' for field 'mTvAlbum' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.albumText = (TextView)view;

		view = finder.a(source, 2131099815);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099815' for field 'mTvTrackWish' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.trackWishText = (TextView)view;

		view = finder.a(source, 2131099824);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099824' for field 'mTvArtist' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.artistText = (TextView)view;

		view = finder.a(source, 2131099821);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099821' for field 'mIvShuffleContainer' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.shuffleContainer = (LinearLayout)view;

		view = finder.a(source, 2131099794);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099794' for field 'mSlidingUpPanelLayout' was not found. If this view is optional add '@Optional' annotation.");
		}
		// slidingPanel must be assigned before onCustomViewReady sets its anchor point, drag view
		// and slide listener, which happens right after injection.
		target.slidingPanel = (SlidingUpPanelLayout)view;

		view = finder.a(source, 2131099817);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099817' for field 'mIvRepeat' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.repeatButton = (ImageView)view;

		view = finder.a(source, 2131099833);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099833' for field 'mContainerVolume' was not found. If this view is optional add '@Optional' annotation.");
		}
		// The visibility of volumeContainer is what adjustVolume tests to choose between opening
		// the volume panel and changing the level.
		target.volumeContainer = (LinearLayout)view;

		view = finder.a(source, 2131099803);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099803' for field 'mLyricsView' was not found. If this view is optional add '@Optional' annotation.");
		}
		// lyricsView must be the custom LyricsView type. progressHandler checks it for null before
		// giving it the play position, which guards against reset having cleared it.
		target.lyricsView = (LyricsView)view;

		view = finder.a(source, 2131099823);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099823' for field 'mTvTrack' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.trackTitleText = (TextView)view;

		view = finder.a(source, 2131099799);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099799' for field 'mIvTopBarProfile' was not found. If this view is optional add '@Optional' annotation.");
		}
		// updateTopBar calls setDefaultImage and setRemoteImageView on this ProfileImageView, so
		// the cast fails if the layout supplies a plain ImageView.
		target.topBarProfileImage = (ProfileImageView)view;

		view = finder.a(source, 2131099837);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099837' for field 'mPlaylistBtn' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.playlistButton = (ImageView)view;

		view = finder.a(source, 2131099802);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099802' for field 'mLyricsContainer' was not found. If this view is optional add '@Optional' annotation.");
		}
		// Whether lyricsContainer is shown is the only flag toggleLyrics uses to decide whether
		// lyrics are open.
		target.lyricsContainer = (LinearLayout)view;

		view = finder.a(source, 2131100129);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131100129' for field 'mPlaylistTitle' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.playlistTitleText = (TextView)view;

		view = finder.a(source, 2131100128);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131100128' for field 'mPlaylistClose' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.playlistCloseButton = (ImageView)view;

		view = finder.a(source, 2131099805);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099805' for field 'mImgLyric' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.lyricImage = (ImageView)view;

		view = finder.a(source, 2131099804);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099804' for field 'mContainerLyricBtn' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.lyricButtonContainer = (LinearLayout)view;

		view = finder.a(source, 2131099801);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099801' for field 'mAlbumPager' was not found. If this view is optional add '@Optional' annotation.");
		}
		// refreshPlayer attaches an adapter to albumPager only when getAdapter returns null, and
		// updateShuffleMode replaces that adapter on every call.
		target.albumPager = (NwiViewPager)view;

		view = finder.a(source, 2131099816);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099816' for field 'mIvRepeatContainer' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.repeatContainer = (LinearLayout)view;

		view = finder.a(source, 2131099797);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099797' for field 'mTvTopBarInfo' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.topBarInfoText = (TextView)view;

		view = finder.a(source, 2131099812);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099812' for field 'mTrackCommentTxt' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.trackCommentText = (TextView)view;

		view = finder.a(source, 2131099806);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099806' for field 'mTvLyric' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.lyricText = (TextView)view;

		view = finder.a(source, 2131099830);
		if (view == null) {
			throw new IllegalStateException("Required view with id '2131099830' for field 'mIvPlay' was not found. If this view is optional add '@Optional' annotation.");
		}
		// playButton is the last field filled, so the method throws before reaching it if any
		// earlier id is absent.
		target.playButton = (ImageView)view;

	}

	/**
	 * Nulls the same 47 fields that inject assigns, in a different order. A field added to inject
	 * must also be added here, or the fragment keeps a reference to its old view after reset.
	 * Fragment code that may run after reset, such as setBufferProgress and progressHandler, tests
	 * its views for null first.
	 */
	public static void reset(MusicPlayerFragment target) {
		target.topBarTitleText = null;
		target.playlistHeader = null;
		target.trackLikeContainer = null;
		target.shuffleButton = null;
		target.rfButton = null;
		target.volumeSeekBar = null;
		target.trackWishImage = null;
		target.timeRemainText = null;
		target.trackWishContainer = null;
		target.timeGoneText = null;
		target.topBarMenuButton = null;
		target.controlContainer = null;
		target.volumeImage = null;
		target.fastForwardButton = null;
		target.playlistProfileImage = null;
		target.progressSeekBar = null;
		target.topBarCloseButton = null;
		target.volumeIcon = null;
		target.trackLikeText = null;
		target.trackLikeImage = null;
		target.playlistFromText = null;
		target.playLoadingView = null;
		target.socialContainer = null;
		target.volumeCloseButton = null;
		target.trackCommentContainer = null;
		target.albumText = null;
		target.trackWishText = null;
		target.artistText = null;
		target.shuffleContainer = null;
		target.slidingPanel = null;
		target.repeatButton = null;
		target.volumeContainer = null;
		target.lyricsView = null;
		target.trackTitleText = null;
		target.topBarProfileImage = null;
		target.playlistButton = null;
		target.lyricsContainer = null;
		target.playlistTitleText = null;
		target.playlistCloseButton = null;
		target.lyricImage = null;
		target.lyricButtonContainer = null;
		target.albumPager = null;
		target.repeatContainer = null;
		target.topBarInfoText = null;
		target.trackCommentText = null;
		target.lyricText = null;
		target.playButton = null;

	}
}
