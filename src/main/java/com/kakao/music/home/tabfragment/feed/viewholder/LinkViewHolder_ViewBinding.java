/*
 * Connects a LinkViewHolder to its main image, overshoot container and header view by resource id.
 * unbind clears all three fields, and a second unbind throws.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.feed.FeedCardHeaderView;
import com.kakao.music.common.layout.OvershootEffectContainer;

public class LinkViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes any later unbind throw.
     */
    public LinkViewHolder target;

    public LinkViewHolder_ViewBinding(LinkViewHolder target, View source) {
        this.target = target;

        target.mainImg = Utils.findRequiredViewAsType(source, R.id.img_main, "field 'mainImg'", ImageView.class);
        target.overshootEffectContainer = Utils.findRequiredViewAsType(source, R.id.overshootEffectContainer, "field 'overshootEffectContainer'", OvershootEffectContainer.class);
        target.feedCardHeaderView = Utils.findRequiredViewAsType(source, R.id.feedCardHeaderView, "field 'feedCardHeaderView'", FeedCardHeaderView.class);
    }

    @Override
    public void unbind() {
        LinkViewHolder target = this.target;
        // Throws when the binding was already released. Otherwise the target is cleared before its
        // fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainImg = null;
        target.overshootEffectContainer = null;
        target.feedCardHeaderView = null;
    }
}
