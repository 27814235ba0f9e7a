/*
 * Run after a payment to tear down the gift flow. It closes the GiftSongSelectFragment found by
 * tag, if there is one, then posts the close events on the event bus.
 */
package app.gift;

import com.kakao.music.payment.GiftSongSelectFragment;
import com.kakao.music.payment.PaymentSongDialogFragment;
import com.kakao.music.util.FragmentNavigator;

import app.event.EmptyMarkerDeltaTwo;
import app.event.ClosePaymentEvent;
import app.event.EventBusHolder;
import app.event.GiftModeOffEvent;

public final class PaymentDismissTask implements Runnable {
    public final PaymentSongDialogFragment dialog;

    public PaymentDismissTask(PaymentSongDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        GiftSongSelectFragment fragment = (GiftSongSelectFragment) FragmentNavigator.findFragmentByTag(dialog.getFragmentManager(), "GiftSongSelectFragment");
        if (fragment != null) {
            fragment.close();
        }

        //선물모드 종료
        if (GiftState.getInstance().isGiftMode()) {
            EventBusHolder.getInstance().post(new EmptyMarkerDeltaTwo());
        }
        EventBusHolder.getInstance().post(new ClosePaymentEvent());
        EventBusHolder.getInstance().post(new GiftModeOffEvent());
    }
}
