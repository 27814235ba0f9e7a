/*
 * Wraps a Play Billing client that handles the app's in-app and subscription purchases, shared as
 * one lazily created instance. When the owner registers it as a lifecycle observer, ON_CREATE
 * builds and connects the client and ON_DESTROY ends the connection. Until the client is ready,
 * the two query methods log the call, record it and return. purchase() launches the billing flow
 * for a product found in productsList. confirmPurchase() then either consumes an in-app item, with
 * a ConsumeContinuation taking the result, or reports a subscription straight to the callback.
 * Setup, success and failure flow back through the BillingCallback, and purchase updates arrive at
 * purchaseListener.
 */
package com.kakao.music.billing;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import crash.CrashReporter;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.kakao.music.R;
import com.kakao.music.util.ToastUtils;



import app.workers.ConsumeContinuation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dialog.ProgressDialogFragment;

import purchase.BillingCallback;
import purchase.BillingEventListener;
import purchase.InAppSkus;

import app.navigation.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingManager implements LifecycleObserver {

    public static final String TAG = "BillingManager";

    public final Context context;
    /**
     * Built in init(); any method that uses it needs init() to have run first, or the field is
     * still null.
     */
    public           BillingClient  billingClient;

    /**
     * Searched by exact product id in purchase(); getProductsList() returns this same list object.
     */
    public final ArrayList<ProductDetails> productsList = new ArrayList<>();

    /**
     * Receives setup, success and failure events; close() sets it to null.
     */
    public BillingCallback callback;

    /**
     * Given to the client builder in init() as the purchase-updates listener; the two query
     * methods each pass a new BillingEventListener instead.
     */
    public final BillingEventListener purchaseListener = new BillingEventListener(this);

    /**
     * volatile so the double-checked locking in getInstance() sees a fully built object; close()
     * resets it to null.
     */
    public static volatile BillingManager instance;

    public BillingManager(Context context,
                           BillingCallback callback) {

        this.context = context;
        this.callback = callback;
    }

    /**
     * The first call creates the instance under a class lock, and the second null check inside the
     * lock means concurrent callers create only one. Later calls return that instance and ignore
     * their context and callback until close() clears it.
     */
    public static BillingManager getInstance(Context context, BillingCallback callback) {

        if (instance == null) {

            synchronized (BillingManager.class) {

                if (instance == null) {

                    instance = new BillingManager(context, callback);
                }
            }
        }
        return instance;
    }

    /**
     * True only if sku equals one of the ids in InAppSkus.ITEM_SKU_MUSIC_SUBS; purchase
     * confirmation and the payment screen use it to tell subscriptions apart from consumable
     * items.
     */
    public static boolean isSubsProduct(String sku) {
        List<String> subSkus = new ArrayList<>(Arrays.asList(
                InAppSkus.ITEM_SKU_MUSIC_SUBS));

        return subSkus.contains(sku);
    }

    // 구매된 내역 확인
    public void checkPurchased(QueryPurchasesParams params) {

        // Before setup succeeds, the query is skipped and only logged and recorded, so the caller
        // gets no result at all rather than an empty one.
        if (!billingClient.isReady()) {
            String msg = "billingClient is not ready in checkPurchased";
            Logger2.i(msg);
            CrashReporter.getInstance().recordException(new CrashReporter.BillingError(msg));
            return;
        }

        billingClient.queryPurchasesAsync(params, new BillingEventListener(this));
    }

    /**
     * The callback and the shared instance are cleared first, so the next getInstance() builds a
     * fresh manager; the connection is ended only if the client reports ready.
     */
    public void close() {

        callback = null;
        instance = null;

        if (billingClient.isReady()) {
            Logger2.e("BillingClient is Disconnected");
            billingClient.endConnection();
        }
    }

    /**
     * isImmediateConsume is not read here; it is passed on unchanged to the consume continuation
     * or to the success callback.
     */
    public void confirmPurchase(Purchase purchase, boolean isImmediateConsume) {

        String productId = "";
        try {
            // Purchase 객체를 JSONObject 지정합니다.
            JSONObject jsonObject = new JSONObject(purchase.getOriginalJson());
            // If the JSON cannot be parsed, the exception is only printed and productId stays
            // empty; that empty id is what the subscription check then receives.
            productId = jsonObject.getString("productId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger2.i("purchase.getPurchaseState : " + purchase.getPurchaseState());

        // Only PURCHASED goes on to consume or report; PENDING and any other state are recorded as
        // billing errors, and the callback is not called.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!isSubsProduct(productId)) {
                // In-app 구매한 건 구매 확인 전에 소모성 처리를 먼저 해야 합니다.
                ConsumeResponseListener consumeResponseListener
                        = new ConsumeContinuation(this, purchase, isImmediateConsume);

                ConsumeParams consumeParams = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

                // Consumption is asynchronous: the continuation gets the result along with the
                // purchase, so success for in-app items is reported there, not here.
                billingClient.consumeAsync(consumeParams, consumeResponseListener);
            } else {
                // Subscription type
                callback.onSuccess(purchase, isImmediateConsume);
            }
        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            CrashReporter.getInstance()
                    .recordException(new CrashReporter.BillingError(
                            "Purchase.PurchaseState.PENDING"));

        } else {
            CrashReporter.getInstance()
                    .recordException(new CrashReporter.BillingError(
                            "Purchase.PurchaseState.UNSPECIFIED_STATE"));
        }
    }

    /**
     * Runs only if the manager has been added as an observer to a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void create() {

        init();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {

        close();
    }

    public ArrayList<ProductDetails> getProductsList() {

        return productsList;
    }

    /**
     * Builds a new client on each call and overwrites the field. When setup returns OK, the
     * callback's onBillingModulesIsReady fires; any other response code goes to onFailure with the
     * result.
     */
    public void init() {

        Logger2.i("BillingClient Initializing...");

        billingClient = BillingClient.newBuilder(context)
                .setListener(purchaseListener)
                .enablePendingPurchases()
                .build();

        if (!billingClient.isReady()) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // 결제 서비스 접속 결과 처리 : 성공
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        Logger2.e("BillingClient is Connected");

                        callback.onBillingModulesIsReady();

                    } else {
                        Logger2.e("onBillingSetupFinished() failed : " + billingResult.getResponseCode() + ", " + billingResult.getDebugMessage());
                        // 결제 서비스 접속 실패
                        callback.onFailure(billingResult);
                    }
                }

                /**
                 * 결제 서비스 접속 종료
                 */
                @Override
                public void onBillingServiceDisconnected() {
                    Logger2.e("onBillingServiceDisconnected()");

                    // A disconnect hides any showing progress dialog and tells the user in a
                    // bottom toast.
                    ProgressDialogFragment.getInstance().hide();
                    // 디바이스 확인으로 부터 결제 사용 불가
                    ToastUtils.showInBottom(context, context.getString(R.string.iap_msg_googlePlay_disconnected));
                }
            });
        } else {
            Logger2.i("init() BillingClient is Ready");
        }

    }

    /**
     * itemType picks the flow: BillingClient.SkuType.INAPP sends the plain product details, and
     * any other value is treated as a subscription. The manager's context must be an Activity,
     * because it is cast for launchBillingFlow.
     */
    public void purchase(String itemType, String productId) {

        ProductDetails productDetails = null;

        if (productsList != null) {

            // The first match wins; a product id not in the list leaves productDetails null and
            // ends in the branch below.
            for (ProductDetails productDetail : productsList) {
                // 요청한 productId 와 일치하는 상품 검색
                if (productDetail.getProductId().equals(productId)) {

                    productDetails = productDetail;
                    break;
                }
            }
        }

        // 상품 정보가 없으면 결제 불가
        if (productDetails == null) {
            ProgressDialogFragment.getInstance().hide();
            String errMsg = "BillingManager purchase() productDetails == null";
            CrashReporter.getInstance().recordException(new CrashReporter.BillingError(errMsg));
            ToastUtils.showInBottom(context, context.getString(R.string.iap_msg_productDetails_error));
            return;
        }

        BillingFlowParams.ProductDetailsParams.Builder builder;
        ArrayList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();

        if (itemType.equals(BillingClient.SkuType.INAPP)) {

            productDetailsParamsList.add(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .build()
            );
        } else {
            builder = BillingFlowParams.ProductDetailsParams.newBuilder();
            // 구독 상품은 첫 번째 구독 혜택의 offer token 을 사용
            String offerToken = productDetails
                    .getSubscriptionOfferDetails()
                    .get(0)
                    .getOfferToken();

            productDetailsParamsList.add(
                    builder
                            .setProductDetails(productDetails)
                            .setOfferToken(offerToken)
                            .build()
            );
        }

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        BillingResult responseCode =
                billingClient.launchBillingFlow((Activity) context, billingFlowParams);

        // response 코드 비교
        if (responseCode.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Logger2.e("구매요청 실패 : " + responseCode.getResponseCode());
            ProgressDialogFragment.getInstance().hide();
            callback.onFailure(responseCode);
        }
    }

    public void queryProductDetails(Activity activity, ArrayList<QueryProductDetailsParams.Product> productList) {

        if (!billingClient.isReady()) {
            String msg = "billingClient is not ready in queryProductDetails";
            Logger2.e(msg);
            CrashReporter.getInstance().recordException(new CrashReporter.BillingError(msg));
            return;
        }

        // The whole productList goes into one request, and the answer comes back to a new
        // BillingEventListener bound to this manager.
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();

        billingClient.queryProductDetailsAsync(queryProductDetailsParams, new BillingEventListener(this));
    }
}
