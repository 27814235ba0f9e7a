/*
 * Drives the expanded player screen: a cover pager, playback and shuffle/repeat controls, a seek
 * bar with time labels, like/comment/share/buy actions, a sleep-timer readout and a lyrics child
 * fragment. Playback code posts events on the Otto bus, and the @Subscribe methods turn them into
 * UI updates; the fragment is registered from onCreate to onDestroy. State is read from and
 * written to the singletons PlaylistManager, PlaybackManager, SessionState, PreferenceStore and
 * CastPlayerHelper. Cover pages live in a "page space" where page = track index + a center offset
 * from CoverPagerAdapter.getPosition, so currentPageIndex, lastPageIndex and previousPageIndex
 * must always be compared in that space. Delayed Handlers debounce playback restarts, play/pause
 * icon swaps and the once-per-half-second timer text.
 */
package com.kakao.music.player;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.mediarouter.app.MediaRouteButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;
import com.kakao.music.MusicActivity;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.cast.CastPlayerHelper;
import com.kakao.music.common.MarqueeTextView;
import com.kakao.music.common.layout.MiniPlayerLayout;
import com.kakao.music.common.layout.SlidingUpPanelLayout;
import com.kakao.music.common.widget.XScrollViewPager;
import com.kakao.music.database.MusicContentStore;
import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.home.ImageViewDialogFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.MusicroomProfile;
import com.kakao.music.model.ShortenUrlDto;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.BgmTrackShareDto;
import com.kakao.music.model.dto.CommonTrack;
import com.kakao.music.model.dto.CommonTrackDto;
import com.kakao.music.model.dto.ImageUrlListDto;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.model.dto.StatDataDto;
import com.kakao.music.model.dto.TrackDetailDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.model.dto.TrackSimpleDto;
import com.kakao.music.setting.SettingSoundQualityFragment;
import com.kakao.music.store.SongDialogFragment;
import com.kakao.music.util.AlarmDialogs;
import com.kakao.music.util.BgmUtils;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.DensityUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.ViewAnimationHelper;
import com.kakao.music.util.share.ShareHelper;
import com.kakao.music.widget.MusicWidgetProvider;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.account.PreferenceStore;
import app.base.BaseFragment;
import app.dialog.ProgressDialogFragment;
import app.dialog.ShareMenuItems;
import direction.Direction;
import app.event.AlarmTimerEvent;
import app.event.EmptyMarkerPsi;
import app.event.DurationHolder;
import app.event.EmptyMarkerChi;
import app.event.EmptyMarkerKappa;
import app.event.EmptyMarkerNu;
import app.event.EmptyMarkerSigma;
import app.event.EventBusHolder;
import app.event.LikeCountEvent;
import app.event.LoadingState;
import app.event.LyricsScrollTopEvent;
import app.event.LyricsLayoutVisibleEvent;
import app.event.MinibarPlayStartEvent;
import app.event.NextStepEvent;
import app.event.ObjectRef;
import app.event.PlayerExpandedEvent;
import app.event.PlayListUpdateEvent;
import app.event.PlayPositionChangeEvent;
import app.event.PlayerControllerUpdateEvent;
import app.event.PlayerFlags;
import app.event.PlaybackStateEvent;
import app.event.PlayingPermission;
import app.event.PlaylistEndEvent;
import app.event.ShareEvent;
import app.event.StoppingEvent;
import app.image.ErrorToaster;
import app.image.ImageLoader2;
import com.squareup.otto.Subscribe;
import app.navigation.FragmentTarget;
import app.navigation.Logger2;
import app.navigation.SessionState;
import app.player.task.PlaybackManager;
import app.player.task.PlayerFragmentStopRunnable;
import app.player.task.SeekBarController;
import app.player.task.ShareTrackCallback;
import app.playlist.PlaylistManager;

/**
 * Bus registration spans the whole fragment lifetime, while most handlers write to bound views. A
 * handler that needs the pager adapter checks for it first, as onUpdatePlayList does.
 */
public class PlayerFragment extends BaseFragment {

    public static final String TAG = PlayerFragment.class.getSimpleName();

    @BindView(R.id.player_title_layout) LinearLayout playerTitleLayout;
    @BindView(R.id.player_close) ImageView playerClose;
    @BindView(R.id.player_artist_name) TextView playerArtistName;
    @BindView(R.id.player_track_title) MarqueeTextView playerTrackTitle;
    @BindView(R.id.player_controller_layout) View playerControllerLayout;
    @BindView(R.id.bitrate) TextView bitrate;
    @BindView(R.id.player_controller) View playerController;
    @BindView(R.id.player_controller_sub) View playerControllerSub;
    @BindView(R.id.player_play) ImageView playerPlay;
    @BindView(R.id.play_pause_progress) View playPauseProgress;
    @BindView(R.id.player_prev) ImageView playerPrev;
    @BindView(R.id.player_next) ImageView playerNext;
    @BindView(R.id.player_random) View playerRandomView;
    @BindView(R.id.player_repeat) ImageView playerRepeat;
    @BindView(R.id.player_seekbar) SeekBar playerSeekbar;
    @BindView(R.id.player_seekbar_playtime) TextView playerSeekbarPlaytime;
    @BindView(R.id.player_seekbar_totaltime) TextView playerSeekbarTotaltime;
    @BindView(R.id.player_social) View playerSocial;
    @BindView(R.id.player_like_count) TextView playerLikeCount;
    @BindView(R.id.player_comment) TextView playerComment;
    @BindView(R.id.player_share) TextView playerShare;
    @BindView(R.id.player_buy) TextView playerBuy;
    /**
     * Cover pager. Its adapter, page listener and touch listener are all installed in
     * onViewCreated, and it is repositioned whenever the playlist index or list changes.
     */
    @BindView(R.id.player_pager) XScrollViewPager viewPager;
    @BindView(R.id.player_musicroom_profile_image) RoundedImageView playerMusicroomProfileImage;
    @BindView(R.id.player_timer) TextView playerTimer;
    @BindView(R.id.player_timer_icon) ImageView playerTimerIcon;
    @BindView(R.id.lyrics_layout) RelativeLayout lyricsLayout;
    /**
     * Turned into a Cast route button by CastButtonFactory in onViewCreated.
     */
    @BindView(R.id.player_cast) MediaRouteButton playerCast;
    @BindView(R.id.layout_buy_share) View shareBuyView;

    /**
     * Null until onViewCreated runs; onUpdatePlayList returns early while it is still null.
     */
    public CoverPagerAdapter coverAdapter;
    /**
     * Page-space position of the current track's cover, from coverAdapter.getPosition(trackIndex).
     * It is updated before each programmatic setCurrentItem, so onPageSelected sees an equal
     * position and does not move the playlist a second time.
     */
    public int currentPageIndex;
    public LyricsFragment lyricsFragment;
    public MiniPlayerLayout.PlayerControlListener miniPlayerListener;
    public ImageStreamLayout imageStreamLayout;
    /**
     * Set in onPageSelected and cleared when scrolling goes idle. While it is true and the pager
     * is settling, onPageScrolled takes the scroll direction from previousPageIndex and
     * currentPageIndex instead of from the raw scroll position.
     */
    public boolean pageScrolling;
    /**
     * Page that was current before the latest onPageSelected. Its difference from currentPageIndex
     * gives the settle direction.
     */
    public int previousPageIndex;
    /**
     * Chooses the page-space center: coverPageCount/2 when true, /4 when false. It is toggled on
     * every list change, so all covers move to new page numbers. Example: track index 3 maps to
     * 50003, and after a toggle to 25003.
     */
    public boolean flipHalfPositions = true;
    /**
     * With the center at 50000 or 25000, at least 25000 pages of swiping remain in each direction
     * before the pager's ends.
     */
    public final int coverPageCount = 100000; // 가상 커버 페이지 개수
    /**
     * Page that was current the last time scrolling went idle. onPageScrollStateChanged compares
     * against it to decide whether the page actually changed.
     */
    public int lastPageIndex;
    /**
     * Starts at -1, so the first PlayingPermission event sees a different list type (unless the
     * playlist itself reports -1) and flips the page center.
     */
    public int listType = -1; // Record previous playlist type

    /**
     * Created in onViewCreated. onResume and the PlayingPermission handler rebind it to
     * playerSeekbar before use.
     */
    public SeekBarController seekBarController;

    /**
     * While true, onUpdatePlayingInfoUi leaves the play-time label alone so the drag position is
     * not overwritten. It is cleared on page selection, on a new song, and on seek-bar resets.
     */
    public boolean seekingByUser = false; // true while the user is dragging the seek bar
    /**
     * Filled from the stored music-room profile only when the list type is 1, otherwise 0. It is
     * compared with the user's own id to choose share vs buy and the song dialog type, and is
     * passed when opening the music room.
     */
    public long musicroomId;
    /**
     * Last getBgmDetail result. Tapping comment only opens the detail screen when its btId matches
     * the current track.
     */
    public BgmTrackDto bgmTrack;
    /**
     * Last getTrackMiddle result. It must match the current track id before the comment tap opens
     * track detail.
     */
    public TrackDetailDto trackDetail;
    /**
     * Profile image URL and nickname from the music-room profile, passed on when a music-room
     * track is shared to chat.
     */
    public String profileImageUrl;
    public String profileNickName;
    /**
     * Cast UI controller that drives the seek bar and both time labels for remote playback. It is
     * replaced in onViewCreated and disposed in onDestroy.
     */
    private UIMediaController uiMediaController;

    @OnClick(R.id.player_close)
    public void onClickPlayerCloseButton(View view) {
          // Closing is handed to the hosting activity's back handling.
          getActivity().onBackPressed();
    }

    @Subscribe
    public void onSongShare(ShareEvent shareEvent) {
        // A ShareEvent from elsewhere runs the same flow as tapping the share button.
        onClickPlayerShare();
    }

    @Subscribe
    public void onAlarmSetting(AlarmTimerEvent alarmEvent) {
        // Removing the callback first keeps a single self-reposting timerRunnable loop queued. The
        // loop restarts 300 ms later with the new alarm time.
        timerHandler.removeCallbacks(timerRunnable);
        timerHandler.postDelayed(timerRunnable, 300);
    }

    @Subscribe
    public void onBitrateEvent(EmptyMarkerPsi updateComplete) {
        // Shows the bitrate the session is currently playing at, formatted by CommonUtils.
        // onResume instead shows the one stored in preferences.
        String bitrateCode = SessionState.getInstance().getCurrentBitrate();
        String bitrateString = CommonUtils.bitrateCodeToString(bitrateCode);
        bitrate.setText(bitrateString);
        bitrate.setVisibility(View.VISIBLE);
    }

