/*
 * Finds the image, title and description views under source, checks each one's type, and stores
 * them on a MusicroomAlbumViewHolderV10. unbind sets those three fields to null and throws
 * IllegalStateException if called again. The album field and the listeners are not touched here.
 */
package com.kakao.music.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class MusicroomAlbumViewHolderV10_ViewBinding implements Unbinder {
    public MusicroomAlbumViewHolderV10 target;

    public MusicroomAlbumViewHolderV10_ViewBinding(MusicroomAlbumViewHolderV10 target, View source) {
        this.target = target;

        target.albumImage = Utils.findRequiredViewAsType(source, R.id.view_album_image_view, "field 'albumImage'", ImageView.class);
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.txt_item_title, "field 'titleTxt'", TextView.class);
        // The view with id txt_item_description is stored as likeCountTxt.
        target.likeCountTxt = Utils.findRequiredViewAsType(source, R.id.txt_item_description, "field 'likeCountTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        MusicroomAlbumViewHolderV10 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.albumImage = null;
        target.titleTxt = null;
        target.likeCountTxt = null;
    }
}
