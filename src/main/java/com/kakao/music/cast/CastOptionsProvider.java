/*
 * Supplies the Google Cast framework with its options: the receiver application id comes from a
 * string resource, and no extra session providers are added, since getAdditionalSessionProviders
 * returns null.
 */
package com.kakao.music.cast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.kakao.music.R;

import java.util.List;

public final class CastOptionsProvider implements OptionsProvider {
    @Override
    public CastOptions getCastOptions(Context context) {
        // The id is looked up through the given context on each call, so it follows the app's
        // resources.
        CastOptions castOptions = new CastOptions.Builder()
                .setReceiverApplicationId(context.getString(R.string.cast_app_id)).build();
        return castOptions;
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }
}
