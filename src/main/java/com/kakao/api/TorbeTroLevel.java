package com.kakao.api;

public enum TorbeTroLevel {
    NONE(0), ACTUAL_NAME(10),OWN_IDENTIFY(20);

    private int value;

    private TorbeTroLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The numeric value is what gets sent as the torbetro_level request parameter.
     */
    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
