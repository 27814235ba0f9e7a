/*
 * Renders an album card in the feed and handles its actions. bindView fills the header, the hide
 * menu, cover and background images, title, artist names, like state and, for comment feeds, the
 * first album comment, then registers a like-event callback. Tapping the card logs a
 * recommendation click and opens the album detail screen. playAll loads the album's tracks, drops
 * blocked ones and starts playback, while the share methods request the album's link URL for a
 * sharesheet or a share callback.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.bgm.StatActionView;
import com.kakao.music.common.feed.FeedCardHeaderView;
import com.kakao.music.common.feed.FeedCommentView;
import com.kakao.music.model.AlbumFeedItem;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.FeedActionItem;
import com.kakao.music.model.ShortenUrlDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import adapter2.ItemAdapter;
import app.base.BaseFragment;
import app.dialog.ProgressDialogFragment;
import app.event.LikeCountEvent;
import app.feed.click.StoreAlbumCommentListener;
import app.feed.click.StoreAlbumMenuListener;
import app.feed.click.StoreAlbumOpenListener;
import app.feed.click.StoreAlbumPlayListener;
import app.feed.click.StoreAlbumShareCallback;
import app.image.ErrorToaster;
import app.image.ImageLoader2;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentNavigator;
import app.navigation.SessionState;
import app.playlist.TrackListManager;

/**
 * 앨범 피드 Holder
 */
public class StoreAlbumFeedViewHolder extends ItemAdapter.BaseViewHolder<AlbumFeedItem> {

    @BindView(R.id.img_album)
    ImageView albumImg;

    @BindView(R.id.img_album_bg)
    ImageView albumBgImg;

    @BindView(R.id.txt_album_title)
    TextView albumTitleTxt;

    @BindView(R.id.txt_album_description)
    TextView albumDescriptionTxt;

    @BindView(R.id.feedCardHeaderView)
    FeedCardHeaderView feedCardHeaderView;

    @BindView(R.id.img_play_btn)
    View playBtnView;

    @BindView(R.id.view_stat_action)
    StatActionView statActionView;

    @BindView(R.id.view_feed_comment)
    FeedCommentView viewFeedComment;

    /**
     * Album name from the last bind; it is shown as the title and passed to the comment view
     * together with the first comment.
     */
    public String albumName;

