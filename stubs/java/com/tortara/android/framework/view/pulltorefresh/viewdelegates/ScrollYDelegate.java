// Part of the stand-in for the tortara framework's pull-to-refresh (the framework jar is not
// served): a scrolling view is ready for a pull when it is scrolled to its top.
package com.tortara.android.framework.view.pulltorefresh.viewdelegates;

import android.view.View;

public class ScrollYDelegate implements ViewDelegate {
    @Override
    public boolean isReadyForPull(View view, float x, float y) {
        return view.getScrollY() <= 0;
    }
}
