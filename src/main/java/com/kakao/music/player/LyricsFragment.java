/*
 * Shows the current track's lyrics over the player and keeps the line that playback has reached
 * highlighted and centred. loadLyrics resets the view and either reuses lyricsDto or gets a lyrics
 * descriptor (a type plus a URL) from a session cache or the API. fetchLyrics then gets the lyrics
 * text: type "1" by an OkHttp request that sends a stored ETag, type "2" from a web-lyrics
 * endpoint. saveLyricsFile writes the bytes to a cache file and queues a LyricsLoadTask on
 * MetadataExecutor. fetchLyrics records loadedTrackId, and the async callbacks compare against it
 * to drop results for a track that is no longer loaded. Bus events drive onUpdatePlayingInfoUi,
 * which maps the playback position onto lyricsTimes and the matching child views built by
 * applyFontSize.
 */
package com.kakao.music.player;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kakao.melonid3.LyricsInfo;
import com.kakao.music.MusicActivity;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.cast.CastPlayerHelper;
import com.kakao.music.database.MusicContentStore;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.LyricsCacheDto;
import com.kakao.music.model.dto.LyricsDto;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.model.dto.TrackSimpleDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ViewAnimationHelper;

import executor.MetadataExecutor;

import util.Id3;
import util.Id3Reader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.account.PreferenceStore;

import app.base.BaseFragment;
import app.base.UserAgent;

import com.squareup.otto.Subscribe;

import app.event.EventBusHolder;
import app.event.SeekStopEvent;
import app.event.EmptyMarkerSigma;
import app.event.PlayingPermission;
import app.event.LyricsClosedEvent;
import app.event.LyricsLayoutVisibleEvent;
import app.event.PagerChangeEvent;
import app.event.LyricsLayoutGoneEvent;
import app.event.LyricsScrollTopEvent;

import app.navigation.TorbeTroManager;
import app.navigation.BuildFlags;
import app.navigation.Logger2;
import app.navigation.SessionState;

