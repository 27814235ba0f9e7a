/*
 * Provides the shared list screen for fragments built on a RecyclerContainer: item clicks are
 * routed to load-more hooks or to a new fragment, scroll events are forwarded to one
 * RecyclerScrollListener, and empty and error overlays are swapped into the layout. Subclasses
 * supply data through loadData and may override the header, empty text and icon. The view fields
 * are filled by the matching view binding before onViewCreated and onActivityCreated run, and
 * those two methods are where the swipe refresh, click, scroll and keyboard listeners are
 * attached. Every overlay change and every refresh path ends in stopRefreshing, which clears the
 * spinners on staggered delays.
 */
package com.kakao.music;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.kakao.music.common.layout.EmptyLayout;
import com.kakao.music.common.layout.ErrorLayout;
import com.kakao.music.common.layout.ItemClickListener;
import com.kakao.music.common.layout.RecyclerContainer;
import com.kakao.music.common.layout.swiperefresh.SwipeRefreshLayout;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.util.ActivityLauncher;

import adapter2.ItemAdapter;
import app.base.BaseFragment;
import app.dto.DividerItem;
import app.navigation.FragmentTarget;

/**
 * Concrete screens implement loadData. They get paging, empty and error handling from the fields
 * and methods below.
 */
public abstract class BaseRecyclerFragment extends BaseFragment {

    /**
     * Set through setOnRecyclerScrollListener, and only one at a time. The scroll callbacks come
     * from the RecyclerView listener added in onActivityCreated. The top and bottom callbacks fire
     * only when scrolling settles, and onRecyclerCancelRefreshing fires from stopRefreshing.
     */
    public interface RecyclerScrollListener {
        void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy);

        void onRecyclerScrollStateChanged(RecyclerView recyclerView, int newState);

        void onRecyclerScrollTop();

        void onRecyclerScrollBottom();

