package purchase;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.kakao.music.billing.BillingManager;

import java.util.List;

/**
 * The billing client's answers for one BillingManager: a purchase made in the store's flow, the
 * purchases already owned (restored), and the product details asked for. Purchases go on to the
 * manager's confirmPurchase (isImmediateConsume false for a new purchase, true for a restored one);
 * failures go to the manager's callback.
 */
public final class BillingEventListener implements PurchasesUpdatedListener, PurchasesResponseListener, ProductDetailsResponseListener {
    public final BillingManager manager;

    public BillingEventListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                manager.confirmPurchase(purchase, false);
            }
        } else if (manager.callback != null) {
            manager.callback.onFailure(result);
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            if (manager.callback != null) {
                manager.callback.onFailure(result);
            }
            return;
        }
        for (Purchase purchase : purchases) {
            manager.confirmPurchase(purchase, true);
        }
    }

    @Override
    public void onProductDetailsResponse(BillingResult result, List<ProductDetails> details) {
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            if (manager.callback != null) {
                manager.callback.onFailure(result);
            }
            return;
        }
        synchronized (manager.productsList) {
            manager.productsList.clear();
            manager.productsList.addAll(details);
        }
    }
}
