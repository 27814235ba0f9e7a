package com.kakao.music.model.dto;

/**
 * Answer of a coupon registration: the message to show and where to go next.
 */
public class CouponRegisterDto extends AbstractDto {
    private String message;
    private String gotoUrl;

    public String getGotoUrl() {
        return gotoUrl;
    }

    public String getMessage() {
        return message;
    }

}
