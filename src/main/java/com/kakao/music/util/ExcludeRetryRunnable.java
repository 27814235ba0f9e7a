/*
 * Continues the purchase or gift with the items left after ValidityCallback removed the rejected
 * ones. It first fills the order sheet through bindGiftRecipients. It then opens
 * GiftMessageFragment for a gift, or the in-app payment dialog for a purchase. Unlike
 * ValiditySuccessRunnable, it has no album search step for a single track and a single recipient.
 */
package com.kakao.music.util;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.kakao.music.billing.InAppPaymentSongDialogFragment;
import com.kakao.music.model.dto.OrderSheetDto;
import com.kakao.music.payment.GiftMessageFragment;

public final class ExcludeRetryRunnable implements Runnable {
    public final ExcludeClickListener clickListener;

    public ExcludeRetryRunnable(ExcludeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        ValidityCallback validityCallback = this.clickListener.validityCallback;
        final FragmentActivity fragmentActivity = validityCallback.activity;
        OrderSheetDto orderSheetDto;
        if (validityCallback.isGift) {
            CommonUtils.bindGiftRecipients(validityCallback.track, validityCallback.members, validityCallback.orderSheet);
            orderSheetDto = validityCallback.orderSheet;
            FragmentNavigator.pushFragment(fragmentActivity, GiftMessageFragment.newInstance(orderSheetDto), "GiftMessageFragment", false);
            return;
        }
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        CommonUtils.bindGiftRecipients(validityCallback.track, validityCallback.members, validityCallback.orderSheet);
        orderSheetDto = validityCallback.orderSheet;
        InAppPaymentSongDialogFragment.showDialog(fragmentManager, orderSheetDto);
    }
}
