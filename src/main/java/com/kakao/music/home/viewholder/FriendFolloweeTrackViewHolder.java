/*
 * Fills a feed card for tracks a followed member added. bindView pulls the track list and its
 * first track out of a FolloweeMusicRoomAlbumDto through a null-tolerant chain and stores each
 * step in fields that the click handlers read afterwards. A single track shows the profile, story,
 * single track row, visit counts and stat bar. Several tracks change the profile title, hide the
 * counts and stat bar, and make clicks open the member's music room instead of a track detail. The
 * blind-link click arrives through the binding class.
 */
package com.kakao.music.home.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import app.account.PreferenceStore;
import adapter2.ItemAdapter;
import com.kakao.music.R;
import app.image.ApiUrls;
import app.listeners.FriendFolloweeTrackActionListener;
import app.listeners.FriendFolloweeTrackClickListener;
import app.listeners.FriendFolloweeTrackMusicRoomClickListener;
import com.kakao.music.common.bgm.ProfileView;
import com.kakao.music.common.bgm.SingleTrackView;
import com.kakao.music.common.bgm.StatActionView;
import com.kakao.music.common.bgm.StoryView;
import com.kakao.music.common.bgm.TrackView;
import com.kakao.music.common.bgm.VisitListenerView;
import com.kakao.music.model.StoryViewResult;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.BuyTracksActivityDto;
import com.kakao.music.model.dto.FolloweeMusicRoomAlbumDto;
import com.kakao.music.model.dto.MemberActivityDetailDto;
import com.kakao.music.model.dto.MemberSimpleDto;
import app.model.RecyclerItemTypeProvider;
import com.kakao.music.util.BgmUtils;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.MusicroomPlayer;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.webview.BrowserFragment;

import java.util.Arrays;
import java.util.List;

