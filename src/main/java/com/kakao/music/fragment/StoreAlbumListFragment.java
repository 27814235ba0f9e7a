/*
 * Shows the store's newest-album list as a paged list under an optional banner image. findViews
 * picks a random banner from the banner list cached on StoreActivity, fetching and caching that
 * list first when it is absent, and then requests page 1 of the albums. Scrolling to the end asks
 * for the next page. Each page response goes through one listener, which updates the shared page
 * counters, replaces or appends adapter items and tells the list whether more pages remain.
 * refreshUi draws the chosen banner and runs from the banner callback or from onActivityCreated.
 */
package com.kakao.music.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import butterknife.InjectView;

import com.kakao.music.R;
import com.kakao.music.activity.StoreActivity;
import com.kakao.music.adapter.store.StoreAlbumListAdapter;
import com.kakao.music.api.Banner;
import com.kakao.music.api.Banner.OnGetBannerListListener;
import com.kakao.music.api.Banner.TYPE_BANNER;
import com.kakao.music.api.Channel;
import com.kakao.music.api.LoginInfo;
import com.kakao.music.api.base.IKakaoApi.ECHANNEL_SUB_TYPE;
import com.kakao.music.api.base.IKakaoApi.ECHANNEL_TYPE;
import com.kakao.music.fragment.base.BaseActionBarFragment.DEF_ACTIONBAR;
import com.kakao.music.fragment.base.BaseStoreFragment;
import com.kakao.music.manager.SchemeManager;
import com.kakao.music.task.ChannelTrackListTask;
import com.kakao.music.task.base.BaseAsyncTask.OnPostExecuteListener;
import com.tortara.android.framework.imageloader.NewMonet;
import com.tortara.android.framework.imageloader.NewMonet.MonetListener;
import com.tortara.android.framework.view.listview.NeoListView;
import com.tortara.android.framework.view.listview.NeoListView.OnLoadMoreListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreAlbumListFragment extends BaseStoreFragment {

	@InjectView(R.id.banner_view)
	ImageView bannerView;

	public static StoreAlbumListFragment newInstance(int type) {
		StoreAlbumListFragment fragment = new StoreAlbumListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected DEF_ACTIONBAR getActionBarType() {
		return DEF_ACTIONBAR.NONE;
	}

	@Override
	protected void setupActionBar(View rootView, OnClickListener leftClickListener) {
	}

	StoreAlbumListAdapter adapter;

	Banner banner;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (banner == null) {
			// banner list may still be loading; refresh the banner a bit later
			uiHandler.sendEmptyMessageDelayed(0, 500);
		} else {
			refreshUi();
		}
	}

	@Override
	public void findViews(View rootView) {
		super.findViews(rootView);

		StoreActivity activity = (StoreActivity) getActivity();
		// The banner list is kept on the activity, so only the first findViews on a given
		// StoreActivity requests it; later ones pick from the cached array.
		if (activity.jsonItems == null) {
			loadBannerList(TYPE_BANNER.NEW_ALBUM, new OnGetBannerListListener() {
				@Override
				public void onBannerListLoaded(JSONArray jsonItems) {
					// The response can arrive after the fragment is detached; a null list leaves
					// banner null and caches nothing.
					if (getAttachedActivity() == null || jsonItems == null) {
						return;
					}
					StoreActivity activity = (StoreActivity) getActivity();
					activity.jsonItems = jsonItems;
					// The banner chosen here is shown only when refreshUi runs, so it is called
					// once the banner is picked.
					banner = pickRandomBanner(jsonItems);
					refreshUi();
				}
			});
		} else {
			banner = pickRandomBanner(activity.jsonItems);
		}

		// Reaching the bottom shows the loading row and asks for the page after the one the server
		// last reported; for example, currentPage 2 requests page 3.
		getListView().setMoreView(R.layout.view_bottom_loading);
		getListView().setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(View view) {
				loadPage(currentPage + 1);
			}
		});
		adapter = new StoreAlbumListAdapter(getAttachedActivity());
		loadFirstPage();
	}

	@Override
	protected String getScreenName() {
		return "StoreAlbumList";
	}

	private ChannelTrackListTask channelTask;

	/**
	 * Page counters come from the last response's pager; both start at 1 and fall back to 1 when a
	 * response has no pager.
	 */
	int lastPage = 1;
	int currentPage = 1;

	final void loadFirstPage() {
		loadPage(1);
	}

	private void loadPage(final int page) {
		// A pending request is cancelled before the next page is asked for, so channelTask holds
		// one request at a time.
		if (channelTask != null && !channelTask.isCancelled()) {
			channelTask.cancel(true);
		}
		// Newest albums, 20 per page; execute sends the API path, the page number as a string, the
		// page size and the hourly flag as "true" or "false".
		final Channel channel = new Channel(ECHANNEL_TYPE.TYPE_API, "최신 앨범", ECHANNEL_SUB_TYPE.SUBTYPE_ALBUM, "20", "albums/new/total");

		OnPostExecuteListener listener = new OnPostExecuteListener() {
			@Override
			public void onPostExecute(Object data) {
				handleResponse((JSONObject) data);
			}

			public void handleResponse(JSONObject data) {
				// When detached, loading ends with true, the same value used when the last page is
				// reached.
				if (getAttachedActivity() == null) {
					getListView().onLoadMoreComplete(true);
					return;
				}
				// The adapter is attached only when the first response arrives.
				if (getListView().getAdapter() == null) {
					setListAdapter(adapter);
				}
				// A failure while lastPage is still 1 (first load, or a list without pager) shows
				// an error view whose retry reloads page 1; a later failure, for example with
				// lastPage 4, only ends the loading row.
				if (lastPage == 1 && data == null) {
					getListView().onLoadMoreComplete(true);
					changeEmptyView(createEmptyView(getAttachedActivity().getResources().getString(R.string.failed_to_get_track_list), getAttachedActivity().getResources().getString(R.string.please_try_again), retryClickListener));
					return;
				}
				if (data == null) {
					getListView().onLoadMoreComplete(true);
					return;
				}
				JSONObject pagerObject = data.optJSONObject("pager");
				// Without a pager the response counts as a single page, so currentPage 1 >=
				// lastPage 1 ends paging.
				if (pagerObject == null) {
					lastPage = 1;
					currentPage = 1;
				} else {
					lastPage = pagerObject.optInt("last_page");
					currentPage = pagerObject.optInt("page");
				}
				// True once the reported page reaches last_page. For example, page 2 with
				// last_page 3 passes false.
				getListView().onLoadMoreComplete(currentPage >= lastPage);

				JSONArray list = data.optJSONArray("list");
				// Later pages are appended into the array the adapter already holds, skipping
				// entries that are not objects; page 1 replaces the items, which also resets the
				// list after a retry.
				if (currentPage != 1) {
					// append the new page to the items already shown
					JSONArray old = adapter.getItems();
					int count = list.length();
					for (int i = 0; i < count; i++) {
						JSONObject item = list.optJSONObject(i);
						if (item == null) {
							continue;
						}
						old.put(item);
					}
					adapter.setItems(old);
					adapter.notifyDataSetChanged();
				} else {
					adapter.setItems(list);
					adapter.notifyDataSetChanged();
				}
			}
		};

		channelTask = new ChannelTrackListTask(getAttachedActivity());
		channelTask.setOnPostExecuteListener(listener);
		channelTask.execute(channel.apiPath, page + "", channel.pageSize, channel.hourly ? "true" : "false");
	}

	OnClickListener retryClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (getAttachedActivity() == null) {
				return;
			}
			loadFirstPage();
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		cancelChannelTask();
	}

	private void cancelChannelTask() {
		if (channelTask != null) {
			channelTask.cancel(true);
			channelTask = null;
		}
	}

	@Override
	public void onListItemClick(NeoListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Each item is a JSON album object; a missing album_id reaches openAlbumStore as 0 through
		// optLong.
		JSONObject jo = (JSONObject) l.getAdapter().getItem(position);
		openAlbumStore(jo.optLong("album_id"), LoginInfo.storeUserInfo);
	}

	@Override
	protected void refreshUi() {
		// No banner or an invalid one hides the view; otherwise the view becomes visible only once
		// the image has loaded.
		if (banner == null) {
			bannerView.setVisibility(View.GONE);
			return;
		}
		if (banner.isValid()) {
			NewMonet.with(getAttachedActivity()).load(banner.imgUrl).listener(new MonetListener() {
				@Override
				public void onLoaded(ImageView imageView, Bitmap bitmap) {
					// A null bitmap leaves visibility unchanged; any exception while coloring or
					// setting the image hides the banner.
					if (bitmap != null) {
						try {
							// fill the banner background with the image's top-left pixel color
							int pix = bitmap.getPixel(0, 0);
							int red = Color.red(pix);
							int green = Color.green(pix);
							int blue = Color.blue(pix);
							// Color.rgb drops the pixel's alpha, so the background is opaque: a
							// top-left pixel of 0x80336699 gives 0xFF336699.
							bannerView.setBackgroundColor(Color.rgb(red, green, blue));
							bannerView.setImageBitmap(bitmap);
							bannerView.setVisibility(View.VISIBLE);
						} catch (Exception e) {
							bannerView.setVisibility(View.GONE);
						}
					}
				}

				@Override
				public void onFailed() {
					bannerView.setVisibility(View.GONE);
				}
			}).into();
			bannerView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new SchemeManager(StoreAlbumListFragment.this, banner.link).handle();
				}
			});
		} else {
			bannerView.setVisibility(View.GONE);
		}

	}
}
