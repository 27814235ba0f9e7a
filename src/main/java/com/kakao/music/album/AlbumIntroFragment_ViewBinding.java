/*
 * Binds AlbumIntroFragment's root and content views by id in the constructor and nulls them in
 * unbind; a second unbind throws IllegalStateException because the stored target is already
 * cleared.
 */
package com.kakao.music.album;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class AlbumIntroFragment_ViewBinding implements Unbinder {

    public AlbumIntroFragment target;

    public AlbumIntroFragment_ViewBinding(AlbumIntroFragment target, View source) {

        this.target = target;

        // Both lookups require the view to exist with the given type.
        target.fragmentRoot = Utils.findRequiredViewAsType(source, R.id.fragment_root, "field 'fragmentRoot'", ViewGroup.class);
        target.content      = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    }

    @Override
    public void unbind() {
        AlbumIntroFragment target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.fragmentRoot = null;
        target.content = null;
    }
}
