/*
 * Holds an authentication record decoded from JSON, with snake_case keys mapped to properties;
 * decoding authenticatedAt needs a Date serializer registered contextually in the serializers
 * module.
 */
package com.kakao.sdk.partner.user.model

import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable, so null JSON values decode without error.
 */
@Serializable
data class TorbeTroInfo(
    val id: Long?,
    @SerialName("auth_level") val authLevel: TorbeTroLevel?,
    @SerialName("auth_level_code") val authLevelCode: Int?,
    @SerialName("bypass_age_limit") val bypassAgeLimit: Boolean?,
    @SerialName("authenticated_at") @Contextual val authenticatedAt: Date?,
    @SerialName("has_ci") val hasCi: Boolean?,
)
