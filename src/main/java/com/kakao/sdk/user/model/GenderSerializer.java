/*
 * Singleton enum serializer for Gender, built from Gender's class by BaseEnumSerializer.
 */
package com.kakao.sdk.user.model;

import json.BaseEnumSerializer;

public final class GenderSerializer extends BaseEnumSerializer<Gender> {
    public static final GenderSerializer INSTANCE = new GenderSerializer();

    public GenderSerializer() {
        super(Gender.class);
    }
}
