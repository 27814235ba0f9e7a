/*
 * Assigns ThemeGenreAlbumListFragment's list view and empty-state view from the inflated layout,
 * after the parent binding has handled the shared detail-fragment views. findRequiredView fails if
 * an id is missing, so both list_view and view_empty must exist in the layout. unbind nulls both
 * fields and then lets the parent clear its own.
 */
package com.kakao.music.theme;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.kakao.music.AbstractDetailFragment_ViewBinding;
import com.kakao.music.R;

public class ThemeGenreAlbumListFragment_ViewBinding extends AbstractDetailFragment_ViewBinding {
    public ThemeGenreAlbumListFragment target;

    public ThemeGenreAlbumListFragment_ViewBinding(ThemeGenreAlbumListFragment target, View source) {
        super(target, source);
        this.target = target;
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
        // Bound as a plain View with no cast, so the view_empty id can sit on any view type.
        target.emptyView = Utils.findRequiredView(source, R.id.view_empty, "field 'emptyView'");
    }

    @Override
    public void unbind() {
        ThemeGenreAlbumListFragment themeGenreAlbumListFragment = this.target;
        if (themeGenreAlbumListFragment == null) {
            // Guards against unbinding twice: the first call nulls target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        themeGenreAlbumListFragment.listView = null;
        themeGenreAlbumListFragment.emptyView = null;
        super.unbind();
    }
}
