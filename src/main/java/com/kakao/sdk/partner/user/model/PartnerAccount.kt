package com.kakao.sdk.partner.user.model

import com.kakao.sdk.user.model.AgeRange
import com.kakao.sdk.user.model.AgeRangeSerializer
import com.kakao.sdk.user.model.Gender
import com.kakao.sdk.user.model.GenderSerializer
import com.kakao.sdk.user.model.Profile
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PartnerAccount (
    /**
     * 프로필 제공 동의 여부
     */
    @SerialName("profile_needs_agreement")
    val profileNeedsAgreement: Boolean?,

    /**
     * 닉네임 제공 동의 여부
     */
    @SerialName("profile_nickname_needs_agreement")
    val profileNicknameNeedsAgreement: Boolean?,

    /**
     * 프로필 사진 제공 동의 여부
     */
    @SerialName("profile_image_needs_agreement")
    val profileImageNeedsAgreement: Boolean?,

    /**
     * 프로필 정보
     */
    val profile: Profile?,

    /**
     * 이름 제공 동의 여부
     */
    @SerialName("name_needs_agreement")
    val nameNeedsAgreement: Boolean?,

    /**
     * 이름
     */
    val name: String?,

    /**
     * 카카오계정(이메일) 제공 동의 여부
     */
    @SerialName("email_needs_agreement")
    val emailNeedsAgreement: Boolean?,

    /**
     * 이메일이 유효한 상태인지 여부
     */
    @SerialName("is_email_valid")
    val isEmailValid: Boolean?,

    /**
     * 이메일 인증 여부
     */
    @SerialName("is_email_verified")
    val isEmailVerified: Boolean?,

    /**
     * 카카오계정 이메일
     */
    val email: String?,

    /**
     * 연령대 제공 동의 여부
     */
    @SerialName("age_range_needs_agreement")
    val ageRangeNeedsAgreement: Boolean?,

    /**
     * 연령대
     */
    @SerialName("age_range")
    @Serializable(with = AgeRangeSerializer::class)
    val ageRange: AgeRange?,

    /**
     * 출생 연도 제공 동의 여부
     */
    @SerialName("birthyear_needs_agreement")
    val birthyearNeedsAgreement: Boolean?,

    /**
     * 출생 연도
     */
    val birthyear: String?,

    /**
     * 생일 제공 동의 여부
     */
    @SerialName("birthday_needs_agreement")
    val birthdayNeedsAgreement: Boolean?,

    /**
     * 생일
     */
    val birthday: String?,

    /**
     * 생일의 양/음력 구분
     */
    @SerialName("birthday_type")
    val birthdayType: String?,

    /**
     * 윤달의 여부
     */
    @SerialName("is_leap_month")
    val isLeapMonth: Boolean?,

    /**
     * 성별 제공 동의 여부
     */
    @SerialName("gender_needs_agreement")
    val genderNeedsAgreement: Boolean?,

    /**
     * 성별
     */
    @Serializable(with = GenderSerializer::class)
    val gender: Gender?,

    /**
     * 법적 이름 제공 동의 여부
     */
    @SerialName("legal_name_needs_agreement")
    val legalNameNeedsAgreement: Boolean?,

    /**
     * 법적 이름
     */
    @SerialName("legal_name")
    val legalName: String?,

    /**
     * 법적 생년월일 제공 동의 여부
     */
    @SerialName("legal_birth_date_needs_agreement")
    val legalBirthDateNeedsAgreement: Boolean?,

    /**
     * 법적 생년월일
     */
    @SerialName("legal_birth_date")
    val legalBirthDate: String?,

    /**
     * 법적 성별 제공 동의 여부
     */
    @SerialName("legal_gender_needs_agreement")
    val legalGenderNeedsAgreement: Boolean?,

    /**
     * 법적 성별
     */
    @SerialName("legal_gender")
    @Serializable(with = GenderSerializer::class)
    val legalGender: Gender?,

    /**
     * 전화번호 제공 동의 여부
     */
    @SerialName("phone_number_needs_agreement")
    val phoneNumberNeedsAgreement: Boolean?,

    /**
     * 카카오 계정의 전화번호
     */
    @SerialName("phone_number")
    val phoneNumber: String?,

    /**
     * 카카오계정이 카카오톡 사용자인지 여부
     */
    @SerialName("is_kakaotalk_user")
    val isKakaotalkUser: Boolean?,

    /**
     * 카카오계정의 display id
     */
    @SerialName("display_id")
    val displayId: String?,

    /**
     * 내국인/외국인 여부 제공 동의 여부
     */
    @SerialName("is_korean_needs_agreement")
    val isKoreanNeedsAgreement: Boolean?,

    /**
     * 내국인이면 true, 외국인이면 false
     */
    @SerialName("is_korean")
    val isKorean: Boolean?,

    /**
     * 가입 일자 제공 동의 여부
     */
    @SerialName("account_creation_date_needs_agreement")
    val accountCreationDateNeedsAgreement: Boolean?,

    /**
     * 가입 일자
     */
    @SerialName("account_creation_date")
    val accountCreationDate: String?,

    /**
     * 통합 계정 여부
     */
    @SerialName("unification_status")
    val unificationStatus: Boolean?
)
