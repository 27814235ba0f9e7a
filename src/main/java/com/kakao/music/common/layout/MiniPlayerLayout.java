/*
 * A mini player bar that inflates its own layout, routes taps on its child views to one
 * PlayerControlListener, and redraws itself from the playlist's current track in updateState.
 * updateState shows the title, artist and cover, or dimmed placeholder texts when there is no
 * track, then chooses the play or pause icon from cast or local playback state. lastTrackKey keeps
 * the title plus artist last shown, so the text and marquee are not reset while the same track
 * stays current. A shared handler turns the title marquee back on two seconds after the latest
 * update.
 */
package com.kakao.music.common.layout;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.cast.CastPlayerHelper;
import com.kakao.music.common.MarqueeTextView;
import com.kakao.music.model.dto.TrackSimpleDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.TextFormatUtils;

import java.io.Serializable;

import app.image.ImageLoader2;
import app.player.task.PlaybackManager;
import app.playlist.PlaylistManager;

public class MiniPlayerLayout extends RelativeLayout implements View.OnClickListener {

    public View rootView;
    public MarqueeTextView trackTitle;
    public TextView artistName;

    public ImageView playButton;
    public ImageView nextButton;
    public ImageView albumImage;
    public ImageView playlistButton;

    public View playerNullImage;

    public View playPauseProgress;

    /**
     * Title text plus artist text from the last updateState; while it is empty, the next update
     * always rewrites the texts.
     */
    public String lastTrackKey = "";

    /**
     * Every click callback is skipped while this is null.
     */
    public PlayerControlListener controllerListener;
    /**
     * The same handler and runnable are used on each update, so removeCallbacks can cancel the
     * pending focus post before a new one is queued.
     */
    public final Handler handler = new Handler();
    public final FocusRunnable focusRunnable = new FocusRunnable();

    public interface PlayerControlListener extends Serializable {
        void onClickPlay();

        void onClickNext();

        void onClickPrev();

        void onClickView();

        void onClickPlayList();

        void onClickStop();
    }

    /**
     * Re-enables the title's marquee focus once the delay posted from updateState has passed.
     */
    private class FocusRunnable implements Runnable {
        @Override
        public void run() {
            trackTitle.setFocus(true);
        }
    }

    public MiniPlayerLayout(Context context) {
        super(context);
        initViews();
    }

    public MiniPlayerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MiniPlayerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Inflating with this as parent and attachToRoot true attaches the layout to this view, so
     * rootView is this view. playerNullImage is not looked up here and comes only from
     * setPlayerNullImg.
     */
    public final void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        rootView = inflater.inflate(R.layout.view_miniplayer, this, true);

        // onClick dispatches by view id, so each view listed here must match a case there.
        rootView.findViewById(R.id.mini_player_root).setOnClickListener(this);
        rootView.findViewById(R.id.mini_player_play).setOnClickListener(this);
        rootView.findViewById(R.id.mini_player_next).setOnClickListener(this);
        rootView.findViewById(R.id.mini_player_playlist).setOnClickListener(this);
        rootView.findViewById(R.id.mini_player_image).setOnClickListener(this);
        rootView.findViewById(R.id.play_pause_progress).setOnClickListener(this);

        trackTitle = (MarqueeTextView) rootView.findViewById(R.id.mini_player_track_title);
        artistName = (TextView) rootView.findViewById(R.id.mini_player_artist_name);

        playButton = (ImageView) rootView.findViewById(R.id.mini_player_play);
        nextButton = (ImageView) rootView.findViewById(R.id.mini_player_next);
        albumImage = (ImageView) rootView.findViewById(R.id.mini_player_image);
        playlistButton = (ImageView) rootView.findViewById(R.id.mini_player_playlist);

