/*
 * Binds the player screen's views to fields of a PlayerFragment, wires their click handlers, and
 * later undoes both. The constructor looks up each view by resource id in the inflated source view
 * and assigns it to the fragment's field. For each clickable view it also attaches a debouncing
 * listener that calls back into the fragment and keeps that view in a field of this binding.
 * unbind clears the fragment's view fields, detaches every listener kept here and drops the
 * fragment reference, so a second unbind fails.
 */
package com.kakao.music.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.mediarouter.app.MediaRouteButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.MarqueeTextView;
import com.kakao.music.common.widget.XScrollViewPager;
import com.makeramen.roundedimageview.RoundedImageView;

public class PlayerFragment_ViewBinding implements Unbinder {
	/**
	 * This is the fragment whose fields are filled. It becomes null once unbind has run, which is
	 * how a repeated unbind is detected.
	 */
	public PlayerFragment target;

	/**
	 * Views given a click listener are kept here, apart from the fragment's fields. This lets
	 * unbind detach listeners even from views the fragment has no field for, such as the playlist
	 * and more buttons.
	 */
	public View viewPlayerPlay;

	public View viewPlayerNext;

	public View viewPlayerPrev;

	public View viewPlayerLikeCount;

	public View viewPlayerComment;

	public View viewPlayerMusicroomProfileImage;

	public View viewPlayerRandom;

	public View viewPlayerRepeat;

	public View viewPlayerShare;

	public View viewPlayerBuy;

	public View viewPlayerTimer;

	public View viewPlayerTimerIcon;

	public View viewBitrate;

	public View viewPlayerClose;

	public View viewPlayPauseProgress;

	public View viewPlayerPlaylist;

	public View viewPlayerMore;

