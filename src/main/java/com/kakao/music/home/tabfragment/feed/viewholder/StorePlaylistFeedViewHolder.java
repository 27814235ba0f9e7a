/*
 * Shows one playlist entry of the feed list from a PlayListFeedItem. onInitialize gathers the six
 * album slots into albumImages, and bindView then fills them, the title, the track count and the
 * optional first comment, then draws the like state and registers likeCallback. The like callback
 * keeps the item's like flag in step with bus events. The share helpers fetch a short link
 * asynchronously and either open the share sheet or show a failure toast.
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
import com.kakao.music.home.tabfragment.feed.viewholder.PlaylistFeedActionHandler;
import com.kakao.music.home.tabfragment.feed.viewholder.PlaylistPlayClickListener;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.FeedActionItem;
import com.kakao.music.model.PlayListFeedItem;
import com.kakao.music.model.ShortenUrlDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import adapter2.ItemAdapter.BaseViewHolder;
import app.dialog.ProgressDialogFragment;
import app.event.LikeCountEvent;
import app.base.BaseFragment.EventCallback;
import app.image.ImageLoader2;
import app.feed.click.StorePlaylistCommentClick;
import app.feed.click.StorePlaylistMenuListener;
import app.feed.click.StorePlaylistOpenListener;
import app.feed.click.StorePlaylistShareCallback;
import app.navigation.FragmentNavigator;
import app.navigation.Logger2;
import app.model.RecyclerItemTypeProvider;
import text.StringFormatter;

public class StorePlaylistFeedViewHolder extends BaseViewHolder<PlayListFeedItem> {

    public static final int placeholder = 0;

    @BindView(R.id.feedCardHeaderView)
    FeedCardHeaderView feedCardHeaderView;
    @BindView(R.id.album_image_0)
    ImageView albumImage0;
    @BindView(R.id.album_image_1)
    ImageView albumImage1;
    @BindView(R.id.album_image_2)
    ImageView albumImage2;
    @BindView(R.id.album_image_3)
    ImageView albumImage3;
    @BindView(R.id.album_image_4)
    ImageView albumImage4;
    @BindView(R.id.album_image_5)
    ImageView albumImage5;
    @BindView(R.id.txt_track_name)
    TextView trackNameTxt;
    @BindView(R.id.txt_description)
    TextView artistNameTxt;
    @BindView(R.id.img_play_btn)
    View playBtnView;
    @BindView(R.id.view_stat_action)
    StatActionView statActionView;
    @BindView(R.id.view_feed_comment)
    FeedCommentView viewFeedComment;

    /**
     * Filled in onInitialize; bindView loops over it, so it must be set before any bind.
     */
    public List<ImageView> albumImages;

    public final PlaylistLikeCallback likeCallback = new PlaylistLikeCallback();
    public String title;

    @Override
    public final int setContentView() {
        return R.layout.viewholder_feed_playlist;
    }

    public StorePlaylistFeedViewHolder(ViewGroup viewGroup){
        super(viewGroup);
    }

    @Override
    public final void onInitialize() {
        // A fixed-size list of six slots in layout order.
        albumImages = Arrays.asList(albumImage0, albumImage1, albumImage2, albumImage3, albumImage4, albumImage5);
    }

    @Override
    public final void bindView(PlayListFeedItem recyclerItemTypeProvider) {
        PlayListFeedItem item = recyclerItemTypeProvider;
        feedCardHeaderView.setText(getData().getFromMemberList(), getData().getFeedType(), new StorePlaylistOpenListener(this));
        feedCardHeaderView.setMenuList(new FeedActionItem[]{new FeedActionItem("이 소식 숨기기",
            "피드에 더 이상 이 소식을 표시하지 않습니다.",
            R.drawable.pop_hide)}, new StorePlaylistMenuListener(this));

        // Example: with two URLs, slots 0 and 1 get their own image and slots 2 to 5 reuse the
        // second.
        for(int i = 0; i < albumImages.size(); i++) {
            String imageUrl;
            // When the list is null or empty, the lookup throws, the catch leaves the URL null,
            // and the exception is only logged.
            try {
                // fewer images than slots: repeat the last album image
                if (item.getAlbumImageUrlList() == null || item.getAlbumImageUrlList().size() <= i) {
                    imageUrl = item.getAlbumImageUrlList().get(item.getAlbumImageUrlList().size() - 1);
                } else {
                    imageUrl = item.getAlbumImageUrlList().get(i);
                }
            } catch (Exception e) {
                imageUrl = null;
                Logger2.e(e);
            }

            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(imageUrl, "C250x250t"),
                albumImages.get(i));
        }
        
        title = item.getTitle();
        trackNameTxt.setText(title);
        // The track count is turned into a string and shown with a suffix.
        StringFormatter.setTextWithSuffix(artistNameTxt, String.valueOf(item.getTrackCount()), "곡");

        // A new listener is attached on each bind, so it always refers to this holder.
        playBtnView.setOnClickListener(new PlaylistPlayClickListener(this));
        refreshLikeState();

        // Reset first so a reused holder does not keep an old comment; only a PLAYLIST_COMMENT
        // feed with a non-empty list shows its first comment.
        viewFeedComment.setVisibility(View.GONE);
        if("PLAYLIST_COMMENT".equals(item.getFeedType())) {
            if (item.getPlayListCommentList() == null || item.getPlayListCommentList().isEmpty()) {
                viewFeedComment.setVisibility(View.GONE);
            } else {
                viewFeedComment.setVisibility(View.VISIBLE);
                viewFeedComment.setCommentView(this, item.getPlayListCommentList().get(0).getPlId(),
                        title, item.getPlayListCommentList().get(0), new StorePlaylistCommentClick(this, item));
            }
        }

        addEventBusCallback(likeCallback);
    }

    @Override
    public void onClick(View view) {
        // The context must be a FragmentActivity; the screen opens with the bound playlist's id.
        FragmentNavigator.openThemeGenreFragment((FragmentActivity) getContext(), getData().getPlId());
    }

    public final void refreshLikeState() {
        statActionView.setVisibility(View.VISIBLE);
        // Only "Y" counts as liked; null or any other value draws the unliked state.
        boolean like = TextUtils.equals(getData().getLikeYn(), "Y");
        statActionView.initStatActionView(true, like, new PlaylistFeedActionHandler(this));
    }

    private class PlaylistLikeCallback implements EventCallback {
        @Override
        public void callback(Object object) {
            if( object.getClass().isAssignableFrom(LikeCountEvent.class)) {
                LikeCountEvent e = (LikeCountEvent)object;
                // Only events with objType 6 and a non-null isLike whose objId equals the id from
                // getPlayList() change the stored flag and redraw the bar.
                if(e.objType == 6) {
                    if (getData().getPlayList().getPlId().longValue() == e.objId && e.isLike != null) {
                        getData().setLikeYn(e.isLike ? "Y" : "N");
                        refreshLikeState();
                    }
                }
            }
        }
    }

    public void requestSharesheetPlaylistInfo() {
        // The progress dialog opens before the call and is hidden in both callbacks, so neither
        // path leaves it showing.
        ProgressDialogFragment.getInstance().show(getParentFragment().getActivity().getSupportFragmentManager());
        ApiClient.API().playlistShortenUrl(getData().getPlId(), "").enqueue(new ApiCallback<ShortenUrlDto>() {
            @Override
            public void onError(ErrorMessage errorMessage) {
                ProgressDialogFragment.getInstance().hide();
                showLoadFailure(StorePlaylistFeedViewHolder.this, errorMessage);
            }

            @Override
            public void onSuccess(ShortenUrlDto result) {
                ProgressDialogFragment.getInstance().hide();
                // The first album URL becomes the share image, or null when the list is null or
                // empty.
                List albumImageUrlList = getData().getAlbumImageUrlList();
                CommonUtils.showSharesheet(getParentFragment().getActivity(), result.getUrl(),
                        albumImageUrlList == null || albumImageUrlList.isEmpty() ? null : (String) albumImageUrlList.get(0));
                // After the share sheet opens, a share event is logged with the current page name,
                // channel and content type.
                HashMap<String, Object> info = new HashMap<>();
                info.put("유입", getCurrentPageName());
                info.put("채널", "쉐어시트");
                info.put("콘텐츠", "플레이리스트");
                addEvent("공유하기", info);
            }
        });
    }

    public static void showLoadFailure(StorePlaylistFeedViewHolder viewHolder, ErrorMessage errorMessage) {
        // Shows the error code in parentheses, or "null" when errorMessage is null.
        ToastUtils.showInBottom(viewHolder.getContext(), String.format("정보를 불러올 수 없습니다.(%s)", errorMessage == null ? "null" : errorMessage.getCode()));
    }

    public static void requestPlaylistShortUrl(StorePlaylistFeedViewHolder viewHolder, TrackDto trackDto, String shareVia, String pageName, String title, String subtitle) {
        // Unlike the share-sheet path, this call passes the page name instead of an empty string,
        // and the share arguments go to StorePlaylistShareCallback.
        ApiClient.API().playlistShortenUrl(viewHolder.getData().getPlId(), pageName)
            .enqueue(new StorePlaylistShareCallback(viewHolder, trackDto, title, subtitle, shareVia));
    }
}
