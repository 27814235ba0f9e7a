/*
 * Turns a raw response string into a VastModel through VASTXmlParser and gives it to the wrapped
 * action. MonetAdRequestImpl uses it for the fetch of each VMAP entry.
 */
package com.kakao.tv.player.ad.impl;

import android.text.TextUtils;

import com.kakao.tv.player.ad.parser.VASTXmlParser;
import com.kakao.tv.player.network.action.Action1;

// Parses a VAST response and hands the resulting model on.
class VastParseAction implements Action1<String> {
    public final Action1 vastModelAction;

    public VastParseAction(Action1 vastModelAction) {
        this.vastModelAction = vastModelAction;
    }

    @Override
    public void call(String response) {
        // A null or empty response is dropped before parsing, so the wrapped action is not called
        // for it.
        if (!TextUtils.isEmpty(response)) {
            if (vastModelAction != null) {
                vastModelAction.call(new VASTXmlParser(response).parse());
            }
        }
    }
}
