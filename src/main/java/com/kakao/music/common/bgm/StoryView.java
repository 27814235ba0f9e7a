package com.kakao.music.common.bgm;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.kakao.music.R;
import com.kakao.music.common.layout.TagContainer;
import com.kakao.music.common.widget.bgmstory.BgmStoryTextView;
import com.kakao.music.model.StoryViewResult;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.OpenGraphDto;
import com.kakao.music.util.BgmUtils;

import java.util.List;

import app.image.ImageLoader2;
import app.navigation.FragmentNavigator;

/**
 * The story of a BGM track: its text, photo or link preview, and its hash tags under it. setStory
 * fills it and tells what the story holds.
 */
public class StoryView extends LinearLayout {
    View contentLayout;
    public View contentPaddingView;
    public LinearLayout musicroomStoryImageLayout;
    public ImageView storyImageView;
    public ImageView storyTagImageView;
    public BgmStoryTextView musicroomContent;
    TagContainer musicroomTag;
    View blindLayout;
    TextView blindText;
    TextView blindLink;
    TextView ogTitle;
    TextView ogDesc;
    TextView ogUrl;
    LinearLayout ogContentLayout;
    RelativeLayout ogLayout;
    ImageView ogSmallImage;
    RelativeLayout ogSmallImageLayout;
    ImageView ogLargeImage;
    RelativeLayout ogLargeImageLayout;

    public StoryView(Context context) {
        this(context, null);
    }

    public StoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_story, this, true);
        new StoryView_ViewBinding(this);
    }

    /**
     * Draws the story of dto (text given by the caller wins over the stored story when not empty)
     * and its tags; a tag tap opens that tag's page. The link preview and the blind notice start
     * hidden.
     */
    public StoryViewResult setStory(String text, BgmTrackDto dto, boolean isOwnTrack, List<String> hashtagList,
                                    SingleTrackView.TrackActionListener trackActionListener) {
        ogLayout.setVisibility(GONE);
        blindLayout.setVisibility(GONE);
        musicroomStoryImageLayout.setVisibility(GONE);
        StoryViewResult result = BgmUtils.drawBgmContent((FragmentActivity) getContext(), this, text, dto, false, false, trackActionListener);

        musicroomTag.removeAllViews();
        if (hashtagList != null && !hashtagList.isEmpty()) {
            musicroomTag.addTags(hashtagList);
            musicroomTag.setOnClickTag(tag -> FragmentNavigator.openHashTagDetailFragment((FragmentActivity) getContext(), tag));
            musicroomTag.setVisibility(VISIBLE);
            result.setUseTag(true);
        } else {
            musicroomTag.setVisibility(GONE);
        }
        return result;
    }

    /** The link preview: title, description, address and, when there is one, its image. */
    public void setContentMaxLine(int maxLines) {
        musicroomContent.setMaxLines(maxLines);
    }

    public void setOpenGraphData(OpenGraphDto openGraphDto) {
        ogLayout.setVisibility(VISIBLE);
        ogTitle.setText(openGraphDto.getTitle());
        ogDesc.setText(openGraphDto.getDescription());
        ogUrl.setText(openGraphDto.getUrl());
        ogLargeImageLayout.setVisibility(GONE);
        if (TextUtils.isEmpty(openGraphDto.getImage())) {
            ogSmallImageLayout.setVisibility(GONE);
        } else {
            ogSmallImageLayout.setVisibility(VISIBLE);
            ImageLoader2.requestUrlWithImageView(openGraphDto.getImage(), ogSmallImage);
        }
    }
}
