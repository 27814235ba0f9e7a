/*
 * Holds two nested DTOs, an app version range and an unable-artist payload, through plain getters
 * and setters with no checks; both stay null until set.
 */
package com.kakao.music.model.dto;

public class InitializationDto extends AbstractDto {

    private AppVersionDto appVersionRange;

    private UnableArtistDto unableArtist;

    public AppVersionDto getAppVersionRange() {
        return appVersionRange;
    }

    public UnableArtistDto getUnableArtist() {
        return unableArtist;
    }

    public void setAppVersionRange(AppVersionDto appVersionRange) {
        this.appVersionRange = appVersionRange;
    }

    public void setUnableArtist(UnableArtistDto unableArtist) {
        this.unableArtist = unableArtist;
    }
}
