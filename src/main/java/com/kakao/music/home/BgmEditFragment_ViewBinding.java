/*
 * Wires a BgmEditFragment to its inflated layout. The constructor looks up each required view by
 * id and stores it in the fragment's fields. It also attaches debounced click listeners that call
 * back into the fragment for adding tags, adding images, deleting the image and deleting the link
 * preview. The four clickable views are kept in this object's own fields as well, because unbind
 * detaches their listeners after it has nulled the fragment's references. unbind is meant to run
 * once after construction; a second call throws.
 */
package com.kakao.music.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.ActionBarCustomLayout;
import com.kakao.music.common.layout.TagContainer;

public class BgmEditFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which checks it for null to detect a repeated
   * call.
   */
  public BgmEditFragment target;

  /**
   * Held so unbind can remove the click listener, since the fragment's hashTagLayout field is
   * nulled before listeners are detached; the three fields below serve the same purpose.
   */
  public View hashTagLayoutView;

  public View ogDeleteView;

  public View imageAddLayoutView;

  public View imageDeleteView;

  /**
   * Every lookup is required. Utils.findRequiredView throws an IllegalStateException naming the
   * quoted field or method when source lacks the id, and the AsType variant also throws when the
   * view has another class. A layout missing any of these ids therefore fails here rather than on
   * first use.
   */
  public BgmEditFragment_ViewBinding(final BgmEditFragment target, View source) {
    this.target = target;

    // Reused for the four views that also get click listeners; each is stored in the binding
    // field, and in the fragment field where there is one, before its listener is attached.
    View view;
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ActionBarCustomLayout.class);
    target.trackName = Utils.findRequiredViewAsType(source, R.id.track_name, "field 'trackName'", TextView.class);
    target.artistName = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistName'", TextView.class);
    target.musicroomTag = Utils.findRequiredViewAsType(source, R.id.musicroom_tag, "field 'musicroomTag'", TagContainer.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", EditText.class);
    target.descLayout = Utils.findRequiredView(source, R.id.desc_layout, "field 'descLayout'");
    target.albumImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'albumImage'", ImageView.class);
    target.checkPush = Utils.findRequiredViewAsType(source, R.id.check_push, "field 'checkPush'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.layout_hash_tag, "field 'hashTagLayout' and method 'onClickAddTag'");
    target.hashTagLayout = view;
    hashTagLayoutView = view;
    view.setOnClickListener(new AddTagClickListener(target));
    target.addHashTagView = Utils.findRequiredView(source, R.id.add_tag, "field 'addHashTagView'");
    target.buyMessage = Utils.findRequiredView(source, R.id.buy_message, "field 'buyMessage'");
    target.pushSetting = Utils.findRequiredView(source, R.id.push_setting, "field 'pushSetting'");
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.imageLayout = Utils.findRequiredView(source, R.id.image_layout, "field 'imageLayout'");
    view = Utils.findRequiredView(source, R.id.image_add_layout, "field 'imageAddLayout' and method 'onClickAddImage'");
    target.imageAddLayout = view;
    imageAddLayoutView = view;
    view.setOnClickListener(new AddImageClickListener(target));
    target.addImage = Utils.findRequiredView(source, R.id.add_image, "field 'addImage'");
    target.multiBgmNoticeLayout = Utils.findRequiredView(source, R.id.multi_bgm_notice_layout, "field 'multiBgmNoticeLayout'");
    target.ogSmallImage = Utils.findRequiredViewAsType(source, R.id.og_small_image, "field 'ogSmallImage'", ImageView.class);
    target.ogSmallImageLayout = Utils.findRequiredViewAsType(source, R.id.og_small_image_layout, "field 'ogSmallImageLayout'", RelativeLayout.class);
    target.ogLargeImage = Utils.findRequiredViewAsType(source, R.id.og_large_image, "field 'ogLargeImage'", ImageView.class);
    target.ogLargeImageLayout = Utils.findRequiredViewAsType(source, R.id.og_large_image_layout, "field 'ogLargeImageLayout'", RelativeLayout.class);
    target.ogTitle = Utils.findRequiredViewAsType(source, R.id.og_title, "field 'ogTitle'", TextView.class);
    target.ogDesc = Utils.findRequiredViewAsType(source, R.id.og_desc, "field 'ogDesc'", TextView.class);
    target.ogUrl = Utils.findRequiredViewAsType(source, R.id.og_url, "field 'ogUrl'", TextView.class);
    target.ogContentLayout = Utils.findRequiredViewAsType(source, R.id.og_content_layout, "field 'ogContentLayout'", LinearLayout.class);
    target.ogLayout = Utils.findRequiredViewAsType(source, R.id.og_layout, "field 'ogLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.og_delete, "field 'ogDelete' and method 'onClickOgDelete'");
    target.ogDelete = view;
    ogDeleteView = view;
    view.setOnClickListener(new OgDeleteClickListener(target));
    target.loadingProgress = Utils.findRequiredView(source, R.id.loading_progress, "field 'loadingProgress'");
    target.emoticonButton = Utils.findRequiredView(source, R.id.emoticon_button, "field 'emoticonButton'");
    target.emoticonLayout = Utils.findRequiredViewAsType(source, R.id.emoticon_layout, "field 'emoticonLayout'", FrameLayout.class);
    target.emoticonEditLayout = Utils.findRequiredView(source, R.id.emoticon_edit_layout, "field 'emoticonEditLayout'");
    // The image-delete view has only a click binding and no fragment field, so the binding field
    // is its only reference for unbind.
    view = Utils.findRequiredView(source, R.id.image_delete, "method 'onClickImageDelete'");
    imageDeleteView = view;
    view.setOnClickListener(new ImageDeleteClickListener(target));
  }

  @Override
  public void unbind() {
    // Reading target into a local and clearing the field before touching views makes a second call
    // see null and throw instead of running again.
    BgmEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.trackName = null;
    target.artistName = null;
    target.musicroomTag = null;
    target.desc = null;
    target.descLayout = null;
    target.albumImage = null;
    target.checkPush = null;
    target.hashTagLayout = null;
    target.addHashTagView = null;
    target.buyMessage = null;
    target.pushSetting = null;
    target.image = null;
    target.imageLayout = null;
    target.imageAddLayout = null;
    target.addImage = null;
    target.multiBgmNoticeLayout = null;
    target.ogSmallImage = null;
    target.ogSmallImageLayout = null;
    target.ogLargeImage = null;
    target.ogLargeImageLayout = null;
    target.ogTitle = null;
    target.ogDesc = null;
    target.ogUrl = null;
    target.ogContentLayout = null;
    target.ogLayout = null;
    target.ogDelete = null;
    target.loadingProgress = null;
    target.emoticonButton = null;
    target.emoticonLayout = null;
    target.emoticonEditLayout = null;

    // Listeners are detached through the binding's own copies, because the fragment fields were
    // nulled above and the image-delete view never had one.
    hashTagLayoutView.setOnClickListener(null);
    hashTagLayoutView = null;
    imageAddLayoutView.setOnClickListener(null);
    imageAddLayoutView = null;
    ogDeleteView.setOnClickListener(null);
    ogDeleteView = null;
    imageDeleteView.setOnClickListener(null);
    imageDeleteView = null;
  }
}