import app.playlist.PlaylistManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class LyricsFragment extends BaseFragment {

	public static final String TAG = "LyricsFragment";

    /**
     * One lock shared by every instance; the font-size handler holds it while it resizes and
     * re-scrolls the line views.
     */
    public static final Object lyricsLock = new Object();
    @BindView(R.id.loading_progress)
    View loadingProgress;
    @BindView(R.id.lyrics_background_layer)
    View lyricsBackgroundLayer;
    @BindView(R.id.lyrics_background)
    ImageView lyricsBackground;
    @BindView(R.id.lyrics_artist_name)
    TextView lyricsArtistName;
    @BindView(R.id.lyrics_header_layout)
    RelativeLayout lyricsHeaderLayout;
    @BindView(R.id.lyrics_layout)
    ViewGroup lyricsLayout;
    @BindView(R.id.lyrics_main_layout)
    RelativeLayout lyricsMainLayout;
    @BindView(R.id.lyrics_scroll_view)
    ScrollView lyricsScrollView;
    @BindView(R.id.lyrics_size_control_layout)
    ImageView lyricsSizeControlLayout;
    @BindView(R.id.root)
    View root;
    /**
     * True while a finger is down on the scroll view; scrollToLine never auto-scrolls while it is
     * set.
     */
    public boolean touching;
    /**
     * Set by every touch event and cleared by a seek stop, by loadLyrics and after an auto-scroll;
     * while set, scrollToLine only follows a line that is a short way below the current position.
     */
    public boolean scrolling;
    @BindView(R.id.lyrics_title)
    TextView lyricsTitle;
    /**
     * Entry i becomes child i of lyricsLayout in applyFontSize.
     */
    public List<String> lyricsLines = new ArrayList<>();
    /**
     * Entry i is the start time of line i, compared with the playback position; setLyricsText
     * empties it, which turns off highlighting.
     */
    public ArrayList<Long> lyricsTimes = new ArrayList<>();
    /**
     * Lyrics descriptor: type "0" shows the no-lyrics text, "1" goes through the ETag request, "2"
     * through the web-lyrics endpoint.
     */
    public LyricsDto lyricsDto;
    /**
     * Set from pendingTrackId when fetchLyrics starts, cleared on a load error; loadLyrics reuses
     * lyricsDto only while this equals pendingTrackId.
     */
    public Long loadedTrackId;
    /**
     * Index of the highlighted child, or -1 when the position is before the first line's time.
     */
    public int currentLineIndex;
    public boolean lyricsVisible;
    /**
     * While set, loadLyrics returns at once; onPause sets it, and onResume (with a current track)
     * and onTab clear it.
     */
    public boolean paused;
    /**
     * Preference step; the base text size is fontSize + 14 sp and the highlighted line gets
     * fontSize + 16 sp.
     */
    public int fontSize;
    public View tabView;
    public Long pendingTrackId;
    @BindView(R.id.info_text)
    TextView infoText;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.age_auth_layout)
    View torbeTroLayout;
    @BindView(R.id.button_text)
    View buttonText;

    /**
     * Scroll offset at ACTION_DOWN, used on ACTION_UP to tell a tap from a drag.
     */
    public int touchStartScrollY = 0;

    /**
     * Held while the lyrics are shown, with a one-hour timeout on each acquire; stays null if
     * creation fails, so every use checks for null.
     */
    public PowerManager.WakeLock wakeLock = null;

    public static LyricsFragment newInstance(int height) {
        LyricsFragment fragment = new LyricsFragment();
        Bundle args = new Bundle();

        args.putInt("key.height", height);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Returns null when the playlist has no current track; callers use that to skip loading.
     */
    public static Long getCurrentTrackId() {
        TrackSimpleDto trackSimpleDto = PlaylistManager.getInstance().getCurrentTrackDto();

        if (trackSimpleDto == null) {
            return null;
        }

        return trackSimpleDto.getTrackId();
    }

	@Override
	public final String getPageName() {
		return "";
	}	
	
	@Override
	public final int getLayoutResId() {
		return R.layout.fragment_lyrics;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created once per fragment from the application's PowerManager; an exception is logged
        // and leaves wakeLock null.
        PowerManager powerManager = (PowerManager)MusicApplication.getInstance().getSystemService(Context.POWER_SERVICE);

        try {
            wakeLock = powerManager.newWakeLock(0x000001a, "kakaomusic:lyrics_wake_lock");
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the view returned by the base class; they are null
        // before this.
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
		if(getArguments() != null) {
			getArguments().getInt("key.height");
		}

        //기본키값 셋팅
        pendingTrackId = getCurrentTrackId();

        // The background stays hidden until a LyricsLayoutVisibleEvent arrives after loading has
        // finished.
        this.lyricsBackground.setVisibility(View.GONE);

        // Returns false from every event, so the ScrollView still handles the gesture itself.
        lyricsScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartScrollY = lyricsScrollView.getScrollY();
                        touching = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        touching = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        int gap = (touchStartScrollY - lyricsScrollView.getScrollY());
                        // A tap is an up with at most 10 px of scroll change, e.g. down at 500 and
                        // up at 505 gives a gap of -5 and calls onTab; at scrollY 0 taps are
                        // ignored.
                        if (gap <= 10 && gap >= -10 && lyricsScrollView.getScrollY() != 0) {
                            onTab();
                        }
                        touching = false;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    default:
                        touching = false;
                        break;
                }
                // Any touch pauses the auto-follow in scrollToLine until something clears the
                // flag.
                scrolling = true;
                return false;
            }
        });

        // Registered for the life of the view and unregistered in onDestroyView, so the handlers
        // below only run while the bound views exist.
        EventBusHolder.getInstance().register(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHolder.getInstance().unregister(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;

        // The wake lock is dropped whenever the fragment leaves the foreground and re-acquired in
        // onResume if the lyrics are still visible.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    } 
    
    @Override
    public void onResume() {
        super.onResume();

        if (lyricsVisible && wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire(60 * 60 * 1000L /*1 hour*/);
        }

        // With no current track, paused stays true, so loadLyrics keeps returning early until a
        // later resume or onTab clears it.
        if (getCurrentTrackId() == null) {
            return;
        }

        paused = false;

        if (lyricsVisible) {
            // Reloads in case the track changed while paused; loadLyrics reuses lyricsDto when the
            // track is the same.
            pendingTrackId = getCurrentTrackId();
            loadLyrics();
        }

    }
    
    @Subscribe
    public void onSeekbarOnSeek(SeekStopEvent evenet) {
    	// Clearing scrolling lets the next update jump straight to the line at the new seek
    	// position.
    	scrolling = false;
        onUpdatePlayingInfoUi(null);
    }    

    @OnClick(2131296530)
    public void onClickButtonText(View view) {
        // The button behind this handler is shown only for API error code 451.
        TorbeTroManager.getInstance().requestCheckTorbeTro();
    }
		
	/**
	 * All header views share onTab, which closes the lyrics when they are visible.
	 */
	@OnClick({R.id.lyricsSongNameText, R.id.title, R.id.lyrics_close, R.id.lyricsArtistNameText})	
	public void onClickLyricsClose(View view) {
		onTab();
	}

    @OnClick(R.id.lyrics_size_control_layout)
    public void onClickLyricsFontSizeUp(View view) {

        // Cycles the preference by 2 and wraps past 8 to 1, e.g. 1, 3, 5, 7, then 9 becomes 1.
        int fontSize = PreferenceStore.getInstance().getLyricsFontSize() + 2;

        if (fontSize > 8) {
            fontSize = 1;
        }

        PreferenceStore.getInstance().setLyricsFontSize(fontSize);

        this.fontSize = fontSize;

        synchronized (lyricsLock) {
            int childCount = lyricsLayout.getChildCount();

            for (int i = 0; i < childCount; i++) {
                // Each child is a TextView, because applyFontSize only adds TextViews to
                // lyricsLayout.
                TextView textView = (TextView) lyricsLayout.getChildAt(i);
                if (textView != null) {
                    // This sets the highlighted line back to the base size too; it only regains
                    // +16 when the line index next changes.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize + 14);
                }
            }

            // Line positions move with the new size, so the current line is re-centred.
            TextView textView = (TextView) lyricsLayout.getChildAt(currentLineIndex);

            if (textView != null) {
                scrollToLine(textView);
            }
        }
    }

	@Subscribe
	public void onLyricsLayoutGone(LyricsLayoutGoneEvent event) {
        // Also called directly by onTab when the lyrics close.
        lyricsBackground.clearAnimation();
        lyricsBackground.setVisibility(View.GONE);
	}
	@Subscribe
	public void onLyricsLayoutVisible(LyricsLayoutVisibleEvent event) {

		// Shown only once the loading spinner is gone, i.e. after a load has finished.
		if(loadingProgress.getVisibility() == View.GONE)
			lyricsBackground.setVisibility(View.VISIBLE);
	}

    @Subscribe
    public void onPagerChange(PagerChangeEvent event) {
        // Reloads only when the lyrics are visible and the current track differs from the loaded
        // one; when hidden, the root and spinner are kept gone.
        pendingTrackId = getCurrentTrackId();
        if (pendingTrackId == null) {
            return;
        }

        if (lyricsVisible && !pendingTrackId.equals(loadedTrackId)) {
            lyricsBackground.setVisibility(View.GONE);
            lyricsBackground.clearAnimation();

            loadLyrics();
        }

        if (!lyricsVisible) {
            root.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.GONE);
        }
    }

	@Subscribe
	public void onLyricsScrollTop(LyricsScrollTopEvent event) {
		lyricsScrollView.smoothScrollTo(0, 0);
	}

    @Subscribe
    public void onUpdatePlayingInfoUi(EmptyMarkerSigma sigma) {
        if (lyricsTimes.isEmpty() || lyricsLayout == null) {
            return;
        }

        CastPlayerHelper helper = CastPlayerHelper.Companion.getInstance();
        long pos = 0;

        if (helper.getPlayLocation() == CastPlayerHelper.PlaybackLocation.REMOTE) {
            // During cast playback the position comes from the remote media client, otherwise from
            // the seek bar.
            pos = helper.getRemoteMediaCliet().getApproximateStreamPosition();
        } else {
            pos = SessionState.getInstance().getSeekBarProgress();
        }

        // Counts the times strictly before pos, minus one, giving the last started line, e.g.
        // times [0, 5000, 9000] and pos 6000 give i = 1; pos 0 gives -1.
        int i = 0;
        for (long time : lyricsTimes) {
            if (time < pos) {
                i++;
            } else {
                break;
            }
        }

        i--;

        if (currentLineIndex != i) {
            // getChildAt returns null for an out-of-range index such as -1, which the null check
            // absorbs.
            TextView textView = (TextView) lyricsLayout.getChildAt(this.currentLineIndex);

            if (textView != null) {
                textView.setTextColor(ResourceUtils.getColor(R.color.black_cc));
                textView.setTypeface(null, Typeface.NORMAL);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize + 14);
            }

            // Before the first line no line is highlighted and the view returns to the top.
            if (i > -1) {
                textView = (TextView) lyricsLayout.getChildAt(i);

                if (textView != null) {
                    textView.setTextColor(ResourceUtils.getColor(R.color.color_primary));
                    textView.setTypeface(null, Typeface.NORMAL);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize + 16);

                    scrollToLine(textView);
                }
            } else {
                this.lyricsScrollView.smoothScrollTo(0, 0);
            }
        } else if(pos < 1000) {
            this.lyricsScrollView.smoothScrollTo(0, 0);
        }

        // Stored even when -1, so the next change has nothing to restore.
        this.currentLineIndex = i;
    }

    @Subscribe
    public void onUpdateSongUiAfterPrepared(PlayingPermission event) {
        // Same handling as onPagerChange, run after a track is prepared.
        pendingTrackId = getCurrentTrackId();

        if (pendingTrackId == null) {
            return;
        }

        if (lyricsVisible && !pendingTrackId.equals(loadedTrackId)) {
            lyricsBackground.setVisibility(View.GONE);
            lyricsBackground.clearAnimation();

            loadLyrics();
        }

        if (!lyricsVisible) {
            root.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.GONE);
        }
    }    


    public boolean onTab() {
        // Without the views or an activity there is nothing to toggle, so the fragment is popped
        // and false returned.
        if(root == null || getActivity() == null || getActivity().getSupportLoaderManager() == null){
            FragmentNavigator.popBackStack(getFragmentManager());
            return false;
        }

		// Cleared first so the loadLyrics call in the opening branch is not skipped.
		paused = false;
		
		if (root.getVisibility() == View.VISIBLE) {
			// Closing: fades the root, hides the background, posts LyricsClosedEvent, shows
			// tabView, re-enables the slide layout and releases the wake lock.
			ViewAnimationHelper.fadeOutAnimation(root, 100);

            LyricsFragment.this.onLyricsLayoutGone(null);

            lyricsVisible = false;
            EventBusHolder.getInstance().post(new LyricsClosedEvent());
            if(tabView != null){
                tabView.setVisibility(View.VISIBLE);
            }

            if(getActivity() != null && getActivity() instanceof MusicActivity) {
                ((MusicActivity)getActivity()).setSlideLayoutEnable(true);
            }

            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }

		} else {

			// Opening reverses each of those steps and also records a page view.
			pendingTrackId = getCurrentTrackId();
			loadLyrics();
            lyricsVisible = true;

            if(tabView != null) {
                tabView.setVisibility(View.GONE);
            }

            addPageView("Player_가사");

            if(getActivity() != null && getActivity() instanceof MusicActivity) {
                ((MusicActivity)getActivity()).setSlideLayoutEnable(false);
            }

            if (wakeLock != null && !wakeLock.isHeld()) {
                wakeLock.acquire(60 * 60 * 1000L /*1 hour*/);
            }

		}
        
        return true;
    }
    
	/**
	 * Resets the scroll, child views, line index, flags and messages on every call, then shows the
	 * spinner until a branch below hides it.
	 */
	public final void loadLyrics() {

		if (paused) {
			return;
		}

        root.setVisibility(View.VISIBLE);

		lyricsScrollView.smoothScrollTo(0, 0);		
		lyricsLayout.removeAllViews();
		currentLineIndex = 0;
		scrolling = false;
		touching = false;	
		loadingProgress.setVisibility(View.VISIBLE);
		infoText.setText("");
		torbeTroLayout.setVisibility(View.GONE);
		
		// Reuse path without network: relies on lyricsDto and lyricsLines still belonging to
		// loadedTrackId.
		if (lyricsDto != null && loadedTrackId != null && loadedTrackId.equals(pendingTrackId)) {
			infoText.setText("");
			torbeTroLayout.setVisibility(View.GONE);			
			loadingProgress.setVisibility(View.GONE);
			
			if (TextUtils.equals("0", lyricsDto.getLyricsType())) {			
				infoText.setText("가사가 없습니다.");
			} else {
				applyFontSize();
				// The 200 ms delay gives the newly added views a layout pass before scrollToLine
				// reads their positions.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
                        onUpdatePlayingInfoUi(null);
					}
				}, 200);

			}
			
			return;
		}
		
		final TrackDto trackDto = PlaylistManager.getInstance().getCurrentTrackDto();
		
		// With no current track dto nothing else runs and the spinner stays visible.
		if(trackDto != null){
			this.lyricsTitle.setText(trackDto.getName());
            this.lyricsArtistName.setText(trackDto.getArtistNameListString());

            // A descriptor cached in SessionState for this track skips the API call.
            LyricsDto lyricsUrlCache = SessionState.getInstance().getLyricsUrlCache(trackDto.getTrackId());
            if (lyricsUrlCache != null) {
                lyricsDto = lyricsUrlCache;
                fetchLyrics();
            } else {
                ApiClient.API().getLyrics(trackDto.getTrackId(), PreferenceStore.getInstance().getBitrateCode(),
                        TextFormatUtils.encodeUrl(PreferenceStore.getInstance().getDeviceId()))
                        .enqueue(new ApiCallback<LyricsDto>(this) {
                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        loadingProgress.setVisibility(View.GONE);
                        message.setVisibility(View.GONE);
                        // 451 shows the adult-verification prompt with its button; 452 shows a
                        // message without the button; any other code shows the generic load error.
                        if(errorMessage.getCode() == 451 || errorMessage.getCode() == 452) {
                            infoText.setText("");
                            torbeTroLayout.setVisibility(View.VISIBLE);
                            if(errorMessage.getCode() == 452) {
                                buttonText.setVisibility(View.GONE);
                                message.setText("19세 미만은 볼 수 없는 가사입니다.");
                                message.setVisibility(View.VISIBLE);
                            }
                            else {
                                buttonText.setVisibility(View.VISIBLE);
                                message.setText("19세 미만 청취 불가곡의 가사는\n성인인증 후 이용 가능합니다.");
                                message.setVisibility(View.VISIBLE);
                            }
                        }
                        else {
                            infoText.setText("가사 로드중 오류가 발생했습니다.");
                            torbeTroLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(LyricsDto dto) {
                        Logger2.error("result : " + String.valueOf(dto));
                        message.setVisibility(View.GONE);
                        // Copies only the type and URL, caches that per track in SessionState,
                        // then fetches the lyrics text.
                        LyricsDto lyricsDto = new LyricsDto(dto.getLyricsType(), dto.getLyricsUrl());
                        LyricsFragment.this.lyricsDto = lyricsDto;
                        SessionState.getInstance().putLyricsUrlCache(trackDto.getTrackId(), LyricsFragment.this.lyricsDto);
                        LyricsFragment.this.fetchLyrics();
                    }

                });
			}
		}

	}

    public final void fetchLyrics() {
		final TrackDto lyricsTrackDto = PlaylistManager.getInstance().getCurrentTrackDto();		
		// Set before any request, so the callbacks can tell whether their result still belongs to
		// the loaded track.
		loadedTrackId = pendingTrackId;
		
		message.setText("");
		
		// Type "0" ends here with the no-lyrics text; nothing is requested.
		if (TextUtils.equals("0", lyricsDto.getLyricsType())) {			
			infoText.setText("가사가 없습니다.");
			torbeTroLayout.setVisibility(View.GONE);				
			loadingProgress.setVisibility(View.GONE);
			return;
		} else {
			infoText.setText("");
			torbeTroLayout.setVisibility(View.GONE);
		}
		
		// Without an activity the fragment is popped instead of loading.
		if(getActivity() == null || getActivity().getSupportLoaderManager() == null){
			FragmentNavigator.popBackStack(getFragmentManager());
			return;
		}

        final Long trackId = lyricsTrackDto.getTrackId();
        // Type "1" uses ".slf" and any other type ".web", e.g. track 123 of type 1 gives
        // "123.slf".
        String extName = TextUtils.equals("1", lyricsDto.getLyricsType()) ? ".slf" : ".web";
        final String fileName = trackId + extName;

        Logger2.debug("#### fileName " + fileName);

        // The cache record is keyed by the track id as a string and holds the type and ETag saved
        // with the file.
        LyricsCacheDto lyricsCacheDto = MusicContentStore.getInstance().selectListStore(LyricsCacheDto.class, String.valueOf(lyricsTrackDto.getTrackId()));
        final File lyricsFile = new File(CommonUtils.getLyricsCacheDirectory(MusicApplication.getInstance()), fileName);

        // Stays empty unless both a cache record with an ETag and the file exist.
        String ETag = "";

        //캐시 가사 체크
        if (lyricsCacheDto != null && lyricsCacheDto.getETag() != null && lyricsFile.exists()) {
            // A cached web-lyrics file is parsed directly with no request; a cached type "1" file
            // only supplies its ETag.
            if(TextUtils.equals("2", lyricsDto.getLyricsType())) {
                try {
                    String lyricsType = lyricsDto.getLyricsType();
                    MetadataExecutor.execute(new LyricsLoadTask(this, lyricsType, lyricsFile));
                } catch (Exception e) {
                    Logger2.error(e);
                }

                Logger2.debug("#### WEB Lyrics cache hit!!");
                return;
            }
            else {
                //used ETag
                ETag = lyricsCacheDto.getETag();
            }
        }

        // 타입 1 가사: ETag로 캐시 확인
        if (TextUtils.equals(lyricsDto.getLyricsType(), "1")) {
            // Sends the stored ETag in If-None-Match so the server can answer 304 when the cached
            // file is current.
            Request request = new Request.Builder()
                    .addHeader("User-Agent", UserAgent.getInstance().getUserAgentForMelon())
                    .addHeader("Accept-Charset", "utf-8").addHeader("Accept-Encoding", "gzip, deflate")
                    .addHeader("If-None-Match", ETag).url(lyricsDto.getLyricsUrl()).build();

            OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();

            // Debug builds log the request and response headers.
            if (BuildFlags.isDebug) {
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
                okHttpClient.addInterceptor(loggingInterceptor);
            }

            OkHttpClient client = okHttpClient.build();
            // Captured now because a later load may replace lyricsDto before the callback runs.
            final String requestLyricsType = lyricsDto.getLyricsType();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger2.error("#### ETag onFailure " + e.getMessage());
                    // OkHttp runs this callback off the main thread, so the error display is
                    // posted to the main looper.
                    showLyricsLoadError(trackId);
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    try {
                        // A response for a track that is no longer the loaded one is dropped.
                        if (!trackId.equals(loadedTrackId)) {
                            return;
                        }

                        // A missing ETag header is stored as an empty string.
                        String eTag = response.header("ETag") == null ? "" : response.header("ETag");

                        // 304 means the cached file is current, so parse it as is. 200 replaces it.
                        // Any other code shows the load error.
                        if (response.code() == 304) {
                            try {
                                String lyricsType = requestLyricsType;
                                MetadataExecutor.execute(new LyricsLoadTask(LyricsFragment.this, lyricsType, lyricsFile));
                            } catch (Exception e) {
                                Logger2.error(e);
                            }

                            return;
                        }

                        if (response.code() == 200) {
                            // Replaces the cached file and record with the new body and ETag, on
                            // OkHttp's callback thread.
                            saveLyricsFile(LyricsFragment.this, response.body().bytes(), lyricsFile, lyricsTrackDto, eTag);
                        } else {
                            showLyricsLoadError(trackId);
                        }
                    } finally {
                        // Closing in finally releases the response on every path, including the
                        // early returns.
                        response.close();
                    }
                }
            });
        }
        // Web 가사
        else if (TextUtils.equals(lyricsDto.getLyricsType(), "2")) {
            // The web text is saved with an empty ETag; getBytes uses the platform default
            // charset.
            ApiClient.API().getWebLyrics(lyricsTrackDto.getTrackId())
                    .enqueue(new ApiCallback<MessageDto>(this) {
                @Override
                public void onError(ErrorMessage errorMessage) {
                    loadingProgress.setVisibility(View.GONE);
                    infoText.setText("가사 로드중 오류가 발생했습니다.");
                    torbeTroLayout.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(MessageDto dto) {
                    Logger2.error("result : " + String.valueOf(dto.getMessage()));
                    byte parseMelon[] = dto.getMessage().getBytes();
                    LyricsFragment.saveLyricsFile(LyricsFragment.this, parseMelon, lyricsFile, lyricsTrackDto, "");
                }
            });
        }

	}

    /**
     * Posts to the main looper because it is called from OkHttp callbacks. Clearing loadedTrackId
     * makes the next loadLyrics fetch again instead of reusing lyricsDto.
     */
    private void showLyricsLoadError(final Long trackId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!trackId.equals(loadedTrackId)) {
                    return;
                }
                loadedTrackId = null;
                loadingProgress.setVisibility(View.GONE);
                infoText.setText("가사 로드중 오류가 발생했습니다.");
                torbeTroLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Writes the bytes (closing the stream even if the write fails), records the type and eTag
     * under the track id, then queues parsing. Any exception is only logged, so no error text is
     * shown and the spinner stays.
     */
    public static void saveLyricsFile(LyricsFragment fragment, byte[] lyricsByte, File lyricsFile, TrackDto trackDto, String eTag) {
        try {
            FileOutputStream out = new FileOutputStream(lyricsFile);
            try {
                out.write(lyricsByte);
            } finally {
                out.close();
            }

            LyricsCacheDto lyricsCacheDto = new LyricsCacheDto(fragment.lyricsDto.getLyricsType(), eTag);
            MusicContentStore.getInstance().insertListStore(lyricsCacheDto, String.valueOf(trackDto.getTrackId()));

            final String lyricsType = fragment.lyricsDto.getLyricsType();

            MetadataExecutor.execute(new LyricsLoadTask(fragment, lyricsType, lyricsFile));

        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * Returns null when the reader finds no tag, and an empty list when the tag has no frames or
     * reading throws; otherwise one app LyricsInfo per XSYL entry, keeping time and text.
     */
    public static ArrayList parseLyricsFile(LyricsFragment fragment, File lyricsFile) {
        ArrayList ret = new ArrayList();

        try {
            Id3Reader reader = new Id3Reader();
            Id3.Tag tag = reader.read(lyricsFile);

            if(tag == null) return  null;

            if(tag.frames != null && tag.frames.size() > 0) {
                // The frames map is keyed by frame id, and the XSYL entry is cast to a list of
                // LyricsInfo.
                ArrayList<LyricsInfo> tmp = (ArrayList<LyricsInfo>) tag.frames.get("XSYL");

                for (int i = 0; i < tmp.size(); i++) {
                    LyricsInfo item = tmp.get(i);
                    ret.add(new com.kakao.music.model.LyricsInfo(item.getTime(), item.getText()));
                }
            }
        } catch (Exception e) {
            Logger2.error(e);
        }

        return ret;
    }

    public static void setLyricsText(LyricsFragment fragment, String lyrics) {
        // Turns each br tag variant into CRLF, strips HTML and splits on CRLF, e.g. "a<br>b"
        // becomes ["a", "b"]; Arrays.asList gives a fixed-size list.
        fragment.lyricsLines = Arrays.asList(TextFormatUtils.removeHtml(lyrics.replaceAll("</br>|<br>|</BR>|<BR>", "\r\n")).split("\r\n"));
        // An empty time list makes onUpdatePlayingInfoUi return early, so these lines are shown
        // without highlighting.
        fragment.lyricsTimes = new ArrayList<>();
    }

	public final void applyFontSize() {		
		// Rebuilds every line view from lyricsLines, so child i always matches line i and time i.
		this.fontSize = PreferenceStore.getInstance().getLyricsFontSize();

        // 기존 아이템
        this.lyricsLayout.removeAllViews();

		for (String lyricsLine : this.lyricsLines) {
			TextView textView = new TextView(MusicApplication.getInstance());
			textView.setGravity(Gravity.CENTER_HORIZONTAL);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize + 14);
			textView.setTextColor(ResourceUtils.getColor(R.color.black_cc));
			textView.setPadding(0, 0, 0, 10);
			// Each line is still parsed as HTML, so remaining entities are rendered.
			textView.setText(Html.fromHtml(lyricsLine));
			lyricsLayout.addView(textView);
		}
	}

	public final void scrollToLine(TextView textView) {
		// Target scrollY puts the line's centre at the middle of the viewport minus top padding,
		// e.g. a line from 400 to 460 in an 800 px view gives 430 - 400 = 30.
		int height = textView.getBottom() - textView.getTop();
		int endScrollY = textView.getBottom() - height / 2 - (lyricsScrollView.getHeight() - lyricsScrollView.getPaddingTop()) / 2;
		boolean scrollUp = false;
		boolean stayAtLyricsByFingerMoving = false;
		
		// Only when the user has not scrolled, a target above the current position counts as
		// scrolling up.
		if (!scrolling && lyricsScrollView.getScrollY() > endScrollY) {
			scrollUp = true;
		}
		
		// True when the target is below the current position but within half a viewport, e.g.
		// scrollY 0, half-height 400, target 30.
		if (lyricsScrollView.getScrollY() < endScrollY
				&& lyricsScrollView.getScrollY() + (lyricsScrollView.getHeight() - lyricsScrollView.getPaddingTop()) / 2 > endScrollY) {
			stayAtLyricsByFingerMoving = true;
		}
		
		// Never scrolls under a finger; after an auto-scroll the scrolling flag is cleared so
		// later lines follow again.
		if (!touching && (!scrolling || scrollUp || stayAtLyricsByFingerMoving)) {
			lyricsScrollView.smoothScrollTo(0, endScrollY);
			scrolling = false;
		}
	}
    
}
