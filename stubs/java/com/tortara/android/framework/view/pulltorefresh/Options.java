// Part of the stand-in for the tortara framework's pull-to-refresh (the framework jar is not
// served): how a pull is set up.
package com.tortara.android.framework.view.pulltorefresh;

public final class Options {

    /** The header layout to show while pulling; 0 for none. */
    public final int headerLayout;
    /** The pull distance that starts a refresh, as a part of the layout's height. */
    public final float scrollDistance;
    /** Whether a pull only counts once it passes the system's touch slop. */
    public final boolean useTouchSlop;
    public final HeaderTransformer headerTransformer;

    private Options(Builder b) {
        headerLayout = b.headerLayout;
        scrollDistance = b.scrollDistance;
        useTouchSlop = b.useTouchSlop;
        headerTransformer = b.headerTransformer;
    }

    public static Builder create() {
        return new Builder();
    }

    public static final class Builder {
        private int headerLayout;
        private float scrollDistance = 0.5f;
        private boolean useTouchSlop = true;
        private HeaderTransformer headerTransformer;

        public Builder headerLayout(int layoutId) {
            headerLayout = layoutId;
            return this;
        }

        public Builder scrollDistance(float distance) {
            scrollDistance = distance;
            return this;
        }

        public Builder useTouchSlop(boolean use) {
            useTouchSlop = use;
            return this;
        }

        public Builder headerTransformer(HeaderTransformer transformer) {
            headerTransformer = transformer;
            return this;
        }

        public Options build() {
            return new Options(this);
        }
    }
}
