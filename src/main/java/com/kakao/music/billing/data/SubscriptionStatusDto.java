package com.kakao.music.billing.data;

import com.kakao.music.model.dto.AbstractDto;

/**
 * Answer of the subscription status call for a batch key. Callers only check that it arrives.
 */
public class SubscriptionStatusDto extends AbstractDto {
}
