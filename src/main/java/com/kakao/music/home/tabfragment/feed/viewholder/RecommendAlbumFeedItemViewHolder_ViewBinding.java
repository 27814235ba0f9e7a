/*
 * Connects RecommendAlbumFeedItemViewHolder's four view fields to an inflated layout by id,
 * failing on a missing or mistyped view, and clears them on a single allowed unbind.
 */
package com.kakao.music.home.tabfragment.feed.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class RecommendAlbumFeedItemViewHolder_ViewBinding implements Unbinder {
    public RecommendAlbumFeedItemViewHolder target;

    public RecommendAlbumFeedItemViewHolder_ViewBinding(RecommendAlbumFeedItemViewHolder target, View source) {
        this.target = target;


        target.albumImg = Utils.findRequiredViewAsType(source, R.id.img_album, "field 'albumImg'", ImageView.class);
        // playBtnView is a plain View, so it is looked up without a type check.
        target.playBtnView = Utils.findRequiredView(source, R.id.album_image_play, "field 'playBtnView'");
        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'titleTxt'", TextView.class);
        target.descriptionTxt = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'descriptionTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        RecommendAlbumFeedItemViewHolder target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.albumImg = null;
        target.playBtnView = null;
        target.titleTxt = null;
        target.descriptionTxt = null;

    }
}
