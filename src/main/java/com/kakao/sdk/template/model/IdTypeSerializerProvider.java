/*
 * Supplies the lazily created enum serializer for IdType and names each constant for the wire.
 */
package com.kakao.sdk.template.model;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.EnumsKt;

final class IdTypeSerializerProvider extends Lambda<KSerializer<Object>> implements Function0<KSerializer<Object>> {
    public static final IdTypeSerializerProvider INSTANCE = new IdTypeSerializerProvider();

    public IdTypeSerializerProvider() {
        super(0);
    }

    @Override // Function0
    public final KSerializer<Object> invoke() {
        // Names match IdType.values() by index, so EVENT is written as "event" and CALENDAR as
        // "calendar". The all-null annotation rows give neither constant extra annotations.
        return (KSerializer) EnumsKt.createMarkedEnumSerializer("com.kakao.sdk.template.model.IdType", IdType.values(), new String[]{"event", "calendar"}, new Annotation[][]{null, null});
    }
}