	/**
	 * Every lookup is required. Utils.findRequiredView throws IllegalStateException, naming the
	 * field and method, when an id is absent from source, and the cast helpers throw when a view
	 * has another type. As a result, a layout missing any of these ids fails at binding time
	 * rather than later.
	 */
	public PlayerFragment_ViewBinding(final PlayerFragment target, View source) {
		this.target = target;

		// This variable is reused for each clickable view: the view is looked up once, cast for
		// the fragment field, kept in this binding, and then given its listener.
		View view;
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.player_pager, "field 'viewPager'", XScrollViewPager.class);
		target.lyricsLayout = Utils.findRequiredViewAsType(source, R.id.lyrics_layout, "field 'lyricsLayout'", RelativeLayout.class);
		// This view is bound as a plain View, so no cast or type check applies.
		target.playerControllerLayout = Utils.findRequiredView(source, R.id.player_controller_layout, "field 'playerControllerLayout'");
		target.playerSeekbar = Utils.findRequiredViewAsType(source, R.id.player_seekbar, "field 'playerSeekbar'", SeekBar.class);
		target.playerSeekbarPlaytime = Utils.findRequiredViewAsType(source, R.id.player_seekbar_playtime, "field 'playerSeekbarPlaytime'", TextView.class);
		target.playerSeekbarTotaltime = Utils.findRequiredViewAsType(source, R.id.player_seekbar_totaltime, "field 'playerSeekbarTotaltime'", TextView.class);
		// The description string is used only in the exception message when the lookup fails.
		view = Utils.findRequiredView(source, R.id.player_play, "field 'playerPlay' and method 'onClickPlayerControl'");
		target.playerPlay = Utils.castView(view, R.id.player_play, "field 'playerPlay'", ImageView.class);
		viewPlayerPlay = view;
		// Play, next, previous, random, repeat and the play-pause progress view all route to
		// onClickPlayerControl with the clicked view. That handler can tell them apart only by the
		// view it receives.
		view.setOnClickListener(new PlayClickListener(target));
		view = Utils.findRequiredView(source, R.id.player_next, "field 'playerNext' and method 'onClickPlayerControl'");
		target.playerNext = Utils.castView(view, R.id.player_next, "field 'playerNext'", ImageView.class);
		viewPlayerNext = view;
		view.setOnClickListener(new NextClickListener(target));
		view = Utils.findRequiredView(source, R.id.player_prev, "field 'playerPrev' and method 'onClickPlayerControl'");
		target.playerPrev = Utils.castView(view, R.id.player_prev, "field 'playerPrev'", ImageView.class);
		viewPlayerPrev = view;
		view.setOnClickListener(new PrevClickListener(target));
		view = Utils.findRequiredView(source, R.id.player_like_count, "field 'playerLikeCount' and method 'onClickPlayerLikeCount'");
		target.playerLikeCount = Utils.castView(view, R.id.player_like_count, "field 'playerLikeCount'", TextView.class);
		viewPlayerLikeCount = view;
		// The like-count listener casts the view to TextView again before calling its handler.
		view.setOnClickListener(new LikeCountClickListener(target));
		view = Utils.findRequiredView(source, R.id.player_comment, "field 'playerComment' and method 'onClickPlayerComment'");
		target.playerComment = Utils.castView(view, R.id.player_comment, "field 'playerComment'", TextView.class);
		viewPlayerComment = view;
		view.setOnClickListener(new CommentClickListener(target));
		target.playerArtistName = Utils.findRequiredViewAsType(source, R.id.player_artist_name, "field 'playerArtistName'", TextView.class);
		target.playerTrackTitle = Utils.findRequiredViewAsType(source, R.id.player_track_title, "field 'playerTrackTitle'", MarqueeTextView.class);
		view = Utils.findRequiredView(source, R.id.player_musicroom_profile_image, "field 'playerMusicroomProfileImage' and method 'onClickPlayerMusicroomProfileImage'");
		target.playerMusicroomProfileImage = Utils.castView(view, R.id.player_musicroom_profile_image, "field 'playerMusicroomProfileImage'", RoundedImageView.class);
		viewPlayerMusicroomProfileImage = view;
		view.setOnClickListener(new ProfileImageClickListener(target));
		target.playerSocial = Utils.findRequiredView(source, R.id.player_social, "field 'playerSocial'");
		view = Utils.findRequiredView(source, R.id.player_random, "field 'playerRandomView' and method 'onClickPlayerControl'");
		// The random control is stored uncast, as a plain View, unlike the repeat button that
		// follows.
		target.playerRandomView = view;
		viewPlayerRandom = view;
		view.setOnClickListener(new RandomClickListener(target));
		view = Utils.findRequiredView(source, R.id.player_repeat, "field 'playerRepeat' and method 'onClickPlayerControl'");
		target.playerRepeat = Utils.castView(view, R.id.player_repeat, "field 'playerRepeat'", ImageView.class);
		viewPlayerRepeat = view;
		view.setOnClickListener(new RepeatClickListener(target));
		target.shareBuyView = Utils.findRequiredView(source, R.id.layout_buy_share, "field 'shareBuyView'");
		view = Utils.findRequiredView(source, R.id.player_share, "field 'playerShare' and method 'onClickPlayerShare'");
		target.playerShare = Utils.castView(view, R.id.player_share, "field 'playerShare'", TextView.class);
		viewPlayerShare = view;
		view.setOnClickListener(new ShareClickListener(target));
		view = Utils.findRequiredView(source, R.id.player_buy, "field 'playerBuy' and method 'onClickSongBuy'");
		target.playerBuy = Utils.castView(view, R.id.player_buy, "field 'playerBuy'", TextView.class);
		viewPlayerBuy = view;
		view.setOnClickListener(new SongBuyClickListener(target));
		target.playerTitleLayout = Utils.findRequiredViewAsType(source, R.id.player_title_layout, "field 'playerTitleLayout'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.player_timer, "field 'playerTimer' and method 'onClickPlayerTimer'");
		target.playerTimer = Utils.castView(view, R.id.player_timer, "field 'playerTimer'", TextView.class);
		viewPlayerTimer = view;
		// The timer text and the timer icon get separate listener instances, but both call
		// onClickPlayerTimer, which receives no view.
		view.setOnClickListener(new PlayerTimerClickListener(target));
		view = Utils.findRequiredView(source, R.id.player_timer_icon, "field 'playerTimerIcon' and method 'onClickPlayerTimer'");
		target.playerTimerIcon = Utils.castView(view, R.id.player_timer_icon, "field 'playerTimerIcon'", ImageView.class);
		viewPlayerTimerIcon = view;
		view.setOnClickListener(new PlayerTimerIconClickListener(target));
		view = Utils.findRequiredView(source, R.id.bitrate, "field 'bitrate' and method 'onClickBitrate'");
		target.bitrate = Utils.castView(view, R.id.bitrate, "field 'bitrate'", TextView.class);
		viewBitrate = view;
		view.setOnClickListener(new BitrateClickListener(target));
		view = Utils.findRequiredView(source, R.id.player_close, "field 'playerClose' and method 'onClickPlayerCloseButton'");
		target.playerClose = Utils.castView(view, R.id.player_close, "field 'playerClose'", ImageView.class);
		viewPlayerClose = view;
		view.setOnClickListener(new CloseClickListener(target));
		target.playerControllerSub = Utils.findRequiredView(source, R.id.player_controller_sub, "field 'playerControllerSub'");
		target.playerController = Utils.findRequiredView(source, R.id.player_controller, "field 'playerController'");
		view = Utils.findRequiredView(source, R.id.play_pause_progress, "field 'playPauseProgress' and method 'onClickPlayerControl'");
		target.playPauseProgress = view;
		viewPlayPauseProgress = view;
		view.setOnClickListener(new PlayPauseClickListener(target));
		target.playerCast = Utils.findRequiredViewAsType(source, R.id.player_cast, "field 'playerCast'", MediaRouteButton.class);
		// The playlist and more buttons have no fragment field, so only this binding holds them,
		// for use by unbind.
		view = Utils.findRequiredView(source, R.id.player_playlist, "method 'onClickPlayerPlaylist'");
		viewPlayerPlaylist = view;
		view.setOnClickListener(new PlaylistClickListener(target));
		view = Utils.findRequiredView(source, R.id.player_more, "method 'onClickPlayerMore'");
		viewPlayerMore = view;
		view.setOnClickListener(new MoreClickListener(target));
	}

