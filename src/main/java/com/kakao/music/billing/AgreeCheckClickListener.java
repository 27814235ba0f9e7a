/*
 * Handles taps on the payment screen's four agreement checkboxes and its pay button, with `type`
 * choosing the behaviour. It keeps the entire-agree box and the pay button's enabled or disabled
 * background in step with the individual boxes. All state lives on the shared fragment: the check
 * views, `itemDto` and the throttle `timestamp`. Subscription item codes need the refund, private
 * and subscription boxes; other items need only refund and private. A pay tap is throttled. It
 * then either shows a progress dialog and asks the activity to start payment, or shows an alert
 * asking the user to confirm the terms.
 */
package com.kakao.music.billing;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.dialog.ProgressDialogFragment;
import app.voucher.DialogClickListener;

import com.kakao.music.R;

public final class AgreeCheckClickListener implements View.OnClickListener {

    // 0: entire agree, 1: refund agree, 2: private agree, 3: subscription agree, other: pay button
    public final int type;
    /**
     * Every listener built for this fragment reads and writes the same check states and throttle
     * timestamp stored on it.
     */
    public final InAppPaymentFragment fragment;

    public AgreeCheckClickListener(InAppPaymentFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final InAppPaymentFragment fragment = this.fragment;
        switch (type) {
            case 0:
                // Unchecking the entire box clears all four boxes. Checking it sets all four,
                // including the subscription box even when the item is not a subscription.
                if (fragment.btnEntireAgree.getIsChecked()) {
                    fragment.btnGooglePlay.setBackgroundResource(R.drawable.border_purchase_pay_type_disabled);
                    fragment.btnEntireAgree.setChecked(false);
                    fragment.btnRefundAgree.setChecked(false);
                    fragment.btnPrivateAgree.setChecked(false);
                    fragment.btnSubsAgree.setChecked(false);
                } else {
                    fragment.btnGooglePlay.setBackgroundResource(R.drawable.border_purchase_pay_type_enabled);
                    fragment.btnEntireAgree.setChecked(true);
                    fragment.btnRefundAgree.setChecked(true);
                    fragment.btnPrivateAgree.setChecked(true);
                    fragment.btnSubsAgree.setChecked(true);
                }
                break;

            case 1:
                // Unchecking any one required box also unchecks the entire box, because "all
                // agreed" no longer holds.
                if (fragment.btnRefundAgree.getIsChecked()) {
                    fragment.btnGooglePlay.setBackgroundResource(R.drawable.border_purchase_pay_type_disabled);
                    fragment.btnEntireAgree.setChecked(false);
                    fragment.btnRefundAgree.setChecked(false);
                } else {
                    fragment.btnRefundAgree.setChecked(true);
                    // For a subscription item, the entire box and pay button turn on only if the
                    // private and subscription boxes are also checked. Otherwise private alone is
                    // enough. Example: for a non-subscription item with private checked, a tap
                    // here checks refund and entire and enables the button, whatever the
                    // subscription box shows.
                    if (BillingManager.isSubsProduct(fragment.itemDto.getProperties().getPaymentDto().getItemCode())) {
                        if (fragment.btnPrivateAgree.getIsChecked() && fragment.btnSubsAgree.getIsChecked()) {
                            fragment.btnGooglePlay.setBackgroundResource(R.drawable.border_purchase_pay_type_enabled);
                            fragment.btnEntireAgree.setChecked(true);
                        }
                    } else {
                        if (fragment.btnPrivateAgree.getIsChecked()) {
                            fragment.btnGooglePlay.setBackgroundResource(R.drawable.border_purchase_pay_type_enabled);
                            fragment.btnEntireAgree.setChecked(true);
                        }
                    }
                }
                break;

            case 2:
                if (fragment.btnPrivateAgree.getIsChecked()) {
                    fragment.btnGooglePlay.setBackgroundResource(R.drawable.border_purchase_pay_type_disabled);
                    fragment.btnEntireAgree.setChecked(false);
                    fragment.btnPrivateAgree.setChecked(false);
                } else {
                    fragment.btnPrivateAgree.setChecked(true);
                    // Mirrors the refund case: subscription items also need the subscription box,
                    // other items need only refund.
                    if (BillingManager.isSubsProduct(fragment.itemDto.getProperties().getPaymentDto().getItemCode())) {
                        if (fragment.btnRefundAgree.getIsChecked() && fragment.btnSubsAgree.getIsChecked()) {
                            fragment.btnGooglePlay.setBackgroundResource(R.drawable.border_purchase_pay_type_enabled);
                            fragment.btnEntireAgree.setChecked(true);
                        }
                    } else {
                        if (fragment.btnRefundAgree.getIsChecked()) {
                            fragment.btnGooglePlay.setBackgroundResource(R.drawable.border_purchase_pay_type_enabled);
                            fragment.btnEntireAgree.setChecked(true);
                        }
                    }
                }
                break;

            case 3:
                if (fragment.btnSubsAgree.getIsChecked()) {
                    fragment.btnGooglePlay.setBackgroundResource(R.drawable.border_purchase_pay_type_disabled);
                    fragment.btnEntireAgree.setChecked(false);
                    fragment.btnSubsAgree.setChecked(false);
                } else {
                    fragment.btnSubsAgree.setChecked(true);
                    // This branch does not test `isSubsProduct`; it needs only refund and private
                    // to complete the set.
                    if (fragment.btnRefundAgree.getIsChecked() && fragment.btnPrivateAgree.getIsChecked()) {
                        fragment.btnGooglePlay.setBackgroundResource(R.drawable.border_purchase_pay_type_enabled);
                        fragment.btnEntireAgree.setChecked(true);
                    }
                }
                break;

            default:
                // ignore repeated taps within 1.5 seconds
                if (SystemClock.elapsedRealtime() - fragment.timestamp >= 1500L) {
                    // The timestamp is updated before the agreement check, so a tap that only
                    // shows the alert still restarts the 1.5 s window.
                    fragment.timestamp = SystemClock.elapsedRealtime();

                    // Subscription items rely on the entire box, which the cases above set only
                    // when all three required boxes are checked. Other items check refund and
                    // private directly.
                    boolean isAgree = BillingManager.isSubsProduct(fragment.itemDto.getProperties().getPaymentDto().getItemCode())
                                        ? fragment.btnEntireAgree.getIsChecked()
                                        : fragment.btnRefundAgree.getIsChecked() && fragment.btnPrivateAgree.getIsChecked();

                    if (isAgree) {
                        // The progress dialog is shown before the request. The product type passed
                        // is "subs" or "inapp" by the same `isSubsProduct` test, along with the
                        // item id as a string, item code, order sheet and display name.
                        ProgressDialogFragment.getInstance().show(fragment.getFragmentManager(), false);
                        ((InAppPurchaseActivity) fragment.requireActivity()).requestStartPayment(String.valueOf(fragment.itemDto.getItemId()),
                                                                                                 BillingManager.isSubsProduct(fragment.itemDto.getProperties().getPaymentDto().getItemCode())
                                                                                                         ? "subs" : "inapp",
                                                                                                 fragment.itemDto.getProperties().getPaymentDto().getItemCode(),
                                                                                                 fragment.orderSheet,
                                                                                                 fragment.itemDto.getDisplayName());
                    } else {
                        // Without agreement, a terms-confirmation alert is shown instead, with its
                        // OK button handled by `DialogClickListener(3)`.
                        Dialog dialog = new AlertDialog.Builder(fragment.requireActivity(), R.style.AppCompatAlertDialogStyle)
                                .setMessage(fragment.getString(R.string.iap_msg_terms_confirm))
                                .setPositiveButton(fragment.getString(R.string.ok), new DialogClickListener(3))
                                .create();
                        // A touch outside the dialog does not dismiss it.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                }
                break;
        }
    }
}
