/*
 * Shows one friend row with a nickname, a profile picture and a button that asks the list to
 * delete that friend. bindView stores the bound Friend in item. The button's listener reads item
 * when it is clicked, so the request carries the member id of the friend shown at that moment.
 */
package com.kakao.music.setting.itemlayout;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.kakao.music.R;
import com.kakao.music.common.layout.ProfileCircleLayout;
import com.kakao.music.util.TextFormatUtils;

import adapter2.ItemAdapter;

import app.image.ImageLoader2;

import app.navigation.FragmentTarget;

import friend.Friend;

public class UnFriendViewHolder extends ItemAdapter.BaseViewHolder<Friend> {
    @BindView(R.id.txt_unfriend)
    TextView unfriendTxt;
    @BindView(R.id.txt_nick_name)
    TextView nickNameTxt;
    @BindView(R.id.layout_circle_profile)
    ProfileCircleLayout profileCircleLayout;

    /**
     * Holds the friend from the most recent bind; the click handler reads this field, not the
     * bindView parameter.
     */
    public Friend item;

    public UnFriendViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public final int setContentView() {
        return R.layout.item_unfriend;
    }

    @Override
    public final void onInitialize() {
        // The badge is cleared once at setup; bindView never touches it.
        profileCircleLayout.clearNewBadge();
    }

    @Override
    public void bindView(Friend item) {
        this.item = item;

        nickNameTxt.setText(item.getNickName());
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(item.getImageUrl(), "C150x150"),
                profileCircleLayout.getProfileImageView(), R.drawable.common_noprofile);

        // Each bind replaces the previous listener. A click puts the member id under the mrId key
        // and passes it to onItemClick with DELETE_UNFRIENDS.
        unfriendTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putLong("key.fragment.request.mrId", UnFriendViewHolder.this.item.getMemberId());

                onItemClick(FragmentTarget.DELETE_UNFRIENDS, args);
            }
        });
    }
}
