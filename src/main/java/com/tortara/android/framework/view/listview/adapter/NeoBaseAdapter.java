/*
 * BaseAdapter base with the same selection wiring as the other adapters here: state lives in a
 * SelectHelper, restored from the constructor's Bundle and written back by save. Subclasses
 * implement getViewImpl plus BaseAdapter's count and item methods; the final getView passes each
 * row through the helper, and every ISelectAdapter method delegates to it.
 */
package com.tortara.android.framework.view.listview.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.tortara.android.framework.view.listview.adapter.helper.ActionMode;
import com.tortara.android.framework.view.listview.adapter.helper.ISelectAdapter;
import com.tortara.android.framework.view.listview.adapter.helper.OnItemSelectListener;
import com.tortara.android.framework.view.listview.adapter.helper.SelectHelper;

import java.util.ArrayList;

public abstract class NeoBaseAdapter extends BaseAdapter implements ISelectAdapter {
	
	private static final String TAG = "NeoBaseAdapter";
	
	/**
	 * Built with this before the constructor body runs, so the restore call has a helper to use.
	 */
	private SelectHelper mHelper = new SelectHelper(this);
	
	public NeoBaseAdapter(Bundle savedInstanceState) {
		super();
		mHelper.restoreSelectionFromSavedInstanceState(savedInstanceState);
	}
	
	@Override
	public void setAdapterView(final AdapterView adapterView) {
		mHelper.setAdapterView(adapterView);
	}
	
	@Override
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		mHelper.setOnItemClickListener(listener);
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View itemView = getViewImpl(position,convertView,parent);
		return mHelper.getView(position,itemView);
	}
	
	/**
	 * Does the work a plain getView would; the result is then handed to the helper.
	 */
	protected abstract View getViewImpl(int position, View convertView, ViewGroup parent);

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
	 * BaseAdapter holds no Context, so this one comes from the helper.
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
