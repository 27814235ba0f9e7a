/*
 * Connects a BgmTracksFeedViewHolder to its profile header and recycler container by resource id,
 * and clears both on unbind. Each binding can be unbound once.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.bgm.ProfileView;
import com.kakao.music.common.layout.HomeItemRecyclerContainer;

public class BgmTracksFeedViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes any later unbind throw.
     */
    public BgmTracksFeedViewHolder target;

    public BgmTracksFeedViewHolder_ViewBinding(BgmTracksFeedViewHolder target, View source) {
        this.target = target;
        target.profileView = Utils.findRequiredViewAsType(source, R.id.view_profile, "field 'profileView'", ProfileView.class);
        target.recyclerContainer = Utils.findRequiredViewAsType(source, R.id.recyclerContainer, "field 'recyclerContainer'", HomeItemRecyclerContainer.class);
    }

    @Override
    public void unbind() {
        BgmTracksFeedViewHolder target = this.target;
        // Rejects a repeated unbind before touching the holder's fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.profileView = null;
        target.recyclerContainer = null;
    }
}
