// Part of the stand-in for the tortara framework's pull-to-refresh (the framework jar is not
// served): sets a PullToRefreshLayout up for an activity's screen.
package com.tortara.android.framework.view.pulltorefresh;

import android.app.Activity;

import com.tortara.android.framework.view.layout.PullToRefreshLayout;
import com.tortara.android.framework.view.pulltorefresh.listeners.OnRefreshListener;
import com.tortara.android.framework.view.pulltorefresh.viewdelegates.ViewDelegate;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ActionBarPullToRefresh {

    private ActionBarPullToRefresh() {
    }

    public static SetupWizard from(Activity activity) {
        return new SetupWizard(activity);
    }

    public static final class SetupWizard {
        private final Activity activity;
        private Options options = Options.create().build();
        private OnRefreshListener listener;
        private final Map<Class<?>, ViewDelegate> delegates = new LinkedHashMap<>();

        SetupWizard(Activity activity) {
            this.activity = activity;
        }

        public SetupWizard options(Options options) {
            this.options = options;
            return this;
        }

        public SetupWizard listener(OnRefreshListener listener) {
            this.listener = listener;
            return this;
        }

        /** Views of {@code viewClass} (or a subclass) are asked by {@code delegate} whether a pull may begin. */
        public SetupWizard useViewDelegate(Class<?> viewClass, ViewDelegate delegate) {
            delegates.put(viewClass, delegate);
            return this;
        }

        public void setup(PullToRefreshLayout layout) {
            layout.setup(activity, options, listener, delegates);
        }
    }
}
