/*
 * Turns media-button broadcasts into PlaybackManager calls. Only key-down events are acted on.
 * Next, previous, play, pause, play-pause and stop map directly to playback methods. Headset-hook
 * presses are counted in static state: the time of the first press in a series, and how many
 * presses have followed. A new series schedules a background callable and a UI-thread
 * continuation, and the shared state lets them read the final count. Any ordered broadcast is
 * aborted after handling, whether or not the key was used.
 */
package com.kakao.music.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import app.navigation.Logger2;
import executor.BackgroundExecutor;
import app.player.task.PlaybackManager;
import bolts.Task;

import java.util.concurrent.atomic.AtomicBoolean;

public class MediaButtonBroadcastReceiver extends BroadcastReceiver {

    protected final Logger2 logger = new Logger2(getClass());

    /**
     * Static, so the press timing and count outlive any single receiver instance. The volatile and
     * atomic fields are read across the receiver, background and UI threads.
     */
    private static volatile long lastPressTime = 0L; // 마지막 버튼을 누른 시각
    static volatile int pressCount = 0; // 마지막으로 버튼을 누른후로 버튼을 누른 수
    /**
     * Checked before scheduling a new callback; this method never sets it, so it must be set and
     * cleared by the callback classes.
     */
    static AtomicBoolean callbackPending = new AtomicBoolean(false);

    public MediaButtonBroadcastReceiver() {
        logger.debug("미디어 버튼 브로드캐스트 리시버가 생성되었습니다.");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (keyEvent == null) {
            logger.error("키 이벤트를 찾을 수 없습니다.");
            return;
        }
        int action = keyEvent.getAction();
        // ACTION_UP and other actions skip every playback call but still reach the abort below.
        if (action == KeyEvent.ACTION_DOWN) {
            logger.error("키 이벤트는 다음과 같습니다. keyEvent : " + keyEvent);
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    PlaybackManager.getInstance().startPlayingNextSong();
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    PlaybackManager.getInstance().startPlayingPrevSong();
                    break;
                case KeyEvent.KEYCODE_HEADSETHOOK:
                    processWhenHeadsetHookPressed(keyEvent);
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    PlaybackManager.getInstance().stopPlayingByUser();
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    PlaybackManager.getInstance().startPlayingToHandler();
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    // Starts playback only when nothing is playing and isUseStopAction is true;
                    // every other combination stops playback.
                    if (!PlaybackManager.getInstance().isPlaying() && PlaybackManager.getInstance().isUseStopAction()) {
                        PlaybackManager.getInstance().startPlayingToHandler();
                    } else {
                        PlaybackManager.getInstance().stopPlayingByUser();
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    PlaybackManager.getInstance().stopPlayingByUser();
                    break;
            }
        }
        // Aborting stops lower-priority receivers from also handling the same button press;
        // non-ordered broadcasts cannot be aborted, hence the check.
        if (isOrderedBroadcast()) {
            abortBroadcast();
        }
    }

    public void processWhenHeadsetHookPressed(KeyEvent keyEvent) {
        // lastPressTime is updated only on the first press of a series, so every later press is
        // timed from that first press. Example: first at 1000 ms sets count 1; 1400 ms gives 400 <
        // 600, so count 2; 1800 ms gives 800, which falls in the 600–999 branch, so count 3.
        long millisSinceLastPress = keyEvent.getEventTime() - lastPressTime;
        // Presses beyond the third, or a second press arriving 600–999 ms after the first, leave
        // the count unchanged.
        if (millisSinceLastPress < 600) { // 두번째, 혹은 세번째 눌린 상황
            if (pressCount == 1) { // 두번 눌렸다.
                logger.debug("재생/일시정지 버튼이 두번 눌렸습니다.");
                pressCount++;
            } else if (pressCount == 2) { // 세번 눌렸다.
                logger.debug("재생/일시정지 버튼이 세번 눌렸습니다.");
                pressCount++;
            }
        } else if (millisSinceLastPress < 1000) { // 마지막으로 눌린 뒤 600밀리초 이상 1000밀리초 미만에 눌렸을 경우
            if (pressCount == 2) {
                logger.debug("재생/일시정지 버튼이 세번 눌렸습니다.");
                pressCount++;
            }
        } else { // 버튼을 눌렀다.
            logger.debug("재생/일시정지 버튼이 한번 눌렸습니다.");
            lastPressTime = keyEvent.getEventTime(); // 마지막으로 버튼을 누른 시각을 저장
            pressCount = 1;
            if (!callbackPending.get()) {
                // Runs HookPressCallable on a background thread, then HookPressContinuation on the
                // UI-thread executor. Both receive this receiver.
                Task.callInBackground(new HookPressCallable(this)).continueWith(new HookPressContinuation(this),
                        BackgroundExecutor.uiThreadExecutor);
            }
        }
    }

}
