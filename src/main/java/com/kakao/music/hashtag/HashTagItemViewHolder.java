/*
 * List row holder for one hashtag search result. showItem fills the follow icon, story, author
 * nickname and avatar, today's counts, the track's album art, title and artists, and the hashtag
 * chips. Each click listener is given this holder and, for most of them, the item. The item field
 * keeps the last bound DTO, so a tap on the row (onClick) can open the music room fragment for its
 * mrId through onItemClick.
 */
package com.kakao.music.hashtag;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.kakao.music.R;
import com.kakao.music.adapter.holder.BaseViewHolder;
import app.image.ImageLoader2;
import com.kakao.music.common.item.ListItem;
import com.kakao.music.common.RequestType;
import com.kakao.music.common.layout.ProfileCircleLayout;
import com.kakao.music.common.layout.TagContainer;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.PlaybackUtil;
import com.kakao.music.model.dto.HashtagBgmTrackSimpleDto;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.setting.AccountSettings;

import java.util.List;

public class HashTagItemViewHolder extends BaseViewHolder {

    @InjectView(R.id.layout_more) View layoutMore;
    @InjectView(R.id.txt_story) TextView storyTxt;
    @InjectView(R.id.txt_title) TextView nickNameTxt;
    @InjectView(R.id.img_follow) ImageView followImg;
    @InjectView(R.id.layout_circle_profile) ProfileCircleLayout profileImg;
    @InjectView(R.id.view_album_image) ImageView albumImageView;
    @InjectView(R.id.img_play_btn) View playBtnView;
    @InjectView(R.id.txt_description) TextView visitTxt;
    @InjectView(R.id.txt_track_title) TextView trackTitle;
    @InjectView(R.id.txt_track_artist) TextView artistNmae;
    @InjectView(R.id.layout_track_bgm) View singleTrackView;
    @InjectView(R.id.container_tag) TagContainer tagContainer;
    @InjectView(R.id.layout_album) View layoutAlbum;

    /**
     * Set by showItem and read by onClick; it stays null until the first bind.
     */
    HashtagBgmTrackSimpleDto item;

    public HashTagItemViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected int setContentView() {
        return R.layout.item_hashtag_detail;
    }

    @Override
    protected void bindView(ListItem item) {
        showItem((HashtagBgmTrackSimpleDto) item);
    }

    protected void showItem(final HashtagBgmTrackSimpleDto item1) {
        this.item = item1;

        final MemberSimpleDto member = item1.getMember();

        /**
         * Follow show/hide
         */
        followImg.setVisibility(AccountSettings.getInstance().getMemberId().equals(item1.getMember().getMemberId()) ? View.GONE : View.VISIBLE);
        // The icon is hidden on the viewer's own post, and its selected state shows whether the
        // author is already followed.
        followImg.setSelected(item1.getMember().isFollowee());
        followImg.setOnClickListener(new FollowClickListener(this, item1));

        storyTxt.setText(item1.getStory());
        // Testing the displayed text rather than getStory means a null story, which the TextView
        // shows as empty, also hides the view.
        if (storyTxt.getText().toString().isEmpty()) {
            storyTxt.setVisibility(View.GONE);
        } else {
            storyTxt.setVisibility(View.VISIBLE);
        }
        storyTxt.setOnClickListener(new StoryClickListener(this, item1));

        nickNameTxt.setText(member == null ? "" : member.getNickName());
        // The avatar is requested at the C120x120 CDN size, with common_noprofile as the
        // placeholder image.
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(member.getImageUrl(), "C120x120")
                , profileImg.getProfileImageView()
                , R.drawable.common_noprofile);

        // For counts 3, 10 and 2 this shows "오늘 방문 3  좋아요 10  댓글 2".
        visitTxt.setText(String.format("오늘 방문 %s  좋아요 %s  댓글 %s",
                item1.getTodayVisitCount(), item1.getTodayLikeCount(), item1.getTodayCommentCount()));

        /**
         * BGM Track Info
         */
        if (item1.getTrack().getAlbum().getImageUrl() != null) {
            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(item1.getTrack().getAlbum().getImageUrl(), "C120x120"), albumImageView);
        } else {
            // Setting the placeholder image explicitly keeps any image from an earlier bind from
            // staying in the view.
            albumImageView.setImageResource(R.drawable.albumart_null_big);
        }

        trackTitle.setText(item1.getTrack().getTitle());
        artistNmae.setText(item1.getTrack().getArtistNameListString());

        /**
         * Play BGM Track
         */
        albumImageView.setOnClickListener(new AlbumImageClickListener(this, item1));

        layoutAlbum.setOnClickListener(new AlbumLayoutClickListener(this, item1));

        // 해시태그 리스트
        List<String> hashtagList = item1.getHashtagList();

        // Old chips are removed first, so tags from an earlier bind do not pile up.
        tagContainer.removeAllViews();

        if (hashtagList == null || hashtagList.isEmpty()) {
            tagContainer.setVisibility(View.GONE);
        } else {
            for (String hashtag : hashtagList) {
                tagContainer.addTag(hashtag);
                // The container is made visible once the first tag is added; setting it again on
                // later tags changes nothing.
                tagContainer.setVisibility(View.VISIBLE);
            }
            // The tag click listener is attached only when there are tags to click.
            tagContainer.setOnClickTag(new TagClickListener(this));
        }

        /**
         * More menu
         */
        layoutMore.setOnClickListener(new MoreClickListener(this));
    }

    @Override
    protected void resetView() {
        super.resetView();
        // The new-badge state on the profile circle is cleared as well as the base reset.
        profileImg.clearNewBadge();
    }

    final void playMusicroom(final MemberSimpleDto member, final long mrId, final long btId) {
        // member is not used. The track id, room id and 0 go to PlaybackUtil, with the parent
        // fragment's activity as context.
        PlaybackUtil.playMusicroom(getParentFragment().getActivity(), btId, mrId, 0);
    }

    @Override
    public void onClick(View view) {
        Bundle args = new Bundle();
        // The room id is passed under "key.fragment.request.mrId" for the MUSIC_ROOM_FRAGMENT
        // request, so showItem must have run first.
        args.putLong("key.fragment.request.mrId", item.getMrId());
        onItemClick(RequestType.MUSIC_ROOM_FRAGMENT, args);
    }
}
