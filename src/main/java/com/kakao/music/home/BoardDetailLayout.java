/*
 * Shows a profile's nickname, message, last-activity time and profile image in one home item, with
 * a three-line preview of the message. bindView fills every view from the MusicRoomProfileDto
 * inside the item. Tapping more runs onClickMore, which lifts the line limit and hides more again.
 * The fields must be bound before bindView runs, because it dereferences all of them.
 */
package com.kakao.music.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.kakao.music.R;
import app.image.ImageLoader2;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.DateUtils;
import com.kakao.music.home.homeitemlayout.BaseHomeItemLayout;
import com.kakao.music.model.MusicRoomProfileDtoItemNew;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 본문 레이아웃
 */
public class BoardDetailLayout extends BaseHomeItemLayout<MusicRoomProfileDtoItemNew> {

    @InjectView(R.id.desc) TextView desc;
    @InjectView(R.id.date) TextView date;
    @InjectView(R.id.more) TextView more;

    @InjectView(R.id.member_name) TextView memberName;
    @InjectView(R.id.musicroom_profile_image) RoundedImageView musicroomProfileImage;

    public BoardDetailLayout(Context context) {
        super(context);
    }

    public BoardDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoardDetailLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onInitLayout() {
    }

    @Override
    public int setContentView() {
        return R.layout.view_board_detail;
    }

    @Override
    public void bindView(MusicRoomProfileDtoItemNew data, int position) {
        MusicRoomProfileDto profileDto = data.getMusicRoomProfileDto();
        memberName.setText(profileDto.getNickName());

        // A new DescLayoutListener is registered on the view tree of desc on every bind, and this
        // method never removes one.
        desc.getViewTreeObserver().addOnGlobalLayoutListener(new DescLayoutListener(this));

        if (!TextUtils.isEmpty(profileDto.getMessage())) {
            desc.setMaxLines(3);
            desc.setText(profileDto.getMessage());
            // Measuring with 0 for both specs lets the text lay out before getLineCount is read.
            // In this branch more is only ever made visible. When the message is null or empty,
            // more keeps whatever visibility it had.
            desc.measure(0, 0);

            if (desc.getLineCount() > 3) {
                more.setVisibility(View.VISIBLE);
            }
        }

        // When getModAt is null the date is blank. Otherwise DateUtils turns it into the
        // latest-activity text.
        date.setText(data.getMusicRoomProfileDto().getModAt() == null ? "" : DateUtils.getLatestActivityTimeAt(data.getMusicRoomProfileDto().getModAt()));

        // The image URL is rewritten through TextFormatUtils with the "C100x100" token.
        // common_noprofile is the fallback drawable for the image request.
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(profileDto.getImageUrl(), "C100x100"), musicroomProfileImage, R.drawable.common_noprofile);
        musicroomProfileImage.setOnClickListener(new ProfileClickListener(this, profileDto));
    }

    @OnClick(R.id.more)
    public void onClickMore(){
        // A limit of 1000 lines stands in for showing the whole message. The text is measured
        // again so the new height takes effect, and more is then gone for good for this bind.
        desc.setMaxLines(1000);
        desc.measure(0,0);
        more.setVisibility(GONE);
    }
}
