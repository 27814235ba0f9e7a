/*
 * Enum serializer for BirthdayType, kept as a singleton and built from BirthdayType's class by the
 * BaseEnumSerializer base.
 */
package com.kakao.sdk.user.model;

import json.BaseEnumSerializer;

public final class BirthdayTypeSerializer extends BaseEnumSerializer<BirthdayType> {
    public static final BirthdayTypeSerializer INSTANCE = new BirthdayTypeSerializer();

    public BirthdayTypeSerializer() {
        super(BirthdayType.class);
    }
}
