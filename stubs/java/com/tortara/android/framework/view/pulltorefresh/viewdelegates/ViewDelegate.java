// Part of the stand-in for the tortara framework's pull-to-refresh (the framework jar is not
// served): tells whether a view's content is at its top, so a pull down may begin.
package com.tortara.android.framework.view.pulltorefresh.viewdelegates;

import android.view.View;

public interface ViewDelegate {
    boolean isReadyForPull(View view, float x, float y);
}
