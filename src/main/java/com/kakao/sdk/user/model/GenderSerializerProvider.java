/*
 * Initializer for Gender's cached serializer, which returns the existing GenderSerializer
 * singleton rather than creating one.
 */
package com.kakao.sdk.user.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.KSerializer;

final class GenderSerializerProvider extends Lambda<KSerializer<Object>> implements Function0<KSerializer<Object>> {
    public static final GenderSerializerProvider INSTANCE = new GenderSerializerProvider();

    public GenderSerializerProvider() {
        super(0);
    }

    @Override // Function0
    public final KSerializer<Object> invoke() {
        // The raw cast fits the typed serializer into the Object-typed lazy holder.
        return (KSerializer) GenderSerializer.INSTANCE;
    }
}
