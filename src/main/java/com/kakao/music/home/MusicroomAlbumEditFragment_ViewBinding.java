/*
 * Sets the fragment's view fields from views looked up by id in the inflated layout, and wires the
 * two clickable views to their debounced click listeners. Utils makes the constructor fail when a
 * required id is missing or has the wrong type. unbind nulls every bound field and detaches both
 * listeners. It works once only: a second call finds target null and throws IllegalStateException.
 */
package com.kakao.music.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;

/**
 * Provides unbinding from {@link MusicroomAlbumEditFragment}
 */
public class MusicroomAlbumEditFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it as its already-cleared marker.
     */
    public MusicroomAlbumEditFragment target;

    public MusicroomAlbumEditFragment_ViewBinding(MusicroomAlbumEditFragment musicroomAlbumEditFragment, View source) {
        this.target = musicroomAlbumEditFragment;

        musicroomAlbumEditFragment.actionbarCustomLayoutAction = Utils.findRequiredViewAsType(source, R.id.actionbar_layout, "field 'actionbarCustomLayoutAction'", ActionBarCustomLayout.class);
        View view;
        // The checkbox view is also kept in postKakaoStoryView so that unbind can detach its
        // listener.
        view = Utils.findRequiredView(source, R.id.post_kakao_story_checkbox, "field 'postKakaoStoryCheckbox' and method 'onClickPostKakaoStoryCheckbox'");
        musicroomAlbumEditFragment.postKakaoStoryCheckbox = Utils.castView(view, R.id.post_kakao_story_checkbox, "field 'postKakaoStoryCheckbox'", CheckBox.class);
        this.postKakaoStoryView = view;
        // Clicks reach onClickPostKakaoStoryCheckbox through the debouncing wrapper, which passes
        // the clicked view.
        view.setOnClickListener(new PostKakaoStoryClickListener(musicroomAlbumEditFragment));
        musicroomAlbumEditFragment.postKakaoStory = Utils.findRequiredView(source, R.id.post_kakao_story, "field 'postKakaoStory'");
        // The add-song view is stored both as a fragment field and locally, for the same listener
        // cleanup.
        view = Utils.findRequiredView(source, R.id.album_add_song, "field 'albumAddSong' and method 'onClickAlbumAddSong'");
        musicroomAlbumEditFragment.albumAddSong = view;
        this.albumAddSongView = view;
        view.setOnClickListener(new AlbumAddSongClickListener(musicroomAlbumEditFragment));
        musicroomAlbumEditFragment.songHeader = Utils.findRequiredView(source, R.id.song_header, "field 'songHeader'");
        musicroomAlbumEditFragment.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        musicroomAlbumEditFragment.editTextLayout = Utils.findRequiredView(source, R.id.edit_text_layout, "field 'editTextLayout'");
        musicroomAlbumEditFragment.editDesc = Utils.findRequiredViewAsType(source, R.id.edit_desc, "field 'editDesc'", EditText.class);
        musicroomAlbumEditFragment.songListDivider = Utils.findRequiredView(source, R.id.song_list_divider, "field 'songListDivider'");
        musicroomAlbumEditFragment.totalCount = Utils.findRequiredViewAsType(source, R.id.total_count, "field 'totalCount'", TextView.class);
        musicroomAlbumEditFragment.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", RelativeLayout.class);
        musicroomAlbumEditFragment.selectedListLayout = Utils.findRequiredViewAsType(source, R.id.selected_list_layout, "field 'selectedListLayout'", RelativeLayout.class);
        musicroomAlbumEditFragment.postStoryTxt = Utils.findRequiredViewAsType(source, R.id.post_kakao_story_txt, "field 'postStoryTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        MusicroomAlbumEditFragment target = this.target;
        // Throws on a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionbarCustomLayoutAction = null;
        target.postKakaoStoryCheckbox = null;
        target.postKakaoStory = null;
        target.albumAddSong = null;
        target.songHeader = null;
        target.editText = null;
        target.editTextLayout = null;
        target.editDesc = null;
        target.songListDivider = null;
        target.totalCount = null;
        target.emptyLayout = null;
        target.selectedListLayout = null;
        target.postStoryTxt = null;

        // Each listener holds the fragment, so clearing them stops the views from referencing it.
        this.postKakaoStoryView.setOnClickListener(null);
        this.postKakaoStoryView = null;
        this.albumAddSongView.setOnClickListener(null);
        this.albumAddSongView = null;
    }

    /**
     * Clickable views kept only so that unbind can remove their click listeners.
     */
    public View postKakaoStoryView;
    public View albumAddSongView;
}
