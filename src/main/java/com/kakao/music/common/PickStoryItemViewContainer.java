package com.kakao.music.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kakao.music.model.dto.FeaturedBgmTrackDto;
import com.kakao.music.util.BgmUtils;

import java.util.List;

/**
 * Lists the stories of featured BGM tracks, one row each; a tapped row reports its position to
 * the item click listener (the row's tag is the position, as StoryItemClickListener reads it).
 */
public class PickStoryItemViewContainer extends LinearLayout {

    public interface ItemClickListener {
        void onClickItem(int index);
    }

    public ItemClickListener itemClickListener;

    public PickStoryItemViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setContent(List<FeaturedBgmTrackDto> tracks) {
        removeAllViews();
        if (tracks == null) {
            return;
        }
        StoryItemClickListener clickListener = new StoryItemClickListener(this);
        for (int i = 0; i < tracks.size(); i++) {
            FeaturedBgmTrackDto track = tracks.get(i);
            TextView row = new TextView(getContext());
            row.setPadding(24, 16, 24, 16);
            String nick = track.getMember() != null ? track.getMember().getNickName() : null;
            // a story the app wrote is a JSON list of parts: its text parts are shown
            String story = "text/hanover-content-json".equals(track.getContentType()) ? BgmUtils.getBgmContent(track).getContentDesc() : track.getStory();
            row.setText(nick != null ? nick + "  " + story : story);
            if (track.getTextViewBgResId() != 0) {
                row.setBackgroundResource(track.getTextViewBgResId());
            }
            row.setTag(i);
            row.setOnClickListener(clickListener);
            addView(row);
        }
    }
}
