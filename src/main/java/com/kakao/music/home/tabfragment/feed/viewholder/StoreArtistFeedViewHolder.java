/*
 * Shows one artist entry of the feed list from an ArtistFeedItem and wires up its clicks. bindView
 * fills the header, images, name and type line, shows the first artist comment only for comment
 * feeds, draws the like state and registers likeCallback. That callback later rewrites the item's
 * like flag and redraws the stat bar when a matching like event arrives. The share and track
 * helpers start network calls, and failures are reported through showLoadFailure.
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
import com.kakao.music.home.tabfragment.feed.viewholder.ArtistFeedActionListener;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ArtistFeedItem;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.FeedActionItem;
import com.kakao.music.model.ShortenUrlDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;

import adapter2.ItemAdapter.BaseViewHolder;
import app.event.LikeCountEvent;
import app.base.BaseFragment.EventCallback;
import app.image.ImageLoader2;
import app.feed.click.StoreArtistCommentListener;
import app.feed.click.StoreArtistMenuListener;
import app.feed.click.StoreArtistOpenListener;
import app.navigation.FragmentNavigator;
import app.util.ConcatHelpers;
import app.model.RecyclerItemTypeProvider;
import text2.StringUtils;

public class StoreArtistFeedViewHolder extends BaseViewHolder<ArtistFeedItem> {

    public static final int placeholder = 0;

    @BindView(R.id.feedCardHeaderView)
    FeedCardHeaderView feedCardHeaderView;
    @BindView(R.id.img_album_bg)
    ImageView albumBgImg;
    @BindView(R.id.img_artist)
    ImageView artistImg;
    @BindView(R.id.txt_artist_name)
    TextView artistNameTxt;
    @BindView(R.id.txt_artist_genre)
    TextView artistGenreTxt;

    @BindView(R.id.view_stat_action)
    StatActionView statActionView;
    @BindView(R.id.view_feed_comment)
    FeedCommentView viewFeedComment;
    public final ArtistLikeCallback likeCallback = new ArtistLikeCallback();
    /**
     * Filled from the bound artist on each bind and also passed to the comment view.
     */
    public String artistName;

    @Override
    public final int setContentView() {
        return R.layout.viewholder_feed_artist;
    }

    public StoreArtistFeedViewHolder(ViewGroup viewGroup){ super(viewGroup); }

    @Override
    public final void bindView(ArtistFeedItem recyclerItemTypeProvider) {
        ArtistFeedItem item = recyclerItemTypeProvider;
        feedCardHeaderView.setText(getData().getFromMemberList(), getData().getFeedType(), new StoreArtistOpenListener(this));
        feedCardHeaderView.setMenuList(new FeedActionItem[]{new FeedActionItem("이 소식 숨기기",
            "피드에 더 이상 이 소식을 표시하지 않습니다.",
            R.drawable.pop_hide)}, new StoreArtistMenuListener(this));

        // An empty or null type or gender adds an empty string instead of the raw value, and the
        // gender is passed in wrapped by "(" and ")".
        String genre =  StringUtils.concat(
                !TextUtils.isEmpty(item.getArtist().getType()) ? item.getArtist().getType() : "",
                !TextUtils.isEmpty(item.getArtist().getGender()) ? ConcatHelpers.concatThree("(", item.getArtist().getGender(), ")") : "");

        // Both URLs go through the CDN helper with their own size specs, and only the artist photo
        // gets a fallback drawable.
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(item.getArtist().getImageUrl(), "C250x250a", true),
            artistImg, R.drawable.common_noprofile);
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(item.getAlbumImageUrl(), "C250x250.g40", true),
            albumBgImg);

        artistName = item.getArtist().getName();
        artistNameTxt.setText(artistName);
        artistGenreTxt.setText(genre);
        refreshLikeState();

        // Hidden first so a holder reused for another item does not keep an earlier comment; only
        // an ARTIST_COMMENT feed with a non-empty list shows one, and only its first entry.
        viewFeedComment.setVisibility(View.GONE);
        if("ARTIST_COMMENT".equals(item.getFeedType())) {
            if (item.getArtistCommentList() == null || item.getArtistCommentList().isEmpty()) {
                viewFeedComment.setVisibility(View.GONE);
            } else {
                viewFeedComment.setVisibility(View.VISIBLE);
                viewFeedComment.setCommentView(this, item.getArtistCommentList().get(0).getArtistId(),
                    artistName, item.getArtistCommentList().get(0), new StoreArtistCommentListener(this, item));
            }
        }

        // Registered on every bind so that like events posted elsewhere can update this card.
        addEventBusCallback(likeCallback);
    }

    @Override
    public void onClick(View view) {
        // The holder's context must be a FragmentActivity or the cast throws.
        FragmentNavigator.openArtistDetailFragment((FragmentActivity) getContext(), getData().getArtist().getArtistId());
    }

    /**
     * Only the exact value "Y" counts as liked, so null and "N" both draw the unliked state. The
     * stat view is rebuilt with a fresh listener on each call.
     */
    public final void refreshLikeState() {
        statActionView.setVisibility(View.VISIBLE);
        boolean like = TextUtils.equals(getData().getLikeYn(), "Y");
        statActionView.initStatActionView(true, like, new ArtistFeedActionListener(this));
    }

    private class ArtistLikeCallback implements EventCallback {

        @Override
        public void callback(Object object) {
            if( object.getClass().isAssignableFrom(LikeCountEvent.class)) {
                LikeCountEvent e = (LikeCountEvent)object;
                // An event changes the item only when objType is 4, objId equals the bound artist
                // id and isLike is non-null; the flag is then stored as "Y" or "N" and the bar is
                // redrawn.
                if(e.objType == 4) {
                    if (getData().getArtist().getArtistId().longValue() == e.objId && e.isLike != null) {
                        getData().setLikeYn(e.isLike ? "Y" : "N");
                        refreshLikeState();
                    }
                }
            }
        }
    }

    /**
     * Runs asynchronously: on success the share sheet opens with the returned short URL and the
     * artist image URL, and on error a toast is shown.
     */
    public void requestSharesheetInfo() {
        ApiClient.API().getArtistLinkUrl(getData().getArtist().getArtistId(), "").enqueue(new ApiCallback<ShortenUrlDto>() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                showLoadFailure(StoreArtistFeedViewHolder.this, errorMessage);
            }

            @Override
            public void onSuccess(ShortenUrlDto result) {
                CommonUtils.showSharesheet(getParentFragment().getActivity(), result.getUrl(), getData().getArtist().getImageUrl());
            }
        });
    }

    /**
     * The error code goes in parentheses after the message, or the text "null" when no
     * ErrorMessage is given.
     */
    public static void showLoadFailure(StoreArtistFeedViewHolder viewHolder, ErrorMessage errorMessage) {
        ToastUtils.showInBottom(viewHolder.getContext(), String.format("정보를 불러올 수 없습니다.(%s)",
            errorMessage == null ? "null" : errorMessage.getCode()));
    }

    /**
     * Passes 1 and 1 with the bound artist id; ArtistShareTrackCallback receives the page name
     * before the card type.
     */
    public static void requestArtistTracks(StoreArtistFeedViewHolder viewHolder, String cardType, String pageName) {
        ApiClient.API().getArtistTrackList(viewHolder.getData().getArtist().getArtistId(), 1, 1)
             .enqueue(new ArtistShareTrackCallback(viewHolder, pageName, cardType));
    }

}
