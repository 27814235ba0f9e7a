/*
 * Shows one friend's music room entry: a new badge, the follow state with its own click listener,
 * the nickname, a 150x150 CDN profile image with a no-profile placeholder, and a track-count line
 * with a title-track description. The bound album is kept in a field, so onClick can open that
 * friend's music room by mrId, or show a toast when there is no mrId.
 */
package com.kakao.music.home.viewholder;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import adapter2.ItemAdapter;
import app.image.ImageLoader2;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentTarget;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.dto.FriendsDto;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

public class FriendSimpleViewHolder extends ItemAdapter.BaseViewHolder {
    //nick name
    @BindView(R.id.txt_name)
    TextView nickNameTxt;

    //profile image
    @BindView(R.id.layout_circle_profile)
    RoundedImageView profileCircleLayout;

    //profile image noti
    @BindView(R.id.layout_circle_profile_noti)
    ImageView notiImg;

    //follow image
    @BindView(R.id.img_follow)
    ImageView followImg;

    @BindView(R.id.txt_bgm_track_count)
    TextView bgmTrackCount;

    @BindView(R.id.txt_bgm_track_description)
    TextView bgmTrackDescription;

    /**
     * Holds the item from the latest bindView, and onClick reads it from here, so a click needs
     * bindView to have run first.
     */
    public FriendsDto.KakaoFriendMusicRoomAlbum album;

    public FriendSimpleViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        FriendsDto.KakaoFriendMusicRoomAlbum album = (FriendsDto.KakaoFriendMusicRoomAlbum)item;
        this.album = album;
        notiImg.setVisibility(album.isNewBadge() ? View.VISIBLE : View.GONE);


        String profileImage = album.getMember().getImageUrl();

        // 팔로우 표시
        followImg.setSelected(album.getMember().isFollowee());
        followImg.setOnClickListener(new FollowClickListener2(this, album));

        nickNameTxt.setText(album.getMember().getNickName());
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(profileImage, "C150x150"), profileCircleLayout, R.drawable.common_noprofile);

        // msg starts as the count followed by the unit suffix, so a count of 3 gives "3곡".
        StringBuilder msg = new StringBuilder();
        msg.append(album.getBgmTrackCount());
        msg.append("곡");

        // This needs both a positive count and a non-null title track. Otherwise the count view is
        // hidden and the description shows the count text instead, such as "0곡".
        if(album.getBgmTrackCount() > 0 && album.getTitleBgmTrack().getTrack() != null){
            bgmTrackCount.setVisibility(View.VISIBLE);
            bgmTrackCount.setText(msg.toString());

            // msg is replaced rather than appended to, so the description holds only "name /
            // artists" and not the count.
            msg = new StringBuilder();
            msg.append(album.getTitleBgmTrack().getTrack().getName());
            msg.append(" / ");
            msg.append(album.getTitleBgmTrack().getTrack().getArtistNameListString());

            bgmTrackDescription.setText(msg.toString());
        } else {
            bgmTrackCount.setVisibility(View.GONE);
            bgmTrackDescription.setText(msg.toString());
        }

    }

    @Override
    public int setContentView() {
        return R.layout.item_home_friend;
    }

    @Override
    public void onClick(View view) {

        // A null mrId means there is no room to open, so a toast is shown and no navigation
        // happens.
        if(album.getMrId() == null){
            ToastUtils.showInBottom(getContext(), "접근할 수 없는 사용자 입니다.");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putLong("key.fragment.request.mrId", album.getMrId());
        onItemClick(FragmentTarget.MUSIC_ROOM_FRAGMENT, bundle);

    }
}
