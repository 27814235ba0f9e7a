/*
 * Butter Knife binding for the artist-group song list: after the parent binding runs, it finds the
 * required header view and stores it in the fragment. unbind clears that field, then lets the
 * parent clear its own bindings.
 */
package com.kakao.music.home;

import android.view.View;

import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.store.SongListFragment_ViewBinding;

public class MusicroomArtistGroupSongListFragment_ViewBinding extends SongListFragment_ViewBinding {
    public MusicroomArtistGroupSongListFragment target;

    public MusicroomArtistGroupSongListFragment_ViewBinding(MusicroomArtistGroupSongListFragment target, View source) {
        super(target, source);

        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ActionBarCustomLayout.class);
    }

    @Override
    public void unbind() {
        MusicroomArtistGroupSongListFragment target = this.target;
        if (target == null) {
            // A second unbind throws, because target was nulled on the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.header = null;

        // The parent unbinds only after this class has cleared its own field.
        super.unbind();
    }
}
