/*
 * Cancels the current toast; posted 500 ms after bottom toasts.
 */
package com.kakao.music.util;

final public class ToastCancelBottomTask implements Runnable {
    @Override
    public void run() {
        ToastUtils.cancel();
    }
}