public class FriendFolloweeTrackViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.layout_friend_card) View baseFriendCardLayout;
    @BindView(R.id.view_profile) ProfileView profileView;
    @BindView(R.id.view_story) StoryView storyView;
    @BindView(R.id.view_visit_listener_top_divider) View visitViewDivider;
    @BindView(R.id.view_visit_listener) VisitListenerView visitListenerView;
    @BindView(R.id.view_stat_action) StatActionView statActionView;
    @BindView(R.id.detail_div) View detailDividerView;
    @BindView(R.id.txt_track_more) TextView trackMoreTxt;
    @BindView(R.id.layout_track_more) View trackMoreView;
    @BindView(R.id.view_track) SingleTrackView viewTrack;


    /**
     * Filled in onInitialize by plain findViewById, so a missing id leaves a null element instead
     * of failing at bind time.
     */
    public List<TrackView> trackViews;

    /**
     * The first entry of bgmTrackList, or null when the chain yields no list or an empty one; it
     * drives the profile status, story, counts and stat bar.
     */
    public BgmTrackDto bgmTrack;
    public FolloweeMusicRoomAlbumDto albumDto;
    public MemberActivityDetailDto memberActivityDetail;
    public BuyTracksActivityDto buyTracksActivity;
    public List<BgmTrackDto> bgmTrackList;
    public MemberSimpleDto member;
    /**
     * Set only when bgmTrack is non-null; on other rows it keeps the value from an earlier bind.
     */
    public StoryViewResult storyViewResult;
    public boolean hasStoryContent;
    /**
     * True only for two or more tracks, in which case onClick routes openTrackDetail to the music
     * room.
     */
    public boolean hasMultipleTracks;

    public static final int DEFAULT_INDEX = 0;

    public FriendFolloweeTrackViewHolder(ViewGroup parent) {
        super(parent);
    }


    @Override
    public final int setContentView() {
        return R.layout.item_friend_followee_track;
    }

    @Override
    public final void onInitialize() {
        trackViews = Arrays.asList(
                (TrackView) itemView.findViewById(R.id.view_track_0),
                (TrackView) itemView.findViewById(R.id.view_track_1),
                (TrackView) itemView.findViewById(R.id.view_track_2),
                (TrackView) itemView.findViewById(R.id.view_track_3),
                (TrackView) itemView.findViewById(R.id.view_track_4),
                (TrackView) itemView.findViewById(R.id.view_track_5)
        );
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider data) {
        this.albumDto = (FolloweeMusicRoomAlbumDto) data;

        /** 0. set vars */
        memberActivityDetail = albumDto == null ? null : albumDto.getMemberActivityDetail();
        buyTracksActivity = memberActivityDetail == null ? null : memberActivityDetail.getBuyTracksActivity();
        bgmTrackList = buyTracksActivity == null ? null : buyTracksActivity.getBgmTrackList();
        // Once a link in the chain is null, every later one is null too; four tracks give bgmTrack
        // = first track and hasMultipleTracks = true, and an empty list gives null and false.
        bgmTrack = bgmTrackList == null || bgmTrackList.isEmpty() ? null : bgmTrackList.get(DEFAULT_INDEX);
        hasMultipleTracks = bgmTrackList != null && bgmTrackList.size() > 1;

        /** 1. base track data
         *  1.1 profile view
         *  1.2 story
         *  1.3 tracks
         */

        /** 1.1 profile view */
        member = albumDto == null ? null : albumDto.getMember();
        if (member == null) {
            profileView.hideMenuImg();
            profileView.setNewBadge(false);
        } else {
            String title = member.getNickName();
            String status = null;

            if (bgmTrack != null && bgmTrackList != null) {
                status = bgmTrack.getStatus();
                if (hasMultipleTracks) {
                    // With three tracks the title becomes the nickname plus a fixed phrase
                    // containing 3, in place of the plain nickname.
                    title = albumDto.getMember().getNickName() + "님이 " + bgmTrackList.size() + "곡을 추가했습니다.";
                }
                // The description is set first and then hidden when the registration time is
                // empty, so an empty date never shows.
                profileView.setProfileDescription(status, DateUtils.visitTimeAt(memberActivityDetail.getRegAt(), "yyyy년 M월 d일"));
                if(TextUtils.isEmpty(memberActivityDetail.getRegAt()))
                {
                    profileView.hideProfileDescriptionView();
                }
                profileView.setNewBadge(TextUtils.equals(bgmTrack.getNewYn(), "Y"));
            }
            else
            {
                profileView.setNewBadge(false);
                profileView.hideProfileDescriptionView();
            }
            profileView.setProfileImage(member.getImageUrl());
            profileView.setProfileTitle(title);

            // The menu appears only when the first track has a status that BgmUtils does not mark
            // as blind; no track, or a blind one, hides it.
            if (status != null && !BgmUtils.isBlind(status)) {
                profileView.showMenuImg(new FriendFolloweeTrackClickListener(this));
            } else {
                profileView.hideMenuImg();
            }
        }
        // Set even when member is null, so the profile area stays clickable on every row.
        profileView.setOnClickProfile(new FriendFolloweeTrackMusicRoomClickListener(this));

        /** 1.2 story */
        if (bgmTrack == null) {
            storyView.setVisibility(View.GONE);
        } else {
            storyView.setVisibility(View.VISIBLE);
            // The result is kept for 1.4, which reads it only under the same bgmTrack != null
            // condition, so it is always the one set in this bind.
            storyViewResult = storyView.setStory("", bgmTrack, false, bgmTrack.getHashtagList(), null);
            hasStoryContent = storyViewResult.hasAnyContent();
        }

        /** 1.3 tracks */
        trackMoreTxt.setSelected(false);
        // The label, selection and click listener are reset on every bind because the holder is
        // reused.
        trackMoreTxt.setText("더보기");
        trackMoreTxt.setOnClickListener(new FriendFolloweeTrackClickListener(this));

        int imageHeight = ResourceUtils.getDimensionPixelSize(R.dimen.dp12);
        int leftPadding = ResourceUtils.getDimensionPixelSize(R.dimen.dp6);



        int realTrackCount = 0;
        if (bgmTrackList != null) {
            realTrackCount = bgmTrackList.size();
        }

        if (bgmTrackList != null &&! bgmTrackList.isEmpty()) {
            BgmTrackDto bgmTrackDto = bgmTrackList.get(DEFAULT_INDEX);
            // When the list is empty, the single track row is not updated here.
            viewTrack.setTrackInfo(bgmTrackDto.getTrack(), new FriendFolloweeTrackActionListener(this, bgmTrackDto));
        }

        detailDividerView.setVisibility(hasMultipleTracks ? View.GONE : View.VISIBLE);
        // hasMultipleTracks being true implies a non-null list, so size() is reached only then;
        // the more link shows for four or more tracks and stays hidden for two or three.
        trackMoreView.setVisibility(hasMultipleTracks && bgmTrackList.size() > 3 ? View.VISIBLE : View.GONE);

        /** 1.4 bottom view */
        if (bgmTrack == null || hasMultipleTracks) {
            visitListenerView.setVisibility(View.GONE);
            visitViewDivider.setVisibility(View.GONE);
        } else {
            visitListenerView.setVisibility(View.VISIBLE);
            visitListenerView.updateCountTextView(bgmTrack.getListenCount(), bgmTrack.getLikeCount(), bgmTrack.getCommentCount());
            // The counts are boxed numbers unboxed here, so each must be non-null; 0 listens, 2
            // likes and 0 comments still show the divider.
            boolean visible = bgmTrack.getListenCount().intValue() > 0 || bgmTrack.getLikeCount().intValue() > 0 || bgmTrack.getCommentCount().intValue() > 0;
            visitViewDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
            visitListenerView.setSmallVisitView(bgmTrack, false, storyViewResult.hasTextContent());
        }

        // Same condition as the block above: the stat bar belongs only to a single-track card.
        if (bgmTrack == null || hasMultipleTracks) {
            statActionView.setVisibility(View.GONE);
        } else {
            statActionView.setVisibility(View.VISIBLE);
            boolean isMyLiked = TextUtils.equals(bgmTrack.getLikeYn(), "Y");
            statActionView.initStatActionView(false, isMyLiked, new FollowingTrackActionListener(this));
        }

        /** 2. set accessibility description */
        getRootView().setContentDescription(profileView.getContentDescriptionStr() + " " + visitListenerView.getContentDescriptionStr());
    }

    /**
     * When isMulti is true or there is no first track, this opens the owner's music room. Otherwise it opens the first
     * track's detail and logs a visit if the track is in another member's room.
     */
    public final void openTrackDetail(boolean isMulti, final boolean shouldAutoPlay) {
        if (isMulti || bgmTrack == null) {
            openMusicRoom(albumDto.getMrId());
        } else {
            if (!PreferenceStore.getInstance().getMyMrId().equals(bgmTrack.getMrId())) {
                addEvent("타인 뮤직룸 방문", "유입", getReferrerPageName());
            }

            // The context is cast to FragmentActivity, so the holder must sit in one; this
            // navigator is fully qualified because another FragmentNavigator is imported.
            app.navigation.FragmentNavigator.openBgmDetailFragment((FragmentActivity) getContext(), bgmTrack.getBtId(), null, false, getAdapterPosition(), shouldAutoPlay, 0L);
        }
    }

    @Override
    public void onClick(View v) {
        // A missing buy-tracks activity also routes to the room; a single track with an activity
        // opens its detail without autoplay.
        openTrackDetail(hasMultipleTracks || buyTracksActivity == null, false);
    }

    /**
     * The binding class wires this through BlindLinkClickListener on the blind_link view.
     */
    @OnClick(R.id.blind_link)
    public void onClickBlindLink(View v) {
        // Needs the parent fragment to be attached to an activity; opens the operation policy page
        // in a BrowserFragment.
        FragmentNavigator.presentationFragment(getParentFragment().getActivity(), BrowserFragment.newInstance(ApiUrls.WEB_KAKAO_POLICY_OPERATION, "운영정책"), "BrowserFragment", false);
    }

    public void playTrack(long mrId, long btId) {
        // Starts the given music room at the given track id.
        MusicroomPlayer.playMusicroom(getParentFragment(), mrId, btId, 0);
    }
}
