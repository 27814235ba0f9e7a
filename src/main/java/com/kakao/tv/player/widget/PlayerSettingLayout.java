/*
 * Presents the player's settings panel with share, quality-profile and report entries, and turns
 * taps into calls on an OnPlayerSettingLayoutListener. showSettingView opens the main entry list
 * and hides both quality pickers. Choosing the profile entry fades that list out and fades in
 * either the tag list of on-demand qualities or the live quality layout, depending on the isLive
 * flag saved by showSettingView. setProfileData must run before a quality tag is tapped, because
 * tag positions index the outputs list it stores, and the labels are added to the tags in that
 * same order.
 */
package com.kakao.tv.player.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.kakao.tv.player.R;
import com.kakao.tv.player.common.KakaoTVEnums;
import com.kakao.tv.player.models.Output;
import com.kakao.tv.player.utils.PlayerLog;
import com.kakao.tv.player.utils.animation.AnimationUtil;
import com.kakao.tv.player.widget.screensize.ScreenSizeLayout;
import com.kakao.tv.player.widget.tag.TagContainerLayout;
import com.kakao.tv.player.widget.tag.TagView;

import java.util.ArrayList;
import java.util.List;

public class PlayerSettingLayout extends ScreenSizeLayout implements View.OnClickListener {

	public OnPlayerSettingLayoutListener listener;
	public TagContainerLayout tagContainer;
	public SettingItemSelectView profileItem;
	public SettingItemSelectView sharedItem;
	public SettingItemSelectView reportItem;
	public LinearLayout liveProfileLayout;
	public LinearLayout settingLayout;
	/**
	 * Set by showSettingView and read when the profile entry is tapped, to pick which picker to
	 * fade in.
	 */
	public boolean isLive;
	/**
	 * Kept from the last non-empty setProfileData call; index i matches the tag at position i.
	 */
	public List<Output> outputs;

	public PlayerSettingLayout(Context context) {
		super(context);
	}

