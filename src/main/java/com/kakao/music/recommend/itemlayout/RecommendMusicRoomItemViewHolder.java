/*
 * Renders one recommended music-room card in a recycler list. Each bind fills the owner's profile,
 * track count, title track, story and hashtags from a RecommendMusicRoomAlbumDto. It also attaches
 * click listeners that each receive this holder and the DTO. The view fields are filled from the
 * item_recommend_musicroom layout by the matching ViewInjector. The album field keeps the last
 * bound DTO for onClick, which opens the music room.
 */
package com.kakao.music.recommend.itemlayout;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.kakao.music.R;
import com.kakao.music.adapter.holder.BaseViewHolder;
import app.image.ImageLoader2;
import app.navigation.FragmentNavigator;
import com.kakao.music.common.recycler.ListItem;
import com.kakao.music.common.layout.ProfileCircleLayout;
import com.kakao.music.common.layout.TagContainer;
import com.kakao.music.util.AppUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.PlaybackHelper;
import com.kakao.music.model.dto.BuyTracksActivityDto;
import com.kakao.music.model.dto.RecommendMusicRoomAlbumDto;
import com.kakao.music.model.dto.TrackSimpleDto;

import java.util.List;

public class RecommendMusicRoomItemViewHolder extends BaseViewHolder {
    @InjectView(R.id.layout_circle_profile)
    ProfileCircleLayout profileCircleLayout;
    @InjectView(R.id.txt_title)
    TextView nickNameTxt;
    @InjectView(R.id.txt_description)
    TextView trackCountTxt;
    @InjectView(R.id.album_image)
    ImageView albumImageView;
    @InjectView(R.id.album_image_overlay)
    ImageView playAlbumImg;
    @InjectView(R.id.image_layout)
    View albumTrackLayout;
    @InjectView(R.id.img_follow)
    ImageView followImg;
    @InjectView(R.id.track_name)
    TextView trackTitleTxt;
    @InjectView(R.id.artist_name)
    TextView artistTxt;
    @InjectView(R.id.txt_story)
    TextView storyTxt;
    @InjectView(R.id.view_story_padding)
    View storyPaddingView;
    @InjectView(R.id.container_tag)
    TagContainer hashTagContainer;
    @InjectView(R.id.track_more)
    View moreLayout;

    /**
     * Set on every bind before any early return, so onClick always uses the most recently bound
     * DTO.
     */
    RecommendMusicRoomAlbumDto album;

    @Override
    public int setContentView() {
        return R.layout.item_recommend_musicroom;
    }

    public RecommendMusicRoomItemViewHolder(ViewGroup parent) {
        super(parent);
    }

    /**
     * Clears the profile's new badge in addition to the base reset, so a reused holder does not
     * show a badge from its previous item.
     */
    @Override
    protected void resetView() {
        super.resetView();
        profileCircleLayout.clearNewBadge();
    }

    @Override
    protected void bindView(ListItem item) {
        // The list item must be a RecommendMusicRoomAlbumDto; any other ListItem throws
        // ClassCastException here.
        bindAlbum((RecommendMusicRoomAlbumDto) item);
    }

    protected void bindAlbum(RecommendMusicRoomAlbumDto albumDto) {
        // The cover selector background is used only when isOverGingerBread is true; otherwise
        // resource 0 removes any background.
        if (AppUtils.isOverGingerBread()) {
            albumTrackLayout.setBackgroundResource(R.drawable.selector_cover_album_line);
        } else {
            albumTrackLayout.setBackgroundResource(0);
        }
        this.album = albumDto;
        BuyTracksActivityDto.BgmTrackSimpleDto bgmTrack = albumDto.getTitleBgmTrack();
        // Without a title BGM track or its track, binding stops here. Only the background and
        // album are updated, and the other views keep whatever they showed before.
        if (bgmTrack == null) return;
        TrackSimpleDto track = bgmTrack.getTrack();
        if (track == null) return;
        // Assumes getMember and track.getAlbum are non-null. Both images request the C120x120 CDN
        // variant and fall back to a placeholder drawable.
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(albumDto.getMember().getImageUrl(), "C120x120"), profileCircleLayout.getProfileImageView(), R.drawable.common_noprofile);
        nickNameTxt.setText(albumDto.getMember().getNickName());
        // Appends the count suffix to the value as %s formats it; for example, a count of 12 shows
        // "12곡".
        trackCountTxt.setText(String.format("%s곡", albumDto.getBgmTrackCount()));
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(track.getAlbum().getImageUrl(), "C120x120"), albumImageView, R.drawable.albumart_null_big);
        trackTitleTxt.setText(track.getTitle());
        artistTxt.setText(track.getArtistNameListString());
        // Each listener gets this holder and the current DTO, so a recycled holder's clicks act on
        // the newly bound album.
        playAlbumImg.setOnClickListener(new PlayAlbumClickListener(this, albumDto));
        storyTxt.setOnClickListener(new StoryClickListener(this, albumDto));
        albumTrackLayout.setOnClickListener(new AlbumClickListener(this, albumDto));
        moreLayout.setOnClickListener(new MoreClickListener(this, albumDto));
        followImg.setSelected(albumDto.getMember().isFollowee());
        followImg.setContentDescription("친구추가");
        followImg.setOnClickListener(new FollowClickListener(this, albumDto));
        // Type "N" shows the album description; any other type, including null, shows the title
        // track's story.
        if (TextUtils.equals(albumDto.getType(), "N")) {
            storyTxt.setText(albumDto.getDescription());
        } else {
            storyTxt.setText(bgmTrack.getStory());
        }
        // An empty story hides the text and shows the padding view instead, so exactly one of the
        // two is visible.
        storyTxt.setVisibility(storyTxt.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
        storyPaddingView.setVisibility(storyTxt.getText().toString().isEmpty() ? View.VISIBLE : View.GONE);
        // Tags are cleared first because the holder is reused; without this, tags from earlier
        // items would accumulate.
        hashTagContainer.removeAllViews();
        List<String> hashtagList = bgmTrack.getHashtagList();
        // A null or empty list hides the container, and no tag click listener is set in that case.
        if (hashtagList != null && !hashtagList.isEmpty()) {
            for (String tag : hashtagList) {
                hashTagContainer.addTag(tag);
                hashTagContainer.setVisibility(View.VISIBLE);
            }
            hashTagContainer.setOnClickTag(new HashTagClickListener(this));
        } else {
            hashTagContainer.setVisibility(View.GONE);
        }
        boolean isEmptyStory = storyTxt.getText().toString().isEmpty() && hashtagList != null && hashtagList.isEmpty();
    }

    @Override
    public void onClick(View v) {
        // Opens the music room for the last bound album, passing 0 and the S2 impression ID; album
        // is null only if bindView never ran.
        FragmentNavigator.openMusicRoom(getParentFragment().getActivity(), album.getMrId(), 0, album.getS2ImpressionId());
    }

    final void playMusicRoom(RecommendMusicRoomAlbumDto albumDto) {
        // Plays from the title BGM track's btId at position 0L; getTitleBgmTrack must be non-null
        // here, unlike in bindAlbum, which checks it.
        PlaybackHelper.playMusicroom(getParentFragment().getActivity(), albumDto.getMrId(), albumDto.getTitleBgmTrack().getBtId(), 0L);
    }
}
