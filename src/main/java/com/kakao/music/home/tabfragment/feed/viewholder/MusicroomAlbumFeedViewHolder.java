/*
 * Binds one music room album feed card: a profile header, up to three cover images, the album
 * title and track count, like and comment counts, and an optional latest comment. bindView picks
 * one of two header layouts from the feed type, stores the album in the `album` field and wires
 * click handlers that receive this holder. The counts are drawn by countUpdateTask through
 * uiHandler, and updateLikeState reschedules that task. likeEventCallback calls updateLikeState
 * when a matching LikeCountEvent arrives, so the card follows likes made elsewhere.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.bgm.ProfileView;
import com.kakao.music.common.bgm.StatActionView;
import com.kakao.music.common.bgm.VisitListenerView;
import com.kakao.music.common.feed.FeedCardHeaderView;
import com.kakao.music.common.feed.FeedCommentView;
import com.kakao.music.dialog.SelectFeedDialogFragment;
import com.kakao.music.model.FeedActionItem;
import com.kakao.music.model.MusicRoomAlbumFeedItem;
import com.kakao.music.model.dto.MusicRoomAlbumProfileDto;
import com.kakao.music.util.BgmUtils;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.MusicroomPlayer;
import com.kakao.music.util.SpannableUtils;
import com.kakao.music.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adapter2.ItemAdapter;

import app.base.BaseFragment;
import app.feed.click.MusicroomAlbumCommentClick;
import app.feed.click.MusicroomAlbumDetailClick;
import app.feed.click.MusicroomAlbumHeaderClick;
import app.feed.click.MusicroomAlbumMenuClick;
import app.feed.click.MusicroomAlbumMoreClick;
import app.feed.click.MusicroomAlbumPlayClick;
import app.feed.click.MusicroomAlbumRoomClick;
import app.feed.click.MusicroomAlbumSelectDialogCallback;
import app.event.LikeCountEvent;
import app.image.ImageLoader2;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentNavigator;
import app.player.task.PlaybackManager;

public class MusicroomAlbumFeedViewHolder extends ItemAdapter.BaseViewHolder<MusicRoomAlbumFeedItem> {

    @BindView(R.id.view_profile)
    ProfileView profileView;

    @BindView(R.id.feedCardHeaderView)
    FeedCardHeaderView feedCardHeaderView;

    @BindView(R.id.img_play_btn)
    ImageView albumPlayImg;

    @BindView(R.id.album_image_0)
    ImageView albumActivityImage0;

    @BindView(R.id.album_image_1)
    ImageView albumActivityImage1;

    @BindView(R.id.album_image_2)
    ImageView albumActivityImage2;

    @BindView(R.id.txt_album_title)
    TextView albumTitleTxt;

    @BindView(R.id.txt_album_track_count)
    TextView albumTrackCountTxt;

    @BindView(R.id.view_visit_listener)
    VisitListenerView visitListenerView;

    @BindView(R.id.view_stat_action)
    StatActionView statActionView;

    @BindView(R.id.layout_album_info)
    View albumInfoView;

    @BindView(R.id.txt_track_more_count)
    TextView moreTrackCountTxt;

    @BindView(R.id.view_feed_comment)
    FeedCommentView viewFeedComment;

    /**
     * Set in bindView; countUpdateTask reads the like and comment counts from it when it runs.
     */
    public MusicRoomAlbumProfileDto album;

    /**
     * Used as the index passed to updateCountTextView and as the start index when opening the
     * album detail screen.
     */
    public static final int ZERO_INDEX = 0;

    /**
     * The no-argument Handler attaches to the Looper of the thread that constructs the holder, so
     * countUpdateTask runs on that thread.
     */
    public final Handler uiHandler = new Handler();
    /**
     * Reads `album` when it runs, not when it is posted, so it shows the counts of whichever album
     * was bound last.
     */
    public final Runnable countUpdateTask = new Runnable() {
        @Override
        public void run() {

            visitListenerView.updateCountTextView(ZERO_INDEX, album.getLikeCount(), album.getCommentCount(), true);
            visitListenerView.updateViewHeight();
        }
    };

    public MusicroomAlbumFeedViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.viewholder_feed_musicroom_album;
    }

    @Override
    public final void bindView(MusicRoomAlbumFeedItem data) {

        MusicRoomAlbumFeedItem musicRoomAlbumFeed = data;

        // The new badge is cleared on every bind because a recycled holder may still show it from
        // an earlier item.
        profileView.setNewBadge(false);
        profileView.setProfileImage(musicRoomAlbumFeed.getProfileImageUrl());
        profileView.setOnClickProfile(new MusicroomAlbumRoomClick(this));

        // The album status is used twice: it decides whether the more menu appears, and it forms
        // part of the description line.
        String statMsg = musicRoomAlbumFeed.getMusicRoomAlbum().getStatus();
        // Only MUSICROOMALBUM_ADD gets the sentence-style title and no card header; every other
        // feed type shows the bold nickname with the card header and its menu.
        if ("MUSICROOMALBUM_ADD".equals(musicRoomAlbumFeed.getFeedType())) {

            feedCardHeaderView.setVisibility(View.GONE);
            profileView.getProfileTitleTextView().setTypeface(android.graphics.Typeface.DEFAULT);

            // Newlines in the nickname become spaces so the sentence stays on one line and the
            // nickname span still matches the text, e.g. "A\nB" becomes "A B".
            String nicknameValue = getData().getNickName().replaceAll("\n", " ");
            String value = nicknameValue + "님이 뮤직룸 앨범을 만들었습니다.";

            // Both the nickname and the fixed phrase are styled with R.style.notification inside
            // the composed sentence.
            SpannableUtils.textSpannable(getContext(), profileView.getProfileTitleTextView(), value, Arrays.asList(new SpannableUtils.SpanItem(nicknameValue), new SpannableUtils.SpanItem("뮤직룸 앨범")), R.style.notification);

            // The more menu is shown only when a status exists and BgmUtils.isBlind rejects it.
            if (statMsg == null || BgmUtils.isBlind(statMsg)) {
                profileView.hideMenuImg();
            } else {
                profileView.showMenuImg(new MusicroomAlbumMoreClick(this));
            }

        } else {

            // The per-card menu is hidden here because this layout puts its menu on the card
            // header instead.
            profileView.hideMenuImg();
            profileView.getProfileTitleTextView().setTypeface(null, Typeface.BOLD);
            profileView.setProfileTitle(musicRoomAlbumFeed.getNickName());
            feedCardHeaderView.setVisibility(View.VISIBLE);
            feedCardHeaderView.setText(musicRoomAlbumFeed.getFromMemberList(), musicRoomAlbumFeed.getFeedType(), new MusicroomAlbumHeaderClick(this));
            feedCardHeaderView.setOnClickMenu(new MusicroomAlbumMenuClick(this));
        }

        // The description pairs the status with the album's modification time, formatted in a
        // Korean year-month-day pattern.
        profileView.setProfileDescription(statMsg, DateUtils.visitTimeAt(musicRoomAlbumFeed.getMusicRoomAlbum().getModAt(), "yyyy년 M월 d일"));


        album = musicRoomAlbumFeed.getMusicRoomAlbum();

        // The image list may be shorter than three or null; the loop below covers the missing
        // slots.
        ArrayList<String> activityImgList = (ArrayList) musicRoomAlbumFeed.getMusicRoomAlbum().getImageUrlList();


        // Each of the three slots gets the URL at its index, or "" when the list is too short. For
        // example, with two URLs the third slot gets "" and shows the placeholder.
        for (int idx = 0; idx < albumImageViews.size(); idx++) {
            String imageUrl = "";
            if (activityImgList != null && activityImgList.size() > idx) {
                imageUrl = activityImgList.get(idx);
            }

            // On the newer-platform branch even an empty URL goes to the loader, which falls back
            // to the placeholder. On the other branch an empty URL sets the placeholder background
            // without any request.
            if (CommonUtils.isOverGingerBread()) {
                ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(imageUrl, "C250x250a"), albumImageViews.get(idx), R.drawable.albumart_null_big);
            } else {
                if (TextUtils.isEmpty(imageUrl)) {
                    albumImageViews.get(idx).setBackgroundResource(R.drawable.albumart_null_big);
                } else {
                    ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(imageUrl, "C250x250a"), albumImageViews.get(idx), R.drawable.albumart_null_big);
                }
            }
        }

        albumTitleTxt.setText(album.getMraName());
        albumTrackCountTxt.setText(album.getBgmTrackCount().toString() + "곡");
        // Three covers are shown, so "+N" counts the tracks beyond them. A 5-track album shows
        // "+2"; 3 or fewer tracks give zero or less, and the label is hidden.
        int moreTrackCount = album.getBgmTrackCount().intValue() - 3;
        moreTrackCountTxt.setText("+" + moreTrackCount);
        moreTrackCountTxt.setVisibility(moreTrackCount > 0 ? View.VISIBLE : View.GONE);

        albumInfoView.setOnClickListener(new MusicroomAlbumDetailClick(this));
        this.albumPlayImg.setOnClickListener(new MusicroomAlbumPlayClick(this, album));

        // Only the exact value "Y" counts as liked; any other value, including null, is treated as
        // not liked.
        boolean isLike = TextUtils.equals(musicRoomAlbumFeed.getLikeYn(), "Y");
        statActionView.initStatActionView(false, isLike, new MusicroomAlbumActionListener(this, album, musicRoomAlbumFeed));
        statActionView.hideWishView();
        // Schedules the count refresh, delayed by 400 ms when the item is liked.
        updateLikeState(isLike);

        // Hidden first so a recycled holder never keeps an old comment. It becomes visible only
        // for MUSICROOMALBUM_COMMENT feeds with a non-empty list, and then shows the first
        // comment.
        viewFeedComment.setVisibility(View.GONE);
        if ("MUSICROOMALBUM_COMMENT".equals(musicRoomAlbumFeed.getFeedType())) {
            if (musicRoomAlbumFeed.getMusicRoomAlbumCommentList() != null && !musicRoomAlbumFeed.getMusicRoomAlbumCommentList().isEmpty()) {


                viewFeedComment.setVisibility(View.VISIBLE);
                viewFeedComment.setCommentView(this,
                    musicRoomAlbumFeed.getMusicRoomAlbumCommentList().get(0).getMraId(),
                    album.getMraName(),
                    musicRoomAlbumFeed.getMusicRoomAlbumCommentList().get(0),
                    new MusicroomAlbumCommentClick(this, musicRoomAlbumFeed));

            } else {
                viewFeedComment.setVisibility(View.GONE);
            }
        }


        // The like listener is registered on every bind so the current item follows like changes.
        addEventBusCallback(likeEventCallback);
    }

    @Override
    public void onClick(View v) {
        // Opens the music room and then the album detail screen at index 0, passing this card's
        // adapter position.
        MusicRoomAlbumFeedItem musicRoomAlbumFeed = getData();
        openMusicRoom(musicRoomAlbumFeed.getMrId());
        FragmentNavigator.openMusicRoomAlbumDetailFragment(getParentFragment().getActivity(), getData().getMusicRoomAlbum().getMraId(), ZERO_INDEX, getAdapterPosition());
    }

    // Refreshes the like and comment counts, delayed when the item is liked
    public final void updateLikeState(boolean isLike) {
        // Removing the pending task first keeps at most one refresh queued. A liked item is
        // redrawn after 400 ms, otherwise on the next loop pass.
        uiHandler.removeCallbacks(countUpdateTask);
        uiHandler.postDelayed(countUpdateTask, isLike ? 400 : 0);
    }

    /**
     * Offers two actions, hiding this item and unfriending its author. The choice is handled by
     * MusicroomAlbumSelectDialogCallback, which receives the holder.
     */
    public static void showFeedActionMenu(MusicroomAlbumFeedViewHolder viewHolder) {

        SelectFeedDialogFragment.showDialog((FragmentActivity) viewHolder.getContext(), new FeedActionItem[]{new FeedActionItem("이 소식 숨기기", "피드에 더 이상 이 소식을 표시하지 않습니다.", R.drawable.pop_hide), new FeedActionItem("친구 해제하기", "피드에서 이 친구의 소식을 볼 수 없습니다.", R.drawable.pop_unfriend)}, -1).addMenuClickCallback(new MusicroomAlbumSelectDialogCallback(viewHolder));
    }

    /**
     * Stops the current playback, then navigates exactly as a card tap does, then plays the music
     * room from index 0 scoped to the given album's id.
     */
    public void playAlbumSong(MusicRoomAlbumProfileDto album) {
        PlaybackManager.getInstance().stopPlayingByUser();
        onClick(null);
        MusicroomPlayer.playMusicroom(getParentFragment(), getData().getMrId(), 0, album.getMraId());

    }

    /**
     * List order fixes which image view each index in the cover loop fills: slot 0, 1, then 2.
     */
    public final List<ImageView> albumImageViews = Arrays.asList(albumActivityImage0, albumActivityImage1, albumActivityImage2);

    public final BaseFragment.EventCallback likeEventCallback = new BaseFragment.EventCallback() {
        @Override
        public void callback(Object object) {
            // Acts only on LikeCountEvent objects whose album id matches this card's album and
            // whose isLike is set. It stores the new state in likeYn so a later bind agrees, then
            // redraws the counts.
            if (object.getClass().isAssignableFrom(LikeCountEvent.class)) {
                LikeCountEvent likeCountEvent = (LikeCountEvent) object;
                // object type 3 is a music room album
                if (likeCountEvent.objType == 3 && getData().getMusicRoomAlbum().getMraId().longValue() == likeCountEvent.objId && likeCountEvent.isLike != null) {
                    getData().setLikeYn(likeCountEvent.isLike ? "Y" : "N");
                    updateLikeState(likeCountEvent.isLike.booleanValue());
                }

            }
        }
    };

}
