/*
 * Connects a SideMenuFragment to its layout. The constructor looks up each required view in source
 * and stores it in the fragment's fields. Clickable views are kept here with debounced listeners
 * that call the fragment's onClickMenu or onClick. unbind reverses this: it clears the fragment
 * fields, detaches every listener and drops the stored views. A second unbind throws because
 * target is already null.
 */
package com.kakao.music.sidemenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.common.layout.BannerView;
import com.kakao.music.common.layout.RecyclerContainer;

public class SideMenuFragment_ViewBinding implements Unbinder {
  public SideMenuFragment target;

  /**
   * These eight fields keep the clickable views only so that unbind can detach their listeners
   * afterwards.
   */
  public View viewImgClose;

  public View viewPick;

  public View viewFeed;

  public View viewMusicroom;

  public View viewStore;

  public View viewMyTicketInfoText;

  public View viewBuyVoucher;

  public View viewMyTicketInfo;

  /**
   * Must run after the fragment's layout exists; Utils.findRequiredView fails when an id is absent
   * from source, using the quoted description in its message.
   */
  public SideMenuFragment_ViewBinding(final SideMenuFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerContainer = Utils.findRequiredViewAsType(source, R.id.recyclerContainer, "field 'recyclerContainer'", RecyclerContainer.class);
    target.profileNicknameView = Utils.findRequiredView(source, R.id.layout_nickname, "field 'profileNicknameView'");
    target.profileCircleLayout = Utils.findRequiredViewAsType(source, R.id.layout_circle_profile, "field 'profileCircleLayout'", ImageView.class);
    target.nickNameTxt = Utils.findRequiredViewAsType(source, R.id.txt_nick_name, "field 'nickNameTxt'", TextView.class);
    target.emailTxt = Utils.findRequiredViewAsType(source, R.id.txt_email_addr, "field 'emailTxt'", TextView.class);
    target.viewBannerMiddle = Utils.findRequiredViewAsType(source, R.id.view_banner_middle, "field 'viewBannerMiddle'", BannerView.class);
    target.viewBannerBottom = Utils.findRequiredViewAsType(source, R.id.view_banner_bottom, "field 'viewBannerBottom'", BannerView.class);
    target.bgmProssessionCountTxt = Utils.findRequiredViewAsType(source, R.id.txt_bgm_prossession_count, "field 'bgmProssessionCountTxt'", TextView.class);
    target.voucherItemNameTxt = Utils.findRequiredViewAsType(source, R.id.txt_voucher_item_name, "field 'voucherItemNameTxt'", TextView.class);
    target.voucherItemMessage = Utils.findRequiredViewAsType(source, R.id.txt_voucher_item_message, "field 'voucherItemMessage'", TextView.class);
    // The local view is reused for each clickable id; each lookup is copied into its own field
    // right away, before the next lookup overwrites view.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClickMenu'");
    viewImgClose = view;
    // DebouncingOnClickListener suppresses repeated taps in quick succession, so one tap triggers
    // a single onClickMenu call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenu(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_pick, "method 'onClickMenu'");
    viewPick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenu(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_feed, "method 'onClickMenu'");
    viewFeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenu(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_musicroom, "method 'onClickMenu'");
    viewMusicroom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenu(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_store, "method 'onClickMenu'");
    viewStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMenu(v);
      }
    });
    // The three ticket and voucher views route to onClick rather than onClickMenu, so the fragment
    // handles them in a separate method keyed by view.
    view = Utils.findRequiredView(source, R.id.view_my_ticket_info_text, "method 'onClick'");
    viewMyTicketInfoText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_buy_voucher, "method 'onClick'");
    viewBuyVoucher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_my_ticket_info, "method 'onClick'");
    viewMyTicketInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied locally and then nulled, so a second unbind finds null and throws instead
    // of clearing twice.
    SideMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the views be released after unbind; the fragment
    // must not touch them afterwards.
    target.recyclerContainer = null;
    target.profileNicknameView = null;
    target.profileCircleLayout = null;
    target.nickNameTxt = null;
    target.emailTxt = null;
    target.viewBannerMiddle = null;
    target.viewBannerBottom = null;
    target.bgmProssessionCountTxt = null;
    target.voucherItemNameTxt = null;
    target.voucherItemMessage = null;

    // Removing each listener drops the anonymous class that holds target, so the views no longer
    // reference the fragment.
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewPick.setOnClickListener(null);
    viewPick = null;
    viewFeed.setOnClickListener(null);
    viewFeed = null;
    viewMusicroom.setOnClickListener(null);
    viewMusicroom = null;
    viewStore.setOnClickListener(null);
    viewStore = null;
    viewMyTicketInfoText.setOnClickListener(null);
    viewMyTicketInfoText = null;
    viewBuyVoucher.setOnClickListener(null);
    viewBuyVoucher = null;
    viewMyTicketInfo.setOnClickListener(null);
    viewMyTicketInfo = null;
  }
}
