/*
 * Builds the "EA" header value once, from the screen density, and caches it. The result has the
 * form "sdk/2.0.1 density/<bucket>".
 */
package app.emoticon.net;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import util.DisplayMetricsHelper;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class EmoticonHeaders {
    public static final EmoticonHeaders INSTANCE = new EmoticonHeaders();
    public static final Lazy eaHeaderLazy = LazyKt.lazy(EmoticonHeaders.EaHeaderInitializer.INSTANCE);

    public final String getEAHeader() {
        return (String) eaHeaderLazy.getValue();
    }

    public static final class EaHeaderInitializer extends Lambda<String> implements Function0<String> {
        public static final EaHeaderInitializer INSTANCE = new EaHeaderInitializer(0);

        public EaHeaderInitializer(int arity) {
            super(arity);
        }

        @Override
        public final String invoke() {
            // Read only on the first call to getEAHeader; later density changes are not reflected.
            int density = DisplayMetricsHelper.INSTANCE.getDensityDPI();
            String densityName;
            if (density <= 120) {
                densityName = "ldpi";
            } else if (density <= 160) {
                densityName = "mdpi";
            } else if (density <= 240) {
                densityName = "hdpi";
            } else if (density <= 320) {
                densityName = "xhdpi";
            } else if (density > 480 && density <= 640) {
                densityName = "xxxhdpi";
            } else {
                densityName = "xxhdpi";
            }

            return "sdk/2.0.1 density/" + densityName;
        }
    }
}
