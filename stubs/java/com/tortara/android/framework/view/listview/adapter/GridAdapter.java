// Stand-in for the tortara framework's grid adapter (the framework jar is not served): the
// members the old album and credit grids use. A list row holds numColumns item views side by
// side; each cell is built by the subclass's getItemView for its item position.
package com.tortara.android.framework.view.listview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public abstract class GridAdapter extends BaseAdapter {

    private final Context context;
    private int numColumns = 1;

    public GridAdapter(Context context) {
        this.context = context;
    }

    /** The number of items (cells), not rows. */
    public abstract int getItemCount();

    /** Builds or rebinds the cell of item {@code position}. */
    protected abstract View getItemView(int position, View convertView, ViewGroup parent);

    public void setNumColumns(int numColumns) {
        this.numColumns = Math.max(1, numColumns);
        notifyDataSetChanged();
    }

    public int getNumColumns() {
        return numColumns;
    }

    @Override
    public int getCount() {
        return (getItemCount() + numColumns - 1) / numColumns;
    }

    @Override
    public View getView(int row, View convertView, ViewGroup parent) {
        LinearLayout rowView;
        if (convertView instanceof LinearLayout && ((LinearLayout) convertView).getChildCount() == numColumns) {
            rowView = (LinearLayout) convertView;
        } else {
            rowView = new LinearLayout(context);
            rowView.setOrientation(LinearLayout.HORIZONTAL);
        }
        int count = getItemCount();
        for (int column = 0; column < numColumns; column++) {
            int position = row * numColumns + column;
            View old = column < rowView.getChildCount() ? rowView.getChildAt(column) : null;
            View cell;
            if (position < count) {
                cell = getItemView(position, old, rowView);
                cell.setVisibility(View.VISIBLE);
            } else {
                cell = old != null ? old : new View(context);
                cell.setVisibility(View.INVISIBLE);
            }
            if (cell != old) {
                if (old != null) {
                    rowView.removeViewAt(column);
                }
                rowView.addView(cell, column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        return rowView;
    }
}
