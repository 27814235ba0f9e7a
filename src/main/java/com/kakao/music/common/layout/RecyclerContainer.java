/*
 * Wraps a RecyclerView in a swipe-to-refresh layout and drives paging through OnLoadListener2.
 * Pull-to-refresh calls onRefresh, and scrolling near the end calls onLoadMore. setHasMore appends
 * or removes a MoreLoadingItem row in a BaseListAdapter. The inner RecyclerView is inflated and
 * added by initRecyclerView during construction, and every other method relies on recyclerView
 * being set by then. Scroll events go to an optional OnScrollListener with a computed offset and
 * direction. hasMore, loadMoreEnabled, lastLoadTime and loadAttempts are the shared state that
 * gates automatic loading.
 */
package com.kakao.music.common.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kakao.music.R;
import com.kakao.music.common.layout.swiperefresh.SwipeRefreshLayout;
import adapter2.BaseListAdapter;
import adapter2.ItemAdapter;
import app.base.StyleableResources;
import app.dto.DividerItem;
import app.model.RecyclerItemType;
import app.model.RecyclerItemTypeProvider;
import app.navigation.FragmentTarget;
import app.navigation.GuideDialog;

public class RecyclerContainer extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {
	public static final Orientation DEFAULT_ORIENTATION = Orientation.VERTICAL;

    /**
     * Caps the chain of automatic loads that setHasMore starts while the loading row is already in
     * view: loadAttempts is pre-incremented and compared against 5, so four loads run and the
     * fifth call removes the row instead.
     */
    public final int maxLoadCount = 5;
	public int loadAttempts = 0;
	/**
	 * Vertical scroll position in pixels, recomputed on each onScrolled and passed to the scroll
	 * listener.
	 */
	public int scrollOffset = 0;
	public RecyclerView recyclerView;
	/**
	 * Millisecond timestamp of the last scroll-state change that passed the 250 ms gate in
	 * loadByScroll.
	 */
	public long lastLoadTime;
	public boolean hasMore;
	public boolean loadMoreEnabled = true;
	public OnLoadListener2 loadListener;
	public OnScrollListener scrollListener;
	public ItemClickListener itemClickListener;
	public Orientation orientation = DEFAULT_ORIENTATION;

	public RecyclerContainer(Context context) {
		super(context);
		initRecyclerView(null);
	}

	/**
	 * Counts adapter rows that are MoreLoadingItem or DividerItem so that getItemCount and isEmpty
	 * can leave them out. Returns 0 for any adapter that is not a BaseListAdapter, including a
	 * null adapter, since instanceof is false on null.
	 */
	private int getMoreLoadingOrDividerItemCount() {
		int count = 0;
		if (getRecyclerView().getAdapter() instanceof BaseListAdapter) {
			for (int i = 0; i < getRecyclerView().getAdapter().getItemCount(); i++) {
				if (((BaseListAdapter) getRecyclerView().getAdapter()).getItem(i) instanceof RecyclerItemTypeProvider) {
					RecyclerItemTypeProvider itemtype = (RecyclerItemTypeProvider) ((BaseListAdapter) getRecyclerView().getAdapter()).getItem(i);
					if ((itemtype instanceof RecyclerContainer.MoreLoadingItem) || (itemtype instanceof DividerItem)) {
						count++;
					}
				}
			}
		}

		return count;
	}

