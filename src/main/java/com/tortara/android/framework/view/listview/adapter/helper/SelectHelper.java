/*
 * Keeps a list of checked adapter positions for a BaseAdapter and turns item clicks into check
 * toggles while in SELECT mode. setAdapterView must be called before clicks or getContext can
 * work, because it installs this object as the view's click listener; clicks not consumed as
 * selections are forwarded to the listener given to setOnItemClickListener. Single-item check
 * changes go through setItemChecked, which refreshes the adapter and reports the position, its new
 * state and the checked count. The adapter's own getView is expected to pass each row view through
 * getView here so Checkable rows show the stored state.
 */
package com.tortara.android.framework.view.listview.adapter.helper;

import android.app.ListActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * 어댑터 아이템의 선택 상태를 관리하고, 선택 액션모드에서 아이템 클릭을 선택 토글로 처리한다.
 */
public class SelectHelper implements AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {

    protected BaseAdapter mBaseAdapter;
    /**
     * Holds boxed Integer positions in insertion order; checkItem keeps them free of duplicates.
     */
    private ArrayList mListCheckedItems = new ArrayList();
    private static final String BUNDLE_KEY = "select_helper";
    private boolean mUseChildViewCheckable = false;
    private ActionMode mItemClickActionMode = ActionMode.NORMAL;
    private AdapterView.OnItemClickListener mItemClickListener;
    /**
     * Set only while getView pushes stored state into a Checkable, so onCheckedChanged does not
     * feed that change back into setItemChecked.
     */
    private boolean mIgnoreCheckedListener;
    private OnItemSelectListener mOnSelectItemChangeListener;

    protected AdapterView mAdapterView ;

    public SelectHelper( BaseAdapter adapter ) {
        mBaseAdapter = adapter;
    }

    public void restoreSelectionFromSavedInstanceState(Bundle savedInstanceState) {
        // A null bundle leaves the current checks untouched; a bundle without the key clears them.
        if (savedInstanceState != null) {
            int[] checkedItems = savedInstanceState.getIntArray(BUNDLE_KEY);
            mListCheckedItems.clear();
            if (checkedItems != null) {
                for (int item : checkedItems) {
                    mListCheckedItems.add(item);
                }
            }
        }
    }

    public void saveSelectionFromSavedInstanceState(Bundle outState) {
        int[] checkedItems = new int[mListCheckedItems.size()];
        int i = 0;
        for (Object item : mListCheckedItems) {
            checkedItems[i] = (Integer) item;
            i++;
        }
        outState.putIntArray(BUNDLE_KEY, checkedItems);
    }

    /**
     * Shifts checked positions to follow an item moved from one index to another, reading a copy
     * while writing the live list at the same index i, so both stay aligned. Example: from=5, to=2
     * with checks [5,3] gives [2,4].
     */
    public void moveSelectCheck(int from, int to) {
        if (from == to)
            return;
        ArrayList selected = getCheckedItems(false);
        if (selected == null)
            return;
        if (from > to) {
            for (int i = 0; i < selected.size(); i++) {
                int selId = (Integer) selected.get(i);
                if (selId == from) {
                    mListCheckedItems.set(i, to);
                } else if (selId <= from && selId >= to) {
                    mListCheckedItems.set(i, selId + 1);
                }

            }
        } else if (to > from) {
            for (int i = 0; i < selected.size(); i++) {
                int selId = (Integer) selected.get(i);
                if (selId == from) {
                    mListCheckedItems.set(i, to);
                } else if (selId >= from && selId <= to) {
                    mListCheckedItems.set(i, selId - 1);
                }
            }
        }
    }

    public void setUseChildViewCheckable(boolean use) {
        mUseChildViewCheckable = use;
    }

    /**
     * Drops the check on a removed position and shifts later checks down by one. Example: index 3
     * with checks [1,3,6] gives [1,5]. Removal waits until after the loop so the indices set in
     * the loop still match the live list.
     */
    public void removeSelectCheck(int index) {
        ArrayList selected = getCheckedItems(false);
        if (selected == null)
            return;
        int removeTarget = -1;
        for(int i=0;i<selected.size();i++) {
            int selId = (Integer) selected.get(i);
            if(selId == index) {
                removeTarget = i;
            } else if(selId > index) {
                mListCheckedItems.set(i, selId - 1);
            }
        }
        if(removeTarget > -1) {
            mListCheckedItems.remove(removeTarget);
        }

    }

