package purchase;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

/** What the billing manager reports: ready to sell, a failure, or a purchase made or restored. */
public interface BillingCallback {
    void onBillingModulesIsReady();

    void onFailure(BillingResult billingResult);

    void onSuccess(Purchase purchase, boolean isRestored);
}
