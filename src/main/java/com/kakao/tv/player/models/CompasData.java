package com.kakao.tv.player.models;

/** What the carrier lookup told: the mobile carrier's code. */
public class CompasData {
    public final String telco;

    public CompasData(String telco) {
        this.telco = telco;
    }

    @Override
    public String toString() {
        return "CompasData{telco=" + telco + "}";
    }
}
