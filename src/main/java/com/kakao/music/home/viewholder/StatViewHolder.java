/*
 * Renders the like, comment and share bar for a detail item carried in a StatDataDto and keeps it
 * in step with changes posted elsewhere. bindView stores the data and draws it through
 * updateStatViews. It then attaches the click listeners and registers statCallback, which applies
 * LikeCountEvents for the same objType and objId back into statData and redraws.
 * updateCommentCount both writes the count into statData and shows it; for objType 9 it also
 * broadcasts the counts. The share helpers fetch a short link for statData's object id. They
 * either open a share sheet behind a progress dialog and log an analytics event, or hand the
 * response to a channel-specific callback.
 */
package com.kakao.music.home.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.home.StoreDetailAbstractFragment;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.ShortenUrlDto;
import com.kakao.music.model.dto.StatDataDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.ToastUtils;

import app.base.BaseFragment.EventCallback;
import app.dialog.ProgressDialogFragment;
import app.event.EventBusHolder;
import app.event.LikeCountEvent;
import app.event.MraCountsEvent;
import app.listeners.ShareAlbumUrlCallback;
import app.listeners.ShareSongUrlCallback;
import app.listeners.ShareVideoUrlCallback;
import app.listeners.PlaylistShareCallback;
import app.listeners.ScrollToBottomClickListener;
import app.listeners.StatShareClickListener;
import app.model.RecyclerItemTypeProvider;
import adapter2.ItemAdapter.BaseViewHolder;

import java.util.HashMap;

public class StatViewHolder extends BaseViewHolder {
    /**
     * The like count is shown as a number only when it is above this value.
     */
    public final static int DEFAULT_VALUE = 0;

    @BindView(R.id.stat_layout) public View statLayout;

    @BindView(R.id.like) public View like;
    @BindView(R.id.comment) public View comment;
    @BindView(R.id.share) public View share;
    @BindView(R.id.wish) public View wish;

    @BindView(R.id.musicroom_song_like_count) public TextView musicroomSongLikeCount;
    @BindView(R.id.musicroom_song_comment_count) public TextView musicroomSongCommentCount;
    @BindView(R.id.musicroom_song_like) public ImageView musicroomSongLike;

    /**
     * The bound item; every update, event and share method reads it, so bindView must run before
     * any of them.
     */
    public StatDataDto statData;
    public TrackDto track;
    /**
     * Like count from the last redraw. updateCommentCount reuses it in the MraCountsEvent, so a
     * direct comment update reports this value rather than re-reading statData.
     */
    public long likeCount;
    public long commentCount;

    public StatViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public int setContentView() {
        return R.layout.view_bgm_detail_stat_action;
    }

    @Override
    public final void onInitialize() {
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        final StatDataDto statData = (StatDataDto) item;
        // The wish button is hidden on every bind, whatever the item type.
        wish.setVisibility(View.GONE);

        this.statData = statData;
        // track is only replaced when the new data carries one; otherwise the value from an
        // earlier bind is kept.
        if (statData != null && statData.getTrackDto() != null) {
            this.track = statData.getTrackDto();
        }

        // The item must be non-null, because updateStatViews reads statData without a check.
        updateStatViews();

        like.setOnClickListener(new StatLikeClickListener(this, statData));

        // Only a StoreDetailAbstractFragment parent receives the comment listener; the instanceof
        // test alone already excludes null.
        if (getParentFragment() != null && getParentFragment() instanceof StoreDetailAbstractFragment) {
            ((StoreDetailAbstractFragment) getParentFragment()).setOnCommentStatChangeListener(new StatCommentListener(this));
        }

        comment.setOnClickListener(new ScrollToBottomClickListener(this));
        share.setOnClickListener(new StatShareClickListener(this, statData));
        addEventBusCallback(statCallback);
    }