        void onRecyclerCancelRefreshing();

    }

    /**
     * If set, the swipe gesture is handed to it. Otherwise swipeRefreshListener stops refreshing
     * at once.
     */
    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Zero means no custom icon: showEmptyLayout calls setEmptyIcon only when a subclass returns a
     * non-zero resource id.
     */
    public int getEmptyImageResId() {
        return 0;
    }

    /**
     * Text used by showEmptyLayout whenever its text argument is null, as in showEmptyView.
     */
    public String getEmptyMessage() {
        return "";
    }

    /**
     * 루트 view container
     */
    @BindView(R.id.root)
    protected ViewGroup rootView;
    /**
     * This binding is optional, so it can be null and every use checks for that. It starts
     * disabled (see onViewCreated) until setEnabledSwipeRefresh(true) is called.
     */
    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout refreshLayout;
    public final SwipeRefreshLayout.OnRefreshListener swipeRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // A screen that handles the swipe itself is responsible for ending the spinner.
            if (refreshListener != null) {
                refreshListener.onRefresh();
            } else {
                // Without a handler, the spinner is cleared straight away so it does not stay on
                // screen.
                stopRefreshing();
            }
        }
    };
    /**
     * 로딩 프로그레스 바
     */
    @BindView(R.id.loading_progress)
    protected ProgressBar loadingProgress;
    /**
     * RecyclerView로 이루어진 컨테이너
     */
    @BindView(R.id.recyclerContainer)
    protected RecyclerContainer recyclerContainer;

    /**
     * First choice of parent for the error overlay. The empty overlay never uses it and goes to
     * recyclerEmptyLayout or the root view instead.
     */
    @BindView(R.id.recyclerContainer_layout)
    protected View recyclerContainerLayout;
    /**
     * 빈 화면 공용화면
     */
    @BindView(R.id.recycler_empty_layout)
    protected View recyclerEmptyLayout;
    /**
     * 리스트 상단의 header 영역
     */
    @BindView(R.id.layout_header)
    protected View headerLayout;
    /**
     * Mirrors the flag last pushed to recyclerContainer. Both setters update the two values
     * together.
     */
    public boolean hasMore = false;

    public RecyclerScrollListener recyclerScrollListener;
    /**
     * Created once, on the first showErrorLayout, then detached and reattached on later calls.
     * clearErrorView removes it from its parent but keeps the instance.
     */
    public ErrorLayout errorLayout2;

    /**
     * Replaced with a new instance on each showEmptyLayout. It is set to null by clearEmptyView.
     */
    public EmptyLayout emptyLayout;
    public RefreshListener refreshListener;
    public boolean keyboardVisible = false;


    /**
     * Appends the divider at the end of the adapter, so calling it between item adds places the
     * gap at that point of the list.
     */
    public static void addDividerWithColor(ItemAdapter adapter, int topPadding, int backgroundColorId) {
        DividerItem dividerItem = new DividerItem(topPadding);
        dividerItem.setBackgroundColorId(backgroundColorId);
        adapter.add(dividerItem);
    }

    public static void addDivider(ItemAdapter adapter, int topPadding) {
        // Same as addDividerWithColor, using the shared divider colour.
        addDividerWithColor(adapter, topPadding, R.color.recycler_item_divider_2);
    }

    public RecyclerContainer getRecyclerContainer() {
        return recyclerContainer;
    }

    public boolean isKeyboardVisible() {
        return keyboardVisible;
    }


    /**
     * 데이터를 다시 불러온다
     */
    public abstract void loadData(boolean clear);

    /** Tells the list whether another page follows, once it is there. */
    public void setHasMoreWithNullCheck(boolean hasMore) {
        // When the container is not bound, the hasMore field is left unchanged as well.
        // setHasMore2 has no such check.
        if (recyclerContainer != null) {
            recyclerContainer.setHasMore(hasMore);
            this.hasMore = hasMore;
        }
    }

    /**
     * Receives the adapter position of the clicked MORE_FOLLOWEE_FRIENDS item, not an id. It does
     * nothing here, so only subclasses that show that item need to override it.
     */
    public void onLoadMoreFriends(int lastFriendId) {

    }

    /**
     * Receives the adapter position of the clicked MORE_BGM_COMMENT item. It does nothing unless
     * overridden.
     */
    public void onLoadMorePrevBgmComment(int lastCommentId) {

    }

    @Override
    public int getLayoutResId() {
        // The view binding treats R.id.recyclerContainer as required, so any layout returned by an
        // override must contain it.
        return R.layout.fragment_recycler;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after the views are bound. recyclerContainer is dereferenced below without a check,
        // so a missing container would fail here.
        super.onActivityCreated(savedInstanceState);

        // The header is attached only when the layout has the slot and a subclass returns a view.
        // The base getHeaderView returns null.
        if (headerLayout != null && getHeaderView() != null) {
            ((ViewGroup) headerLayout).addView(getHeaderView());
        }

        // 리스트 뷰 아이템 클릭시 다음 화면 처리
        recyclerContainer.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, FragmentTarget target, Bundle bundle) {
                // The two "more" targets load extra rows in place. Every other target opens a new
                // screen.
                if (target == FragmentTarget.MORE_FOLLOWEE_FRIENDS) {
                    // 더 보기
                    onLoadMoreFriends(position);

                } else if (target == FragmentTarget.MORE_BGM_COMMENT) {
                    // 뮤즐랜드 지난 댓글 보기
                    onLoadMorePrevBgmComment(position);

                } else {
                    // The item's bundle is passed on unchanged as the arguments of the requested
                    // fragment.
                    onRequestFragmentContainer(target, null, bundle);
                }
            }
        });

        // recyclerview scroll listener
        recyclerContainer.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Position is judged only once scrolling is idle and an adapter is set. A fling
                // therefore reports top or bottom once, when it stops, not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getAdapter() != null) {
                    switch (isTopOrBottomOffset()) {
                        case 1:
                            if (recyclerScrollListener != null) {
                                recyclerScrollListener.onRecyclerScrollTop();
                            }
                            break;
                        case 2:
                            if (recyclerScrollListener != null) {
                                recyclerScrollListener.onRecyclerScrollBottom();
                            }
                            break;
                        case 0:
                        default:
                            break;
                    }
                }
                // Every state change is forwarded, after any top or bottom callback for the same
                // change.
                if (recyclerScrollListener != null) {
                    recyclerScrollListener.onRecyclerScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerScrollListener != null) {
                    recyclerScrollListener.onRecyclerScrolled(recyclerView, dx, dy);
                }
            }
        });

        // 키보드 등장 리스너
        recyclerContainer.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));

    }

    public void onRefreshRecycler() {
        // Delegates to the container, and does nothing before binding or after unbinding.
        if (recyclerContainer != null) {
            recyclerContainer.onRefresh();
        }
    }

    /**
     * return: 1 - is top / 2 - is bottom / 0 - normal
     */
    public int isTopOrBottomOffset() {
        LinearLayoutManager mlayoutManager = (LinearLayoutManager) getRecyclerContainer().getRecyclerView().getLayoutManager();
        if (mlayoutManager == null || mlayoutManager.getChildCount() == 0) {
            return 1;
        }

        int lastVisibleItem = mlayoutManager.findLastVisibleItemPosition();
        if (lastVisibleItem + 1 >= recyclerContainer.getItemCount()) {
            // 마지막 아이템.
            return 2;
        }

        int firstVisibleItem = mlayoutManager.findFirstVisibleItemPosition();
        // Top means position 0 is visible with its top edge at exactly 0. A partly scrolled first
        // row returns 0.
        if (firstVisibleItem == 0 && mlayoutManager.findViewByPosition(firstVisibleItem).getTop() == 0) {
            // -> start of the list
            return 1;
        }
        return 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (refreshLayout != null) {
            // Swipe refresh starts disabled. Only the listener is wired here, and the gesture is
            // switched on later through setEnabledSwipeRefresh.
            this.refreshLayout.setEnabled(false);
            this.refreshLayout.setOnRefreshListener(this.swipeRefreshListener);
        }
    }

    public View getHeaderView() {
        return null;
    }

    /**
     * Stop refreshing..
     */
    public final void stopRefreshing() {
        if (recyclerScrollListener != null) {
            recyclerScrollListener.onRecyclerCancelRefreshing();
        }

        recyclerContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseRecyclerFragment.this.recyclerContainer.setRefreshing(false);
            }
        }, 500);

        if (this.refreshLayout != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseRecyclerFragment.this.refreshLayout.setRefreshing(false);
                }
            }, 200);
        }

        recyclerContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingProgress != null) {
                    loadingProgress.setVisibility(View.GONE);
                }
            }
        }, 100);
    }

    public void setEnabledSwipeRefresh(boolean refreshEnable) {
        // Ignored when the layout has no swipe refresh view.
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setEnabled(refreshEnable);
    }

    /**
     * Removes the error overlay from the same parent showErrorLayout chose:
     * recyclerContainerLayout, else recyclerEmptyLayout, else the root view. The errorLayout2
     * instance is kept for reuse. Refreshing is stopped even when no overlay exists.
     */
    public void clearErrorView() {
        if (errorLayout2 != null) {
            ViewGroup viewGroup = null;
            if (this.recyclerContainerLayout == null) {
                if (this.recyclerEmptyLayout == null) {
                    viewGroup = (ViewGroup) getRootView();
                } else {
                    viewGroup = (ViewGroup) recyclerEmptyLayout;
                }
            } else {
                viewGroup = (ViewGroup) recyclerContainerLayout;
            }

            if (viewGroup != null) {
                if (this.recyclerContainerLayout == null) {
                    if (this.recyclerEmptyLayout == null) {
                        viewGroup = (ViewGroup) getRootView();
                    } else {
                        viewGroup = (ViewGroup) recyclerEmptyLayout;
                    }
                } else {
                    viewGroup = (ViewGroup) recyclerContainerLayout;
                }
                viewGroup.removeView(errorLayout2);
            }
        }
        stopRefreshing();
    }

    public final void showEmptyView(ItemAdapter adapter) {
        // A null text selects getEmptyMessage(), false adds no margin, and -1 leaves the icon
        // visibility untouched.
        showEmptyLayout(adapter, null, false, -1);
    }

    /**
     * A null text falls back to getEmptyMessage(). The icon visibility is applied only when
     * visibilityIcon is above 0, so showEmptyView's -1 keeps the EmptyLayout default. The adapter
     * is cleared first, so the empty view never sits over stale rows.
     */
    public final void showEmptyLayout(ItemAdapter adapter, String text, boolean addMargin, int visibilityIcon) {

        // A detached fragment returns before anything changes, so the adapter keeps its rows.
        if (getContext() == null) {
            return;
        }

        if (adapter != null) {
            adapter.clear();
        }

        // Any earlier empty overlay is detached first, so at most one hangs in the parent at a
        // time.
        if (emptyLayout != null) {
            ViewGroup viewGroup = null;
            if (this.recyclerEmptyLayout == null) {
                viewGroup = (ViewGroup) getRootView();
            } else {
                viewGroup = (ViewGroup) recyclerEmptyLayout;
            }
            viewGroup.removeView(emptyLayout);
        }

        if (getContext() == null) {
            return;
        }

        // A fresh instance every call, so no settings carry over from a previous empty state.
        emptyLayout = new EmptyLayout(getContext());

        ViewGroup viewGroup = null;
        if (this.recyclerEmptyLayout == null) {
            viewGroup = (ViewGroup) getRootView();
        } else {
            viewGroup = (ViewGroup) recyclerEmptyLayout;
        }
        viewGroup.addView(emptyLayout);
        emptyLayout.setEmptyText(text == null ? getEmptyMessage() : text);
        // The description line is always blanked. Only the main text and the icon vary.
        emptyLayout.setEmptyDescriptionTxt("");
        emptyLayout.setBackgroundColor(Color.TRANSPARENT);

        // Called twice on purpose, so overrides should return the same id each time.
        if (getEmptyImageResId() != 0) {
            emptyLayout.setEmptyIcon(getEmptyImageResId());
        }

        if (visibilityIcon > 0) {
            emptyLayout.setVisibilityEmptyIcon(visibilityIcon);
        }
        if (addMargin) {
            emptyLayout.addMargin();
        }
        // Stops any pull-to-refresh or loading spinner that triggered the load that came back
        // empty.
        stopRefreshing();
    }

    /**
     * Setting the field to null lets the next showEmptyLayout skip the removal step. Refreshing is
     * stopped whether or not an overlay existed.
     */
    public void clearEmptyView() {
        if (emptyLayout != null) {
            ViewGroup viewGroup = null;
            if (this.recyclerEmptyLayout == null) {
                viewGroup = (ViewGroup) getRootView();
            } else {
                viewGroup = (ViewGroup) recyclerEmptyLayout;
            }
            viewGroup.removeView(emptyLayout);
        }
        emptyLayout = null;

        stopRefreshing();
    }

    /**
     * Clears the list and shows the shared error overlay with the given message, then stops
     * refreshing and disables load-more. Requires a bound recyclerContainer, because setHasMore2
     * does not check it.
     */
    public final void showErrorLayout(ItemAdapter adapter, ErrorMessage errorMessage) {

        if (getContext() == null) {
            return;
        }

        if (adapter != null) {
            adapter.clear();
        }

        // An existing overlay is detached before it is added again below. Adding a view that still
        // has a parent throws IllegalStateException.
        if (errorLayout2 != null) {
            ViewGroup viewGroup = null;
            if (this.recyclerContainerLayout == null) {
                if (this.recyclerEmptyLayout == null) {
                    viewGroup = (ViewGroup) getRootView();
                } else {
                    viewGroup = (ViewGroup) recyclerEmptyLayout;
                }
            } else {
                viewGroup = (ViewGroup) recyclerContainerLayout;
            }
            viewGroup.removeView(errorLayout2);
        } else {
            errorLayout2 = new ErrorLayout(getContext());
            errorLayout2.setOnErrorClick(new ErrorLayout.ErrorClickListener() {
                @Override
                public void onClickRefresh() {
                    // Retry shows the refresh indicator and reloads from scratch through
                    // loadData(true).
                    BaseRecyclerFragment.this.recyclerContainer.setRefreshing(true);
                    loadData(true);
                }

                @Override
                public void onClickFriendList() {
                    FragmentTarget nextFragment = FragmentTarget.FRIENDS_FOLLOWEE_FRAGMENT;
                    onRequestFragmentContainer(nextFragment, null, null);
                }

                @Override
                public void onClickRetryLogin() {
                    // Restarts at the splash screen and finishes the current activity, so the
                    // login flow begins again.
                    if (getActivity() != null) {
                        ActivityLauncher.launchSplashActivity(getActivity());
                        getActivity().finish();
                    }
                }
            });
        }

        ViewGroup viewGroup = null;
        if (this.recyclerContainerLayout == null) {
            if (this.recyclerEmptyLayout == null) {
                viewGroup = (ViewGroup) getRootView();
            } else {
                viewGroup = (ViewGroup) recyclerEmptyLayout;
            }
        } else {
            viewGroup = (ViewGroup) recyclerContainerLayout;
        }

        if (viewGroup != null) {
            if (errorLayout2 != null) {
                if (this.recyclerContainerLayout == null) {
                    if (this.recyclerEmptyLayout == null) {
                        viewGroup = (ViewGroup) getRootView();
                    } else {
                        viewGroup = (ViewGroup) recyclerEmptyLayout;
                    }
                } else {
                    viewGroup = (ViewGroup) recyclerContainerLayout;
                }
                viewGroup.addView(errorLayout2);
                errorLayout2.setTextErrorMessage(errorMessage);
            }
        }

        stopRefreshing();
        // Turns off load-more so that paging does not start on a list that now shows an error.
        setHasMore2(false);
    }

    /**
     * 루트 뷰 배경색 설정.
     */
    public final void setRootBackgroundColor(int color) {
        // rootView is an optional binding, so this needs R.id.root in the layout.
        rootView.setBackgroundColor(color);
    }

    public void setOnRecyclerScrollListener(RecyclerScrollListener recyclerScrollListener) {
        this.recyclerScrollListener = recyclerScrollListener;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public final void setHasMore2(boolean hasMore) {
        // No null check here, unlike setHasMoreWithNullCheck, so calling this after unbind throws.
        this.recyclerContainer.setHasMore(hasMore);
        this.hasMore = hasMore;
    }
}
