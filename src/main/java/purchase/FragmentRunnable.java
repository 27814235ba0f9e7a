package purchase;

import com.kakao.music.billing.InAppPaymentSongDialogFragment;

/**
 * Posted by onPaymentSuccess: once the bt-id event has been handled, the purchase is no longer in
 * progress, so a later event only recounts the tickets.
 */
public final class FragmentRunnable implements Runnable {
    public final InAppPaymentSongDialogFragment fragment;

    public FragmentRunnable(InAppPaymentSongDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.isPurchasing = false;
    }
}
