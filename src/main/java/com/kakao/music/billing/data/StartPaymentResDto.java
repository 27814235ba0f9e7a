/*
 * Holds the payment id, batch key id and payment URL returned when a payment starts.
 */
package com.kakao.music.billing.data;

import com.kakao.music.model.dto.AbstractDto;

public class StartPaymentResDto extends AbstractDto {

    private String dkpg_payment_id;
    private String batch_key_id;
    private String payment_url;

    public String getBatch_key_id() {
        return batch_key_id;
    }

    /**
     * Returns an empty string instead of null, so callers can use the id without a null check;
     * batch_key_id has no such fallback.
     */
    public String getDkpg_payment_id() {
        return dkpg_payment_id != null ? dkpg_payment_id : "";
    }

    public String getPayment_url() {
        return payment_url != null ? payment_url : "";
    }

    public void setBatch_key_id(String batch_key_id) {
        this.batch_key_id = batch_key_id;
    }

    public void setDkpg_payment_id(String dkpg_payment_id) {
        this.dkpg_payment_id = dkpg_payment_id;
    }

    public void setPayment_url(String payment_url) {
        this.payment_url = payment_url;
    }

    /**
     * Prints the raw fields, so an unset value shows as "null" here even though its getter returns
     * an empty string.
     */
    @Override
    public String toString() {
        return "StartPaymentResDto" +
               " : batch_key_id : " + batch_key_id +
               ", dkpg_payment_id : " + dkpg_payment_id +
               ", payment_url : " + payment_url;
    }
}
