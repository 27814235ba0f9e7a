/*
 * Binds the dialog fragment's view fields to views found by id in the inflated layout and hooks
 * the close button to a debounced click listener. unbind reverses all of it and can only be called
 * once.
 */
package com.kakao.music.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ImageViewerPager;

public class ImageViewDialogFragment_ViewBinding implements Unbinder {
    public ImageViewDialogFragment target;

    public View profileImageCloseView;

    public ImageViewDialogFragment_ViewBinding(final ImageViewDialogFragment target, View source) {
        this.target = target;

        View view;
        // These lookups fail with an exception if the layout lacks the view or it has a different
        // type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ImageViewerPager.class);
        target.imageCountTxt = Utils.findRequiredViewAsType(source, R.id.txt_image_count, "field 'imageCountTxt'", TextView.class);
        target.controllerView = Utils.findRequiredView(source, R.id.layout_controller, "field 'controllerView'");
        target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingUpPanelLayout'", ImageViewDialogSlidingUpPanelLayout.class);
        target.dragView = Utils.findRequiredView(source, R.id.dragView, "field 'dragView'");
        target.controllerTopView = Utils.findRequiredView(source, R.id.layout_controller_top, "field 'controllerTopView'");
        view = Utils.findRequiredView(source, R.id.profile_image_close, "method 'onClickProfileImageClose'");
        profileImageCloseView = view;
        // The listener forwards debounced clicks to onClickProfileImageClose.
        view.setOnClickListener(new ProfileCloseClickListener(target));
    }

    @Override
    public void unbind() {
        ImageViewDialogFragment target = this.target;
        // A second unbind throws, because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.imageCountTxt = null;
        target.controllerView = null;
        target.slidingUpPanelLayout = null;
        target.dragView = null;
        target.controllerTopView = null;

        // Removing the listener drops the close view's reference to the fragment.
        profileImageCloseView.setOnClickListener(null);
        profileImageCloseView = null;
    }
}
