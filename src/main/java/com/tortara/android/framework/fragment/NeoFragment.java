/*
 * Base fragment that inflates a subclass layout and binds to one of two content modes: a
 * NeoListView (the root itself or the view with android.R.id.list) or, failing that, a view with
 * android.R.id.custom. ensureList does this lookup once per view, and the accessors re-run it
 * lazily; onDestroyView clears the cached references so the next view is bound afresh. In list
 * mode, list clicks are split into header, item and footer callbacks. Where the layout has
 * android.R.id.progress, that view is swapped against the android.R.id.content container by
 * setShownList, driven by the first adapter or by showLoading/hideLoading. Empty-view handling,
 * drag-sort setup, pull-to-refresh wiring and no-op dialog callbacks are hooks for subclasses.
 */
package com.tortara.android.framework.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ScrollView;

import com.tortara.android.framework.view.R;
import com.tortara.android.framework.view.layout.PullToRefreshLayout;
import com.tortara.android.framework.view.listview.DragSortListView;
import com.tortara.android.framework.view.listview.NeoListView;
import com.tortara.android.framework.view.listview.SectionIndexableListView;
import com.tortara.android.framework.view.listview.adapter.helper.ISelectAdapter;
import com.tortara.android.framework.view.listview.adapter.helper.OnItemSelectListener;
import com.tortara.android.framework.view.listview.dnd.DragSortController;
import com.tortara.android.framework.view.pulltorefresh.ActionBarPullToRefresh;
import com.tortara.android.framework.view.pulltorefresh.HeaderTransformer;
import com.tortara.android.framework.view.pulltorefresh.Options;
import com.tortara.android.framework.view.pulltorefresh.listeners.OnRefreshListener;
import com.tortara.android.framework.view.pulltorefresh.viewdelegates.AbsListViewDelegate;
import com.tortara.android.framework.view.pulltorefresh.viewdelegates.ScrollYDelegate;

/**
 * Subclasses supply the layout through getLayoutResId and pick up their own views in findViews,
 * which runs after the list or custom view has been bound.
 */
public abstract class NeoFragment extends Fragment {

    private static String TAG = NeoFragment.class.getSimpleName();
    /**
     * Kept even while no list exists, so setListAdapter can be called before the view is created;
     * ensureList then applies it.
     */
    private ListAdapter mAdapter;

    NeoListView mList;
    private View mCustomView;
    View mEmptyView;
    /**
     * True while the content container is visible and false while the progress view replaces it;
     * setShownList compares against it so repeated calls are no-ops.
     */
    boolean mIsContentShow;


    private View mViewContainer;               // 리스트 또는 커스텀 뷰가 들어 있는 그룹뷰.
    private View mProgressViewStub;          // 로딩 표시 뷰.
    private ViewStub mEmptyViewStub;    // 비어 있는 목록 뷰.
    /**
     * Posts mRequestFocus; the callback is removed in onDestroyView because it dereferences mList,
     * which is nulled there.
     */
    private final Handler mHandler = new Handler();
    /**
     * Gates every debug log in this class; with false none of them run.
     */
    private static boolean DEBUG = false;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only selection-aware adapters write state, under whatever keys ISelectAdapter.save
        // chooses.
        if(mAdapter!=null && ISelectAdapter.class.isAssignableFrom(mAdapter.getClass())){
            ((ISelectAdapter)mAdapter).save(outState);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * 각 Fragment 별 Layout xml id를 반환한다.
     */
    public abstract int getLayoutResId();

    /**
     * 레이아웃에서 여러 뷰들을 찾아 멤버변수에 기억시켜 놓는다.
     *
     * @param convertView 프레그먼트의 메인 레이아웃
     */
    public abstract void findViews(View convertView);

    /**
     * @inheritDoc
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 프레그먼트의 메인 레이아웃을 생성한다.
        View convertView = inflater.inflate(getLayoutResId(), null);
        // Inflated without a parent, so the view is not attached here; the fragment framework adds
        // it to the container.
        return convertView;
    }

    /**
     * @inheritDoc
     */
    @Override
    public void onViewCreated(View convertView, Bundle savedInstanceState) {
        // ensureList runs before findViews so subclasses can already call getListView or
        // getCustomView while looking up their views.
        super.onViewCreated(convertView, savedInstanceState);
        ensureList();

        // 레이아웃에서 뷰들을 찾아온다.
        findViews(convertView);
    }

    /**
     * @inheritDoc
     */
    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView");

        // Must run before mList is cleared, since a pending focus request would otherwise hit a
        // null list.
        mHandler.removeCallbacks(mRequestFocus);
        // With both mList and mCustomView null, the next ensureList call binds the new view
        // hierarchy from scratch.
        mList = null;
        mCustomView = null;
        mIsContentShow = false;
        mEmptyViewStub = null;
        mAdapter = null;
        mEmptyView = null;
        mViewContainer = null;
        mProgressViewStub = null;

        super.onDestroyView();
    }

