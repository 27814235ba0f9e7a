/*
 * Binds the detail fragment's fourteen view fields from the inflated view, and sets all of them
 * back to null on unbind. It implements Unbinder directly rather than extending a base binding, so
 * no superclass bindings are set or cleared.
 */
package com.kakao.music.onair;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;

public class RadioTvDetailFragment_ViewBinding implements Unbinder {
    /**
     * This field becomes null after unbind, which marks the bindings as cleared.
     */
    public RadioTvDetailFragment target;

    /**
     * The view must already be inflated. A missing id or a wrong view type makes the constructor
     * throw.
     */
    public RadioTvDetailFragment_ViewBinding(RadioTvDetailFragment target, View source) {
        this.target = target;

        target.programDate = Utils.findRequiredViewAsType(source, R.id.program_date, "field 'programDate'", TextView.class);
        target.programDatePrev = Utils.findRequiredViewAsType(source, R.id.program_date_prev, "field 'programDatePrev'", ImageView.class);
        target.programDateNext = Utils.findRequiredViewAsType(source, R.id.program_date_next, "field 'programDateNext'", ImageView.class);
        // The sliding tab layout is bound as a plain View, so it is looked up without a type
        // check.
        target.slidingTabLayout = Utils.findRequiredView(source, R.id.sliding_tab_layout, "field 'slidingTabLayout'");
        target.radiotvImage = Utils.findRequiredViewAsType(source, R.id.radiotv_image, "field 'radiotvImage'", ImageView.class);
        target.radiotvBackgroundImage = Utils.findRequiredViewAsType(source, R.id.radiotv_background_image, "field 'radiotvBackgroundImage'", ImageView.class);
        target.radiotvName = Utils.findRequiredViewAsType(source, R.id.radiotv_name, "field 'radiotvName'", TextView.class);
        target.radiotvDesc = Utils.findRequiredViewAsType(source, R.id.radiotv_desc, "field 'radiotvDesc'", TextView.class);
        target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", ImageView.class);
        target.listLayout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'listLayout'", RelativeLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.collapseToolbar = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapseToolbar'", CollapsingToolbarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.musicroom_header, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
    }

    @Override
    public void unbind() {
        RadioTvDetailFragment target = this.target;
        // Calling unbind twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting every field to null drops the fragment's references to the views. There is no
        // super.unbind call because no base binding exists.
        target.programDate = null;
        target.programDatePrev = null;
        target.programDateNext = null;
        target.slidingTabLayout = null;
        target.radiotvImage = null;
        target.radiotvBackgroundImage = null;
        target.radiotvName = null;
        target.radiotvDesc = null;
        target.like = null;
        target.listLayout = null;
        target.appbar = null;
        target.collapseToolbar = null;
        target.toolbar = null;
        target.actionBarCustomLayout = null;
    }
}