    /**
     * Turns pager page changes into playlist moves and drives a parallax shift of the album art
     * while pages slide.
     */
    public final XScrollViewPager.OnPageChangeListener pageChangeListener = new XScrollViewPager.OnPageChangeListener() {
        // Set when a user drag starts. A programmatic smooth scroll goes straight to settling and
        // never sets it, so only swipes restart playback when scrolling goes idle.
        public boolean dragging = false;

        @Override
        public void onPageSelected(int position) {
            // Saved before currentPageIndex changes, so the idle state can tell that the page
            // moved.
            lastPageIndex = currentPageIndex;

            // The move is inferred by comparing the old page with the new one: one page back
            // selects the previous track and one page forward the next. Example: currentPageIndex
            // 50003 and position 50002 call moveToPrevTrack. Larger jumps, and positions equal to
            // currentPageIndex, leave the playlist unchanged.
            if (currentPageIndex == (position + 1)) {    // 이전 곡으로 이동
                PlaylistManager.getInstance().moveToPrevTrack();
                PlaylistManager.getInstance().getCurrentIndex();
            } else if (currentPageIndex == (position - 1)) {   // 다음 곡으로 이동
                PlaylistManager.getInstance().moveToNextTrack();
                PlaylistManager.getInstance().getCurrentIndex();
            }

            // Remembering the old page and flagging the scroll lets onPageScrolled keep the
            // direction steady while the pager settles.
            previousPageIndex = currentPageIndex;
            pageScrolling = true;
            currentPageIndex = position;

            // A page change ends any seek-bar drag that was in progress.
            seekingByUser = false;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // currentView is the pager's primary page, as set by setPrimaryItem, or else the first
            // cover inflated. Nothing moves while it is null.
            View view = coverAdapter.getCurrentView();
            if (view != null) {
                View albumView = view.findViewById(R.id.playing_album_image_layout);
                // The parallax range is one eighth of the album layout width after 50dp is taken
                // off. Example: 930 px left after the subtraction gives a step of 116 px, because
                // the division is done in integers.
                int width = albumView.getMeasuredWidth();
                width -= ResourceUtils.dipToPx(50);

                float _positionOffset;

                // Pager state 2 is settling. Once the user releases the page, the direction comes
                // from which way the selection moved, not from the live scroll position.
                if (pageScrolling && viewPager.getScrollState() == 2) { // settling
                    if (currentPageIndex - previousPageIndex < 0) {
                        _positionOffset = positionOffset;
                    } else {
                        _positionOffset = 1.0f - positionOffset;
                    }
                } else {
                    if (position == currentPageIndex) {
                        _positionOffset = positionOffset;
                    } else {
                        _positionOffset = 1.0f - positionOffset;
                    }
                }

                // Folds the value into 0..0.5, so an offset of 1.0 also counts as "at rest". The
                // value is only checked for zero, which snaps both album views back to 0.
                if (_positionOffset > 0.5f) {
                    _positionOffset = 1.0f - _positionOffset;
                }

                float offset = positionOffset;
                float direction = -1.0f;
                int adjustedIndex = position;
                boolean forward;

                // Forward means the neighbour is position+1 and the raw offset is used with
                // direction -1. Backward uses 1 - offset, the page at position itself, and
                // direction +1.
                if (pageScrolling && viewPager.getScrollState() == 2) { // settling
                    forward = currentPageIndex - previousPageIndex >= 0;
                } else {
                    forward = position == currentPageIndex;
                }

                if (forward) {
                    adjustedIndex = position + 1;
                } else {
                    offset = 1.0f - positionOffset;
                    direction = 1.0f;
                }

                // Example, going forward at offset 0.25 with step 116: newX is 29, the current
                // album moves by +29 px, and the neighbour's album moves by -(int)(0.75*116) = -87
                // px.
                float step = width / 8;
                int newX = (int) (step * offset);

                if (_positionOffset == 0.0f) {
                    albumView.setTranslationX(0);
                } else {
                    albumView.setTranslationX(newX * -direction);
                }

                // infoForPosition returns null when the neighbour page has not been instantiated,
                // and then only the current album moves.
                XScrollViewPager.ItemInfo info = viewPager.infoForPosition(adjustedIndex);
                if (info != null) {
                    View fakeView = (View) info.object;
                    View fakeAlbumView = fakeView.findViewById(R.id.playing_album_image_layout);
                    if (_positionOffset == 0.0f) {
                        fakeAlbumView.setTranslationX(0);
                    } else {
                        fakeAlbumView.setTranslationX((int) ((1.0f - offset) * step) * direction);
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case 0: { // idle
                    if (currentPageIndex != lastPageIndex) {
                        lastPageIndex = currentPageIndex;
                        if (dragging) {
                            restartPlayback(PlayerFragment.this);
                        }
                        dragging = false;
                    }

                    // Clearing this ends the settle-direction mode used by onPageScrolled.
                    pageScrolling = false;
                    break;
                }

                case 1: { // dragging
                    dragging = true;
                    break;
                }

            }
        }
    };

    /**
     * Every page inflates a fresh cover. Its content depends only on how the page compares with
     * currentPageIndex: equal shows the current track, greater the next track, and smaller the
     * previous track. So every page beyond one step away also shows the next or previous track.
     */
    public class CoverPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        public final LayoutInflater inflater;
        public View currentView;

        public CoverPagerAdapter() {
            // Uses the application context, so inflation does not depend on the activity.
            inflater = LayoutInflater.from(MusicApplication.getInstance());
        }

        @Override
        public int getCount() {
            return coverPageCount;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            // Inflated without a parent; the cover is attached by container.addView below.
            View cover = inflater.inflate(R.layout.playing_cover_viewpager, null);
            final View imageStreamButton = cover.findViewById(R.id.image_stream_button);
            // Hidden until an image lookup finds more than one image for this track.
            imageStreamButton.setVisibility(View.GONE);
            imageStreamButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SessionState sessionState = SessionState.getInstance();
                    // Reads the image list cached for the current page at tap time. The first
                    // image is left out and the rest go to the full-screen image dialog.
                    ArrayList<String> trackImages = (ArrayList<String>) sessionState.getTrackImageList(currentPageIndex);
                    if(trackImages != null && trackImages.size() > 1) {
                        SessionState.getInstance().setLastEventPageOneTimeUse(getPageName());
                        ArrayList<String> streamsInfo = new ArrayList<String>(trackImages.subList(1, trackImages.size()));
                        ImageViewDialogFragment.showDialog(getFragmentManager(), streamsInfo, ImageViewDialogFragment.ImageType.IMAGE_STREAM_DETAIL_IMAGE);
                    }
                }
            });
            TrackSimpleDto trackDto = null;

            boolean needToAnimationHide = false;

            // The current track's cover also refreshes the image cache under the current page
            // index and shows the stream button when more than one image exists.
            if (currentPageIndex == position) { // current position
                trackDto = PlaylistManager.getInstance().getCurrentTrackDto();

                cover.setVisibility(View.GONE);
                needToAnimationHide = true;

                if (null != trackDto) {
                    // 이미지 조회 및 캐싱 (이미지 스트림)
                    final long trackId = trackDto.getTrackId();
                    loadTrackImages(PlayerFragment.this, trackId, new ApiCallback<ImageUrlListDto>(PlayerFragment.this, "instantiateItem_currentPos") {
                        @Override
                        public void onSuccess(final ImageUrlListDto imageUrlListDto) {
                            if (null != imageUrlListDto && null != imageUrlListDto.getImageUrlList() && imageUrlListDto.getImageUrlList().size() > 1) {
                                // Results with one or no image are still stored, as an empty list,
                                // and the button fades out. This leaves an entry for the page
                                // index that loadStreamImages reads.
                                SessionState.getInstance().putTrackImageList(currentPageIndex, trackId, imageUrlListDto.getImageUrlList());
                                ViewAnimationHelper.fadeInAnimation(imageStreamButton, 100);
                            } else {
                                List<String> trackImages = new ArrayList<>();
                                SessionState sessionState = SessionState.getInstance();
                                sessionState.putTrackImageList(currentPageIndex, trackId, trackImages);
                                ViewAnimationHelper.fadeOutAnimation(imageStreamButton, 100);
                            }
                        }
                        @Override
                        public void onError(ErrorMessage errorMessage) {}
                    });
                }
            } else if (currentPageIndex < position) {   // fake next position
                trackDto = PlaylistManager.getInstance().getNextTrackDto();

                if (null != trackDto) {
                    // 다음트랙 이미지 조회 및 캐싱 (이미지 스트림)
                    final long trackId = trackDto.getTrackId();
                    // Page number for the next cover, captured now so the callback stores its
                    // images under the right page even if currentPageIndex changes before the
                    // response arrives.
                    final int tempPosition = currentPageIndex + 1;
                    loadTrackImages(PlayerFragment.this, trackId, new NextCoverImagesCallback(PlayerFragment.this, tempPosition, trackId, imageStreamButton));
                }
            } else {  // fake prev position
                trackDto = PlaylistManager.getInstance().getPrevTrackDto();

                if (null != trackDto) {
                    // 이전트랙 이미지 조회 및 캐싱 (이미지 스트림)
                    final long trackId = trackDto.getTrackId();
                    // Same as the next cover, one page below the current one.
                    final int prevPosition = currentPageIndex - 1;
                    loadTrackImages(PlayerFragment.this, trackId, new PrevCoverImagesCallback(PlayerFragment.this, prevPosition, trackId, imageStreamButton));
                }
            }

            // With no track, the cover is returned without being added to the container, so the
            // page stays blank.
            if (trackDto == null) {
                return cover;
            }

            // Two renditions of the album image: a small one through PrevAlbumBitmapTarget into
            // the cover's prev image view, and a large one into the main image with a placeholder.
            ImageLoader2.requestBitmap(TextFormatUtils.getCdnImageUrl(trackDto.getAlbum().getImageUrl(), "R150x0", true), new PrevAlbumBitmapTarget(cover));

