/*
 * Declares the contract for an adapter that tracks checked item positions and switches between a
 * normal and a select action mode. Callers read and change checks by position, keep them aligned
 * when items are removed or moved, save them into a Bundle, and attach the AdapterView whose
 * clicks drive selection.
 */
package com.tortara.android.framework.view.listview.adapter.helper;

import android.os.Bundle;
import android.widget.AdapterView;

import java.util.ArrayList;

public interface ISelectAdapter {
    public void setActionMode(ActionMode mActionMode) ;
    public ActionMode getActionMode() ;

    public boolean isChecked(int itemPosition);
    public ArrayList getCheckedItems(boolean sort);
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener);
    public void checkAll(boolean on);
    public int getCheckedItemCount();
    public void setItemChecked(int index, boolean state);
    public void setOnSelectItemChangeListener(OnItemSelectListener listener ) ;
    public void save(Bundle outState);
    public void removeSelectCheck(int position);        // 선택되어 있는 아이템 중 remove 된 아이템에 대해 선택이 유지되게 한다.
    public void moveSelectCheck(int from, int to);  // move된 아이템에 대해 선택이 유지되게 한다.
    public void setUseChildViewCheckable(boolean use);
    public void toggleActionMode() ;
    public void setAdapterView(AdapterView listView) ;

}
