/*
 * Shows a full-screen, transparent profile card for a music room that animates in from the
 * vertical position of the view that opened it. showDialog reads that view's screen top and packs
 * it, together with the profile, into the fragment arguments. onCreateView reads them back, binds
 * views through ButterKnife, starts the entry animation and fills the card from the profile, and
 * onActivityCreated styles the dialog window. A tap on the root view dismisses the dialog, while a
 * tap on the profile image opens ImageViewDialogFragment for the same profile.
 */
package com.kakao.music.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.dialog.AbstractDialogFragment;
import app.image.ImageLoader2;
import app.util.ConcatHelpers;

import com.kakao.music.R;
import com.kakao.music.common.layout.ProfileCircleLayout;
import com.kakao.music.home.ImageViewDialogFragment;
import com.kakao.music.model.dto.MusicRoomProfileDto;
import com.kakao.music.util.TextFormatUtils;

public class ProfileInfoDialog extends AbstractDialogFragment {

    @BindView(R.id.layout_animation)
    View animationView;

    @BindView(R.id.musicroom_profile_image)
    ProfileCircleLayout musicroomProfileLayout;

    @BindView(R.id.musicroom_profile_nickname)
    TextView musicroomProfileNickname;

    @BindView(R.id.musicroom_profile_intro)
    TextView musicroomProfileIntro;

    @BindView(R.id.follow_count)
    TextView followCount;

    @BindView(R.id.musicroom_profile_stat)
    TextView musicroomProfileStat;


    /**
     * Screen y of the opening view's top in pixels, or 0 when it could not be read. Only the entry
     * animation uses it.
     */
    public int topOffset;
    public MusicRoomProfileDto musicRoomProfile;


    public static void showDialog(FragmentManager fragmentManager, MusicRoomProfileDto musicRoomProfileDto, View view) {
        if (fragmentManager == null) {
            return;
        }

        int top;
        // Any exception while reading the location, including one from a null view, falls back to
        // top 0. The card then starts above its final place by the full screen height.
        try {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            top = location[1];
        } catch (Exception e) {
            top = 0;
        }

        ProfileInfoDialog f = new ProfileInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("top", top);
        bundle.putSerializable("profileDto", musicRoomProfileDto);
        f.setArguments(bundle);
        f.setStyle(STYLE_NORMAL, R.style.AppTheme_NoActionBar);
        f.show(fragmentManager, null);
    }

    @Nullable
    @Override
    public final String getTrackingPageName() {
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // super.onActivityCreated has run by this point, so the dialog and its window exist.
        // MATCH_PARENT in both directions lets the transparent window cover the screen, so taps
        // around the card land on the root view.
        window.getAttributes().windowAnimations = R.style.DialogAnimation;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // setStatusBarColor only takes effect when the window draws system bar backgrounds and the
        // status bar is not translucent, which is why both flags change before it.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.status_bar_default_transparent_color));
    }


    @OnClick(R.id.musicroom_profile_image)
    public void onClickProfileImage(View view) {
        // Does nothing until onCreateView has read the profile from the arguments.
        if (musicRoomProfile != null) {
            ImageViewDialogFragment.showDialog(getFragmentManager(), musicRoomProfile);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_profile_info, container, false);
        ButterKnife.bind(this, view);

        if (getArguments() != null) {
            topOffset = getArguments().getInt("top", 0);
            musicRoomProfile = (MusicRoomProfileDto) getArguments().getSerializable("profileDto");
        }

        // Offset of the opening view from the screen's vertical centre. For example, on a 2000 px
        // tall screen with top 300, value is 300 - 1000 = -700.
        int value = topOffset;

        int centerY = getResources().getDisplayMetrics().heightPixels / 2;
        value -= centerY;


        AnimationSet set = new AnimationSet(true);

        Animation alphaIn = new AlphaAnimation(0.2f, 1);
        alphaIn.setDuration(200);
        set.addAnimation(alphaIn);

        // Starts the card at twice that offset, which is -1400 px in the example, and moves it to
        // its laid-out position over 200 ms.
        Animation animation = new TranslateAnimation(0, 0, value * 2, 0);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(200);
        set.addAnimation(animation);

        // Grows the card vertically from half to full height around its own centre while it moves
        // and fades in from 0.2 alpha. fillAfter keeps the final scale.
        Animation anim = new ScaleAnimation(1, 1, 0.5f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(200);
        anim.setFillAfter(true);

        set.addAnimation(anim);

        animationView.startAnimation(set);

        // The root view fills the window, so a tap beside the card closes the dialog.
        // dismissAllowingStateLoss still works after the state has been saved.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        // 이미지
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(musicRoomProfile.getImageUrl(), "C250x250a", true), musicroomProfileLayout.getProfileImageView(), R.drawable.common_noprofile);

        // 닉네임
        musicroomProfileNickname.setText(musicRoomProfile.getNickName());

        // 프로필메세지
        musicroomProfileIntro.setText(musicRoomProfile.getMessage());

        // 팔로워 수
        followCount.setText("친구 " + TextFormatUtils.formatComma(musicRoomProfile.getFollowerCount()));

        // Joins four pieces in order: the 오늘 label, today's visit count, a slash and the total
        // visit count, with each count passed through formatComma.
        String stat = ConcatHelpers.concatFour("오늘 ", TextFormatUtils.formatComma(musicRoomProfile.getTodayVisit()), "/", TextFormatUtils.formatComma(musicRoomProfile.getTotalVisit()));
        musicroomProfileStat.setText(stat);


        return view;
    }


}
