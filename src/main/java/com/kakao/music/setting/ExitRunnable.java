/*
 * Ends the whole process with status 0 when run, for example after a delay.
 */
package com.kakao.music.setting;

public final class ExitRunnable implements Runnable {

    @Override public void run() {
        System.exit(0);
    }
}
