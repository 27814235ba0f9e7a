package com.kakao.music.model.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * The purchase part of an order sheet: the vouchers bought and the payment.
 */
public class PurchaseDto extends AbstractDto {
    private List<VoucherDto> voucherList = new ArrayList<>();
    private PaymentDto payment;

    public List<VoucherDto> getVoucherList() {
        return voucherList;
    }

    public void setPayment(PaymentDto payment) {
        this.payment = payment;
    }

}
