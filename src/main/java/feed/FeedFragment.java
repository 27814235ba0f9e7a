/*
 * Shows a paged activity feed in a recycler list, fetching pages from a feed endpoint and turning
 * each entry's JSON content into a typed list item. loadData is the single path for the first
 * load, pull-to-refresh, load-more and a reload after the plaza preference changes. The loading
 * flag allows one request at a time, and timestamp acts as the paging cursor that each successful
 * response advances. Event-bus subscriptions, active between onCreate and onDestroy, patch like
 * state in already shown items and scroll the list to the top.
 */
package feed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.MusicActivity;
import com.kakao.music.R;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.AlbumFeedDtoList;
import com.kakao.music.model.AlbumFeedItem;
import com.kakao.music.model.ArtistFeedItem;
import com.kakao.music.model.BgmTrackFeedAddItem;
import com.kakao.music.model.BgmTracksFeedAddItem;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.LinkFeedItem;
import com.kakao.music.model.MembersRecommendFeedItem;
import com.kakao.music.model.MusicRoomAlbumFeedItem;
import com.kakao.music.model.MusicroomFeaturedFeedItem;
import com.kakao.music.model.MusicroomsRecommendFeedItem;
import com.kakao.music.model.PlayListFeedItem;
import com.kakao.music.model.TrackFeedItem;
import com.kakao.music.model.dto.AdContentDto;
import com.kakao.music.model.dto.BgmTrackFeedDto;
import com.kakao.music.model.dto.FeedDto;
import com.kakao.music.model.dto.FeedTabDto;
import com.kakao.music.model.dto.MusicRoomAlbumFeedDto;
import com.kakao.music.util.ResourceUtils;

import adapter2.ItemAdapter;

import app.account.PreferenceStore;
import app.dto.EmptyItem;
import app.event.EmptyMarkerBeta;
import app.event.EventBusHolder;
import app.event.LikeCountEvent;
import app.event.LikeState;
import app.event.TabIndexHolder;
import app.image.ApiUrls;
import app.image.GsonHolder;
import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;

import com.squareup.otto.Subscribe;

import text2.StringUtils;

import java.util.HashMap;

/**
 * Implements the container's load listener, so pull-to-refresh arrives as onRefresh and reaching
 * the end arrives as onLoadMore.
 */
public class FeedFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {
	@Override
	public final String getPageName() {
		return "";
	}

	/**
	 * Created in onViewCreated; the bus handlers check it for null because events can arrive
	 * before the view exists.
	 */
	public ItemAdapter adapter;

