/*
 * Builds the request body sent to complete an in-app payment. The constructor copies the order id,
 * purchase token, signature and original JSON from a Play Billing Purchase, takes the package name
 * from the Context, and reads the payment id and push token from the PreferenceStore singleton.
 * Each value is captured once, at construction, so later changes to the store do not reach an
 * existing instance; the setters can overwrite any field afterwards.
 */
package com.kakao.music.billing.data;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.kakao.music.model.dto.AbstractDto;

import app.account.PreferenceStore;

public class CompletePaymentReqDto extends AbstractDto {

    private String dkpgPaymentId;
    private String gcmToken;
    private String packageName;
    private String purchaseToken;
    private String approvalInfo;
    private String approvalText;
    private String orderId;

    /**
     * The purchase and context must be non-null, since both are dereferenced immediately; the
     * context is used only for its package name.
     */
    public CompletePaymentReqDto(Context context, Purchase purchase) {

        this.dkpgPaymentId = PreferenceStore.getInstance().getDkpgPaymentId();
        this.orderId = purchase.getOrderId();
        this.gcmToken = PreferenceStore.getInstance().getFcmToken();
        this.packageName = context.getPackageName();
        this.purchaseToken = purchase.getPurchaseToken();
        // approvalInfo holds the Play signature and approvalText the raw JSON it signs, so both
        // must come from the same Purchase for the signature to verify.
        this.approvalInfo = purchase.getSignature();
        this.approvalText = purchase.getOriginalJson();
    }

    public String getOrderId() {
        return orderId;
    }

    public String getApprovalInfo() {
        return approvalInfo;
    }

    public String getApprovalText() {
        return approvalText;
    }

    public String getDkpgPaymentId() {
        return dkpgPaymentId;
    }

    public String getGcmToken() {
        return gcmToken;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setApprovalInfo(String approvalInfo) {
        this.approvalInfo = approvalInfo;
    }

    public void setApprovalText(String approvalText) {
        this.approvalText = approvalText;
    }

    public void setDkpgPaymentId(String dkpgPaymentId) {
        this.dkpgPaymentId = dkpgPaymentId;
    }

    public void setGcmToken(String gcmToken) {
        this.gcmToken = gcmToken;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
