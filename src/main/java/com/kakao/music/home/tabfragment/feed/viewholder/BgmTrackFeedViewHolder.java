/*
 * Binds one BGM-track feed card. bindView takes the first track of the feed item and fills the
 * profile header, story, track row, visit counts and like bar, plus a comment preview and card
 * header for comment or like feeds. Clicks route to openDetail, which may open the owner's music
 * room before the track detail. Liking is optimistic: StatActionListener sends the request, flips
 * likeYn and likeCount at once, and schedules updateRunnable on the shared handler. The like
 * callbacks undo the change on error or post an ObjectRef on success, and eventCallback keeps the
 * card in step with like-count and story events.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.kakao.music.R;
import com.kakao.music.common.bgm.ProfileView;
import com.kakao.music.common.bgm.SingleTrackView;
import com.kakao.music.common.bgm.StatActionView;
import com.kakao.music.common.bgm.StoryView;
import com.kakao.music.common.bgm.VisitListenerView;
import com.kakao.music.common.feed.FeedCardHeaderView;
import com.kakao.music.common.feed.FeedCommentView;
import com.kakao.music.home.BgmDialogFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.BgmTrackFeedAddItem;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.StoryViewResult;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.model.dto.TrackSimpleDto;
import com.kakao.music.util.BgmUtils;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.DensityUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.MusicroomPlayer;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.webview.BrowserFragment;

import adapter2.ItemAdapter;

import app.base.BaseFragment;
import app.feed.click.BgmTrackClick;
import app.feed.click.BgmTrackCommentClick;
import app.feed.click.BgmTrackMoreRunnable;
import app.feed.click.BgmTrackMusicRoomClick;
import app.image.ApiUrls;
import app.image.ErrorToaster;
import app.model.RecyclerItemTypeProvider;
import app.event.EmptyMarkerBeta;
import app.event.EventBusHolder;
import app.event.LikeCountEvent;
import app.event.ObjectRef;
import app.navigation.Logger2;

import java.util.List;

public class BgmTrackFeedViewHolder extends ItemAdapter.BaseViewHolder<BgmTrackFeedAddItem> {
    public static final int VIEW_POSITION = 0;
    @BindView(R.id.view_profile)
    ProfileView profileView;
    @BindView(R.id.detail_div)
    View detailDividerView;
    @BindView(R.id.view_story)
    StoryView storyView;
    @BindView(R.id.view_track)
    SingleTrackView viewTrack;
    @BindView(R.id.view_visit_listener_top_divider)
    View visitViewDivider;
    @BindView(R.id.view_visit_listener)
    VisitListenerView visitListenerView;
    @BindView(R.id.view_stat_action)
    StatActionView statActionView;
    @BindView(R.id.layout_friend_card)
    View baseFriendCardLayout;
    @BindView(R.id.view_feed_comment)
    FeedCommentView viewFeedComment;
    @BindView(R.id.feedCardHeaderView)
    FeedCardHeaderView feedCardHeaderView;

    /**
     * Per-bind state, replaced on every bindView because the holder is recycled; track is the
     * first element of trackList or null, and every listener, callback and runnable below reads
     * it.
     */
    public BgmTrackFeedAddItem feedItem;
    public List<BgmTrackDto> trackList;
    public BgmTrackDto track;
    public boolean hasStoryContent;
    public StoryViewResult storyResult;

    /**
     * The same listener is given to both the track row and the story view, so play, more and body
     * taps behave alike in both places.
     */
    public final SingleTrackView.TrackActionListener trackListener = new SingleTrackView.TrackActionListener() {
        @Override
        public void onClickPlayBtn() {
            // An mrId of 0 counts as missing; the play request is dropped and only an error is
            // logged.
            if (feedItem.getMrId() != 0) {
                playTrack(feedItem.getMrId(), track.getBtId());
            } else {
                Logger2.error("mrId 가 null 입니다.");
            }
        }

        @Override
        public void onClickMoreBtn() {
            // When the track has no TrackSimpleDto, a "no track info" toast is shown instead of
            // the dialog.
            if (track.getTrack() == null) {
                ToastUtils.showInBottom(getContext(), "트랙정보가 없습니다.");
            } else {
                if (track != null) {
                    BgmDialogFragment.showDialog(
                            ((FragmentActivity) getContext()).getSupportFragmentManager(), track);
                }
            }
        }

        //트랙
        @Override
        public void onClickView() {
            openDetail(true,false);
        }
    };

    /**
     * Created on the thread that builds the holder; scheduleUpdate uses it to debounce the refresh
     * in updateRunnable.
     */
    public final Handler handler = new Handler();
    /**
     * Redraws the like state, counts and divider from the current track and likeYn, which may have
     * changed since bind through a tap or a bus event.
     */
    public final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            statActionView.setLike("Y".equals(getData().getLikeYn()));

            visitListenerView.updateCountTextView(track.getListenCount(),
                    track.getLikeCount(), track.getCommentCount());

            // The divider shows if any count is above zero; for example listen 0, like 0, comment
            // 1 gives true.
            boolean hasVisitCount = !(track.getListenCount().intValue() <= 0 && track.getLikeCount().intValue() <= 0 && track.getCommentCount().intValue() <= 0);
            visitViewDivider.setVisibility(hasVisitCount ? View.VISIBLE : View.GONE);

            visitListenerView.updateViewHeight();
        }
    };

    /**
     * Only like-count events for bgm-track objects (objType 2) whose objId equals this card's btId
     * change state; story marker events just rebuild the story area.
     */
    public final BaseFragment.EventCallback eventCallback = new BaseFragment.EventCallback() {
        @Override
        public void callback(Object object) {

            if (object.getClass().isAssignableFrom(LikeCountEvent.class)) {
                LikeCountEvent event = (LikeCountEvent) object;
                if (event.objType == 2 && track.getBtId() == event.objId) {
                    if (event.isLike != null) {
                        getData().setLikeYn(event.isLike ? "Y" : "N");
                    }
                    // A count of -1 means the event carries no value for that field, so the stored
                    // count is kept.
                    if (event.likeCount > -1) {
                        track.setLikeCount(event.likeCount);
                    }
                    if (event.commentCount > -1) {
                        track.setCommentCount(event.commentCount);
                    }

                    // The diff is applied after any absolute comment count; for example count 3
                    // with diff +1 ends at 4.
                    if (event.commentCountDiff != 0) {
                        track.setCommentCount(track.getCommentCount() + event.commentCountDiff);
                    }

                    updateStatAction();
                    // The redraw is delayed 400 ms when the result is liked, and runs at once
                    // otherwise.
                    scheduleUpdate(BgmTrackFeedViewHolder.this,
                            TextUtils.equals(getData().getLikeYn(), "Y"));
                }
            } else if (object.getClass().isAssignableFrom(EmptyMarkerBeta.class)) {
                updateStory();
            }
        }
    };
    public BgmTrackFeedViewHolder(ViewGroup parent) {
        super(parent);
    }


    @Override
    public final int setContentView() {
        return R.layout.viewholder_feed_bgm_track;
    }

    @Override
    public final void bindView(BgmTrackFeedAddItem item) {
        feedItem = item;
        trackList = feedItem.getBgmTrackList();
        // A null or empty track list leaves track null, which hides the story, visit and stat
        // areas below.
        track = trackList != null && !trackList.isEmpty() ? trackList.get(0) : null;

        String nickname = feedItem.getNickName();
        String targetName = null;

        if (track != null && trackList != null) {
            String cDate = track.getRegAt();
            String featuredMemberYn = track.getNewYn();
            // The track's status string is used both as the profile description and as targetName
            // for the menu check.
            String memberName = track.getStatus();
            targetName = memberName;

            String visitTimeText = DateUtils.visitTimeAt(cDate, "yyyy년 M월 d일");
            profileView.setProfileDescription(memberName, visitTimeText);

            // The description is set first and then hidden when the registration date is empty.
            if (TextUtils.isEmpty(cDate)) {
                profileView.hideProfileDescriptionView();
            }
            profileView.setNewBadge(TextUtils.equals(featuredMemberYn, "Y"));
        } else {
            profileView.setNewBadge(false);
            profileView.hideProfileDescriptionView();
        }
        profileView.setProfileImage(feedItem.getProfileImageUrl());
        profileView.setProfileTitle(nickname);

        if(targetName != null && !BgmUtils.isBlind(targetName)) {
            // Comment feeds that carry at least one comment and like feeds get no profile menu;
            // other feeds get a BgmTrackClick menu, and only when targetName exists and
            // BgmUtils.isBlind returns false.
            if ((TextUtils.equals(feedItem.getFeedType(), "BGMTRACK_COMMENT") && feedItem.getBgmTrackCommentList() != null && !feedItem.getBgmTrackCommentList().isEmpty()) || TextUtils.equals(feedItem.getFeedType(), "BGMTRACK_LIKE")) {
                profileView.hideMenuImg();
            } else {
                profileView.showMenuImg(new BgmTrackClick(this));
            }
        }else{
            profileView.hideMenuImg();
        }
        profileView.setOnClickProfile(new BgmTrackMusicRoomClick(this));

        //스토리 영역
        updateStory();

        //트랙 영역
        if(trackList != null && !trackList.isEmpty()){
            viewTrack.setTrackInfo(trackList.get(0).getTrack(), trackListener);
        }

        // 트랙에 컨텐츠 요소가 있다면
        boolean hasContentOfTrack = storyResult != null && (storyResult.isUseContent() || storyResult.isUseTag() || storyResult.isUseObject());

        // 트랙에 이미지 요소가 있다면
        boolean hasImageOfTrack = storyResult != null && storyResult.isUseImage();

        // 컨텐츠 요소 영역 Padding View
        storyView.contentPaddingView.setVisibility(hasContentOfTrack ? View.VISIBLE : View.GONE);
        //Track 영역과 콘텐츠 영역 사이의 간격 조절
        ViewGroup.LayoutParams contPadParam = storyView.contentPaddingView.getLayoutParams();
        // The gap above the content is 30 units when an object is used and 20 otherwise, passed
        // through DensityUtils.fromXHighDensityPixel; it is 0 with no content.
        if(hasContentOfTrack){
            if(storyResult.isUseObject()){
                contPadParam.height = DensityUtils.fromXHighDensityPixel(30);
            }else{
                contPadParam.height = DensityUtils.fromXHighDensityPixel(20);
            }
        }else{
            contPadParam.height = 0;
        }

        // The divider shows only for content without an image; top padding shows when either is
        // present.
        viewTrack.trackDividerView.setVisibility(hasContentOfTrack && !hasImageOfTrack ? View.VISIBLE : View.GONE);
        viewTrack.trackTopPaddingView.setVisibility(hasContentOfTrack || hasImageOfTrack ? View.VISIBLE : View.GONE);

        // This branch tests track, whose counts are read below.
        if(track == null){
            visitListenerView.setVisibility(View.GONE);
            visitViewDivider.setVisibility(View.GONE);
        }else{
            visitListenerView.setVisibility(View.VISIBLE);
            visitListenerView.updateCountTextView(track.getListenCount(),
                    track.getLikeCount(), track.getCommentCount());

            boolean hasVisitCount = !(track.getListenCount().intValue() <= 0 && track.getLikeCount().intValue() <= 0 && track.getCommentCount().intValue() <= 0);
            visitViewDivider.setVisibility(hasVisitCount ? View.VISIBLE : View.GONE);

            // storyResult was set by updateStory for this same non-null track, so its text-content
            // flag matches this track.
            visitListenerView.setSmallVisitView(track, false, storyResult.hasTextContent());
        }

        updateStatAction();

        // Both areas are reset to GONE on every bind so a recycled holder doesn't keep a previous
        // card's comment or header; the branches below show them again per feed type.
        viewFeedComment.setVisibility(View.GONE);
        feedCardHeaderView.setVisibility(View.GONE);

        if("BGMTRACK_COMMENT".equals(feedItem.getFeedType()) && feedItem.getBgmTrackCommentList() != null && !feedItem.getBgmTrackCommentList().isEmpty()){
            viewFeedComment.setVisibility(View.VISIBLE);
            viewFeedComment.setCommentView(this,
                    feedItem.getBgmTrackCommentList().get(0).getBtId(),
                    track != null && track.getTrack() != null ? track.getTrack().getName() : null,
                    feedItem.getBgmTrackCommentList().get(0),
                    new BgmTrackCommentClick(this));
            setupFeedHeader();
        }else if("BGMTRACK_LIKE".equals(feedItem.getFeedType())) {
            setupFeedHeader();
        }



        // The root's accessibility text joins the profile and visit-count descriptions with a
        // space.
        getRootView().setContentDescription(profileView.getContentDescriptionStr() + " " + visitListenerView.getContentDescriptionStr());

        // Registers eventCallback so like-count and story events reach this card once it is bound.
        addEventBusCallback(eventCallback);
    }

    @Override
    public void onClick(View v) {
        // A tap on the card body opens the owner's music room and then the track detail, without
        // jumping to comments.
        openDetail(true, false);
    }


    @OnClick(R.id.blindIcon)
    public void onClickBlindLink(View view){
        // The blind icon opens the operation-policy page (ApiUrls.WEB_KAKAO_POLICY_OPERATION)
        // titled "운영정책" in a BrowserFragment.
        FragmentNavigator.presentationFragment(getParentFragment().getActivity(),
                BrowserFragment.newInstance(ApiUrls.WEB_KAKAO_POLICY_OPERATION,
                        "운영정책"),"BrowserFragment",false);

    }

    /**
     * Hides the bar when there is no track; otherwise it rebuilds the bar from the current likeYn
     * with a new StatActionListener bound to this holder.
     */
    public final void updateStatAction() {
        if (track == null) {
            statActionView.setVisibility(View.GONE);
        } else {
            statActionView.setVisibility(View.VISIBLE);

            final boolean likeYn = "Y".equals(getData().getLikeYn());
            statActionView.initStatActionView(false, likeYn, new StatActionListener(this));
        }
    }

    /**
     * Pending refreshes are removed first, so quick repeated taps leave one pending redraw; liked
     * results wait 400 ms, others run with no delay.
     */
    public static void scheduleUpdate(BgmTrackFeedViewHolder holder, boolean liked) {
        holder.handler.removeCallbacks(holder.updateRunnable);
        holder.handler.postDelayed(holder.updateRunnable, liked ? 400 : 0);
    }

    /**
     * The music room of feedItem's mrId is opened only when asked; the track detail for track's
     * btId always opens next, with the adapter position and the openComment flag passed through.
     */
    public final void openDetail(boolean openMusicRoom, boolean openComment) {
        if(openMusicRoom) {
            openMusicRoom(feedItem.getMrId());

        }
        app.navigation.FragmentNavigator.openBgmDetailFragment((FragmentActivity) getContext(), track.getBtId(), openComment, getAdapterPosition());

    }

    /**
     * The header title opens only the track detail; the menu posts BgmTrackMoreRunnable to a new
     * Handler so it runs on a later pass of the current thread's looper rather than inside the
     * click.
     */
    public final void setupFeedHeader() {
        feedCardHeaderView.setVisibility(View.VISIBLE);
        feedCardHeaderView.setText(feedItem.getFromMemberList(), feedItem.getFeedType(), new FeedCardHeaderView.OnTitleClickListener() {
            @Override
            public void onClick(View clickedView) {
                openDetail(false, false);
            }
        });
        feedCardHeaderView.setOnClickMenu(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(track == null) {
                    ToastUtils.showInBottom(getContext(), "트랙정보가 없습니다.");
                } else {
                    if(track != null) {
                        Handler handler = new Handler();
                        handler.post(new BgmTrackMoreRunnable(BgmTrackFeedViewHolder.this));
                    }
                }
            }
        });
    }

    /**
     * The detail screen is opened before playback starts, using the given music room and track ids
     * and a start value of 0.
     */
    public void playTrack(long mrId, long trackId) {
        openDetail(true, false);
        MusicroomPlayer.playMusicroom(getParentFragment(), mrId, trackId, 0L);
    }


    /**
     * With no track, storyResult and hasStoryContent are cleared so later reads in bindView see
     * the empty state; otherwise they come from the StoryView for this track and its hashtags.
     */
    public final void updateStory() {
        if(track == null) {
            storyView.setVisibility(View.GONE);
            storyResult = null;
            hasStoryContent = false;
        } else {
            storyView.setVisibility(View.VISIBLE);

            List<String> mHashtag = track.getHashtagList();
            storyResult = storyView.setStory("", track, false, mHashtag, trackListener);
            hasStoryContent = storyResult.hasAnyContent();
        }
    }

    //좋아요 선택시
    public static final class LikeCallback extends ApiCallback<MessageDto> {
        private final StatActionListener listener;

        public LikeCallback(StatActionListener listener) {
            this.listener = listener;
        }

        /**
         * On success an ObjectRef of type 2 with this track's btId is posted on the event bus; the
         * local like state was already changed when the request was sent.
         */
        @Override
        public void onSuccess(MessageDto result) {
            EventBusHolder.getInstance().post(new ObjectRef(2,
                    listener.holder.track.getBtId()));
        }

        /**
         * Undoes the optimistic like: likeYn goes back to "N" and the count drops by one, so 11
         * returns to 10, then the card redraws at once and an error message is shown.
         */
        @Override
        public void onError(ErrorMessage errorMessage) {
            listener.holder.getData().setLikeYn("N");
            listener.holder.track.setLikeCount(listener.holder.track.getLikeCount() - 1);
            scheduleUpdate(listener.holder, false);
            ErrorToaster.onErrorLike(errorMessage);
        }
    }

    //좋아요 해제 선택시
    public static final class UnlikeCallback extends ApiCallback<MessageDto> {
        private final StatActionListener listener;

        public UnlikeCallback(StatActionListener listener) {
            this.listener = listener;
        }

        /**
         * Same as the like case: the unlike was already applied locally, so success only posts the
         * ObjectRef for this btId.
         */
        @Override
        public void onSuccess(MessageDto result) {
            EventBusHolder.getInstance().post(new ObjectRef(2,
                    listener.holder.track.getBtId()));
        }

        /**
         * Undoes the optimistic unlike: likeYn goes back to "Y" and the count rises by one,
         * followed by an immediate redraw and an error message.
         */
        @Override
        public void onError(ErrorMessage errorMessage) {
            listener.holder.getData().setLikeYn("Y");
            listener.holder.track.setLikeCount(listener.holder.track.getLikeCount() + 1);
            scheduleUpdate(listener.holder, false);
            ErrorToaster.onErrorLike(errorMessage);
        }
    }

    /**
     * Handles the stat-bar buttons for one holder; the like callbacks reach that holder's track
     * and data through it.
     */
    public static final class StatActionListener extends StatActionView.ActionListenerAdapter {
        private final BgmTrackFeedViewHolder holder;

        public StatActionListener(BgmTrackFeedViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClickCommentBtn() {
            int position = VIEW_POSITION;

            // The comment button opens the music room and the detail with openComment set to true.
            holder.openDetail(true, true);
        }

        @Override
        public void onClickLikeBtn(boolean willLike) {
            if (willLike) {
                // An analytics event is recorded only for likes, not for unlikes.
                holder.addEvent("좋아요", "유입", holder.getCurrentPageName());
                // The request is queued before the local change, but its callback arrives later,
                // so the card shows the new state first; for example a count of 10 becomes 11 at
                // once and drops back to 10 only on error.
                ApiClient.API().likeMusicRoomTrack(holder.track.getBtId())
                        .enqueue(new LikeCallback(this));
                holder.getData().setLikeYn("Y");
                holder.track.setLikeCount(holder.track.getLikeCount() + 1);

            } else {
                ApiClient.API().likeCancelMusicRoomTrack(holder.track.getBtId())
                        .enqueue(new UnlikeCallback(this));
                holder.getData().setLikeYn("N");
                holder.track.setLikeCount(holder.track.getLikeCount() - 1);

            }
            scheduleUpdate(holder, willLike);
        }

        @Override
        public void onClickWishBtn() {
            TrackSimpleDto track = holder.track.getTrack();
            if(track == null) {
                ToastUtils.showInBottom(holder.getContext(), "트랙정보가 없습니다.");
            } else {
                // Tracks flagged for blocking show a "not served at the rights holder's request"
                // toast instead of being added to the wish list.
                if(track.isNeedToBlock()){
                    ToastUtils.showInBottom(holder.getContext(), "권리사의 요청으로 서비스되지 않는 곡입니다.");
                }else {

                    CommonUtils.wishTrack(holder.getParentFragment(), track.getTrackId());
                }
            }

        }
    }
}
