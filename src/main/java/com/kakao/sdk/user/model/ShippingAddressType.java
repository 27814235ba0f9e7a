/*
 * Shipping address kinds with an UNKNOWN constant tagged @UnknownValue. The companion's
 * serializer() returns ShippingAddressTypeSerializer.INSTANCE, an instance of the class named in
 * the annotation, reached once through ShippingAddressTypeSerializerProvider.
 */
package com.kakao.sdk.user.model;

import json.UnknownValue;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable(with = ShippingAddressTypeSerializer.class)
public enum ShippingAddressType {
    OLD,
    NEW,
    @UnknownValue
    UNKNOWN;

    public static final Companion Companion = new Companion(null);
    /**
     * PUBLICATION mode: racing first calls may each invoke the provider, yet all callers see one
     * stored serializer.
     */
    private static final Lazy<KSerializer<Object>> cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, ShippingAddressTypeSerializerProvider.INSTANCE);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        public final KSerializer<ShippingAddressType> serializer() {
            return (KSerializer) cachedSerializer.getValue();
        }
    }
}
