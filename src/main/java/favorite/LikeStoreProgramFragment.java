/*
 * Shows the user's liked store programs as a list paged 20 at a time, keyed by a favorite-id
 * cursor. The recycler container calls onLoadMore and onRefresh, and both go through loadData.
 * Each success appends the page, moves lastFavoriteId to the last item's id and sets whether more
 * pages exist. A refresh zeroes the cursor and clears the adapter so the list restarts from the
 * first page.
 */
package favorite;

import android.os.Bundle;
import android.view.View;

import com.kakao.music.BaseRecyclerFragment;
import com.kakao.music.R;
import com.kakao.music.common.layout.ItemClickListener;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.http.api.retrofit.ApiClient;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.LikeStoreProgramDto;

import java.util.List;

import adapter2.ItemAdapter;
import app.navigation.FragmentTarget;
import text.StringFormatter;

public class LikeStoreProgramFragment extends BaseRecyclerFragment
		implements RecyclerContainer.OnLoadListener2 {

	/**
	 * Cursor sent with each request, where 0 means the first page. It is reset to 0 on refresh, on
	 * error, and when an empty page arrives while the list is empty.
	 */
	public long lastFavoriteId = 0;
	public ItemAdapter adapter;

	/**
	 * Drops a row after its like is cancelled. If more pages remain, it asks the container to load
	 * by scroll so the list refills; otherwise it shows or clears the empty view depending on
	 * whether any row is left.
	 */
	public void cancelLikeTrackItem(int position) {
		adapter.remove(position);

		if (getRecyclerContainer().isHasMore()) {
			getRecyclerContainer().loadByScroll(0);
		} else {
			if (getRecyclerContainer().isEmpty()) {
				showEmptyView(adapter);
			} else {
				clearEmptyView();
			}
		}
	}

	@Override
	public final String getPageName() {
		return "";
	}

	@Override
	public final int getEmptyImageResId() {
		return R.drawable.common_null;
	}

	@Override
	public final String getEmptyMessage() {
		return "좋아요한 프로그램이 없습니다.";
	}

	@Override
	public final void loadData(boolean isFirst) {
		ApiClient.API().getStoreProgramList(20, lastFavoriteId).enqueue(new ApiCallback<List<LikeStoreProgramDto>>(this) {
			@Override
			public void onError(ErrorMessage error) {
				lastFavoriteId = 0;
				showErrorLayout(adapter, error);
			}

			@Override
			public void onSuccess(List<LikeStoreProgramDto> response) {
				clearErrorView();

				// Only onRefresh passes true, so old rows are cleared only when the first page is
				// fetched again.
				if (isFirst) {
					adapter.clear();
				}

				if (!response.isEmpty()) {
					// the last item's favorite id is the cursor for the next page
					LikeStoreProgramDto LikeStoreProgramDto = (LikeStoreProgramDto) StringFormatter.getFromEnd(1, response);

					lastFavoriteId = LikeStoreProgramDto.getFavoriteId();
					clearEmptyView();

					adapter.addAll(response);
				} else {
					if (recyclerContainer.isEmpty()) {
						lastFavoriteId = 0;
						showEmptyView(adapter);
					}
				}

				// A full page means more may follow: 20 items keeps paging on, while 13 items ends
				// it.
				setHasMore2(response.size() > 0 && response.size() >= 20);
			}
		});
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		adapter = new ItemAdapter(this);

		getRecyclerContainer().setAdapter(adapter);
		getRecyclerContainer().setOnLoadListener(this);
		getRecyclerContainer().setOnItemClickListener(new ItemClickListener() {
			@Override
			public void onItemClick(int position, FragmentTarget fragmentTarget, Bundle args) {
				onRequestFragmentContainer(fragmentTarget, null, args);
			}
		});

		loadData(false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onLoadMore() {
		loadData(false);
	}

	@Override
	public void onRefresh() {
		lastFavoriteId = 0;

		loadData(true);
	}
}
