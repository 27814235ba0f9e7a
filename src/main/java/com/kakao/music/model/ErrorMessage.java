package com.kakao.music.model;

import com.kakao.music.model.dto.CheckOrderSheetDto;

/**
 * What a failed API call hands to ApiCallback.onError. code is the HTTP status (-1 when no
 * response came back), message the server's "message" from the error body or the HTTP reason,
 * stackTrace the transport error text. A 409 from a payment URL carries the order sheet instead.
 */
public class ErrorMessage extends AbstractModel {

    private int code;
    private String message = "";
    private String stackTrace;
    private CheckOrderSheetDto checkOrderSheetDto;

    public ErrorMessage() {
    }

    public ErrorMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public CheckOrderSheetDto getCheckOrderSheetDto() {
        return checkOrderSheetDto;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public void setCheckOrderSheetDto(CheckOrderSheetDto checkOrderSheetDto) {
        this.checkOrderSheetDto = checkOrderSheetDto;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }
}
