/*
 * Holds a set of optional properties as plain fields with getters and setters: two nested DTOs,
 * two Integer counts and a period string. Nothing is computed, and every field stays null until
 * its setter is called.
 */
package com.kakao.music.model.dto;

public class PropertiesDto extends AbstractDto {
    private AutoPaymentDto autoPayment;
    private Integer bgmPossession;
    private PaymentDto payment;
    private String strPeriod;
    private Integer trackStreaming;

    public AutoPaymentDto getAutoPayment() {
        return autoPayment;
    }

    public Integer getBgmPossession() {
        return bgmPossession;
    }

    /**
     * The accessors use the name paymentDto while the field is named payment, so mapping by
     * accessor name and mapping by field name see different property keys.
     */
    public PaymentDto getPaymentDto() {
        return payment;
    }

    public String getStrPeriod() {
        return strPeriod;
    }

    public Integer getTrackStreaming() {
        return trackStreaming;
    }

    public void setAutoPayment(AutoPaymentDto autoPayment) {
        this.autoPayment = autoPayment;
    }

    public void setBgmPossession(Integer bgmPossession) {
        this.bgmPossession = bgmPossession;
    }

    public void setPaymentDto(PaymentDto payment) {
        this.payment = payment;
    }

    public void setStrPeriod(String strPeriod) {
        this.strPeriod = strPeriod;
    }

    public void setTrackStreaming(Integer trackStreaming) {
        this.trackStreaming = trackStreaming;
    }
}
