package purchase;

import androidx.appcompat.app.AlertDialog;

import com.kakao.music.R;
import com.kakao.music.billing.InAppPurchaseActivity;

import app.voucher.DialogClickListener;

/**
 * Shows a billing error message in a dialog on the purchase screen, from the UI thread (taskId
 * names the step that failed; 5 is the billing set-up).
 */
public final class ErrorMessageRunnable implements Runnable {
    public final int taskId;
    public final InAppPurchaseActivity activity;
    public final String message;

    public ErrorMessageRunnable(int taskId, InAppPurchaseActivity activity, String message) {
        this.taskId = taskId;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                .setMessage(message)
                .setPositiveButton(R.string.ok, new DialogClickListener(3))
                .create()
                .show();
    }
}
