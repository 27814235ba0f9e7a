package app.web;

import android.content.DialogInterface;

/**
 * Cancel on the "ISP app missing" notice: closes the notice, the payment page stays as it is.
 */
public final class IspCancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
