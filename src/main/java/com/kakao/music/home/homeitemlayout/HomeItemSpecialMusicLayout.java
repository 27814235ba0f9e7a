/*
 * Renders a talk-music item as a large album image with a title and a subtitle. bindView copies
 * the title and subtitle into the text views and loads the image through the CDN url helper. It
 * also keeps the item in talkMusic and attaches the shared clickListener to the item view.
 */
package com.kakao.music.home.homeitemlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.kakao.music.R;
import app.image.ImageLoader2;
import com.kakao.music.model.dto.TalkMusicDto;
import com.kakao.music.util.TextFormatUtils;

public class HomeItemSpecialMusicLayout extends BaseHomeItemLayout<TalkMusicDto> {

    @InjectView(R.id.layout_special_item)
    View itemView;
    @InjectView(R.id.img_album)
    ImageView albumImage;
    @InjectView(R.id.special_title)
    TextView specialTitle;
    @InjectView(R.id.special_sub_title)
    TextView specialSubTitle;

    /**
     * Holds the item from the most recent bindView call.
     */
    TalkMusicDto talkMusic;

    public HomeItemSpecialMusicLayout(Context context) {
        super(context);
    }

    public HomeItemSpecialMusicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeItemSpecialMusicLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int setContentView() {
        return R.layout.item_home_special_music;
    }

    @Override
    public void bindView(TalkMusicDto talkMusicDto, int position) {
        talkMusic = talkMusicDto;
        // The same listener instance is reused on every bind, so rebinding does not allocate a new
        // listener.
        itemView.setOnClickListener(clickListener);
        specialTitle.setText(talkMusicDto.getTitle());
        specialSubTitle.setText(talkMusicDto.getSubTitle());
        // Asks the CDN helper for the "R500x0" size spec. Unlike the recommend layout, no fallback
        // drawable is passed here.
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(talkMusicDto.getImageUrl(), "R500x0"), albumImage);
    }

    /**
     * Its onClick body is empty, so a tap on the item view produces no action.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
}