        playPauseProgress = rootView.findViewById(R.id.play_pause_progress);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the cover or the bar itself both give onClickView.
            case R.id.mini_player_image:
            case R.id.mini_player_root:
                if (controllerListener != null) {
                    controllerListener.onClickView();
                }
                break;
            case R.id.mini_player_play:
                if (controllerListener != null) {
                    controllerListener.onClickPlay();
                }
                break;
            case R.id.mini_player_next:
                if (controllerListener != null) {
                    controllerListener.onClickNext();
                }
                break;
            case R.id.mini_player_playlist:
                if (controllerListener != null) {
                    controllerListener.onClickPlayList();
                }
                break;
            // While loading, the progress view replaces the play button, so a tap on it reports a
            // stop instead.
            case R.id.play_pause_progress:
                if (controllerListener != null) {
                    controllerListener.onClickStop();
                }
                break;
        }
    }

    /**
     * Shows exactly one of the play button and the progress view.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            playPauseProgress.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
        } else {
            playPauseProgress.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
        }
    }

    public void setOnMiniPlayerControllerListener(PlayerControlListener controllerListener) {
        this.controllerListener = controllerListener;
    }

    /**
     * Optional view shown only while there is no track; if it is left null, updateState skips
     * toggling it.
     */
    public void setPlayerNullImg(View v) {
        playerNullImage = v;
    }

    /**
     * 미니플레이어 컨트롤러 업데이트
     */
    public void updateState() {

        TrackSimpleDto track = PlaylistManager.getInstance().getCurrentTrackDto();
        if (track != null) {
            // The cover is requested on every call, even when the track is unchanged.
            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(track.getAlbum().getImageUrl(), "C150x150t"), albumImage);

            // The empty branch leaves the text and focus alone when the key matches the last shown
            // title plus artist, so the marquee keeps running. An empty key always takes the
            // refresh branch.
            if (!TextUtils.equals("", lastTrackKey)
                    && TextUtils.equals(lastTrackKey, track.getName() + TextFormatUtils.getDisplayNameListString(track.getArtistList()))) {
            } else {
                trackTitle.setText(track.getName());
                // Focus is dropped so the marquee restarts when FocusRunnable fires after the
                // delay.
                trackTitle.setFocus(false);
                artistName.setText(TextFormatUtils.getDisplayNameListString(track.getArtistList()));
                if (playerNullImage != null) {
                    playerNullImage.setVisibility(View.GONE);
                }
            }

            // When accessibility is not in use, any pending focus post is cancelled first, so only
            // one runs, 2000 ms after the latest update.
            if (!CommonUtils.isUseAccessbility()) {
                handler.removeCallbacks(focusRunnable);
                handler.postDelayed(focusRunnable, 2000);
            }

            trackTitle.setAlpha(1);
            playButton.setAlpha(1f);
            nextButton.setAlpha(1f);
            playlistButton.setAlpha(1f);
        } else {
            // No track: the cover is cleared, placeholder texts are set and the controls are drawn
            // at half alpha as inactive.
            albumImage.setImageDrawable(null);
            trackTitle.setText("\uc7ac\uc0dd\ubaa9\ub85d\uc774 \uc5c6\uc2b5\ub2c8\ub2e4");
            artistName.setText("\ub4e3\uace0 \uc2f6\uc740 \uace1\uc744 \uc120\ud0dd\ud574\uc8fc\uc138\uc694.");
            if (playerNullImage != null) {
                playerNullImage.setVisibility(View.VISIBLE);
            }
            trackTitle.setAlpha(0.5f);
            playButton.setAlpha(0.5f);
            nextButton.setAlpha(0.5f);
            playlistButton.setAlpha(0.5f);
        }
        // Read back from the views, so with a track it equals the name plus artist string compared
        // above, and in the empty case it holds the placeholder texts.
        lastTrackKey = trackTitle.getText().toString() + artistName.getText().toString();

        // During remote cast playback the state comes from CastPlayerHelper, otherwise from
        // PlaybackManager; buffering counts as playing, so the pause icon shows then.
        boolean isPlaying = (CastPlayerHelper.Companion.getInstance().getPlayLocation() == CastPlayerHelper.PlaybackLocation.REMOTE ?
                (CastPlayerHelper.Companion.getInstance().isPlaying() || CastPlayerHelper.Companion.getInstance().isBuffering()) : (PlaybackManager.getInstance().isPlaying() || PlaybackManager.getInstance().isBuffering()));

        playButton.setImageResource(isPlaying ? R.drawable.mini_pause : R.drawable.mini_play);
        // The description follows the icon choice for screen readers.
        playButton.setContentDescription(isPlaying ? "\uc77c\uc2dc\uc815\uc9c0" : "\uc7ac\uc0dd");
    }
}
