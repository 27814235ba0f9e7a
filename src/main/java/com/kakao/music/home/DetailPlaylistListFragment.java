/*
 * Shows a list of playlists related to an album, artist, playlist or track. onCreateView turns the
 * first nonzero id argument into requestUrl and reads linkTitle, and onActivityCreated, which runs
 * afterwards, builds the list and requests the first page directly. Later pages come from
 * scrollListener, which stays idle while isFirstPage or isLoading is set, and each request hands
 * this fragment to its callback. loadNextPage chooses the URL from pivotId, and
 * PlaylistListAdapter binds each PlayListSimpleDto into a recycled row that opens that playlist on
 * tap.
 */
package com.kakao.music.home;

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

import com.kakao.music.AbstractDetailFragment;
import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.dto.PlayListSimpleDto;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.TextFormatUtils;

import app.gift.GiftState;
import app.image.ApiUrls;
import app.image.ImageLoader2;
import app.navigation.FragmentNavigator;
import text.StringFormatter;
import app.util.ConcatHelpers;

public class DetailPlaylistListFragment extends AbstractDetailFragment {

	public static final String TAG = "DetailPlaylistListFragment";

	@BindView(R.id.list_view)
	ListView listView;
	@BindView(R.id.view_empty)
	View emptyView;
	public PlaylistListAdapter adapter;

	/**
	 * Read by loadNextPage: 0 sends requestUrl bare and any other value goes into the pivotId
	 * query parameter; this class only ever sets it to 0.
	 */
	public long pivotId = 0;
	/**
	 * While true, scrolling starts no load; this class sets it only to true, in onActivityCreated.
	 */
	public boolean isFirstPage;
	public boolean isLoading;

	public String requestUrl;
	public String linkTitle;

	@Override
	public final int getLayoutResId() {
		return R.layout.fragment_theme_genre_album_list;
	}

	@Override
	public final String getPageName() {
		return "";
	}
		
	/**
	 * List Adapter
	 */
	public class PlaylistListAdapter extends ArrayAdapter<PlayListSimpleDto> {

		public PlaylistListAdapter(Context context) {
			super(context, 0);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// New rows are inflated and their child views cached in a ViewHolder stored as the row
			// tag, so recycled rows skip the lookups.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) MusicApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.item_theme_genre_detail_item, parent, false);
				holder = new ViewHolder();
				holder.titleView = (TextView) convertView.findViewById(R.id.track_name);
				holder.artistNameView = (TextView) convertView.findViewById(R.id.artist_name);
				holder.divider = convertView.findViewById(R.id.artist_name_divider);
				holder.subView = (TextView) convertView.findViewById(R.id.artist_name_sub);
				holder.albumImageView = (ImageView) convertView.findViewById(R.id.album_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final PlayListSimpleDto playlist = getItem(position);
			String imageUrl = TextFormatUtils.getCdnImageUrl(playlist.getImageUrl(), "C150x150t");
			ImageLoader2.requestUrlWithImageView(imageUrl, holder.albumImageView, R.drawable.albumart_null_big);

			holder.titleView.setText(playlist.getTitle());
			// The track count is comma-formatted and given a unit suffix, and the sub line below
			// shows the like label with the comma-formatted like count.
			StringFormatter.setTextWithUnit(holder.artistNameView, TextFormatUtils.formatComma(playlist.getTrackCount()), "곡");

			holder.subView.setText("좋아요 " + TextFormatUtils.formatComma(playlist.getLikeCount()));

			// The listener is replaced on every bind so a recycled row opens the playlist it now
			// shows.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FragmentNavigator.openThemeGenreFragment(getActivity(), playlist.getPlId().longValue(), "");
				}
			});
			// The spoken description joins the title, the unformatted track count with its unit
			// and a button label, so screen readers announce the row as one control.
			convertView.setContentDescription(playlist.getTitle() + ", " + playlist.getTrackCount() + "곡, 버튼");
			return convertView;
		}
	}
		
	public final class ViewHolder {
		public TextView titleView;
		public TextView artistNameView;
		public View divider;
		public TextView subView;
		public ImageView albumImageView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
		showRightButton();
		adapter = new PlaylistListAdapter(getActivity());
		listView.setOnScrollListener(scrollListener);

		// Spacer header sized by the dp8 dimension and hidden from accessibility; it is added
		// before setAdapter, which older ListView versions require, and it counts in the scroll
		// listener's totals.
		View tempView = new View(getContext());
		tempView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		tempView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ResourceUtils.getDimensionPixelSize(R.dimen.dp8)));
		tempView.setBackgroundColor(ResourceUtils.getColor(R.color.main_white));
		listView.addHeaderView(tempView);

		listView.setAdapter(adapter);

		pivotId = 0;
		isFirstPage = true;
		isLoading = false;

		if (GiftState.getInstance().isGiftMode()) {
			rightButton.setVisibility(View.GONE);
		}

		// Made with isFirstPage still true, so this direct call is the only way the first page is
		// requested.
		loadNextPage();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Album, artist, playlist and track ids are checked in that order and the first nonzero
		// one picks the URL; with none, requestUrl stays null.
		if (getArguments() != null) {
			if (getArguments().getLong("key.fragment.request.albumId") != 0) {
				long albumId = getArguments().getLong("key.fragment.request.albumId");
				requestUrl = String.format(ApiUrls.API_ALBUM_PLAYLIST, albumId);
				addPageView("Store_앨범플레이리스트");
			} else if (getArguments().getLong("key.fragment.request.artistId") != 0) {
				long artistId = getArguments().getLong("key.fragment.request.artistId");
				requestUrl = String.format(ApiUrls.API_ARTIST_PLAYLIST, artistId);
				addPageView("Store_아티스트플레이리스트");
			} else if (getArguments().getLong("key.fragment.request.playlistId") != 0) {
				long plId = getArguments().getLong("key.fragment.request.playlistId");
				requestUrl = String.format(ApiUrls.API_PLAY_LIST_PLAYLIST, plId);
				addPageView("Store_플레이리스트연관플레이리스트");
			} else if (getArguments().getLong("key.fragment.request.trackId") != 0) {
				long trackId = getArguments().getLong("key.fragment.request.trackId");
				requestUrl = String.format(ApiUrls.API_TRACK_PLAYLIST, trackId);
				addPageView("Store_곡플레이리스트");
			}
		    linkTitle = getArguments().getString("key.fragment.request.linkTitle");
		}

		if (TextUtils.isEmpty(linkTitle)) {
			actionBarCustomLayout.setVisibility(View.GONE);
		}

		hashCode();

		return view;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final String getPageTitle2() {
		return linkTitle;
	}

	public final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}
	
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// No paging before the first page is marked done, nor while a load is pending.
			if (isFirstPage || isLoading) {
				return;
			}

			// Loads when the list overflows the screen and the last visible row is the last row:
			// with 11 rows, 7 visible and the first visible at 4, 4 + 7 = 11 reaches the total.
			if (totalItemCount > visibleItemCount && totalItemCount <= firstVisibleItem + visibleItemCount ) {
				isLoading = true;
				loadNextPage();
			}
		}
	};
	
	public final void loadNextPage() {
		addLoadingFooter(listView);

		// With pivotId 0 the URL is requestUrl as it is; with pivotId 12345 it is requestUrl
		// followed by the pivotId query set to 12345.
		String url = pivotId == 0 ? requestUrl : String.format(ConcatHelpers.appendTwoStrings(new StringBuilder(), requestUrl, "?pivotId=%d"), pivotId);
		ApiClient.API().playList(url).enqueue(new DetailPlaylistListCallback(this, this));
	}

}
