package com.kakao.music.model.dto;

/**
 * Quiet hours for pushes: on ("Y") or off, from beginAt to endAt ("HH:mm").
 */
public class PushForbiddenDto extends AbstractDto {
    private String yn;
    private String beginAt;
    private String endAt;

    public String getBeginAt() {
        return beginAt;
    }

    public String getEndAt() {
        return endAt;
    }

    public String getYn() {
        return yn;
    }

    public void setBeginAt(String beginAt) {
        this.beginAt = beginAt;
    }

    public void setEndAt(String endAt) {
        this.endAt = endAt;
    }

    public void setYn(String yn) {
        this.yn = yn;
    }

}
