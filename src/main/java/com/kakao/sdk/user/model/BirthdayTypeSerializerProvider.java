/*
 * Initializer for BirthdayType's cached serializer. It creates nothing and hands back the existing
 * BirthdayTypeSerializer singleton.
 */
package com.kakao.sdk.user.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.KSerializer;

final class BirthdayTypeSerializerProvider extends Lambda<KSerializer<Object>> implements Function0<KSerializer<Object>> {
    public static final BirthdayTypeSerializerProvider INSTANCE = new BirthdayTypeSerializerProvider();

    public BirthdayTypeSerializerProvider() {
        super(0);
    }

    @Override // Function0
    public final KSerializer<Object> invoke() {
        // The raw cast widens the typed serializer to the KSerializer<Object> that the lazy holder
        // stores.
        return (KSerializer) BirthdayTypeSerializer.INSTANCE;
    }
}