    public StoreAlbumFeedViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.viewholder_feed_album;
    }

    @Override
    public final void bindView(AlbumFeedItem data) {
        AlbumFeedItem albumFeedItem = data;
        // The header gets the item's member list, feed type and artist names, and opening it is
        // handled by StoreAlbumOpenListener.
        feedCardHeaderView.setText(getData().getFromMemberList(), getData().getFeedType(), getData().getAlbum().getArtistNameListString(), new StoreAlbumOpenListener(this));
        // The one-entry hide menu is always set first and then hidden for ALBUM_RECOMMEND feeds,
        // so recommended cards show no menu while other feed types keep it.
        feedCardHeaderView.setMenuList(new FeedActionItem[]{new FeedActionItem("이 소식 숨기기", "피드에 더 이상 이 소식을 표시하지 않습니다.", R.drawable.pop_hide)}, new StoreAlbumMenuListener(this));
        if ("ALBUM_RECOMMEND".equals(getData().getFeedType())) {
            feedCardHeaderView.hideMenu();
        }
        // Cover and background both come from the album's single image URL, each requested with
        // its own CDN format argument; only the cover gets a placeholder drawable.
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(albumFeedItem.getAlbum().getImageUrl(), "C250x250a", true), albumImg, R.drawable.common_noprofile);
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(albumFeedItem.getAlbum().getImageUrl(), "C250x250.g40", true), albumBgImg);
        playBtnView.setOnClickListener(new StoreAlbumPlayListener(this));
        albumName = albumFeedItem.getAlbum().getName();
        albumTitleTxt.setText(albumName);
        albumDescriptionTxt.setText(albumFeedItem.getAlbum().getArtistNameListString());
        refreshLikeStatus();

        // Hidden first so a recycled holder does not keep a comment from a previous item; only
        // ALBUM_COMMENT feeds with a non-empty comment list turn it back on, showing just the
        // first comment and its album id.
        viewFeedComment.setVisibility(View.GONE);
        if ("ALBUM_COMMENT".equals(albumFeedItem.getFeedType())) {
            if (albumFeedItem.getAlbumCommentList() != null && !albumFeedItem.getAlbumCommentList().isEmpty()) {
                viewFeedComment.setVisibility(View.VISIBLE);
                viewFeedComment.setCommentView(this, albumFeedItem.getAlbumCommentList().get(0).getAlbumId(), albumName, albumFeedItem.getAlbumCommentList().get(0), new StoreAlbumCommentListener(this, albumFeedItem));
            } else {
                viewFeedComment.setVisibility(View.GONE);
            }
        }

        // Registers the like-event handler each time the holder is bound.
        addEventBusCallback(eventCallback);
    }

    @Override
    public void onClick(View view) {
        trackRecommendClick();
        // The holder's context is cast to FragmentActivity, so the card must be shown inside one;
        // the click is logged before navigating.
        FragmentNavigator.openStoreAlbumDetailFragment((FragmentActivity) getContext(), getData().getAlbum().getAlbumId());
    }

    /**
     * 전체 재생한다.
     */
    public void playAll() {
        // Only recommended-album feeds log a direct-play event; other feed types play without it.
        if ("ALBUM_RECOMMEND".equals(getData().getFeedType())) {
            HashMap<String, Object> properties = new HashMap<>();
            properties.put("피드 재생", "바로 재생");
            addEvent("신보 추천", properties);
        }
        // The progress dialog is shown before the track request and hidden first in both
        // callbacks.
        ProgressDialogFragment.getInstance().show(getParentFragment().getActivity().getSupportFragmentManager());
        // 음원 조회
        ApiClient.API().getAlbumTracks(getData().getAlbum().getAlbumId()).enqueue(new ApiCallback<List<TrackDto>>() {

            @Override
            public void onError(ErrorMessage errorMessage) {
                ProgressDialogFragment.getInstance().hide();
                ErrorToaster.isAccessBlocked(errorMessage);
            }

            @Override
            public void onSuccess(List<TrackDto> result) {
                ProgressDialogFragment.getInstance().hide();
                // A null or empty track list ends here silently, with no toast.
                if (result == null || result.isEmpty())
                    return;

                // 서비스 차단되는 음원 필터(앨범 음원을 담기때문에)
                ArrayList<TrackDto> list = new ArrayList<>();
                // Example: 5 tracks with 2 needing a block give a list of 3, an exclusion toast
                // and playback of 3; all 5 blocked give the no-playable toast and nothing plays;
                // none blocked plays all 5 with no toast.
                Boolean blocked = false;
                for (TrackDto track : result) {
                    if (track.isNeedToBlock()) {
                        blocked = true;
                    } else {
                        list.add(track);
                    }
                }
                if (blocked) {
                    if (list.isEmpty()) {
                        ToastUtils.showInBottom(getParentFragment().getActivity(), "재생 가능한 곡이 없습니다.");
                        return;
                    }
                    ToastUtils.showInBottom(getParentFragment().getActivity(), "권리사의 요청으로 서비스되지 않는 곡은 제외되었습니다.");
                }


                // 채널리스트에 곡 추가
                TrackListManager.insertTrackStreamingBulkWithPlay(getParentFragment(), list, true);
            }
        });
    }

    /**
     * 좋아요 상태를 변경한다.
     */
    public final void refreshLikeStatus() {
        statActionView.setVisibility(View.VISIBLE);
        // TextUtils.equals treats null as unequal to "Y", so a missing value shows as not liked.
        boolean stat = TextUtils.equals(getData().getLikeYn(), "Y");
        // The view is made visible and re-initialised on every call, which is how a like event
        // refreshes the card.
        statActionView.initStatActionView(true, stat, new StoreAlbumActionListener(this));
    }

    /**
     * 신보 추천 피드의 클릭 이벤트를 기록한다.
     */
    public final void trackRecommendClick() {
        // Only ALBUM_RECOMMEND feeds log the click and set the last event page.
        if ("ALBUM_RECOMMEND".equals(getData().getFeedType())) {
            HashMap<String, Object> properties = new HashMap<>();
            properties.put("피드 클릭", "클릭");
            addEvent("신보 추천", properties);
            SessionState.getInstance().setLastEventPageOneTimeUse("RecommendAlbum");
        }
    }

    /**
     * 공유하기에 필요한 앨범정보를 요청한다.
     */
    public void requestSharesheetAlbumInfo() {
        // Unlike requestAlbumLinkUrl, this path shows a progress dialog and opens the sharesheet
        // itself with the returned URL and the album image, then logs the share with the current
        // page name.
        ProgressDialogFragment.getInstance().show(getParentFragment().getActivity().getSupportFragmentManager());
        ApiClient.API().getAlbumLinkUrl(getData().getAlbum().getAlbumId(), "").enqueue(new ApiCallback<ShortenUrlDto>() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                ProgressDialogFragment.getInstance().hide();
                showLoadError(StoreAlbumFeedViewHolder.this, errorMessage);
            }

            @Override
            public void onSuccess(ShortenUrlDto result) {
                ProgressDialogFragment.getInstance().hide();
                CommonUtils.showSharesheet(getParentFragment().getActivity(), result.getUrl(), getData().getAlbum().getImageUrl());
                HashMap<String, Object> properties = new HashMap<>();
                properties.put("유입", getCurrentPageName());
                properties.put("채널", "쉐어시트");
                properties.put("콘텐츠", "스토어 앨범");
                addEvent("공유하기", properties);
            }
        });
    }

    /**
     * 앨범 링크 URL을 요청하고 결과를 공유 콜백으로 넘긴다.
     */
    public static void requestAlbumLinkUrl(StoreAlbumFeedViewHolder holder, String shareType, String linkType) {
        // No progress dialog is shown here; StoreAlbumShareCallback receives the result together
        // with shareType, and linkType is passed to the API unchanged.
        ApiClient.API().getAlbumLinkUrl(holder.getData().getAlbum().getAlbumId(), linkType).enqueue(new StoreAlbumShareCallback(holder, shareType));
    }

    /**
     * 정보 불러오지 못한 {@link ErrorMessage}에 대한 에러메세지
     */
    public static void showLoadError(StoreAlbumFeedViewHolder holder, ErrorMessage message) {
        // A null message still produces a toast, with the text "null" in place of the error code.
        ToastUtils.showInBottom(holder.getContext(), String.format("정보를 불러올 수 없습니다.(%s)", message == null ? "null" : message.getCode()));
    }

    public static final int DEFAULT_INT = 0;

    /**
     * 좋아요에 대한 pub/sub event handler
     */
    public final BaseFragment.EventCallback eventCallback = new BaseFragment.EventCallback() {
        @Override
        public void callback(Object event) {
            //전송받은 이벤트가 등록한 이벤트와 맞는 경우
            if (event.getClass().isAssignableFrom(LikeCountEvent.class)) {
                // Both the object type and the album id must match, so likes on other albums or
                // other object types leave this card unchanged.
                LikeCountEvent likeCountEvent = (LikeCountEvent) event;
                // 5: 앨범 좋아요 이벤트
                if (likeCountEvent.objType == 5
                        && getData().getAlbum().getAlbumId().longValue() == likeCountEvent.objId) {
                    // A null isLike leaves the stored value and the view as they are; true maps to
                    // "Y" and false to "N", then the like view is rebuilt.
                    if (likeCountEvent.isLike != null) {
                        getData().setLikeYn(likeCountEvent.isLike ? "Y" : "N");
                        refreshLikeStatus();
                    }
                }
            }
        }
    };
}
