/*
 * Renders the home-screen realtime chart block: a header with the chart time and an optional ad
 * banner, plus a horizontal pager of chart songs with five per page. bindView takes a ChartDto and
 * wires the title and play-all clicks. Only when the chart differs from the one held in chartDto
 * does it build a ChartPagerAdapter over the chart's song list. Each page posts work that creates
 * a ListView with its own SongListAdapter holding that page's five entries, and getView fills each
 * row, including the rank-change badge. itemHeight, set in onInitialize, drives the page height,
 * and the play actions go through TrackListManager with the parent fragment.
 */
package com.kakao.music.home.viewholder;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import adapter2.ItemAdapter;
import app.image.ImageLoader2;
import app.listeners.RealtimeChartCallback;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentNavigator;
import app.playlist.TrackListManager;
import app.dialog.ProgressDialogFragment;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.common.layout.BannerView;
import com.kakao.music.common.layout.BaseViewPager;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.AdContentDto;
import com.kakao.music.model.dto.ChartDto;
import com.kakao.music.model.dto.ChartObjectDto;
import com.kakao.music.store.SongDialogFragment;
import com.kakao.music.util.CommonUtils;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.DensityUtils;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.SpannableUtils;
import com.kakao.music.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class RealtimeChartViewHolder extends ItemAdapter.BaseViewHolder {
    public static final int DEFAULT_INDEX = 0;
    @BindView(R.id.view_banner)
    BannerView bannerView;
    @BindView(R.id.chart_time)
    TextView chartTime;
    @BindView(R.id.desc)
    TextView desc;
    /**
     * Pixel height of one song row, read in onInitialize. Pages are five of these plus a dp20
     * allowance, so until onInitialize runs the value is 0 and a page would be only the dp20 part
     * tall.
     */
    public int itemHeight;
    @BindView(R.id.view_pager)
    BaseViewPager pager;
    @BindView(R.id.txt_play_all)
    View playAllView;
    @BindView(R.id.title_layout)
    View titleView;
    /**
     * The chart last rendered. bindView compares the incoming item against it with equals and
     * skips rebuilding the pager, banner and time when they match, so rebinding an equal chart
     * leaves the pager's existing adapter in place.
     */
    public ChartDto chartDto;

    /**
     * Shared by the title and play-all views and dispatched on the clicked view's id; any other id
     * is ignored. Play-all first shows the progress dialog, then requests the top-100 list with
     * play and hands the response to a RealtimeChartCallback bound to this holder.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.title_layout:
                    FragmentNavigator.openTop100Fragment(getParentFragment().getActivity());
                    return;
                case R.id.txt_play_all:
                    ProgressDialogFragment.getInstance().show(getParentFragment().getActivity().getSupportFragmentManager());
                    ApiClient.API().getTop100WithPlay().enqueue(new RealtimeChartCallback(RealtimeChartViewHolder.this));
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * Caches a row's child views by id so each inflated row is searched once; it is stored as the
     * row's tag and read back when the row is recycled. findViewById gives null for an id the
     * layout lacks, which is why getView null-checks the rank views.
     */
    public class SongItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView albumImage;
        public final View moreView;
        public final View newRank;
        public final TextView prevRank;
        public final View rankHold;
        public final ImageView rankArrow;
        public final TextView rank;
        public final ImageView playButton;

        public SongItemViewHolder(View view) {
            super(view);
            albumImage = (ImageView) view.findViewById(R.id.album_image);
            playButton = (ImageView) view.findViewById(R.id.img_play_btn);
            rank = (TextView) view.findViewById(R.id.rank);
            rankArrow = (ImageView) view.findViewById(R.id.rank_arrow);
            rankHold = view.findViewById(R.id.img_rank_hold);
            newRank = view.findViewById(R.id.new_rank);
            prevRank = (TextView) view.findViewById(R.id.prev_rank);
            trackName = (TextView) view.findViewById(R.id.track_name);
            artistName = (TextView) view.findViewById(R.id.artist_name);
            moreView = view.findViewById(R.id.track_more);
        }

        public final TextView artistName;
        public final TextView trackName;
    }

    /**
     * Backs one page's ListView. The count and the rows come from its own items list rather than
     * ArrayAdapter's storage, so entries must go in through addItems, which appends them and then
     * tells the list to redraw.
     */
    public class SongListAdapter extends ArrayAdapter<ChartObjectDto> {
        public final ArrayList<ChartObjectDto> items = new ArrayList<>();

        @Override
        public boolean hasStableIds() {
            return true;
        }

        public SongListAdapter(Context context) {
            super(context, 0);
        }

        public void addItems(ArrayList<ChartObjectDto> newItems) {
            this.items.addAll(newItems);
            notifyDataSetChanged();
        }

        public ChartObjectDto getChartContentDto(int i) {
            return this.items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return super.getItemId(i);
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            LayoutInflater layoutInflater;
            SongItemViewHolder songItemViewHolder;
            // A null view means there is no row to recycle, so one is inflated and given a new
            // holder as its tag; otherwise the holder saved in the recycled row's tag is reused.
            if (view == null) {
                layoutInflater = (LayoutInflater) MusicApplication.getInstance().getSystemService("layout_inflater");
                view = layoutInflater.inflate(R.layout.item_top100_store_song, viewGroup, false);
                songItemViewHolder = new SongItemViewHolder(view);
                view.setTag(songItemViewHolder);
            } else {
                songItemViewHolder = (SongItemViewHolder) view.getTag();
            }
            ChartObjectDto chartContentDto = getChartContentDto(i);
            // Album art URL is built through the CDN helper with the C150x150t size spec, then
            // loaded into the row's image.
            String cdnImageUrl = TextFormatUtils.getCdnImageUrl(chartContentDto.getTrack().getAlbum().getImageUrl(), "C150x150t");
            ImageView albumImage = songItemViewHolder.albumImage;
            View newRankView = songItemViewHolder.newRank;
            View rankHoldView = songItemViewHolder.rankHold;
            TextView rankText = songItemViewHolder.rank;
            View moreView = songItemViewHolder.moreView;
            ImageView rankArrow = songItemViewHolder.rankArrow;
            TextView prevRankText = songItemViewHolder.prevRank;
            ImageLoader2.requestUrlWithImageView(cdnImageUrl, albumImage);
            String name = getChartContentDto(i).getTrack().getName();
            String artistNameListString = getChartContentDto(i).getTrack().getArtistNameListString();
            songItemViewHolder.trackName.setText(name);
            songItemViewHolder.artistName.setText(artistNameListString);
            // Accessibility label for the whole row: the track name, a space, the artist names,
            // then a fixed play-button suffix.
            songItemViewHolder.itemView.setContentDescription(name + " " + artistNameListString + " 재생버튼");
            moreView.setContentDescription("더보기");
            // Listeners capture position i and read items.get(i) at click time, so they are
            // replaced on every getView call and a recycled row acts on its current entry.
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentNavigator.openMoreDialog((FragmentActivity) SongListAdapter.this.getContext(), SongListAdapter.this.items.get(i).getTrack(), SongDialogFragment.TrackType.CHART_TRACK);
                }
            });
            // One listener serves both the play button and the album art; it adds the track to the
            // streaming list and plays it using the parent fragment.
            View.OnClickListener playClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TrackListManager.insertTrackStreamingBulkWithPlay(RealtimeChartViewHolder.this.getParentFragment(), SongListAdapter.this.items.get(i).getTrack());
                }
            };
            songItemViewHolder.playButton.setOnClickListener(playClickListener);
            songItemViewHolder.albumImage.setOnClickListener(playClickListener);
            long rank;
            long peakRank;
            long previousRank;
            // Null ranks become 0, and 0 means "no value" below. If the row has no rank view, all
            // three stay 0, which then shows the new badge and hides the change.
            if (rankText != null) {
                if (chartContentDto.getRank() == null) {
                    rank = 0;
                } else {
                    rank = chartContentDto.getRank();
                }
                if (chartContentDto.getPeakRank() == null) {
                    peakRank = 0;
                } else {
                    peakRank = chartContentDto.getPeakRank();
                }
                if (chartContentDto.getPreviousRank() == null) {
                    previousRank = 0;
                } else {
                    previousRank = chartContentDto.getPreviousRank();
                }
                rankText.setText(String.valueOf(rank));
            } else {
                peakRank = 0;
                previousRank = 0;
                rank = 0;
            }
            // The hold mark starts hidden and is shown only in the unchanged-rank branch further
            // down.
            if (rankHoldView != null) {
                rankHoldView.setVisibility(View.GONE);
            }
            if (newRankView != null) {
                newRankView.setVisibility(View.GONE);
                // A missing peak or previous rank marks the song as new.
                if (peakRank == 0 || previousRank == 0) {
                    newRankView.setVisibility(View.VISIBLE);
                }
            }
            if (prevRankText != null && rankArrow != null) {
                prevRankText.setVisibility(View.VISIBLE);
                rankArrow.setVisibility(View.VISIBLE);
                if (peakRank == 0 || previousRank == 0) {
                    prevRankText.setVisibility(View.GONE);
                    rankArrow.setVisibility(View.GONE);
                } else {
                    // A lower rank number means a higher place, so a negative difference is a
                    // climb. Rank 3 with previous 7 gives -4, shown as 4 in the up colour with the
                    // up arrow. Rank 10 with previous 6 gives 4 with the down style. Equal ranks
                    // blank the text, hide the arrow and show the hold mark.
                    long rankDiff = rank - previousRank;
                    if (rankDiff != 0) {
                        if (rankDiff < 0) {
                            prevRankText.setText(String.valueOf(rankDiff * -1));
                            prevRankText.setTextColor(MusicApplication.getInstance().getResources().getColor(R.color.rank_up));
                            rankArrow.setImageResource(R.drawable.rank_up);
                        } else {
                            prevRankText.setText(String.valueOf(rankDiff));
                            prevRankText.setTextColor(MusicApplication.getInstance().getResources().getColor(R.color.rank_down));
                            rankArrow.setImageResource(R.drawable.rank_down);
                        }
                    } else {
                        prevRankText.setText("");
                        rankArrow.setVisibility(View.GONE);
                        if (rankHoldView != null) {
                            rankHoldView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            return view;
        }
    }

    /**
     * Pages of five chart songs each.
     */
    public class ChartPagerAdapter extends PagerAdapter {
        /**
         * Full chart list shared by all pages; page p shows indices 5p through 5p+4.
         */
        public final ArrayList<ChartObjectDto> items;
        public final int pageCount;

        public ChartPagerAdapter(ArrayList<ChartObjectDto> items) {
            this.items = items;
            // Integer division drops any remainder. 100 items give 20 pages; 23 items give 4
            // pages, and the last 3 items are not shown.
            this.pageCount = items.size() / 5;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are keyed by their own inflated views, so the key object is the view to
            // remove.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Inflates the page, sizes the pager, and defers filling and attaching the page to a
            // Handler post on the current thread's looper. The page view is returned right away as
            // its own key, before it is in the container.
            final View pageView = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_home_realtime_chart_container, container, false);
            // Page height is the dp20 allowance plus five rows. With itemHeight at 100px and dp20
            // at 40px (density 2) that is 540px. The pager's height is reset to this on every
            // instantiation.
            final int pageHeight = ResourceUtils.getDimensionPixelSize(R.dimen.dp20) + itemHeight * 5;
            pager.getLayoutParams().height = pageHeight;
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    ListView songListView = (ListView) pageView.findViewById(R.id.song_list_view);
                    songListView.getLayoutParams().height = pageHeight;
                    SongListAdapter songListAdapter = new SongListAdapter(getContext());
                    songListView.setAdapter(songListAdapter);
                    ArrayList<ChartObjectDto> pageItems = new ArrayList<>();
                    int start = position * 5;
                    // Copies exactly five entries starting at position*5. pageCount's floor
                    // division keeps the last index, 5p+4, inside the list.
                    for (int index = start; index < start + 5; index++) {
                        pageItems.add(items.get(index));
                    }
                    songListAdapter.addItems(pageItems);
                    // The page is attached only after its list is filled; isViewFromObject's
                    // identity check then matches it to the returned key.
                    container.addView(pageView);
                }
            });
            return pageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public final void onInitialize() {
        // Row height from resources, read once per holder and used for every page's height.
        this.itemHeight = ResourceUtils.getDimensionPixelSize(R.dimen.top100_store_item_height);
    }

    @Override
    public int setContentView() {
        return R.layout.item_home_realtime_chart;
    }

    @Override
    public final void bindView(RecyclerItemTypeProvider recyclerItemTypeProvider) {
        ChartDto chartDto = (ChartDto) recyclerItemTypeProvider;
        this.playAllView.setOnClickListener(this.clickListener);
        this.titleView.setOnClickListener(this.clickListener);
        // The listeners above are set on every bind. Everything below runs only on a first bind or
        // for a chart not equal to the one held.
        if (this.chartDto == null || !this.chartDto.equals(chartDto)) {
            // The chart list is cast to ArrayList, so it must be one at runtime or the cast
            // throws.
            this.pager.setAdapter(new ChartPagerAdapter((ArrayList) chartDto.getChartObjectList()));
            // Keeps one page on each side of the current one instantiated.
            this.pager.setOffscreenPageLimit(1);
            this.pager.setPageMargin(ResourceUtils.getDimensionPixelSize(R.dimen.home_item_view_pager_margin));
            this.chartDto = chartDto;
            // The banner appears only when the platform check passes and the chart carries ad
            // content for id 51L; otherwise the banner is hidden.
            if (CommonUtils.isOverGingerBread() && chartDto.containsAdContent(51L)) {
                AdContentDto adContent = chartDto.getAdContent(51L);
                // The ad is adjusted before display: banner height 40 and both dividers on. Each
                // time this branch runs it also records an event carrying the ad's acId and asId.
                adContent.setBannerHeight(40);
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("acId", adContent.getAcId());
                hashMap.put("asId", adContent.getAsId());
                addEvent("광고조회", hashMap);
                // The bottom margin is set only when the banner's layout params support margins.
                if (this.bannerView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) this.bannerView.getLayoutParams()).bottomMargin = DensityUtils.getPixelToDip(10);
                }
                adContent.setDividerBottom(true);
                adContent.setDividerTop(true);
                this.bannerView.setAdContentData(adContent);
                this.bannerView.setVisibility(View.VISIBLE);
            } else {
                this.bannerView.setVisibility(View.GONE);
            }
            // The chart time text is the converted period end, with the realtime icon placed on
            // its left using the dp2 dimension.
            this.chartTime.setText(SpannableUtils.createVerticalAlignImageSpanLeft(getContext(), DateUtils.convertCharteDate(this.chartDto.getPeriodEndAt()), R.drawable.icon_store_realtime, ResourceUtils.getDimensionPixelSize(R.dimen.dp2)));
        }
    }

    public RealtimeChartViewHolder(ViewGroup viewGroup) {
        super(viewGroup);
    }
}
