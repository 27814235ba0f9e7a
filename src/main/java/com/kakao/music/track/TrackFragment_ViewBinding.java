/*
 * Connects TrackFragment's @BindView fields and its play button to the inflated layout, and
 * releases them on unbind. The constructor looks up each view by id and fails if a required view
 * is missing or has the wrong type. It gives the play view a PlayClickListener that calls
 * onClickPlay. unbind clears the fields and the listener, and a second call throws because target
 * is already null.
 */
package com.kakao.music.track;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.MarqueeTextView;
import com.kakao.music.home.StoreDetailAbstractFragment_ViewBinding;

public class TrackFragment_ViewBinding extends StoreDetailAbstractFragment_ViewBinding {
  /**
   * unbind sets this to null, and its null check is what detects a second unbind.
   */
  public TrackFragment target;

  public View playView;

  public TrackFragment_ViewBinding(TrackFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'backgroundImage'", ImageView.class);
    target.objectName = Utils.findRequiredViewAsType(source, R.id.object_name, "field 'objectName'", MarqueeTextView.class);
    target.descLeft = Utils.findRequiredViewAsType(source, R.id.desc_left, "field 'descLeft'", TextView.class);
    target.descRight = Utils.findRequiredViewAsType(source, R.id.desc_right, "field 'descRight'", TextView.class);
    target.detailHeader = Utils.findRequiredView(source, R.id.detail, "field 'detailHeader'");
    view = Utils.findRequiredView(source, R.id.play, "method 'onClickPlay'");
    playView = view;
    view.setOnClickListener(new PlayClickListener(target));
  }

  @Override
  public void unbind() {
    TrackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImage = null;
    target.objectName = null;
    target.descLeft = null;
    target.descRight = null;
    target.detailHeader = null;

    // The play listener holds the fragment, so clearing it removes that reference from the view.
    playView.setOnClickListener(null);
    playView = null;

    super.unbind();
  }
}
