/*
 * Enum of two identifier kinds whose serializer is built lazily by IdTypeSerializerProvider and
 * reached through the companion. getValue maps a constant to its serial name through the
 * descriptor element at the constant's ordinal.
 */
package com.kakao.sdk.template.model;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public enum IdType {
    EVENT,
    CALENDAR;

    public static final Companion Companion = new Companion(null);
    /**
     * PUBLICATION mode lets racing first callers each build a serializer, but only one result is
     * stored and returned from then on.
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

    // Reads this constant's serial name from its serializer ("event" for EVENT).
    public final String getValue() throws NoSuchFieldException {
        return Companion.serializer().getDescriptor().getElementName(ordinal());
    }
}
