/*
 * Shows short or long toasts at the screen center or bottom. Every overload ends in showToast
 * after resolving resource ids, and most first drop empty messages. showToast builds each toast in
 * a Runnable posted to a main-looper handler. The static fields pendingTask, lastMessage and toast
 * are shared by all callers. In car UI mode the message is spoken through TtsManager instead of
 * being shown.
 */
package com.kakao.music.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.kakao.music.MusicApplication;

import app.navigation.Logger2;

public class ToastUtils {

    /**
     * The Runnable posted most recently to handler. It is removed when the same text is requested
     * again before it runs.
     */
    public static Runnable pendingTask;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set when a toast is posted and reset to an empty string once it is shown, so text counts as
     * a repeat only while its toast is still pending.
     */
    public static String lastMessage;
    /**
     * The toast shown most recently; cancel() and the cancel tasks act on it.
     */
    public static Toast toast;

    public static void showInCenter(int msgId) {

        showInCenter(MusicApplication.getInstance(), msgId);
    }

    public static void showInCenter(Context context, int msgId) {

        showInCenter(context, context.getResources().getString(msgId));
    }

    public static void showInCenter(String msg) {

        showInCenter(MusicApplication.getInstance(), msg);
    }

    public static void showInCenter(Context context, String msg) {

        if (TextUtils.isEmpty(msg))
            return;

        showToast(Toast.LENGTH_SHORT, context, msg, true, false);
    }

    public static void showInCenter(Context context, int msgId, String msg) {

        // Text wins over the id; with empty text and an id of 0 or less, nothing is shown.
        if (!TextUtils.isEmpty(msg))
            showInCenter(context, msg);
        else if (msgId > 0)
            showInCenter(context, msgId);
    }

    public static void showInBottomShort(String msg) {

        showInBottomShort(MusicApplication.getInstance(), msg);
    }

    public static void showInBottomShort(Context context, String msg) {

        if (TextUtils.isEmpty(msg))
            return;

        showToast(Toast.LENGTH_SHORT, context, msg, false, true);
    }

    public static void showInBottom(Context context, int msgId) {

        showInBottom(context, context.getResources().getString(msgId));
    }

    public static void showInBottom(Context context, String msg) {

        if (TextUtils.isEmpty(msg))
            return;

        showToast(Toast.LENGTH_SHORT, context, msg, false, false);
    }

    public static void showInBottom(Context context, int msgId, String msg) {

        if (!TextUtils.isEmpty(msg))
            showInBottom(context, msg);
        else if (msgId > 0)
            showInBottom(context, msgId);
    }


    public static void showLonggerInCenter(Context context, int msgId) {

        showLonggerInCenter(context, context.getResources().getString(msgId));
    }

    public static void showLonggerInCenter(Context context, String msg) {

        showToast(Toast.LENGTH_LONG, context, msg, true, false);
    }

    public static void showLonggerInCenter(Context context, int msgId, String msg) {

        if (!TextUtils.isEmpty(msg))
            showLonggerInCenter(context, msg);
        else if (msgId > 0)
            showLonggerInCenter(context, msgId);
    }

    public static void showLonggerInBottom(String msg) {

        showLonggerInBottom(MusicApplication.getInstance(), msg);
    }

    public static void showLonggerInBottom(Context context, String msg) {

        if (TextUtils.isEmpty(msg))
            return;

        showToast(Toast.LENGTH_LONG, context, msg, false, false);
    }

    /**
     * type is used as the Toast duration. withCancel cancels the toast 500 ms after it is shown,
     * cutting it short.
     */
    public static void showToast(int type, final Context context, final String message, final boolean isCenter, final boolean withCancel) {
        if (context == null)
            return;

        // A repeated message replaces the pending one after a short delay
        boolean isSame = TextUtils.equals(lastMessage, message);
        int delay = 0;
        if (isSame) {
            // If the same text arrives twice before the first task runs, the first task is dropped
            // and the second shows after 500 ms, so only one toast appears.
            handler.removeCallbacks(pendingTask);
            delay = 500;
        }
        lastMessage = message;
        // The car UI check uses the application context, not the context passed in.
        if (CommonUtils.isCarUiMode(MusicApplication.getInstance().getApplicationContext())) {
            TtsManager.INSTANCE.speech(message);
        } else {
            final int duration = type;
            pendingTask = new Runnable() {
                @Override
                public void run() {
                    if (isCenter) {
                        toast = Toast.makeText(context, message, duration);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        if (withCancel)
                            new Handler().postDelayed(new ToastCancelCenteredTask(), 500);
                    } else {
                        toast = Toast.makeText(context, message, duration);
                        toast.show();
                        if (withCancel)
                            new Handler().postDelayed(new ToastCancelBottomTask(), 500);
                    }
                    // Cleared after showing, so the same text requested later is shown again
                    // without the 500 ms delay.
                    lastMessage = "";
                }
            };
            handler.postDelayed(pendingTask, delay);
        }
    }

    public static void cancel() {
        // Catching Throwable keeps any failure inside cancel from reaching callers, which include
        // the posted cancel tasks.
        try {
            if (toast != null)
                toast.cancel();
        } catch(Throwable e) {
            Logger2.e(e);
        }
    }

}
