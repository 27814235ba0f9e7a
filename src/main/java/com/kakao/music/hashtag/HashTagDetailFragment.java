/*
 * Shows the tracks for one hashtag, read from the fragment arguments, as a paged list loaded
 * through the API client into an ItemAdapter. loadData builds a page URL from the encoded tag, a
 * page size of 20 and the offset cursor. Its callback appends rows, shows the empty or error view
 * and updates the has-more flag. Each call bumps requestSeq so that only the newest response
 * touches offset, loading and the adapter. The fragment stays registered on the event bus from
 * onViewCreated to onDestroyView, so like changes posted for tracks are copied into matching rows.
 */
package com.kakao.music.hashtag;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.HashtagBgmTrackSimpleDto;

import adapter2.ItemAdapter;

import app.event.EventBusHolder;
import app.event.TrackSelectedEvent;
import app.image.ApiUrls;
import text.StringFormatter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import com.squareup.otto.Subscribe;

public class HashTagDetailFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {

	public static final String TAG = "HashTagDetailFragment";

	@BindView(R.id.layout_header_actionbar)
	ActionBarCustomLayout actionBarCustomLayout;

	public ItemAdapter adapter;

	/**
	 * Paging cursor: 0 requests the first page; after a non-empty page it holds the btId of a
	 * track from that page.
	 */
	public int offset = 0;
	public boolean loading;

	/**
	 * Counter of issued requests; a callback whose captured seq differs from it is stale and is
	 * dropped.
	 */
	private int requestSeq;

	public String hashTag;

	/**
	 * Runs on the event bus; only the like flag and like count are copied, and only when the row
	 * at the event's position is a BgmTrackDto with the same btId.
	 */
	@Subscribe
	public void OnUpdateMusicroomSongItem(TrackSelectedEvent event){
		int position = event.adapterPosition;
		BgmTrackDto bgmTrackDto = event.bgmTrackDto;

		if (position < 0 || bgmTrackDto == null) {
			return;
		}

		if (adapter == null || adapter.getItemCount() <= position) {
			return;
		}

		if (adapter.getItem(position) == null || adapter.getItem(position) instanceof BgmTrackDto == false) {
			return;
		}

		// 변동사항이 있는 아이템인지 아이디 비교해서 있다면
		// 좋아요 관련 데이터 바꿔준다.
		BgmTrackDto item = (BgmTrackDto) adapter.getItem(position);
		if (bgmTrackDto.getBtId() != null && item.getBtId() != null) {
			if (bgmTrackDto.getBtId().equals(item.getBtId())) {
				item.setLikeYn(bgmTrackDto.getLikeYn());
				item.setLikeCount(bgmTrackDto.getLikeCount());
				adapter.notifyItemChanged(position);
			}
		}
	}

	public String getHashTag() {
		return hashTag;
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.fragment_hashtag_detail;
	}

	@Override
	public final String getPageName() {
		return "Pick_태그상세";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments must be set; the tag read here feeds the title, the request URL and the empty
		// message.
		hashTag = getArguments().getString("key.fragment.request.hashtag");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBusHolder.getInstance().unregister(this);
	}

	@Override
	public void onLoadMore() {
		loadData(false);
	}

	@Override
	public void onRefresh() {
		// The cursor resets before loading, but the adapter is cleared only in onSuccess, so old
		// rows stay visible until the refreshed page arrives.
		offset = 0;
		loadData(true);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// This registration is balanced by the unregister in onDestroyView.
		EventBusHolder.getInstance().register(this);

		actionBarCustomLayout.setTitle(hashTag);
		actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
			@Override
			public void onBackPress() {
				getActivity().onBackPressed();
			}
		});

		adapter = new ItemAdapter(this);
		getRecyclerContainer().setAdapter(adapter);
		getRecyclerContainer().setOnLoadListener(this);
		loadData(false);
		addEvent("태그 선택", "유입", getReferrerPageName());
	}

	@Override
	public final int getEmptyImageResId() {
		return R.drawable.common_null;
	}

	@Override
	public final String getEmptyMessage() {
		return new StringBuilder()
				.append(hashTag)
				.append(" 데이터가 없습니다.")
				.toString();
	}

	@Override
	public final void loadData(final boolean refresh) {
		// A load-more is skipped while a request is in flight; a refresh always goes through and,
		// by bumping requestSeq, makes the earlier callback stale.
		if (refresh == false && loading) {
			return;
		}

		loading = true;
		final int seq = ++requestSeq;

		String formatApiUrl = "";
		try {
			// Offset 0 is formatted as an empty string, so the first page is requested without a
			// cursor.
			formatApiUrl = String.format(ApiUrls.API_HASHTAGS_DETAIL,
					URLEncoder.encode(hashTag, "UTF-8"),
					20,
					offset == 0 ? "" : offset);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		ApiClient.API()
				.getHashTagDetail(formatApiUrl)
				.enqueue(new ApiCallback<List<HashtagBgmTrackSimpleDto>>(HashTagDetailFragment.this) {
					@Override
					public void onError(ErrorMessage errorMessage) {
						if (seq != requestSeq) {
							return;
						}
						loading = false;
						// On error the cursor goes back to 0, so the next load starts again from
						// the first page.
						offset = 0;
						showErrorLayout(adapter, errorMessage);
					}

					@Override
					public void onSuccess(List<HashtagBgmTrackSimpleDto> result) {
						if (seq != requestSeq) {
							return;
						}
						loading = false;

						clearErrorView();
						if (refresh) {
							adapter.clear();
						}

						if (result.isEmpty() == false) {
							// The cursor becomes the btId of the element
							// StringFormatter.fromEnd(1, result) returns; null items are skipped
							// when appending.
							offset = ((HashtagBgmTrackSimpleDto) StringFormatter.fromEnd(1, result)).getBtId().intValue();
							clearEmptyView();

							for (HashtagBgmTrackSimpleDto item : result) {
								if (item != null) {
									adapter.add(adapter.getItemCount(), item);
								}
							}

						} else {
							// An empty page shows the empty view only when nothing is listed yet;
							// otherwise the earlier rows stay as they are.
							if (containerOf(HashTagDetailFragment.this).isEmpty()) {
								offset = 0;
								showEmptyView(adapter);
							}
						}

						// An empty page ends paging; otherwise more is expected once the adapter
						// holds at least 20 rows, so a first page of 12 gives false and a first
						// page of 20 gives true.
						setHasMore2(result.size() <= 0 ? false : (adapter.getItemCount() >= 20));
					}
				});
	}

	/**
	 * Exposes the inherited recyclerContainer field for the callback's empty check.
	 */
	public static RecyclerContainer containerOf(HashTagDetailFragment fragment) {
		return fragment.recyclerContainer;
	}
}
