/*
 * Shows a suggested member with nickname, profile image, track count and follow state. A tap on
 * the row opens that member's music room by member id. The follow image reflects isFollowee and
 * toggles through a FollowToggleListener.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.layout.ProfileCircleLayout;
import com.kakao.music.model.dto.MemberBasicDto;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.TextFormatUtils;

import adapter2.ItemAdapter;
import app.image.ImageLoader2;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentNavigator;
import text.StringFormatter;

/**
 * 새소식 > 회원님이 팔로잉할만한 친구 추천
 */
public class FeedFromMemberItemViewHolder extends ItemAdapter.BaseViewHolder {

    @BindView(R.id.txt_name)
    TextView nickNameTxt;
    @BindView(R.id.layout_circle_profile)
    ProfileCircleLayout profileCircleLayout;
    @BindView(R.id.img_follow)
    ImageView followImg;
    @BindView(R.id.txt_bgm_track_count)
    TextView bgmTrackCount;
    @BindView(R.id.txt_bgm_track_description)
    TextView bgmTrackDescription;

    public FeedFromMemberItemViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_simple_friend;
    }

    @Override
    public void onClick(View v) {
        FragmentNavigator.openMusicRoomFromMemberId((FragmentActivity) getContext(), ((MemberBasicDto) getData()).getMemberId(), 0);
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider recyclerItem) {

        MemberBasicDto dto = (MemberBasicDto) recyclerItem;
        nickNameTxt.setText(dto.getNickName());
        // The description is hidden on every bind, so the date text set below is kept but not
        // shown.
        bgmTrackDescription.setVisibility(View.GONE);

        // The count is comma-formatted and followed by "곡 · ". For example, 1234 is shown as
        // "1,234곡 · ".
        StringFormatter.setTextWithSuffix(
                bgmTrackCount,
                TextFormatUtils.formatComma(dto.getBgmTrackCount()),
                "곡 · "
        );
        bgmTrackDescription.setText(DateUtils.visitTimeAt(dto.getRegAt(), "yyyy년 M월 d일"));

        // Loads the C150x150 CDN variant into the circle's image view, with common_noprofile as
        // the fallback drawable.
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(dto.getImageUrl(), "C150x150"), profileCircleLayout.getProfileImageView(), R.drawable.common_noprofile);

        // The selected state shows whether the member is already followed. A new toggle listener
        // is attached on each bind.
        followImg.setSelected(dto.isFollowee());
        followImg.setOnClickListener(new FollowToggleListener(this));
    }
}
