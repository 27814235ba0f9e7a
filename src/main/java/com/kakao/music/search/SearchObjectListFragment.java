/*
 * Shows one kind of search result (album, artist, playlist or broadcast program) as a paged list
 * under a header with a sort button. The arguments from newInstance set the base URL, result class
 * and row layout. onViewCreated adds the header and scroll listener, and then onActivityCreated
 * creates the adapter and runs the first search. search resets paging and clears the list.
 * requestSearch builds the request from url, sortType and page and hands the reply to
 * SearchObjectCallback. Scrolling to the end raises page to fetch more rows. Each row is bound by
 * objectType and opens the matching detail screen when tapped.
 */
package com.kakao.music.search;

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

import com.kakao.music.MusicApplication;
import com.kakao.music.R;
import com.kakao.music.album.AlbumFragment;
import com.kakao.music.artist.ArtistFragment;
import com.kakao.music.common.layout.EmptyLayout;
import com.kakao.music.common.layout.ErrorLayout;
import com.kakao.music.common.widget.NestedListView;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.AlbumSearchDto;
import com.kakao.music.model.dto.AlbumSearchParentDto;
import com.kakao.music.model.dto.ArtistSearchDto;
import com.kakao.music.model.dto.ArtistSearchParentDto;
import com.kakao.music.model.dto.CommonSearchObjectDto;
import com.kakao.music.model.dto.PlayListDetailDto;
import com.kakao.music.model.dto.PlayListSearchDto;
import com.kakao.music.model.dto.PlayListSearchParentDto;
import com.kakao.music.model.dto.ProgramSearchDto;
import com.kakao.music.model.dto.ProgramSearchParentDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.onair.RadioTvDetailFragment;
import com.kakao.music.store.SortDialogFragment;
import com.kakao.music.theme.ThemeGenrePlaylistFragment;
import com.kakao.music.util.DateUtils;
import com.kakao.music.util.TextFormatUtils;
import com.kakao.music.util.ToastUtils;
import com.kakao.music.util.FragmentNavigator;
import com.makeramen.roundedimageview.RoundedImageView;

import app.base.BaseContainerFragment;
import app.base.BaseFragment;
import app.dialog.ProgressDialogFragment;
import app.event.EventBusHolder;
import app.image.ApiUrls;
import app.image.ImageLoader2;
import app.navigation.Logger2;
import app.playlist.TrackListManager;
import text2.StringUtils;
import text.StringFormatter;
import app.util.ConcatHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * 검색 결과 목록 화면
 */
public class SearchObjectListFragment extends BaseFragment {

	public static final String TAG = "SearchObjectListFragment";

	@BindView(R.id.fragment_root)
	View fragmentRootView;

	@BindView(R.id.scroll)
	NestedListView objectListView;
	/**
	 * Page number sent with each request. search resets it to 1, and so does requestSearch when
	 * the adapter is empty. Each load-more raises it by one.
	 */
	public int page;
	/**
	 * refreshing and loadingMore gate the scroll listener, which requests no further page while
	 * either one is true. search sets refreshing and clears loadingMore, and the scroll listener
	 * sets loadingMore.
	 */
	public boolean refreshing;
	public boolean loadingMore;
	/**
	 * When this is non-empty, requestSearch rebuilds it from url, sortType and page. When it is
	 * empty, the bare url is requested.
	 */
	public String requestUrl;

	public EmptyLayout emptyLayout;

	public View categoryLayout;
	public TextView searchTypeView;

	/**
	 * Current sort key. It is sent in the query and shown in the header, and onCreate starts it at
	 * the default.
	 */
	public String sortType;

	public String url;
	/**
	 * Result class that picks the binding branch in getView and is passed to the sort dialog.
	 * lastObjectType records its value when the latest request went out.
	 */
	public Class objectType;
	public int itemLayoutRes;
	public Class lastObjectType;
	public ObjectAdapter adapter;
	public String parentFragmentTag;
	public View headerView;
	/**
	 * Error view that onListViewReady removes from the root view and then clears.
	 */
	public ErrorLayout errorLayout;

