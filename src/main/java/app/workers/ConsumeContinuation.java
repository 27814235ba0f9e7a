/*
 * Handles the billing library's consume reply for one purchase, logging the outcome and routing it
 * to the manager's callback. Success hands over the purchase and the captured flag, and failure
 * hands over the billing result.
 */
package app.workers;


import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.kakao.music.billing.BillingManager;

import app.navigation.Logger2;
import app.util.ConcatHelpers;

/**
 * The billing manager's consume answer: first is the BillingManager, second the consumed Purchase,
 * flag is passed on to onSuccess.
 */
public final class ConsumeContinuation implements ConsumeResponseListener {
   public final Object first;
   public final Object second;
   public final boolean flag;

   public ConsumeContinuation(Object first, Object second, boolean flag) {
      this.first = first;
      this.second = second;
      this.flag = flag;
   }

   @Override
   public final void onConsumeResponse(BillingResult result, String purchaseToken) {
      BillingManager manager = (BillingManager)this.first;
      Purchase purchase = (Purchase)this.second;
      StringBuilder message;
      // Response code 0 is the billing library's OK code; every other code takes the failure path.
      if(result.getResponseCode() == 0) {
         Logger2.i(ConcatHelpers.concat("onConsumeResponse success : ", purchaseToken));
         manager.callback.onSuccess(purchase, this.flag);
      } else {
         message = new StringBuilder("onConsumeResponse failed getResponseCode() : ");
         message.append(result.getResponseCode());
         message.append(", getDebugMessage() : ");
         message.append(result.getDebugMessage());
         Logger2.e(message.toString());
         // The failure callback gets neither the purchase nor the flag, only the result.
         manager.callback.onFailure(result);
      }
   }
}
