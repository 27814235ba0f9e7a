/*
 * Shows one recommended music room in the friend recommendation strip with the member's nickname
 * and profile image. bindView keeps the bound MusicRoom in musicRoom. onClick then uses it to
 * build recommendation feedback and open that room.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.model.RecommendS2graphFeedback;
import com.kakao.music.model.dto.NewFriendRecommendDto;
import com.kakao.music.util.DensityUtils;
import com.kakao.music.util.TextFormatUtils;

import adapter2.ItemAdapter;
import app.image.ImageLoader2;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentNavigator;
import app.navigation.SessionState;

public class NewFriendRecommendItemViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.layout_root) View rootView;
    @BindView(R.id.img_profile) ImageView profileImage;
    @BindView(R.id.txt_nickname) TextView artistTxt;

    public NewFriendRecommendDto.MusicRoom musicRoom;

    public NewFriendRecommendItemViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_pick_new_friend;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        // The cast assumes the nested adapter only holds NewFriendRecommendDto.MusicRoom items.
        NewFriendRecommendDto.MusicRoom mr = (NewFriendRecommendDto.MusicRoom) item;

        // Only the first card gets a left inset: 24 on that card and 0 on the rest, with 20 on the
        // right for every card. Both values go through DensityUtils.fromXHighDensityPixel.
        int paddinLeft = mr.isFirstItem() ? DensityUtils.fromXHighDensityPixel(24) : 0;
        itemView.setPadding(paddinLeft, itemView.getPaddingTop(), DensityUtils.fromXHighDensityPixel(20), itemView.getPaddingBottom());

        musicRoom = mr;
        artistTxt.setText(mr.getMember().getNickName());
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(mr.getMember().getImageUrl(), "C320x320"), profileImage);
        // Screen readers hear the nickname followed by " 버튼".
        rootView.setContentDescription(mr.getMember().getNickName() + " 버튼");
    }

    @Override
    public void onClick(View v) {
        SessionState.getInstance().setLastEventPageOneTimeUse("새로운친구발견");
        // Copies the impression id, meta key, label and where value from the bound room into the
        // feedback object, which is passed along with the openMusicRoom call.
        RecommendS2graphFeedback feedback = new RecommendS2graphFeedback();
        feedback.setS2ImpressionId(musicRoom.getS2ImpressionId());
        feedback.setMetaKey(musicRoom.getMetaKey());
        feedback.setLabel(musicRoom.getLabel());
        feedback.setWhere(musicRoom.getWhere());
        FragmentNavigator.openMusicRoom(getParentFragment().getActivity(), musicRoom.getMrId(), 0, null, feedback, true);
    }
}
