// Part of the stand-in for the tortara framework's pull-to-refresh (the framework jar is not
// served): told when a pull starts a refresh.
package com.tortara.android.framework.view.pulltorefresh.listeners;

import android.view.View;

public interface OnRefreshListener {
    void onRefreshStarted(View view);
}