	public RecyclerContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initRecyclerView(attrs);
	}

	/**
	 * Counts content rows only: the adapter count minus loading and divider rows, or 0 with no
	 * adapter or an empty one. Example: 12 rows of which one is a MoreLoadingItem gives 11.
	 */
	public int getItemCount() {
		if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
			int itemCount = recyclerView.getAdapter().getItemCount() - getMoreLoadingOrDividerItemCount();
			return itemCount;
		} else {
			return 0;
		}
	}

	public LinearLayoutManager getLayoutManager() {
		return recyclerView != null ? (LinearLayoutManager) recyclerView.getLayoutManager() : null;
	}

	public RecyclerView getRecyclerView() {
		return recyclerView;
	}

	/**
	 * Reads the orientation attribute at index 0 as an Orientation ordinal, defaulting to
	 * VERTICAL. This must run before the layout manager is created, because the vertical or
	 * horizontal choice below depends on it.
	 */
	public final void initRecyclerView(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray arr = getContext().obtainStyledAttributes(attrs, StyleableResources.RecyclerContainer);
			if (arr != null) {
				orientation = RecyclerContainer.Orientation.values()[arr.getInt(0, DEFAULT_ORIENTATION.ordinal())];
			}
			arr.recycle();
		}

		// Inflated with attachToRoot false; addView at the end of this method adds it as this
		// container's child.
		recyclerView = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.view_recyclerview, (ViewGroup) getParent(), false);
		recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// Starting a drag closes any open guide dialog.
				if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
					GuideDialog.close();
				}
				loadByScroll(newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // While row 0 is attached, scrollOffset is how far its top has moved above the
                // list top. Once row 0 is detached, the RecyclerView's bottom coordinate is
                // reported instead.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
				if(linearLayoutManager.findViewByPosition(0) != null) {
					scrollOffset = -linearLayoutManager.findViewByPosition(0).getTop();
				} else {
					scrollOffset = recyclerView.getBottom();
				}
				if (scrollListener != null) {
					// Direction follows dy: positive is SCROLL_UP, negative is SCROLL_DOWN, zero
					// is IDLE. dy is passed both as dy and as amountY.
					scrollListener.onScrolled(recyclerView, dx, dy, dy, scrollOffset, dy == 0 ? ScrollState.IDLE : dy > 0 ? ScrollState.SCROLL_UP : ScrollState.SCROLL_DOWN);
				}
			}
		});
		if (orientation == Orientation.VERTICAL) {
			recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		} else {
			recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		}
		recyclerView.setHasFixedSize(true);

		//내부적인 아이템 애니메이션 허용
		DefaultItemAnimator animator = new DefaultItemAnimator();
		recyclerView.setItemAnimator(animator);

		// The container handles its own pull-to-refresh and forwards it to loadListener through
		// onRefresh.
		setOnRefreshListener(this);
		addView(recyclerView);
	}

	/**
	 * True with no adapter, an empty adapter, or an adapter holding only loading or divider rows.
	 */
	public boolean isEmpty() {
		if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
			return recyclerView.getAdapter().getItemCount() - getMoreLoadingOrDividerItemCount() < 1;
		} else {
			return true;
		}
	}

	public boolean isHasMore() {
		return hasMore;
	}

	/**
	 * Runs on every scroll-state change. It loads more only when all of these hold: 250 ms have
	 * passed since the last gated check, paging is enabled, hasMore is set, and the last visible
	 * position is within 10 of the total count. Example: 40 rows with last visible position 32
	 * gives |40-32| = 8 < 10, so onLoadMore fires. The scroll listener is notified either way.
	 */
	public void loadByScroll(int newState) {
		if (recyclerView != null && recyclerView.getAdapter() != null) {
			int totalItemCount = recyclerView.getAdapter().getItemCount();

			long now = System.currentTimeMillis();
			if (now > lastLoadTime + 250 && loadMoreEnabled && hasMore) {
				// The timestamp is updated before the position check, so a failed near-end check
				// still blocks the next one for 250 ms.
				lastLoadTime = now;
				if (getLayoutManager() != null && Math.abs(totalItemCount - getLayoutManager().findLastVisibleItemPosition()) < 10) {
					// A scroll-triggered load resets the counter that limits setHasMore's
					// automatic loads.
					loadAttempts = 0;
					if (loadListener != null) {
						loadListener.onLoadMore();
					}
				}
			}
		}

		if (recyclerView != null && scrollListener != null) {
			scrollListener.onScrollStateChanged(recyclerView, newState);
		}
	}

	public void onItemClick(int position, FragmentTarget target, Bundle bundle) {
		if (itemClickListener != null) {
			itemClickListener.onItemClick(position, target, bundle);
		}
	}

	@Override
	public void onRefresh() {
		loadAttempts = 0;
		if (loadListener != null) {
			loadListener.onRefresh();
		}
	}

	@Override
	public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
		// Refuses nested scrolling while a refresh is running, so the child's scrolling is not
		// taken as another pull.
		return !isRefreshing() && super.onStartNestedScroll(child, target, nestedScrollAxes);
	}

	/**
	 * Removes MoreLoadingItem rows from a BaseListAdapter; any other adapter is left as it is.
	 */
	public void removeLoadMoreLayout() {
		if (getRecyclerView().getAdapter() instanceof BaseListAdapter) {
			for (int i = 0; i < getRecyclerView().getAdapter().getItemCount(); i++) {
				if ((((BaseListAdapter) getRecyclerView().getAdapter()).getItem(i) instanceof RecyclerItemTypeProvider) && (((RecyclerItemTypeProvider) ((BaseListAdapter) getRecyclerView().getAdapter()).getItem(i)) instanceof RecyclerContainer.MoreLoadingItem)) {
					((BaseListAdapter) getRecyclerView().getAdapter()).remove(i);
				}
			}
		}
	}

	/**
	 * ItemAdapter instances get a back-reference to this container.
	 */
	public void setAdapter(RecyclerView.Adapter adapter) {
		recyclerView.setAdapter(adapter);
		if (adapter instanceof ItemAdapter) {
			((ItemAdapter) adapter).setRecyclerContainer(this);
		}
	}

	/** Moves the refresh indicator's resting place down to end (for lists under a tab bar). */
	public void setProgressViewOffset(boolean scale, int end) {
		// Keeps the current start offset and changes only the end position.
		setProgressViewOffset(scale, getProgressViewStartOffset(), end);
	}

	/**
	 * A comment list asks for a longer pull (120dp) before it loads, so scrolling up through the
	 * comments does not start a load by accident.
	 */
	public void setCommentDragRate() {
		setDistanceToTriggerSync((int) (120 * getResources().getDisplayMetrics().density));
	}

	public void setDivider() {
		setDivider(R.drawable.recycler_divider);
	}

	public void setEnabledLoadMore(boolean loadMoreEnabled) {
		this.loadMoreEnabled = loadMoreEnabled;
	}

	public void setEnabledSwipeRefresh(boolean enabled) {
		setEnabled(enabled);
	}

	/**
	 * Stores hasMore. With more data, existing loading rows are removed and a new MoreLoadingItem
	 * is appended at the end, sized for the container's orientation. Without more data, the
	 * loading row is only removed. Adapters that are not BaseListAdapter get no row changes.
	 */
	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
		if (hasMore) {
			if (getRecyclerView().getAdapter() instanceof BaseListAdapter) {
				removeLoadMoreLayout();
				((BaseListAdapter) getRecyclerView().getAdapter()).add(new RecyclerContainer.MoreLoadingItem(orientation == Orientation.HORIZONTAL));
				
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
				int curItemCnt = getRecyclerView().getAdapter().getItemCount();
				
				if(linearLayoutManager != null) {
					// If the last visible position reaches the final index, the just-appended
					// loading row is already on screen, so the page did not fill the list and
					// another load starts at once. Example: 3 rows plus the loader gives a count
					// of 4; last visible position 3 equals 4 - 1, so a load starts.
					int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
					
					if (lastPosition >= curItemCnt - 1) {
						if (maxLoadCount > ++loadAttempts) {
							if (loadListener != null) {
								loadListener.onLoadMore();
							}
						} else {
							// Attempt limit reached: the loading row is dropped and no further
							// automatic load is started.
							removeLoadMoreLayout();
						}
					}
				}
			}
		} else {
			removeLoadMoreLayout();
		}
	}

	public void setItemAnimator(RecyclerView.ItemAnimator animator) {
		recyclerView.setItemAnimator(animator);
	}

	public void setLayoutManager(RecyclerView.LayoutManager layout) {
		recyclerView.setLayoutManager(layout);
	}

	public void setOnItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void setOnLoadListener(OnLoadListener2 loadListener) {
		this.loadListener = loadListener;
	}

	public void setOnScrollListener(OnScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	public void setOverscrollMode(int overScrollMode) {
		View contentView = recyclerView;
		if (contentView != null) {
			contentView.setOverScrollMode(overScrollMode);
		}
	}

	/**
	 * Uses swapAdapter with removeAndRecycleExistingViews set to true. Unlike setAdapter, it does
	 * not give an ItemAdapter its back-reference.
	 */
	public void swapAdapter(RecyclerView.Adapter adapter) {
		recyclerView.swapAdapter(adapter, true);
	}

	public void setDivider(int resId) {
		// Gives the divider 0 for horizontal and 1 for vertical, the same values as
		// LinearLayoutManager's HORIZONTAL and VERTICAL constants. Each call adds another
		// decoration rather than replacing the previous one.
		int dividerOrientation = this.orientation == RecyclerContainer.Orientation.HORIZONTAL ? 0 : 1;
		recyclerView.addItemDecoration(new ListDividerItemDecoration(getContext(), resId, dividerOrientation));
	}

	/**
	 * onLoadMore comes from scrolling near the end or from setHasMore; onRefresh comes from
	 * pull-to-refresh.
	 */
	public interface OnLoadListener2 {
		void onLoadMore();

		void onRefresh();
	}

	public static interface OnScrollListener {
		void onScrolled(RecyclerView recyclerView, int dx, int dy, int amountY, int scrollOffset, ScrollState scrollState);

		void onScrollStateChanged(RecyclerView recyclerView, int state);
	}

	public static enum Orientation {
		VERTICAL, HORIZONTAL;
	}

	/**
	 * Marker row appended by setHasMore and counted out by getItemCount and isEmpty; it records
	 * whether the list is horizontal.
	 */
	public static class MoreLoadingItem implements RecyclerItemTypeProvider {
		public final boolean horizontal;

		public MoreLoadingItem(boolean isHorizontal) {
			this.horizontal = isHorizontal;
  		}

		@Override
		public RecyclerItemType getRecyclerItemType() {
			return RecyclerItemType.MORE_LOADING_ITEM;
		}

		public boolean isHorizontal() {
			return horizontal;
		}
	}

	public static enum ScrollState {
		IDLE, SCROLL_UP, SCROLL_DOWN;
	}
}
