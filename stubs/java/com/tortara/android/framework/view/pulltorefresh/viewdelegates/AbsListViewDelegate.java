// Part of the stand-in for the tortara framework's pull-to-refresh (the framework jar is not
// served): a list is ready for a pull when its first row is shown whole at the top.
package com.tortara.android.framework.view.pulltorefresh.viewdelegates;

import android.view.View;
import android.widget.AbsListView;

public class AbsListViewDelegate implements ViewDelegate {
    @Override
    public boolean isReadyForPull(View view, float x, float y) {
        AbsListView list = (AbsListView) view;
        if (list.getCount() == 0) {
            return true;
        }
        if (list.getFirstVisiblePosition() != 0) {
            return false;
        }
        View first = list.getChildAt(0);
        return first == null || first.getTop() >= list.getPaddingTop();
    }
}