	@Override
	public void unbind() {
		PlayerFragment target = this.target;
		// A second call finds target null and throws, so unbind works once per binding.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// This is cleared before the fields, so the binding is already marked as cleared even if a
		// later step throws.
		this.target = null;

		// Every view field set in the constructor is nulled, so the fragment keeps no reference to
		// views from the unbound layout.
		target.viewPager = null;
		target.lyricsLayout = null;
		target.playerControllerLayout = null;
		target.playerSeekbar = null;
		target.playerSeekbarPlaytime = null;
		target.playerSeekbarTotaltime = null;
		target.playerPlay = null;
		target.playerNext = null;
		target.playerPrev = null;
		target.playerLikeCount = null;
		target.playerComment = null;
		target.playerArtistName = null;
		target.playerTrackTitle = null;
		target.playerMusicroomProfileImage = null;
		target.playerSocial = null;
		target.playerRandomView = null;
		target.playerRepeat = null;
		target.shareBuyView = null;
		target.playerShare = null;
		target.playerBuy = null;
		target.playerTitleLayout = null;
		target.playerTimer = null;
		target.playerTimerIcon = null;
		target.bitrate = null;
		target.playerClose = null;
		target.playerControllerSub = null;
		target.playerController = null;
		target.playPauseProgress = null;
		target.playerCast = null;

		// Listeners are detached from the views kept here, so those views no longer point back at
		// the fragment. The playlist and more buttons are included even though the fragment has no
		// field for them.
		viewPlayerPlay.setOnClickListener(null);
		viewPlayerPlay = null;
		viewPlayerNext.setOnClickListener(null);
		viewPlayerNext = null;
		viewPlayerPrev.setOnClickListener(null);
		viewPlayerPrev = null;
		viewPlayerLikeCount.setOnClickListener(null);
		viewPlayerLikeCount = null;
		viewPlayerComment.setOnClickListener(null);
		viewPlayerComment = null;
		viewPlayerMusicroomProfileImage.setOnClickListener(null);
		viewPlayerMusicroomProfileImage = null;
		viewPlayerRandom.setOnClickListener(null);
		viewPlayerRandom = null;
		viewPlayerRepeat.setOnClickListener(null);
		viewPlayerRepeat = null;
		viewPlayerShare.setOnClickListener(null);
		viewPlayerShare = null;
		viewPlayerBuy.setOnClickListener(null);
		viewPlayerBuy = null;
		viewPlayerTimer.setOnClickListener(null);
		viewPlayerTimer = null;
		viewPlayerTimerIcon.setOnClickListener(null);
		viewPlayerTimerIcon = null;
		viewBitrate.setOnClickListener(null);
		viewBitrate = null;
		viewPlayerClose.setOnClickListener(null);
		viewPlayerClose = null;
		viewPlayPauseProgress.setOnClickListener(null);
		viewPlayPauseProgress = null;
		viewPlayerPlaylist.setOnClickListener(null);
		viewPlayerPlaylist = null;
		viewPlayerMore.setOnClickListener(null);
		viewPlayerMore = null;
	}
}
