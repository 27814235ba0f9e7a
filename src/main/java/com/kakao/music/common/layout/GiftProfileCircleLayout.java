/*
 * Profile circle view. It inflates an image and a nickname, exposes them through getters for
 * callers to fill, and stores a follower member and an id string that callers set and read back.
 * Nothing in the class reads followerMember or combindId itself, and each constructor only
 * inflates the views.
 */
package com.kakao.music.common.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.music.R;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.makeramen.roundedimageview.RoundedImageView;

public class GiftProfileCircleLayout extends RelativeLayout {
    /**
     * Held only for callers; setting it does not update any view.
     */
    public MemberSimpleDto.FollowerMember followerMember;
    public RoundedImageView profileImage;
    public TextView nickName;

    public String combindId;

    public GiftProfileCircleLayout(Context context) {
        super(context);
        initViews();
    }

    public GiftProfileCircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GiftProfileCircleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setType(int type) {

    }


    public final void initViews() {

        // Attached to this layout, so the image and nickname are looked up among its new children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_gift_profile_circle, this, true);
        profileImage = (RoundedImageView) rootView.findViewById(R.id.img_profile_circle);
        nickName = (TextView) rootView.findViewById(R.id.nick_name);
    }

    public String getCombindId() {
        return combindId;
    }

    public MemberSimpleDto.FollowerMember getFollowerMember() {
        return followerMember;
    }

    public TextView getNickName() {
        return nickName;
    }

    public RoundedImageView getProfileImageView() {
        return profileImage;
    }

    public void setCombindId(String combindId) {
        this.combindId = combindId;
    }

    public void setFollowerMember(MemberSimpleDto.FollowerMember followerMember) {
        this.followerMember = followerMember;
    }
}
