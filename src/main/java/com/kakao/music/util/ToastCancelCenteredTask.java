/*
 * Cancels the current toast; posted 500 ms after centered toasts.
 */
package com.kakao.music.util;

final public class ToastCancelCenteredTask implements Runnable {
    @Override
    public void run() {
        ToastUtils.cancel();
    }
}
