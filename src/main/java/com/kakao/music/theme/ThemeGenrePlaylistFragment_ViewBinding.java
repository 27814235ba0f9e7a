/*
 * ButterKnife binder for ThemeGenrePlaylistFragment. The constructor lets
 * StoreDetailAbstractFragment_ViewBinding bind the parent's views first. It then looks up twelve
 * views in the inflated layout by id and writes them into the fragment's fields. unbind nulls
 * those same twelve fields and only then lets the parent clear its own, so binding runs parent
 * before child and clearing runs child before parent.
 */
package com.kakao.music.theme;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.MarqueeTextView;
import com.kakao.music.home.StoreDetailAbstractFragment_ViewBinding;

public class ThemeGenrePlaylistFragment_ViewBinding extends StoreDetailAbstractFragment_ViewBinding {
  public ThemeGenrePlaylistFragment target;

  public ThemeGenrePlaylistFragment_ViewBinding(ThemeGenrePlaylistFragment target, View source) {
    super(target, source);

    this.target = target;

    // The quoted field name is used in the error ButterKnife raises when the id is missing or the
    // view has the wrong class.
    target.objectName = Utils.findRequiredViewAsType(source, R.id.object_name, "field 'objectName'", MarqueeTextView.class);
    target.objectDesc = Utils.findRequiredViewAsType(source, R.id.object_desc, "field 'objectDesc'", TextView.class);
    // Plain View fields use findRequiredView, which needs no class check.
    target.imageLayout = Utils.findRequiredView(source, R.id.image_layout, "field 'imageLayout'");
    target.objectImageMoreLayout = Utils.findRequiredView(source, R.id.object_image_more_layout, "field 'objectImageMoreLayout'");
    target.objectImageMore = Utils.findRequiredViewAsType(source, R.id.object_image_more, "field 'objectImageMore'", ImageView.class);
    target.albumImage0 = Utils.findRequiredViewAsType(source, R.id.album_image_0, "field 'albumImage0'", ImageView.class);
    target.albumImage1 = Utils.findRequiredViewAsType(source, R.id.album_image_1, "field 'albumImage1'", ImageView.class);
    target.albumImage2 = Utils.findRequiredViewAsType(source, R.id.album_image_2, "field 'albumImage2'", ImageView.class);
    target.albumImage3 = Utils.findRequiredViewAsType(source, R.id.album_image_3, "field 'albumImage3'", ImageView.class);
    target.albumImage4 = Utils.findRequiredViewAsType(source, R.id.album_image_4, "field 'albumImage4'", ImageView.class);
    target.albumImage5 = Utils.findRequiredViewAsType(source, R.id.album_image_5, "field 'albumImage5'", ImageView.class);
    target.detailHeader = Utils.findRequiredView(source, R.id.detail, "field 'detailHeader'");
  }

  @Override
  public void unbind() {
    ThemeGenrePlaylistFragment target = this.target;
    // A second call finds target null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.objectName = null;
    target.objectDesc = null;
    target.imageLayout = null;
    target.objectImageMoreLayout = null;
    target.objectImageMore = null;
    target.albumImage0 = null;
    target.albumImage1 = null;
    target.albumImage2 = null;
    target.albumImage3 = null;
    target.albumImage4 = null;
    target.albumImage5 = null;
    target.detailHeader = null;

    super.unbind();
  }
}
