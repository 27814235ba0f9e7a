package com.kakao.sdk.partner.user.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
public data class PartnerUser(
    /**
     * 회원번호.
     */
    public val id: Long?,

    /**
     * 사용자 속성 정보.
     */
    public val properties: Map<String, String>?,

    /**
     * 카카오계정 정보
     */
    @SerialName("kakao_account")
    public val kakaoAccount: PartnerAccount?,

    /**
     * 파트너 유저 토큰 (group_user_token)
     */
    @SerialName("group_user_token")
    public val groupUserToken: String?,

    /**
     * 사용자 연결 여부.
     */
    @SerialName("has_signed_up")
    public val hasSignedUp: Boolean?,

    /**
     * 파트너 추가 정보
     */
    @SerialName("for_partner")
    public val forPartner: ForPartner?,

    /**
     * 사용자가 서비스에 연결 완료된 시각.
     */
    @SerialName("connected_at")
    @Contextual
    public val connectedAt: Date?,

    /**
     * 카카오 회원의 카카오톡 프로필이 마지막으로 변경된 시각.
     */
    @SerialName("synched_at")
    @Contextual
    public val synchedAt: Date?,
)