            ImageView albumImageView = (ImageView) cover.findViewById(R.id.playing_album_image);
            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(trackDto.getAlbum().getImageUrl(), "R500x0", true),
                    albumImageView, R.drawable.albumart_null_big);


            // Seeds currentView with the first cover built, so onPageScrolled has a view before
            // setPrimaryItem runs.
            if (null == currentView) {
                currentView = cover;
            }

            if (needToAnimationHide) {
                cover.setVisibility(View.VISIBLE);
            }

            // Added at index 0 of the container.
            container.addView(cover, 0);
            return cover;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Pages are their own keys: instantiateItem returns the view itself.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, final Object object) {
            container.removeView((View) object);
        }

        public View getCurrentView() {
            return currentView;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {   // 가장 앞에 있는 뷰를 설정한다.
            if (currentView != object) {
                currentView = (View) object;
            }
        }

        /**
         * No pager state is saved or restored; onViewCreated positions the pager from the playlist
         * index instead.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        /**
         * Maps a playlist index into page space. Example: index 7 gives 7 + 100000/2 = 50007 when
         * flipHalfPositions is true, and 7 + 25000 = 25007 when it is false.
         */
        public int getPosition(int trackIndex) {
            final int center = coverPageCount / (flipHalfPositions ? 2 : 4);
            return trackIndex + center;
        }
    }

    // 이전 앨범 이미지를 표시한다.
    public final class PrevAlbumBitmapTarget extends ImageLoader2.SimpleLoadCallback {
        /**
         * Holds the cover view, not a page index, so the bitmap goes into the cover it was
         * requested for even after the pager has moved.
         */
        public final View albumView;

        public PrevAlbumBitmapTarget(View albumView) {
            this.albumView = albumView;
        }

        /**
         * Fills the cover's playing_album_image_prev view with the loaded bitmap.
         */
        @Override
        public void onLoad(Bitmap resource) {
            ((ImageView) albumView.findViewById(R.id.playing_album_image_prev)).setImageBitmap(resource);
        }
    }

    /**
     * Static, so it keeps only the page number, track id and button it needs rather than the whole
     * fragment. It stores the image list under the page captured when the cover was built.
     */
    public static final class NextCoverImagesCallback extends ApiCallback<ImageUrlListDto> {
        public final int tempPosition;
        public final long trackId;
        public final View imageStreamButton;

        public NextCoverImagesCallback(BaseFragment fragment, int tempPosition, long trackId, View imageStreamButton) {
            super(fragment, "instantiateItem_nextPos");
            this.tempPosition = tempPosition;
            this.trackId = trackId;
            this.imageStreamButton = imageStreamButton;
        }

        @Override
        public void onError(ErrorMessage error) {
        }

        @Override
        public void onSuccess(ImageUrlListDto imageUrls) {
            // As for the current cover: more than one image fades the button in, anything else
            // stores an empty list and fades it out.
            if (null != imageUrls && null != imageUrls.getImageUrlList() && imageUrls.getImageUrlList().size() > 1) {
                SessionState sessionState = SessionState.getInstance();
                sessionState.putTrackImageList(tempPosition, trackId, imageUrls.getImageUrlList());
                ViewAnimationHelper.fadeInAnimation(imageStreamButton, 100);
            } else {
                List<String> trackImages = new ArrayList<>();
                SessionState sessionState = SessionState.getInstance();
                sessionState.putTrackImageList(tempPosition, trackId, trackImages);
                ViewAnimationHelper.fadeOutAnimation(imageStreamButton, 100);
            }
        }
    }

    /**
     * Mirror of NextCoverImagesCallback for the previous cover, keyed by the page one below the
     * current one.
     */
    public static final class PrevCoverImagesCallback extends ApiCallback<ImageUrlListDto> {
        public final int prevPosition;
        public final long trackId;
        public final View imageStreamButton;

        public PrevCoverImagesCallback(BaseFragment fragment, int prevPosition, long trackId, View imageStreamButton) {
            super(fragment, "instantiateItem_prevPos");
            this.prevPosition = prevPosition;
            this.trackId = trackId;
            this.imageStreamButton = imageStreamButton;
        }

        @Override
        public void onError(ErrorMessage error) {
        }

        @Override
        public void onSuccess(ImageUrlListDto imageUrls) {
            if (null != imageUrls && null != imageUrls.getImageUrlList() && imageUrls.getImageUrlList().size() > 1) {
                SessionState sessionState = SessionState.getInstance();
                sessionState.putTrackImageList(prevPosition, trackId, imageUrls.getImageUrlList());
                ViewAnimationHelper.fadeInAnimation(imageStreamButton, 100);
            } else {
                List<String> trackImages = new ArrayList<>();
                SessionState sessionState = SessionState.getInstance();
                sessionState.putTrackImageList(prevPosition, trackId, trackImages);
                ViewAnimationHelper.fadeOutAnimation(imageStreamButton, 100);
            }
        }
    }

    /**
     * When SessionState already has a list for the track, callback.onSuccess runs at once on the
     * calling thread with a DTO wrapping it. Otherwise the image-list request is enqueued and the
     * callback runs when it finishes.
     */
    public static void loadTrackImages(PlayerFragment fragment, long trackId, ApiCallback<ImageUrlListDto> callback) {
        // 커버 이미지 목록 조회 (캐시에 있으면 바로 전달)
        SessionState sessionState = SessionState.getInstance();
        List<String> trackImages = sessionState.getTrackImageList(trackId);
        if (null != trackImages) {
            ImageUrlListDto imageUrlListDto = new ImageUrlListDto();
            imageUrlListDto.setImageUrlList(trackImages);
            callback.onSuccess(imageUrlListDto);
        } else {
            ApiClient.API().imageUrlList(trackId).enqueue(callback);
        }
    }

    /**
     * For local playback, playback starts again unless it is stopped and the user's stop action is
     * in effect. Remote playback always starts. Then the seek-bar updater is stopped, a position
     * change is announced, the UI is refreshed, and PlayerFragmentStopRunnable is posted 100 ms
     * later.
     */
    public static void restartPlayback(PlayerFragment fragment) {
        if (CastPlayerHelper.Companion.getInstance().getPlayLocation() == CastPlayerHelper.PlaybackLocation.LOCAL) {
            if (PlaybackManager.getInstance().isPlaying()) {
                PlaybackManager.getInstance().startPlayingToHandler();
            } else if (PlaybackManager.getInstance().isUseStopAction()) {
                // nothing
            } else {
                PlaybackManager.getInstance().startPlayingToHandler();
            }
        } else {
            PlaybackManager.getInstance().startPlayingToHandler();
        }

        fragment.seekBarController.stopSeekBarUpdatingRunnable();
        EventBusHolder.getInstance().post(new PlayPositionChangeEvent());
        fragment.refreshPlayerUi();
        new Handler().postDelayed(new PlayerFragmentStopRunnable(fragment), 100);
    }

    public static void requestTrackLinkUrl(PlayerFragment fragment, String shareTarget, String urlType, StatDataDto statData) {
        // ShareTrackCallback receives the stat data and share target and handles the shortened
        // link for the given URL type.
        ApiClient.API().getTrackLinkUrl(statData.getObjId(), urlType)
                .enqueue(new ShareTrackCallback(fragment, statData, shareTarget));
    }

    public void setMiniPlayerControllerListener(MiniPlayerLayout.PlayerControlListener listener) {
        // The mini player's listener, used only to open the play list.
        this.miniPlayerListener = listener;
    }

    @Subscribe
    public void onOpenPlayerFragment(PlayerExpandedEvent openPlayerEvent) {
        // Logs a page view each time the player expands. The activity's slide layout is enabled
        // only when the lyrics fragment is not visible.
        addPageView(getPageName());
        boolean isLyricsFragmentVisible = lyricsFragment != null && lyricsFragment.isVisible();

        if (getActivity() != null && getActivity() instanceof MusicActivity) {
            ((MusicActivity) getActivity()).setSlideLayoutEnable(!isLyricsFragmentVisible);
        }
    }

    @Subscribe
    public void onUpdateSongUiBeforePrepared(PlayingPermission event) {
        seekingByUser = false;
        // A list-type change flips the page center and notifies the adapter, so covers are rebuilt
        // for the new list.
        if (listType != PlaylistManager.getInstance().getCurrentListType()) {
            listType = PlaylistManager.getInstance().getCurrentListType();
            flipHalfPositions = !flipHalfPositions;
            coverAdapter.notifyDataSetChanged();
        }

        int index = PlaylistManager.getInstance().getCurrentIndex();
        // Setting currentPageIndex before setCurrentItem means onPageSelected sees an equal
        // position and does not move the playlist again.
        currentPageIndex = coverAdapter.getPosition(index);

        // 다음 페이지로 한 칸 이동할 때만 스크롤 애니메이션을 보여준다.
        if (currentPageIndex - viewPager.getCurrentItem() == 1) {
            viewPager.setCurrentItem(currentPageIndex, true);
        } else {
            viewPager.setCurrentItem(currentPageIndex, false);
        }
        // The seek bar is cleared to 0 and rebound for the new track; its real length comes later
        // from the DurationHolder event.
        resetPlaybackUi();
        seekBarController.setSeekBar(playerSeekbar);
        seekBarController.initializeSeekBar(0);

        refreshPlayerUi();
    }

    @Subscribe
    public void onUpdateSongUiBeforePrepared(EmptyMarkerKappa event) {
        // Handles EmptyMarkerKappa: shows the pause icon, posts LoadingState(false) to end the
        // spinner, and sets the matching accessibility text.
        playerPlay.setImageResource(R.drawable.player_pause);
        EventBusHolder.getInstance().post(new LoadingState(false));
        setPlayButtonDescription(true);
    }

    @Subscribe
    public void onUpdateSongUiAfterPrepared(NextStepEvent event) {
        Logger2.e("미디어 플레이어가 준비된 이후 곡 UI를 갱신합니다.");

        // Once the player is prepared, old stream images are cleared and the current page's cached
        // images are loaded again.
        if (null != imageStreamLayout) {
            imageStreamLayout.clear();
        }
        loadStreamImages();
    }

    @Subscribe
    public void onUpdateSongUiAfterPrepared(PlayingPermission event) {
        // A second handler for PlayingPermission: it cancels a pending play-icon swap and shows
        // the pause icon after 500 ms, so the last event within that window decides the icon.
        Runnable pausetRunnable = showPlayRunnable;
        playButtonHandler.removeCallbacks(pausetRunnable);

        Runnable playRunnable = showPauseRunnable;
        playButtonHandler.postDelayed(playRunnable, 500);
    }

    @Subscribe
    public void onUpdatePlayingInfoUi(EmptyMarkerSigma emptyMarkerEvent) {
        if (PlaybackManager.getInstance().isPlaying()) {
            // Position is in milliseconds and cut to whole seconds. Example: 125400 ms gives 125 s
            // for secondToTime. The total time comes from the seek-bar controller's track length.
            int delta = (int) PlaybackManager.getInstance().getCurrentPosition() / 1000;
            if (!seekingByUser) {
                String secondTime = TextFormatUtils.secondToTime(delta);
                playerSeekbarPlaytime.setText(secondTime);
            }
            String totalTime = TextFormatUtils.secondToTime(seekBarController.trackLengthInSeconds);
            playerSeekbarTotaltime.setText(totalTime);
        }
    }

    @Subscribe
    public void onPlayButtonLoading(LoadingState state) {
        // While loading, the spinner view takes the play button's place. It is clickable too and
        // stops playback.
        if (state.isLoading) {
            playerPlay.setVisibility(View.GONE);
            playPauseProgress.setVisibility(View.VISIBLE);
        } else {
            playerPlay.setVisibility(View.VISIBLE);
            playPauseProgress.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onSeekBarUpdate(PlayerFlags playerFlags) {
        // PlayerFlags turns the periodic seek-bar updater on or off.
        if (playerFlags.isStart) {
            seekBarController.startSeekBarUpdatingRunnable();
        } else {
            seekBarController.stopSeekBarUpdatingRunnable();
        }
    }

    @Subscribe
    public void onSeekBarUpdate(DurationHolder event) {
        // Sets the seek bar's range from the reported duration, cast to int.
        seekBarController.initializeSeekBar((int) event.duration);
    }

    @Subscribe
    public void onSeekBarReset(PlaylistEndEvent event) {
        // The event parameter is never read, which is why onUpdatePlayList can call this with
        // null.
        seekingByUser = false;
        seekBarController.initializeSeekBar(0);

        playerSeekbarPlaytime.setText("00:00");
        playerSeekbarTotaltime.setText("00:00");
    }

    @Subscribe
    public void onSeekBarResetAndStop(EmptyMarkerChi event) {
        // Handles EmptyMarkerChi: stops as a user stop, rewinds, announces the new position, then
        // clears the seek bar and both labels.
        seekingByUser = false;

        PlaybackManager.getInstance().stopPlayingByUser();
        PlaybackManager.getInstance().resetPlayPosition();
        EventBusHolder.getInstance().post(new PlayPositionChangeEvent());

        seekBarController.initializeSeekBar(0);

        playerSeekbarPlaytime.setText("00:00");
        playerSeekbarTotaltime.setText("00:00");
    }

    @Subscribe
    public void onStopPlayer(StoppingEvent event) {
        // stop 버튼 누른 직후에는 로딩하지 않음.
        Runnable loadingRunnable = showPauseRunnable;
        // Cancels a pending pause-icon swap and shows the play icon after 500 ms, so a late
        // prepare event does not put the pause icon back.
        playButtonHandler.removeCallbacks(loadingRunnable);

        Runnable pauseRunnable = showPlayRunnable;
        playButtonHandler.postDelayed(pauseRunnable, 500);

        if (null != imageStreamLayout) {
            imageStreamLayout.clear();
        }

        // When casting, the remote media client is paused as well.
        if (CastPlayerHelper.Companion.getInstance().getPlayLocation() ==
                CastPlayerHelper.PlaybackLocation.REMOTE) {
            CastPlayerHelper.Companion.getInstance().getRemoteMediaCliet().pause();
        }
    }

    @Subscribe
    public void onSeekbarOnSeekUser(PlaybackStateEvent state) {
        // A position of 0 leaves the label unchanged, so the start and end of a drag can report 0
        // without resetting the text.
        seekingByUser = state.isStart;

        int time = state.position;
        if (time != 0) {
            String secondTime = TextFormatUtils.secondToTime(time);
            playerSeekbarPlaytime.setText(secondTime);
        }
    }

    @Subscribe
    public void onMinibarPlayButtonStart(MinibarPlayStartEvent playingStartEvent) {
        // Same 500 ms icon debounce as after prepare, for playback started from the mini bar.
        Runnable pausetRunnable = showPlayRunnable;
        playButtonHandler.removeCallbacks(pausetRunnable);

        Runnable playRunnable = showPauseRunnable;
        playButtonHandler.postDelayed(playRunnable, 500);
    }

    @Subscribe
    public void onUpdatePlayList(PlayListUpdateEvent event) {
        // Nothing to do before onViewCreated has built the adapter.
        if (null == coverAdapter) {
            return;
        }
        // Flipping the center moves every cover to a new page number, and the jump to the
        // recomputed page is done without animation.
        flipHalfPositions = !flipHalfPositions;
        coverAdapter.notifyDataSetChanged();

        int index = PlaylistManager.getInstance().getCurrentIndex();

        currentPageIndex = coverAdapter.getPosition(index);
        viewPager.setCurrentItem(currentPageIndex, false);

        // Track position in SessionState is reset, since the list itself changed.
        SessionState.getInstance().resetTrackPosition();

        refreshPlayerUi();

        // With no current track, the seek bar and labels are cleared on the main looper after 500
        // ms. Any exception from that is logged, not thrown.
        if (PlaylistManager.getInstance().getCurrentTrackDto() == null) {   // 재생 정보가 없을 때
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        onSeekBarReset(null);
                    } catch (Exception e) {
                        Logger2.e(e);
                    }
                }
            }, 500);
        }
    }

    @Subscribe
    public void onPlayerViewUpdate(ObjectRef objectRef) {
        TrackDto currentTrackDto = PlaylistManager.getInstance().getCurrentTrackDto();
        // Ignores updates while no track, or a track with id 0, is current.
        if (currentTrackDto == null || currentTrackDto.getTrackId() == 0) return;

        // objType 2 refers to a music-room track by btId and 7 to a track by trackId, the same
        // mapping updateLikeCount uses. Zeroing the last id defeats the fetch dedupe, so
        // updateLikeAndComment fetches the counts again.
        if (currentTrackDto.getBtId() > 0 && objectRef.objType == 2) {
            if (currentTrackDto.getBtId() == objectRef.objId) {
                lastBgmTrackId = 0;
                updateLikeAndComment();
            }
        } else if (objectRef.objType == 7) {
            if (currentTrackDto.getTrackId() == objectRef.objId) {
                lastTrackId = 0;
                updateLikeAndComment();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_player;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public final String getPageViewName() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so bus events are handled for the
        // fragment's whole lifetime, not only while its view exists.
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHolder.getInstance().unregister(this);
        // Releases the Cast UI controller's bindings to this fragment's views.
        if (uiMediaController != null) {
            uiMediaController.dispose();
            uiMediaController = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A detector for confirmed single taps on the cover pager; it opens and closes lyrics.
        GestureDetector singleTapGestureDetecotor = new GestureDetector(getContext(), new SingleTapListener());

        coverAdapter = new CoverPagerAdapter();
        viewPager.setAdapter(coverAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setPageMargin(0);
        viewPager.setOnTouchListener(new ViewPagerTouchListener(singleTapGestureDetecotor));
        // The adapter must exist before getPosition can map the playlist index to a page.
        coverAdapter.notifyDataSetChanged();

        int index = PlaylistManager.getInstance().getCurrentIndex();
        currentPageIndex = coverAdapter.getPosition(index);
        // Matching lastPageIndex to the starting page means the first idle scroll state is not
        // taken as a page change.
        lastPageIndex = currentPageIndex;
        viewPager.setCurrentItem(currentPageIndex, false);

        // Created here, so onResume, which runs later, can rebind it.
        seekBarController = new SeekBarController();

        // The lyrics fragment is told the controller's current top and is given
        // playerControllerSub as its tab view.
        lyricsFragment = LyricsFragment.newInstance(playerController.getTop());
        lyricsFragment.tabView = playerControllerSub;
        FragmentNavigator.attachFragment(getFragmentManager(), R.id.lyrics_layout, lyricsFragment, LyricsFragment.class.getSimpleName(), false, false);

        setPageName("Player_플레이어");
        // Any earlier controller is disposed before a new one is bound to the seek bar,
        // elapsed-time label and duration label.
        if (uiMediaController != null) {
            uiMediaController.dispose();
        }
        uiMediaController = new UIMediaController(getActivity());
        uiMediaController.bindProgressBar(playerSeekbar);
        uiMediaController.bindTextViewToStreamPosition(playerSeekbarPlaytime, true);
        uiMediaController.bindTextViewToStreamDuration(playerSeekbarTotaltime);

        CastButtonFactory.setUpMediaRouteButton(getActivity(), playerCast);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (PlaybackManager.getInstance().isPlaying()) {
            // Seek-bar updates stop while the screen is paused; onResume starts them again for
            // local playback.
            PlaybackManager.getInstance().stopSeekBarUpdate();
        }

        // Stops the self-reposting timer text loop.
        timerHandler.removeCallbacks(timerRunnable);

        if (null != imageStreamLayout) {
            imageStreamLayout.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebinds the seek bar before any update starts.
        seekBarController.setSeekBar(playerSeekbar);

        if (PlaybackManager.getInstance().isPlaying() || CastPlayerHelper.Companion.getInstance().isPlaying()) {
            // Local seek-bar updates run only for local playback; when casting, the
            // UIMediaController bound in onViewCreated drives the bar.
            if (CastPlayerHelper.Companion.getInstance().getPlayLocation() ==
                    CastPlayerHelper.PlaybackLocation.LOCAL) {
                PlaybackManager.getInstance().startSeekBarUpdate();
            }

            playerPlay.setImageResource(R.drawable.player_pause);
            setPlayButtonDescription(true);

            // Stream images load 100 ms after resume.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadStreamImages();
                }
            }, 100);

        } else {
            playerPlay.setImageResource(R.drawable.player_play);
            setPlayButtonDescription(false);
        }

        refreshPlayerUi();

        timerHandler.removeCallbacks(timerRunnable);
        timerHandler.postDelayed(timerRunnable, 300);
        // Repeat type 1 shows the off icon, 2 the all-tracks icon and 3 the one-track icon, the
        // same cycle onClickPlayerControl steps through. Any other value leaves the icon as it is.
        if (PreferenceStore.getInstance().getRepeatType() == 1) {
            playerRepeat.setImageDrawable(ResourceUtils.getDrawable(R.drawable.player_repeat_off));
            playerRepeat.setContentDescription("반복안하기");
        } else if (PreferenceStore.getInstance().getRepeatType() == 2) {
            playerRepeat.setImageDrawable(ResourceUtils.getDrawable(R.drawable.player_repeat_on));
            playerRepeat.setContentDescription("전체반복");
        } else if (PreferenceStore.getInstance().getRepeatType() == 3) {
            playerRepeat.setImageDrawable(ResourceUtils.getDrawable(R.drawable.player_repeat_on_1));
            playerRepeat.setContentDescription("현재곡반복");
        }

        EventBusHolder.getInstance().post(new LoadingState(false));

        String code = PreferenceStore.getInstance().getBitrateCode();

        // With no stored bitrate code, the label falls back to AAC_96.
        if(TextUtils.isEmpty(code)) {
            code = "AAC_96";
        }

        String bitrateString = CommonUtils.bitrateCodeToString(code);
        bitrate.setText(bitrateString);
    }

    @Override
    public void onStart() {
        super.onStart();
        // When something is already playing, both song handlers are replayed directly so the page,
        // seek bar and images match the current track.
        if (PlaybackManager.getInstance().isPlaying() || CastPlayerHelper.Companion.getInstance().isPlaying()) {
            onUpdateSongUiBeforePrepared(new PlayingPermission(true));
            onUpdateSongUiAfterPrepared(new NextStepEvent());
        }
    }

    /**
     * UI Methods
     */

    public final void setPlayButtonDescription(boolean isPlay) {
        // Only the accessibility description changes; callers set the icon themselves.
        playerPlay.setContentDescription(isPlay ? "일시정지" : "재생");
    }

    public final void updateTrackInfo() {
        final TrackSimpleDto trackDto = PlaylistManager.getInstance().getCurrentTrackDto();

        // The like button's icon and background depend only on whether a track is current.
        playerLikeCount.setCompoundDrawablesWithIntrinsicBounds(trackDto == null ? R.drawable.player_like_off : R.drawable.player_btn_like, 0, 0, 0);
        playerLikeCount.setBackgroundResource(trackDto == null ? R.drawable.bg_player : R.drawable.bg_player_like);

        if (trackDto == null) {
            playerArtistName.setText("");
            playerTrackTitle.setText("");

            return;
        }

        // The title is only updated together with artist names, and only reassigned when it
        // differs from the text on screen.
        if (trackDto.getArtistList() != null) {
            playerArtistName.setText(TextFormatUtils.getDisplayNameListString(trackDto.getArtistList()));

            if (playerTrackTitle != null) {
                if (!TextUtils.equals(trackDto.getName(), playerTrackTitle.getText().toString())) {
                    playerTrackTitle.setText(trackDto.getName());
                }
            }
        }
        SessionState sessionState = SessionState.getInstance();

        // Posts EmptyMarkerNu only when SessionState has a color entry for the album. This and the
        // title update assume getAlbum() is non-null.
        if (sessionState.getColorCache(trackDto.getAlbum().getAlbumId()) != null) {
            EventBusHolder.getInstance().post(new EmptyMarkerNu());
        }

        if (null != imageStreamLayout) {
            imageStreamLayout.clear();
        }
    }

    public final void refreshPlayerUi() {
        // The shuffle view mirrors the playlist's shuffle flag, and its accessibility text follows
        // the selected state.
        playerRandomView.setSelected(PlaylistManager.getInstance().isShuffle());
        playerRandomView.setContentDescription(playerRandomView.isSelected() ? "랜덤안하기" : "랜덤");

        updateTrackInfo();
        final TrackSimpleDto trackDto = PlaylistManager.getInstance().getCurrentTrackDto();
        if (trackDto != null) {
            if (trackDto.getArtistList() != null) {
                // The title is focused for its marquee only when CommonUtils reports accessibility
                // is not in use.
                if (!CommonUtils.isUseAccessbility()) {
                    playerTrackTitle.setFocus(true);
                }

                if (SessionState.getInstance()
                    .getColorCache(trackDto.getAlbum().getAlbumId()) != null) {
                    EventBusHolder.getInstance().post(new EmptyMarkerNu());

                    // The lyrics layout is shown only when the album color is cached and a lyrics
                    // fragment is attached.
                    if (lyricsLayout.getChildCount() > 0) {
                        EventBusHolder.getInstance().post(new LyricsLayoutVisibleEvent());
                        lyricsLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        updateLikeAndComment();
    }

    public final void resetPlaybackUi() {
        // Skipped when PlaybackManager reports the previous song as stopped. Otherwise the bar and
        // labels go to 0, and a paused remote session is sought back to 0.
        if (!PlaybackManager.getInstance().isPrevStoppedSong()) {
            seekBarController.initializeSeekBar(0);

            playerSeekbarPlaytime.setText("00:00");
            playerSeekbarTotaltime.setText("00:00");

            if (CastPlayerHelper.Companion.getInstance().getPlayLocation() ==
                    CastPlayerHelper.PlaybackLocation.REMOTE && !CastPlayerHelper.Companion
                    .getInstance().isPlaying()) {
                CastPlayerHelper.Companion.getInstance().seekRemoteMedia(0, 0);
            }
        }
    }

    /**
     * Ids of the last music-room track and track whose counts were requested. Matching ids skip
     * the request; an error or onPlayerViewUpdate resets them to 0 so the next call fetches again.
     */
    public long lastBgmTrackId = 0;
    public long lastTrackId = 0;

    public final void updateLikeAndComment() {
        // List type 1 uses the stored music-room profile and, for music-room tracks, bgm details.
        // Every other list type uses track details.
        if (1 == PlaylistManager.getInstance().getCurrentListType()) {
            MusicroomProfile musicroomProfile = MusicContentStore.getInstance().selectKeyValueStore(MusicroomProfile.class);
            if (null != musicroomProfile) {
                profileImageUrl = musicroomProfile.getProfileImageUrl();
                profileNickName = musicroomProfile.getNickName();
                ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(musicroomProfile.getProfileImageUrl(), "C150x150"), playerMusicroomProfileImage, R.drawable.common_noprofile);
                playerMusicroomProfileImage.setVisibility(View.VISIBLE);
                playerMusicroomProfileImage.setContentDescription(musicroomProfile.getNickName() + "님의 뮤직룸");

                musicroomId = musicroomProfile.getMrId();
            } else {
                musicroomId = 0;
            }

            TrackDto currentTrackDto = PlaylistManager.getInstance().getCurrentTrackDto();

            if (currentTrackDto != null && currentTrackDto.getBtId() != 0) {
                // The user's own music room shows share and hides buy. Others show buy, and the
                // whole share/buy row is shown only when CommonUtils.isOverGingerBread is true.
                if (PreferenceStore.getInstance().getMyMrId().equals(musicroomId)) {
                    shareBuyView.setVisibility(View.VISIBLE);

                    playerShare.setVisibility(View.VISIBLE);
                    playerBuy.setVisibility(View.GONE);

                    playerMusicroomProfileImage.setVisibility(View.VISIBLE);
                } else {
                    shareBuyView.setVisibility(CommonUtils.isOverGingerBread() ? View.VISIBLE : View.GONE);

                    playerShare.setVisibility(View.GONE);
                    playerBuy.setVisibility(View.VISIBLE);

                    playerMusicroomProfileImage.setVisibility(View.VISIBLE);

                }

                if (lastBgmTrackId != currentTrackDto.getBtId()) {
                    lastBgmTrackId = currentTrackDto.getBtId();
                    ApiClient.API().getBgmDetail(currentTrackDto.getBtId(), "N").enqueue(new ApiCallback<BgmTrackDto>(PlayerFragment.this) {
                        @Override
                        public void onError(ErrorMessage error) {
                            lastBgmTrackId = 0;
                        }

                        @Override
                        public void onSuccess(BgmTrackDto data) {
                            bgmTrack = data;
                            // Counts are comma-formatted, so 1234 shows as 1,234; a count of 0
                            // shows the plain label. Liked ("Y") turns the button primary-colored
                            // and selected.
                            playerLikeCount.setText(data.getLikeCount() > 0 ? String.valueOf(TextFormatUtils.formatComma(data.getLikeCount())) : "좋아요");
                            playerLikeCount.setTextColor(ResourceUtils.getColor(TextUtils.equals(data.getLikeYn(), "Y") ? R.color.color_primary : R.color.black_80));
                            playerLikeCount.setSelected(TextUtils.equals(data.getLikeYn(), "Y"));
                            String likeDesc = (data.getLikeCount() > 0 ? "좋아요" + TextFormatUtils.formatComma(data.getLikeCount()) : "좋아요") + " 버튼";
                            playerLikeCount.setContentDescription(likeDesc);

                            playerComment.setText(data.getCommentCount() > 0 ? String.valueOf(TextFormatUtils.formatComma(data.getCommentCount())) : "댓글");
                            String commentDesc = (data.getCommentCount() > 0 ? "댓글" + TextFormatUtils.formatComma(data.getCommentCount()) : "댓글") + " 버튼";
                            playerComment.setContentDescription(commentDesc);
                        }
                    });
                }

            }

        } else {
            playerMusicroomProfileImage.setVisibility(View.GONE);
            musicroomId = 0;

            playerShare.setVisibility(View.GONE);
            playerBuy.setVisibility(View.VISIBLE);

            final TrackSimpleDto trackDto = PlaylistManager.getInstance().getCurrentTrackDto();
            // Outside list type 1 there is no profile, musicroomId is 0 and buy is always offered.
            if (trackDto != null && trackDto.getTrackId() != 0) {

                if (lastTrackId != trackDto.getTrackId()) {
                    lastTrackId = trackDto.getTrackId();
                    ApiClient.API().getTrackMiddle(trackDto.getTrackId()).enqueue(new ApiCallback<TrackDetailDto>(PlayerFragment.this) {
                        @Override
                        public void onError(ErrorMessage error) {
                            lastTrackId = 0;
                        }

                        @Override
                        public void onSuccess(TrackDetailDto data) {
                            trackDetail = data;
                            playerLikeCount.setText(data.getLikeCount() > 0 ? String.valueOf(TextFormatUtils.formatComma(data.getLikeCount())) : "좋아요");
                            playerLikeCount.setTextColor(ResourceUtils.getColor(TextUtils.equals(data.getLikeYn(), "Y") ? R.color.color_primary : R.color.black_80));
                            playerLikeCount.setSelected(TextUtils.equals(data.getLikeYn(), "Y"));
                            String likeDesc = (data.getLikeCount() > 0 ? "좋아요" + TextFormatUtils.formatComma(data.getLikeCount()) : "좋아요") + " 버튼";
                            playerLikeCount.setContentDescription(likeDesc);

                            playerComment.setText(data.getCommentCount() > 0 ? String.valueOf(TextFormatUtils.formatComma(data.getCommentCount())) : "댓글");
                            String commentDesc = (data.getCommentCount() > 0 ? "댓글" + TextFormatUtils.formatComma(data.getCommentCount()) : "댓글") + " 버튼";
                            playerComment.setContentDescription(commentDesc);

                        }
                    });
                }

            } else {
                // With no usable track the labels reset without a request. lastTrackId is not
                // cleared, so a later return to the same track does not fetch again.
                playerLikeCount.setText("좋아요");
                playerLikeCount.setTextColor(ResourceUtils.getColor(R.color.black_80));
                playerLikeCount.setSelected(false);

                playerComment.setText("댓글");
            }
        }
    }

    public final void loadStreamImages() {
        SessionState sessionState = SessionState.getInstance();
        // Reads the list cached under the current page. Only lists with more than one image fill
        // the current cover's image stream, which gets every image after the first.
        List<String> trackImages = sessionState.getTrackImageList(currentPageIndex);

        if (null != trackImages && trackImages.size() > 1) {
            View currentVeiw = coverAdapter.getCurrentView();
            imageStreamLayout = (ImageStreamLayout) currentVeiw.findViewById(R.id.image_stream_layout);
            imageStreamLayout.init(trackImages.subList(1, trackImages.size()));
        }
    }

    public void requestSharesheetTrackInfo(final StatDataDto statData) {
        // Blocks with the progress dialog while the link is requested with an empty URL type.
        // Success opens the system share sheet and logs a share event.
        ProgressDialogFragment.getInstance().show(getActivity().getSupportFragmentManager());
        ApiClient.API().getTrackLinkUrl(statData.getObjId(), "").enqueue(new ApiCallback<ShortenUrlDto>() {
            @Override
            public void onSuccess(ShortenUrlDto data) {
                CommonUtils.showSharesheet(getActivity(), data.getUrl(), statData.getImageUrl());
                ProgressDialogFragment.getInstance().hide();
                HashMap<String, Object> dimension = new HashMap<>();
                dimension.put("유입", getCurrentPageName());
                dimension.put("채널", "쉐어시트");
                dimension.put("콘텐츠", "스토어개별곡");
                addEvent("공유하기", dimension);
            }

            @Override
            public void onError(ErrorMessage error) {
                ProgressDialogFragment.getInstance().hide();
                ToastUtils.showInBottom(getActivity(), "공유에 실패했습니다.");
            }
        });
    }

    /**
     * OnClick
     */

    @OnClick(R.id.bitrate)
    public void onClickBitrate(View view) {
        ((MusicActivity) getActivity()).getSlidingUpPanelLayout().setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        // Collapses the sliding panel before pushing the sound quality settings into the
        // full-screen container.
        FragmentNavigator.pushFragment(getActivity().getSupportFragmentManager(), R.id.fragment_full_container, Fragment.instantiate(getActivity(), SettingSoundQualityFragment.class.getName()), SettingSoundQualityFragment.class.getSimpleName(), false);
    }

    @OnClick(R.id.player_comment)
    public void onClickPlayerComment(View view) {
        TrackDto trackDto = PlaylistManager.getInstance().getCurrentTrackDto();
        if (trackDto == null) {
            return;
        }

        // Opens the detail only when the cached detail matches the current track. A tap before the
        // counts have loaded does nothing.
        if (trackDto.getBtId() != 0) { // bgm
            if (bgmTrack != null && bgmTrack.getBtId().equals(trackDto.getBtId())) {
                SessionState.getInstance().setLastEventPageOneTimeUse("Player_플레이어");

                ((MusicActivity) getActivity()).getSlidingUpPanelLayout().setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                Bundle bundle = new Bundle();
                bundle.putLong("key.fragment.request.btId", trackDto.getBtId());
                bundle.putBoolean("key.fragment.request.fromcommentbtn", true);
                bundle.putSerializable("key.fragment.request.BgmTrackDto", bgmTrack);
                onRequestFragmentContainer(FragmentTarget.BGM_DETAIL_FRAGMENT, null, bundle);
            }
        } else {
            if (trackDetail != null && trackDetail.getTrackId().equals(trackDto.getTrackId())) {
                SessionState.getInstance().setLastEventPageOneTimeUse("Player_플레이어");

                ((MusicActivity) getActivity()).getSlidingUpPanelLayout().setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                app.navigation.FragmentNavigator.openTrackDetailFragment(getActivity(), trackDto.getTrackId(), false, true);

            }
        }
    }

    @OnClick(R.id.player_like_count)
    public void onClickPlayerLikeCount(final TextView likeView) {
        final TrackDto trackDto = PlaylistManager.getInstance().getCurrentTrackDto();

        if (trackDto == null) {
            return;
        }

        // A selected button means already liked, so a tap cancels. Music-room tracks and plain
        // tracks use separate like endpoints.
        if (trackDto.getBtId() != 0) { // bgm
            if (likeView.isSelected()) {
                ApiClient.API().likeCancelMusicRoomTrack(trackDto.getBtId()).enqueue(new LikeCancelMusicRoomCallback(PlayerFragment.this));
            } else {
                addEvent("좋아요", "유입", getPageName());
                ApiClient.API().likeMusicRoomTrack(trackDto.getBtId()).enqueue(new ApiCallback<MessageDto>(PlayerFragment.this) {
                    @Override
                    public void onError(ErrorMessage error) {
                        ErrorToaster.onErrorLike(error);
                        // A 409 (Conflict) response keeps the optimistic liked state. Any other
                        // error runs updateLikeCount again, which flips the likeView back. A null
                        // error changes nothing.
                        if (error != null && error.getCode() != 409) {
                            updateLikeCount(likeView);
                        }
                    }

                    @Override
                    public void onSuccess(MessageDto data) {
                    }
                });
            }
        } else {
            if (likeView.isSelected()) {
                ApiClient.API().likeCancelTrack(trackDto.getTrackId()).enqueue(new LikeCancelTrackCallback(PlayerFragment.this));
            } else {
                addEvent("좋아요", "유입", getPageName());
                ApiClient.API().likeTrack(trackDto.getTrackId()).enqueue(new LikeTrackCallback(PlayerFragment.this));
            }
        }

        // The count and selection flip at once, before any response. The plain-track like/cancel
        // callbacks and the music-room cancel callback have empty bodies and leave that change as
        // it is.
        updateLikeCount(likeView);

    }

    @OnClick(2131297652)
    public void onClickPlayerMore(View view) {
        final TrackSimpleDto trackDto = PlaylistManager.getInstance().getCurrentTrackDto();

        if (trackDto == null) {
            return;
        }

        // Fetches the full track first, then PlayerTrackLookupCallback picks the kind of song
        // dialog.
        ProgressDialogFragment.getInstance().show(getFragmentManager());
        ApiClient.API().track(trackDto.getTrackId()).enqueue(new PlayerTrackLookupCallback(this, PlayerFragment.this));
    }

    @OnClick(2131297658)
    public void onClickPlayerPlaylist(View view) {
        // Does nothing until the mini player has set its listener.
        MiniPlayerLayout.PlayerControlListener listener = miniPlayerListener;
        if (listener != null) {
            listener.onClickPlayList();
        }
    }

    @OnClick(R.id.player_share)
    public void onClickPlayerShare() {
        final TrackDto trackDto = PlaylistManager.getInstance().getCurrentTrackDto();

        if (trackDto == null) {
            return;
        }

        // Music-room tracks go through BgmDetailCallback, which checks visibility and blocking
        // first. Plain tracks fetch details and open the share menu with stat data of objType 7.
        if (trackDto.getBtId() != 0) { // bgm
            ProgressDialogFragment.getInstance().show(getFragmentManager());
            ApiClient.API().getBgmDetail(trackDto.getBtId(), "N").enqueue(new BgmDetailCallback(this, PlayerFragment.this, trackDto));
        } else {
            ProgressDialogFragment.getInstance().show(getFragmentManager());
            ApiClient.API().getTrackDetail(trackDto.getTrackId()).enqueue(new ApiCallback<TrackDetailDto>(PlayerFragment.this) {
                @Override
                public void onError(ErrorMessage error) {
                    ProgressDialogFragment.getInstance().hide();
                }

                @Override
                public void onSuccess(final TrackDetailDto data) {
                    ProgressDialogFragment.getInstance().hide();

                    final StatDataDto statData = new StatDataDto();
                    statData.setLikeCount(data.getLikeCount());
                    statData.setLikeYn(data.getLikeYn());
                    statData.setObjId(data.getTrackId());
                    statData.setImageUrl(data.getImageUrl());
                    // The detail is copied into a fresh TrackDto for the stat data, and the
                    // comment count is narrowed to int.
                    statData.setTrackDto((TrackDto) new TrackDto().copyProperties(data));
                    statData.setCommentCount(data.getCommentCount().intValue());
                    statData.setObjType(7);

                    String[] menuItems = ShareMenuItems.getShareTrackItems(getActivity());
                    SelectSlideDialogFragment dialogFragment = SelectSlideDialogFragment.showDialog(getFragmentManager(), menuItems, -1, CommonUtils.getViewBackground(getActivity()));
                    dialogFragment.addMenuClickCallback(new ShareMenuListener(PlayerFragment.this, menuItems, statData));
                }
            });

        }
    }

    @OnClick({R.id.player_timer, R.id.player_timer_icon})
    public void onClickPlayerTimer() {
        // Opens the sleep-timer dialog. The new time is shown after AlarmTimerEvent restarts the
        // timer loop.
        AlarmDialogs.createTimerDialog(0, getActivity(), null).show();
    }

    @OnClick(R.id.player_buy)
    public void onClickSongBuy() {
        final TrackSimpleDto trackDto = PlaylistManager.getInstance().getCurrentTrackDto();

        if (trackDto == null) {
            return;
        }

        ProgressDialogFragment.getInstance().show(getFragmentManager());
        ApiClient.API().track(trackDto.getTrackId()).enqueue(new ApiCallback<TrackDto>(PlayerFragment.this) {
            @Override
            public void onError(ErrorMessage error) {
                ProgressDialogFragment.getInstance().hide();
                ToastUtils.showInBottom(getActivity(), "구매가 실패했습니다.");
            }

            @Override
            public void onSuccess(TrackDto data) {
                ProgressDialogFragment.getInstance().hide();

                // Wraps the fetched track as a one-entry CommonTrack, the form paymentValidity
                // takes, after recording the payment entry page.
                ArrayList<CommonTrackDto> commonTrackDtoList = new ArrayList<>();
                CommonTrackDto commonTrackDto = new CommonTrackDto();
                commonTrackDto.setTrack(data);
                commonTrackDtoList.add(commonTrackDto);

                CommonTrack commonTrack = new CommonTrack();
                commonTrack.setCommonTrackDtoList(commonTrackDtoList);

                SessionState.getInstance().setLastEventPagePayment(getPageName());
                CommonUtils.paymentValidity(getActivity(), commonTrack, null);
            }
        });
    }

    @OnClick(R.id.player_musicroom_profile_image)
    public void onClickPlayerMusicroomProfileImage(View view) {
        ((MusicActivity) getActivity()).getSlidingUpPanelLayout().setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        SessionState.getInstance().setLastEventPageOneTimeUse(getPageName());
        Bundle bundle = new Bundle();
        // musicroomId is 0 when no profile was stored.
        bundle.putLong("key.fragment.request.mrId", musicroomId);

        ((MusicActivity) getActivity()).onRequestFragmentContainer(FragmentTarget.MUSIC_ROOM_FRAGMENT, null, bundle);
    }

    /**
     * Toggles lyrics. If the attached fragment's onTab returns false the reference is dropped. If
     * no fragment is attached, a new one is attached, and after 200 ms onTab runs and the slide
     * layout is enabled only when lyrics are hidden.
     */
    public void onClickPlayerControllerLayout() {
        if (PlaylistManager.getInstance().getCurrentTrackDto() == null) {
            return;
        }

        if (getLyricsFragment() != null) {
            if (!lyricsFragment.onTab()) {
                lyricsFragment = null;
            }
        } else {
            lyricsFragment = LyricsFragment.newInstance(playerController.getTop());
            lyricsFragment.tabView = playerControllerSub;
            FragmentNavigator.attachFragment(getFragmentManager(), R.id.lyrics_layout, lyricsFragment, LyricsFragment.class.getSimpleName(), false);

            Handler hander = new Handler();
            hander.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lyricsFragment.onTab();
                    boolean isLyricsFragmentVisible = lyricsFragment.isVisible();

                    if (getActivity() != null && getActivity() instanceof MusicActivity) {
                        ((MusicActivity) getActivity()).setSlideLayoutEnable(!isLyricsFragmentVisible);
                    }
                }
            }, 200);
        }
    }

    /**
     * Only confirmed single taps, not double taps or swipes, toggle lyrics.
     */
    public final class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            onClickPlayerControllerLayout();
            return false;
        }
    }

    public final class ViewPagerTouchListener implements View.OnTouchListener {
        public final GestureDetector gestureDetector;

        public ViewPagerTouchListener(GestureDetector gestureDetector) {
            this.gestureDetector = gestureDetector;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false after feeding the detector leaves the event to the pager, so swiping
            // still works.
            gestureDetector.onTouchEvent(event);
            return false;
        }
    }

    public LyricsFragment getLyricsFragment() {
        // Returns the field only when a fragment with the lyrics tag is found in the activity's
        // fragment manager and is added; otherwise null.
        if (lyricsFragment != null
                && FragmentNavigator.findFragmentByTag(getActivity().getSupportFragmentManager(), LyricsFragment.class.getSimpleName()) != null
                && FragmentNavigator.findFragmentByTag(getActivity().getSupportFragmentManager(), LyricsFragment.class.getSimpleName()).isAdded()) {
            return lyricsFragment;
        } else {
            return null;
        }

    }

    /**
     * Parses the shown count with commas removed; a placeholder label fails to parse and counts as
     * 0. Example: "1,234" not selected becomes 1235 and selected. Selected with 1 becomes 0 and
     * shows the plain label. The text itself is written without a comma; the description uses
     * formatComma.
     */
    public final void updateLikeCount(View view) {
        if (view instanceof TextView) {
            int likeCount = 0;

            try {
                likeCount = Integer.valueOf(playerLikeCount.getText().toString().replace(",", ""));
            } catch (NumberFormatException e) {
            }

            // 클릭 직전 Deselected 상태일 경우 좋아요 클릭한거임 -> +1
            if (!view.isSelected()) {
                likeCount++;
            } else {    // 취소임 -> -1
                likeCount--;
            }

            TextView tv = (TextView) view;
            tv.setText(likeCount > 0 ? String.valueOf(likeCount) : "좋아요");

            String likeDesc = likeCount > 0 ? "좋아요" + TextFormatUtils.formatComma(likeCount) : "좋아요";
            tv.setContentDescription(likeDesc + " 버튼");

            // The color is picked from the state before the toggle: liked turns black, not liked
            // turns primary.
            tv.setTextColor(ResourceUtils.getColor(view.isSelected() ? R.color.black_80 : R.color.color_primary));
            tv.setSelected(!view.isSelected());

            final TrackDto trackDto = PlaylistManager.getInstance().getCurrentTrackDto();
            // After the toggle, view.isSelected() is the new state. It goes into LikeCountEvent
            // with objType 7/trackId for tracks and 2/btId for music-room tracks.
            int objType = trackDto.getBtId() == 0 ? 7 : 2;
            long objId = trackDto.getBtId() == 0 ? trackDto.getTrackId() : trackDto.getBtId();
            EventBusHolder.getInstance().post(new LikeCountEvent(objType, objId, view.isSelected(), likeCount, -1L, 0L));

            // The reaction effect plays only for a new like, starting at the button's visible
            // center moved left by the left drawable's width minus 2dp.
            if (view.isSelected() && getContext() instanceof MusicActivity) {
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);

                int offsetX = rect.centerX();
                int offsetY = rect.centerY();

                if (view instanceof TextView) {
                    Drawable[] compounds = ((TextView) view).getCompoundDrawables();
                    if (compounds.length > 0) {
                        offsetX -= compounds[0].getIntrinsicWidth() - DensityUtils.dipToPixel(getContext(), 2.0f);
                    }
                }

                ((MusicActivity) getContext()).reactionEffect(offsetX, offsetY, R.drawable.reaction_like_on, Direction.NONE);
            }
        }
    }

    @OnClick({R.id.player_prev, R.id.player_next, R.id.player_play, R.id.player_repeat, R.id.player_random, R.id.play_pause_progress})
    public void onClickPlayerControl(final View view) {
        final int viewId = view.getId();

        switch (viewId) {
            case R.id.player_prev: {
                // Going back: the playlist moves first, then currentPageIndex is set before
                // setCurrentItem, so onPageSelected does not move again. The restart is debounced
                // by 400 ms. Example: three taps 200 ms apart give one restart 400 ms after the
                // last tap.
                if (PlaybackManager.getInstance().getCurrentPosition() > 10 * DateUtils.SECOND_IN_MILLIS) {  // 현재 위치가 10초 이상이면 곡 처음부터 다시 재생한다
                    PlaybackManager.getInstance().seekTo(0L);
                    if (lyricsLayout.getChildCount() > 0) {
                        EventBusHolder.getInstance().post(new LyricsScrollTopEvent());
                    }
                    EventBusHolder.getInstance().post(new PlayerControllerUpdateEvent());
                } else {   // 이전 곡으로 이동
                    PlaylistManager.getInstance().moveToPrevTrack();

                    currentPageIndex = viewPager.getCurrentItem() - 1;
                    viewPager.setCurrentItem(currentPageIndex, true);

                    updateTrackInfo();

                    scrollHandler.removeCallbacks(pageSettleRunnable);
                    scrollHandler.postDelayed(pageSettleRunnable, 400);
                }
                break;
            }
            case R.id.player_next: {
                // Same as previous: playlist first, page index before the animated scroll, track
                // info at once and a debounced restart.
                PlaylistManager.getInstance().moveToNextTrack();

                currentPageIndex = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(currentPageIndex, true);

                updateTrackInfo();

                scrollHandler.removeCallbacks(pageSettleRunnable);
                scrollHandler.postDelayed(pageSettleRunnable, 400);
                break;
            }
            case R.id.player_play: {
                CastPlayerHelper.Companion companion = CastPlayerHelper.Companion;
                // Local playback starts only when it is stopped and the user's stop action is in
                // effect; in every other case the tap stops it. When casting, the tap follows the
                // remote playing state and records whether the remote stop action is in use.
                if (companion.getInstance().getPlayLocation() == CastPlayerHelper.PlaybackLocation.LOCAL) {
                    if (!PlaybackManager.getInstance().isPlaying() && PlaybackManager.getInstance().isUseStopAction()) {
                        PlaybackManager.getInstance().startPlaying();
                    } else {
                        PlaybackManager.getInstance().stopPlayingByUser();
                    }
                } else {
                    if (companion.getInstance().isPlaying()) {
                        PlaybackManager.getInstance().stopPlayingByUser();
                        companion.getInstance().setUseRemoteStopAction(true);
                    } else {
                        PlaybackManager.getInstance().startPlaying();
                        companion.getInstance().setUseRemoteStopAction(false);
                    }
                }
                SessionState.getInstance().setIsCloseTorbeTroAlert(false);
                break;
            }
            case R.id.play_pause_progress: {
                // Tapping the loading spinner stops playback as a user stop.
                PlaybackManager.getInstance().stopPlayingByUser();
                break;
            }
            case R.id.player_random: {
                // Toggles the selection first, so shuffleList gets the new state; the widget is
                // updated to match.
                view.setSelected(!view.isSelected());
                PlaylistManager.getInstance().shuffleList(view.isSelected());
                MusicWidgetProvider.playerWidgetUpdate();

                ToastUtils.showInBottomShort(getActivity(), view.isSelected() ? "임의 재생" : "임의 재생 해제");
                break;
            }

            case R.id.player_repeat: {
                // Steps the repeat type 1 → 2 → 3 → 1, updating icon, description and stored
                // value. Any other stored value is left unchanged, but the widget is still
                // updated.
                if (PreferenceStore.getInstance().getRepeatType() == 1) {
                    playerRepeat.setImageDrawable(ResourceUtils.getDrawable(R.drawable.player_repeat_on));
                    playerRepeat.setContentDescription("전곡반복");
                    PreferenceStore.getInstance().setRepeatType(2);
                    ToastUtils.showInBottomShort(getActivity(), "전체 반복 재생");
                } else if (PreferenceStore.getInstance().getRepeatType() == 2) {
                    playerRepeat.setImageDrawable(ResourceUtils.getDrawable(R.drawable.player_repeat_on_1));
                    playerRepeat.setContentDescription("현재곡반복");
                    PreferenceStore.getInstance().setRepeatType(3);
                    ToastUtils.showInBottomShort(getActivity(), "한 곡 반복 재생");
                } else if (PreferenceStore.getInstance().getRepeatType() == 3) {
                    playerRepeat.setImageDrawable(ResourceUtils.getDrawable(R.drawable.player_repeat_off));
                    playerRepeat.setContentDescription("반복안하기");
                    PreferenceStore.getInstance().setRepeatType(1);
                    ToastUtils.showInBottomShort(getActivity(), "반복 재생 해제");
                }
                MusicWidgetProvider.playerWidgetUpdate();
                break;
            }
        }
    }

    public final Handler scrollHandler = new Handler();
    /**
     * Posted 400 ms after prev/next taps so rapid taps coalesce into one restart.
     */
    public final Runnable pageSettleRunnable = new Runnable() {
        @Override
        public void run() {
            restartPlayback(PlayerFragment.this);
        }
    };

    public final Handler playButtonHandler = new Handler();
    /**
     * showPauseRunnable and showPlayRunnable share one handler, and each poster removes the other,
     * so within the 500 ms window the latest event decides the icon. The null check skips runs
     * when the button view is not there.
     */
    public final Runnable showPauseRunnable = new Runnable() {
        @Override
        public void run() {
            if (null != playerPlay) {
                playerPlay.setImageResource(R.drawable.player_pause);
                EventBusHolder.getInstance().post(new LoadingState(false));
                setPlayButtonDescription(true);
            }
        }
    };

    public final Runnable showPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (null != playerPlay) {
                playerPlay.setImageResource(R.drawable.player_play);
                setPlayButtonDescription(false);
            }
        }
    };

    public final Handler timerHandler = new Handler();
    public final Runnable timerRunnable = new Runnable() {

        @Override
        public void run() {
            // Stops posting once the alarm time is 0 or past, leaving empty text; otherwise it
            // reposts itself every 500 ms.
            long timerMillis = PreferenceStore.getInstance().getAlarmTimerMillis();
            if (timerMillis == 0) {
                playerTimer.setText("");
            } else {
                if (timerMillis < System.currentTimeMillis()) {
                    playerTimer.setText("");
                } else {
                    long remainingTime = timerMillis - System.currentTimeMillis();
                    // Example: 3725000 ms remaining gives 3725 s, so second 5, minute 2, hour 1,
                    // shown as " 01:02:05". Under an hour, 125000 ms shows " 02:05".
                    int second = (int) (remainingTime / 1000) % 60;
                    int min = (int) ((remainingTime / 1000 / 60) % 60);
                    int hour = (int) ((remainingTime / 1000 / 60 / 60));

                    String timerText;
                    if (hour == 0) {
                        timerText = " " + String.format("%02d:%02d", min, second);
                    } else {
                        timerText = " " + String.format("%02d:%02d:%02d", hour, min, second);
                    }
                    playerTimer.setText(timerText);
                    timerHandler.postDelayed(timerRunnable, 500);
                }
            }
        }
    };


    /**
     * Api Callback
     */

    public static final class LikeTrackCallback extends ApiCallback<MessageDto> {
        /**
         * Callbacks with empty bodies for liking and unliking. updateLikeCount has already changed
         * the UI, and any response leaves it as it is.
         */
        public LikeTrackCallback(BaseFragment fragment) {
            super(fragment);
        }

        @Override
        public void onSuccess(MessageDto data) {

        }

        @Override
        public void onError(ErrorMessage error) {

        }
    }

    public static final class LikeCancelTrackCallback extends ApiCallback<MessageDto> {
        public LikeCancelTrackCallback(BaseFragment fragment) {
            super(fragment);
        }

        @Override
        public void onSuccess(MessageDto data) {

        }

        @Override
        public void onError(ErrorMessage error) {

        }
    }

    public static final class LikeCancelMusicRoomCallback extends ApiCallback<MessageDto> {
        public LikeCancelMusicRoomCallback(BaseFragment fragment) {
            super(fragment);
        }

        @Override
        public void onSuccess(MessageDto data) {

        }

        @Override
        public void onError(ErrorMessage error) {

        }
    }

    public static final class BgmDetailCallback extends ApiCallback<BgmTrackDto> {
        public final PlayerFragment fragment;
        public final TrackDto trackDto;

        /**
         * Takes the fragment twice: one is kept for the share dialog chain, the other goes to
         * ApiCallback.
         */
        public BgmDetailCallback(PlayerFragment fragment, PlayerFragment baseFragment, TrackDto trackDto) {
            super(baseFragment);
            this.fragment = fragment;
            this.trackDto = trackDto;
        }

        @Override
        public void onSuccess(final BgmTrackDto data) {
            ProgressDialogFragment.getInstance().hide();

            // Music-room tracks that BgmUtils reports as closed, or tracks flagged to be blocked,
            // are not shared; a toast explains why.
            if (BgmUtils.isClose(data.getStatus())) { // 비공개
                ToastUtils.showInBottom(fragment.getActivity(), "비공개 곡입니다.\n공개 후 다시 시도해주세요");
                return;
            }

            if (data.getTrack() != null && data.getTrack().isNeedToBlock()) {
                ToastUtils.showInBottom(fragment.getContext(), "권리사의 요청으로 공유할 수 없습니다.");
                return;
            }

            // The share dialog is shown in a separate posted Runnable.
            new Handler().post(new BgmShareDialogTask(this, data));
        }

        @Override
        public void onError(ErrorMessage error) {
            ProgressDialogFragment.getInstance().hide();
        }
    }

    public static final class BgmShareDialogTask implements Runnable {
        public final BgmDetailCallback detailCallback;
        public final BgmTrackDto bgmTrack;

        /**
         * Keeps the detail callback so the menu callback can reach the fragment and the current
         * TrackDto.
         */
        public BgmShareDialogTask(BgmDetailCallback detailCallback, BgmTrackDto bgmTrack) {
            this.detailCallback = detailCallback;
            this.bgmTrack = bgmTrack;
        }

        @Override
        public void run() {
            // Shows the music-room share menu over the activity's background and attaches a
            // listener that knows the same item labels.
            String[] menuItems = ShareMenuItems.getMusicroomAlbum();
            SelectSlideDialogFragment dialogFragment = SelectSlideDialogFragment.showDialog(detailCallback.fragment.getFragmentManager(), menuItems, -1, CommonUtils.getViewBackground(detailCallback.fragment.getActivity()));
            dialogFragment.addMenuClickCallback(new BgmShareMenuCallback(this, menuItems));
        }
    }

    public static final class BgmShareMenuCallback implements SelectSlideDialogFragment.OnMenuClickListener {
        public final BgmShareDialogTask dialogTask;
        public final String[] menuItems;

        public BgmShareMenuCallback(BgmShareDialogTask dialogTask, String[] menuItems) {
            this.dialogTask = dialogTask;
            this.menuItems = menuItems;
        }

        @Override
        public void onClick(int position) {
            final BgmTrackDto bgmTrack = dialogTask.bgmTrack;
            final BgmDetailCallback detailCallback = dialogTask.detailCallback;

            // Dispatch goes by the label text at the tapped position, so the labels must match the
            // strings from ShareMenuItems.getMusicroomAlbum. Unknown labels do nothing.
            final String menuItem = menuItems[position];

            switch (menuItem) {
                case "카카오스토리에 공유":
                    // Story sharing needs a story user; it first fetches a shortened link with the
                    // story URL type.
                    if (PreferenceStore.getInstance().isKakaoStoryUser()) {
                        ApiClient.API().getTrackLinkUrl(detailCallback.trackDto.getTrackId(), "KakaoStory").enqueue(new KakaoStoryShareCallback(this));
                    } else {
                        ToastUtils.showInBottom(MusicApplication.getInstance(), "스토리 사용자가 아닙니다.");
                    }
                    break;
                case "카카오톡에 공유": {
                    // 카카오톡 공유
                    BgmTrackShareDto bgmTrackShare = BgmUtils.getBgmContent(bgmTrack);
                    // Chat sharing is built directly from the bgm content, album image and the
                    // profile that updateLikeAndComment stored, then a share event is logged.
                    ShareHelper.kakaoLinkV2MusicroomTrack(detailCallback.fragment.getActivity(), bgmTrackShare, bgmTrack, detailCallback.trackDto.getAlbum().getImageUrl(), detailCallback.fragment.profileImageUrl, detailCallback.fragment.profileNickName, detailCallback.trackDto.getBtId());
                    HashMap<String, Object> dimension = new HashMap<>();
                    dimension.put("유입", detailCallback.fragment.getPageName());
                    dimension.put("채널", "카카오톡");
                    dimension.put("콘텐츠", "보유곡");
                    detailCallback.fragment.addEvent("공유하기", dimension);
                    break;
                }
                default:
                    break;
            }
        }
    }

    public static final class KakaoStoryShareCallback extends ApiCallback<ShortenUrlDto> {
        public final BgmShareMenuCallback menuCallback;

        public KakaoStoryShareCallback(BgmShareMenuCallback menuCallback) {
            this.menuCallback = menuCallback;
        }

        @Override
        public void onSuccess(ShortenUrlDto data) {
            // Follows the chain menu callback → dialog task → detail callback back to the track
            // and fragment. Only the first artist is named, so the artist list must be non-empty.
            final BgmDetailCallback detailCallback = menuCallback.dialogTask.detailCallback;

            final TrackDto trackDto = detailCallback.trackDto;
            final PlayerFragment fragment = detailCallback.fragment;

            final String trackTitle = trackDto.getName();
            final String trackArtist = trackDto.getArtistList().get(0).getName();
            final String imageUrl = trackDto.getAlbum().getImageUrl();
            String accountNickname = SessionState.getInstance().getMyNickName();

            // 카카오스토리 공유
            ShareHelper.shareKakaoStory(fragment.getActivity(), trackTitle + " by " + trackArtist, "카카오뮤직에서 음악을 공유하고 감상해보세요.", TextFormatUtils.getCdnImageUrl(imageUrl, "C500x500t", true), data.getUrl(), accountNickname + " 님이 함께 듣고 싶어 하는 음악입니다.");
            // Logs the share with the current page as the source.
            HashMap<String, Object> dimension = new HashMap<>();
            dimension.put("유입", fragment.getCurrentPageName());
            dimension.put("채널", "카카오스토리");
            fragment.addEvent("공유하기", dimension);
        }

        @Override
        public void onError(ErrorMessage errorMessage) {
        }
    }

    public static final class PlayerTrackLookupCallback extends ApiCallback<TrackDto> {
        public final PlayerFragment playerFragment;

        public PlayerTrackLookupCallback(PlayerFragment playerFragment, PlayerFragment baseFragment) {
            super(baseFragment);
            this.playerFragment = playerFragment;
        }

        @Override
        public void onError(ErrorMessage error) {
            ProgressDialogFragment.getInstance().hide();
        }

        @Override
        public void onSuccess(TrackDto newTrackDto) {
            // Records the payment entry page, then shows the song dialog in a separately posted
            // task.
            ProgressDialogFragment.getInstance().hide();
            SessionState.getInstance().setLastEventPagePayment(playerFragment.getPageName());
            new Handler().post(new PlayerTrackDialogTask(this, newTrackDto));
        }
    }

    public static final class PlayerTrackDialogTask implements Runnable {
        public final PlayerTrackLookupCallback lookupCallback;
        public final TrackDto track;

        public PlayerTrackDialogTask(PlayerTrackLookupCallback lookupCallback, TrackDto track) {
            this.lookupCallback = lookupCallback;
            this.track = track;
        }

        @Override
        public void run() {
            // List type 2 shows the streaming dialog. Other lists compare the user's own
            // music-room id with musicroomId, which is 0 outside list type 1, to choose the
            // own-room or friend variant.
            if(PlaylistManager.getInstance().getCurrentListType() == 2) {
                SongDialogFragment.showDialog(lookupCallback.playerFragment.getFragmentManager(), track, SongDialogFragment.TrackType.PLAYER_STREAMING);
            } else {
                if(PreferenceStore.getInstance().getMyMrId().equals(lookupCallback.playerFragment.musicroomId)) {
                    SongDialogFragment.showDialog(lookupCallback.playerFragment.getFragmentManager(), track, SongDialogFragment.TrackType.PLAYER_MY);
                } else {
                    SongDialogFragment.showDialog(lookupCallback.playerFragment.getFragmentManager(), track, SongDialogFragment.TrackType.PLAYER_FRIEND);
                }
            }
        }
    }
}
