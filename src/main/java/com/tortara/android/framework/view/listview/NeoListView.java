/*
 * Extends ListView with a footer "more" view that starts paging when the user scrolls to the end,
 * and with an XML flag that can turn setEmptyView into a no-op. The view registers itself as its
 * own scroll listener and passes each event on to any listener the caller sets, then runs its
 * load-more check. A caller sets the footer with setMoreView, then registers an
 * OnLoadMoreListener, and after each load calls onLoadMoreComplete, which either re-arms the
 * trigger or ends paging.
 */
package com.tortara.android.framework.view.listview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.tortara.android.framework.view.R;

/**
 * NeoListView
 * 더보기를 위한 view와 기타 인덱싱를 위한 listview
 */
public class NeoListView extends ListView implements AbsListView.OnScrollListener{

	private Context mContext;
	/**
	 * Blocks repeated triggers: true from the moment a load starts until setMoreView or
	 * onLoadMoreComplete(false) clears it.
	 */
	private boolean mHideLoadingMore = false;

	private View mMoreView;
	private OnScrollListener mOnScrollListener;
	private OnLoadMoreListener mOnLoadMoreListener;
	/**
	 * Starts at 0, which is SCROLL_STATE_IDLE, so onScroll calls made by layout before any touch
	 * never start a load.
	 */
	private int mCurrentScrollState;
	private FrameLayout mMoreWrapView;
	private boolean mIgnoreEmptyView = false;

	public interface OnLoadMoreListener {

		public void onLoadMore(View loadMoreView);
	}

	public NeoListView(Context context){
		super(context);
		init(context);
	}

    public NeoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributeSet(attrs);
        init(context);
    }

    public NeoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributeSet(attrs);
        init(context);
    }
    private void initAttributeSet(AttributeSet attrs){
    	if(attrs!=null){
    	   	TypedArray styleAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.NeoListView, 0, 0);
        	// Index 0 is the first attribute of the NeoListView styleable, read as false when
        	// absent.
        	this.mIgnoreEmptyView = styleAttrs.getBoolean(0,false);
        	styleAttrs.recycle();
    	}
    }

	private void init(Context context){
	    mContext = context.getApplicationContext();
	    // Calls super because the override below only stores the caller's listener, so the list
	    // always reports to itself first.
	    super.setOnScrollListener(this);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		this.mOnScrollListener = l;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if(mOnScrollListener != null){
			mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		/**
		 * 만약 item이 화면을 꽉 채우지 않은 경우
		 */
		if(mOnLoadMoreListener != null){
		    // All items fit on screen, so there is nothing to page to and the footer is hidden.
		    if(visibleItemCount==totalItemCount){
		        mMoreView.setVisibility(View.GONE);
		    }else{
                // True once the last item is in view, e.g. first 15 + visible 5 >= total 20.
                final boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
                // Fires once per load and only while the user is touching or flinging; the flag
                // set next blocks further calls until re-armed. mMoreView is used here, so
                // setMoreView goes before setOnLoadMoreListener.
                if(!mHideLoadingMore && loadMore && mCurrentScrollState != SCROLL_STATE_IDLE){
                    mMoreView.setVisibility(View.VISIBLE);
                    mHideLoadingMore = true;
                    onLoadMore();
                }
		    }
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.mCurrentScrollState = scrollState;
		if(mOnScrollListener!=null){
			mOnScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void setEmptyView(View emptyView) {
	    // With the XML flag set the empty view is never attached, so the list stays shown even
	    // with no items.
	    if(!mIgnoreEmptyView){
	        super.setEmptyView(emptyView);
	    }
	}

	public View setMoreView(int resMoreLayout){
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated only on the first call; later calls reuse that view and ignore a different
		// layout id.
		if(mMoreView==null){
			mMoreView = inflater.inflate(resMoreLayout, null);
		}
		// The wrapper is created and added as a footer only once, so repeated calls never stack
		// footers.
		if(mMoreWrapView==null){
			mMoreWrapView = new FrameLayout(mContext);
			mMoreWrapView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			if(mMoreWrapView.getChildCount()>0){
				mMoreWrapView.removeAllViews();
			}
			mMoreWrapView.addView(mMoreView, new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			addFooterView(mMoreWrapView);
		}
		// Each call re-arms the load trigger and shows the footer.
		mHideLoadingMore = false;
		mMoreView.setVisibility(View.VISIBLE);

		return mMoreView;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener){
		this.mOnLoadMoreListener = listener;
	}

	/**
	 * Public, so a caller can start a load directly; does nothing without a listener.
	 */
	public void onLoadMore(){
		if(mOnLoadMoreListener!=null){
			mOnLoadMoreListener.onLoadMore(mMoreView);
		}
	}

	public void onLoadMoreComplete(boolean complete){
		if(mMoreView==null){
			return;
		}
		if(complete){
			// Dropping the listener turns off the whole load-more branch of onScroll until a new
			// listener is set.
			mOnLoadMoreListener = null;
			mHideLoadingMore = true;
			mMoreView.setVisibility(View.GONE);
		}else{
			mHideLoadingMore = false;
			mMoreView.setVisibility(View.VISIBLE);
		}
	}
}
