/*
 * Shows one on-air broadcast track: title and artists, channel and program names, album cover, and
 * how long ago it started or a now label. bindView stores the BroadcastTrackDetail in trackDetail
 * and wires the row, more and play click listeners. It then fills each view, coping with a missing
 * track, channel, program or album image by printing empty text or skipping the image.
 */
package com.kakao.music.home.homeitemlayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.kakao.music.R;
import app.image.ImageLoader2;
import com.kakao.music.model.dto.BroadcastChannelSimple;
import com.kakao.music.model.dto.BroadcastProgramSimple;
import com.kakao.music.model.dto.BroadcastTrackDetail;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.TextFormatUtils;

public class HomeItemOnairLayout extends BaseHomeItemLayout<BroadcastTrackDetail> {


    public HomeItemOnairLayout(Context context) {
        super(context);
    }

    public HomeItemOnairLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeItemOnairLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int setContentView() {
        return R.layout.item_home_onair;
    }

    @InjectView(R.id.view_onair_line_padding_top)
    View onairTopPaddingView;
    @InjectView(R.id.track_name)
    TextView trackTxt;
    @InjectView(R.id.onair_time)
    TextView onairTimeTxt;
    @InjectView(R.id.onair_time_unit)
    TextView onairTimeUnitTxt;
    @InjectView(R.id.onair_now)
    TextView onairNow;
    @InjectView(R.id.onair_description)
    TextView onairDescriptionTxt;
    @InjectView(R.id.view_album_image)
    ImageView albumImageView;
    @InjectView(R.id.img_play_btn)
    View playBtnView;
    @InjectView(R.id.layout_more)
    View moreView;
    /**
     * The detail from the latest bind, also handed to the row and play listeners.
     */
    BroadcastTrackDetail trackDetail;

    /**
     * Created once per layout and reused on every bind, since it is built only from this layout.
     */
    private View.OnClickListener moreClickListener = new MoreClickListener(this);

    @Override
    public void bindView(BroadcastTrackDetail broadcastTrackDetail, int position) {
        this.trackDetail = broadcastTrackDetail;
        getView().setOnClickListener(new OnairItemClickListener(this, trackDetail, position));
        moreView.setOnClickListener(moreClickListener);

        // The top padding line is hidden only on the first item of the list.
        onairTopPaddingView.setVisibility(trackDetail.isFirstItem() ? View.GONE : View.VISIBLE);

        TrackDto trackDto = broadcastTrackDetail.getTrack();
        BroadcastProgramSimple broadcastProgramSimple = trackDetail.getBroadcastProgram();
        BroadcastChannelSimple broadcastChannelSimple = trackDetail.getBroadcastChannel();
        // A null track yields " - "; title Song with artists A gives "Song - A".
        String trackTitle = String.format("%s - %s",
                trackDto == null ? "" : trackDto.getTitle(),
                trackDto == null ? "" : trackDto.getArtistNameListString());
        trackTxt.setText(trackTitle);

        // A missing channel or program leaves just its side of the " · " separator, e.g. channel X
        // with no program gives "X · ".
        onairDescriptionTxt.setText(String.format("%s%s%s",
                broadcastChannelSimple == null ? "" : broadcastChannelSimple.getBcName(),
                " · ",
                broadcastProgramSimple == null ? "" : broadcastProgramSimple.getBpName()));

        playBtnView.setOnClickListener(new PlayButtonClickListener(this, trackDto, trackDetail));

        // An image is requested only when track, album and URL are all present; otherwise nothing
        // is requested and albumImageView is left as it was.
        if (!(trackDto == null || trackDto.getAlbum() == null || trackDto.getAlbum().getImageUrl() == null)) {
            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(broadcastTrackDetail.getTrack().getAlbum().getImageUrl(), "R200x0"), albumImageView);
        }

        // getOnairTimeAt turns getStartAt() into a time string plus a unit string.
        DateUtils.ElapsedTime onairTime = DateUtils.getOnairTimeAt(broadcastTrackDetail.getStartAt());
        // A time of exactly "0" shows only onairNow with the unit text. Anything else, including a
        // null time since TextUtils.equals is null-safe, shows the number and unit in their own
        // views, e.g. "5" and its unit.
        if (TextUtils.equals(onairTime.getTime(), "0")) {
            onairNow.setVisibility(View.VISIBLE);
            onairTimeTxt.setVisibility(View.GONE);
            onairTimeUnitTxt.setVisibility(View.GONE);
            onairNow.setText(onairTime.getTimeUnit());
        } else {
            onairNow.setVisibility(View.GONE);
            onairTimeTxt.setVisibility(View.VISIBLE);
            onairTimeUnitTxt.setVisibility(View.VISIBLE);
            onairTimeTxt.setText(onairTime.getTime());
            onairTimeUnitTxt.setText(onairTime.getTimeUnit());
        }
    }


}
