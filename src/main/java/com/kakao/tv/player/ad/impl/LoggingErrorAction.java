/*
 * Wraps another error action so each exception is written to PlayerLog before it is forwarded. A
 * null wrapped action turns this into a handler that only logs.
 */
package com.kakao.tv.player.ad.impl;

import com.kakao.tv.player.network.action.Action1;
import com.kakao.tv.player.utils.PlayerLog;

// Logs the error and passes it on.
class LoggingErrorAction implements Action1<Exception> {
    public final Action1 errorAction;

    public LoggingErrorAction(Action1 errorAction) {
        this.errorAction = errorAction;
    }

    @Override
    public void call(Exception e) {
        PlayerLog.e(e);
        if (errorAction != null) {
            errorAction.call(e);
        }
    }
}
