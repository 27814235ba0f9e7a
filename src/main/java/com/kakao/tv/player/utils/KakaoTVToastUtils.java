/*
 * Shows toasts on the main thread and reuses one Toast, so a new message replaces the text of the
 * previous one instead of queuing behind it. Calls from other threads are posted to a main-looper
 * Handler, because showToast itself must run on the main thread.
 */
package com.kakao.tv.player.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class KakaoTVToastUtils {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Held weakly, so a Toast no longer referenced elsewhere can be collected; showToast then
     * builds a new one.
     */
    public static WeakReference<Toast> toastRef;

    public static void showToast(Context context, String message, int duration) {
        Toast toast;
        if(toastRef != null) {
            toast = toastRef.get();
        } else {
            toast = null;
        }
        if(toast != null) {
            toast.setText(message);
        } else {
            // The LENGTH_SHORT passed here is replaced just below by the requested duration.
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            toastRef = new WeakReference<Toast>(toast);
        }
        toast.setDuration(duration);
        toast.show();
    }

    public static void show(final Context context, final String message) {
        // Looper.myLooper() is null on threads without a looper; null also differs from the main
        // looper, so those threads take the posting path.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                           showToast(context, message, Toast.LENGTH_SHORT);
                        }
                    }
            );
        } else {
            showToast(context, message, Toast.LENGTH_SHORT);
        }
    }

    public static void show(Context context, int messageResId) {
        show(context, messageResId, Toast.LENGTH_SHORT);
    }

    public static void show(final Context context, final int resId, final int duration) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            // The resource string is looked up inside the Runnable, on the main
                            // thread, when the toast is shown.
                            showToast(context, context.getString(resId), duration);
                        }
                    }
            );
        } else {
            showToast(context, context.getString(resId), duration);
        }
    }

}
