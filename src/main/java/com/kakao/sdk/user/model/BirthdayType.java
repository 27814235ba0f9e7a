/*
 * Birthday calendar kind with an UNKNOWN constant tagged @UnknownValue. The companion's
 * serializer() returns BirthdayTypeSerializer.INSTANCE, an instance of the class named in the
 * annotation, obtained once through BirthdayTypeSerializerProvider.
 */
package com.kakao.sdk.user.model;

import json.UnknownValue;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable(with = BirthdayTypeSerializer.class)
public enum BirthdayType {
    SOLAR,
    LUNAR,
    @UnknownValue
    UNKNOWN;

    public static final Companion Companion = new Companion(null);
    /**
     * With PUBLICATION semantics, concurrent first calls may race, but all of them receive the
     * single stored value.
     */
    private static final Lazy<KSerializer<Object>> cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, BirthdayTypeSerializerProvider.INSTANCE);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        public final KSerializer<BirthdayType> serializer() {
            return (KSerializer) cachedSerializer.getValue();
        }
    }
}
