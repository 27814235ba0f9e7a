/*
 * Butter Knife binding for the song list header: the constructor looks up the six header controls
 * (song count, search, edit, gift, simple mode, play) in the item view and assigns them to the
 * holder, and unbind sets the same six fields back to null. The holder's bindView reads all of
 * them, so it depends on this constructor having run first.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class MusicroomSonglistHeaderViewHolder_ViewBinding implements Unbinder {
    public MusicroomSonglistHeaderViewHolder target;

    public MusicroomSonglistHeaderViewHolder_ViewBinding(MusicroomSonglistHeaderViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing from view_musicroom_music_header or
        // has a different view type, so every one of these controls must be in that layout.
        target.musicroomMusicHeaderSongCount = Utils.findRequiredViewAsType(source, R.id.musicroom_music_header_song_count, "field 'musicroomMusicHeaderSongCount'", TextView.class);
        target.musicroomMusicHeaderSongSearch = Utils.findRequiredViewAsType(source, R.id.musicroom_music_header_song_search, "field 'musicroomMusicHeaderSongSearch'", TextView.class);
        target.musicroomOptEdit = Utils.findRequiredViewAsType(source, R.id.musicroom_opt_edit, "field 'musicroomOptEdit'", TextView.class);
        target.musicroomOptGift = Utils.findRequiredViewAsType(source, R.id.musicroom_opt_gift, "field 'musicroomOptGift'", TextView.class);
        target.musicroomBgmSimpleMode = Utils.findRequiredViewAsType(source, R.id.musicroom_bgm_simple_mode, "field 'musicroomBgmSimpleMode'", ImageView.class);
        target.musicroomMusicPlay = Utils.findRequiredViewAsType(source, R.id.musicroom_music_play, "field 'musicroomMusicPlay'", ImageView.class);
    }

    @Override
    public void unbind() {
        MusicroomSonglistHeaderViewHolder target = this.target;
        // Guards against a second unbind: the first call sets target to null, and any later call
        // throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The holder's fields are nulled after target is cleared, so the holder stops referencing
        // the header views once unbound.
        target.musicroomMusicHeaderSongCount = null;
        target.musicroomMusicHeaderSongSearch = null;
        target.musicroomOptEdit = null;
        target.musicroomOptGift = null;
        target.musicroomBgmSimpleMode = null;
        target.musicroomMusicPlay = null;
    }
}
