/*
 * Connects a LyricsFragment to the views in its inflated layout and later releases them,
 * implementing ButterKnife's Unbinder. The constructor looks up each view by resource ID inside
 * source and casts it where the fragment field needs a specific type. It then stores the view on
 * the target and attaches debounced click listeners that forward to the fragment's handlers. The
 * six clickable views are also kept in this object's own fields so that unbind() can detach their
 * listeners. unbind() is meant to run once after construction; a second call throws.
 */
package com.kakao.music.player;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class LyricsFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. It is set to null by unbind(), which is how a repeated
     * unbind is detected.
     */
    public LyricsFragment target;

    public LyricsFragment_ViewBinding(LyricsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the ID is absent from source. A
        // layout missing any of these views therefore breaks binding at construction instead of
        // leaving a null field.
        view = Utils.findRequiredView(source, R.id.lyrics_scroll_view, "field 'lyricsScrollView' and method 'onClickLyricsClose'");
        target.lyricsScrollView = Utils.castView(view, R.id.lyrics_scroll_view, "field 'lyricsScrollView'", ScrollView.class);
        viewLyricsScrollView = view;
        // DebouncingOnClickListener drops further clicks while one is being handled, so rapid taps
        // reach the fragment handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickLyricsClose(clicked);
            }
        });
        // The scroll view, lyrics layout, main layout and root all route to the same
        // onClickLyricsClose handler. A tap on any of these containers has the same effect.
        view = Utils.findRequiredView(source, R.id.lyrics_layout, "field 'lyricsLayout' and method 'onClickLyricsClose'");
        target.lyricsLayout = Utils.castView(view, R.id.lyrics_layout, "field 'lyricsLayout'", ViewGroup.class);
        viewLyricsLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickLyricsClose(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lyrics_main_layout, "field 'lyricsMainLayout' and method 'onClickLyricsClose'");
        target.lyricsMainLayout = Utils.castView(view, R.id.lyrics_main_layout, "field 'lyricsMainLayout'", RelativeLayout.class);
        viewLyricsMainLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickLyricsClose(clicked);
            }
        });
        // Views without click handlers are assigned straight to the fragment and need no field
        // here, since unbind() only has to null them on the fragment.
        target.loadingProgress = Utils.findRequiredView(source, R.id.loading_progress, "field 'loadingProgress'");
        target.infoText = Utils.findRequiredViewAsType(source, R.id.info_text, "field 'infoText'", TextView.class);
        target.lyricsBackground = Utils.findRequiredViewAsType(source, R.id.lyrics_background, "field 'lyricsBackground'", ImageView.class);
        target.lyricsBackgroundLayer = Utils.findRequiredView(source, R.id.lyrics_background_layer, "field 'lyricsBackgroundLayer'");
        view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onClickLyricsClose'");
        target.root = view;
        viewRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickLyricsClose(clicked);
            }
        });
        // The layout ID age_auth_layout is bound to the field torbeTroLayout. The two names
        // differ, so search by the ID when changing the layout.
        target.torbeTroLayout = Utils.findRequiredView(source, R.id.age_auth_layout, "field 'torbeTroLayout'");
        view = Utils.findRequiredView(source, R.id.button_text, "field 'buttonText' and method 'onClickButtonText'");
        target.buttonText = view;
        viewButtonText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickButtonText(clicked);
            }
        });
        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
        // The view with this ID must be an ImageView in the layout, or castView fails. A tap on it
        // forwards to onClickLyricsFontSizeUp.
        view = Utils.findRequiredView(source, R.id.lyrics_size_control_layout, "field 'lyricsSizeControlLayout' and method 'onClickLyricsFontSizeUp'");
        target.lyricsSizeControlLayout = Utils.castView(view, R.id.lyrics_size_control_layout, "field 'lyricsSizeControlLayout'", ImageView.class);
        viewLyricsSizeControlLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickLyricsFontSizeUp(clicked);
            }
        });
        target.lyricsTitle = Utils.findRequiredViewAsType(source, R.id.lyrics_title, "field 'lyricsTitle'", TextView.class);
        target.lyricsArtistName = Utils.findRequiredViewAsType(source, R.id.lyrics_artist_name, "field 'lyricsArtistName'", TextView.class);
        target.lyricsHeaderLayout = Utils.findRequiredViewAsType(source, R.id.lyrics_header_layout, "field 'lyricsHeaderLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copying target into a local before clearing it lets the fragment's fields still be
        // nulled after this.target is set to null.
        LyricsFragment fragment = this.target;
        // A null target means unbind() already ran, so a second call fails loudly instead of doing
        // nothing.
        if (fragment == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        fragment.lyricsScrollView = null;
        fragment.lyricsLayout = null;
        fragment.lyricsMainLayout = null;
        fragment.loadingProgress = null;
        fragment.infoText = null;
        fragment.lyricsBackground = null;
        fragment.lyricsBackgroundLayer = null;
        fragment.root = null;
        fragment.torbeTroLayout = null;
        fragment.buttonText = null;
        fragment.message = null;
        fragment.lyricsSizeControlLayout = null;
        fragment.lyricsTitle = null;
        fragment.lyricsArtistName = null;
        fragment.lyricsHeaderLayout = null;
        // Each anonymous listener captured the fragment from the constructor. Removing the
        // listeners stops the views from keeping the fragment reachable after unbinding.
        viewLyricsScrollView.setOnClickListener(null);
        this.viewLyricsScrollView = null;
        viewLyricsLayout.setOnClickListener(null);
        this.viewLyricsLayout = null;
        viewLyricsMainLayout.setOnClickListener(null);
        this.viewLyricsMainLayout = null;
        viewRoot.setOnClickListener(null);
        this.viewRoot = null;
        viewButtonText.setOnClickListener(null);
        this.viewButtonText = null;
        viewLyricsSizeControlLayout.setOnClickListener(null);
        this.viewLyricsSizeControlLayout = null;
    }

    /**
     * These clickable views are kept only so unbind() can clear their listeners. unbind() reads
     * them without null checks; the constructor sets all six before it returns.
     */
    public View viewLyricsScrollView;
    public View viewLyricsLayout;
    public View viewLyricsMainLayout;
    public View viewRoot;
    public View viewButtonText;
    public View viewLyricsSizeControlLayout;
}
