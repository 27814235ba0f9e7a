/*
 * Package-private singleton enum serializer for ShippingAddressType, made by passing that enum's
 * class to BaseEnumSerializer.
 */
package com.kakao.sdk.user.model;

import json.BaseEnumSerializer;

final class ShippingAddressTypeSerializer extends BaseEnumSerializer<ShippingAddressType> {
    public static final ShippingAddressTypeSerializer INSTANCE = new ShippingAddressTypeSerializer();

    public ShippingAddressTypeSerializer() {
        super(ShippingAddressType.class);
    }
}
