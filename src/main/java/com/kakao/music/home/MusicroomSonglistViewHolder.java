/*
 * Binds one BGM track entry of a music room list into a card made of profile, story, track,
 * visit-count and like/comment/share/wish views, and routes every click from those views to the
 * handlers in this class. bindView is the entry point: it stores the DTO in bgmTrack and chooses a
 * compact track-only layout or the full card, which reads the profile from the parent fragment and
 * registers busCallback. A like or unlike changes counts and flags at once and undoes them on most
 * request errors. visitRefreshTask, posted through the shared handler, later redraws the like
 * button and divider. Sharing hands off to SongMenuListener and ShareUrlCallback, which read
 * bgmTrack and the profile fields kept here.
 */
package com.kakao.music.home;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import app.account.PreferenceStore;
import adapter2.ItemAdapter;
import app.base.BaseFragment;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.common.bgm.ProfileView;
import com.kakao.music.common.bgm.SingleTrackView;
import com.kakao.music.common.bgm.StatActionView;
import com.kakao.music.common.bgm.StoryView;
import com.kakao.music.common.bgm.VisitListenerView;
import com.kakao.music.dialog.SelectSlideDialogFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.StoryViewResult;
import com.kakao.music.model.dto.BgmTrackDetailDto;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.model.dto.TrackSimpleDto;
import com.kakao.music.util.BgmUtils;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.DensityUtils;
import com.kakao.music.util.MusicroomPlayer;
import com.kakao.music.util.ToastUtils;
import app.image.ErrorToaster;
import app.event.EmptyMarkerBeta;
import app.event.EventBusHolder;
import app.event.LikeCountEvent;
import app.event.ObjectRef;
import app.event.TrackSelectedEvent;
import hashtag.HashtagBgmViewHolder;
import app.dialog.ShareMenuItems;
import app.navigation.FragmentNavigator;
import text2.StringUtils;

import java.util.List;

/**
 * The holder is its own BgmActionListener and BgmTrackClickListener, so child views, BgmUtils and
 * SonglistTrackClickAdapter call back into the onClick methods of this same instance.
 */
public class MusicroomSonglistViewHolder<T extends BgmTrackDto> extends ItemAdapter.BaseViewHolder<BgmTrackDto> implements BgmActionListener, BgmTrackClickListener
{
    /**
     * Zero padding that bindTrack applies to the root of the full card.
     */
    public static final int NO_VALUE = 0;
    /**
     * Handler created on the thread that builds the holder; scheduleVisitViewUpdate posts
     * visitRefreshTask to it.
     */
    public final Handler handler = new Handler();
    /**
     * Set by bindView and read without a null check by the click handlers, busCallback,
     * SongMenuListener and ShareUrlCallback, so none of them may run before the first bind.
     */
    public BgmTrackDto bgmTrack;
    /**
     * Count shown in visitListenerView: bindView takes it from the DTO on a full bind,
     * onClickBgmLike changes it by one before the server answers, and busCallback overwrites it
     * with event values.
     */
    public long likeCount;
    /**
     * Holds the result of the last storyView.setStory call and is set only when bindStory reaches
     * bindStoryView.
     */
    public StoryViewResult storyResult;
    public boolean isOwnTrack;
    /**
     * This field and the next are written only by bindProfile; SongMenuListener refuses a share
     * while either is null.
     */
    public String profileImageUrl;
    public String profileNickName;

    public MusicroomSonglistViewHolder(ViewGroup parent)
    {
        super(parent);
    }

    @Override
    public void onInitialize()
    {

    }

    /**
     * Opens the detail screen without focusing the comment input; card taps and the track info
     * click both end here.
     */
    public void openDetail()
    {
        openBgmDetail(false);
    }

    @Override
    public void onClick(View view)
    {
        openDetail();
    }

    /**
     * Opens the same detail screen as openDetail, with the comment input focused.
     */
    @Override
    public void onClickBgmComment()
    {
        openBgmDetail(true);
    }