    public final void updateStatViews() {
        // objType 8 hides like and comment but leaves share as it was. Every other type shows both
        // and toggles share by isHideShareBtn.
        if (statData.getObjType() == 8) {
            like.setVisibility(View.GONE);
            comment.setVisibility(View.GONE);
        } else {
            like.setVisibility(View.VISIBLE);
            comment.setVisibility(View.VISIBLE);
            share.setVisibility(statData.isHideShareBtn() ? View.GONE : View.VISIBLE);
        }
        // The row height is reset from the dimension resource on every redraw, overriding any
        // height set elsewhere.
        statLayout.getLayoutParams().height = ResourceUtils.getDimensionPixelSize(R.dimen.detail_stat_height);
        this.likeCount = statData.getLikeCount();
        // A count of 0 or less shows the label text instead of a number.
        musicroomSongLikeCount.setText(this.likeCount > DEFAULT_VALUE ? String.valueOf(this.likeCount) : "좋아요");
        // Both views count as selected only when likeYn is exactly "Y"; null or any other value
        // leaves them unselected.
        musicroomSongLikeCount.setSelected(TextUtils.equals(statData.getLikeYn(), "Y"));
        musicroomSongLike.setSelected(TextUtils.equals(statData.getLikeYn(), "Y"));
        // Built from the text just set, so it reads either the number (e.g. 12) or the label shown
        // for counts of 0 or less.
        like.setContentDescription("좋아요 " + musicroomSongLikeCount.getText().toString() + " 버튼");
        // Routing the comment count through updateCommentCount keeps statData, the commentCount
        // field and the label consistent.
        updateCommentCount(statData.getCommentCount());
    }

    public final void updateCommentCount(long commentCount) {
        // Writing the count back into statData lets later redraws from updateStatViews show it.
        statData.setCommentCount(commentCount);
        this.commentCount = commentCount;
        musicroomSongCommentCount.setText(commentCount > 0 ? String.valueOf(commentCount) : "댓글");

        // Only objType 9 broadcasts its counts.
        if (statData.getObjType() == 9) {
            EventBusHolder.getInstance().post(new MraCountsEvent(statData.getObjId(), likeCount, this.commentCount));
        }
    }

    // Applies like/comment changes posted for the same object; a count of -1 means unchanged.
    public final EventCallback statCallback = new EventCallback() {
        @Override
        public void callback(Object event) {
            // Passes only when the event's runtime class is LikeCountEvent itself or a supertype
            // of it; instances of LikeCountEvent subclasses return here.
            if (!event.getClass().isAssignableFrom(LikeCountEvent.class)) {
                return;
            }

            LikeCountEvent likeEvent = (LikeCountEvent) event;

            // Events for a different object type or id are ignored, so several holders can listen
            // at once.
            if (statData.getObjType() != likeEvent.objType || statData.getObjId() != likeEvent.objId) {
                return;
            }

            // A null isLike leaves likeYn untouched, and a count of -1 or below leaves that count
            // untouched. Only the fields that were sent change before the redraw.
            if (likeEvent.isLike != null) statData.setLikeYn(likeEvent.isLike ? "Y" : "N");
            if (likeEvent.likeCount > -1L) statData.setLikeCount(likeEvent.likeCount);
            if (likeEvent.commentCount > -1L)
                statData.setCommentCount(likeEvent.commentCount);

            updateStatViews();
        }
    };

    public interface CommentListener {
        void onComment(int commentCount);
    }

    /**
     * Shows the progress dialog, then requests the artist link with an empty memo. On success it
     * hides the dialog, opens the share sheet with statData's image and logs the share event. On
     * error it hides the dialog and shows the error toast. It requires a parent fragment attached
     * to an activity.
     */
    public void requestSharesheetArtistInfo() {
        ProgressDialogFragment.getInstance().show(getParentFragment().getActivity().getSupportFragmentManager());
        ApiClient.API().getArtistLinkUrl(statData.getObjId(), "").enqueue(new ApiCallback<ShortenUrlDto>() {
            @Override
            public void onError(ErrorMessage e) {
                ProgressDialogFragment.getInstance().hide();
                showLoadError(StatViewHolder.this, e);
            }

            @Override
            public void onSuccess(ShortenUrlDto resp) {
                ProgressDialogFragment.getInstance().hide();
                CommonUtils.showSharesheet(getParentFragment().getActivity(), resp.getUrl(), statData.getImageUrl());
                HashMap<String, Object> option = new HashMap<>();
                option.put("유입", getCurrentPageName());
                option.put("채널", "쉐어시트");
                option.put("콘텐츠", "아티스트");
                addEvent("공유하기", option);
            }
        });
    }

