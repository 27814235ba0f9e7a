/*
 * Singleton enum serializer for AgeRange, made by handing AgeRange's class to the shared
 * BaseEnumSerializer.
 */
package com.kakao.sdk.user.model;

import json.BaseEnumSerializer;

public final class AgeRangeSerializer extends BaseEnumSerializer<AgeRange> {
    public static final AgeRangeSerializer INSTANCE = new AgeRangeSerializer();

    public AgeRangeSerializer() {
        super(AgeRange.class);
    }
}
