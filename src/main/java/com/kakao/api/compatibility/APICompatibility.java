/*
 * Picks one concrete subclass on the first getInstance call from the running platform's SDK level.
 * It loads that class by reflection from this same package and caches it in a volatile field for
 * all later calls. Callers then reach setViewBackground through it.
 */
package com.kakao.api.compatibility;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.kakao.api.Logger;

/**
 * abstraction layer to control compatibility between different API Level
 */
public abstract class APICompatibility {

    private static volatile APICompatibility instance;

    public final static APICompatibility getInstance() {
        if (instance == null) {
            synchronized (APICompatibility.class) {
                if (instance == null) {
                    String className;
                    // HONEYCOMB_MR2 is API 13 and JELLY_BEAN is API 16. So levels up to 12 map to
                    // the 12 class, 13 to 15 to the 13 class, and 16 or higher to the 16 class.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
                        className = "APILevel12Compatibility";
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        className = "APILevel13Compatibility";
                    } else {
                        className = "APILevel16Compatibility";
                    }

                    try {
                        // The named class must sit in this package and have an accessible
                        // no-argument constructor. asSubclass throws ClassCastException, which is
                        // not caught, if it does not extend APICompatibility.
                        instance = Class.forName(APICompatibility.class.getPackage().getName() + "." + className)
                                .asSubclass(APICompatibility.class).newInstance();
                    } catch (ClassNotFoundException e) {
                        Logger.getInstance().logThrowable(e);
                        throw new RuntimeException(e);
                    } catch (IllegalAccessException e) {
                        Logger.getInstance().logThrowable(e);
                        throw new RuntimeException(e);
                    } catch (InstantiationException e) {
                        Logger.getInstance().logThrowable(e);
                        throw new RuntimeException(e);
                    }
                }
            }
        }

        return instance;
    }

    public abstract void setViewBackground(View view, Drawable drawable);

}