    /**
     * Updates the UI before the request returns: likeCount, the visible counts, likeYn and the
     * DTO's likeCount change together, and onError undoes them unless the error is null or has
     * code 409. The return value is only the requested state. Example: with likeCount 5, a like
     * shows 6 at once; a failure with code 500 shows 5 again.
     */
    @Override
    public boolean onClickBgmLike(boolean isLike)
    {
        if (isLike)
        {
            // Only a like is logged; an unlike records no event.
            addEvent("좋아요", "유입", this.getCurrentPageName());
            // 라이크 수행
            ApiClient.API().likeMusicRoomTrack(bgmTrack.getBtId()).enqueue(new ApiCallback<MessageDto>()
            {
                @Override
                public void onSuccess(MessageDto response)
                {
                    // Posts ObjectRef with type 2 and this btId; busCallback matches
                    // LikeCountEvent by the same type value and id.
                    EventBusHolder.getInstance().post(new ObjectRef(2, bgmTrack.getBtId()));
                }

                @Override
                public void onError(final ErrorMessage errorMessage)
                {
                    ErrorToaster.onErrorLike(errorMessage);
                    // When the rollback runs, !isLike is false, so the refresh is scheduled with
                    // no delay for the reverted state.
                    if (errorMessage != null && errorMessage.getCode() != 409)
                    {
                        visitListenerView.updateCountTextView(bgmTrack.getListenCount(), --likeCount, bgmTrack.getCommentCount());
                        bgmTrack.setLikeYn("N");
                        bgmTrack.setLikeCount(bgmTrack.getLikeCount() - 1);
                        scheduleVisitViewUpdate(!isLike);
                    }
                }
            });
            // This runs right after the request is queued; the rollback in onError subtracts one
            // from the count raised here.
            visitListenerView.updateCountTextView(bgmTrack.getListenCount(), ++likeCount, bgmTrack.getCommentCount());
            bgmTrack.setLikeYn("Y");
            bgmTrack.setLikeCount(bgmTrack.getLikeCount() + 1);
        }
        else
        {
            // Unlike rolls back on error the same way like does.
            ApiClient.API().likeCancelMusicRoomTrack(bgmTrack.getBtId()).enqueue(new ApiCallback<MessageDto>()
            {
                @Override
                public void onSuccess(MessageDto response)
                {
                    EventBusHolder.getInstance().post(new ObjectRef(2, bgmTrack.getBtId()));
                }

                @Override
                public void onError(final ErrorMessage errorMessage)
                {
                    ErrorToaster.onErrorLike(errorMessage);
                    if (errorMessage != null && errorMessage.getCode() != 409)
                    {
                        visitListenerView.updateCountTextView(bgmTrack.getListenCount(), ++likeCount, bgmTrack.getCommentCount());
                        bgmTrack.setLikeYn("Y");
                        bgmTrack.setLikeCount(bgmTrack.getLikeCount() + 1);
                        scheduleVisitViewUpdate(!isLike);
                    }
                }
            });
            // Unlike before the response: a likeCount of 6 shows 5 until a rollback adds it back.
            visitListenerView.updateCountTextView(bgmTrack.getListenCount(), --likeCount, bgmTrack.getCommentCount());
            bgmTrack.setLikeYn("N");
            bgmTrack.setLikeCount(bgmTrack.getLikeCount() - 1);
        }

        // Waits 400 ms after a like and runs without delay after an unlike; any refresh still
        // pending is replaced.
        scheduleVisitViewUpdate(isLike);

        // Only a detail DTO carries an adapter position, so only then do listeners learn which row
        // changed.
        if (bgmTrack instanceof BgmTrackDetailDto)
        {
            int adapterPosition = ((BgmTrackDetailDto) bgmTrack).getAdapterPosition();
            EventBusHolder.getInstance().post(new TrackSelectedEvent(adapterPosition, bgmTrack));
        }

        return isLike;
    }

