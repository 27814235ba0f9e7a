/*
 * Looks up the seven required views of the song-row layout under source, casts the text and image
 * views to their types, and stores all seven on a MusicroomAlbumListItemViewHolder. No listeners
 * are attached here, so unbind only sets the same seven fields to null. A second unbind throws
 * IllegalStateException.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class MusicroomAlbumListItemViewHolder_ViewBinding implements Unbinder {
    public MusicroomAlbumListItemViewHolder target;

    public MusicroomAlbumListItemViewHolder_ViewBinding(MusicroomAlbumListItemViewHolder target, View source) {
        this.target = target;

        target.trackNameTxt = Utils.findRequiredViewAsType(source, R.id.track_name, "field 'trackNameTxt'", TextView.class);
        // The view with id artist_name is stored as trackCountTxt, which the holder uses for the
        // track count.
        target.trackCountTxt = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'trackCountTxt'", TextView.class);
        // findRequiredView checks only that the view exists; plain View fields need no type cast.
        target.lockView = Utils.findRequiredView(source, R.id.txt_lock, "field 'lockView'");
        target.playTimeTxt = Utils.findRequiredViewAsType(source, R.id.play_time, "field 'playTimeTxt'", TextView.class);
        target.albumImg = Utils.findRequiredViewAsType(source, R.id.img_album_image, "field 'albumImg'", ImageView.class);
        target.moreBtnView = Utils.findRequiredView(source, R.id.track_more, "field 'moreBtnView'");
        target.playBtnView = Utils.findRequiredView(source, R.id.img_play_btn, "field 'playBtnView'");
    }

    @Override
    public void unbind() {
        MusicroomAlbumListItemViewHolder target = this.target;
        // Setting target to null before clearing the fields makes any later unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.trackNameTxt = null;
        target.trackCountTxt = null;
        target.lockView = null;
        target.playTimeTxt = null;
        target.albumImg = null;
        target.moreBtnView = null;
        target.playBtnView = null;
    }
}
