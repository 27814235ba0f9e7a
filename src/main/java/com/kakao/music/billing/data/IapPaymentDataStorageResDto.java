/*
 * Response type for stored payment data; it adds nothing to AbstractDto.
 */
package com.kakao.music.billing.data;

import com.kakao.music.model.dto.AbstractDto;

public class IapPaymentDataStorageResDto extends AbstractDto {
}
