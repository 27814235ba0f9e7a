/*
 * Stores the required txt_empty_description view on the holder when constructed and sets it to
 * null in unbind. A second unbind throws IllegalStateException because target is already null.
 */
package com.kakao.music.home.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class MusicroomAlbumEmptyViewHolder_ViewBinding implements Unbinder {
    public MusicroomAlbumEmptyViewHolder target;

    public MusicroomAlbumEmptyViewHolder_ViewBinding(MusicroomAlbumEmptyViewHolder target, View source) {
        this.target = target;

        // Kept as a plain View, so only its presence is checked and no type cast is done.
        target.txtEmptyDescription = Utils.findRequiredView(source, R.id.txt_empty_description, "field 'txtEmptyDescription'");
    }

    @Override
    public void unbind() {
        MusicroomAlbumEmptyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtEmptyDescription = null;
    }
}
