/*
 * A list row that shows one track from a music room. The base layout inflates
 * item_musicroom_track, and bindView then fills it from the item's TrackDto. It loads the album
 * art, sets the title and an artist-plus-room caption, and hides the play and delete controls. It
 * also attaches delete and row click listeners that are handed this layout.
 */
package com.kakao.music.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.kakao.music.R;
import app.image.ImageLoader2;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.home.homeitemlayout.BaseHomeItemLayout;
import com.kakao.music.model.MusicroomTrackItem;
import com.kakao.music.model.dto.TrackDto;

public class MusicroomTrackItemLayout extends BaseHomeItemLayout<MusicroomTrackItem> {

    @InjectView(R.id.album_image)
    ImageView albumImage;
    @InjectView(R.id.track_name)
    TextView trackName;
    @InjectView(R.id.artist_name)
    TextView artistName;
    @InjectView(R.id.delete_history)
    ImageView deleteHistory;
    @InjectView(R.id.album_image_play)
    ImageView albumImagePlay;

    MusicroomTrackItem item;

    public MusicroomTrackItemLayout(Context context) {
        super(context);
    }

    public MusicroomTrackItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MusicroomTrackItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onInitViews() {

    }

    @Override
    public int setContentView() {
        return R.layout.item_musicroom_track;
    }

    @Override
    public void bindView(MusicroomTrackItem data, int position) {
        // The bound item is kept in a field so the click listeners, which receive this layout, can
        // reach the data of the current row.
        this.item = data;

        TrackDto trackDto = data.getTrackDto();
        String albumImageUrl = TextFormatUtils.getCdnImageUrl(trackDto.getAlbum().getImageUrl(), "C120x120");
        ImageLoader2.requestUrlWithImageView(albumImageUrl, albumImage);

        trackName.setText(trackDto.getTitle());
        // For example, if the artist list formats to "A" and the nickname is "B", the caption
        // reads "A · B 뮤직룸".
        artistName.setText(TextFormatUtils.getDisplayNameListString(trackDto.getArtistList()) + " · " + trackDto.getNickName() + " 뮤직룸");

        // Both the play overlay and the delete button are hidden on every bind. Because rows can
        // be reused, a state left over from an earlier bind never carries over.
        albumImagePlay.setVisibility(View.GONE);

        deleteHistory.setVisibility(View.GONE);

        // 삭제버튼
        deleteHistory.setOnClickListener(new DeleteHistoryClickListener(this));
        // Every bind installs new listener objects, so a reused row does not keep a listener that
        // holds the previous row's state.
        getView().setOnClickListener(new TrackItemClickListener(this));

    }

}
