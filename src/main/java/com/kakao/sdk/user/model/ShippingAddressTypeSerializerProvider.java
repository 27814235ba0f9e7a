/*
 * Initializer for ShippingAddressType's cached serializer. It returns the existing
 * ShippingAddressTypeSerializer singleton and builds nothing new.
 */
package com.kakao.sdk.user.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.KSerializer;

final class ShippingAddressTypeSerializerProvider extends Lambda<KSerializer<Object>> implements Function0<KSerializer<Object>> {
    public static final ShippingAddressTypeSerializerProvider INSTANCE = new ShippingAddressTypeSerializerProvider();

    public ShippingAddressTypeSerializerProvider() {
        super(0);
    }

    @Override // Function0
    public final KSerializer<Object> invoke() {
        // The raw cast widens the typed serializer to the KSerializer<Object> that the enum's lazy
        // field holds.
        return (KSerializer) ShippingAddressTypeSerializer.INSTANCE;
    }
}
