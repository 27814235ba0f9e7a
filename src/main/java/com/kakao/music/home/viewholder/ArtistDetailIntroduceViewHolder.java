/*
 * Shows an artist's music room card from an ArtistIntroduceDto: profile image, room title,
 * follower count, room message and a follow toggle. bindView stores the room profile in
 * musicRoomProfile, which the follow callback and the listeners created here all read, so it must
 * run before any of them fire. Follow state is shown through the selected state of followImg.
 * updateFollowState changes it and, outside the initial bind, posts a FollowStateChangedEvent to
 * the app event bus. Bus FriendEvents for the same room id feed back into updateFollowState.
 */
package com.kakao.music.home.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.layout.ProfileCircleLayout;
import com.kakao.music.model.dto.ArtistIntroduceDto;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.util.TextFormatUtils;

import app.base.BaseFragment.EventCallback;
import app.event.EventBusHolder;
import event.FollowStateChangedEvent;
import app.event.FriendEvent;
import app.image.ImageLoader2;
import app.listeners.ArtistDetailMusicRoomClickListener;
import app.model.RecyclerItemTypeProvider;
import adapter2.ItemAdapter;

public class ArtistDetailIntroduceViewHolder extends ItemAdapter.BaseViewHolder {
    @BindView(R.id.layout_circle_profile) public ProfileCircleLayout profileImage;
    @BindView(R.id.txt_title) public TextView profileNameTxt;
    @BindView(R.id.txt_description) public TextView profileDescriptionTxt;
    @BindView(R.id.musicroom_desc) public TextView musicroomDesc;
    @BindView(R.id.img_follow) View followImg;
    @BindView(R.id.txt_recommend_follow) TextView followTxt;
    @BindView(R.id.layout_profile_text) View profileTxtLayout;
    @BindView(R.id.layout_profile_simple) View simpleProfileView;

    /**
     * Set on every bind; followEventCallback reads it to match events to this room.
     */
    public MusicRoomProfileDto musicRoomProfile;

    public ArtistDetailIntroduceViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override public final int setContentView() {
        return R.layout.item_artist_detail_introduce;
    }

    @Override public final void onInitialize() {}

    @Override public final void bindView(RecyclerItemTypeProvider item) {
        ArtistIntroduceDto artistIntroduceDto = (ArtistIntroduceDto) item;
        setOnClickListener(null);

        musicRoomProfile = artistIntroduceDto.getMusicRoomProfileDto();

        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(musicRoomProfile.getImageUrl(), "C150x150"), profileImage.getProfileImageView(), R.drawable.common_noprofile);

        profileNameTxt.setText(musicRoomProfile.getNickName() + " 뮤직룸");
        profileImage.setContentDescription(profileNameTxt.getText().toString() + " 버튼");

        simpleProfileView.setVisibility(View.GONE);
        profileDescriptionTxt.setText("친구 " + TextFormatUtils.formatComma(musicRoomProfile.getFollowerCount()));


        // Line breaks become two spaces so the message stays on one visual line. An empty or
        // missing message clears the text, so a rebound holder does not keep the previous room's
        // message.
        if(!TextUtils.isEmpty(musicRoomProfile.getMessage())) {
            musicroomDesc.setText(musicRoomProfile.getMessage().replace("\n", "  "));
        } else {
            musicroomDesc.setText("");
        }
        // Passing initialize as true sets the toggle from the server's Y flag without posting a
        // state-change event on every bind.
        updateFollowState(true, TextUtils.equals(musicRoomProfile.getFollowYn(), "Y"));

        profileImage.setOnClickListener(new ArtistDetailMusicRoomClickListener(this));
        followImg.setOnClickListener(new ArtistFollowClickListener(this, artistIntroduceDto));

        addEventBusCallback(followEventCallback);
    }

    public final void updateFollowState(final boolean initialize, final boolean follow) {
        followImg.setSelected(follow);
        followImg.setContentDescription(follow ? "친구해제" : "친구추가");
        // Only changes coming from the bus callback or other callers are announced, so merely
        // redrawing a row posts no event.
        if(!initialize) {
            EventBusHolder.getInstance().post(new FollowStateChangedEvent());
        }
    }

    public final EventCallback followEventCallback = new EventCallback() {
        @Override public void callback(Object event) {
            if (event.getClass().isAssignableFrom(FriendEvent.class)) {
                FriendEvent friendEvent = (FriendEvent) event;
                if (friendEvent.mrId == musicRoomProfile.getMrId()) {
                    updateFollowState(false, friendEvent.isFriend);
                }
            }
        }
    };
}
