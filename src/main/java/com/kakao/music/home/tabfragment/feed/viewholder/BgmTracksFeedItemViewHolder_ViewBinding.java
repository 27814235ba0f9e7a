/*
 * Connects a BgmTracksFeedItemViewHolder to the album image, play button, title and description
 * views of its layout by resource id. unbind clears them again and can run only once.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class BgmTracksFeedItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared on unbind; null marks the binding as already released.
     */
    public BgmTracksFeedItemViewHolder target;

    public BgmTracksFeedItemViewHolder_ViewBinding(BgmTracksFeedItemViewHolder target, View source) {
        this.target = target;

        target.albumImg = Utils.findRequiredViewAsType(source, R.id.img_album, "field 'albumImg'", ImageView.class);
        target.playBtnView = Utils.findRequiredView(source, R.id.album_image_play, "field 'playBtnView'");
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titleTxt'", TextView.class);
        target.descriptionTxt = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'descriptionTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        BgmTracksFeedItemViewHolder target = this.target;
        // A second unbind throws here, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.albumImg = null;
        target.playBtnView = null;
        target.titleTxt = null;
        target.descriptionTxt = null;
    }
}
