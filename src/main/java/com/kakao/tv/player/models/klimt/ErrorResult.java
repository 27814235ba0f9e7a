/*
 * Parses an error response into code, message, reference and an optional nested additional info
 * object holding a URL.
 */
package com.kakao.tv.player.models.klimt;

import com.kakao.tv.player.utils.json.JSONObjectHelper;
import com.kakao.tv.player.utils.json.JSONObjectHelperException;

/**
 * Error
 */
public class ErrorResult {
    public final String code;
    public final String message;
    public final AdditionalInfo additionalInfo;
    public final String reference;

    /**
     * Code, message and reference are plain string reads; additionalInfo is null when that key is
     * absent.
     */
    public ErrorResult(JSONObjectHelper helper) throws JSONObjectHelperException {
        this.code = helper.optString("code");
        this.message = helper.optString("message");
        this.additionalInfo = helper.optConverted("additionalInfo", AdditionalInfo.CONVERTER, null);
        this.reference = helper.optString("reference");
    }

    public AdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getReference() {
        return reference;
    }
}
