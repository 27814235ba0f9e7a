/*
 * Connects TrackView's seven annotated fields to the views with matching ids inside a given root.
 * unbind() nulls those fields and the target, and it can succeed only once.
 */
package com.kakao.music.common.bgm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;

public class TrackView_ViewBinding implements Unbinder {
    public TrackView target;

    /**
     * The TrackView serves as both target and search root, which matches the layout TrackView
     * inflates into itself.
     */
    public TrackView_ViewBinding(TrackView trackView) {
        this(trackView, trackView);
    }

    /**
     * Each lookup throws if its id is missing or, for the typed calls, if the view class does not
     * match. Fields bound before a failing lookup stay assigned.
     */
    public TrackView_ViewBinding(TrackView trackView, View view) {
        this.target = trackView;
        trackView.trackRootView = Utils.findRequiredView(view, R.id.track_root_view, "field 'trackRootView'");
        trackView.albumImage = Utils.findRequiredViewAsType(view, R.id.album_image, "field 'albumImage'", ImageView.class);
        trackView.playImage = Utils.findRequiredViewAsType(view, R.id.album_image_play, "field 'playImage'", ImageView.class);
        trackView.trackNameTxt = Utils.findRequiredViewAsType(view, R.id.track_name, "field 'trackNameTxt'", TextView.class);
        trackView.artistNameTxt = Utils.findRequiredViewAsType(view, R.id.artist_name, "field 'artistNameTxt'", TextView.class);
        trackView.artistNameLockIcon = Utils.findRequiredView(view, R.id.txt_lock, "field 'artistNameLockIcon'");
        trackView.trackMore = Utils.findRequiredViewAsType(view, R.id.track_more, "field 'trackMore'", ImageView.class);
    }

    @Override
    public void unbind() {
        TrackView trackView = this.target;
        // A null target means unbind() already ran, so that case takes the throwing path below.
        if (trackView != null) {
            this.target = null;
            trackView.trackRootView = null;
            trackView.albumImage = null;
            trackView.playImage = null;
            trackView.trackNameTxt = null;
            trackView.artistNameTxt = null;
            trackView.artistNameLockIcon = null;
            trackView.trackMore = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
