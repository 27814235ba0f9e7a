/*
 * Shows a channel card that offers either an add-friend button or a home button, and reports taps
 * on those buttons to a PlusFriendAddListener. Callers fill it with bindData, then reveal it with
 * showPlusFriendView, which scales the inner layout in from a pivot near the parent's right edge.
 * hidePlusFriendView scales the layout back out and only then sets the whole view GONE. The two
 * buttons route through onClick to the listener, while a release anywhere else on the view
 * triggers hidePlusFriendView.
 */
package com.kakao.tv.player.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.tv.player.R;
import com.kakao.tv.player.layout.KakaoTVImageView;
import com.kakao.tv.player.models.impression.Channel;
import com.kakao.tv.player.utils.ChannelImageUtils;
import com.kakao.tv.player.utils.animation.AnimationUtil;

public class PlayerPlusFriendLayout extends FrameLayout implements View.OnClickListener {

    public LinearLayout layout;
    public KakaoTVImageView profileImage;
    public TextView plusFriendName;
    public ImageView addButton;
    public ImageView homeButton;

    /**
     * Receives button taps. It must be set through setPlusFriendAddListener before either button
     * can be tapped, since onClick calls it without a null check.
     */
    public PlusFriendAddListener listener;

    public PlayerPlusFriendLayout(Context context) {
        super(context);
        initView();
    }

    public PlayerPlusFriendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PlayerPlusFriendLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PlayerPlusFriendLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Runs from every constructor. Inflating with attachToRoot true makes the inflated layout a
     * child of this view, so the findViewById lookups below resolve against it.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_plusfriend, this, true);

        layout = (LinearLayout) findViewById(R.id.layout_plusfriend);
        profileImage = (KakaoTVImageView) findViewById(R.id.image_profile_thumb);
        plusFriendName = (TextView) findViewById(R.id.plus_friend_name);
        addButton = (ImageView) findViewById(R.id.plus_friend_add);
        homeButton = (ImageView) findViewById(R.id.plus_friend_home);

        addButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);

        // Consume all touches; releasing a touch outside the buttons closes the view
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    hidePlusFriendView();
                }
                return true;
            }
        });
    }

    public void bindData(Channel channel, String playTime, String currentResolution) {
        // A channel already marked as a friend gets the home button and any other channel gets the
        // add button, so exactly one of the two is visible after binding.
        if (channel.isFriendChannel()) {
            addButton.setVisibility(View.GONE);
            homeButton.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.VISIBLE);
            homeButton.setVisibility(View.GONE);
        }

        if (channel.getPlusFriendProfile() != null) {
            // TextUtils.isEmpty is true for null as well as for an empty string, so a missing name
            // shows as empty text.
            plusFriendName.setText(TextUtils.isEmpty(channel.getPlusFriendProfile().getName()) ? "" : channel.getPlusFriendProfile().getName());
            // Without a profile image the image view is left as it was. When an image is present,
            // the default and failure images are configured before load is called.
            if (channel.getPlusFriendProfile().getProfileImage() != null) {
                profileImage.setImageTransMode(2);
                profileImage.setDefaultImage(ChannelImageUtils.getDefaultChannelImage());
                profileImage.setFailedImageResource(ChannelImageUtils.getDefaultChannelImage());
                profileImage.load(channel.getPlusFriendProfile().getProfileImage().getProfileImageUrl());
            }
        }
    }

    public interface PlusFriendAddListener {
        void onClickAddPlusFriend();

        void onClickPlusFriendHome();
    }

    public void setPlusFriendAddListener(PlusFriendAddListener listener) {
        this.listener = listener;
    }

    // Pivot for the scale animation, as a fraction of the parent's width
    private float getPlusFriendPivotX() {
        measure(-1, -1);

        // Reads the parent's current width, so this needs a parent View that has already been laid
        // out. Example: a 1000 px wide parent and a plusfriend_pivotx of 60 px give (1000 - 60) /
        // 1000 = 0.94, a pivot 60 px in from the right edge.
        float plusFriendWidth = ((View)this.getParent()).getWidth();
        return (plusFriendWidth - getResources().getDimensionPixelSize(R.dimen.plusfriend_pivotx)) / plusFriendWidth;
    }

    public void showPlusFriendView() {
        setVisibility(VISIBLE);
        AnimationUtil.scaleInView(layout, getPlusFriendPivotX(), null);
    }

    public void hidePlusFriendView() {
        AnimationUtil.scaleOutView(layout, getPlusFriendPivotX(), new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE is set only once the scale-out finishes, so the layout stays visible while
                // it shrinks.
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.plus_friend_add) {
            listener.onClickAddPlusFriend();
        } else if (v.getId() == R.id.plus_friend_home) {
            listener.onClickPlusFriendHome();
        }
    }
}
