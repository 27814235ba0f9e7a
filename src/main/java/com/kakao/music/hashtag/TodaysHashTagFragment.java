/*
 * Shows today's hashtag data as a single adapter item fetched with one API call. Setup runs in
 * onActivityCreated, after the views are bound. The loadData callback either adds the response,
 * with the htcId from the arguments attached, or shows the empty or error view.
 */
package com.kakao.music.hashtag;

import android.os.Bundle;

import butterknife.BindView;

import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.TodaysHashTagDetailItem;
import com.kakao.music.util.ResourceUtils;

import adapter2.ItemAdapter;

public class TodaysHashTagFragment extends BaseRecyclerFragment implements RecyclerContainer.OnLoadListener2 {

	public static final String TAG = "TodaysHashTagFragment";

	@BindView(R.id.layout_header_actionbar)
	ActionBarCustomLayout actionBarCustomLayout;

	public ItemAdapter adapter;

	/**
	 * Read from the arguments in onCreate; it stays 0 when no arguments were given.
	 */
	public long htcId;

	@Override
	public final int getLayoutResId() {
		return R.layout.fragment_hashtag_detail;
	}

	@Override
	public final String getPageName() {
		return "Pick_오늘의태그";
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		actionBarCustomLayout.setTitle("태그");
		actionBarCustomLayout.setOnClickBack(new ActionBarCustomLayout.OnBackPressListener() {
			@Override
			public void onBackPress() {
				getActivity().onBackPressed();
			}
		});

		adapter = new ItemAdapter(this);
		getRecyclerContainer().setAdapter(adapter);
		getRecyclerContainer().setOnLoadListener(this);
		getRecyclerContainer().setEnabledSwipeRefresh(false);
		loadData(false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		if (args != null) {
			htcId = args.getLong("key.fragment.request.htcId");
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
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
	public final int getEmptyImageResId() {
		return R.drawable.common_null;
	}

	@Override
	public final String getEmptyMessage() {
		return "데이터가 없습니다.";
	}

	/**
	 * The refresh flag is not read and no request is tracked; each successful non-empty response
	 * is appended as one more item without clearing the adapter.
	 */
	@Override
	public final void loadData(final boolean refresh) {
		ApiClient.API()
				.getTodaysHashTag()
				.enqueue(new ApiCallback<TodaysHashTagDetailItem>(TodaysHashTagFragment.this) {
					@Override
					public void onError(ErrorMessage errorMessage) {
						showErrorLayout(adapter, errorMessage);
					}

					@Override
					public void onSuccess(TodaysHashTagDetailItem response) {
						clearErrorView();

						if (response != null && response.isEmpty() == false) {
							clearEmptyView();


							// When the response holds ad content under the key 40L, that entry is
							// also set as its ad content field before the item is added.
							if (response.containsAdContent(40L)) {
								response.setAdContentDto(response.getAdContent(40L));
							}

							response.setSelectHtcId(htcId);

							adapter.add(response);

							// The container background turns white only when there is data; the
							// empty path leaves it unchanged.
							getRecyclerContainer().setBackgroundColor(ResourceUtils.getColor(R.color.kakao_white));

						} else {
							showEmptyView(adapter);
						}
					}
				});
	}
}
