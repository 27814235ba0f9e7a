/*
 * Binds the header view of a MyAlbumSongListFragment on top of the bindings made by
 * SongListFragment_ViewBinding, and clears it again on unbind.
 */
package com.kakao.music.myalbum;

import android.view.View;

import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.store.SongListFragment_ViewBinding;

public class MyAlbumSongListFragment_ViewBinding extends SongListFragment_ViewBinding {

    @Override
    public void unbind() {
        // A second unbind finds target null and throws, because the first call cleared it before
        // nulling the header and delegating to the parent unbind.
        MyAlbumSongListFragment myAlbumSongListFragment = this.target;
        if (myAlbumSongListFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        myAlbumSongListFragment.header = null;
        super.unbind();
    }

    public MyAlbumSongListFragment target;

    public MyAlbumSongListFragment_ViewBinding(MyAlbumSongListFragment myAlbumSongListFragment, View view) {
        super(myAlbumSongListFragment, view);
        this.target = myAlbumSongListFragment;
        myAlbumSongListFragment.header = Utils.findRequiredViewAsType(view, R.id.header, "field 'header'", ActionBarCustomLayout.class);
    }
}
