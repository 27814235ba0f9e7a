/*
 * ArrayAdapter base whose item selection and action-mode state is kept in a SelectHelper, not in
 * the adapter. Each constructor builds the ArrayAdapter and then hands the saved Bundle to the
 * helper, and save writes the state back, so one Bundle round-trips across recreation. getView is
 * final: the subclass supplies the row through getViewImpl, and the helper takes that row and
 * returns the view the list shows. Every ISelectAdapter method is a one-line delegation to the
 * helper.
 */
package com.tortara.android.framework.view.listview.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.tortara.android.framework.view.listview.adapter.helper.ActionMode;
import com.tortara.android.framework.view.listview.adapter.helper.ISelectAdapter;
import com.tortara.android.framework.view.listview.adapter.helper.OnItemSelectListener;
import com.tortara.android.framework.view.listview.adapter.helper.SelectHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class NeoArrayAdapter extends ArrayAdapter implements ISelectAdapter{
	/**
	 * Created with this during field initialization, which runs after the super constructor and
	 * before each constructor body, so the restore calls below already have a helper.
	 */
	private SelectHelper mHelper = new SelectHelper(this);
	
	 /**
	  * The single int is ArrayAdapter's row layout resource, whatever the parameter is called.
	  */
	 public NeoArrayAdapter(Bundle savedInstanceState, Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        mHelper.restoreSelectionFromSavedInstanceState(savedInstanceState);
    }

    public NeoArrayAdapter(Bundle savedInstanceState, Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
        mHelper.restoreSelectionFromSavedInstanceState(savedInstanceState);
    }

    public NeoArrayAdapter(Bundle savedInstanceState, Context context, int textViewResourceId, List objects) {
        super(context, textViewResourceId, objects);
        mHelper.restoreSelectionFromSavedInstanceState(savedInstanceState);
    }

    public NeoArrayAdapter(Bundle savedInstanceState, Context context, int textViewResourceId, Object[] objects) {
        super(context, textViewResourceId, objects);
        mHelper.restoreSelectionFromSavedInstanceState(savedInstanceState);
    }

    public NeoArrayAdapter(Bundle savedInstanceState, Context context, int resource, int textViewResourceId, List objects) {
        super(context, resource, textViewResourceId, objects);
        mHelper.restoreSelectionFromSavedInstanceState(savedInstanceState);
    }

    public NeoArrayAdapter(Bundle savedInstanceState, Context context, int resource, int textViewResourceId, Object[] objects) {
        super(context, resource, textViewResourceId, objects);
        mHelper.restoreSelectionFromSavedInstanceState(savedInstanceState);
    }

    /**
     * Final so the helper sees every row; subclasses override getViewImpl instead. The helper's
     * return value, not the raw row, is what the list displays.
     */
    @Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View itemView = getViewImpl(position, convertView, parent);
		return mHelper.getView(position,itemView);
	}
	
	/**
	 * Defaults to ArrayAdapter's own row, which shows each item's toString in the text view.
	 */
	protected View getViewImpl(int position, View convertView, ViewGroup parent) {
		return super.getView(position, convertView, parent);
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
	public void setOnSelectItemChangeListener(OnItemSelectListener onSelectItemListener) {
		mHelper.setOnSelectItemChangeListener(onSelectItemListener);
	}


	@Override
	public void setItemChecked(int position, boolean isChecked) {
		mHelper.setItemChecked(position,isChecked);
	}

	@Override
	public ArrayList getCheckedItems(boolean isGetPosition) {
		return mHelper.getCheckedItems(isGetPosition);
	}

	@Override
	public int getCheckedItemCount() {
		return mHelper.getCheckedItemCount();
	}


	@Override
	public void checkAll(boolean isCheck) {
		mHelper.checkAll(isCheck);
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
	public void toggleActionMode() {
		mHelper.toggleActionMode();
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
