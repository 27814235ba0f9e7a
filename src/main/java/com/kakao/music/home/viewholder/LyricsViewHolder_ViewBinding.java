/*
 * Connects a LyricsViewHolder to its inflated views. The constructor looks up each required view
 * by id under source, stores it on the holder, and attaches debounced click handlers that call
 * back into the holder. Tapping the desc text or the more layout calls onClickMore, and tapping
 * the button text calls onClickTorbeTroLayout. The three clickable views are also kept in fields
 * here, so unbind can detach their listeners after it has cleared the holder's fields.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.widget.LyricsTextView;

public class LyricsViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder that receives the views; unbind sets this to null, which marks the binding as
     * cleared.
     */
    public LyricsViewHolder target;

    /**
     * Kept so unbind can remove the click listener after target.descText has been set to null.
     */
    public View viewDesc;
    public View viewMoreLayout;
    public View viewButtonText;

    public LyricsViewHolder_ViewBinding(final LyricsViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing under source; the description string names
        // the field and method for that error.
        view = Utils.findRequiredView(source, R.id.desc, "field 'descText' and method 'onClickMore'");
        // castView checks that the view found is a LyricsTextView before it is assigned.
        target.descText = Utils.castView(view, R.id.desc, "field 'descText'", LyricsTextView.class);
        viewDesc = view;
        // The debouncing listener ignores rapid repeat taps, so onClickMore is not called twice
        // for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickMore();
            }
        });
        view = Utils.findRequiredView(source, R.id.more_layout, "field 'moreLayout' and method 'onClickMore'");
        target.moreLayout = view;
        viewMoreLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickMore();
            }
        });
        // Stored as a plain View with no listener, so it needs no field here for unbind.
        target.torbeTroLayout = Utils.findRequiredView(source, R.id.age_auth_layout, "field 'torbeTroLayout'");
        view = Utils.findRequiredView(source, R.id.button_text, "field 'buttonText' and method 'onClickTorbeTroLayout'");
        target.buttonText = view;
        viewButtonText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickTorbeTroLayout();
            }
        });
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    }

    @Override
    public void unbind() {
        LyricsViewHolder target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.descText = null;
        target.moreLayout = null;
        target.torbeTroLayout = null;
        target.buttonText = null;
        target.message = null;

        // Listeners are detached through the fields kept here, because the holder's own fields
        // were set to null above.
        viewDesc.setOnClickListener(null);
        viewDesc = null;
        viewMoreLayout.setOnClickListener(null);
        viewMoreLayout = null;
        viewButtonText.setOnClickListener(null);
        viewButtonText = null;
    }
}