    /**
     * Receives the raw list position, header views included, and realPosition with the headers
     * subtracted; returning true consumes the long press.
     */
    public boolean onListItemLongClick(NeoListView l, View v, int position, int realPosition, long id) {
        if (DEBUG)
            Log.i(TAG, "onListItemLongClick: realPosition: " + realPosition + " / position: " + position);

        return true;
    }

    /**
     * Position here is already relative to the adapter, headers removed, unlike the raw position
     * given to onListItemLongClick.
     */
    public void onListItemClick(NeoListView l, View v, int position, long id) {
        if (DEBUG)
            Log.d(TAG, "onListItemClick position: " + position);
    }

    public void onListHeaderItemClick(NeoListView l, View v, int position, long id) {
        if (DEBUG)
            Log.d(TAG, "onListHeaderItemClick position: " + position);
    }

    public void onListFooterItemClick(NeoListView l, View v, int position, long id) {
        if (DEBUG)
            Log.d(TAG, "onListFooterItemClick position: " + position);
    }

    /**
     * Forwarded from the adapter's selection listener; nCount is passed through from that adapter
     * as-is.
     */
    public void onListSelectItemClick(long id,boolean isSelect,int nCount) {
        if (DEBUG)
            Log.d(TAG, "onListSelectItemClick: position: " + id);
    }

    private final Runnable mRequestFocus = new Runnable() {
        public void run() {
            mList.focusableViewAvailable(mList);
        }
    };

    private final AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        @SuppressWarnings("unchecked")
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            // Positions from the list count header views first, then adapter rows, then footers,
            // so the click is classified by offsets.
            final int headerCnt = mList.getHeaderViewsCount();

