/*
 * Wires InAppPaymentFragment's eleven annotated views from the inflated layout and clears them
 * again on unbind. The field names passed in the lookups appear in the exception message, so a
 * layout that lacks one of these ids fails at bind time rather than later with a null view.
 */
package com.kakao.music.billing;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.music.R;
import com.kakao.music.billing.view.TermsCheckedButton;
import com.kakao.music.common.layout.ActionBarCustomLayout;

/**
 * InAppPaymentFragment 에서 자동으로 생성한 클래스입니다.
 */
public class InAppPaymentFragment_ViewBinding implements Unbinder {
  public InAppPaymentFragment target;

  /**
   * Every lookup is required: a view absent from source, or of another type than the one asked
   * for, makes the constructor throw. The Google Play button is fetched as a plain View because
   * the fragment declares it that way.
   */
  public InAppPaymentFragment_ViewBinding(InAppPaymentFragment target, View source) {
    this.target = target;

    target.actionBarCustomLayout = Utils.findRequiredViewAsType(source, R.id.layout_header_actionbar, "field 'actionBarCustomLayout'", ActionBarCustomLayout.class);
    target.tvProductNm = Utils.findRequiredViewAsType(source, R.id.tv_productNm, "field 'tvProductNm'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceFinal = Utils.findRequiredViewAsType(source, R.id.tv_price_final, "field 'tvPriceFinal'", TextView.class);
    target.btnGooglePlay = Utils.findRequiredView(source, R.id.btn_googlePlay, "field 'btnGooglePlay'");
    target.ivGooglePlay = Utils.findRequiredViewAsType(source, R.id.iv_googlePlay, "field 'ivGooglePlay'", ImageView.class);
    target.btnEntireAgree = Utils.findRequiredViewAsType(source, R.id.btn_entire_agree, "field 'btnEntireAgree'", TermsCheckedButton.class);
    target.btnRefundAgree = Utils.findRequiredViewAsType(source, R.id.btn_refund_agree, "field 'btnRefundAgree'", TermsCheckedButton.class);
    target.btnPrivateAgree = Utils.findRequiredViewAsType(source, R.id.btn_private_agree, "field 'btnPrivateAgree'", TermsCheckedButton.class);
    target.btnSubsAgree = Utils.findRequiredViewAsType(source, R.id.btn_subs_agree, "field 'btnSubsAgree'", TermsCheckedButton.class);
    target.btnPayment = Utils.findRequiredViewAsType(source, R.id.btn_payment, "field 'btnPayment'", Button.class);
  }

  /**
   * The fragment reference is cleared first, so a second call hits the null check and throws. Then
   * every bound field is nulled, so the fragment no longer holds views of the old layout.
   */
  @Override
  public void unbind() {
    InAppPaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarCustomLayout = null;
    target.tvProductNm = null;
    target.tvPrice = null;
    target.tvPriceFinal = null;
    target.btnGooglePlay = null;
    target.ivGooglePlay = null;
    target.btnEntireAgree = null;
    target.btnRefundAgree = null;
    target.btnPrivateAgree = null;
    target.btnSubsAgree = null;
    target.btnPayment = null;
  }
}
