/*
 * Inflates the profile layout into itself and fills it with a user's title, image and description,
 * plus either a follow toggle or a menu button. Follow state lives in the selected flag of
 * followImg. Its accessibility label is kept in step through updateFollowDescription, both by this
 * class and by the follow listeners and callbacks, which reach into its fields directly.
 * setNewBadge must be called before setProfileDescription for the badge icon to appear. The follow
 * image and menu button start hidden; setFollowImg and showMenuImg each show one and hide the
 * other.
 */
package com.kakao.music.common.bgm;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kakao.music.R;
import com.kakao.music.common.layout.ProfileCircleLayout;
import com.kakao.music.util.BgmUtils;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.SpannableUtils;
import com.kakao.music.util.TextFormatUtils;

import app.base.BaseFragment;

import app.image.ImageLoader2;

public class ProfileView extends RelativeLayout {

    public static final int ZERO = 0;
    @BindView(R.id.layout_profile_simple)
    RelativeLayout layoutProfileSimple;
    @BindView(R.id.layout_profile)
    RelativeLayout layoutProfile;
    @BindView(R.id.txt_description_simple)
    TextView txtDescriptionSimple;
    @BindView(R.id.layout_circle_profile)
    ProfileCircleLayout profileCircleLayout;
    @BindView(R.id.txt_title)
    TextView titleTxt;
    @BindView(R.id.txt_sub_title)
    TextView titleSubTxt;
    @BindView(R.id.txt_description)
    TextView descriptionTxt;
    @BindView(R.id.txt_recommend_follow)
    TextView recommendFollowTxt;
    @BindView(R.id.right_layout)
    View rightView;
    @BindView(R.id.img_follow)
    ImageView followImg;
    @BindView(R.id.bgm_story_menu)
    ImageView bgmMenu;

    /**
     * Read only by setProfileDescription, so changing it afterwards does not alter description
     * text already set.
     */
    public boolean newBadge = false;

    public ProfileView(Context context) {
        this(context, null);
    }

    public ProfileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation attaches the layout to this view, so the returned root is this view and the
        // bound fields are usable right after this call.
        ButterKnife.bind(LayoutInflater.from(getContext()).inflate(R.layout.layout_profile, this, true));

        recommendFollowTxt.setVisibility(GONE);
        followImg.setVisibility(GONE);
        bgmMenu.setVisibility(GONE);
    }

    /**
     * The label names the action a tap would perform: unfollow when followed, follow otherwise.
     */
    public final void updateFollowDescription(boolean isFollow) {
        followImg.setContentDescription(isFollow ? "친구해제" : "친구추가");
    }

    /**
     * Any exception while reading the texts yields an empty string instead of propagating.
     */
    public String getContentDescriptionStr() {
        try {
            return titleTxt.getText().toString() + " " + descriptionTxt.getText().toString();
        } catch (Exception e) {
            return "";
        }
    }

    public TextView getProfileDescriptionTextView() {
        return descriptionTxt;
    }

    public TextView getProfileTitleTextView() {
        return titleTxt;
    }

    public void hideMenuImg() {
        bgmMenu.setVisibility(GONE);
    }

    public void hideProfileDescriptionView() {
        descriptionTxt.setVisibility(GONE);
        txtDescriptionSimple.setVisibility(GONE);
    }

    /**
     * Sets the state and label without attaching a click listener, unlike setFollowImg.
     */
    public void setFollow(final boolean isFollow) {
        followImg.setSelected(isFollow);
        updateFollowDescription(isFollow);
    }

    /**
     * Each call attaches a new FollowClickListener that captures userId, callback and fragment for
     * later follow requests.
     */
    public void setFollowImg(final boolean isFollow, final long userId, FollowResultCallback callback, final BaseFragment fragment) {
        bgmMenu.setVisibility(GONE);
        followImg.setVisibility(VISIBLE);
        followImg.setSelected(isFollow);
        updateFollowDescription(isFollow);
        followImg.setOnClickListener(new FollowClickListener(this, callback, userId, fragment));
    }

    public void setMusicroomList(boolean isMusicroomList) {
    }

    public void setNewBadge(boolean isVisibleBadge) {
        profileCircleLayout.setNewBadge(isVisibleBadge);
        this.newBadge = isVisibleBadge;
    }

    public void setOnClickProfile(OnClickListener listener) {
        profileCircleLayout.setOnClickListener(listener);
    }

    /**
     * Switches from the simple layout to the full one. A closed status always shows the text with
     * a lock icon on the right, even when the text is empty. Otherwise, empty text hides both
     * description views, and non-empty text is shown plainly, with the new-badge icon added only
     * to the simple view.
     */
    public void setProfileDescription(String closeStatus, String description) {
        layoutProfileSimple.setVisibility(GONE);
        layoutProfile.setVisibility(VISIBLE);
        descriptionTxt.setVisibility(VISIBLE);
        txtDescriptionSimple.setVisibility(VISIBLE);

        if (BgmUtils.isClose(closeStatus)) {
            descriptionTxt.setText(SpannableUtils.createImageSpanRight(getContext(), description, R.drawable.icon_lock, ResourceUtils.getDimensionPixelSize(R.dimen.dp4)));
            txtDescriptionSimple.setText(SpannableUtils.createImageSpanRight(getContext(), description, R.drawable.icon_lock, ResourceUtils.getDimensionPixelSize(R.dimen.dp4)));

        } else if (TextUtils.isEmpty(description)) {
            descriptionTxt.setVisibility(GONE);
            txtDescriptionSimple.setVisibility(GONE);

        } else {
            descriptionTxt.setText(description);
            descriptionTxt.setVisibility(VISIBLE);
            txtDescriptionSimple.setText(description);
            txtDescriptionSimple.setVisibility(VISIBLE);
            // NEW 배지
            if(newBadge) {
                txtDescriptionSimple.setText(SpannableUtils.createImageSpanRight(getContext(), description, R.drawable.action_noti_new, ResourceUtils.getDimensionPixelSize(R.dimen.dp4)));
            }
        }
    }

    /**
     * Rewrites the url through the CDN helper with a size spec before loading, with
     * common_noprofile as the placeholder.
     */
    public void setProfileImage(String profileImageUrl) {
        profileImageUrl = TextFormatUtils.getCdnImageUrl(profileImageUrl,
                "C250x250a", true);
        ImageLoader2.requestUrlWithImageView(profileImageUrl,
                profileCircleLayout.getProfileImageView(), R.drawable.common_noprofile);
    }

    public void setProfileTitle(String title) {
        // Newlines become spaces so the title stays on one line; title must not be null.
        title = title.replaceAll("\n", " ");
        titleTxt.setText(title);

        if (profileCircleLayout != null) {
            // Also uses the title in the profile image's accessibility label.
            profileCircleLayout.getProfileImageView().setContentDescription(title + "님의 프로필 보기 버튼");
        }
    }

    public void showMenuImg(OnClickListener listener) {
        followImg.setVisibility(GONE);
        bgmMenu.setVisibility(VISIBLE);
        bgmMenu.setOnClickListener(listener);
    }

    public interface FollowResultCallback {
        void result(boolean isFollow);
    }
}
