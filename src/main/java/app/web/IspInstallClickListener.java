package app.web;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * Install on the "ISP app missing" notice: closes the notice and opens the store page of the
 * mobile ISP payment app.
 */
public final class IspInstallClickListener implements DialogInterface.OnClickListener {
    public final Fragment fragment;

    public IspInstallClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=kvp.jjy.MispAndroid320")));
        } catch (ActivityNotFoundException e) {
            // No store on the device: the notice is simply closed.
        }
    }
}
