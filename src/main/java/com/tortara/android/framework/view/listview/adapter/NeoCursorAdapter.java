/*
 * CursorAdapter base that adds the shared selection wiring: a SelectHelper holds the state,
 * restored from the constructor's Bundle and written back by save. Binding is split: bindView
 * reads the row's position from the cursor, lets the helper see the view, then calls the
 * subclass's bindViewImple, while newView stays abstract from CursorAdapter. All ISelectAdapter
 * methods delegate to the helper.
 */
package com.tortara.android.framework.view.listview.adapter;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;

import com.tortara.android.framework.view.listview.adapter.helper.ActionMode;
import com.tortara.android.framework.view.listview.adapter.helper.ISelectAdapter;
import com.tortara.android.framework.view.listview.adapter.helper.OnItemSelectListener;
import com.tortara.android.framework.view.listview.adapter.helper.SelectHelper;

import java.util.ArrayList;

public abstract class NeoCursorAdapter extends CursorAdapter implements ISelectAdapter {
	
	/**
	 * Built with this before the constructor body runs, so the restore calls have a helper.
	 */
	private SelectHelper mHelper = new SelectHelper(this);
	
	public NeoCursorAdapter(Bundle savedInstanceState, Context context, Cursor c) {
		super(context, c);
		mHelper.restoreSelectionFromSavedInstanceState(savedInstanceState);
	}
	
	public NeoCursorAdapter(Bundle savedInstanceState, Context context, Cursor c, boolean autoRequery) {
		super(context, c, autoRequery);
		mHelper.restoreSelectionFromSavedInstanceState(savedInstanceState);
	}
	
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// CursorAdapter moves the cursor to the row before calling bindView, so its position is
		// the adapter position the helper works with.
		int position = cursor.getPosition();
		// Unlike the other adapters, the helper's return value is dropped, so only changes it
		// makes to this view take effect; it runs before the subclass binds.
		mHelper.getView(position,view);
		bindViewImple(context,view,cursor,position);
	}
	
	/**
	 * Gets the same position, so subclasses need not read it from the cursor.
	 */
	protected abstract void bindViewImple(Context context, View view, Cursor cursor, int position);
	
	
	
	@Override
	public void setAdapterView(final AdapterView adapterView) {
		mHelper.setAdapterView(adapterView);
	}
	
	@Override
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mHelper.setOnItemClickListener(listener);
	}

	@Override
	public void toggleActionMode() {
		mHelper.toggleActionMode();
	}

	@Override
	public void setItemChecked(int position, boolean isChecked) {
		mHelper.setItemChecked(position, isChecked);
	}

	@Override
	public ArrayList getCheckedItems(boolean isGetPosition ) {
		return mHelper.getCheckedItems(isGetPosition);
	}

	@Override
	public int getCheckedItemCount() {
		return mHelper.getCheckedItemCount();
	}
	
	@Override
	public boolean isChecked(int position) {
		return mHelper.isChecked(position);
	}
	@Override
	public void setActionMode(ActionMode mode) {
		mHelper.setItemSelectActionMode(mode);
	}
	
	@Override
	public ActionMode getActionMode() {
		return mHelper.getItemSelectActionMode();
	}
	
	@Override
	public void setOnSelectItemChangeListener(OnItemSelectListener onSelectItemListener) {
		mHelper.setOnSelectItemChangeListener(onSelectItemListener);
	}
	
	/**
	 * Context comes from the helper rather than from CursorAdapter.
	 */
	protected Context getContext(){
		return mHelper.getContext();
	}

	@Override
	public void checkAll(boolean isCheck) {
		mHelper.checkAll(isCheck);
	}
	
	@Override
	public void save(Bundle saveBundle) {
		mHelper.saveSelectionFromSavedInstanceState(saveBundle);
	}
	
	@Override
	public void moveSelectCheck(int fromPosition, int toPosition) {
		mHelper.moveSelectCheck(fromPosition,toPosition);
	}

	@Override
	public void removeSelectCheck(int position) {
		mHelper.removeSelectCheck(position);
	}

	@Override
	public void setUseChildViewCheckable(boolean useChildViewCheckable) {
		mHelper.setUseChildViewCheckable(useChildViewCheckable);
	}

}
