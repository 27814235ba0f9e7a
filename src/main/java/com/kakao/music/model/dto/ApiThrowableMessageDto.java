/*
 * Extends the API message DTO with a stack trace string.
 */
package com.kakao.music.model.dto;

/**
 * StackTrace가 포함된 error
 */
public class ApiThrowableMessageDto extends ApiMessageDto {
    private String stackTrace;

    public ApiThrowableMessageDto() {
    }

    /**
     * Copies only the throwable's message; stackTrace stays null until setStackTrace is called.
     */
    public ApiThrowableMessageDto(Throwable throwable) {
        this();
        setMessage(throwable.getMessage());
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

}
