/*
 * Assigns ThemeGenreIntroFragment's content text view directly as an Unbinder, with no parent
 * binding to delegate to. The constructor finds R.id.content and casts it to TextView. unbind may
 * run only once and clears both the target reference and the field.
 */
package com.kakao.music.theme;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class ThemeGenreIntroFragment_ViewBinding implements Unbinder {
    public ThemeGenreIntroFragment target;

    public ThemeGenreIntroFragment_ViewBinding(ThemeGenreIntroFragment target, View source) {
        this.target = target;
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    }

    @Override
    public void unbind() {
        ThemeGenreIntroFragment target = this.target;
        if (target == null) {
            // The first unbind sets target to null, so calling it again fails here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.content = null;
    }
}
