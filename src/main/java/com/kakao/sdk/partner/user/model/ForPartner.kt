package com.kakao.sdk.partner.user.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 파트너 전용 필드
 */
@Serializable
data class ForPartner(
        val uuid: String?,
        @SerialName("remaining_invite_count") val remainingInviteCount: Int?,
        @SerialName("remaining_group_msg_count") val remainingGroupMsgCount: Int?
)
