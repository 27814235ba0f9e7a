// Stand-in for the old GCM client library's receiver (gcm.jar, not served): what the old push
// receiver overrides. A GCM broadcast is handed, as it is, to the app's GCM intent service,
// whose class the subclass names.
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intent service = new Intent(intent);
        service.setClassName(context, getGCMIntentServiceClassName(context));
        context.startService(service);
        setResult(-1, null, null);
    }

    /** The class name of the service that handles the broadcasts: the app's GCMIntentService by default. */
    protected String getGCMIntentServiceClassName(Context context) {
        return context.getPackageName() + ".GCMIntentService";
    }
}
