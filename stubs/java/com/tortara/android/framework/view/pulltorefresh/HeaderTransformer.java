// Part of the stand-in for the tortara framework's pull-to-refresh (the framework jar is not
// served): what the header of a pull gesture is told as the pull goes on.
package com.tortara.android.framework.view.pulltorefresh;

import android.app.Activity;
import android.view.View;

public abstract class HeaderTransformer {

    /** The header view was made (null when the options name no header layout). */
    public void onViewCreated(Activity activity, View headerView) {
    }

    /** Back to the state before any pull. */
    public void onReset() {
    }

    /** The pull has gone this far, 0..1 of the distance that starts a refresh. */
    public void onPulled(float percentagePulled) {
    }

    public void onRefreshStarted() {
    }

    /** The pull is far enough: letting go now starts a refresh. */
    public void onReleaseToRefresh() {
    }

    public void onRefreshMinimized() {
    }

    /** Shows the header; true if it was hidden. */
    public abstract boolean showHeaderView();

    /** Hides the header; true if it was shown. */
    public abstract boolean hideHeaderView();
}
