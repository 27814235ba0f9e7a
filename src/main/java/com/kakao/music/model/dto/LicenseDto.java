/*
 * Holds three licence values for a track, and isNeedToBlock combines them into a single block
 * decision.
 */
package com.kakao.music.model.dto;

public class LicenseDto extends AbstractDto {

    private String fullMp3Bgm;

    private String fullMp3Str;

    private String oneMinuteMp3Str;

    /**
     * True only when all three fields equal License.TYPE_NOTHING, so any other value, such as ALL,
     * makes it false. oneMinuteMp3Str must be non-null, and the later fields are read only while
     * the earlier ones match.
     */
    public boolean isNeedToBlock() {
        return oneMinuteMp3Str.equals(License.TYPE_NOTHING) &&
                fullMp3Str.equals(License.TYPE_NOTHING) &&
                fullMp3Bgm.equals(License.TYPE_NOTHING);
    }

    public String getFullMp3Bgm() {
        return fullMp3Bgm;
    }

    public void setFullMp3Bgm(String fullMp3Bgm) {
        this.fullMp3Bgm = fullMp3Bgm;
    }

    public String getFullMp3Str() {
        return fullMp3Str;
    }

    public void setFullMp3Str(String fullMp3Str) {
        this.fullMp3Str = fullMp3Str;
    }

    public String getOneMinuteMp3Str() {
        return oneMinuteMp3Str;
    }

    public void setOneMinuteMp3Str(String oneMinuteMp3Str) {
        this.oneMinuteMp3Str = oneMinuteMp3Str;
    }

}
