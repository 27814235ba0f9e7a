/*
 * Binds a store track feed card: a header with a hide menu, the album art, the title and artists,
 * a like and comment bar, and an optional first comment. Taps open the track detail, and the play
 * button has its own listener. The like state comes from the bound data and is redrawn whenever an
 * event-bus like event for the same track id arrives. Share helpers fetch a short track link; one
 * shows a system share sheet behind a progress dialog, and the other hands the result to
 * StoreTrackShareCallback.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import adapter2.ItemAdapter.BaseViewHolder;
import app.base.BaseFragment;
import app.dialog.ProgressDialogFragment;
import app.event.LikeCountEvent;
import app.feed.click.StoreTrackCommentClick;
import app.feed.click.StoreTrackHeaderClick;
import app.feed.click.StoreTrackMenuClick;
import app.feed.click.StoreTrackShareCallback;
import app.image.ImageLoader2;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentNavigator;

import com.kakao.music.R;
import com.kakao.music.common.bgm.StatActionView;
import com.kakao.music.common.feed.FeedCardHeaderView;
import com.kakao.music.common.feed.FeedCommentView;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.FeedActionItem;
import com.kakao.music.model.ShortenUrlDto;
import com.kakao.music.model.TrackFeedItem;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;

import java.util.HashMap;

public class StoreTrackFeedViewHolder extends BaseViewHolder<TrackFeedItem> {
    /**
     * Position of the comment shown on the card: always the first one in the track comment list.
     */
    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.img_album_bg)
    ImageView albumBgImg;

    @BindView(R.id.txt_album_title)
    TextView albumTitleTxt;

    @BindView(R.id.txt_album_description)
    TextView albumDescriptionTxt;

    @BindView(R.id.view_stat_action)
    StatActionView statActionView;

    @BindView(R.id.feedCardHeaderView)
    FeedCardHeaderView feedCardHeaderView;

    @BindView(R.id.img_play_btn)
    View imgPlayBtn;

    @BindView(R.id.view_feed_comment)
    FeedCommentView viewFeedComment;

    /**
     * Track name saved during bind and passed to the comment view.
     */
    public String trackName;

    @Override
    public final int setContentView() {
        return R.layout.viewholder_feed_track;
    }

    public StoreTrackFeedViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final void bindView(TrackFeedItem item) {
        // The header is built from getData() while the rest of the bind reads the item passed in.
        TrackFeedItem trackFeedItem = item;

        feedCardHeaderView.setText(getData().getFromMemberList(), getData().getFeedType(), new StoreTrackHeaderClick(this));
        feedCardHeaderView.setMenuList(new FeedActionItem[]{new FeedActionItem("이 소식 숨기기", "피드에 더 이상 이 소식을 표시하지 않습니다.", R.drawable.pop_hide)},
                                       new StoreTrackMenuClick(this));

        // The album image is requested at the CDN size passed here, and the no-profile drawable is
        // used as the fallback.
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(trackFeedItem.getTrack().getAlbum().getImageUrl(), "C500x500a", true), albumBgImg, R.drawable.common_noprofile);
        trackName = trackFeedItem.getTrack().getName();
        albumTitleTxt.setText(trackFeedItem.getTrack().getName());
        albumDescriptionTxt.setText(trackFeedItem.getTrack().getArtistNameListString());

        refreshStatActionView();

        // The comment view is hidden first, so a recycled holder never keeps a comment from an
        // earlier item; only a TRACK_COMMENT feed with at least one comment shows it again.
        viewFeedComment.setVisibility(View.GONE);
        if ("TRACK_COMMENT".equals(trackFeedItem.getFeedType())) {
            if (trackFeedItem.getTrackCommentList() != null && !trackFeedItem.getTrackCommentList().isEmpty()) {
                viewFeedComment.setVisibility(View.VISIBLE);
                // The first comment supplies both the track id and the comment content shown.
                viewFeedComment.setCommentView(this, trackFeedItem.getTrackCommentList().get(DEFAULT_INDEX).getTrackId(), trackName,
                                               trackFeedItem.getTrackCommentList().get(DEFAULT_INDEX), new StoreTrackCommentClick(this, trackFeedItem));
            } else {
                viewFeedComment.setVisibility(View.GONE);
            }
        }

        imgPlayBtn.setOnClickListener(new TrackPlayClickListener(this));

        // The like callback is registered on every bind, so like events can update this card while
        // it is showing.
        addEventBusCallback(trackLikeCallback);
    }

    @Override
    public void onClick(View v) {
        // A tap on the card opens the detail for the track in the bound data; this throws if the
        // track or its id is null.
        FragmentNavigator.openTrackDetailFragment((FragmentActivity) getContext(), getData().getTrack().getTrackId().longValue(), false);
    }

    public final void refreshStatActionView() {
        statActionView.setVisibility(View.VISIBLE);
        // Any value other than exactly "Y", including null, is drawn as not liked.
        boolean isLike = TextUtils.equals(getData().getLikeYn(), "Y");
        // A new TrackFeedActionHandler is attached on each refresh, bound to this holder.
        statActionView.initStatActionView(true, isLike, new TrackFeedActionHandler(this));
    }

    public void requestSharesheetTrackInfo() {
        // The progress dialog must be hidden on both the error path and the success path, or it
        // stays on screen.
        ProgressDialogFragment.getInstance().show(getParentFragment().getActivity().getSupportFragmentManager());
        // An empty channel id is sent here, while requestTrackLink lets the caller pass one.
        ApiClient.API().getTrackLinkUrl(getData().getTrack().getTrackId(), "")
                 .enqueue(new ApiCallback<ShortenUrlDto>() {
                     @Override
                     public void onError(ErrorMessage errorMessage) {
                         ProgressDialogFragment.getInstance().hide();
                         StoreTrackFeedViewHolder.showLoadError(StoreTrackFeedViewHolder.this, errorMessage);
                     }

                     @Override
                     public void onSuccess(ShortenUrlDto shortenedUrl) {
                         // The share sheet is opened before the progress dialog is hidden, and the
                         // share event is logged only after a link was received.
                         CommonUtils.showSharesheet(getParentFragment().getActivity(), shortenedUrl.getUrl(), getData().getTrack().getAlbum().getImageUrl());
                         ProgressDialogFragment.getInstance().hide();

                         HashMap<String, Object> properties = new HashMap<>();
                         properties.put("유입", getCurrentPageName());
                         properties.put("채널", "쉐어시트");
                         properties.put("콘텐츠", "스토어개별곡");
                         addEvent("공유하기", properties);
                     }
                 });
    }

    public static void showLoadError(StoreTrackFeedViewHolder holder, ErrorMessage errorMessage) {
        // A null error is shown as the text "null"; otherwise the code is boxed, so a 500 error
        // gives a toast ending in "(500)".
        Object statusCode = errorMessage == null ? "null" : Integer.valueOf(errorMessage.getCode());
        ToastUtils.showInBottom(holder.getContext(), String.format("정보를 불러올 수 없습니다.(%s)", statusCode));
    }

    public final BaseFragment.EventCallback trackLikeCallback = new BaseFragment.EventCallback() {
        @Override
        public void callback(Object object) {
            // Only a LikeCountEvent for a track whose id matches the bound track id changes the
            // card.
            if (object.getClass().isAssignableFrom(LikeCountEvent.class)) {
                LikeCountEvent event = (LikeCountEvent) object;
                // track like events
                if (event.objType == 7) {
                    if (getData().getTrack().getTrackId().longValue() == event.objId) {
                        // A null isLike leaves the flag unchanged; true or false is written as "Y"
                        // or "N" and the stat bar is redrawn from the data.
                        if (event.isLike != null) {
                            getData().setLikeYn(event.isLike ? "Y" : "N");
                            refreshStatActionView();
                        }
                    }
                }
            }
        }
    };

    /**
     * Unlike requestSharesheetTrackInfo, this shows no progress dialog and leaves all handling of
     * the result to StoreTrackShareCallback, using the trigger name.
     */
    public static void requestTrackLink(StoreTrackFeedViewHolder holder, String triggerName, String channelId) {
        ApiClient.API().getTrackLinkUrl(holder.getData().getTrack().getTrackId(), channelId)
                 .enqueue(new StoreTrackShareCallback(holder, triggerName));
    }
}
