/*
 * Fills a feed card for a followed member's music-room album: profile, registration date, up to
 * three album images, title, track count, and like and comment counts. bindView copies one
 * FolloweeMusicRoomAlbumDto into the bound views and keeps it in albumDto. onClick and
 * playAlbumSong later read the room id from albumDto, so bindView must run before either of them.
 * Clicks on the album info, the play button and the stat bar go to listener objects built from
 * this holder and the album activity.
 */
package com.kakao.music.home.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.account.PreferenceStore;
import adapter2.ItemAdapter;
import com.kakao.music.R;
import com.kakao.music.common.bgm.StatActionView;
import com.kakao.music.common.bgm.VisitListenerView;
import com.kakao.music.common.layout.ProfileCircleLayout;
import com.kakao.music.model.dto.FolloweeMusicRoomAlbumDto;
import com.kakao.music.model.dto.MusicRoomAlbumActivityDto;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.MusicroomPlayer;
import com.kakao.music.util.TextFormatUtils;
import app.image.ImageLoader2;
import app.model.RecyclerItemTypeProvider;
import app.listeners.FriendFolloweeAlbumDetailClickListener;
import app.listeners.PlayAlbumSongClickListener;
import app.player.task.PlaybackManager;
import text.StringFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FriendFolloweeAlbumViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.layout_circle_profile) ProfileCircleLayout profileImageView;
    @BindView(R.id.txt_title) TextView nickNameTxt;
    @BindView(R.id.txt_description) TextView descriptionTxt;
    @BindView(R.id.img_follow) View followView;
    @BindView(R.id.img_play_btn) ImageView albumPlayImg;
    @BindView(R.id.album_image_0) ImageView albumActivityImage0;
    @BindView(R.id.album_image_1) ImageView albumActivityImage1;
    @BindView(R.id.album_image_2) ImageView albumActivityImage2;
    @BindView(R.id.txt_album_title) TextView albumTitleTxt;
    @BindView(R.id.txt_album_track_count) TextView albumTrackCountTxt;
    @BindView(R.id.view_visit_listener) VisitListenerView visitListenerView;
    @BindView(R.id.view_stat_action) StatActionView statActionView;
    @BindView(R.id.layout_album_info) View albumInfoView;

    /**
     * Fixes the order of the three album slots; bindView fills slot i from the i-th image URL.
     */
    public final List<ImageView> albumImageViews = Arrays.asList(albumActivityImage0, albumActivityImage1, albumActivityImage2);

    public FolloweeMusicRoomAlbumDto albumDto;

    public FriendFolloweeAlbumViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_friend_followee_album;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider data) {
        this.albumDto = (FolloweeMusicRoomAlbumDto) data;

        // The badge and follow icon are reset first because the holder is reused across rows; the
        // badge is set again from the album activity further down.
        profileImageView.setNewBadge(false);
        followView.setVisibility(View.GONE);

        // profile
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(albumDto.getMember().getImageUrl(), "C250x250a"), profileImageView.getProfileImageView(), R.drawable.common_noprofile);
        nickNameTxt.setText(albumDto.getMember().getNickName());
        descriptionTxt.setText(DateUtils.visitTimeAt(albumDto.getMemberActivityDetail().getRegAt(), "yyyy년 M월 d일"));

        final MusicRoomAlbumActivityDto albumActivityDto = albumDto.getMemberActivityDetail().getMusicRoomAlbumActivity();
        // The cast requires the DTO to return an ArrayList at runtime; a null list is allowed and
        // leaves every slot without a URL.
        ArrayList<String> albumImageUrlList = (ArrayList<String>) albumActivityDto.getImageUrlList();

        for (int i = 0; i < albumImageViews.size(); ++i) {

            String imageUrl;

            // A missing URL becomes an empty string, so with two URLs the third slot gets an empty
            // URL.
            if (albumImageUrlList != null && albumImageUrlList.size() > i) {
                imageUrl = albumImageUrlList.get(i);
            } else {
                imageUrl = "";
            }


            // Above Gingerbread every slot, empty or not, goes through the image loader with the
            // placeholder as fallback; below it, an empty URL sets the placeholder as background
            // directly and issues no request.
            if (CommonUtils.isOverGingerBread()) {
                ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(imageUrl, "C250x250a"), albumImageViews.get(i), R.drawable.albumart_null_big);
            } else if (TextUtils.isEmpty(imageUrl)) {
                albumImageViews.get(i).setBackgroundResource(R.drawable.albumart_null_big);
            } else {
                ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(imageUrl, "C250x250a"), albumImageViews.get(i), R.drawable.albumart_null_big);
            }
        }

        profileImageView.setNewBadge(TextUtils.equals(albumActivityDto.getNewYn(), "Y"));

        // album info
        albumTitleTxt.setText(albumActivityDto.getMraName());
        // getBgmTrackCount must be non-null here, since toString is called on it.
        StringFormatter.setCountWithUnit(albumTrackCountTxt, albumActivityDto.getBgmTrackCount().toString(), "곡");
        albumInfoView.setOnClickListener(new FriendFolloweeAlbumDetailClickListener(this));

        albumPlayImg.setOnClickListener(new PlayAlbumSongClickListener(this, albumActivityDto));

        boolean isMyLiked = TextUtils.equals(albumActivityDto.getLikeYn(), "Y");

        // The liked state is likeYn equal to "Y"; the stat bar's callbacks go to an action
        // listener that holds this holder and the album activity.
        statActionView.initStatActionView(false, isMyLiked, new FriendFolloweeAlbumActionListener(this, albumActivityDto));
        statActionView.hideWishView();

        visitListenerView.hideListenerImg();
        // The listen count is passed as 0 and the listener image is hidden above, so only likes
        // and comments are shown.
        visitListenerView.updateCountTextView(0, albumActivityDto.getLikeCount(), albumActivityDto.getCommentCount());

        // The row gets its larger height only with at least one like or comment; 0 likes and 0
        // comments collapse it.
        visitListenerView.updateViewHeight(albumActivityDto.getLikeCount() > 0 || albumActivityDto.getCommentCount() > 0);
    }

    @Override
    public void onClick(View v) {
        // The visit event is logged only when the room is not the user's own; the room opens in
        // either case.
        if (!PreferenceStore.getInstance().getMyMrId().equals(albumDto.getMrId())) {
            addEvent("타인 뮤직룸 방문", "유입", getReferrerPageName());
        }
        openMusicRoom(albumDto.getMrId());
    }

    public void playAlbumSong(MusicRoomAlbumActivityDto albumActivityDto) {
        // Playback the user started is stopped before the room is played with its room id and this
        // album's id.
        PlaybackManager.getInstance().stopPlayingByUser();
        MusicroomPlayer.playMusicroom(getParentFragment(), albumDto.getMrId(), 0, albumActivityDto.getMraId());
    }
}
