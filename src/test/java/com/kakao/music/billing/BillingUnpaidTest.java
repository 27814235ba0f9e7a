package com.kakao.music.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.kakao.music.SignedInPhone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import purchase.BillingCallback;

/** A1: without the store, billing never gets ready and even a purchase handed in is not confirmed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SignedInPhone.class)
public class BillingUnpaidTest {
    private final List<Integer> failures = new ArrayList<>();
    private final List<Purchase> confirmed = new ArrayList<>();

    private final BillingCallback callback = new BillingCallback() {
        @Override
        public void onBillingModulesIsReady() {
            failures.add(-100);
        }

        @Override
        public void onFailure(BillingResult billingResult) {
            failures.add(billingResult.getResponseCode());
        }

        @Override
        public void onSuccess(Purchase purchase, boolean isRestored) {
            confirmed.add(purchase);
        }
    };

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    @Test
    public void billingAnswersUnavailableAndAHandedInPurchaseIsNotConfirmed() throws Exception {
        BillingManager manager = new BillingManager(RuntimeEnvironment.getApplication(), callback);
        manager.init();
        settle();
        assertFalse(manager.billingClient.isReady());
        assertEquals(Collections.singletonList(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE), failures);

        failures.clear();
        Purchase bought = new Purchase("{\"productId\":\"44s_music003\",\"purchaseToken\":\"tok-1\",\"purchaseState\":0}", "sig");
        manager.purchaseListener.onPurchasesUpdated(BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.OK).build(), Collections.singletonList(bought));
        settle();
        assertTrue(confirmed.isEmpty());
        assertEquals(1, failures.size());
    }
}
