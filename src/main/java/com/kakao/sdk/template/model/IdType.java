package com.kakao.sdk.template.model;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerialName;
import kotlinx.serialization.Serializable;

@Serializable
public enum IdType {
    EVENT,
    CALENDAR;

    public static final Companion Companion = new Companion(null);
    /**
     * PUBLICATION mode lets concurrent first callers each build a serializer, but only one value
     * is kept and returned from then on.
     */
    private static final Lazy<KSerializer<Object>> cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, IdTypeSerializerProvider.INSTANCE);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        public final KSerializer<IdType> serializer() {
            return (KSerializer) cachedSerializer.getValue();
        }
    }

    // Reads the serial name declared on this constant.
    public final String getValue() throws NoSuchFieldException {
        SerialName serialName = IdType.class.getField(name()).getAnnotation(SerialName.class);
        Intrinsics.checkNotNull(serialName);
        return serialName.value();
    }
}
