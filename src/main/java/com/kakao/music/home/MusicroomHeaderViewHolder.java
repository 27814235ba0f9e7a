/*
 * Renders the header of a music room screen: profile and background images, nickname, intro text,
 * visit stats, friend buttons, a pager of ad banners, music and album summaries, and a now-playing
 * indicator. bindView takes the detail DTO, preferring the copy held by the parent
 * MusicroomFragment, and splits it into profile, track, album and ad fields. It then works out
 * whether the room is the user's own and calls updateMyBadge and setContent(MODE_ALL), which draws
 * everything from those public fields. Annotated click handlers push fragments through the
 * parent's activity or call the API, and follow state changes travel as FriendEvent on the event
 * bus back into friendEventCallback. The inner AdContentPagerAdapter builds banner pages whose
 * listeners log a click event and then open a video dialog, a URL-scheme target or a web view.
 */
package com.kakao.music.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.kakao.music.MusicActivity;
import com.kakao.music.R;
import com.kakao.music.common.layout.BannerView;
import com.kakao.music.common.layout.BaseViewPager;
import com.kakao.music.common.layout.ProfileCircleLayout;
import com.kakao.music.common.widget.bgmstory.BgmStoryTextView;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.MemberSimple;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.model.dto.MessageDto;
import com.kakao.music.model.dto.MusicRoomAdContentDto;
import com.kakao.music.model.dto.MusicRoomAdDto;
import com.kakao.music.model.dto.MusicRoomAlbumSimpleDto;
import com.kakao.music.model.dto.MusicRoomDetailDto;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.nowplaying.NowPlayingDialogFragment;
import com.kakao.music.payment.GiftSongSelectFragment;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.FragmentNavigator;
import com.kakao.music.util.MusicroomPlayer;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.SpannableUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.ViewAnimationHelper;
import com.kakao.music.widget.MusicWidgetProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;

import adapter2.ItemAdapter;
import app.account.PreferenceStore;
import app.base.BaseFragment;
import app.event.EventBusHolder;
import app.event.FriendEvent;
import app.event.MusicRoomProfileHolder;
import app.image.ErrorToaster;
import app.image.ImageLoader2;
import app.navigation.FragmentTarget;
import app.navigation.GuideDialog;
import app.navigation.Logger2;
import app.navigation.MusicConstants;
import app.navigation.SessionState;
import app.navigation.VideoDialogFragment;
import app.urlscheme.UrlSchemeHandler;
import app.util.ConcatHelpers;
import com.google.android.youtube.player.YouTubeIntents;
import text2.StringUtils;

/**
 * The parent fragment is cast to MusicroomFragment and BaseFragment in several handlers and in
 * bindView, so this holder expects to be hosted by a MusicroomFragment.
 */
public class MusicroomHeaderViewHolder extends ItemAdapter.BaseViewHolder<MusicRoomDetailDto> {

