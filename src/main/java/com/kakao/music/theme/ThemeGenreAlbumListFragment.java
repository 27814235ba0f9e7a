package com.kakao.music.theme;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import text.StringFormatter;

import com.kakao.music.AbstractDetailFragment;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.PlayListDetailDto;
import com.kakao.music.model.dto.PlayListSimpleDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.model.dto.TrackSimpleDto;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;

import app.gift.GiftState;
import app.image.ApiUrls;
import app.image.ImageLoader2;
import app.navigation.FragmentNavigator;
import app.dialog.ProgressDialogFragment;
import app.playlist.TrackListManager;
import text2.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.navigation.Logger2;

/**
 * Paged list of playlists for one genre or theme category, or for today's themes. More pages load
 * when the list end scrolls into view.
 */
public class ThemeGenreAlbumListFragment extends AbstractDetailFragment {
    public static final String TAG = "ThemeGenreAlbumListFragment";

    public static final String TYPE_TODAY_THEME = "todayTheme";

    @BindView(R.id.view_empty)
    View emptyView;

    @BindView(R.id.list_view)
    ListView listView;

    public PlayListAdapter adapter;

    /**
     * Paging cursor. 0 requests the first page, and any other value is sent as the pivotId query
     * parameter.
     */
    public long pivotId;

    /**
     * While either loading flag is true, the scroll listener starts no new request.
     */
    public boolean isLoading;

    public boolean isLoadingMore;

