package com.kakao.music.billing.data

import java.io.Serializable

/**
 * 정액제 상품정보 데이터
 */
data class ProductInfo(
    val productNm : String,
    val originalPrice : Int,
    val productCd : String,
    val skuCd : String
) : Serializable
