/*
 * Binds the fragment's artist ListView through ButterKnife and clears it on unbind; the target is
 * nulled before the field, so a second unbind throws.
 */
package com.kakao.music.home;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class MusicroomSearchArtistGroupFragment_ViewBinding implements Unbinder {
    public MusicroomSearchArtistGroupFragment target;

    public MusicroomSearchArtistGroupFragment_ViewBinding(MusicroomSearchArtistGroupFragment target, View source) {
        this.target = target;

        // This is a required lookup, so a layout without artist_list_view throws here.
        target.artistListView = Utils.findRequiredViewAsType(source, R.id.artist_list_view, "field 'artistListView'", ListView.class);
    }

    @Override
    public void unbind() {
        MusicroomSearchArtistGroupFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.artistListView = null;
    }
}