    /**
     * Same flow as the artist share, but the share sheet uses the album detail's image, so
     * getAlbumDetailDto must be non-null.
     */
    public void requestSharesheetAlbumInfo() {
        ProgressDialogFragment.getInstance().show(getParentFragment().getActivity().getSupportFragmentManager());
        ApiClient.API().getAlbumLinkUrl(statData.getObjId(), "").enqueue(new ApiCallback<ShortenUrlDto>() {
            @Override
            public void onError(ErrorMessage e) {
                ProgressDialogFragment.getInstance().hide();
                showLoadError(StatViewHolder.this, e);
            }

            @Override
            public void onSuccess(ShortenUrlDto resp) {
                ProgressDialogFragment.getInstance().hide();
                CommonUtils.showSharesheet(getParentFragment().getActivity(), resp.getUrl(), statData.getAlbumDetailDto().getImageUrl());
                HashMap<String, Object> option = new HashMap<>();
                option.put("유입", getCurrentPageName());
                option.put("채널", "쉐어시트");
                option.put("콘텐츠", "스토어 앨범");
                addEvent("공유하기", option);
            }
        });
    }

    public void requestSharesheetTrackInfo() {
        ProgressDialogFragment.getInstance().show(getParentFragment().getActivity().getSupportFragmentManager());
        ApiClient.API().getTrackLinkUrl(statData.getObjId(), "").enqueue(new ApiCallback<ShortenUrlDto>() {
            @Override
            public void onError(ErrorMessage e) {
                ProgressDialogFragment.getInstance().hide();
                showLoadError(StatViewHolder.this, e);
            }

            @Override
            public void onSuccess(ShortenUrlDto resp) {
                // Here the share sheet is opened before the dialog is hidden; the other share
                // methods hide it first.
                CommonUtils.showSharesheet(getParentFragment().getActivity(), resp.getUrl(), statData.getImageUrl());
                ProgressDialogFragment.getInstance().hide();

                HashMap<String, Object> option = new HashMap<>();
                option.put("유입", getCurrentPageName());
                option.put("채널", "쉐어시트");
                option.put("콘텐츠", "스토어개별곡");
                addEvent("공유하기", option);
            }
        });
    }

    public void requestSharesheetPlaylistInfo() {
        ProgressDialogFragment.getInstance().show(getParentFragment().getActivity().getSupportFragmentManager());
        ApiClient.API().playlistShortenUrl(statData.getObjId(), "").enqueue(new ApiCallback<ShortenUrlDto>() {
            @Override
            public void onError(ErrorMessage e) {
                ProgressDialogFragment.getInstance().hide();
                showLoadError(StatViewHolder.this, e);
            }

            @Override
            public void onSuccess(ShortenUrlDto resp) {
                ProgressDialogFragment.getInstance().hide();
                // The playlist detail supplies the image, so getPlayListDetailDto must be
                // non-null.
                CommonUtils.showSharesheet(getParentFragment().getActivity(), resp.getUrl(), statData.getPlayListDetailDto().getImageUrl());

                HashMap<String, Object> option = new HashMap<>();
                option.put("유입", getCurrentPageName());
                option.put("채널", "쉐어시트");
                option.put("콘텐츠", "플레이리스트");
                addEvent("공유하기", option);
            }
        });
    }

    /**
     * These static helpers show no progress dialog. They pass the memo to the link API and leave
     * showing and logging the result to the callback, which receives the holder and the channel.
     */
    public static void requestPlaylistLinkUrl(StatViewHolder holder, String channel, String memo) {
        ApiClient.API().playlistShortenUrl(holder.statData.getObjId(), memo).enqueue(new PlaylistShareCallback(holder, channel));
    }

    public static void requestAlbumLinkUrl(StatViewHolder holder, String channel, String memo) {
        ApiClient.API().getAlbumLinkUrl(holder.statData.getObjId(), memo).enqueue(new ShareAlbumUrlCallback(holder, channel));
    }

    public static void requestVideoLinkUrl(StatViewHolder holder, String channel, String memo) {
        ApiClient.API().getVideoLinkUrl(holder.statData.getObjId(), memo).enqueue(new ShareVideoUrlCallback(holder, channel));
    }

    public static void requestTrackLinkUrl(StatViewHolder holder, String channel, String memo) {
        ApiClient.API().getTrackLinkUrl(holder.statData.getObjId(), memo).enqueue(new ShareSongUrlCallback(holder, channel));
    }

    public static void requestArtistTrackList(StatViewHolder holder, String channel, String memo) {
        // Unlike the other helpers, the callback takes memo before channel.
        ApiClient.API().getArtistTrackList(holder.statData.getObjId(), 1, 1).enqueue(new TrackArtistShareCallback(holder, memo, channel));
    }

    public static void showLoadError(StatViewHolder holder, ErrorMessage message) {
        // A null error message shows "null" in place of the error code.
        ToastUtils.showInBottom(holder.getContext(), String.format("정보를 불러올 수 없습니다.(%s)", message == null ? "null" : message.getCode()));
    }
}
