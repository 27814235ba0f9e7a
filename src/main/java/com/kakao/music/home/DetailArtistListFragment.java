/*
 * Shows a list of artists for an album, artist or playlist, or the fixed artist list carried in an
 * album detail object. onCreateView turns the fragment arguments into requestUrl, isAlbumRequest,
 * linkTitle or albumDetail, and onActivityCreated, which the fragment lifecycle runs afterwards,
 * builds the list and then either fills it from albumDetail or calls loadNextPage. Each page
 * request hands this fragment to its callback, and scrollListener asks for further pages near the
 * list end. ArtistListAdapter binds each ArtistSimpleDto into a recycled row that opens that
 * artist's detail on tap.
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
import com.kakao.music.model.dto.AlbumDetailDto;
import com.kakao.music.model.dto.ArtistSimpleDto;
import com.kakao.music.util.ArrayAdapterUtils;
import com.kakao.music.util.ResourceUtils;
import com.kakao.music.util.TextFormatUtils;

import app.gift.GiftState;
import app.image.ApiUrls;
import app.image.ImageLoader2;
import app.navigation.FragmentNavigator;
import text2.StringUtils;
import app.util.ConcatHelpers;

public class DetailArtistListFragment extends AbstractDetailFragment {

	public static final String TAG = "DetailArtistListFragment";
	@BindView(R.id.list_view)
	ListView listView;
	@BindView(R.id.view_empty)
	View emptyView;
	public ArtistListAdapter adapter;

	/**
	 * Page counter for loadNextPage; it is pre-incremented before each request, so the first
	 * request asks for page 1, and onActivityCreated resets it to 0.
	 */
	public long pivotId = 0;
	/**
	 * Set by the scroll listener when it starts a load, so later scroll events start no second
	 * one; this class clears it only in onActivityCreated.
	 */
	public boolean isLoading;

	public String requestUrl;
	/**
	 * True only for the album-participants request; it turns off scroll paging, so that request
	 * loads a single page.
	 */
	public boolean isAlbumRequest;
	public String linkTitle;
	/**
	 * Filled only when no id argument is nonzero; its artist list is shown as it is, with no
	 * request.
	 */
	public AlbumDetailDto albumDetail;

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
	public class ArtistListAdapter extends ArrayAdapter<ArtistSimpleDto> {

		public ArtistListAdapter(Context context) {
			super(context, 0);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				// New rows are inflated with the application's inflater service and their child
				// views cached in a ViewHolder stored as the row tag, so recycled rows skip the
				// lookups.
				LayoutInflater inflater = (LayoutInflater) MusicApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.item_store_album_item, parent, false);
				holder = new ViewHolder();
				holder.trackNameView = (TextView) convertView.findViewById(R.id.track_name);
				holder.artistNameView = (TextView) convertView.findViewById(R.id.artist_name);
				holder.artistDivider = convertView.findViewById(R.id.artist_name_divider);
				holder.artistSubView = (TextView) convertView.findViewById(R.id.artist_name_sub);
				holder.albumImageView = (ImageView) convertView.findViewById(R.id.album_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final ArtistSimpleDto artist = getItem(position);
			String imageUrl = TextFormatUtils.getCdnImageUrl(artist.getImageUrl(), "C150x150t");
			ImageLoader2.requestUrlWithImageView(imageUrl, holder.albumImageView, R.drawable.albumart_null_big);

			holder.trackNameView.setText(artist.getName());

			// Joins the type with the gender wrapped in parentheses, using empty strings for
			// missing parts; when both are empty the result is empty and a fixed fallback label is
			// shown instead.
			String artistString = StringUtils.join(!TextUtils.isEmpty(artist.getType()) ? artist.getType() : "", !TextUtils.isEmpty(artist.getGender()) ? ((ConcatHelpers) null).concatThree("(", artist.getGender(), ")") : "");
			holder.artistNameView.setText(TextUtils.isEmpty(artistString) ? "알수없음" : artistString);
			holder.artistSubView.setText(artist.getGenre());
			// Both branches set visibility because a recycled row may still carry the state left
			// by a previous item.
			if (TextUtils.isEmpty(artist.getGenre())) {
				holder.artistSubView.setVisibility(View.GONE);
				holder.artistDivider.setVisibility(View.GONE);
			} else {
				holder.artistSubView.setVisibility(View.VISIBLE);
				holder.artistDivider.setVisibility(View.VISIBLE);
			}

			// The listener is replaced on every bind so a recycled row opens the artist it now
			// shows, not an earlier one.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FragmentNavigator.openArtistDetailFragment(getActivity(), artist.getArtistId());
				}

			});
			return convertView;
		}
	}

	public final class ViewHolder {
		public TextView trackNameView;
		public TextView artistNameView;
		public View artistDivider;
		public TextView artistSubView;
		public ImageView albumImageView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		showRightButton();
		adapter = new ArtistListAdapter(getActivity());
		listView.setOnScrollListener(scrollListener);

		// Spacer header sized by the dp8 dimension and hidden from accessibility; it is added
		// before setAdapter, which older ListView versions require, and it counts as a row in the
		// scroll listener's totals.
		View tempView = new View(getContext());
		tempView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		tempView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ResourceUtils.getDimensionPixelSize(R.dimen.dp8)));
		tempView.setBackgroundColor(ResourceUtils.getColor(R.color.main_white));
		listView.addHeaderView(tempView);

		listView.setAdapter(adapter);

		pivotId = 0;
		isLoading = false;

		if (GiftState.getInstance().isGiftMode()) {
			rightButton.setVisibility(View.GONE);
		}

		//Album에서 참여 아티스트 경우만
		if (albumDetail != null) {
			// The album's participants are added directly and no page is requested, so requestUrl
			// is not used in this case.
			ArrayAdapterUtils.addAll(adapter, albumDetail.getArtistList());
		} else {
			loadNextPage();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// The first nonzero id argument decides the request URL; when none is nonzero, albumDetail
		// is read from the data argument instead and requestUrl stays null.
		if (getArguments() != null) {
			if (getArguments().getLong("key.fragment.request.albumId") != 0) {
				long albumId = getArguments().getLong("key.fragment.request.albumId");
				requestUrl = String.format(ApiUrls.API_ALBUM_ARTICIPANTS, albumId);
				isAlbumRequest = true;
				addPageView("Store_앨범참여아티스트");
			} else if (getArguments().getLong("key.fragment.request.artistId") != 0) {
				long artistId = getArguments().getLong("key.fragment.request.artistId");
				requestUrl = String.format(ApiUrls.API_ARTIST_PLAYLIST, artistId);
				addPageView("");
			} else if (getArguments().getLong("key.fragment.request.playlistId") != 0) {
				long plId = getArguments().getLong("key.fragment.request.playlistId");
				requestUrl = String.format(ApiUrls.API_PLAY_LIST_ARTIST, plId);
				isAlbumRequest = false;
				addPageView("Store_플레이리스트연관아티스트");
			} else {
				albumDetail = (AlbumDetailDto) getArguments().getSerializable("key.fragment.request.data");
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
			// Album requests never page, and a pending load blocks another one.
			if (isAlbumRequest || isLoading) {
				return;
			}

			// Loads when the list overflows the screen and the last visible row is the last row:
			// with 11 rows (header plus 10 artists), 8 visible and the first visible at 3, 3 + 8 =
			// 11 reaches the total. A list that fits on screen never triggers this.
			if (totalItemCount > visibleItemCount && totalItemCount <= firstVisibleItem + visibleItemCount) {
				isLoading = true;
				loadNextPage();
			}
		}
	};

	public final void loadNextPage() {
		// The footer is added before the URL check, so an empty requestUrl, as in the albumDetail
		// case, removes it again and sends nothing.
		addLoadingFooter(listView);

		if (TextUtils.isEmpty(requestUrl)) {
			removeLoadingFooter(listView);
			return;
		}
		// The incremented pivotId fills the page placeholder of the 10-per-page query added to
		// requestUrl, so the first call asks for page=1 and the next for page=2.
		String url = String.format(ConcatHelpers.appendTwoStrings(new StringBuilder(), this.requestUrl, "?countPerPage=10&page=%d"), ++pivotId);
		ApiClient.API().getAlbumArticipantsList(url).enqueue(new DetailArtistListCallback(this, this));
	}

}