    /**
     * Runs three checks in order (no track, closed status, blocked track); each shows a toast and
     * stops. Otherwise it opens a slide dialog with the titles from
     * ShareMenuItems.getMusicroomAlbum and passes the same array to SongMenuListener, which maps
     * the picked index back to a title.
     */
    @Override
    public void onClickBgmShare()
    {
        TrackDto trackDto = bgmTrack.getTrack();

        if (trackDto == null)
        {
            ToastUtils.showInBottom(getParentFragment().getContext(), "트랙정보가 없습니다.");
            return;
        }

        if (BgmUtils.isClose(bgmTrack.getStatus()))
        {
            ToastUtils.showInBottom(getParentFragment().getContext(), "비공개 곡입니다.\n공개 후 다시 시도해주세요");
            return;
        }

        if (trackDto.isNeedToBlock())
        {
            ToastUtils.showInBottom(getContext(), "권리사의 요청으로 공유할 수 없습니다.");
            return;
        }

        String[] titles = ShareMenuItems.getMusicroomAlbum();

        SelectSlideDialogFragment selectSlideDialogFragment = SelectSlideDialogFragment.showDialog(getParentFragment().getActivity().getSupportFragmentManager(), titles, -1, CommonUtils.getViewBackground(getParentFragment().getActivity()));
        selectSlideDialogFragment.addMenuClickCallback(new SongMenuListener(this, titles, trackDto));
    }


    /**
     * BgmUtils.bgmTrackMore gets this holder as its listener, so the menu's actions call back into
     * the methods here.
     */
    @Override
    public void onClickBgmStoryMenu()
    {
        BgmUtils.bgmTrackMore(getParentFragment().getActivity(), bgmTrack, this);
    }

    @Override
    public void onClickBgmTrackInfo()
    {
        openDetail();
    }

    /**
     * Uses the parent fragment's FragmentManager, while the share dialog uses the activity's
     * support manager.
     */
    @Override
    public void onClickBgmTrackMore()
    {
        if (bgmTrack.getTrack() == null)
        {
            ToastUtils.showInBottom(getParentFragment().getContext(), "트랙정보가 없습니다.");
            return;
        }

        BgmDialogFragment.showDialog(getParentFragment().getFragmentManager(), bgmTrack);
    }

    /**
     * Playback is offered only when the parent is a MusicroomFragment; any other parent gets a
     * toast. The music room id is either the user's own id or the parent fragment's id (see the
     * comment below).
     */
    @Override
    public void onClickBgmTrackPlay()
    {
        if (bgmTrack.getTrack() == null)
        {
            ToastUtils.showInBottom(getParentFragment().getContext(), "트랙정보가 없습니다.");
            return;
        }


        if (getParentFragment() != null && getParentFragment() instanceof MusicroomFragment)
        {
            MusicroomFragment parentFragment = (MusicroomFragment) getParentFragment();

            // 내뮤직룸은 StringUtils.getMyMrId() 으로 처리하고 나머지 경우엔 해당 MrId 로 던져준다.
            long signedMrId = bgmTrack.isMyMusicroom() ? StringUtils.getMyMrId() : parentFragment.getMrId();
            long btId = bgmTrack.getBtId();
            MusicroomPlayer.playMusicroom(getParentFragment(), signedMrId, btId, 0L);
        }
        else
        {
            ToastUtils.showInBottom(getParentFragment().getContext(), "재생할 수 없습니다.");
        }
    }

    /**
     * Applies the same missing-track and blocked-track checks as sharing, then wishes by track id.
     */
    @Override
    public void onClickBgmWish()
    {
        TrackSimpleDto trackSimple = bgmTrack.getTrack();
        if (trackSimple == null)
        {
            ToastUtils.showInBottom(getParentFragment().getContext(), "트랙정보가 없습니다.");
            return;
        }

        if (trackSimple.isNeedToBlock())
        {
            ToastUtils.showInBottom(getParentFragment().getActivity(), "권리사의 요청으로 서비스되지 않는 곡입니다.");
            return;
        }

        CommonUtils.wishTrack(getParentFragment(), trackSimple.getTrackId());
    }

