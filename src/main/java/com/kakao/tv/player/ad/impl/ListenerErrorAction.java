/*
 * Logs a request failure, then calls onError on whichever listener the request holds at that
 * moment. Nothing is reported when that listener is null.
 */
package com.kakao.tv.player.ad.impl;

import com.kakao.tv.player.network.action.Action1;
import com.kakao.tv.player.utils.PlayerLog;

class ListenerErrorAction implements Action1<Exception> {
    public final MonetAdRequestImpl adRequest;

    public ListenerErrorAction(MonetAdRequestImpl adRequest) {
        super();
        this.adRequest = adRequest;
    }
    @Override
    public void call(Exception e) {

        PlayerLog.e(e);

        MonetAdRequestImpl.OnMonetAdRequestListener listener = adRequest.listener;
        if (listener != null) {
            listener.onError();
        }
    }
}
