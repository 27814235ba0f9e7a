package com.kakao.music.model.dto;

/**
 * The payment of an order: product code, amount, currency and the automatic payment it sets up.
 */
public class PaymentDto extends AbstractDto {
    private String itemCode;
    private String amount;
    private String currency;
    private AutoPaymentDto autoPayment;

    public AutoPaymentDto getAutoPayment() {
        return autoPayment;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

}