	/**
	 * Runs when a sort is picked, and an empty choice is ignored. Otherwise it updates the header
	 * label and its accessibility description, then starts a new search with null type and url so
	 * the current ones are kept.
	 */
	public final SortDialogFragment.SelectListener sortSelectListener = new SortDialogFragment.SelectListener() {
		@Override
		public void onSelect(String sort) {
			if (!TextUtils.isEmpty(sort)) {
				Logger2.warn(StringUtils.concat("", sort));
				searchTypeView.setText(TextFormatUtils.sortTypeToString(sort));
				sortType = sort;
				searchTypeView.setContentDescription("현재 " + searchTypeView.getText().toString() + ", 정렬기준 변경 버튼");
				search(null, null, sortType);
			}
		}
	};

	/**
	 * Only the header's sort button opens the dialog. The dialog is seeded with the current sort
	 * and result type and reports the choice back through sortSelectListener.
	 */
	public final View.OnClickListener sortClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.search_type:
				SortDialogFragment.showDialog(getFragmentManager(), sortType, SearchObjectListFragment.this.objectType).addSelectListener(sortSelectListener);
				break;
			}
		}
	};

	/**
	 * Packs the arguments that onCreate reads back: the base URL, the result class (stored as a
	 * Serializable), the parent fragment tag and the row layout resource.
	 */
	public static SearchObjectListFragment newInstance(String url, Class<?> type, int itemLayoutRes, String parentFragmentTag) {
		SearchObjectListFragment f = new SearchObjectListFragment();
		Bundle args = new Bundle();
		args.putString("key.url", url);
		args.putSerializable("key.json", type);
		args.putString("key.parent.fragment", parentFragmentTag);
		args.putInt("key.layout", itemLayoutRes);
		f.setArguments(args);
		return f;
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.fragment_song_list;
	}

	@Override
	public final String getPageName() {
		return "";
	}

	public final void onListViewReady(ListView listView) {
		// 기존의 오류를 보여주던 레이아웃 제거
		if (errorLayout != null) {
			((ViewGroup) fragmentRootView).removeView(errorLayout);
			// Nulling the field after removal keeps a later call from trying to remove the same
			// view again.
			errorLayout = null;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter must exist before search runs, because search clears it and requestSearch
		// reads its count. By this point onViewCreated has already added the header and scroll
		// listener.
		adapter = new ObjectAdapter(getActivity());
		objectListView.setAdapter(adapter);
		search(null, null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults are set before the arguments are read. A fragment created without arguments
		// therefore still starts on page 1, with a refresh in progress, an empty requestUrl and
		// the default sort.
		page = 1;
		refreshing = true;
		loadingMore = false;
		requestUrl = "";
		sortType = ApiUrls.PARAM_SEARCH_SORT_DEFALT;

		if (getArguments() != null) {
			url = getArguments().getString("key.url");
			objectType = (Class) getArguments().getSerializable("key.json");
			getArguments().getString("key.list.name");
			itemLayoutRes = getArguments().getInt("key.layout");
			parentFragmentTag = getArguments().getString("key.parent.fragment");
		}

		if (!TextUtils.isEmpty(parentFragmentTag)) {
			BaseContainerFragment f = (BaseContainerFragment) getFragmentManager().findFragmentByTag(parentFragmentTag);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBusHolder.getInstance().unregister(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The header is inflated against the list for layout params but not attached to it, and is
		// then added as a list header that holds the sort button.
		headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_object_list_search_header, objectListView, false);
		categoryLayout = headerView.findViewById(R.id.layout_category);
		searchTypeView = (TextView) headerView.findViewById(R.id.search_type);
		searchTypeView.setText(TextFormatUtils.sortTypeToString(sortType));
		searchTypeView.setOnClickListener(sortClickListener);
		objectListView.addHeaderView(headerView);
		objectListView.setOnScrollListener(scrollListener);
		// Registered here and unregistered in onDestroyView, so the subscription lasts only as
		// long as the view.
		EventBusHolder.getInstance().register(this);
	}

	public final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Loads the next page once the last visible row reaches the end of a list longer than
			// the screen, and only while neither a refresh nor a load-more is running. Example:
			// with totalItemCount 20, visibleItemCount 8 and firstVisibleItem 12, the sum 12 + 8 =
			// 20 meets the total, so page goes from 1 to 2. With firstVisibleItem 11 the sum is 19
			// and nothing happens. These counts include the header row.
			if (!refreshing && !loadingMore && totalItemCount > visibleItemCount && totalItemCount <= (firstVisibleItem + visibleItemCount)) {
				// Setting the flag before the request keeps later scroll callbacks from sending
				// duplicate requests for the same page.
				loadingMore = true;
				++page;
				requestSearch();
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Passes every scroll state change to the parent search screen, which handles its
			// search field focus.
			if (getParentFragment() instanceof SearchFragment) {
				((SearchFragment) getParentFragment()).clearSearchEditFocus(scrollState);
			}
		}
	};

	public final <T> void requestSearch() {
		addLoadingFooter(objectListView);
		// Remembers which result type this request was made for.
		lastObjectType = objectType;

		String resultRequestUrl = "";

		// An empty list has nothing to page past, so the request falls back to the first page.
		if (adapter.getCount() <= 0) {
			page = 1;
		}

		// 요청 URL이 있으면 현재 정렬과 페이지로 다시 구성
		if (!TextUtils.isEmpty(requestUrl)) {
			// The prefix here is the url field, not the url argument given to search, so the
			// latest sortType and page replace whatever query the previous request used.
			requestUrl = String.format(ApiUrls.PARAM_SEARCH, sortType, page);
			requestUrl = url + requestUrl;
		}

		resultRequestUrl = url;
		if (!TextUtils.isEmpty(requestUrl)) {
			resultRequestUrl = requestUrl;
		}

		// The same fragment is passed as both arguments of SearchObjectCallback, which handles the
		// reply asynchronously.
		ApiClient.API().search(resultRequestUrl).enqueue(new SearchObjectCallback(SearchObjectListFragment.this, SearchObjectListFragment.this));
	}

	/**
	 * Holds CommonSearchObjectDto rows and binds each one by objectType, so all rows in one list
	 * go through the same branch.
	 */
	public class ObjectAdapter extends ArrayAdapter<CommonSearchObjectDto> {

		public ObjectAdapter(Context context) {
			super(context, 0);
		}

		@Override
		public int getCount() {
			return super.getCount();
		}

		@Override
		public long getItemId(int position) {
			return super.getItemId(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A row is inflated from itemLayoutRes only when no recycled view is offered. Its
			// child views are looked up once and cached in a ViewHolder stored as the view tag.
			if (convertView == null) {
				LayoutInflater LayoutInflater = (LayoutInflater) MusicApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = LayoutInflater.inflate(itemLayoutRes, null);

				holder = new ViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.object_name);
				holder.descView = (TextView) convertView.findViewById(R.id.object_desc);
				holder.descDivider = convertView.findViewById(R.id.object_desc_divider);
				holder.descSubView = (TextView) convertView.findViewById(R.id.object_desc_sub);
				holder.imageView = (ImageView) convertView.findViewById(R.id.object_image);

				holder.thirdDescDivider = convertView.findViewById(R.id.object_desc_third_divider);
				holder.thirdDescSubView = (TextView) convertView.findViewById(R.id.object_desc_third_sub);
				holder.playButton = convertView.findViewById(R.id.img_play_btn);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Rows are recycled across positions, so views that a branch may hide are reset before
			// binding.
			holder.descView.setVisibility(View.VISIBLE);

			// 세 번째 설명 줄은 재생리스트에서만 표시
			holder.thirdDescDivider.setVisibility(View.GONE);
			holder.thirdDescSubView.setVisibility(View.GONE);
			
			CommonSearchObjectDto item = getItem(position);
			// isAssignableFrom matches the parent DTO class itself or any subclass of it.
			if (AlbumSearchParentDto.class.isAssignableFrom(objectType)) {
				final AlbumSearchDto album = item.getAlbumSearchDto();

				if (!TextUtils.isEmpty(album.getName())) {
					holder.nameView.setText(album.getName());
				} else {
					holder.nameView.setText("");
				}
				
				// The release date and its divider show only when a date string is present.
				if (!TextUtils.isEmpty(album.getReleaseThen())) {
					holder.descSubView.setText(DateUtils.convertReleaseDate(album.getReleaseThen()));
					holder.descSubView.setVisibility(View.VISIBLE);
					holder.descDivider.setVisibility(View.VISIBLE);
				} else {
					holder.descSubView.setVisibility(View.GONE);
					holder.descDivider.setVisibility(View.GONE);
				}
				// Only the first artist in the list is shown.
				if (album.getArtistList() != null && !album.getArtistList().isEmpty()) {
					holder.descView.setText(album.getArtistList().get(0).getName());
				} else {
					holder.descView.setText("");
				}

				ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(album.getImageUrl(), "C150x150t"),
						holder.imageView, R.drawable.albumart_null_small);

				// Listeners are set again on every bind, so a recycled row opens the album at its
				// current position.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						FragmentNavigator.pushFragment(getActivity(), AlbumFragment.newInstance(album.getAlbumId()), "AlbumFragment",
								false);
					}
				});

			} else if (ArtistSearchParentDto.class.isAssignableFrom(objectType)) {
				final ArtistSearchDto artist = item.getArtistSearchDto();

				// The description is the artist type, with the gender added in parentheses when
				// present. With no type, a fixed unknown label is shown instead.
				if (!TextUtils.isEmpty(artist.getType())) {

					if (TextUtils.isEmpty(artist.getType())) {
						holder.descView.setText("");
					} else {
						holder.descView.setText("" + artist.getType());
					}

					if (!TextUtils.isEmpty(artist.getGender())) {
						holder.descView.setText(holder.descView.getText() + "(" + artist.getGender() + ")");
					}

				} else {
					holder.descView.setText("알수없음");
				}

				if (!TextUtils.isEmpty(artist.getGenre())) {
					holder.descSubView.setText(artist.getGenre());
					holder.descDivider.setVisibility(View.VISIBLE);
					holder.descSubView.setVisibility(View.VISIBLE);
				} else {
					holder.descDivider.setVisibility(View.GONE);
					holder.descSubView.setVisibility(View.GONE);
				}
				holder.nameView.setText(artist.getName());

				// Artist images are drawn as circles when the view supports rounding.
				holder.imageView.setBackgroundResource(R.drawable.bg_circle_eb);
				if (holder.imageView instanceof RoundedImageView) {
					((RoundedImageView) holder.imageView).setOval(true);
				}
				// Only URLs that contain "http" go through the CDN resize. Otherwise null is
				// passed, so the no-profile placeholder appears.
				if (!TextUtils.isEmpty(artist.getImageUrl()) && artist.getImageUrl().contains("http")) {
					ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(artist.getImageUrl(), "C150x150"),
							holder.imageView, R.drawable.common_noprofile);
				} else {
					ImageLoader2.requestUrlWithImageView(null, holder.imageView, R.drawable.common_noprofile);
				}

				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						FragmentNavigator.pushFragment(getActivity(), ArtistFragment.newInstance(artist.getArtistId()), "ArtistFragment",
								false);
					}
				});

			} else if (PlayListSearchParentDto.class.isAssignableFrom(objectType)) {
				final PlayListSearchDto playlist = item.getPlayListSearchDto();

				// Playlist rows show track, like and comment counts. The comment count is the only
				// use of the third description line.
				holder.nameView.setText(playlist.getTitle());
				holder.descView.setText(playlist.getTrackCount() + "곡");
				holder.descSubView.setText("좋아요 " + playlist.getLikeCount());

				holder.thirdDescSubView.setText("댓글 " + playlist.getCommentCount());
				holder.thirdDescDivider.setVisibility(View.VISIBLE);
				holder.thirdDescSubView.setVisibility(View.VISIBLE);

				ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(playlist.getImageUrl(),
						"C150x150t"), holder.imageView, R.drawable.albumart_null_small);

				// The play button fetches the full playlist, then plays its tracks. The progress
				// dialog is shown before the request and hidden when it completes.
				holder.playButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ProgressDialogFragment.getInstance().show(getActivity());

						ApiClient.API().playListV3(playlist.getPlId()).enqueue(new ApiCallback<PlayListDetailDto>(SearchObjectListFragment.this) {

							@Override
							public void onError(ErrorMessage errorMessage) {
								ProgressDialogFragment.getInstance().hide();
								Logger2.error(StringFormatter.join("Urls.API_ALBUM errorMessage : ", errorMessage));
								// Only codes 404 and 500 show the no-information toast. Other
								// errors are just logged.
								if (errorMessage.getCode() == 404 || errorMessage.getCode() == 500) {
									ToastUtils.showInBottom(ObjectAdapter.this.getContext(), "정보가 없습니다.");
								}
							}

							@Override
							public void onSuccess(PlayListDetailDto data) {
								// The dialog is hidden on both outcomes first, so it does not stay
								// on screen after the reply.
								ProgressDialogFragment.getInstance().hide();
								playAll(data.getTrackList());
								
							}
						});

					}
				});

				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						FragmentNavigator.pushFragment(getActivity(),
								ThemeGenrePlaylistFragment.newInstance(playlist.getPlId(), ""), "ThemeGenrePlaylistFragment", false);
					}
				});

			} else if (ProgramSearchParentDto.class.isAssignableFrom(objectType)) {

				final ProgramSearchDto program = item.getProgramSearchDto();
				// Builds the description from the broadcaster name plus a separator, then an
				// airing label. An endYn of "N" in any case reads as still airing, and any other
				// non-empty value reads as ended.
				StringBuilder sb = new StringBuilder();

				if (!TextUtils.isEmpty(program.getBcName())) {
					sb.append(program.getBcName());
					sb.append(" · ");
				}

				if (!TextUtils.isEmpty(program.getEndYn())) {
					sb.append("N".equals(program.getEndYn().toUpperCase()) ? "방영중" : "방영종료");
				}

				holder.nameView.setText(program.getBpName());
				holder.descView.setText(sb.toString());
				ImageLoader2.requestUrlWithImageView(TextFormatUtils.getCdnImageUrl(program.getImageUrl(), "C150x150t"),
						holder.imageView, R.drawable.albumart_null_small);

				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						FragmentNavigator.pushFragment(getActivity(), RadioTvDetailFragment.newInstance(program.getBpId()), "RadioTvDetailFragment", false);
					}
				});

			}

			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}
	}

	/**
	 * Caches a row's child views, so getView looks them up only once per inflated row.
	 */
	public final class ViewHolder {
		public TextView nameView;
		public TextView descView;
		public View descDivider;
		public TextView descSubView;
		public ImageView imageView;

		public View thirdDescDivider;
		public TextView thirdDescSubView;
		public View playButton;

	}

	/**
	 * Falls back to the default sort when none is set, then starts a fresh search.
	 */
	public void search(Class<?> type, String url) {

		if (TextUtils.isEmpty(sortType)) {
			sortType = ApiUrls.PARAM_SEARCH_SORT_DEFALT;
		}

		search(type, url, sortType);
	}

	public void search(Class<?> type, String url, String sortType) {
		// A null type or url keeps the current value, which is how the sort listener reruns the
		// same search.
		if (type != null) {
			objectType = type;
		}

		if (url != null) {
			this.url = url;
		}

		// Paging restarts at 1, and refreshing stops the scroll listener from loading more pages.
		page = 1;
		refreshing = true;
		loadingMore = false;
		this.sortType = sortType;
		// This is built from the url argument. requestSearch then rebuilds any non-empty
		// requestUrl from the url field, sortType and page.
		requestUrl = ConcatHelpers.builderOf(url).append(String.format(ApiUrls.PARAM_SEARCH, sortType, page)).toString();

		// Clearing first also makes requestSearch see an empty list and request page 1.
		adapter.clear();

		requestSearch();
	}

	/**
	 * Plays a playlist's tracks after dropping any that are marked to be blocked. Example: with
	 * three tracks and one blocked, the other two play. With two tracks that are both blocked, a
	 * toast says nothing is playable. An empty list does nothing.
	 */
	public void playAll(List<TrackDto> trackList) {

		ArrayList<TrackDto> tracks = new ArrayList();
		boolean exclude = false;
		for (TrackDto dto : trackList) {

			if (dto.isNeedToBlock()) {
				exclude = true;
			} else {
				tracks.add(dto);
			}
		}

		if (exclude && tracks.isEmpty()) {
			// Both the toast and playback go through the parent fragment, so this fragment must be
			// nested inside one.
			ToastUtils.showInBottom(getParentFragment().getActivity(), "재생 가능한 곡이 없습니다.");
		} else {
			if (!tracks.isEmpty()) {
				TrackListManager.insertTrackStreamingBulkWithPlay(getParentFragment(), tracks, true);
			}
		}

	}

}
