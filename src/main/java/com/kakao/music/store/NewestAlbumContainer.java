/*
 * Compound view that inflates the album item layout into itself and exposes its image, title and
 * subtitle views. Each of the three constructors runs initViews, so the child views exist as soon
 * as the object does.
 */
package com.kakao.music.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kakao.music.R;

public class NewestAlbumContainer extends RelativeLayout {
    public ImageView albumImageView;
    public TextView titleView;
    public TextView artistView;

    public NewestAlbumContainer(Context context) {
        super(context);
        initViews();
    }

    public NewestAlbumContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NewestAlbumContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // attachToRoot true adds the inflated children to this layout, and the findViewById calls
        // below then search them.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_newest_album_inner_item, this, true);
        albumImageView = (ImageView) v.findViewById(R.id.view_album_image_view);
        titleView = (TextView) v.findViewById(R.id.txt_track_title);
        artistView = (TextView) v.findViewById(R.id.txt_track_artist);
    }

    public ImageView getAlbumImageView() {
        return albumImageView;
    }


    /**
     * The description text goes into the artist view.
     */
    public void setDesc(String desc) {
        artistView.setText(desc);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