    public String title;
    public String type;
    public long playlistId;

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_theme_genre_album_list;
    }

    @Override
    public final String getPageViewName() {
        return "";
    }

    /**
     * Arguments are read back in onCreateView. For the todayTheme type the URL is built from the
     * type and playlistId is not used.
     */
    public static ThemeGenreAlbumListFragment newInstance(String title, long playlistId, String type) {
        ThemeGenreAlbumListFragment fragment = new ThemeGenreAlbumListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key.title", title);
        bundle.putString("key.type", type);
        bundle.putLong("key.plcid", playlistId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public class PlayListAdapter extends ArrayAdapter<PlayListSimpleDto> {
        public PlayListAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            if (view == null) {
                // A row is inflated only when no recycled view is passed in, and the ViewHolder
                // kept in its tag avoids repeated lookups.
                view = ((LayoutInflater) MusicApplication.getInstance().getSystemService("layout_inflater")).inflate(R.layout.item_theme_genre_detail_item, parent, false);
                holder = new ViewHolder();
                holder.trackName = (TextView) view.findViewById(R.id.track_name);
                holder.artistName = (TextView) view.findViewById(R.id.artist_name);
                holder.artistNameDivider = view.findViewById(R.id.artist_name_divider);
                holder.artistNameSub = (TextView) view.findViewById(R.id.artist_name_sub);
                holder.albumImage = (ImageView) view.findViewById(R.id.album_image);
                holder.commentCount = (TextView) view.findViewById(R.id.txt_comment_count);
                holder.commentDivider = view.findViewById(R.id.view_comment_divider);
                holder.playButton = view.findViewById(R.id.img_play_btn);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            final PlayListSimpleDto playList = getItem(position);
            // The cover goes through the CDN URL helper, with the null album art as placeholder.
            ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(playList.getImageUrl(), "C150x150t"), holder.albumImage, R.drawable.albumart_null_big);
            holder.trackName.setText(playList.getTitle());
            StringFormatter.setConcatText(holder.artistName, TextFormatUtils.formatComma(playList.getTrackCount()), "곡");
            holder.artistNameSub.setText("좋아요 " + TextFormatUtils.formatComma(playList.getLikeCount()));
            holder.commentCount.setText("댓글 " + TextFormatUtils.formatComma(playList.getCommentCount()));
            // Visibility is set on every bind because a recycled row keeps the state its previous
            // item left.
            holder.commentCount.setVisibility(View.VISIBLE);
            holder.commentDivider.setVisibility(View.VISIBLE);
            // Both listeners are replaced on every bind, so a recycled row acts on the playlist it
            // now shows.
            holder.playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProgressDialogFragment.getInstance().show(getActivity());
                    ApiClient.API().playListV3(playList.getPlId()).enqueue(new ApiCallback<PlayListDetailDto>(ThemeGenreAlbumListFragment.this) {
                        @Override
                        public void onError(ErrorMessage e) {
                            Logger2.e(StringFormatter.concat("Urls.API_ALBUM errorMessage : ", e));
                            // Only 404 and 500 show a toast. Other errors are only logged.
                            if (e.getCode() == 404 || e.getCode() == 500) {
                                ToastUtils.showInBottom(PlayListAdapter.this.getContext(), "정보가 없습니다.");
                            }
                        }

                        @Override
                        public void onSuccess(PlayListDetailDto response) {
                            ProgressDialogFragment.getInstance().hide();
                            // Playback goes through playAll, which drops blocked tracks.
                            ThemeGenreAlbumListFragment.this.playAll(response.getTrackList());
                        }
                    });
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentNavigator.openThemeGenreFragment(ThemeGenreAlbumListFragment.this.getActivity(), playList.getPlId().longValue(), ThemeGenreAlbumListFragment.this.type);
                }
            });
            // Screen-reader label combining title, track count and a button hint.
            view.setContentDescription(playList.getTitle() + ", " + playList.getTrackCount() + "곡, 버튼");
            return view;
        }
    }

    public final class ViewHolder {
        public ImageView albumImage;
        public TextView artistName;
        public TextView artistNameSub;
        public View artistNameDivider;
        public TextView trackName;
        public View playButton;
        public TextView commentCount;
        public View commentDivider;
    }

    @Override
    public final String getPageTitle2() {
        return this.title;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showRightButton();
        this.adapter = new PlayListAdapter(getActivity());
        this.listView.setOnScrollListener(this.scrollListener);
        View header = new View(getContext());
        // -1 is MATCH_PARENT, giving a full-width spacer row sized by R.dimen.dp8.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.getDimensionPixelSize(R.dimen.dp8));
        // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so screen readers skip the spacer.
        header.setImportantForAccessibility(2);
        header.setLayoutParams(lp);
        header.setBackgroundColor(ResourceUtils.getColor(R.color.main_white));
        // The header is added before setAdapter because older ListView versions reject
        // addHeaderView once an adapter is set.
        this.listView.addHeaderView(header);
        this.listView.setAdapter(this.adapter);
        // Paging restarts at the first page. isLoading starts true so the scroll listener cannot
        // start another request alongside the first one.
        this.pivotId = 0;
        this.isLoading = true;
        this.isLoadingMore = false;
        if (GiftState.getInstance().isGiftMode()) {
            rightButton.setVisibility(View.GONE);
        }
        // Only the genre and theme types record a page view here. todayTheme records none.
        if (TextUtils.equals(this.type, "genre")) {
            addPageView("Store_장르상세");
        } else if (TextUtils.equals(this.type, "theme")) {
            addPageView("Store_테마상세");
        }
        loadPlayList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Arguments are read here, before onActivityCreated calls loadPlayList, which depends on
        // type and playlistId.
        if (getArguments() != null) {
            this.title = getArguments().getString("key.title");
            this.type = getArguments().getString("key.type");
            this.playlistId = getArguments().getLong("key.plcid");
        }
        // An empty title hides the custom action bar. The pager's latest-playlists tab passes an
        // empty title.
        if (TextUtils.isEmpty(this.title)) {
            this.actionBarCustomLayout.setVisibility(View.GONE);
        }
        super.hashCode();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Plays only tracks not flagged by isNeedToBlock. A toast appears only when blocked tracks
     * existed and none remain. An empty track list does nothing.
     */
    public void playAll(List<TrackDto> tracks) {
        boolean hasDrmTrack = false;
        List<TrackDto> tracksForPlay = new ArrayList();
        for (TrackDto track : tracks) {
            if (track.isNeedToBlock()) {
                hasDrmTrack = true;
            } else {
                tracksForPlay.add(track);
            }
        }
        if (!hasDrmTrack || !tracksForPlay.isEmpty()) {
            if (!tracksForPlay.isEmpty()) {
                TrackListManager.insertTrackStreamingBulkWithPlay(getParentFragment(), tracksForPlay, true);
            }
        } else {
            ToastUtils.showInBottom(getParentFragment().getActivity(), "재생 가능한 곡이 없습니다.");
        }
    }

    /**
     * Adds the loading footer, then requests one page. todayTheme fills the theme-list URL with
     * the type, and every other type fills the category URL with playlistId.
     */
    public final void loadPlayList() {
        String plUrl;
        addLoadingFooter(this.listView);
        if (TYPE_TODAY_THEME.equals(this.type)) {
            // Example: pivotId 0 uses the plain URL, while pivotId 42 appends "&pivotId=42" to the
            // same format.
            plUrl = this.pivotId == 0 ? String.format(ApiUrls.API_V2_THEME_LIST, new Object[]{this.type}) : String.format(StringUtils.concat(new StringBuilder(), ApiUrls.API_V2_THEME_LIST, "&pivotId=%d"), new Object[]{this.type, Long.valueOf(this.pivotId)});
        } else {
            plUrl = this.pivotId == 0 ? String.format(ApiUrls.API_V2_CATEGORY_PLAY_LIST, new Object[]{Long.valueOf(this.playlistId)}) : String.format(StringUtils.concat(new StringBuilder(), ApiUrls.API_V2_CATEGORY_PLAY_LIST, "&pivotId=%d"), new Object[]{Long.valueOf(this.playlistId), Long.valueOf(this.pivotId)});
        }
        ApiClient.API().playList(plUrl).enqueue(new ThemeGenreAlbumListCallback(this, this));
    }

    // Requests the next page once the end of the list scrolls into view.
    public final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // There must be more rows than are visible, so a page that fits on screen never
            // triggers paging by itself.
            if (!isLoading && !isLoadingMore && totalItemCount > visibleItemCount) {
                // Example: 30 rows with 8 visible from position 22 gives rest = 30 - (8 + 22) = 0,
                // so the next page loads. The header and footer count as rows.
                int rest = totalItemCount - (visibleItemCount + firstVisibleItem);
                if (rest <= 0) {
                    // The flag is set before the request so further scroll callbacks do not ask
                    // for the same page again.
                    isLoadingMore = true;
                    loadPlayList();
                }
            }
        }
    };
}
