/*
 * Binds the view fields of a BaseVideoListItemViewHolder by resource id and clears them again. The
 * constructor looks up each field's view in source, and unbind() drops the target and nulls those
 * fields.
 */
package com.kakao.music.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class BaseVideoListItemViewHolder_ViewBinding implements Unbinder {
    public BaseVideoListItemViewHolder target;

    public BaseVideoListItemViewHolder_ViewBinding(BaseVideoListItemViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws if the layout lacks the id. The string names the field in
        // that error message.
        target.rootView = Utils.findRequiredView(source, R.id.layout_root, "field 'rootView'");
        target.itemView = Utils.findRequiredView(source, R.id.layout_item, "field 'itemView'");
        target.clipTitleTxt = Utils.findRequiredViewAsType(source, R.id.txt_video_clip_title, "field 'clipTitleTxt'", TextView.class);
        target.channelTitleTxt = Utils.findRequiredViewAsType(source, R.id.txt_video_channel_title, "field 'channelTitleTxt'", TextView.class);
        target.albumThumbnailImg = Utils.findRequiredViewAsType(source, R.id.img_video_thumbnail, "field 'albumThumbnailImg'", ImageView.class);
        target.currentVideoCoverView = Utils.findRequiredView(source, R.id.layout_current_video, "field 'currentVideoCoverView'");
    }

    @Override
    public void unbind() {
        BaseVideoListItemViewHolder target = this.target;
        // unbind may run only once per binding; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The view fields are nulled so the holder stops referencing these views after unbinding.
        target.rootView = null;
        target.itemView = null;
        target.clipTitleTxt = null;
        target.channelTitleTxt = null;
        target.albumThumbnailImg = null;
        target.currentVideoCoverView = null;
    }
}