            // Example: with 2 headers and 5 items, positions 0-1 give a negative value and go to
            // the header callback.
            final int newPosition = position - headerCnt;
            if (newPosition < 0) {
                onListHeaderItemClick((NeoListView) parent, view, position, id);
            } else {
                int count = ((getListAdapter() == null) ? 0 : getListAdapter().getCount());

                // Continuing the example, positions 2-6 map to items 0-4, while position 7 gives 8
                // > 7 and goes to footer index 7 - 7 = 0; a missing adapter counts as zero rows.
                if (position + 1 > headerCnt + count) {
                    onListFooterItemClick((NeoListView) parent, view, position - (headerCnt + count), id);
                } else {
                    onListItemClick((NeoListView) parent, view, newPosition, id);
                }
            }
        }
    };
    private final AdapterView.OnItemLongClickListener mOnItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        @SuppressWarnings("unchecked")
        public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            final int headerCnt = mList.getHeaderViewsCount();
            final int newPosition = position - headerCnt;
            // Only adapter rows get a long-click callback; headers and footers fall through and
            // return false, so the press is not consumed.
            if (newPosition >= 0) {
                final int count = ((getListAdapter() == null) ? 0 : getListAdapter().getCount());
                if (position + 1 <= headerCnt + count) {
                    return onListItemLongClick((NeoListView) parent, view, position, newPosition, id);
                }
            }
            return false;
        }
    };
    /**
     * Bridges the adapter's selection callback to onListSelectItemClick; it is handed only to
     * adapters that implement ISelectAdapter.
     */
    private final OnItemSelectListener mOnSelectItemChangeListener = new OnItemSelectListener() {
        @Override
        @SuppressWarnings("unchecked")
        public void OnSelect(long id,boolean isSelected,int nCount) {
            onListSelectItemClick(id,isSelected,nCount);
        }
    };

    /**
     * Before the list exists the adapter is only stored; ensureList later clears and re-applies it
     * so the wiring below runs once a list is bound.
     */
    public void setListAdapter(final ListAdapter adapter) {
        if (DEBUG)
            Log.d(TAG, "neo setListAdapter");

        // Read before the assignment so only the first non-null adapter can trigger the switch
        // from progress to list.
        boolean hadAdapter = (mAdapter != null);
        mAdapter = adapter;

        // Selection-aware adapters get the list and the click and selection listeners so they can
        // route item clicks themselves.
        if (mList != null) {
            if(adapter!=null && ISelectAdapter.class.isAssignableFrom(adapter.getClass())){
                ((ISelectAdapter)adapter).setAdapterView(mList);
                ((ISelectAdapter)adapter).setOnItemClickListener(mOnItemClickListener);
                ((ISelectAdapter)adapter).setOnSelectItemChangeListener(mOnSelectItemChangeListener);
            }
            // Each branch calls setAdapter through the concrete list type it matched; any other
            // NeoListView takes the plain call.
            if(mList instanceof DragSortListView){
                if (DEBUG)
                    Log.d(TAG, "neo mList instanceof DragSortListView setListAdapter");
                ((DragSortListView) mList).setAdapter(adapter);
            }else if(mList instanceof SectionIndexableListView){
                if (DEBUG)
                    Log.d(TAG, "neo mList instanceof SectionIndexableListView setListAdapter");
                ((SectionIndexableListView) mList).setAdapter(adapter);
            }else{
                if (DEBUG)
                    Log.d(TAG, "neo setListAdapter");
                mList.setAdapter(adapter);
            }

            // The swap is skipped when content is already shown, e.g. when ensureList has just set
            // mIsContentShow before re-applying a stored adapter.
            if (!mIsContentShow && !hadAdapter) {
                // Animates only when the view is attached to a window; before attachment the
                // switch is immediate.
                final boolean shown = getView().getWindowToken() != null;
                setShownList(true, shown);
            }
        }
    }

    /**
     * 빈 목록 뷰가 생성되거나 교체되면 호출된다.
     */
    protected void onInflateEmptyView(View view){}

    /**
     * Returns null before the view exists or when the layout uses a custom view instead of a list.
     */
    public NeoListView getListView() {
        ensureList();
        return mList;
    }

    /**
     * Shows the progress view in place of the content container; throws IllegalStateException when
     * the layout has no android.R.id.progress view.
     */
    public void showLoading() {
        setShownList(false);
    }

    /**
     * Counterpart of showLoading, with the same requirement for a progress view.
     */
    public void hideLoading() {
        setShownList(true);
    }

    /**
     * Control whether the list is being displayed. You can make it not
     * displayed if you are waiting for the initial data to show in it. During
     * this time an indeterminant progress indicator will be shown instead.
     * Note that because a NeoListView has some initial data (at least an
     * empty view), in order to get rid of the progress display an adapter
     * will need to be set on it with {@link #setListAdapter(ListAdapter)}.
     * @param shown If true, the list view is shown; if false, the progress indicator.
     */
    private void setShownList(boolean shown) {
        // Animated by default.
        setShownList(shown, true);
    }

    /**
     * Like {@link #setShownList(boolean)}, but no animation is used.
     */
    @SuppressWarnings("unused")
    private void setShownListNoAnimation(boolean shown) {
        setShownList(shown, false);
    }

    /**
     * Control whether the list is being displayed. You can make it not
     * displayed if you are waiting for the initial data to show in it. During
     * this time an indeterminant progress indicator will be shown instead.
     *
     * @param show If true, the list view is shown; if false, the progress indicator in full screen.
     */
    @SuppressWarnings("deprecation")
    private void setShownList(boolean show, boolean animate) {
        // The lookup fills mProgressViewStub and mViewContainer, which the rest of this method
        // depends on.
        ensureList();

        // Also thrown when the root is itself a NeoListView, because no progress view is looked up
        // then.
        if (mProgressViewStub == null) {
            throw new IllegalStateException("Can't be used with a custom content view");
        }

        // Returning early avoids restarting fade animations when the state does not change.
        if (mIsContentShow == show) {
            return;
        }

        mIsContentShow = show;

        // Fading the progress view out and the container in, then setting final visibility, keeps
        // the end state correct whether or not animation runs.
        if (show) {
            if (animate) {
                mProgressViewStub.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
                mViewContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
            } else {
                mProgressViewStub.clearAnimation();
                mViewContainer.clearAnimation();
            }

            mProgressViewStub.setVisibility(View.GONE);
            mViewContainer.setVisibility(View.VISIBLE);
        } else {
            if (animate) {
                mProgressViewStub.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
                mViewContainer.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
            } else {
                mProgressViewStub.clearAnimation();
                mViewContainer.clearAnimation();
            }

            mProgressViewStub.setVisibility(View.VISIBLE);
            mViewContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the last adapter passed in, even if the list has not been bound yet.
     */
    public ListAdapter getListAdapter() {
        return mAdapter;
    }

    @SuppressWarnings("unused")
	public View getEmptyView() {
        return mEmptyView;
    }

    /**
     * android:id="@android:id/content" 아이디를 가진 containerView 내부에 emptyView를 셋팅해준다.
     * @param emptyView 보여질 emptyView
     */
    public void changeEmptyView(final View emptyView){
        // Does nothing for a null view or when the content container is missing or not a
        // ViewGroup, since the view is added as its child.
        if(emptyView!=null && mViewContainer instanceof ViewGroup){
            ViewGroup view=(ViewGroup)mViewContainer;
            // Only one replaced empty view lives in the container at a time; the previous one is
            // removed first.
            if(mEmptyView!=null)
                view.removeView(mEmptyView);
            view.addView(emptyView);
            mEmptyView=emptyView;

            ensureList();

            // A list shows the empty view by itself when the adapter is empty, while custom-view
            // mode forces the empty view visible and hides the custom view right away.
            if(mList!=null){
                mList.setEmptyView(mEmptyView);
            }else if(mCustomView!=null){
                if (mProgressViewStub != null)
                    mProgressViewStub.setVisibility(View.GONE);
            	mViewContainer.setVisibility(View.VISIBLE);
                mCustomView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
            onInflateEmptyView(mEmptyView);
        }
    }

    /**
     * android:id="@android:id/content" 아이디를 가진 containerView 내부에 emptyView를 셋팅해준다.
     * @param emptyViewResId 보여질 emptyView의 레이아웃 id
     */
    public View changeEmptyView(final int emptyViewResId){
        // Inflated without a parent, so the layout root's layout_ attributes are not applied; the
        // view is returned even when changeEmptyView ignored it.
        LayoutInflater layoutInflater=(LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view=layoutInflater.inflate(emptyViewResId,null);
        changeEmptyView(view);
        return view;
    }

    /**
     * Acts only in custom-view mode; in list mode the list decides on its own when to show its
     * empty view.
     */
    public void showEmptyView() {
        ensureList();
        if (mCustomView != null) {
            if (mProgressViewStub != null)
                mProgressViewStub.setVisibility(View.GONE);
            mViewContainer.setVisibility(View.VISIBLE);
            mCustomView.setVisibility(View.GONE);
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else if (mEmptyViewStub != null) {
                // A stub is made visible only when a layout resource has been set; making it
                // visible inflates it, and the inflate listener then stores the result in
                // mEmptyView.
                if (mEmptyViewStub.getLayoutResource() > 0) {
                    mEmptyViewStub.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Also custom-view only; it shows the custom view again and hides any empty view, including
     * one inflated from the stub.
     */
    public void hideEmptyView() {
        ensureList();
        if (mCustomView != null) {
            if (mProgressViewStub != null)
                mProgressViewStub.setVisibility(View.GONE);
            mViewContainer.setVisibility(View.VISIBLE);
            mCustomView.setVisibility(View.VISIBLE);
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds lazily and at most once per view: returns at once when something is bound or no view
     * exists yet, so it can be called from any accessor.
     */
    private void ensureList() {
        if (mList != null || mCustomView != null) {
            return;
        }

        final View root = getView();
        if (root == null) {
            return;
        }

        // A root that is itself a NeoListView skips all lookups, so progress, container and empty
        // stub stay null in that mode.
        if( root instanceof NeoListView){
            mList=(NeoListView)root;
        }else{
            // The empty view is expected as a ViewStub; the listener records the inflated view and
            // calls onInflateEmptyView when the stub is inflated later.
            mEmptyViewStub = (ViewStub) root.findViewById(android.R.id.empty);
            if (mEmptyViewStub != null) {
                mEmptyViewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
                    @Override
                    public void onInflate(ViewStub stub, View inflated) {
                        mEmptyView = inflated;
                        onInflateEmptyView(mEmptyView);
                    }
                });
            }

            mProgressViewStub = root.findViewById(android.R.id.progress);
            mViewContainer = root.findViewById(android.R.id.content);

            final View rawListView = root.findViewById(android.R.id.list);

            if (rawListView instanceof NeoListView && rawListView!=null) {
                mList = (NeoListView) rawListView;
                if( mEmptyViewStub != null ){
                    mList.setEmptyView(mEmptyViewStub);
                }
            } else {
                // Without a list the layout must provide android.R.id.custom; having neither
                // throws IllegalStateException.
                final View customView = root.findViewById(android.R.id.custom);
                if (customView == null) {
                    throw new IllegalStateException("android.R.id.list 아이디를 가진 NeoListView또는 android.R.id.custom 아이디를 가진 View가 없습니다.");
                }
                mCustomView = customView;
                // Set to true first so the following setShownList(false, false) is not skipped and
                // switches straight to the progress view without animation.
                mIsContentShow = true;
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(View.GONE);
                }

                // Custom-view layouts with a progress view therefore start in the loading state
                // until hideLoading or an empty-view call shows the container.
                if(mProgressViewStub!=null){
                    setShownList(false, false);
                }
                return;
            }

        }
        // As in the custom case, marking content shown lets the no-adapter branch below flip to
        // progress, while a stored adapter leaves the container visible.
        mIsContentShow = true;


        mList.setOnItemClickListener(mOnItemClickListener);
        mList.setOnItemLongClickListener(mOnItemLongClickListener);
        // mAdapter is cleared before re-applying so setListAdapter sees no previous adapter and
        // wires the stored one fully to the new list.
        if (mAdapter != null) {
            final ListAdapter adapter = mAdapter;
            mAdapter = null;
            setListAdapter(adapter);
        } else if(mProgressViewStub!=null){
            setShownList(false, false);
        }
        // Focus is requested on a later pass of the main thread, after the current view setup has
        // finished.
        mHandler.post(mRequestFocus);
    }

    /**
     * 커스텀 뷰 사용할때, 컨텐츠 뷰를 가져온다.
     */
    public View getCustomView() {
        // Returns null in list mode or before the view exists.
        ensureList();
        return mCustomView;
    }

    protected void onProgressDialogCancel() {

    }

    /**
     * Public entry point that forwards to the protected hook; the hook and the button and
     * list-dialog hooks below do nothing unless overridden.
     */
    public void callProgressDialogCancel() {
        onProgressDialogCancel();
    }

    public void callPositiveButtonClicked(final int resId) {
        onPositiveButtonClicked(resId);
    }

    public void callNegativeButtonClicked(final int resId) {
        onNegativeButtonClicked(resId);
    }

    public void callListDialogItemClicked(final int resId, final int position) {
        onListDialogItemClicked(resId, position);
    }

    protected void onPositiveButtonClicked(final int resId) {

    }

    protected void onNegativeButtonClicked(final int resId) {

    }

    protected void onListDialogItemClicked(final int resId, final int position) {

    }

    /**
     * Has an effect only when the list is a DragSortListView; otherwise nothing is installed.
     */
    protected void initDragSortController(){
    	if(getListView() instanceof DragSortListView){
			DragSortListView listView=(DragSortListView)getListView();
			DragSortController controller = new DragSortController(listView);
			controller.setDragHandleId(R.id.dnd_drag);
			controller.setClickRemoveId(R.id.dnd_remove);
			controller.setRemoveEnabled(true);
			controller.setSortEnabled(true);
			controller.setRemoveMode(0);
			
			// The same controller serves as float-view manager and touch listener, so drags
			// started on the dnd_drag handle and taps on dnd_remove are both handled by it.
			listView.setFloatViewManager(controller);
			listView.setOnTouchListener(controller);
		}
    }

    /**
     * Uses touch slop by default.
     */
    protected void initPullToHeader(final PullToRefreshLayout layout, final HeaderTransformer headerTransformer){
        initPullToHeader(layout,headerTransformer,true);
    }

    /**
     * The refresh listener marks the refresh complete as soon as it starts, so the header shows
     * and is dismissed without any loading; skipped in custom-view mode.
     */
    protected void initPullToHeader(final PullToRefreshLayout layout, final HeaderTransformer headerTransformer,final boolean as) {
        if(getListView()!=null){
        	ActionBarPullToRefresh.from( getActivity() )
            .options(Options.create()
                    .scrollDistance(1.0f)
                    .useTouchSlop(as)
                    .headerTransformer(headerTransformer)
                    .build())
            .listener( new OnRefreshListener() {
                @Override
                public void onRefreshStarted( View view ) {
                    layout.setRefreshComplete();
                }
            } )
            .useViewDelegate(NeoListView.class, new AbsListViewDelegate())
            .setup( layout );
        }
    }

    /**
     * Same immediate-complete behaviour for custom-view layouts, with ScrollView targets handled
     * by a ScrollYDelegate; skipped in list mode.
     */
    protected void initPullToHeaderForCustomView(final PullToRefreshLayout layout, final HeaderTransformer headerTransformer, final boolean as) {
        if(getCustomView()!=null){
            ActionBarPullToRefresh.from(getActivity())
                    .options(Options.create()
                            .scrollDistance(1.0f)
                            .useTouchSlop(as)
                            .headerTransformer(headerTransformer)
                            .build())
                    .listener(new OnRefreshListener() {
                        @Override
                        public void onRefreshStarted(View view) {
                            layout.setRefreshComplete();
                        }
                    })
                    .useViewDelegate(ScrollView.class, new ScrollYDelegate())
                    .setup(layout);
        }
    }

    /**
     * Unlike the header variants, the caller's listener handles the refresh and must end it
     * itself; the pull distance factor is 0.4 instead of 1.0.
     */
    protected void initPullToRefresh(final PullToRefreshLayout layout, final OnRefreshListener listener,int headerLayoutId) {
        if(getListView()!=null){
	        ActionBarPullToRefresh.from( getActivity() )
	            .options(Options.create()
                .headerLayout(headerLayoutId)
                .scrollDistance(0.4f)
                .useTouchSlop(true)
                .build()
            )
	            .listener( listener )
	            .useViewDelegate( NeoListView.class, new AbsListViewDelegate() )
	            .setup( layout );
        }
    }

    /**
     * Delegates with 0 passed as the header layout id.
     */
    protected void initPullToRefresh(final PullToRefreshLayout layout, final OnRefreshListener listener) {
        initPullToRefresh(layout, listener,0);
    }
}
