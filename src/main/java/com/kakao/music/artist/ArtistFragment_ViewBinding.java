/*
 * Looks up each header view by id in the inflated layout and assigns it to the matching
 * ArtistFragment field, after the base binder has bound the inherited fields. The required lookups
 * throw if an id is absent, so the layout must contain all six views. unbind nulls these fields
 * and then lets the base class clear its own.
 */
package com.kakao.music.artist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.MarqueeTextView;
import com.kakao.music.home.StoreDetailAbstractFragment_ViewBinding;

public class ArtistFragment_ViewBinding extends StoreDetailAbstractFragment_ViewBinding {
  public ArtistFragment target;

  public ArtistFragment_ViewBinding(ArtistFragment target, View source) {
    super(target, source);

    this.target = target;

    target.artistImage = Utils.findRequiredViewAsType(source, R.id.artist_image, "field 'artistImage'", ImageView.class);
    target.artistName = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistName'", MarqueeTextView.class);
    target.artistType = Utils.findRequiredViewAsType(source, R.id.artist_type, "field 'artistType'", TextView.class);
    target.artistStyleBar = Utils.findRequiredViewAsType(source, R.id.artist_style_bar, "field 'artistStyleBar'", TextView.class);
    target.artistGenre = Utils.findRequiredViewAsType(source, R.id.artist_style, "field 'artistGenre'", TextView.class);
    target.detailHeader = Utils.findRequiredView(source, R.id.detail_header, "field 'detailHeader'");
  }

  @Override
  public void unbind() {
    ArtistFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching fields that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.artistImage = null;
    target.artistName = null;
    target.artistType = null;
    target.artistStyleBar = null;
    target.artistGenre = null;
    target.detailHeader = null;

    super.unbind();
  }
}
