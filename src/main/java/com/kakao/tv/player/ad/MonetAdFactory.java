/*
 * Static factory that hides the implementation classes: callers get a MonetAdLoaderImpl or a
 * MonetAdRequestImpl through their interfaces, and the loader gets the listener to notify when a
 * manager is ready.
 */
package com.kakao.tv.player.ad;

import android.content.Context;

import com.kakao.tv.player.ad.impl.MonetAdLoaderImpl;
import com.kakao.tv.player.ad.impl.MonetAdRequestImpl;

public class MonetAdFactory {

    public static MonetAdLoader createMonetAdLoader(Context context, MonetAdPlayer monetAdPlayer, MonetAdLoader.MonetAdLoaderListener listener, ContentsProgressProvider contentsProgressProvider) {
        return new MonetAdLoaderImpl(context, monetAdPlayer, listener, contentsProgressProvider);
    }

    public static MonetAdRequest createMonetAdRequest() {
        return new MonetAdRequestImpl();
    }
}
