package com.tortara.android.framework.view.listview.adapter.helper;

/** Told by a SelectHelper each time a row is checked or unchecked. */
public interface OnItemSelectListener {

    /** The row id (its position) changed to selected; checkedCount rows are checked now. */
    void OnSelect(long id, boolean selected, int checkedCount);
}