	/**
	 * Last plaza preference seen in onResume; it starts false, so an open plaza triggers a reload
	 * on the first resume.
	 */
	public boolean plazaOpen;
	/**
	 * Set just before a request is enqueued and cleared in both callbacks; while true, every
	 * loadData call returns at once.
	 */
	public boolean loading;
	/**
	 * Paging cursor, where 0 means the first page. It is reset on refresh and replaced by the
	 * response's last timestamp after each successful load.
	 */
	public long timestamp;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		onReceiveEvent(new EmptyMarkerBeta());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBusHolder.getInstance().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBusHolder.getInstance().unregister(this);
	}

	@Subscribe
	public void onFeedUpdateAdapter(LikeState likeState) {
		// Negative positions and an adapter that is not yet built are ignored, as is a position
		// past the end by the next check.
		if (adapter == null || likeState.adapterPosition <= -1) {
			return;
		}
		if (adapter.getItemCount() > likeState.adapterPosition) {
			RecyclerItemTypeProvider pvItem = adapter.getItem(likeState.adapterPosition);
			RecyclerItemTypeProvider nItem;
			for (int i = 0; i < adapter.getItemCount(); i++) {
				nItem = adapter.getItem(i);
				if (nItem != pvItem) {
					continue;
				}
				if (pvItem instanceof MusicRoomAlbumFeedItem && nItem instanceof MusicRoomAlbumFeedItem) {
					MusicRoomAlbumFeedDto musicRoomAlbumFeedDto = ((MusicRoomAlbumFeedItem) nItem);
					musicRoomAlbumFeedDto.setLikeYn(likeState.likeYn);
					musicRoomAlbumFeedDto.getMusicRoomAlbum().setLikeCount(likeState.likeCount);

					adapter.notifyItemChanged(i);
				} else if (pvItem instanceof BgmTrackFeedAddItem && nItem instanceof BgmTrackFeedAddItem) {
					BgmTrackFeedDto bgmTrackFeedDto = ((BgmTrackFeedAddItem) nItem);
					bgmTrackFeedDto.setLikeYn(likeState.likeYn);
					// Only the first track of the list gets the new count, so this assumes the
					// list has at least one track.
					bgmTrackFeedDto.getBgmTrackList().get(0).setLikeCount((long) likeState.likeCount);

					adapter.notifyItemChanged(i);
				}
			}
		}
	}

	@Override
	public void onLoadMore() {
		loadData(false);
	}

	@Override
	public void onRefresh() {
		loadData(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		boolean isPlazaOpen = PreferenceStore.getInstance().isPlazaOpen();
		if (plazaOpen != isPlazaOpen) {
			plazaOpen = isPlazaOpen;
			loadData(true);
		}


	}

	@Subscribe
	public void onScrollTop(TabIndexHolder pagerTabItemClickHolder) {
		// Only a tap on tab index 1 scrolls this list back to the first row.
		if (pagerTabItemClickHolder.tabIndex == 1) {
			recyclerContainer.getRecyclerView().scrollToPosition(0);
		}
	}

	@Subscribe
	public void onStatViewUpdate(LikeCountEvent likeCountEvent) {
		onReceiveEvent(likeCountEvent);
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);

		rootView.setBackgroundColor(getResources().getColor(R.color.tab_background));

		adapter = new ItemAdapter(this);

		getRecyclerContainer().setAdapter(adapter);
		getRecyclerContainer().setOnLoadListener(this);
		// The refresh spinner is offset by a third of the pager tab height, e.g. 144 px gives 48
		// px.
		getRecyclerContainer().setProgressViewOffset(true, ResourceUtils.getDimensionPixelSize(R.dimen.pager_tab_height) / 3);
		getRecyclerContainer().setOnScrollListener(new RecyclerContainer.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// Scroll state and vertical deltas are forwarded only when the host is a
				// MusicActivity; other hosts get nothing.
				if (getActivity() instanceof MusicActivity) {
					((MusicActivity) getActivity()).onScrollStateChanged(recyclerView, newState);
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy, int pastVisiblesItems, int visibleItemCount, RecyclerContainer.ScrollState scrollState) {
				if (getActivity() instanceof MusicActivity) {
					((MusicActivity) getActivity()).onScroll(recyclerView, dy);
				}
			}
		});
		// Initial page with the cursor as it stands, which is 0 for a new fragment.
		loadData(false);
	}

	public void removeItem(int position) {
		adapter.remove(position);
	}

	@Override
	public final void loadData(final boolean refreshFlag) {
		if (loading) {
			return;
		}

		if (refreshFlag) {
			timestamp = 0L;
		}


		String u = ApiUrls.API_FEED;
		// With a cursor the request becomes the base URL plus a query, e.g. timestamp 1500 gives
		// "?timestamp=1500"; the first page sends no query.
		if (timestamp > 0L) {
			u = StringUtils.newBuilder(u).append("?timestamp=" + timestamp).toString();
		}

		loading = true;
		ApiClient.API().getFeeds(u).enqueue(new ApiCallback<FeedTabDto>() {
			@Override
			public void onError(ErrorMessage error) {

				// Cleared first so a failed request never blocks later loads.
				loading = false;
				// 460: the user is restricted, show the server's message instead of the feed
				if (error.getCode() == 460) {

					// With code 460 but an empty message, nothing is shown and the list stays as
					// it was.
					if (!TextUtils.isEmpty(error.getMessage())) {

						String code = "\ub0b4 \ubba4\uc9c1\ub8f8\uc73c\ub85c \uc774\ub3d9";
						String message = error.getMessage();

						adapter.clear();
						stopRefreshing();
						// The restricted screen replaces the whole list and stops further
						// load-more calls.
						setHasMore2(false);

						EmptyItem emptyItem = new EmptyItem();
						emptyItem.setEmptyType(RecyclerItemType.RESTRICT_USER);
						emptyItem.setEmptyMessage(message);
						emptyItem.setActionMessage(code);
						emptyItem.setBackgroundColorResId(R.color.kakao_white);
						adapter.add(emptyItem);

						setRootBackgroundColor(ResourceUtils.getColor(R.color.main_white));

					}
				} else {
					showErrorLayout(adapter, error);
				}
			}

			@Override
			public void onSuccess(FeedTabDto result) {
				loading = false;
				clearErrorView();
				// Clearing only on success keeps the old items visible if a refresh fails.
				if (refreshFlag) {
					adapter.clear();
				}

				// Header rows are added only to an empty list, that is on the first page or after
				// a refresh clear. They are a divider of pager tab height, then the ad for id 58
				// when the response has one, with an analytics event holding its two ids.
				if (adapter.getItemCount() == 0) {
					BaseRecyclerFragment.addDividerWithColor(adapter, ResourceUtils.getDimensionPixelSize(R.dimen.pager_tab_height),R.color.kakao_white);
					if (result != null) {
						if (result.containsAdContent(58L)) {
							AdContentDto adContentDto = result.getAdContent(58L);
							adapter.add(adContentDto);
							HashMap<String, Object> atts = new HashMap<String, Object>();
							atts.put("acId", adContentDto.getAcId());
							atts.put("asId", adContentDto.getAsId());
							addEvent("광고조회", atts);
						}
					}
				}

				if (result != null) {
					if (result.getFeedList() != null) {
						// A list holding only the header divider, with no ad, gets an extra
						// spacing divider before the first feed item.
						if (timestamp == 0L && adapter.getItemCount() <= 1) {
							BaseRecyclerFragment.addDivider(adapter, ResourceUtils.getDimensionPixelSize(R.dimen.dp10));
						}
						for (FeedDto feedDto : result.getFeedList()) {

							// Unknown type strings match no case and are skipped. Items whose
							// content fails to parse come back null and are skipped too.
							switch (feedDto.getType()) {
								case "LINK":
									LinkFeedItem linkFeedItem = (LinkFeedItem) parseItem(feedDto.getContent(), LinkFeedItem.class);
									if (linkFeedItem != null) {
										linkFeedItem.setFeedType(feedDto.getType());
										linkFeedItem.setFromMemberList(feedDto.getFromMemberList());
										adapter.add(linkFeedItem);
									}
									break;
								case "MEMBERS_RECOMMEND":
									// The preference is read again here, so these recommendations
									// follow its current value and not the stored field.
									if (PreferenceStore.getInstance().isPlazaOpen()) {
										MembersRecommendFeedItem membersRecommendFeedItem = (MembersRecommendFeedItem) parseItem(feedDto.getContent(), MembersRecommendFeedItem.class);
										if (membersRecommendFeedItem != null) {
											membersRecommendFeedItem.setRefresh(refreshFlag);
											membersRecommendFeedItem.setFromMemberList(feedDto.getFromMemberList());
											adapter.add(membersRecommendFeedItem);
										}
									}
									break;
								case "MUSICROOMS_RECOMMEND":
									MusicroomsRecommendFeedItem musicroomsRecommendFeedItem = (MusicroomsRecommendFeedItem) parseItem(feedDto.getContent(), MusicroomsRecommendFeedItem.class);
									if (musicroomsRecommendFeedItem != null) {
										musicroomsRecommendFeedItem.setRefresh(refreshFlag);
										musicroomsRecommendFeedItem.setFromMemberList(feedDto.getFromMemberList());
										adapter.add(musicroomsRecommendFeedItem);
									}
									break;
								case "PLAYLIST_LIKE":
								case "PLAYLIST_COMMENT":
									PlayListFeedItem playListFeedItem = (PlayListFeedItem) parseItem(feedDto.getContent(), PlayListFeedItem.class);
									if (playListFeedItem != null) {
										playListFeedItem.setFeedType(feedDto.getType());
										playListFeedItem.setFromMemberList(feedDto.getFromMemberList());
										adapter.add(playListFeedItem);
									}
									break;
								case "BGMTRACKS_ADD":
									BgmTracksFeedAddItem bgmTracksFeedAddItem = (BgmTracksFeedAddItem) parseItem(feedDto.getContent(), BgmTracksFeedAddItem.class);
									if (bgmTracksFeedAddItem != null) {
										bgmTracksFeedAddItem.setRefresh(refreshFlag);
										bgmTracksFeedAddItem.setFromMemberList(feedDto.getFromMemberList());
										adapter.add(bgmTracksFeedAddItem);
									}
									break;

								case "BGMTRACK_ADD":
								case "BGMTRACK_LIKE":
								case "BGMTRACK_COMMENT":

									BgmTrackFeedAddItem bgmTrackFeedAddItem = (BgmTrackFeedAddItem) parseItem(feedDto.getContent(), BgmTrackFeedAddItem.class);
									if (bgmTrackFeedAddItem != null) {
										bgmTrackFeedAddItem.setFeedType(feedDto.getType());
										bgmTrackFeedAddItem.setFromMemberList(feedDto.getFromMemberList());
										adapter.add(bgmTrackFeedAddItem);
									}
									break;

								case "TRACK_COMMENT":
								case "TRACK_LIKE":

									TrackFeedItem trackFeedItem = (TrackFeedItem) parseItem(feedDto.getContent(), TrackFeedItem.class);
									if (trackFeedItem != null) {
										trackFeedItem.setFeedType(feedDto.getType());
										trackFeedItem.setFromMemberList(feedDto.getFromMemberList());
										adapter.add(trackFeedItem);
									}
									break;
								case "ALBUM_COMMENT":
								case "ALBUM_LIKE":

									AlbumFeedItem albumFeedItem = (AlbumFeedItem) parseItem(feedDto.getContent(), AlbumFeedItem.class);
									if (albumFeedItem != null) {
										albumFeedItem.setFeedType(feedDto.getType());
										albumFeedItem.setFromMemberList(feedDto.getFromMemberList());
										adapter.add(albumFeedItem);
									}
									break;

								case "ARTIST_COMMENT":
								case "ARTIST_LIKE":
									ArtistFeedItem artistFeedItem = (ArtistFeedItem) parseItem(feedDto.getContent(), ArtistFeedItem.class);
									if (artistFeedItem != null) {
										artistFeedItem.setFeedType(feedDto.getType());
										artistFeedItem.setFromMemberList(feedDto.getFromMemberList());
										adapter.add(artistFeedItem);
									}
									break;

								case "MUSICROOM_FEATURED":
									MusicroomFeaturedFeedItem featuredFeedItem = (MusicroomFeaturedFeedItem) parseItem(feedDto.getContent(), MusicroomFeaturedFeedItem.class);
									if (featuredFeedItem != null) {
										featuredFeedItem.setRefresh(refreshFlag);
										featuredFeedItem.setFromMemberList(feedDto.getFromMemberList());
										adapter.add(featuredFeedItem);
									}
									break;

								case "ALBUM_RECOMMEND":

									AlbumFeedDtoList albumFeedDtoList = (AlbumFeedDtoList) parseItem(feedDto.getContent(), AlbumFeedDtoList.class);

									// a single album is shown as a plain album item, several as a list
									if (albumFeedDtoList != null && albumFeedDtoList.size() > 0) {
										if (albumFeedDtoList.size() == 1) {
											AlbumFeedItem albumItem = albumFeedDtoList.get(0);

											if (albumItem != null) {
												albumItem.setFeedType(feedDto.getType());
												albumItem.setFromMemberList(feedDto.getFromMemberList());
												adapter.add(albumItem);
											}
										} else {
											albumFeedDtoList.setFeedType(feedDto.getType());
											albumFeedDtoList.setFromMemberList(feedDto.getFromMemberList());
											adapter.add(albumFeedDtoList);
										}
									}
									break;
								case "MUSICROOMALBUM_ADD":
								case "MUSICROOMALBUM_COMMENT":
								case "MUSICROOMALBUM_LIKE":

									MusicRoomAlbumFeedItem musicRoomAlbumFeedItem = (MusicRoomAlbumFeedItem) parseItem(feedDto.getContent(), MusicRoomAlbumFeedItem.class);
									// Items without a nested album are dropped, because
									// onFeedUpdateAdapter dereferences it when updating likes.
									if (musicRoomAlbumFeedItem != null && musicRoomAlbumFeedItem.getMusicRoomAlbum() != null) {
										musicRoomAlbumFeedItem.setFeedType(feedDto.getType());
										musicRoomAlbumFeedItem.setFromMemberList(feedDto.getFromMemberList());
										adapter.add(musicRoomAlbumFeedItem);
									}
									break;
							}
						}
					}

					// The friend prompt is appended once, after the first page's items.
					if (timestamp == 0L && result.getFolloweeCount() == 0) {
						EmptyItem emptyItem = new EmptyItem();
						emptyItem.setEmptyType(RecyclerItemType.MUSICROOM_FRIEND_ITEM);
						emptyItem.setEmptyMessage("뮤직룸 친구를 추가하고,\n친구의 음악을 모두 무료로 들어 보세요!");
						emptyItem.setActionMessage("더 많은 추천 친구 보기");
						emptyItem.setBackgroundColorResId(R.color.kakao_white);
						adapter.add(emptyItem);
						setRootBackgroundColor(ResourceUtils.getColor(R.color.main_white));
					}
					// The cursor advances only when a result arrived; a null result leaves it
					// unchanged.
					timestamp = result.getLastTimestamp();
				}
				// A null result turns load-more off.
				setHasMore2(result != null && result.isHasMore());
			}
		});
	}

	public ItemAdapter getRecyclerAdapter() {
		return adapter;
	}

	/**
	 * Deserializes with the shared Gson instance. Any exception, including a parse failure or a
	 * class that is not a RecyclerItemTypeProvider, is turned into null, which every caller
	 * checks.
	 */
	public static RecyclerItemTypeProvider parseItem(String itemString, Class clazz) {
		try {
			return (RecyclerItemTypeProvider) GsonHolder.getGson().fromJson(itemString, clazz);
		} catch (Exception e) {
			return null;
		}
	}

}