    /**
     * Throws before installing the listener if the view lives in a ListActivity; otherwise this
     * helper replaces any click listener already on the view.
     */
    public void setAdapterView(AdapterView adapterView ) {
        mAdapterView = adapterView;
        checkActivity();
        mAdapterView.setOnItemClickListener(this);
    }

    public void checkActivity() {
        if(mAdapterView.getContext() instanceof ListActivity) {
            throw new RuntimeException("MultiChoiceAdapter를 상속 받지 않기때문에 ListActivity는 사용할 수 없다.");
        }
    }

    public void setOnItemClickListener( AdapterView.OnItemClickListener listener ) {
        mItemClickListener = listener;
    }

    /**
     * The select listener is notified even when the state did not actually change.
     */
    public void setItemChecked(int index, boolean isChecked) {
        boolean selected ;
        if( isChecked == true ) {
            checkItem(index);
            selected = true ;
        }else {
            uncheckItem(index);
            selected = false ;
        }
        if( mOnSelectItemChangeListener != null ) {
            mOnSelectItemChangeListener.OnSelect(index, selected, getCheckedItemCount());
        }
    }

    /**
     * The adapter is refreshed only when the position was not already checked, which also prevents
     * duplicate entries.
     */
    private void checkItem(int index) {
        if (isChecked(index) == false) {
            mListCheckedItems.add(index);
            mBaseAdapter.notifyDataSetChanged();
        }
    }

