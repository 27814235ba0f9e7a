/*
 * Receives billing-module events for the purchase activity and acts on them. When the module is
 * ready, it asks the activity's billingManager for product details and existing purchases. A
 * failure is logged, reported and shown as a message, and a success starts a delayed completion
 * request on the activity. The activity's isRequesting flag is shared state that stops overlapping
 * successes from starting a second completion.
 */
package purchase


import app.navigation.Logger2
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.kakao.music.R
import com.kakao.music.billing.InAppPurchaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import crash.CrashReporter
/**
 * 결제모듈 초기화 콜백.
 */
class InAppBillingCallback(private val activity: InAppPurchaseActivity) : BillingCallback {

    override fun onBillingModulesIsReady() {
        Logger2.info("BillingCallback onBillingModulesIsReady")
        activity.billingManager.queryProductDetails(activity, InAppSkus.getInAppProducts())
        activity.billingManager.queryProductDetails(activity, InAppSkus.getSubsProducts())
        // Only one-time products are checked for existing purchases here; subscriptions only have
        // their details queried.
        activity.billingManager.checkPurchased(QueryPurchasesParams.newBuilder().setProductType("inapp").build())
    }

    override fun onFailure(billingResult: BillingResult) {
        Logger2.error("BillingCallback onFailure errorCode : " + billingResult.responseCode + ",getDebugMessage : " + billingResult.debugMessage)
        CrashReporter.getInstance().recordException(CrashReporter.BillingError("BillingCallback onFailure errorCode : " + billingResult.responseCode + ",getDebugMessage : " + billingResult.debugMessage))

        // 메세지 표시
        val errorMessage = when (billingResult.responseCode) {
            -1 -> activity.getString(R.string.iap_msg_googlePlay_disconnected)
            -2 -> activity.getString(R.string.iap_msg_billing_error_3)
            -3 -> activity.getString(R.string.iap_msg_billing_error_4)
            2 -> activity.getString(R.string.iap_msg_billing_error_5)
            3 -> activity.getString(R.string.iap_msg_billing_error_2)
            else -> activity.getString(R.string.iap_msg_purchase_error, billingResult.responseCode.toString())
        }
        // runOnUiThread makes the message runnable run on the main thread, whichever thread this
        // callback came from.
        activity.runOnUiThread(ErrorMessageRunnable(5, activity, errorMessage))
    }

    override fun onSuccess(purchase: Purchase, isRestored: Boolean) {
        Logger2.info("BillingCallback onSuccess purchase : $purchase")
        // While a completion is in progress, later successes are ignored and not completed from
        // this call.
        if (!activity.isRequesting) {
            activity.isRequesting = true

            // 결제 완료 요청
            CoroutineScope(Dispatchers.IO).launch {
                // Runs in an IO-thread coroutine: it waits one second, then asks the activity to
                // complete the payment and passes along whether the purchase was restored.
                delay(1000)
                activity.requestCompletePayment(purchase, isRestored)
            }
        }
    }
}
