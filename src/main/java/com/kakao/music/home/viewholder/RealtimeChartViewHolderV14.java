/*
 * Binds one chart song row directly as a list item, with no pager: album art, track and artist
 * names, a more button, and a rank-change badge computed from the current, peak and previous rank.
 * bindView keeps the ChartObjectDto in chartObject so that onClick can play that track through the
 * parent fragment. The more button gets a ChartObjectClickListener for the same item.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import adapter2.ItemAdapter;
import app.image.ImageLoader2;
import app.listeners.ChartObjectClickListener;
import app.model.RecyclerItemTypeProvider;
import app.playlist.TrackListManager;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.model.dto.ChartObjectDto;
import com.kakao.music.util.TextFormatUtils;

public class RealtimeChartViewHolderV14 extends ItemAdapter.BaseViewHolder {
    public RealtimeChartViewHolderV14(ViewGroup parent) {
        super(parent);
    }

    @BindView(R.id.album_image)
    ImageView albumImg;
    @BindView(R.id.artist_name)
    TextView artistNameTxt;
    @BindView(R.id.new_rank)
    View newRank;
    @BindView(R.id.prev_rank)
    TextView prevRank;
    @BindView(R.id.img_rank_hold)
    View rankHold;
    @BindView(R.id.rank_arrow)
    ImageView rankArrow;
    @BindView(R.id.rank)
    TextView rank;
    @BindView(R.id.track_name)
    TextView trackNameTxt;
    @BindView(R.id.track_more)
    View moreView;
    @Override
    public final int setContentView() {
        return R.layout.item_top100_song;
    }

    /**
     * Set on every bind. onClick reads it, so a click before the first bind would find it null.
     */
    public ChartObjectDto chartObject;
    @Override
    public final void bindView(RecyclerItemTypeProvider item) {
        ChartObjectDto chartObject = (ChartObjectDto) item;
        this.chartObject = chartObject;
        ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(chartObject.getTrack().getAlbum().getImageUrl(), "C150x150t"), albumImg);
        this.trackNameTxt.setText(chartObject.getTrack().getName());
        this.artistNameTxt.setText(chartObject.getTrack().getArtistNameListString());
        // A new listener is made on each bind so the more button always acts on the current item.
        this.moreView.setOnClickListener(new ChartObjectClickListener(this, chartObject));

        // Ranks default to 0, and null values also become 0. They stay 0 if the row has no rank
        // view, which then shows the new badge and hides the change.
        long rank = 0;
        long peakRank = 0;
        long prevRank = 0;
        if (this.rank != null) {
            if (chartObject.getRank() == null) {
                rank = 0;
            } else {
                rank = chartObject.getRank();
            }
            if (chartObject.getPeakRank() == null) {
                peakRank = 0;
            } else {
                peakRank = chartObject.getPeakRank();
            }
            if (chartObject.getPreviousRank() == null) {
                prevRank = 0;
            } else {
                prevRank = chartObject.getPreviousRank();
            }
            this.rank.setText(String.valueOf(rank));
        }

        if (this.rankHold != null) {
            this.rankHold.setVisibility(View.GONE);
        }

        if (this.newRank != null) {
            this.newRank.setVisibility(View.GONE);
            // 최고순위나 이전순위가 없으면 차트에 새로 진입한 노래
            if (peakRank == 0 || prevRank == 0) {
                this.newRank.setVisibility(View.VISIBLE);
            }
        }

        // Without both change views there is nothing more to update.
        if (this.prevRank == null || this.rankArrow == null) {
            return;
        }

        this.prevRank.setVisibility(View.VISIBLE);
        this.rankArrow.setVisibility(View.VISIBLE);

        // 최고순위나 이전순위가 없으면 순위 변동을 표시하지 않음
        if (peakRank == 0 || prevRank == 0) {
            this.prevRank.setVisibility(View.GONE);
            this.rankArrow.setVisibility(View.GONE);
            return;
        } else {
            // Difference against the previous rank; a negative value means the song climbed. Rank
            // 5 with previous 12 gives -7, shown as 7 in the up colour. Rank 12 with previous 5
            // gives 7 in the down colour. Equal ranks show the hold mark instead.
            long logRank = rank - prevRank;
            if (logRank == 0) {
                this.prevRank.setText("");
                this.rankArrow.setVisibility(View.GONE);
                if (this.rankHold != null) {
                    this.rankHold.setVisibility(View.VISIBLE);
                }
            } else if (logRank < 0) {
                this.prevRank.setText(String.valueOf(logRank * -1));
                this.prevRank.setTextColor(MusicApplication.getInstance().getResources().getColor(R.color.rank_up));
                this.rankArrow.setImageResource(R.drawable.rank_up);
            } else {
                this.prevRank.setText(String.valueOf(logRank));
                this.prevRank.setTextColor(MusicApplication.getInstance().getResources().getColor(R.color.rank_down));
                this.rankArrow.setImageResource(R.drawable.rank_down);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Adds the bound track to the streaming list and starts playing it using the parent
        // fragment.
        TrackListManager.insertTrackStreamingBulkWithPlay(getParentFragment(), chartObject.getTrack());
    }
}
