/*
 * Shows one friend's music room on the home list: profile image, nickname, a new badge, a follow
 * toggle, and either the title track or just the track count. bindView attaches a row click
 * listener for the bound album and position, then setView stores the album in the album field and
 * fills every view from it.
 */
package com.kakao.music.home.homeitemlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.kakao.music.R;
import app.image.ImageLoader2;
import com.kakao.music.model.dto.FriendsDto;
import com.kakao.music.util.TextFormatUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class HomeItemFriendLayout extends BaseHomeItemLayout<FriendsDto.KakaoFriendMusicRoomAlbum> {


    /**
     * The last album bound; the follow button's listener is given this value.
     */
    FriendsDto.KakaoFriendMusicRoomAlbum album;

    public HomeItemFriendLayout(Context context) {
        super(context);
    }

    public HomeItemFriendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeItemFriendLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Left empty, so this layout does no extra work in that step.
     */
    @Override
    protected void onInitViews() {

    }

    @Override
    public int setContentView() {
        return R.layout.item_home_friend;
    }

    @InjectView(R.id.txt_name)
    TextView nickNameTxt;
    @InjectView(R.id.layout_circle_profile)
    RoundedImageView profileCircleLayout;
    @InjectView(R.id.layout_circle_profile_noti)
    ImageView notiImg;
    @InjectView(R.id.img_follow)
    ImageView followImg;

    @InjectView(R.id.txt_bgm_track_count)
    TextView bgmTrackCount;
    @InjectView(R.id.txt_bgm_track_description)
    TextView bgmTrackDescription;

    @Override
    public void bindView(FriendsDto.KakaoFriendMusicRoomAlbum t, int position) {
        // A new listener is made on each bind because it carries this album and position.
        getView().setOnClickListener(new FriendItemClickListener(this, t, position));
        setView(t);
    }

    private void setView(FriendsDto.KakaoFriendMusicRoomAlbum album1) {
        album = album1;

        notiImg.setVisibility(album1.isNewBadge() ? View.VISIBLE : View.GONE);
        String imgUrl = album1.getMember().getImageUrl();

        // The selected state reflects whether the member is already followed.
        followImg.setSelected(album1.getMember().isFollowee());
        followImg.setOnClickListener(new FriendFollowClickListener(this, album));
        nickNameTxt.setText(album1.getMember().getNickName());
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(imgUrl, "C120x120"), profileCircleLayout, R.drawable.common_noprofile);
        // The count plus a fixed suffix, e.g. 12 gives "12" followed by that suffix; it is built
        // once and used by both branches.
        String bgmTrackCountStr = String.format("%s곡", album1.getBgmTrackCount());

        // The count test comes first, so a count of zero never calls getTitleBgmTrack, while a
        // positive count needs a non-null title track holder. Example: 5 tracks with a title track
        // shows the count badge and "Title / Artists"; 0 tracks hides the badge and puts the count
        // text in the description instead.
        if (album1.getBgmTrackCount() > 0 && album1.getTitleBgmTrack().getTrack() != null) {
            bgmTrackCount.setVisibility(View.VISIBLE);
            bgmTrackCount.setText(bgmTrackCountStr);
            bgmTrackDescription.setText(String.format("%s / %s", album1.getTitleBgmTrack().getTrack().getTitle(), album1.getTitleBgmTrack().getTrack().getArtistNameListString()));

        } else {
            bgmTrackCount.setVisibility(View.GONE);
            bgmTrackDescription.setText(bgmTrackCountStr);
        }
    }


}