    private void uncheckItem(int index) {
        if (isChecked(index) == true) {
            // Integer.valueOf makes remove(Object) delete the value, not the element at that
            // index.
            mListCheckedItems.remove(Integer.valueOf(index));
            mBaseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Checked 아이템들을 반환한다.
     *
     * @return 체크된 아이템의 위치. sort가 true이면 정렬된다.
     */
    public ArrayList getCheckedItems(boolean sort) {

        // Returns a copy, so callers cannot change the stored checks; sorting orders positions
        // numerically.
        ArrayList list = new ArrayList(mListCheckedItems);
        if (sort)
            Collections.sort(list);

        return list;
    }

    /**
     * Checked 아이템들을 반환한다.
     *
     * @return 체크된 아이템의 위치. 정렬 된다.
     */
    public ArrayList getCheckedItems() {
        return getCheckedItems(true);
    }

    /**
     * Checked 아이템의 개수를 반환한다.
     *
     * @return 체크된 아이템의 개수
     */
    public int getCheckedItemCount() {
        return mListCheckedItems.size();
    }

    /**
     * 리스트의 모든 아이템을 check하거나 uncheck한다.</br> 호출되면 선택 액션모드(SELECT)로 전환된다.
     *
     * @param doCheck true이면 check. false이면 uncheck.
     */
    public void checkAll(boolean doCheck) {
        // Checking or unchecking all also forces SELECT mode. The listener is given the last
        // position: count-1 after checking, or 0 with false after unchecking or on an empty
        // adapter.
        setItemSelectActionMode( ActionMode.SELECT );

        int last = 0;
        mListCheckedItems.clear();
        if (doCheck == true) {
            int count = mBaseAdapter.getCount();
            for (int i = 0; i < count; i++) {
                mListCheckedItems.add(Integer.valueOf(i));
            }

            if (count > 0)
                last = count - 1;
        }
        mBaseAdapter.notifyDataSetChanged();
        if( mOnSelectItemChangeListener != null ) {
            mOnSelectItemChangeListener.OnSelect(last, isChecked(last), getCheckedItemCount());
        }
    }

    /**
     * 현재 아이템이 체크되었는지 확인. 데이터가 수정되면 결과가 예상과 다를 수 있다.</br>
     * (예: 100번째 아이템이 1개 제거되었는데 isChecked(100)의 값은 101번째 아이템의 선택 상태 등)
     *
     * @return 체크되었으면 true
     */
    public boolean isChecked(int index) {
        boolean isChecked;

        // Compares by autoboxed Integer value against the stored positions.
        isChecked = mListCheckedItems.contains( index );

        return isChecked;
    }

    public Context getContext() {
        // Fails unless setAdapterView has been called first.
        return mAdapterView.getContext();
    }

        public void setItemSelectActionMode( ActionMode mode ) {
        mItemClickActionMode = mode ;
    }

    /**
     * Leaving SELECT mode clears every check without notifying the select listener; the adapter is
     * refreshed in both directions.
     */
    public void toggleActionMode() {
        if( mItemClickActionMode == ActionMode.NORMAL ) {
            mItemClickActionMode = ActionMode.SELECT ;
        }else {
            mItemClickActionMode = ActionMode.NORMAL ;
            onDestroyActionMode();
        }
        mBaseAdapter.notifyDataSetChanged();
    }

    public ActionMode getItemSelectActionMode() {
        return mItemClickActionMode ;
    }

    public boolean onSelectItem(AdapterView parent, View view, int position, long id) {
        boolean handled = false;
        // For a ListView with headers, a header click gives a negative position, so it is not
        // handled and the click falls through to the item click listener. Example: 2 headers,
        // position 1 becomes -1.
        position = correctPositionAccountingForHeader( parent, position ) ;
        if (position >= 0) {
            position = positionToSelectionPosition(position);

            boolean checkedNow = isChecked(position);
            setItemChecked( position, !checkedNow);

            handled = true;
        }
        return handled;
    }

    private int correctPositionAccountingForHeader( AdapterView parent, int position ) {
        // Only ListView reports header views; other AdapterViews keep the position unchanged.
        ListView listView = ( parent instanceof ListView ) ? (ListView)parent : null ;
        int headerCount = listView == null ? 0 : listView.getHeaderViewsCount() ;
        return (headerCount > 0 ) ? position - listView.getHeaderViewsCount() : position ;
    }

    /**
     * Helper method to convert the index of the ListView item that was selected to the correct index in this list.
     * Sub-classes can override this to account for any Headers the ListView might have or anything else.
     *
     * @param listViewPosition
     *      The index of the selected item in the ListView that this is the adapter for
     * @return
     *      The position of the correct underlying list this data corresponds to. This is the default implementation.
     */
    protected int positionToSelectionPosition(int listViewPosition) {
        return (listViewPosition);
    }

    public void setOnSelectItemChangeListener( OnItemSelectListener listener ) {
        mOnSelectItemChangeListener = listener;
    }

    private void onDestroyActionMode() {

        mListCheckedItems.clear();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // 선택 액션모드에서 아이템 선택이 처리되면 클릭리스너를 무시.
        if (mItemClickActionMode == ActionMode.SELECT) {
            // A click consumed as a selection toggle never reaches mItemClickListener; outside
            // SELECT mode every click is forwarded.
            if (onSelectItem(parent, view, position, id))
                return;
        }
        if (mItemClickListener != null)
            mItemClickListener.onItemClick(parent, view, position, id);
    }

    /**
     * Only the first Checkable child of a ViewGroup is updated, and only when child checkables are
     * enabled. The position is mapped through positionToSelectionPosition as in onSelectItem.
     */
    public View getView(int position, View convertView) {
        if(convertView instanceof Checkable) {
            boolean isChecked = isChecked(positionToSelectionPosition(position));
            mIgnoreCheckedListener = true;
            ((Checkable) convertView).setChecked(isChecked);
            mIgnoreCheckedListener = false;
        }else if(mUseChildViewCheckable && convertView instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) convertView;
            for( int i = 0; i < vg.getChildCount() ; i ++ ) {
                View child = vg.getChildAt(i);
                if( child instanceof Checkable ) {
                    boolean isChecked = isChecked(positionToSelectionPosition(position));
                    mIgnoreCheckedListener = true;
                    ((Checkable)child).setChecked(isChecked);
                    mIgnoreCheckedListener = false;
                    return convertView;
                }
            }
        }
        return convertView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(!mIgnoreCheckedListener) {
            // Expects the button's tag to hold its Integer position; it is the caller's job to set
            // that tag.
            setItemChecked((Integer) buttonView.getTag(), isChecked);
        }
    }
}
