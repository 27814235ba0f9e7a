package com.kakao.music.model.dto;

/**
 * Error body of the payment web API.
 */
public class ApiErrorDto extends AbstractDto {
    private String message;
}