	@Override
	public final void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.layout_player_setting, this, true);

        findViewById(R.id.image_close).setOnClickListener(this);

        settingLayout = (LinearLayout) findViewById(R.id.layout_setting);
        liveProfileLayout = (LinearLayout) findViewById(R.id.layout_live_profile);

        tagContainer = (TagContainerLayout) findViewById(R.id.layout_tag_container);
        // Long clicks are ignored. A click forwards the profile of the output at the same
        // position, then logs the action; with no listener set it throws instead.
        tagContainer.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagLongClick(int position, String text) {
            }

            @Override
            public void onTagClick(int position, String text) {
                PlayerLog.d("Profile TAG Click -- Possition : " + position + " Text : " + text);
                PlayerLog.d("Profile info -- Label : " + outputs.get(position).getLabel() + "  profile : " + outputs.get(position));
                if (listener != null) {
                    listener.onProfileBtnClick(outputs.get(position).getProfile());
                    listener.sendLoggingAction("click_change_profile");
                } else {
                    throw new NullPointerException("OnPlayerSettingLayoutListener must be not null!!");
                }
            }
        });

        tagContainer.setBackgroundColor(Color.TRANSPARENT);

        sharedItem = (SettingItemSelectView) findViewById(R.id.layout_setting_shared);
        // stringFunction is inherited from ScreenSizeLayout and turns a string resource id into
        // the text used for accessibility.
        sharedItem.setContentDescription(stringFunction.callback(R.string.content_description_shared));
        sharedItem.setOnClickListener(this);

        profileItem = (SettingItemSelectView) findViewById(R.id.layout_setting_profile);
        profileItem.setContentDescription(stringFunction.callback(R.string.content_description_profile));
        profileItem.setOnClickListener(this);

        reportItem = (SettingItemSelectView) findViewById(R.id.layout_setting_report);
        reportItem.setContentDescription(stringFunction.callback(R.string.content_description_report));
        reportItem.setOnClickListener(this);

        findViewById(R.id.text_live_normal).setOnClickListener(this);
        findViewById(R.id.text_live_hd).setOnClickListener(this);

        // Consume touches so they do not reach the views underneath
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
	}

    @Override
    public void fullScreen() {
    }

    @Override
    public void normalize() {
    }

    @Override
	public void minimalize() {
		// Shrinking to the minimal screen size closes the panel through the listener. Unlike
		// onClick, a missing listener is skipped here rather than thrown on.
		if (listener != null) listener.onCloseClick();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.layout_setting_shared) {
            if (listener != null) {
                listener.onShareBtnClick();
            } else {
                throw new NullPointerException("OnPlayerSettingLayoutListener must be not null!!");
            }
        } else if (view.getId() == R.id.layout_setting_profile) {
            // Both fades use 200 ms; the main list fades out while the chosen picker fades in.
            AnimationUtil.fadeOutView(settingLayout, 200L);
            if (!isLive) {
                AnimationUtil.fadeInView(tagContainer, 200L);
            } else {
                AnimationUtil.fadeInView(liveProfileLayout, 200L);
            }
        } else if (view.getId() == R.id.layout_setting_report) {
            if (listener != null) {
                listener.onReportClick();
                listener.sendLoggingAction("click_report");
            } else {
                throw new NullPointerException("OnPlayerSettingLayoutListener must be not null!!");
            }
        } else if (view.getId() == R.id.image_close) {
            // Close and the live normal-quality choice both just close the panel, and they call
            // the listener without a null check.
            listener.onCloseClick();
        } else if (view.getId() == R.id.text_live_normal) {
            listener.onCloseClick();
        } else if (view.getId() == R.id.text_live_hd) {
            if (listener != null) {
                // The HD choice is logged before it is forwarded.
                listener.sendLoggingAction("click_hd");
                listener.onHDLiveSelect();
            } else {
                throw new NullPointerException("OnPlayerSettingLayoutListener must be not null!!");
            }
        }

	}

	public void setOnPlayerSettingLayoutListener(OnPlayerSettingLayoutListener listener) {
		this.listener = listener;
	}

	public interface OnPlayerSettingLayoutListener {
		void onCloseClick();
		void onHDLiveSelect();
		void onShareBtnClick();
		void onReportClick();
		void onProfileBtnClick(KakaoTVEnums.VideoProfile profile);
		void sendLoggingAction(String action);
	}

	public void setProfileData(List<Output> outputs, KakaoTVEnums.VideoProfile currentVideoProfile) {
		if (outputs != null && outputs.size() > 0) {
			// Defaults to the first tag when no output matches the current profile; if several
			// outputs match, the last one wins.
			int select = 0;
			int size = outputs.size();
			List<String> labels = new ArrayList<String>(size);
			this.outputs = outputs;
			profileItem.setVisibility(VISIBLE);

			for (int i = 0; i < size; i++) {
				Output output = this.outputs.get(i);
				labels.add(output.getLabel());
				if (output.getProfile().equals(currentVideoProfile)) {
					select = i;
					// The icon starts as the plain 360 layer and changes by label prefix.
					// Examples: "240p" gives the 240 layer, "360p+" the 360-plus layer, and "360p"
					// keeps the plain 360 layer. A label with none of the listed prefixes, such as
					// "144p", also keeps the plain 360 layer.
					int id = R.drawable.layer_profile_360;
					String currentLabel = output.getLabel();
					if (currentLabel.startsWith("240")) {
						id = R.drawable.layer_profile_240;
					} else if (currentLabel.startsWith("360")) {
						if (currentLabel.endsWith("+")) {
							id = R.drawable.layer_profile_360_plus;
						}
					} else if (currentLabel.startsWith("480")) {
						id = R.drawable.layer_profile_480;
					} else if (currentLabel.startsWith("720")) {
						id = R.drawable.layer_profile_720;
					} else if (currentLabel.startsWith("1080")) {
						id = R.drawable.layer_profile_1080;
					}

					profileItem.setIconImage(id);
				}
			}
			tagContainer.setSelectedTagPosition(select);
			tagContainer.setTags(labels);
		} else {
			// Null or empty outputs hide the profile entry and leave the stored outputs and tags
			// as they were.
			profileItem.setVisibility(GONE);
		}
	}

	public void showSettingView(boolean isLive, boolean hideSharedAndReport) {
		this.isLive = isLive;
		if (this.isLive) {
			// Live playback shows the generic profile icon, replacing any icon chosen by
			// setProfileData.
			profileItem.setIconImage(R.drawable.layer_profile_normal);
		}

		// This only hides; passing false never re-shows entries that a previous call hid.
		if (hideSharedAndReport) {
			sharedItem.setVisibility(GONE);
			reportItem.setVisibility(GONE);
		}

		settingLayout.setVisibility(VISIBLE);
		tagContainer.setVisibility(GONE);
		liveProfileLayout.setVisibility(GONE);
		setVisibility(VISIBLE);
	}

}
