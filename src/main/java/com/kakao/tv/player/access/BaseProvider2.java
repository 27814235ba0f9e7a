/*
 * Base for providers that need a host: the constructor reads getHostName() once into hostName and
 * throws NullPointerException if it is null or empty.
 */
package com.kakao.tv.player.access;

import android.text.TextUtils;

public abstract class BaseProvider2 {

    public final String hostName;

    public BaseProvider2() {
        this.hostName = getHostName();

        if (TextUtils.isEmpty(this.hostName)) {
            throw new NullPointerException("hostname must be not null!!");
        }
    }

    /**
     * Called from the superclass constructor before subclass fields are set, so an override must
     * not depend on the subclass's instance fields.
     */
    public abstract String getHostName();
}