    /**
     * In a MusicRoomBgmListFragment the fragment's profile DTO is attached to bgmTrack before
     * navigation. The btId, the focus flag and this holder's adapter position are passed on.
     */
    public final void openBgmDetail(boolean isFocusComment)
    {
        if (getParentFragment() != null && getParentFragment() instanceof MusicRoomBgmListFragment)
        {
            MusicRoomBgmListFragment parentFragment = (MusicRoomBgmListFragment) getParentFragment();
            bgmTrack.setMusicRoomProfileDto(parentFragment.musicRoomProfileDto);
        }

        FragmentNavigator.openBgmDetailFragment(getParentFragment().getActivity(), bgmTrack.getBtId(), isFocusComment, getAdapterPosition());
    }

    /**
     * ButterKnife-injected views of the card; bindTrack shows or hides several of them together
     * for the compact layout.
     */
    @BindView(R.id.layout_bgm_root) public View bgmCardRootView;
    @BindView(R.id.detail_div) public View detailDiv;
    @BindView(R.id.view_story) protected StoryView storyView;
    @BindView(R.id.view_visit_listener_large) protected VisitListenerView visitListenerLargeView;
    @BindView(R.id.view_visit_listener) protected VisitListenerView visitListenerView;
    @BindView(R.id.view_track) protected SingleTrackView singleTrackView;
    @BindView(R.id.view_profile) protected ProfileView profileView;
    @BindView(R.id.bottom_pading_view) public View bottomPaddingView;
    @BindView(R.id.view_stat_action) StatActionView statActionView;
    @BindView(R.id.free) ImageView free;
    @BindView(R.id.free_small) ImageView freeSmall;
    @BindView(R.id.view_visit_listener_top_divider) View visitViewDivider;
    /**
     * Stores the image URL and nickname for later sharing, then fills profileView and hides the
     * menu icon for a blind status. In a BGM list a follow button is set up whose callback writes
     * the new followee flag back into the member DTO. Otherwise the menu icon is shown unless the
     * status is blind or the holder is a HashtagBgmViewHolder. bindView always passes false for
     * isMusicRoomBgmList, so from there only the menu branch can run.
     */
    public final void bindProfile(String status, String profileImageUrl, String profileNickName, String regAt, boolean isMusicRoomBgmList, boolean isMusicroomList)
    {
        this.profileImageUrl = profileImageUrl;
        this.profileNickName = profileNickName;
        profileView.setMusicroomList(isMusicroomList);

        profileView.setNewBadge("Y".equals(bgmTrack.getNewYn()));
        profileView.setProfileImage(profileImageUrl);
        profileView.setProfileTitle(profileNickName);
        profileView.setProfileDescription(status, regAt);

        if (BgmUtils.isBlind(status))
        {
            profileView.hideMenuImg();
        }

        if(isMusicRoomBgmList)
        {
            // The parent is cast to BaseFragment, so this branch needs such a parent.
            profileView.setFollowImg(bgmTrack.getMember().isFollowee(), bgmTrack.getMember().getMemberId(), new ProfileView.FollowResultCallback()
            {
                @Override
                public void result(boolean isFollowee)
                {
                    bgmTrack.getMember().setFolloweeYn(isFollowee ? "Y" : "N");
                }
            }, ((BaseFragment)getParentFragment()));
        }
        else if (!BgmUtils.isBlind(status) && !(this instanceof HashtagBgmViewHolder))
        {
            profileView.showMenuImg(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    onClickBgmStoryMenu();
                }
            });
        }
    }

    /**
     * A missing or text/plain content type binds the story text. The JSON content type binds an
     * empty text together with the DTO. Any other type binds nothing and leaves storyResult as it
     * was.
     */
    public final void bindStory()
    {
        if (!TextUtils.isEmpty(bgmTrack.getContentType()) &&
            !TextUtils.equals(bgmTrack.getContentType(), "text/plain"))
        {
            if (TextUtils.equals(bgmTrack.getContentType(), "text/hanover-content-json"))
                bindStoryView("", bgmTrack, bgmTrack.getHashtagList());
        }
        else
        {
            String story = bgmTrack.getStory();
            bindStoryView(story, bgmTrack, bgmTrack.getHashtagList());
        }
    }

    /**
     * Stores the new storyResult, then sizes the padding under the story and sets the track
     * divider and top padding from the flags it reports.
     */
    public final void bindStoryView(String oneLineComment, BgmTrackDto bgmTrackDto, List<String> hashtagList)
    {
        // story bind 한 결과를 갖고 있기 때문에 아래 로직 처리가 가능하다
        storyResult = storyView.setStory(oneLineComment, bgmTrackDto, isOwnTrack, hashtagList, new SingleTrackView.TrackActionListener()
        {
            @Override
            public void onClickPlayBtn()
            {
                onClickBgmTrackPlay();
            }

            @Override
            public void onClickMoreBtn()
            {
                onClickBgmTrackMore();
            }

            @Override
            public void onClickView()
            {
                onClickBgmTrackInfo();
            }
        });

        boolean storyBottomPadding = storyResult.isUseContent() || storyResult.isUseTag() || storyResult.isUseObject();
        boolean isUseImage = storyResult.isUseImage();

        storyView.contentPaddingView.setVisibility(storyBottomPadding ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams layoutParams = storyView.contentPaddingView.getLayoutParams();

        // Example: tags only and no image gives padding 20, a visible divider and a visible top
        // padding; an object raises the padding to 30.
        if (storyBottomPadding)
        {
            if (storyResult.isUseObject())
                layoutParams.height = DensityUtils.fromXHighDensityPixel(30);
            else
                layoutParams.height = DensityUtils.fromXHighDensityPixel(20);
        }
        else
        {
            layoutParams.height = 0;
        }

        // content, tag, object 중 하나가 있고 이미지가 없을 때만 divider 가 노출되야 함.
        singleTrackView.trackDividerView.setVisibility(storyBottomPadding && !isUseImage ? View.VISIBLE : View.GONE);

        // content, tag, object, 이미지가 모두 없을 경우엔 Top Padding 이 필요 없음
        singleTrackView.trackTopPaddingView.setVisibility(!storyBottomPadding && !isUseImage ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns at once when there is no context. onlyTrackArea selects the compact layout: profile,
     * stat actions, story, visit counts and dividers are GONE and the root gets dp6 top and bottom
     * padding. The full card shows them with zero padding. It also sets an accessibility
     * description from the registration date, with a suffix when newYn is Y, and the small free
     * badge.
     */
    public final void bindTrack(TrackDto track, boolean onlyTrackArea)
    {
        if (getContext() == null)
            return;

        int topPadding = onlyTrackArea ? MusicApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.dp6) : NO_VALUE;
        int bottomPadding = onlyTrackArea ? MusicApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.dp6) : NO_VALUE;
        int visibility = onlyTrackArea ? View.GONE : View.VISIBLE;

        profileView.setVisibility(visibility);
        statActionView.setVisibility(visibility);
        storyView.setVisibility(visibility);
        visitListenerView.setVisibility(visibility);
        detailDiv.setVisibility(visibility);
        bottomPaddingView.setVisibility(visibility);
        visitViewDivider.setVisibility(visibility);

        bgmCardRootView.setPadding(0, topPadding, 0, bottomPadding);

        bgmCardRootView.setContentDescription("Y".equals(bgmTrack.getNewYn()) ? DateUtils.visitTimeAt(bgmTrack.getRegAt(), "yyyy년 M월 d일") + ", " + "업데이트됨." : DateUtils.visitTimeAt(bgmTrack.getRegAt(), "yyyy년 M월 d일"));

        singleTrackView.setTrackInfo(track, onlyTrackArea, new SonglistTrackClickAdapter(this));

        // The lock icon is hidden in every other case, because the holder may already have shown
        // it for an earlier track.
        if (onlyTrackArea && BgmUtils.isClose(bgmTrack.getStatus()))
        {
            singleTrackView.showArtistNameLockIcon();
        }
        else
        {
            singleTrackView.hideArtistNameLockIcon();
        }

        freeSmall.setVisibility(track != null && track.isFree() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int setContentView()
    {
        return R.layout.item_musicroom_song;
    }

    /**
     * Removing pending runs first keeps at most one refresh queued, so quick repeated taps end in
     * a single refresh for the last state.
     */
    public final void scheduleVisitViewUpdate(boolean isLike)
    {
        handler.removeCallbacks(visitRefreshTask);
        handler.postDelayed(visitRefreshTask, isLike ? 400L : 0L);
    }

    /**
     * Sets the like button from getData(), then applies the divider rule. For another user's
     * track, any listen, like or comment count above 0 shows the divider; for the user's own
     * track, only listens count. Example: an own track with 0 listens and 3 likes hides it.
     */
    public final Runnable visitRefreshTask = new Runnable()
    {
        @Override
        public void run()
        {
            statActionView.setLike("Y".equals(getData().getLikeYn()));

            boolean showVisitViewDivider = !isOwnTrack && (bgmTrack.getListenCount() > 0 || bgmTrack.getLikeCount() > 0 || bgmTrack.getCommentCount() > 0) ||
                                           isOwnTrack && bgmTrack.getListenCount() > 0;
            visitViewDivider.setVisibility(showVisitViewDivider ? View.VISIBLE : View.GONE);
            visitListenerView.updateViewHeight();
        }
    };


    /**
     * Acts on a LikeCountEvent only when objType is 2 and objId equals this btId. isLike is copied
     * when non-null, and likeCount and commentCount when above -1. When commentCount is -1, a
     * nonzero commentCountDiff is added instead (4 comments with diff 1 become 5). An
     * EmptyMarkerBeta rebinds the story.
     */
    public final BaseFragment.EventCallback busCallback = new BaseFragment.EventCallback()
    {
        @Override
        public void callback(Object object)
        {
            // Matches only when the object's class is LikeCountEvent itself; an instance of a
            // subclass would not pass this test.
            if (object.getClass().isAssignableFrom(LikeCountEvent.class))
            {
                LikeCountEvent event = (LikeCountEvent) object;

                if (event.objType == 2 && bgmTrack.getBtId().equals(event.objId))
                {
                    if (event.isLike != null)
                    {
                        bgmTrack.setLikeYn(event.isLike ? "Y" : "N");
                    }

                    if (event.likeCount > -1)
                    {
                        likeCount = event.likeCount;
                        bgmTrack.setLikeCount(likeCount);
                    }

                    statActionView.setLike("Y".equals(bgmTrack.getLikeYn()));
                    scheduleVisitViewUpdate(("Y".equals(bgmTrack.getLikeYn())));

                    if (event.commentCount > -1)
                    {
                        bgmTrack.setCommentCount(event.commentCount);
                    }
                    else if (event.commentCountDiff != 0)
                    {
                        bgmTrack.setCommentCount(bgmTrack.getCommentCount() + event.commentCountDiff);
                    }

                    visitListenerView.updateCountTextView(bgmTrack.getListenCount(), bgmTrack.getLikeCount(), bgmTrack.getCommentCount());
                }
            }
            else if (object.getClass().isAssignableFrom(EmptyMarkerBeta.class))
            {
                bindStory();
            }
        }
    };

    /**
     * Runs the bind steps in order: bindTrack, profile lookup, bindProfile, bindStory, counts and
     * dividers, stat actions, then bus registration. Compact mode stops after bindTrack.
     */
    @Override
    public void bindView(BgmTrackDto data)
    {
        bgmTrack = data;
        // The status is written to a clone, so the track object held by the DTO is not changed. A
        // missing track stays null, which the track view shows as unknown.
        TrackDto trackDto = bgmTrack.getTrack() == null ? null : (TrackDto) bgmTrack.getTrack().clone();
        if (trackDto != null) trackDto.setStatus(bgmTrack.getStatus());

        boolean isSimpleBgmList = bgmTrack.isSimpleBgmListMode();

        // MusicroomFragment 안에서는 fragment 의 simple 모드 설정을 따른다.
        if (getParentFragment() != null && getParentFragment() instanceof MusicroomFragment)
        {
            MusicroomFragment parentFragment = (MusicroomFragment) getParentFragment();
            isSimpleBgmList = parentFragment.isSimpleBgmListMode();
        }

        // The early return skips the profile fields, storyResult, likeCount, the stat actions and
        // busCallback registration, so a compact row keeps whatever those held before.
        if (isSimpleBgmList)
        {
            singleTrackView.setVisibility(View.VISIBLE);
            bindTrack(trackDto, true);

            return;
        }

        bindTrack(trackDto, false);

        // Empty defaults leave the profile fields non-null after a full bind, so
        // SongMenuListener's null check passes even when no profile DTO is found.
        String profileImageUrl = "";
        String profileNickName = "";

        boolean isMusicroomFrag = (getParentFragment() != null && getParentFragment() instanceof MusicRoomBgmListFragment);
        if (isMusicroomFrag)
        {
            MusicRoomBgmListFragment fragment = (MusicRoomBgmListFragment) getParentFragment();
            MusicRoomProfileDto musicRoomProfileDto = fragment.musicRoomProfileDto;
            if (musicRoomProfileDto != null)
            {
                profileImageUrl = musicRoomProfileDto.getImageUrl();
                profileNickName = musicRoomProfileDto.getNickName();
            }
        }

        // Same lookup for a MusicroomFragment parent; a null profile DTO keeps the values found so
        // far.
        boolean isNormalMusicroom = (getParentFragment() != null && getParentFragment() instanceof MusicroomFragment);
        if (isNormalMusicroom)
        {
            MusicroomFragment fragment = (MusicroomFragment) getParentFragment();
            MusicRoomProfileDto musicRoomProfileDto = fragment.musicRoomProfileDto;
            if (musicRoomProfileDto != null)
            {
                profileImageUrl = musicRoomProfileDto.getImageUrl();
                profileNickName = musicRoomProfileDto.getNickName();
            }
        }

        BgmTrackDto bgmTrackDto = data;
        bindProfile(bgmTrackDto.getStatus(), profileImageUrl, profileNickName, DateUtils.visitTimeAt(bgmTrack.getRegAt(), "yyyy년 M월 d일"), false, true);
        // bindStory must run before setSmallVisitView below, which reads storyResult.
        bindStory();

        // Reloaded from the DTO on every full bind, replacing any local changes made for an
        // earlier track.
        likeCount = bgmTrack.getLikeCount();
        visitListenerView.setSmallVisitView(bgmTrack, false, storyResult.hasTextContent());

        // This first-bind rule ignores isOwnTrack: any listen, like or comment count above zero
        // shows the divider, unlike the rule in visitRefreshTask.
        boolean showVisitViewDivider = bgmTrack.getListenCount().intValue() > 0 || bgmTrack.getLikeCount().intValue() > 0 || bgmTrack.getCommentCount().intValue() > 0;
        visitViewDivider.setVisibility(showVisitViewDivider ? View.VISIBLE : View.GONE);
        free.setVisibility(data.getTrack() != null && data.getTrack().isFree() ? View.VISIBLE : View.GONE);

        // The stat view appears for the user's own music room, either flagged on the DTO or found
        // by comparing the stored own mrId with the track's mrId.
        boolean showStatView = bgmTrack.isMyMusicroom() || PreferenceStore.getInstance().getMyMrId().equals(bgmTrack.getMrId());
        boolean isLike = TextUtils.equals(bgmTrack.getLikeYn(), "Y");

        statActionView.initStatActionView(showStatView, isLike, new StatActionView.ActionListener()
        {
            @Override
            public void onClickLikeBtn(boolean isLike)
            {
                onClickBgmLike(isLike);
            }

            @Override
            public void onClickCommentBtn()
            {
                onClickBgmComment();
            }

            @Override
            public void onClickShareBtn()
            {
                onClickBgmShare();
            }

            @Override
            public void onClickWishBtn()
            {
                onClickBgmWish();
            }
        });

        // Called on each full bind; busCallback always acts on the bgmTrack held when an event
        // arrives.
        addEventBusCallback(busCallback);
    }
}
