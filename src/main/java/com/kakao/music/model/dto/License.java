/*
 * Carries licence data as plain strings: a code, four Yn flags and a status. It also defines the
 * ALL, ITEM and NOTHING values. LicenseDto compares its fields against NOTHING.
 */
package com.kakao.music.model.dto;

public class License extends AbstractDto {

    /**
     * String constants rather than an enum, so comparisons elsewhere use equals on these exact
     * values.
     */
    public static final String TYPE_ALL = "ALL";
    public static final String TYPE_ITEM = "ITEM";
    public static final String TYPE_NOTHING = "NOTHING";

    private String spCode;

    /**
     * Each Yn flag is kept as a raw string, so any value the payload holds is stored without
     * checks.
     */
    private String bgmYn;
    private String freeStrYn;
    private String itemStrYn;
    private String publicStrYn;

    private String status;

    public String getSpCode() {
        return spCode;
    }

    public void setSpCode(String spCode) {
        this.spCode = spCode;
    }

    public String getBgmYn() {
        return bgmYn;
    }

    public void setBgmYn(String bgmYn) {
        this.bgmYn = bgmYn;
    }

    public String getFreeStrYn() {
        return freeStrYn;
    }

    public void setFreeStrYn(String freeStrYn) {
        this.freeStrYn = freeStrYn;
    }

    public String getItemStrYn() {
        return itemStrYn;
    }

    public void setItemStrYn(String itemStrYn) {
        this.itemStrYn = itemStrYn;
    }

    public String getPublicStrYn() {
        return publicStrYn;
    }

    public void setPublicStrYn(String publicStrYn) {
        this.publicStrYn = publicStrYn;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
