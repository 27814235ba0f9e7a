/*
 * Handles the server's reply to a payment-completion request made for InAppPurchaseActivity. On
 * error it logs, hides the shared progress dialog and records a BillingError with Crashlytics. On
 * a non-null response it branches on the activity's hasOrderSheet flag into a gift path or a
 * purchase path. Each path may push a completion fragment into fragment_full_container, sends an
 * analytics event with the stored item id and previous page, and calls the activity's matching
 * success-log method. The progress dialog is hidden at the end of both callbacks, including when
 * the response is null.
 */
package purchase;

import androidx.fragment.app.FragmentManager;

import com.kakao.music.R;
import com.kakao.music.billing.InAppCompleteFragment;
import com.kakao.music.billing.InAppGiftCompleteFragment;
import com.kakao.music.billing.InAppPurchaseActivity;
import com.kakao.music.billing.data.CompletePaymentResDto;
import com.kakao.music.http.api.retrofit.ApiCallback;
import com.kakao.music.model.ErrorMessage;
import com.kakao.music.util.FragmentNavigator;

import app.account.PreferenceStore;
import app.event.BtIdListEvent;
import app.event.EventBusHolder;
import app.navigation.Analytics;
import app.navigation.Logger2;
import app.navigation.SessionState;
import app.dialog.ProgressDialogFragment;
import crash.CrashReporter;


import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

public final class PaymentCompleteCallback extends ApiCallback<CompletePaymentResDto> {
    public final InAppPurchaseActivity activity;
    /**
     * When false, no completion screen is pushed, but the analytics event, the event-bus post and
     * the activity's success logging still run.
     */
    public final boolean showFragment;

    public PaymentCompleteCallback(InAppPurchaseActivity activity, boolean showFragment) {
        this.activity = activity;
        this.showFragment = showFragment;
    }

    @Override
    public void onError(ErrorMessage errorMessage) {
        // Throws if errorMessage is null, before anything is logged or the progress dialog is
        // hidden.
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        StringBuilder sb = new StringBuilder("requestCompletePayment :: getCompletePayment onError : ");
        sb.append(errorMessage);
        Logger2.error(sb.toString());
        // Hidden here because onError never reaches the hide call at the end of onSuccess.
        ProgressDialogFragment.getInstance().hide();

        com.google.firebase.crashlytics.FirebaseCrashlytics crashReporter = CrashReporter.getInstance();
        // The recorded text joins the error code, message and stack trace, so all three reach
        // Crashlytics inside one BillingError.
        StringBuilder errorMsg = new StringBuilder("InAppPurchaseActivity::getCompletePayment() API ErrorCode : ");
        errorMsg.append(errorMessage.getCode())
                .append(", Message : ").append(errorMessage.getMessage())
                .append(", StackTrace : ").append(errorMessage.getStackTrace());
        crashReporter.recordException(
                new CrashReporter.BillingError(errorMsg.toString()));
    }

    @Override
    public void onSuccess(CompletePaymentResDto response) {
        if (response != null) {
            StringBuilder sb = new StringBuilder("requestCompletePayment :: getCompletePayment success : ");
            sb.append(response);
            Logger2.info(sb.toString());

            Map<String, String> eventProps = new HashMap<>();
            // The item id comes from PreferenceStore, not from the response, so it is whatever id
            // was stored before this reply arrived.
            eventProps.put("item_id", PreferenceStore.getInstance().getIapItemId());
            eventProps.put("prev_page", SessionState.getInstance().getLastEventPage());


            InAppPurchaseActivity activity = this.activity;
            // hasOrderSheet picks the gift flow when true and an ordinary purchase otherwise; the
            // two flows differ in fragment, event name and activity log call.
            if (activity.hasOrderSheet) {
                // 선물하기 결제
                if (this.showFragment) {
                    FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
                    // fragment_full_container에 InAppGiftCompleteFragment를 추가
                    FragmentNavigator.pushFragment(
                            fragmentManager,
                            R.id.fragment_full_container,
                            new InAppGiftCompleteFragment(),
                            "InAppGiftCompleteFragment",
                            false
                    );
                }

                // send analytics log
                Analytics.getTracker()
                        .trackEvent("이용권_선물하기")
                        .page(this.activity.getCurrentPageName())
                        .customProps(eventProps)
                        .track();

                // Unlike the purchase branch, the gift branch posts no BtIdListEvent.
                this.activity.giftSuccessForKinsightLog();
            } else {
                // 상품 구매
                EventBusHolder.getInstance().post(new BtIdListEvent(null));

                // The BtIdListEvent with a null payload is posted just before this check, so it
                // goes out whether or not the completion screen is shown.
                if (this.showFragment) {
                    FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
                    // The tag is "InAppPaymentFragment", not the class name, so any lookup of this
                    // screen by tag must use that string.
                    FragmentNavigator.pushFragment(
                            fragmentManager,
                            R.id.fragment_full_container,
                            new InAppCompleteFragment(),
                            "InAppPaymentFragment",
                            false
                    );
                }

                // send analytics log
                Analytics.getTracker()
                        .trackEvent("상품구매")
                        .page(this.activity.getCurrentPageName())
                        .customProps(eventProps)
                        .track();

                this.activity.purchaseSuccessForKinsightLog();
            }
        } else {
            // A null response only logs: no screen, event or activity logging, though the progress
            // dialog is still hidden below.
            Logger2.error("requestCompletePayment :: getCompletePayment result is null");
        }

        ProgressDialogFragment.getInstance().hide();
    }
}