    /**
     * Message 1 (arg1 = room id) shows the room's now-playing dialog.
     */
    public final Handler messageHandler = new Handler(android.os.Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Only message 1 is handled. arg1 carries the room id.
                    long mrId = msg.arg1;
                    // arg1 is an int that is widened to long here, so a room id sent through this
                    // message has to fit in int range.
                    NowPlayingDialogFragment.newInstance().showDialog(getParentFragment().getFragmentManager(), mrId);
                    break;
            }
        }
    };
    /**
     * Ad banner pager; setContent swaps its adapter and page listener whenever a new ad list
     * arrives, and hides it when there are no ads.
     */
    @BindView(R.id.view_pager) BaseViewPager pager;
    @BindView(R.id.layout_banner) LinearLayout layoutBanner;
    @BindView(R.id.view_banner) BannerView viewBanner;
    @BindView(R.id.view_banner_divider_top) View viewBannerDividerTop;
    @BindView(R.id.view_banner_divider_bottom) View viewBannerDividerBottom;
    /**
     * Shows the "current / total" page position of the ad pager, and is hidden when there is a
     * single ad.
     */
    @BindView(R.id.pager_index) TextView pagerIndex;
    @BindView(R.id.ad_text) TextView adText;
    @BindView(R.id.musicroom_image_layout) RelativeLayout musicroomImageLayout;
    @BindView(R.id.musicroom_profile_image) ProfileCircleLayout musicroomProfileLayout;
    @BindView(R.id.musicroom_profile_background_image) ImageView musicroomProfileBackgroundImage;
    @BindView(R.id.musicroom_bg_normal) View musicroomBgNormal;
    @BindView(R.id.musicroom_profile_nickname) TextView musicroomProfileNickname;
    @BindView(R.id.musicroom_profile_intro) BgmStoryTextView musicroomProfileIntro;
    @BindView(R.id.musicroom_profile_stat) TextView musicroomProfileStat;
    @BindView(R.id.star_info) TextView starInfo;
    @BindView(R.id.musicroom_bgm_add) View musicroomBgmAdd;
    @BindView(R.id.add_album) ImageView addAlbum;
    /**
     * The four album thumbnails are collected into albumImageViews by the constructor in this
     * order, and setContent fills them by index.
     */
    @BindView(R.id.album_item_0) ImageView albumItem0;
    @BindView(R.id.album_item_1) ImageView albumItem1;
    @BindView(R.id.album_item_2) ImageView albumItem2;
    @BindView(R.id.album_item_3) ImageView albumItem3;
    @BindView(R.id.bgm_text) TextView bgmText;
    @BindView(R.id.musicroom_music_header_song_more) View musicroomMusicHeaderSongMore;
    @BindView(R.id.album_text) TextView albumText;
    @BindView(R.id.album_layout) RelativeLayout albumLayout;
    @BindView(R.id.add_album_text) TextView addAlbumText;
    @BindView(R.id.musicroom_music_header_song_search) TextView musicroomMusicHeaderSongSearch;
    @BindView(R.id.musicroom_opt_edit) TextView musicroomOptEdit;
    @BindView(R.id.musicroom_opt_edit_bar) View musicroomOptEditBar;
    @BindView(R.id.board) TextView board;
    /**
     * Shown or hidden by updateMyBadge according to the badge type, id and expiry rules.
     */
    @BindView(R.id.img_my_new_badge) View musicroomMyNewBadge;
    @BindView(R.id.musicroom_my) View musicroomMy;
    @BindView(R.id.musicroom_gift) View musicroomGift;
    @BindView(R.id.musicroom_play) View musicroomPlay;
    @BindView(R.id.follow_count) TextView followCount;
    /**
     * For another user's room exactly one of follow-on and follow-off is visible; onClickFollow
     * reads which one is showing to decide between unfollowing and following.
     */
    @BindView(R.id.musicroom_follow_on) View musicroomFollowOn;
    @BindView(R.id.musicroom_follow_off) View musicroomFollowOff;
    @BindView(R.id.album_right) LinearLayout albumRight;
    @BindView(R.id.musicroom_buttons) LinearLayout musicroomButtons;
    @BindView(R.id.now_playing_layout) RelativeLayout nowPlayingLayout;
    @BindView(R.id.now_playing_listen_count) TextView nowPlayingListenCount;
    @BindView(R.id.musicroom_detail) RelativeLayout musicroomDetail;
    @BindView(R.id.album_list) LinearLayout albumList;
    @BindView(R.id.musicroom_wish) View musicroomWish;
    /**
     * Its selected state records the list view (selected) versus the card view (not selected), and
     * the handler and bindView derive the accessibility text from it.
     */
    @BindView(R.id.musicroom_bgm_simple_mode) ImageView musicroomBgmSimpleMode;
    @BindView(R.id.bottom_padding_view) View bottomPaddingView;

    /**
     * Copied from the profile in bindView; a value of 0 counts as the user's own room and, on the
     * now-playing tap, falls back to the user's own room id.
     */
    public long mrId;
    /**
     * Filled in setContent from the profile and used by the follow and unfollow API calls, so
     * those clicks depend on setContent having run.
     */
    public long memberId;
    public MusicRoomDetailDto musicRoomDetail = null;
    public MusicRoomProfileDto musicRoomProfile = null;
    public List<BgmTrackDto> bgmTrackList;
    public List<MusicRoomAlbumSimpleDto> musicRoomAlbumList;
    public List<MusicRoomAdContentDto> adContents;
    /**
     * Compared by reference in setContent, so the pager is rebuilt and the exposure event logged
     * only when a different list object arrives.
     */
    public List<MusicRoomAdContentDto> shownAdContents; // 중복 방지
    /**
     * Null whenever there are no ads, because setContent clears it together with the pager
     * adapter.
     */
    public AdContentPagerAdapter adPagerAdapter;
    /**
     * Kept so that the previous listener can be removed before a new one is attached, which stops
     * page listeners from piling up across rebuilds.
     */
    private ViewPager.OnPageChangeListener adPageChangeListener;
    public boolean isOwnMusicroom;

    /**
     * setContent treats mode 0 the same as MODE_ALL; the image and intro modes reload only the
     * images, and the nickname mode only resets the nickname and intro text.
     */
    public final int MODE_ALL = 1;
    public final int MODE_PROFILE_IMAGE = 2;
    public final int MODE_PROFILE_INTRO = 3;
    public final int MODE_PROFILE_NICKNAMNE = 4;

    /**
     * Filled with the four album views in the constructor; the album loop stops at its size, so at
     * most four thumbnails are shown.
     */
    public final ArrayList<ImageView> albumImageViews = new ArrayList<>();

    
    @Override
    public final void onInitialize() {
    }

    /**
     * Builds the guestbook label. A "new" icon is added on the left only when the caller allows
     * it, the stored room id matches this profile's room, the last seen comment id is lower than
     * the profile's latest one, and the visitor-book-new flag is "Y". An arrow icon is appended on
     * the right in every case.
     */
    public final void updateBoardBadge(boolean showBadge) {
        SpannableStringBuilder sb = SpannableStringBuilder.valueOf("방명록");
        if (showBadge && PreferenceStore.getInstance().getMyMrId().equals(musicRoomProfile.getMrId())
                && PreferenceStore.getInstance().getMoreLatestMRCId() < musicRoomProfile.getLastMrcId()
                && TextUtils.equals(musicRoomProfile.getVisitorBookNewYn(), "Y") ) {
            sb = SpannableUtils.createVerticalAlignImageSpanLeft(getContext(), sb, R.drawable.action_noti_new, ResourceUtils.getDimensionPixelSize(R.dimen.dp4));
            // showBadge is reassigned to what is actually drawn, so the content description below
            // announces an update only when the icon is shown.
            showBadge = true;
        } else {
            showBadge = false;
        }
        sb = SpannableUtils.createImageSpanRight(getContext(), sb, R.drawable.aroow_small, ResourceUtils.getDimensionPixelSize(R.dimen.dp4));
        board.setText(sb);
        board.setContentDescription(((showBadge) ? "업데이트됨. " : "") + board.getText().toString() + " 버튼");
    }

    @OnClick(R.id.add_album)
    public void onClickAaddAlbum(View view) {
        // Opens the album editor with two null arguments, which is the entry point for creating an
        // album.
        FragmentNavigator.pushFragment(getParentFragment().getActivity(),
                MusicroomAlbumEditFragment.newInstance(null, null),
                "MusicroomAlbumEditFragment", false);


    }

    @OnClick(R.id.album_layout)
    public void onClickAlbumLayout(View view) {
        // Opens the full album list for this room, passing the room id and the profile held by
        // this holder.
        FragmentNavigator.pushFragment(getParentFragment().getActivity(),
                MusicroomAlbumlistFragment.newInstance(mrId, musicRoomProfile, 1),
                "MusicroomAlbumlistFragment", false);
    }

    @OnClick(R.id.board)
    public void onClickBoard(View view) {
        // A null profile or room id means bindView has not supplied a room yet, so the tap is
        // ignored.
        if (musicRoomProfile == null || musicRoomProfile.getMrId() == null)
            return;

        // 가장 최근 방명록 확인하기.
        PreferenceStore.getInstance().setMoreLatestMRCId(musicRoomProfile.getLastMrcId());
        // Passing false removes the badge right away, because the latest comment id was just
        // stored as seen.
        updateBoardBadge(false);

        // Rooms of type "N" open the guestbook detail page; every other type opens the
        // introduction page with the same arguments.
        if("N".equals(musicRoomProfile.getType())) {
            FragmentNavigator.pushFragment(getParentFragment().getActivity(),
                    BoardDetailFragment.newInstance(musicRoomProfile.getMrId(), 1, musicRoomProfile, false),
                    "BoardDetailFragment", false);
        } else {
            FragmentNavigator.pushFragment(getParentFragment().getActivity(),
                    IntroduceFragment.newInstance(musicRoomProfile.getMrId(), 1, musicRoomProfile, false),
                    "IntroduceFragment", false);
        }
    }

    @OnClick({R.id.musicroom_follow_on, R.id.musicroom_follow_off})
    public void onClickFollow(View view) {

        // The decision comes from which button is visible rather than from the profile's follow
        // flag; friendEventCallback and setContent keep the two in sync.
        if(musicroomFollowOn.getVisibility() == View.VISIBLE) {
            // Unfollowing goes through a confirmation dialog. On confirm, the buttons flip and a
            // FriendEvent is posted straight after the request is queued, without waiting for the
            // response.
            AlertDialog alertDialog = new AlertDialog.Builder(getParentFragment().getActivity(), R.style.AppCompatAlertDialogStyle)
                    .setTitle("친구를 해제하시겠습니까?").setMessage(musicroomProfileNickname.getText() + "님의 뮤직룸 소식을 받아볼 수 없습니다.").setPositiveButton("친구해제", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            addEvent("친구 삭제", "유입", getPageName());
                            ApiClient.API().unfollow(memberId).enqueue(new UnfollowCallback());
                            musicroomFollowOn.setVisibility(View.GONE);
                            musicroomFollowOff.setVisibility(View.VISIBLE);
                            EventBusHolder.getInstance().post(new FriendEvent(musicRoomProfile.getMrId(), false));
                        }
                    }).setNegativeButton("취소", new CancelClickListener()).create();
            // A tap outside the dialog cancels it, just like the negative button.
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
        }
        else {
            addEvent("친구 추가", "유입", getPageName());
            // Following updates the buttons and posts FriendEvent only inside onSuccess; on
            // failure ErrorToaster reports the error and the buttons stay as they were.
            ApiClient.API().followRecommend(memberId).enqueue(new ApiCallback<Object>(((BaseFragment) getParentFragment())) {
                @Override
                public void onSuccess(Object response) {
                    Logger2.e(ConcatHelpers.concatObject(response, "follow : "));
                    musicroomFollowOn.setVisibility(View.VISIBLE);
                    musicroomFollowOff.setVisibility(View.GONE);
                    EventBusHolder.getInstance().post(new FriendEvent(musicRoomProfile.getMrId(), true));
                }

                @Override
                public void onError(ErrorMessage errorMessage) {
	                ErrorToaster.onErrorFollow(errorMessage);
                }
            });

        }
    }

    /**
     * The parent receives the new mode (the inverse of the current selection) before the view is
     * toggled. Example: not selected means the parent gets true, the padding view becomes GONE,
     * the view becomes selected, and the description announces the list view.
     */
    @OnClick(R.id.musicroom_bgm_simple_mode)
    public void onClickMusicroomBgmSimpleMode(View view) {
        ((MusicroomFragment) getParentFragment()).setSimpleBgmListMode(!musicroomBgmSimpleMode.isSelected());
        bottomPaddingView.setVisibility(musicroomBgmSimpleMode.isSelected() ? View.VISIBLE : View.GONE);

        musicroomBgmSimpleMode.setSelected(!musicroomBgmSimpleMode.isSelected());
        musicroomBgmSimpleMode.setContentDescription(musicroomBgmSimpleMode.isSelected() ? "현재 목록형 보기 선택됨, 카드형 보기를 원하시면 더블탭 하세요. 변경" : "현재 카드형 보기 선택됨, 목록형 보기를 원하시면 더블탭 하세요. 변경");
    }

    /**
     * Bound to the BGM add button. It wraps the room owner's member id and room id in a one-item
     * MemberSimple and opens the gift song selection with its flag set to true.
     */
    @OnClick(R.id.musicroom_bgm_add)
    public void onClickMusicroomEdit(View view) {
        if(musicRoomProfile != null)  {
            ArrayList<MemberSimpleDto> list = new ArrayList<>();
            MemberSimpleDto dto = new MemberSimpleDto();
            dto.setMemberId(musicRoomProfile.getMemberId());
            dto.setMrId(musicRoomProfile.getMrId());
            list.add(dto);
            MemberSimple simple = new MemberSimple();
            simple.setMemberSimpleDtoList(list);
            FragmentNavigator.pushFragment(getParentFragment().getActivity(),
                    GiftSongSelectFragment.newInstance(simple, true),
                    "GiftSongSelectFragment", false);
        }

    }

    @OnClick(R.id.musicroom_gift)
    public void onClickMusicroomGift(View view) {
        ((MusicroomFragment) getParentFragment()).gift();
    }

    @OnClick(R.id.musicroom_music_header_song_search)
    public void onClickMusicroomMusicHeaderSongSearch(View view) {
        // Reads the profile without a null check, so this button needs bindView to have run first.
        FragmentNavigator.pushFragment(getParentFragment().getActivity(),
                MusicroomSearchFragment.newInstance(musicRoomProfile, musicRoomProfile.getDefaultMraId(), ""),
                "MusicroomSearchFragment", false);
    }


    @OnClick(R.id.musicroom_my)
    public void onClickMusicroomMy(View view) {
        // Passing true stores the badge's expiration time as seen, and updateMyBadge then hides
        // the badge before the statistics screen opens.
        updateMyBadge(true);
        app.navigation.FragmentNavigator.openMusicroomStatistic(getParentFragment().getActivity(), 0L);
    }

    @OnClick(R.id.musicroom_opt_edit)
    public void onClickMusicroomOptEdit(View view) {
        FragmentNavigator.pushFragment(getParentFragment().getActivity(), MusicroomEditSongFragment.newInstance(musicRoomProfile), "MusicroomEditSongFragment", false);
    }

    @OnClick(R.id.musicroom_play)
    public void onClickMusicroomPlay(View view) {
        // Starts playback of this room, with zero for both extra ids.
        MusicroomPlayer.playMusicroom(getParentFragment(), musicRoomProfile.getMrId(), 0L, 0L);
    }


    @OnClick(R.id.musicroom_wish)
    public void onClickMusicroomWish(View view) {
        FragmentNavigator.pushFragment(getParentFragment().getActivity(),
                MusicroomWishSonglistFragment.newInstance(musicRoomProfile, isOwnMusicroom),
                "MusicroomWishSonglistFragment", false);

    }

    @OnClick(R.id.now_playing_layout)
    public void onClickNowPlayingLayout(View view) {
    }

    @OnClick(R.id.now_playing_layout)
    public void onClickNowPlayingLayout() {
        // A holder whose mrId is 0 asks for the user's own room id, so the count request always
        // carries a concrete id; the callback gets this holder and the parent as a BaseFragment.
        long mrId = this.mrId == 0 ? StringUtils.getMyMrId() : this.mrId;
        ApiClient.API().nowplayingCount(mrId).enqueue(new NowPlayingCountCallback2(this, (BaseFragment) getParentFragment()));
    }

    @OnClick(R.id.musicroom_profile_image)
    public void onClickProfileImage(View view) {
        if (musicRoomProfile != null) {
            // Shows the full profile image dialog only once a profile has been bound.
            ProfileImageViewDialogFragment.showDialog(getParentFragment().getFragmentManager(), musicRoomProfile);
        }

    }

    @OnClick(R.id.star_info)
    public void onClickStarInfo(View view) {
        // Update the star info viewed timestamp
        CommonUtils.setStarInfoViewTimestamp(musicRoomProfile.getMrId(), DateUtils.getHanoverTime());
        // The view timestamp is stored before re-rendering, so starInfoBadge sees a timestamp no
        // older than infoModAt and drops the "new" mark.
        setContent(MODE_ALL);

        // A null or zero artist id opens the introduction page with its last flag set to true; any
        // other id opens that artist's detail screen.
        if ((musicRoomProfile.getArtistId() == null) || (musicRoomProfile.getArtistId() == 0)) {
            FragmentNavigator.pushFragment(getParentFragment().getActivity(),
                    IntroduceFragment.newInstance(musicRoomProfile.getMrId(), 1, musicRoomProfile, true),
                    "IntroduceFragment", false);
        } else {
            app.navigation.FragmentNavigator.openArtistDetailFragment(getParentFragment().getActivity(), musicRoomProfile.getArtistId());
        }

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Needs no code of its own, because AlertDialog dismisses itself when a button is pressed.
     */
    public static final class CancelClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Do nothing.
        }
    }

    /**
     * Only logs the result, since the buttons were already flipped when the unfollow was
     * confirmed.
     */
    public static final class UnfollowCallback extends ApiCallback<MessageDto> {
        @Override
        public void onError(ErrorMessage errorMessage) {
            Logger2.e(errorMessage.toString());
        }

        @Override
        public void onSuccess(MessageDto messageDto) {
            Logger2.e(StringUtils.concatObject(messageDto, "unfollow : "));
        }
    }

    /**
     * Registered from setContent, so follow changes made elsewhere and posted as FriendEvent
     * update this header's buttons.
     */
    public final BaseFragment.EventCallback friendEventCallback = new BaseFragment.EventCallback() {

        @Override
        public void callback(Object event) {
            // The class check runs before the cast, so other event types posted on the same bus
            // are ignored.
            if (event.getClass().isAssignableFrom(FriendEvent.class)) {
                FriendEvent fe = (FriendEvent) event;
                // check mrId
                if (fe.mrId == musicRoomProfile.getMrId()) {
                    if (fe.isFriend) {
                        musicroomFollowOn.setVisibility(View.VISIBLE);
                        musicroomFollowOff.setVisibility(View.GONE);
                    } else {
                        musicroomFollowOn.setVisibility(View.GONE);
                        musicroomFollowOff.setVisibility(View.VISIBLE);
                    }
                    // The profile flag is updated as well, so the next setContent draws the same
                    // follow state that the buttons now show.
                    musicRoomProfile.setFollowYn(fe.isFriend ? "Y" : "N");
                }
            }
        }
    };


    /**
     * Redraws the header from the fields set in bindView, so musicRoomProfile and bgmTrackList
     * must be non-null. The ad, button-visibility, music, album and now-playing sections run on
     * every call; the mode only picks how much of the profile block is redrawn.
     */
    public void setContent(int mode) {
        // Update ad content
        if ((adContents != null) && (!adContents.isEmpty()) && (shownAdContents != adContents)) {
            shownAdContents = adContents;
            adPagerAdapter = new AdContentPagerAdapter(adContents);
            pager.setAdapter(adPagerAdapter);
            // Keeps every ad page alive; for example, 3 ads give a limit of 2. For a single ad the
            // value is 0, which ViewPager raises to its minimum of 1.
            pager.setOffscreenPageLimit(adContents.size() - 1);
            if (adPageChangeListener != null) {
                pager.removeOnPageChangeListener(adPageChangeListener);
            }
            // Each page selection writes "position + 1 / size" (position 1 of 3 shows "2 / 3") and
            // the ad title, then logs an exposure event with the room id and that ad's content id.
            pager.addOnPageChangeListener(adPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    if (adContents.size() > 0) {
                        if (adContents.size() > 1) {
                            pagerIndex.setText((position + 1) + " / " + adContents.size());
                            pagerIndex.setVisibility(View.VISIBLE);
                        }
                        adText.setText(adContents.get(position).getMusicRoomAdDto().getTitle());
                    } else {
                        pagerIndex.setVisibility(View.GONE);
                    }

                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("뮤직룸 별", mrId);
                    map.put("배너 콘텐츠 별", adContents.get(position).getMracId());
                    addEvent("스타브랜드 광고 노출", map);
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });

            // Sets the initial state for page 0 directly, because the listener handles later
            // selections; the index stays hidden when there is only one ad.
            if (adContents.size() > 0) {
                if (adContents.size() > 1) {
                    pagerIndex.setVisibility(View.VISIBLE);
                    pagerIndex.setText("1 / " + adContents.size());
                } else {
                    pagerIndex.setVisibility(View.GONE);
                }
                adText.setText(adContents.get(0).getMusicRoomAdDto().getTitle());
            } else {
                pagerIndex.setVisibility(View.GONE);
            }
            adPagerAdapter.notifyDataSetChanged();
            pager.setVisibility(View.VISIBLE);

            // Logs the exposure for the first page, which the page listener does not report on its
            // own.
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("뮤직룸 별", mrId);
            map.put("배너 콘텐츠 별", adContents.get(0).getMracId());
            addEvent("스타브랜드 광고 노출", map);
        }

        // Hide the banner view when there's no content
        if ((adContents == null) || (adContents.isEmpty())) {
            // With no ads the adapter reference is cleared along with the pager's adapter, and the
            // pager is hidden.
            adPagerAdapter = null;
            pager.setAdapter(null);
            pager.setVisibility(View.GONE);
        }


        // 내 뮤직룸 정보 업데이트
        if (isOwnMusicroom) {
            // For the user's own room, publishes the profile on the event bus, stores the nickname
            // in the session, and saves a JSON summary (image, nickname, music count, room id and
            // default album id) to preferences before refreshing the player widget.
            EventBusHolder.getInstance().post(new MusicRoomProfileHolder(musicRoomProfile));
            SessionState.getInstance().setMyNickName(musicRoomProfile.getNickName());
            PreferenceStore.MusicroomInfo musicroomInfo = new PreferenceStore.MusicroomInfo();
            musicroomInfo.profileImageUrl = musicRoomProfile.getImageUrl();
            musicroomInfo.nickName = musicRoomProfile.getNickName();
            musicroomInfo.musicCount = musicRoomProfile.getMusicCount();
            musicroomInfo.mrId = musicRoomProfile.getMrId();
            musicroomInfo.mraId = musicRoomProfile.getDefaultMraId();
            PreferenceStore.getInstance().setMyMusicroomInfo(new Gson().toJson(musicroomInfo));

            MusicWidgetProvider.playerWidgetUpdate();
        }

        // 버튼 visibility
        if (isOwnMusicroom) {
            // In the user's own room the follow and gift buttons are always hidden, and types "S"
            // and "B" show the info button with their own labels. In other rooms "N" and "S" hide
            // the statistics and add buttons, and "B" also hides gift.
            musicroomFollowOff.setVisibility(View.GONE);
            musicroomFollowOn.setVisibility(View.GONE);
            musicroomGift.setVisibility(View.GONE);

            if ("S".equals(musicRoomProfile.getType())) {
                starInfo.setVisibility(View.VISIBLE);
                musicroomBgNormal.setVisibility(View.GONE);
                starInfoBadge("스타 정보");
            } else if ("B".equals(musicRoomProfile.getType())) {
                starInfo.setVisibility(View.VISIBLE);
                musicroomBgNormal.setVisibility(View.GONE);
                starInfoBadge("브랜드 정보");
            }
        } else {
            if ("N".equals(musicRoomProfile.getType())) {
                musicroomMy.setVisibility(View.GONE);
                musicroomBgmAdd.setVisibility(View.GONE);
            } else if ("S".equals(musicRoomProfile.getType())) {
                musicroomMy.setVisibility(View.GONE);
                musicroomBgmAdd.setVisibility(View.GONE);
                starInfo.setVisibility(View.VISIBLE);
                musicroomBgNormal.setVisibility(View.GONE);
                starInfoBadge("스타 정보");
            } else if ("B".equals(musicRoomProfile.getType())) {
                musicroomGift.setVisibility(View.GONE);
                musicroomMy.setVisibility(View.GONE);
                musicroomBgmAdd.setVisibility(View.GONE);
                starInfo.setVisibility(View.VISIBLE);
                musicroomBgNormal.setVisibility(View.GONE);
                starInfoBadge("브랜드 정보");
            }
        }

        // image, background, 닉네임, 팔로워
        if ((mode == MODE_ALL) || (mode == 0)) {
            // The full render requests different image size specs than the partial path below, and
            // the third argument is passed only here.
            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(musicRoomProfile.getImageUrl(), "C250x250a", true), musicroomProfileLayout.getProfileImageView(), R.drawable.common_noprofile);
            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(musicRoomProfile.getBackgroundImageUrl(), "R1000x0a", true), musicroomProfileBackgroundImage);
            // Types "S" and "B" get a star icon after the nickname.
            if ("S".equals(musicRoomProfile.getType()) || "B".equals(musicRoomProfile.getType())) {
                musicroomProfileNickname.setText(SpannableUtils.createImageSpanRight(getContext(),
                        musicRoomProfile.getNickName(), R.drawable.icon_star, ResourceUtils.getDimensionPixelSize(R.dimen.dp4)));
            } else {
                musicroomProfileNickname.setText(musicRoomProfile.getNickName());
            }

            // A null message shows a default greeting built from the nickname, an empty message
            // hides the intro, and any other message is shown after line-break conversion and
            // capped at 2 lines.
            if (musicRoomProfile.getMessage() == null) {
                musicroomProfileIntro.setVisibility(View.VISIBLE);
                musicroomProfileIntro.setText("안녕하세요.\n" + musicRoomProfile.getNickName() + "의 뮤직룸입니다.");
            } else if(TextUtils.isEmpty(musicRoomProfile.getMessage())) {
                musicroomProfileIntro.setVisibility(View.GONE);
            } else {
                String text = TextFormatUtils.replaceBoardBR(musicRoomProfile.getMessage());
                musicroomProfileIntro.setMaxLines(2);
                musicroomProfileIntro.setText(text);
                musicroomProfileIntro.setVisibility(View.VISIBLE);
                musicroomProfileIntro.setOnClickMoreTextListener(new BgmStoryTextView.BgmStoryTextListener() {
                    @Override
                    public void onClickMoreText() {
                        // The "more" tap reuses the guestbook handler, which ignores its view
                        // argument, so passing null is fine.
                        onClickBoard(null);
                    }
                });
            }
            String followCountStr = "친구 " + TextFormatUtils.formatComma(musicRoomProfile.getFollowerCount());
            if (isOwnMusicroom) {
                // In the user's own room the follower count gets an arrow and opens the followers
                // screen. For other rooms it is plain text, and its foreground is cleared so it
                // does not look tappable.
                followCount.setText(SpannableUtils.createImageSpanRight(getParentFragment().getActivity(), followCountStr, R.drawable.aroow_small, ResourceUtils.getDimensionPixelSize(R.dimen.dp4)));
                followCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((BaseFragment) getParentFragment()).onRequestFragmentContainer(FragmentTarget.FRIENDS_FOLLOWER_FRAGMENT, null, null);
                    }
                });
                followCount.setContentDescription(followCountStr + " 버튼");
            } else {
                followCount.setText(followCountStr);
                followCount.setContentDescription(followCountStr);
                followCount.setForeground(null);
            }

            // 방문자 버튼 visibility 및 카운트
            if (!isOwnMusicroom) {
                // The follow buttons for other rooms come from the profile's follow flag: "Y"
                // shows follow-on, and anything else, including null, shows follow-off.
                String followYn = musicRoomProfile.getFollowYn();
                if (TextUtils.equals("Y", followYn)) {
                    musicroomFollowOn.setVisibility(View.VISIBLE);
                    musicroomFollowOff.setVisibility(View.GONE);
                } else {
                    musicroomFollowOn.setVisibility(View.GONE);
                    musicroomFollowOff.setVisibility(View.VISIBLE);
                }
            }

            String visit = "";
            if (!isOwnMusicroom) {
                // The stat reads as today's visits over total visits, for example "오늘 12/345",
                // while the content description speaks only today's count.
                visit = "오늘 " + TextFormatUtils.formatComma(musicRoomProfile.getTodayVisit()) + "/" + TextFormatUtils.formatComma(musicRoomProfile.getTotalVisit());
            } else {
                visit = "오늘 " + TextFormatUtils.formatComma(musicRoomProfile.getTodayVisit()) + "/" + TextFormatUtils.formatComma(musicRoomProfile.getTotalVisit());
            }
            musicroomProfileStat.setText(visit);
            musicroomProfileStat.setContentDescription("오늘 " + TextFormatUtils.formatComma(musicRoomProfile.getTodayVisit()) + " 명");
            // Passing true lets the guestbook badge appear when its stored-id conditions hold.
            updateBoardBadge(true);
        } else {
            if ((mode == MODE_PROFILE_IMAGE) || (mode == MODE_PROFILE_INTRO)) {
                ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(musicRoomProfile.getImageUrl(), "C150x150"), musicroomProfileLayout.getProfileImageView(), R.drawable.common_noprofile);
                ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(musicRoomProfile.getBackgroundImageUrl(), "R1000x0a"), musicroomProfileBackgroundImage);
            } else if (mode == MODE_PROFILE_NICKNAMNE) {
                musicroomProfileNickname.setText(musicRoomProfile.getNickName());
                musicroomProfileIntro.setText(musicRoomProfile.getMessage());
            }
        }

        // Set after the nickname text, so the description uses the nickname that was just drawn,
        // including in the partial modes.
        musicroomProfileLayout.getProfileImageView().setContentDescription(musicroomProfileNickname.getText().toString() + "님의 프로필 보기 버튼");

        // 노래
        if (!bgmTrackList.isEmpty()) {
            // The shown number comes from the profile's track count rather than the list size; the
            // list only decides between the populated and the empty layout.
            bgmText.setText("음악 " + musicRoomProfile.getBgmTrackCount());
            musicroomMusicHeaderSongMore.setVisibility(View.VISIBLE);
            bottomPaddingView.setVisibility(View.VISIBLE);
        } else {
            bgmText.setText("음악 " + 0);
            musicroomMusicHeaderSongMore.setVisibility(View.GONE);
            bottomPaddingView.setVisibility(View.GONE);
        }

        bgmText.setContentDescription(bgmText.getText().toString() + " 곡");

        // 앨범
        if (musicRoomProfile.getMusicRoomAlbumCount() != 0) {
            for (ImageView iv : this.albumImageViews) {
                iv.setVisibility(View.GONE);
            }
            SpannableStringBuilder text = SpannableStringBuilder.valueOf("앨범 " + musicRoomProfile.getMusicRoomAlbumCount());
            text = SpannableUtils.createImageSpanRight(getContext(), text, R.drawable.arrow_big, ResourceUtils.getDimensionPixelSize(R.dimen.dp6));
            albumText.setText(text);
            albumText.setContentDescription(albumText.getText().toString() + " 전체 보기 버튼");
            addAlbumText.setVisibility(View.GONE);
            if(!isOwnMusicroom)
                addAlbum.setVisibility(View.GONE);
            List<MusicRoomAlbumSimpleDto> list = new ArrayList<>();
            list.addAll(musicRoomAlbumList);
            Collections.reverse(list);
            int index = 0;
            for (MusicRoomAlbumSimpleDto dto : list) {
                ImageView iv = this.albumImageViews.get(index);
                ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(dto.getImageUrl(), "C150x150t"), iv);
                iv.setVisibility(View.VISIBLE);
                index++;
                // 앨범 이미지 뷰 개수까지만 표시
                if (index >= this.albumImageViews.size())
                    break;
            }
        } else {
            albumText.setText("앨범 " + 0);
            addAlbumText.setVisibility(View.VISIBLE);
            if(!isOwnMusicroom) {
                // With no albums, visitors lose the whole album section, while the owner keeps it
                // along with the "add album" text.
                albumLayout.setVisibility(View.GONE);
            }
            for (ImageView iv : this.albumImageViews) {
                iv.setVisibility(View.GONE);
            }
        }

        // opt_edit
        if(!isOwnMusicroom) {
            musicroomMusicHeaderSongSearch.setVisibility(View.GONE);
            musicroomOptEdit.setVisibility(View.GONE);
            musicroomOptEditBar.setVisibility(View.GONE);
        }

        // nowplaying
        memberId = musicRoomProfile.getMemberId();
        // The viewer count comes from the parent fragment. For example, 3 gives "지금 3명이 감상하고 있어요"
        // with "3명" in bold, and the layout fades in over 700 ms; a count of 0 or less fades it
        // out.
        int nowPlayingCount = ((MusicroomFragment) getParentFragment()).getNowPlayingCount();
        if (nowPlayingCount > 0) {
            String countMsg = "지금 " + nowPlayingCount + "명이 감상하고 있어요";
            SpannableUtils.textSpannable(getContext(), nowPlayingListenCount, countMsg, nowPlayingCount + "명", R.style.text_bold);
            ViewAnimationHelper.fadeInAnimation(nowPlayingLayout, 700);
            nowPlayingListenCount.setContentDescription(countMsg + " 전체보기 버튼");
        } else {
            ViewAnimationHelper.fadeOutAnimation(nowPlayingLayout, 700);
        }


        // event bus 처리
        addEventBusCallback(friendEventCallback);


        clearClickEvent();
    }

    /**
     * Sets the label and adds the "new" icon when the profile info changed within the last 24
     * whole hours, that change time is non-zero, and the stored view time for this room is older.
     * Hours are truncated, so 24 h 59 min still counts as 24 and shows the mark, while 25 h does
     * not.
     */
    public void starInfoBadge(String message) {
        starInfo.setText(message);

        boolean showMark = false;

        long currentTime = DateUtils.getHanoverTime();
        if (((currentTime - musicRoomProfile.getInfoModAt()) / (60 * 60 * 1000)) <= 24) {
            long longValue = musicRoomProfile.getInfoModAt();
            if (longValue != 0) {
                if (CommonUtils.getStarInfoViewTimestamp(musicRoomProfile.getMrId()) < longValue) {
                    showMark = true;
                    SpannableStringBuilder sb = SpannableUtils.createVerticalAlignImageSpanLeft(getContext(), message, R.drawable.action_noti_new, ResourceUtils.getDimensionPixelSize(R.dimen.dp4));
                    starInfo.setText(sb);
                }
            }
        }
        starInfo.setContentDescription(((showMark) ? "업데이트됨. " : "") + starInfo.getText().toString() + " 버튼");
    }

    /**
     * The parent's stored detail, when present, replaces the item passed in; the profile, tracks,
     * albums and ads are then all read from that one DTO.
     */
    @Override
    public void bindView(MusicRoomDetailDto item) {
        musicRoomDetail = item;
        if (((MusicroomFragment) getParentFragment()).getMusicRoomDetailDto() != null) {
            musicRoomDetail = ((MusicroomFragment) getParentFragment()).getMusicRoomDetailDto();
        }

        musicRoomProfile = musicRoomDetail.getMusicRoomProfile();
        bgmTrackList = musicRoomDetail.getBgmTrackList();
        musicRoomAlbumList = musicRoomDetail.getMusicRoomAlbumList();
        adContents = musicRoomDetail.getMusicRoomAdContentList();

        mrId = musicRoomProfile.getMrId();
        // The room is the user's own when the stored room id equals mrId or when mrId is 0.
        isOwnMusicroom = PreferenceStore.getInstance().getMyMrId().equals(mrId) || mrId == 0;

        // This runs after isOwnMusicroom is set because it reads that flag; passing false checks
        // the badge without marking it as seen.
        updateMyBadge(false);
        setContent(MODE_ALL);

        // Brings the accessibility text in line with the toggle's current selection on every bind.
        musicroomBgmSimpleMode.setContentDescription(musicroomBgmSimpleMode.isSelected() ? "현재 목록형 보기 선택됨, 카드형 보기를 원하시면 더블탭 하세요. 변경" : "현재 카드형 보기 선택됨, 목록형 보기를 원하시면 더블탭 하세요. 변경");

        // The add-friend guide points at the follow-off button while the preference flag is set;
        // GuideDismissListener clears the flag once the guide is shown, so later binds skip it.
        if (PreferenceStore.getInstance().isShowAddFriendGuideForNewMember()) {
            new GuideDialog.GuideBuilder(getContext())
                    .targetFragment(getParentFragment())
                    .anchorView(musicroomFollowOff)
                    .guideLayoutId(R.layout.view_guide_toast_musicroom_add_friend)
                    .setOnShowListener(new GuideDismissListener())
                    .create()
                    .show();
        }
    }

    public static final class GuideDismissListener implements GuideDialog.OnShowListener {
        @Override
        public void onShow() {
            PreferenceStore.getInstance().setShowAddFriendGuideForNewMember(false);
        }
    }

    /**
     * Shows the badge only in the user's own room when the badge type is "NEW" (ignoring case),
     * its id is "1", and its expiration time is later than the stored one. With noti true the
     * expiration is stored first, so it is no longer greater and the badge hides.
     */
    public final void updateMyBadge(boolean noti) {
        boolean showBadge = false;
        if (musicRoomProfile.getMyBadge() != null) {
            if (noti) {
                PreferenceStore.getInstance().setMyNewBadgeExpireTime(musicRoomProfile.getMyBadge().getExpirationTime());
            }
            if (isOwnMusicroom &&
                    TextUtils.equals("NEW", musicRoomProfile.getMyBadge().getType().toUpperCase()) &&
                    TextUtils.equals("1", musicRoomProfile.getMyBadge().getId()) &&
                    musicRoomProfile.getMyBadge().getExpirationTime() > PreferenceStore.getInstance().getMyNewBadgeExpireTime()) {
                showBadge = true;
            }
        }

        musicroomMyNewBadge.setVisibility(showBadge ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds one banner page per ad; the page count is fixed when the adapter is built, which is
     * why setContent makes a new adapter for each new list.
     */
    public class AdContentPagerAdapter extends PagerAdapter {
        public final List<MusicRoomAdContentDto> contents;
        public final int count;

        public AdContentPagerAdapter(List<MusicRoomAdContentDto> contents) {
            this.contents = contents;
            this.count = contents.size();
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by the view itself, because instantiateItem returns the inflated
            // view as its key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is inflated without attaching and then added explicitly, which matches the
            // removeView in destroyItem.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_musicroom_ad, container, false);
            MusicRoomAdContentDto content = contents.get(position);
            MusicRoomAdDto ad = content.getMusicRoomAdDto();

            ImageView adImage = (ImageView) view.findViewById(R.id.musicroom_ad_image);
            View playMovie = view.findViewById(R.id.play_movie);
            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(ad.getImageUrl(), "R800x0t"), adImage);
            String linkUrl = ad.getLinkUrl();
            // A "video" item shows the play overlay and takes clicks there, and an "image" item
            // takes clicks on the image; any other content type gets no click handler.
            if (TextUtils.equals(content.getContentType(), "video")) {
                playMovie.setVisibility(View.VISIBLE);
                playMovie.setOnClickListener(new AdItemClickListener(position, this, ad, linkUrl));
            } else if (TextUtils.equals(content.getContentType(), "image")) {
                playMovie.setVisibility(View.GONE);
                adImage.setOnClickListener(new AdImageClickListener(position, this, ad, linkUrl));
            }

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Logs the click using the content id at this position in the holder's current adContents.
         * A "youtube" link shows in the video dialog when the app can play it, otherwise it opens
         * in a browser; the other recognised type hands the link straight to the video dialog.
         */
        public final class AdItemClickListener implements View.OnClickListener {
            public final int position;
            public final AdContentPagerAdapter adapter;
            public final MusicRoomAdDto ad;
            public final String linkUrl;

            public AdItemClickListener(int position, AdContentPagerAdapter adapter, MusicRoomAdDto ad, String linkUrl) {
                this.adapter = adapter;
                this.position = position;
                this.ad = ad;
                this.linkUrl = linkUrl;
            }

            @Override
            public void onClick(View v) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("뮤직룸 별", mrId);
                map.put("배너 콘텐츠 별", adContents.get(position).getMracId());
                addEvent("스타브랜드 광고 클릭", map);

                if (TextUtils.equals(ad.getType(), "youtube")) {
                    if (YouTubeIntents.isYouTubeInstalled(getParentFragment().getActivity()) && YouTubeIntents.canResolvePlayVideoIntent(getParentFragment().getActivity())) {
                        FragmentManager fragmentManager = getParentFragment().getFragmentManager();
                        Matcher matcher = MusicConstants.YOUTUBE_VID_REGEX.matcher(linkUrl);
                        // Group 1 of the video-id pattern becomes the dialog's id; a link that
                        // does not match passes an empty string.
                        VideoDialogFragment.showDialog(fragmentManager, matcher.find() ? matcher.group(1) : "");
                    } else {
                        getParentFragment().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)));
                    }
                } else if (TextUtils.equals(ad.getType(), "kakaotv")) {
                    VideoDialogFragment.showDialog(getParentFragment().getFragmentManager(), linkUrl);
                }
            }
        }

        /**
         * Logs the click the same way. A link with the app's own scheme, opened from a
         * MusicActivity, goes to UrlSchemeHandler with pushYn copied into the intent extras. Any
         * other link, including null or empty, opens the payment web view.
         */
        public final class AdImageClickListener implements View.OnClickListener {
            public final int position;
            public final AdContentPagerAdapter adapter;
            public final MusicRoomAdDto ad;
            public final String linkUrl;

            public AdImageClickListener(int position, AdContentPagerAdapter adapter, MusicRoomAdDto ad, String linkUrl) {
                this.adapter = adapter;
                this.position = position;
                this.linkUrl = linkUrl;
                this.ad = ad;
            }

            @Override
            public void onClick(View v) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("뮤직룸 별", mrId);
                map.put("배너 콘텐츠 별", adContents.get(position).getMracId());
                addEvent("스타브랜드 광고 클릭", map);

                if (linkUrl != null && linkUrl.startsWith("kakaomusic://") && getParentFragment().getActivity() instanceof MusicActivity) {
                    Uri uri = Uri.parse(linkUrl);
                    String pushYn = uri.getQueryParameter("pushYn");
                    Intent data = new Intent();
                    data.setData(uri);
                    if (pushYn != null) {
                        data.putExtra("pushYn", pushYn);
                    }
                    UrlSchemeHandler.processUrlScheme(((MusicActivity) getParentFragment().getActivity()), data);
                } else {
                    // releaseYn turns false only when the link carries pushYn=Y; for example
                    // "…?pushYn=Y" gives false, while a missing parameter or an empty link keeps
                    // it true.
                    boolean releaseYn = true;
                    if (!TextUtils.isEmpty(linkUrl)) {
                        String pushYn = Uri.parse(linkUrl).getQueryParameter("pushYn");

                        if (pushYn != null && "Y".equals(pushYn)) {
                            releaseYn = false;
                        }
                    }

                    app.navigation.FragmentNavigator.openPaymentWebViewFragment(getParentFragment().getActivity(), linkUrl, ad.getTitle(), releaseYn);
                }
            }
        }
    }

    /**
     * The album views are read right after super returns, so this relies on the base class having
     * bound the views by then; the list order sets which thumbnail gets which album.
     */
    public MusicroomHeaderViewHolder(ViewGroup viewGroup) {
        super(viewGroup);
        albumImageViews.add(albumItem0);
        albumImageViews.add(albumItem1);
        albumImageViews.add(albumItem2);
        albumImageViews.add(albumItem3);
    }

    /**
     * Supplies the header layout that the base holder inflates.
     */
    @Override
    public int setContentView() {
        return R.layout.view_musicroom_header;
    }
}
