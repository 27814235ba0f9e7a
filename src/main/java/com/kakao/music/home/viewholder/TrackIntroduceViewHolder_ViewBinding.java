/*
 * Binds TrackIntroduceViewHolder's view fields from an inflated layout and clears them again. The
 * constructor looks up each view by id and assigns it to the target, and unbind nulls the same
 * fields. Binding happens once per instance, and a second unbind throws.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class TrackIntroduceViewHolder_ViewBinding implements Unbinder {
    public TrackIntroduceViewHolder target;

    public TrackIntroduceViewHolder_ViewBinding(TrackIntroduceViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing from source or is not of the given
        // class; the quoted field name goes into that error message.
        target.style = Utils.findRequiredViewAsType(source, R.id.style, "field 'style'", TextView.class);
        target.lyrics = Utils.findRequiredViewAsType(source, R.id.lyrics, "field 'lyrics'", TextView.class);
        target.compose = Utils.findRequiredViewAsType(source, R.id.compose, "field 'compose'", TextView.class);
        target.arrange = Utils.findRequiredViewAsType(source, R.id.arrange, "field 'arrange'", TextView.class);
        // The layout containers are bound alongside their text views, so each row can be shown or
        // hidden as a whole.
        target.styleLayout = Utils.findRequiredViewAsType(source, R.id.style_layout, "field 'styleLayout'", LinearLayout.class);
        target.lyricsLayout = Utils.findRequiredViewAsType(source, R.id.lyrics_layout, "field 'lyricsLayout'", LinearLayout.class);
        target.composeLayout = Utils.findRequiredViewAsType(source, R.id.compose_layout, "field 'composeLayout'", LinearLayout.class);
        target.arrangeLayout = Utils.findRequiredViewAsType(source, R.id.arrange_layout, "field 'arrangeLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TrackIntroduceViewHolder target = this.target;
        // A second unbind throws, since target was nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a later call hits the check above even if
        // clearing a field fails.
        this.target = null;

        // Nulling the fields drops the holder's references to the views.
        target.style = null;
        target.lyrics = null;
        target.compose = null;
        target.arrange = null;
        target.styleLayout = null;
        target.lyricsLayout = null;
        target.composeLayout = null;
        target.arrangeLayout = null;
    }
}
