/*
 * Holds the payment id and batch key id returned when a payment completes; unlike
 * StartPaymentResDto, these getters return null for fields that were never set.
 */
package com.kakao.music.billing.data;

import com.kakao.music.model.dto.AbstractDto;

public class CompletePaymentResDto extends AbstractDto {

    private String dkpg_payment_id;
    private String batch_key_id;

    public String getBatch_key_id() {
        return batch_key_id;
    }

    public String getDkpg_payment_id() {
        return dkpg_payment_id;
    }

    public void setBatch_key_id(String batch_key_id) {
        this.batch_key_id = batch_key_id;
    }

    public void setDkpg_payment_id(String dkpg_payment_id) {
        this.dkpg_payment_id = dkpg_payment_id;
    }
}
