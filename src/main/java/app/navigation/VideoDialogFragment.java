/*
 * Plays one video full screen inside a dialog. The video string comes in through the "videoId"
 * argument. A Kakao TV link plays in a KakaoTvPlayerContainer added to video_layout; anything else
 * gets a YouTube player fragment attached as a child. The Android lifecycle callbacks forward
 * pause, resume and destroy to whichever player exists. The YouTube player is released on pause
 * and on state saving, and a new player fragment is attached on resume. The dialog is registered
 * on the event bus only between onCreateView and onDestroyView, which is when
 * YoutubeFullscreenEvent can reach it.
 */
package app.navigation;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.dialog.AbstractDialogFragment;
import app.event.EventBusHolder;
import app.event.YoutubeFullscreenEvent;

import butterknife.ButterKnife;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.kakao.music.R;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.video.KakaoTvPlayerContainer;
import com.kakao.tv.player.utils.KakaoTVLinkifyUtils;

import com.squareup.otto.Subscribe;

public class VideoDialogFragment extends AbstractDialogFragment {
    public static final String TAG = "VideoDialogFragment";
    /**
     * Set in onCreateView from the arguments and read again by onResume when the YouTube player
     * has to be attached anew.
     */
    public String videoId;
    public View rootView;
    /**
     * Non-null only when onCreateView took the Kakao TV path, so every lifecycle forward checks it
     * for null first.
     */
    public KakaoTvPlayerContainer playerContainer;
    /**
     * Null-checked before every use; when set, onPause releases it and onResume attaches a fresh
     * player fragment.
     */
    public YouTubePlayer youtubePlayer;
    /**
     * Playback position in milliseconds captured in onPause; stays 0 for a dialog that was never
     * paused.
     */
    public int resumeTimeMillis = 0;

    /**
     * Does nothing when fm is null. The id travels in the arguments bundle under "videoId", which
     * onCreateView reads back. The no-action-bar theme is set before show so the dialog is built
     * with it, and the dialog is shown without a tag.
     */
    public static void showDialog(FragmentManager fm, String videoId) {
        if (fm == null) {
            return;
        }

        VideoDialogFragment dialogFragment = new VideoDialogFragment();
        Bundle args = new Bundle();
        args.putString("videoId", videoId);
        dialogFragment.setArguments(args);
        dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_NoActionBar);
        dialogFragment.show(fm, null);
    }

    @Override
    public final String getPageName() {
        return "";
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // onActivityCreated runs after onCreateView, so in the Kakao TV case playerContainer
        // already exists and can be handed this window. The window is stretched to fill the screen
        // on a black background.
        Window window = getDialog().getWindow();

        window.getAttributes().windowAnimations = R.style.DialogAnimation;
        window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (playerContainer != null) {
            playerContainer.setWindow(window);
        }
    }

    @Override
    public boolean onBackFragment() {
        // The Kakao TV container gets the back key first; the dialog's default back handling runs
        // only if the container does not consume it.
        if (playerContainer != null) {
            if (playerContainer.onEventBackKey()) {
                return true;
            }
        }
        return super.onBackFragment();
    }

    /**
     * Delivered through the event bus registration made in onCreateView; takes the YouTube player
     * out of fullscreen when one exists.
     */
    @Subscribe
    public void onCloseYoutubeFullscreen(YoutubeFullscreenEvent event) {
        if (youtubePlayer != null) {
            youtubePlayer.setFullscreen(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_youtube, container, false);
        ButterKnife.bind(this, rootView);
        // Paired with the unregister in onDestroyView, so bus events reach this dialog only while
        // its view exists.
        EventBusHolder.getInstance().register(this);

        // Kakao TV links play in the embedded Kakao TV player; anything else is treated as a YouTube video id
        videoId = getArguments().getString("videoId");
        if (KakaoTVLinkifyUtils.isVodUrl(videoId) || KakaoTVLinkifyUtils.isVideoUrl(videoId)) {
            // The container is inserted at index 0 of video_layout, beneath views already in that
            // layout. It is initialised before the URL is loaded together with the referrer page
            // name.
            playerContainer = new KakaoTvPlayerContainer(getContext());
            ((ViewGroup)rootView.findViewById(R.id.video_layout)).addView(playerContainer, 0);
            playerContainer.init();
            playerContainer.loadUrl(videoId, getReferrerPageName(), true);
            playerContainer.setOnPlayerListener(new KakaoTvCloseListener(this));
        } else {
            attachYoutubePlayer(rootView, videoId);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tears down the Kakao TV player and detaches it from video_layout; rootView is checked
        // because it is only set once onCreateView has run.
        if (playerContainer != null) {
            playerContainer.onActivityDestroy();
            if (rootView != null) {
                final ViewGroup videoView = rootView.findViewById(R.id.video_layout);
                videoView.removeView(playerContainer);
            }
        }
        // The session-wide YouTube fullscreen flag is cleared whichever player was used, so it
        // does not outlive the dialog.
        SessionState.getInstance().setYoutubeFullscreenMode(false);
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playerContainer != null) {
            playerContainer.onActivityPause();
        }

        if (youtubePlayer != null) {
            // The position is read before release, because a released player can no longer be
            // asked for it.
            resumeTimeMillis = youtubePlayer.getCurrentTimeMillis();
            youtubePlayer.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playerContainer != null) {
            playerContainer.onActivityResume();
        }

        // the YouTube player was released in onPause, so it is set up again
        if (youtubePlayer != null) {
            attachYoutubePlayer(null, videoId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Releases the YouTube player before the fragment state is saved; onResume attaches a new
        // one if the dialog comes back.
        if (youtubePlayer != null) {
            youtubePlayer.release();
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Builds a new player fragment on every call. It is initialised with the youtube_app_key
     * string resource and a YoutubeInitListener bound to this dialog and videoId. It is then
     * placed in video_layout through the child fragment manager under a fixed tag. The rootView
     * argument is not read.
     */
    public final void attachYoutubePlayer(View rootView, String videoId) {
        YouTubePlayerSupportFragment youtubeFrag = YouTubePlayerSupportFragment.newInstance();
        youtubeFrag.initialize(ResourceUtils.getString(R.string.youtube_app_key), new YoutubeInitListener(this, videoId));

        FragmentNavigator.attachFragment(getChildFragmentManager(), R.id.video_layout, youtubeFrag, "YouTubePlayerSupportFragment", false, false);
    }
}
