/*
 * Renders one recommended music room pick: an album cover, the picker's profile image and
 * nickname, a description, and a bottom divider. bindPick stores the pick in pickItem before
 * filling the views. The click listeners, onClick and openMusicRoom all read that stored pick, so
 * a click only works after a bind. openMusicRoom opens the picked room and passes an impression id
 * only when the pick is the room's default album.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.kakao.music.R;
import com.kakao.music.adapter.holder.BaseViewHolder;
import app.image.ImageLoader2;
import app.navigation.FragmentNavigator;
import com.kakao.music.common.common.ListItem;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.model.PickDto;
import com.makeramen.roundedimageview.RoundedImageView;

public class RecommendPickViewHolder extends BaseViewHolder {

    @InjectView(R.id.view_bottom_divider)
    View bottomDividerView;

    @InjectView(R.id.image_cover)
    ImageView albumImageView;

    @InjectView(R.id.img_play_btn)
    View playBtn;

    @InjectView(R.id.txt_description)
    TextView descriptionTxt;

    @InjectView(R.id.txt_nickname)
    TextView nickNameTxt;

    @InjectView(R.id.layout_circle_profile)
    RoundedImageView profileCircleLayout;

    /**
     * Set on every bind and read later by the click paths; it is null until bindPick runs.
     */
    PickDto.RecommendDto.PickMusicRoomAlbumDto pickItem;

    @Override
    protected void bindView(ListItem item) {
        bindPick((PickDto.RecommendDto.PickMusicRoomAlbumDto) item);
    }

    public RecommendPickViewHolder(ViewGroup parent) {
        super(parent);
    }


    @Override
    protected int setContentView() {
        return R.layout.item_home_pick_recommend;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    protected void bindPick(PickDto.RecommendDto.PickMusicRoomAlbumDto item) {
        pickItem = item;
        // The divider is GONE for the last pick, so the list does not end on a separator line.
        bottomDividerView.setVisibility(pickItem.isLastItem() ? View.GONE : View.VISIBLE);

        // The cover comes from the title track's album image with the "R250x0" spec, and no
        // placeholder drawable is passed, unlike the profile request.
        ImageLoader2.requestUrlWithImageView(
                TextFormatUtils.getCdnImageUrl(pickItem.getTitleBgmTrack().getTrack().getAlbum().getImageUrl(), "R250x0"),
                albumImageView
        );

        ImageLoader2.requestUrlWithImageView(
                TextFormatUtils.getCdnImageUrl(pickItem.getMemberImageUrl(), "C120x120"), profileCircleLayout, R.drawable.common_noprofile);

        nickNameTxt.setText(pickItem.getNickName());

        /**
         * description
         */
        descriptionTxt.setText(pickItem.getDescription());

        // Screen readers announce the cover as playing the nickname's whole music room.
        albumImageView.setContentDescription(String.format("%s의 뮤직룸 전체듣기", pickItem.getNickName()));
        albumImageView.setOnClickListener(new PickImageClickListener(this));
        playBtn.setOnClickListener(new PickPlayClickListener(this));
    }

    /**
     * A click on the holder itself opens the room, the same as openMusicRoom.
     */
    @Override
    public void onClick(View v) {
        openMusicRoom();
    }

    final void openMusicRoom() {
        // Both calls pass the room id and 0; the S2 impression id is added only when the pick's
        // mraId equals its default mraId.
        if (pickItem.getMraId().equals(pickItem.getDefaultMraId())) {
            FragmentNavigator.openMusicRoom(getParentFragment().getActivity(), pickItem.getMrId(), 0, pickItem.getS2ImpressionId());
        } else {
            FragmentNavigator.openMusicRoom(getParentFragment().getActivity(), pickItem.getMrId(), 0);
        }
    }
}
