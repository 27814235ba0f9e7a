/*
 * Connects AlbumFragment's header fields to views in the inflated layout and clears them again.
 * The constructor lets the parent binding bind the inherited fields first, then looks up each
 * required view by id. unbind nulls this class's fields and then calls the parent unbind; a second
 * unbind throws because target3 is already null.
 */
package com.kakao.music.album;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.MarqueeTextView;
import com.kakao.music.home.StoreDetailAbstractFragment_ViewBinding;

public class AlbumFragment_ViewBinding extends StoreDetailAbstractFragment_ViewBinding {

    /**
     * Kept under its own name, separate from the parent binding's field, and null once unbind has
     * run.
     */
    public AlbumFragment target3;

    public AlbumFragment_ViewBinding(AlbumFragment target, View source) {
        super(target, source);

        this.target3 = target;

        // Each lookup fails, quoting the field name, if the view is missing or has another type.
        target.backgroundImage  = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'backgroundImage'", ImageView.class);
        target.objectImage      = Utils.findRequiredViewAsType(source, R.id.object_image, "field 'objectImage'", ImageView.class);
        target.objectImageMoreLayout = Utils.findRequiredView(source, R.id.object_image_more_layout, "field 'objectImageMoreLayout'");
        target.objectImageMore  = Utils.findRequiredViewAsType(source, R.id.object_image_more, "field 'objectImageMore'", ImageView.class);

        target.objectName       = Utils.findRequiredViewAsType(source, R.id.object_name, "field 'objectName'", MarqueeTextView.class);
        target.descLeft         = Utils.findRequiredViewAsType(source, R.id.desc_left, "field 'descLeft'", TextView.class);
        target.descRight        = Utils.findRequiredViewAsType(source, R.id.desc_right, "field 'descRight'", TextView.class);
        target.detailHeader     = Utils.findRequiredView(source, R.id.detail, "field 'detailHeader'");
    }

    @Override
    public void unbind() {

        AlbumFragment target = this.target3;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target3 = null;

        target.backgroundImage = null;
        target.objectImage = null;
        target.objectImageMoreLayout = null;
        target.objectImageMore = null;

        target.objectName = null;
        target.descLeft = null;
        target.descRight = null;
        target.detailHeader = null;

        // The parent unbind runs last, after this class's fields are cleared.
        super.unbind();
    }
}
